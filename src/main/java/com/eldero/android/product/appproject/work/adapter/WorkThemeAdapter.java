/*
 * Shows theme entries as single text rows, reusing the department list's work_classify_item
 * layout; each row displays one ResourceBean2's name.
 */
package com.eldero.android.product.appproject.work.adapter;

import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.model.ResourceBean2;

public class WorkThemeAdapter extends BaseRecyclerViewAdapter<ResourceBean2> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.work_classify_item;
    }

    @Override
    public BaseHolder<ResourceBean2> getHolder(View itemView, int viewType) {
        // One holder type serves every view type.
        return new DeptmentHolder(itemView);
    }

    public class DeptmentHolder extends BaseHolder<ResourceBean2> {
        DeptmentHolder(View itemView) {
            super(itemView);
        }

        /**
         * itemView is cast straight to TextView, so the layout root must be a TextView or binding
         * throws.
         */
        @Override
        public void setData(ResourceBean2 bean, int position) {
            ((TextView) itemView).setText(bean.getName());
        }
    }
}
