// Stand-in for WeChat's sign-in service (api.weixin.qq.com, OAuth2), which cannot be had: the app's
// WXEntryActivity asks it at R.string.account_wx_api for the user behind a login code.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * sns/oauth2/access_token {appid, secret, code, grant_type=authorization_code}: the code the WeChat app handed out
 * (the "code" of a record in data/wechatUsers.json, good once) gives {"access_token","expires_in","refresh_token",
 * "openid","scope"}; sns/userinfo {access_token, openid}: that token's user {"openid","nickname","sex" (1 man, 2
 * woman, 0 unknown),"province","city","country","headimgurl","privilege"}. Refused calls answer WeChat's
 * {"errcode","errmsg"}. Plain JSON, as WeChat answers.
 */
final class WechatRoutes extends Routes {
    WechatRoutes() {
        on("sns/oauth2/access_token", this::accessToken);
        on("sns/userinfo", this::userInfo);
    }

    private Reply accessToken(Req q) {
        JsonObject u = q.get("code").isEmpty() ? null : db().first("wechatUsers", "code", q.get("code"));
        if (u == null || !"authorization_code".equals(q.get("grant_type"))) return plain(obj("errcode", 40029, "errmsg", "invalid code"));
        u.remove("code");
        JsonObject t = db().insert("wechatTokens", "id", obj("access_token", UUID.randomUUID().toString(), "openid", str(u, "openid"),
                "refresh_token", UUID.randomUUID().toString(), "expires", System.currentTimeMillis() + 7200 * 1000L));
        return plain(obj("access_token", str(t, "access_token"), "expires_in", 7200, "refresh_token", str(t, "refresh_token"),
                "openid", str(u, "openid"), "scope", "snsapi_userinfo"));
    }

    private Reply userInfo(Req q) {
        JsonObject t = q.get("access_token").isEmpty() ? null : db().first("wechatTokens", "access_token", q.get("access_token"));
        if (t == null || t.get("expires").getAsLong() < System.currentTimeMillis()) return plain(obj("errcode", 40001, "errmsg", "invalid credential"));
        if (!str(t, "openid").equals(q.get("openid"))) return plain(obj("errcode", 40003, "errmsg", "invalid openid"));
        JsonObject u = db().first("wechatUsers", "openid", q.get("openid"));
        JsonObject info = obj("openid", str(u, "openid"), "nickname", str(u, "nickname"), "sex", u.get("sex").getAsInt(),
                "province", str(u, "province"), "city", str(u, "city"), "country", str(u, "country"),
                "headimgurl", q.url(str(u, "headimgurl")), "privilege", new JsonArray());
        return plain(info);
    }
}
