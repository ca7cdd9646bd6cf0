/*
 * Shows the help guide pages full screen and closes when the user drags on the last page without
 * the pager moving. onPageScrolled stores the first nonzero pixel offset of a gesture in max. When
 * the pager settles, onPageScrollStateChanged checks max and then resets it for the next gesture.
 * On leaving, it starts MainActivity only while the stored isFirst flag is still true, and it
 * clears that flag each time.
 */
package com.eldero.android.product.appproject.helpguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.appproject.MainActivity;

public class HelpGuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static entry point that opens the guide from the given activity.
     */
    public static void intent(Activity activity) {
        activity.startActivity(new Intent(activity, HelpGuideActivity.class));
    }

    private HelpGuidAdapter mAdapter;

    private ViewPager viewPager;
    /**
     * Stays 0 while a gesture produces no offset; e.g. offsets 0, 0, 35, 60 leave max at 35,
     * because updates stop once it is nonzero.
     */
    private int max = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new ViewPager(this);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(viewPager);
        //隐藏状态栏
        BarUtils.hideStatusBar(this,true);
        //初始化界面的方法
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager = null;
            System.gc();
        }
    }

    //初始化界面的方法
    protected void initView() {
        mAdapter = new HelpGuidAdapter();
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (max == 0) {
            max = Math.max(max, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // A zero max on the last page means the gesture did not move the pager, as when
            // pushing past the end; arriving there by a normal swipe leaves max nonzero and does
            // not close the guide.
            if (max == 0 && viewPager.getCurrentItem() == mAdapter.getImgResIds().length - 1) {
                boolean isFirst = SPUtils.init().getBoolean("isFirst",true);
                if (isFirst) {
                    startActivity(new Intent(HelpGuideActivity.this, MainActivity.class));
                }
                SPUtils.init().put("isFirst",false);
                finish();
            }
            max = 0;
        }
    }
}
