/*
 * Supplies a single header row, view type 22, to a vlayout DelegateAdapter, laid out by the
 * LayoutHelper passed in. Binding fills TitletHolder from parentBean's name and spec, the title
 * string, resourceBean's image and an app count. It also derives a visit count from
 * JmportalApplication.columnViews, using the column id held in idForBury. The app count starts as
 * the size of resourceBean's app list and can be replaced through notify.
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
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;

import org.json.JSONException;

/**
 * One-row header for a service column. It shows the parent column name from parentBean, the
 * given title, an image and two counters. Tapping tv_more goes to the registered listener. Tapping
 * tv_more2 opens the column page of resourceBean.
 */
public class ColumnBianminTitle2Adapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper mLayoutHelper;
    private String title;
    /**
     * App count shown before 项服务 on tv_more2; 0 when resourceBean has no app list.
     */
    private int size = 0;
    private Activity activity;
    private ResourceBean resourceBean;
    private ResourceBean parentBean;
    /**
     * Source of the column id matched against columnViews and passed on to
     * WrapFragmentActivity.intent; only the six-argument constructor sets it.
     */
    private String idForBury="";

    public ColumnBianminTitle2Adapter(Activity activity, ResourceBean parentBean, LayoutHelper mLayoutHelper, String title, ResourceBean resourceBean) {
        this.mLayoutHelper = mLayoutHelper;
        this.activity = activity;
        this.parentBean = parentBean;
        this.title = title;
        this.resourceBean = resourceBean;
        // resourceBean must be non-null here; a null app list leaves size at 0.
        if(resourceBean.getApps()!=null)
            size = resourceBean.getApps().size();
    }
    public ColumnBianminTitle2Adapter(Activity activity, ResourceBean parentBean, LayoutHelper mLayoutHelper, String title, ResourceBean resourceBean,String idForBury) {
        this.mLayoutHelper = mLayoutHelper;
        this.activity = activity;
        this.parentBean = parentBean;
        this.title = title;
        this.resourceBean = resourceBean;
        if(resourceBean.getApps()!=null)
            size = resourceBean.getApps().size();
        this.idForBury = idForBury;
    }

    /**
     * Replaces only the count shown on tv_more2 and redraws the row; resourceBean and its app list
     * stay as they are.
     */
    public void notify(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    /**
     * Must be called before the user can tap tv_more, since that tap calls mListener without a
     * null check.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    private OnClickListener mListener;

    /**
     * The adapter calls onClick only with 1, from a tap on tv_more.
     */
    public interface OnClickListener {
        void onClick(int i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_bianmin_title2_item, parent, false);
        return new TitletHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TitletHolder titletHolder = (TitletHolder) holder;
        titletHolder.setData(title);
        // Both click handlers are set again on every bind, replacing the previous ones, so they
        // always use the current resourceBean and idForBury.
        titletHolder.tv_more2.setOnClickListener(v->{
            WrapFragmentActivity.intent(activity, resourceBean.getResourceId(), resourceBean.getResourceName(),3,"",idForBury);
        });
        titletHolder.tv_more.setOnClickListener(v->{
            mListener.onClick(1);
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one header row, so onBindViewHolder only sees position 0 and ignores it.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed type 22, differing from the 19 and 23 returned by the other title adapters.
        return 22;
    }

    /**
     * Inner, not static, so setData reads the adapter's parentBean, resourceBean, idForBury and
     * size directly.
     */
    class TitletHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_title2_tv)
        TextView title2Tv;
        @BindView(R.id.column_title_tv)
        TextView titleTv;
        @BindView(R.id.lightapp_item_image)
        ImageView lightapp_item_image;
        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.tv_more2)
        TextView tv_more2;
        @BindView(R.id.tv_view_amount)
        TextView tv_amount;

        public TitletHolder(View inflate) {
            super(inflate);
            // ButterKnife.bind fills the @BindView fields through
            // ColumnBianminTitle2Adapter$TitletHolder_ViewBinding.
            ButterKnife.bind(this, inflate);
        }

        public void setData(String title) {
            // The top line names the parent column and the second line shows the title passed in.
            titleTv.setText(parentBean.getResourceName());
            title2Tv.setText(title);
            new LoaderUtils.Builder()
                    .load(resourceBean.getCateimgUrl())
                    .into(lightapp_item_image)
                    .hasCrossFade(false)
                    .show();
            tv_more.setText(parentBean.getSpec() + "项服务");
            int num=0;
            // With columnViews null the loop is skipped and num stays 0, which still shows 1000
            // below.
            if(JmportalApplication.columnViews!=null){
                for(int i=0;i<JmportalApplication.columnViews.length();i++){
                    try {
                        // The part of idForBury after the first underscore is compared with each
                        // entry's columnid. The first match supplies the visit count; with no
                        // match, or no id after an underscore, num stays 0.
                        if(idForBury.split("_").length > 1 && idForBury.split("_")[1].equals(JmportalApplication.columnViews.getJSONObject(i).optString("columnid"))) {
                            num = JmportalApplication.columnViews.getJSONObject(i).optInt("num");
                            break;
                        }
                    } catch (JSONException e) {
                        // A malformed entry is printed and skipped, and the loop goes on to the
                        // next one.
                        e.printStackTrace();
                    }
                }
            }
            // 访问量加基数1000，达到万位时以W+显示
            num = num+1000;
            String amount = String.valueOf(num);
            // Worked numbers: num 0 gives 1000, four digits, so " 1000次访问". num 12345 gives 13345,
            // and dropping the last four digits leaves " 1W+次访问"; num 9000 gives 10000, shown as "
            // 1W+次访问".
            if(amount.length()==4){
                amount=" "+num+"次访问";
            }else{
                amount=" "+amount.substring(0,amount.length()-4)+"W+次访问";
            }
            // tv_more2 counts the apps of resourceBean, while tv_more above shows the spec of
            // parentBean.
            tv_more2.setText(size + "项服务"+amount);
        }
    }
}
