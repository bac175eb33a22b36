/* Backend stand-in: listing endpoints (second-hand, rental, new houses, estates, map, search suggestions). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.ApiServer.ok;
import static backend.Store.all;
import static backend.Store.byId;
import static backend.Store.d;
import static backend.Store.name;
import static backend.Store.s;

/**
 * Records keep ids (village, dictionary entries); every answer adds the names and figures the
 * beans read, so a change in the store shows everywhere at once.
 */
final class Houses {
    private static final String[] IMG_KINDS = {"room_room_img", "room_hall_img", "room_kitchen_img", "room_toilet_img", "room_balcony_img", "room_layout_img"};

    private Houses() {
    }

    /** On sale: approved and on the shelf. */
    static boolean onSale(JsonObject x) {
        return d(x, "room_status") == 2 && d(x, "room_grounding_status") == 1;
    }

    /** The city of a listing: its estate's city, else its own area_city_id. */
    static String city(JsonObject x) {
        JsonObject v = byId("villages", s(x, "village_id"));
        return v != null ? s(v, "area_city_id") : s(x, "area_city_id");
    }

    /** A second-hand or rental record with the names, unit price and images the beans read. */
    static JsonObject listing(JsonObject x, JsonObject user, String favFlag) {
        JsonObject o = x.deepCopy(), v = byId("villages", s(x, "village_id"));
        o.addProperty("village_name", v != null ? s(v, "village_name") : s(x, "village_name"));
        o.addProperty("area_city_id", city(x));
        o.addProperty("area_city_name", name(city(x)));
        if (!x.has("room_m_price"))
            o.addProperty("room_m_price", d(x, "room_acreage") > 0 ? Math.round(d(x, "room_price") / d(x, "room_acreage")) : 0);
        named(o, "room_floor_name", x, "room_dictionary_floor_id");
        named(o, "room_dictionary_orientation_name", x, "room_dictionary_orientation_id");
        named(o, "room_dictionary_renovation_name", x, "room_dictionary_renovation_id");
        named(o, "room_dictionary_renovation", x, "room_dictionary_renovation_id");
        named(o, "room_dictionary_fyyt_name", x, "room_dictionary_fyyt_id");
        named(o, "lease_see_type_name", x, "lease_see_type");
        named(o, "room_pay_type_name", x, "room_pay_type");
        if (!x.has("room_property_right_name")) o.addProperty("room_property_right_name", s(x, "room_property_right") + "年");
        if (x.has("room_years")) o.addProperty("room_years_name", s(x, "room_years") + "年");
        if (!x.has("room_type_name")) o.addProperty("room_type_name", s(Store.db.getAsJsonObject("room_types"), s(x, "room_type_id")));
        o.addProperty("room_collect", user != null && Account.favourite(user, s(x, "id"), favFlag) != null ? 1 : 0);
        // The app's details, favourites and history read 2 as on the shelf (the store keeps 1 for it).
        o.addProperty("room_grounding_status", onSale(x) ? 2 : 1);
        JsonArray imgs = new JsonArray();
        for (int k = 0; k < IMG_KINDS.length; k++)
            for (JsonElement e : x.has(IMG_KINDS[k]) ? x.getAsJsonArray(IMG_KINDS[k]) : new JsonArray()) {
                JsonObject i = new JsonObject();
                i.addProperty("id", imgs.size() + 1);
                i.add("file_path", e);
                i.addProperty("file_type", 1);
                // The app takes file_flag 1 for the video slot and 8 for a floor plan.
                i.addProperty("file_flag", k == 5 ? 8 : k + 2);
                imgs.add(i);
            }
        o.add("room_imgs", imgs);
        if (s(x, "room_img").isEmpty() && imgs.size() > 0) o.add("room_img", imgs.get(0).getAsJsonObject().get("file_path"));
        return o;
    }

    /** Sets key to the name of the entry whose id x holds in idKey, when there is one. */
    private static void named(JsonObject o, String key, JsonObject x, String idKey) {
        String n = name(s(x, idKey));
        if (!n.isEmpty()) o.addProperty(key, n);
    }

    /** An estate with its names and live listing counts. */
    static JsonObject village(JsonObject v) {
        JsonObject o = v.deepCopy();
        String id = s(v, "id");
        int sale = Store.where("rooms", x -> onSale(x) && s(x, "village_id").equals(id)).size();
        o.addProperty("district_name", name(s(v, "area_district")));
        o.addProperty("area_street_name", name(s(v, "area_street")));
        o.addProperty("room_count", sale);
        o.addProperty("sale_count", sale);
        o.addProperty("lease_count", Store.where("leases", x -> onSale(x) && s(x, "village_id").equals(id)).size());
        JsonArray pics = new JsonArray();
        JsonObject pic = new JsonObject();
        pic.addProperty("id", 1);
        pic.add("relation_id", v.get("id"));
        pic.add("file_path", v.get("village_img"));
        pic.addProperty("file_type", 1);
        pics.add(pic);
        o.add("pics", pics);
        return o;
    }

    /** Estate and area filters shared by the second-hand and rental lists. */
    private static boolean placeMatches(ApiServer.Req r, JsonObject x) {
        JsonObject v = byId("villages", s(x, "village_id"));
        String village = r.s("village_id");
        double lat = d(r.s("latitude")), lng = d(r.s("longitude")), dist = d(r.s("distance"));
        return city(x).equals(r.cityId())
                && (village.isEmpty() || "0".equals(village) || village.equals(s(x, "village_id")))
                && (r.i("c_qu") == 0 || r.i("c_qu") == d(v, "area_district"))
                && (r.i("c_jie") == 0 || r.i("c_jie") == d(v, "area_street"))
                && (r.i("house_metro_parent_id") == 0 || r.i("house_metro_parent_id") == d(v, "house_metro_parent_id"))
                && (r.i("house_metro_line_id") == 0 || r.i("house_metro_line_id") == d(v, "house_metro_line_id"))
                && (dist == 0 || lat == 0 || v != null && Store.metres(lat, lng, d(v, "village_latitude"), d(v, "village_longitude")) <= dist);
    }

    /** Common listing filters: keyword, price, area, rooms and the dictionary id lists. */
    private static boolean matches(ApiServer.Req r, JsonObject o) {
        String kw = r.s("keyword");
        JsonObject v = byId("villages", s(o, "village_id"));
        String text = s(o, "room_title") + s(o, "village_name") + name(s(v, "area_district")) + name(s(v, "area_street")) + s(v, "village_address");
        return (kw.isEmpty() || text.contains(kw))
                && Store.inRanges(d(o, "room_price"), r.list("price"))
                && Store.inRanges(d(o, "room_acreage"), r.list("mj"))
                && Store.inRanges(d(o, "room_room"), r.list("fx"))
                && Store.anyOf(r.list("cx"), s(o, "room_dictionary_orientation_id"))
                && Store.anyOf(r.list("lc"), s(o, "room_dictionary_floor_id"))
                && Store.anyOf(r.list("zx"), s(o, "room_dictionary_renovation_id"))
                && Store.anyOf(r.list("qs"), s(o, "room_dictionary_fyyt_id"))
                && hasTag(r.list("tag"), s(o, "room_tag"));
    }

    /** True when no tag is asked for, or the listing carries one of the asked tags (ids or names). */
    private static boolean hasTag(JsonArray tags, String roomTag) {
        if (tags.size() == 0) return true;
        for (JsonElement t : tags) {
            String n = name(t.getAsString());
            if (("," + roomTag + ",").contains("," + (n.isEmpty() ? t.getAsString() : n) + ",")) return true;
        }
        return false;
    }

    /** a011 / a116: second-hand listings (a116: bargains only), filtered, sorted and paged. */
    static JsonObject secondList(ApiServer.Req r, boolean cheap) {
        String flag = r.s("flag");
        double lat = d(r.s("latitude")), lng = d(r.s("longitude"));
        double radius = lat == 0 ? 0 : "5".equals(flag) ? 3000 : "6".equals(flag) ? (d(r.s("distance")) > 0 ? d(r.s("distance")) : 5000) : 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : Store.where("rooms", Houses::onSale)) {
            JsonObject o = listing(x, r.user, "1"), v = byId("villages", s(x, "village_id"));
            if (!placeMatches(r, x) || !matches(r, o) || cheap && d(x, "cheap") == 0) continue;
            if (r.i("room_type_id") > 0 && r.i("room_type_id") != d(x, "room_type_id")) continue;
            if ("2".equals(flag) && d(v, "house_metro_line_id") == 0) continue;
            if ("4".equals(flag) && d(x, "recommend_status") == 0 && d(x, "good") == 0) continue;
            if ("7".equals(flag) && d(x, "room_dictionary_renovation_id") < 183) continue;
            if (radius > 0) {
                double m = Store.metres(lat, lng, d(v, "village_latitude"), d(v, "village_longitude"));
                if (m > radius) continue;
                o.addProperty("distance", Math.round(m));
            }
            list.add(o);
        }
        if (radius > 0) list.sort(Comparator.comparingDouble(o -> d(o, "distance")));
        if ("1".equals(flag)) Store.sort(list, "196");
        Store.sort(list, r.s("sort"));
        JsonObject env = ok(Store.page(list, r.i("page")));
        JsonObject agent = list.isEmpty() || r.s("village_id").isEmpty() && r.i("c_qu") == 0 ? null : firstAgent(list);
        if (agent != null) {
            JsonObject person = new JsonObject(), data = new JsonObject();
            person.add("name", agent.get("name"));
            person.add("photo", agent.get("image"));
            person.add("mobile", agent.get("phone_number"));
            person.addProperty("member_id", s(agent, "id"));
            person.addProperty("role_id", s(agent, "kind"));
            person.add("pid_name", agent.get("jop"));
            person.add("area_name", agent.get("primary_area"));
            data.add("person", person);
            env.add("data", data);
        }
        return env;
    }

    private static JsonObject firstAgent(List<JsonObject> list) {
        for (JsonObject o : list)
            if (o.getAsJsonArray("agents").size() > 0) return byId("consultants", o.getAsJsonArray("agents").get(0).getAsString());
        return null;
    }

    /** The consultants of a listing, in the RoomAgentsBean shape. */
    static JsonArray agents(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject c = byId("consultants", id.getAsString()), a = new JsonObject();
            if (c == null) continue;
            a.add("id", c.get("id"));
            a.add("name", c.get("name"));
            a.add("mobile", c.get("phone_number"));
            a.add("photo", c.get("image"));
            a.add("member_id", c.get("id"));
            a.add("desc", c.get("jop"));
            out.add(a);
        }
        return out;
    }

    /** Adverts of a place as AdvsBean {pic_link, href_link}. */
    private static JsonArray advs(String city) {
        JsonArray out = new JsonArray();
        for (JsonObject a : Info.adList(city, "details")) {
            JsonObject o = new JsonObject();
            o.add("pic_link", a.get("adv_img"));
            o.add("href_link", a.get("adv_url"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject data(String type) {
        JsonObject data = new JsonObject();
        JsonArray presets = new JsonArray();
        for (JsonObject p : all("presets")) if (s(p, "type").equals(type)) presets.add(p);
        data.add("preset_messages", presets);
        return data;
    }

    /** The owner or the agent who entered a listing, as RoomInputUsersBean. */
    private static JsonArray inputUsers(JsonObject x) {
        JsonArray out = new JsonArray();
        JsonObject m = byId("users", d(x, "member_id") > 0 ? s(x, "member_id") : s(x, "maintain_user"));
        if (m != null) {
            JsonObject u = new JsonObject();
            u.add("id", m.get("id"));
            u.add("member_id", m.get("id"));
            u.add("name", m.get("member_name"));
            u.add("mobile", m.get("member_tel"));
            u.add("photo", m.get("member_photo"));
            u.addProperty("desc", "1".equals(s(m, "employee")) ? "房源维护人" : "业主");
            out.add(u);
        }
        return out;
    }

    /** a012 / a117: second-hand (or bargain) details, with similar listings paged by page (from 0). */
    static JsonObject secondDetails(ApiServer.Req r) {
        JsonObject x = byId("rooms", r.s("id"));
        if (x == null) throw new ApiServer.Fail(0, "房源不存在");
        JsonObject o = listing(x, r.user, "1"), v = byId("villages", s(x, "village_id"));
        String city = city(x);
        o.add("village", v == null ? new JsonObject() : village(v));
        JsonObject loc = new JsonObject();
        loc.addProperty("Latitude", d(v, "village_latitude"));
        loc.addProperty("Longitude", d(v, "village_longitude"));
        o.add("room_location", loc);
        o.add("room_agents", agents(x.getAsJsonArray("agents")));
        o.add("room_input_users", inputUsers(x));
        JsonObject owner = byId("users", s(x, "member_id"));
        o.addProperty("member_tel", owner != null ? s(owner, "member_tel") : s(x, "room_contacts_tel"));
        o.addProperty("member_photo", s(owner, "member_photo"));
        o.addProperty("employee", r.user != null ? s(r.user, "employee") : "0");
        o.addProperty("display_see_num", Store.where("records", e -> s(e, "room_id").equals(s(x, "id")) && "1".equals(s(e, "flag"))).size());
        o.addProperty("share_url", "oss://share/room/" + s(x, "id"));
        JsonArray states = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("state_content", "房源发布");
        first.add("create_date", x.get("create_date"));
        states.add(first);
        if (x.has("states")) states.addAll(x.getAsJsonArray("states"));
        o.add("state_list", states);
        List<JsonObject> similar = new ArrayList<>();
        for (JsonObject y : Store.where("rooms", Houses::onSale))
            if (y != x && city(y).equals(city) && Math.abs(d(y, "room_price") - d(x, "room_price")) <= d(x, "room_price") * 0.5)
                similar.add(listing(y, r.user, "1"));
        o.add("room_list", Store.page(similar, r.i("page") + 1));
        o.add("advs", advs(city));
        JsonObject env = ok(o), data = data("2");
        data.add("loan_calculation", loan(x));
        env.add("data", data);
        return env;
    }

    /** Taxes, down payment and the monthly instalment of a 30-year loan for 70% at 4.9%. */
    private static JsonObject loan(JsonObject x) {
        double price = d(x, "room_price"), loan = price * 0.7, i = 0.049 / 12;
        String tag = s(x, "room_tag");
        double monthly = loan * i * Math.pow(1 + i, 360) / (Math.pow(1 + i, 360) - 1);
        JsonObject o = new JsonObject();
        o.addProperty("desc", "按首付3成、商贷30年、年利率4.9%计算");
        o.addProperty("down_payment", String.format("%.1f万", price * 0.3 / 10000));
        o.addProperty("monthly_supply", String.format("%.0f元", monthly));
        o.addProperty("deed_tax", String.format("%.1f万", price * (d(x, "room_acreage") <= 90 ? 0.01 : 0.015) / 10000));
        o.addProperty("value_added_tax", tag.contains("满二") || tag.contains("满五") ? "0万" : String.format("%.1f万", price * 0.053 / 10000));
        o.addProperty("individual_income_tax", tag.contains("满五唯一") ? "0万" : String.format("%.1f万", price * 0.01 / 10000));
        return o;
    }

    /** a008: rental listings, filtered by estate/area, whole (room_whole) or shared (room_rent) layouts and the more-filters. */
    static JsonObject rentalList(ApiServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray whole = r.list("room_whole"), shared = r.list("room_rent");
        for (JsonObject x : Store.where("leases", Houses::onSale)) {
            JsonObject o = listing(x, r.user, "2");
            boolean isWhole = d(x, "room_lease_type") != 2;
            boolean layout = whole.size() + shared.size() == 0
                    || isWhole && whole.size() > 0 && Store.inRanges(d(x, "room_room"), whole)
                    || !isWhole && shared.size() > 0 && Store.inRanges(d(x, "room_room"), shared);
            if (placeMatches(r, x) && matches(r, o) && layout) list.add(o);
        }
        Store.sort(list, r.s("sort"));
        return ok(Store.page(list, r.i("page")));
    }

    /** a009: rental details. */
    static JsonObject rentalDetails(ApiServer.Req r) {
        JsonObject x = byId("leases", r.s("id"));
        if (x == null) throw new ApiServer.Fail(0, "房源不存在");
        JsonObject o = listing(x, r.user, "2"), v = byId("villages", s(x, "village_id"));
        JsonObject owner = byId("users", s(x, "member_id"));
        o.add("village", v == null ? new JsonObject() : village(v));
        o.addProperty("member_tel", owner != null ? s(owner, "member_tel") : s(x, "room_contacts_tel"));
        o.addProperty("member_photo", s(owner, "member_photo"));
        if (!x.has("room_live_type_name")) o.addProperty("room_live_type_name", "1".equals(s(x, "room_live_type")) ? "可随时入住" : "协商入住");
        o.addProperty("display_see_num", Store.where("records", e -> s(e, "room_id").equals(s(x, "id")) && "2".equals(s(e, "flag"))).size());
        o.addProperty("share_url", "oss://share/lease/" + s(x, "id"));
        o.add("advs", advs(city(x)));
        JsonObject env = ok(o);
        env.add("data", data("3"));
        return env;
    }

    /** A new-house project for the list (area names in place of ids). */
    private static JsonObject newItem(JsonObject x) {
        JsonObject o = x.deepCopy();
        o.addProperty("area_district", name(s(x, "area_district")));
        o.addProperty("area_street", name(s(x, "area_street")));
        o.addProperty("house_url", "");
        JsonObject c = consultant(s(x, "area_city_id"));
        o.addProperty("member_tel", s(c, "phone_number"));
        return o;
    }

    private static JsonObject consultant(String city) {
        List<JsonObject> cs = Store.where("consultants", c -> "2".equals(s(c, "kind")) && s(c, "city_id").equals(city));
        return cs.isEmpty() ? null : cs.get(0);
    }

    /** a119 (a069): new-house projects; a114: recommended ones only. */
    static JsonObject newList(ApiServer.Req r, boolean top) {
        String kw = r.s("keyword");
        JsonArray districts = r.list("c_qu_new"), lines = r.list("house_metro_parent_id_new"), status = r.list("sale_status");
        districts.remove(new JsonPrimitive("0")); // a search suggestion without a district sends "0"
        double lat = d(r.s("latitude")), lng = d(r.s("longitude")), dist = d(r.s("distance"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : all("newhouses")) {
            String[] range = s(x, "room_build_area_range").replace("㎡", "").split("-");
            boolean rooms = r.list("fx").size() == 0;
            for (JsonElement n : x.getAsJsonArray("room_rooms")) rooms |= Store.inRanges(n.getAsDouble(), r.list("fx"));
            boolean area = Store.inRanges(d(range[0]), r.list("mj")) || Store.inRanges(d(range[range.length - 1]), r.list("mj"));
            if (s(x, "area_city_id").equals(r.cityId()) && d(x, "room_status") == 1
                    && (kw.isEmpty() || (s(x, "room_title") + s(x, "room_addres") + name(s(x, "area_district"))).contains(kw))
                    && (!top && !"1".equals(r.s("recommend")) || "1".equals(s(x, "recommend")))
                    && Store.anyOf(districts, s(x, "area_district"))
                    && (r.i("c_jie") == 0 || r.i("c_jie") == d(x, "area_street"))
                    && Store.anyOf(lines, s(x, "house_metro_parent_id"))
                    && (r.i("house_metro_line_id") == 0 || r.i("house_metro_line_id") == d(x, "house_metro_line_id"))
                    && (dist == 0 || lat == 0 || Store.metres(lat, lng, d(x, "room_latitude"), d(x, "room_longitude")) <= dist)
                    && Store.inRanges(d(x, "room_price"), r.list("price")) && Store.anyOf(status, s(x, "sale_status")) && rooms && area)
                list.add(newItem(x));
        }
        Store.sort(list, r.s("sort"));
        return ok(Store.page(list, r.i("page")));
    }

    /** a070: new-house details. */
    static JsonObject newDetails(ApiServer.Req r) {
        JsonObject x = byId("newhouses", r.s("id"));
        if (x == null) throw new ApiServer.Fail(0, "楼盘不存在");
        JsonObject o = x.deepCopy(), c = consultant(s(x, "area_city_id"));
        named(o, "area_district_name", x, "area_district");
        named(o, "area_street_name", x, "area_street");
        named(o, "area_city_name", x, "area_city_id");
        o.addProperty("employee", r.user != null ? s(r.user, "employee") : "0");
        o.addProperty("member_tel", s(c, "phone_number"));
        o.addProperty("member_name", s(c, "name"));
        o.addProperty("member_photo", s(c, "image"));
        o.addProperty("display_see_num", Store.where("records", e -> s(e, "room_id").equals(s(x, "id")) && "3".equals(s(e, "flag"))).size());
        o.addProperty("share_url", "oss://share/new/" + s(x, "id"));
        o.add("advs", advs(s(x, "area_city_id")));
        o.remove("apartments");
        JsonObject env = ok(o), data = data("1");
        JsonArray ids = new JsonArray();
        for (JsonObject a : Store.where("consultants", a -> "2".equals(s(a, "kind")) && s(a, "city_id").equals(s(x, "area_city_id")))) ids.add(s(a, "id"));
        data.add("agents", agents(ids));
        data.add("apartments", x.get("apartments"));
        data.add("video_url", x.get("video_url"));
        env.add("data", data);
        return env;
    }

    /** a006: estates of a city, filtered by area, metro, distance, keyword and price, sorted by X1. */
    static JsonObject villages(ApiServer.Req r) {
        String kw = r.s("keyword");
        double lat = d(r.s("latitude")), lng = d(r.s("longitude")), dist = d(r.s("distance"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : all("villages")) {
            String id = s(v, "id");
            boolean price = r.list("price").size() == 0 || Store.where("rooms", x -> onSale(x) && s(x, "village_id").equals(id)
                    && Store.inRanges(d(x, "room_price"), r.list("price"))).size() > 0;
            if (s(v, "area_city_id").equals(r.cityId()) && price
                    && (kw.isEmpty() || (s(v, "village_name") + s(v, "village_address")).contains(kw))
                    && (r.i("district_id") == 0 || r.i("district_id") == d(v, "area_district"))
                    && (r.i("street_id") == 0 || r.i("street_id") == d(v, "area_street"))
                    && (r.i("house_metro_parent_id") == 0 || r.i("house_metro_parent_id") == d(v, "house_metro_parent_id"))
                    && (r.i("house_metro_line_id") == 0 || r.i("house_metro_line_id") == d(v, "house_metro_line_id"))
                    && (dist == 0 || lat == 0 || Store.metres(lat, lng, d(v, "village_latitude"), d(v, "village_longitude")) <= dist))
                list.add(village(v));
        }
        Store.sort(list, r.s("sort"));
        return ok(Store.page(list, r.i("page")));
    }

    /** a007: estate details with its listings on sale. */
    static JsonObject villageDetails(ApiServer.Req r) {
        JsonObject v = byId("villages", r.s("id"));
        if (v == null) throw new ApiServer.Fail(0, "小区不存在");
        JsonObject q = new JsonObject(), o = village(v);
        JsonArray rooms = new JsonArray();
        for (JsonObject x : Store.where("rooms", x -> onSale(x) && s(x, "village_id").equals(s(v, "id")))) rooms.add(listing(x, r.user, "1"));
        q.add("village", o);
        q.add("sale_count", o.get("sale_count"));
        q.add("lease_count", o.get("lease_count"));
        q.addProperty("ok_count", Store.where("orders", x -> byId("rooms", s(x, "hand_room_id")) != null
                && s(byId("rooms", s(x, "hand_room_id")), "village_id").equals(s(v, "id"))).size());
        q.add("hand_room_list", rooms);
        return ok(q);
    }

    /** a029: estate picker search by keyword within the city. */
    static JsonObject villageSearch(ApiServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject v : all("villages"))
            if (s(v, "area_city_id").equals(r.cityId()) && (s(v, "village_name") + s(v, "village_address")).contains(r.s("keyword"))) {
                JsonObject o = new JsonObject();
                o.add("id", v.get("id"));
                o.add("village_name", v.get("village_name"));
                o.add("village_addres", v.get("village_address"));
                out.add(o);
            }
        return ok(out);
    }

    private static int count(String coll, String key, String id) {
        return Store.where(coll, x -> onSale(x) && s(byId("villages", s(x, "village_id")), key).equals(id)).size();
    }

    /** a046: districts and streets of a city with their sale and rental counts (map bubbles). */
    static JsonObject mapAreas(ApiServer.Req r) {
        JsonObject q = new JsonObject();
        JsonArray dists = new JsonArray(), streets = new JsonArray();
        JsonObject dict = Store.db.getAsJsonObject("dict");
        for (JsonElement e : dict.getAsJsonArray("_c_3")) {
            JsonObject a = e.getAsJsonObject();
            if (!s(a, "area_prient_id").equals(r.cityId())) continue;
            dists.add(area(a, "area_district"));
            for (JsonElement f : dict.getAsJsonArray("_c_4"))
                if (s(f.getAsJsonObject(), "area_prient_id").equals(s(a, "id"))) streets.add(area(f.getAsJsonObject(), "area_street"));
        }
        q.add("dist_list", dists);
        q.add("street_list", streets);
        return ok(q);
    }

    private static JsonObject area(JsonObject a, String key) {
        JsonObject o = a.deepCopy();
        o.add("prent_id", a.get("area_prient_id"));
        o.addProperty("room_count", String.valueOf(count("rooms", key, s(a, "id"))));
        o.addProperty("lease_count", String.valueOf(count("leases", key, s(a, "id"))));
        return o;
    }

    /** a047: the city's estates with coordinates and counts. */
    static JsonObject mapVillages(ApiServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject v : all("villages"))
            if (s(v, "area_city_id").equals(r.cityId())) {
                JsonObject o = village(v);
                o.addProperty("room_count", s(o, "room_count"));
                o.addProperty("lease_count", s(o, "lease_count"));
                out.add(o);
            }
        return ok(out);
    }

    /** a071: suggestions for a keyword: districts, streets, estates and metro stations of the city. */
    static JsonObject suggest(ApiServer.Req r) {
        String kw = r.s("keyword");
        List<JsonObject> list = new ArrayList<>();
        JsonObject dict = Store.db.getAsJsonObject("dict");
        for (JsonElement e : dict.getAsJsonArray("_c_3")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "area_prient_id").equals(r.cityId()) && s(a, "area_name").contains(kw))
                list.add(suggestion(1, s(a, "area_name"), name(r.cityId()), count("rooms", "area_district", s(a, "id")), d(a, "id"), 0, 0, 0));
        }
        for (JsonElement e : dict.getAsJsonArray("_c_4")) {
            JsonObject a = e.getAsJsonObject(), p = Store.dict(s(a, "area_prient_id"));
            if (s(p, "area_prient_id").equals(r.cityId()) && s(a, "area_name").contains(kw))
                list.add(suggestion(2, s(a, "area_name"), s(p, "area_name"), count("rooms", "area_street", s(a, "id")), d(p, "id"), d(a, "id"), 0, 0));
        }
        for (JsonObject v : all("villages"))
            if (s(v, "area_city_id").equals(r.cityId()) && (s(v, "village_name") + s(v, "village_address")).contains(kw))
                list.add(suggestion(3, s(v, "village_name"), s(v, "village_address"), (int) d(village(v), "room_count"), 0, 0, d(v, "id"), 0));
        for (JsonElement e : dict.getAsJsonArray("_t_2")) {
            JsonObject t = e.getAsJsonObject();
            if (s(t, "city_id").equals(r.cityId()) && s(t, "line_name").contains(kw))
                list.add(suggestion(4, s(t, "line_name"), name(s(t, "parent_id")), count("rooms", "house_metro_line_id", s(t, "id")), 0, 0, 0, d(t, "id")));
        }
        return ok(Store.page(list, r.i("page")));
    }

    private static JsonObject suggestion(int flag, String name, String desc, int count, double qu, double jie, double village, double station) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", flag);
        o.addProperty("name", name);
        o.addProperty("description", desc);
        o.addProperty("room_count", String.valueOf(count));
        o.addProperty("c_qu", (int) qu);
        o.addProperty("c_jie", (int) jie);
        o.addProperty("village_id", (int) village);
        o.addProperty("house_metro_parent_id", (int) station);
        return o;
    }
}
