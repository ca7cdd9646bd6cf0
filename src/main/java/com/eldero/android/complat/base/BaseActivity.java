/*
 * Gives screens one shared presenter setup. The subclass assigns the presenter field in
 * setPresenter, and the activity hands itself to that presenter twice: as the IView it drives and
 * as the RxLifecycle provider that binds its requests to ActivityEvent. onDestroy undoes this in
 * reverse order before the framework teardown.
 */
package com.eldero.android.complat.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * onCreate order: layout, ButterKnife, setPresenter, attach, initView, initData.
 * The raw bound lets an activity host a presenter typed for fragments.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements IView {

    /**
     * Assigned by the subclass in setPresenter; it may stay null for screens without one, and
     * every use checks for that.
     */
    protected P presenter;
    private Unbinder unbinder;

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Expected to assign presenter. It runs after the views are bound and before initView.
     */
    public abstract void setPresenter();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Views inflated here get the application's default Calligraphy font.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        setPresenter();
        if (presenter != null) {
            // Attaching before initView and initData lets both already call into a working
            // presenter.
            presenter.attachView(this, this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Detaching first makes the presenter's getView return null from here on, so late results
        // no longer reach this activity.
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
