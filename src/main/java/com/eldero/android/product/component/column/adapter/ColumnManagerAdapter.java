/*
 * Backs both lists of the column manager dialog, chosen by type. Type 0 builds rounded, centred
 * tiles for the shown columns; any other value builds padded rows with a "+" mark. Views are built
 * in code rather than inflated. add, delete and onItemMove change the list passed in, so the
 * caller sees every change. Positions below BaseConfig.CANDELETECOLUMNNUM are fixed: they never
 * show the × mark and a long press never drags them. setEdit also switches dragging on the
 * ItemDragHelperCallback.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.MyRecyclerListener;
import com.eldero.android.product.component.column.listener.OnStartDragListener;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns of the manager dialog. Type 0 is the grid of shown columns (editable, draggable),
 * type 1 the list of hidden ones. In edit mode the removable grid items carry a "×" mark and a
 * long press starts a drag.
 */
public class ColumnManagerAdapter extends RecyclerView.Adapter<ColumnManagerAdapter.Holder> {

    public interface OnMoveListener {
        void onMove(int fromPosition, int toPosition);
    }

    /**
     * This is the caller's own list when one is given, so changes here show up there too; null
     * becomes a new empty list.
     */
    private final List<ResourceBean> mList;
    private final int mType;
    private final OnStartDragListener mDragListener;
    /**
     * Controls both the × marks and long-press dragging; change it through setEdit so the callback
     * and every row stay in step.
     */
    private boolean isEdit;
    private ItemDragHelperCallback mCallback;
    private MyRecyclerListener.ItemClickListener mClickListener;
    private OnMoveListener mMoveListener;

    public ColumnManagerAdapter(List<ResourceBean> list, int type, OnStartDragListener dragListener) {
        this.mList = list == null ? new ArrayList<>() : list;
        this.mType = type;
        this.mDragListener = dragListener;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Rebinds every row so all marks appear or vanish together with the mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (mCallback != null) mCallback.setDragEnabled(edit);
        notifyDataSetChanged();
    }

    public List<ResourceBean> getList() {
        return mList;
    }

    public void add(int position, ResourceBean bean) {
        mList.add(position, bean);
        notifyItemInserted(position);
        // Rows from the insert point on are rebound because their positions shifted, and
        // removability depends on position. With a fixed count of 2, inserting at 1 pushes the old
        // item 1 to position 2, where it must now show ×.
        notifyItemRangeChanged(position, mList.size() - position);
    }

    public void delete(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one for the same reason as add: each moved down one
        // position, which can change its × mark.
        notifyItemRangeChanged(position, mList.size() - position);
    }

    public void setItemDragHelperCallback(ItemDragHelperCallback callback) {
        this.mCallback = callback;
        // Pushes the current edit state at once, so a callback attached after setEdit does not
        // start out of step.
        callback.setDragEnabled(isEdit);
    }

    public void setOnItemClickListener(MyRecyclerListener.ItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setMoveListener(OnMoveListener listener) {
        this.mMoveListener = listener;
    }

    /** Called by ItemDragHelperCallback for each drag step. */
    public void onItemMove(int fromPosition, int toPosition) {
        // Negative positions, including NO_POSITION (-1), and moves onto the same place are
        // ignored.
        if (fromPosition < 0 || toPosition < 0 || fromPosition == toPosition) return;
        // Removes the item and then inserts it, so the items in between shift by one: [A,B,C]
        // moved 0→2 gives [B,C,A]. The listener gets the same pair after the list has changed, so
        // another list can repeat the step with the same remove-then-insert.
        mList.add(toPosition, mList.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        if (mMoveListener != null) mMoveListener.onMove(fromPosition, toPosition);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        FrameLayout root = new FrameLayout(ctx);
        // 5dp padding around each item; the non-zero type replaces it with wider row padding
        // below.
        int p = DensityUtils.dp2px(5);
        root.setPadding(p, p, p, p);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(ctx);
        name.setSingleLine();
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(14);
        TextView mark = new TextView(ctx);
        mark.setText("×");
        mark.setTextColor(Color.parseColor("#999999"));
        if (mType == 0) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F2F2F2"));
            bg.setCornerRadius(DensityUtils.dp2px(4));
            name.setBackground(bg);
            name.setGravity(Gravity.CENTER);
            name.setPadding(p, DensityUtils.dp2px(8), p, DensityUtils.dp2px(8));
            root.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The × mark sits over the tile's top-end corner; onBindViewHolder sets whether it is
            // visible.
            root.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        } else {
            root.setPadding(DensityUtils.dp2px(15), DensityUtils.dp2px(12), DensityUtils.dp2px(15), DensityUtils.dp2px(12));
            // Rows of the other type reuse the mark view as a "+" that onBindViewHolder never
            // hides.
            mark.setText("+");
            mark.setTextSize(18);
            root.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
            root.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        Holder holder = new Holder(root, name, mark);
        // The position is read at click time, not bind time, so clicks stay right after moves
        // without a rebind. NO_POSITION during a layout change is ignored.
        root.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mClickListener != null && pos != RecyclerView.NO_POSITION) mClickListener.onItemClick(v, pos);
        });
        if (mType == 0) {
            root.setOnLongClickListener(v -> {
                int pos = holder.getAdapterPosition();
                // Returning false leaves the long press unhandled. A drag starts only in edit
                // mode, past the fixed positions, and when a drag listener exists.
                if (!isEdit || pos < BaseConfig.CANDELETECOLUMNNUM || mDragListener == null) return false;
                mDragListener.onStartDrag(holder);
                return true;
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.nameTv.setText(mList.get(position).getResourceName());
        if (mType == 0) {
            // Matches the long-press rule, so a tile shows × exactly when it can be dragged.
            boolean removable = isEdit && position >= BaseConfig.CANDELETECOLUMNNUM;
            holder.markTv.setVisibility(removable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps direct references to the two views built in code, as there are no layout ids to look
     * them up by.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView markTv;

        Holder(FrameLayout itemView, TextView nameTv, TextView markTv) {
            super(itemView);
            this.nameTv = nameTv;
            this.markTv = markTv;
        }
    }
}
