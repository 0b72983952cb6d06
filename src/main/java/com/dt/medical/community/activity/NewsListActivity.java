package com.dt.medical.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message screen with three entries, each showing an unread badge. The count for each badge is
 * fetched from the server by its message type.
 */
public class NewsListActivity extends BaseActivity {

    private ImageView mBack;
    private RecyclerView mSuperRecycler;
    private Context mContext;
    private LinearLayout mLinear1;
    private LinearLayout mLinear2;
    private LinearLayout mLinear3;
    private ImageView mAtImage;
    private ImageView mPlImage;
    private ImageView mZanImage;
    private TextView mNewsTxt1;
    private TextView mNewsTxt2;
    private TextView mNewsTxt3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // initData and the three fetches read mContext, so it is assigned before them.
        mContext = this;
        // initView runs first because initData attaches listeners to the views it looks up.
        initView();
        initData();
        excuteNetPL();
        excuteNetAT();
        excuteNetZan();
    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mSuperRecycler.setLayoutManager(manager);
        // Each entry opens its list and asks the server to zero that type's count. The type
        // numbers must match the fetches: 2 goes with mNewsTxt1, 1 with mNewsTxt2 and 3 with
        // mNewsTxt3.
        mLinear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AtMssageActivity.class));
                excuteNetZero(2);
            }
        });
        mLinear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, PlMssageActivity.class));
                excuteNetZero(1);
            }
        });
        mLinear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ZanMssageActivity.class));
                excuteNetZero(3);
            }
        });

    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSuperRecycler = (RecyclerView) findViewById(R.id.super_recycler);
        mLinear1 = (LinearLayout) findViewById(R.id.linear1);
        mLinear2 = (LinearLayout) findViewById(R.id.linear2);
        mLinear3 = (LinearLayout) findViewById(R.id.linear3);
        mAtImage = (ImageView) findViewById(R.id.at_image);
        mPlImage = (ImageView) findViewById(R.id.pl_image);
        mZanImage = (ImageView) findViewById(R.id.zan_image);
        mNewsTxt1 = (TextView) findViewById(R.id.news_txt1);
        mNewsTxt2 = (TextView) findViewById(R.id.news_txt2);
        mNewsTxt3 = (TextView) findViewById(R.id.news_txt3);

    }

    /**
     * Fetches the unread count for message type 1 into mNewsTxt2. Counts above 99 show "99+", so
     * 150 shows "99+" and 42 shows "42". Zero or a negative count hides the badge. A non-200
     * status or a missing "content" leaves the badge as it was.
     */
    private void excuteNetPL() {
        NetUtils.Load()
                .setUrl("AppRongYunController/selectSystemMessageTypeCount")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("messageType", 1)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse baseResponse) {
                        if (baseResponse.getStautscode() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(baseResponse.getJson());
                                int contentCount = jsonObject.getInt("content");
                                if (contentCount > 0) {
                                    mNewsTxt2.setVisibility(View.VISIBLE);
                                    if (contentCount > 99) {
                                        mNewsTxt2.setText("99+");
                                    } else {
                                        mNewsTxt2.setText(contentCount + "");
                                    }
                                } else {
                                    mNewsTxt2.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .LoadNetData(mContext);
    }

    /**
     * Same rules as excuteNetPL, but for message type 2, shown in mNewsTxt1.
     */
    private void excuteNetAT() {
        NetUtils.Load()
                .setUrl("AppRongYunController/selectSystemMessageTypeCount")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("messageType", 2)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse baseResponse) {
                        if (baseResponse.getStautscode() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(baseResponse.getJson());
                                int contentCount = jsonObject.getInt("content");
                                if (contentCount > 0) {
                                    mNewsTxt1.setVisibility(View.VISIBLE);
                                    if (contentCount > 99) {
                                        mNewsTxt1.setText("99+");
                                    } else {
                                        mNewsTxt1.setText(contentCount + "");
                                    }
                                } else {
                                    mNewsTxt1.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .LoadNetData(mContext);
    }

    /**
     * Same rules as excuteNetPL, but for message type 3, shown in mNewsTxt3.
     */
    private void excuteNetZan() {
        NetUtils.Load()
                .setUrl("AppRongYunController/selectSystemMessageTypeCount")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("messageType", 3)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse baseResponse) {
                        if (baseResponse.getStautscode() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(baseResponse.getJson());
                                int contentCount = jsonObject.getInt("content");
                                if (contentCount > 0) {
                                    mNewsTxt3.setVisibility(View.VISIBLE);
                                    if (contentCount > 99) {
                                        mNewsTxt3.setText("99+");
                                    } else {
                                        mNewsTxt3.setText(contentCount + "");
                                    }
                                } else {
                                    mNewsTxt3.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .LoadNetData(mContext);

    }

    /**
     * Asks the server to reset the count for the given type. The reply is ignored and no badge is
     * hidden here. The badge only clears when the counts are fetched again after returning to this
     * screen.
     */
    private void excuteNetZero(final int type) {
        NetUtils.Load()
                .setUrl("AppRongYunController/updateSystemMessageCountZero")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("messageType", type)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse baseResponse) {

                    }
                })
                .LoadNetData(mContext);

    }


    /**
     * Fetches the counts again on return from a message list, so the badges reflect the reset made
     * when that list was opened.
     */
    @Override
    protected void onRestart() {
        excuteNetPL();
        excuteNetAT();
        excuteNetZan();
        super.onRestart();
    }

    /**
     * Runs on every return to the foreground, including the first one right after onCreate.
     */
    @Override
    protected void onResume() {
        excuteNetPL();
        excuteNetAT();
        excuteNetZan();
        super.onResume();
    }
}
