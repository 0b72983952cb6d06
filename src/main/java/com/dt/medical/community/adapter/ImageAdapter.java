/*
 * Shows a list of image paths as thumbnails with rounded corners. Tapping a thumbnail loads the
 * same image into an enlarged view inside a dialog owned by that row's holder and shows the
 * dialog. Tapping the enlarged image or the area outside the dialog closes it. Each holder builds
 * its own Dialog when it is created, and rows reuse it every time they are tapped.
 */
package com.dt.medical.community.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHodler> {
    private Context mContext;
    private List<String> mDatas = new ArrayList<>();
    private View inflate;

    public ImageAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * isClear true replaces the paths, false appends them; the list is then fully redrawn, and
     * list must not be null.
     */
    public void setData(List<String> list, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_follow_image, viewGroup, false);
        ViewHodler viewHodler = new ViewHodler(inflate);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int i) {

        // Corner radius is 30 pixels, and the placeholder drawable is shown until the thumbnail
        // loads.
        RequestOptions mOption = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(mContext).load(VolleyVO.getsIp(mContext) +mDatas.get(i))
                .apply(mOption).placeholder(R.drawable.yujiazai_shangpin_photo)
                .into(holder.mImage);
        //设置item项的点击事件
        final int position = i;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The enlarged copy is loaded again on each tap from the same base-plus-path URL,
                // without the rounded-corner transform.
                Glide.with(mContext).load(VolleyVO.getsIp(mContext) +mDatas.get(position)).into(holder.imageView);

                // getAttributes returns the window's own parameters. The x and y offsets, 0 and
                // 40, are written into them and passed back to the dialog before it is shown.
                WindowManager.LayoutParams params = holder.dia.getWindow().getAttributes(); // 获取对话框当前的参数值

                params.x = 0;
                params.y = 40;
                holder.dia.onWindowAttributesChanged(params);

                holder.dia.show();
                // A new dismiss listener is set on each tap, replacing the previous one on the
                // same image view.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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


        public ViewHodler(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mImage = (ImageView) itemView.findViewById(R.id.image);

            // Each holder creates one Dialog with the adapter's context and the dialog style. The
            // content layout must contain enlarge_img, or imageView stays null.
            dia = new Dialog(mContext, R.style.dialog);

            dia.setContentView(R.layout.activity_start_dialog);
            imageView = (ImageView) dia.findViewById(R.id.enlarge_img);


            //点击空白处，对话框消失
            dia.setCanceledOnTouchOutside(true);

        }
    }
}
