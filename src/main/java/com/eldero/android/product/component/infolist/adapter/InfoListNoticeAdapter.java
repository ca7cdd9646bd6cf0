/*
 * Shows a single notice item in a vlayout list with up to two notice titles taken from the list
 * given to the constructor. Tapping anywhere on the item calls the one OnClickListener, which
 * receives no position or title. The list is kept as given, so changes the caller makes to it show
 * on the next bind.
 */
package com.eldero.android.product.component.infolist.adapter;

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

import java.util.ArrayList;
import java.util.List;

public class InfoListNoticeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<String> titles = new ArrayList<>();
    private OnClickListener mListener;

    public InfoListNoticeAdapter(List<String> infoTitles) {
        titles = infoTitles;
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.infolist_item_notice, viewGroup, false);
        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NoticeHolder) {
            ((NoticeHolder) holder).setData(titles);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A fresh SingleLayoutHelper lays out the one item on its own.
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type that differs from the 14 and 15 used by InfoBannerAdapter.
        return 16;
    }

    public interface OnClickListener {
        void onClick();
    }

    class NoticeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_title_one_tv)
        TextView oneTv;
        @BindView(R.id.item_title_two_tv)
        TextView twoTv;

        public NoticeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener field is read at click time, so a listener set after the holder exists
            // still receives clicks.
            view.setOnClickListener(view1 -> {
                if (mListener != null) {
                    mListener.onClick();
                }
            });
        }

        /**
         * A list of one hides the second line, and two or more show only the first two titles. An
         * empty list matches neither branch, leaving both views as the layout or a previous bind
         * left them.
         */
        public void setData(List<String> list) {
            // 显示前两条公示标题
            if (list.size() == 1) {
                oneTv.setVisibility(View.VISIBLE);
                twoTv.setVisibility(View.GONE);
                oneTv.setText(list.get(0));
            } else if (list.size() >= 2) {
                oneTv.setVisibility(View.VISIBLE);
                twoTv.setVisibility(View.VISIBLE);
                oneTv.setText(list.get(0));
                twoTv.setText(list.get(1));
            }
        }
    }
}
