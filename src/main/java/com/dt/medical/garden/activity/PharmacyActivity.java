/*
 * Shows a pharmacy screen with a grid of harvested seeds and up to three tiers of exchangeable
 * medicines, all filled from one server call. onCreate binds the views, builds four two-column
 * grids with their adapters, and then fetches the data. Quantity changes reported by the medicine
 * adapters go into mapCount, keyed by medicine id; that map drives the running total label and the
 * submit payload. Submitting posts the non-zero entries as a JSON array and, on success, opens
 * SubmitCodeActivity for result with request code 10001, whose return clears the selection and
 * rebuilds and reloads every list. Tapping a seed in any grid posts a planting request, and the
 * screen closes when the server answers with state 1.
 */
package com.dt.medical.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.common.widget.DividerGridItemDecoration;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.garden.adapter.ConvertibleMedicineAdapter;
import com.dt.medical.garden.adapter.ConvertibleMedicineThreeAdapter;
import com.dt.medical.garden.adapter.ConvertibleMedicineTwoAdapter;
import com.dt.medical.garden.adapter.HerbsReceivedAdapter;
import com.dt.medical.garden.bean.PharmacyBean;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PharmacyActivity extends BaseActivity {

    /**
     * Each medicine tier has a pair of labels, and exactly one of each pair is shown, depending on
     * whether that tier's state string from the server is "0".
     */
    private TextView            gradeTextOne,gradeTextOneNo,gradeTextTwo,gradeTextTwoNo,gradeTextThreeNo
                                ,gradeTextThree;
    private RecyclerView        recyclerViewOne,recyclerViewTwo,recyclerViewThree,seedRecyclerViewPharmacy;
    HerbsReceivedAdapter adapter;
    /**
     * Sum of every quantity currently held in mapCount; it is recomputed from scratch by
     * medicineCount() rather than adjusted incrementally.
     */
    private int                 count  = 0;
    /**
     * Accumulates harvestNumber over the seed list each time excuteNet succeeds; nothing resets it
     * between loads.
     */
    private int seedCount;
    private RelativeLayout viewPharmacy,viewOne,viewThree,viewTwo;
    private LinearLayout pharmacyLinear;
    ConvertibleMedicineAdapter adapterOne;
    ConvertibleMedicineTwoAdapter adapterTwo;
    ConvertibleMedicineThreeAdapter adapterThree;
    private Button mSubmit,medicineCount;
    private ImageView backImg;
    /**
     * Rebuilt from mapCount on every submit click; dataBean only refers to the most recently built
     * entry.
     */
    private List<ShopData> shopBeanList = new ArrayList<>();
    ShopData dataBean;
    /**
     * Medicine id to selected quantity, with one entry per id where the latest reported value
     * wins; zero quantities stay in the map and are filtered out only when the request is built.
     */
    private Map<Integer, Integer> mapCount = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacy);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        init();
        initData();
        excuteNet();
    }

    /**
     * Looks up every view field and wires the back and submit buttons; it must run before initData
     * and excuteNet, because both dereference these fields.
     */
    private void init() {
        backImg = findViewById(io.rong.sight.R.id.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSubmit = findViewById(R.id.pharmacy_submit);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: mapCount {5=2, 7=0} yields one ShopData (id 5, number 2). The id 7
                // entry is added and then removed at once, so zero quantities never reach the
                // payload. If every entry is zero, the list ends empty and the same prompt toast
                // is shown as for an empty map.
                if (mapCount.size() > 0){
                    if (shopBeanList != null){
                        shopBeanList.clear();
                    }
                    for(Map.Entry<Integer, Integer> item :mapCount.entrySet()){
                        dataBean = new ShopData();
                        dataBean.setMedicineNum(item.getValue());
                        dataBean.setMedicineId(item.getKey());
                        shopBeanList.add(dataBean);
                        if (item.getValue() == 0){
                            shopBeanList.remove(dataBean);
                        }
                    }
                    // The list is serialized with fastjson's bean conversion and sent as a string
                    // parameter rather than as a request body.
                    Object json = JSONObject.toJSON(shopBeanList);
                    Log.v("admin",json.toString());
                    if (shopBeanList.size() == 0){
                        ToastUtil.toastLongMessage("请选择兑换的医药");
                    }else {
                        excuteNetPutData(json.toString());
                    }
                }else {
                    ToastUtil.toastLongMessage("请选择兑换的医药");

                }

            }
        });

        medicineCount = findViewById(R.id.medicine_count);
        viewPharmacy = findViewById(R.id.view_pharmacy);
        pharmacyLinear = findViewById(R.id.pharmacy_linear);
        viewOne = findViewById(R.id.view_one);
        viewTwo = findViewById(R.id.view_two);
        viewThree = findViewById(R.id.view_three);
        gradeTextOne = findViewById(R.id.grade_text_one);
        gradeTextTwo = findViewById(R.id.grade_text_two);
        gradeTextThree = findViewById(R.id.grade_text_three);
        gradeTextOneNo = findViewById(R.id.seed_no);
        gradeTextTwoNo = findViewById(R.id.seed_no_two);
        gradeTextThreeNo = findViewById(R.id.seed_no_three);
        recyclerViewOne = findViewById(R.id.seed_recyclerView_one);
        recyclerViewTwo = findViewById(R.id.seed_recyclerView_two);
        recyclerViewThree = findViewById(R.id.seed_recyclerView_three);
        seedRecyclerViewPharmacy = findViewById(R.id.seed_recyclerView_pharmacy);
    }

    /**
     * Runs from onCreate and again after request 10001 returns. Each call creates fresh adapters,
     * so previous rows and stepper values disappear until excuteNet fills them again.
     */
    private void initData() {
        initRecyclerView();
        initOneRecyclerView();
        initTwoRecyclerView();
        initThreeRecyclerView();
    }

    private void initRecyclerView() {
        // initData can run more than once on the same RecyclerView; without this guard each call
        // would stack another divider decoration.
        if (seedRecyclerViewPharmacy.getItemDecorationCount() == 0) {
            seedRecyclerViewPharmacy.addItemDecoration(new DividerGridItemDecoration(this));
        }
        // Two columns in a vertical staggered grid, the same layout the three medicine tiers use
        // below.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        seedRecyclerViewPharmacy.setLayoutManager(gridLayoutManager);
        adapter = new HerbsReceivedAdapter(this);
        seedRecyclerViewPharmacy.setAdapter(adapter);
        // A seed tap in the harvested grid goes straight to the planting request; there is no
        // confirmation step.
        adapter.setOnAvatarClickListener(new HerbsReceivedAdapter.OnPlantingClickListener() {
            @Override
            public void OnPlantingClickListener(int pharmacySeedId) {
                excuteNetPlanting(pharmacySeedId);
            }
        });
    }
    private void initOneRecyclerView() {
        if (recyclerViewOne.getItemDecorationCount() == 0) {
            recyclerViewOne.addItemDecoration(new DividerGridItemDecoration(this));
        }
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewOne.setLayoutManager(gridLayoutManager);
        adapterOne = new ConvertibleMedicineAdapter(this);
        recyclerViewOne.setAdapter(adapterOne);
        adapterOne.setOnValueChangeListene(new ConvertibleMedicineAdapter.OnValueChangeListener() {
            /**
             * @param vaule 商品数量
             */
            @Override
            public void onValueChange(int vaule,int id) {
                // Stores the new quantity for this id, then recomputes the total so the label
                // always matches the map.
                if(mapCount.containsKey(id))
                    mapCount.remove(id);
                mapCount.put(id,vaule);
                medicineCount();
            }
        });
        adapterOne.setOnAvatarClickListener(new ConvertibleMedicineAdapter.OnPlantingClickListener() {
            @Override
            public void OnPlantingClickListener(int pharmacySeedId) {
                excuteNetPlanting(pharmacySeedId);
            }
        });
    }
    private void initTwoRecyclerView() {
        if (recyclerViewTwo.getItemDecorationCount() == 0) {
            recyclerViewTwo.addItemDecoration(new DividerGridItemDecoration(this));
        }
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewTwo.setLayoutManager(gridLayoutManager);
        adapterTwo = new ConvertibleMedicineTwoAdapter(this);
        // The tier-two listener is attached before setAdapter, while tiers one and three attach
        // theirs afterwards; the listener is only invoked from adapter callbacks, so either order
        // works.
        adapterTwo.setOnValueChangeListene(new ConvertibleMedicineTwoAdapter.OnValueChangeListener() {
            /**
             *
             * @param vaule 商品数量
             * @param id 商品ID
             */
            @Override
            public void onValueChange(int vaule,int id,int pharmacyUserRedeemId) {
                // Same replace-then-recount step as tier one; all three tiers share one map, so
                // ids are assumed to be distinct across tiers.
                if(mapCount.containsKey(id))
                    mapCount.remove(id);
                mapCount.put(id,vaule);
                medicineCount();
            }
        });
        recyclerViewTwo.setAdapter(adapterTwo);
        adapterTwo.setOnAvatarClickListener(new ConvertibleMedicineTwoAdapter.OnPlantingClickListener() {
            @Override
            public void OnPlantingClickListener(int pharmacySeedId) {
                excuteNetPlanting(pharmacySeedId);
            }
        });
    }
    private void initThreeRecyclerView() {
        if (recyclerViewThree.getItemDecorationCount() == 0) {
            recyclerViewThree.addItemDecoration(new DividerGridItemDecoration(this));
        }
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewThree.setLayoutManager(gridLayoutManager);
        adapterThree = new ConvertibleMedicineThreeAdapter(this);
        recyclerViewThree.setAdapter(adapterThree);
        adapterThree.setOnValueChangeListene(new ConvertibleMedicineThreeAdapter.OnValueChangeListener() {
            @Override
            public void onValueChange(int vaule,int id) {
                if(mapCount.containsKey(id))
                    mapCount.remove(id);
                mapCount.put(id,vaule);
                medicineCount();
            }
        });
        adapterThree.setOnAvatarClickListener(new ConvertibleMedicineThreeAdapter.OnPlantingClickListener() {
            @Override
            public void OnPlantingClickListener(int pharmacySeedId) {
                excuteNetPlanting(pharmacySeedId);
            }
        });
    }

    /**
     * Only request code 10001 is handled, whatever the resultCode. The selection is cleared, the
     * adapters are rebuilt, the data is refetched, and the label is reset, since an empty map
     * gives a total of 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 10001){
            mapCount.clear();
            initData();
            excuteNet();
            medicineCount();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Posts the selected medicines together with the current account uid. Only a string code "200"
     * is acted on, and other codes are ignored without feedback. Content state 0 shows the
     * server's tips. Any other state reads pharmacyUserRedeemId and opens SubmitCodeActivity with
     * request code 10001, which is handled in onActivityResult.
     */
    private void excuteNetPutData(String medicines) {
        NetUtils.Load().setUrl("AppPharmacyController/addExchangeMedicine")
                .setNetData("pharmacyUserRedeemMedicines",medicines)
                .setNetData("pharmacyUserRedeemMedicineUserId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        try {
                            org.json.JSONObject jsonOb = new org.json.JSONObject(response.getJson());
                            // The code field is compared as a string through optString, so a
                            // numeric 200 in the JSON also matches.
                            if (jsonOb.optString("code").equals("200")) {
                                org.json.JSONObject contentObt = jsonOb.optJSONObject("content");
                                if (contentObt.optInt("state") == 0){
                                    ToastUtil.toastLongMessage(contentObt.optString("tips"));
                                }else {
                                    int pharmacyUserRedeemId = contentObt.optInt("pharmacyUserRedeemId");
                                    startActivityForResult(new Intent(PharmacyActivity.this, SubmitCodeActivity.class)
                                            .putExtra("pharmacyUserRedeemId",pharmacyUserRedeemId),10001);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed response is only logged; the user sees no message.
                            e.printStackTrace();
                        }
                    }
                }).LoadNetData(this);
    }

    /**
     * Asks the server to plant the given seed for the current account. State 1 shows the tips and
     * closes this screen. Any other state shows the tips and keeps the screen open. Non-200
     * responses are ignored.
     */
    private void excuteNetPlanting(int pharmacySeedId) {
        NetUtils.Load().setUrl("AppPharmacyController/addAppPharmacySeedUser")
                .setNetData("pharmacySeedId",pharmacySeedId)
                .setNetData("pharmacySeedUserId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        try {
                            org.json.JSONObject jsonOb = new org.json.JSONObject(response.getJson());
                            if (jsonOb.optString("code").equals("200")) {
                                org.json.JSONObject contentObt = jsonOb.optJSONObject("content");
                                if (contentObt.optInt("state") == 1){
                                    ToastUtil.toastLongMessage(contentObt.optString("tips"));
                                    PharmacyActivity.this.finish();
                                }else {
                                    ToastUtil.toastLongMessage(contentObt.optString("tips"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).LoadNetData(this);
    }

        /**
         * Loads the pharmacy for the user id passed in the intent extra "userId". When that id
         * equals the logged-in uid, the medicine tiers are also shown; otherwise only the seed
         * grid can appear.
         */
        private void excuteNet() {
        String uid = VolleyVO.getAccountData(this).get("uid");
        // Both branches of this conditional give the same string when uid matches the extra, so
        // the request always carries the extra's value.
        NetUtils.Load().setUrl("AppPharmacyController/findAppPharmacyRoomByUserId")
                .setNetData("pharmacySeedUserId", uid.equals(getIntent().getStringExtra("userId")) ? uid : getIntent().getStringExtra("userId"))
                .setCallBack(new NetDataBack<PharmacyBean>() {
                    @Override
                    public void success(final PharmacyBean mixedPharmacyBean) {
                        // Example: seeds with harvest numbers 3 and 4 add 7 to seedCount on this
                        // load.
                        for (int i=0;i<mixedPharmacyBean.getPharmacySeedAndUserList().size();i++){
                            seedCount += mixedPharmacyBean.getPharmacySeedAndUserList().get(i).getHarvestNumber();
                        }
                        // The harvested-seed section is hidden entirely when the list is empty, so
                        // the adapter keeps whatever data it was given at construction.
                        if (mixedPharmacyBean.getPharmacySeedAndUserList().size() > 0){
                            viewPharmacy.setVisibility(View.VISIBLE);
                            adapter.setData(mixedPharmacyBean.getPharmacySeedAndUserList());
                        }else {
                            viewPharmacy.setVisibility(View.GONE);
                        }
                        // A tier is filled only when it has items and the screen belongs to the
                        // logged-in user. The outer container is made visible only in this
                        // tier-one branch, not in the tier-two or tier-three branches.
                        if (mixedPharmacyBean.getPharmacyMedicineLv1().size() > 0 && uid.equals(getIntent().getStringExtra("userId"))){
                            pharmacyLinear.setVisibility(View.VISIBLE);
                            // State "0" selects the alternate label; the same state string is
                            // passed to the adapter, which renders rows from it.
                            if (mixedPharmacyBean.getState1().equals("0")){
                                gradeTextOne.setVisibility(View.GONE);
                                gradeTextOneNo.setVisibility(View.VISIBLE);
                            }else {
                                gradeTextOne.setVisibility(View.VISIBLE);
                                gradeTextOneNo.setVisibility(View.GONE);
                            }
                            viewOne.setVisibility(View.VISIBLE);
                            adapterOne.setData(mixedPharmacyBean.getPharmacyMedicineLv1(),mixedPharmacyBean.getState1());
                        }
                        if (mixedPharmacyBean.getPharmacyMedicineLv2().size() > 0 && uid.equals(getIntent().getStringExtra("userId"))){
                            if (mixedPharmacyBean.getState2().equals("0")){
                                gradeTextTwo.setVisibility(View.GONE);
                                gradeTextTwoNo.setVisibility(View.VISIBLE);
                            }else {
                                gradeTextTwo.setVisibility(View.VISIBLE);
                                gradeTextTwoNo.setVisibility(View.GONE);
                            }
                            viewTwo.setVisibility(View.VISIBLE);
                            adapterTwo.setData(mixedPharmacyBean.getPharmacyMedicineLv2(),mixedPharmacyBean.getState2());
                        }
                        if (mixedPharmacyBean.getPharmacyMedicineLv3().size() > 0 && uid.equals(getIntent().getStringExtra("userId"))){
                            if (mixedPharmacyBean.getState3().equals("0")){
                                gradeTextThree.setVisibility(View.GONE);
                                gradeTextThreeNo.setVisibility(View.VISIBLE);
                            }else {
                                gradeTextThree.setVisibility(View.VISIBLE);
                                gradeTextThreeNo.setVisibility(View.GONE);
                            }
                            viewThree.setVisibility(View.VISIBLE);
                            adapterThree.setData(mixedPharmacyBean.getPharmacyMedicineLv3(),mixedPharmacyBean.getState3());
                        }
                    }
                }).LoadNetData(this);
    }

    /**
     * One line of an exchange request, holding a medicine id and a quantity; instances are built
     * only in the submit handler from mapCount entries.
     */
    public class ShopData {
        private int pharmacyUserRedeemMedicineId;
        private int pharmacyUserRedeemMedicineNumber;

        public void setMedicineId(int id){
            this.pharmacyUserRedeemMedicineId = id;
        }
        public void setMedicineNum(int num){
            this.pharmacyUserRedeemMedicineNumber = num;
        }
        public int getMedicineId(){
            return pharmacyUserRedeemMedicineId;
        }
        public int getMedicineNum(){
            return pharmacyUserRedeemMedicineNumber;
        }

        /**
         * Used only for readable logging; serialization does not go through this method.
         */
        @Override
        public String toString() {
            return "ShopData{" +
                    "medicineId=" + pharmacyUserRedeemMedicineId +
                    ", medicineNum=" + pharmacyUserRedeemMedicineNumber +
                    '}';
        }
    }

    /**
     * Sums every quantity in mapCount and writes the total into the label. Example: {5=2, 9=3}
     * gives count 5, and an empty map gives 0.
     */
    private void medicineCount(){
        count = 0;
        for (int value : mapCount.values()){
            count+=value;
        }
        medicineCount.setText("已选"+count+"件");
    }
}
