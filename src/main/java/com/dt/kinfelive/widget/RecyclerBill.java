/*
 * Binds a list of BillVO records into rows of an account history list, each row showing an icon, a
 * title, a signed and coloured amount, a state label and a time. onBindViewHolder first picks a
 * label colour from the order state, then branches on the order type to choose the icon, amount
 * field, label text and title, and several branches overwrite that colour. The strState string
 * given at construction switches private-message and gift rows between a spending view and an
 * earnings view. Icon drawables are static and loaded once for all instances, while colours and
 * the circle-crop option are read per instance.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.BillVO;

import java.util.ArrayList;

public class RecyclerBill extends RecyclerView.Adapter<RecyclerBill.MyTVHolder> {

    private OnItemClickListener mOnItemClickListener;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private ArrayList<BillVO> mData;
    /**
     * Shared by every adapter instance and filled on the first construction only, using the first
     * Context passed in.
     */
    private static Drawable czImg,txImg,zbffImg,spffImg,zbImg,spImg,sxImg,dsImg,ffzbImg,ffspImg;
    /**
     * Indexed by orderState - 1, so state 1 maps to the first label; a state outside 1..6 makes
     * the lookup throw ArrayIndexOutOfBoundsException.
     */
    private String[] czStrings = {"交易关闭","已完成","交易失败","已取消","退款中","已退款"};
    /**
     * Used only for withdrawal rows and indexed the same way, so those rows need orderState 1..3;
     * for example, state 2 gives "已完成".
     */
    private String[] txStrings = {"审核中","已完成","审核失败"};
    private int yellow,green,red,gray;
    private RequestOptions mRequestOptions;
    /**
     * Compared with "我的账单": on a match, private-message and gift rows show the spent amount in red
     * with an order-state label, otherwise the earned amount in green with a settlement label.
     */
    private String strState;


    public RecyclerBill(Context context, ArrayList<BillVO> mData, String strState){

        this.strState = strState;
        mLayoutInflater = LayoutInflater.from(context);
        mContext=context;

        // A null list is replaced by an empty one so getItemCount and addmData have a list to work
        // on.
        if (mData==null){
            this.mData=new ArrayList<>();
        }else {
            this.mData=mData;
        }

        // czImg serves as the check for all ten static icons, since they are assigned together in
        // this block.
        if (czImg==null){
            czImg = mContext.getResources().getDrawable(R.mipmap.cz);
            txImg = mContext.getResources().getDrawable(R.mipmap.tx);
            zbImg = mContext.getResources().getDrawable(R.mipmap.zblogo);
            spImg = mContext.getResources().getDrawable(R.mipmap.sp);

            sxImg = mContext.getResources().getDrawable(R.mipmap.sx);
            dsImg = mContext.getResources().getDrawable(R.mipmap.ds);
            ffzbImg = mContext.getResources().getDrawable(R.mipmap.ffzb);
            ffspImg = mContext.getResources().getDrawable(R.mipmap.ffsp);

            zbffImg = mContext.getResources().getDrawable(R.mipmap.zbff);
            spffImg = mContext.getResources().getDrawable(R.mipmap.spff);
        }

        // Circle crop is applied to every icon loaded through Glide in onBindViewHolder.
        mRequestOptions = RequestOptions.circleCropTransform();
        green = mContext.getResources().getColor(R.color.green);
        red = mContext.getResources().getColor(R.color.colorRed);
        yellow = mContext.getResources().getColor(R.color.colorLabelYellow);
        gray = mContext.getResources().getColor(R.color.text_gray1);



    }

    /**
     * Keeps the caller's list reference, so later addmData calls and outside changes act on that
     * same list; every row is then redrawn.
     */
    public void setmData(ArrayList<BillVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and refreshes every row, not only the new range.
     */
    public void addmData(ArrayList<BillVO> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public MyTVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyTVHolder holder = new MyTVHolder(mLayoutInflater.inflate(R.layout.recycler_bill, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyTVHolder holder, int position) {

        String contService = "";
        // Used when the state matches no case below.
        int colorState=Color.TRANSPARENT;

        // State colours come first: 1, 3 and 6 red, 2 green, 4 gray, 5 yellow. This value survives
        // only where the type branch below leaves colorState alone.
        switch (mData.get(position).getOrderState()){

            case 1:
                colorState=red;
                break;
            case 2:
                colorState=green;
                break;
            case 3:
                colorState=red;
                break;
            case 4:
                colorState=gray;
                break;
            case 5:
                colorState=yellow;
                break;
            case 6:
                colorState=red;
                break;
        }
        // Outgoing entries use getOrderExpenditure with a minus sign in red, incoming ones
        // getOrderEarnings with a plus sign in green. Example: type 2 with earnings 50 and state 2
        // shows "+ 50刀特币" in green and the label "已完成", also green from the state switch.
        switch (mData.get(position).getOrderType()){

            //私信红包
            case 0:
                Glide.with(mContext).load(sxImg).apply(mRequestOptions).into(holder.mImageView);
                if ("我的账单".equals(strState)){
                    holder.money_uptop.setText("- "+mData.get(position).getOrderExpenditure()+"刀特币");
                    holder.money_uptop.setTextColor(red);
                    holder.order_state.setText(czStrings[mData.get(position).getOrderState()-1]);
                }else {
                    holder.money_uptop.setText("+ "+mData.get(position).getOrderEarnings()+"刀特币");
                    holder.money_uptop.setTextColor(green);
                    // Reconciliation state 3 is the only value shown as settled in green; any
                    // other value shows the unsettled label in yellow, overriding the state
                    // colour.
                    if(mData.get(position).getOrderReconciliationState()==3){
                        holder.order_state.setText("已结算");
                        colorState=green;
                    }else {
                        colorState=yellow;
                        holder.order_state.setText("未结算");
                    }
                }
                contService="私信红包";
                break;
            //充值
            case 2:
                Glide.with(mContext).load(czImg).apply(mRequestOptions).into(holder.mImageView);
                holder.money_uptop.setText("+ "+mData.get(position).getOrderEarnings()+"刀特币");
                holder.money_uptop.setTextColor(green);
                holder.order_state.setText(czStrings[mData.get(position).getOrderState()-1]);
                contService="余额充值";
                break;
            //提现
            case 3:
                Glide.with(mContext).load(txImg).apply(mRequestOptions).into(holder.mImageView);
                holder.money_uptop.setText("- "+mData.get(position).getOrderExpenditure()+"刀特币");
                holder.money_uptop.setTextColor(red);
                holder.order_state.setText(txStrings[mData.get(position).getOrderState()-1]);
                contService="提现到支付宝账户";
                break;
            //赠送
            case 6:
                Glide.with(mContext).load(dsImg).apply(mRequestOptions).into(holder.mImageView);
                if ("我的账单".equals(strState)){
                    holder.money_uptop.setText("- "+mData.get(position).getOrderExpenditure()+"刀特币");
                    holder.money_uptop.setTextColor(red);
                    holder.order_state.setText(czStrings[mData.get(position).getOrderState()-1]);
                }else {
                    holder.money_uptop.setText("+ "+mData.get(position).getOrderEarnings()+"刀特币");
                    holder.money_uptop.setTextColor(green);
                    if(mData.get(position).getOrderReconciliationState()==3){
                        holder.order_state.setText("已结算");
                        colorState=green;
                    }else {
                        colorState=yellow;
                        holder.order_state.setText("未结算");
                    }
                }
                contService="打赏";
                break;
            //直播收益
            case 691:
                Glide.with(mContext).load(zbImg).apply(mRequestOptions).into(holder.mImageView);
                holder.money_uptop.setText("+ "+mData.get(position).getOrderEarnings()+"刀特币");
                holder.money_uptop.setTextColor(green);
                // Rows of this type are always labelled settled and green, whatever the order or
                // reconciliation state.
                holder.order_state.setText("已结算");
                colorState=green;
                contService="直播收益";
                break;
            //付费
            case 738:
                // The title appends getAmount(); for example, an amount of 3 gives "直播付费 ✖ 3".
                contService="直播付费 ✖ "+mData.get(position).getAmount();
                Glide.with(mContext).load(zbffImg).apply(mRequestOptions).into(holder.mImageView);
                holder.money_uptop.setText("+ "+mData.get(position).getOrderEarnings()+"刀特币");
                holder.money_uptop.setTextColor(green);
                if(mData.get(position).getOrderReconciliationState()==3){
                    holder.order_state.setText("已结算");
                    colorState=green;
                }else {
                    colorState=yellow;
                    holder.order_state.setText("未结算");
                }
                break;
                //付费
            case 739:
                Glide.with(mContext).load(spffImg).apply(mRequestOptions).into(holder.mImageView);
                holder.money_uptop.setText("+ "+mData.get(position).getOrderEarnings()+"刀特币");
                holder.money_uptop.setTextColor(green);
                // The label is fixed and colorState is not set here, so its colour comes from the
                // order-state switch above.
                holder.order_state.setText("正常");
                contService="视频付费 ✖ "+mData.get(position).getAmount();
                break;
            case 7:
                Glide.with(mContext).load(spffImg).apply(mRequestOptions).into(holder.mImageView);
                holder.money_uptop.setText("- "+mData.get(position).getOrderExpenditure()+"刀特币");
                holder.money_uptop.setTextColor(red);
                holder.order_state.setText("已完成");
                contService="视频付费";
                break;
            case 8:
                Glide.with(mContext).load(zbffImg).apply(mRequestOptions).into(holder.mImageView);
                holder.money_uptop.setText("- "+mData.get(position).getOrderExpenditure()+"刀特币");
                holder.money_uptop.setTextColor(red);
                holder.order_state.setText("已完成");
                contService="直播付费";
                break;
            //自定义logo购买
            case 9:
                // No icon for this type: the Glide request on the recycled view is cancelled and
                // its drawable cleared, so neither a late load nor the previous row's icon appears
                // here.
                Glide.with(mContext).clear(holder.mImageView);
                holder.mImageView.setImageDrawable(null);
                holder.money_uptop.setText("- "+mData.get(position).getOrderExpenditure()+"刀特币");
                holder.money_uptop.setTextColor(red);
                holder.order_state.setText(czStrings[mData.get(position).getOrderState()-1]);
                contService="自定义logo";
                break;
            //轮播推荐位购买
            case 10:
                Glide.with(mContext).clear(holder.mImageView);
                holder.mImageView.setImageDrawable(null);
                holder.money_uptop.setText("- "+mData.get(position).getOrderExpenditure()+"刀特币");
                holder.money_uptop.setTextColor(red);
                holder.order_state.setText(czStrings[mData.get(position).getOrderState()-1]);
                contService="轮播推荐位";
                break;
        }

        // Applied after both switches so an override from a type branch wins; a state outside 1..6
        // with no override leaves the label transparent.
        holder.order_state.setTextColor(colorState);
        holder.datetime.setText(mData.get(position).getAddTime());
        holder.title.setText(contService);

        // Listeners are attached only if one was registered before this row was bound; rows bound
        // earlier get none until they are bound again.
        if (mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects later inserts or removals
                    // rather than the position at bind time.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView,pos);
                    // Returning false leaves the long press unconsumed, so the click listener also
                    // fires when the touch is released.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The null check covers a list cleared through setmData(null).
        return mData==null?0:mData.size();
    }

    public ArrayList<BillVO> getmData() {
        return mData;
    }

    /**
     * Looks up the row's five views once per inflated layout so that binding does not repeat
     * findViewById.
     */
    class MyTVHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView mImageView;
        TextView datetime,money_uptop,order_state;

        MyTVHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image_view_id);
            title = itemView.findViewById(R.id.text_view_id);
            datetime = itemView.findViewById(R.id.signature);
            money_uptop = itemView.findViewById(R.id.text_money);
            order_state = itemView.findViewById(R.id.order_state);
        }
    }

    /**
     * Must be called before rows bind, because onBindViewHolder attaches click handlers only when
     * this field is set.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {//设置一个监听接口，按假定接口
        void onItemClick(View v, int pos);
        void onItemLongClick(View v, int pos);
    }

}
