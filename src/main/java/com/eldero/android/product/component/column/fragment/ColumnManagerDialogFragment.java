/*
 * Shows a full-width dialog for one channel with two lists: a four-wide grid of shown columns and
 * a vertical list of hidden ones. The presenter fills them through showColumnList and
 * noShowColumnList. Each of those builds its own ColumnManagerAdapter and click handler, and the
 * grid also gets an ItemTouchHelper for drag reordering. Tapping a hidden item appends it to the
 * grid, and in edit mode tapping a removable grid item moves it to the top of the hidden list.
 * Each change is written through the presenter and reported to OnChangedListener, and a grid tap
 * outside edit mode goes to OnMineItemClickListener.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDialogFragment;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.OnStartDragListener;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

public class ColumnManagerDialogFragment extends BaseDialogFragment<ColumnPresenter> implements ColumnContract.View, OnStartDragListener {

    /**
     * Argument key for the channel id; newInstance stores it and initData reads it back.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";

    @BindView(R.id.mine_channel_rv)
    RecyclerView mineRv;
    @BindView(R.id.my_column_hint_tv)
    TextView columnHintTv;
    @BindView(R.id.edit_tv)
    JmRoundTextView editTv;
    @BindView(R.id.more_rv)
    RecyclerView moreRv;
    @BindView(R.id.manager_close_iv)
    ImageView closeIv;

    private ColumnManagerAdapter mineAdapter;
    private ColumnManagerAdapter moreAdapter;
    private ItemTouchHelper itemTouchHelper;

    private OnChangedListener mOnChangedListener;
    private OnMineItemClickListener mOnMineItemClickListener;

    /**
     * Channel id from the arguments, passed with every presenter request and update; it stays null
     * when no arguments were set.
     */
    private String channelid;

    public static ColumnManagerDialogFragment newInstance(String channelid) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelid);
        ColumnManagerDialogFragment fragment = new ColumnManagerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist only once the dialog has been created, so both are
        // checked before styling.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window == null) return;
            window.setBackgroundDrawable(null);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setWindowAnimations(R.style.ColumnDialogAnimation);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window takes the full screen width and height with no dimming, so the dialog
            // covers the host page.
            layoutParams.width = ScreenUtils.getScreenWidth();
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.dimAmount = 0.0F;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_manage_fragment;
    }

    @Override
    protected void initView() {
        // Shown columns use a four-wide grid, and hidden columns use a single vertical list.
        mineRv.setLayoutManager(new GridLayoutManager(getActivity(), 4, OrientationHelper.VERTICAL, false));
        mineRv.setItemAnimator(new DefaultItemAnimator());
        moreRv.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        moreRv.setItemAnimator(new DefaultItemAnimator());
        closeIv.setOnClickListener(view -> dismiss());
        // Both labels are picked from the edit state before it is flipped, so they describe the
        // mode being entered: leaving edit mode shows the tap hint and the edit label, and
        // entering it shows the drag hint and the done label. This handler reads mineAdapter,
        // which showColumnList creates.
        editTv.setOnClickListener(view -> {
            columnHintTv.setText(mineAdapter.isEdit() ? "点击进入栏目" : "拖动排序");
            editTv.setText(mineAdapter.isEdit() ? "编辑" : "完成");
            mineAdapter.setEdit(!mineAdapter.isEdit());
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            channelid = bundle.getString(CHANNEL_ID);
        }
        // Two requests are sent, with the flags "0" and "1"; their results come back through the
        // View callbacks below rather than as return values.
        presenter.getAllcolInfo(channelid, "0");
        presenter.getAllcolInfo(channelid, "1");
    }

    /**
     * 初始化拖拽
     */
    private void initItemDragHelper() {
        // The same callback goes to the ItemTouchHelper on the grid and to the adapter. This runs
        // each time showColumnList builds a new adapter, and each run replaces itemTouchHelper.
        ItemDragHelperCallback dragHelperCallback = new ItemDragHelperCallback(mineAdapter);
        itemTouchHelper = new ItemTouchHelper(dragHelperCallback);
        itemTouchHelper.attachToRecyclerView(mineRv);
        mineAdapter.setItemDragHelperCallback(dragHelperCallback);
    }

    /**
     * 开启编辑模式
     */
    public void startEditMode() {
        // Does nothing before the shown list has arrived. Only the adapter's flag changes, not the
        // hint or button text set in initView.
        if (mineAdapter != null) mineAdapter.setEdit(true);
    }

    /**
     * 关闭编辑模式
     */
    public void finishEditMode() {
        // Same null guard as startEditMode; the labels are left unchanged here too.
        if (mineAdapter != null) mineAdapter.setEdit(false);
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    /**
     * This dialog ignores the home-page result, and the status callbacks further down are also
     * empty.
     */
    @Override
    public void showHomePage(List<ResourceBean> list) {

    }

    @Override
    public void showColumnList(List<ResourceBean> list) { // 已显示的栏目
        // Type 0 marks the shown grid, and passing this lets the adapter call onStartDrag.
        mineAdapter = new ColumnManagerAdapter(list, 0, this);
        mineRv.setAdapter(mineAdapter);
        initItemDragHelper();
        mineAdapter.setOnItemClickListener((view, position) -> {
            if (mineAdapter.isEdit()) {
                // Positions below BaseConfig.CANDELETECOLUMNNUM are fixed and ignore taps in edit
                // mode.
                if (position >= BaseConfig.CANDELETECOLUMNNUM) {
                    ResourceBean bean = mineAdapter.getList().get(position);
                    bean.setIsShow("0");
                    // If the hidden list has not arrived yet, noShowColumnList builds it from this
                    // one bean, which also installs its click handler.
                    if (moreAdapter == null) {
                        List<ResourceBean> hiddenList = new ArrayList<>();
                        hiddenList.add(0, bean);
                        noShowColumnList(hiddenList);
                    } else {
                        moreAdapter.add(0, bean);
                    }
                    // The bean was read before the delete, so position still named it; listeners
                    // get that pre-removal index.
                    mineAdapter.delete(position);
                    moreRv.scrollToPosition(0);
                    presenter.updateIsShow(bean, channelid);
                    if (mOnChangedListener != null) mOnChangedListener.deleteColumn(position);
                }
            } else {
                if (mOnMineItemClickListener != null)
                    mOnMineItemClickListener.onItemClick(position);
            }
        });
        // After a drag move, the whole reordered list goes to updateOrderId, not just the moved
        // item.
        mineAdapter.setMoveListener((fromPosition, toPosition) -> {
            presenter.updateOrderId(mineAdapter.getList(),channelid);
            if (mOnChangedListener != null) {
                mOnChangedListener.moveColumn(fromPosition, toPosition);
            }
        });
    }

    @Override
    public void noShowColumnList(List<ResourceBean> list) {  // 未显示的栏目
        // Type 1 marks the hidden list.
        moreAdapter = new ColumnManagerAdapter(list, 1, this);
        moreRv.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener((view, position) -> {
            // Taps in quick succession are dropped, so one bean is not moved twice.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Until the shown columns have arrived there is no grid to add to, so the tap is
            // ignored.
            if (position >= 0 && mineAdapter != null) {
                ResourceBean bean = moreAdapter.getList().get(position);
                bean.setIsShow("1");
                // The new orderid is one past the last shown column's orderid; for example, 7
                // gives 8. This assumes mineAdapter holds at least one item.
                bean.setOrderid(mineAdapter.getList().get(mineAdapter.getItemCount() - 1).getOrderid() + 1);
                // The bean is appended at the end of the grid, matching the orderid it was just
                // given, and addColumn then reports it so the host can append a page.
                mineAdapter.add(mineAdapter.getItemCount(), bean);
                moreAdapter.delete(position);
                presenter.updateIsShow(bean, channelid);

                if (mOnChangedListener != null) {
                    mOnChangedListener.addColumn(bean);
                }
            }
        });
    }


    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showNodataView() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the grid adapter to start a drag. itemTouchHelper is set only after
        // showColumnList has run.
        itemTouchHelper.startDrag(viewHolder);
    }

    public void setOnMineItemClickListener(OnMineItemClickListener mOnMineItemClickListener) {
        this.mOnMineItemClickListener = mOnMineItemClickListener;
    }

    public void setOnChangedListener(OnChangedListener mOnChangedListener) {
        this.mOnChangedListener = mOnChangedListener;
    }

    /**
     * Receives the grid position of a tap made outside edit mode.
     */
    public interface OnMineItemClickListener {
        void onItemClick(int position);
    }

    /**
     * deleteColumn gets the grid index from before the removal, addColumn gets the bean just
     * appended at the end, and moveColumn gets the from and to indices from the adapter's move
     * listener.
     */
    public interface OnChangedListener {
        void addColumn(ResourceBean bean);

        void deleteColumn(int position);

        void moveColumn(int fromPosition, int toPosition);
    }
}
