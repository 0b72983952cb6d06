/*
 * Lists MyRanchAddXuanBena items as one-line text rows from my_list_add_new_item. A tapped item's
 * position, id and content go to an optional OnItemClickListene. Items are loaded through
 * setDatas, which replaces or appends to the adapter-owned list and redraws all rows.
 */
package com.dt.medical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.bean.MyRanchAddXuanBena;

import java.util.ArrayList;
import java.util.List;

public class MyRanchListNewAddAdapter extends RecyclerView.Adapter<MyRanchListNewAddAdapter.ViewHodler> {

    private Context mContext;
    private List<MyRanchAddXuanBena> mDatas = new ArrayList<>();

    public MyRanchListNewAddAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * With clear false the list is appended, so passing the same list twice shows each item twice;
     * a null list throws from addAll.
     */
    public void setDatas(List<MyRanchAddXuanBena> datas, boolean clear) {
        if (clear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_list_add_new_item, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {

        holder.mText.setText(mDatas.get(position).getContent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check means taps made before a listener is set are ignored rather than
                // failing.
                if (onItemClickListene != null) {
                    // id and content are read from mDatas at tap time, using the position captured
                    // when the row was bound.
                    onItemClickListene.OnItemClickListenr(position, mDatas.get(position).getId(), mDatas.get(position).getContent());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        private final TextView mText;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);

            mText = itemView.findViewById(R.id.text);
        }
    }

    /**
     * 界面点击回调
     */
    public interface OnItemClickListene {
        /**
         * Receives the tapped row's position together with that item's id and content text.
         */
        void OnItemClickListenr(int position, int id, String content);
    }

    private OnItemClickListene onItemClickListene;

    public void setOnItemClickListene(OnItemClickListene onItemClickListene) {
        this.onItemClickListene = onItemClickListene;
    }
}
