/*
 * Hides the soft keyboard, either for a given view or for an activity's current focus.
 */
package com.eldero.android.complat.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodUtils {

    private InputMethodUtils() {
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window's token, so the keyboard
        // can be dismissed either way.
        hideSoftInput(view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // No hide flags are passed, so the request is not limited to implicitly shown
            // keyboards.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
