// Stands in for the app's backend accounts: sign-up with SMS or image codes, sign-in, tokens and the user's profile.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Times come from new Date(), not System.currentTimeMillis(), which Robolectric replaces in the code it loads.
 * Users live in the "users" collection (userAccount and chat username are the mobile number). An SMS code is
 * printed to System.out as "[StubServer] SMS to MOBILE: 验证码 CODE ..." and stays valid for that number until a new
 * one is sent.
 */
final class Accounts {

    private static final String ACTIONS = "sms|register|perfect|perfectInfo|login|logout|quick|password|forget"
            + "|phoneCheck|phone|profile|me|userEdit|role";

    private final Store store;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private String imageCode;

    Accounts(Store store) {
        this.store = store;
    }

    static boolean handles(String action) {
        return action.matches(ACTIONS);
    }

    JsonObject user(String token) {
        String id = tokens.get(token);
        for (JsonObject u : store.coll("users")) {
            if (Store.str(u.get("id")).equals(id)) {
                return u;
            }
        }
        return null;
    }

    String newImageCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            b.append(chars.charAt(random.nextInt(chars.length())));
        }
        imageCode = b.toString();
        System.out.println("[StubServer] image code: " + imageCode);
        return imageCode;
    }

    JsonElement run(String action, StubServer.Req r) {
        JsonObject u = r.user;
        String mobile = r.str("mobile");
        switch (action) {
            case "sms":
                return sendSms(r);
            case "register":
                checkCode(mobile, r.str("code"));
                if (find(mobile) != null) {
                    throw fail("该手机号已注册");
                }
                return login(create(mobile), null);
            case "perfect":
            case "role":
                copy(r, u, "type", action.equals("role") ? "role" : "industry");
                pickedRole(r, u);
                return login(u, r.token);
            case "perfectInfo":
                if (u == null) {
                    checkCode(mobile, r.str("code"));
                    u = find(mobile) != null ? find(mobile) : create(mobile);
                }
                copy(r, u, "type", "industry", "inviter");
                pickedRole(r, u);
                return login(u, r.user == null ? null : r.token);
            case "login":
                return signIn(r);
            case "logout":
                tokens.remove(r.token);
                return null;
            case "quick":
                return login(u, r.token);
            case "password":
                String old = Store.str(u.get("password"));
                if (!old.isEmpty() && !old.equals(r.str("pwd"))) {
                    throw fail("原密码错误");
                }
                if (!r.str("code").isEmpty()) {
                    checkCode(Store.str(u.get("mobile")), r.str("code"));
                }
                u.addProperty("password", required(r.str("newPwd"), "请填写新密码"));
                return null;
            case "forget":
                JsonObject who = find(mobile);
                if (who == null) {
                    throw fail("该手机号未注册");
                }
                checkCode(mobile, r.str("smsCode"));
                if (!r.str("pwd").equals(r.str("confimePwd"))) {
                    throw fail("两次输入的密码不一致");
                }
                who.addProperty("password", required(r.str("pwd"), "请填写新密码"));
                return null;
            case "phoneCheck":
                if (!mobile.equals(Store.str(u.get("mobile")))) {
                    throw fail("手机号与当前账号不符");
                }
                checkCode(mobile, r.str("code"));
                return null;
            case "phone":
                checkCode(mobile, r.str("code"));
                if (find(mobile) != null) {
                    throw fail("该手机号已注册");
                }
                u.addProperty("mobile", mobile);
                u.addProperty("loginMobile", mobile);
                return null;
            case "profile":
                JsonObject p = store.view(u, null);
                p.add("person", store.view(u, null));
                p.add("company", store.view(u, null));
                return p;
            case "me":
                JsonObject me = store.view(u, null);
                return r.route.has("pick") ? me.get(r.route.get("pick").getAsString()) : me;
            default:
                for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
                    if (!e.getKey().matches("id|userAccount|username|password|mobile|type|role|sysRole")) {
                        u.add(e.getKey(), e.getValue());
                    }
                }
                if (r.route.has("set")) {
                    for (Map.Entry<String, JsonElement> e : r.route.getAsJsonObject("set").entrySet()) {
                        u.add(e.getKey(), e.getValue());
                    }
                }
                profile(r, u);
                return null;
        }
    }

    private JsonElement sendSms(StubServer.Req r) {
        String mobile = required(r.str("mobile"), "请填写手机号");
        if (!r.str("key").isEmpty() && !md5(mobile + r.str("key")).equalsIgnoreCase(r.str("code"))) {
            throw fail("非法请求");
        }
        boolean known = find(mobile) != null;
        String type = r.str("type");
        if (type.matches("2|6") && known) {
            throw fail("该手机号已注册");
        }
        if (type.matches("3|4|5|7") && !known) {
            throw fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[StubServer] SMS to " + mobile + ": 验证码 " + code + "，5分钟内有效。");
        return null;
    }

    private JsonElement signIn(StubServer.Req r) {
        String name = required(r.str("loginName"), "请填写手机号码或昵称");
        JsonObject u = find(name);
        if (u == null) {
            for (JsonObject o : store.coll("users")) {
                if (name.equals(Store.str(o.get("nickname")))) {
                    u = o;
                }
            }
        }
        if (u == null) {
            throw fail("该用户不存在");
        }
        if (r.str("type").equals("2")) {
            checkCode(Store.str(u.get("mobile")), r.str("password"));
        } else if (!r.str("password").equals(Store.str(u.get("password"))) || r.str("password").isEmpty()) {
            throw fail("密码错误");
        }
        return login(u, null);
    }

    private JsonObject create(String mobile) {
        JsonObject u = new JsonObject();
        u.addProperty("id", store.newId());
        u.addProperty("userAccount", mobile);
        u.addProperty("username", mobile);
        u.addProperty("pwd", UUID.randomUUID().toString().substring(0, 8));
        u.addProperty("mobile", mobile);
        u.addProperty("loginMobile", mobile);
        u.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("name", "");
        for (String f : new String[]{"type", "role", "sysRole", "isCert", "isInfo"}) {
            u.addProperty(f, 0);
        }
        u.addProperty("createTime", new Date().getTime());
        store.coll("users").add(u);
        return u;
    }

    /** LoginInfo: the token plus the fields the app keeps; a new token unless one is given. */
    private JsonObject login(JsonObject u, String token) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, Store.str(u.get("id")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        for (String f : new String[]{"username", "pwd", "userAccount", "name", "mobile", "type", "role", "sysRole"}) {
            o.add(f, u.get(f));
        }
        return o;
    }

    /** The identity picked at sign-up (industry) is the user's role. */
    private static void pickedRole(StubServer.Req r, JsonObject u) {
        if (!r.str("industry").isEmpty()) {
            u.add("role", r.params.get("industry"));
        }
    }

    /**
     * What the profile screens read back: sexName (0 女, 1 男), address from the picked area names and the street,
     * birthday in milliseconds, and isInfo 1 once the route's "complete" fields are all filled.
     */
    private void profile(StubServer.Req r, JsonObject u) {
        if (!r.str("sex").isEmpty()) {
            u.addProperty("sexName", r.str("sex").equals("1") ? "男" : "女");
        }
        if (!r.str("street").isEmpty()) {
            StringBuilder address = new StringBuilder();
            for (String id : new String[]{r.str("provinceId"), r.str("cityId"), r.str("districtId")}) {
                address.append(areaName(store.coll("areas"), id));
            }
            u.addProperty("address", address.append(r.str("street")).toString());
        }
        if (!r.str("birthday").isEmpty() && !r.str("birthday").matches("\\d+")) {
            u.addProperty("birthday", Store.millis(r.str("birthday")));
        }
        boolean filled = r.route.has("complete");
        for (String f : Store.strings(r.route.get("complete"))) {
            filled &= !Store.str(u.get(f)).isEmpty();
        }
        if (filled) {
            u.addProperty("isInfo", 1);
        }
    }

    private static String areaName(List<JsonObject> areas, String id) {
        for (JsonObject a : areas) {
            if (Store.str(a.get("areaid")).equals(id)) {
                return Store.str(a.get("name"));
            }
            List<JsonObject> inner = new ArrayList<>();
            a.getAsJsonArray("list").forEach(x -> inner.add(x.getAsJsonObject()));
            String name = areaName(inner, id);
            if (!name.isEmpty()) {
                return name;
            }
        }
        return "";
    }

    /** Copies the given params that are not empty onto the user. */
    private static void copy(StubServer.Req r, JsonObject u, String... fields) {
        for (String f : fields) {
            if (!r.str(f).isEmpty()) {
                u.add(f, r.params.get(f));
            }
        }
    }

    private JsonObject find(String mobile) {
        for (JsonObject u : store.coll("users")) {
            if (!mobile.isEmpty() && mobile.equals(Store.str(u.get("mobile")))) {
                return u;
            }
        }
        return null;
    }

    private void checkCode(String mobile, String code) {
        boolean sms = !code.isEmpty() && code.equals(smsCodes.get(mobile));
        if (!sms && (imageCode == null || !imageCode.equalsIgnoreCase(code))) {
            throw fail(code.isEmpty() ? "请填写验证码" : "验证码错误");
        }
    }

    private static String required(String v, String msg) {
        if (v.isEmpty()) {
            throw fail(msg);
        }
        return v;
    }

    private static StubServer.Fail fail(String msg) {
        return new StubServer.Fail(400, msg);
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
