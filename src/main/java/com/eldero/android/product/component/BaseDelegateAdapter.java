/*
 * Base for vlayout sub-adapters that show one list of items under the single layout helper given
 * at construction. Subclasses choose a layout resource and a holder for each view type, and the
 * base inflates the row, binds each holder to the item at its position and routes row clicks to
 * one listener. notifyRefresh replaces the list and notifyMore appends to it, and each ends with a
 * full data-set change notification.
 */
package com.eldero.android.product.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout twin of BaseRecyclerViewAdapter: one list of items, one layout helper.
 */
public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseHolder<T>> {

    protected LayoutHelper mLayoutHelper;
    /**
     * notifyRefresh replaces this reference, so a list obtained earlier from getInfos stops
     * tracking the adapter after a refresh.
     */
    protected List<T> mInfos = new ArrayList<>();
    private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener;

    public BaseDelegateAdapter(LayoutHelper helper) {
        this.mLayoutHelper = helper;
    }

    public abstract int getLayoutId(int viewType);

    public abstract BaseHolder<T> getHolder(View itemView, int viewType);

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because the RecyclerView attaches holder
        // views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // The listener is read at click time, so one set after binding still works.
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's current adapter position rather than the bound one, so the click
            // still picks the right item after inserts or removals; -1 (no position) or an index
            // past the list end is ignored.
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos >= 0 && pos < mInfos.size()) {
                mOnItemClickListener.onItemClick(mInfos.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public List<T> getInfos() {
        return mInfos;
    }

    public void notifyRefresh(List<T> list) {
        // A new list is built rather than the old one cleared, so the caller's list is copied and
        // later changes to it do not reach the adapter; a null list leaves the adapter empty.
        mInfos = new ArrayList<>();
        if (list != null) mInfos.addAll(list);
        notifyDataSetChanged();
    }

    public void notifyMore(List<T> list) {
        // A null list adds nothing but still triggers a full redraw.
        if (list != null) mInfos.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }
}
