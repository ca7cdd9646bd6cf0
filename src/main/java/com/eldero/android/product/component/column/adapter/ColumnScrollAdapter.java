/*
 * Feeds a ViewPager with column fragments that the caller can add, remove and reorder while they
 * are shown. Three parallel lists hold each page's fragment, title and id, and every change
 * applies to all three at the same index. notifyDataSetChanged then makes the pager call
 * getItemPosition, which returns the fragment's new index or POSITION_NONE once it is gone. Ids
 * come from a counter that only rises, so a moved page keeps its id and a new page never reuses a
 * removed one. FragmentPagerAdapter builds its fragment tags from these ids.
 */
package com.eldero.android.product.component.column.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a channel's columns. Pages can be added, removed and moved while shown: each page
 * keeps its own item id, so the pager finds the existing fragment after a change.
 */
public class ColumnScrollAdapter extends FragmentPagerAdapter {

    private final Activity mActivity;
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private final List<Long> mIds = new ArrayList<>();
    private long nextId;

    public ColumnScrollAdapter(FragmentManager fm, Activity activity, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mActivity = activity;
        for (int i = 0; i < fragments.size(); i++) {
            mFragments.add(fragments.get(i));
            // A titles list shorter than the fragments list is padded with "" so the three lists
            // keep equal length; extra titles are dropped.
            mTitles.add(i < titles.size() ? titles.get(i) : "");
            mIds.add(nextId++);
        }
    }

    public void addItem(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
        mIds.add(nextId++);
        notifyDataSetChanged();
    }

    public void delItem(int position) {
        // An out-of-range position is ignored and leaves all three lists untouched.
        if (position < 0 || position >= mFragments.size()) return;
        mFragments.remove(position);
        mTitles.remove(position);
        mIds.remove(position);
        notifyDataSetChanged();
    }

    public void sort(int fromPosition, int toPosition) {
        int n = mFragments.size();
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= n || toPosition >= n) return;
        // Uses the same remove-then-insert as ColumnManagerAdapter.onItemMove, so both agree step
        // by step: ids [0,1,2] with sort(2,0) become [2,0,1].
        mFragments.add(toPosition, mFragments.remove(fromPosition));
        mTitles.add(toPosition, mTitles.remove(fromPosition));
        mIds.add(toPosition, mIds.remove(fromPosition));
        notifyDataSetChanged();
    }

    /** Tab view showing the title; its colour follows the tab's selected state. */
    public View getTabView(int position) {
        TextView tv = new TextView(mActivity);
        tv.setText(mTitles.get(position));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(15);
        int normal = ContextCompat.getColor(mActivity, R.color.black);
        int selected = ContextCompat.getColor(mActivity, R.color.app_theme_color);
        // A ColorStateList takes the first entry that matches, so the selected state must come
        // before the empty catch-all.
        tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal}));
        return tv;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating one; the pager calls it only when no
        // fragment tagged with this page's id is attached.
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mIds.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // indexOf compares Fragment instances by identity, so a fragment still in the list maps to
        // its current index after a sort.
        int index = mFragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
