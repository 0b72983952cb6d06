// Stand-in backend (see StubServer): chat groups, their members, join applications, complaints, check-ins and chat
// records, the notification lists and counts, user search, fans and the block list (AppRongYunController/* and the
// few other paths the chat screens call).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Collections: "groups" (rongyunGroupId, rongyunGroupName, rongyunGroupImg, rongyunGroupText, rongyunGroupLabel,
 * rongyunGroupType, rongyunGroupFounder, rongyunGroupCreatetime), "groupMembers" (rongyunGroupId, rongyunGroupUserId,
 * rongyunGroupUserNickname, rongyunGroupUserDisturb, rongyunGroupTopping), "groupApplications", "groupComplaints",
 * "complaintReasons" (basicsClassifyId, basicsName), "hitcards", "chatRecords" (userId, groupId), "superTalkLabels",
 * "blacklist" (userId blocks blockUserId), "messageReads" (userId, messageType, read: the keys of the
 * notifications read). Notifications are read off the community's records: comments on my posts or answering my comments (type
 * 1), comments that @ me (type 2), likes of my posts and comments (type 3). A group's isNo is 1 for its founder,
 * isNo1 1 for its other members.
 */
final class IMRoutes extends Routes {

    IMRoutes() {
        on("AppRongYunController/getUserMessage", this::userMessage);
        on("AppRongYunController/selectList", this::square);
        on("AppRongYunController/selectmyList", this::myGroups);
        on("AppRongYunController/groupCreateAndjoin", this::create);
        on("AppRongYunController/invitationUserGetGroup", this::join);
        on("AppRongYunController/addGroupVersion", this::apply);
        on("AppRongYunController/selectGroupUsersApply", this::groupDetails);
        on("AppRongYunController/queryGroupMembers", this::members);
        on("AppRongYunController/updateGroupUser", this::updateMember);
        on("AppRongYunController/SignOutGroupMembers", this::leave);
        on("AppRongYunController/updateGroupNameById", this::updateGroup);
        on("AppRongYunController/selectGroupComplaintList", q -> ok(obj("BasicsClassifyList", db().all("complaintReasons"))));
        on("AppRongYunController/addGroupComplaint", this::complain);
        on("AppRongYunController/selectGroupHitcardById", this::punchIn);
        on("AppRongYunController/addChatRecord", this::chatRecord);
        on("AppRongYunController/selectSystemMessageTypeCount", q -> ok(unread(q.get("userId"), q.getInt("messageType", 0))));
        on("AppRongYunController/updateSystemMessageCountZero", this::markRead);
        on("AppRongYunController/selectAllCollectionATMssage", q -> ok(obj("AIListList", mentions(q.get("userId")))));
        on("AppRongYunController/selectAllCollectionPLMssage", q -> ok(obj("commentList", comments(q.get("userId")))));
        on("AppRongYunController/selectAllCollectionZMssage", q -> ok(obj("praiseList", likes(q.get("userId")))));
        on("AppRongYunController/selectUserGroupName", this::search);
        on("AppRongYunController/UserBlackList", this::blackList);
        on("AppRecommendedPage/selectUserByPidOrPhone", this::findUser);
        on("AppMyinformation/SelectMyFansList", this::fans);
        on("AppSuperTalkTagController/findSuperTalkData", q -> ok(obj("superTalkLabelList", db().all("superTalkLabels"))));
    }

    private static Reply refuse(String msg) {
        return envelope(201, msg, null);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", else the date. */
    private static String interval(String time) {
        try {
            long minutes = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime()) / 60000;
            return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? minutes / 60 + "小时前"
                    : minutes < 10080 ? minutes / 1440 + "天前" : time.substring(0, 10);
        } catch (ParseException | RuntimeException e) {
            return "";
        }
    }

    private static JsonObject user(String uid) {
        return db().first("users", "uid", uid);
    }

    private static JsonObject member(String groupId, String uid) {
        List<JsonObject> l = db().where("groupMembers", m -> groupId.equals(str(m, "rongyunGroupId")) && uid.equals(str(m, "rongyunGroupUserId")));
        return l.isEmpty() ? null : l.get(0);
    }

    /** A group as the lists show it to uid. */
    private static JsonObject group(JsonObject g, String uid) {
        String id = str(g, "rongyunGroupId");
        JsonObject o = g.deepCopy();
        boolean founder = uid.equals(str(g, "rongyunGroupFounder"));
        o.addProperty("isNo", founder ? 1 : 0);
        o.addProperty("isNo1", !founder && member(id, uid) != null ? 1 : 0);
        o.addProperty("rongyunGroupNumber", db().count("groupMembers", "rongyunGroupId", id));
        o.addProperty("userName", str(user(str(g, "rongyunGroupFounder")), "userName"));
        return o;
    }

    private Reply userMessage(Req q) {
        JsonObject u = user(q.get("userId"));
        if (u == null) return refuse("用户不存在");
        return ok(obj("userId", str(u, "uid"), "userName", str(u, "userName"), "imgThum", q.url(str(u, "headImageMin"))));
    }

    private Reply square(Req q) {
        JsonArray list = new JsonArray();
        for (JsonObject g : db().all("groups")) list.add(group(g, q.get("userId")));
        return ok(obj("rongyunGroupsList", list));
    }

    private Reply myGroups(Req q) {
        String uid = q.get("userId");
        JsonArray created = new JsonArray(), joined = new JsonArray();
        for (JsonObject g : db().all("groups")) {
            JsonObject m = member(str(g, "rongyunGroupId"), uid);
            if (uid.equals(str(g, "rongyunGroupFounder"))) created.add(group(g, uid));
            else if (m != null) {
                JsonObject o = group(g, uid);
                o.addProperty("rongyunGroupUserName", str(m, "rongyunGroupUserNickname"));
                joined.add(o);
            }
        }
        return ok(obj("MyCreateGroupsList", created, "MyJionGroupsList", joined));
    }

    /** Adds the users of "uid,uid," not in the group yet; how many were added. */
    private static int addMembers(String groupId, String uids) {
        int added = 0;
        for (String uid : uids.split(",")) {
            uid = uid.trim();
            if (user(uid) != null && member(groupId, uid) == null) {
                db().insert("groupMembers", "rongyunGroupPrimaryid", obj("rongyunGroupId", groupId, "rongyunGroupUserId", uid,
                        "rongyunGroupUserNickname", "", "rongyunGroupUserDisturb", 0, "rongyunGroupTopping", 0,
                        "rongyunGroupCreateTime", now()));
                added++;
            }
        }
        return added;
    }

    /** A new group of createStaffId with the invited users of joinSta: {groupId, groupName, rongyunCode, rongyunMsg}. */
    private Reply create(Req q) {
        String founder = q.get("createStaffId"), name = q.get("groupName").trim();
        if (user(founder) == null) return refuse("请先登录");
        if (name.isEmpty()) return refuse("请输入群名称");
        JsonObject g = db().insert("groups", "rongyunGroupId", obj("rongyunGroupName", name, "rongyunGroupImg", q.get("groupHead"),
                "rongyunGroupText", q.get("groupText"), "rongyunGroupLabel", q.get("lableSta"), "rongyunGroupType", q.getInt("groupType", 1),
                "rongyunGroupFounder", founder, "rongyunGroupNotice", "", "rongyunGroupCreatetime", now()));
        String id = str(g, "rongyunGroupId");
        addMembers(id, founder + "," + q.get("joinSta"));
        return ok(obj("groupId", id, "groupName", name, "rongyunCode", "200", "rongyunMsg", "创建成功"));
    }

    private Reply join(Req q) {
        if (db().first("groups", "rongyunGroupId", q.get("groupId")) == null) return refuse("群聊不存在");
        return ok(addMembers(q.get("groupId"), q.get("joinSta")));
    }

    private Reply apply(Req q) {
        String groupId = q.get("verificationGroupId"), uid = q.get("verificationFriendsId");
        if (db().first("groups", "rongyunGroupId", groupId) == null || user(uid) == null) return refuse("申请失败");
        if (member(groupId, uid) != null) return refuse("您已经是群成员");
        return ok(db().insert("groupApplications", "verificationId", obj("verificationGroupId", groupId, "verificationFriendsId", uid,
                "verificationType", q.get("verificationType"), "verificationText", q.get("verificationText"), "verificationTime", now())));
    }

    private static JsonObject memberView(JsonObject m, JsonObject g) {
        JsonObject u = user(str(m, "rongyunGroupUserId"));
        JsonObject o = m.deepCopy();
        o.addProperty("userId", str(u, "uid"));
        o.addProperty("userName", str(u, "userName"));
        o.addProperty("imgUrlThum", str(u, "headImageMin"));
        o.addProperty("rongyunGroupFounder", str(g, "rongyunGroupFounder"));
        o.addProperty("rongyunGroupName", str(g, "rongyunGroupName"));
        o.addProperty("isFounder", str(g, "rongyunGroupFounder").equals(str(u, "uid")) ? "1" : "0");
        return o;
    }

    /**
     * The group with the viewer's flags, its counts (YScount certified doctors, YKcount other members, HYcount members
     * who chatted, HYMsgcount chats) and its members.
     */
    private Reply groupDetails(Req q) {
        JsonObject g = db().first("groups", "rongyunGroupId", q.get("rongyunGroupId"));
        if (g == null) return refuse("群聊不存在");
        String id = str(g, "rongyunGroupId");
        JsonArray members = new JsonArray();
        int doctors = 0;
        for (JsonObject m : db().where("groupMembers", "rongyunGroupId", id)) {
            members.add(memberView(m, g));
            if ("1".equals(str(user(str(m, "rongyunGroupUserId")), "anthenticationRole"))) doctors++;
        }
        List<JsonObject> chats = db().where("chatRecords", "groupId", id);
        List<String> chatters = new ArrayList<>();
        for (JsonObject c : chats) if (!chatters.contains(str(c, "userId"))) chatters.add(str(c, "userId"));
        JsonObject attribute = obj("YScount", doctors, "YKcount", members.size() - doctors, "HYcount", chatters.size(),
                "HYMsgcount", chats.size());
        return ok(obj("rongyunGroupMsg", group(g, q.get("userId")), "rongyunGroupAttribute", attribute, "rongyunGroupUserImgThums", members));
    }

    private Reply members(Req q) {
        JsonObject g = db().first("groups", "rongyunGroupId", q.get("groupId"));
        if (g == null) return refuse("群聊不存在");
        JsonArray list = new JsonArray();
        for (JsonObject m : db().where("groupMembers", "rongyunGroupId", str(g, "rongyunGroupId"))) list.add(memberView(m, g));
        return ok(obj("queryGroupList", list));
    }

    /** The member's group nickname, mute and pin settings, those given. */
    private Reply updateMember(Req q) {
        JsonObject m = member(q.get("rongyunGroupId"), q.get("rongyunGroupUserId"));
        if (m == null) return refuse("您不是群成员");
        for (String f : new String[]{"rongyunGroupUserNickname", "rongyunGroupUserDisturb", "rongyunGroupTopping"}) {
            if (q.params.containsKey(f)) m.addProperty(f, q.get(f));
        }
        return ok(m);
    }

    /** Removes the users of staffId ("uid,"); the founder cannot leave. */
    private Reply leave(Req q) {
        JsonObject g = db().first("groups", "rongyunGroupId", q.get("groupId"));
        if (g == null) return refuse("群聊不存在");
        int removed = 0;
        for (String uid : q.get("staffId").split(",")) {
            JsonObject m = member(q.get("groupId"), uid.trim());
            if (m != null && !uid.trim().equals(str(g, "rongyunGroupFounder"))) removed += db().all("groupMembers").remove(m) ? 1 : 0;
        }
        return removed == 0 ? refuse("退出失败") : ok(removed);
    }

    /** The group's name, introduction and image, those given and not empty. */
    private Reply updateGroup(Req q) {
        JsonObject g = db().first("groups", "rongyunGroupId", q.get("rongyunGroupId"));
        if (g == null) return refuse("群聊不存在");
        for (String f : new String[]{"rongyunGroupName", "rongyunGroupText", "rongyunGroupImg"}) {
            if (!q.get(f).trim().isEmpty()) g.addProperty(f, q.get(f).trim());
        }
        return ok(g);
    }

    private Reply complain(Req q) {
        if (db().first("groups", "rongyunGroupId", q.get("rongyunGroupComplaintGroupid")) == null) return refuse("群聊不存在");
        // The app sends the chosen reason's position in the list selectGroupComplaintList served; the reason's id is stored.
        List<JsonObject> reasons = db().all("complaintReasons");
        int position = q.getInt("rongyunGroupComplaintReasonid", -1);
        if (position < 0 || position >= reasons.size()) return refuse("请选择举报理由");
        JsonObject c = q.asJson();
        c.add("rongyunGroupComplaintReasonid", reasons.get(position).get("basicsClassifyId"));
        c.addProperty("rongyunGroupComplaintTime", now());
        return ok(db().insert("groupComplaints", "rongyunGroupComplaintId", c));
    }

    private Reply punchIn(Req q) {
        if (user(q.get("hitcardCreateuserId")) == null) return refuse("请先登录");
        JsonObject h = q.asJson();
        h.addProperty("hitcardTime", now());
        return ok(db().insert("hitcards", "hitcardId", h));
    }

    private Reply chatRecord(Req q) {
        if (member(q.get("groupId"), q.get("userId")) == null) return refuse("您不是群成员");
        return ok(db().insert("chatRecords", "id", obj("userId", q.get("userId"), "groupId", q.get("groupId"), "time", now())));
    }

    private static String dynamicAuthor(String dynamicId) {
        return str(db().first("dynamics", "dynamichypertextId", dynamicId), "dynamichypertextUserid");
    }

    private static List<JsonObject> mentionRecords(String uid) {
        return db().where("dynamicComments", c -> uid.equals(str(c, "nikeId")) && !uid.equals(str(c, "commentUserId")));
    }

    /** Others' comments on my posts, or answering a comment of mine. */
    private static List<JsonObject> commentRecords(String uid) {
        return db().where("dynamicComments", c -> !uid.equals(str(c, "commentUserId"))
                && (uid.equals(dynamicAuthor(str(c, "commentObject")))
                || uid.equals(str(db().first("dynamicComments", "commentId", str(c, "parentId")), "commentUserId"))));
    }

    private static List<JsonObject> postLikes(String uid) {
        return db().where("dynamicPraises", p -> !uid.equals(str(p, "userId")) && uid.equals(dynamicAuthor(str(p, "operationId"))));
    }

    private static List<JsonObject> commentLikes(String uid) {
        return db().where("commentPraises", p -> !uid.equals(str(p, "userId"))
                && uid.equals(str(db().first("dynamicComments", "commentId", str(p, "operationId")), "commentUserId")));
    }

    /** The keys of a type's notifications ("c" comment id, "p" post like id, "k" comment like id). */
    private static List<String> keys(String uid, int type) {
        List<String> keys = new ArrayList<>();
        if (type == 1) for (JsonObject c : commentRecords(uid)) keys.add("c" + str(c, "commentId"));
        if (type == 2) for (JsonObject c : mentionRecords(uid)) keys.add("c" + str(c, "commentId"));
        if (type == 3) {
            for (JsonObject p : postLikes(uid)) keys.add("p" + str(p, "id"));
            for (JsonObject p : commentLikes(uid)) keys.add("k" + str(p, "id"));
        }
        return keys;
    }

    private static JsonObject readMark(String uid, int type) {
        List<JsonObject> l = db().where("messageReads", r -> uid.equals(str(r, "userId")) && String.valueOf(type).equals(str(r, "messageType")));
        return l.isEmpty() ? null : l.get(0);
    }

    private static int unread(String uid, int type) {
        JsonObject mark = readMark(uid, type);
        int n = 0;
        for (String key : keys(uid, type)) if (mark == null || !mark.getAsJsonArray("read").contains(new JsonPrimitive(key))) n++;
        return n;
    }

    /** Every notification of the type so far counts as read. */
    private Reply markRead(Req q) {
        String uid = q.get("userId");
        int type = q.getInt("messageType", 0);
        JsonArray read = GSON.toJsonTree(keys(uid, type)).getAsJsonArray();
        JsonObject mark = readMark(uid, type);
        if (mark == null) db().insert("messageReads", null, obj("userId", uid, "messageType", String.valueOf(type), "read", read));
        else mark.add("read", read);
        return ok(0);
    }

    private static JsonArray mentions(String uid) {
        JsonArray list = new JsonArray();
        for (JsonObject c : mentionRecords(uid)) {
            JsonObject u = user(str(c, "commentUserId"));
            list.add(obj("videoOrdynamichyperid", str(c, "commentObject"), "userName", str(u, "userName"), "imgUrl", str(u, "headImageMin"),
                    "lastCommentContent", str(c, "commentContent"), "interval", interval(str(c, "createTimes"))));
        }
        return list;
    }

    private static JsonArray comments(String uid) {
        JsonArray list = new JsonArray();
        for (JsonObject c : commentRecords(uid)) {
            JsonObject u = user(str(c, "commentUserId")), parent = db().first("dynamicComments", "commentId", str(c, "parentId"));
            boolean onMyComment = parent != null && uid.equals(str(parent, "commentUserId"));
            String dynamicId = str(c, "commentObject");
            list.add(obj("videoOrdynamichyperid", dynamicId, "comType", 2, "userName", str(u, "userName"), "imgUrl", str(u, "headImageMin"),
                    "commentContent", str(c, "commentContent"), "lastCommentType", onMyComment ? 2 : 1,
                    "lastCommentContent", onMyComment ? str(parent, "commentContent")
                            : str(db().first("dynamics", "dynamichypertextId", dynamicId), "dynamichypertextText"),
                    "interval", interval(str(c, "createTimes"))));
        }
        return list;
    }

    private static JsonObject like(String uid, JsonObject p, String dynamicId, int contentType, String content) {
        JsonObject u = user(str(p, "userId"));
        JsonObject topic = db().first("hypertexts", "hypertextId", str(db().first("dynamics", "dynamichypertextId", dynamicId), "hypertextId"));
        return obj("outputObject", dynamicId, "comType", 2, "myuserId", str(u, "uid"), "interactionUserId", str(u, "uid"),
                "myUserName", str(u, "userName"), "myImgUrlThum", str(u, "headImageMin"),
                "attention_State", CommunityRoutes.attention(uid, str(u, "uid")), "commentContentType", contentType,
                "commentContentTypeName", topic == null ? "动态" : str(topic, "hypertextName"), "commentContent", content, "interval", "");
    }

    private static JsonArray likes(String uid) {
        JsonArray list = new JsonArray();
        for (JsonObject p : postLikes(uid)) {
            String id = str(p, "operationId");
            list.add(like(uid, p, id, 0, str(db().first("dynamics", "dynamichypertextId", id), "dynamichypertextText")));
        }
        for (JsonObject p : commentLikes(uid)) {
            JsonObject c = db().first("dynamicComments", "commentId", str(p, "operationId"));
            list.add(like(uid, p, str(c, "commentObject"), 1, str(c, "commentContent")));
        }
        return list;
    }

    /** Users (usergroupType 1) and groups (2) whose name contains usergroupName. */
    private Reply search(Req q) {
        String me = q.get("userId"), text = q.get("usergroupName").trim();
        if (text.isEmpty()) return refuse("请输入搜索内容");
        JsonArray list = new JsonArray();
        for (JsonObject u : db().where("users", u -> !me.equals(str(u, "uid")) && str(u, "userName").contains(text))) {
            list.add(obj("usergroupId", str(u, "uid"), "usergroupName", str(u, "userName"), "usergroupType", 1,
                    "rongyunGroupImg", str(u, "headImageMin")));
        }
        for (JsonObject g : db().where("groups", g -> str(g, "rongyunGroupName").contains(text))) {
            JsonObject o = group(g, me);
            o.addProperty("usergroupId", str(g, "rongyunGroupId"));
            o.addProperty("usergroupName", str(g, "rongyunGroupName"));
            o.addProperty("usergroupType", 2);
            list.add(o);
        }
        return ok(obj("rongyunGroupList", list));
    }

    private Reply blackList(Req q) {
        JsonArray list = new JsonArray();
        for (JsonObject b : db().where("blacklist", "userId", q.get("userId"))) {
            JsonObject u = user(str(b, "blockUserId"));
            if (u != null) list.add(obj("uid", str(u, "uid"), "userName", str(u, "userName")));
        }
        return ok(obj("myAttentionBlockById", list));
    }

    /** The uid of the user whose pid, phone or name is userString, else "0" (Volley + AES, a bare JSON string). */
    private Reply findUser(Req q) {
        String s = q.get("userString").trim();
        List<JsonObject> l = db().where("users", u -> !s.isEmpty()
                && (s.equals(str(u, "pid")) || s.equals(str(u, "phone")) || s.equals(str(u, "userName"))));
        return aes(l.isEmpty() ? "0" : str(l.get(0), "uid"));
    }

    /** The token's user's fans (who follow them). */
    private Reply fans(Req q) {
        JsonObject me = user(q);
        if (me == null) return refuse("请先登录");
        JsonArray list = new JsonArray();
        for (JsonObject f : db().where("follows", "followUserId", str(me, "uid"))) {
            JsonObject u = user(str(f, "userId"));
            if (u != null) list.add(obj("uid", str(u, "uid"), "userName", str(u, "userName"), "headImage", str(u, "headImageMin")));
        }
        return ok(obj("selectMyFansList", list));
    }
}
