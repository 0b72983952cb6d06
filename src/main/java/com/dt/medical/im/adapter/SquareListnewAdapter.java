/*
 * Shows a list of chat groups, each row with an image, name, description, a marker for one group
 * type and an action button. setData replaces or appends the backing list, and onBindViewHolder
 * fills each recycled row from it. Pressing the button hands the group's fields to the single
 * listener registered through setOnItemClickListener. Nothing is forwarded while no listener is
 * set.
 */
package com.dt.medical.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.im.bean.SquareListBean;

import java.util.ArrayList;
import java.util.List;

public class SquareListnewAdapter extends RecyclerView.Adapter<SquareListnewAdapter.ViewHodler>
{

    private Context mContext;

    private List<SquareListBean.RongyunGroupsListBean> mDatas = new ArrayList<>() ;



    public SquareListnewAdapter(Context context){
        mContext = context;
    }

    /**
     * When isRefresh is true, the current groups are replaced; when false, the new ones are
     * appended after them. A null list makes addAll throw.
     */
    public void setData(List<SquareListBean.RongyunGroupsListBean> datas, boolean isRefresh){
        if (isRefresh){
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override public ViewHodler onCreateViewHolder(ViewGroup parent , int viewType){
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_square_list , parent ,false );
        return new ViewHodler(view);
    }

    @Override public void onBindViewHolder(ViewHodler hodler , final int position){
        // The marker is hidden first on every bind because holders are recycled; otherwise a row
        // reused from a type-0 group would keep showing it.
        hodler.mGroudState.setVisibility(View.GONE);
        // No placeholder or error drawable is set, so the image view shows nothing special while
        // loading or after a failed load.
        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position).getRongyunGroupImg()).into(hodler.mGroudImage);
        hodler.mName.setText(mDatas.get(position).getRongyunGroupName());
        hodler.mContent.setText(mDatas.get(position).getRongyunGroupText());
        if (mDatas.get(position).getRongyunGroupType()==0){
            hodler.mGroudState.setVisibility(View.VISIBLE);
        }
        // The button takes the first label when either flag equals 1 and the second only when both
        // differ from 1. For example, isNo 0 with isNo1 1 gives the first label.
        if (mDatas.get(position).getIsNo()==1||mDatas.get(position).getIsNo1()==1){
            hodler.mStubmit.setText("进入");
        }else {
            hodler.mStubmit.setText("加入");
        }
        // On press, reads the item at the position given to this bind and passes its id, founder,
        // name, both flags and image path, in that order.
        hodler.mStubmit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view){
                if (listener!=null){
                    listener.onClick(mDatas.get(position).getRongyunGroupId(),mDatas.get(position).getRongyunGroupFounder(),mDatas.get(position)
                                             .getRongyunGroupName(),mDatas.get(position).getIsNo(),mDatas.get(position).getIsNo1(),mDatas.get(position).getRongyunGroupImg());
                }
            }
        });
    }

    @Override public int getItemCount(){
        return mDatas.size();
    }

    public List<SquareListBean.RongyunGroupsListBean> getData(){
        return mDatas;
    }


    public class ViewHodler extends RecyclerView.ViewHolder
    {

        private Button    mStubmit;

        private TextView  mName;
        private TextView  mStateImage1;
        private TextView  mStateImage2;
        private TextView  mContent;
        private ImageView mGroudState;
        private ImageView mGroudImage;

        public ViewHodler(View itemView){
            super(itemView);
            mGroudImage = (ImageView)itemView.findViewById(R.id.groud_image);
            mName = (TextView) itemView.findViewById(R.id.name);
            mGroudState = (ImageView)itemView.findViewById(R.id.groud_state);
            mStateImage1 = (TextView) itemView.findViewById(R.id.state_image1);
            mStateImage2 = (TextView) itemView.findViewById(R.id.state_image2);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mStubmit = (Button)itemView.findViewById(R.id.stubmit);
        }
    }



    /**
     * Only one listener is kept; a later setOnItemClickListener call replaces the earlier one, and
     * passing null turns forwarding off.
     */
    private OnItemClickListener listener;

    // 定义接口
    public interface OnItemClickListener{
        /**
         * Arguments arrive in the order the button handler reads them from the bound item, with
         * both flags as their raw int values.
         */
        void onClick(String mApplyGoogleGroupId, String mRerongyunGroupFounder, String mRongyunGroupName, int isNo, int isNo1, String mRongyunGroupImg);
    }

    // set方法
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
