/*
 * Supplies cards for a RecyclerView from CraftsmantBean.VideoBean items, each showing a cover, an
 * avatar, the host name, a title and a count. onCreateVH sizes each card to half the screen width
 * and makes it 200 px taller than it is wide. onBindVH picks the cover URL, the count icon and the
 * live label by the item's isno flag, and prints the count through formatNum. formatNum is a
 * static helper that shortens counts to the Chinese units 万 (ten thousand) and 亿 (hundred
 * million), or caps them at "999+".
 */
package com.dt.medical.craft.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.common.utils.TCUtils;
import com.dt.kinfelive.video.videoeditor.common.widget.BaseRecyclerAdapter;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.craft.entity.CraftsmantBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.cos.xml.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class CraftsVideoAdapter extends BaseRecyclerAdapter<CraftsVideoAdapter.VideoVideoHolder> {
    private Context mContext;
    /**
     * drawable_x is the count icon for items whose isno is "0", and drawable is the icon for every
     * other item. Both are built once here and shared by all cards.
     */
    private Drawable drawable_x , drawable;
    private List<CraftsmantBean.VideoBean> channel_info;
    public CraftsVideoAdapter(Context context, List<CraftsmantBean.VideoBean> channel_info) {
        mContext = context;
        this.channel_info = channel_info;
        drawable_x = mContext.getResources().getDrawable(R.mipmap.xin);
        // setCompoundDrawables draws only drawables whose bounds are set, so bounds are set here:
        // 30×30 px for this icon, while the other icon keeps its intrinsic size.
        drawable_x.setBounds(0, 0, 30, 30);
        drawable = mContext.getResources().getDrawable(R.mipmap.rd);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    @Override
    public VideoVideoHolder onCreateVH(ViewGroup parent, int viewType) {
        // With a null root, the layout's own size params are dropped, which is why explicit
        // LayoutParams are set just below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_home_item, null);
        DisplayMetrics dm = parent.getResources().getDisplayMetrics();
        // This gives two columns across the screen: on a 1080 px wide display each card is 540 px
        // wide and 740 px tall.
        int width = dm.widthPixels / 2;
        view.setLayoutParams(new RecyclerView.LayoutParams(width, width + 200));
        return new VideoVideoHolder(view);
    }

    @Override
    public void onBindVH(VideoVideoHolder holder, int position) {

        CraftsmantBean.VideoBean videoBean = channel_info.get(position);
        // With no avatar path, a null URL is passed together with the R.mipmap.head image.
        if (videoBean.getImgurl() == null || videoBean.getImgurl().length() == 0) {
            TCUtils.showPicWithUrl(mContext, holder.ivAvatar, null, R.mipmap.head);
        } else {
            // Stored avatar paths are relative and get VolleyVO.sip as their base.
            TCUtils.showPicWithUrl(mContext, holder.ivAvatar, VolleyVO.sip + videoBean.getImgurl(), R.mipmap.head);
        }
        String url = videoBean.getFM();
        // When isno is "0", the cover URL is used as is, the live label is hidden and drawable_x
        // is used. Any other value prefixes the URL with VolleyVO.sip, shows liveT and uses
        // drawable.
        if (videoBean.getIsno().equals("0")){
            holder.tvCreateTime.setCompoundDrawables(drawable_x ,null, null, null);
            holder.liveT.setVisibility(View.GONE);
            Glide.with(mContext).load(url)
                    .placeholder(R.drawable.bg_ugc).into(holder.ivCover);
        }else {
            holder.tvCreateTime.setCompoundDrawables(drawable ,null, null, null);
            holder.liveT.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(VolleyVO.sip + url)
                    .placeholder(R.drawable.bg_ugc).into(holder.ivCover);
        }
        // The literal text "null" counts as no name, and the user id is shown instead. Both values
        // go through getLimitString with a limit of 10.
        if (TextUtils.isEmpty(videoBean.getUserName()) ||"null".equals(videoBean.getUserName())) {
            holder.tvHost.setText(TCUtils.getLimitString(videoBean.getUserId() + "", 10));
        } else {
            holder.tvHost.setText(TCUtils.getLimitString((videoBean.getUserName()), 10));
        }
        holder.tvTite.setText(TCUtils.getLimitString(videoBean.getName(), 10));
        // Passing false selects unit formatting rather than the 999+ cap, so for example 25000
        // shows as "2.5万+".
        holder.tvCreateTime.setText(formatNum(videoBean.getNum()+"",false));
        // Every card gets the same normal-state text, whatever the item holds.
        holder.reviewStatus.setText(mContext.getResources().getString(R.string.tc_ugc_video_list_adapter_video_state_normal));
    }

    @Override
    public int getItemCount() {
        // Assumes a non-null list, unlike the check in CommodityAdapter.getCount.
        return channel_info.size();
    }
    /**
     * Looks up the card's views once per holder so that binds can reuse them.
     */
    public static class VideoVideoHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvHost;
        TextView tvTite;
        QMUIRadiusImageView ivAvatar;
        TextView tvCreateTime;
        TextView reviewStatus;
        TextView liveT;
        public VideoVideoHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.cover);
            tvHost = (TextView) itemView.findViewById(R.id.host_name);
            tvTite = (TextView) itemView.findViewById(R.id.title);
            ivAvatar = itemView.findViewById(R.id.player_civ_avatar);
            tvCreateTime = (TextView) itemView.findViewById(R.id.create_time);
            reviewStatus = (TextView)itemView.findViewById(R.id.review_status);
            liveT = itemView.findViewById(R.id.live_text);
        }
    }

    /**
     * 点赞和粉丝格式转换
     *
     * @param number         数字
     * @param maxNumberLimit 是否限制按最大数值显示
     * @return 适合于UI展示的数字         加1000(+) 前端展示
     */
    public static String formatNum(String number, Boolean maxNumberLimit) {
        // Worked example: "123456" with false takes the 万 branch, gives 12.3456, is cut to one
        // decimal and ends as "12.3万+".
        StringBuffer stringBuffer = new StringBuffer();
        // An empty number returns "0" before parsing. Text that is not numeric makes new
        // BigDecimal throw NumberFormatException.
        if (StringUtils.isEmpty(number)) {
            return "0";
        }
        // A null flag is treated as false.
        if (null == maxNumberLimit) {
            maxNumberLimit = false;
        }
        BigDecimal data1 = new BigDecimal("1000");
        BigDecimal data2 = new BigDecimal("10000");
        BigDecimal data3 = new BigDecimal("100000000");
        BigDecimal bigDecimal = new BigDecimal(number);
        if (maxNumberLimit) {
            // In capped mode, 1000 or more returns "999+" (1500 gives "999+"). Smaller values
            // return the input string unchanged, so "42" stays "42".
            if (bigDecimal.compareTo(data1) == 0 || bigDecimal.compareTo(data1) == 1) {
                return "999+";
            }
            return number;
        }
        String trueNum = "", unit = "";
        //小于万
        if (bigDecimal.compareTo(data2) == -1) {
            // Below 10000 the value is printed as is, so 9999 gives "9999". Negatives land here
            // too, and trueNum stays empty so the unit step below is skipped.
            stringBuffer.append(bigDecimal.toString());
        } else if (bigDecimal.compareTo(data2) == 0 && bigDecimal.compareTo(data2) == 1 || bigDecimal.compareTo(data3) == -1) {//大于万小于亿
            // Dividing by a power of ten always terminates, so the exact divide never throws. For
            // example, 25000 gives "2.5" and 30000 gives "3".
            trueNum = bigDecimal.divide(data2).toString();
            // compareTo ignores scale, so this tests whether the quotient is whole. A whole
            // quotient gets "万" (30000 gives "3万"); any other gets "万+" (25000 gives "2.5万+").
            if (bigDecimal.compareTo(data2) == 0 || (new BigDecimal(new BigDecimal(trueNum).intValue())).compareTo(new BigDecimal(trueNum)) == 0) {
                unit = "万";
            } else {
                unit = "万+";
            }
        } else if (bigDecimal.compareTo(data3) == 0 || bigDecimal.compareTo(data3) == 1) {//大于亿
            // From 100000000 upward the same rule uses 亿. For example, 150000000 gives "1.5",
            // which becomes "1.5亿+".
            trueNum = bigDecimal.divide(data3).toString();
            if (bigDecimal.compareTo(data3) == 0 || (new BigDecimal(new BigDecimal(trueNum).intValue())).compareTo(new BigDecimal(trueNum)) == 0) {
                unit = "亿";
            } else {
                unit = "亿+";
            }
        }
        if (!"".equals(trueNum)) {
            // trueNum is non-empty only on the two unit branches, so only those reach this step.
            int dotIndex = trueNum.indexOf(".");
            if (dotIndex == -1) {
                stringBuffer.append(trueNum).append(unit);
            } else {
                // x is the first decimal digit. If it is not 0, one decimal is kept, so 12.3456
                // becomes "12.3". If it is 0, the fraction is dropped: 100500 gives 10.05 and then
                // "10万+".
                String x = trueNum.substring(dotIndex + 1, dotIndex + 1 + 1);
                if (!x.equals("0")) {
                    stringBuffer.append(trueNum.substring(0, dotIndex + 1 + 1)).append(unit);
                } else {
                    stringBuffer.append(trueNum.substring(0, dotIndex + 1 - 1)).append(unit);
                }
            }
        }
        // Falls back to "0" if nothing was appended.
        if (stringBuffer.length() == 0) {
            return "0";
        }
        return stringBuffer.toString();
    }
}
