/*
 * Stand-in for the shop's backend (stubs/server): a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers the app's REST paths (Api, Store) from shop-data.json,
 * serves plain placeholder images, and a payment page stand-in that leads to the PaymentResult
 * URL the app's payment web view watches for. Start it with ShopServer.start(port) or main().
 */
package shopstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ShopServer {
    public static final int DEFAULT_PORT = 8089;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Store store;
    private final Api api;

    private ShopServer(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            if (in == null)
                throw new IOException("shop-data.json is not on the classpath");
            store = new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        api = new Api(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a fresh stand-in, with the seed data, on 127.0.0.1 (port 0 picks a free port). */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit client uses, ending with a slash. */
    public String baseUrl() {
        return store.base;
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Shop backend stand-in at " + server.baseUrl() + " (Ctrl+C stops it)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Req r = new Req(ex.getRequestMethod().toUpperCase(), path);
            parseQuery(ex.getRequestURI().getRawQuery(), r);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/"))
                parseMultipart(body, type, r);
            else if (type != null && type.contains("x-www-form-urlencoded"))
                parseQuery(new String(body, StandardCharsets.UTF_8), r);
            else if (body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject())
                    r.body = e.getAsJsonObject();
            }
            if (path.matches("img/[0-9A-Fa-f]{6}\\.png"))
                send(ex, 200, "image/png", png(path.substring(4, 10)));
            else if (path.startsWith("Pay/") || path.equals("view360"))
                page(ex, r);
            else
                send(ex, 200, "application/json; charset=utf-8", json(answer(r)));
        } catch (Store.ApiError e) {
            send(ex, e.status, "application/json; charset=utf-8", json(Store.m("message", e.getMessage())));
        } catch (RuntimeException e) {
            send(ex, 400, "application/json; charset=utf-8", json(Store.m("message", "Bad request: " + e)));
        } finally {
            ex.close();
        }
    }

    private Object answer(Req r) {
        synchronized (store) {
            return api.answer(r);
        }
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Req r) {
        if (raw == null || raw.isEmpty())
            return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            r.query.putIfAbsent(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Splits a multipart/form-data body: text parts go to r.parts, file parts (with a filename) to r.files. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find())
            return;
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String d = new String(delimiter, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(d))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0)
                continue;
            String head = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n"))
                content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find())
                continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find())
                r.files.put(decode(file.group(1)), bytes);
            else
                r.parts.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** A 120x120 PNG of one colour, given as RRGGBB. */
    private static byte[] png(String hex) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Integer.parseInt(hex, 16)).getRGB();
        for (int y = 0; y < 120; y++)
            for (int x = 0; x < 120; x++)
                img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * The payment page stand-in and the 360-degree view page. Pay/Page?ord=N offers paying or
     * failing; Pay/Done records the outcome and redirects to Pay/PaymentResult?ord=N&Id=..., the
     * URL the app's payment web view catches.
     */
    private void page(HttpExchange ex, Req r) throws IOException {
        String html;
        synchronized (store) {
            switch (r.path) {
                case "Pay/Page": {
                    Store.Order o = store.order(r.get("ord"));
                    html = "<h3>Order #" + o.id + "</h3><p>" + Store.money(o.total, store.currencies.values().iterator().next()) + "</p>"
                            + (o.paid ? "<p>Already paid.</p>" : "<p><a id='pay' href='Done?ord=" + o.id + "&ok=1'>Pay</a></p>"
                            + "<p><a id='fail' href='Done?ord=" + o.id + "&ok=0'>Cancel payment</a></p>");
                    break;
                }
                case "Pay/Done": {
                    Store.Order o = store.pay(store.order(r.get("ord")).id, "1".equals(r.get("ok")));
                    ex.getResponseHeaders().set("Location", store.base + "Pay/PaymentResult?ord=" + o.id + "&Id=" + o.paymentId);
                    send(ex, 302, "text/html", new byte[0]);
                    return;
                }
                case "Pay/PaymentResult": {
                    Store.Order o = store.order(r.get("ord"));
                    html = "<h3>Order #" + o.id + "</h3><p>" + (o.paid ? "Paid" : "Not paid") + "</p>";
                    break;
                }
                case "view360": {
                    JsonObject p = store.product(r.get("productId"));
                    StringBuilder b = new StringBuilder("<h3>" + Store.t(p, "Name", "en") + "</h3>");
                    for (JsonElement e : p.getAsJsonArray("Pictures"))
                        b.append("<img width='120' src='").append(store.url(e.getAsString())).append("'/>");
                    html = b.toString();
                    break;
                }
                default:
                    throw new Store.ApiError(404, "No such page: " + r.path);
            }
        }
        send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
