/*
 * Builds the idle state of the search screen: a row of hot topic tags loaded from the server, and
 * a search history list read from a local RecordsDao store under the fixed user key "007". Tapping
 * a history tag fills the host activity's search box; tapping a topic tag fills the box and calls
 * jumpSearchResult, so the host must be a SearchViewActivity whose layout has edit_query. A long
 * press deletes one record and the clear button deletes all; both only change the store, and the
 * visible list is reloaded through the NotifyDataChanged callback, which reruns initData. initData
 * reads the store on an IO thread, then swaps recordList and refreshes the adapter on the main
 * thread.
 */
package com.dt.kinfelive;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.FlowLayouts;
import com.dt.kinfelive.widget.RecordsDao;
import com.dt.kinfelive.widget.StringRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 热门搜索
 */
public class SearchHotFragment extends Fragment {

    private LayoutInflater mInflater;
    private FlowLayouts mFlowLayout;
    private View back;
    private VolleyVO volleyVO;
    private LinearLayout mHistoryContent;
    private RecordsDao mRecordsDao;
    private TagAdapter mRecordsAdapter;
    /**
     * Count passed to getRecordsByNumber each time the history is read.
     */
    private final int default_record_number = 5;
    /**
     * initData replaces this reference with a new list; the click and long-click listeners read it
     * by position, so they always index the most recently loaded list.
     */
    private List<String> recordList = new ArrayList<>();

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_hot, container, false);

        // Kept for setTopicData, whose network callback inflates topic tags after this method has
        // returned.
        mInflater = LayoutInflater.from(getContext());

        mFlowLayout = (FlowLayouts) view.findViewById(R.id.flowlayouts);
        /**
         * 实例化数据库帮助类，默认用户名为"007"
         */
        mRecordsDao = new RecordsDao(getContext(), "007");

        // edit_query is looked up in the host activity, not in this fragment's view, so the tag
        // listeners write into the activity's search box.
        final EditText editText = (EditText) getActivity().findViewById(R.id.edit_query);
        final TagFlowLayout tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.fl_search_records);
        ImageView button = (ImageView) view.findViewById(R.id.clear_all_records);
        final ImageView moreArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        mHistoryContent = (LinearLayout) view.findViewById(R.id.ll_history_content);

        // initData delivers its result on the main thread, so it is handled after this method
        // returns, when mRecordsAdapter already exists; the adapter is first built with whatever
        // recordList holds at this point.
        initData();
        setTopicData();
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                TextView historyView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_history, tagFlowLayout, false);
                historyView.setText(s);
                return historyView;
            }
        };

        tagFlowLayout.setAdapter(mRecordsAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                /**
                 * @description 点击历史记录填入搜索框
                 */
                editText.setText("");
                editText.setText(recordList.get(position));
                // Puts the cursor after the filled-in text.
                editText.setSelection(editText.length());
            }
        });


        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, final int position) {

                showDialog("确定要删除该条记录吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the store is changed here; the tag stays on screen until the
                        // store's change callback reloads the list.
                        mRecordsDao.deleteRecord(recordList.get(position));
                    }
                });
            }
        });

        // Runs after every layout pass, so the arrow follows the current tag count: it shows only
        // while the row limit is on and the tags overflow it.
        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isOverFlow = tagFlowLayout.isOverFlow();
                boolean isLimit = tagFlowLayout.isLimit();

                if (isLimit && isOverFlow) {
                    moreArrow.setVisibility(View.VISIBLE);
                } else {
                    moreArrow.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 点击显示更多按钮时，把标签的流式布局显示的限制行数去掉，并刷新数据。
         */
        moreArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the limit and relaying out makes isLimit false, so the next layout pass
                // hides the arrow.
                tagFlowLayout.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确定要删除全部历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Turning the limit back on means a new history starts collapsed again.
                        tagFlowLayout.setLimit(true);
                        mRecordsDao.deleteUsernameAllRecords();
                    }
                });
            }
        });


        /**
         * @description 数据变化后回调，更新界面数据
         */
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                initData();
            }
        });
        return view;
    }

    /**
     * The given listener runs only on the positive button; the negative button just closes the
     * dialog.
     */
    private void showDialog(String context, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(context);
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * @description 从数据库中读取数据
     */
    private void initData() {

        // The store is read on an io scheduler thread, and the result is handled on the main
        // thread, because views and the adapter may only be touched there.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                emitter.onNext(mRecordsDao.getRecordsByNumber(default_record_number));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {

                        /**
                         * @description 先清空旧数据，再替换为新数据
                         */
                        recordList.clear();
                        recordList = strings;
                        // A null or empty result hides the whole history block, including the
                        // clear button's row.
                        if (recordList == null || recordList.size() == 0) {
                            mHistoryContent.setVisibility(View.GONE);
                        } else {
                            mHistoryContent.setVisibility(View.VISIBLE);
                        }
                        // setData gives the adapter the new list object, since recordList now
                        // refers to a different list than the one the adapter was built with.
                        if (mRecordsAdapter != null) {
                            mRecordsAdapter.setData(recordList);
                            mRecordsAdapter.notifyDataChanged();
                        }
                    }
                });

    }

    //设置话题标签数据
    private void setTopicData() {
        volleyVO=new VolleyVO(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRecommendedPage/selectTopicData",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is not parsed as JSON: brackets and quotes are removed and the
                        // rest is split on commas, so ["a","b"] becomes tags a and b. A topic that
                        // contains a comma, bracket or quote is split or changed, and an empty
                        // array "[]" yields one blank tag, because splitting an empty string gives
                        // one element.
                        String str = response.replace("[","").replace("]","").replace("\"","");
                        String[] arr = str.split(",");
                        // At most six topic tags are shown; fewer if the server returns fewer.
                        Integer len = 6;
                        if(arr.length < 6){
                            len = arr.length;
                        }
                        for (int i = 0; i < len; i++) {
                            TextView textView = (TextView) mInflater.inflate(R.layout.search_label_tv, mFlowLayout, false);
                            textView.setText(arr[i]);
                            final String text = textView.getText().toString();
                            // The click fills the search box first, then casts the host activity
                            // to SearchViewActivity to start the search with the same text.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((EditText) getActivity().findViewById(R.id.edit_query)).setText(text);
                                    ((SearchViewActivity) getActivity()).jumpSearchResult(text);
                                }
                            });
                            mFlowLayout.addView(textView);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(getContext(),error);
            }
        });
        volleyVO.getMyQueue().add(stringRequest);
    }
}
