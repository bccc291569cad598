/*
 * Stand-in for the shop's backend (stubs/server): the in-memory state and logic behind the REST
 * paths that the app's ApiInterface calls, seeded from shop-data.json. Answers are built as maps
 * with the JSON keys that the app's models read.
 */
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class Store {

    /** An answer with an HTTP error status; the body carries the text under "message". */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Line {
        String id, productId;
        int quantity;
        double unitPrice;
        Map<String, String> attributes = new LinkedHashMap<>();
    }

    static final class Address {
        String id, fullName, email, phone, countryId, cityId, city, block, street, houseNo, address1;
    }

    static final class History {
        int points;
        String message;
        LocalDateTime on;
    }

    static final class Note {
        String title, message, image, type, id;
        LocalDateTime on;
    }

    static final class User {
        String id, email, password, fullName, phone, countryId, gender, firebaseToken, socialToken, selectedAddress, couponId, lang;
        boolean guest;
        int points;
        List<Address> addresses = new ArrayList<>();
        List<Line> cart = new ArrayList<>();
        Map<String, String> wishlist = new LinkedHashMap<>();
        List<History> history = new ArrayList<>();
        List<Note> notes = new ArrayList<>();
    }

    static final class Order {
        int id;
        String userId, status, payment, shipping, coupon, paymentId;
        boolean paid, failed, online;
        LocalDateTime created;
        Address address;
        List<Line> items = new ArrayList<>();
        double subtotal, discount, shippingFee, fee, tax, pointsAmount, total;
        int pointsUsed, pointsEarned;
        List<String> requests = new ArrayList<>();
    }

    static final class Totals {
        double sub, discount, ship, fee, tax, pointsAmount, total;
        int pointsUsed, earn, quantity;
        JsonObject shipping, payment, coupon;
    }

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    final JsonObject data;
    String base = "http://127.0.0.1/";
    final Map<String, JsonObject> products = new LinkedHashMap<>(), categories = new LinkedHashMap<>(), brands = new LinkedHashMap<>(),
            vendors = new LinkedHashMap<>(), types = new LinkedHashMap<>(), countries = new LinkedHashMap<>(), cities = new LinkedHashMap<>(),
            shippings = new LinkedHashMap<>(), payments = new LinkedHashMap<>(), coupons = new LinkedHashMap<>(), topics = new LinkedHashMap<>(),
            currencies = new LinkedHashMap<>();
    final Map<String, Integer> stock = new HashMap<>(), sold = new HashMap<>(), searched = new HashMap<>();
    final Map<String, Set<String>> waiting = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, String> uploads = new HashMap<>();
    int seq = 1, nextOrder = 1001;

    Store(JsonObject data) {
        this.data = data;
        index("products", products);
        index("categories", categories);
        index("brands", brands);
        index("vendors", vendors);
        index("productTypes", types);
        index("countries", countries);
        index("topics", topics);
        index("currencies", currencies);
        index("coupons", coupons);
        for (JsonElement e : data.getAsJsonArray("shippingMethods"))
            shippings.put(s(e.getAsJsonObject(), "SystemName"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("paymentMethods"))
            payments.put(s(e.getAsJsonObject(), "SystemName"), e.getAsJsonObject());
        for (JsonObject c : countries.values())
            for (JsonElement e : c.getAsJsonArray("Cities")) {
                e.getAsJsonObject().addProperty("CountryId", s(c, "Id"));
                cities.put(s(e.getAsJsonObject(), "Id"), e.getAsJsonObject());
            }
        for (JsonObject p : products.values()) {
            stock.put(s(p, "Id"), p.get("Stock").getAsInt());
            sold.put(s(p, "Id"), p.get("Sold").getAsInt());
            for (JsonObject a : list(p, "Attributes"))
                for (JsonObject v : list(a, "Values"))
                    if (v.has("Stock"))
                        stock.put(s(v, "Id"), v.get("Stock").getAsInt());
        }
        for (JsonObject j : list(data, "users"))
            seedUser(j);
    }

    private void index(String key, Map<String, JsonObject> into) {
        for (JsonObject o : list(data, key))
            into.put(s(o, "Id"), o);
    }

    private void seedUser(JsonObject j) {
        User u = new User();
        u.id = s(j, "Id");
        u.email = s(j, "Email");
        u.password = s(j, "Password");
        u.fullName = s(j, "FullName");
        u.phone = s(j, "Phone");
        u.countryId = s(j, "CountryId");
        u.gender = s(j, "Gender");
        users.put(u.id, u);
        if (j.has("Points") && j.get("Points").getAsInt() > 0)
            addPoints(u, j.get("Points").getAsInt(), msg("points_welcome", "en"), LocalDateTime.now().minusDays(30));
        for (JsonObject a : list(j, "Addresses")) {
            Address ad = address(new Address(), a);
            ad.id = s(a, "Id");
            u.addresses.add(ad);
        }
        if (!u.addresses.isEmpty())
            u.selectedAddress = u.addresses.get(0).id;
        for (JsonObject c : list(j, "Cart"))
            u.cart.add(line(product(s(c, "ProductId")), c.get("Quantity").getAsInt(), attributesOf(c)));
        if (j.has("Wishlist"))
            for (JsonElement p : j.getAsJsonArray("Wishlist"))
                u.wishlist.put("w" + seq++, p.getAsString());
        for (JsonObject o : list(j, "Orders")) {
            Order order = new Order();
            order.id = o.get("Id").getAsInt();
            nextOrder = Math.max(nextOrder, order.id + 1);
            order.userId = u.id;
            order.status = s(o, "Status");
            order.paid = o.get("Paid").getAsBoolean();
            order.created = LocalDateTime.parse(s(o, "CreatedOn"), STAMP);
            order.payment = s(o, "Payment");
            order.shipping = s(o, "Shipping");
            order.address = u.addresses.stream().filter(a -> a.id.equals(s(o, "AddressId"))).findFirst().orElse(null);
            for (JsonObject c : list(o, "Items"))
                order.items.add(line(product(s(c, "ProductId")), c.get("Quantity").getAsInt(), attributesOf(c)));
            Totals t = totals(order.items, null, shippings.get(order.shipping), payments.get(order.payment), 0, false, 0);
            fill(order, t);
            orders.put(order.id, order);
        }
    }

    private static Map<String, String> attributesOf(JsonObject c) {
        Map<String, String> m = new LinkedHashMap<>();
        if (c.has("Attributes"))
            for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("Attributes").entrySet())
                m.put(e.getKey(), e.getValue().getAsString());
        return m;
    }

    // ---------------------------------------------------------------- small helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray())
            for (JsonElement e : o.getAsJsonArray(key))
                l.add(e.getAsJsonObject());
        return l;
    }

    /** Text in the given language ("ar" or "en") from a {"en":..,"ar":..} value or a plain string. */
    static String t(JsonObject o, String key, String lang) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull())
            return null;
        if (!e.isJsonObject())
            return e.getAsString();
        JsonObject l = e.getAsJsonObject();
        return l.has(lang) ? l.get(lang).getAsString() : l.get("en").getAsString();
    }

    String msg(String key, String lang, Object... args) {
        return String.format(t(data.getAsJsonObject("messages"), key, lang), args);
    }

    String lang(Req r) {
        String id = r.get("langId");
        if (id != null)
            return id.equals(data.getAsJsonObject("languages").get("ar").getAsString()) ? "ar" : "en";
        User u = users.get(r.get("userId", "customerId", "CustomerId", "UserId", "Id"));
        return u != null && u.lang != null ? u.lang : "en";
    }

    JsonObject currency(Req r) {
        JsonObject c = currencies.get(r.get("currencyId"));
        return c != null ? c : currencies.values().iterator().next();
    }

    static double in(double kwd, JsonObject cur) {
        double scale = Math.pow(10, cur.get("Decimals").getAsInt());
        return Math.round(kwd * cur.get("Rate").getAsDouble() * scale) / scale;
    }

    static String num(double kwd, JsonObject cur) {
        return String.format(Locale.US, "%." + cur.get("Decimals").getAsInt() + "f", in(kwd, cur));
    }

    static String money(double kwd, JsonObject cur) {
        return num(kwd, cur) + " " + s(cur, "Code");
    }

    String url(String path) {
        return path == null ? null : path.startsWith("http") ? path : base + path;
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.max(0, index) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int toInt(String v, int dflt) {
        try {
            return v == null ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    void require(String lang, Req r, String... keys) {
        List<String> missing = Arrays.stream(keys).filter(k -> empty(r.get(k))).collect(Collectors.toList());
        if (!missing.isEmpty())
            throw new ApiError(400, msg("required", lang, String.join(", ", missing)));
    }

    JsonObject product(String id) {
        JsonObject p = products.get(id);
        if (p == null)
            throw new ApiError(404, msg("not_found", "en", id));
        return p;
    }

    User user(Req r, String... keys) {
        String id = r.get(keys.length == 0 ? new String[]{"userId", "customerId", "CustomerId", "UserId"} : keys);
        User u = id == null ? null : users.get(id);
        if (u == null)
            throw new ApiError(404, msg("no_user", lang(r)));
        if (r.get("langId") != null)
            u.lang = lang(r);
        return u;
    }

    // ---------------------------------------------------------------- catalogue

    boolean inCategory(JsonObject p, String categoryId) {
        for (String c = s(p, "Category"); c != null; c = s(categories.get(c), "Parent"))
            if (c.equals(categoryId))
                return true;
        return false;
    }

    List<JsonObject> children(String parent) {
        return categories.values().stream().filter(c -> java.util.Objects.equals(s(c, "Parent"), parent)).collect(Collectors.toList());
    }

    int stockOf(JsonObject p) {
        return stock.get(s(p, "Id"));
    }

    Map<String, Object> siteMenu(JsonObject c, String lang, boolean withChildren) {
        List<JsonObject> kids = children(s(c, "Id"));
        return m("Id", s(c, "Id"), "Name", t(c, "Name", lang), "CategoryName", t(c, "Name", lang), "ImageURL", url(s(c, "Image")),
                "HasSub", !kids.isEmpty(), "SubCategory", withChildren ? kids.stream().map(k -> siteMenu(k, lang, true)).collect(Collectors.toList()) : null);
    }

    Map<String, Object> productItem(JsonObject p, String lang, JsonObject cur) {
        double price = d(p, "Price"), old = d(p, "OldPrice");
        boolean discount = old > price;
        JsonObject vendor = vendors.get(s(p, "Vendor"));
        return m("ProductId", s(p, "Id"), "ProductName", t(p, "Name", lang), "ProductPrice", money(price, cur), "Price", num(price, cur),
                "ProductImage", url(p.getAsJsonArray("Pictures").get(0).getAsString()), "FullDescription", t(p, "Description", lang),
                "Currency", s(cur, "Code"), "ItemSell", String.valueOf(sold.get(s(p, "Id"))), "OldPrice", discount ? in(old, cur) : null,
                "StockQuantity", stockOf(p), "hasDiscount", discount, "discountMsg", discount ? "-" + Math.round(100 * (old - price) / old) + "%" : null,
                "datestr", s(p, "Created"), "VendorName", t(vendor, "Name", lang), "VendorImageUrl", url(s(vendor, "Image")), "Returnable", true,
                "GoToDetails", list(p, "Attributes").stream().anyMatch(a -> a.has("Required")), "AvailableEndDateTimeUtc", s(p, "Ends"));
    }

    List<Map<String, Object>> items(List<JsonObject> ps, Req r) {
        String lang = lang(r);
        JsonObject cur = currency(r);
        return ps.stream().map(p -> productItem(p, lang, cur)).collect(Collectors.toList());
    }

    List<JsonObject> sorted(List<JsonObject> ps, String sortBy, String lang) {
        Comparator<JsonObject> c;
        switch (sortBy == null ? "0" : sortBy) {
            case "5": c = Comparator.comparing(p -> t(p, "Name", lang)); break;
            case "6": c = Comparator.comparing((JsonObject p) -> t(p, "Name", lang)).reversed(); break;
            case "10": c = Comparator.comparingDouble(p -> d(p, "Price")); break;
            case "11": c = Comparator.comparingDouble((JsonObject p) -> d(p, "Price")).reversed(); break;
            case "15": c = Comparator.comparing((JsonObject p) -> s(p, "Created")).reversed(); break;
            case "20": c = Comparator.comparingInt((JsonObject p) -> sold.get(s(p, "Id"))).reversed(); break;
            default: return ps;
        }
        List<JsonObject> l = new ArrayList<>(ps);
        l.sort(c);
        return l;
    }

    List<JsonObject> bestSellers() {
        return sorted(new ArrayList<>(products.values()), "20", "en");
    }

    boolean matches(JsonObject p, String word) {
        JsonObject brand = brands.get(s(p, "Brand")), cat = categories.get(s(p, "Category"));
        for (String lang : new String[]{"en", "ar"})
            for (String text : new String[]{t(p, "Name", lang), t(p, "Description", lang), t(brand, "Name", lang), t(cat, "Name", lang)})
                if (text != null && text.toLowerCase(Locale.ROOT).contains(word))
                    return true;
        return false;
    }

    Set<String> ids(JsonObject body, String key) {
        Set<String> set = new LinkedHashSet<>();
        if (body != null && body.has(key) && body.get(key).isJsonArray())
            for (JsonElement e : body.getAsJsonArray(key))
                set.add(e.isJsonObject() ? s(e.getAsJsonObject(), "Id") : e.getAsString());
        return set;
    }

    List<JsonObject> filtered(Set<String> cats, Set<String> typeIds) {
        return products.values().stream().filter(p -> (cats.isEmpty() || cats.stream().anyMatch(c -> inCategory(p, c)))
                && (typeIds.isEmpty() || typeIds.contains(s(p, "Type")))).collect(Collectors.toList());
    }

    Map<String, Object> searchAnswer(List<JsonObject> all, List<JsonObject> shown, String keyword, Req r) {
        String lang = lang(r);
        Set<String> cats = new LinkedHashSet<>();
        for (JsonObject p : all)
            cats.add(s(p, "Category"));
        return m("Success", true, "Message", m("AllowProductSorting", true, "ItemCount", all.size(), "SearchKeyword", keyword,
                "Products", items(shown, r), "Categories", cats.stream().map(c -> siteMenu(categories.get(c), lang, true)).collect(Collectors.toList())));
    }

    JsonObject value(JsonObject attribute, String valueId) {
        for (JsonObject v : list(attribute, "Values"))
            if (s(v, "Id").equals(valueId))
                return v;
        throw new ApiError(400, msg("not_found", "en", valueId));
    }

    /** Unit price of the product with the chosen attributes; checks them, and required ones when {@code complete}. */
    double priceOf(JsonObject p, Map<String, String> chosen, boolean complete, String lang) {
        double price = d(p, "Price");
        for (JsonObject a : list(p, "Attributes")) {
            String v = chosen.get(s(a, "Id"));
            if (empty(v)) {
                if (complete && a.has("Required") && a.get("Required").getAsBoolean())
                    throw new ApiError(400, msg("choose", lang, t(a, "Name", lang)));
                continue;
            }
            if (a.has("Values")) {
                for (String id : v.split(","))
                    price += d(value(a, id.trim()), "Price");
            } else
                price += d(a, "Price");
        }
        return price;
    }

    int stockOf(JsonObject p, Map<String, String> chosen) {
        int n = stockOf(p);
        for (String v : chosen.values())
            for (String id : v.split(","))
                if (stock.containsKey(id.trim()) && !products.containsKey(id.trim()))
                    n = Math.min(n, stock.get(id.trim()));
        return n;
    }

    String attributeInfo(JsonObject p, Map<String, String> chosen, String lang) {
        List<String> parts = new ArrayList<>();
        for (JsonObject a : list(p, "Attributes")) {
            String v = chosen.get(s(a, "Id"));
            if (empty(v))
                continue;
            String shown = v;
            if (a.has("Values"))
                shown = Arrays.stream(v.split(",")).map(id -> t(value(a, id.trim()), "Name", lang)).collect(Collectors.joining(", "));
            else if (uploads.containsKey(v))
                shown = uploads.get(v);
            parts.add(t(a, "Name", lang) + ": " + shown);
        }
        return String.join("<br/>", parts);
    }

    Line line(JsonObject p, int quantity, Map<String, String> chosen) {
        Line l = new Line();
        l.id = "ci" + seq++;
        l.productId = s(p, "Id");
        l.quantity = quantity;
        l.attributes = chosen;
        l.unitPrice = priceOf(p, chosen, false, "en");
        return l;
    }

    Map<String, Object> adjust(JsonObject p, int quantity, String event, String lang) {
        JsonObject cat = categories.get(s(p, "Category"));
        JsonObject top = cat.has("Parent") ? categories.get(s(cat, "Parent")) : cat;
        return m("Brand", t(brands.get(s(p, "Brand")), "Name", lang), "Manufacturer", t(brands.get(s(p, "Brand")), "Name", lang),
                "CategoryId", s(top, "Id"), "Category", t(top, "Name", lang), "SubCategoryId", s(cat, "Id"), "SubCategory", t(cat, "Name", lang),
                "PrimaryStoreCurrencyCode", "KWD", "ProductID", s(p, "Id"), "ProductName", t(p, "Name", lang),
                "StockAvailability", stockOf(p) > 0 ? "in stock" : "out of stock", "EventToken", event,
                "Image", url(p.getAsJsonArray("Pictures").get(0).getAsString()), "PrimaryStorePriceValue", d(p, "Price"),
                "PrimaryStoreDiscountValue", Math.max(0, d(p, "OldPrice") - d(p, "Price")), "Quantity", quantity,
                "SellingPrice", String.format(Locale.US, "%.3f", d(p, "Price")));
    }

    Map<String, Object> details(JsonObject p, Req r) {
        String lang = lang(r);
        JsonObject cur = currency(r);
        double price = d(p, "Price"), old = d(p, "OldPrice");
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("Pictures"))
            pictures.add(m("ImageUrl", url(e.getAsString()), "FullSizeImageUrl", url(e.getAsString())));
        List<Map<String, Object>> attributes = new ArrayList<>();
        for (JsonObject a : list(p, "Attributes")) {
            List<Map<String, Object>> values = new ArrayList<>();
            for (JsonObject v : list(a, "Values"))
                values.add(m("Id", s(v, "Id"), "Name", t(v, "Name", lang), "ColorSquaresRgb", s(v, "Rgb"),
                        "ImageSquaresPictureModel", v.has("Image") ? m("ImageUrl", url(s(v, "Image"))) : null,
                        "PriceAdjustment", d(v, "Price") > 0 ? "+" + money(d(v, "Price"), cur) : null));
            String note = t(a, "Note", lang);
            if (!a.has("Values") && d(a, "Price") > 0)
                note = (note == null ? "" : note + " ") + "(+" + money(d(a, "Price"), cur) + ")";
            attributes.add(m("Id", s(a, "Id"), "Name", t(a, "Name", lang), "AttributeControlType", s(a, "Control"),
                    "IsRequired", a.has("Required") && a.get("Required").getAsBoolean(), "AttributeNote", note, "Values", values));
        }
        List<JsonObject> related = products.values().stream().filter(o -> o != p && (s(o, "Category").equals(s(p, "Category"))
                || s(o, "Brand").equals(s(p, "Brand")))).limit(4).collect(Collectors.toList());
        JsonObject vendor = vendors.get(s(p, "Vendor"));
        boolean view360 = p.getAsJsonArray("Pictures").size() > 1;
        return m("Id", s(p, "Id"), "Name", t(p, "Name", lang), "ShortDescription", t(p, "Description", lang), "FullDescription", t(p, "Description", lang),
                "ProductURL", base + "product/" + s(p, "Id"), "Sold", sold.get(s(p, "Id")), "StockQuantity", stockOf(p),
                "PictureModels", pictures, "DefaultPictureModel", pictures.get(0),
                "ProductPrice", m("Price", money(price, cur), "PriceValue", in(price, cur), "CurrencyCode", s(cur, "Code"),
                        "OldPrice", old > price ? money(old, cur) : null, "AdditionalPrice", 0.0),
                "ProductAttributes", attributes, "RelatedProducts", items(related, r), "Fonts", new ArrayList<>(), "NeedOtherCall", false,
                "ProductType", 0, "DiscountPercentage", old > price ? Math.round(100 * (old - price) / old) + "%" : null,
                "discountMsg", old > price ? "-" + Math.round(100 * (old - price) / old) + "%" : null,
                "ShowVendor", true, "VendorModel", m("Id", s(vendor, "Id"), "Name", t(vendor, "Name", lang), "ImageUrl", url(s(vendor, "Image"))),
                "Sku", "LT-" + s(p, "Id").toUpperCase(Locale.ROOT), "IsPictures360Available", view360,
                "Pictures360Link", view360 ? base + "view360?productId=" + s(p, "Id") : null, "ShowSizeGuide", false, "VideoUrl", s(p, "Video"),
                "AdjustDataModel", adjust(p, 1, "prodvw", lang));
    }

    // ---------------------------------------------------------------- users

    Map<String, Object> userJson(User u) {
        return m("Id", u.id, "Email", u.email, "Mobile", u.phone, "FullName", u.fullName, "IsGuest", u.guest);
    }

    User newUser(boolean guest) {
        User u = new User();
        u.id = (guest ? "g" : "u") + seq++;
        u.guest = guest;
        users.put(u.id, u);
        return u;
    }

    User byEmail(String email) {
        for (User u : users.values())
            if (u.email != null && u.email.equalsIgnoreCase(email.trim()))
                return u;
        return null;
    }

    /** Moves a guest's bag and wishlist to the user who logs in, and ends the guest. */
    void adopt(User u, String guestId) {
        User g = guestId == null ? null : users.get(guestId);
        if (g == null || !g.guest || g == u)
            return;
        for (Line l : g.cart)
            try {
                addLine(u, l.productId, l.quantity, l.attributes, "en");
            } catch (ApiError e) {
                // a line that no longer fits the stock stays behind with the guest
            }
        for (String p : g.wishlist.values())
            if (!u.wishlist.containsValue(p))
                u.wishlist.put("w" + seq++, p);
        users.remove(g.id);
    }

    void addPoints(User u, int points, String message, LocalDateTime on) {
        History h = new History();
        h.points = points;
        h.message = message;
        h.on = on;
        u.points += points;
        u.history.add(0, h);
    }

    void notify(User u, String title, String message, String type, String id) {
        Note n = new Note();
        n.title = title;
        n.message = message;
        n.type = type;
        n.id = id;
        n.on = LocalDateTime.now();
        u.notes.add(0, n);
    }

    Address address(Address a, JsonObject b) {
        String[][] keys = {{"FullName", "Name"}, {"Email"}, {"PhoneNumber", "Phone", "Mobile"}, {"CountryId"}, {"CityId"}, {"City", "CityName"},
                {"Block"}, {"Street"}, {"HouseNo", "House"}, {"Address1", "Address"}};
        String[] v = new String[keys.length];
        for (int i = 0; i < keys.length; i++)
            for (String k : keys[i])
                if (v[i] == null && !empty(s(b, k)))
                    v[i] = s(b, k);
        a.fullName = v[0] != null ? v[0] : a.fullName;
        a.email = v[1] != null ? v[1] : a.email;
        a.phone = v[2] != null ? v[2] : a.phone;
        a.countryId = v[3] != null ? v[3] : a.countryId;
        if (v[4] != null || v[5] != null) {
            String key = v[4] != null ? v[4] : v[5];
            JsonObject city = cities.containsKey(key) ? cities.get(key) : cities.values().stream()
                    .filter(c -> key.equalsIgnoreCase(t(c, "Name", "en")) || key.equals(t(c, "Name", "ar"))).findFirst().orElse(null);
            a.cityId = city != null ? s(city, "Id") : null;
            a.city = city != null ? null : v[5];
            if (city != null)
                a.countryId = s(city, "CountryId");
        }
        a.block = v[6] != null ? v[6] : a.block;
        a.street = v[7] != null ? v[7] : a.street;
        a.houseNo = v[8] != null ? v[8] : a.houseNo;
        a.address1 = v[9] != null ? v[9] : a.address1;
        return a;
    }

    Map<String, Object> addressJson(Address a, String lang, boolean selected) {
        if (a == null)
            return null;
        JsonObject country = countries.get(a.countryId);
        String city = a.cityId != null ? t(cities.get(a.cityId), "Name", lang) : a.city;
        return m("Id", a.id, "FullName", a.fullName, "Email", a.email, "PhoneNumber", a.phone, "CountryId", a.countryId,
                "CountryName", t(country, "Name", lang), "CityId", a.cityId, "City", city, "Block", a.block, "Street", a.street,
                "HouseNo", a.houseNo, "Address1", a.address1, "IsSelected", selected);
    }

    Address findAddress(User u, String id) {
        for (Address a : u.addresses)
            if (a.id.equals(id))
                return a;
        throw new ApiError(404, msg("not_found", u.lang == null ? "en" : u.lang, id));
    }

    // ---------------------------------------------------------------- cart and totals

    void addLine(User u, String productId, int quantity, Map<String, String> chosen, String lang) {
        JsonObject p = product(productId);
        double unit = priceOf(p, chosen, true, lang);
        Line same = u.cart.stream().filter(l -> l.productId.equals(productId) && l.attributes.equals(chosen)).findFirst().orElse(null);
        int wanted = quantity + (same == null ? 0 : same.quantity);
        int left = stockOf(p, chosen);
        if (quantity < 1 || wanted > left)
            throw new ApiError(400, msg("out_of_stock", lang, t(p, "Name", lang), left));
        if (same != null)
            same.quantity = wanted;
        else {
            Line l = line(p, quantity, chosen);
            l.unitPrice = unit;
            u.cart.add(l);
        }
    }

    Line findLine(User u, String id) {
        for (Line l : u.cart)
            if (l.id.equals(id))
                return l;
        throw new ApiError(404, msg("not_found", "en", id));
    }

    Map<String, Object> cartItem(Line l, String lang, JsonObject cur) {
        JsonObject p = product(l.productId);
        return m("Id", l.id, "ProductId", l.productId, "ProductName", t(p, "Name", lang), "ProductImage", url(p.getAsJsonArray("Pictures").get(0).getAsString()),
                "Price", num(l.unitPrice, cur), "Currency", s(cur, "Code"), "Quantity", l.quantity, "StockQuantity", stockOf(p, l.attributes),
                "ItemTotal", in(l.unitPrice * l.quantity, cur), "AttributeInfo", attributeInfo(p, l.attributes, lang),
                "IsOffer", d(p, "OldPrice") > d(p, "Price"), "IsVendorBusy", false, "Description", t(p, "Description", lang));
    }

    JsonObject validCoupon(String id, double sub) {
        JsonObject c = id == null ? null : coupons.get(id);
        return c != null && sub >= d(c, "MinSubtotal") ? c : null;
    }

    Totals totals(List<Line> lines, String couponId, JsonObject shipping, JsonObject payment, int balance, boolean usePoints, int points) {
        Totals t = new Totals();
        for (Line l : lines) {
            t.sub += l.unitPrice * l.quantity;
            t.quantity += l.quantity;
        }
        t.coupon = validCoupon(couponId, t.sub);
        if (t.coupon != null)
            t.discount = Math.min(t.sub, t.coupon.has("Percent") ? t.sub * d(t.coupon, "Percent") / 100 : d(t.coupon, "Amount"));
        t.shipping = shipping;
        if (shipping != null && !(shipping.has("FreeOver") && t.sub - t.discount >= d(shipping, "FreeOver")))
            t.ship = d(shipping, "Fee");
        t.payment = payment;
        t.fee = d(payment, "Fee");
        t.tax = (t.sub - t.discount) * d(data, "vatPercent") / 100;
        double before = t.sub - t.discount + t.ship + t.fee + t.tax;
        double pv = d(data, "pointValue");
        if (usePoints) {
            t.pointsUsed = Math.min(Math.min(points > 0 ? points : balance, balance), (int) Math.floor(before / pv));
            t.pointsAmount = t.pointsUsed * pv;
        }
        t.total = before - t.pointsAmount;
        t.earn = (int) Math.floor((t.sub - t.discount) * d(data, "pointsPerUnit"));
        return t;
    }

    Totals cartTotals(User u) {
        return totals(u.cart, u.couponId, null, null, u.points, false, 0);
    }

    Map<String, Object> orderTotal(Totals t, JsonObject cur) {
        return m("SubTotal", money(t.sub, cur), "SubTotalWithDiscount", money(t.sub - t.discount, cur), "SubTotalDiscountValue", in(t.discount, cur),
                "SubTotalValue", num(t.sub - t.discount, cur), "OrderTotal", money(t.sub - t.discount, cur),
                "OrderTotalDiscount", t.discount > 0 ? "-" + money(t.discount, cur) : null, "OrderTotalDiscountValue", in(t.discount, cur));
    }

    Map<String, Object> cart(User u, Req r) {
        String lang = lang(r);
        JsonObject cur = currency(r);
        Totals t = cartTotals(u);
        List<String> warnings = new ArrayList<>();
        Set<String> names = new LinkedHashSet<>(), ids = new LinkedHashSet<>(), cats = new LinkedHashSet<>();
        for (Line l : u.cart) {
            JsonObject p = product(l.productId);
            if (l.quantity > stockOf(p, l.attributes))
                warnings.add(l.id);
            names.add(t(p, "Name", lang));
            ids.add(l.productId);
            cats.add(t(categories.get(s(p, "Category")), "Name", lang));
        }
        List<Map<String, Object>> methods = new ArrayList<>();
        for (JsonObject sm : shippings.values()) {
            Totals with = totals(u.cart, u.couponId, sm, null, 0, false, 0);
            methods.add(m("Name", t(sm, "Name", lang), "SystemName", s(sm, "SystemName"), "Fee", money(with.ship, cur), "Description", t(sm, "Name", lang)));
        }
        Address selected = u.addresses.stream().filter(a -> a.id.equals(u.selectedAddress)).findFirst().orElse(null);
        return m("Success", true, "Message", u.cart.isEmpty() ? msg("empty_cart", lang) : null,
                "CartItems", u.cart.stream().map(l -> cartItem(l, lang, cur)).collect(Collectors.toList()), "ShippingMethods", methods,
                "DeliveryAddress", addressJson(selected, lang, true), "UserPoints", (double) u.points, "OnePointValue", d(data, "pointValue"),
                "OnePointValueByCurrency", d(data, "pointValue") * d(cur, "Rate"), "OrderTotal", orderTotal(t, cur),
                "PrimaryStoreTotalAmountValue", t.sub - t.discount, "WarrningCartItems", warnings, "CategoryNames", String.join(",", cats),
                "ProductNames", String.join(",", names), "ProductIds", String.join(",", ids),
                "DiscountBox", m("Display", true, "AppliedDiscountsWithCodes", t.coupon == null ? new ArrayList<>()
                        : Arrays.asList(m("Id", s(t.coupon, "Id"), "CouponCode", s(t.coupon, "Code")))),
                "GaOrderTotalBasePriceValue", String.format(Locale.US, "%.3f", t.sub - t.discount), "TotalQuantity", t.quantity);
    }

    Map<String, Object> cartChange(User u, Req r, JsonObject p, String event) {
        Totals t = cartTotals(u);
        return m("Success", true, "CartQuantityTotal", t.quantity, "OrderTotal", orderTotal(t, currency(r)),
                "AdjustDataModel", p == null ? null : adjust(p, 1, event, lang(r)));
    }

    JsonObject shippingOf(Req r) {
        String sys = r.get("shipSystemName"), name = r.get("shipMethodId");
        for (JsonObject sm : shippings.values())
            if (s(sm, "SystemName").equals(sys) || s(sm, "SystemName").equals(name) || (name != null
                    && (name.equals(t(sm, "Name", "en")) || name.equals(t(sm, "Name", "ar")))))
                return sm;
        return null;
    }

    Totals checkoutTotals(User u, Req r) {
        return totals(u.cart, u.couponId, shippingOf(r), payments.get(r.get("paymentType")), u.points,
                "true".equalsIgnoreCase(r.get("useRewardPoints")), toInt(r.get("points"), 0));
    }

    Map<String, Object> checkoutAdjust(Order o, String lang) {
        Set<String> names = new LinkedHashSet<>(), ids = new LinkedHashSet<>(), cats = new LinkedHashSet<>();
        int q = 0;
        for (Line l : o.items) {
            JsonObject p = product(l.productId);
            names.add(t(p, "Name", lang));
            ids.add(l.productId);
            cats.add(t(categories.get(s(p, "Category")), "Name", lang));
            q += l.quantity;
        }
        JsonObject kwd = currencies.values().iterator().next();
        boolean first = orders.values().stream().noneMatch(x -> x.userId.equals(o.userId) && x.id < o.id);
        return m("CategoryNames", String.join(",", cats), "ProductNames", String.join(",", names), "ProductIds", String.join(",", ids),
                "TotalPrice", num(o.total, kwd), "TotalQuantity", q, "PrimaryStoreTotalAmountValue", o.total, "isFirstOrder", first,
                "Items", o.items.stream().map(l -> cartItem(l, lang, kwd)).collect(Collectors.toList()));
    }

    void fill(Order o, Totals t) {
        o.subtotal = t.sub;
        o.discount = t.discount;
        o.shippingFee = t.ship;
        o.fee = t.fee;
        o.tax = t.tax;
        o.pointsUsed = t.pointsUsed;
        o.pointsAmount = t.pointsAmount;
        o.total = t.total;
        o.pointsEarned = t.earn;
    }

    Order placeOrder(User u, Req r, List<String> errors) {
        String lang = lang(r);
        if (u.cart.isEmpty())
            errors.add(msg("empty_cart", lang));
        for (Line l : u.cart) {
            JsonObject p = product(l.productId);
            if (l.quantity > stockOf(p, l.attributes))
                errors.add(msg("out_of_stock", lang, t(p, "Name", lang), stockOf(p, l.attributes)));
        }
        String addressId = empty(r.get("shippingAddressId")) ? u.selectedAddress : r.get("shippingAddressId");
        Address address = u.addresses.stream().filter(a -> a.id.equals(addressId)).findFirst().orElse(null);
        if (address == null)
            errors.add(msg("choose", lang, lang.equals("ar") ? "عنوان التوصيل" : "delivery address"));
        JsonObject shipping = shippingOf(r), payment = payments.get(r.get("paymentType"));
        if (shipping == null)
            errors.add(msg("choose", lang, lang.equals("ar") ? "طريقة الشحن" : "shipping method"));
        if (payment == null)
            errors.add(msg("choose", lang, lang.equals("ar") ? "طريقة الدفع" : "payment method"));
        if (!errors.isEmpty())
            return null;
        Order o = new Order();
        o.id = nextOrder++;
        o.userId = u.id;
        o.status = "Pending";
        o.created = LocalDateTime.now();
        o.address = address;
        o.shipping = s(shipping, "SystemName");
        o.payment = s(payment, "SystemName");
        o.online = payment.has("Online") && payment.get("Online").getAsBoolean();
        Totals t = checkoutTotals(u, r);
        o.coupon = t.coupon == null ? null : s(t.coupon, "Code");
        fill(o, t);
        o.items.addAll(u.cart);
        for (Line l : o.items)
            takeStock(l, -l.quantity);
        u.cart.clear();
        u.couponId = null;
        if (o.pointsUsed > 0)
            addPoints(u, -o.pointsUsed, msg("points_redeemed", lang, o.id), o.created);
        orders.put(o.id, o);
        notify(u, msg("order_placed", lang, o.id), money(o.total, currencies.values().iterator().next()), "13", String.valueOf(o.id));
        if (!o.online)
            addPoints(u, o.pointsEarned, msg("points_earned", lang, o.id), o.created);
        return o;
    }

    void takeStock(Line l, int change) {
        JsonObject p = product(l.productId);
        boolean wasOut = stockOf(p) == 0;
        stock.merge(l.productId, change, Integer::sum);
        sold.merge(l.productId, -change, Integer::sum);
        for (String v : l.attributes.values())
            for (String id : v.split(","))
                if (stock.containsKey(id.trim()) && !products.containsKey(id.trim()))
                    stock.merge(id.trim(), change, Integer::sum);
        if (wasOut && stockOf(p) > 0)
            for (String uid : waiting.getOrDefault(l.productId, new LinkedHashSet<>()))
                if (users.containsKey(uid))
                    notify(users.get(uid), t(p, "Name", "en"), msg("in_stock", "en", t(p, "Name", "en")), "1", l.productId);
    }

    /** Cancels an unpaid order: stock and points come back, and the items return to the bag when asked. */
    void cancel(Order o, boolean backToCart) {
        User u = users.get(o.userId);
        o.status = "Cancelled";
        for (Line l : o.items)
            takeStock(l, l.quantity);
        if (u == null)
            return;
        String lang = u.lang == null ? "en" : u.lang;
        if (o.pointsUsed > 0)
            addPoints(u, o.pointsUsed, msg("points_returned", lang, o.id), LocalDateTime.now());
        if (!o.online && o.pointsEarned > 0)
            addPoints(u, -o.pointsEarned, msg("cancelled", lang, o.id), LocalDateTime.now());
        if (backToCart) {
            u.cart.addAll(o.items);
            u.couponId = o.coupon == null ? null : coupons.values().stream().filter(c -> s(c, "Code").equals(o.coupon)).map(c -> s(c, "Id")).findFirst().orElse(null);
        }
        notify(u, msg("cancelled", lang, o.id), msg("cancelled", lang, o.id), "13", String.valueOf(o.id));
    }

    /** Called by the payment page stand-in when the buyer pays or gives up. */
    synchronized Order pay(int orderId, boolean ok) {
        Order o = orders.get(orderId);
        if (o == null || !o.online || o.paid || o.status.equals("Cancelled"))
            return o;
        o.paymentId = "PAY" + orderId + "-" + seq++;
        o.failed = !ok;
        if (ok) {
            o.paid = true;
            o.status = "Processing";
            User u = users.get(o.userId);
            if (u != null) {
                String lang = u.lang == null ? "en" : u.lang;
                addPoints(u, o.pointsEarned, msg("points_earned", lang, o.id), LocalDateTime.now());
                notify(u, msg("order_paid", lang, o.id), money(o.total, currencies.values().iterator().next()), "13", String.valueOf(o.id));
            }
        }
        return o;
    }

    Order order(String id) {
        Order o = orders.get(toInt(id, -1));
        if (o == null)
            throw new ApiError(404, msg("not_found", "en", id));
        return o;
    }

    String status(Order o, String lang) {
        return t(data.getAsJsonObject("orderStatuses"), o.status, lang);
    }

    Map<String, Object> orderDetails(Order o, Req r) {
        String lang = lang(r);
        JsonObject cur = currency(r);
        int statusId = Arrays.asList("Pending", "Processing", "Complete", "Cancelled").indexOf(o.status) * 10 + 10;
        boolean open = o.status.equals("Pending") && !o.paid;
        return m("Id", String.valueOf(o.id), "OrderNumber", o.id, "CreatedOn", o.created.format(STAMP), "OrderStatusId", statusId,
                "OrderStatus", status(o, lang), "DeliveryAddress", addressJson(o.address, lang, false),
                "ShippingMethod", t(shippings.get(o.shipping), "Name", lang), "PaymentMethod", t(payments.get(o.payment), "Name", lang),
                "OrderSubtotal", in(o.subtotal, cur), "OrderSubtotalStr", money(o.subtotal, cur), "OrderShipping", in(o.shippingFee, cur),
                "OrderShippingStr", money(o.shippingFee, cur), "OrderDiscount", in(o.discount, cur), "TotalDiscount", money(o.discount, cur),
                "Tax", money(o.tax, cur), "DisplayTax", true, "PaymentMethodAdditionalFee", money(o.fee, cur), "OrderTotal", in(o.total, cur),
                "OrderTotalStr", money(o.total, cur), "GiftBagsTotal", 0.0, "GiftBagsTotalStr", money(0, cur), "PaymentId", o.paymentId,
                "IsPaid", o.paid, "UserCanCancelUnpaidOrder", open, "CanRePostProcessPayment", open && o.online,
                "IsReturnRequestAllowed", o.status.equals("Complete"), "RedeemedRewardPoints", o.pointsUsed,
                "RedeemedRewardPointsAmount", money(o.pointsAmount, cur),
                "orderItms", o.items.stream().map(l -> cartItem(l, lang, cur)).collect(Collectors.toList()));
    }

    Map<String, Object> wallet(User u, Req r, int index, int size) {
        JsonObject cur = currency(r);
        LocalDate from = date(r.get("createdFromUtc")), to = date(r.get("createdToUtc"));
        List<History> l = u.history.stream().filter(h -> (from == null || !h.on.toLocalDate().isBefore(from))
                && (to == null || !h.on.toLocalDate().isAfter(to))).collect(Collectors.toList());
        return m("RewardPointsBalance", String.valueOf(u.points), "RewardPointsAmount", money(u.points * d(data, "pointValue"), cur),
                "RewardPoints", page(l, index, size).stream().map(h -> m("Points", (h.points > 0 ? "+" : "") + h.points, "Message", h.message,
                        "CreatedOn", h.on.format(STAMP), "ActionDate", h.on.toLocalDate().toString(),
                        "ActionTime", h.on.toLocalTime().withNano(0).withSecond(0).toString())).collect(Collectors.toList()));
    }

    static LocalDate date(String v) {
        try {
            return empty(v) ? null : LocalDate.parse(v.trim(), DateTimeFormatter.ofPattern("y-M-d"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Reads a shop link (as ProductURL gives, or any URL whose path names a page) as a redirect. */
    Map<String, Object> linkData(String link) {
        String[] types = {"product", "1", "category", "2", "vendor", "3", "brand", "4", "topic", "5", "home", "6", "cart", "12", "order", "13"};
        String path = link == null ? "" : link.replaceFirst("^[a-z]+://[^/]*", "").replaceFirst("[?#].*$", "");
        String[] seg = Arrays.stream(path.split("/")).filter(x -> !x.isEmpty()).toArray(String[]::new);
        for (int i = 0; i < seg.length; i++)
            for (int k = 0; k < types.length; k += 2)
                if (seg[i].equalsIgnoreCase(types[k]) || seg[i].equalsIgnoreCase(types[k] + "s")) {
                    String id = i + 1 < seg.length ? seg[i + 1] : null;
                    Map<String, JsonObject> known = k == 0 ? products : k == 2 ? categories : k == 4 ? vendors
                            : k == 6 ? brands : k == 8 ? topics : null;
                    boolean ok = k == 10 || k == 12 || (k == 14 ? id != null && orders.containsKey(toInt(id, -1)) : id != null && known.containsKey(id));
                    return m("Success", ok, "Data", ok ? m("RedirectType", types[k + 1], "RedirectId", id) : null);
                }
        return m("Success", seg.length == 0, "Data", seg.length == 0 ? m("RedirectType", "6", "RedirectId", null) : null);
    }
}
