/*
 * Hosts one GnArticleFragment in the shared wrap layout and passes it the article, type, video
 * extras and launch origin from the Intent. intentArticle starts it and adds new-task and
 * clear-top flags when the origin is "push". On back, a video player may consume the press first;
 * otherwise, for push launches, the home component is started before the activity finishes.
 */
package com.eldero.android.product.component.article;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;

/**
 * ArticleActivity for the second content host: shows one GnArticleFragment built from the
 * extras of intentArticle.
 */
public class GnArticleActivity extends BaseActivity {
    /**
     * Launch origin, read in initData and tested again in onBackPressed; "push" is the only value
     * either place acts on.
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
        BarUtils.setStatusBarColor(this, Color.WHITE, true);
        // The fragment has its own top bar.
        findViewById(R.id.top_toolbar).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        from = getIntent().getStringExtra(WrapFragmentActivity.FROM);
        // intentArticle puts only INFO_ENTITY and FROM, so INFO_TYPE, VIDEO_URL and VIDEO_IMG
        // reach the fragment as null unless the launching Intent carries them.
        GnArticleFragment fragment = GnArticleFragment.newInstance((InfoBean) getIntent()
                        .getParcelableExtra("INFO_ENTITY"),
                getIntent().getStringExtra("INFO_TYPE"),
                getIntent().getStringExtra("VIDEO_URL"),
                getIntent().getStringExtra("VIDEO_IMG"), from);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.wrap_fl, fragment).commit();
    }

    /**
     * This activity shows no message or empty state itself; the fragment's own view handles those.
     */
    @Override
    public void toastMessage(String message) {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void onBackPressed() {
        // True when the video player handled the press itself, for example by leaving full screen;
        // the activity must then stay open.
        if (JzvdStd.backPress()) {
            return;
        }
        // A push launch may be alone in its task: open the home component first.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
            startActivity(intent);
        }
        super.onBackPressed();
    }

    public static void intentArticle(Context context, InfoBean article, String from) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", article);
        intent.putExtra(WrapFragmentActivity.FROM, from);
        intent.setClass(context, GnArticleActivity.class);
        // A push launch may start from a non-activity context, which requires
        // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP drops any activities above an existing instance in
        // that task.
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
}
