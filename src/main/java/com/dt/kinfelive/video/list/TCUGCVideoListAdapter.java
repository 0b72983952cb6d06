/*
 * Binds TCVideoInfo items into half-screen-wide cards. onCreateVH sizes each card, and onBindVH
 * fills the avatar, cover, live label, name, title and like count. formatNum turns count strings
 * into short display text, and taps reach listeners through BaseRecyclerAdapter.
 */
package com.dt.kinfelive.video.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Grid adapter of short-video cards (sort and search results). Items whose states is not 1 are
 * live rooms and carry the live label.
 */
public class TCUGCVideoListAdapter extends BaseRecyclerAdapter<TCUGCVideoListAdapter.VideoVideoHolder> {
    private Context mContext;
    private List<TCVideoInfo> mList;
    private Drawable drawable;

    public TCUGCVideoListAdapter(Context context, List<TCVideoInfo> list) {
        this.mContext = context;
        this.mList = list;
        // setCompoundDrawables uses the drawable's own bounds, so they are fixed once here at 30
        // by 30 px, and the same drawable is used by every row.
        drawable = context.getResources().getDrawable(R.mipmap.xin);
        drawable.setBounds(0, 0, 30, 30);
    }

    @Override
    public VideoVideoHolder onCreateVH(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root params are dropped; they are set on the
        // next lines.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_home_item, null);
        int width = parent.getResources().getDisplayMetrics().widthPixels / 2;
        // Two cards per row: a 1080 px wide screen gives cards 540 px wide and 740 px high.
        view.setLayoutParams(new RecyclerView.LayoutParams(width, width + 200));
        return new VideoVideoHolder(view);
    }

    @Override
    public void onBindVH(VideoVideoHolder holder, int position) {
        TCVideoInfo info = mList.get(position);
        // An empty avatar path passes null so showPicWithUrl shows the default head; otherwise the
        // path is joined to VolleyVO.sip.
        TCUtils.showPicWithUrl(mContext, holder.ivAvatar, TextUtils.isEmpty(info.avatar) ? null : VolleyVO.sip + info.avatar, R.mipmap.head);
        Glide.with(mContext).load(info.frontcover).placeholder(R.drawable.bg_ugc).into(holder.ivCover);
        holder.liveT.setVisibility(info.states == 1 ? View.GONE : View.VISIBLE);
        // Falls back to the user id when the nickname is empty or the text "null"; either is cut
        // to 10 characters plus "...".
        holder.tvHost.setText(TCUtils.getLimitString(TextUtils.isEmpty(info.nickname) || "null".equals(info.nickname) ? info.userid : info.nickname, 10));
        holder.tvTite.setText(TCUtils.getLimitString(info.title, 10));
        holder.tvCreateTime.setCompoundDrawables(drawable, null, null, null);
        // Uncapped formatting, so "9999" stays as it is and "150000000" shows as "1.5亿+".
        holder.tvCreateTime.setText(formatNum(info.likeCount, false));
        holder.reviewStatus.setText(mContext.getResources().getString(R.string.tc_ugc_video_list_adapter_video_state_normal));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class VideoVideoHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView liveT;
        TextView tvHost;
        TextView tvTite;
        QMUIRadiusImageView ivAvatar;
        TextView tvCreateTime;
        TextView reviewStatus;

        public VideoVideoHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.cover);
            tvHost = itemView.findViewById(R.id.host_name);
            tvTite = itemView.findViewById(R.id.title);
            ivAvatar = itemView.findViewById(R.id.player_civ_avatar);
            tvCreateTime = itemView.findViewById(R.id.create_time);
            reviewStatus = itemView.findViewById(R.id.review_status);
            liveT = itemView.findViewById(R.id.live_text);
        }
    }

    /**
     * Formats a count for display. capped: 1000 and above gives "999+". Otherwise below 10000 is
     * unchanged; larger counts become 万 or 亿 with one decimal cut (not rounded), and "+" when the
     * division is not whole, e.g. 12345 gives "1.2万+", 20000 gives "2万". Empty gives "0".
     */
    public static String formatNum(String num, Boolean capped) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        // Text that is not a number throws NumberFormatException here.
        BigDecimal bigNum = new BigDecimal(num);
        if (capped != null && capped) {
            // Below 1000 the caller's own text is returned unchanged, not the parsed value.
            return bigNum.compareTo(new BigDecimal(1000)) >= 0 ? "999+" : num;
        }
        if (bigNum.compareTo(new BigDecimal(10000)) < 0) {
            return bigNum.toString();
        }
        boolean yi = bigNum.compareTo(new BigDecimal(100000000)) >= 0;
        // The divisors are powers of ten, so the exact divide always terminates and never throws
        // ArithmeticException.
        BigDecimal value = bigNum.divide(new BigDecimal(yi ? 100000000 : 10000));
        // stripTrailingZeros with toPlainString: 100000 gives value 10, scale 10.0, stripped 1E+1,
        // printed "10", so the result is "10万".
        BigDecimal cut = value.setScale(1, RoundingMode.DOWN).stripTrailingZeros();
        // Whole means no fraction at all: 10001 gives 1.0001, which is cut to "1" but is not
        // whole, so the result is "1万+".
        boolean whole = value.compareTo(new BigDecimal(value.intValue())) == 0;
        return cut.toPlainString() + (yi ? "亿" : "万") + (whole ? "" : "+");
    }
}
