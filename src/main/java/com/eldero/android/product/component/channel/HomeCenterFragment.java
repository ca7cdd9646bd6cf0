/*
 * Drives the home screen from a channel list that the presenter delivers to showChannelsList,
 * first via getChannelsList and then via requestChannelsList. With two or more channels it builds
 * one bottom tab per channel. With exactly one channel it hides the bar and shows that channel's
 * page directly. Selecting a tab hides every page already created in product_home_fl, then shows
 * or lazily creates the page for that tab's index. Each page is therefore built once and kept in
 * the child fragment manager. The progress and reload views are switched by showChannelsList and
 * showEmptyView, and tapping reload asks the network again.
 */
package com.eldero.android.product.component.channel;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmLoadingView;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.fragment.WorkFragment;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeCenterFragment extends BaseFragment<ChannelPresenter> implements ChannelContract.View {
    /**
     * Position i in this list matches tab tag i and page index i. showChannelsList replaces the
     * list rather than filling it.
     */
    private List<ChannelBean> channelsList = new ArrayList<>();
    @BindView(R.id.home_tablayout)
    TabLayout mTabLayout;
    /**
     * One page per tab index 0 to 4. Each stays null until its tab is first selected, then is
     * hidden and shown instead of recreated.
     */
    private Fragment f1,f2,f3,f4,f5;
    @BindView(R.id.home_progressbar)
    JmLoadingView homePb;
    @BindView(R.id.home_reload_tv)
    TextView reloadTv;
    @BindView(R.id.home_bottom_ll)
    LinearLayout bottomLl;

    @Override
    public int getContentViewId() {
        return R.layout.frament_home_center;
    }

    /**
     *
     * 功能描述:初始化view
     */
    @Override
    public void initView() {
        // The listener is registered here, before any tab exists, so the addTab(tab, true) in
        // initTabLayout already reaches onTabSelected for index 0.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Hiding every created page and showing or adding the chosen one in the same
                // transaction keeps exactly one page visible.
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                if (f1 != null) {
                    ft.hide(f1);
                }
                if (f2 != null) {
                    ft.hide(f2);
                }
                if (f3 != null) {
                    ft.hide(f3);
                }
                if (f4 != null) {
                    ft.hide(f4);
                }
                if (f5 != null) {
                    ft.hide(f5);
                }
                // The tag is the tab position set in initTabLayout and is unboxed to int here.
                switch ((int) tab.getTag()) {
                    case 0:
                        BarUtils.setStatusBarColor(getActivity(),getResources().getColor(R.color.top_bar_bg),true);
                        if (f1 == null) {
                            // On first selection the page is built from the channel at the same
                            // index and tagged "1" to "5" in the child manager.
                            f1 = FragmentFactory.getFromIndexFrame(channelsList.get(0));
                            ft.add(R.id.product_home_fl, f1,"1");
                        } else {
                            ft.show(f1);
                        }
                        ft.commit();
                        // This runs after the commit on every selection of tab 0. It lets
                        // HomeFragment switch tabs: onClick(2) selects the third tab, which
                        // re-enters this method with tag 2.
                        if (f1 instanceof HomeFragment) {
                            ((HomeFragment) f1).setOnClickListener(new HomeFragment.OnClickListener() {
                                @Override
                                public void onClick(int position) {
                                    mTabLayout.getTabAt(position).select();
                                }
                            });
                        }
                        break;
                    case 1:
                        BarUtils.setStatusBarColor(getActivity(), Color.WHITE,true);
                        if (f2 == null) {
                            f2 = FragmentFactory.getFromIndexFrame(channelsList.get(1));
                            ft.add(R.id.product_home_fl, f2,"2");
                        } else {
                            ft.show(f2);
                        }
                        ft.commit();
                        break;
                    case 2:
                        // Unlike the other tabs, index 2 hides the status bar instead of colouring
                        // it.
                        BarUtils.hideStatusBar(getActivity(),false);
                        if (f3 == null) {
                            f3 = FragmentFactory.getFromIndexFrame(channelsList.get(2));
                            ft.add(R.id.product_home_fl, f3,"3");
                        } else {
                            ft.show(f3);
                        }
                        ft.commit();
                        break;
                    case 3:
                        BarUtils.setStatusBarColor(getActivity(), Color.WHITE,true);
                        if (f4 == null) {
                            // Index 3 is always a WorkFragment, whatever channel sits at that
                            // position.
                            f4 = new WorkFragment();
                            ft.add(R.id.product_home_fl, f4,"4");
                        } else {
                            ft.show(f4);
                        }
                        ft.commit();
                        break;
                    case 4:
                        BarUtils.setStatusBarColor(getActivity(), Color.WHITE,true);
                        if (f5 == null) {
                            f5 = FragmentFactory.getFromIndexFrame(channelsList.get(4));
                            ft.add(R.id.product_home_fl, f5,"5");
                        } else {
                            ft.show(f5);
                        }
                        ft.commit();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Shows the spinner and hides reload before re-requesting. The answer comes back through
        // showChannelsList or showEmptyView.
        reloadTv.setOnClickListener(v -> {
            homePb.setVisibility(View.VISIBLE);
            reloadTv.setVisibility(View.GONE);
            presenter.requestChannelsList();
        });
    }

    /**
     * Rebuilds the tabs from channelsList. removeAllTabs keeps a second list from adding duplicate
     * tabs, and each tab's tag i ties it to page i.
     */
    private void initTabLayout() {
        // Has five icons, so more than five channels would index past its end.
        int[] tabIcons = {R.drawable.tab_home_selector, R.drawable.tab_sevice_selector, R.drawable.tab_mine_selector, R.drawable.tab_work_selector, R.drawable.tab_news_selector};
        bottomLl.setVisibility(View.VISIBLE);
        mTabLayout.removeAllTabs();
        for (int i = 0; i < channelsList.size(); i++){
            ChannelBean bean = channelsList.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView iv = view.findViewById(R.id.tab_iv);
            TextView tv = view.findViewById(R.id.tab_tv);
            iv.setImageResource(tabIcons[i]);
            tv.setText(bean.getName());
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(view);
            tab.setTag(i);
            // Only the first tab is added as selected, which opens page 0 through the listener.
            mTabLayout.addTab(tab,i==0);
        }
    }

    @Override
    public void initData() {
        // Both loads are started in this order, so showChannelsList can be called twice: once with
        // isNet false and once with isNet true.
        presenter.getChannelsList();
        presenter.requestChannelsList();
    }

    @Override
    public void setPresenter() {
        presenter = new ChannelPresenter();
    }

    @Override
    public void showEmptyView() {
        // If a list is already on screen, it is kept and only the indicators are hidden. Otherwise
        // the reload text is offered.
        if (channelsList != null && channelsList.size() > 0) {
            homePb.setVisibility(View.GONE);
            reloadTv.setVisibility(View.GONE);
            return;
        }
        homePb.setVisibility(View.GONE);
        reloadTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void toastMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    /**
     *
     * 功能描述:显示频道列表
     */
    @Override
    public void showChannelsList(List<ChannelBean> list, boolean isNet) {
        channelsList.clear();
        if (isNet) {
            // A network result removes the existing first page so it is rebuilt from the new
            // channel at index 0. Pages f2 to f5 are left in place.
            if (f1 != null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.remove(f1);
                ft.commit();
                f1 = null;
            }
            if (list != null && list.size() > 0) {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.GONE);
            } else {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (list != null && list.size() > 0) {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.GONE);
            } else {
                // An empty non-network result keeps the spinner visible instead of offering
                // reload, unlike an empty network result.
                homePb.setVisibility(View.VISIBLE);
                reloadTv.setVisibility(View.GONE);
            }
        }
        //为了兼容没有底部导航栏的app
        if (list == null || list.size() <= 1) {
            bottomLl.setVisibility(View.GONE);
            if (list != null && list.size() == 1) {
                channelsList = list;
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                if (f1 != null) {
                    ft.hide(f1);
                }
                if (f1 == null) {
                    f1 = FragmentFactory.getFromIndexFrame(channelsList.get(0));
                    ft.add(R.id.product_home_fl, f1,"1");
                } else {
                    ft.show(f1);
                }
                ft.commit();
            }
            return;
        }
        // Two or more channels replace the list and rebuild the tabs, which in turn selects tab 0.
        channelsList = list;
        initTabLayout();
    }

    /**
     * position must be an existing tab index. Selecting it runs the same listener as a user tap.
     */
    public void setPosition(int position) {
        mTabLayout.getTabAt(position).select();
    }
}
