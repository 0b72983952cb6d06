/*
 * Binds MouthCavityBean.VideoBean items to listview_home_item cards through the onCreateVH and
 * onBindVH hooks of BaseRecyclerAdapter. Each card is half the screen width wide. It shows an
 * avatar, a cover, the host name, a title, a formatted count with a small drawable beside it and a
 * fixed status text. The live label appears only when isno is not "0". formatNum shortens a count
 * by using ten-thousand and hundred-million units.
 */
package com.dt.medical.mouth.adapter;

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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.common.utils.TCUtils;
import com.dt.kinfelive.video.videoeditor.common.widget.BaseRecyclerAdapter;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.MouthCavityBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.cos.xml.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class MouthVideoAdapter extends BaseRecyclerAdapter<MouthVideoAdapter.VideoVideoHolder> {
    private Context mContext;
    private List<MouthCavityBean.VideoBean> channel_info;
    /**
     * Every card shares this drawable, which is prepared once in the constructor.
     */
    private Drawable drawable;

    public MouthVideoAdapter(Context mContext, List<MouthCavityBean.VideoBean> channel_info) {
        this.mContext = mContext;
        this.channel_info = channel_info;
        drawable = mContext.getResources().getDrawable(R.mipmap.xin);

        // setCompoundDrawables draws a drawable using its own bounds, so they are set here to 30
        // by 30 pixels. Without bounds it would not be shown.
        drawable.setBounds(0,0,30,30);
    }


    @Override
    public MouthVideoAdapter.VideoVideoHolder onCreateVH(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_home_item, null);
        // Cards are half the screen width wide and 200 pixels taller than they are wide, for
        // example 540 by 740 on a screen 1080 pixels wide.
        int width = parent.getResources().getDisplayMetrics().widthPixels / 2;
        // The view was inflated with no parent, so its layout params are set here directly.
        view.setLayoutParams(new RecyclerView.LayoutParams(width, width + 200));
        return new MouthVideoAdapter.VideoVideoHolder(view);
    }

    @Override
    public void onBindVH(MouthVideoAdapter.VideoVideoHolder holder, int position) {
        MouthCavityBean.VideoBean bean = channel_info.get(position);
        // A null or empty avatar path passes a null URL, which leaves the default head image. Any
        // other path is appended to VolleyVO.sip.
        if (bean.getImgurl()==null|| 0 == bean.getImgurl().length()) {
            TCUtils.showPicWithUrl(mContext, holder.ivAvatar, null, R.mipmap.head);
        } else {
            TCUtils.showPicWithUrl(mContext, holder.ivAvatar, VolleyVO.sip + bean.getImgurl(), R.mipmap.head);
        }


        String coverUrl = bean.getFM();

        RequestManager rm = Glide.with(mContext);
        RequestBuilder requestBuilder;

        requestBuilder = rm.load(coverUrl).placeholder(R.drawable.bg_ugc);
        requestBuilder.into(holder.ivCover);

        // isno must not be null here. "0" loads the cover URL as given and hides the live label.
        // Any other value prefixes the URL with VolleyVO.sip and shows the label. Each load into
        // the same ImageView replaces the earlier one.
        if (bean.getIsno().equals("0")) {
            requestBuilder = rm.load(coverUrl).placeholder(R.drawable.bg_ugc);
            requestBuilder.into(holder.ivCover);

            holder.liveT.setVisibility(View.GONE);
        } else {
            requestBuilder = rm.load(VolleyVO.sip + coverUrl).placeholder(R.drawable.bg_ugc);
            requestBuilder.into(holder.ivCover);

            holder.liveT.setVisibility(View.VISIBLE);
        }

        // Falls back to the user id when the name is empty or is the literal text "null". Either
        // value goes through getLimitString with a limit of 10.
        if (!TextUtils.isEmpty(bean.getUserName()) && !"null".equals(bean.getUserName())) {
            holder.tvHost.setText(TCUtils.getLimitString(bean.getUserName(), 10));
        } else {
            holder.tvHost.setText(TCUtils.getLimitString(bean.getUserId() + "", 10));
        }
        holder.tvCreateTime.setCompoundDrawables(drawable,null,null,null);
        holder.tvTite.setText(TCUtils.getLimitString(bean.getName(), 10));
        // The count is formatted uncapped, so 12345 shows as 1.2万+.
        holder.tvCreateTime.setText(formatNum(""+bean.getNum(),false));
        // Every card shows the same normal-state status string.
        holder.reviewStatus.setText(mContext.getResources().getString(R.string.tc_ugc_video_list_adapter_video_state_normal));
    }

    @Override
    public int getItemCount() {
        // The list must not be null here.
        return channel_info.size();
    }

    public static class VideoVideoHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView liveT;
        TextView tvHost;
        TextView tvTite;
        com.qmuiteam.qmui.widget.QMUIRadiusImageView ivAvatar;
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
     * With capped true, values of 1000 or more become "999+" and smaller values are returned
     * unchanged. Otherwise the number is shortened by unit. num must parse as a decimal, or the
     * BigDecimal constructor throws NumberFormatException.
     */
    public static String formatNum(String num, Boolean capped){
        StringBuffer result =new StringBuffer();
        if(StringUtils.isEmpty(num)){
            return "0";
        }
        // A null capped flag is treated as false.
        if(capped==null){
            capped = false;
        }
        BigDecimal thousand = new BigDecimal("1000");
        BigDecimal tenThousand = new BigDecimal("10000");
        BigDecimal hundredMillion = new BigDecimal("100000000");//一亿


        BigDecimal bigNum = new BigDecimal(num);

        if(capped){
            if(bigNum.compareTo(thousand)==0 || bigNum.compareTo(thousand)==1){
                return "999+";
            }
            return num;
        }

        String value = "";
        String suffix = "";
        // Below 10000, the number is returned in its BigDecimal string form, so "9999" stays
        // "9999".
        if(bigNum.compareTo(tenThousand)==-1){
            result.append(bigNum.toString());
            return result.toString();
        }else if(bigNum.compareTo(tenThousand)==0 && bigNum.compareTo(tenThousand)==1 || bigNum.compareTo(hundredMillion)==-1){
            //除以一万
            value = bigNum.divide(tenThousand).toString();

            // Dividing by a power of ten is always exact, so divide needs no rounding mode. 20000
            // gives "2" and 12345 gives "1.2345".
            BigDecimal bigValue = new BigDecimal(value);
            //value 是否小数转换为整数
            if(bigNum.compareTo(tenThousand) != 0) {

                // Comparing the quotient with its integer part shows whether it has a fraction.
                // 1.2345 differs from 1, so the suffix is 万+. 2 equals 2, so the suffix is plain
                // 万.
                BigDecimal smallValue = new BigDecimal(bigValue.intValue());
                int compareResult =  smallValue.compareTo(bigValue);
                if(compareResult== 0){
                    suffix = "万";
                }else{
                    suffix = "万+";
                }
            } else {
                // Exactly 10000 gives "1万".
                suffix = "万";
            }
        }else if(bigNum.compareTo(hundredMillion)==0 || bigNum.compareTo(hundredMillion)==1){
            //除以一亿
            value = bigNum.divide(hundredMillion).toString();

            // The same steps apply in hundred-million units. 150000000 gives 1.5 with the suffix
            // 亿+.
            BigDecimal bigValue = new BigDecimal(value);
            //value 是否小数转换为整数
            if(bigNum.compareTo(hundredMillion) != 0) {
                BigDecimal smallValue = new BigDecimal(bigValue.intValue());
                int compareResult =  smallValue.compareTo(bigValue);

                if(compareResult== 0){
                    suffix = "亿";
                }else{
                    suffix = "亿+";
                }
            } else {
                // Exactly 100000000 gives "1亿".
                suffix = "亿";
            }
        }

        // The quotient is cut to at most one decimal place.
        if (!"".equals(value)) {
            //保留1位小数
            int index = value.indexOf(".");
            //没有小数直接拼接
            if (index == -1) {
                result.append(value);
                result.append(suffix);
            } else {
                // Only the first decimal digit is checked. 1.2345 becomes 1.2. 1.05 drops to 1
                // because that digit is 0, but it keeps the + suffix, so 10500 shows as 1万+.
                String temp = value.substring(index + 1, index + 2);
                //如果index+1 = 0, 不截取小数点
                if(!temp.equals("0")){
                    //最多保留1位小数
                    temp = value.substring(0, index + 2);
                    result.append(temp);
                    result.append(suffix);
                }else{
                    temp = value.substring(0, index);
                    result.append(temp);
                    result.append(suffix);
                }
            }
        }

        // Returns "0" if nothing was appended.
        return  result.length() == 0 ? "0" : result.toString();
    }
}
