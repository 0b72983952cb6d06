// Stand-in backend (see StubServer): start-up paths (GuidePageActivity, AboutActivity, AgreementActivity) and the home feed.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class StartRoutes extends Routes {
    StartRoutes() {
        on("AppRecommendedPage/selectGuidepageMessage", this::guidePages);
        on("AppRecommendedPage/selectAboutus", this::aboutUs);
        on("AppFeedBackAndAgreementController/selectAppAgreementById", this::agreement);
        on("AppFeedBackAndAgreementController/agreementPage", this::agreementPage);
        on("AppRecommendedPage/selectRecommendVideoList", this::recommendVideos);
    }

    /** Enabled banner images in their order: {"data":{"items":[{"imageUrl":absolute URL}]}}. */
    private Reply guidePages(Req q) {
        List<JsonObject> pages = db().where("guidepages", "state", "1");
        pages.sort(Comparator.comparingInt(o -> Integer.parseInt(str(o, "sort"))));
        JsonArray items = new JsonArray();
        for (JsonObject p : pages) items.add(obj("imageUrl", q.url(str(p, "imageUrl"))));
        return aes(obj("data", obj("items", items)));
    }

    /** The newest release (highest aboutNumber) with the agreement it links: {"items":{...,"agreement":{...}}}. */
    private Reply aboutUs(Req q) {
        JsonObject latest = db().all("aboutus").stream()
                .max(Comparator.comparingInt(o -> Integer.parseInt(str(o, "aboutNumber")))).orElse(null);
        if (latest == null) return aes(obj("items", new JsonObject()));
        JsonObject items = latest.deepCopy();
        items.addProperty("aboutNewapkurl", q.url(str(latest, "aboutNewapkurl")));
        items.add("agreement", db().first("agreements", "id", str(latest, "agreementId")));
        return aes(obj("items", items));
    }

    /** {"agreementJumpUrl": page URL the client appends the id to, "agreementpath": this one's page}; null if unknown. */
    private Reply agreement(Req q) {
        JsonObject a = db().first("agreements", "id", q.get("id"));
        if (a == null) return aes(null);
        String page = q.base + "/AppFeedBackAndAgreementController/agreementPage?id=";
        return aes(obj("agreementJumpUrl", page, "agreementpath", page + str(a, "id")));
    }

    /** The agreement as the HTML page the app's WebView loads. */
    private Reply agreementPage(Req q) {
        JsonObject a = db().first("agreements", "id", q.get("id"));
        if (a == null) return null;
        return html("<html><head><meta charset=\"utf-8\"><title>" + str(a, "agreementName") + "</title></head><body><h3>"
                + str(a, "agreementName") + "</h3><p>" + str(a, "agreementContent").replace("\n", "</p><p>") + "</p></body></html>");
    }

    /**
     * Home/recommend feed, for TCVideoListMgr.fetchUGCList(2, search, listener, type) through TCUserMgr.request:
     * params index (page from 1), count, searchString (words in title/description/sort name, "" = all),
     * type (sortId, "" or "0" = all). Reviewed videos (videoStatus 1), newest first; likeCounts counted
     * from the "likes" records. Reply data {"list":[video...],"total":matches}.
     */
    private Reply recommendVideos(Req q) {
        String sort = q.get("type"), words = q.get("searchString");
        List<JsonObject> found = db().where("videos", v -> "1".equals(str(v, "videoStatus"))
                && (sort.isEmpty() || "0".equals(sort) || sort.equals(str(v, "sortId")))
                && (str(v, "title") + str(v, "videoDesc") + str(v, "basicsName")).contains(words));
        found.sort(Comparator.comparing((JsonObject v) -> str(v, "createTimes")).reversed());
        JsonArray list = page(found, q.getInt("index", 1), q.getInt("count", 10));
        for (int i = 0; i < list.size(); i++) {
            JsonObject v = list.get(i).getAsJsonObject().deepCopy();
            v.addProperty("likeCounts", String.valueOf(db().count("likes", "videoId", str(v, "videoId"))));
            v.addProperty("frontcover", q.url(str(v, "frontcover")));
            v.addProperty("playUrl", q.url(str(v, "playUrl")));
            list.set(i, v);
        }
        return tc(obj("list", list, "total", found.size()));
    }
}
