// Stand-in backend (see StubServer): the user's own profile (AppPeinfor/*), the introduction and the interest
// tags chosen after login (AppSuperTalkTagController/*).
package stub.server;

import com.dt.kinfelive.widget.AesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/**
 * PeinforActivity (Volley + AES, the user by token) edits the fields of the "users" record that initLogin hands
 * back as userData: userName, sex, age (birth date "yyyy-MM-dd"), region ("province city"), describe, and the
 * head image (Base64, kept under the uploads and served at /files/NAME; headImageState 3 = under review).
 * Collections: "superTalkLabels" (superTalkLabelId, superTalkLabelName, superTalkLabelAddTime), "userLabels"
 * (userId, superTalkLabelId): the tags a user chose.
 */
final class ProfileRoutes extends Routes {
    ProfileRoutes() {
        on("AppPeinfor/updataUserNameOnID", this::rename);
        on("AppPeinfor/UpdateUserData", this::updateData);
        on("AppPeinfor/UpdateHeadPrtrait", this::headImage);
        on("AppGeRenZhongXinController/addIntroduction", this::introduction);
        on("AppSuperTalkTagController/findSuperTalkTagList", this::labels);
        on("AppSuperTalkTagController/addSuperTalkTagByUser", this::chooseLabels);
    }

    /** The reply the app compares as a whole: "success", or "repeat" when another user has the name. */
    private Reply rename(Req q) {
        JsonObject u = user(q), other = db().first("users", "userName", q.get("userName"));
        if (u == null || q.get("userName").isEmpty() || (other != null && other != u)) {
            return new Reply(200, "text/plain", AesUtil.aesEncrypt(u == null ? "fail" : "repeat", REPLY_KEY));
        }
        u.addProperty("userName", q.get("userName"));
        return new Reply(200, "text/plain", AesUtil.aesEncrypt("success", REPLY_KEY));
    }

    /** The edited fields sent (userSix, userAge, region, describe) into the user: {"state":"1"}, "2" when unknown. */
    private Reply updateData(Req q) {
        JsonObject u = user(q);
        if (u == null) return aes(obj("state", "2"));
        String[][] fields = {{"userSix", "sex"}, {"userAge", "age"}, {"region", "region"}, {"describe", "describe"}};
        for (String[] f : fields) {
            if (q.params.containsKey(f[0])) u.addProperty(f[1], q.get(f[0]));
        }
        return aes(obj("state", "1"));
    }

    /** Keeps the Base64 image as the user's head image under review: "1", "2" refused, "3" already under review. */
    private Reply headImage(Req q) throws Exception {
        JsonObject u = user(q);
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(q.get("headImage"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (u == null || image.length == 0) return aes(obj("state", "2"));
        if ("3".equals(str(u, "headImageState"))) return aes(obj("state", "3"));
        String name = "head" + System.nanoTime() + ".png";
        Files.write(new File(StubServer.uploadDir, name).toPath(), image);
        u.addProperty("headImageMin", "/files/" + name);
        u.addProperty("headImageMax", "/files/" + name);
        u.addProperty("headImageState", 3);
        return aes(obj("state", "1"));
    }

    /** NetUtils: the introduction of userId. */
    private Reply introduction(Req q) {
        JsonObject u = db().first("users", "uid", q.get("userId"));
        if (u == null) return envelope(400, "用户不存在", null);
        u.addProperty("introduction", q.get("introduction"));
        return ok(new JsonObject());
    }

    /** NetUtils: every tag, {"superTalkLabelList":[...]}. */
    private Reply labels(Req q) {
        JsonArray list = new JsonArray();
        db().all("superTalkLabels").forEach(list::add);
        return ok(obj("superTalkLabelList", list));
    }

    /** NetUtils: the tags named in superTalkLabelUserVo ("A|B|") become the user's choice; content = how many. */
    private Reply chooseLabels(Req q) {
        String uid = q.get("superTalkLabelUserId");
        if (db().first("users", "uid", uid) == null) return envelope(400, "用户不存在", null);
        db().delete("userLabels", "userId", uid);
        for (String name : q.get("superTalkLabelUserVo").split("\\|")) {
            JsonObject label = db().first("superTalkLabels", "superTalkLabelName", name);
            if (label != null) db().insert("userLabels", null, obj("userId", uid, "superTalkLabelId", str(label, "superTalkLabelId")));
        }
        return ok(db().count("userLabels", "userId", uid));
    }
}
