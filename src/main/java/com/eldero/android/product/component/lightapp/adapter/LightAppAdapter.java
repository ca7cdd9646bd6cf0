/*
 * vlayout delegate adapter that shows light apps in one of two grid cell styles. The style is
 * chosen for the whole adapter by the type string given at construction. The type maps to a view
 * type, the view type to a layout and a holder class, and onBindViewHolder fills the holder and
 * attaches a click handler. notifyRefresh replaces the list and notifyMore appends to it, and both
 * then refresh the whole data set. The LayoutHelper supplied by the caller is handed back to
 * vlayout unchanged.
 */
package com.eldero.android.product.component.lightapp.adapter;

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
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.model.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class LightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids. getItemViewType returns them, and getHolder and getLayoutId match on them.
     */
    private final int TWO_TYPE = 17;
    private final int FOUR_TYPE = 18;
    protected LayoutHelper mLayoutHelper;
    /**
     * Starts empty. notifyRefresh stores the caller's list reference, so later notifyMore calls
     * add into that same list. It must not be null, because getItemCount calls size() on it.
     */
    protected List<LightAppBean> mInfos;
    protected OnItemClickListener mOnItemClickListener = null;
    private String type;

    public LightAppAdapter(LayoutHelper layoutHelper, String type) {
        this.mInfos = new ArrayList<>();
        this.mLayoutHelper = layoutHelper;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public void notifyRefresh(List<LightAppBean> mInfos) {
        this.mInfos = mInfos;
        notifyDataSetChanged();
    }

    public void notifyMore(List<LightAppBean> list){
        this.mInfos.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 返回条目布局对象
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper on every call. It is fixed at construction and never replaced.
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // The type field, not the position, decides the view type, so every cell has the same
        // style. For example, type "2" gives FOUR_TYPE, which gives lightapp_four_item and
        // FourGridHolder. Any other value, null included, falls back to TWO_TYPE.
        if("1".equals(type)){
            return TWO_TYPE;
        } else if("2".equals(type)){
            return FOUR_TYPE;
        } else {
            return TWO_TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        return getHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(getLayoutId(viewType), viewGroup, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof TwoGridHolder){
            ((TwoGridHolder) viewHolder).setData(mInfos.get(i),i);
        } else if(viewHolder instanceof FourGridHolder){
            ((FourGridHolder) viewHolder).setData(mInfos.get(i),i);
        }
        // RecyclerView will not put this holder into its recycled pool, so each bound holder is
        // not reused for another position.
        viewHolder.setIsRecyclable(false);
        // The position i is captured at bind time, but the bean is looked up at click time from
        // the current list. Clicks are dropped when there is no listener or the list has become
        // shorter than the position.
        viewHolder.itemView.setOnClickListener((View itemView) -> {
            if (mOnItemClickListener != null && i < mInfos.size()) {
                mOnItemClickListener.onItemClick(mInfos.get(i), i);
            }
        });
    }

    /**
     * Unknown view types fall back to TwoGridHolder, the same fallback getLayoutId uses. The
     * holder's bound ids therefore always exist in the inflated layout.
     */
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType == TWO_TYPE) {
            return new TwoGridHolder(view);
        } else if (viewType == FOUR_TYPE){
            return new FourGridHolder(view);
        } else {
            return new TwoGridHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /**
     * Kept in step with getHolder. A mismatched layout would make the holder's Butter Knife
     * binding throw on a missing id.
     */
    public int getLayoutId(int viewType) {
        if (viewType == TWO_TYPE) {
            return R.layout.lightapp_two_item;
        } else if (viewType == FOUR_TYPE){
            return R.layout.lightapp_four_item;
        } else {
            return R.layout.lightapp_two_item;
        }
    }

    /**
     * 四图轻应用holder
     */
    class FourGridHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;

        @BindView(R.id.lightapp_item_title)
        TextView titleTv;

        public FourGridHolder(View itemView) {
            super(itemView);
            // Runs the generated FourGridHolder binding, which throws if either id is missing from
            // the layout.
            ButterKnife.bind(this,itemView);
        }

        public void setData(LightAppBean bean, int position){
            // Example: with 8 items, position 7 with an empty url becomes the "more" cell. An
            // empty url at position 3 is still shown as a normal app with its name and icon.
            if(StringUtils.isEmpty(bean.getUrl()) && position == mInfos.size() -1){
                //最后位展示更多
                titleTv.setText("更多");
                mImageView.setImageResource(R.drawable.app_more_icon);
            }else{
                titleTv.setText(bean.getAppname());
                //图片加载
                String url = bean.getIconpath();
                // The same placeholder drawable is given for both the placeholder and the error
                // image, and cross-fade is turned off.
                new LoaderUtils.Builder().load(url).into(mImageView)
                        .placeholder(R.drawable.lightapp_placeholder_icon)//默认图
                        .error(R.drawable.lightapp_placeholder_icon)//错误图
                        .hasCrossFade(false)
                        .show();
            }
        }
    }

    /**
     * 二图轻应用holder
     */
    class TwoGridHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;

        @BindView(R.id.lightapp_item_title)
        TextView titleTv;

        // 右侧竖线
        @BindView(R.id.right_line)
        View rightLine;

        //上侧横线
        @BindView(R.id.top_line)
        View topLine;

        //下侧横线
        @BindView(R.id.bottom_line)
        View bottomLine;

        public TwoGridHolder(View itemView) {
            super(itemView);
            // Runs the generated TwoGridHolder binding, which needs all five ids in the layout.
            ButterKnife.bind(this,itemView);
        }

        public void setData(LightAppBean bean, int position){
            titleTv.setText(bean.getAppname());
            //图片加载
            String url = bean.getIconpath();
            // The icon load is still requested even though the image view is hidden right after.
            new LoaderUtils.Builder().load(url).into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)//默认图
                    .error(R.drawable.lightapp_placeholder_icon)//错误图
                    .hasCrossFade(false)
                    .show();

            //隐藏图标和边线
            mImageView.setVisibility(View.GONE);
            // These are set to GONE on every bind, so they stay hidden whatever the layout
            // declares.
            topLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener{
        /**
         * bean is looked up in the current list when the click happens, and position is the index
         * captured at bind time.
         */
        void onItemClick(LightAppBean bean, int position);
    }
}
