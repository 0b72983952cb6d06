// Stand-in backend (see StubServer): recharge orders of the coin balance (AppWXPay/appWXPayTopUpMoney,
// OtherAlipayRecharge/topUpMoney). No payment service answers here: an order stays unpaid and the balance does not move.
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
 * A recharge of 1 to 1,000,000 whole yuan by the token's user becomes a bill in "orders" (see MeRoutes): orderType 2,
 * orderState 1 (to pay), orderPay 1 Alipay / 2 WeChat, orderExpenditure yuan, orderEarnings the coins it would bring
 * (dtOrRmbRatio, 5 by default). Refused requests answer an empty body, as the screens expect.
 */
final class RechargeRoutes extends Routes {
    RechargeRoutes() {
        on("AppWXPay/appWXPayTopUpMoney", q -> {
            JsonObject o = order(q, 2);
            if (o == null) return raw("");
            String nonce = UUID.randomUUID().toString().replace("-", ""), time = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + str(o, "oederNumber") + time;
            return aes(obj("appid", "", "partnerid", "", "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", time, "extdata", str(o, "oederNumber"), "sign", sha256(prepay + nonce + time)));
        });
        on("OtherAlipayRecharge/topUpMoney", q -> {
            JsonObject o = order(q, 1);
            if (o == null) return raw("");
            String biz = URLEncoder.encode(GSON.toJson(obj("out_trade_no", str(o, "oederNumber"), "total_amount", str(o, "orderExpenditure"),
                    "subject", "刀特币充值", "product_code", "QUICK_MSECURITY_PAY")), StandardCharsets.UTF_8);
            String info = "biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                    + URLEncoder.encode(str(o, "addTime"), StandardCharsets.UTF_8) + "&version=1.0";
            return raw(info + "&sign=" + sha256(info));
        });
    }

    /** A new unpaid recharge order of the token's user for strMoney yuan paid by payWay, or null when refused. */
    private static JsonObject order(Req q, int payWay) {
        JsonObject u = user(q);
        int money = q.getInt("strMoney", 0);
        if (u == null || money < 1 || money > 1000000) return null;
        String ratio = str(u, "dtOrRmbRatio").isEmpty() ? "5" : str(u, "dtOrRmbRatio");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return db().insert("orders", "orderId", obj("oederNumber", "CZ" + System.currentTimeMillis(), "initiatorUserId", str(u, "uid"),
                "receiverUserId", "0", "orderType", 2, "orderState", 1, "orderExpenditure", money,
                "orderEarnings", money * Double.parseDouble(ratio), "orderPay", payWay, "orderReconciliationState", 0, "amount", 1, "addTime", time));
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
