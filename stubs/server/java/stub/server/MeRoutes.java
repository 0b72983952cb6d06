// Stand-in backend (see StubServer): the me tab's areas: wallet, bills, withdrawals and gift records
// (AppRechargeController/*), my videos and likes, the profile cover, help and feedback, legal texts, the invitation
// code, famous doctors, medical literature and professional authentication.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Collections: "orders" (orderId, oederNumber, initiatorUserId pays, receiverUserId earns, orderType 0 red packet,
 * 2 recharge, 3 withdrawal, 5 gift, 6 tip, 7 paid video, 8 paid live, 691 live earnings, 738/739 paid live/video
 * earnings; orderState, orderExpenditure, orderEarnings, orderPay = pay way, or the live/video id of 691/738/739/7/8,
 * orderReconciliationState 3 settled, amount, addTime; gifts also liveId, giftName, giftImg), "feedbacks"
 * (feedbackid, feedbackuserid, feedbackcontent, replycontent, addTime, updataTime, state 1 waiting / 2 answered),
 * "commonQuestions", "doctorSorts" (sId, sName, sortImg, basicsClassifyId 549 中医 / 550 西医), "doctors",
 * "doctorLabels" (labelType 1 / 2), "doctorLikes" (doctorId, userId), "literatures", "authRoles" (roleId,
 * roleName), "authApplications" (userId, typeId, identityCard, identity, certificationImg, ..., state 3 pending).
 * A user's balance is users.yemoney, the earnings users.earningsDtNumber (刀特币; dtWithdraw of them make 1 元).
 */
final class MeRoutes extends Routes {
    private static final int PAGE = 10;
    private static final double MIN_WITHDRAW = 100;

    MeRoutes() {
        on("AppRechargeController/selectUserBalance", this::balance);
        on("AppRechargeController/insertRechargeOrder", this::withdraw);
        on("AppRechargeController/selectUserHistoryOrder", q -> orders(q, "0,2,3,6,7,8,9,10", "initiatorUserId"));
        on("AppRechargeController/selectUserCorrelationOrder", q -> orders(q, "0,6,691,738,739", "receiverUserId"));
        on("AppRechargeController/selectliveChargeOrderID", q -> buyers(q, "8"));
        on("AppRechargeController/selectVideoChargeOrderID", q -> buyers(q, "7"));
        on("AppRechargeController/selectUserOrderGift", q -> gifts(q, "initiatorUserId", o -> true));
        on("AppRechargeController/selectUserOrderGiftInfoID", q -> gifts(q, "receiverUserId", o -> q.get("liveId").equals(str(o, "liveId"))));
        on("AppMyinformation/SelectMyVideo", q -> videos(q, false));
        on("AppMyinformation/SelectMyLikeVideo", q -> videos(q, true));
        on("AppMyinformation/insertRecorddata", this::watchRecords);
        on("AppGeRenZhongXinController/addUserCover", this::cover);
        on("AppFeedBackAndAgreementController/selectCommonAll", q -> aes(obj("items", db().all("commonQuestions"))));
        on("AppFeedBackAndAgreementController/selectFeedbackByUserId", this::feedbacks);
        on("AppFeedBackAndAgreementController/insertFeedback", this::addFeedback);
        on("AppRecommendedPage/selectAgreement", this::agreements);
        on("AppRecommendedPage/selectAgreementById", this::agreementById);
        on("AppHandMedical/queryInvitationById", this::invitationCode);
        on("AppFamousDoctors/selectSpecificSortAndFamousDoctorData", this::doctorsOfSort);
        on("AppFamousDoctors/selectDoctorDataByID", this::doctor);
        on("AppFamousDoctors/selectVideoAndLiveDataByUserId", this::doctorVideos);
        on("AppFamousDoctors/setLikeDataByID", this::likeDoctor);
        on("MedicalLiterature/selectAllYLZWX", this::literature);
        on("AppPeinfor/selectAppRoleNew", q -> aes(db().all("authRoles")));
        on("AppPeinfor/insertImgReturnUrl", this::authImage);
        on("AppPeinfor/InsertAuthInfoNew", this::applyAuth);
        on("AppPeinfor/SelectAuthInfoData", this::legacyAuth);
        on("AppPeinfor/InsertAuthInfo", this::legacyApply);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static double num(JsonObject o, String field, double def) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String idField) {
        list.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(str(o, idField))).reversed());
        return list;
    }

    private static String userName(String uid) {
        JsonObject u = db().first("users", "uid", uid);
        return u == null ? "隐藏用户" : str(u, "userName");
    }

    /** {"DtNumber": balance, "Earnings_DtNumber": earnings} of the token's user, as text. */
    private Reply balance(Req q) {
        JsonObject u = user(q);
        if (u == null) return aes(obj("DtNumber", "余额刷新失败", "Earnings_DtNumber", "收益刷新失败"));
        return aes(obj("DtNumber", money(num(u, "yemoney", 0)), "Earnings_DtNumber", money(num(u, "earningsDtNumber", 0))));
    }

    /**
     * A withdrawal of orderEarnings 元 to the Alipay account "mobile" of trueName: at least 100 元 and no more than the
     * earnings allow; the earnings are taken at once and an order waits for review (state 1). {"state":"1"} or the reason.
     */
    private Reply withdraw(Req q) {
        JsonObject u = user(q);
        if (u == null) return aes(obj("state", "登录已失效"));
        double yuan;
        try {
            yuan = Double.parseDouble(q.get("orderEarnings"));
        } catch (NumberFormatException e) {
            return aes(obj("state", "提现金额格式错误"));
        }
        if (q.get("trueName").trim().isEmpty() || q.get("mobile").trim().isEmpty()) return aes(obj("state", "请填写完整"));
        if (yuan < MIN_WITHDRAW) return aes(obj("state", "提现金额不可小于100元"));
        double dt = yuan * num(u, "dtWithdraw", 5), earnings = num(u, "earningsDtNumber", 0);
        if (dt > earnings) return aes(obj("state", "收益不足"));
        u.addProperty("earningsDtNumber", earnings - dt);
        db().insert("orders", "orderId", obj("oederNumber", "TX" + System.currentTimeMillis(), "initiatorUserId", str(u, "uid"),
                "receiverUserId", "0", "orderType", 3, "orderState", 1, "orderExpenditure", dt, "orderEarnings", yuan,
                "orderPay", 1, "orderReconciliationState", 0, "amount", 1, "trueName", q.get("trueName"),
                "mobile", q.get("mobile"), "addTime", now()));
        return aes(obj("state", "1"));
    }

    /** Page index (size 10, newest first) of the user's orders of the kinds kept, on the side named by side. */
    private Reply orders(Req q, String types, String side) {
        JsonObject u = user(q);
        if (u == null) return aes(new JsonArray());
        String uid = str(u, "uid");
        List<String> kinds = Arrays.asList(types.split(","));
        return aes(page(newestFirst(db().where("orders", o -> uid.equals(str(o, side)) && kinds.contains(str(o, "orderType"))), "orderId"),
                q.getInt("index", 1), PAGE));
    }

    /** Who paid for the user's live (type 8) or video (type 7) orderId: userName, orderEarnings, addTime, giftImg = avatar. */
    private Reply buyers(Req q, String type) {
        JsonObject u = user(q);
        if (u == null) return aes(new JsonArray());
        List<JsonObject> paid = newestFirst(db().where("orders", o -> type.equals(str(o, "orderType"))
                && q.get("orderId").equals(str(o, "orderPay")) && str(u, "uid").equals(str(o, "receiverUserId"))), "orderId");
        JsonArray list = page(paid, q.getInt("index", 1), PAGE);
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject().deepCopy();
            JsonObject buyer = db().first("users", "uid", str(o, "initiatorUserId"));
            o.addProperty("userName", buyer == null ? "隐藏用户" : str(buyer, "userName"));
            o.addProperty("giftImg", buyer == null ? "" : str(buyer, "headImageMin"));
            list.set(i, o);
        }
        return aes(list);
    }

    /** Gifts (type 5) the user sent (userName = receiver) or received in a live (userName = sender), newest first. */
    private Reply gifts(Req q, String side, Predicate<JsonObject> where) {
        JsonObject u = user(q);
        if (u == null) return aes(new JsonArray());
        boolean sent = side.equals("initiatorUserId");
        List<JsonObject> found = newestFirst(db().where("orders", o -> "5".equals(str(o, "orderType"))
                && str(u, "uid").equals(str(o, side)) && where.test(o)), "orderId");
        JsonArray list = page(found, q.getInt("index", 1), PAGE);
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject().deepCopy();
            o.addProperty("userName", userName(str(o, sent ? "receiverUserId" : "initiatorUserId")));
            list.set(i, o);
        }
        return aes(list);
    }

    /**
     * The videos of user uid ("0" or none: the token's user) or the videos that user liked, newest first, page index of
     * 10; others' unreviewed videos are left out. VideoVo fields, URLs absolute, likeCounts counted.
     */
    private Reply videos(Req q, boolean liked) {
        JsonObject me = user(q);
        String uid = q.get("uid").isEmpty() || "0".equals(q.get("uid")) ? (me == null ? "" : str(me, "uid")) : q.get("uid");
        String viewer = me == null ? "" : str(me, "uid");
        List<JsonObject> found = db().where("videos", v -> (liked
                ? db().where("likes", l -> uid.equals(str(l, "userId")) && str(v, "videoId").equals(str(l, "videoId"))).size() > 0
                : uid.equals(str(v, "userId"))) && ("1".equals(str(v, "videoStatus")) || viewer.equals(str(v, "userId"))));
        found.sort(Comparator.comparing((JsonObject v) -> str(v, "createTimes")).reversed());
        JsonArray list = page(found, q.getInt("index", 1), PAGE);
        for (int i = 0; i < list.size(); i++) {
            JsonObject v = list.get(i).getAsJsonObject().deepCopy();
            v.addProperty("likeCounts", String.valueOf(db().count("likes", "videoId", str(v, "videoId"))));
            v.addProperty("createTime", str(v, "createTimes"));
            for (String f : new String[]{"frontcover", "playUrl", "imgUrl"}) v.addProperty(f, q.url(str(v, f)));
            list.set(i, v);
        }
        return aes(list);
    }

    /** Watch durations (dataJson: [{recorddatatype, recordid, duration}]) kept per user; the reply is how many were kept. */
    private Reply watchRecords(Req q) {
        JsonObject u = user(q);
        int n = 0;
        if (u != null && q.get("dataJson").startsWith("[")) {
            for (com.google.gson.JsonElement e : GSON.fromJson(q.get("dataJson"), JsonArray.class)) {
                JsonObject r = e.getAsJsonObject();
                if (num(r, "duration", 0) <= 0) continue;
                r.addProperty("userId", str(u, "uid"));
                r.addProperty("addTime", now());
                db().insert("watchRecords", "id", r);
                n++;
            }
        }
        return new Reply(200, "text/plain", com.dt.kinfelive.widget.AesUtil.aesEncrypt(String.valueOf(n), REPLY_KEY));
    }

    /** The uploaded picture (part "files") becomes the cover of user userId: {"state":"1","userCover":path}. */
    private Reply cover(Req q) throws Exception {
        JsonObject u = db().first("users", "uid", q.get("userId"));
        String path = q.save("files");
        if (u == null || path == null) return plain(obj("state", "2"));
        u.addProperty("userCover", path);
        return plain(obj("state", "1", "userCover", path));
    }

    private Reply feedbacks(Req q) {
        JsonObject u = user(q);
        if (u == null) return aes(new JsonArray());
        return aes(page(newestFirst(db().where("feedbacks", "feedbackuserid", str(u, "uid")), "feedbackid"), q.getInt("index", 1), PAGE));
    }

    /** New feedback of the token's user (content, at most 500 characters), waiting for an answer: {"state":"success"}. */
    private Reply addFeedback(Req q) {
        JsonObject u = user(q);
        String content = q.get("content").trim();
        if (u == null || content.isEmpty() || content.length() > 500) return aes(obj("state", "fail"));
        db().insert("feedbacks", "feedbackid", obj("feedbackuserid", str(u, "uid"), "feedbackcontent", content,
                "replycontent", "", "addTime", now(), "updataTime", "", "state", 1));
        return aes(obj("state", "success"));
    }

    /** The legal texts (plain Volley): {"items":[{id, agreementName}]}. */
    private Reply agreements(Req q) {
        JsonArray items = new JsonArray();
        for (JsonObject a : db().all("agreements")) items.add(obj("id", Integer.parseInt(str(a, "id")), "agreementName", str(a, "agreementName")));
        return plain(obj("items", items));
    }

    /** {"items":{"url": the page URL the client appends the id to, "name"}} of agreementid; {} when unknown. */
    private Reply agreementById(Req q) {
        JsonObject a = db().first("agreements", "id", q.get("agreementid"));
        if (a == null) return plain(new JsonObject());
        return plain(obj("items", obj("url", q.base + "/AppFeedBackAndAgreementController/agreementPage?id=", "name", str(a, "agreementName"))));
    }

    /** The invitation code of user userId, given on first request: {"invitationCode"}. */
    private Reply invitationCode(Req q) {
        JsonObject u = db().first("users", "uid", q.get("userId"));
        if (u == null) return envelope(201, "用户不存在", null);
        if (str(u, "invitationCode").isEmpty()) {
            String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code;
            do {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 6; i++) sb.append(chars.charAt((int) (Math.random() * chars.length())));
                code = sb.toString();
            } while (db().first("users", "invitationCode", code) != null);
            u.addProperty("invitationCode", code);
        }
        return ok(obj("invitationCode", str(u, "invitationCode")));
    }

    /** A doctor as DoctorsVO: heart = likes, interactiveRecordID = the viewer's like (0 none). */
    private static JsonObject doctorVO(JsonObject d, String viewer) {
        JsonObject o = d.deepCopy();
        String id = str(d, "famousDoctorsId");
        List<JsonObject> likes = db().where("doctorLikes", "doctorId", id);
        o.addProperty("heart", likes.size());
        o.addProperty("interactiveRecordID", likes.stream().filter(l -> viewer.equals(str(l, "userId")))
                .mapToInt(l -> Integer.parseInt(str(l, "id"))).findFirst().orElse(0));
        return o;
    }

    /** Sub-sorts and doctors of sortId (549 中医, 550 西医), most liked first: {"sortdata":[..],"doctordata":[..]} ("" when none). */
    private Reply doctorsOfSort(Req q) {
        JsonObject me = user(q);
        String viewer = me == null ? "" : str(me, "uid"), sort = q.get("sortId");
        JsonArray doctors = new JsonArray();
        db().where("doctors", "basicsClassifyId", sort).stream().map(d -> doctorVO(d, viewer))
                .sorted(Comparator.comparingInt((JsonObject d) -> d.get("heart").getAsInt()).reversed()).forEach(doctors::add);
        List<JsonObject> sorts = db().where("doctorSorts", "basicsClassifyId", sort);
        return aes(obj("sortdata", sorts.isEmpty() ? "" : sorts, "doctordata", doctors.size() == 0 ? "" : doctors));
    }

    /** {"islike": "1" liked / "2", "doctordata":[doctor], "lableone":[..], "labletwo":[..]} of doctorId. */
    private Reply doctor(Req q) {
        JsonObject me = user(q), d = db().first("doctors", "famousDoctorsId", q.get("doctorId"));
        if (d == null) return aes(obj("islike", "2", "doctordata", "", "lableone", "", "labletwo", ""));
        JsonObject vo = doctorVO(d, me == null ? "" : str(me, "uid"));
        JsonArray one = new JsonArray(), two = new JsonArray();
        for (JsonObject l : db().where("doctorLabels", "famousDoctorsId", q.get("doctorId"))) ("1".equals(str(l, "labelType")) ? one : two).add(l);
        JsonArray data = new JsonArray();
        data.add(vo);
        return aes(obj("islike", vo.get("interactiveRecordID").getAsInt() > 0 ? "1" : "2", "doctordata", data, "lableone", one, "labletwo", two));
    }

    /** The user's running lives (state 1, first) and reviewed videos (state 2) as VideoAndLiveVo: {"data":[..]} ("" when none). */
    private Reply doctorVideos(Req q) {
        String uid = q.get("userId");
        JsonObject u = db().first("users", "uid", uid);
        JsonArray data = new JsonArray();
        for (JsonObject l : db().where("lives", l -> uid.equals(str(l, "userId")) && "直播中".equals(str(l, "liveState")))) {
            data.add(obj("state", 1, "liveAndViedoId", str(l, "liveId"), "userId", uid, "userName", str(u, "userName"),
                    "headImg", str(u, "headImageMin"), "title", str(l, "liveTitle"), "frontcover", str(l, "liveCover"),
                    "liveFlvAndVideoUrl", q.url(str(l, "liveFlv")), "liveGroupId", str(l, "liveGroupId"),
                    "heartsNumber", num(l, "heartsNumber", 0), "popularity", num(l, "lookLiveOfNum", 0),
                    "whetherCharge", str(l, "liveWhetherCharge"), "chargeAmount", num(l, "liveChargeAmount", 0)));
        }
        for (JsonObject v : db().where("videos", v -> uid.equals(str(v, "userId")) && "1".equals(str(v, "videoStatus")))) {
            data.add(obj("state", 2, "liveAndViedoId", str(v, "videoId"), "userId", uid, "userName", str(v, "userName"),
                    "headImg", str(v, "imgUrl"), "title", str(v, "title"), "videoDesc", str(v, "videoDesc"),
                    "frontcover", q.url(str(v, "frontcover")), "liveFlvAndVideoUrl", q.url(str(v, "playUrl")),
                    "fileId", str(v, "fileId"), "videoStatus", str(v, "videoStatus"),
                    "heartsNumber", db().count("likes", "videoId", str(v, "videoId")),
                    "whetherCharge", str(v, "videoWhetherCharge"), "chargeAmount", num(v, "videoChargeAmount", 0)));
        }
        return aes(obj("data", data.size() == 0 ? "" : data));
    }

    /** Likes doctorId for the token's user, or takes the like back: {"state":"1"} liked / "2" not, or "0" refused. */
    private Reply likeDoctor(Req q) {
        JsonObject u = user(q);
        String id = q.get("doctorId");
        if (u == null || db().first("doctors", "famousDoctorsId", id) == null) return aes(obj("state", "0"));
        String uid = str(u, "uid");
        List<JsonObject> mine = db().where("doctorLikes", l -> id.equals(str(l, "doctorId")) && uid.equals(str(l, "userId")));
        if (mine.isEmpty()) {
            db().insert("doctorLikes", "id", obj("doctorId", id, "userId", uid));
            return aes(obj("state", "1"));
        }
        db().all("doctorLikes").removeAll(mine);
        return aes(obj("state", "2"));
    }

    /** The literature list (plain Volley), newest first, picture and PDF as absolute URLs: {"data":[..]}. */
    private Reply literature(Req q) {
        JsonArray data = new JsonArray();
        for (JsonObject l : newestFirst(db().where("literatures", o -> true), "literatureId")) {
            JsonObject o = l.deepCopy();
            o.addProperty("imgYishi", q.url(str(l, "imgYishi")));
            o.addProperty("literaturePdf", q.url(str(l, "literaturePdf")));
            data.add(o);
        }
        return plain(obj("data", data));
    }

    /** A certificate picture in Base64 (param image) kept as a file: {"state": its path}, or {"state":"2"} when unreadable. */
    private Reply authImage(Req q) throws Exception {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(q.get("image"));
        } catch (IllegalArgumentException e) {
            return aes(obj("state", "2"));
        }
        if (bytes.length == 0) return aes(obj("state", "2"));
        String name = "auth" + System.nanoTime() + ".jpg";
        Files.write(new File(StubServer.uploadDir, name).toPath(), bytes);
        return aes(obj("state", "/files/" + name));
    }

    /**
     * An application of the token's user: typeId (a role), identityCard, identity "front,back", certificationImg (one
     * or two pictures) of certificationImgType, rankImg. It waits for review (state 3); the user's
     * anthenticationRoleNew becomes 3. {"state":"1"}, or {"state":"2"} when a part is missing or one is pending.
     */
    private Reply applyAuth(Req q) {
        JsonObject u = user(q);
        String[] identity = q.get("identity").split(",");
        if (u == null || db().first("authRoles", "roleId", q.get("typeId")) == null || q.get("identityCard").isEmpty()
                || identity.length != 2 || identity[0].equals("null") || identity[1].equals("null")
                || q.get("certificationImg").isEmpty() || q.get("certificationImgType").isEmpty()
                || "3".equals(str(u, "anthenticationRoleNew"))) {
            return aes(obj("state", "2"));
        }
        JsonObject a = q.asJson();
        a.remove("token");
        a.addProperty("userId", str(u, "uid"));
        a.addProperty("state", 3);
        a.addProperty("addTime", now());
        db().insert("authApplications", "id", a);
        u.addProperty("anthenticationRoleNew", 3);
        return aes(obj("state", "1"));
    }

    /** The older screen's view (plain Volley): state = users.anthenticationRole, typeData (roles), typeid and image "a,b" of the last application. */
    private Reply legacyAuth(Req q) {
        JsonObject u = user(q);
        if (u == null) return text("");
        List<JsonObject> mine = db().where("authApplications", "userId", str(u, "uid"));
        JsonObject last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        return plain(obj("state", str(u, "anthenticationRole").isEmpty() ? "4" : str(u, "anthenticationRole"),
                "typeData", GSON.toJson(db().all("authRoles")), "typeid", last == null ? "" : str(last, "typeId"),
                "image", last == null ? "" : str(last, "certificationImg")));
    }

    /** The older screen's application: typeid and image (Base64 pictures or kept URLs, comma separated); role state 3. */
    private Reply legacyApply(Req q) throws Exception {
        JsonObject u = user(q);
        if (u == null || q.get("image").isEmpty()) return plain(obj("state", "2"));
        StringBuilder images = new StringBuilder();
        for (String part : q.get("image").split(",")) {
            String path = part.contains("/files/") ? part.substring(part.indexOf("/files/")) : null;
            if (path == null) {
                path = "/files/auth" + System.nanoTime() + ".jpg";
                Files.write(new File(StubServer.uploadDir, path.substring(7)).toPath(), Base64.getDecoder().decode(part));
            }
            images.append(images.length() == 0 ? "" : ",").append(path);
        }
        db().insert("authApplications", "id", obj("userId", str(u, "uid"), "typeId", q.get("typeid"),
                "certificationImg", images.toString(), "state", 3, "addTime", now()));
        u.addProperty("anthenticationRole", 3);
        return plain(obj("state", "1"));
    }
}
