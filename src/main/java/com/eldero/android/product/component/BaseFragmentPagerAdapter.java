/*
 * Pages a fixed list of fragments through a FragmentManager, taking each page's title from a
 * parallel list at the same index. getTabView builds a separate tab label from that same title.
 * The fragment list sets the page count, so titles needs at least as many entries.
 */
package com.eldero.android.product.component;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private Context mContext;
    private List<String> mTitles;

    public BaseFragmentPagerAdapter(FragmentManager manager, Context context, List<Fragment> fragmentList, List<String> titles) {
        super(manager);
        this.mContext = context;
        this.mFragmentList = fragmentList;
        this.mTitles = titles;
    }
    public View getTabView(int position) {
        // Inflates a new TextView on every call with no parent, so each tab gets its own view and
        // the layout's root layout params are not applied.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.column_scroll_tab_textview, null);
        tv.setText(mTitles.get(position));
        return tv;
    }
    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
