// Stand-in backend (see StubServer): the daily sign-in, its rewards, daily tasks and records (AppSignin/*).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import static stub.server.GardenRoutes.money;
import static stub.server.GardenRoutes.now;
import static stub.server.GardenRoutes.num;
import static stub.server.GardenRoutes.uid;

/**
 * Collections: "signinRewards" (the 7-day cycle: signinRewardId 1-7, signinRewardDaoteB coins, signinRewardShuiDi
 * water), "signins" (userId, day), "signinRecordings" (rewards paid), "signinTasks" + "signinUserTasks" (daily
 * tasks and who finished them on which day). Signing in counts once a day; the day of the streak picks the
 * reward, which goes to the user's coins (yemoney) and water (shuiDi), and finishes the garden's sign-in guide.
 */
final class SigninRoutes extends Routes {

    SigninRoutes() {
        on("AppSignin/findSigninRewardBylist", this::home);
        on("AppSignin/addSignin", this::signIn);
        on("AppSignin/findBySigninRecording", this::records);
    }

    private static boolean signed(String userId, LocalDate day) {
        return !db().where("signins", s -> userId.equals(str(s, "userId")) && day.toString().equals(str(s, "day"))).isEmpty();
    }

    /** Consecutive days signed up to today (or yesterday when today is not signed yet). */
    private static int streak(String userId) {
        LocalDate day = LocalDate.now();
        if (!signed(userId, day)) day = day.minusDays(1);
        int n = 0;
        while (signed(userId, day)) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    /** The day of the 7-day cycle shown: 0-6 before today's sign-in, 1-7 after it. */
    private static int cycleDays(String userId) {
        int n = streak(userId);
        return n == 0 ? 0 : signed(userId, LocalDate.now()) ? (n - 1) % 7 + 1 : n % 7;
    }

    private Reply home(Req q) {
        String userId = q.get("signinUserID");
        JsonObject u = uid(userId);
        if (u == null) return envelope(201, "请先登录", null);
        String today = LocalDate.now().toString();
        JsonArray tasks = new JsonArray();
        int done = 0;
        for (JsonObject t : db().all("signinTasks")) {
            boolean d = !db().where("signinUserTasks", x -> userId.equals(str(x, "userId")) && str(t, "signinTaskId").equals(str(x, "taskId"))
                    && today.equals(str(x, "day"))).isEmpty();
            done += d ? 1 : 0;
            tasks.add(obj("signinTaskId", num(t, "signinTaskId"), "signinTaskName", str(t, "signinTaskName"), "signinUserTaskIsNo", d ? 1 : 0,
                    "signinUserTaskDaoteB", num(t, "signinTaskDaoteB"), "signinUserTaskShuiDi", str(t, "signinTaskShuiDi"), "signinUserTaskUserId", num(u, "uid")));
        }
        return ok(obj("data", obj("userId", num(u, "uid"), "days", cycleDays(userId), "type", signed(userId, LocalDate.now()) ? 1 : 0,
                "daoteB", money(u), "shuiDi", String.valueOf(num(u, "shuiDi"))),
                "taskVos", tasks, "taskVosNum", done, "signinReward", db().all("signinRewards"),
                "signinRelus", obj("agreementJumpUrl", q.base + "/AppFeedBackAndAgreementController/agreementPage?id=9")));
    }

    /** Once a day: pays the reward of the streak's next day and records it. */
    private Reply signIn(Req q) {
        String userId = q.get("signinUserID");
        JsonObject u = uid(userId);
        if (u == null) return envelope(201, "请先登录", null);
        if (signed(userId, LocalDate.now())) return envelope(201, "您今天已经签到过了", null);
        JsonObject reward = db().first("signinRewards", "signinRewardId", String.valueOf(cycleDays(userId) + 1));
        db().insert("signins", "signinId", obj("userId", userId, "day", LocalDate.now().toString()));
        u.addProperty("yemoney", money(u) + num(reward, "signinRewardDaoteB"));
        u.addProperty("shuiDi", num(u, "shuiDi") + num(reward, "signinRewardShuiDi"));
        db().insert("signinRecordings", "signinRecordingId", obj("signinRecordingUserId", userId, "signinRecordingType", 1,
                "signinRecordingDaoteB", num(reward, "signinRewardDaoteB"), "signinRecordingShuiDi", str(reward, "signinRewardShuiDi"),
                "signinRecordingAddTime", now(), "title", "签到奖励", "userName", str(u, "userName")));
        GardenRoutes.finishGuide(userId, GardenRoutes.guideId("每日签到"));
        return ok(obj("msg", 1, "DaoTeCurrency", money(u), "WaterNum", num(u, "shuiDi")));
    }

    private Reply records(Req q) {
        List<JsonObject> list = db().where("signinRecordings", "signinRecordingUserId", q.get("signinRecordingUserId"));
        JsonArray a = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) a.add(list.get(i));
        return ok(obj("signinRecordingVos", a));
    }
}
