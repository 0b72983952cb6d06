/*
 * Asks the server for the follow state between the signed-in user and one other user, and from the
 * reply sets up or removes an IM friend link. Building the object starts the request at once. The
 * Volley callback parses the reply into a map, reads its state and pid fields, and passes pid to
 * IMAddFriend for states 1 or 3 and to IMDeleteFriend for any other state. Failures end in a
 * dialog, a toast or CheckError's message.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.vo.VolleyVO;

import java.util.HashMap;
import java.util.Map;

// 关注与取消的操作类
public class AttentionUserOperation {
    private final Context mContext;
    private VolleyVO volleyVO;
    // 此处入参位需要关注的User_ID
    public AttentionUserOperation(Context context,String followeduser_id){
        mContext = context;
        volleyVO = new VolleyVO(mContext);
        CheckUserAttentionState(followeduser_id);
    }

    public  void CheckUserAttentionState( String followeduser_id){
        // With no account data nothing is sent and no message is shown.
        if (VolleyVO.getAccountData(mContext) != null) {
            Map<String,String> map = new HashMap();

            if (TextUtils.isEmpty(followeduser_id)) {
                Dialog.mydialog(mContext,"获取用户信息失败");
            }else {
                map.put("followeduserid", followeduser_id);
                // strmap is built before the request and captured by getParams, which converts it
                // again when Volley builds the POST body.
                Map strmap = volleyVO.setMapKeyValue(map);
                StringRequest stringRequest = new StringRequest(Request.Method.POST,  volleyVO.ip + "/AppRecommendedPage/IMSelectAttentionState",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Map returnmap = MapUtil.strJsonChangeMap(response);


                                if (returnmap != null) {
                                    String flag = (String) returnmap.get("state");
                                    String thisUserID = (String) returnmap.get("pid");
                                    Integer num = Integer.parseInt(flag);
                                    // Example: a reply with state "3" adds the friend, while "2"
                                    // or "0" deletes it.
                                    if(num == 1 || num ==3)
                                    {
                                        new IMAddFriend(thisUserID);
                                    }else
                                    {
                                        new IMDeleteFriend(thisUserID);
                                    }
                                }else {
                                    Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CheckError.checkError(mContext,error);

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map strMap = MapUtil.mapChangeStrJson(strmap);
                        return strMap;
                    }

                };
                // The call returns before the reply arrives, so the outcome only shows through the
                // callbacks above.
                volleyVO.getMyQueue().add(stringRequest);
            }

        }


    }
}
