/*
 * Shows a paged list of either the accounts the user follows or the user's fans, and keeps IM
 * friend relations in step with what was changed in that list. Which list is shown depends on the
 * "key" intent extra. onResume resets to page one and fetches it, and the scroll listener fetches
 * further pages until a page comes back empty. Leaving the screen in onStop, or opening a profile
 * via jumMinin, runs submitFriend. It sends the uids whose up_state is set, reads back a state for
 * each, then adds or deletes IM friends. jumBool orders the profile jump so the submit runs only
 * once.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.FriendVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.EachOtherAttentionAddFriend;
import com.dt.kinfelive.widget.EndlessRecyclerOnScrollListener;
import com.dt.kinfelive.widget.IMAddFrinendOnPids;
import com.dt.kinfelive.widget.IMBatchDeleteFriend;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.RecyclerFriend;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AttentionActivity extends BaseActivity {
    private RecyclerFriend myRec;
    private RecyclerView mrvall;
    /**
     * Next page number to request. Page 1 replaces the adapter data, while 0 means the last fetch
     * was empty and load-more is disabled.
     */
    private int index=1;
    /**
     * "关注" selects the followed list. Any other value, including a missing extra, selects fans.
     */
    private String mParam="";

    private QMUITipDialog tipDialog;
    private VolleyVO volleyVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        findViewById(R.id.attentionback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mParam=getIntent().getStringExtra("key");
        volleyVO=new VolleyVO(this);
        // The dialog is created once, shown at the start of each request and hidden on its
        // response or error; only onDestroy dismisses it.
        tipDialog= DialogMsg.showDialogLoad(this,"正在加载");
        initTopbar();
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When jumBool is 2 or 3, jumMinin has already run submitFriend, so skipping here avoids
        // sending the same batch twice.
        if (jumBool==1){
           submitFriend();
        }
    }
    /**
     * 1 means no jump is pending, 2 means a profile jump was requested and is waiting on
     * submitFriend, and 3 means the profile activity was started.
     */
    private int jumBool=1;
    private String quid="";
    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the profile screen puts jumBool back to 1 and reloads from page one,
        // replacing the old list.
        jumBool=1;
        index=1;
        initVolley();
    }
    private void initTopbar() {
        QMUITopBar mTopBar = findViewById(R.id.topbar);
        if ("关注".equals(mParam)){
            mTopBar.setTitle("我的关注");
        }else{
            mTopBar.setTitle("我的粉丝");
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }
    private void initRecyclerView() {
        mrvall=findViewById(R.id.rv_all);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        mrvall.setLayoutManager(mLayoutManager);
        myRec=new RecyclerFriend(this,null,mParam);
        mrvall.setAdapter(myRec);
        mrvall.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Once a page returns empty, index is 0 and no more requests are made until
                // onResume resets it.
                if (index!=0){
                    initVolley();
                }
            }
        });
    }


    private void initVolley(){
        tipDialog.show();
        String urlPath;
        if ("关注".equals(mParam)){
            urlPath=volleyVO.ip+"/AppMyinformation/SelectMyAttention";
        }else{
            urlPath=volleyVO.ip+"/AppMyinformation/SelectMyFans";
        }

        Map<String,String> map=new HashMap<>();
        map.put("index",String.valueOf(index));
        // fmap is final so the anonymous request's getParams can read it when Volley sends the
        // request.
        final Map fmap=volleyVO.setMapKeyValue(map);

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                urlPath, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<FriendVo> mJson = new Gson().fromJson(response, new TypeToken<ArrayList<FriendVo>>() {
                }.getType());
                tipDialog.hide();
                if (mJson!=null&&mJson.size()>0){
                    // index only advances after a non-empty page, so page numbers stay contiguous.
                    if (index==1){
                        myRec.setmData(mJson);
                    }else{
                        myRec.addmData(mJson);
                    }
                    index++;
                }else{
                    if (index==1){
                        if ("关注".equals(mParam)){
                            Toast.makeText(AttentionActivity.this,"您还没有关注任何人",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(AttentionActivity.this,"您还没有粉丝",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(AttentionActivity.this,"暂无更多",Toast.LENGTH_SHORT).show();
                    }
                    // Zeroing index also marks the first empty page, whether it is page 1 or a
                    // later one.
                    index=0;
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // index is left unchanged on error, so the next scroll to the end retries the same
                // page.
                tipDialog.hide();
                CheckError.checkError(AttentionActivity.this,error);
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> requestMap = MapUtil.mapChangeStrJson(fmap);
                return requestMap;
            }

        };
        volleyVO.getMyQueue().add(stringRequest);
    }


    //提交多个好友pid
    public void submitFriend() {
        ArrayList<FriendVo> mData= myRec.getmData();
        // The HashSet drops duplicate uids, but its iteration order is unspecified. For example,
        // uids 5 and 7 may be joined as "5,7" or "7,5".
        Set<String> s=new HashSet<String>();
        for (FriendVo mdata:mData){
            if (mdata.isUp_state()){
                s.add(String.valueOf(mdata.getUid()));
            }
        }
        if (s.size()>0){
            Iterator<String> it=s.iterator();
            String uidStr="";
            while(it.hasNext()){
                uidStr=uidStr+it.next()+",";
            }
            // This strips the trailing comma; it cannot underflow because s holds at least one uid
            // here.
            uidStr=uidStr.substring(0,uidStr.length()-1);
            Map<String,String> map=new HashMap<>();
            map.put("uid",uidStr);
            final Map fmap=volleyVO.setMapKeyValue(map);
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    volleyVO.ip+"/AppRecommendedPage/IMBatchSelectAttentionState", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Map<String,String> map= MapUtil.strJsonChangeMap(response);
                    if (map!=null){
                        String pidStr=map.get("pidStr");
                        String stateStr=map.get("stateStr");
                        // pidStr and stateStr are comma lists read as parallel, with the i-th
                        // state belonging to the i-th pid.
                        if (!TextUtils.isEmpty(pidStr)&&!TextUtils.isEmpty(stateStr)){
                            String[] pidStra=pidStr.split(",");
                            final String[] stateStra=stateStr.split(",");

                            // fPidStr keeps each pid's position, and slots for other states stay
                            // null. For example, pids "4,9" with states "1,2" give fPidStr [4,
                            // null], ipNum 1 and dPid "9,".
                            final String[] fPidStr=new String[pidStra.length];
                            Integer ipNum=0;
                            boolean jindu=false;
                            String dPid="";
                            for (int i=0;i<pidStra.length;i++){
                                Integer state=Integer.parseInt(stateStra[i]);
                                // States 1 and 3 go to the add list; every other state is
                                // collected for deletion.
                                if (state==1||state==3){
                                    fPidStr[i]=pidStra[i];
                                    ipNum++;
                                }else{
                                    dPid=dPid+pidStra[i]+",";
                                }
                                // jindu becomes true only if the loop visited at least one entry.
                                // A pidStr of just commas splits into an empty array and leaves it
                                // false.
                                if (i==pidStra.length-1){
                                    jindu=true;
                                }
                            }

                            if (jindu){
                                if (ipNum>0){
                                    IMAddFrinendOnPids addFrinendOnPids=new IMAddFrinendOnPids(fPidStr);
                                }
                                if (!TextUtils.isEmpty(dPid)){
                                    // dPid is passed with its trailing comma still on it.
                                    IMBatchDeleteFriend deleteFriend=new IMBatchDeleteFriend(dPid);
                                }
                            }
                        }else{
                            Toast.makeText(AttentionActivity.this,"数据为空",Toast.LENGTH_SHORT).show();
                        }
                        // The jump check runs whenever the map parsed, even if the lists were
                        // empty. A null map or a network error means no profile is opened.
                        jumMininStart();
                    }else{
                        Toast.makeText(AttentionActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
                    }
                }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    CheckError.checkError(AttentionActivity.this,error);
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = MapUtil.mapChangeStrJson(fmap);
                    return map;
                }

            };
            volleyVO.getMyQueue().add(stringRequest);
        }else{
            // With nothing to submit, the code goes straight to the jump check.
            jumMininStart();
        }
    }


    /**
     * Splits a comma-joined uid string into the array form EachOtherAttentionAddFriend takes.
     */
    private void addFriend(String uidStr){
        String[] uidStras=uidStr.split(",");
        EachOtherAttentionAddFriend each=new EachOtherAttentionAddFriend(uidStras);
    }

    private void jumMininStart(){
        // Only a pending request (state 2) opens the profile. Setting 3 before startActivity stops
        // the onStop that follows from submitting again.
        if (jumBool==2){
            jumBool=3;
            Intent mInten=new Intent(this,MaininforActivity.class);
            mInten.putExtra("uid",quid);
            startActivity(mInten);
        }
    }

    /**
     * Stores the target uid and sets state 2, so the profile opens only after submitFriend's
     * request finishes, or at once when nothing needs submitting.
     */
    public void jumMinin(String quid) {
        this.quid=quid;
        jumBool=2;
        submitFriend();
    }
}
