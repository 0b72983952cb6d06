// Stand-in backend (see StubServer): SMS codes, login, WeChat binding, phone and password changes, silent
// re-login and the IM signature (AppUserLogin/*).
package stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The login screen (Login_1Activity) calls, with VolleyVO + widget.StringRequest (strJson in, AES reply out):
 * AppUserLogin/loginByPassword {phone, password} and AppUserLogin/loginByCode {phone, verifyCode} (a code from
 * AppUserLogin/noteVerification; an unknown phone gets a new account). Both answer
 * {"state":"1","token","uid","pid","phone","userData":"<UserData JSON>","Rongyuntoken","RongyunImg"}
 * with a new token (the chat stand-in takes its token for the user id, so Rongyuntoken is the uid), or {"state":"2","msg":..}.
 * BindingPhoneActivity (after WeChat's sign-in, extras openid/nickname/sex/headimgurl) answers the same session
 * from selectUserByPhoneUpdataUser, selectUserByPhoneLogin and loginWXOnRegisterUser. A user's "openid" is the
 * WeChat account bound to it. A password change or reset ends the user's session (the token is dropped).
 */
final class LoginRoutes extends Routes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] SIG_SECRET = new byte[32];

    static {
        RANDOM.nextBytes(SIG_SECRET);
    }

    LoginRoutes() {
        on("AppUserLogin/noteVerification", this::sendCode);
        on("AppUserLogin/loginByPassword", this::loginByPassword);
        on("AppUserLogin/loginByCode", this::loginByCode);
        on("AppUserLogin/initLogin", this::initLogin);
        on("AppUserLogin/setIMUsersig", this::imUserSig);
        on("AppUserLogin/selectUserByPhoneUpdataUser", this::bindPhone);
        on("AppUserLogin/selectUserByPhoneLogin", this::rebindPhone);
        on("AppUserLogin/loginWXOnRegisterUser", this::loginWeChat);
        on("AppUserLogin/verifyPhoneCodeHelper", this::verifyOwnPhone);
        on("AppUserLogin/updatechangeThePhone", this::changePhone);
        on("AppUserLogin/updatechangePassword", this::changePassword);
        on("AppUserLogin/forgetThePassword", this::resetPassword);
    }

    /**
     * Issues a 6-digit code for phoneNumber ("state" = what it is for: "1" a new phone to bind, refused when
     * registered; "2" the phone of an account, refused when unknown; "0" login, "3" WeChat binding: any phone),
     * at most 10 a day per phone; the SMS is printed to stdout and kept in "smsCodes". {"state":"1"}, or
     * {"state": the reason} when refused.
     */
    private Reply sendCode(Req q) {
        String phone = q.get("phoneNumber"), today = LocalDate.now().toString();
        if (!phone.matches("1\\d{10}")) return aes(obj("state", "手机号格式不正确"));
        boolean known = db().first("users", "phone", phone) != null;
        if ("1".equals(q.get("state")) && known) return aes(obj("state", "该手机号已注册"));
        if ("2".equals(q.get("state")) && !known) return aes(obj("state", "该手机号未注册"));
        if (db().where("smsCodes", c -> phone.equals(str(c, "phone")) && today.equals(str(c, "day"))).size() >= 10) {
            return aes(obj("state", "今日验证码发送次数已达上限"));
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        db().insert("smsCodes", "id", obj("phone", phone, "code", code, "purpose", q.get("state"), "day", today,
                "time", System.currentTimeMillis(), "used", false));
        System.out.println("[stub sms] " + phone + ": " + code);
        return aes(obj("state", "1"));
    }

    /** True, and the code used up, when code is the newest unused one sent to phone in the last 5 minutes. */
    static boolean useCode(String phone, String code) {
        JsonObject c = validCode(phone, code);
        if (c != null) c.addProperty("used", true);
        return c != null;
    }

    /** The code record when code is the newest unused one sent to phone in the last 5 minutes, else null. */
    private static JsonObject validCode(String phone, String code) {
        List<JsonObject> sent = db().where("smsCodes", "phone", phone);
        if (sent.isEmpty()) return null;
        JsonObject c = sent.get(sent.size() - 1);
        if (c.get("used").getAsBoolean() || !code.equals(str(c, "code"))
                || System.currentTimeMillis() - c.get("time").getAsLong() > 5 * 60 * 1000) return null;
        return c;
    }

    private Reply loginByPassword(Req q) {
        JsonObject u = db().first("users", "phone", q.get("phone"));
        if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(q.get("password"))) {
            return aes(obj("state", "2", "msg", "手机号或密码错误"));
        }
        return aes(session(u, true));
    }

    private Reply loginByCode(Req q) {
        String phone = q.get("phone");
        if (!useCode(phone, q.get("verifyCode"))) return aes(obj("state", "2", "msg", "验证码错误或已过期"));
        JsonObject u = db().first("users", "phone", phone);
        if (u == null) u = newUser(obj("phone", phone, "userName", "用户" + phone.substring(7)));
        return aes(session(u, true));
    }

    /** A new user from the given fields, with no password, the next uid and its pid. */
    private static JsonObject newUser(JsonObject fields) {
        fields.addProperty("password", "");
        JsonObject u = db().insert("users", "uid", fields);
        u.addProperty("pid", String.valueOf(100000 + Long.parseLong(str(u, "uid"))));
        return u;
    }

    /**
     * Binds phone (with its SMS code) to the WeChat account openid: the phone's user takes the openid, or a new
     * user is made from the WeChat profile (nickname, sex "1" man / "2" woman, headimgurl). {"state":"2"} when the
     * phone's user is bound to another WeChat (the code stays valid for selectUserByPhoneLogin), "0" for a wrong code.
     */
    private Reply bindPhone(Req q) {
        String phone = q.get("phone"), openid = q.get("openid");
        if (openid.isEmpty() || validCode(phone, q.get("verifyCode")) == null) return aes(obj("state", "0"));
        JsonObject u = db().first("users", "phone", phone);
        if (u != null && !str(u, "openid").isEmpty() && !str(u, "openid").equals(openid)) return aes(obj("state", "2"));
        useCode(phone, q.get("verifyCode"));
        if (u == null) {
            u = db().first("users", "openid", openid);
            if (u == null || !str(u, "phone").isEmpty()) u = newUser(weChatProfile(q));
            u.addProperty("phone", phone);
        }
        return aes(session(bind(u, openid), true));
    }

    /** Moves the WeChat account openid to the user of phone (code checked): "-1" when already bound to it. */
    private Reply rebindPhone(Req q) {
        String phone = q.get("phone"), openid = q.get("openid");
        JsonObject u = db().first("users", "phone", phone);
        if (u == null || openid.isEmpty()) return aes(obj("state", "2"));
        if (openid.equals(str(u, "openid"))) return aes(obj("state", "-1"));
        if (!useCode(phone, q.get("verifyCode"))) return aes(obj("state", "0"));
        return aes(session(bind(u, openid), true));
    }

    /** u becomes the only user bound to the WeChat account openid. */
    private static JsonObject bind(JsonObject u, String openid) {
        for (JsonObject other : db().where("users", "openid", openid)) other.remove("openid");
        u.addProperty("openid", openid);
        return u;
    }

    /** Login with the WeChat account alone: its user, or a new user without a phone from the WeChat profile. */
    private Reply loginWeChat(Req q) {
        if (q.get("openid").isEmpty()) return aes(obj("state", "2"));
        JsonObject u = db().first("users", "openid", q.get("openid"));
        return aes(session(u != null ? u : newUser(weChatProfile(q)), true));
    }

    private static JsonObject weChatProfile(Req q) {
        String sex = "1".equals(q.get("sex")) ? "男" : "2".equals(q.get("sex")) ? "女" : "暂未设置";
        return obj("openid", q.get("openid"), "userName", q.get("nickname"), "sex", sex,
                "headImageMin", q.get("headimgurl"), "headImageMax", q.get("headimgurl"));
    }

    /** The token's user proves its own phone with a code: {"state":"1"}, else "2". */
    private Reply verifyOwnPhone(Req q) {
        JsonObject u = user(q);
        boolean ok = u != null && str(u, "phone").equals(q.get("phone")) && useCode(q.get("phone"), q.get("verifyCode"));
        return aes(obj("state", ok ? "1" : "2"));
    }

    /** The token's user takes phoneNumber (code checked, not another user's): {"state":"1"}, else the reason. */
    private Reply changePhone(Req q) {
        JsonObject u = user(q);
        String phone = q.get("phoneNumber");
        if (u == null) return aes(obj("state", "登录已失效，请重新登录"));
        if (db().first("users", "phone", phone) != null) return aes(obj("state", "该手机号已注册"));
        if (!useCode(phone, q.get("verifyCode"))) return aes(obj("state", "验证码错误"));
        u.addProperty("phone", phone);
        return aes(obj("state", "1"));
    }

    /** New password with the old one; the user by phone or pid (uerPhoneCompilationsUserPid). */
    private Reply changePassword(Req q) {
        String who = q.get("uerPhoneCompilationsUserPid");
        JsonObject u = db().first("users", "phone", who);
        if (u == null) u = db().first("users", "pid", who);
        if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(q.get("userPassword"))
                || !q.get("newpassword").equals(q.get("passwordTwo")) || !strong(q.get("newpassword"))) {
            return aes(obj("state", "2"));
        }
        return aes(setPassword(u, q.get("newpassword")));
    }

    /** Sets (or resets) the password of phoneNumber's user with an SMS code: {"state":"1"}, else the reason. */
    private Reply resetPassword(Req q) {
        String phone = q.get("phoneNumber"), password = q.get("userPassword");
        JsonObject u = db().first("users", "phone", phone);
        if (u == null) return aes(obj("state", "该手机号未注册"));
        if (!password.equals(q.get("password1")) || !strong(password)) return aes(obj("state", "密码为12~32位混合大小写字母数字"));
        if (!useCode(phone, q.get("verifyCode"))) return aes(obj("state", "验证码错误"));
        return aes(setPassword(u, password));
    }

    private static boolean strong(String password) {
        return password.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{12,32}$");
    }

    private static JsonObject setPassword(JsonObject u, String password) {
        u.addProperty("password", password);
        u.remove("token");
        return obj("state", "1");
    }

    /** Silent re-login by the stored token: the session with the same token, or {"state":"2"} when unknown. */
    private Reply initLogin(Req q) {
        JsonObject u = user(q);
        return aes(u == null ? obj("state", "2", "msg", "登录已失效，请重新登录") : session(u, false));
    }

    /** The IM user signature of the token's user (uid must match): raw text; empty when refused. */
    private Reply imUserSig(Req q) throws Exception {
        JsonObject u = user(q);
        if (u == null || !str(u, "uid").equals(q.get("uid"))) return text("");
        String body = str(u, "uid") + ":" + (System.currentTimeMillis() / 1000 + 7 * 86400);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SIG_SECRET, "HmacSHA256"));
        String sig = Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
        return text(Base64.getUrlEncoder().withoutPadding().encodeToString((body + ":" + sig).getBytes(StandardCharsets.UTF_8)));
    }

    /** The login answer; a new token when fresh. userData is the record without secrets, as a JSON string. */
    private static JsonObject session(JsonObject u, boolean fresh) {
        if (fresh) u.addProperty("token", UUID.randomUUID().toString());
        JsonObject data = u.deepCopy();
        data.remove("password");
        data.remove("token");
        data.addProperty("isNoPassword", str(u, "password").isEmpty() ? "1" : "2");
        return obj("state", "1", "token", str(u, "token"), "uid", str(u, "uid"), "pid", str(u, "pid"),
                "phone", str(u, "phone"), "userData", GSON.toJson(data),
                "Rongyuntoken", str(u, "uid"), "RongyunImg", str(u, "headImageMin"));
    }
}
