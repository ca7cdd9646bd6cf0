/*
 * Shows one article in an ArticleFragment hosted in the shared wrapper layout, with the top bar
 * hidden and a white status bar. The static intentArticle methods put the article and optional
 * video details on the intent as plain extras. initData reads them back and hands them, with the
 * from value, to the fragment. Back handling matches WrapFragmentActivity: the video player gets
 * the key first, then push launches are redirected home.
 */
package com.eldero.android.product.component.article;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;

public class ArticleActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    /**
     * Read in initData, and decides the home redirect in onBackPressed.
     */
    private String from;

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE,true);
        // The layout is the same one WrapFragmentActivity uses, so its top bar has to be hidden
        // here.
        mTopToolBar.setVisibility(View.GONE);


    }

    @Override
    protected void initData() {

        from = getIntent().getStringExtra(WrapFragmentActivity.FROM);
        // Extras missing from the intent reach the fragment as null. The short intentArticle
        // overload sets none of the type or video extras.
        ArticleFragment articleFragment = ArticleFragment.newInstance((InfoBean) getIntent()
                        .getParcelableExtra("INFO_ENTITY"),
                getIntent().getStringExtra("INFO_TYPE"),
                getIntent().getStringExtra("VIDEO_URL"),
                getIntent().getStringExtra("VIDEO_IMG"),from);
        // replace clears any fragment already in wrap_fl before the article is added.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.wrap_fl,articleFragment).commit();

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void onBackPressed() {
        if (JzvdStd.backPress()) {
            return;
        }
        if ("push".equals(from)){
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
            startActivity(intent);
        }
        super.onBackPressed();

    }

    /**
     * Sends only the article and from, so ArticleFragment receives null for the type, video URL
     * and video image.
     */
    public static void intentArticle(Context context, InfoBean article,String from) {

        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", article);
        intent.putExtra(WrapFragmentActivity.FROM, from);
        intent.setClass(context, ArticleActivity.class);
        // Same push flags as the WrapFragmentActivity launchers, which let a non-Activity context
        // start this screen.
        if ("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
    public static void intentArticle(Context context, InfoBean article,String infoType,String videoUrl,String videoImg,String from) {

        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", article);
        intent.putExtra("INFO_TYPE", infoType);
        intent.putExtra("VIDEO_URL", videoUrl);
        intent.putExtra("VIDEO_IMG", videoImg);
        intent.putExtra(WrapFragmentActivity.FROM, from);
        intent.setClass(context, ArticleActivity.class);
        if ("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

}
