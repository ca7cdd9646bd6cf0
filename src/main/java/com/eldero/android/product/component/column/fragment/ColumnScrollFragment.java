/*
 * Shows a channel's columns as ViewPager pages under a TabLayout, with an optional toolbar and an
 * optional manage button. initData asks the presenter for the channel's columns, and
 * showColumnList builds one page per bean through FragmentFactory and installs
 * ColumnScrollAdapter. The manage button opens a ColumnManagerDialogFragment created in initView.
 * That dialog's OnChangedListener adds, removes or reorders pages in pagerAdapter, and its item
 * click jumps to a page. After each change to the pages, setCustomView puts the adapter's tab
 * views back on the tabs.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnScrollAdapter;

import java.util.ArrayList;
import java.util.List;

public class ColumnScrollFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {

    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String CHANNEL_NAME = "CHANNEL_NAME";
    public static final String HAVE_MORE = "HAVE_MORE";
    public static final String SHOW_TOOLBAR = "showToolbar";

    private String channelid;
    private String channelname;
    private boolean havemore;  //是否有+ 以及 切换
    private boolean showToolbar;
    private ColumnManagerDialogFragment dialogFragment;

    private ColumnScrollAdapter pagerAdapter;

    @BindView(R.id.column_tl)
    TabLayout columnTl;

    @BindView(R.id.column_vp)
    ViewPager columnVp;

    @BindView(R.id.column_line)
    View lineView;

    @BindView(R.id.column_more_iv)
    ImageView moreIv;

    @BindView(R.id.toolbar)
    JmTopBar mHomeToolBar;

    /**
     * Defaults to an empty title and havemore true.
     */
    public static ColumnScrollFragment newInstance(String channelid, boolean showToolbar) {
        return newInstance(channelid, "", true, showToolbar);
    }

    /**
     * Same as above but with a given title; havemore is still true.
     */
    public static ColumnScrollFragment newInstance(String channelid, String channelname, boolean showToolbar) {
        return newInstance(channelid, channelname, true, showToolbar);
    }

    public static ColumnScrollFragment newInstance(String channelid, String channelname, boolean havemore, boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelid);
        bundle.putString(CHANNEL_NAME, channelname);
        bundle.putBoolean(HAVE_MORE, havemore);
        bundle.putBoolean(SHOW_TOOLBAR, showToolbar);
        ColumnScrollFragment fragment = new ColumnScrollFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_scorll_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys give an empty id and title, with both flags true.
            channelid = bundle.getString(CHANNEL_ID, "");
            channelname = bundle.getString(CHANNEL_NAME, "");
            havemore = bundle.getBoolean(HAVE_MORE, true);
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR, true);
        }
        mHomeToolBar.setVisibility(showToolbar?View.VISIBLE:View.GONE);
        mHomeToolBar.setTitle(channelname);

        // The manage button and its divider line show only when havemore is set.
        moreIv.setVisibility(havemore ? View.VISIBLE : View.GONE);
        lineView.setVisibility(havemore ? View.VISIBLE : View.GONE);

        //初始化这个dialogfragment
        dialogFragment = ColumnManagerDialogFragment.newInstance(channelid);
        dialogFragment.setOnChangedListener(new ColumnManagerDialogFragment.OnChangedListener() {
            @Override
            public void addColumn(ResourceBean bean) {
                // pagerAdapter exists only after showColumnList has run while the fragment was
                // added. Before that there are no pages to change, and the dialog's change is
                // only kept in the database.
                if (pagerAdapter == null) return;
                // The new page is appended at the end, matching the dialog, which appends the bean
                // to the end of its grid.
                Fragment fragment = FragmentFactory.getfromClassify(bean);
                pagerAdapter.addItem(fragment, bean.getResourceName());
                setCustomView();
            }


            @Override
            public void deleteColumn(int position) {
                if (pagerAdapter == null) return;
                // Removes the page at the dialog's grid index, then returns to the first page.
                pagerAdapter.delItem(position);
                setCustomView();
                columnVp.setCurrentItem(0);
            }

            @Override
            public void moveColumn(int fromPosition, int toPosition) {
                if (pagerAdapter == null) return;
                // sort takes the same from and to indices as the dialog's move listener, and the
                // pager then returns to the first page.
                pagerAdapter.sort(fromPosition, toPosition);
                setCustomView();
                columnVp.setCurrentItem(0);
            }
        });

        dialogFragment.setOnMineItemClickListener(position -> {
            // The dialog's grid position is used directly as the page index.
            columnVp.setCurrentItem(position);
            dialogFragment.dismiss();
        });

        // show adds the dialog under the tag "managerColumn". The same instance, with its
        // listeners, is reused on every open.
        moreIv.setOnClickListener(view -> dialogFragment.show(getFragmentManager(),"managerColumn"));
    }

    @Override
    protected void initData() {
        // The flag is "1" when havemore is set and empty otherwise; both requests use the same
        // flag.
        presenter.getAllcolInfo(channelid, havemore?"1":"");
        presenter.requestAllcolUrl(channelid, havemore?"1":"");

    }

    private void setCustomView() {
        // Reapplies the adapter's view for each tab index and skips tabs that come back null. It
        // is called only where pagerAdapter has been set.
        for (int i = 0; i < columnTl.getTabCount(); i++) {
            TabLayout.Tab tab = columnTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showHomePage(List<ResourceBean> list) {

    }

    @Override
    public void showColumnList(List<ResourceBean> list) {
        // Page fragments and titles are built in list order, so index i in both lists refers to
        // the same bean.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> columnList = new ArrayList<>();
        for (ResourceBean bean : list) {
            Fragment fragment = FragmentFactory.getfromClassify(bean);
            Log.e("111", bean.getResourceName());
            columnList.add(bean.getResourceName());
            fragmentList.add(fragment);
        }
        // The adapter needs the child fragment manager and the activity, so it is built only while
        // the fragment is added. Otherwise the result is dropped and pagerAdapter keeps its
        // previous value.
        if (isAdded()) {
            pagerAdapter = new ColumnScrollAdapter(getChildFragmentManager(), getActivity(), fragmentList, columnList);
            columnVp.setAdapter(pagerAdapter);
            // setupWithViewPager creates the tabs from the adapter, and setCustomView then
            // replaces their views.
            columnTl.setupWithViewPager(columnVp);
            setCustomView();
        }
    }

    @Override
    public void noShowColumnList(List<ResourceBean> list) {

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


}
