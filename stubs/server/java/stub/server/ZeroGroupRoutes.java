// Stand-in backend (see StubServer): the zero-price bargain (AppZeroGroup/*: services, bargain orders, friends' help,
// claiming, my zero-price orders and evaluations). The garden's medicine orders are GardenRoutes' (over its redemptions).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Collections: "zeroServices" (zeroGroupServiceId, zeroGroupServiceName, zeroGroupServiceImg, zeroGroupServiceOriginalPrice,
 * zeroGroupServiceMessage, zeroGroupServiceMessageUrl, imgs, helpers = friends needed, weChat = the provider's WeChat id,
 * startTime, endTime), "zeroOrders" (zeroGroupOrderId, userId, serviceId, state, startTime, code, the claim address),
 * "zeroHelps" (helpId, orderId, userId = the friend, money, time), "zeroAddresses" (userAddressID, userId, userNickname,
 * userContactNumber, userAddressCity, userAddressName; a user's latest is the default), "zeroEvaluations" (evaluateId,
 * serviceId, userId, rating, text, imgs, addTime, likes). Order states: 1 friends helping, 2 complete (to claim), 3 claimed, 4 sent,
 * 5 received. Each help brings price / helpers (the last one the rest); a user helps an order once and 3 orders a day;
 * a user has one open (state 1 or 2) order at a time.
 */
final class ZeroGroupRoutes extends Routes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int DAILY_HELPS = 3;

    ZeroGroupRoutes() {
        on("AppZeroGroup/queryHomePageZeroGroupService", this::home);
        on("AppZeroGroup/queryZeroGroupServiceDetails", this::details);
        on("AppZeroGroup/queryPhysicalEvaluation", this::evaluations);
        on("AppZeroGroup/initiateOrder", this::initiate);
        on("AppZeroGroup/zeroGroupFriendsHelp", this::help);
        on("AppZeroGroup/myOrderZero", this::myBargain);
        on("AppZeroGroup/zeroGroupOrderObtain", this::obtain);
        on("AppZeroGroup/userConfirm", this::confirm);
        on("AppZeroGroup/myExchange", this::exchange);
        on("AppZeroGroup/queryMyZeroGroupOrder", this::myOrders);
        on("AppZeroGroup/confirmReceipt", this::receipt);
        on("AppZeroGroup/myEvaluated", this::myEvaluated);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Reply refuse(String msg) {
        return envelope(201, msg, null);
    }

    private static String rules(Req q) {
        return q.url("/files/zero-rules.html");
    }

    private static JsonObject service(String id) {
        return db().first("zeroServices", "zeroGroupServiceId", id);
    }

    private static BigDecimal price(JsonObject s) {
        return new BigDecimal(str(s, "zeroGroupServiceOriginalPrice"));
    }

    /** The user's open order (friends helping or complete), or null. */
    private static JsonObject openOrder(String userId) {
        return db().all("zeroOrders").stream().filter(o -> str(o, "userId").equals(userId)
                && (str(o, "state").equals("1") || str(o, "state").equals("2"))).findFirst().orElse(null);
    }

    /** How many people got the service (orders claimed onwards). */
    private static int given(String serviceId) {
        return db().where("zeroOrders", o -> str(o, "serviceId").equals(serviceId) && str(o, "state").compareTo("3") >= 0).size();
    }

    private static BigDecimal collected(String orderId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject h : db().where("zeroHelps", "orderId", orderId)) sum = sum.add(new BigDecimal(str(h, "money")));
        return sum;
    }

    /** The share still missing, in percent (one decimal). */
    private static double missing(JsonObject s, BigDecimal collected) {
        return price(s).subtract(collected).multiply(BigDecimal.valueOf(100)).divide(price(s), 1, RoundingMode.HALF_UP).doubleValue();
    }

    /** Whole days left until the service's campaign ends. */
    private static String days(JsonObject s) throws Exception {
        long left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(s, "endTime")).getTime() - System.currentTimeMillis();
        return Math.max(0, (left + 86399999L) / 86400000L) + "天";
    }

    /** The order as the bargain screens show it (FreeBargainBean.DetailBean / FreeMyBragainBean.OrderMessageBean). */
    private static JsonObject detail(JsonObject o) throws Exception {
        JsonObject s = service(str(o, "serviceId")), owner = db().first("users", "uid", str(o, "userId"));
        BigDecimal got = collected(str(o, "zeroGroupOrderId"));
        return obj("handMedicalorderId", o.get("zeroGroupOrderId").getAsInt(), "userId", str(o, "userId"),
                "alreadyExistingMoney", got.doubleValue(), "percentage", missing(s, got), "days", days(s),
                "handMedicalProductsName", str(s, "zeroGroupServiceName"), "imgUrlThum", str(owner, "headImageMin"),
                "handMedicalProductsImgUrl", str(s, "zeroGroupServiceImg"), "handMedicalProductsZeroGroupStartTime", str(s, "startTime"),
                "handMedicalProductsZeroGroupEndTime", str(s, "endTime"), "handMedicalProductsZeroGroupCurrentPrice", price(s).intValue(),
                "handMedicalProductsActivityPrice", price(s).intValue(), "handMedicalOrderSubtotal", price(s).intValue(),
                "handMedicalProductsZeroGroupComplete", given(str(s, "zeroGroupServiceId")), "handMedicalZeroPurchaseType", 1);
    }

    /** {state 0 and the open order's service (exhibitionState 2 when complete) | state 1, agreement, zeroGroupService: page}. */
    private Reply home(Req q) {
        JsonObject open = openOrder(q.get("zeroGroupServiceUserId"));
        JsonObject s = open == null ? null : service(str(open, "serviceId"));
        JsonArray list = page(db().all("zeroServices"), q.getInt("index", 1), 10);
        for (int i = 0; i < list.size(); i++) {
            JsonObject item = list.get(i).getAsJsonObject();
            list.set(i, obj("zeroGroupServiceId", item.get("zeroGroupServiceId").getAsInt(), "zeroGroupServiceName", str(item, "zeroGroupServiceName"),
                    "zeroGroupServiceImg", str(item, "zeroGroupServiceImg"), "zeroGroupServiceSendOut", given(str(item, "zeroGroupServiceId"))));
        }
        return ok(obj("state", open == null ? 1 : 0, "exhibitionState", open != null && str(open, "state").equals("2") ? 2 : 1,
                "zeroGroupServiceId", s == null ? 0 : s.get("zeroGroupServiceId").getAsInt(), "zeroGroupServiceImg", str(s, "zeroGroupServiceImg"),
                "agreement", rules(q), "zeroGroupService", list));
    }

    /** state 1 free to start, 2 another service's order is open, 4 this one is complete (claim), 5 friends are helping. */
    private Reply details(Req q) {
        JsonObject s = service(q.get("zeroGroupServiceId"));
        if (s == null) return refuse("服务不存在");
        JsonObject open = openOrder(q.get("zeroGroupServiceUserId"));
        int state = open == null ? 1 : !str(open, "serviceId").equals(str(s, "zeroGroupServiceId")) ? 2 : str(open, "state").equals("2") ? 4 : 5;
        JsonArray imgs = new JsonArray();
        for (JsonElement img : s.getAsJsonArray("imgs")) imgs.add(obj("img", img.getAsString()));
        return ok(obj("state", state, "object", obj("zeroGroupServiceId", s.get("zeroGroupServiceId").getAsInt(),
                "zeroGroupServiceName", str(s, "zeroGroupServiceName"), "zeroGroupServiceOriginalPrice", str(s, "zeroGroupServiceOriginalPrice"),
                "zeroGroupServicePeopleNumber", given(str(s, "zeroGroupServiceId")), "zeroGroupServiceMessage", str(s, "zeroGroupServiceMessage"),
                "zeroGroupServiceMessageUrl", str(s, "zeroGroupServiceMessageUrl"), "imgArrayJson", imgs,
                "evaluationCount", db().count("zeroEvaluations", "serviceId", str(s, "zeroGroupServiceId")))));
    }

    /** Plain JSON {"content": the evaluations of service handMedicalService, newest first}. */
    private Reply evaluations(Req q) {
        JsonObject s = service(q.get("handMedicalService"));
        List<JsonObject> found = db().where("zeroEvaluations", "serviceId", q.get("handMedicalService"));
        found.sort(Comparator.comparing((JsonObject e) -> str(e, "addTime")).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject e : found) {
            JsonObject u = db().first("users", "uid", str(e, "userId"));
            JsonArray imgs = new JsonArray();
            for (JsonElement img : e.getAsJsonArray("imgs")) imgs.add(obj("evaluationImg", img.getAsString()));
            a.add(obj("evaluateId", e.get("evaluateId").getAsInt(), "productsId", s.get("zeroGroupServiceId").getAsInt(),
                    "productsName", str(s, "zeroGroupServiceName"), "evaluationContent", str(e, "text"), "userName", str(u, "userName"),
                    "addTime", str(e, "addTime"), "headImg", str(u, "headImageMin"), "evaluationRating", str(e, "rating"),
                    "serviceEvaluationImgJson", imgs));
        }
        return plain(obj("content", a));
    }

    /** Starts a bargain order on a service (or answers the user's open one on it): {maps: {handMedicalorderId, OrderTime, oederNumber}}. */
    private Reply initiate(Req q) {
        String userId = q.get("handmedicaluserId");
        JsonObject s = service(q.get("handMedicalServiceId"));
        if (db().first("users", "uid", userId) == null) return refuse("请先登录");
        if (s == null) return refuse("服务不存在");
        JsonObject o = openOrder(userId);
        if (o != null && !str(o, "serviceId").equals(str(s, "zeroGroupServiceId"))) return refuse("当前已有品购商品！");
        if (o == null) {
            o = db().insert("zeroOrders", "zeroGroupOrderId", obj("userId", userId, "serviceId", str(s, "zeroGroupServiceId"),
                    "state", "1", "startTime", now()));
        }
        return ok(obj("maps", obj("handMedicalorderId", o.get("zeroGroupOrderId").getAsInt(), "OrderTime", str(o, "startTime"),
                "oederNumber", "ZG" + str(o, "zeroGroupOrderId"))));
    }

    /**
     * The bargain page of order handMedicalorderId for helpUserId. The owner gets type "0" with jsonDiscount (the invite
     * dialog), or "" when asking as owner (type "1"). A friend's visit to an order still helping counts as help (type "0",
     * money = the amount brought), unless the friend helped it already (type "1") or helped DAILY_HELPS orders today ("2").
     */
    private Reply help(Req q) throws Exception {
        JsonObject o = db().first("zeroOrders", "zeroGroupOrderId", q.get("handMedicalorderId"));
        JsonObject friend = db().first("users", "uid", q.get("helpUserId"));
        if (o == null || friend == null) return refuse("订单不存在");
        String orderId = str(o, "zeroGroupOrderId"), friendId = str(friend, "uid"), type = "";
        JsonObject s = service(str(o, "serviceId")), owner = db().first("users", "uid", str(o, "userId"));
        BigDecimal money = BigDecimal.ZERO;
        if (friendId.equals(str(o, "userId"))) {
            type = "1".equals(q.get("type")) ? "" : "0";
        } else if (str(o, "state").equals("1")) {
            List<JsonObject> helps = db().where("zeroHelps", "orderId", orderId);
            String today = now().substring(0, 10);
            if (helps.stream().anyMatch(h -> str(h, "userId").equals(friendId))) {
                type = "1";
            } else if (db().where("zeroHelps", h -> str(h, "userId").equals(friendId) && str(h, "time").startsWith(today)).size() >= DAILY_HELPS) {
                type = "2";
            } else {
                type = "0";
                BigDecimal left = price(s).subtract(collected(orderId));
                money = helps.size() + 1 >= s.get("helpers").getAsInt() ? left
                        : price(s).divide(new BigDecimal(str(s, "helpers")), 2, RoundingMode.DOWN).min(left);
                db().insert("zeroHelps", "helpId", obj("orderId", orderId, "userId", friendId, "money", money.toPlainString(), "time", now()));
                if (money.compareTo(left) == 0) {
                    o.addProperty("state", "2");
                    o.addProperty("code", String.format("%08d", RANDOM.nextInt(100000000)));
                }
            }
        }
        JsonObject d = detail(o);
        JsonArray helpers = new JsonArray();
        for (JsonObject h : db().where("zeroHelps", "orderId", orderId)) {
            JsonObject u = db().first("users", "uid", str(h, "userId"));
            helpers.add(obj("serviceOrderId", o.get("zeroGroupOrderId").getAsInt(), "serviceDiscountUsersId", u.get("uid").getAsInt(),
                    "BenefitUserName", str(owner, "userName"), "DiscountUserName", str(u, "userName"),
                    "discountMoney", new BigDecimal(str(h, "money")).doubleValue(), "userUrl", str(u, "headImageMin")));
        }
        JsonObject reply = obj("detail", d, "name", str(owner, "userName"), "money", money.doubleValue(),
                "state", str(o, "state").equals("1") ? 0 : 100, "type", type, "agreement", rules(q), "serviceList", helpers);
        if (friendId.equals(str(o, "userId")) && type.equals("0")) {
            reply.add("jsonDiscount", obj("alreadyExistingMoney", d.get("alreadyExistingMoney"), "percentage", d.get("percentage"), "days", d.get("days")));
        }
        return ok(reply);
    }

    /** The user's open bargain (state 1, or -1 and an empty orderMessage when none) and the services to choose from. */
    private Reply myBargain(Req q) throws Exception {
        JsonObject o = openOrder(q.get("handMedicalProductsUserId"));
        JsonArray services = new JsonArray();
        for (JsonObject s : db().all("zeroServices")) {
            services.add(obj("id", s.get("zeroGroupServiceId").getAsInt(), "name", str(s, "zeroGroupServiceName"),
                    "details", str(s, "zeroGroupServiceMessage"), "serviceImgUrl", str(s, "zeroGroupServiceImg"),
                    "activityPrice", price(s).doubleValue(), "zeroGroupComplete", given(str(s, "zeroGroupServiceId"))));
        }
        return ok(obj("state", o == null ? -1 : 1, "orderMessage", o == null ? new JsonObject() : detail(o),
                "agreement", rules(q), "serviceList", services));
    }

    private static JsonObject address(JsonObject a) {
        return a == null ? null : obj("userAddressID", a.get("userAddressID").getAsInt(), "userNickname", str(a, "userNickname"),
                "userContactNumber", str(a, "userContactNumber"), "userAddressCity", str(a, "userAddressCity"),
                "userAddressName", str(a, "userAddressName"));
    }

    /** The user's complete order on the service, to claim, with the user's default (latest) address or null. */
    private Reply obtain(Req q) {
        String userId = q.get("zeroGroupServiceUserId");
        JsonObject o = openOrder(userId), s = service(q.get("zeroGroupServiceId"));
        if (o == null || s == null || !str(o, "state").equals("2") || !str(o, "serviceId").equals(str(s, "zeroGroupServiceId"))) {
            return refuse("没有可领取的订单");
        }
        List<JsonObject> addresses = db().where("zeroAddresses", "userId", userId);
        return ok(obj("object", obj("zeroGroupOrderId", o.get("zeroGroupOrderId").getAsInt(), "zeroGroupServiceName", str(s, "zeroGroupServiceName"),
                "img", str(s, "zeroGroupServiceImg"), "zeroGroupServiceOriginalPrice", str(s, "zeroGroupServiceOriginalPrice"),
                "zeroGroupServicePeopleNumber", given(str(s, "zeroGroupServiceId"))),
                "userDefaultAddress", addresses.isEmpty() ? null : address(addresses.get(addresses.size() - 1))));
    }

    /**
     * Claims a complete order of userID to an address: the one userAddressID names (state 0) or the one typed (state 1,
     * kept as the user's new default). {"object":1}; refused without a whole address.
     */
    private Reply confirm(Req q) {
        String userId = q.get("userID");
        JsonObject o = db().first("zeroOrders", "zeroGroupOrderId", q.get("zeroGroupOrderId"));
        if (o == null || !str(o, "userId").equals(userId) || !str(o, "state").equals("2")) return refuse("没有可领取的订单");
        JsonObject a = db().first("zeroAddresses", "userAddressID", q.get("userAddressID"));
        if (q.getInt("state", 0) == 1 || a == null || !str(a, "userId").equals(userId)) {
            a = obj("userId", userId, "userNickname", q.get("userNickname").trim(), "userContactNumber", q.get("userContactNumber").trim(),
                    "userAddressCity", q.get("userAddressCity").trim(), "userAddressName", q.get("userAddressName").trim());
            for (String f : new String[]{"userNickname", "userContactNumber", "userAddressCity", "userAddressName"}) {
                if (str(a, f).isEmpty()) return refuse("请填写正确信息！");
            }
            db().insert("zeroAddresses", "userAddressID", a);
        }
        o.add("address", address(a));
        o.addProperty("state", "3");
        o.addProperty("claimTime", now());
        return ok(obj("object", 1));
    }

    /** The provider's WeChat id and the redemption code of a complete order. */
    private Reply exchange(Req q) {
        JsonObject o = db().first("zeroOrders", "zeroGroupOrderId", q.get("handMedicalorderId"));
        if (o == null || str(o, "state").equals("1")) return refuse("订单未完成");
        return ok(obj("weChat", str(service(str(o, "serviceId")), "weChat"), "code", str(o, "code")));
    }

    /** The user's claimed zero-price orders, newest first: {order: [...]}. */
    private Reply myOrders(Req q) {
        List<JsonObject> found = db().where("zeroOrders", o -> str(o, "userId").equals(q.get("zeroGroupOrderUserid"))
                && str(o, "state").compareTo("3") >= 0);
        found.sort(Comparator.comparing((JsonObject o) -> str(o, "claimTime")).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject o : found) {
            JsonObject s = service(str(o, "serviceId"));
            a.add(obj("zeroGroupOrderId", o.get("zeroGroupOrderId").getAsInt(), "zeroGroupServiceId", s.get("zeroGroupServiceId").getAsInt(),
                    "zeroGroupOrderState", o.get("state").getAsInt(), "zeroGroupServiceName", str(s, "zeroGroupServiceName"),
                    "zeroGroupServiceImg", str(s, "zeroGroupServiceImg"), "zeroGroupServiceOriginalPrice", price(s).intValue()));
        }
        return ok(obj("order", a));
    }

    /** A claimed or sent order becomes received. */
    private Reply receipt(Req q) {
        JsonObject o = db().first("zeroOrders", "zeroGroupOrderId", q.get("zeroGroupOrderId"));
        if (o == null || !(str(o, "state").equals("3") || str(o, "state").equals("4"))) return refuse("订单不可确认收货");
        o.addProperty("state", "5");
        return ok(1);
    }

    /** notEvaluated: the services of the user's received orders not yet evaluated; alreadyEvaluated: the user's evaluations. */
    private Reply myEvaluated(Req q) {
        String userId = q.get("handMedicalProductsUserId");
        JsonArray not = new JsonArray(), done = new JsonArray();
        for (JsonObject o : db().where("zeroOrders", o -> str(o, "userId").equals(userId) && str(o, "state").equals("5"))) {
            JsonObject s = service(str(o, "serviceId"));
            if (db().where("zeroEvaluations", e -> str(e, "userId").equals(userId) && str(e, "serviceId").equals(str(s, "zeroGroupServiceId"))).isEmpty()) {
                not.add(obj("productsName", str(s, "zeroGroupServiceName"), "imgUrl", str(s, "zeroGroupServiceImg"), "currentPrice", str(s, "zeroGroupServiceOriginalPrice")));
            }
        }
        JsonObject u = db().first("users", "uid", userId);
        for (JsonObject e : db().where("zeroEvaluations", "userId", userId)) {
            JsonObject s = service(str(e, "serviceId"));
            done.add(obj("productsName", str(s, "zeroGroupServiceName"), "productsImg", str(s, "zeroGroupServiceImg"),
                    "currentPrice", str(s, "zeroGroupServiceOriginalPrice"), "productsLikes", e.get("likes").getAsInt(),
                    "userName", str(u, "userName"), "userImg", str(u, "headImageMin"), "evaluationContent", str(e, "text"),
                    "evaluationTime", str(e, "addTime"), "evaluationNumber", db().count("zeroEvaluations", "serviceId", str(s, "zeroGroupServiceId"))));
        }
        return ok(obj("notEvaluated", not, "alreadyEvaluated", done));
    }
}
