package net.lantavia.perfume.data.models.Cart;

import net.lantavia.perfume.data.models.Address.GetAddress;

/**
 * The delivery address of an order: the same object as a saved address.
 */
public class DeliveryAddress extends GetAddress {
}
