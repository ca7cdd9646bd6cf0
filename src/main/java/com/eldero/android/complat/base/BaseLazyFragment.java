/*
 * Turns scattered visibility signals into one on/off sequence of callbacks. Each hook recomputes
 * whether the fragment is visible and passes the result to dispatch. dispatch ignores calls made
 * before the view exists and calls that repeat the current state. The first visible change for
 * each view goes to onFirstUserVisible and later ones to onUserVisible, while onPause and
 * onDestroyView force the invisible state.
 */
package com.eldero.android.complat.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Reports visibility to the user once the view is ready: inside a ViewPager through the user
 * visible hint, when added directly through the default hint, hide/show and resume/pause.
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseFragment<P> {

    /**
     * True from onViewCreated, after initView and initData, until onDestroyView; until then
     * dispatch drops every change.
     */
    private boolean prepared;
    private boolean first = true;
    /**
     * Last state reported to the subclass. It starts false, so the first dispatch(true) fires and
     * a dispatch(false) before any show does not.
     */
    private boolean shown;

    /** First time the page is visible, after initView and initData. */
    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepared = true;
        // Catches a visible hint that was set before the view existed, which dispatch ignored at
        // the time.
        dispatch(isUserVisible());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatch(isUserVisible());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatch(isUserVisible());
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatch(isUserVisible());
    }

    @Override
    public void onPause() {
        dispatch(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        dispatch(false);
        // Clearing prepared only after the forced invisible lets that last onUserInvisible
        // through; resetting first gives a recreated view onFirstUserVisible again.
        prepared = false;
        first = true;
        super.onDestroyView();
    }

    private boolean isUserVisible() {
        return getUserVisibleHint() && !isHidden();
    }

    private void dispatch(boolean visible) {
        // Example: a resume with the hint true moves shown from false to true and calls
        // onFirstUserVisible. A pause then calls onUserInvisible, and the next resume calls
        // onUserVisible, since first is already false.
        if (!prepared || visible == shown) {
            return;
        }
        shown = visible;
        if (!visible) {
            onUserInvisible();
        } else if (first) {
            first = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }
}
