package com.eldero.android.complat.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly and the host's lifecycle for binding requests.
 *
 * @param <V> the view type
 * @param <E> the lifecycle event type (ActivityEvent or FragmentEvent)
 */
public abstract class BasePresenter<V, E> {

    private WeakReference<V> mView;
    private LifecycleProvider<E> mLifecycle;

    public BasePresenter() {
    }

    public void attachView(V view, LifecycleProvider<E> provider) {
        mView = new WeakReference<>(view);
        mLifecycle = provider;
    }

    /** Null once the view is detached. */
    public V getView() {
        return mView == null ? null : mView.get();
    }

    public LifecycleProvider<E> getLifecycle() {
        return mLifecycle;
    }

    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }
}
