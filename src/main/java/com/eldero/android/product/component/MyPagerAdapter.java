/*
 * Pages a list of fragments with FragmentStatePagerAdapter, which may destroy off-screen fragments
 * and keep only their saved state. The constructor builds one plain TextView per fragment from the
 * titles list. Those views serve both as tab views and as the source of page titles.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> mFragmentList;
    private List<View> mTabViewList = new ArrayList<>();

    public MyPagerAdapter(Activity activity, FragmentManager fragmentManager, List<Fragment> fragmentList, List<String> titles) {
        super(fragmentManager);
        this.mFragmentList = fragmentList;
        int size = fragmentList.size();
        // Loops over the fragment count, so titles must hold at least that many entries or get
        // throws IndexOutOfBoundsException; extra titles are ignored.
        for (int i = 0; i < size; i++) {
            TextView textView = new TextView(activity);
            textView.setText(titles.get(i));
            mTabViewList.add(textView);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    public View getTabView(int position) {
        return mTabViewList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is read back from the tab view, so changing that TextView's text also changes
        // what getPageTitle returns.
        return ((TextView) mTabViewList.get(position)).getText();
    }

    @Override
    public int getCount() {

        return mFragmentList.size();
    }
}
