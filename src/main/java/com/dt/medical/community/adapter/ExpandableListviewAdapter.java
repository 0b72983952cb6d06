/*
 * Shows comments and their replies in an ExpandableListView: each comment is a group row and each
 * of its replies is a child row. Counts and items are read from the list passed to the constructor
 * on every call. That list is held by reference, so later changes to it appear on the next
 * refresh. Both row kinds show name, time, like count, text and a filled or empty heart. Heart
 * taps on comments go to the OnHeartClickListener and heart taps on replies go to the
 * OnHeartClickListenerNew. Neither tap changes the list or redraws the rows.
 */
package com.dt.medical.community.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.community.bean.DynamicDetailsBean;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.List;

public class ExpandableListviewAdapter extends BaseExpandableListAdapter{

   private Context mContext;
   /**
    * Comments in display order; each element's getReplyList() supplies that group's children, and
    * getChildrenCount calls size() on it, so a comment with no replies needs an empty list rather
    * than null.
    */
   private List<DynamicDetailsBean.ListBean> listBeans;
   private OnItemClickListener listener;

   private OnHeartClickListener onHeartClickListener;
   private OnHeartClickListenerNew onHeartClickListenerNew;

   public interface OnItemClickListener {

      void onClick(int position);
   }

   /**
    * Receives the tapped comment's id and its like flag as it was before the tap (1 draws the
    * filled heart), so the receiver decides whether this is a like or an unlike.
    */
   public interface OnHeartClickListener {

      void OnHeartClickListener(int commentId, int isFabulous);
   }

   /**
    * Same contract as OnHeartClickListener, but fired only from reply (child) rows.
    */
   public interface OnHeartClickListenerNew {

      void OnHeartClickListenerNew(int commentId, int isFabulous);
   }

   /**
    * The list is not copied, so the caller and this adapter share it.
    */
   public ExpandableListviewAdapter(List<DynamicDetailsBean.ListBean> beans, Context context){
      this.listBeans = beans;
      this.mContext = context;
   }

   @Override
   public int getGroupCount() {
      return listBeans.size();
   }

   @Override
   public int getChildrenCount(int groupPosition) {
      // A group with an empty reply list has no children, so it expands to nothing.
      return listBeans.get(groupPosition).getReplyList().size();
   }

   @Override
   public Object getGroup(int groupPosition) {
      return listBeans.get(groupPosition);
   }

   @Override
   public Object getChild(int groupPosition, int childPosition) {
      return listBeans.get(groupPosition).getReplyList().get(childPosition);
   }

   @Override
   public long getGroupId(int groupPosition) {
      // Ids are the positions themselves, so group 2 has id 2 and its third reply has id 2 as
      // well.
      return groupPosition;
   }

   @Override
   public long getChildId(int groupPosition, int childPosition) {
      return childPosition;
   }

   @Override
   public boolean hasStableIds() {
      return true;
   }

   @Override
   public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      GroupViewHolder groupViewHolder ;
      // Inflates and looks up the row's views only when no recycled view is offered; reused rows
      // take the holder from the tag and skip findViewById.
      if (convertView == null) {
         // 新视图，创建ViewHolder，关联ID，缓存
         convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_layout, parent,false);
         groupViewHolder = new GroupViewHolder();
         groupViewHolder.mUser_name = (TextView) convertView.findViewById(R.id.user_name);
         groupViewHolder.mUser_tiem = (TextView) convertView.findViewById(R.id.user_time);
         groupViewHolder.mHeart = (TextView) convertView.findViewById(R.id.heart);
         groupViewHolder.mContent = (TextView) convertView.findViewById(R.id.content);

         convertView.setTag(groupViewHolder);
      } else {
         // 有旧缓存视图，从Tag中获取ViewHolder
         groupViewHolder = (GroupViewHolder) convertView.getTag();
      }

      groupViewHolder.mUser_name.setText(listBeans.get(groupPosition).getUserName());
      groupViewHolder.mUser_tiem.setText(listBeans.get(groupPosition).getCreateTimes());
      // The leading space keeps the count off the heart drawable placed to the left of the text.
      groupViewHolder.mHeart.setText(" " + listBeans.get(groupPosition).getLikeQuantity());
      groupViewHolder.mContent.setText(listBeans.get(groupPosition).getCommentContent());

      // Only a flag of exactly 1 shows the filled heart; 0 or any other value shows the empty one,
      // so a recycled row never keeps the previous row's icon.
      if (listBeans.get(groupPosition).getIsFabulous() == 1){
         Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart_start);
         // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
         // icon would have no size and would not appear.
         drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
         groupViewHolder.mHeart.setCompoundDrawables(drawable,null,null,null);
      }else {
         Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart);
         drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
         groupViewHolder.mHeart.setCompoundDrawables(drawable,null,null,null);
      }

      // Set again on every bind so a recycled view reports the current groupPosition; the id and
      // flag are read when the tap happens, not when the row is bound.
      groupViewHolder.mHeart.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Taps do nothing until setOnHeartClickListener has been called.
            if (onHeartClickListener != null) {
               onHeartClickListener.OnHeartClickListener(listBeans.get(groupPosition).getCommentId(),listBeans.get(groupPosition).getIsFabulous());
            }
         }
      });


      return convertView;

   }

   @Override
   public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      ChildViewHolder childViewHolder ;
      if (convertView == null) {
         // 新视图
         convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_layout_new, parent,false);
         childViewHolder = new ChildViewHolder();

         childViewHolder.mUser_name = (TextView) convertView.findViewById(R.id.user_name);
         childViewHolder.mUser_tiem = (TextView) convertView.findViewById(R.id.user_time);
         childViewHolder.mHeart = (TextView) convertView.findViewById(R.id.heart);
         childViewHolder.mContent = (TextView) convertView.findViewById(R.id.content);

         convertView.setTag(childViewHolder);

      } else {
         childViewHolder = (ChildViewHolder) convertView.getTag();
      }

      childViewHolder.mUser_name.setText(listBeans.get(groupPosition).getReplyList().get(childPosition).getUserName());
      childViewHolder.mUser_tiem.setText(listBeans.get(groupPosition).getReplyList().get(childPosition).getCreateTimes());
      childViewHolder.mHeart.setText(" " + listBeans.get(groupPosition).getReplyList().get(childPosition).getLikeQuantity());
      childViewHolder.mContent.setText(listBeans.get(groupPosition).getReplyList().get(childPosition).getCommentContent());

      // Same rule as for comments: flag 1 shows the filled heart; anything else shows the empty
      // one.
      if (listBeans.get(groupPosition).getReplyList().get(childPosition).getIsFabulous() == 1){
         Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart_start);
         drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
         childViewHolder.mHeart.setCompoundDrawables(drawable,null,null,null);
      }else {
         Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart);
         drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
         childViewHolder.mHeart.setCompoundDrawables(drawable,null,null,null);
      }

      // Reply hearts report to the New listener with the reply's own id, not the parent comment's
      // id.
      childViewHolder.mHeart.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (onHeartClickListenerNew != null) {
               onHeartClickListenerNew.OnHeartClickListenerNew(listBeans.get(groupPosition).getReplyList().get(childPosition).getCommentId(),listBeans.get(groupPosition).getReplyList().get(childPosition).getIsFabulous());
            }
         }
      });

      return convertView;


   }

   @Override
   public boolean isChildSelectable(int groupPosition, int childPosition) {
      return true;
   }

   /**
    * Caches a group row's views in the row's tag; only the four text views are looked up and
    * filled in getGroupView.
    */
   static class GroupViewHolder{

      CircleImageView mUser_Image;
      ImageView mLower;
      TextView mUser_name;
      TextView mUser_tiem;
      TextView mHeart;
      TextView mContent;

   }

   /**
    * Caches a reply row's views; getChildView fills the same four text views as the group holder.
    */
   static class ChildViewHolder{

      CircleImageView mUser_Image;
      TextView mUser_name;
      TextView mUser_tiem;
      TextView mHeart;
      TextView mContent;

   }

   public void setOnHeartClickListener(OnHeartClickListener onHeartClickListener) {
      this.onHeartClickListener = onHeartClickListener;
   }

   public void setOnItemClickListener(OnItemClickListener listener) {

      this.listener = listener;

   }

   public void setOnHeartClickListenerNew(OnHeartClickListenerNew onHeartClickListenerNew) {
      this.onHeartClickListenerNew = onHeartClickListenerNew;
   }

}
