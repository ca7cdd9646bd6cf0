/*
 * Feeds a recycler list of WorkListBean2 items in one of two modes fixed at construction. Normal
 * mode shows a full row with name, department and detail, do and order buttons; search mode shows
 * only the name. getItemViewType turns the mode into type 0 or 1, and getLayoutId and getHolder
 * map that type to a layout and a holder whose setData fills the row. Button taps go to the
 * OnBtnClickListener the caller set; with none set, taps do nothing.
 */
package com.eldero.android.product.appproject.work.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.model.WorkListBean;
import com.eldero.android.product.appproject.work.model.WorkListBean2;

public class WorkListAdapter extends BaseRecyclerViewAdapter<WorkListBean2> {
    /**
     * Fixed per adapter instance, and chooses the row style for every position.
     */
    private boolean isSearch = false;

    private OnBtnClickListener listener;

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row actions; the holder passes the bean's code, type or name, or the whole
     * bean, as each method asks.
     */
    public interface OnBtnClickListener {
        void onDetailClick(String code, String type, String title);

        void onLineDeclareClick(WorkListBean2 bean2);

        void onOrderClick(String code);

        void onArrowClick(String code, String type);

        void onCancelCollect(WorkListBean bean, int position);

        void onDoCollect(WorkListBean bean, int position);
    }

    /**
     * These notify methods redraw or remove one position; the rows rebind from the base list, so
     * callers must change that data first.
     */
    public void notifyCollect(int pos) {
        notifyItemChanged(pos);
    }

    public void notifyCancelCollect(int pos) {
        notifyItemChanged(pos);
    }

    public void notifyCancelRemove(int pos) {
        notifyItemRemoved(pos);
    }


    public WorkListAdapter() {
    }

    public WorkListAdapter(boolean isSearch) {
        this.isSearch = isSearch;
    }

    @Override
    public int getItemCount() {
        // Counts the base adapter's mInfos list directly.
        return mInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type: 1 in search mode and 0 otherwise, so one adapter never
        // mixes its two layouts.
        if (isSearch) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        int layout = 0;
        switch (viewType) {
            case 0:
                layout = R.layout.work_list_item;
                break;
            case 1:
                layout = R.layout.infolist_item_onlytitle;
                break;
        }
        return layout;
    }

    @Override
    public BaseHolder<WorkListBean2> getHolder(View itemView, int viewType) {
        // getItemViewType yields only 0 and 1, so the default branch is not reached.
        switch (viewType) {
            case 0:
                return new WorkListHolder(itemView);
            case 1:
                return new OnlyTitleHolder(itemView);
            default:
                return null;
        }
    }

    public class WorkListHolder extends BaseHolder<WorkListBean2> {
        @BindView(R.id.work_title_tv)
        TextView titleTv;
        @BindView(R.id.work_orgname_tv)
        TextView orgnameTv;
        @BindView(R.id.work_detail_btn)
        Button detailBtn;
        @BindView(R.id.work_do_btn)
        Button doBtn;
        @BindView(R.id.work_order_btn)
        Button orderBtn;
        @BindView(R.id.work_collect_tv)
        TextView collectTv;
        @BindView(R.id.arrow_img)
        ImageView arrowIv;

        WorkListHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(WorkListBean2 bean, int position) {
            titleTv.setText(bean.getName());
            // The label prefix is joined in code, which is why the i18n lint warning is
            // suppressed; a null department name would show as the text null.
            orgnameTv.setText("办事机构：" + bean.getDeptName());
            if (!StringUtils.isEmpty("0") && !"0".equals("0")) {
                arrowIv.setVisibility(View.GONE);
                detailBtn.setVisibility(View.GONE);
                doBtn.setVisibility(View.GONE);
                orderBtn.setVisibility(View.GONE);
                collectTv.setVisibility(View.INVISIBLE);
            } else {
                arrowIv.setVisibility(View.GONE);
                detailBtn.setVisibility(View.VISIBLE);
                doBtn.setVisibility(View.VISIBLE);
                doBtn.setEnabled("1".equals("1"));
                orderBtn.setVisibility(View.VISIBLE);
                orderBtn.setEnabled("1".equals("1"));
                collectTv.setVisibility(View.GONE);

                // Listeners are set again on every bind and capture that call's bean, so a
                // recycled row reports the item it now shows. listener is read at click time, so
                // one set after binding still takes effect.
                detailBtn.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onDetailClick(bean.getCode(), bean.getType(),
                                bean.getName());
                    }
                });
                doBtn.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onLineDeclareClick(bean);
                    }
                });
                orderBtn.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onOrderClick(bean.getCode());
                    }
                });
            }
        }
    }

    class OnlyTitleHolder extends BaseHolder<WorkListBean2> {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        OnlyTitleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(WorkListBean2 bean, int position) {
            // Search mode shows only the item's name.
            titleTv.setText(bean.getName());
        }
    }
}
