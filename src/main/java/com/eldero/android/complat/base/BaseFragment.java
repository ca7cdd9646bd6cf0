/*
 * Fragment version of the presenter setup, with presenter and bindings following the view rather
 * than the fragment. Each new view hierarchy, for example when a fragment returns from the back
 * stack, rebinds, calls setPresenter again and reattaches. onDestroyView releases both while the
 * fragment object itself may live on.
 */
package com.eldero.android.complat.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Inflates and binds in onCreateView; setPresenter, attach, initView and initData run in
 * onViewCreated. onDestroyView detaches and unbinds.
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements IView {

    /**
     * Reassigned by setPresenter each time a view is created; null means no presenter.
     */
    protected P presenter;
    private Unbinder unbinder;

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void setPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPresenter();
        if (presenter != null) {
            // The fragment serves as both view and lifecycle provider, so requests bound to a
            // FragmentEvent end with this fragment.
            presenter.attachView(this, this);
        }
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            // Unbinding resets the bound fields, so views from the destroyed hierarchy are not
            // reached after this point.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
