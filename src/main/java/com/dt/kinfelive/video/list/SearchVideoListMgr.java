/*
 * Fetches search results in pages of ten videos through the shared TCUserMgr request helper,
 * keeping the page number in a singleton so that repeated calls move forward through the results.
 * fetchUGCList forwards only type 1 to fetchVideoList. fetchVideoList posts index, count and the
 * search text, turns each JSON object in the reply's "list" into a TCVideoInfo, and hands the
 * list, the index used and the server's total to the Listener. The page number advances after a
 * successful reply whose total exceeds ten, and release sets it back to 1 before a fresh search.
 */
package com.dt.kinfelive.video.list;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchVideoListMgr {
    private static final String TAG = SortVideoListMgr.class.getSimpleName();
    private static final int PAGESIZE = 10;

    /**
     * Page number sent as "index", starting at 1; it is shared by every caller of the singleton
     * and changed only by a successful reply or by release.
     */
    private int mIndex;
    private boolean mIsFetching;

    private SearchVideoListMgr() {
        mIndex = 1;
        mIsFetching = false;
    }

    public static SearchVideoListMgr getInstance() {
        return TCVideoListMgrHolder.instance;
    }

    public void fetchUGCList(int type,String search, Listener listener) {
        // Any other type value returns without a request or a listener call.
        if (type == 1) {
            fetchVideoList("AppRecommendedPage/selectVideoDataBySearchString", listener,search);
        }
    }

    private
    void fetchVideoList(String url, final Listener listener,String searchString) {
        try {
            // The page number is sent as a string, while count is sent as a number.
            String index = String.valueOf(mIndex);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("index", index);
            jsonObject.put("count", PAGESIZE);
            jsonObject.put("searchString", searchString);
            TCUserMgr.getInstance().request("/" + url, jsonObject, new TCUserMgr.HttpCallback(url, new TCUserMgr.Callback() {
                @Override
                public void onSuccess(JSONObject data) {
                    ArrayList<TCVideoInfo> list = new ArrayList<>();
                    if (data != null) {
                        JSONArray jsonArray = data.optJSONArray("list");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.optJSONObject(i);
                                if (item != null) {
                                    list.add(new TCVideoInfo(item));
                                }
                            }
                        }
                    }
                    int total = data != null ? data.optInt("total") : 0;
                    if (listener != null) {
                        // nextIndex is the page just fetched, because the increment below runs
                        // after this callback; for example, total 25 on page 1 reports 1, then
                        // mIndex becomes 2.
                        listener.onVideoList(0, list, mIndex, total, true);
                    }
                    // Only total decides here: every successful reply with total above ten moves
                    // to the next page.
                    if (list.size() >= 0 && total > PAGESIZE) {
                        mIndex++;
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (listener != null) {
                        // mIndex is left unchanged, so calling again asks for the same page.
                        listener.onVideoList(code, null, 0, 0, false);
                    }
                }
            }));
        }catch (Exception e){
            // An error while building the request is only printed, and the listener is not called.
            e.printStackTrace();
        }
    }

    public void release() {
        mIndex = 1;
    }

    public interface Listener {
        void onVideoList(int errorCode, ArrayList<TCVideoInfo> list, int nextIndex, int total, boolean loadMoreEnabled);
    }

    // 单例模式的内部类实现
    private static class TCVideoListMgrHolder {
        /**
         * Created on the first getInstance call, when the JVM initializes this holder class.
         */
        private static SearchVideoListMgr instance = new SearchVideoListMgr();
    }
}
