/*
 * Lists ResourceBean items in a plain RecyclerView, one row each with the category image, name and
 * spec. notifyChanged swaps in the caller's list, or an empty one for null, and redraws. Row
 * clicks are wired when holders are created, so setOnItemClickListener must run before the
 * RecyclerView creates its rows. Holders made earlier stay without a click handler.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.listener.MyRecyclerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页的资源Adapter
 */

public class ColumnMultiAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps the caller's list itself, so later changes to that list show up after the
     * next redraw.
     */
    private List<ResourceBean> list = new ArrayList<>();

    private MyRecyclerListener.ItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(MyRecyclerListener.ItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Null becomes an empty list, so list is never null and getItemCount can call size directly.
     */
    public void notifyChanged(List<ResourceBean> data) {
        if (data == null) {
            list = new ArrayList<>();
        } else {
            list = data;
        }
        notifyDataSetChanged();
    }

    public int getColumnCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_mulit_item, parent, false);
        MulitHolder holder = new MulitHolder(inflate);
        handleMoreOnClick(holder);
        return holder;
    }

    /**
     * Skipping when no listener is set leaves the row without any click handler, even if a
     * listener is set later.
     */
    private void handleMoreOnClick(MulitHolder holder) {
        if (mOnItemClickListener == null) {
            return;
        }
        // getLayoutPosition is read at click time, so the reported index follows the row's current
        // place in the layout, not the one it had when created.
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, holder.getLayoutPosition()));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position stays below getItemCount, which is the size of this same list.
        ResourceBean bean = list.get(position);
        MulitHolder mulitHolder = (MulitHolder) holder;

        new LoaderUtils.Builder()
                .load(bean.getCateimgUrl())
                .into(mulitHolder.cateImgIv)
                .hasCrossFade(false)
                .show();
        mulitHolder.titleTv.setText(bean.getResourceName());
        mulitHolder.specTv.setText(bean.getSpec());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private static class MulitHolder extends RecyclerView.ViewHolder {

        private ImageView cateImgIv;
        private TextView titleTv;
        private TextView specTv;

        MulitHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused for every bind.
            cateImgIv = itemView.findViewById(R.id.item_image_iv);
            titleTv = itemView.findViewById(R.id.item_mult_tv);
            specTv = itemView.findViewById(R.id.item_mult_spec_tv);
        }
    }

}
