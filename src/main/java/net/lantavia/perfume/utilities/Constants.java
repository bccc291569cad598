package net.lantavia.perfume.utilities;

import android.content.Context;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.webengage.sdk.android.WebEngage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lantavia.perfume.data.models.Cart.CartItem;
import net.lantavia.perfume.data.models.adjust.AdjustDataModel;

/**
 * Redirect types of banners, notifications and deep links, and the analytics events the screens
 * send through Adjust, Facebook and WebEngage.
 */
public class Constants {

    /**
     * Where a banner, notification or link leads; MainIntents.parseRedirectType maps the server's
     * ids to these.
     */
    public enum SliderEnum {
        product,
        category,
        brand,
        vendor,
        topic,
        blogs,
        news,
        home,
        cart,
        order,
        customLink
    }

    /**
     * Sends a product event (viewed, added to cart or wishlist, removed) to WebEngage with the
     * product's analytics data; a missing model sends nothing.
     */
    public static void setWebEngageForProduct(AdjustDataModel model, String event) {
        if (model == null)
            return;
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("Product ID", model.getProductID());
        attributes.put("Product Name", model.getProductName());
        attributes.put("Category ID", model.getCategoryId());
        attributes.put("Category Name", model.getCategoryName());
        attributes.put("Sub Category ID", model.getSubCategoryId());
        attributes.put("Sub Category Name", model.getSubCategoryName());
        attributes.put("Brand", model.getBrand());
        attributes.put("Manufacturer", model.getManufacturer());
        // HashMap keeps null values, so a missing price, discount or image is sent as null rather
        // than left out.
        attributes.put("Price", model.getPrimaryStorePriceValue());
        attributes.put("Discount", model.getPrimaryStoreDiscountValue());
        attributes.put("Currency", model.getPrimaryStoreCurrencyCode());
        attributes.put("Image", model.getImage());
        attributes.put("Quantity", model.getQuantity());
        attributes.put("Stock Availability", model.getStockAvailability());
        WebEngage.get().analytics().track(event, attributes);
    }

    /**
     * Logs a product event such as AddToCart to Facebook, valued at the product's price.
     */
    public static void setFaceBookEvent(AdjustDataModel model, String event, Context context) {
        if (model == null)
            return;
        logFacebookEvent(context, event, model, facebookParams(model));
    }

    /**
     * Logs a product page view to Facebook; the product's name and category go with it.
     */
    public static void setFaceBookEventForDetails(AdjustDataModel model, String event, Context context) {
        if (model == null)
            return;
        Bundle params = facebookParams(model);
        // These are added on top of the shared parameters, so a details event carries the id,
        // type, currency, name and category.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, model.getProductName());
        params.putString("content_category", model.getCategoryName());
        logFacebookEvent(context, event, model, params);
    }

    private static Bundle facebookParams(AdjustDataModel model) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, model.getProductID());
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, model.getPrimaryStoreCurrencyCode());
        return params;
    }

    private static void logFacebookEvent(Context context, String event, AdjustDataModel model, Bundle params) {
        // A null price is logged as 0. Unboxing the null directly would throw a
        // NullPointerException.
        double price = model.getPrimaryStorePriceValue() != null ? model.getPrimaryStorePriceValue() : 0;
        AppEventsLogger.newLogger(context).logEvent(event, price, params);
    }

    /**
     * Tracks a checkout event under its Adjust token; orderId is null before an order exists.
     */
    public static void setAdjust(String eventToken, String orderId, List<CartItem> items, int totalQuantity, String totalPrice) {
        AdjustEvent event = new AdjustEvent(eventToken);
        // Before an order exists, neither the order id nor the "Order Id" partner parameter is
        // set.
        if (orderId != null) {
            event.setOrderId(orderId);
            event.addPartnerParameter("Order Id", orderId);
        }
        // Partner parameters are strings, so a quantity of 3 is sent as "3".
        event.addPartnerParameter("Total Quantity", totalQuantity + "");
        event.addPartnerParameter("Total Price", totalPrice);
        // A null list leaves out "Product Ids" entirely, while an empty list sends it as "".
        if (items != null) {
            // The ids are joined by commas with no spaces; ids 12 and 40 give "12,40".
            StringBuilder productIds = new StringBuilder();
            for (CartItem item : items) {
                if (productIds.length() > 0)
                    productIds.append(",");
                productIds.append(item.getProductId());
            }
            event.addPartnerParameter("Product Ids", productIds.toString());
        }
        Adjust.trackEvent(event);
    }

    /**
     * Sends a checkout event (initiated, ended, failed) to WebEngage with the order's totals and
     * its products.
     */
    public static void setWebEngage(String event, String orderId, List<CartItem> items, int totalQuantity, Double totalAmount,
                                    String productNames, String productIds, String categoryNames) {
        Map<String, Object> attributes = new HashMap<>();
        // Before an order exists, the "Order ID" key is left out rather than sent as null.
        if (orderId != null)
            attributes.put("Order ID", orderId);
        attributes.put("No Of Products", totalQuantity);
        attributes.put("Total Amount", totalAmount);
        attributes.put("Product Names", productNames);
        attributes.put("Product IDs", productIds);
        attributes.put("Category Names", categoryNames);
        // A null items list is sent as an empty list of details.
        attributes.put("Product Details", getProductDetailsForWebEngage(items));
        WebEngage.get().analytics().track(event, attributes);
    }

    /**
     * One attribute map per cart line, for the "Product Details" attribute of cart and checkout
     * events; a null list gives an empty one.
     */
    public static List<Map<String, Object>> getProductDetailsForWebEngage(List<CartItem> items) {
        List<Map<String, Object>> details = new ArrayList<>();
        // A new list is returned on every call, so callers may modify it.
        if (items == null)
            return details;
        for (CartItem item : items) {
            Map<String, Object> product = new HashMap<>();
            product.put("Product ID", item.getProductId());
            product.put("Product Name", item.getProductName());
            product.put("Quantity", item.getQuantity());
            product.put("Price", item.getPrice());
            product.put("Currency", item.getCurrency());
            product.put("Image", item.getProductImage());
            details.add(product);
        }
        return details;
    }
}
