/*
 * Gives an activity or fragment one headless VersionUpdateFragment and forwards update checks to
 * it. The fragment is found by TAG or added on the first request, so constructing this class runs
 * no fragment transaction. Because the lookup goes by tag first, a fragment already held by the
 * manager, for example after recreation, is reused instead of a second one being added.
 */
package com.eldero.android.product.component.versionupdate;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class VersionUpdate {

    static final String TAG = "VersionUpdate";

    /**
     * Package-visible so tests can substitute their own Lazy; it is resolved only on the first
     * get().
     */
    @VisibleForTesting
    Lazy<VersionUpdateFragment> mVersionUpdateFragment;

    public VersionUpdate(@NonNull FragmentActivity activity){
        mVersionUpdateFragment = getLazySingleton(activity.getSupportFragmentManager());
    }

    public VersionUpdate(@NonNull Fragment fragment) {
        // Uses the child manager so the helper fragment is tied to the host fragment rather than
        // to its activity.
        mVersionUpdateFragment = getLazySingleton(fragment.getChildFragmentManager());
    }

    @NonNull
    private Lazy<VersionUpdateFragment> getLazySingleton(@NonNull final FragmentManager fragmentManager) {
        return new Lazy<VersionUpdateFragment>() {

            private VersionUpdateFragment versionUpdateFragment;

            @Override
            public synchronized VersionUpdateFragment get() {
                if (versionUpdateFragment == null) {
                    versionUpdateFragment = getVersionUpdateFragment(fragmentManager);
                }
                return versionUpdateFragment;
            }

        };
    }

    private VersionUpdateFragment getVersionUpdateFragment(@NonNull FragmentManager fragmentManager) {
        VersionUpdateFragment versionUpdateFragment = findVersionUpdateFragment(fragmentManager);
        boolean isNewInstance = versionUpdateFragment == null;
        if (isNewInstance) {
            versionUpdateFragment = new VersionUpdateFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // commitNow runs the add immediately, so the fragment is attached and has a context
            // before requestVersionUpdate uses it; the state-loss variant allows this even after
            // the host has saved its state.
            transaction.add(versionUpdateFragment, TAG).commitNowAllowingStateLoss();
        }
        return versionUpdateFragment;
    }

    private VersionUpdateFragment findVersionUpdateFragment(@NonNull FragmentManager fragmentManager) {
        return (VersionUpdateFragment) fragmentManager.findFragmentByTag(TAG);
    }

    public void request(Handler.Callback callback) {
        // The first call builds and attaches the fragment, so like any fragment transaction it
        // must run on the main thread.
        mVersionUpdateFragment.get().requestVersionUpdate(callback);
    }

    @FunctionalInterface
    public interface Lazy<V> {
        V get();
    }
}
