/*
 * Builds a paging request for the recommended-video endpoint and sends it through TCUserMgr. The
 * returned list is parsed into TCVideoInfo objects and handed to the caller's Listener. The page
 * counter mIndex lives in the singleton, so it carries across callers until release() sets it back
 * to 1.
 */
package com.dt.kinfelive.video.list;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that pages the home (recommended) video list ten at a time from page 1; one counter
 * is shared by every caller.
 */
public class TCVideoListMgr {
    private static final int PAGESIZE = 10;

    private int mIndex;

    private TCVideoListMgr() {
        mIndex = 1;
    }

    public static TCVideoListMgr getInstance() {
        // The holder class is loaded on the first call, so the instance is created lazily and only
        // once.
        return TCVideoListMgrHolder.instance;
    }

    /**
     * Only type 2 sends a request; search filters by words, type is the sort id ("0" = all).
     */
    public void fetchUGCList(int type, String search, Listener listener, String sortType) {
        // Any other type returns without a request and without calling the listener.
        if (type == 2) {
            fetchVideoList("AppRecommendedPage/selectRecommendVideoList", listener, search, sortType);
        }
    }

    private void fetchVideoList(String url, final Listener listener, String searchString, String sortType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("index", String.valueOf(mIndex));
            jsonObject.put("count", PAGESIZE);
            jsonObject.put("searchString", searchString);
            jsonObject.put("type", sortType);
            TCUserMgr.getInstance().request("/" + url, jsonObject, new TCUserMgr.HttpCallback(url, new TCUserMgr.Callback() {
                @Override
                public void onSuccess(JSONObject data) {
                    ArrayList<TCVideoInfo> list = new ArrayList<>();
                    // A missing data object or list yields an empty list; entries that are not
                    // JSON objects are skipped.
                    JSONArray jsonArray = data != null ? data.optJSONArray("list") : null;
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.optJSONObject(i);
                            if (item != null) {
                                list.add(new TCVideoInfo(item));
                            }
                        }
                    }
                    int total = data != null ? data.optInt("total") : 0;
                    if (listener != null) {
                        // The page index sent with this request, read before the increment below.
                        listener.onVideoList(0, list, mIndex, total, true);
                    }
                    // The counter moves on whenever total exceeds one page: total 25 moves it from
                    // 1 to 2, while total 10 leaves it at 1.
                    if (total > PAGESIZE) {
                        mIndex++;
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (listener != null) {
                        // Failures pass a null list and index 0.
                        listener.onVideoList(code, null, 0, 0, false);
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        mIndex = 1;
    }

    public interface Listener {
        void onVideoList(int errorCode, ArrayList<TCVideoInfo> list, int nextIndex, int total, boolean loadMoreEnabled);
    }

    private static class TCVideoListMgrHolder {
        private static TCVideoListMgr instance = new TCVideoListMgr();
    }
}
