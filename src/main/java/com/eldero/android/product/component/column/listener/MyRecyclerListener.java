package com.eldero.android.product.component.column.listener;

import android.view.View;

/**
 * Listener types shared by the column adapters.
 */
public interface MyRecyclerListener {

    interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
