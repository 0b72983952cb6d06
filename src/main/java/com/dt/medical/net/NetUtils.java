/*
 * Builds and sends one request at a time through a shared Retrofit client. Load() returns a fresh
 * builder, and the setters fill a parameter map, a URL path, callbacks and display flags before a
 * single send method fires the request. LoadNetData, GetNetData and GetNetDataWX route each result
 * through pretreatSuccess or pretreatError, which pick the callback from the status code, while
 * UpLoadData and postJson call the callbacks directly. initNet must run before any send, after
 * Retrofit2Utils.setContext has set the context and root URL. addHeaders changes the shared client
 * for all later builders.
 */
package com.dt.medical.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dt.medical.net.settings.BaseSubscriber;
import com.dt.medical.net.settings.ExceptionHandle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetUtils {
    /**
     * Request parameters used by every send method; null values are stored as empty strings, and a
     * repeated key keeps the last value put.
     */
    private HashMap<String, Object> mMap = new HashMap<>();
    private String mUrl;
    /**
     * Copied to a local and reset to true at the start of each of the three pretreated send
     * methods.
     */
    private boolean isShowProgress = true;
    /**
     * When false, pretreatSuccess skips its toast for a status of 500.
     */
    private boolean isShowToast = true;
    private NetCallBack mNetCallBack;
    /**
     * When set, it receives a status 200 result instead of mNetCallBack, after the JSON is parsed
     * again for it.
     */
    private NetDataBack mNetDataBack;
    private ErrorBack mErrorBack;
    /**
     * Receives responses whose status is neither 200 nor 500; without it those are only logged.
     */
    private Net2016Back mNet2016Back;

    private NetUtils() {

    }

    public static void initNet() {
        // ROOT_URL stays empty until Retrofit2Utils.setContext fills it, and an empty value makes
        // init fall back to its last stored base URL.
        Retrofit2Utils.getInstance().init(NetConfig.ROOT_URL);
    }

    public static void addHeaders(Map<String, String> headers) {//客户端头信息设置
        // Rebuilds the whole shared client through init, so the headers apply to every later
        // request from any builder.
        Retrofit2Utils.getInstance().changeApiHeader(headers);
    }

    /**
     * Every call makes a fresh builder, so parameters and
     * callbacks from an earlier request never carry over.
     */
    public static NetUtils Load() {
        return new NetUtils();
    }

    public NetUtils setNetData(String key, Object o) {
        if (o == null) o = "";
        mMap.put(key, o);
        return this;
    }

    /**
     * When isLoad is false the map is left as it was, including any earlier value under the same
     * key.
     */
    public NetUtils setNetData(String key, Object val, boolean isLoad) {//选择性设置数据
        if (isLoad) {
            if (val == null) val = "";
            mMap.put(key, val);
        }
        return this;
    }

    /**
     * The path is split on "/" by Retrofit2Utils, so "user/info" gives two segments; GET and POST
     * accept one to six, and the path must be set before sending.
     */
    public NetUtils setUrl(String url) {
        mUrl = url;
        return this;
    }

    public NetUtils setCallBack(NetCallBack callBack) {
        mNetCallBack = callBack;
        return this;
    }

    public NetUtils setCallBack(NetDataBack netDataBack) {
        mNetDataBack = netDataBack;
        return this;
    }

    public NetUtils setCallBack(ErrorBack back) {
        mErrorBack = back;
        return this;
    }

    public NetUtils setNet2016Back(Net2016Back back) {
        mNet2016Back = back;
        return this;
    }

    public NetUtils isShow(boolean isShow) {
        isShowProgress = isShow;
        return this;
    }

    public NetUtils isShowToast(boolean isShowToast) {
        this.isShowToast = isShowToast;
        return this;
    }

    public void LoadNetData(final Context context) {
        // The field is reset to true, so a second send from the same builder starts from the
        // default.
        final boolean isShowTempLoad = isShowProgress;
        isShowProgress = true;
        // createNetAPI builds the service from the current shared Retrofit, so base URL or header
        // changes made earlier are picked up here.
        Retrofit2Utils.getInstance().createNetAPI().postData(mUrl, mMap, new BaseSubscriber<BaseResponse>(context) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                pretreatError(context);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                pretreatSuccess(baseResponse, context);
            }
        });

    }

    public void GetNetData(final Context context) {
        final boolean isShowTempLoad = isShowProgress;
        isShowProgress = true;
        Retrofit2Utils.getInstance().createNetAPI().getData(mUrl, mMap, new BaseSubscriber<BaseResponse>(context) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                pretreatError(context);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                pretreatSuccess(baseResponse, context);
            }
        });
    }

    /**
     * Uses RetrofitUtils.getInstance(context, url) instead of the shared Retrofit2Utils client,
     * while mUrl is still passed as the path.
     */
    public void GetNetDataWX(final Context context, String url) {
        final boolean isShowTempLoad = isShowProgress;
        isShowProgress = true;
        RetrofitUtils.getInstance(context, url).createNetAPI().getData(mUrl, mMap, new BaseSubscriber<BaseResponse>(context) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                pretreatError(context);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                pretreatSuccess(baseResponse, context);
            }
        });
    }

    /**
     * The file is sent under the form field "files". Failures are logged and passed to ErrorBack
     * when set. A success needs mNetCallBack to be set.
     */
    public void UpLoadData(final Context context, File file) {
        // The file is wrapped as a multipart/form-data body and sent with its own name as the file
        // name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
        // uploadIcon reads the first two path segments unconditionally, so mUrl needs at least one
        // "/".
        Retrofit2Utils.getInstance().createNetAPI().uploadIcon(mUrl, mMap, part, new BaseSubscriber<BaseResponse>(context) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                Log.e(null, ex.message);
                if (mErrorBack != null)
                    mErrorBack.error();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // No status check here: any response, whatever its code, goes to mNetCallBack.
                mNetCallBack.success(baseResponse);
            }
        });
    }

    /**
     * A success needs mNetCallBack to be set. Errors are logged and passed to ErrorBack when set.
     */
    public void postJson(final Context context, String json) {
        // The raw JSON body is logged at error level before sending.
        Log.e(null, json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Retrofit2Utils.getInstance().createNetAPI().postJson(mUrl, mMap, requestBody, new BaseSubscriber<BaseResponse>(context) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                Log.e(null, ex.message);
                if (mErrorBack != null)
                    mErrorBack.error();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The response JSON is logged, then handed over without a status check.
                Log.e("json", baseResponse.getJson());
                mNetCallBack.success(baseResponse);
            }
        });
    }

    /**
     * Checks the status code in order: 500 shows a toast when isShowToast is set and stops; any
     * other code except 200 goes to Net2016Back or is logged; only 200 reaches the success
     * callbacks. A 404 with no Net2016Back, for example, calls no callback and not ErrorBack
     * either.
     */
    public void pretreatSuccess(BaseResponse baseResponse, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, Object> entry : mMap.entrySet()) {
            stringBuilder.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        stringBuilder.append(" ");

        // The raw JSON is logged at error level for every response, before the status checks.
        Log.e("json", baseResponse.getJson());

        if (baseResponse.getStautscode() == 500) {
            if (isShowToast)
                Toast.makeText(context, "服务器繁忙,请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (baseResponse.getStautscode() != 200) {
            if (mNet2016Back != null) {
                mNet2016Back.success(baseResponse);
            } else {
                Log.v("MSG", baseResponse.getMsg());
            }
            return;
        }
        // mNetDataBack wins when both are set, and mNetCallBack is then not called.
        if (mNetDataBack == null) {
            mNetCallBack.success(baseResponse);
        } else {//解析json转换为javaBean
            // The raw JSON is parsed again into the type GsonUtils derives from mNetDataBack, and
            // only its data part is passed on.
            baseResponse = GsonUtils.fromJson(baseResponse.getJson(), GsonUtils.getTypeClass(mNetDataBack));
            mNetDataBack.success(baseResponse.getData());
        }

    }

    /**
     * The class name of the context is logged as the caller.
     */
    public void pretreatError(Context context) {
        // Rebuilds the request as a query string for the log; each entry becomes "key=value&", in
        // HashMap order.
        StringBuilder stringBuilder1 = new StringBuilder();
        for (Map.Entry<String, Object> entry : mMap.entrySet()) {
            stringBuilder1.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        stringBuilder1.append(" ");
        // The substring cuts the trailing space added above, so a map {id=5} logs ROOT_URL + mUrl
        // + "?id=5&", and an empty map leaves the URL ending in "?".
        Log.e(null, context.getClass().getName() + "\n" + NetConfig.ROOT_URL + mUrl + "?" + stringBuilder1.toString().substring(0, stringBuilder1.length() - 1));
        // ErrorBack gets no details of the failure; the exception itself is not used here.
        if (mErrorBack != null)
            mErrorBack.error();
    }


    /**
     * Gets status 200 results when no NetDataBack is set, and every success of UpLoadData and
     * postJson whatever the status.
     */
    public interface NetCallBack {
        void success(BaseResponse BaseResponse);
    }

    /**
     * Called by pretreatError and by the upload and JSON error paths.
     */
    public interface ErrorBack {
        void error();
    }

    /**
     * Gets responses with a status other than 200 or 500 from the pretreated send methods.
     */
    public interface Net2016Back {
        void success(BaseResponse BaseResponse);
    }

}
