// Stand-in backend (see StubServer): the city medicine garden (AppMedicineGarden/*) and its delivery addresses
// (MedicinenUserAddress/*).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import static stub.server.GardenRoutes.now;
import static stub.server.GardenRoutes.num;
import static stub.server.GardenRoutes.uid;

/**
 * Collections: "drugstorages" (the plants: drugstorageId, drugstorageName, drugstorageWaternum = water to ripen),
 * "drugstorageUsers" (drugstorageUserId, userId, drugstorageId, water, stage 1 sprout / 2 growing / 3 ripe /
 * 4 shipped), "medicineTasks" (medicinegardentaskId, name, medicinegardentaskNum = water reward,
 * medicinegardentaskType 0/1), "medicineTaskUsers" (userId, taskId, day, received), "kettleLogs" (water a
 * user got: userId, type 0 daily / 1 task / 2 invitation, taskId, friendId, water, day, createtime),
 * "drugAddresses" (a user's delivery addresses). The kettle is the user's shuiDi (sign-in adds to it too).
 */
final class MedicineGardenRoutes extends Routes {
    private static final int WATERING = 50;

    MedicineGardenRoutes() {
        String p = "AppMedicineGarden/";
        on(p + "selectMedicineGardenHome", this::home);
        on(p + "selectMedicineGardenList", q -> ok(obj("drugstorageVos", db().all("drugstorages"))));
        on(p + "MedicineGardenAdd", this::plant);
        on(p + "updatedrugstorageUser", this::water);
        on(p + "updateMedicinekettleUser", this::fillKettle);
        on(p + "selectMedicineGardenTaskList", this::tasks);
        on(p + "updateGrugstorageTaask", this::taskDone);
        on(p + "selectdrugstoragelogList", q -> ok(obj("drugstorageVos", logs(db().where("kettleLogs", "userId", q.get("userId")), "friendId"))));
        on(p + "selectMedicineGardenFindesList", q -> ok(obj("drugstorageVos", logs(db().where("kettleLogs",
                l -> q.get("userId").equals(str(l, "userId")) && num(l, "type") == 2), "friendId"))));
        on(p + "selectMedicineGardenByFindes", this::inviter);
        on(p + "updatedrugstorageUserStage", this::ship);
        on(p + "isAddGroup", q -> ok(obj("isAddGroup", db().where("groupMembers", "rongyunGroupUserId", q.get("userId")).isEmpty() ? 0 : 1)));
        String a = "MedicinenUserAddress/";
        on(a + "selectAllAddressList", q -> ok(obj("addressList", db().where("drugAddresses", "userId", q.get("userId")))));
        on(a + "insertData", q -> saveAddress(q, null));
        on(a + "updateData", q -> saveAddress(q, db().first("drugAddresses", "drugstorageAddressId", q.get("drugstorageAddressId"))));
        on(a + "deleteUserByUserId", q -> db().delete("drugAddresses", "drugstorageAddressId", q.get("drugstorageAddressId")) > 0 ? ok(1) : envelope(201, "地址不存在", null));
        on(a + "updateDefaultDrug", this::defaultAddress);
        on(a + "selectIsNodefaultById", q -> ok(obj("isNo", defaultAddress(q.get("userId")) == null ? 0 : 1)));
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** The user's plant not yet shipped, or null. */
    private static JsonObject plantOf(String userId) {
        List<JsonObject> l = db().where("drugstorageUsers", d -> userId.equals(str(d, "userId")) && num(d, "stage") < 4);
        return l.isEmpty() ? null : l.get(0);
    }

    private static boolean dailyTaken(String userId) {
        return !db().where("kettleLogs", l -> userId.equals(str(l, "userId")) && num(l, "type") == 0 && today().equals(str(l, "day"))).isEmpty();
    }

    private Reply home(Req q) {
        String userId = q.get("userId");
        JsonObject u = uid(userId), d = plantOf(userId);
        if (u == null) return envelope(201, "请先登录", null);
        JsonObject plant = d == null ? null : db().first("drugstorages", "drugstorageId", str(d, "drugstorageId"));
        long toMidnight = Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).toMillis();
        return ok(obj("homeData", obj("userId", num(u, "uid"), "UserName", str(u, "userName"), "medicinegardenBreak", num(u, "shuiDi"),
                "drugstorageUserId", num(d, "drugstorageUserId"), "drugstorageId", num(d, "drugstorageId"), "drugstorageName", str(plant, "drugstorageName"),
                "drugstorageUserCreatetime", str(d, "createtime"), "drugstorageUserCurrentwater", num(d, "water"), "drugstorageUserStage", num(d, "stage"),
                "drugstorageWaternum", num(plant, "drugstorageWaternum"), "drugstorageUserCanget", dailyTaken(userId) ? 0 : 1,
                "isTreeType", d == null ? 0 : 1, "DataTime", toMidnight)));
    }

    private Reply plant(Req q) {
        String userId = q.get("userId");
        JsonObject plant = db().first("drugstorages", "drugstorageId", q.get("drugstorageId"));
        if (uid(userId) == null || plant == null) return envelope(201, "药材不存在", null);
        if (plantOf(userId) != null) return envelope(201, "你已经种树了", null);
        JsonObject d = db().insert("drugstorageUsers", "drugstorageUserId", obj("userId", userId, "drugstorageId", str(plant, "drugstorageId"),
                "water", 0, "stage", 1, "createtime", now()));
        return ok(obj("drugstorageUserId", num(d, "drugstorageUserId")));
    }

    /** 50 water from the kettle to the plant; 405 when the kettle is short or the plant is ripe. */
    private Reply water(Req q) {
        JsonObject u = uid(q.get("userId")), d = plantOf(q.get("userId"));
        if (u == null || d == null) return envelope(201, "请先种树", null);
        if (num(d, "stage") >= 3) return envelope(405, "药材已成熟，请填写收货地址", null);
        if (num(u, "shuiDi") < WATERING) return envelope(405, "水滴不足，请先完成任务领取水滴", null);
        long need = num(db().first("drugstorages", "drugstorageId", str(d, "drugstorageId")), "drugstorageWaternum");
        long water = num(d, "water") + WATERING;
        u.addProperty("shuiDi", num(u, "shuiDi") - WATERING);
        d.addProperty("water", water);
        d.addProperty("stage", water >= need ? 3 : water * 2 >= need ? 2 : 1);
        return envelope(200, "浇水成功", null);
    }

    /**
     * Water into userId's kettle: type 0 the daily 50, once a day; type 1 a task done today and not yet
     * collected (its reward); type 2 an invitation between userId and drugstorageFriends, once per pair.
     */
    private Reply fillKettle(Req q) {
        String userId = q.get("userId"), friend = q.get("drugstorageFriends"), taskId = q.get("medicinegardenTaskId");
        JsonObject u = uid(userId);
        int type = q.getInt("medicinegardenKettleuserLogType", 0);
        long water;
        if (u == null) return envelope(201, "请先登录", null);
        if (type == 1) {
            JsonObject task = db().first("medicineTasks", "medicinegardentaskId", taskId), done = taskDay(userId, taskId);
            if (task == null || done == null) return envelope(201, "任务未完成", null);
            if (done.get("received").getAsBoolean()) return envelope(201, "该任务已领取！", null);
            done.addProperty("received", true);
            water = num(task, "medicinegardentaskNum");
        } else if (type == 2) {
            if (uid(friend) == null || friend.equals(userId)) return envelope(201, "邀请无效", null);
            if (!db().where("kettleLogs", l -> num(l, "type") == 2 && userId.equals(str(l, "userId")) && friend.equals(str(l, "friendId"))).isEmpty()) {
                return envelope(201, "已经助力过了", null);
            }
            water = Math.min(Math.max(q.getInt("drugstorageWaternum", 0), 0), 100);
        } else {
            if (dailyTaken(userId)) return envelope(201, "今日水滴已领取，明天再来吧", null);
            water = WATERING;
        }
        u.addProperty("shuiDi", num(u, "shuiDi") + water);
        db().insert("kettleLogs", "drugstorageLogId", obj("userId", userId, "type", type, "taskId", taskId, "friendId", friend,
                "water", water, "day", today(), "createtime", now()));
        return ok(1);
    }

    private static JsonObject taskDay(String userId, String taskId) {
        List<JsonObject> l = db().where("medicineTaskUsers", t -> userId.equals(str(t, "userId")) && taskId.equals(str(t, "taskId")) && today().equals(str(t, "day")));
        return l.isEmpty() ? null : l.get(0);
    }

    private Reply tasks(Req q) {
        JsonArray list = new JsonArray();
        for (JsonObject t : db().all("medicineTasks")) {
            JsonObject c = t.deepCopy(), done = taskDay(q.get("userId"), str(t, "medicinegardentaskId"));
            c.addProperty("medicinegardenUserType", done == null ? 0 : 1);
            c.addProperty("medicinegardentaskReceive", done != null && done.get("received").getAsBoolean() ? 1 : 0);
            c.addProperty("taskText", "完成可得" + num(t, "medicinegardentaskNum") + "g水滴");
            list.add(c);
        }
        return ok(obj("drugstorageVos", list));
    }

    private Reply taskDone(Req q) {
        String userId = q.get("medicinegardenUserId"), taskId = q.get("medicinegardenTaskId");
        if (uid(userId) == null || db().first("medicineTasks", "medicinegardentaskId", taskId) == null) return envelope(201, "任务不存在", null);
        if (taskDay(userId, taskId) != null) return envelope(201, "今日任务已完成", null);
        db().insert("medicineTaskUsers", "id", obj("userId", userId, "taskId", taskId, "day", today(), "received", false));
        return ok(1);
    }

    /** Kettle logs as the record lists show them, with the other user's name and avatar. */
    private static JsonArray logs(List<JsonObject> list, String otherField) {
        JsonArray a = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject l = list.get(i), other = uid(str(l, otherField)), me = uid(str(l, "userId"));
            JsonObject task = db().first("medicineTasks", "medicinegardentaskId", str(l, "taskId"));
            a.add(obj("drugstorageLogId", num(l, "drugstorageLogId"), "userId", num(me, "uid"), "userName", str(me, "userName"),
                    "medicinegardenKettleuserLogType", num(l, "type"), "medicinegardenKettleuserLogTaskid", num(l, "taskId"),
                    "medicinegardenKettleuserLogFinedsid", num(other, "uid"), "finedName", str(other, "userName"), "findesName", str(other, "userName"),
                    "imgUrlThum", str(other == null ? me : other, "headImageMin"), "drugstorageWaternum", num(l, "water"),
                    "medicinegardentaskName", num(l, "type") == 0 ? "每日领取" : num(l, "type") == 2 ? "好友邀请" : str(task, "medicinegardentaskName"),
                    "drugstorageCreatetime", str(l, "createtime")));
        }
        return a;
    }

    /** The user who invited me (the last invitation I helped), or me; myGreate "1" when I have a plant. */
    private Reply inviter(Req q) {
        String me = q.get("medicinegardenKettleuserLogFinedsid");
        List<JsonObject> helped = db().where("kettleLogs", l -> num(l, "type") == 2 && me.equals(str(l, "friendId")));
        JsonObject who = uid(helped.isEmpty() ? me : str(helped.get(helped.size() - 1), "userId")), d = plantOf(me);
        if (uid(me) == null) return envelope(201, "请先登录", null);
        return ok(obj("findes", obj("drugstorageUserId", num(d, "drugstorageUserId"), "userName", str(who, "userName"),
                "imgUrlThum", str(who, "headImageMin"), "myGreate", d == null ? "0" : "1")));
    }

    private static JsonObject defaultAddress(String userId) {
        List<JsonObject> l = db().where("drugAddresses", a -> userId.equals(str(a, "userId")) && num(a, "drugstorageAddressDefault") == 1);
        return l.isEmpty() ? null : l.get(0);
    }

    /** A ripe plant is shipped to the default address. */
    private Reply ship(Req q) {
        JsonObject d = plantOf(q.get("userId")), address = defaultAddress(q.get("userId"));
        if (d == null || num(d, "stage") != 3) return envelope(201, "药材还未成熟", null);
        if (address == null) return envelope(201, "请先设置默认地址", null);
        d.addProperty("stage", 4);
        d.addProperty("drugstorageAddressId", str(address, "drugstorageAddressId"));
        return ok(obj("isNo", 1));
    }

    private Reply saveAddress(Req q, JsonObject a) {
        String[] fields = {"drugstorageAddressUsername", "drugstorageAddressPhono", "drugstorageAddressHousenumber", "drugstorageAddressSpecificlocation"};
        if (q.get(fields[0]).trim().isEmpty() || q.get(fields[1]).trim().isEmpty() || q.get(fields[2]).trim().isEmpty()) return envelope(201, "请填写完整地址", null);
        if (a == null) {
            String userId = q.get("userId");
            if (uid(userId) == null) return envelope(201, "请先登录", null);
            a = db().insert("drugAddresses", "drugstorageAddressId", obj("userId", userId, "userName", str(uid(userId), "userName"),
                    "drugstorageAddressDefault", defaultAddress(userId) == null ? 1 : 0, "drugstorageAddressCreatetime", now()));
        }
        for (String f : fields) a.addProperty(f, q.get(f));
        return ok(1);
    }

    private Reply defaultAddress(Req q) {
        String userId = q.get("userId");
        JsonObject a = db().first("drugAddresses", "drugstorageAddressId", q.get("drugstorageAddressId"));
        if (a == null || !userId.equals(str(a, "userId"))) return envelope(201, "地址不存在", null);
        for (JsonObject o : db().where("drugAddresses", "userId", userId)) o.addProperty("drugstorageAddressDefault", o == a ? 1 : 0);
        return ok(1);
    }
}
