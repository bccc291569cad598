/*
 * Declares the contract between the flash sale screen and its presenter. The presenter takes
 * request parameters and answers through the view's callbacks, with showLoading and hideLoding
 * framing each request.
 */
package net.lantavia.perfume.ui.flashSale;

import java.util.List;

import net.lantavia.perfume.data.models.AddCartWishResponseModel;
import net.lantavia.perfume.data.models.Cart.AddToCart;
import net.lantavia.perfume.data.models.FlashSaleResponse;
import net.lantavia.perfume.data.models.Home.SiteMenu;
import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.ui.base.BaseDeleget;

public class FlashSaleContract {

    interface FalshSaleView {
        void getCategories(List<SiteMenu> cats);

        void getOffers(List<Product> products);

        void showLoading();

        void hideLoding();

        void setupFlashData(FlashSaleResponse body);

        void onError(String msg);

        void onAddtoCart(AddCartWishResponseModel body);
    }

    interface FlashSalePresenter extends BaseDeleget {
        void getFlashData(String flashSaleId, String langId, String currencyId);

        /**
         * index is the page number, where 0 is the first page of a category's offers.
         */
        void getOffers(String id, String lang, String curency, int index);

        void getOffersCategory(String lang);

        void addToCart(AddToCart body);
    }
}
