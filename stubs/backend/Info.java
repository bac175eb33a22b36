/* Backend stand-in: dictionary, cities, home page, adverts, news, consultants, signing offices, FAQ, wants, coupons and other shared endpoints. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.ApiServer.ok;
import static backend.Store.all;
import static backend.Store.byId;
import static backend.Store.d;
import static backend.Store.s;

final class Info {
    private Info() {
    }

    /** a016: the filter dictionary, in the ScreeningRes shape. */
    static JsonObject sysDb() {
        return ok(Store.db.getAsJsonObject("dict"));
    }

    private static List<JsonObject> cityList() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Store.db.getAsJsonObject("dict").getAsJsonArray("_c_2")) list.add(e.getAsJsonObject());
        return list;
    }

    /** a005: open cities, hot ones first and all of them grouped by initial. */
    static JsonObject cities() {
        JsonObject q = new JsonObject();
        JsonArray hot = new JsonArray(), groups = new JsonArray();
        Map<String, JsonArray> byLetter = new TreeMap<>();
        for (JsonObject c : cityList()) {
            if (d(c, "area_open_status") != 1) continue;
            if (d(c, "area_hot") == 1) hot.add(c);
            byLetter.computeIfAbsent(s(c, "area_initial"), k -> new JsonArray()).add(c);
        }
        byLetter.forEach((letter, list) -> {
            JsonObject g = new JsonObject();
            g.addProperty("letter", letter);
            g.add("list", list);
            groups.add(g);
        });
        q.add("hot", hot);
        q.add("city", groups);
        return ok(q);
    }

    /** a042: the open city whose Baidu code matches the located one. */
    static JsonObject matchCity(ApiServer.Req r) {
        for (JsonObject c : cityList())
            if (s(c, "area_baidu_code").equals(r.s("code")) && d(c, "area_open_status") == 1) return ok("定位成功", c);
        throw new ApiServer.Fail(0, "当前城市暂未开通");
    }

    /** Adverts of a city for one place (home, popup, newhouse, secondary, sell, details). */
    static List<JsonObject> adList(String city, String place) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : Store.where("ads", a -> s(a, "city_id").equals(city) && s(a, "place").equals(place))) {
            JsonObject o = a.deepCopy();
            o.add("adv_img_url", a.get("adv_img"));
            o.add("adv_house_url", a.get("adv_url"));
            list.add(o);
        }
        return list;
    }

    /** a031: home banner and recommended second-hand listings of the city. */
    static JsonObject home(ApiServer.Req r) {
        JsonObject q = new JsonObject();
        JsonArray ads = new JsonArray(), house = new JsonArray();
        adList(r.cityId(), "home").forEach(ads::add);
        for (JsonObject x : Store.where("rooms", x -> Houses.onSale(x) && Houses.city(x).equals(r.cityId()) && d(x, "recommend_status") == 1))
            house.add(Houses.listing(x, r.user, "1"));
        q.add("swap_icon", Store.db.getAsJsonObject("system").get("swap_icon"));
        q.add("lis_adv", ads);
        q.add("house", house);
        return ok(q);
    }

    /** a108 (home pop-up), a109 (new-house banner), a010 (second-hand banner). */
    static JsonObject ads(ApiServer.Req r, String place) {
        JsonArray out = new JsonArray();
        adList(r.cityId(), place).forEach(out::add);
        return ok(out);
    }

    /** a120: the sell-page banner. */
    static JsonObject sellBanner(ApiServer.Req r) {
        List<JsonObject> list = adList(r.cityId(), "sell");
        if (list.isEmpty()) throw new ApiServer.Fail(0, "暂无数据");
        JsonObject o = new JsonObject();
        o.add("url", list.get(0).get("adv_img"));
        o.add("title1", list.get(0).get("adv_name"));
        o.add("title2", list.get(0).get("adv_alt"));
        return ok(o);
    }

    /** a030: app version and download address. */
    static JsonObject system() {
        return ok(Store.db.getAsJsonObject("system"));
    }

    /** a062: agreement page (type 1..4) title and address. */
    static JsonObject rule(ApiServer.Req r) {
        JsonObject rule = Store.db.getAsJsonObject("rules").getAsJsonObject(r.s("type"));
        if (rule == null) throw new ApiServer.Fail(0, "页面不存在");
        return ok(rule);
    }

    /** a034: common problems. */
    static JsonObject faq() {
        JsonArray out = new JsonArray();
        all("problems").forEach(out::add);
        return ok(out);
    }

    /** a015: signing offices of the city, nearest first, with the distance as text. */
    static JsonObject signing(ApiServer.Req r) {
        double lat = d(r.s("lat")), lng = d(r.s("lng"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : Store.where("sites", x -> s(x, "city_id").equals(r.cityId()))) {
            JsonObject o = x.deepCopy();
            double m = lat == 0 ? 0 : Store.metres(lat, lng, d(x, "site_latitude"), d(x, "site_longitude"));
            o.addProperty("metres", m);
            o.addProperty("distance", lat == 0 ? "" : m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
            list.add(o);
        }
        list.sort(Comparator.comparingDouble(o -> d(o, "metres")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return ok(out);
    }

    /** a107 (transaction consultants, kind 1) and a115 (new-house consultants, kind 2). */
    static JsonObject consultants(ApiServer.Req r, String kind) {
        return ok(Store.page(Store.where("consultants", c -> s(c, "kind").equals(kind) && s(c, "city_id").equals(r.cityId())), r.i("page")));
    }

    /** a118: hot words of the city: new-house projects (1), estates with most homes for sale (2) and to let (3). */
    static JsonObject hot(ApiServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject x : all("newhouses"))
            if (s(x, "area_city_id").equals(r.cityId()) && "1".equals(s(x, "recommend"))) out.add(word(1, s(x, "room_title")));
        List<JsonObject> vs = new ArrayList<>();
        for (JsonObject v : all("villages")) if (s(v, "area_city_id").equals(r.cityId())) vs.add(Houses.village(v));
        vs.sort(Comparator.comparingDouble(v -> -d(v, "room_count")));
        for (int i = 0; i < Math.min(3, vs.size()); i++) if (d(vs.get(i), "room_count") > 0) out.add(word(2, s(vs.get(i), "village_name")));
        vs.sort(Comparator.comparingDouble(v -> -d(v, "lease_count")));
        for (int i = 0; i < Math.min(3, vs.size()); i++) if (d(vs.get(i), "lease_count") > 0) out.add(word(3, s(vs.get(i), "village_name")));
        return ok(out);
    }

    private static JsonObject word(int type, String keyword) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("keyword", keyword);
        return o;
    }

    /** a122: market news of the city, newest first. */
    static JsonObject news(ApiServer.Req r) {
        List<JsonObject> list = Store.where("news", n -> s(n, "city_id").equals(r.cityId()));
        list.sort(Comparator.comparing((JsonObject n) -> s(n, "InformationPubDate")).reversed());
        return ok(Store.page(list, r.i("page")));
    }

    /**
     * a039 {flag 1 second-hand / 2 rental / 3 new, id} and a067 {mobile, flag}: binds a virtual
     * number to the real one and answers it in query.
     */
    static JsonObject privacyCall(ApiServer.Req r) {
        String target = r.s("mobile");
        if (target.isEmpty()) {
            String[] colls = {"", "rooms", "leases", "newhouses"};
            JsonObject x = byId(colls[Math.max(0, Math.min(3, r.i("flag")))], r.s("id"));
            if (x == null) throw new ApiServer.Fail(0, "房源不存在");
            JsonObject owner = byId("users", s(x, "member_id"));
            target = owner != null ? s(owner, "member_tel") : x.has("room_sales_tel") ? s(x, "room_sales_tel") : s(x, "room_contacts_tel");
        }
        if (target.isEmpty()) throw new ApiServer.Fail(0, "暂无联系电话");
        JsonObject call = new JsonObject();
        call.addProperty("target", target);
        call.addProperty("caller", r.user == null ? "" : s(r.user, "member_tel"));
        call.addProperty("flag", r.s("flag"));
        Store.add("calls", call);
        call.addProperty("virtual", String.format("1700000%04d", (int) d(call, "id")));
        return ok("获取成功", s(call, "virtual"));
    }

    /** a048: counts a view of a listing once per device uuid (flag 1 second-hand, 2 rental, 3 new). */
    static JsonObject watch(ApiServer.Req r) {
        String[] colls = {"", "rooms", "leases", "newhouses"};
        JsonObject x = byId(colls[Math.max(0, Math.min(3, r.i("flag")))], r.s("id"));
        if (x == null) throw new ApiServer.Fail(0, "房源不存在");
        if (!x.has("watchers")) x.add("watchers", new JsonArray());
        JsonPrimitive uuid = new JsonPrimitive(r.s("uuid"));
        if (!x.getAsJsonArray("watchers").contains(uuid)) {
            x.getAsJsonArray("watchers").add(uuid);
            x.addProperty("room_watch_number", (int) d(x, "room_watch_number") + 1);
            x.addProperty("room_see_count", s(x, "room_watch_number"));
        }
        return ok("请求成功", s(x, "room_watch_number"));
    }

    /** a123: records that two IM users talked about a listing. */
    static JsonObject chatPair(ApiServer.Req r) {
        if (Store.where("chats", c -> s(c, "user1").equals(r.s("user1")) && s(c, "user2").equals(r.s("user2"))
                && s(c, "house_id").equals(r.s("house_id")) && s(c, "house_type").equals(r.s("house_type"))).isEmpty()) {
            JsonObject c = new JsonObject();
            for (String k : new String[]{"user1", "user2", "house_id", "house_type"}) c.addProperty(k, r.s(k));
            Store.add("chats", c);
        }
        return ok("请求成功", "");
    }

    /** a124: the listings two IM users talked about, newest first. */
    static JsonObject chatRooms(ApiServer.Req r) {
        String a = r.s("user1"), b = r.s("user2");
        JsonArray out = new JsonArray();
        List<JsonObject> list = Store.where("chats", c -> s(c, "user1").equals(a) && s(c, "user2").equals(b) || s(c, "user1").equals(b) && s(c, "user2").equals(a));
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject o = new JsonObject();
            o.addProperty("house_id", (int) d(list.get(i), "house_id"));
            o.addProperty("house_type", (int) d(list.get(i), "house_type"));
            out.add(o);
        }
        return ok(out);
    }

    /** a101: want-to-buy requests of the city; a113: the member's own. */
    static JsonObject wants(ApiServer.Req r, boolean mine) {
        if (mine) {
            String id = s(r.member(), "id");
            JsonArray out = new JsonArray();
            Store.where("wants", w -> s(w, "want_member_id").equals(id)).forEach(out::add);
            return ok(out);
        }
        List<JsonObject> list = Store.where("wants", w -> s(w, "city_id").equals(r.cityId()));
        list.sort(Comparator.comparing((JsonObject w) -> s(w, "want_date")).reversed());
        return ok(Store.page(list, r.i("page")));
    }

    /** a102 / a112: publishes or edits the member's want-to-buy request; the phone needs its SMS code. */
    static JsonObject saveWant(ApiServer.Req r, boolean edit) {
        JsonObject m = r.member();
        if (r.s("_want_title").isEmpty()) throw new ApiServer.Fail(0, "请输入标题");
        Account.checkCode(m, r.s("_want_tel"), r.s("_code"));
        List<JsonObject> own = Store.where("wants", w -> s(w, "want_member_id").equals(s(m, "id")));
        JsonObject w = edit && !own.isEmpty() ? own.get(0) : new JsonObject();
        for (String k : new String[]{"want_title", "want_desc", "want_tag", "want_name", "want_tel"}) w.addProperty(k, r.s("_" + k));
        w.addProperty("want_date", Store.now());
        if (!w.has("id")) {
            w.add("want_member_id", m.get("id"));
            w.addProperty("city_id", r.cityId());
            w.addProperty("want_count", "0");
            Store.add("wants", w);
        }
        return ok(edit ? "修改成功" : "发布成功", "");
    }

    /** a111: deletes the member's want-to-buy request. */
    static JsonObject deleteWant(ApiServer.Req r) {
        String id = s(r.member(), "id");
        Store.where("wants", w -> s(w, "want_member_id").equals(id)).forEach(w -> Store.remove("wants", w));
        return ok("删除成功", "");
    }

    /** a110: tags offered on the want-to-buy form. */
    static JsonObject wantTags() {
        JsonArray out = new JsonArray();
        for (JsonElement t : Store.db.getAsJsonArray("want_tags")) {
            JsonObject o = new JsonObject();
            o.add("tag", t);
            out.add(o);
        }
        return ok(out);
    }

    /** a133: stores a "help me find a home" request after checking the phone's SMS code. */
    static JsonObject helpFind(ApiServer.Req r) {
        Account.checkCode(r.user, r.s("phone"), r.s("code"));
        JsonObject h = r.p.deepCopy();
        h.remove("code");
        h.addProperty("member_id", (int) d(r.user, "id"));
        Store.add("helps", h);
        return ok("提交成功，顾问将尽快与您联系", "");
    }

    /** a142 {page, type, my}: coupons of a discount type (0 = all), or only the member's (my = 1). */
    static JsonObject coupons(ApiServer.Req r) {
        String me = r.user == null ? "" : s(r.user, "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Store.where("coupons", c -> s(c, "city_id").equals(r.cityId()) && (r.i("type") == 0 || r.i("type") == d(c, "discount_type")))) {
            JsonObject o = c.deepCopy();
            o.addProperty("is_have", !me.isEmpty() && c.getAsJsonArray("takers").contains(r.user.get("id")));
            o.remove("takers");
            if (r.i("my") == 0 || o.get("is_have").getAsBoolean()) list.add(o);
        }
        return ok(Store.page(list, r.i("page")));
    }

    /** a143: the member takes a coupon. */
    static JsonObject takeCoupon(ApiServer.Req r) {
        JsonObject m = r.member(), c = byId("coupons", r.s("id"));
        if (c == null) throw new ApiServer.Fail(0, "优惠不存在");
        if (c.getAsJsonArray("takers").contains(m.get("id"))) throw new ApiServer.Fail(0, "您已领取过该优惠");
        c.getAsJsonArray("takers").add(m.get("id"));
        return ok("领取成功", "");
    }

    /** a240: the open cities as a flat list. */
    static JsonObject adminCities() {
        JsonArray out = new JsonArray();
        for (JsonObject c : cityList()) if (d(c, "area_open_status") == 1) out.add(c);
        return ok(out);
    }
}
