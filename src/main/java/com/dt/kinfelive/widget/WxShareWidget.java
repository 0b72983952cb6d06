/*
 * Builds WeChat SendMessageToWX requests for a video link, plain text or a mini-program card and
 * sends them through the API object from TCApplication.getIwxapi, returning its send result. The
 * scene field is taken directly from the way argument. The mini-program share reads userId and
 * seedId, so setData must run before sendApplets.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.medical.util.cracker.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.xuexiang.xui.utils.ResUtils;

public class WxShareWidget {
    private Context mContext;
    private String userId;
    private String seedId;//种子id

    public WxShareWidget(Context context) {
        mContext = context;
    }

    /**
     * 分享视频到微信或微信朋友圈
     * @param way 0为分享到微信好友，1为分享到微信朋友圈
     * @param url 视频链接
     * @param title 视频标题
     * @param cont 视频描述
     * @return 请求是否发送成功
     */
    public boolean shareVeido(int way, String url, String title, String cont) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = url;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = cont;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "video";
        req.message = msg;
        req.scene = way;
        // Only the video share sets userOpenId, taken from TCApplication.mDate.
        req.userOpenId = TCApplication.mDate.getOpenid();
        return TCApplication.getIwxapi(mContext).sendReq(req);
    }

    /**
     * 分享文字到微信或微信朋友圈
     * @param the_tex 要分享的文字
     * @param way 0为分享到微信好友，1为分享到微信朋友圈
     * @return 请求是否发送成功
     */
    public boolean shareCharacter(String the_tex, int way) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = the_tex;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = the_tex;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "text";
        req.message = msg;
        req.scene = way;
        return TCApplication.getIwxapi(mContext).sendReq(req);
    }
    /**
     * The values are read only when sendApplets builds its path, so calling this again changes
     * later shares only.
     */
    public void setData(String userId,String seedId){
        this.userId = userId;
        this.seedId = seedId;
    }

    /**  分享小程序到微信或微信朋友圈
     * @param way  0为分享到微信好友，1为分享到微信朋友圈
     */
    public boolean sendApplets(int way) {

        WXMiniProgramObject applets = new WXMiniProgramObject();
        applets.webpageUrl = "http://www.qq.com";  //兼容低版本网页链接
        applets.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        applets.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // Null ids become the text "null" in the path, since string concatenation renders null
        // that way.
        applets.path = "pages/apphtml5/apphtml5?userId="+ userId +"&zhongziId="+seedId;            // 小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(applets);
        msg.title = "一起来做药农吧~";                    // 小程序消息title
        msg.description = "一起来做药农吧~";              // 小程序消息desc
        //小程序消息封面图片
        Bitmap bmp = BitmapFactory.decodeResource(ResUtils.getResources(), R.drawable.applets_chat);
        // Scaled to a fixed 300 × 300 with filtering, whatever the source's aspect ratio, before
        // conversion to bytes for thumbData.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 300, 300, true);
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram";
        req.message = msg;
        req.scene = way;
        return TCApplication.getIwxapi(mContext).sendReq(req);
    }
}
