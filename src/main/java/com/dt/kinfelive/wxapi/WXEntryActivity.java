/*
 * WeChat delivers its callback intent to onCreate or onNewIntent, both pass it to the shared
 * WeChat API object, and that calls onReq or onResp. A successful login reply starts two chained
 * GETs through get(), the token request first and then the user-info request, each running only
 * after the one before it succeeds. Every failure path and the final success call finish(), so the
 * activity closes whatever the outcome.
 */
package com.dt.kinfelive.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.BindingPhoneActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen the WeChat app calls back with the answer to a SendAuth.Req (Login_1Activity, ThirdpartybindingActivity).
 * The login's code is exchanged at WeChat's sign-in service (R.string.account_wx_api) for an access token, that for
 * the user's openid, nickname, sex and headimgurl, and BindingPhoneActivity binds a phone to them. Shows nothing.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** WeChat open-platform app secret; none is configured here, like TCApplication.WX_APP_ID. */
    private static final String WX_SECRET = "";

    /**
     * Created in onCreate before handleIntent, because onResp can call get() at once and get()
     * needs this queue.
     */
    private VolleyVO volleyVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        volleyVO = new VolleyVO(this);
        // handleIntent returns false when the intent is not a WeChat callback, so nothing would
        // ever close the activity without this finish().
        if (!TCApplication.getIwxapi(this).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent() returns the latest callback rather than the first
        // one.
        setIntent(intent);
        TCApplication.getIwxapi(this).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests sent from WeChat to the app are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Closes silently when the reply is not a login answer, the user refused or cancelled
        // (errCode not OK), or no code came back.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK || TextUtils.isEmpty(((SendAuth.Resp) resp).code)) {
            finish();
            return;
        }
        get("/sns/oauth2/access_token?appid=" + TCApplication.WX_APP_ID + "&secret=" + WX_SECRET + "&code=" + ((SendAuth.Resp) resp).code
                + "&grant_type=authorization_code", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject token) {
                get("/sns/userinfo?access_token=" + token.optString("access_token") + "&openid=" + token.optString("openid"), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject user) {
                        Intent intent = new Intent(WXEntryActivity.this, BindingPhoneActivity.class);
                        // The openid comes from the user-info reply, not from the token reply.
                        intent.putExtra("openid", user.optString("openid"));
                        intent.putExtra("nickname", user.optString("nickname"));
                        intent.putExtra("sex", user.optString("sex"));
                        intent.putExtra("headimgurl", user.optString("headimgurl"));
                        startActivity(intent);
                        // Closing here means Back from the binding screen does not land on this
                        // empty activity.
                        finish();
                    }
                });
            }
        });
    }

    /** GETs path of the sign-in service; a reply with WeChat's errcode (or not JSON) ends the login with a toast. */
    private void get(String path, final Response.Listener<JSONObject> listener) {
        StringRequest request = new StringRequest(Request.Method.GET, getString(R.string.account_wx_api) + path, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A WeChat error comes back as a normal reply carrying an errcode field, so
                    // the HTTP status alone cannot detect it.
                    if (!json.has("errcode")) {
                        listener.onResponse(json);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached both when the reply has errcode and when it is not JSON, so both show
                // the same toast and close.
                Toast.makeText(WXEntryActivity.this, "微信登录失败，请重试", Toast.LENGTH_SHORT).show();
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures go to CheckError for the message, then the login ends.
                CheckError.checkError(WXEntryActivity.this, error);
                finish();
            }
        });
        // Volley sends the request in the background and delivers both callbacks on the main
        // thread, so the toasts and startActivity run there.
        volleyVO.getMyQueue().add(request);
    }
}
