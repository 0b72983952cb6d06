// Stand-in backend (see StubServer): live rooms (AppLiveManager/*): the go-live gate, categories, opening and closing a
// room, paid rooms, gifts, the anchor and audience cards, and reports of a user, a room (AppLiveManager) or a video
// (AppInteractiverecord).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Collections: "lives" (liveId, userId, liveTitle, liveCover, liveFlv, liveGroupId = room id, liveState 直播中 / 已结束 /
 * 异常结束, liveWhetherCharge 是/否, liveChargeAmount, heartsNumber, lookLiveOfNum, basicsclassifyId, liveLocation,
 * liveStartTime, liveEndTime), "liveRoles" (userId, liveIsAction 0 banned / 1 allowed / 3 needs liveIsNo 1,
 * liveIsNo, roleId, livaChargeLimit "min-max"), "gifts" (giftId, giftName, giftImg, giftPrice), "reportTypes"
 * (basicsClassifyId, basicsName), "reports" (reportId, kind live = a user or room reported in a live / video, correlationId, userId, typeid, content,
 * image, addTime). Categories are the "sorts" below the top. Paid entries and gifts are "orders" (see MeRoutes):
 * type 8 paid live (orderPay = liveId) and 5 gift, each with the anchor's income record (738 paid live, 691 live gift,
 * orderPay = liveId); the payer's yemoney goes to the anchor's earningsDtNumber.
 */
final class LiveRoutes extends Routes {
    private static final String ON_AIR = "直播中";
    private static final String ENDED = "已结束";

    LiveRoutes() {
        on("AppLiveManager/selectRoleLiveIsAction", this::role);
        on("AppLiveManager/selectLiveClassify", this::classify);
        on("AppLiveManager/selectLiveState", this::openLiveState);
        on("AppLiveManager/insertLiveManagements", this::open);
        on("AppLiveManager/updateLiveManagements", this::close);
        on("AppLiveManager/selectLiveStateByLiveId", q -> aes(obj("liveState", str(db().first("lives", "liveId", q.get("liveId")), "liveState"))));
        on("AppLiveManager/selectAllLive", this::liveOf);
        on("AppLiveManager/selectLivePay", this::paid);
        on("AppLiveManager/insertLivePay", this::pay);
        on("AppLiveManager/selectAllGift", q -> aes(db().all("gifts")));
        on("AppLiveManager/insertLiveincome", this::gift);
        on("AppLiveManager/selectUserPid", q -> plain(obj("userPid", str(person(q.get("uid")), "pid"))));
        on("AppLiveManager/selectDescribe", q -> aes(obj("describe", str(person(q.get("userId")), "describe"))));
        on("AppLiveManager/selectUserData", q -> aes(obj("headImage", head(person(q.get("userId"))))));
        on("AppLiveManager/selectUserDatas", this::card);
        on("AppLiveManager/selectUserDateById", this::attention);
        on("AppLiveManager/selectMyFansAndMyAttention", q -> fans(person(q.get("userId"))));
        on("AppLiveManager/selectMyFansAndMyAttentions", q -> fans(person(q.get("uid"))));
        on("AppLiveManager/userSelectReportData", q -> reportData(q, "live"));
        on("AppLiveManager/userInsertReport", q -> report(q, "live"));
        on("AppInteractiverecord/SelectReportData", q -> reportData(q, "video"));
        on("AppInteractiverecord/InsertReport", q -> report(q, "video"));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A user by uid, else by pid (the audience screen sends either). */
    private static JsonObject person(String id) {
        JsonObject u = db().first("users", "uid", id);
        return u != null ? u : db().first("users", "pid", id);
    }

    private static String head(JsonObject u) {
        return u == null || str(u, "headImageMin").isEmpty() ? "0" : str(u, "headImageMin");
    }

    /** {"userLiveRole":{liveIsAction, liveIsNo, roleId, userPid}, "livaChargeLimit":"min-max"}; no role record: 3 / not new. */
    private Reply role(Req q) {
        JsonObject u = person(q.get("userId"));
        if (u == null) return aes(obj("userLiveRole", "", "livaChargeLimit", ""));
        JsonObject r = db().first("liveRoles", "userId", str(u, "uid"));
        return aes(obj("userLiveRole", obj("liveIsAction", r == null ? 3 : (int) num(r, "liveIsAction"), "liveIsNo", r == null ? "0" : str(r, "liveIsNo"),
                "roleId", r == null ? 0 : (int) num(r, "roleId"), "userPid", str(u, "pid")),
                "livaChargeLimit", r == null ? "1-100" : str(r, "livaChargeLimit")));
    }

    /** The categories below "全部分类" as a flat tree: [{"classifyId","classifyPid","classifyName"}]. */
    private Reply classify(Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject s : db().where("sorts", s -> !str(s, "parentId").isEmpty())) {
            a.add(obj("classifyId", (int) num(s, "sortId"), "classifyPid", (int) num(s, "parentId"), "classifyName", str(s, "sortName")));
        }
        return aes(a);
    }

    private static List<JsonObject> unfinished(String uid) {
        return db().where("lives", l -> uid.equals(str(l, "userId")) && !ENDED.equals(str(l, "liveState")));
    }

    /** The state of the user's live not yet closed ({"liveState":直播中 / 异常结束}), {} when all are closed. */
    private Reply openLiveState(Req q) {
        List<JsonObject> open = unfinished(q.get("userId"));
        return aes(open.isEmpty() ? new JsonObject() : obj("liveState", str(open.get(open.size() - 1), "liveState")));
    }

    /** Opens a live of the token's user in room liveGroupId: {"state":"1"}, or "0" without user or title. */
    private Reply open(Req q) {
        JsonObject u = user(q);
        if (u == null || !str(u, "uid").equals(q.get("userId")) || q.get("liveTitle").trim().isEmpty()) return aes(obj("state", "0"));
        JsonObject r = db().first("liveRoles", "userId", str(u, "uid"));
        if (r != null && "0".equals(str(r, "liveIsAction"))) return aes(obj("state", "0"));
        JsonObject live = db().insert("lives", "liveId", obj("userId", q.get("userId"), "liveTitle", q.get("liveTitle"),
                "liveCover", q.get("liveCover"), "liveFlv", "", "liveGroupId", q.get("liveGroupId"), "liveState", ON_AIR,
                "liveWhetherCharge", "是".equals(q.get("liveWhetherCharge")) ? "是" : "否", "liveChargeAmount", q.get("liveChargeAmount"),
                "heartsNumber", "0", "lookLiveOfNum", "0", "basicsclassifyId", q.get("basicsclassifyId"),
                "liveLocation", q.get("liveLocation"), "liveStartTime", now()));
        return aes(obj("state", "1", "liveId", str(live, "liveId")));
    }

    /** Closes every unfinished live of userId at liveEndTime: {"state":"1"} with the number closed. */
    private Reply close(Req q) {
        List<JsonObject> open = unfinished(q.get("userId"));
        for (JsonObject l : open) {
            l.addProperty("liveState", ENDED);
            l.addProperty("liveEndTime", q.get("liveEndTime").isEmpty() ? now() : q.get("liveEndTime"));
        }
        return aes(obj("state", "1", "closed", open.size()));
    }

    /** [live] of liveId as vo.Live reads it (no dates). */
    private Reply liveOf(Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject l : db().where("lives", "liveId", q.get("liveId"))) {
            a.add(obj("liveId", str(l, "liveId"), "userId", str(l, "userId"), "liveTitle", str(l, "liveTitle"), "liveState", str(l, "liveState"),
                    "liveGroupId", str(l, "liveGroupId"), "heartsNumber", (int) num(l, "heartsNumber"), "lookLiveOfNum", (int) num(l, "lookLiveOfNum")));
        }
        return aes(a);
    }

    private static JsonObject payOrder(String uid, String liveId) {
        return db().all("orders").stream().filter(o -> "8".equals(str(o, "orderType")) && uid.equals(str(o, "initiatorUserId"))
                && liveId.equals(str(o, "orderPay"))).findFirst().orElse(null);
    }

    /** {"livePay": order number} when userId paid for liveId (or is its anchor), {} when not. */
    private Reply paid(Req q) {
        JsonObject live = db().first("lives", "liveId", q.get("liveId"));
        if (live != null && str(live, "userId").equals(q.get("userId"))) return aes(obj("livePay", "anchor"));
        JsonObject o = payOrder(q.get("userId"), q.get("liveId"));
        return aes(o == null ? new JsonObject() : obj("livePay", str(o, "oederNumber")));
    }

    /** Moves the room's price from the payer (initiatorUserId; the app sends no token here) to the anchor once: {"state":"1"}, or the reason. */
    private Reply pay(Req q) {
        JsonObject u = db().first("users", "uid", q.get("initiatorUserId")), live = db().first("lives", "liveId", q.get("liveId"));
        if (u == null) return aes(obj("state", "用户不存在"));
        if (live == null || !ON_AIR.equals(str(live, "liveState"))) return aes(obj("state", "直播已结束"));
        if (payOrder(str(u, "uid"), str(live, "liveId")) != null) return aes(obj("state", "1"));
        double price = num(live, "liveChargeAmount");
        if (num(u, "yemoney") < price) return aes(obj("state", "余额不足"));
        move(u, str(live, "userId"), price);
        // the viewer's type 8 order and the anchor's 738 paid-live income, as VideoRoutes.pay keeps a paid video
        String[][] kinds = {{"8", str(u, "uid"), "FF"}, {"738", "0", "ZF"}};
        for (String[] k : kinds) {
            db().insert("orders", "orderId", obj("oederNumber", k[2] + System.currentTimeMillis(), "initiatorUserId", k[1],
                    "receiverUserId", str(live, "userId"), "orderType", Integer.parseInt(k[0]), "orderState", 2,
                    "orderExpenditure", "8".equals(k[0]) ? price : 0, "orderEarnings", price,
                    "orderPay", str(live, "liveId"), "orderReconciliationState", 0, "amount", 1, "addTime", now()));
        }
        return aes(obj("state", "1"));
    }

    private static void move(JsonObject payer, String receiverId, double amount) {
        payer.addProperty("yemoney", num(payer, "yemoney") - amount);
        JsonObject r = db().first("users", "uid", receiverId);
        if (r != null) r.addProperty("earningsDtNumber", num(r, "earningsDtNumber") + amount);
    }

    /** amount of giftId sent in liveId to receiverUserId: {"code":0,"message":..} or a refusal code (balance too low 2). */
    private Reply gift(Req q) {
        JsonObject u = db().first("users", "uid", q.get("initiatorUserId")), g = db().first("gifts", "giftId", q.get("giftId"));
        int n = q.getInt("amount", 0);
        if (u == null) return aes(obj("code", 1, "message", "用户不存在"));
        if (g == null || n <= 0 || db().first("users", "uid", q.get("receiverUserId")) == null) return aes(obj("code", 3, "message", "礼物信息有误"));
        double cost = num(g, "giftPrice") * n;
        if (num(u, "yemoney") < cost) return aes(obj("code", 2, "message", "余额不足"));
        move(u, q.get("receiverUserId"), cost);
        db().insert("orders", "orderId", obj("oederNumber", "LW" + System.currentTimeMillis(), "initiatorUserId", str(u, "uid"),
                "receiverUserId", q.get("receiverUserId"), "orderType", 5, "orderState", 2, "orderExpenditure", cost, "orderEarnings", cost,
                "orderPay", str(g, "giftId"), "orderReconciliationState", 0, "amount", n, "liveId", q.get("liveId"),
                "giftName", str(g, "giftName"), "giftImg", str(g, "giftImg"), "addTime", now()));
        // the anchor's 691 live-gift income (orderPay = the room's liveId)
        db().insert("orders", "orderId", obj("oederNumber", "ZB" + System.currentTimeMillis(), "initiatorUserId", "0",
                "receiverUserId", q.get("receiverUserId"), "orderType", 691, "orderState", 2, "orderExpenditure", 0, "orderEarnings", cost,
                "orderPay", q.get("liveId"), "orderReconciliationState", 0, "amount", n, "addTime", now()));
        return aes(obj("code", 0, "message", "赠送成功"));
    }

    /** A member's card: headImage ("0" none), describe, userName. */
    private Reply card(Req q) {
        JsonObject u = person(q.get("uid"));
        return aes(obj("headImage", head(u), "describe", str(u, "describe"), "userName", str(u, "userName")));
    }

    /** {"isAttention":"1" when the token's user follows uid (a uid or pid) else "0", "userId": its uid}. */
    private Reply attention(Req q) {
        JsonObject me = user(q), u = person(q.get("uid"));
        if (u == null) return aes(obj("isAttention", "0", "userId", ""));
        String id = str(u, "uid"), mine = me == null ? "" : str(me, "uid");
        boolean follows = !db().where("follows", f -> mine.equals(str(f, "userId")) && id.equals(str(f, "followUserId"))).isEmpty();
        return aes(obj("isAttention", follows ? "1" : "0", "userId", id));
    }

    /** {"myFans": followers, "myAttention": followed} of the user, as text. */
    private Reply fans(JsonObject u) {
        String id = u == null ? "" : str(u, "uid");
        return aes(obj("myFans", String.valueOf(db().count("follows", "followUserId", id)),
                "myAttention", String.valueOf(db().count("follows", "userId", id))));
    }

    private static boolean reported(String kind, String uid, String id) {
        return !db().where("reports", r -> kind.equals(str(r, "kind")) && uid.equals(str(r, "userId")) && id.equals(str(r, "correlationId"))).isEmpty();
    }

    /** {"state": "4" may report / "1" already reported by the token's user, "typeData": JSON text of the reasons}. */
    private Reply reportData(Req q, String kind) {
        JsonObject u = user(q);
        String state = u == null || reported(kind, str(u, "uid"), q.get("correlationId")) ? "1" : "4";
        return aes(obj("state", state, "typeData", GSON.toJson(db().all("reportTypes"))));
    }

    /** Stores a report of correlationId with a known reason once per user: {"state":"1"}, or "0". */
    private Reply report(Req q, String kind) {
        JsonObject u = user(q);
        if (u == null || q.get("correlationId").isEmpty() || db().first("reportTypes", "basicsClassifyId", q.get("typeid")) == null
                || reported(kind, str(u, "uid"), q.get("correlationId"))) return aes(obj("state", "0"));
        db().insert("reports", "reportId", obj("kind", kind, "correlationId", q.get("correlationId"), "userId", str(u, "uid"),
                "typeid", q.get("typeid"), "content", q.get("content"), "image", q.get("image"), "addTime", now()));
        return aes(obj("state", "1"));
    }
}
