/*
 * Shows the list of items still waiting for an evaluation, each row with a product image, current
 * price and product name. setDatas replaces or extends the backing list and rebinds all rows, and
 * onBindViewHolder copies one bean per position into the views the holder found once. The image
 * address is the R.string.ip string, a slash and the bean's image path.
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

public class ZeroReadyCommentAdapter extends RecyclerView.Adapter<ZeroReadyCommentAdapter.ViewHodler> implements View.OnClickListener {

    private Context mContext;
    private List<ZeroReadyCommentBean.NotEvaluatedBean> mDatas;

    public ZeroReadyCommentAdapter(Context mContext) {
        this.mDatas = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * With refresh true the list is replaced; otherwise the items are appended, and datas must not
     * be null because addAll is called on it.
     */
    public void setDatas(List<ZeroReadyCommentBean.NotEvaluatedBean> datas, boolean refresh) {
        if (refresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ZeroReadyCommentAdapter.ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, as RecyclerView attaches
        // it itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.person_zero_readycomment, parent, false);
        return new ViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ZeroReadyCommentAdapter.ViewHodler hodler, int position) {
        ZeroReadyCommentBean.NotEvaluatedBean notEvaluatedListBean = mDatas.get(position);
        //图片
        Glide.with(mContext)
                .load(mContext.getString(R.string.ip) + "/" + notEvaluatedListBean.getImgUrl())
                .into(hodler.person_readycommentimage);
        //价格
        hodler.zero_activeprice.setText("" + notEvaluatedListBean.getCurrentPrice());
        hodler.zero_goodsname.setText(notEvaluatedListBean.getProductsName());
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list kept by setDatas.
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {

    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private final ImageView person_readycommentimage;
        private final TextView zero_activeprice;
        private final TextView zero_goodsname;

        /**
         * The three views are found once per holder and reused on every bind.
         */
        public ViewHodler(View itemView) {
            super(itemView);
            person_readycommentimage = (ImageView) itemView.findViewById(R.id.person_readycommentimage);
            zero_goodsname = (TextView) itemView.findViewById(R.id.zero_goodsname);
            zero_activeprice = (TextView) itemView.findViewById(R.id.zero_activeprice);
        }
    }
}
