/*
 * Adapter over one list of items. onCreateViewHolder inflates the layout the subclass names for
 * the view type and wraps it in the subclass's holder. onBindViewHolder hands the item and its
 * position to that holder and installs a click handler. notifyRefresh replaces the list with a
 * copy and notifyMore appends to it, and both redraw every row.
 */
package com.eldero.android.complat.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of items; subclasses give the layout and holder per view type.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    /**
     * notifyRefresh replaces this list rather than clearing it, so a list taken earlier from
     * getInfos no longer reflects the adapter after a refresh.
     */
    protected List<T> mInfos = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * item is the current element at the clicked position, typed Object, so listeners cast it.
         */
        void onItemClick(Object item, int position);
    }

    public abstract int getLayoutId(int viewType);

    public abstract BaseHolder<T> getHolder(View itemView, int viewType);

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // The listener is read at click time, so one set after binding still works.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because items may have moved since binding. It is
            // -1 while the holder is being removed, and the range check drops that value and any
            // index past a shrunken list.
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

    /**
     * Returns the live list, so changes made through it need a notify call before they are shown.
     */
    public List<T> getInfos() {
        return mInfos;
    }

    public void notifyRefresh(List<T> list) {
        // The copy keeps later changes to the caller's list out of the adapter; null empties it.
        mInfos = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void notifyMore(List<T> list) {
        if (list != null) {
            // Appends to the current list, and notifyDataSetChanged rebinds all rows, not just the
            // new range.
            mInfos.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
