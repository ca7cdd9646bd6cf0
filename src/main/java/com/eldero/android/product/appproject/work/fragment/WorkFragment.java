/*
 * Hosts two WorkListFragment pages behind a tab strip, plus a search label and two category
 * labels. The pages are built with user type "0" and "1" in the same order as the two titles, so
 * the selected tab position also decides which of those values the department and theme labels
 * pass to WorkClassifyActivity. Tapping the search label opens SearchActivity. No presenter is
 * used, and the view callbacks do nothing.
 */
package com.eldero.android.product.appproject.work.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.activity.WorkClassifyActivity;
import com.eldero.android.product.component.BaseFragmentPagerAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends BaseFragment {

    @BindView(R.id.search_tv)
    JmRoundTextView searchTv;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.work_vp)
    NoScrollViewPager workVp;
    @BindView(R.id.work_deptment_tv)
    TextView deptmentIv;
    @BindView(R.id.work_theme_tv)
    TextView themeIv;

    @Override
    protected int getContentViewId() {
        return R.layout.work_fragment;
    }

    @Override
    protected void initView() {

        initTabLayout();

        searchTv.setHint("请输入您要搜索的内容");
        searchTv.setOnClickListener(v->
            startActivity(new Intent(getActivity(), SearchActivity.class)));

        // The first argument follows the selected tab ("0" or "1"). The second is "0" for this
        // department label and "1" for the theme label below.
        deptmentIv.setOnClickListener(v->{
            if(mTabLayout.getSelectedTabPosition()==0){
                WorkClassifyActivity.intentActivity(getActivity(),"0","0");
            }else{
                WorkClassifyActivity.intentActivity(getActivity(),"1","0");
            }
        });

        themeIv.setOnClickListener(v->{
            if(mTabLayout.getSelectedTabPosition()==0){
                WorkClassifyActivity.intentActivity(getActivity(),"0","1");
            }else{
                WorkClassifyActivity.intentActivity(getActivity(),"1","1");
            }
        });

    }

    private void initTabLayout() {
        List<String> titles = new ArrayList<>();
        titles.add("个人办事");
        titles.add("法人办事");
        List<Fragment> fragments = new ArrayList<>();
        // Page index must line up with the titles and with the tab-position test in initView: page
        // 0 gets "0" and page 1 gets "1".
        fragments.add(WorkListFragment.newInstance("0"));
        fragments.add(WorkListFragment.newInstance("1"));
        mTabLayout.addTab(mTabLayout.newTab().setText("个人办事"));
        mTabLayout.addTab(mTabLayout.newTab().setText("法人办事"));

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
        workVp.setAdapter(adapter);

        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the custom tab views
        // have to be attached afterwards, in the loop below.
        mTabLayout.setupWithViewPager(workVp);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
        //在Tab之间显示分隔线
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        // getChildAt(0) relies on the TabLayout's first child being its LinearLayout tab strip;
        // the cast fails if that is not so.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tablayout_center_line));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
