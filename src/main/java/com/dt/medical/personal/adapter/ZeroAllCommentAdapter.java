/*
 * Shows the list of already evaluated items, each row with the comment text, current price, like
 * count, buyer name and avatar, evaluation time, product image and name, and comment count.
 * setDatas replaces or extends the backing list and rebinds all rows, and onBindViewHolder reads
 * one bean per position and writes its fields into the views the holder looked up once. Both
 * images are loaded from the R.string.ip address joined to the bean's path with a slash.
 */
package com.dt.medical.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.medical.personal.bean.ZeroReadyCommentBean;

import java.util.ArrayList;
import java.util.List;

public class ZeroAllCommentAdapter extends RecyclerView.Adapter<ZeroAllCommentAdapter.ViewHodler> implements View.OnClickListener {
    private Context mContext;
    private List<ZeroReadyCommentBean.AlreadyEvaluatedBean> mDatas;

    public ZeroAllCommentAdapter(Context mContext) {
        this.mDatas = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * With refresh true the old rows are dropped first; otherwise the new items are appended after
     * the existing ones, and datas must not be null.
     */
    public void setDatas(List<ZeroReadyCommentBean.AlreadyEvaluatedBean> datas, boolean refresh) {
        if (refresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ZeroAllCommentAdapter.ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params; RecyclerView attaches it itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.person_zeroallcomment, parent, false);
        return new ViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ZeroAllCommentAdapter.ViewHodler hodler, int position) {
        ZeroReadyCommentBean.AlreadyEvaluatedBean alreadyEvaluatedBean = mDatas.get(position);

        //评论内容
        hodler.allcom_content.setText(alreadyEvaluatedBean.getEvaluationContent());

        //现价
        hodler.allcom_activeprice.setText("" + alreadyEvaluatedBean.getCurrentPrice());

        //点赞数
        hodler.allcom_liunum.setText("" + alreadyEvaluatedBean.getProductsLikes());

        //买家
        hodler.allcom_user.setText(alreadyEvaluatedBean.getUserName());

        //买家头像
        Glide.with(mContext)
                .load(mContext.getString(R.string.ip) + "/" + alreadyEvaluatedBean.getUserImg())
                .placeholder(R.mipmap.head)
                .into(hodler.allcom_headimage);

        //时间
        hodler.allcom_time.setText(alreadyEvaluatedBean.getEvaluationTime());

        //商品图片
        Glide.with(mContext)
                .load(mContext.getString(R.string.ip) + "/" + alreadyEvaluatedBean.getProductsImg())
                .placeholder(R.drawable.yujiazai_shangpin_photo)
                .into(hodler.allcomgoodsimage);

        //商品名称
        hodler.allcom_goodsname.setText(alreadyEvaluatedBean.getProductsName());

        //评论数
        hodler.allcom_pingnum.setText("" + alreadyEvaluatedBean.getEvaluationNumber());
    }

    @Override
    public int getItemCount() {
        // The row count is simply the size of the list built by setDatas.
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Looks up every view of the row once, so binding does no findViewById calls.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {

        private final ImageView allcom_headimage;
        private final ImageView allcomgoodsimage;
        private final TextView allcom_user;
        private final TextView allcom_activeprice;
        private final TextView allcom_content;
        private final TextView allcom_liunum;
        private final TextView allcom_pingnum;
        private final TextView allcom_goodsname;
        private final TextView allcom_time;

        public ViewHodler(View itemView) {
            super(itemView);

            allcom_headimage = (ImageView) itemView.findViewById(R.id.allcom_headimage);
            allcomgoodsimage = (ImageView) itemView.findViewById(R.id.allcomgoodsimage);
            allcom_user = (TextView) itemView.findViewById(R.id.allcom_user);
            allcom_activeprice = (TextView) itemView.findViewById(R.id.allcom_activeprice);
            allcom_content = (TextView) itemView.findViewById(R.id.allcom_content);
            allcom_liunum = (TextView) itemView.findViewById(R.id.allcom_liunum);
            allcom_pingnum = (TextView) itemView.findViewById(R.id.allcom_pingnum);
            allcom_goodsname = (TextView) itemView.findViewById(R.id.allcom_goodsname);
            allcom_time = (TextView) itemView.findViewById(R.id.allcom_time);
        }
    }
}
