/*
 * Shows department entries in a recycler list as one text row per WorkDeptmentBean2, holding its
 * department name. The base adapter gets work_classify_item for every view type and wraps each row
 * in a DeptmentHolder.
 */
package com.eldero.android.product.appproject.work.adapter;

import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.model.WorkDeptmentBean2;

public class WorkDeptmentAdapter extends BaseRecyclerViewAdapter<WorkDeptmentBean2> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.work_classify_item;
    }

    @Override
    public BaseHolder<WorkDeptmentBean2> getHolder(View itemView, int viewType) {
        return new DeptmentHolder(itemView);
    }

    public class DeptmentHolder extends BaseHolder<WorkDeptmentBean2> {

        DeptmentHolder(View itemView) {
            super(itemView);
        }

        /**
         * itemView is cast straight to TextView, so work_classify_item's root view must be a
         * TextView; any other root would throw ClassCastException when a row is bound.
         */
        @Override
        public void setData(WorkDeptmentBean2 bean, int position) {
            ((TextView) itemView).setText(bean.getDeptName());
        }
    }
}
