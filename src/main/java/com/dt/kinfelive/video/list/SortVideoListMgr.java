/*
 * Loads videos for a category name in pages of ten, with a singleton holding the current page
 * number across calls. fetchUGCList acts only on type 3 and passes the category name as
 * "searchString" to fetchVideoList. fetchVideoList posts the request through TCUserMgr, builds
 * TCVideoInfo objects from the reply's "list" array and reports them to the Listener together with
 * the index used and the total. A successful reply with a total above ten moves to the next page,
 * and release resets the page to 1 when a different category is opened.
 */
package com.dt.kinfelive.video.list;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SortVideoListMgr {
    private static final String TAG = SortVideoListMgr.class.getSimpleName();
    private static final int PAGESIZE = 10;

    /**
     * Page number starting at 1, shared by all callers of the singleton and changed only by a
     * successful reply or by release.
     */
    private int mIndex;
    private boolean mIsFetching;

    private SortVideoListMgr() {
        mIndex = 1;
        mIsFetching = false;
    }

    public static SortVideoListMgr getInstance() {
        return TCVideoListMgrHolder.instance;
    }

    public void fetchUGCList(int type,String search, Listener listener) {
        // Other type values do nothing, and the listener is not called.
        if (type == 3) {
            fetchVideoList("AppRecommendedPage/selectSortVideoListBySortName", listener,search);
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
                        // The listener sees the page that was just requested, since mIndex is
                        // incremented afterwards; for example, total 30 on page 2 reports 2, then
                        // mIndex becomes 3.
                        listener.onVideoList(0, list, mIndex, total, true);
                    }
                    // Only total decides here: each successful reply with total above ten advances
                    // the page.
                    if (list.size() >= 0 && total > PAGESIZE) {
                        mIndex++;
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (listener != null) {
                        // The page number stays the same, so a retry requests the same page.
                        listener.onVideoList(code, null, 0, 0, false);
                    }
                }
            }));
        }catch (Exception e){
            // Failures while building the request are only printed, and no listener call follows.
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
         * Built lazily when getInstance first touches the holder class.
         */
        private static SortVideoListMgr instance = new SortVideoListMgr();
    }
}
