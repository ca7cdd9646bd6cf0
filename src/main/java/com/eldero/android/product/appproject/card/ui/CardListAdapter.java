/*
 * Renders one group's card entries as a vertical run of rows inside a DelegateAdapter, one row per
 * CardAppBean. Each holder binds its views once, fills the title, source and icon on every bind,
 * and forwards row taps to the listener set on the adapter.
 */
package com.eldero.android.product.appproject.card.ui;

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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.card.model.CardAppBean;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * The listener is read when a row is tapped, so it may be set after the rows are bound. While
     * it is null, taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Starts empty, so a null list passed to the constructor gives zero rows. A non-null list is
     * held as passed, not copied.
     */
    private List<CardAppBean> list = new ArrayList<>();

    public CardListAdapter(List<CardAppBean> data) {
        if (data != null) {
            list = data;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_item, parent, false);
        return new CardListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardListHolder cardListHolder = (CardListHolder) holder;
        cardListHolder.setData(list.get(position));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Places this adapter's rows one per line in its part of the shared RecyclerView.
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1, which CardListFragment's view pool keeps up to 10 of.
        return 1;
    }

    class CardListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_title_tv)
        TextView titleTv;
        @BindView(R.id.item_image_iv)
        ImageView iconIv;
        @BindView(R.id.item_source_tv)
        TextView sourceTv;

        public CardListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(CardAppBean bean) {
            titleTv.setText(bean.getAppname());
            sourceTv.setText(bean.getCardsource());
            // Cross-fade is turned off, so a recycled row shows its new icon without animation.
            new LoaderUtils.Builder()
                    .load(bean.getIconpath())
                    .into(iconIv)
                    .hasCrossFade(false)
                    .show();

            // The listener is set again on each bind, so a recycled row reports the bean of its
            // current position.
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CardAppBean bean);
    }
}
