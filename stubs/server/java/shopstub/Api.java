/*
 * Stand-in for the shop's backend (stubs/server): the REST paths of the app's ApiInterface that
 * its jobs call, each answered from the request and the Store's state.
 */
package shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static shopstub.Store.empty;
import static shopstub.Store.m;
import static shopstub.Store.s;
import static shopstub.Store.t;
import static shopstub.Store.toInt;

final class Api {
    private final Store st;

    Api(Store store) {
        this.st = store;
    }

    /** Answers one API call; throws Store.ApiError for an error answer. */
    Object answer(Req r) {
        String lang = st.lang(r);
        JsonObject cur = st.currency(r);
        int size = st.data.get("pageSize").getAsInt();
        switch (r.method + " " + r.path.toLowerCase(Locale.ROOT)) {
            // ------------------------------------------------------------ home and catalogue
            case "GET home/gethomepagebestseller":
                return m("BestSeller", st.items(st.bestSellers().subList(0, 8), r));
            case "GET home/gethomepagebanners": {
                List<Object> l = new ArrayList<>();
                for (JsonObject b : Store.list(st.data, "banners"))
                    l.add(m("Id", s(b, "Id"), "Description", t(b, "Description", lang), "ImageURL", st.url(s(b, "Image")),
                            "RedirectType", s(b, "RedirectType"), "RedirectId", s(b, "RedirectId")));
                return l;
            }
            case "GET home/gethomepagepopularcategories": {
                List<Object> l = new ArrayList<>();
                for (JsonObject c : st.categories.values())
                    if (c.has("Popular")) {
                        List<JsonObject> ps = st.bestSellers().stream().filter(p -> st.inCategory(p, s(c, "Id"))).limit(4).collect(Collectors.toList());
                        l.add(m("Id", s(c, "Id"), "Name", t(c, "Name", lang), "ImageURL", st.url(s(c, "Image")),
                                "HasSub", !st.children(s(c, "Id")).isEmpty(), "Products", st.items(ps, r)));
                    }
                return m("PopularCategories", l);
            }
            case "GET home/gethomepagerewardpoints":
                return st.wallet(st.user(r), r, 0, 3);
            case "GET home/getmanufacturerall": {
                List<Object> l = new ArrayList<>();
                for (JsonObject b : st.brands.values())
                    l.add(m("Id", s(b, "Id"), "Name", t(b, "Name", lang), "ImageURL", st.url(s(b, "Image")), "HasSub", false));
                return m("PopularCategories", Store.page(l, toInt(r.get("pageIndex"), 0), toInt(r.get("pageSize"), 20)));
            }
            case "GET home/getcategories":
                return st.children(null).stream().map(c -> st.siteMenu(c, lang, true)).collect(Collectors.toList());
            case "GET home/getlinkdata":
                return st.linkData(r.get("link"));
            case "GET home/getcurrency": {
                List<Object> l = new ArrayList<>();
                for (JsonObject c : st.currencies.values())
                    l.add(m("Id", s(c, "Id"), "Name", s(c, "Code"), "Description", t(c, "Name", lang), "Rate", c.get("Rate").getAsDouble()));
                return l;
            }
            case "GET category/getchildcategories": {
                JsonObject c = st.categories.get(r.get("categoryId"));
                if (c == null)
                    throw new Store.ApiError(404, st.msg("not_found", lang, r.get("categoryId")));
                Map<String, Object> menu = st.siteMenu(c, lang, true);
                menu.put("SubCategory", Store.page((List<?>) menu.get("SubCategory"), toInt(r.get("pageIndex"), 0), 20));
                return menu;
            }
            case "GET category/getcategoryproducts": {
                String cat = r.get("categoryId"), vendor = r.get("vendorId"), brand = r.get("manufacturerId");
                JsonObject named = !empty(cat) ? st.categories.get(cat) : !empty(brand) ? st.brands.get(brand) : !empty(vendor) ? st.vendors.get(vendor) : null;
                if (named == null && !(empty(cat) && empty(brand) && empty(vendor)))
                    throw new Store.ApiError(404, st.msg("not_found", lang, cat + "/" + brand + "/" + vendor));
                List<JsonObject> all = st.products.values().stream().filter(p -> (empty(cat) || st.inCategory(p, cat))
                        && (empty(vendor) || vendor.equals(s(p, "Vendor"))) && (empty(brand) || brand.equals(s(p, "Brand")))).collect(Collectors.toList());
                all = st.sorted(all, r.get("sortBy"), lang);
                return m("CategoryId", cat, "CategoryName", t(named, "Name", lang), "ItemCount", all.size(), "AllowProductSorting", true,
                        "SubCategory", empty(cat) ? new ArrayList<>() : st.children(cat).stream().map(c -> st.siteMenu(c, lang, false)).collect(Collectors.toList()),
                        "Products", st.items(Store.page(all, toInt(r.get("pageIndex"), 0), size), r));
            }
            case "GET category/getoffercategories": {
                Set<String> cats = new LinkedHashSet<>();
                for (JsonObject p : st.products.values())
                    if (Store.d(p, "OldPrice") > Store.d(p, "Price"))
                        cats.add(s(p, "Category"));
                return m("Success", true, "Data", cats.stream().map(c -> st.siteMenu(st.categories.get(c), lang, false)).collect(Collectors.toList()));
            }
            case "GET product/getproductdetails":
                return st.details(st.product(r.get("productId")), r);
            case "POST product/getattributeprice": {
                JsonObject p = st.product(r.get("ProductId"));
                Map<String, String> chosen = chosen(r.body);
                double price = st.priceOf(p, chosen, false, lang);
                return m("Success", true, "Stock", st.stockOf(p, chosen), "PriceStr", Store.money(price, cur), "Price", Store.in(price, cur));
            }
            case "GET product/notifyme": {
                Store.User u = st.user(r);
                JsonObject p = st.product(r.get("productId"));
                if (st.stockOf(p) > 0)
                    return m("Success", false, "Message", st.msg("in_stock", lang, t(p, "Name", lang)));
                st.waiting.computeIfAbsent(s(p, "Id"), k -> new LinkedHashSet<>()).add(u.id);
                return m("Success", true, "Message", st.msg("notify_me", lang, t(p, "Name", lang)));
            }
            case "GET product/getproductsort": {
                List<Object> l = new ArrayList<>();
                for (JsonObject o : Store.list(st.data, "sortOptions"))
                    l.add(m("Id", s(o, "Id"), "Name", t(o, "Name", lang)));
                return m("Models", l);
            }
            case "POST product/getproducttype": {
                Set<String> found = st.filtered(st.ids(r.body, "CategoryId"), Collections.emptySet()).stream().map(p -> s(p, "Type"))
                        .collect(Collectors.toCollection(LinkedHashSet::new));
                return m("Success", true, "Message", st.types.values().stream().filter(x -> found.contains(s(x, "Id")))
                        .map(x -> m("Id", s(x, "Id"), "Name", t(x, "Name", lang))).collect(Collectors.toList()));
            }
            case "POST product/filterproduct":
                return st.items(st.filtered(st.ids(r.body, "CategoryId"), st.ids(r.body, "ProductTypeId")), r);
            case "POST search/searchproducts": {
                String word = r.get("SearchKeyword") == null ? "" : r.get("SearchKeyword").trim().toLowerCase(Locale.ROOT);
                List<JsonObject> all = st.filtered(st.ids(r.body, "CategoryId"), st.ids(r.body, "ProductTypeId")).stream()
                        .filter(p -> st.matches(p, word)).collect(Collectors.toList());
                int index = toInt(r.get("PageIndex"), 0);
                if (index == 0)
                    for (JsonObject p : all)
                        st.searched.merge(s(p, "Id"), 1, Integer::sum);
                return st.searchAnswer(all, Store.page(st.sorted(all, r.get("SortBy"), lang), index, size), r.get("SearchKeyword"), r);
            }
            case "GET search/mostsearchproducts": {
                List<JsonObject> all = new ArrayList<>(st.bestSellers());
                all.sort((a, b) -> st.searched.getOrDefault(s(b, "Id"), 0) - st.searched.getOrDefault(s(a, "Id"), 0));
                return st.searchAnswer(all, all.subList(0, 8), "", r);
            }
            // ------------------------------------------------------------ users
            case "GET user/guest": {
                String token = r.get("firebaseToken");
                for (Store.User u : st.users.values())
                    if (u.guest && !empty(token) && token.equals(u.firebaseToken))
                        return m("Success", true, "Message", u.id);
                Store.User g = st.newUser(true);
                g.firebaseToken = token;
                return m("Success", true, "Message", g.id);
            }
            case "POST user/register": {
                st.require(lang, r, "Email", "Password", "FullName");
                if (st.byEmail(r.get("Email")) != null)
                    throw new Store.ApiError(400, st.msg("email_taken", lang));
                Store.User u = st.newUser(false);
                u.email = r.get("Email").trim();
                u.password = r.get("Password");
                u.fullName = r.get("FullName");
                u.phone = r.get("Phone");
                u.countryId = r.get("CountryId");
                u.lang = lang;
                return m("Success", true, "Message", st.userJson(u));
            }
            case "POST user/login": {
                st.require(lang, r, "Email", "Password");
                Store.User u = st.byEmail(r.get("Email"));
                if (u == null || u.password == null || !u.password.equals(r.get("Password")))
                    throw new Store.ApiError(400, st.msg("wrong_login", lang));
                u.lang = lang;
                u.firebaseToken = r.get("FirebaseToken");
                st.adopt(u, r.get("GuestId"));
                return m("Success", true, "Message", st.userJson(u));
            }
            case "POST user/social": {
                st.require(lang, r, "Token");
                String token = r.get("Token");
                Store.User u = st.users.values().stream().filter(x -> token.equals(x.socialToken)).findFirst().orElse(null);
                if (u == null) {
                    u = st.newUser(false);
                    u.socialToken = token;
                    u.fullName = "";
                }
                u.firebaseToken = r.get("FirebaseToken");
                st.adopt(u, r.get("GuestId"));
                return m("Success", true, "Message", m("Success", true, "Message", st.userJson(u)));
            }
            case "GET user/getprofile": {
                Store.User u = st.user(r);
                JsonObject c = st.countries.get(u.countryId);
                return m("Success", true, "Message", m("Id", u.id, "FullName", u.fullName, "Email", u.email, "Phone", u.phone, "CountryId", u.countryId,
                        "CountryName", t(c, "Name", lang), "PhoneCode", s(c, "PhoneCode"), "Gender", u.gender, "IsSocial", u.socialToken != null));
            }
            case "POST user/editprofile": {
                Store.User u = st.user(r, "Id", "UserId", "CustomerId");
                st.require(lang, r, "Email", "FullName");
                Store.User other = st.byEmail(r.get("Email"));
                if (other != null && other != u)
                    throw new Store.ApiError(400, st.msg("email_taken", lang));
                if (!empty(r.get("NewPassword")) && u.socialToken != null)
                    throw new Store.ApiError(400, st.msg("social_password", lang));
                u.email = r.get("Email").trim();
                u.fullName = r.get("FullName");
                u.phone = r.get("Phone") != null ? r.get("Phone") : u.phone;
                u.gender = r.get("Gender") != null ? r.get("Gender") : u.gender;
                u.countryId = r.get("CountryId") != null ? r.get("CountryId") : u.countryId;
                if (!empty(r.get("NewPassword")))
                    u.password = r.get("NewPassword");
                return m("Success", true, "Message", st.msg("saved", lang));
            }
            case "GET user/forgetpassword": {
                st.require(lang, r, "email");
                Store.User u = st.byEmail(r.get("email"));
                if (u == null || u.guest)
                    throw new Store.ApiError(400, st.msg("unknown_email", lang));
                return m("Success", true, "Message", st.msg("reset_sent", lang, u.email));
            }
            case "GET user/getnotifications": {
                Store.User u = st.users.get(r.get("userId"));
                List<Object> l = new ArrayList<>();
                if (u != null)
                    for (Store.Note n : u.notes)
                        l.add(m("Title", n.title, "Message", n.message, "Image", n.image, "SentDateTime", n.on.format(Store.STAMP),
                                "RedirectType", n.type, "RedirectId", n.id));
                for (JsonObject n : Store.list(st.data, "notifications"))
                    l.add(m("Title", t(n, "Title", lang), "Message", t(n, "Message", lang), "Image", st.url(s(n, "Image")),
                            "SentDateTime", s(n, "SentOn"), "RedirectType", s(n, "RedirectType"), "RedirectId", s(n, "RedirectId")));
                return m("Success", true, "Message", l);
            }
            case "GET user/getinfomenu": {
                List<Object> l = new ArrayList<>();
                for (JsonObject x : st.topics.values())
                    l.add(m("Id", s(x, "Id"), "Title", t(x, "Title", lang), "Body", t(x, "Body", lang)));
                return m("Success", true, "Message", l);
            }
            case "GET user/getcountry": {
                List<Object> l = new ArrayList<>();
                for (JsonObject c : st.countries.values())
                    l.add(m("Id", s(c, "Id"), "Name", t(c, "Name", lang), "PhoneCode", s(c, "PhoneCode")));
                return l;
            }
            case "GET user/getcity": {
                List<Object> l = new ArrayList<>();
                for (JsonObject c : st.cities.values())
                    l.add(t(c, "Name", lang));
                return m("Success", true, "Cities", l);
            }
            // ------------------------------------------------------------ addresses
            case "GET user/getuseraddress": {
                Store.User u = st.user(r);
                return m("Success", true, "Addresses", u.addresses.stream().map(a -> st.addressJson(a, lang, a.id.equals(u.selectedAddress)))
                        .collect(Collectors.toList()));
            }
            case "POST checkout/addnewaddress": {
                Store.User u = st.user(r, "CustomerId", "UserId", "userId");
                Store.Address a = st.address(new Store.Address(), r.body);
                checkAddress(a, lang);
                a.id = "ad" + st.seq++;
                u.addresses.add(a);
                if (u.selectedAddress == null)
                    u.selectedAddress = a.id;
                return m("Success", true, "Message", st.msg("saved", lang), "Id", a.id, "Address", st.addressJson(a, lang, a.id.equals(u.selectedAddress)));
            }
            case "PUT checkout/editaddress": {
                Store.User u = st.user(r, "CustomerId", "UserId", "userId");
                Store.Address a = st.findAddress(u, r.get("Id", "AddressId"));
                Store.Address edited = st.address(copy(a), r.body);
                checkAddress(edited, lang);
                st.address(a, r.body);
                return m("Success", true, "Message", st.msg("saved", lang));
            }
            case "DELETE checkout/deleteaddress": {
                Store.User u = st.user(r);
                u.addresses.remove(st.findAddress(u, r.get("addressId")));
                if (r.get("addressId").equals(u.selectedAddress))
                    u.selectedAddress = u.addresses.isEmpty() ? null : u.addresses.get(0).id;
                return m("Success", true, "Message", st.msg("deleted", lang));
            }
            case "GET checkout/selectaddress": {
                Store.User u = st.user(r);
                u.selectedAddress = st.findAddress(u, r.get("addressId")).id;
                return m("Success", true, "Message", st.msg("saved", lang), "AddressId", u.selectedAddress);
            }
            // ------------------------------------------------------------ wishlist and cart
            case "GET wishlist/getwishlist": {
                Store.User u = st.user(r);
                List<Object> l = new ArrayList<>();
                for (Map.Entry<String, String> w : u.wishlist.entrySet()) {
                    JsonObject p = st.product(w.getValue());
                    l.add(m("Id", w.getKey(), "ProductId", w.getValue(), "ProductName", t(p, "Name", lang), "Description", t(p, "Description", lang),
                            "ProductImage", st.url(p.getAsJsonArray("Pictures").get(0).getAsString()), "Price", Store.num(Store.d(p, "Price"), cur),
                            "Currency", s(cur, "Code"), "StockQuantity", st.stockOf(p)));
                }
                return m("Success", true, "WishlistItems", l);
            }
            case "POST wishlist/addtowishlist": {
                Store.User u = st.user(r, "CustomerId");
                JsonObject p = st.product(r.get("ProductId"));
                if (!u.wishlist.containsValue(s(p, "Id")))
                    u.wishlist.put("w" + st.seq++, s(p, "Id"));
                return m("Success", true, "Message", st.msg("added_wish", lang, t(p, "Name", lang)), "AdjustDataModel", st.adjust(p, 1, "addwsh", lang));
            }
            case "DELETE wishlist/deleteitemfromwishlist": {
                Store.User u = st.user(r);
                String productId = u.wishlist.remove(r.get("wishlistId"));
                if (productId == null)
                    throw new Store.ApiError(404, st.msg("not_found", lang, r.get("wishlistId")));
                return m("Success", true, "AdjustDataModel", Collections.singletonList(st.adjust(st.product(productId), 1, "delwsh", lang)));
            }
            case "GET checkout/getcart":
                return st.cart(st.user(r), r);
            case "POST checkout/addtocart": {
                Store.User u = st.user(r, "CustomerId");
                JsonObject p = st.product(r.get("ProductId"));
                st.addLine(u, s(p, "Id"), toInt(r.get("Quantity"), 1), chosen(r.body), lang);
                Map<String, Object> a = st.cartChange(u, r, p, "addcrt");
                a.put("Message", st.msg("added_cart", lang, t(p, "Name", lang)));
                return a;
            }
            case "POST checkout/updatecart": {
                Store.User u = st.user(r, "CustomerId");
                Store.Line l = st.findLine(u, r.get("CartId"));
                int q = toInt(r.get("Quantity"), 0);
                JsonObject p = st.product(l.productId);
                if (q > st.stockOf(p, l.attributes))
                    throw new Store.ApiError(400, st.msg("out_of_stock", lang, t(p, "Name", lang), st.stockOf(p, l.attributes)));
                if (q < 1)
                    u.cart.remove(l);
                else
                    l.quantity = q;
                return st.cartChange(u, r, p, "updcrt");
            }
            case "DELETE checkout/deleteitemfromcart": {
                Store.User u = st.user(r);
                Store.Line l = st.findLine(u, r.get("cartId"));
                u.cart.remove(l);
                return st.cartChange(u, r, st.product(l.productId), "delcrt");
            }
            case "POST checkout/additemtowishlist":
            case "POST checkout/deletecartitems": {
                Store.User u = st.user(r, "UserId");
                boolean move = r.path.toLowerCase(Locale.ROOT).endsWith("wishlist");
                for (String id : st.ids(r.body, "ItemId")) {
                    Store.Line l = st.findLine(u, id);
                    u.cart.remove(l);
                    if (move && !u.wishlist.containsValue(l.productId))
                        u.wishlist.put("w" + st.seq++, l.productId);
                }
                return m("Success", true, "Message", st.msg(move ? "saved" : "deleted", lang));
            }
            case "GET checkout/applyuserdiscountcoupon": {
                Store.User u = st.user(r);
                String code = r.get("discountcouponcode") == null ? "" : r.get("discountcouponcode").trim();
                JsonObject c = st.coupons.values().stream().filter(x -> s(x, "Code").equalsIgnoreCase(code)).findFirst().orElse(null);
                Store.Totals before = st.cartTotals(u);
                if (c == null)
                    return m("Success", false, "Message", st.msg("bad_coupon", lang, code));
                if (before.sub < Store.d(c, "MinSubtotal"))
                    return m("Success", false, "Message", st.msg("coupon_min", lang, code, Store.money(Store.d(c, "MinSubtotal"), cur)));
                u.couponId = s(c, "Id");
                return m("Success", true, "Message", s(c, "Code"), "DiscountId", s(c, "Id"), "CartTotal", st.orderTotal(st.cartTotals(u), cur), "DisplayTax", true);
            }
            case "GET checkout/removeuserdiscountcoupon": {
                Store.User u = st.user(r);
                u.couponId = null;
                return m("Success", true, "Message", st.msg("deleted", lang), "CartTotal", st.orderTotal(st.cartTotals(u), cur), "DisplayTax", true);
            }
            case "GET checkout/getcarttotals": {
                Store.User u = st.user(r);
                Store.Totals x = st.checkoutTotals(u, r);
                return m("SubTotal", Store.money(x.sub, cur), "SubTotalDiscount", x.discount > 0 ? "-" + Store.money(x.discount, cur) : null,
                        "SubTotalValue", Store.in(x.sub, cur), "RequiresShipping", true, "SelectedShippingMethod", t(x.shipping, "Name", lang),
                        "Shipping", x.shipping == null ? null : Store.money(x.ship, cur), "PaymentMethodAdditionalFee", Store.money(x.fee, cur),
                        "Tax", Store.money(x.tax, cur), "TaxValue", Store.in(x.tax, cur), "DisplayTaxRates", true, "DisplayTax", true,
                        "OrderTotal", Store.money(x.total, cur), "OrderTotalValue", Store.in(x.total, cur),
                        "TotalDiscount", x.discount > 0 ? "-" + Store.money(x.discount, cur) : null, "TotalDiscountValue", Store.in(x.discount, cur),
                        "RedeemedRewardPoints", x.pointsUsed, "RedeemedRewardPointsAmount", Store.money(x.pointsAmount, cur),
                        "WillEarnRewardPoints", x.earn, "OrderGiftBagValue", 0, "IsEditable", true);
            }
            case "GET checkout/getpaymentmethods": {
                Store.User u = st.user(r);
                List<Object> l = new ArrayList<>();
                for (JsonObject p : st.payments.values())
                    l.add(m("PaymentMethodSystemName", s(p, "SystemName"), "Name", t(p, "Name", lang), "Description", t(p, "Name", lang),
                            "LogoUrl", st.url(s(p, "Logo")), "Fee", Store.money(Store.d(p, "Fee"), cur)));
                return m("DisplayRewardPoints", u.points > 0, "RewardPointsBalance", u.points, "UseRewardPoints", false,
                        "RewardPointsAmount", Store.money(u.points * Store.d(st.data, "pointValue"), cur), "DisplayWallet", false,
                        "WalletBalance", 0.0, "PaymentMethods", l);
            }
            case "GET checkout/getrewardpointamount": {
                Store.User u = st.user(r);
                int points = Math.min(Math.max(0, toInt(r.get("points"), 0)), u.points);
                double value = points * Store.d(st.data, "pointValue");
                return m("RewardPointsBalance", points, "RewardPointsAmount", Store.money(value, cur), "RewardPointsAmountValue", Store.in(value, cur));
            }
            case "GET checkout/paymentlink": {
                Store.User u = st.user(r);
                List<String> errors = new ArrayList<>();
                Store.Order o = st.placeOrder(u, r, errors);
                if (o == null)
                    return m("Success", false, "message_error", errors);
                return m("Success", true, "OrderId", String.valueOf(o.id), "Url", o.online ? st.base + "Pay/Page?ord=" + o.id : null,
                        "AdjustData", st.checkoutAdjust(o, lang));
            }
            case "GET checkout/getnewpaymentlink": {
                Store.Order o = st.order(r.get("orderId"));
                if (!o.online || o.paid || !o.status.equals("Pending"))
                    throw new Store.ApiError(400, st.msg("cannot_cancel", lang, o.id));
                return m("Success", true, "Message", st.base + "Pay/Page?ord=" + o.id);
            }
            case "GET checkout/paymentresult": {
                Store.Order o = st.order(r.get("ord"));
                Store.User u = st.users.get(o.userId);
                if (u == null || !u.id.equals(r.get("userId")))
                    throw new Store.ApiError(404, st.msg("not_found", lang, r.get("ord")));
                return m("Success", o.paid, "Message", o.paid ? st.msg("order_paid", lang, o.id) : "DetailPage", "OrderId", String.valueOf(o.id),
                        "AdjustData", st.checkoutAdjust(o, lang));
            }
            case "GET checkout/paymentback": {
                Store.Order o = st.order(r.get("orderId"));
                boolean back = o.online && !o.paid && o.status.equals("Pending");
                if (back)
                    st.cancel(o, true);
                return m("Success", back, "Message", m("OrderId", String.valueOf(o.id), "OrderNumber", o.id, "PaymentId", o.paymentId,
                        "Result", o.status, "ShippingMethod", o.shipping));
            }
            // ------------------------------------------------------------ orders and account
            case "GET user/getuserorders": {
                Store.User u = st.user(r);
                JsonObject kwd = st.currencies.values().iterator().next();
                List<Object> l = new ArrayList<>();
                for (Store.Order o : st.orders.values())
                    if (o.userId.equals(u.id))
                        l.add(0, m("Id", String.valueOf(o.id), "OrderNumber", o.id, "CreatedOn", o.created.format(Store.STAMP),
                                "OrderTotal", Store.money(o.total, kwd), "OrderStatus", st.status(o, lang), "IsPaid", o.paid));
                return m("Success", true, "Orders", l);
            }
            case "GET checkout/orderdetails":
                return m("Success", true, "Message", st.orderDetails(st.order(r.get("id")), r));
            case "GET user/cancelorder": {
                Store.Order o = st.order(r.get("orderId"));
                if (!o.userId.equals(r.get("customerId")))
                    throw new Store.ApiError(404, st.msg("not_found", lang, r.get("orderId")));
                if (!o.status.equals("Pending") || o.paid)
                    throw new Store.ApiError(400, st.msg("cannot_cancel", lang, o.id));
                st.cancel(o, false);
                return m("Success", true, "Message", st.msg("cancelled", lang, o.id));
            }
            case "GET user/getusertracking": {
                Store.User u = st.user(r);
                List<Object> l = new ArrayList<>();
                for (Store.Order o : st.orders.values())
                    if (o.userId.equals(u.id) && !o.status.equals("Cancelled"))
                        l.add(0, m("OrderNumber", String.valueOf(o.id), "TrackingNumber", "LT" + o.id + "KW",
                                "ShippingStatus", t(st.data.getAsJsonObject("shippingStatuses"), o.status, lang)));
                return l;
            }
            case "POST user/exchangerefund": {
                Store.User u = st.user(r, "CustomerId");
                st.require(lang, r, "DataType", "OrderNo", "ItemsCount");
                Store.Order o = st.orders.get(toInt(r.get("OrderNo"), -1));
                int count = toInt(r.get("ItemsCount"), 0);
                if (o == null || !o.userId.equals(u.id))
                    throw new Store.ApiError(404, st.msg("not_found", lang, r.get("OrderNo")));
                if (count < 1 || count > o.items.stream().mapToInt(l -> l.quantity).sum())
                    throw new Store.ApiError(400, st.msg("required", lang, "ItemsCount"));
                o.requests.add(r.get("DataType") + ": " + count + " " + (r.get("Note") == null ? "" : r.get("Note")));
                String text = st.msg("request_sent", lang, r.get("DataType"), o.id);
                st.notify(u, text, r.get("Note"), "13", String.valueOf(o.id));
                return m("Success", true, "Message", text);
            }
            case "GET user/getuserrewardpointshistory":
                return st.wallet(st.user(r), r, toInt(r.get("pageIndex"), 0), toInt(r.get("pageSize"), 20));
            case "POST upload/asyncupload": {
                if (r.files.isEmpty())
                    throw new Store.ApiError(400, st.msg("required", lang, "file"));
                String id = "f" + st.seq++;
                String name = r.files.keySet().iterator().next();
                st.uploads.put(id, name);
                return m("Success", true, "Id", id, "FileName", name, "Size", r.files.get(name).length);
            }
            default:
                throw new Store.ApiError(404, "No such path: " + r.method + " " + r.path);
        }
    }

    private static Map<String, String> chosen(JsonObject body) {
        Map<String, String> m = new LinkedHashMap<>();
        if (body.has("ProductAttributes") && body.get("ProductAttributes").isJsonArray())
            for (JsonElement e : body.getAsJsonArray("ProductAttributes")) {
                String v = s(e.getAsJsonObject(), "AttributeValue");
                if (!empty(v))
                    m.put(s(e.getAsJsonObject(), "AttributeId"), v);
            }
        return m;
    }

    private void checkAddress(Store.Address a, String lang) {
        List<String> missing = new ArrayList<>();
        if (empty(a.fullName))
            missing.add("FullName");
        if (empty(a.phone))
            missing.add("PhoneNumber");
        if (!st.countries.containsKey(a.countryId))
            missing.add("CountryId");
        if (empty(a.cityId) && empty(a.city))
            missing.add("City");
        if (!missing.isEmpty())
            throw new Store.ApiError(400, st.msg("required", lang, String.join(", ", missing)));
    }

    private static Store.Address copy(Store.Address a) {
        Store.Address c = new Store.Address();
        c.fullName = a.fullName;
        c.email = a.email;
        c.phone = a.phone;
        c.countryId = a.countryId;
        c.cityId = a.cityId;
        c.city = a.city;
        return c;
    }
}
