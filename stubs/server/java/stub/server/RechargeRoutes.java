// Stand-in backend (see StubServer): the coin balance and its recharge orders (AppRechargeController/selectUserBalance,
// AppWXPay/appWXPayTopUpMoney, OtherAlipayRecharge/topUpMoney). No payment service answers here: an order stays unpaid
// and the balance does not move.
package stub.server;

import com.dt.kinfelive.widget.AesUtil;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Balances are the users' yemoney (coins) and earningsDtNumber. "rechargeOrders" (orderId, userId, money in yuan,
 * payType wx | alipay, state "0" unpaid, createTime). A recharge asks 1 to 1,000,000 whole yuan of the token's user;
 * refused requests answer an empty body, as the screens expect.
 */
final class RechargeRoutes extends Routes {
    RechargeRoutes() {
        on("AppRechargeController/selectUserBalance", this::balance);
        on("AppWXPay/appWXPayTopUpMoney", q -> {
            JsonObject o = order(q, "wx");
            if (o == null) return raw("");
            String nonce = UUID.randomUUID().toString().replace("-", ""), time = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + str(o, "orderId") + time;
            return aes(obj("appid", "", "partnerid", "", "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", time, "extdata", str(o, "orderId"), "sign", sha256(prepay + nonce + time)));
        });
        on("OtherAlipayRecharge/topUpMoney", q -> {
            JsonObject o = order(q, "alipay");
            if (o == null) return raw("");
            String biz = URLEncoder.encode(GSON.toJson(obj("out_trade_no", str(o, "orderId"), "total_amount", str(o, "money"),
                    "subject", "刀特币充值", "product_code", "QUICK_MSECURITY_PAY")), StandardCharsets.UTF_8);
            String info = "biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                    + URLEncoder.encode(str(o, "createTime"), StandardCharsets.UTF_8) + "&version=1.0";
            return raw(info + "&sign=" + sha256(info));
        });
    }

    /** {"DtNumber","Earnings_DtNumber"} of the token's user, or the failure texts the screens know. */
    private Reply balance(Req q) {
        JsonObject u = user(q);
        if (u == null) return aes(obj("DtNumber", "余额刷新失败", "Earnings_DtNumber", "收益刷新失败"));
        return aes(obj("DtNumber", str(u, "yemoney").isEmpty() ? "0" : str(u, "yemoney"),
                "Earnings_DtNumber", str(u, "earningsDtNumber").isEmpty() ? "0" : str(u, "earningsDtNumber")));
    }

    /** A new unpaid recharge order of the token's user for strMoney yuan, or null when refused. */
    private static JsonObject order(Req q, String payType) {
        JsonObject u = user(q);
        int money = q.getInt("strMoney", 0);
        if (u == null || money < 1 || money > 1000000) return null;
        return db().insert("rechargeOrders", "orderId", obj("userId", str(u, "uid"), "money", String.valueOf(money), "payType", payType,
                "state", "0", "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    /** Text the app's StringRequest decrypts as is. */
    private static Reply raw(String s) {
        return new Reply(200, "text/plain", AesUtil.aesEncrypt(s, REPLY_KEY));
    }

    private static String sha256(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
