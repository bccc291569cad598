package net.lantavia.perfume.data.models.Home;

import net.lantavia.perfume.data.models.FlashSaleResponse;

/**
 * A flash sale as listed on the home page: the same object as FlashSaleResponse.
 */
public class FlashSale extends FlashSaleResponse {
}
