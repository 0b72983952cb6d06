// Stand-in backend (see StubServer): short videos: upload (for TXUGCPublish; the video storage cloud cannot be had,
// the server issues the upload signature and keeps the uploaded files itself), publishing, likes, comments, paid
// videos and deletion. Collections: "videos", "likes" (videoId, userId), "videoComments" (commentId, commentObject =
// videoId, commentUserId, commentContent, lastId = parent comment or "0", typeComment = user replied to, createTimes),
// "videoCommentLikes" (commentId, userId), "orders" (type 7 paid video, 739 its earnings; see MeRoutes).
package stub.server;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

final class VideoRoutes extends Routes {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** An upload signature is good for an hour. */
    private static final long SIGNATURE_MILLIS = 3600_000L;

    VideoRoutes() {
        on("Signatureone/signaTureTwo", this::signature);
        on("vod/upload", this::upload);
        on("AppShortVideo/appInsertShortVideo", this::publish);
        on("AppShortVideo/AppselectClassify", q -> ok(classes()));
        on("AppShortVideo/selectClassify", q -> aes(classes()));
        on("AppShortVideo/appDeleteShortVideo", this::delete);
        on("AppShortVideo/selectVideoChargeOrder", q -> aes(user(q) == null ? new JsonArray()
                : db().where("orders", o -> "7".equals(str(o, "orderType")) && str(user(q), "uid").equals(str(o, "initiatorUserId")))));
        on("AppShortVideo/insertVideoCharge", this::pay);
        on("AppInteractiverecord/selectInteractiverecord", this::likes);
        on("AppInteractiverecord/InsertInteractiverecord", q -> like(q, true));
        on("AppInteractiverecord/RemoveInteractiverecord", q -> like(q, false));
        on("AppCommentMapper/selectAppComTotal", q -> aes(obj("commentTotal", db().count("videoComments", "commentObject", q.get("commentObject")))));
        on("AppCommentMapper/selectAppComment", this::comments);
        on("AppCommentMapper/InsertAppComment", this::comment);
        on("AppCommentMapper/InsertCommentLike", q -> likeComments(q, true));
        on("AppCommentMapper/RemoveCommentLike", q -> likeComments(q, false));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The ids of a JSON array text ("[3, 7]"). */
    private static JsonArray ids(String text) {
        return text.startsWith("[") ? GSON.fromJson(text, JsonArray.class) : new JsonArray();
    }

    /** The video categories as the tree LiveClassifyBean reads: classifyId, classifyPid (0 = top), classifyName. */
    private static JsonArray classes() {
        JsonArray a = new JsonArray();
        for (JsonObject s : db().all("sorts")) {
            if (str(s, "parentId").isEmpty()) continue;
            a.add(obj("classifyId", Integer.parseInt(str(s, "sortId")), "classifyPid", Integer.parseInt(str(s, "parentId")), "classifyName", str(s, "sortName")));
        }
        return a;
    }

    /** TCVideoPublisherActivity: the uploaded video of the token's user, waiting for review (videoStatus 0). */
    private Reply publish(Req q) {
        JsonObject u = user(q);
        JsonObject sort = db().first("sorts", "sortId", q.get("sortId"));
        if (u == null || q.get("playUrl").isEmpty() || sort == null) return aes(obj("state", "2"));
        String t = q.get("title").trim();
        db().insert("videos", "videoId", obj("userId", str(u, "uid"), "userName", str(u, "userName"), "imgUrl", str(u, "headImageMin"),
                "title", t, "videoDesc", q.get("videoDesc").trim(), "frontcover", q.get("frontcover"), "playUrl", q.get("playUrl"),
                "createTimes", now(), "videoStatus", "0", "videoWhetherCharge", "0", "videoChargeAmount", "0",
                "sortId", q.get("sortId"), "basicsName", str(sort, "sortName"), "fileId", q.get("fileId")));
        return aes(obj("state", "1"));
    }

    /** Only the owner deletes a video; its likes and comments go with it. {"state":"1"} or "2". */
    private Reply delete(Req q) {
        JsonObject u = user(q), v = db().first("videos", "videoId", q.get("videoId"));
        if (u == null || v == null || !str(u, "uid").equals(str(v, "userId"))) return aes(obj("state", "2"));
        db().delete("videos", "videoId", q.get("videoId"));
        db().delete("likes", "videoId", q.get("videoId"));
        db().delete("videoComments", "commentObject", q.get("videoId"));
        return aes(obj("state", "1"));
    }

    /**
     * A paid video (videoWhetherCharge 1, videoChargeAmount coins): the payer's balance (yemoney) goes to the owner's
     * earnings, kept as a type 7 order (orderPay = videoId) and its 739 earnings. Refused when short or paid before.
     */
    private Reply pay(Req q) {
        JsonObject payer = db().first("users", "uid", q.get("initiatorUserId")), v = db().first("videos", "videoId", q.get("videoId"));
        if (payer == null || v == null || !"1".equals(str(v, "videoWhetherCharge"))) return aes(obj("state", "2"));
        JsonObject owner = db().first("users", "uid", str(v, "userId"));
        double price = Double.parseDouble(str(v, "videoChargeAmount")), balance = payer.get("yemoney").getAsDouble();
        if (db().where("orders", o -> "7".equals(str(o, "orderType")) && str(o, "orderPay").equals(str(v, "videoId"))
                && str(o, "initiatorUserId").equals(str(payer, "uid"))).size() > 0) return aes(obj("state", "3"));
        if (balance < price) return aes(obj("state", "余额不足"));
        payer.addProperty("yemoney", balance - price);
        owner.addProperty("earningsDtNumber", owner.get("earningsDtNumber").getAsDouble() + price);
        String[][] kinds = {{"7", str(payer, "uid"), "FF"}, {"739", "0", "SP"}};
        for (String[] k : kinds) {
            db().insert("orders", "orderId", obj("oederNumber", k[2] + System.currentTimeMillis(), "initiatorUserId", k[1],
                    "receiverUserId", str(owner, "uid"), "orderType", Integer.parseInt(k[0]), "orderState", 2, "orderExpenditure", "7".equals(k[0]) ? price : 0,
                    "orderEarnings", price, "orderPay", Integer.parseInt(str(v, "videoId")), "orderReconciliationState", 0, "amount", 1, "addTime", now()));
        }
        return aes(obj("state", "1"));
    }

    /** The videos user userId liked, as interaction records (bearUserId = videoId). */
    private Reply likes(Req q) {
        JsonArray list = new JsonArray();
        for (JsonObject l : db().where("likes", "userId", q.get("userId"))) {
            list.add(obj("bearUserId", Integer.parseInt(str(l, "videoId")), "interactionUserId", Integer.parseInt(str(l, "userId")), "outputType", 1));
        }
        return tc(obj("list", list));
    }

    /** Likes (or unlikes) the videos bearUserId ([ids]) for user interactionUserId; a video is liked once. */
    private Reply like(Req q, boolean add) {
        String uid = q.get("interactionUserId");
        if (db().first("users", "uid", uid) == null) return tc(401, "未登录", null);
        for (JsonElement e : ids(q.get("bearUserId"))) {
            String id = e.getAsString();
            db().all("likes").removeIf(l -> id.equals(str(l, "videoId")) && uid.equals(str(l, "userId")));
            if (add && db().first("videos", "videoId", id) != null) db().insert("likes", "id", obj("videoId", id, "userId", uid));
        }
        return tc(obj("count", ids(q.get("bearUserId")).size()));
    }

    /** One comment as CommentDetailBean / ReplyDetailBean read it. */
    private static JsonObject commentOf(JsonObject c) {
        JsonObject u = db().first("users", "uid", str(c, "commentUserId")), to = db().first("users", "uid", str(c, "typeComment"));
        JsonObject o = obj("commentId", Integer.parseInt(str(c, "commentId")), "commentUserId", Integer.parseInt(str(c, "commentUserId")),
                "userName", str(u, "userName"), "imgUrl", str(u, "headImageMin"), "commentContent", str(c, "commentContent"),
                "lastId", str(c, "lastId"), "createTimes", str(c, "createTimes"), "likeQuantity", db().count("videoCommentLikes", "commentId", str(c, "commentId")));
        if (to != null) {
            o.addProperty("nikeId", Integer.parseInt(str(to, "uid")));
            o.addProperty("nikeName", str(to, "userName"));
        }
        return o;
    }

    /** A video's comments, newest first, each with its replies (oldest first) and uID = the comment ids userid liked. */
    private Reply comments(Req q) {
        String viewer = q.get("userid");
        JsonArray liked = new JsonArray();
        for (JsonObject l : db().where("videoCommentLikes", "userId", viewer)) liked.add(Integer.parseInt(str(l, "commentId")));
        List<JsonObject> all = db().where("videoComments", "commentObject", q.get("commentObject"));
        all.sort(Comparator.comparing((JsonObject c) -> str(c, "createTimes")).thenComparing(c -> Integer.parseInt(str(c, "commentId"))));
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i);
            if (!"0".equals(str(c, "lastId"))) continue;
            JsonObject o = commentOf(c);
            JsonArray replies = new JsonArray();
            for (JsonObject r : all) if (str(c, "commentId").equals(str(r, "lastId"))) replies.add(commentOf(r));
            o.add("replyList", replies);
            o.addProperty("replyTotal", replies.size());
            o.add("uID", liked);
            list.add(o);
        }
        return aes(obj("data", obj("list", list)));
    }

    /** A comment of the token's user on video commentObject, or a reply (lastId = the top comment, typeComment = user answered). */
    private Reply comment(Req q) {
        JsonObject u = user(q), v = db().first("videos", "videoId", q.get("commentObject"));
        JsonObject parent = db().first("videoComments", "commentId", q.get("lastId"));
        String text = q.get("commentContent").trim();
        if (u == null || v == null || text.isEmpty() || !q.get("lastId").isEmpty() && parent == null) return aes(obj("state", "2"));
        db().insert("videoComments", "commentId", obj("commentObject", str(v, "videoId"), "commentUserId", str(u, "uid"), "commentContent", text,
                "lastId", parent == null ? "0" : str(parent, "commentId"), "typeComment", q.get("typeComment"), "createTimes", now()));
        return aes(obj("state", "1"));
    }

    /** Likes (or unlikes) the comments bearUserId ([ids]) for the token's user. */
    private Reply likeComments(Req q, boolean add) {
        JsonObject u = user(q);
        if (u == null) return aes(obj("state", "2"));
        for (JsonElement e : ids(q.get("bearUserId"))) {
            String id = e.getAsString(), uid = str(u, "uid");
            db().all("videoCommentLikes").removeIf(l -> id.equals(str(l, "commentId")) && uid.equals(str(l, "userId")));
            if (add && db().first("videoComments", "commentId", id) != null) db().insert("videoCommentLikes", null, obj("commentId", id, "userId", uid));
        }
        return aes(obj("state", "1"));
    }

    /** TCUserMgr.getVodSig: {"data":{"signature":..}}, a new signature kept with its time. */
    private Reply signature(Req q) {
        String signature = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        db().insert("vodSignatures", "id", obj("signature", signature, "time", System.currentTimeMillis()));
        return tc(obj("signature", signature));
    }

    /** Multipart video (+ cover) with a signature this server issued: {"code":0,"fileId","videoURL","coverURL"}. */
    private Reply upload(Req q) throws Exception {
        JsonObject sig = db().first("vodSignatures", "signature", q.get("signature"));
        if (sig == null || System.currentTimeMillis() - sig.get("time").getAsLong() > SIGNATURE_MILLIS) {
            return plain(obj("code", 1001, "message", "签名无效"));
        }
        String video = q.save("video");
        if (video == null) {
            return plain(obj("code", 1002, "message", "没有视频文件"));
        }
        String cover = q.save("cover");
        return plain(obj("code", 0, "message", "success", "fileId", video.substring(video.lastIndexOf('/') + 1),
                "videoURL", q.url(video), "coverURL", cover == null ? "" : q.url(cover)));
    }
}
