/*
 * A bottom sheet that offers two ways to share the current garden through WeChat: a chat share
 * that sends a mini-program card, and a timeline share that builds a poster image and hands it to
 * WeChat's timeline screen. Both paths first record the share on the backend through NetUtils and
 * continue only when that call succeeds. The timeline path is a chain of async steps:
 * thirdZuoyouyou, then obtainAccesstoken (Volley), then getMiniCode (worker thread), then
 * uiHandler (main looper). Fields such as md5, the two bitmaps, w, h and tipDialog carry state
 * between those steps, so each step relies on the one before having set them.
 */
package com.dt.medical.garden.views;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.utils.StringRequestUTF8;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.WxShareWidget;
import com.dt.medical.bean.GardenMainBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SimonLog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhuliBottomSheet extends BottomSheet {
    /**
     * Supplies the Volley request queue that obtainAccesstoken adds its token request to.
     */
    private VolleyVO volleyVO;
    /**
     * Created anew on every chat-share click, after the backend call has been started.
     */
    WxShareWidget wxShareWidget;


    /**
     * Filled from the token response and passed straight on to getMiniCode.
     */
    private String access_token;

    private int expires_in;

    /**
     * The scene value for the mini-program code. thirdZuoyouyou sets it before obtainAccesstoken
     * runs, and getMiniCode reads it, so the timeline chain must run in that order.
     */
    private String md5;
    /**
     * The code image, the background image and their size are written on the worker thread in
     * getMiniCode, then read on the handler's looper when message 0 arrives.
     */
    private Bitmap bitmapCode;
    private Bitmap bitmapBg;
    private int w;
    private int h;

    /**
     * The loading dialog for the timeline chain, created in thirdZuoyouyou and closed through
     * dismissLoading.
     */
    QMUITipDialog tipDialog;

    /**
     * mainId is sent as pharmacyFriendshareUserId on both share paths. activity is the host that
     * XXPermissions uses for the storage request.
     */
    public ZhuliBottomSheet(Context context, String mainId,  Activity activity) {
        super(context);

        setContentView(R.layout.dialog_zhuli);

       volleyVO = new VolleyVO(getContext());

        View contentView = getContentView();
        View vClose = contentView.findViewById(R.id.v_close);
        View vWeixin = contentView.findViewById(R.id.v_weixin);
        View vPengyouquan = contentView.findViewById(R.id.v_pengyouquan);

        GardenMainBean gardenMainBean = TCApplication.instance().mGardenMainBean;

        vWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes first, so it is already gone even when the WeChat check below
                // fails.
                dismiss();

                if (!TCApplication.iwxapi.isWXAppInstalled()) {
                    Toast.makeText(getContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }

                wxShareWidget = new WxShareWidget(getContext());

                // The share is recorded on the backend first. The card is sent only from the
                // success callback, so a failed record sends nothing.
                NetUtils.Load().setUrl("AppPharmacyController/addPharmacyFriendsShare")
                        .setNetData("pharmacyFriendshareUserId", mainId)
                        .setNetData("pharmacyFriendshareUserSeedId", "" + gardenMainBean.getPharmacyId())

                        .setCallBack(new NetDataBack<Integer>() {
                            @Override
                            public void success(Integer t) {
                                wxShareWidget.setData(mainId, "" + gardenMainBean.getPharmacyId());
                                wxShareWidget.sendApplets(0);
                            }
                        }).LoadNetData(getContext());
            }
        });

        vPengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage access is needed because uiHandler writes the poster to external storage
                // before sharing it.
                XXPermissions.with(activity).permission(Permission.Group.STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // The flow continues only when every requested permission was
                                // granted; a partial grant does nothing.
                                if (isAll) {
                                    thirdZuoyouyou(mainId,gardenMainBean);
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // When quick is true, XXPermissions opens the app's permission
                                // settings so the user can grant storage by hand.
                                if (quick) {
                                    XXPermissions.startPermissionActivity(getContext(), denied);
                                }
                            }
                        });
            }
        });

        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent window background leaves only the layout's own drawing visible. A touch
        // outside the sheet cancels it.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        //获取Dialog所在的窗体
        Window dialogWindow = this.getWindow();
        // The window attributes are read and written back without any change.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
    }


    /**
     * Gets a WeChat access token with a Volley GET. A response without access_token or expires_in
     * throws JSONException, which shows a toast and closes the loading dialog. A non-empty token
     * continues the chain in getMiniCode.
     */
    private void obtainAccesstoken() {
        StringRequestUTF8 postRequest = new StringRequestUTF8(Request.Method.GET, "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("wxCode", "token response received");
                        try {
                            JSONObject mJsonObject = new JSONObject(response);
                            access_token = mJsonObject.getString("access_token");
                            expires_in = mJsonObject.getInt("expires_in");
                            if (!TextUtils.isEmpty(access_token)) {
                                getMiniCode(access_token);
                            }

                        } catch (JSONException e) {
                            Toast.makeText(getContext(), "微信获取用户数据解析异常", Toast.LENGTH_SHORT).show();
                            dismissLoading();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(getContext(),error);
                Log.v("错误", "错误");
                dismissLoading();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The request is a GET with everything in the query string, so no form parameters
                // are supplied.
                return null;
            }

        };
        volleyVO.getMyQueue().add(postRequest);
    }

    /**
     * Runs on a new thread because the Apache HttpClient execute call blocks, and Android forbids
     * network calls on the main thread.
     */
    public void getMiniCode(String access_token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://api.weixin.qq.com/wxa/getwxacodeunlimit?access_token=" + access_token;
                // fastjson turns this map into the JSON body: target page, scene set to md5, width
                // 430 and auto colour.
                Map<String, Object> params = new HashMap<>();
                params.put("page", "pages/apphtml5/apphtml5");
                params.put("scene", md5);
                params.put("width", 430);
                params.put("auto_color", true);

                CloseableHttpClient httpClient = HttpClients.createDefault();
                HttpPost httpPost = new HttpPost(url);
                httpPost.addHeader("Content-Type", "application/json");
                String param = JSON.toJSONString(params);
                try {
                    // 配置请求的参数实体
                    StringEntity entity = new StringEntity(param);
                    entity.setContentType("image/png");

                    httpPost.setEntity(entity);

                    // 发送Post请求
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    InputStream in = httpResponse.getEntity().getContent();
                    // The response body is decoded directly as an image into bitmapCode.
                    bitmapCode = BitmapFactory.decodeStream(in);

                    bitmapBg = ((BitmapDrawable) getContext().getDrawable( R.drawable.bg_pengyouquan)).getBitmap();

                    w = bitmapBg.getWidth();
                    h = bitmapBg.getHeight();


                    // The code is scaled to a square whose side is a fraction of the background
                    // width. For a background 1080 wide, the side is (int)(1080 / 2.1) = 514 px.
                    bitmapCode = Bitmap.createScaledBitmap(bitmapCode, (int) (w / 2.1), (int) (w / 2.1), true);

                    // Message 0 passes composition and sharing to uiHandler, away from this worker
                    // thread.
                    uiHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    SimonLog.e(e);

                    dismiss();
                    // The dialog is closed from the main looper, since dialog UI has to be touched
                    // on that thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                } finally {
                    // The client is closed on the success path and the failure path alike, and any
                    // error while closing is ignored.
                    try {
                        httpClient.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }).start();
    }

    /**
     * 合成分享图片并分享到朋友圈
     */
    private Handler uiHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The canvas matches the background size, and the background is drawn at the
                // origin.
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(bitmapBg, 0, 0, null);
                // The code is centred horizontally: its width is w/2.1, so half of it is w/4.2.
                // With w = 1080 the left edge is 540 - 257.14 ≈ 282.9. The top edge is h × 0.625,
                // which is 1200 when h = 1920.
                canvas.drawBitmap(bitmapCode, (float) (w / 2 - w/4.2), (float) (h*1.25/2), null);
                canvas.save();
                canvas.restore();
                File dirs = new File(Environment.getExternalStorageDirectory() + "/daote/");
                if (!dirs.exists()) {
                    if (!dirs.mkdirs()) {
                        return;
                    }
                }
                // The name includes the current time in milliseconds, so every poster gets its own
                // file.
                final File imgFile = new File(dirs, "pengyouquan_" + new Date().getTime() + ".jpg");
                try {
                    // Earlier posters, meaning any file whose name starts with pengyouquan, are
                    // deleted before writing, so only the newest is kept. The new file does not
                    // exist yet, so it survives. If listFiles returns null, requireNonNull throws
                    // and the catch block closes the loading dialog.
                    for (File file : Objects.requireNonNull(dirs.listFiles())) {
                        if (file.getName().startsWith("pengyouquan")) {
                            file.delete();
                        }
                    }
                    FileOutputStream os = new FileOutputStream(imgFile);
                    // Writes a JPEG at quality 100. If compress returns false, the share is
                    // dropped and the loading dialog is closed.
                    boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                    if (!written) {
                        dismissLoading();
                        return;
                    }
                } catch (Exception e) {
                    SimonLog.e(e);
                    dismissLoading();
                    return;
                }
                Intent share = new Intent();
                // An explicit component sends the intent straight to WeChat's timeline share
                // screen instead of showing a chooser.
                share.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                share.setAction(Intent.ACTION_SEND);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                }
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imgFile));
                getContext().startActivity(share);

                dismissLoading();
            }
        }
    };


    //防止内存泄漏
    public void release() {
        // Removes every queued message and callback, including a pending message 0, and then drops
        // the handler reference.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }


    //清除bitmap
    public void clearBitmap() {
        // bitmapBg is the resources' cached bitmap of bg_pengyouquan, shared with later loads, so it is only dropped.
        bitmapBg = null;
        // The recycled check lets clearBitmap be called more than once without recycling the same
        // bitmap twice.
        if (bitmapCode != null && !bitmapCode.isRecycled()) {
            bitmapCode.recycle();
        }
    }


    /**
     * Starts the timeline chain. It checks for WeChat, shows the loading dialog, records the
     * share, then stores the md5 together with its source string, and only after both calls
     * succeed does it ask for the token.
     */
    private void thirdZuoyouyou(String mainId,GardenMainBean gardenMainBean){
        dismiss();

        if (!TCApplication.iwxapi.isWXAppInstalled()) {
            Toast.makeText(getContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        tipDialog = DialogMsg.showDialogLoad(getContext(),"正在加载");
        tipDialog.show();


        NetUtils.Load().setUrl("AppPharmacyController/addPharmacyFriendsShare")
                .setNetData("pharmacyFriendshareUserId", mainId)
                .setNetData("pharmacyFriendshareUserSeedId", "" + gardenMainBean.getPharmacyId())

                .setCallBack(new NetDataBack<Integer>() {
                    @Override
                    public void success(Integer t) {

                        String localId = VolleyVO.getAccountData(getContext()).get("uid");
                        // The source string is "uid,pharmacyId". For uid 12 and pharmacy 34 it is
                        // "12,34", and md5 is the MD5 string of that text.
                        String str = localId+","+TCApplication.instance().mGardenMainBean.getPharmacyId();
                        md5 = MD5Utils.getMD5String(str);

                        SimonLog.d("str:"+str);
                        SimonLog.d("md5:"+md5);
                        // The md5 is stored as the name and its source string as the value. The
                        // token request starts only from this call's success callback.
                        NetUtils.Load().setUrl("WeChatMdController/addWeChatMdData")
                                .setNetData("weChatMdName", md5)
                                .setNetData("weChatMdValue", str)
                                .setCallBack(new NetDataBack<Integer>() {
                                    @Override
                                    public void success(Integer t) {
                                        obtainAccesstoken();
                                    }
                                }).LoadNetData(getContext());



                    }
                }).LoadNetData(getContext());

    }
    /**
     * tipDialog exists only after thirdZuoyouyou has run, so the null check covers the earlier
     * steps failing before any dialog was shown.
     */
    private void dismissLoading() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }
}
