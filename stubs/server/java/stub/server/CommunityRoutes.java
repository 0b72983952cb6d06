// Stand-in backend (see StubServer): the community (posts, comments, likes, super-talk topics), follows and the
// profile pages of other users (AppSquare/*, the follow lists, user data, picture uploads).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collections: "dynamics" (posts: dynamichypertextId, dynamichypertextUserid, dynamichypertextText,
 * dynamichypertextImgs "a,b", dynamichypertextAnonymous, hypertextId, dynamichypertextCreatetime), "hypertexts"
 * (topics: hypertextId, hypertextName, hypertextText, hypertextImg, hypertextUserid, hypertextVisitors,
 * hypertextCreatetime), "dynamicComments" (commentId, commentObject = post, commentUserId, commentContent,
 * parentId = top-level comment or "0", replyUserName, aiterState, nikeId, createTimes), "dynamicPraises" and
 * "commentPraises" (userId, operationId), "follows" (userId follows followUserId), "lives" (userId, liveState,
 * liveId, liveFlv, liveGroupId, heartsNumber, lookLiveOfNum). Counts are counted from the records.
 * isAttention of a user as seen by the viewer: "0" none, "1" the viewer follows, "2" follows the viewer, "3" both.
 * NetUtils calls (Retrofit envelope) name the acting user by userId; Volley calls by their token.
 */
final class CommunityRoutes extends Routes {
    private static final int PAGE = 10;

    CommunityRoutes() {
        on("AppSquare/queryDynamichypertex", this::query);
        on("AppSquare/clickFabulous", q -> praise(q, "dynamicPraises", "dynamics", "dynamichypertextId"));
        on("AppSquare/commentClickFabulous", q -> praise(q, "commentPraises", "dynamicComments", "commentId"));
        on("AppSquare/editFollowState", this::editFollow);
        on("AppSquare/userJump", this::userJump);
        on("AppSquare/addDynamichypertex", this::addPost);
        on("AppSquare/addHypertext", this::addTopic);
        on("AppSquare/myHypertext", this::myTopics);
        on("AppSquare/queryAppHypertextComment", this::postDetails);
        on("AppSquare/queryTwoLevelCommentByLastID", this::replies);
        on("AppSquare/addHypertextComment", this::addComment);
        on("AppSquare/queryFollowByUserId", this::followed);
        on("appImageUpload/imageUpload", this::upload);
        on("AppGeRenZhongXinController/findMyAttention", this::myAttention);
        on("AppGeRenZhongXinController/findMyFensi", this::myFans);
        on("AppGeRenZhongXinController/findUserData", this::userData);
        on("AppMyinformation/SelectUserDateById", this::userById);
        on("AppMyinformation/SelectMyAttention", q -> legacyList(q, true));
        on("AppMyinformation/SelectMyFans", q -> legacyList(q, false));
        on("AppRecommendedPage/IMSelectAttentionState", this::toggleFollow);
        on("AppRecommendedPage/IMBatchSelectAttentionState", this::batchToggleFollow);
    }

    static boolean follows(String userId, String followUserId) {
        return !db().where("follows", f -> userId.equals(str(f, "userId")) && followUserId.equals(str(f, "followUserId"))).isEmpty();
    }

    static String attention(String viewer, String other) {
        boolean a = follows(viewer, other), b = follows(other, viewer);
        return a && b ? "3" : a ? "1" : b ? "2" : "0";
    }

    /** Follows or unfollows; the new isAttention. */
    private static String toggle(String userId, String followUserId) {
        if (follows(userId, followUserId)) {
            db().where("follows", f -> userId.equals(str(f, "userId")) && followUserId.equals(str(f, "followUserId")))
                    .forEach(f -> db().all("follows").remove(f));
        } else {
            db().insert("follows", "id", obj("userId", userId, "followUserId", followUserId));
        }
        return attention(userId, followUserId);
    }

    private static int num(JsonObject o, String field) {
        return str(o, field).isEmpty() ? 0 : Integer.parseInt(str(o, field));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Reply refuse(String msg) {
        return envelope(201, msg, null);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String idField) {
        list.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(str(o, idField))).reversed());
        return list;
    }

    /** A post as the feeds show it to viewer. */
    private static JsonObject post(JsonObject d, String viewer) {
        String id = str(d, "dynamichypertextId"), author = str(d, "dynamichypertextUserid");
        JsonObject u = db().first("users", "uid", author), topic = db().first("hypertexts", "hypertextId", str(d, "hypertextId"));
        boolean anonymous = "1".equals(str(d, "dynamichypertextAnonymous"));
        JsonArray imgs = new JsonArray();
        for (String img : str(d, "dynamichypertextImgs").split(",")) if (!img.trim().isEmpty()) imgs.add(img.trim());
        return obj("dynamichypertextId", id, "dynamichypertextText", str(d, "dynamichypertextText"),
                "dynamichypertextCreatetime", str(d, "dynamichypertextCreatetime"), "dynamichypertextUserid", author,
                "dynamichypertextAnonymous", anonymous ? 1 : 0, "hypertextId", topic == null ? "0" : str(topic, "hypertextId"),
                "hypertextName", topic == null ? "" : str(topic, "hypertextName"),
                "dynamichypertextPraise", db().count("dynamicPraises", "operationId", id),
                "dynamichypertextComment", db().count("dynamicComments", "commentObject", id),
                "userName", anonymous ? "匿名用户" : str(u, "userName"), "userImg", anonymous ? "" : str(u, "headImageMin"),
                "isPraise", praised("dynamicPraises", viewer, id) ? 1 : 0, "isAttention", attention(viewer, author), "imgs", imgs);
    }

    private static boolean praised(String collection, String userId, String id) {
        return !db().where(collection, p -> userId.equals(str(p, "userId")) && id.equals(str(p, "operationId"))).isEmpty();
    }

    /** A topic with its participants (distinct authors of its posts). */
    private static JsonObject topic(JsonObject t) {
        JsonObject o = t.deepCopy();
        Set<String> authors = new LinkedHashSet<>();
        for (JsonObject d : db().where("dynamics", "hypertextId", str(t, "hypertextId"))) authors.add(str(d, "dynamichypertextUserid"));
        o.addProperty("hypertextParticipants", authors.size());
        return o;
    }

    private static JsonArray topics(List<JsonObject> list, Req q) {
        JsonArray a = page(list, q.getInt("index", 1), PAGE);
        for (int i = 0; i < a.size(); i++) a.set(i, topic(a.get(i).getAsJsonObject()));
        return a;
    }

    private static JsonArray posts(List<JsonObject> list, int index, String viewer) {
        JsonArray a = page(newestFirst(list, "dynamichypertextId"), index, PAGE);
        for (int i = 0; i < a.size(); i++) a.set(i, post(a.get(i).getAsJsonObject(), viewer));
        return a;
    }

    /**
     * type 1 all posts, 2 posts of the users the viewer follows (not anonymous): {img, total, dynamichypertex};
     * type 3 topics, hypertextName filters, most visited first: {total, hypertext}; type 4 one topic (hypertextId),
     * counted as a visit on page 1: {hypertextData: topic + creator + index/type, total, dynamichypertexData}.
     */
    private Reply query(Req q) {
        String viewer = q.get("userId");
        int type = q.getInt("type", 1), index = q.getInt("index", 1);
        if (type == 3) {
            String name = q.get("hypertextName");
            List<JsonObject> found = db().where("hypertexts", t -> str(t, "hypertextName").contains(name));
            found.sort(Comparator.comparingInt((JsonObject t) -> num(t, "hypertextVisitors")).reversed());
            return ok(obj("total", found.size(), "hypertext", topics(found, q)));
        }
        if (type == 4) {
            JsonObject t = db().first("hypertexts", "hypertextId", q.get("hypertextId"));
            if (t == null) return refuse("超话不存在");
            if (index == 1) t.addProperty("hypertextVisitors", num(t, "hypertextVisitors") + 1);
            JsonObject data = topic(t), creator = db().first("users", "uid", str(t, "hypertextUserid"));
            data.addProperty("userName", str(creator, "userName"));
            data.addProperty("userImg", str(creator, "headImageMin"));
            data.addProperty("index", index);
            data.addProperty("type", type);
            List<JsonObject> found = db().where("dynamics", "hypertextId", str(t, "hypertextId"));
            return ok(obj("hypertextData", data, "total", found.size(), "dynamichypertexData", posts(found, index, viewer)));
        }
        List<JsonObject> found = type == 2
                ? db().where("dynamics", d -> !"1".equals(str(d, "dynamichypertextAnonymous")) && follows(viewer, str(d, "dynamichypertextUserid")))
                : db().where("dynamics", d -> true);
        return ok(obj("img", str(db().first("users", "uid", viewer), "headImageMin"), "total", found.size(),
                "dynamichypertex", posts(found, index, viewer)));
    }

    /** fabulousStates 1 likes operationId, 0 takes the like back: {isPraise, count}. */
    private Reply praise(Req q, String likes, String things, String idField) {
        String userId = q.get("userId"), id = q.get("operationId");
        if (db().first("users", "uid", userId) == null || db().first(things, idField, id) == null) return refuse("操作失败");
        boolean like = q.getInt("fabulousStates", 1) == 1;
        if (like && !praised(likes, userId, id)) db().insert(likes, "id", obj("userId", userId, "operationId", id));
        if (!like) db().where(likes, p -> userId.equals(str(p, "userId")) && id.equals(str(p, "operationId"))).forEach(p -> db().all(likes).remove(p));
        return ok(obj("isPraise", like ? 1 : 0, "count", db().count(likes, "operationId", id)));
    }

    private Reply editFollow(Req q) {
        String userId = q.get("userId"), other = q.get("followUserId");
        if (userId.equals(other) || db().first("users", "uid", userId) == null || db().first("users", "uid", other) == null) {
            return refuse("不能关注该用户");
        }
        return ok(obj("isAttention", toggle(userId, other)));
    }

    /** {state 0} for the profile, or {state 1, data: the user's live room} while the user is live. */
    private Reply userJump(Req q) {
        JsonObject u = db().first("users", "uid", q.get("userId"));
        JsonObject live = db().all("lives").stream().filter(l -> q.get("userId").equals(str(l, "userId"))
                && "直播中".equals(str(l, "liveState"))).findFirst().orElse(null);
        if (u == null || live == null) return ok(obj("state", 0));
        return ok(obj("state", 1, "data", obj("videoId", str(live, "liveId"), "userId", str(u, "uid"), "userName", str(u, "userName"),
                "img", str(u, "headImageMin"), "playUrl", q.url(str(live, "liveFlv")), "liveGroupID", str(live, "liveGroupId"),
                "likeCounts", num(live, "heartsNumber"), "lookLiveOfNum", num(live, "lookLiveOfNum"))));
    }

    /** A new post: text required, at most nine pictures (uploaded paths, comma-separated), topic optional. */
    private Reply addPost(Req q) {
        String userId = q.get("dynamichypertextUserid"), text = q.get("dynamichypertextText").trim(), topic = q.get("hypertextId");
        List<String> imgs = new ArrayList<>();
        for (String img : q.get("dynamichypertextImgs").split(",")) if (!img.trim().isEmpty()) imgs.add(img.trim());
        if (db().first("users", "uid", userId) == null) return refuse("请先登录");
        if (text.isEmpty()) return refuse("请先填写您想说的话！");
        if (imgs.size() > 9) return refuse("最多只能上传9张图片");
        if (!topic.isEmpty() && !"0".equals(topic) && db().first("hypertexts", "hypertextId", topic) == null) return refuse("超话不存在");
        JsonObject d = db().insert("dynamics", "dynamichypertextId", obj("dynamichypertextUserid", userId, "dynamichypertextText", text,
                "dynamichypertextImgs", String.join(",", imgs), "dynamichypertextAnonymous", q.getInt("dynamichypertextAnonymous", 0) == 1 ? "1" : "0",
                "hypertextId", topic.isEmpty() ? "0" : topic, "dynamichypertextCreatetime", now()));
        return ok(post(d, userId));
    }

    /** A new topic: name required and not taken. */
    private Reply addTopic(Req q) {
        String userId = q.get("hypertextUserid"), name = q.get("hypertextName").trim();
        if (db().first("users", "uid", userId) == null) return refuse("请先登录");
        if (name.isEmpty()) return refuse("请填写超话名称");
        if (db().first("hypertexts", "hypertextName", name) != null) return refuse("该超话已存在");
        JsonObject t = db().insert("hypertexts", "hypertextId", obj("hypertextName", name, "hypertextText", q.get("hypertextText").trim(),
                "hypertextImg", q.get("hypertextImg"), "hypertextUserid", userId, "hypertextVisitors", 0, "hypertextCreatetime", now()));
        return ok(topic(t));
    }

    /** type 1 the topics the user made, type 2 those the user posted in: {total, hypertext}. */
    private Reply myTopics(Req q) {
        String userId = q.get("hypertextUserid");
        List<JsonObject> found = q.getInt("type", 1) == 1 ? db().where("hypertexts", "hypertextUserid", userId)
                : db().where("hypertexts", t -> !db().where("dynamics", d -> userId.equals(str(d, "dynamichypertextUserid"))
                && str(t, "hypertextId").equals(str(d, "hypertextId"))).isEmpty());
        return ok(obj("total", found.size(), "hypertext", topics(newestFirst(found, "hypertextId"), q)));
    }

    private static JsonObject comment(JsonObject c, String viewer) {
        String id = str(c, "commentId");
        JsonObject u = db().first("users", "uid", str(c, "commentUserId"));
        JsonObject o = obj("commentId", id, "userName", str(u, "userName"), "imgUrl", str(u, "headImageMin"),
                "commentContent", str(c, "commentContent"), "createTimes", str(c, "createTimes"),
                "likeQuantity", db().count("commentPraises", "operationId", id), "isFabulous", praised("commentPraises", viewer, id) ? 1 : 0);
        if (!str(c, "replyUserName").isEmpty()) o.addProperty("replyMessage", "回复" + str(c, "replyUserName"));
        return o;
    }

    private static JsonArray comments(List<JsonObject> list, String viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject c : list) a.add(comment(c, viewer));
        return a;
    }

    /** The post and its top-level comments (oldest first), each with its replies: {hypertextData, list}. */
    private Reply postDetails(Req q) {
        String viewer = q.get("userId");
        JsonObject d = db().first("dynamics", "dynamichypertextId", q.get("commentObject"));
        if (d == null) return refuse("动态不存在");
        JsonArray list = new JsonArray();
        for (JsonObject c : db().where("dynamicComments", c -> str(d, "dynamichypertextId").equals(str(c, "commentObject")) && "0".equals(str(c, "parentId")))) {
            JsonObject o = comment(c, viewer);
            o.add("replyList", comments(db().where("dynamicComments", "parentId", str(c, "commentId")), viewer));
            list.add(o);
        }
        return ok(obj("hypertextData", post(d, viewer), "list", list));
    }

    private Reply replies(Req q) {
        return ok(obj("commentArray", comments(db().where("dynamicComments", "parentId", q.get("lastId")), q.get("userId"))));
    }

    /** A comment on post commentObject; commentId (when not -1) is the comment answered. */
    private Reply addComment(Req q) {
        String userId = q.get("commentUserId"), content = q.get("commentContent").trim(), postId = q.get("commentObject");
        if (db().first("users", "uid", userId) == null) return refuse("请先登录");
        if (content.isEmpty()) return refuse("评论内容不能为空！");
        if (db().first("dynamics", "dynamichypertextId", postId) == null) return refuse("动态不存在");
        String parent = "0", replyTo = "";
        if (q.getInt("commentId", -1) > 0) {
            JsonObject target = db().first("dynamicComments", "commentId", q.get("commentId"));
            if (target == null || !postId.equals(str(target, "commentObject"))) return refuse("评论不存在");
            boolean top = "0".equals(str(target, "parentId"));
            parent = top ? str(target, "commentId") : str(target, "parentId");
            replyTo = top ? "" : str(db().first("users", "uid", str(target, "commentUserId")), "userName");
        }
        JsonObject c = db().insert("dynamicComments", "commentId", obj("commentObject", postId, "commentUserId", userId,
                "commentContent", content, "parentId", parent, "replyUserName", replyTo, "aiterState", q.get("aiterState"),
                "nikeId", q.get("nikeId"), "createTimes", now()));
        return ok(comment(c, userId));
    }

    /** The users userId follows, for @-mentions: {data:[{userId, userName, imageUrl}]}. */
    private Reply followed(Req q) {
        JsonArray data = new JsonArray();
        for (JsonObject f : db().where("follows", "userId", q.get("userId"))) {
            JsonObject u = db().first("users", "uid", str(f, "followUserId"));
            if (u != null) data.add(obj("userId", str(u, "uid"), "userName", str(u, "userName"), "imageUrl", str(u, "headImageMin")));
        }
        return ok(obj("data", data));
    }

    /** Keeps the part "files" (noted in "uploads" with the folder asked for); the content is its server-relative path. */
    private Reply upload(Req q) throws Exception {
        String path = q.save("files");
        if (path == null) return refuse("上传失败");
        db().insert("uploads", "id", obj("url", q.get("url"), "path", path));
        return ok(path);
    }

    private static JsonObject person(JsonObject u, String viewer, String idField) {
        return obj(idField, str(u, "uid"), "userName", str(u, "userName"), "headImage", str(u, "headImageMin"),
                "introduction", str(u, "introduction"), "isAttention", attention(viewer, str(u, "uid")));
    }

    private Reply myAttention(Req q) {
        String me = q.get("userId");
        JsonArray list = new JsonArray();
        for (JsonObject f : db().where("follows", "userId", me)) {
            JsonObject u = db().first("users", "uid", str(f, "followUserId"));
            if (u != null) list.add(person(u, me, "uid"));
        }
        return ok(obj("myAttention", list));
    }

    /** My fans, and users to follow (neither me nor followed by me; isAttention ""). */
    private Reply myFans(Req q) {
        String me = q.get("userId");
        JsonArray fans = new JsonArray(), recommended = new JsonArray();
        for (JsonObject f : db().where("follows", "followUserId", me)) {
            JsonObject u = db().first("users", "uid", str(f, "userId"));
            if (u != null) fans.add(person(u, me, "uid"));
        }
        for (JsonObject u : db().where("users", u -> !me.equals(str(u, "uid")) && !follows(me, str(u, "uid")))) {
            if (recommended.size() < PAGE) {
                JsonObject p = person(u, me, "userId");
                p.addProperty("isAttention", ""); // not followed: this screen reads that as ""
                recommended.add(p);
            }
        }
        return ok(obj("myFensi", fans, "recommendedAttention", recommended));
    }

    /** The profile header and counters of userId. */
    private Reply userData(Req q) {
        JsonObject u = db().first("users", "uid", q.get("userId"));
        if (u == null) return refuse("用户不存在");
        String uid = str(u, "uid");
        List<JsonObject> videos = db().where("videos", "userId", uid);
        int loves = 0;
        for (JsonObject v : videos) loves += db().count("likes", "videoId", str(v, "videoId"));
        return ok(obj("headImage", str(u, "headImageMin"), "userName", str(u, "userName"), "describe", str(u, "describe"),
                "introduction", str(u, "introduction"), "userCover", str(u, "userCover"),
                "myFansNumber", db().count("follows", "followUserId", uid), "myAttentionNumber", db().count("follows", "userId", uid),
                "loveNumber", loves, "myVideoNumber", videos.size()));
    }

    /**
     * Another user's profile for the token's user (Volley, AES): isAttention "1" when followed, is_leeter "1" when both
     * follow each other; beanNumber = how many the user follows (关注), attNumber = the user's fans (粉丝).
     */
    private Reply userById(Req q) {
        JsonObject u = db().first("users", "uid", q.get("uid")), me = user(q);
        if (u == null) return aes(null);
        String uid = str(u, "uid"), att = me == null ? "0" : attention(str(me, "uid"), uid);
        return aes(obj("userName", str(u, "userName"), "pid", str(u, "pid"), "headImage", str(u, "headImageMin"),
                "coverImage", str(u, "userCover").isEmpty() ? "0" : str(u, "userCover"), "describe", str(u, "describe"),
                "isAttention", att.equals("1") || att.equals("3") ? "1" : "0", "is_leeter", att.equals("3") ? "1" : "0",
                "beanNumber", String.valueOf(db().count("follows", "userId", uid)),
                "attNumber", String.valueOf(db().count("follows", "followUserId", uid))));
    }

    /** The older follow/fans screen (AES list of users, page of 10); isAttention "3" there means followed back. */
    private Reply legacyList(Req q, boolean following) {
        JsonObject me = user(q);
        if (me == null) return aes(new JsonArray());
        String uid = str(me, "uid");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject f : db().where("follows", following ? "userId" : "followUserId", uid)) {
            JsonObject u = db().first("users", "uid", str(f, following ? "followUserId" : "userId"));
            if (u != null) users.add(u);
        }
        JsonArray a = new JsonArray();
        for (JsonObject u : users.subList(Math.min(users.size(), (q.getInt("index", 1) - 1) * PAGE), Math.min(users.size(), q.getInt("index", 1) * PAGE))) {
            a.add(obj("uid", str(u, "uid"), "userName", str(u, "userName"), "headImage", str(u, "headImageMin"), "describe",
                    str(u, "describe"), "isAttention", attention(uid, str(u, "uid")).equals("3") ? "3" : following ? "1" : "0"));
        }
        return aes(a);
    }

    /** Follows or unfollows followeduserid for the token's user (plain JSON): {state: new isAttention, pid}. */
    private Reply toggleFollow(Req q) {
        JsonObject me = user(q), u = db().first("users", "uid", q.get("followeduserid"));
        if (me == null || u == null || str(me, "uid").equals(str(u, "uid"))) return text("");
        return plain(obj("state", toggle(str(me, "uid"), str(u, "uid")), "pid", str(u, "pid")));
    }

    /** The same for each of the comma-separated uid (AES): {pidStr, stateStr} in matching order. */
    private Reply batchToggleFollow(Req q) {
        JsonObject me = user(q);
        if (me == null) return aes(null);
        List<String> pids = new ArrayList<>(), states = new ArrayList<>();
        for (String id : q.get("uid").split(",")) {
            JsonObject u = db().first("users", "uid", id.trim());
            if (u == null || str(me, "uid").equals(str(u, "uid"))) continue;
            states.add(toggle(str(me, "uid"), str(u, "uid")));
            pids.add(str(u, "pid"));
        }
        return aes(obj("pidStr", String.join(",", pids), "stateStr", String.join(",", states)));
    }
}
