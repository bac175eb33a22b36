/* Backend stand-in: a loopback HTTP server that answers the app's MyUrl endpoints and OSS uploads from an in-memory store. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Answers /api/v1/aNNN/... in the envelope HTTPUtils reads ({"result":1,"msg":..,"query":..});
 * a failure carries result 0 (2 for an unbound third-party login) and the message the screen
 * shows. PUT /oss/key stores bytes and GET /oss/key serves them back; GET /WebView/rule_details?id=N
 * serves the web page N of the store.
 */
public final class ApiServer {
    private static HttpServer server;
    private static String host;
    private static final Map<String, byte[]> oss = new HashMap<>();

    private ApiServer() {
    }

    /** Starts the server once per JVM and returns its base URL, ending in "/". */
    public static synchronized String start() {
        if (server == null) {
            try {
                Store.load();
                for (Map.Entry<String, JsonElement> f : Store.db.getAsJsonObject("files").entrySet())
                    oss.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                InetAddress lo = InetAddress.getLoopbackAddress();
                server = HttpServer.create(new InetSocketAddress(lo, 0), 0);
                server.createContext("/", ApiServer::handle);
                host = "http://" + lo.getHostAddress() + ":" + server.getAddress().getPort() + "/";
                // Threads inherit the daemon flag, so starting from a daemon thread lets the JVM exit.
                Thread t = new Thread(server::start);
                t.setDaemon(true);
                t.start();
                t.join();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return host;
    }

    /** The OSS endpoint, without a trailing slash. */
    public static String ossUrl() {
        return start() + "oss";
    }

    /** The last SMS code sent to this phone, or null. */
    public static synchronized String lastSmsCode(String phone) {
        return Account.sms.get(phone);
    }

    /** A collection of the store as JSON, e.g. to check what the app sent. */
    public static synchronized String records(String coll) {
        return String.valueOf(Store.db.get(coll));
    }

    /** Whether a request is being answered (tests wait for the app's requests to be answered). */
    public static boolean busy() {
        return busy.get() > 0;
    }

    private static final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    private static void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            respond(ex);
        } finally {
            busy.decrementAndGet();
        }
    }

    private static void respond(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        synchronized (ApiServer.class) {
            try {
                if (path.startsWith("/oss/")) {
                    String key = path.substring(5);
                    if ("PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod())) {
                        oss.put(key, body);
                        out = new byte[0];
                    } else {
                        out = oss.get(key);
                        String guess = URLConnection.guessContentTypeFromName(key);
                        type = key.endsWith(".html") ? "text/html;charset=utf-8" : guess != null ? guess : "application/octet-stream";
                        if (out == null && key.startsWith("seed/")) {
                            out = picture(key);
                            type = "image/png";
                        }
                        if (out == null) {
                            out = new byte[0];
                            status = 404;
                        }
                    }
                } else if ("/WebView/rule_details".equals(path)) {
                    // The web pages the app opens on the API host, by id, from the store.
                    JsonElement page = Store.db.getAsJsonObject("web_pages").get(String.valueOf(ex.getRequestURI().getQuery()).replaceFirst("^id=", ""));
                    out = page == null ? error(404, "not found") : page.getAsString().getBytes(StandardCharsets.UTF_8);
                    status = page == null ? 404 : 200;
                    type = "text/html;charset=utf-8";
                } else if (path.startsWith("/api/v1/")) {
                    out = answer(ex, path.substring(8, 12), new String(body, StandardCharsets.UTF_8)).toString()
                            .replace("oss://", host + "oss/").getBytes(StandardCharsets.UTF_8);
                } else {
                    out = error(404, "not found");
                    status = 404;
                }
            } catch (RuntimeException e) {
                // HTTPUtils reports an HTTP error body's status and message through onError.
                out = error(500, String.valueOf(e));
                status = 500;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The picture of a seeded listing, estate or advert: a gradient in a colour taken from its key. */
    private static byte[] picture(String key) throws IOException {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor((key.hashCode() & 255) / 255f, 0.4f, 0.9f), 320, 240, Color.WHITE));
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] error(int status, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("status", status);
        e.addProperty("message", message);
        return e.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject answer(HttpExchange ex, String code, String body) throws IOException {
        JsonObject p = new JsonObject();
        if (body.trim().startsWith("{")) p = JsonParser.parseString(body).getAsJsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null)
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String city = ex.getRequestHeaders().getFirst("city_id");
        Req r = new Req(p, city == null || city.isEmpty() ? "10" : city,
                Account.user(auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : ""));
        try {
            return route(code, r);
        } catch (Fail f) {
            JsonObject e = new JsonObject();
            e.addProperty("result", f.code);
            e.addProperty("msg", f.getMessage());
            e.addProperty("returnTime", Store.now());
            return e;
        }
    }

    private static JsonObject route(String code, Req r) {
        switch (code) {
            case "a001": return Account.sendSms(r);
            case "a002": return Account.register(r);
            case "a003": return Account.loginCode(r);
            case "a004": return Account.resetPassword(r);
            case "a018": return Account.loginPassword(r);
            case "a053": return Account.loginOpenid(r);
            case "a054": return Account.bindOpenid(r);
            case "a057": return Account.userSig(r);
            case "a020": return Account.center(r);
            case "a026": return Account.editMember(r, "member_photo", "url");
            case "a059": return Account.editMember(r, "member_name", "member_name");
            case "a037": return Account.certify(r);
            case "a058": case "a060": return Account.pushSet(r);
            case "a068": return Account.agent(r);
            case "a019": return Account.messages(r);
            case "a061": return Account.readMessages(r);
            case "a066": return Account.deleteMessages(r);
            case "a023": return Account.orders(r, "1");
            case "a024": return Account.orders(r, "2");
            case "a025": return Account.orderDetails(r);
            case "a038": return Account.complain(r);
            case "a013": return Account.report(r);
            case "a041": return Account.favourites(r);
            case "a014": return Account.toggleFavourite(r);
            case "a103": return Account.addRecord(r);
            case "a104": return Account.records(r, "2");
            case "a105": return Account.records(r, "1");
            case "a021": return Mine.list(r, "rooms");
            case "a022": return Mine.list(r, "leases");
            case "a028": return Mine.publish(r, "rooms");
            case "a032": return Mine.publish(r, "leases");
            case "a049": return Mine.details(r, "rooms");
            case "a051": return Mine.details(r, "leases");
            case "a050": return Mine.edit(r, "rooms");
            case "a052": return Mine.edit(r, "leases");
            case "a027": return Mine.price(r, "rooms");
            case "a033": return Mine.price(r, "leases");
            case "a036": return Mine.status(r, "rooms");
            case "a035": return Mine.status(r, "leases");
            case "a043": return Mine.delete(r, "rooms");
            case "a045": return Mine.delete(r, "leases");
            case "a056": return Mine.claim(r);
            case "a063": return Mine.claimable(r);
            case "a065": return Mine.entrust(r);
            case "a140": return Mine.checkRepeat(r);
            case "a126": return Mine.maintained(r);
            case "a016": return Info.sysDb();
            case "a005": return Info.cities();
            case "a042": return Info.matchCity(r);
            case "a031": return Info.home(r);
            case "a108": return Info.ads(r, "popup");
            case "a109": return Info.ads(r, "newhouse");
            case "a010": return Info.ads(r, "secondary");
            case "a120": return Info.sellBanner(r);
            case "a030": return Info.system();
            case "a062": return Info.rule(r);
            case "a034": return Info.faq();
            case "a015": return Info.signing(r);
            case "a107": return Info.consultants(r, "1");
            case "a115": return Info.consultants(r, "2");
            case "a118": return Info.hot(r);
            case "a122": return Info.news(r);
            case "a039": case "a067": return Info.privacyCall(r);
            case "a048": return Info.watch(r);
            case "a123": return Info.chatPair(r);
            case "a124": return Info.chatRooms(r);
            case "a101": case "a113": return Info.wants(r, "a113".equals(code));
            case "a102": return Info.saveWant(r, false);
            case "a112": return Info.saveWant(r, true);
            case "a111": return Info.deleteWant(r);
            case "a110": return Info.wantTags();
            case "a133": return Info.helpFind(r);
            case "a142": return Info.coupons(r);
            case "a143": return Info.takeCoupon(r);
            case "a240": return Info.adminCities();
            case "a011": return Houses.secondList(r, false);
            case "a116": return Houses.secondList(r, true);
            case "a012": case "a117": return Houses.secondDetails(r);
            case "a008": return Houses.rentalList(r);
            case "a009": return Houses.rentalDetails(r);
            case "a069": case "a119": return Houses.newList(r, false);
            case "a114": return Houses.newList(r, true);
            case "a070": return Houses.newDetails(r);
            case "a006": return Houses.villages(r);
            case "a007": return Houses.villageDetails(r);
            case "a029": return Houses.villageSearch(r);
            case "a046": return Houses.mapAreas(r);
            case "a047": return Houses.mapVillages(r);
            case "a071": return Houses.suggest(r);
            default: throw new Fail(0, "接口不存在");
        }
    }

    /** A success envelope. */
    static JsonObject ok(String msg, Object query) {
        JsonObject e = new JsonObject();
        e.addProperty("result", 1);
        e.addProperty("msg", msg);
        e.add("query", query instanceof JsonElement ? (JsonElement) query : Store.GSON.toJsonTree(query));
        e.addProperty("returnTime", Store.now());
        return e;
    }

    static JsonObject ok(Object query) {
        return ok("请求成功", query);
    }

    /** A failure: result code and the message the screen shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: query parameters and JSON body merged, the city_id header and the token's user. */
    static final class Req {
        final JsonObject p;
        final String city;
        final JsonObject user;

        Req(JsonObject p, String city, JsonObject user) {
            this.p = p;
            this.city = city;
            this.user = user;
        }

        String s(String key) {
            return Store.s(p, key);
        }

        int i(String key) {
            return (int) Store.d(p, key);
        }

        JsonArray list(String key) {
            JsonElement e = p.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        /** The city from the body (city_id or cityId), else the header. */
        String cityId() {
            String c = s("city_id").isEmpty() ? s("cityId") : s("city_id");
            return c.isEmpty() || "0".equals(c) ? city : c;
        }

        /** The logged-in member, or a failure that asks for a login. */
        JsonObject member() {
            if (user == null) throw new Fail(0, "登录已失效，请重新登录");
            return user;
        }
    }
}
