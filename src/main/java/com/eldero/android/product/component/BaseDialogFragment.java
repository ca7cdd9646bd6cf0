/*
 * Base dialog fragment that runs a fixed setup order once its view exists: inflate the subclass
 * layout, bind views with ButterKnife, let the subclass create the presenter, attach it, then call
 * initView and initData. Teardown in onDestroyView detaches the presenter before unbinding views
 * and before the superclass runs. attachView receives this fragment in both arguments, which makes
 * it the view and also the RxDialogFragment source of lifecycle events.
 */
package com.eldero.android.product.component;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

/**
 * DialogFragment with the lifecycle of complat BaseFragment: inflate, bind, setPresenter,
 * attach, initView, initData; detach and unbind in onDestroyView.
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends RxDialogFragment {

    /**
     * Set only by the subclass in setPresenter; if it stays null, the attach and detach steps are
     * skipped.
     */
    protected P presenter;
    private Unbinder unbinder;

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void setPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass layout draws its own header.
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(getContentViewId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // setPresenter runs after binding, so the presenter can use bound views, and before
        // attachView, so the presenter exists when it is attached.
        setPresenter();
        if (presenter != null) presenter.attachView(this, this);
        // initView comes before initData, so data loading can rely on the views already being set
        // up.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Detaching first keeps presenter callbacks from reaching views that unbind is about to
        // clear.
        if (presenter != null) presenter.detachView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder prevents a second unbind, which ButterKnife rejects with
            // IllegalStateException.
            unbinder = null;
        }
        super.onDestroyView();
    }
}
