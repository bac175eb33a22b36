package backend;

import com.google.gson.JsonObject;

/** Test access to the stand-in's members, so each test has a member of its own in the shared store. */
public final class Members {
    public static final String PASSWORD = "123456";

    private static JsonObject user(String tel) {
        return Store.where("users", u -> Store.s(u, "member_tel").equals(tel)).get(0);
    }

    /** Adds a member with a new phone and PASSWORD; returns the phone. */
    public static String add() {
        synchronized (ApiServer.class) {
            ApiServer.start();
            String tel = String.format("1370000%04d", Store.all("users").size());
            JsonObject u = new JsonObject();
            u.addProperty("member_tel", tel);
            u.addProperty("member_name", "用户" + tel.substring(7));
            u.addProperty("member_password", PASSWORD);
            Store.add("users", u);
            return tel;
        }
    }

    /** A stored field of the member. */
    public static String get(String tel, String key) {
        synchronized (ApiServer.class) {
            return Store.s(user(tel), key);
        }
    }

    /** Sets stored fields of the member: key, value, key, value... */
    public static void set(String tel, String... kv) {
        synchronized (ApiServer.class) {
            for (int i = 0; i < kv.length; i += 2) user(tel).addProperty(kv[i], kv[i + 1]);
        }
    }

    /** Gives the member n unread messages. */
    public static void addUnread(String tel, int n) {
        synchronized (ApiServer.class) {
            for (int i = 0; i < n; i++) {
                JsonObject m = new JsonObject();
                m.add("member_id", user(tel).get("id"));
                m.addProperty("msg_read", "0");
                Store.add("messages", m);
            }
        }
    }
}
