/*
 * Shows one vlayout section: a titled card with a service count and two entry links.
 * onCreateViewHolder inflates home_banshi, and the holder binds its views. onBindViewHolder fills
 * the title from the constructor and the count from the ResourceBean, then wires the clicks. The
 * "more" view calls the listener given to setOnClickListener, and the other two views open
 * WorkClassifyActivity. setOnClickListener must be called before the "more" view is tapped,
 * because mListener is called directly.
 */
package com.eldero.android.product.component.home;

import android.app.Activity;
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
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.activity.WorkClassifyActivity;
import com.eldero.android.product.component.column.ResourceBean;

public class HomeBanshiAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private String title;
    private Activity activity;
    private OnClickListener mListener;
    private ResourceBean resourceBean;
    protected LayoutHelper mLayoutHelper;

    public HomeBanshiAdapter(Activity activity, LayoutHelper layoutHelper, String title, ResourceBean resourceBean) {
        this.mLayoutHelper = layoutHelper;
        this.activity = activity;
        this.title = title;
        this.resourceBean = resourceBean;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banshi, parent, false);
        return new BanshiHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BanshiHolder banshiHolder = (BanshiHolder) holder;
        banshiHolder.setData(title);
        banshiHolder.tv_banshi_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed value 3 is passed, not the adapter position; the receiver decides what
                // 3 opens.
                mListener.onClick(3);
            }
        });
        banshiHolder.work_deptment_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second pair of arguments selects a view of WorkClassifyActivity: "0","0"
                // here and "0","1" for the theme link below.
                WorkClassifyActivity.intentActivity(activity, "0", "0");
            }
        });
        banshiHolder.work_theme_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkClassifyActivity.intentActivity(activity, "0", "1");
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A SingleLayoutHelper lays out exactly one item, which matches getItemCount.
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the ResourceBean holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 通过不同的 viewType 确保不会复用 ViewHolder
        return 21;
    }

    /**
     * This is an inner, non-static class so that setData can read the outer adapter's
     * resourceBean.
     */
    class BanshiHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_title__banshi_tv)
        TextView column_title__banshi_tv;
        @BindView(R.id.tv_banshi_more)
        TextView tv_banshi_more;
        @BindView(R.id.work_deptment_tv1)
        TextView work_deptment_tv1;
        @BindView(R.id.work_theme_tv1)
        TextView work_theme_tv1;


        public BanshiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(String titleString) {
            column_title__banshi_tv.setText(titleString);
            // The count comes from the bean's spec; for example a spec of "12" gives "共12项服务".
            tv_banshi_more.setText("共" + resourceBean.getSpec() + "项服务");
        }

    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
