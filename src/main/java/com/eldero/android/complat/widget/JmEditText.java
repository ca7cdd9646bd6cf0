/*
 * Shows a tinted clear icon as the right compound drawable whenever the field is focused and has
 * text, and handles taps on it. Text and focus callbacks both funnel into updateClear, which
 * toggles the icon, and onTouchEvent tests whether a release landed on it.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.eldero.android.product.R;

/**
 * EditText with a clear icon on the right while focused and not empty. Tapping it empties the
 * text and calls the OnDeleteListener.
 */
public class JmEditText extends AppCompatEditText {

    public interface OnDeleteListener {
        void onDelete();
    }

    private Drawable mClear;
    private OnDeleteListener mListener;

    public JmEditText(Context context) {
        this(context, null);
    }

    public JmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClear = AppCompatResources.getDrawable(context, R.drawable.abc_ic_clear_material);
        if (mClear != null) {
            // mutate() gives this view its own drawable state, so tinting does not change other
            // users of the shared resource.
            mClear = DrawableCompat.wrap(mClear.mutate());
            DrawableCompat.setTint(mClear, 0xFF999999);
            // setCompoundDrawables uses the drawable's own bounds, so they are set here: a 40px
            // text size gives a 48px square.
            int size = (int) (getTextSize() * 1.2f);
            mClear.setBounds(0, 0, size, size);
        }
        updateClear();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clearShown()
                && event.getX() >= getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            // Clearing triggers onTextChanged, which removes the icon before the listener runs;
            // returning true consumes the release.
            setText("");
            if (mListener != null) {
                mListener.onDelete();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean clearShown() {
        // An identity check, so any other right drawable means the icon is not showing.
        return mClear != null && getCompoundDrawables()[2] == mClear;
    }

    private void updateClear() {
        if (mClear == null) {
            return; // still inside the super constructor
        }
        Drawable[] d = getCompoundDrawables();
        boolean show = isFocused() && getText() != null && getText().length() > 0;
        // Drawables are only rewritten on a change, and the other three slots are kept.
        if ((d[2] == mClear) != show) {
            setCompoundDrawables(d[0], d[1], show ? mClear : null, d[3]);
        }
    }
}
