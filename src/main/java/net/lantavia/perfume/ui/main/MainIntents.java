/*
 * Turns a redirect type and id into a destination. parseRedirectType maps the server's numeric
 * type string to a SliderEnum. intentToNextPage then starts the matching activity with the id as
 * an extra, or opens a topic dialog. MainActivity handles the home type itself and passes every
 * other type here.
 */
package net.lantavia.perfume.ui.main;

import android.content.Context;
import android.content.Intent;

import net.lantavia.perfume.ui.cart.CartActivity;
import net.lantavia.perfume.ui.menuTopic.FragmentDialog;
import net.lantavia.perfume.ui.orderDetails.OrderDetailsActivity;
import net.lantavia.perfume.ui.productDetails.ProductDetailsActivity;
import net.lantavia.perfume.ui.productDetails.WebViewActivity;
import net.lantavia.perfume.ui.products.ProductsActivity;
import net.lantavia.perfume.utilities.Constants;

public final class MainIntents {

    /**
     * brand, blogs, news and home have no case, so intent stays null and nothing starts. topic
     * shows a FragmentDialog directly and also leaves intent null.
     */
    public static void intentToNextPage(Context mContext, Constants.SliderEnum redirectType, String redirectID) {
        Intent intent = null;
        switch (redirectType) {
            case product:
                intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("product_id", redirectID);
                break;
            case category:
                intent = new Intent(mContext, ProductsActivity.class);
                intent.putExtra("id", redirectID);
                intent.putExtra("name", "");
                break;
            case vendor:
                intent = new Intent(mContext, ProductsActivity.class);
                intent.putExtra("vendorId", redirectID);
                intent.putExtra("name", "");
                break;
            case topic:
                new FragmentDialog(mContext, redirectID).show();
                break;
            case customLink:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("data", redirectID);
                intent.putExtra("isUrl", true);
                break;
            case cart:
                // The cart screen does not use redirectID.
                intent = new Intent(mContext, CartActivity.class);

                break;
            case order:
                intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("orderID", redirectID);
                break;
        }
        if (intent != null)
            mContext.startActivity(intent);
    }

    /**
     * For example, "3" yields vendor and "13" yields order. "6" and any unlisted id, such as "9"
     * to "11", yield home. A null id throws NullPointerException in the string switch.
     */
    public static Constants.SliderEnum parseRedirectType(String redirectTypeId) {
        switch (redirectTypeId) {
            case "1":
                return Constants.SliderEnum.product;
            case "2":
                return Constants.SliderEnum.category;
            case "4":
                return Constants.SliderEnum.brand;
            case "3":
                return Constants.SliderEnum.vendor;
            case "5":
                return Constants.SliderEnum.topic;
            case "8":
                return Constants.SliderEnum.blogs;
            case "7":
                return Constants.SliderEnum.news;
            case "6":
                return Constants.SliderEnum.home;
            case "12":
                return Constants.SliderEnum.cart;
            case "13":
                return Constants.SliderEnum.order;
            default:
                return Constants.SliderEnum.home;

        }
    }
}
