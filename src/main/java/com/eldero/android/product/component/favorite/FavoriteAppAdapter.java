/*
 * Feeds a list of LightAppBean entries to one vlayout DelegateAdapter section and draws each entry
 * as a grid cell with a title and an icon. The caller passes the LayoutHelper at construction and
 * pushes data with notifyRefresh, which swaps the list and redraws every cell. Each bound cell
 * sends clicks to an optional listener. A last entry without a URL is drawn as a fixed "more" cell
 * rather than as an app.
 */
package com.eldero.android.product.component.favorite;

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

public class FavoriteAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected OnItemClickListener mOnItemClickListener = null;
    protected List<LightAppBean> mInfos = new ArrayList<>();
    protected LayoutHelper mLayoutHelper;

    public FavoriteAppAdapter(LayoutHelper layoutHelper) {
        this.mLayoutHelper = layoutHelper;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the given list itself as the backing list, so getItemCount and later binds read
     * whatever that list holds.
     */
    public void notifyRefresh(List<LightAppBean> infoBeans) {
        this.mInfos = infoBeans;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares this one type, so all cells use the same layout and holder;
        // getLayoutId and getHolder ignore the value.
        return 20;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    /**
     * The holder is cast to FourGridHolder without a check, so a getHolder override must still
     * return that type. The click lambda keeps the position from this bind, and the non-empty
     * check stops an empty list from being indexed.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((FourGridHolder) viewHolder).setData(mInfos.get(position), position);

        viewHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null && mInfos.size() > 0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    /**
     * This method and getHolder are public hooks that a subclass can override to change the layout
     * or the holder; viewType is passed to them but not used here.
     */
    public int getLayoutId(int viewType) {
        return R.layout.lightapp_four_item;
    }

    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new FourGridHolder(view);
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /**
     * It is an inner, non-static class so that setData can read the adapter's mInfos and tell when
     * it is binding the last position.
     */
    class FourGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lightapp_item_title)
        TextView titleTv;

        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;


        public FourGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Example: with 5 entries, an entry at position 4 with an empty URL becomes the "more"
         * cell, while an entry with an empty URL at position 2 still shows its app name and icon.
         * Otherwise the icon loads from getIconpath, uses the placeholder while loading and on
         * error, and skips the cross-fade.
         */
        public void setData(LightAppBean dataInfo, int position) {
            //如果是最后一个item更多
            if (StringUtils.isEmpty(dataInfo.getUrl()) && position == mInfos.size() - 1) {
                titleTv.setText("更多");
                mImageView.setImageResource(R.drawable.favorite_more_icon);
            } else {
                titleTv.setText(dataInfo.getAppname());
                String imageUrl = dataInfo.getIconpath();
                new LoaderUtils
                        .Builder()
                        .load(imageUrl)
                        .into(mImageView)
                        .placeholder(R.drawable.lightapp_placeholder_icon)
                        .error(R.drawable.lightapp_placeholder_icon)
                        .hasCrossFade(false)
                        .show();
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(LightAppBean item, int position);
    }
}
