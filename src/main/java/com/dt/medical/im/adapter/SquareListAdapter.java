/*
 * Shows a list of fans as rows with a circular avatar, a user name and a check box, and lets the
 * user pick several of them. Each row's checked state lives in a position-keyed
 * SparseBooleanArray: taps flip it and binds read it back. setData replaces or appends the backing
 * list. getSelectedItem walks that list in order and returns the entries whose positions are
 * marked.
 */
package com.dt.medical.im.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.im.bean.InviteFriendsBean;

import java.util.ArrayList;
import java.util.List;

public class SquareListAdapter extends RecyclerView.Adapter<SquareListAdapter.ViewHodler>
{

    private List<InviteFriendsBean.SelectMyFansListBean> mDatas = new ArrayList<>();
    private Context                  mContext;
    /**
     * Keyed by position. A refresh in setData clears these entries; an append neither clears nor
     * shifts them, so each existing index keeps whatever state it had before.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    public SquareListAdapter(Context context){
        mContext = context;
    }

    /**
     * When isRefresh is true, the list and the selection are cleared before adding; when false,
     * items are appended. For example, 5 rows plus 3 new ones gives indices 0 to 7, with 5 to 7
     * starting unchecked. A null list makes addAll throw.
     */
    public void setData(List<InviteFriendsBean.SelectMyFansListBean> datas ,
            boolean isRefresh){
        if (isRefresh){
            mDatas.clear();
            mSelectedPositions.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private void setItemChecked(int position , boolean isChecked){
        mSelectedPositions.put(position , isChecked);
    }

    /**
     * SparseBooleanArray.get returns false for a position never stored, so rows start unchecked.
     */
    private boolean isItemChecked(int position){
        return mSelectedPositions.get(position);
    }




    /**
     * Builds a new list in display order, so changing the result leaves the adapter untouched; an
     * empty result means nothing is checked.
     */
    public ArrayList<InviteFriendsBean.SelectMyFansListBean> getSelectedItem(){
        ArrayList<InviteFriendsBean.SelectMyFansListBean> datas = new ArrayList<>();
        for (int i = 0 ; i < mDatas.size() ; i++){
            if (isItemChecked(i)){
                datas.add(mDatas.get(i));
            }
        }
        return datas;
    }


    @Override public ViewHodler onCreateViewHolder(ViewGroup parent , int viewType){
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter , parent ,false);
        return new ViewHodler(view);
    }

    @Override public void onBindViewHolder(final ViewHodler hodler , final int position){

        // The URL is the VolleyVO server prefix plus the item's head-image path, drawn
        // circle-cropped, with one drawable shown for both loading and failure.
        Glide.with(mContext)
                .load(VolleyVO.getsIp(mContext) + mDatas.get(position).getHeadImage())
                .placeholder(R.mipmap.shenfenzheng)
                .error(R.mipmap.shenfenzheng)
                .fallback(R.mipmap.shenfenzheng)
                .apply(RequestOptions.circleCropTransform())
                .into(hodler.mImage);
        hodler.mTextItemName.setText(mDatas.get(position).getUserName());
        // A tap on the row changes the selection; the box shows it.
        hodler.mCheckBox.setChecked(isItemChecked(position));
        // A CheckBox redraws its own checked look when clicked, so only the stored state is
        // flipped here and no rebind is asked for.
        hodler.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isItemChecked(position)) {
                    setItemChecked(position,false);
                } else {
                    setItemChecked(position,true);
                }
            }
        });
        // Tapping the row leaves the box as drawn, so notifyItemChanged rebinds it and the box is
        // then set from the flipped state.
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItemChecked(position)) {
                    setItemChecked(position,false);
                } else {
                    setItemChecked(position,true);
                }
                notifyItemChanged(position);
            }
        })  ;
    }

    @Override public int getItemCount(){
        return mDatas.size();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it are not announced to the
     * RecyclerView.
     */
    public List<InviteFriendsBean.SelectMyFansListBean> getData(){
        return mDatas;
    }

    public class ViewHodler extends RecyclerView.ViewHolder
    {

        private CheckBox  mCheckBox;
        private ImageView mImage;
        private TextView  mTextItemName;
        public ViewHodler(View itemView){
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.check_box);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mTextItemName = (TextView) itemView.findViewById(R.id.text_item_name);
        }
    }
}
