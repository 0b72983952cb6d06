/*
 * Defines an io.rong message content with five fields and the tag "S:Custom". Instances are built
 * three ways: by obin, by the byte[] constructor that decodes UTF-8 JSON, or by the Parcel
 * constructor. They leave as JSON bytes through encode() or through writeToParcel, and the read
 * and write sides must list the fields in the same order.
 */
package com.dt.medical.im.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "S:Custom",flag = 3)
public class MySystemTextMessage extends MessageContent{
    private String contenthead;//消息头

    private int	 contextid;
    /**
     * Leaves every String field null and contextid 0.
     */
    public MySystemTextMessage()
    {
    }
    /**
     * Assigns all five fields directly, bypassing the setters; null arguments are stored as null.
     */
    public static MySystemTextMessage obin(String contenthead,String content, String urltext,String contexttype,int contextid)
    {
        MySystemTextMessage serivceNoticeMessage=new MySystemTextMessage();
        serivceNoticeMessage.contenthead=contenthead;
        serivceNoticeMessage.content=content;
        serivceNoticeMessage.urltext=urltext;
        serivceNoticeMessage.contexttype=contexttype;
        serivceNoticeMessage.contextid=contextid;
        return serivceNoticeMessage;
    }



    public int	 getContextid()
    {
        return contextid;
    }
    public void  setContextid(int contextid)
    {
        this.contextid=contextid;
    }

    public String getContenthead()
    {
        return contenthead;
    }
    public void  setContenthead(String contenthead)
    {
        this.contenthead=contenthead;
    }
    private String content;//消息内容

    public String getContent()
    {
        return content;
    }
    public void  setContent(String content)
    {
        this.content=content;
    }

    private String urltext;//链接文字
    public String getUrltext()
    {
        return urltext;
    }
    public void  setUrltext(String urltext)
    {
        this.urltext=urltext;
    }
    private String contexttype;
    public String getContexttype()
    {
        return contexttype;
    }
    public void  setContexttype(String contexttype)
    {
        this.contexttype=contexttype;
    }
    public MySystemTextMessage(byte[] data) {
        String jsonStr = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not reached in
            // practice.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            // Malformed text throws here before any setter runs, so after the catch below every
            // field keeps its default of null or 0.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("contenthead")) {
                setContenthead(jsonObj.optString("contenthead"));
            }
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("urltext")) {
                setUrltext(jsonObj.optString("urltext"));
            }
            if (jsonObj.has("contexttype")) {
                setContexttype(jsonObj.optString("contexttype"));
            }
            // optInt coerces numeric text, so {"contextid":"12"} gives 12, while
            // {"contextid":"abc"} gives 0.
            if (jsonObj.has("contextid")) {
                setContextid(jsonObj.optInt("contextid"));
            }

        } catch (JSONException e) {
            Log.d("JSONException", e.getMessage());

        }

    }
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // put with a null value stores no key, so null fields are absent from the output, and
            // decoding those bytes leaves them null again.
            jsonObj.put("contenthead", contenthead);
            jsonObj.put("content", content);
            jsonObj.put("urltext", urltext);
            jsonObj.put("contexttype", contexttype);
            jsonObj.put("contextid", contextid);

            try {
                return jsonObj.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only when building the JSON or converting it to bytes fails.
        return null;
    }

    /**
     * Rebuilds instances from a Parcel by delegating to the Parcel constructor.
     */
    public static final Parcelable.Creator<MySystemTextMessage> CREATOR = new Parcelable.Creator<MySystemTextMessage>() {
        @Override
        public MySystemTextMessage createFromParcel(Parcel source) {
            return new MySystemTextMessage(source);
        }

        @Override
        public MySystemTextMessage[] newArray(int size) {
            return new MySystemTextMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is contenthead, content, urltext, contexttype, contextid; reordering this
        // without changing the reads below shifts every value into the wrong field.
        ParcelUtils.writeToParcel(dest, getContenthead());
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getUrltext());
        ParcelUtils.writeToParcel(dest, getContexttype());
        ParcelUtils.writeToParcel(dest, getContextid());

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, with contextid read as an
     * int last.
     */
    public MySystemTextMessage(Parcel in) {
        setContenthead(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setUrltext(ParcelUtils.readFromParcel(in));
        setContexttype(ParcelUtils.readFromParcel(in));
        setContextid(ParcelUtils.readIntFromParcel(in));
    }
}
