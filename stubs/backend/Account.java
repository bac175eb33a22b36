/* Backend stand-in: accounts, SMS codes, tokens, the member centre, messages, transactions, favourites and browsing records. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static backend.ApiServer.ok;
import static backend.Store.byId;
import static backend.Store.d;
import static backend.Store.s;

final class Account {
    /** Last SMS code per phone. */
    static final Map<String, String> sms = new HashMap<>();
    /** Member id per login token. */
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Random random = new Random();

    private Account() {
    }

    /** The member a token belongs to, or null. */
    static JsonObject user(String token) {
        String id = tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    private static JsonObject byTel(String tel) {
        List<JsonObject> list = Store.where("users", u -> s(u, "member_tel").equals(tel));
        return list.isEmpty() ? null : list.get(0);
    }

    /** a001: sends (stores) a 6-digit code for the phone. */
    static JsonObject sendSms(ApiServer.Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiServer.Fail(0, "请输入正确的手机号");
        sms.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return ok("验证码已发送", "");
    }

    /**
     * Checks the SMS code sent to phone; a member using their own phone needs none. A used code is
     * spent.
     */
    static void checkCode(JsonObject member, String phone, String code) {
        if (code.isEmpty() && member != null && phone.equals(s(member, "member_tel"))) return;
        if (code.isEmpty()) throw new ApiServer.Fail(0, "请输入验证码");
        if (!code.equals(sms.get(phone))) throw new ApiServer.Fail(0, "验证码错误");
        sms.remove(phone);
    }

    /** Issues a token and answers the RegisteredRes query. */
    private static JsonObject login(JsonObject u, String msg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "id"));
        u.addProperty("member_logon_count", (int) d(u, "member_logon_count") + 1);
        u.addProperty("member_pre_login_date", s(u, "member_logon_date"));
        u.addProperty("member_logon_date", Store.now());
        JsonObject q = new JsonObject();
        q.addProperty("u_token", token);
        for (String k : new String[]{"member_name", "member_tel", "member_tag", "member_sex"}) q.add(k, u.get(k));
        return ok(msg, q);
    }

    private static JsonObject newUser(String tel, String name) {
        JsonObject u = new JsonObject();
        u.addProperty("member_tel", tel);
        u.addProperty("member_name", name.isEmpty() ? "用户" + tel.substring(7) : name);
        u.addProperty("member_password", "");
        u.addProperty("member_create_date", Store.now());
        return Store.add("users", u);
    }

    /** a002 {mobile, code, password}. */
    static JsonObject register(ApiServer.Req r) {
        if (byTel(r.s("mobile")) != null) throw new ApiServer.Fail(0, "该手机号已注册");
        if (r.s("password").length() < 6) throw new ApiServer.Fail(0, "密码至少6位");
        checkCode(null, r.s("mobile"), r.s("code"));
        JsonObject u = newUser(r.s("mobile"), "");
        u.addProperty("member_password", r.s("password"));
        return login(u, "注册成功");
    }

    /** a003 {mobile, code}: a new phone gets an account. */
    static JsonObject loginCode(ApiServer.Req r) {
        checkCode(null, r.s("mobile"), r.s("code"));
        JsonObject u = byTel(r.s("mobile"));
        return login(u != null ? u : newUser(r.s("mobile"), ""), "登录成功");
    }

    /** a018 {mobile, password}. */
    static JsonObject loginPassword(ApiServer.Req r) {
        JsonObject u = byTel(r.s("mobile"));
        if (u == null) throw new ApiServer.Fail(0, "该手机号未注册");
        if (s(u, "member_password").isEmpty() || !s(u, "member_password").equals(r.s("password")))
            throw new ApiServer.Fail(0, "密码错误");
        return login(u, "登录成功");
    }

    /** a004 {mobile, code, password}. */
    static JsonObject resetPassword(ApiServer.Req r) {
        JsonObject u = byTel(r.s("mobile"));
        if (u == null) throw new ApiServer.Fail(0, "该手机号未注册");
        if (r.s("password").length() < 6) throw new ApiServer.Fail(0, "密码至少6位");
        checkCode(null, r.s("mobile"), r.s("code"));
        u.addProperty("member_password", r.s("password"));
        return ok("密码重置成功", "");
    }

    private static String openidKey(String flag) {
        return "1".equals(flag) ? "member_qq_openid" : "member_wx_openid";
    }

    /** a053 {flag, openid}: result 2 when no account is bound to it. */
    static JsonObject loginOpenid(ApiServer.Req r) {
        String key = openidKey(r.s("flag")), openid = r.s("openid");
        List<JsonObject> list = Store.where("users", u -> !openid.isEmpty() && s(u, key).equals(openid));
        if (list.isEmpty()) throw new ApiServer.Fail(2, "该账号未绑定手机号");
        return login(list.get(0), "登录成功");
    }

    /** a054 {mobile, code, flag, openid, name}: binds the third-party id to the phone's account. */
    static JsonObject bindOpenid(ApiServer.Req r) {
        checkCode(null, r.s("mobile"), r.s("code"));
        JsonObject u = byTel(r.s("mobile"));
        if (u == null) u = newUser(r.s("mobile"), r.s("name"));
        u.addProperty(openidKey(r.s("flag")), r.s("openid"));
        return login(u, "绑定成功");
    }

    /** a057 {name}: an IM signature for the name (or the member's phone). */
    static JsonObject userSig(ApiServer.Req r) {
        String id = r.s("name").isEmpty() ? s(r.member(), "member_tel") : r.s("name");
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((id + ":im").getBytes(StandardCharsets.UTF_8));
            JsonObject q = new JsonObject();
            q.addProperty("sig", Base64.getEncoder().encodeToString(h));
            return ok(q);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** a020: the member, whether an employee, and the unread message count. */
    static JsonObject center(ApiServer.Req r) {
        JsonObject m = r.member(), q = new JsonObject(), member = m.deepCopy();
        member.remove("member_password");
        q.add("member", member);
        q.add("employee", m.get("employee"));
        q.addProperty("msg_count", Store.where("messages", x -> s(x, "member_id").equals(s(m, "id")) && !"1".equals(s(x, "msg_read"))).size());
        return ok(q);
    }

    /** a026 {url} avatar, a059 {member_name} nickname. */
    static JsonObject editMember(ApiServer.Req r, String field, String param) {
        JsonObject m = r.member();
        if (r.s(param).trim().isEmpty()) throw new ApiServer.Fail(0, "内容不能为空");
        m.addProperty(field, r.s(param).trim());
        return ok("修改成功", "");
    }

    /** a037: real-name details and ID card photos. */
    static JsonObject certify(ApiServer.Req r) {
        JsonObject m = r.member();
        if (r.s("member_true_name").isEmpty() || r.s("member_sf_num").isEmpty()) throw new ApiServer.Fail(0, "请填写姓名和身份证号");
        for (String k : new String[]{"member_sf_p", "member_sf_b", "member_true_name", "member_sf_num"}) m.addProperty(k, r.s(k));
        m.addProperty("member_sf_status", "1");
        return ok("认证信息已提交", "");
    }

    /** a058 (push switches) and a060 (push device): stores member_push_* and device keys. */
    static JsonObject pushSet(ApiServer.Req r) {
        JsonObject m = r.member();
        for (Map.Entry<String, JsonElement> e : r.p.entrySet())
            if (e.getKey().startsWith("member_push_") || e.getKey().toLowerCase().contains("device")) m.add(e.getKey(), e.getValue());
        return ok("设置成功", "");
    }

    /** a068: a logged-in member may contact agents and manage listings; query is the service agent's phone. */
    static JsonObject agent(ApiServer.Req r) {
        r.member();
        List<JsonObject> cs = Store.where("consultants", c -> "1".equals(s(c, "kind")) && s(c, "city_id").equals(r.cityId()));
        return ok("请求成功", cs.isEmpty() ? "" : s(cs.get(0), "phone_number"));
    }

    private static List<JsonObject> mine(String coll, JsonObject m) {
        List<JsonObject> list = Store.where(coll, x -> s(x, "member_id").equals(s(m, "id")));
        list.sort(Comparator.comparing((JsonObject x) -> s(x, "create_date")).reversed());
        return list;
    }

    /** a019 {page}: the member's messages, newest first. */
    static JsonObject messages(ApiServer.Req r) {
        return ok(Store.page(mine("messages", r.member()), r.i("page")));
    }

    /** a061 {id: [..]}: marks messages read. */
    static JsonObject readMessages(ApiServer.Req r) {
        for (JsonObject x : mine("messages", r.member()))
            if (r.list("id").size() > 0 && Store.anyOf(r.list("id"), s(x, "id"))) x.addProperty("msg_read", "1");
        return ok("请求成功", "");
    }

    /** a066 {id: [..]}: deletes messages. */
    static JsonObject deleteMessages(ApiServer.Req r) {
        if (r.list("id").size() == 0) throw new ApiServer.Fail(0, "请选择消息");
        for (JsonObject x : mine("messages", r.member())) if (Store.anyOf(r.list("id"), s(x, "id"))) Store.remove("messages", x);
        return ok("删除成功", "");
    }

    /** a023 (buying, kind 1) and a024 (selling, kind 2): the member's transactions with their listing. */
    static JsonObject orders(ApiServer.Req r, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : mine("orders", r.member())) {
            if (!s(x, "kind").equals(kind)) continue;
            JsonObject room = byId("rooms", s(x, "hand_room_id"));
            JsonObject o = room == null ? new JsonObject() : Houses.listing(room, null, "1");
            JsonObject v = room == null ? null : byId("villages", s(room, "village_id"));
            for (String k : new String[]{"id", "hand_room_id", "contract_num", "create_date"}) o.add(k, x.get(k));
            o.addProperty("village_price", s(v, "village_price"));
            o.addProperty("room_house_num", s(o, "room_dong") + "-" + s(o, "room_danyuan") + "-" + s(o, "room_num"));
            out.add(o);
        }
        return ok(Store.page(out, r.i("page")));
    }

    /** a025 {id}: the steps of one of the member's transactions. */
    static JsonObject orderDetails(ApiServer.Req r) {
        JsonObject x = byId("orders", r.s("id"));
        if (x == null || !s(x, "member_id").equals(s(r.member(), "id"))) throw new ApiServer.Fail(0, "交易不存在");
        return ok(x.get("flows"));
    }

    /** a038 {content, mobile, code}. */
    static JsonObject complain(ApiServer.Req r) {
        if (r.s("content").trim().isEmpty()) throw new ApiServer.Fail(0, "请输入内容");
        checkCode(r.user, r.s("mobile"), r.s("code"));
        JsonObject c = r.p.deepCopy();
        c.remove("code");
        c.addProperty("member_id", (int) d(r.user, "id"));
        Store.add("complaints", c);
        return ok("提交成功，感谢您的反馈", "");
    }

    /** a013: a listing report. */
    static JsonObject report(ApiServer.Req r) {
        if (r.s("report_type").isEmpty() && r.s("report_name").isEmpty()) throw new ApiServer.Fail(0, "请选择举报原因");
        JsonObject c = r.p.deepCopy();
        c.addProperty("member_id", (int) d(r.user, "id"));
        Store.add("reports", c);
        return ok("举报成功", "");
    }

    /** The member's favourite of a listing (flag 1 second-hand), or null. */
    static JsonObject favourite(JsonObject m, String roomId, String flag) {
        List<JsonObject> list = Store.where("favourites", f -> s(f, "member_id").equals(s(m, "id"))
                && s(f, "room_id").equals(roomId) && s(f, "flag").equals(flag));
        return list.isEmpty() ? null : list.get(0);
    }

    /** a014 {id, flag}: adds or removes a favourite. */
    static JsonObject toggleFavourite(ApiServer.Req r) {
        JsonObject m = r.member();
        String flag = r.s("flag").isEmpty() ? "1" : r.s("flag");
        JsonObject f = favourite(m, r.s("id"), flag);
        if (f != null) {
            Store.remove("favourites", f);
            return ok("已取消收藏", "");
        }
        if (byId("1".equals(flag) ? "rooms" : "leases", r.s("id")) == null) throw new ApiServer.Fail(0, "房源不存在");
        f = new JsonObject();
        f.add("member_id", m.get("id"));
        f.addProperty("room_id", r.s("id"));
        f.addProperty("flag", flag);
        Store.add("favourites", f);
        return ok("收藏成功", "");
    }

    /** A favourite or record with its listing's fields. */
    private static JsonObject withRoom(JsonObject x, String coll) {
        JsonObject room = byId(coll, s(x, "room_id"));
        JsonObject o = room == null ? new JsonObject() : Houses.listing(room, null, "1");
        for (Map.Entry<String, JsonElement> e : x.entrySet()) o.add(e.getKey(), e.getValue());
        o.addProperty("type", 0);
        return o;
    }

    /** a041 {page}: the member's favourite second-hand listings, newest first. */
    static JsonObject favourites(ApiServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : mine("favourites", r.member())) if ("1".equals(s(f, "flag"))) list.add(withRoom(f, "rooms"));
        return ok(Store.page(list, r.i("page")));
    }

    /** a103 {id, flag 1 second-hand / 2 rental}: notes that the member viewed a listing. */
    static JsonObject addRecord(ApiServer.Req r) {
        if (r.user == null) return ok("请求成功", "");
        List<JsonObject> old = Store.where("records", x -> s(x, "member_id").equals(s(r.user, "id"))
                && s(x, "room_id").equals(r.s("id")) && s(x, "flag").equals(r.s("flag")));
        JsonObject x = old.isEmpty() ? new JsonObject() : old.get(0);
        x.addProperty("create_date", Store.now());
        if (old.isEmpty()) {
            x.add("member_id", r.user.get("id"));
            x.addProperty("room_id", r.s("id"));
            x.addProperty("flag", r.s("flag"));
            Store.add("records", x);
        }
        return ok("请求成功", "");
    }

    /** a105 (second-hand, flag 1) and a104 (rental, flag 2): browsing history, newest first. */
    static JsonObject records(ApiServer.Req r, String flag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : mine("records", r.member()))
            if (s(x, "flag").equals(flag)) list.add(withRoom(x, "1".equals(flag) ? "rooms" : "leases"));
        return ok(Store.page(list, r.i("page")));
    }
}
