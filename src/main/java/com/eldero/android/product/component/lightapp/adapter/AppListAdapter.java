/*
 * Recycler adapter that shows each LightAppBean as a row holding only its app name. Every view
 * type uses the same item layout and holder.
 */
package com.eldero.android.product.component.lightapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.model.LightAppBean;

public class AppListAdapter extends BaseRecyclerViewAdapter<LightAppBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.app_list_item;
    }

    @Override
    public BaseHolder<LightAppBean> getHolder(View v, int viewType) {
        return new AppListHolder(v);
    }

    /**
     * appnameTv is filled by AppListAdapter$AppListHolder_ViewBinding, so it is non-null only
     * while that binding is active.
     */
    public class AppListHolder extends BaseHolder<LightAppBean> {

        @BindView(R.id.app_name_item)
        TextView appnameTv;

        public AppListHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(LightAppBean mBean, int position) {
            // Only the app name is shown, and position is not used.
            appnameTv.setText(mBean.getAppname());
        }
    }
}
