/*
 * Controls the reorder gesture for the column grid. The ItemTouchHelper asks getMovementFlags
 * whether a row may be picked up and calls onMove for each step of a drag. Each accepted step is
 * forwarded to the adapter's onItemMove. Rows before BaseConfig.CANDELETECOLUMNNUM can neither be
 * picked up nor be dropped onto, and no row moves while dragEnabled is false. Swipe and long-press
 * starts are both off, so a drag begins only when the helper's startDrag is called.
 */
package com.eldero.android.product.component.column.listener;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.config.BaseConfig;

/**
 * Drag to reorder the shown-columns grid, only in edit mode. The first
 * BaseConfig.CANDELETECOLUMNNUM items stay fixed. Drags are started by the adapter, not by a
 * long press of the helper itself.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    private final ColumnManagerAdapter mAdapter;
    /**
     * Copied from the adapter's edit state once, at construction; it changes later only through
     * setDragEnabled.
     */
    private boolean dragEnabled;

    public ItemDragHelperCallback(ColumnManagerAdapter adapter) {
        this.mAdapter = adapter;
        this.dragEnabled = adapter.isEdit();
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning no flags makes the helper refuse the drag. Example: with CANDELETECOLUMNNUM of
        // 2, rows 0 and 1 are locked and row 2 onward may move.
        if (!dragEnabled || viewHolder.getAdapterPosition() < BaseConfig.CANDELETECOLUMNNUM) {
            return makeMovementFlags(0, 0);
        }
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int to = target.getAdapterPosition();
        // Refusing a target inside the fixed prefix keeps a movable row from being dropped among
        // the locked ones. Returning true tells the helper the move was applied, so it tracks the
        // row from its new position.
        if (to < BaseConfig.CANDELETECOLUMNNUM) return false;
        mAdapter.onItemMove(source.getAdapterPosition(), to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
