/*
 * Supplies a single header row, view type 19, to a vlayout DelegateAdapter, showing the given
 * title, resourceBean's image and a service count with a usage figure. viewAmount comes only from
 * the six-argument constructor and is 0 otherwise, and idForBury is passed on when the header
 * opens a page. Tapping tv_more opens ColumnMultiActivity when the resource type and invent type
 * are both "1", and WrapFragmentActivity for any other values.
 */
package com.eldero.android.product.component.column.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.activity.ColumnMultiActivity;

/**
 * 列表标题头
 */

public class ColumnBianminTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper mLayoutHelper;
    private String title;
    private Activity activity;
    private ResourceBean resourceBean;
    private String idForBury="";
    /**
     * Raw usage count; setData adds 1000 before formatting, so the default 0 shows as 1000.
     */
    private int viewAmount=0;


    /**
     * The shorter constructors leave idForBury empty and viewAmount at 0; resourceBean must be
     * non-null for binding and clicks.
     */
    public ColumnBianminTitleAdapter(Activity activity, LayoutHelper mLayoutHelper, String title, ResourceBean resourceBean) {
        this.mLayoutHelper = mLayoutHelper;
        this.activity = activity;
        this.title = title;
        this.resourceBean = resourceBean;
    }
    public ColumnBianminTitleAdapter(Activity activity, LayoutHelper mLayoutHelper, String title, ResourceBean resourceBean,String idForBury) {
        this.mLayoutHelper = mLayoutHelper;
        this.activity = activity;
        this.title = title;
        this.resourceBean = resourceBean;
        this.idForBury = idForBury;
    }

    public ColumnBianminTitleAdapter(Activity activity, LayoutHelper mLayoutHelper, String title, ResourceBean resourceBean,String idForBury,int viewAmount) {
        this.mLayoutHelper = mLayoutHelper;
        this.activity = activity;
        this.title = title;
        this.resourceBean = resourceBean;
        this.idForBury = idForBury;
        this.viewAmount = viewAmount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_bianmin_title_item, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.setData(title,viewAmount);
        // Keeps this holder out of RecyclerView's recycled pool, so it is not handed to another
        // position.
        holder.setIsRecyclable(false);
        titleHolder.tv_more.setOnClickListener(v->{
            // Comparing from the literal side makes a null type or invent type count as no match
            // and fall through to WrapFragmentActivity.
            if("1".equals(resourceBean.getResourceType()) && "1".equals(resourceBean.getInventtype())){
                // The resource id is passed for both id arguments.
                ColumnMultiActivity.intent(activity,resourceBean.getResourceId(), resourceBean.getResourceId() ,resourceBean.getResourceName());
            }else{
                WrapFragmentActivity.intent(activity, resourceBean.getResourceId(), resourceBean.getResourceName(),3,"",idForBury);
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always one row, so position is never read.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Distinct from the 22 and 23 returned by the other title adapters.
        return 19;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_title_tv)
        TextView titleTv;
        @BindView(R.id.lightapp_item_image)
        ImageView lightapp_item_image;
        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.tv_view_amount)
        TextView tv_amount;

        public TitleHolder(View inflate) {
            super(inflate);
            // ButterKnife.bind fills the four @BindView fields through
            // ColumnBianminTitleAdapter$TitleHolder_ViewBinding.
            ButterKnife.bind(this, inflate);
        }

        public void setData(String title,int viewAmount) {
            titleTv.setText(title);
            new LoaderUtils.Builder()
                    .load(resourceBean.getCateimgUrl())
                    .into(lightapp_item_image)
                    .hasCrossFade(false)
                    .show();
            // Worked numbers: viewAmount 250 gives 1250, four digits, shown as " 1250次使用"; 23456
            // gives 24456, and dropping the last four digits shows " 2W+次访问". The suffix differs
            // between the two branches.
            String amount = String.valueOf(viewAmount+1000);
            if(amount.length()==4){
                amount=" "+amount+"次使用";
            }else{
                amount=" "+amount.substring(0,amount.length()-4)+"W+次访问";
            }
            // Without an app list the spec string is shown as the count; otherwise the list size
            // is used.
            if(resourceBean.getApps()==null){
                tv_more.setText(resourceBean.getSpec() + "项服务"+amount);
            }else{
                tv_more.setText(resourceBean.getApps().size() + "项服务"+amount);
            }
        }
    }
}
