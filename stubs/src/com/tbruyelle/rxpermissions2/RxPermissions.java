// Working replacement for the RxPermissions library (only the members the app calls), over the platform permission request.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits one value, true when every permission is granted, then completes. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(e -> {
            if (granted(activity, permissions)) {
                e.onNext(true);
                e.onComplete();
            } else {
                fragment().ask(permissions, e);
            }
        });
    }

    /** Asks again for each upstream item and emits its answer. */
    public <T> ObservableTransformer<T, Boolean> ensure(String... permissions) {
        return upstream -> upstream.concatMap(o -> request(permissions));
    }

    static boolean granted(Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RequestFragment();
            fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return f;
    }

    /**
     * Headless fragment that owns the pending requests. An answer settles a request from the
     * current grant state: either the platform's result callback, or the first resume after a
     * pause (the system dialog pauses the activity; under Robolectric no result is delivered).
     */
    public static class RequestFragment extends Fragment {
        private final SparseArray<Object[]> pending = new SparseArray<>();
        private int nextCode = 1;
        private boolean paused;
        private Context app;

        public RequestFragment() {
            setRetainInstance(true);
        }

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            app = getActivity().getApplicationContext();
            int code = nextCode++;
            pending.put(code, new Object[]{permissions, emitter});
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            settle(requestCode);
        }

        @Override
        public void onPause() {
            super.onPause();
            paused = pending.size() > 0;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (paused) {
                paused = false;
                // Only the requests made before the pause: an answer may ask again at once.
                int[] codes = new int[pending.size()];
                for (int i = 0; i < codes.length; i++) {
                    codes[i] = pending.keyAt(i);
                }
                for (int code : codes) {
                    settle(code);
                }
            }
        }

        @SuppressWarnings("unchecked")
        private void settle(int code) {
            Object[] p = pending.get(code);
            if (p == null) {
                return;
            }
            pending.remove(code);
            ObservableEmitter<Boolean> e = (ObservableEmitter<Boolean>) p[1];
            e.onNext(granted(app, (String[]) p[0]));
            e.onComplete();
        }
    }
}
