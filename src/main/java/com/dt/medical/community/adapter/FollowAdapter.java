/*
 * Feeds a RecyclerView of feed posts. Each row shows the author or an anonymous placeholder, an
 * optional topic link, time, text, images, comment and like counts, and a follow button. Posts
 * come in through setData, which can replace the list, or addData, which appends; both then
 * refresh the whole list. Taps on the follow button, heart and avatar go through one shared
 * onClick. It finds the post from the position stored in the view's tag and passes it to the
 * registered callback. It then flips the local follow or like state and refreshes so the row
 * redraws before the server answers. The nested ImageAdapter fills each row's image list and shows
 * a tapped image enlarged in a dialog.
 */
package com.dt.medical.community.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.community.activity.SuperTalkItemDetailActivity;
import com.dt.medical.community.bean.FollowListBean;
import com.dt.medical.community.views.NineGridTestLayout;
import com.dt.medical.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.ViewHodler> implements View.OnClickListener {
   private Context mContext;
   /**
    * Posts in display order; the positions stored in view tags during binding index into this list
    * when a tap arrives.
    */
   private List<FollowListBean.DynamichypertexBean> mDatas = new ArrayList<>();
   private OnItemClickListener listener;

   private OnFollowClickListener onFollowClickListener;
   private OnHeartClickListener onHeartClickListener;
   private OnAvatarClickListener onAvatarClickListener;

   /**
    * The holder most recently made by onCreateViewHolder.
    */
   private ViewHodler viewHodler;
   /**
    * Full image URLs for the row being bound; one list shared by all rows, cleared and refilled in
    * each bind that has images, then handed to the nine-grid view.
    */
   private List<String> imageList = new ArrayList<>();

   public interface OnItemClickListener {

      /**
       * Receives the post's id (getDynamichypertextId), not its list position.
       */
      void onClick(int dynamicId);
   }

   public interface OnFollowClickListener {
      /**
       * Receives the post author's id.
       */
      void onFollowClick(int userId);
   }

   public interface OnHeartClickListener {
      /**
       * Receives the post id and the like flag as it was before the tap (1 means liked).
       */
      void OnHeartClickListener(int dynamicId,int isPraise);
   }

   public interface OnAvatarClickListener {
      /**
       * Receives the author's user id; it is never fired for anonymous posts, whose avatar has no
       * click handler.
       */
      void OnAvatarClickListener(int userId);
   }

   public FollowAdapter(Context context) {

      mContext = context;
   }

   /**
    * With isFresh true the list is replaced: 10 posts plus 5 new ones leaves 5 rows. With false
    * the new posts are appended, giving 15 rows, the same as addData.
    */
   public void setData(List<FollowListBean.DynamichypertexBean> datas, boolean isFresh) {
      if (isFresh) {
         mDatas.clear();
      }
      mDatas.addAll(datas);
      notifyDataSetChanged();
   }


   public void addData(List<FollowListBean.DynamichypertexBean> datas) {

      mDatas.addAll(datas);
      notifyDataSetChanged();
   }

   private View inflate;

   @NonNull
   @Override
   public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      inflate = LayoutInflater.from(mContext).inflate(R.layout.item_follow_layout, parent, false);
      viewHodler = new ViewHodler(inflate);
      return viewHodler;
   }

   @Override
   public void onBindViewHolder(@NonNull ViewHodler holder, final int position) {

      // An anonymous flag of 1 shows a placeholder name and removes the avatar click, so the
      // author's id cannot be reported. Both branches still set the position tag, because onClick
      // reads it.
      if (mDatas.get(position).getDynamichypertextAnonymous() == 1) {
         holder.mUserName.setText("匿名用户");
         holder.mUserImage.setTag(position);
         holder.mUserImage.setOnClickListener(null);
      } else {
         holder.mUserImage.setTag(position);
         holder.mUserImage.setOnClickListener(this);
         holder.mUserName.setText(mDatas.get(position).getUserName());
      }


      // Named authors get a circle-cropped avatar loaded from the server address plus their image
      // path. For anonymous posts, clear cancels any pending load and empties the view, so a
      // recycled row does not show the previous author's face.
      RequestOptions options = RequestOptions.circleCropTransform();
      if (mDatas.get(position).getDynamichypertextAnonymous() != 1) {
         Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position).getUserImg()).apply(options).into(holder.mUserImage);

         holder.mUserName.setText(mDatas.get(position).getUserName());
      } else {
         Glide.with(mContext).clear(holder.mUserImage);
      }

      // TextUtils.isEmpty is true for null as well as "", so a post without a topic name hides the
      // label entirely.
      if (!TextUtils.isEmpty(mDatas.get(position).getHypertextName())) {
         holder.mTalkName.setVisibility(View.VISIBLE);
         holder.mTalkName.setText(mDatas.get(position).getHypertextName());
      } else {
         holder.mTalkName.setVisibility(View.GONE);
      }


      holder.mTime.setText(mDatas.get(position).getDynamichypertextCreatetime());
      holder.mContent.setText(mDatas.get(position).getDynamichypertextText());


      // A fresh 3-column grid and a fresh ImageAdapter are attached on every bind, so a recycled
      // row never keeps another post's images; without images the inner adapter stays empty.
      GridLayoutManager manager = new GridLayoutManager(mContext, 3);
      holder.mImageRecycler.setLayoutManager(manager);

      ImageAdapter imageAdapter = new ImageAdapter();
      holder.mImageRecycler.setAdapter(imageAdapter);
      if (mDatas.get(position).getImgs() != null && mDatas.get(position).getImgs().size() > 0) {
         imageAdapter.setData(mDatas.get(position).getImgs(), true);
      }

      // Each relative path is prefixed with the server address; for example, two paths become two
      // full URLs in imageList. The nine-grid view is hidden when there are none.
      if (mDatas.get(position).getImgs() != null && mDatas.get(position).getImgs().size() > 0) {
         if (imageList != null) {
            imageList.clear();
         }
         for (int i = 0; i < mDatas.get(position).getImgs().size(); i++) {
            imageList.add(VolleyVO.getsIp(mContext) + mDatas.get(position).getImgs().get(i));
         }
         holder.gridView.setIsShowAll(false);
         holder.gridView.setSpacing(5.0F);
         holder.gridView.setUrlList(imageList);
         holder.gridView.setVisibility(View.VISIBLE);
      } else {
         holder.gridView.setVisibility(View.GONE);
      }
      //点赞，评论数量统计
      holder.mNews.setText(" " + mDatas.get(position).getDynamichypertextComment());
      holder.mHeart.setText(" " + mDatas.get(position).getDynamichypertextPraise());


      //是否点赞
      if (mDatas.get(position).getIsPraise() == 1) {
         Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart_start);
         drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
         holder.mHeart.setCompoundDrawables(drawable, null, null, null);
      } else {
         Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart);
         drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
         holder.mHeart.setCompoundDrawables(drawable, null, null, null);
      }

      // The logged-in user's uid from account data is parsed as an int and compared with the
      // post's author id; your own posts get no follow button.
      String uid = VolleyVO.getAccountData(mContext).get("uid");
      if (mDatas.get(position).getDynamichypertextUserid() == Integer.parseInt(uid)) {
         holder.mFollowBut.setVisibility(View.GONE);
      } else {
         holder.mFollowBut.setVisibility(View.VISIBLE);
      }

      //        关注
      if (mDatas.get(position).getIsAttention().equals("0")) {
         holder.mGuan.setVisibility(View.VISIBLE);
         holder.mFollowTxt.setText("关注");

      } else if (mDatas.get(position).getIsAttention().equals("1")) {
         holder.mGuan.setVisibility(View.GONE);
         holder.mFollowTxt.setText("已关注");

      } else if (mDatas.get(position).getIsAttention().equals("2")) {
         holder.mGuan.setVisibility(View.VISIBLE);
         holder.mFollowTxt.setText("关注");
      } else if (mDatas.get(position).getIsAttention().equals("3")) {
         holder.mGuan.setVisibility(View.GONE);
         holder.mFollowTxt.setText("互相关注");

      }

      // Follow button and heart carry the row position in their tag so the shared onClick below
      // can find the post.
      holder.mFollowBut.setTag(position);
      holder.mFollowBut.setOnClickListener(this);

      holder.mHeart.setTag(position);
      holder.mHeart.setOnClickListener(this);


      // A tap anywhere else on the row reports the post id; the listener field is read at tap
      // time, so it can be set after binding.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (listener != null) {
               listener.onClick(mDatas.get(position).getDynamichypertextId());
            }
         }
      });

      //      跳转超话详情
      holder.mTalkName.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (Utils.isFastDoubleClick()) {
               return;
            }
            mContext.startActivity(new Intent(mContext, SuperTalkItemDetailActivity.class).putExtra("visitId", mDatas.get(position).getHypertextId()));

         }
      });


   }

   @Override
   public int getItemCount() {
      return mDatas.size();
   }

   @Override
   public void onClick(View v) {

      // Every view that reaches here was given an Integer position tag in onBindViewHolder before
      // this listener was attached.
      int tag = (int) v.getTag();

      switch (v.getId()) {

         case R.id.follow_but:
            if (Utils.isFastDoubleClick()) {
               return;
            }

            // The callback fires with the author's id before the local state flips, so it sees the
            // state from before the tap.
            if (onFollowClickListener != null) {
               onFollowClickListener.onFollowClick(mDatas.get(tag).getDynamichypertextUserid());
            }

            //        关注
            if (mDatas.get(tag).getIsAttention().equals("0")) {

               mDatas.get(tag).setIsAttention("1");

            } else if (mDatas.get(tag).getIsAttention().equals("1")) {

               mDatas.get(tag).setIsAttention("0");

            } else if (mDatas.get(tag).getIsAttention().equals("2")) {

               mDatas.get(tag).setIsAttention("3");

            } else if (mDatas.get(tag).getIsAttention().equals("3")) {

               mDatas.get(tag).setIsAttention("2");

            }


            notifyDataSetChanged();

            break;


         case R.id.heart:
            if (Utils.isFastDoubleClick()) {
               return;
            }
            // The callback gets the like flag as it was before the tap. Then the flag flips and
            // the count moves one way: a liked post with 7 likes becomes 0 and 6, and an unliked
            // post with 7 becomes 1 and 8.
            if (onHeartClickListener != null) {
               onHeartClickListener.OnHeartClickListener(mDatas.get(tag).getDynamichypertextId(),mDatas.get(tag).getIsPraise());
            }

            if (mDatas.get(tag).getIsPraise() == 1) {

               mDatas.get(tag).setIsPraise(0);
               mDatas.get(tag).setDynamichypertextPraise(mDatas.get(tag).getDynamichypertextPraise() - 1);
               viewHodler.mHeart.setText("    " + mDatas.get(tag).getDynamichypertextPraise());

            } else {

               mDatas.get(tag).setIsPraise(1);
               mDatas.get(tag).setDynamichypertextPraise(mDatas.get(tag).getDynamichypertextPraise() + 1);
               viewHodler.mHeart.setText("    " + mDatas.get(tag).getDynamichypertextPraise());

            }
            // A full refresh rebinds every row, so the tapped row shows the new count and heart
            // icon.
            notifyDataSetChanged();
            break;

         // Only rows whose posts are not anonymous attached this listener to the avatar.
         case R.id.user_image:
            if (Utils.isFastDoubleClick()) {
               return;
            }
            if (onAvatarClickListener != null) {
               onAvatarClickListener.OnAvatarClickListener(mDatas.get(tag).getDynamichypertextUserid());
            }
            break;
      }
   }

   /**
    * Looks up all of a post row's subviews once when the row is inflated.
    */
   public class ViewHodler extends RecyclerView.ViewHolder {

      private ImageView mUserImage;

      private TextView mUserName;

      private TextView mTime;

      private LinearLayout mFollowBut;

      private TextView mFollowTxt;

      private TextView mContent;

      private RecyclerView mImageRecycler;

      private TextView mNews;

      private TextView mHeart;

      private TextView mTalkName;

      private ImageView mFollowShare;

      private ImageView mGuan;

      private NineGridTestLayout gridView;


      public ViewHodler(@NonNull View itemView) {
         super(itemView);
         mUserImage = itemView.findViewById(R.id.user_image);
         mUserName = itemView.findViewById(R.id.user_name);
         mTime = itemView.findViewById(R.id.time);
         mFollowBut = itemView.findViewById(R.id.follow_but);
         mFollowTxt = itemView.findViewById(R.id.follow_txt);
         mContent = itemView.findViewById(R.id.content);
         mImageRecycler = itemView.findViewById(R.id.image_recycler);
         mNews = itemView.findViewById(R.id.news);
         mHeart = itemView.findViewById(R.id.heart);
         mTalkName = itemView.findViewById(R.id.super_talk_name);
         mFollowShare = itemView.findViewById(R.id.follow_share);
         mGuan = itemView.findViewById(R.id.guan);
         gridView = itemView.findViewById(R.id.layout_nine_grid);

      }
   }


   public void setOnItemClickListener(OnItemClickListener listener) {
      this.listener = listener;
   }

   public void setOnFollowClickListener(OnFollowClickListener onFollowClickListener) {
      this.onFollowClickListener = onFollowClickListener;
   }

   public void setOnHeartClickListener(OnHeartClickListener onHeartClickListener) {
      this.onHeartClickListener = onHeartClickListener;
   }

   public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
      this.onAvatarClickListener = onAvatarClickListener;
   }


   /**
    * Declared as an inner class so it can use the outer mContext. Its own mDatas hides the outer
    * list and holds relative image paths, not full URLs.
    */
   public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHodler> {

      private List<String> mDatas = new ArrayList<>();
      private View inflate;

      /**
       * isFresh true replaces the paths; false appends them to any already held.
       */
      public void setData(List<String> datas, boolean isFresh) {
         if (isFresh) {
            mDatas.clear();
         }
         mDatas.addAll(datas);

         notifyDataSetChanged();
      }

      @NonNull
      @Override
      public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         inflate = LayoutInflater.from(mContext).inflate(R.layout.item_follow_image, parent, false);
         return new ViewHodler(inflate);
      }

      @Override
      public void onBindViewHolder(@NonNull final ViewHodler holder, final int position) {

         // RoundedCorners takes a radius in pixels, so each thumbnail gets 30 px corners; the
         // placeholder drawable shows until the load finishes.
         RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));

         Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position)).apply(requestOptions)
                 .placeholder(R.drawable.yujiazai_shangpin_photo)
                 .into(holder.mImage);

//         点击放大图片
         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position))

                       .into(holder.imageView);

               WindowManager.LayoutParams layoutParams = holder.dia.getWindow().getAttributes();
               layoutParams.x = 0;//设置x坐标
               layoutParams.y = 40;//设置y坐标
               holder.dia.onWindowAttributesChanged(layoutParams);


               holder.dia.show();

               // Tapping the enlarged image closes the dialog; setCanceledOnTouchOutside in the
               // holder also lets a touch outside it close the dialog.
               holder.imageView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                     holder.dia.dismiss();

                  }
               });

            }
         });

      }


      @Override
      public int getItemCount() {
         return mDatas.size();
      }

      public class ViewHodler extends RecyclerView.ViewHolder {

         private ImageView mImage;
         private Dialog dia;
         private ImageView imageView;

         /**
          * Each image holder builds its own dialog once, with the enlarged image view looked up
          * from that dialog's layout, and reuses it on every tap.
          */
         public ViewHodler(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);

            dia = new Dialog(mContext, R.style.dialog);
            dia.setContentView(R.layout.activity_start_dialog);
            imageView = dia.findViewById(R.id.enlarge_img);

            dia.setCanceledOnTouchOutside(true);

         }

      }
   }
}
