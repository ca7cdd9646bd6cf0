/*
 * Feeds a ViewPager one full-screen, center-cropped ImageView per drawable in a fixed three-entry
 * array. The pager reads getCount for the page total and calls instantiateItem to build and attach
 * a page. It matches its page keys to views through isViewFromObject and calls destroyItem to
 * detach them.
 */
package com.eldero.android.product.appproject.helpguide;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.product.R;

public class HelpGuidAdapter extends PagerAdapter {

    /**
     * Page order follows this array, and HelpGuideActivity takes its length minus one as the last
     * page index.
     */
    private int[] imgResIds = {R.drawable.help_guide_1, R.drawable.help_guide_2,R.drawable.help_guide_3};

    public int[] getImgResIds() {
        return imgResIds;
    }

    @Override
    public int getCount() {
        return imgResIds.length;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(imgResIds[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
