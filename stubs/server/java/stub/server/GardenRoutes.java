// Stand-in backend (see StubServer): the herb garden and its pharmacy (AppPharmacyController/*) and the WeChat
// mini-program code records (WeChatMdController/*).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Collections: "pharmacySeeds" (the seed catalogue: pharmacySeedId, pharmacySeedName, pharmacySeedLevel 1-3,
 * pharmacySeedGrowthValue = energy to ripen, image urls, dtnumber = coins for a forced planting), "pharmacies"
 * (a user's garden: pharmacyId, userId, pharmacySeedId "0" = empty, growth, pharmacyIntroductionText),
 * "energyBalls" (pharmacyGuideBallId, userId, value, generationTime in epoch seconds; ripe a day later),
 * "harvests" (harvestId, userId, pharmacySeedId, level, spent), "steals" (pharmacyStealLogId, thiefId,
 * victimId, value, ballId, addTime), "ridicules" (taunt/complaint phrases, pharmacyRidiculeType 0/1),
 * "ridiculeLogs", "medicines", "redeems" (pharmacyUserRedeemId, userId, items [{id,num}], type 0 awaiting the
 * address / 1 sent / 2 received, address fields), "pharmacyGuides" + "pharmacyGuideUsers" (guide tasks and
 * who finished them), "friendShares", "weChatMd". Users carry yemoney (coins), daotebrill (drills).
 * A level unlocks when a herb of the level below was harvested; other seeds need a forced planting.
 */
final class GardenRoutes extends Routes {
    static final long RIPE_SECONDS = 86400;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    GardenRoutes() {
        String p = "AppPharmacyController/";
        on(p + "findAppPharmacySeedUserByUserId", this::garden);
        on(p + "updatePharmacySeedValue", this::collect);
        on(p + "updateFriendsEnergy", this::steal);
        on(p + "addCollectData", this::harvest);
        on(p + "findAppPharmacyRuleDescription", q -> ok(obj("agreementJumpUrl", q.base + "/AppFeedBackAndAgreementController/agreementPage?id=8")));
        on(p + "findDynamicGuideData", q -> ok(obj("StolenNowEnergyList", days(q.get("pharmacyGuideAndUserUserId"), true, 1))));
        on(p + "findNotDateDynamicGuideData", q -> ok(obj("StolenNotNowEnergyList", days(q.get("pharmacyGuideAndUserUserId"), false, q.getInt("index", 1)))));
        on(p + "findDynamicThisWeekGuideData", this::week);
        on(p + "selectTypeGetMakeComplaintsList", q -> ok(obj("pharmacyRidiculeList", db().where("ridicules", "pharmacyRidiculeType", q.get("pharmacyRidiculeType")))));
        on(p + "addTauntingData", this::taunt);
        on(p + "updateAppPharmacySeedIntroduction", this::introduction);
        on(p + "findAppPharmacySeedList", this::seedBank);
        on(p + "addAppPharmacySeedUser", this::plant);
        on(p + "addUserForcedPlantingHerb", this::forcePlant);
        on(p + "findAppPharmacySeedById", q -> ok(obj("pharmacySeed", db().first("pharmacySeeds", "pharmacySeedId", q.get("pharmacySeedId")))));
        on(p + "findAppPharmacyMedicineById", q -> ok(obj("pharmacyMedicine", db().first("medicines", "pharmacyMedicineId", q.get("pharmacyMedicineId")))));
        on(p + "selectUserDTBrill", q -> ok(obj("user", obj("daotebrill", num(uid(q.get("userId")), "daotebrill")))));
        on(p + "updateCurrencyChangeDrill", this::drillsToCoins);
        on(p + "findAppPharmacyRoomByUserId", this::pharmacy);
        on(p + "addExchangeMedicine", this::exchange);
        on(p + "findExchangeMedicine", this::redeemDetails);
        on(p + "updateExchangeMedicineType", this::redeemAddress);
        on(p + "findPharmacyOrder", this::orders);
        on(p + "updateConfirmReceipt", this::confirmReceipt);
        on(p + "findPharmacyGuideData", this::guides);
        on(p + "updatePharmacyGuideType", q -> finishGuide(q.get("pharmacyGuideAndUserUserId"), q.get("pharmacyGuideAndUserGuideId")));
        on(p + "updateUserKZBTask", q -> finishGuide(q.get("pharmacyGuideAndUserUserId"), guideId("看直播")));
        on(p + "updateUserDLWTask", q -> finishGuide(q.get("pharmacyGuideAndUserUserId"), guideId("找个好友聊天")));
        on(p + "selectUserLiveMinutes", q -> ok(obj("pharmacyGuideAndUserType", guideDone(q.get("pharmacyGuideAndUserUserId"), guideId("看直播")) ? 1 : 0,
                "pharmacyGuideAndUserTime", num(db().first("pharmacyGuides", "pharmacyGuideId", guideId("看直播")), "pharmacyGuideMinutes"))));
        on(p + "selectUserisNoPlanting", q -> ok(obj("state", planted(garden(q.get("pharmacyFriendshareUserId"))) ? 1 : 0)));
        on(p + "addPharmacyFriendsShare", this::share);
        on("WeChatMdController/addWeChatMdData", this::weChatMd);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static long epoch() {
        return System.currentTimeMillis() / 1000;
    }

    static long num(JsonObject o, String field) {
        try {
            return (long) Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double money(JsonObject u) {
        return str(u, "yemoney").isEmpty() ? 0 : Double.parseDouble(str(u, "yemoney"));
    }

    static JsonObject uid(String id) {
        return db().first("users", "uid", id);
    }

    private static Reply refuse(String msg) {
        return envelope(201, msg, null);
    }

    /** The user's garden, made empty on first use; null for an unknown user. */
    static JsonObject garden(String userId) {
        if (uid(userId) == null) return null;
        JsonObject g = db().first("pharmacies", "userId", userId);
        return g != null ? g : db().insert("pharmacies", "pharmacyId", obj("userId", userId, "pharmacySeedId", "0", "growth", 0, "pharmacyIntroductionText", ""));
    }

    private static boolean planted(JsonObject g) {
        return g != null && num(g, "pharmacySeedId") > 0;
    }

    private static boolean ripe(JsonObject ball) {
        return epoch() - num(ball, "generationTime") >= RIPE_SECONDS;
    }

    private static String name(String userId) {
        return str(uid(userId), "userName");
    }

    /** My garden or a friend's: seed, growth stage (0 seedling, 1 growing, 2 ripe), balls, broadcast, taunts received. */
    private Reply garden(Req q) {
        String userId = q.get("pharmacySeedUserId");
        JsonObject g = garden(userId);
        if (g == null) return refuse("用户不存在");
        JsonObject o = obj("pharmacyId", num(g, "pharmacyId"), "pharmacyIntroductionText", str(g, "pharmacyIntroductionText"));
        JsonArray news = new JsonArray();
        List<JsonObject> redeems = db().where("redeems", r -> num(r, "type") > 0);
        for (int i = redeems.size() - 1; i >= 0 && news.size() < 10; i--) {
            for (JsonElement item : redeems.get(i).getAsJsonArray("items")) {
                JsonObject m = db().first("medicines", "pharmacyMedicineId", str(item.getAsJsonObject(), "id"));
                news.add(name(str(redeems.get(i), "userId")) + " 兑换了" + str(m, "pharmacyMedicineName"));
            }
        }
        o.add("pharmacyUserRedeemMedicineList", news);
        JsonArray taunts = new JsonArray();
        for (JsonObject t : db().where("ridiculeLogs", "tauntedUserId", userId)) {
            JsonObject u = uid(str(t, "userId"));
            taunts.add(obj("userId", num(u, "uid"), "userName", str(u, "userName"), "headImgUrl", str(u, "headImageMin"), "type", num(t, "type"),
                    "pharmacyRidiculeName", str(db().first("ridicules", "pharmacyRidiculeId", str(t, "ridiculeId")), "pharmacyRidiculeName")));
        }
        o.add("pharmacyStealLogVoList", taunts);
        if (planted(g)) {
            JsonObject seed = db().first("pharmacySeeds", "pharmacySeedId", str(g, "pharmacySeedId"));
            long growth = num(g, "growth"), need = num(seed, "pharmacySeedGrowthValue");
            for (String f : new String[]{"pharmacySeedId", "pharmacySeedName", "pharmacySeedImgUrl", "pharmacySeedImgUrlCZQ", "pharmacySeedImgUrlCSQ"}) o.add(f, seed.get(f));
            o.addProperty("pharmacySeedGrowthValue", growth);
            o.addProperty("seedGrowthValue", need);
            o.addProperty("pharmacySeedGrowthType", growth >= need ? 2 : growth * 3 >= need ? 1 : 0);
            JsonArray balls = new JsonArray();
            for (JsonObject b : db().where("energyBalls", "userId", userId)) {
                balls.add(obj("pharmacyGuideBallId", num(b, "pharmacyGuideBallId"), "pharmacyGuideBallUserId", num(b, "userId"),
                        "pharmacyGuideBallGrowingUpValue", num(b, "value"), "pharmacyGuideBallGenerationTime", num(b, "generationTime"),
                        "pharmacyGuideBallCountdownTime", Math.max(0, RIPE_SECONDS - epoch() + num(b, "generationTime"))));
            }
            o.add("userBallList", balls);
        }
        return ok(o);
    }

    /** Adds a ripe ball of mine to my herb's growth. */
    private Reply collect(Req q) {
        String userId = q.get("pharmacySeedUserId");
        JsonObject g = garden(userId), ball = db().first("energyBalls", "pharmacyGuideBallId", q.get("pharmacyGuideBallId"));
        if (!planted(g)) return refuse("请先种植药草");
        if (ball == null || !userId.equals(str(ball, "userId"))) return refuse("能量不存在");
        if (!ripe(ball)) return refuse("能量还未成熟");
        db().all("energyBalls").remove(ball);
        g.addProperty("growth", num(g, "growth") + num(ball, "value"));
        return ok(obj("pharmacySeedGrowthValue", num(g, "growth")));
    }

    /** A thief takes a friend's ripe ball: it leaves the victim and grows the thief's herb. isNo "1" when taken. */
    private Reply steal(Req q) {
        String thief = q.get("pharmacyStealLogThiefId"), victim = q.get("pharmacyStealLogTheVictimId");
        JsonObject mine = garden(thief), ball = db().first("energyBalls", "pharmacyGuideBallId", q.get("pharmacyStealLogBallId"));
        String why = thief.equals(victim) ? "不能偷自己的能量" : !planted(mine) ? "请先种植药草"
                : ball == null || !victim.equals(str(ball, "userId")) ? "能量已被收走" : !ripe(ball) ? "能量还未成熟" : null;
        if (why != null) return envelope(200, why, obj("isNo", "0"));
        db().all("energyBalls").remove(ball);
        mine.addProperty("growth", num(mine, "growth") + num(ball, "value"));
        db().insert("steals", "pharmacyStealLogId", obj("thiefId", thief, "victimId", victim, "value", num(ball, "value"),
                "ballId", str(ball, "pharmacyGuideBallId"), "addTime", now()));
        return envelope(200, "偷取成功，获得" + num(ball, "value") + "g能量", obj("isNo", "1"));
    }

    /** Harvests my ripe herb: it goes to my pharmacy and the garden is empty again. */
    private Reply harvest(Req q) {
        String userId = q.get("pharmacySeedUserId");
        JsonObject g = garden(userId);
        if (!planted(g)) return refuse("请先种植药草");
        JsonObject seed = db().first("pharmacySeeds", "pharmacySeedId", str(g, "pharmacySeedId"));
        if (num(g, "growth") < num(seed, "pharmacySeedGrowthValue")) return refuse("药草还未成熟");
        db().insert("harvests", "harvestId", obj("userId", userId, "pharmacySeedId", str(seed, "pharmacySeedId"),
                "level", num(seed, "pharmacySeedLevel"), "spent", false, "addTime", now()));
        g.addProperty("pharmacySeedId", "0");
        g.addProperty("growth", 0);
        return ok(obj());
    }

    /** Steal records of userId grouped by day, newest first: today's group, or a page (3 days) of the earlier ones. */
    private JsonArray days(String userId, boolean today, int index) {
        Map<String, List<JsonObject>> byDay = new TreeMap<>(Comparator.reverseOrder());
        String now = LocalDate.now().toString();
        for (JsonObject s : db().where("steals", s -> userId.equals(str(s, "thiefId")) || userId.equals(str(s, "victimId")))) {
            String day = str(s, "addTime").substring(0, 10);
            if (today == day.equals(now)) byDay.computeIfAbsent(day, k -> new ArrayList<>()).add(s);
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
            long stole = 0, lost = 0;
            JsonArray list = new JsonArray();
            for (JsonObject s : e.getValue()) {
                boolean thief = userId.equals(str(s, "thiefId"));
                JsonObject other = uid(str(s, thief ? "victimId" : "thiefId"));
                if (thief) stole += num(s, "value");
                else lost += num(s, "value");
                list.add(obj("pharmacyStealLogId", num(s, "pharmacyStealLogId"), "pharmacyStealLogThiefId", num(s, "thiefId"),
                        "pharmacyStealLogTheVictimId", num(s, "victimId"), "pharmacyStealLogEnergyValue", num(s, "value"),
                        "userId", num(other, "uid"), "userName", str(other, "userName"), "headImgUrl", str(other, "headImageMin"),
                        "addDate", e.getKey(), "addTime", str(s, "addTime").substring(11, 16), "pharmacyStealLogAddTime", str(s, "addTime"),
                        "tealtext", thief ? "你偷别人的能量" : "别人偷你的能量"));
            }
            groups.add(obj("stealDate", e.getKey(), "stealEnergy", stole, "stolenEnergy", lost, "commonStealEnergy", stole, "pharmacySeedList", list));
        }
        return page(groups, index, today ? 1 : 3);
    }

    /** This week's thieves ranked by the energy they stole. */
    private Reply week(Req q) {
        String monday = LocalDate.now().with(DayOfWeek.MONDAY).toString();
        Map<String, Long> stolen = new LinkedHashMap<>();
        for (JsonObject s : db().where("steals", s -> str(s, "addTime").compareTo(monday) >= 0)) stolen.merge(str(s, "thiefId"), num(s, "value"), Long::sum);
        List<JsonObject> rank = new ArrayList<>();
        stolen.forEach((id, g) -> rank.add(obj("userId", num(uid(id), "uid"), "userName", name(id), "headImgUrl", str(uid(id), "headImageMin"), "stealEnergy", g)));
        rank.sort(Comparator.comparingLong((JsonObject o) -> num(o, "stealEnergy")).reversed());
        return ok(obj("StolenThisWeerkEnergyList", rank));
    }

    private Reply taunt(Req q) {
        JsonObject phrase = db().first("ridicules", "pharmacyRidiculeId", q.get("pharmacyRidiculeLogRidiculeId"));
        String from = q.get("pharmacyRidiculeLogRidiculeUserId"), to = q.get("pharmacyRidiculeLogTauntedUserId");
        if (phrase == null || !str(phrase, "pharmacyRidiculeType").equals(q.get("pharmacyRidiculeLogType"))) return refuse("请选择一句话");
        if (uid(from) == null || uid(to) == null || from.equals(to)) return refuse("对象不存在");
        db().insert("ridiculeLogs", "id", obj("userId", from, "tauntedUserId", to, "type", num(phrase, "pharmacyRidiculeType"),
                "ridiculeId", str(phrase, "pharmacyRidiculeId"), "stealLogId", q.get("pharmacyStealLogId"), "addTime", now()));
        return ok(1);
    }

    private Reply introduction(Req q) {
        JsonObject g = garden(q.get("pharmacyIntroductionUserId"));
        String text = q.get("pharmacyIntroductionText");
        if (g == null) return refuse("用户不存在");
        if (text.length() > 100) return refuse("简介最多100字");
        g.addProperty("pharmacyIntroductionText", text);
        return ok(1);
    }

    /** Levels this user may plant freely: 1, and each level above one whose lower level was harvested. */
    private static boolean unlocked(String userId, long level) {
        return level <= 1 || !db().where("harvests", h -> userId.equals(str(h, "userId")) && num(h, "level") == level - 1).isEmpty();
    }

    private Reply seedBank(Req q) {
        String userId = q.get("pharmacySeedUserId");
        JsonObject o = new JsonObject();
        for (int lv = 1; lv <= 3; lv++) {
            boolean open = unlocked(userId, lv);
            JsonArray seeds = new JsonArray();
            for (JsonObject s : db().where("pharmacySeeds", "pharmacySeedLevel", String.valueOf(lv))) {
                JsonObject c = s.deepCopy();
                c.addProperty("isNo", open ? 1 : 0);
                seeds.add(c);
            }
            o.add("lv" + lv, seeds);
            o.addProperty("lv" + lv + "state", open ? 1 : 0);
        }
        return ok(o);
    }

    /** state 1 planted, 2 refused (garden busy), 0 locked: a forced planting costs dtNum coins. */
    private Reply plant(Req q) {
        String userId = q.get("pharmacySeedUserId");
        JsonObject g = garden(userId), seed = db().first("pharmacySeeds", "pharmacySeedId", q.get("pharmacySeedId"));
        if (g == null || seed == null) return refuse("种子不存在");
        if (planted(g)) return ok(obj("state", 2, "tips", "药园里已有正在生长的药草"));
        if (!unlocked(userId, num(seed, "pharmacySeedLevel"))) {
            return ok(obj("state", 0, "dtNum", num(seed, "dtnumber"), "tips", "该药草尚未解锁，是否花费" + num(seed, "dtnumber") + "刀特币强制种植？"));
        }
        sow(g, seed);
        return ok(obj("state", 1, "tips", "种植成功"));
    }

    private static void sow(JsonObject g, JsonObject seed) {
        g.addProperty("pharmacySeedId", str(seed, "pharmacySeedId"));
        g.addProperty("growth", 0);
        g.addProperty("pharmacySeedAddTime", now());
    }

    private Reply forcePlant(Req q) {
        JsonObject u = uid(q.get("pharmacySeedUserId")), g = garden(q.get("pharmacySeedUserId"));
        JsonObject seed = db().first("pharmacySeeds", "pharmacySeedId", q.get("pharmacySeedId"));
        if (u == null || seed == null) return refuse("种子不存在");
        if (planted(g)) return refuse("药园里已有正在生长的药草");
        double coins = money(u), price = num(seed, "dtnumber");
        if (coins < price) return refuse("刀特币余额不足");
        u.addProperty("yemoney", coins - price);
        sow(g, seed);
        return envelope(200, "种植成功", null);
    }

    /** Drills become coins one for one. */
    private Reply drillsToCoins(Req q) {
        JsonObject u = uid(q.get("userId"));
        int n = q.getInt("Dtnumber", 0);
        if (u == null || n <= 0) return refuse("请输入要兑换刀特币的数量");
        if (n > num(u, "daotebrill")) return refuse("超过兑换刀特钻的数量！");
        u.addProperty("daotebrill", num(u, "daotebrill") - n);
        u.addProperty("yemoney", money(u) + n);
        return ok(1);
    }

    private static List<JsonObject> unspent(String userId) {
        return db().where("harvests", h -> userId.equals(str(h, "userId")) && !h.get("spent").getAsBoolean());
    }

    /** My harvested herbs by seed, and the medicines of each level (state "1" when I hold herbs of that level). */
    private Reply pharmacy(Req q) {
        String userId = q.get("pharmacySeedUserId");
        Map<String, JsonObject> bySeed = new LinkedHashMap<>();
        long[] perLevel = new long[4];
        for (JsonObject h : unspent(userId)) {
            perLevel[(int) num(h, "level")]++;
            JsonObject c = bySeed.computeIfAbsent(str(h, "pharmacySeedId"), id -> {
                JsonObject s = db().first("pharmacySeeds", "pharmacySeedId", id).deepCopy();
                s.addProperty("pharmacySeedUserId", num(uid(userId), "uid"));
                s.addProperty("harvestNumber", 0);
                return s;
            });
            c.addProperty("harvestNumber", num(c, "harvestNumber") + 1);
        }
        JsonObject o = obj("pharmacySeedAndUserList", bySeed.values());
        for (int lv = 1; lv <= 3; lv++) {
            o.add("pharmacyMedicineLv" + lv, GSON.toJsonTree(db().where("medicines", "pharmacyMedicineLevel", String.valueOf(lv))));
            o.addProperty("state" + lv, perLevel[lv] > 0 ? "1" : "0");
        }
        return ok(o);
    }

    /** Medicines [{medicineId, medicineNum}] cost pharmacyMedicineAprice herbs of their level each. */
    private Reply exchange(Req q) {
        String userId = q.get("pharmacyUserRedeemMedicineUserId");
        JsonArray items = new JsonArray();
        long[] need = new long[4];
        for (JsonElement e : JsonParser.parseString(q.get("pharmacyUserRedeemMedicines").isEmpty() ? "[]" : q.get("pharmacyUserRedeemMedicines")).getAsJsonArray()) {
            JsonObject i = e.getAsJsonObject();
            String id = str(i, i.has("medicineId") ? "medicineId" : "pharmacyUserRedeemMedicineId");
            long n = num(i, i.has("medicineNum") ? "medicineNum" : "pharmacyUserRedeemMedicineNumber");
            JsonObject m = db().first("medicines", "pharmacyMedicineId", id);
            if (m == null || n <= 0) continue;
            need[(int) num(m, "pharmacyMedicineLevel")] += n * num(m, "pharmacyMedicineAprice");
            items.add(obj("id", id, "num", n));
        }
        if (uid(userId) == null || items.size() == 0) return ok(obj("state", 0, "tips", "请选择兑换的医药"));
        List<JsonObject> herbs = unspent(userId);
        for (int lv = 1; lv <= 3; lv++) {
            final long level = lv;
            if (herbs.stream().filter(h -> num(h, "level") == level).count() < need[lv]) return ok(obj("state", 0, "tips", "药草数量不足，无法兑换"));
        }
        for (JsonObject h : herbs) {
            int lv = (int) num(h, "level");
            if (need[lv] > 0) {
                need[lv]--;
                h.addProperty("spent", true);
            }
        }
        for (JsonElement e : items) {
            JsonObject m = db().first("medicines", "pharmacyMedicineId", str(e.getAsJsonObject(), "id"));
            m.addProperty("pharmacyMedicinePopularity", num(m, "pharmacyMedicinePopularity") + num(e.getAsJsonObject(), "num"));
        }
        JsonObject r = db().insert("redeems", "pharmacyUserRedeemId", obj("userId", userId, "items", items, "type", 0, "addTime", now()));
        return ok(obj("state", 1, "pharmacyUserRedeemId", num(r, "pharmacyUserRedeemId")));
    }

    private static JsonObject redeem(Req q) {
        JsonObject r = db().first("redeems", "pharmacyUserRedeemId", q.get("pharmacyUserRedeemId"));
        return r != null && str(r, "userId").equals(q.get("pharmacyUserRedeemMedicineUserId")) ? r : null;
    }

    /** The medicines of one redemption, with the address my last order went to (null when none). */
    private Reply redeemDetails(Req q) {
        JsonObject r = redeem(q);
        if (r == null) return refuse("兑换记录不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("items")) {
            JsonObject m = db().first("medicines", "pharmacyMedicineId", str(e.getAsJsonObject(), "id")).deepCopy();
            m.addProperty("pharmacyMedicineNum", num(e.getAsJsonObject(), "num"));
            list.add(m);
        }
        List<JsonObject> sent = db().where("redeems", o -> str(o, "userId").equals(str(r, "userId")) && num(o, "type") > 0);
        JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1), address = null;
        if (last != null) {
            address = new JsonObject();
            for (String f : new String[]{"UserName", "Phone", "Area", "Address"}) address.add("pharmacyUserRedeemMedicine" + f, last.get("pharmacyUserRedeemMedicine" + f));
        }
        return ok(obj("pharmacyUserAddress", address, "pharmacyMedicineVoList", list));
    }

    /** Sends the redemption to the given address: content.msg 1. */
    private Reply redeemAddress(Req q) {
        JsonObject r = redeem(q);
        if (r == null || num(r, "type") != 0) return refuse("兑换记录不存在或已提交");
        for (String f : new String[]{"UserName", "Phone", "Area", "Address"}) {
            if (q.get("pharmacyUserRedeemMedicine" + f).trim().isEmpty()) return refuse("请填写正确信息！");
            r.addProperty("pharmacyUserRedeemMedicine" + f, q.get("pharmacyUserRedeemMedicine" + f));
        }
        r.addProperty("type", 1);
        r.addProperty("pharmacyUserRedeemMedicineOrderId", "YF" + System.currentTimeMillis());
        return ok(obj("msg", 1));
    }

    /** My sent redemptions, one row per medicine, 10 rows a page. */
    private Reply orders(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : db().where("redeems", r -> str(r, "userId").equals(q.get("pharmacyUserRedeemMedicineUserId")) && num(r, "type") > 0)) {
            for (JsonElement e : r.getAsJsonArray("items")) {
                JsonObject row = db().first("medicines", "pharmacyMedicineId", str(e.getAsJsonObject(), "id")).deepCopy();
                for (Map.Entry<String, JsonElement> f : r.entrySet()) if (f.getKey().startsWith("pharmacyUserRedeem")) row.add(f.getKey(), f.getValue());
                row.addProperty("pharmacyUserRedeemMedicineNumber", num(e.getAsJsonObject(), "num"));
                row.addProperty("pharmacyUserRedeemMedicineType", num(r, "type"));
                row.addProperty("pharmacyUserRedeemMedicineAddTime", str(r, "addTime"));
                rows.add(0, row);
            }
        }
        return ok(obj("pharmacyUserRedeemMedicineVoList", page(rows, q.getInt("index", 1), 10)));
    }

    private Reply confirmReceipt(Req q) {
        JsonObject r = db().first("redeems", "pharmacyUserRedeemId", q.get("pharmacyUserRedeemId"));
        if (r == null || num(r, "type") != 1) return refuse("订单不可确认收货");
        r.addProperty("type", 2);
        r.addProperty("pharmacyUserRedeemMedicineConfirmTime", now());
        return ok(1);
    }

    static String guideId(String name) {
        return str(db().first("pharmacyGuides", "pharmacyGuideName", name), "pharmacyGuideId");
    }

    static boolean guideDone(String userId, String guideId) {
        return !db().where("pharmacyGuideUsers", d -> userId.equals(str(d, "userId")) && guideId.equals(str(d, "guideId"))).isEmpty();
    }

    private Reply guides(Req q) {
        String userId = q.get("pharmacyGuideAndUserUserId");
        JsonArray list = new JsonArray();
        for (JsonObject gd : db().all("pharmacyGuides")) {
            String id = str(gd, "pharmacyGuideId");
            list.add(obj("pharmacyGuideAndUserGuideId", num(gd, "pharmacyGuideId"), "pharmacyGuideName", str(gd, "pharmacyGuideName"),
                    "pharmacyGuideText", str(gd, "pharmacyGuideText"), "pharmacyGuideGrowingUpValue", num(gd, "pharmacyGuideGrowingUpValue"),
                    "pharmacyGuideAndUserUserId", userId, "pharmacyGuideAndUserNumber", 1, "pharmacyGuideAndUserType", guideDone(userId, id) ? 1 : 0));
        }
        return ok(obj("pharmacyGuideAndUserVoList", list));
    }

    /** A guide task done once: the user gets an energy ball of the task's value, ripe a day later. */
    static Reply finishGuide(String userId, String guideId) {
        JsonObject gd = db().first("pharmacyGuides", "pharmacyGuideId", guideId);
        if (uid(userId) == null || gd == null) return refuse("任务不存在");
        if (guideDone(userId, guideId)) return refuse("任务已完成");
        db().insert("pharmacyGuideUsers", "id", obj("userId", userId, "guideId", guideId, "addTime", now()));
        db().insert("energyBalls", "pharmacyGuideBallId", obj("userId", userId, "value", num(gd, "pharmacyGuideGrowingUpValue"), "generationTime", epoch()));
        return ok(1);
    }

    private Reply share(Req q) {
        JsonObject g = garden(q.get("pharmacyFriendshareUserId"));
        if (g == null || !str(g, "pharmacyId").equals(q.get("pharmacyFriendshareUserSeedId"))) return refuse("药园不存在");
        db().insert("friendShares", "id", obj("userId", q.get("pharmacyFriendshareUserId"), "pharmacyId", str(g, "pharmacyId"), "addTime", now()));
        finishGuide(q.get("pharmacyFriendshareUserId"), guideId("好友助力"));
        return ok(1);
    }

    /** The scene key of a mini-program code and the "userId,pharmacyId" it stands for. */
    private Reply weChatMd(Req q) {
        if (q.get("weChatMdName").isEmpty() || q.get("weChatMdValue").isEmpty()) return refuse("参数不完整");
        db().delete("weChatMd", "weChatMdName", q.get("weChatMdName"));
        db().insert("weChatMd", "id", obj("weChatMdName", q.get("weChatMdName"), "weChatMdValue", q.get("weChatMdValue")));
        return ok(1);
    }
}
