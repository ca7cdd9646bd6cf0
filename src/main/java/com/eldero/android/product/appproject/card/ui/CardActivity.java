/*
 * Shows the card screen as tabs. On start it asks CardPresenter for categories. showCates then
 * builds one CardListFragment per top-level category, the entries whose parid equals
 * CardModel.CATE_ID. Every other entry is grouped under its parent, and their ids are joined into
 * the string that the fragment later sends. Custom tab views come from the pager adapter and are
 * set only after the pager is attached to the TabLayout.
 */
package com.eldero.android.product.appproject.card.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.card.contract.CardContract;
import com.eldero.android.product.appproject.card.model.CardModel;
import com.eldero.android.product.appproject.card.presenter.CardPresenter;
import com.eldero.android.product.component.BaseFragmentPagerAdapter;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件列表
 */
public class CardActivity extends BaseActivity<CardPresenter> implements CardContract.View {

    @BindView(R.id.top_toolbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.card_column_tl)
    TabLayout columnTl;
    @BindView(R.id.card_list_vp)
    ViewPager cardListVp;
    private BaseFragmentPagerAdapter mPagerAdapter;

    @Override
    protected void initView() {
        mJmTopBar.setTitle("全部证件");
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        // The only request the activity makes. Each tab requests its own cards later.
        presenter.requestCates();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showCates(List<ResourceBean> resultList) {
        List<Fragment> fragList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        List<String> categoryIdList = new ArrayList<>();

        List<ResourceBean> otherList = new ArrayList<>();
        // Example: A(id 10, parid 2), B(id 11, parid 10), C(id 12, parid 10) and D(id 13, parid
        // 2). This gives titles [A, D] and category ids [10, 13], and B and C are kept in
        // otherList for the next pass.
        for (ResourceBean reb : resultList) {
            //分为大类和小类
            if (CardModel.CATE_ID.equals(reb.getParid())) {
                titleList.add(reb.getResourceName());
                categoryIdList.add(reb.getResourceId());
            } else {
                otherList.add(reb);
            }
        }

        //大类数据
        for (String cateId : categoryIdList) {
            StringBuilder id = new StringBuilder();
            //小类数据
            for (ResourceBean reb : otherList) {
                //小类和大类id相同的进行拼接
                if (cateId.equals(reb.getParid())) {
                    // Every id gets a trailing comma, so A's string in the example becomes
                    // "11,12,".
                    id.append(reb.getResourceId());
                    id.append(",");
                }
            }
            //没有小类时使用大类id
            if (StringUtils.isEmpty(id.toString())) {
                // D in the example has no children, so its fragment is given "13" alone.
                id.append(cateId);
            }

            //app列表页
            CardListFragment fragment = CardListFragment.newInstance(id.toString());
            fragList.add(fragment);
        }
        // titleList and fragList are filled in the same category order, so tab i shows the title
        // of fragment i.
        mPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), this,
                fragList, titleList);
        cardListVp.setAdapter(mPagerAdapter);
        columnTl.setupWithViewPager(cardListVp);
        // Must follow setupWithViewPager, because the tabs it customizes are created by that call.
        setCustomView();

    }

    /*
     *设置自定义tab布局
     */
    private void setCustomView() {
        for (int i = 0; i < columnTl.getTabCount(); i++) {
            //tabLayout.setCustomView();设置的布局会自动添加到tab上
            TabLayout.Tab tabAt = columnTl.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(mPagerAdapter.getTabView(i));//用方法生成的新的布局来替代之前的布局
            }
        }
    }

    @Override
    public void setPresenter() {
        // This presenter is the one that initData calls requestCates on.
        presenter = new CardPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.card_activity;
    }
}
