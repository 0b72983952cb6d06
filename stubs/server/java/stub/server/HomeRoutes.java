// Stand-in backend (see StubServer): the home page, followed users, categories, search and shared links
// (AppRecommendedPage/* of MainActivity's home tab, SortListActivity, SearchViewActivity; AppShortVideo/selectCommand*).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Collections: "carousels" (carouselId, carouselType 631 notice / 632 live / 649 video, correlationId = liveId or
 * videoId, imageUrl, noticeName, noticeContent, state "1" shown, sortOrder), "sorts" (sortId, sortName, parentId "0"
 * = first level, sortImg, homeShow "1" = icon on the home page, sortOrder), "hotspots" (hotspotId, hotspotTitle,
 * hotspotContent, createTime), "medicalInformation" (medicalId, medicalInformationtitle, medicalInformationcontent,
 * medicalInformationimgUrl, medicalInformationText, createTime), "lives" (liveId, userId, liveTitle, liveCover,
 * liveFlv, liveGroupId, liveState 直播中/已结束/异常结束, liveWhetherCharge 否/是, liveChargeAmount, heartsNumber,
 * lookLiveOfNum, basicsclassifyId = sortId), "searchRecords" (userId, record), with "videos", "users", "likes"
 * and "follows". Pages are Tangram card arrays whose cells carry the fields the app's cells parse.
 */
final class HomeRoutes extends Routes {
    private static final String ON_AIR = "直播中";

    HomeRoutes() {
        on("AppRecommendedPage/selectCarousel", this::homePage);
        on("AppRecommendedPage/selectMoreLiveList", q -> aes(cards("container-oneColumn", liveCells(q, l -> true, "listLiveItemCell"))));
        on("AppRecommendedPage/selectMoreInformationList", q -> aes(cards("container-oneColumn", infoCells(q, Integer.MAX_VALUE))));
        on("AppRecommendedPage/noticePage", q -> page(db().first("carousels", "carouselId", q.get("id")), "noticeName", "noticeContent"));
        on("AppRecommendedPage/hotspotPage", q -> page(db().first("hotspots", "hotspotId", q.get("id")), "hotspotTitle", "hotspotContent"));
        on("AppRecommendedPage/informationPage", q -> page(db().first("medicalInformation", "medicalId", q.get("id")),
                "medicalInformationtitle", "medicalInformationText"));
        on("AppRecommendedPage/selectRecommendUserData", this::recommendUsers);
        on("AppRecommendedPage/selectConcernData", this::concernPage);
        on("AppRecommendedPage/selectConcernUserLiveData", q -> concernPart(q, true));
        on("AppRecommendedPage/selectConcernUserVideoData", q -> concernPart(q, false));
        on("AppRecommendedPage/selectBasicsClassifyById", this::subSorts);
        on("AppRecommendedPage/selectDataCountBySortId", q -> aes(obj("count", videosOf(v -> q.get("sortId").equals(str(v, "sortId"))).size()
                + lives(l -> q.get("sortId").equals(str(l, "basicsclassifyId"))).size())));
        on("AppRecommendedPage/selectSortListBySortName", this::sortLives);
        on("AppRecommendedPage/selectSortVideoListBySortName", this::sortVideos);
        on("AppRecommendedPage/selectTopicData", this::hotWords);
        on("AppRecommendedPage/selectDataCountByRecord", this::searchCount);
        on("AppRecommendedPage/selectLiveDataBySearchString", this::searchLives);
        on("AppRecommendedPage/selectUserByNameOrPid", this::searchUsers);
        on("AppRecommendedPage/selectVideoDataBySearchString", this::searchVideos);
        on("AppShortVideo/selectCommandVideo", this::sharedVideo);
        on("AppShortVideo/selectCommandLive", this::sharedLive);
    }

    // ---- records as the app's cells read them

    /** Reviewed videos (videoStatus 1) passing the test, newest first. */
    private static List<JsonObject> videosOf(Predicate<JsonObject> test) {
        List<JsonObject> l = db().where("videos", v -> "1".equals(str(v, "videoStatus")) && test.test(v));
        l.sort(Comparator.comparing((JsonObject v) -> str(v, "createTimes")).reversed());
        return l;
    }

    /** Rooms on air passing the test, most watched first. */
    private static List<JsonObject> lives(Predicate<JsonObject> test) {
        List<JsonObject> l = db().where("lives", r -> ON_AIR.equals(str(r, "liveState")) && test.test(r));
        l.sort(Comparator.comparingInt((JsonObject r) -> num(r, "lookLiveOfNum")).reversed());
        return l;
    }

    private static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A video as ListVideoItemCell / TCVideoInfo read it; frontcover and playUrl absolute, imgUrl server-relative. */
    private static JsonObject videoCell(Req q, JsonObject v) {
        JsonObject c = v.deepCopy();
        c.addProperty("type", "listVideoItemCell");
        c.addProperty("videoId", num(v, "videoId"));
        c.addProperty("userId", num(v, "userId"));
        c.addProperty("likeCounts", String.valueOf(db().count("likes", "videoId", str(v, "videoId"))));
        c.addProperty("frontcover", q.url(str(v, "frontcover")));
        c.addProperty("playUrl", q.url(str(v, "playUrl")));
        c.addProperty("states", 1);
        return c;
    }

    /** A room as the live cells and LiveShareVo read it; listImg and anchorAvatar server-relative (the app prefixes them). */
    private static JsonObject liveCell(Req q, JsonObject r, String type) {
        JsonObject u = db().first("users", "uid", str(r, "userId"));
        JsonObject sort = db().first("sorts", "sortId", str(r, "basicsclassifyId"));
        return obj("type", type, "liveId", num(r, "liveId"), "userId", num(r, "userId"), "liveTitle", str(r, "liveTitle"),
                "listImg", str(r, "liveCover"), "liveFlv", q.url(str(r, "liveFlv")), "liveGroupId", str(r, "liveGroupId"),
                "liveWhetherCharge", str(r, "liveWhetherCharge"), "liveChargeAmount", str(r, "liveChargeAmount"),
                "heartsNumber", num(r, "heartsNumber"), "popularity", num(r, "lookLiveOfNum"),
                "anchorName", str(u, "userName"), "anchorAvatar", str(u, "headImageMin"),
                "fansCount", db().count("follows", "followUserId", str(r, "userId")), "sortName", str(sort, "sortName"));
    }

    private static List<JsonObject> liveCells(Req q, Predicate<JsonObject> test, String type) {
        List<JsonObject> cells = new ArrayList<>();
        for (JsonObject r : lives(test)) cells.add(liveCell(q, r, type));
        return cells;
    }

    private static List<JsonObject> infoCells(Req q, int max) {
        List<JsonObject> all = new ArrayList<>(db().all("medicalInformation"));
        all.sort(Comparator.comparing((JsonObject i) -> str(i, "createTime")).reversed());
        List<JsonObject> cells = new ArrayList<>();
        for (JsonObject i : all.subList(0, Math.min(max, all.size()))) {
            JsonObject c = i.deepCopy();
            c.addProperty("type", "medicalInformationItemCell");
            c.addProperty("medicalId", num(i, "medicalId"));
            c.addProperty("medicalInformationimgUrl", q.url(str(i, "medicalInformationimgUrl")));
            c.addProperty("medicalInformationJumpUrl", q.base + "/AppRecommendedPage/informationPage?id=");
            cells.add(c);
        }
        return cells;
    }

    private static JsonObject card(String type, String id, List<JsonObject> items) {
        JsonObject c = obj("type", type);
        if (id != null) c.addProperty("id", id);
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        c.add("items", a);
        return c;
    }

    private static JsonArray cards(String type, List<JsonObject> items) {
        JsonArray a = new JsonArray();
        a.add(card(type, null, items));
        return a;
    }

    /** The section title cell; number says what its "more" opens (1 lives, 2 videos, 3 information). */
    private static JsonObject title(Req q, String name, int number) {
        return obj("type", "mainTitleItemCell", "maintitleName", name, "maintitleNumber", String.valueOf(number),
                "maintitleimageUrl", q.url("/files/head1.png"));
    }

    private static Reply page(JsonObject o, String titleField, String textField) {
        if (o == null) return null;
        return html("<html><head><meta charset=\"utf-8\"><title>" + str(o, titleField) + "</title></head><body><h3>" + str(o, titleField)
                + "</h3><p>" + str(o, textField).replace("\n", "</p><p>") + "</p></body></html>");
    }

    // ---- home page

    /**
     * The home page's cards: shown banners (a live banner only while its room is on air, a video banner only while
     * the video is reviewed), the home category icons, the newest hot spots, then titled sections of the rooms on
     * air, the newest videos and the newest health information (card id "medicalInformationid").
     */
    private Reply homePage(Req q) {
        JsonArray page = new JsonArray();
        List<JsonObject> banners = db().where("carousels", "state", "1");
        banners.sort(Comparator.comparingInt(o -> num(o, "sortOrder")));
        List<JsonObject> bannerCells = new ArrayList<>();
        for (JsonObject b : banners) {
            JsonObject c = obj("type", "bannerItemCell", "carouselId", num(b, "carouselId"), "carouselType", num(b, "carouselType"),
                    "imageUrl", q.url(str(b, "imageUrl")), "correlationId", num(b, "correlationId"));
            if ("631".equals(str(b, "carouselType"))) {
                c.addProperty("noticeName", str(b, "noticeName"));
                c.addProperty("location", q.base + "/AppRecommendedPage/noticePage?id=" + str(b, "carouselId"));
            } else {
                List<JsonObject> target = "632".equals(str(b, "carouselType"))
                        ? liveCells(q, r -> str(r, "liveId").equals(str(b, "correlationId")), "bannerItemCell")
                        : videosOf(v -> str(v, "videoId").equals(str(b, "correlationId")));
                if (target.isEmpty()) continue;
                JsonObject t = "632".equals(str(b, "carouselType")) ? target.get(0) : videoCell(q, target.get(0));
                for (String k : t.keySet()) if (!c.has(k) && !"type".equals(k)) c.add(k, t.get(k));
                c.addProperty("liveGroupID", str(t, "liveGroupId"));
                c.addProperty("shortTitle", str(t, "title"));
                c.addProperty("userImg", str(t, "imgUrl"));
            }
            bannerCells.add(c);
        }
        if (!bannerCells.isEmpty()) {
            JsonObject c = card("container-banner", "bannerid", bannerCells);
            c.add("style", obj("aspectRatio", 2.5));
            page.add(c);
        }

        List<JsonObject> sorts = db().where("sorts", "homeShow", "1");
        sorts.sort(Comparator.comparingInt(o -> num(o, "sortOrder")));
        List<JsonObject> sortCells = new ArrayList<>();
        for (JsonObject s : sorts) {
            sortCells.add(obj("type", "sortItemCell", "sortId", num(s, "sortId"), "sortName", str(s, "sortName"), "imageUrl", q.url(str(s, "sortImg"))));
        }
        page.add(card("container-fourColumn", "sortid", sortCells));

        List<JsonObject> hot = new ArrayList<>(db().all("hotspots"));
        hot.sort(Comparator.comparing((JsonObject h) -> str(h, "createTime")).reversed());
        List<JsonObject> hotCells = new ArrayList<>();
        for (JsonObject h : hot.subList(0, Math.min(3, hot.size()))) {
            hotCells.add(obj("type", "hotspotItemCell", "hotspotId", num(h, "hotspotId"), "hotspotTitle", str(h, "hotspotTitle"),
                    "hotspotUrl", q.base + "/AppRecommendedPage/hotspotPage?id="));
        }
        if (!hotCells.isEmpty()) page.add(card("container-oneColumn", "hotspotid", hotCells));

        List<JsonObject> liveCells = liveCells(q, r -> true, "liveItemCell");
        if (!liveCells.isEmpty()) {
            JsonObject c = card("container-twoColumn", "liveid", liveCells.subList(0, Math.min(4, liveCells.size())));
            c.add("header", title(q, "热门直播", 1));
            page.add(c);
        }
        List<JsonObject> videoCells = new ArrayList<>();
        for (JsonObject v : videosOf(v -> true)) if (videoCells.size() < 4) videoCells.add(videoCell(q, v));
        if (!videoCells.isEmpty()) {
            JsonObject c = card("container-twoColumn", "videoid", videoCells);
            c.add("header", title(q, "精选视频", 2));
            page.add(c);
        }
        JsonObject info = card("container-oneColumn", "medicalInformationid", infoCells(q, 3));
        info.add("header", title(q, "健康资讯", 3));
        page.add(info);
        return aes(page);
    }

    // ---- followed users

    private static List<String> followed(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject f : db().where("follows", "userId", userId)) ids.add(str(f, "followUserId"));
        return ids;
    }

    /** Up to ten users the user neither is nor follows, most followed first: [{"count":n,"listdata":[{userId,userName,imageUrl}]}]. */
    private Reply recommendUsers(Req q) {
        String me = q.get("userId");
        List<String> mine = followed(me);
        List<JsonObject> users = db().where("users", u -> !str(u, "uid").equals(me) && !mine.contains(str(u, "uid")));
        users.sort(Comparator.comparingInt((JsonObject u) -> db().count("follows", "followUserId", str(u, "uid"))).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject u : users.subList(0, Math.min(10, users.size()))) {
            list.add(obj("userId", str(u, "uid"), "userName", str(u, "userName"), "imageUrl", str(u, "headImageMin")));
        }
        JsonArray a = new JsonArray();
        a.add(obj("count", list.size(), "listdata", list));
        return aes(a);
    }

    /**
     * The followed page: a title and a paged card ("liveCard", "videoCard", loaded by AttentionFragment's page
     * loader) for the rooms on air and for the videos of the users followed; a part with nothing in it is left out.
     */
    private Reply concernPage(Req q) {
        List<String> ids = followed(q.get("userId"));
        int rooms = lives(r -> ids.contains(str(r, "userId"))).size(), videos = videosOf(v -> ids.contains(str(v, "userId"))).size();
        JsonArray page = new JsonArray();
        if (rooms > 0) addConcernPart(page, q, "关注的直播", rooms, "liveCard", "selectConcernUserLiveData");
        if (videos > 0) addConcernPart(page, q, "关注的视频", videos, "videoCard", "selectConcernUserVideoData");
        return aes(page);
    }

    private static void addConcernPart(JsonArray page, Req q, String name, int n, String id, String load) {
        page.add(card("container-oneColumn", null, List.of(obj("type", "attentionTitleItemCell", "attentiontitleName", name,
                "attentiontitleNumber", String.valueOf(n), "imageUrl", q.url("/files/head1.png")))));
        JsonObject c = obj("type", "container-twoColumn", "id", id, "load", q.base + "/AppRecommendedPage/" + load, "loadType", 1);
        page.add(c);
    }

    /** One page (startIndex, pageSize) of the followed users' rooms or videos: [{"count": pages, "listdata": cells}]. */
    private Reply concernPart(Req q, boolean rooms) {
        List<String> ids = followed(q.get("userId"));
        List<JsonObject> cells = new ArrayList<>();
        if (rooms) cells = liveCells(q, r -> ids.contains(str(r, "userId")), "listLiveItemCell");
        else for (JsonObject v : videosOf(v -> ids.contains(str(v, "userId")))) cells.add(videoCell(q, v));
        return aes(pageOf(cells, q.getInt("startIndex", 0), q.getInt("pageSize", 10), "listdata"));
    }

    /** [{"count": number of pages, key: the records from start}] */
    private static JsonArray pageOf(List<JsonObject> all, int start, int size, String key) {
        size = Math.max(size, 1);
        JsonArray items = new JsonArray();
        for (int i = Math.max(start, 0); i < all.size() && items.size() < size; i++) items.add(all.get(i));
        JsonArray a = new JsonArray();
        a.add(obj("count", (all.size() + size - 1) / size, key, items));
        return a;
    }

    // ---- categories

    /** The second-level categories under basicsClassifyId when it is a first-level one (else every one, e.g. for "全部分类"), with their parent's name. */
    private Reply subSorts(Req q) {
        String id = q.get("basicsClassifyId");
        boolean parent = "0".equals(str(db().first("sorts", "sortId", id), "parentId"));
        JsonArray a = new JsonArray();
        List<JsonObject> subs = db().where("sorts", s -> {
            String p = str(s, "parentId");
            return !p.isEmpty() && !"0".equals(p) && (!parent || p.equals(id));
        });
        subs.sort(Comparator.comparingInt((JsonObject o) -> num(db().first("sorts", "sortId", str(o, "parentId")), "sortOrder"))
                .thenComparingInt(o -> num(o, "sortOrder"))); // grouped under their parents in the parents' order
        for (JsonObject s : subs) {
            a.add(obj("fName", str(db().first("sorts", "sortId", str(s, "parentId")), "sortName"), "sId", str(s, "sortId"),
                    "sName", str(s, "sortName"), "sortImg", q.url(str(s, "sortImg"))));
        }
        return aes(a);
    }

    /** One page of a category's rooms on air as listLiveItemCells: [{"count": pages, "items": cells}]. */
    private Reply sortLives(Req q) {
        String sort = q.get("sortId");
        return aes(pageOf(liveCells(q, r -> sort.equals(str(r, "basicsclassifyId")), "listLiveItemCell"),
                q.getInt("startIndex", 0), q.getInt("pageSize", 10), "items"));
    }

    /**
     * TCUserMgr: a category's (searchString = sortId) rooms on air, then its videos, page index of count:
     * {"list":[...],"total"}; a room comes as a list entry with states 2 (videoId = liveId, playUrl = its stream).
     */
    private Reply sortVideos(Req q) {
        String sort = q.get("searchString");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject r : lives(l -> sort.equals(str(l, "basicsclassifyId")))) {
            JsonObject c = liveCell(q, r, "live");
            all.add(obj("states", 2, "videoId", str(c, "liveId"), "userId", str(c, "userId"), "userName", str(c, "anchorName"),
                    "imgUrl", str(c, "anchorAvatar"), "title", str(c, "liveTitle"), "frontcover", q.url(str(r, "liveCover")),
                    "playUrl", str(c, "liveFlv"), "liveGroupID", str(c, "liveGroupId"), "likeCounts", str(c, "heartsNumber"),
                    "popularity", c.get("popularity"), "videoWhetherCharge", str(c, "liveWhetherCharge"),
                    "videoChargeAmount", str(c, "liveChargeAmount"), "videoStatus", "1"));
        }
        for (JsonObject v : videosOf(v -> sort.equals(str(v, "sortId")))) all.add(videoCell(q, v));
        return tc(obj("list", page(all, q.getInt("index", 1), q.getInt("count", 10)), "total", all.size()));
    }

    // ---- search

    private static boolean has(String words, String... fields) {
        for (String f : fields) if (f.contains(words)) return true;
        return false;
    }

    private static List<JsonObject> foundLives(String words) {
        return lives(r -> has(words, str(r, "liveTitle"), str(db().first("users", "uid", str(r, "userId")), "userName")));
    }

    private static List<JsonObject> foundUsers(String words) {
        return db().where("users", u -> str(u, "userName").contains(words) || str(u, "pid").equals(words));
    }

    private static List<JsonObject> foundVideos(String words) {
        return videosOf(v -> has(words, str(v, "title"), str(v, "videoDesc"), str(v, "basicsName"), str(v, "userName")));
    }

    /** The six words searched most often (the search records), most first: ["word", ...]. */
    private Reply hotWords(Req q) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject r : db().all("searchRecords")) counts.merge(str(r, "record"), 1, Integer::sum);
        JsonArray a = new JsonArray();
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(6).forEach(e -> a.add(e.getKey()));
        return aes(a);
    }

    /**
     * Keeps the search (userId, record) and answers the order of the result tabs as SearchResultFragment reads it,
     * most matches first: 0 nothing found; 1 lives, users, videos; 2 videos, lives, users; 3 videos, users, lives;
     * 4 users, lives, videos; 5 lives, videos, users.
     */
    private Reply searchCount(Req q) {
        String words = q.get("record").trim();
        db().insert("searchRecords", "id", obj("userId", q.get("userId"), "record", words));
        int l = foundLives(words).size(), u = foundUsers(words).size(), v = foundVideos(words).size();
        int order = l + u + v == 0 ? 0 : l >= u && l >= v ? (u > v ? 1 : 5) : v >= u ? (l >= u ? 2 : 3) : 4;
        return aes(order);
    }

    /** The rooms on air whose title or anchor matches: [{"type":"container-oneColumn","count":n,"items":[listLiveItemCell]}]. */
    private Reply searchLives(Req q) {
        List<JsonObject> cells = new ArrayList<>();
        for (JsonObject r : foundLives(q.get("searchString"))) cells.add(liveCell(q, r, "listLiveItemCell"));
        JsonObject c = card("container-oneColumn", "searchLive", cells);
        c.addProperty("count", cells.size());
        JsonArray a = new JsonArray();
        a.add(c);
        return aes(a);
    }

    /** Page index (10 a page) of the users whose name contains seacher or whose pid is it: [{userID,pid,username,headimage}]. */
    private Reply searchUsers(Req q) {
        JsonArray a = new JsonArray();
        for (JsonElement e : page(foundUsers(q.get("seacher")), q.getInt("index", 1), 10)) {
            JsonObject u = e.getAsJsonObject();
            a.add(obj("userID", num(u, "uid"), "pid", str(u, "pid"), "username", str(u, "userName"), "headimage", str(u, "headImageMin")));
        }
        return aes(a);
    }

    /** TCUserMgr: page index of count of the reviewed videos matching searchString: {"list":[...],"total"}. */
    private Reply searchVideos(Req q) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject v : foundVideos(q.get("searchString"))) all.add(videoCell(q, v));
        return tc(obj("list", page(all, q.getInt("index", 1), q.getInt("count", 10)), "total", all.size()));
    }

    // ---- shared links

    /** {"list": the shared video} while it is reviewed; {} once deleted or withdrawn. */
    private Reply sharedVideo(Req q) {
        List<JsonObject> v = videosOf(o -> str(o, "videoId").equals(q.get("videoId")));
        return aes(v.isEmpty() ? new JsonObject() : obj("list", videoCell(q, v.get(0))));
    }

    /** {"list": the shared room} while it is on air; {} once it has ended. */
    private Reply sharedLive(Req q) {
        List<JsonObject> r = lives(o -> str(o, "liveId").equals(q.get("videoId")));
        return aes(r.isEmpty() ? new JsonObject() : obj("list", liveCell(q, r.get(0), "live")));
    }
}
