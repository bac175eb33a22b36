/* Backend stand-in: the member's own listings (publish, edit, price, shelf status, delete, claim, entrust) and the agent's maintained list. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.ApiServer.ok;
import static backend.Store.byId;
import static backend.Store.d;
import static backend.Store.s;

/** coll is "rooms" (second-hand) or "leases" (rental). */
final class Mine {
    private static final List<String> NUMBERS = Arrays.asList("room_price", "room_m_price", "room_acreage", "room_room", "room_hall",
            "room_toilet", "room_kitchen", "room_balcony", "room_floor", "room_sum_floor", "room_daikuan", "room_type", "room_lease_type");
    private static final List<String> KEEP = Arrays.asList("id", "member_id", "code", "room_status", "room_grounding_status", "room_flag", "create_date");

    private Mine() {
    }

    private static boolean owns(JsonObject m, JsonObject x) {
        return x != null && (s(x, "member_id").equals(s(m, "id")) || s(x, "maintain_user").equals(s(m, "id")) || s(x, "create_user").equals(s(m, "id")));
    }

    private static JsonObject own(ApiServer.Req r, String coll) {
        JsonObject x = byId(coll, r.s("id"));
        if (!owns(r.member(), x)) throw new ApiServer.Fail(0, "房源不存在");
        return x;
    }

    private static void state(JsonObject x, String text) {
        if (!x.has("states")) x.add("states", new JsonArray());
        JsonObject st = new JsonObject();
        st.addProperty("state_content", text);
        st.addProperty("create_date", Store.now());
        x.getAsJsonArray("states").add(st);
    }

    /** a021 / a022 {flag, page}: flag 1 on the shelf (and, for sale, listings waiting for the member's claim), 2 off it. */
    static JsonObject list(ApiServer.Req r, String coll) {
        JsonObject m = r.member();
        String shelf = "2".equals(r.s("flag")) ? "2" : "1";
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : Store.where(coll, x -> true)) {
            boolean claim = "1".equals(s(x, "room_flag")) && s(x, "room_contacts_tel").equals(s(m, "member_tel")) && d(x, "member_id") == 0;
            if (claim && "1".equals(shelf) || s(x, "member_id").equals(s(m, "id")) && s(x, "room_grounding_status").equals(shelf))
                list.add(Houses.listing(x, m, "rooms".equals(coll) ? "1" : "2"));
        }
        list.sort(Comparator.comparing((JsonObject o) -> s(o, "create_date")).reversed());
        return ok(Store.page(list, r.i("page")));
    }

    /** Copies a PushHandRoomReq / PushRentalRoomReq body onto a record: tags joined, numbers as numbers, floor level derived. */
    private static void fill(JsonObject x, ApiServer.Req r) {
        for (Map.Entry<String, JsonElement> e : r.p.entrySet()) if (!KEEP.contains(e.getKey())) x.add(e.getKey(), e.getValue());
        StringBuilder tags = new StringBuilder();
        for (JsonElement t : r.list("room_tag")) tags.append(tags.length() > 0 ? "," : "").append(t.getAsString());
        x.addProperty("room_tag", tags.toString());
        for (String k : NUMBERS)
            if (x.has(k)) {
                double v = d(x, k);
                if (v == Math.rint(v)) x.addProperty(k, (long) v);
                else x.addProperty(k, v);
            }
        double floor = d(x, "room_floor"), sum = d(x, "room_sum_floor");
        x.addProperty("room_dictionary_floor_id", sum <= 0 || floor * 3 <= sum ? 171 : floor * 3 <= sum * 2 ? 172 : 173);
        if (byId("villages", s(x, "village_id")) == null && s(x, "village_name").isEmpty()) throw new ApiServer.Fail(0, "请选择小区");
    }

    /** a028 / a032: publishes a listing; it waits for review (room_status 1). A contact phone other than the member's needs its SMS code. */
    static JsonObject publish(ApiServer.Req r, String coll) {
        JsonObject m = r.member(), x = new JsonObject();
        if (d(r.p, "room_price") <= 0 || r.s("room_title").isEmpty()) throw new ApiServer.Fail(0, "请完善房源信息");
        Account.checkCode(m, r.s("room_contacts_tel"), r.s("code"));
        fill(x, r);
        x.add("member_id", m.get("id"));
        x.add("create_user", m.get("id"));
        x.addProperty("room_status", 1);
        x.addProperty("room_grounding_status", 1);
        Store.add(coll, x);
        state(x, "房源提交审核");
        return ok("发布成功，请等待审核", "");
    }

    /** a049 / a051 {id}: the member's listing in the publish form's shape. */
    static JsonObject details(ApiServer.Req r, String coll) {
        JsonObject x = own(r, coll), o = Houses.listing(x, null, "1");
        JsonArray tags = new JsonArray();
        for (String t : s(x, "room_tag").split(",")) if (!t.isEmpty()) tags.add(t);
        o.add("room_tag", tags);
        o.remove("room_imgs");
        o.remove("village");
        return ok(o);
    }

    /** a050 / a052: edits the member's listing; it goes back to review. */
    static JsonObject edit(ApiServer.Req r, String coll) {
        JsonObject x = own(r, coll);
        if (!r.s("room_contacts_tel").equals(s(x, "room_contacts_tel"))) Account.checkCode(r.user, r.s("room_contacts_tel"), r.s("code"));
        fill(x, r);
        x.addProperty("room_status", 1);
        state(x, "房源信息修改，等待审核");
        return ok("修改成功", "");
    }

    /** a027 / a033 {id, price}: quick price change (yuan). */
    static JsonObject price(ApiServer.Req r, String coll) {
        JsonObject x = own(r, coll);
        double price = d(r.s("price"));
        if (price <= 0) throw new ApiServer.Fail(0, "请输入正确的价格");
        x.addProperty("room_price", price == Math.rint(price) ? (Number) (long) price : price);
        state(x, "调整价格");
        return ok("调价成功", "");
    }

    /** a036 / a035 {id, status 1 on / 2 off}. */
    static JsonObject status(ApiServer.Req r, String coll) {
        JsonObject x = own(r, coll);
        boolean on = "1".equals(r.s("status"));
        x.addProperty("room_grounding_status", on ? 1 : 2);
        state(x, on ? "房源上架" : "房源下架");
        return ok(on ? "上架成功" : "下架成功", "");
    }

    /** a043 / a045 {id}: deletes an off-shelf listing of the member. */
    static JsonObject delete(ApiServer.Req r, String coll) {
        JsonObject x = own(r, coll);
        if (d(x, "room_grounding_status") == 1) throw new ApiServer.Fail(0, "请先下架房源");
        Store.remove(coll, x);
        return ok("删除成功", "");
    }

    private static List<JsonObject> claimable(JsonObject m) {
        return Store.where("rooms", x -> "1".equals(s(x, "room_flag")) && d(x, "member_id") == 0 && s(x, "room_contacts_tel").equals(s(m, "member_tel")));
    }

    /** a063: listings entered on the member's behalf that wait for the claim. */
    static JsonObject claimable(ApiServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject x : claimable(r.member())) out.add(Houses.listing(x, null, "1"));
        return ok(out);
    }

    /** a056 {id, flag 1 claim / 2 decline}. */
    static JsonObject claim(ApiServer.Req r) {
        JsonObject m = r.member(), x = byId("rooms", r.s("id"));
        if (x == null || !claimable(m).contains(x)) throw new ApiServer.Fail(0, "该房源无法认领");
        boolean yes = "1".equals(r.s("flag"));
        if (yes) x.add("member_id", m.get("id"));
        x.addProperty("room_flag", yes ? "2" : "3");
        state(x, yes ? "业主已认领" : "业主未认领");
        return ok(yes ? "认领成功" : "已取消认领", "");
    }

    /** a065: entrusts the platform with selling a home. */
    static JsonObject entrust(ApiServer.Req r) {
        JsonObject m = r.member();
        if (r.s("villageId").isEmpty() || d(r.p, "room_price") <= 0) throw new ApiServer.Fail(0, "请完善委托信息");
        JsonObject e = r.p.deepCopy();
        e.add("member_id", m.get("id"));
        e.add("member_tel", m.get("member_tel"));
        Store.add("entrusts", e);
        return ok("委托成功，顾问将尽快与您联系", "");
    }

    /** a140 {village_id, room_dong, room_danyuan, room_num}: refuses a home already listed. */
    static JsonObject checkRepeat(ApiServer.Req r) {
        for (JsonObject x : Store.where("rooms", x -> true))
            if (s(x, "village_id").equals(r.s("village_id")) && s(x, "room_dong").equals(r.s("room_dong"))
                    && s(x, "room_danyuan").equals(r.s("room_danyuan")) && s(x, "room_num").equals(r.s("room_num")))
                throw new ApiServer.Fail(0, "该房源已发布，请勿重复发布");
        return ok("可以发布", "");
    }

    /** a126: the agent's listings, created (select_flag 1) and maintained, with the keyword filter. */
    static JsonObject maintained(ApiServer.Req r) {
        JsonObject m = r.member(), q = new JsonObject();
        List<JsonObject> created = new ArrayList<>(), kept = new ArrayList<>();
        for (JsonObject x : Store.where("rooms", x -> owns(m, x) && d(x, "member_id") != d(m, "id"))) {
            JsonObject o = Houses.listing(x, m, "1");
            if (!r.s("keyword").isEmpty() && !(s(o, "room_title") + s(o, "village_name")).contains(r.s("keyword"))) continue;
            if (s(x, "create_user").equals(s(m, "id"))) created.add(o);
            if (s(x, "maintain_user").equals(s(m, "id"))) kept.add(o);
        }
        q.add("employee", m.get("employee"));
        q.add("room_create_list", Store.page(created, r.i("page")));
        q.add("room_maintain_list", Store.page(kept, r.i("page")));
        q.add("room_status_list", new JsonArray());
        return ok(q);
    }
}
