// Stand-in backend (see StubServer): SMS codes, login, silent re-login and the IM signature (AppUserLogin/*).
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
 * {"state":"1","token","uid","pid","phone","userData":"<UserData JSON>"} with a new token, or {"state":"2","msg":..}.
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
    }

    /**
     * Issues a 6-digit code for phoneNumber ("state" = what it is for), at most 10 a day per phone; the SMS is
     * printed to stdout and kept in "smsCodes". {"state":"1"}, or {"state": the reason} when refused.
     */
    private Reply sendCode(Req q) {
        String phone = q.get("phoneNumber"), today = LocalDate.now().toString();
        if (!phone.matches("1\\d{10}")) return aes(obj("state", "手机号格式不正确"));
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
        List<JsonObject> sent = db().where("smsCodes", "phone", phone);
        if (sent.isEmpty()) return false;
        JsonObject c = sent.get(sent.size() - 1);
        if (c.get("used").getAsBoolean() || !code.equals(str(c, "code"))
                || System.currentTimeMillis() - c.get("time").getAsLong() > 5 * 60 * 1000) return false;
        c.addProperty("used", true);
        return true;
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
        if (u == null) {
            u = db().insert("users", "uid", obj("phone", phone, "userName", "用户" + phone.substring(7), "password", ""));
            u.addProperty("pid", String.valueOf(100000 + Long.parseLong(str(u, "uid"))));
        }
        return aes(session(u, true));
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
                "phone", str(u, "phone"), "userData", GSON.toJson(data));
    }
}
