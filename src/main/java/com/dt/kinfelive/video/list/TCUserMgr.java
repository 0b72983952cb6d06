/*
 * Sends the app's JSON POST requests to a base address read from resources, signs each one and can
 * AES-encrypt the body and signature, then turns the encrypted JSON replies into success or
 * failure callbacks. One shared instance owns a single OkHttp client. initContext must run first
 * so the context and base address are set; otherwise URLs are just the bare path and user info is
 * not stored. Each request method works out the current user id from the app's account data, saves
 * it to shared preferences and adds it to the parameters. getRequestSig then extends the same
 * parameters before hashing them, and HttpCallback decrypts, parses and routes each reply.
 */
package com.dt.kinfelive.video.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.video.common.utils.TCUtils;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.AesUtil;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.TXLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TCUserMgr {

    public static final String TAG = TCUserMgr.class.getSimpleName();

    /**
     * Loaded from shared preferences only during initContext; saveUserInfo writes the preferences
     * but does not update this field.
     */
    private String   mUserId     = "";
    /**
     * Prefixed to the hashed parameters in every signature built by getRequestSig.
     */
    private String   mToken      = "";
    private Context  mContext;

    private OkHttpClient mHttpClient;

    public static final int    SUCCESS_CODE = 200;

    /**
     * Base address placed before every request path; it stays empty until initContext runs.
     */
    private String ip = "";

    /**
     * Holder idiom: the JVM creates the instance only when getInstance first touches this class,
     * and class initialisation runs only once.
     */
    private static class TCUserMgrHolder {
        private static TCUserMgr instance = new TCUserMgr();
    }

    private TCUserMgr() {
        // One client is shared by all requests so connections can be pooled; connect, read and
        // write each give up after 10 seconds, which reaches callers through onFailure.
        this.mHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static TCUserMgr getInstance() {
        return TCUserMgrHolder.instance;
    }


    /**
     * 初始化参数
     */
    public void initContext(Context context) {
        mContext = context;
        ip = mContext.getResources().getString(R.string.ip);
        // Runs after mContext is set because loadUserInfo returns early when the context is null.
        loadUserInfo(); // 优先读取之前的登录记录
    }

    /**
     * 获取用户 id
     */
    public String getUserId() {
        return mUserId;
    }

    /**
     * Adapts OkHttp's callback to the simpler Callback interface; module only labels log lines and
     * the network-failure message. OkHttp runs both methods on its own background thread, so
     * callers must switch threads before touching views.
     */
    public static class HttpCallback implements okhttp3.Callback {
        private Callback callback;
        private String module;

        public HttpCallback(String module, Callback callback) {
            this.callback = callback;
            this.module = module;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (callback != null) {
                callback.onFailure(-1, module + " request failure");
            }
            TXLog.w(TAG, "xsp_process: " + module + " failure");
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The response body can be read only once; the decrypted text is kept and reused for
            // the debug log below.
            String respone = response.body().string();
            respone= AesUtil.aesDecrypt(respone,"YOUR_AES_KEY");
            String message = "";
            int code = -1;
            JSONObject data = null;
            try {
                JSONObject json = new JSONObject(respone);
                // If the text is not JSON or code or message is missing, the catch sets code to -1
                // and message is still empty, so the reply is reported as a failure with an empty
                // message.
                code = json.getInt("code");
                message = json.getString("message");
                // data is optional: a reply with code 200 but no object under data calls
                // onSuccess(null).
                data = json.optJSONObject("data");
            } catch (JSONException e) {
                code = -1;
                e.printStackTrace();
                data = null;
            }
            if (code == SUCCESS_CODE) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
                TXLog.w(TAG, "xsp_process: " + module + " success");
            } else {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
                TXLog.w(TAG, "xsp_process: " + module + " error " + code + " message " + message);
            }
            // Logs the decrypted body rather than the raw response text.
            TXLog.d(TAG, "xsp_process: " + response.toString() + ", Body" + respone);
        }
    }

    public interface Callback {
        void onSuccess(JSONObject data);

        void onFailure(int code, String msg);
    }


    /**
     * Posts an action result as plain JSON to a fixed logging endpoint, with no base address,
     * signature or encryption, and hands the raw OkHttp response to the caller's callback.
     */
    public void uploadLogs(String action, String userId, long resultCode, String resultMsg, okhttp3.Callback callback) {
        TXLog.w(TAG, "uploadLogs: errorMsg " + resultMsg);
        String body = "";
        try {
            JSONObject params = new JSONObject();
            params.put("action",action);
            params.put("action_result_code",resultCode);
            params.put("action_result_msg", resultMsg);
            params.put("type","kinfelive");
            params.put("bussiness","kinfelive");
            params.put("userName",userId);
            params.put("platform","android");
            body = params.toString();

            TXCLog.d(TAG, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder().url("https://qcloud.com").post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();

        mHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 获取点赞信息
     */
    public void getcheckLikeStatus(Callback callback)  {


        try {
            JSONObject params = new JSONObject();
            // Sends an empty parameter object through the fully encrypted request; the path also
            // serves as the module label in logs and failure messages.
            request("/AppInteractiverecord/selectInteractiverecord", params, new HttpCallback("/AppInteractiverecord/selectInteractiverecord", callback));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 获取点播签名
     */
    public void getVodSig(Callback callback)  {


        try {
            JSONObject params = new JSONObject();
            // As with the like-status query, the body that reaches the server holds only the
            // userId that request adds.
            request("/Signatureone/signaTureTwo", params, new HttpCallback("/Signatureone/signaTureTwo", callback));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 发起请求（请求体加密，签名不加密）
     */
    public void requestList(final String path, final JSONObject params, final okhttp3.Callback okCallback) {
        // The body is serialised before getRequestSig runs, so it lacks the userId, timestamp and
        // expires that the signature covers; unlike the other two methods, no userId goes into the
        // body.
        String body = params.toString();
        String sig = getRequestSig(params);
        Request request = new Request.Builder().url(ip + path)
                .addHeader("Liteav-Sig",sig)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AesUtil.aesEncrypt(body,"YOUR_AES_KEY"))).build();

        mHttpClient.newCall(request).enqueue(okCallback);
        TXLog.d(TAG, "xsp_process: " + request.toString() + ", Body" + body);
    }
    /**
     * 发起请求（不加密）
     */
    public void requests(final String path, final JSONObject params, final okhttp3.Callback okCallback) {
        // Stores the current user id on every call, although this request takes the id from
        // account data below.
        saveUserInfo();
        try {
            String userid="0";
            // The id comes from account data only when TCApplication.mDate is set; a missing or
            // empty uid falls back to "0".
            if (TCApplication.mDate!=null){
                userid=VolleyVO.accountData.get("uid");
                if (TextUtils.isEmpty(userid)){
                    userid="0";
                }
            }
            String body = params.put("userId",userid ).toString();
            // Runs after body is serialised, so the signature covers userId, timestamp and expires
            // while the body carries only the caller's fields plus userId.
            String sig = getRequestSig(params);
            Request request = new Request.Builder().url(ip + path).addHeader("Liteav-Sig", sig).post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
            mHttpClient.newCall(request).enqueue(okCallback);
            TXLog.d(TAG, "xsp_process: " + request.toString() + ", Body" + body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * 发起请求（签名和请求体均加密）
     */
    public void request(final String path, final JSONObject params, final okhttp3.Callback okCallback) {
        saveUserInfo();
        try {
            String userid="0";
            if (TCApplication.mDate!=null){
                userid=VolleyVO.accountData.get("uid");
                if (TextUtils.isEmpty(userid)){
                    userid="0";
                }
            }
            String body = params.put("userId",userid ).toString();
            String sig = getRequestSig(params);
            // Unlike requests, both the signature header and the body are AES-encrypted here;
            // HttpCallback decrypts every reply, so replies must come back encrypted as well.
            Request request = new Request.Builder().url(ip + path)
                    .addHeader("Liteav-Sig", AesUtil.aesEncrypt(sig,"YOUR_AES_KEY"))
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AesUtil.aesEncrypt(body,"YOUR_AES_KEY"))).build();
            mHttpClient.newCall(request).enqueue(okCallback);
            TXLog.d(TAG, "xsp_process: " + request.toString() + ", Body" + body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * Changes the caller's params in place: it adds userId, a timestamp in whole seconds and
     * expires 3000, then returns md5(mToken + md5(json)). For example, empty params with no
     * account data are hashed as the JSON text of userId "0", timestamp T (the current epoch
     * second) and expires 3000. Calling it again on the same object replaces the timestamp instead
     * of adding a second one.
     */
    public String getRequestSig(JSONObject params) {
        long time = System.currentTimeMillis() / 1000;
        String bodySig = null;
        try {
            String userid="0";
            if (TCApplication.mDate!=null){
                userid=VolleyVO.accountData.get("uid");
                if (TextUtils.isEmpty(userid)){
                    userid="0";
                }
            }
            bodySig = params.put("userId", userid).put("timestamp", time).put("expires", 3000).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return TCUtils.md5(mToken + TCUtils.md5(bodySig));
    }

    /**
     * 获取本地登录过的用户信息
     */
    private void loadUserInfo() {
        if (mContext == null) {
            return;
        }
        TXLog.d(TAG, "xsp_process: load local user info");
        SharedPreferences prefs = mContext.getSharedPreferences("TCUserInfo", Context.MODE_PRIVATE);
        // If the key is absent, the id becomes empty.
        mUserId = prefs.getString("userid", "");
    }

    /**
     * 保存本地用户信息
     */
    private void saveUserInfo() {
        // The uid is worked out before the context check, so without initContext nothing is
        // stored.
        String uid="0";
        if (TCApplication.mDate!=null){
            uid=VolleyVO.accountData.get("uid");
            if (TextUtils.isEmpty(uid)){
                uid="0";
            }
        }
        if (mContext == null) {
            return;
        }
        TXLog.d(TAG, "xsp_process: save local user info");
        SharedPreferences prefs = mContext.getSharedPreferences("TCUserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userid", uid);
        // commit writes synchronously on the calling thread, so every request call waits briefly
        // on disk.
        editor.commit();
    }

}
