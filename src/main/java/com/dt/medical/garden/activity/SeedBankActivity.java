/*
 * Shows the herb seeds a user can plant in three level sections, and runs the planting flow for a
 * tapped seed. onCreate binds the views and the three grid adapters, then loads the seed lists. A
 * tap in any grid stores the seed id in medicinalId and asks the server to plant it. When the
 * server answers with state 0, a cost dialog leads to a Volley balance lookup, which ends in
 * either a forced planting request or a recharge bottom sheet. medicinalId, dtNum and dialog carry
 * state between these steps, so the flow only works in that order.
 */
package com.dt.medical.garden.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.common.widget.DividerGridItemDecoration;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.garden.adapter.SeedBankOneAdapter;
import com.dt.medical.garden.adapter.SeedBankThreeAdapter;
import com.dt.medical.garden.adapter.SeedBankTwoAdapter;
import com.dt.medical.garden.bean.SeedBankBean;
import com.dt.medical.garden.views.ZhongzhiPayBottomSheet;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.Utils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 种植详情页
 */
public class SeedBankActivity extends BaseActivity {
    private TextView gradeTextOne, gradeTextTwo, gradeTextThree;
    private RelativeLayout viewOne, viewTwo, viewThree;
    private RecyclerView recyclerViewOne, recyclerViewTwo, recyclerViewThree;
    /**
     * Adapters for the level one, two and three seeds; each is created in its own
     * initXRecyclerView method and filled by the excuteNet callback.
     */
    SeedBankOneAdapter adapterOne;
    SeedBankTwoAdapter adapterTwo;
    SeedBankThreeAdapter adapterThree;
    private ImageView backImg;
    /**
     * builder and dialog hold the cost dialog built in excuteNetPlanting; initVolley and
     * excuteNetAdd later dismiss dialog, so those paths rely on that dialog having been shown
     * first.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private ZhongzhiPayBottomSheet zhongzhiPayBottomSheet;
    private VolleyVO volleyVO;
    /**
     * Coin cost taken from the state 0 planting response; initVolley compares the balance against
     * it, and excuteNetAdd sends it as Dtnumber.
     */
    private int dtNum;
    /**
     * Seed id of the last tapped item, -1 until a tap happens; excuteNetAdd sends it, so a tap
     * must set it before the forced planting request.
     */
    int medicinalId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seed_bank);
        QMUIStatusBarHelper.setStatusBarLightMode(this);//任务背景为白色时，设置状态栏字体颜色为黑色

        init();
        initData();
        // Views and adapters must exist before this request, because its callback writes into the
        // grade labels and the adapters.
        excuteNet(1);
        // volleyVO is used only by initVolley, which runs from a dialog click after onCreate
        // returns, so creating it after the request is enough.
        volleyVO = new VolleyVO(this);

    }

    private void init() {
        // The back button id is resolved through io.rong.sight.R rather than the app's own R
        // class.
        backImg = findViewById(io.rong.sight.R.id.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewOne = findViewById(R.id.view_one);
        viewTwo = findViewById(R.id.view_two);
        viewThree = findViewById(R.id.view_three);

        gradeTextOne = findViewById(R.id.grade_text_one);
        gradeTextTwo = findViewById(R.id.grade_text_two);
        gradeTextThree = findViewById(R.id.grade_text_three);

        recyclerViewOne = findViewById(R.id.seed_recyclerView_one);
        recyclerViewTwo = findViewById(R.id.seed_recyclerView_two);
        recyclerViewThree = findViewById(R.id.seed_recyclerView_three);
    }

    /**
     * Each level gets its own grid setup; the three methods differ only in the view, the adapter
     * type and the listener type.
     */
    private void initData() {
        initOneRecyclerView();
        initTwoRecyclerView();
        initThreeRecyclerView();
    }

    private void initOneRecyclerView() {
        // The guard keeps a second divider from being stacked onto the same RecyclerView if this
        // setup runs again.
        if (recyclerViewOne.getItemDecorationCount() == 0) {
            recyclerViewOne.addItemDecoration(new DividerGridItemDecoration(this));
        }

        // Two vertical columns; items of different heights pack into whichever column is shorter.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewOne.setLayoutManager(staggeredGridLayoutManager);

        adapterOne = new SeedBankOneAdapter(this);
        recyclerViewOne.setAdapter(adapterOne);

        // The id is stored before the request so that the later forced planting step in
        // excuteNetAdd sends the same seed.
        adapterOne.setOnAvatarClickListener(new SeedBankOneAdapter.OnPlantingClickListener() {
            @Override
            public void OnPlantingClickListener(int medicinalIds) {
                medicinalId = medicinalIds;
                //调用接口
                excuteNetPlanting(medicinalIds);
            }
        });
    }

    private void initTwoRecyclerView() {
        if (recyclerViewTwo.getItemDecorationCount() == 0) {
            recyclerViewTwo.addItemDecoration(new DividerGridItemDecoration(this));
        }

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewTwo.setLayoutManager(staggeredGridLayoutManager);

        adapterTwo = new SeedBankTwoAdapter(this);
        recyclerViewTwo.setAdapter(adapterTwo);

        adapterTwo.setOnAvatarClickListener(new SeedBankTwoAdapter.OnPlantingClickListener() {
            @Override
            public void OnPlantingClickListener(int medicinalIds) {
                medicinalId = medicinalIds;
                //调用接口
                excuteNetPlanting(medicinalIds);
            }
        });
    }

    private void initThreeRecyclerView() {
        if (recyclerViewThree.getItemDecorationCount() == 0) {
            recyclerViewThree.addItemDecoration(new DividerGridItemDecoration(this));
        }

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewThree.setLayoutManager(staggeredGridLayoutManager);

        adapterThree = new SeedBankThreeAdapter(this);
        recyclerViewThree.setAdapter(adapterThree);

        adapterThree.setOnAvatarClickListener(new SeedBankThreeAdapter.OnPlantingClickListener() {
            @Override
            public void OnPlantingClickListener(int medicinalIds) {
                medicinalId = medicinalIds;
                //调用接口
                excuteNetPlanting(medicinalIds);
            }
        });
    }

    //种植
    private void excuteNetPlanting(int pharmacySeedId) {
        // Sends the tapped seed id with the account uid. On code "200", content.state decides the
        // outcome: 1 or 2 show the tips and close the page, and 0 stores dtNum and opens the cost
        // dialog with the tips text. Any other state or code leaves the page as it is, and JSON
        // parse errors are only printed.
        NetUtils.Load().setUrl("AppPharmacyController/addAppPharmacySeedUser")
                .setNetData("pharmacySeedId", pharmacySeedId)
                .setNetData("pharmacySeedUserId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        try {
                            JSONObject object = new JSONObject(response.getJson());
                            if (object.optString("code").equals("200")) {
                                JSONObject content = object.optJSONObject("content");
                                    if (content.optInt("state") == 1) {
                                        ToastUtil.toastLongMessage(content.optString("tips"));
                                        finish();
                                    } else if (content.optInt("state") == 0) {
                                        //提示是否再进行量
                                        View dialogView = LayoutInflater.from(SeedBankActivity.this).inflate(R.layout.dialog_zhongzhi_force, null);
                                        TextView v_mark = (TextView) dialogView.findViewById(com.chad.library.R.id.content);
                                        // Kept for initVolley; for example, dtNum 50 means the
                                        // balance must be at least 50 before planting can go
                                        // ahead.
                                        dtNum = content.optInt("dtNum");
                                        v_mark.setText(content.optString("tips"));
                                        //确定
                                        dialogView.findViewById(R.id.v_ok).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // OK does not plant yet; it first fetches the coin
                                                // balance so that initVolley can choose between
                                                // planting and recharging.
                                                initVolley();
                                            }
                                        });

                                        builder = new AlertDialog.Builder(SeedBankActivity.this);
                                        builder.setView(dialogView).create();
                                        // show() builds and displays the dialog, and the instance
                                        // it returns is what the close, cancel and later dismiss
                                        // calls act on.
                                        dialog = builder.show();
                                        // v_close、v_cancel
                                        //关闭
                                        dialogView.findViewById(R.id.v_close).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        //取消
                                        dialogView.findViewById(R.id.v_cancel).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                        //state 1 提示后关闭页面 0 花费刀特币种植的强制弹窗提示 2 提示后关闭页面
                                    } else if (content.optInt("state") == 2) {
                                        ToastUtil.toastLongMessage(content.optString("tips"));
                                        finish();
                                    }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).LoadNetData(this);
    }

    // 请求一级 二级 三级药草
    private void excuteNet(int UserId) {
        // Loads the three seed lists for the account uid. For each level whose list is non-empty,
        // the label gets the plantable text when its state is 1 and the not-plantable text
        // otherwise; then the section is made visible and its adapter receives the list. A level
        // with an empty list is left untouched.
        NetUtils.Load().setUrl("AppPharmacyController/findAppPharmacySeedList")
                .setNetData("pharmacySeedUserId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetDataBack<SeedBankBean>() {
                    @Override
                    public void success(SeedBankBean Bean) {
                        if (Bean.getLv1().size() > 0) {
                            if (Bean.getLv1state() == 1) {
                                gradeTextOne.setText("可种药草");
                            } else {
                                gradeTextOne.setText("不可种药草");
                            }
                            viewOne.setVisibility(View.VISIBLE);
                            adapterOne.setData(Bean.getLv1());
                        }
                        if (Bean.getLv2().size() > 0) {
                            if (Bean.getLv2state() == 1) {
                                gradeTextTwo.setText("可种药草");
                            } else {
                                gradeTextTwo.setText("不可种药草");
                            }

                            viewTwo.setVisibility(View.VISIBLE);
                            adapterTwo.setData(Bean.getLv2());
                        }
                        if (Bean.getLv3().size() > 0) {
                            if (Bean.getLv3state() == 1) {
                                gradeTextThree.setText("可种药草");
                            } else {
                                gradeTextThree.setText("不可种药草");
                            }

                            viewThree.setVisibility(View.VISIBLE);
                            adapterThree.setData(Bean.getLv3());
                        }

                    }
                })
                .LoadNetData(this);
    }

    private void initVolley() {
        // Request parameters come from volleyVO.setMapKeyValue and are converted by
        // MapUtil.mapChangeStrJson inside getParams.
        final Map<String, String> map = volleyVO.setMapKeyValue(new HashMap<String, String>());

        Response.Listener<String> listener = new Response.Listener<String>() {//服务器请求的返回值解析
            @Override
            public void onResponse(String str) {
                Map<String, String> responseMapKeyValue = MapUtil.strJsonChangeMap(str);
                // A null map means the response text could not be turned into key-value pairs, so
                // a toast is shown and nothing else happens.
                if (responseMapKeyValue == null) {
                    Toast.makeText(SeedBankActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                String dtNumber = responseMapKeyValue.get("DtNumber");
                // The balance arrives as text that may carry decimals; parsing it as a Double and
                // then truncating turns "57.9" into 57, which is then compared with dtNum.
                int dtNumbers = Double.valueOf(responseMapKeyValue.get("DtNumber")).intValue();
                Log.v("DtNumber", dtNumbers + "");
                // With enough coins (balance 57, dtNum 50), one more confirmation is asked before
                // excuteNetAdd runs. With fewer (balance 40), the cost dialog closes and the
                // recharge bottom sheet opens.
                if (dtNumbers >= dtNum) {
                    // When Utils.isFastDoubleClick returns true, the response is dropped and no
                    // dialog opens.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    new AlertDialog.Builder(SeedBankActivity.this).setTitle("")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    excuteNetAdd();

                                }
                            }).setMessage("是否花费刀特币，来种植药草！").show();

                } else {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    dialog.dismiss();//关闭种植弹出框
                    zhongzhiPayBottomSheet = new ZhongzhiPayBottomSheet(SeedBankActivity.this);
                    zhongzhiPayBottomSheet.show();// zhongzhiPayBottomSheet 刀特币不够，去充值弹出框
                }
            }
        };

        //创建错误监听器
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(SeedBankActivity.this, volleyError);
            }
        };
        // 服务器请求的参数封装
        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRechargeController/selectUserBalance", listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map mapJson = MapUtil.mapChangeStrJson(map);
                return mapJson;
            }
        };

        // Queuing the request starts it. Volley delivers the response on the main thread, so the
        // listener can update dialogs directly.
        volleyVO.getMyQueue().add(request);
    }

    //花费刀特币强制种植
    private void excuteNetAdd() {
        // Sends the uid, the stored medicinalId and dtNum as the amount. Only status code 200
        // shows the message, dismisses the cost dialog and closes the page; any other code leaves
        // everything open.
        NetUtils.Load().setUrl("AppPharmacyController/addUserForcedPlantingHerb")
                .setNetData("pharmacySeedUserId", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("pharmacySeedId", medicinalId)
                .setNetData("Dtnumber", dtNum)
                .setCallBack(new NetUtils.NetCallBack() {

                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() == 200) {
                            ToastUtil.toastLongMessage(response.getMsg());
                            dialog.dismiss();
                            finish();
                        }
                    }
                }).LoadNetData(this);

    }

}
