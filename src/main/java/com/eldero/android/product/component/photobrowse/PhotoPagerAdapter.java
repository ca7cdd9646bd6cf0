/*
 * Backs a ViewPager with one full-size PhotoView per URL in the list, created in instantiateItem
 * and removed in destroyItem. The object handed to the pager for each page is the view itself,
 * which isViewFromObject relies on. setPicList swaps the list and tells the pager to rebuild.
 * setOnTapListener should be called before pages are built, because each new page takes whatever
 * listener is held at that moment.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.widget.photoview.PhotoView;
import com.eldero.android.product.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

/**
 * One PhotoView page per picture URL. The tap listener goes to every page.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private List<String> mPicList = new ArrayList<>();
    private PhotoViewAttacher.OnPhotoTapListener mTapListener;

    public void setPicList(ArrayList<String> picList) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing; a non-null
        // list is kept as given, not copied.
        mPicList = picList == null ? new ArrayList<>() : picList;
        notifyDataSetChanged();
    }

    public List<String> getPicList() {
        return mPicList;
    }

    public void setOnTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mTapListener = listener;
    }

    @Override
    public int getCount() {
        return mPicList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // The listener is read here, so pages built before a later setOnTapListener call keep the
        // old listener.
        photoView.setOnPhotoTapListener(mTapListener);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String url = mPicList.get(position);
        // A null URL is passed to the loader as an empty string instead of null.
        new LoaderUtils.Builder().load(url == null ? "" : url).into(photoView).show();
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // True only for the very PhotoView that instantiateItem returned for the page.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are rebuilt after setPicList.
        return POSITION_NONE;
    }
}
