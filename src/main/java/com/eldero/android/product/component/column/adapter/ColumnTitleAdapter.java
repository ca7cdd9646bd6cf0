/*
 * Supplies one header row holding only a text title to a vlayout DelegateAdapter, laid out by the
 * LayoutHelper given to the constructor. The title is fixed at construction and written into the
 * row on every bind.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

/**
 * 列表标题头
 */

public class ColumnTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper mLayoutHelper;
    /**
     * Text for the single row; there is no setter, so changing it needs a new adapter.
     */
    private String title;

    public ColumnTitleAdapter(LayoutHelper mLayoutHelper, String title) {
        this.mLayoutHelper = mLayoutHelper;
        this.title = title;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_title_item, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TitleHolder titleHolder = (TitleHolder) holder;
        // Position is ignored because getItemCount always reports one row.
        titleHolder.setData(title);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one header row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // One row with one view type, apart from ColumnBianminTitleAdapter's 19: both share pages.
        return 23;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_title_tv)
        TextView titleTv;

        public TitleHolder(View inflate) {
            super(inflate);
            // ButterKnife.bind fills titleTv, so column_title_item must contain column_title_tv as
            // a TextView.
            ButterKnife.bind(this, inflate);
        }

        public void setData(String title) {
            // Rewritten on every bind, so a reused holder always shows this adapter's title.
            titleTv.setText(title);
        }
    }
}
