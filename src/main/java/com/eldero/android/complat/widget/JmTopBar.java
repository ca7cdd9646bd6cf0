/*
 * Builds a title bar in code: a back icon pinned left, a single-line centred title, and an
 * optional right view taken from XML attributes. The constructor picks one foreground colour from
 * the background's luminance and applies it to the icon and text, while the click lambdas read the
 * listener fields when tapped, so listeners can be set at any time after construction.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.StringRes;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * Title bar: back icon on the left, centred title, optional right text (jm_rightText) or icon
 * (jm_rightIcon). White by default; text turns white on a dark background.
 */
public class JmTopBar extends RelativeLayout {

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    private final TextView mTitleTv;
    private OnLeftClickListener mLeftListener;
    private OnRightClickListener mRightListener;

    public JmTopBar(Context context) {
        this(context, null);
    }

    public JmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // A background that is not a plain colour is judged as white.
        int bg = getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : Color.WHITE;
        // Luminance below one half, such as pure black at 0, gives white text; white at 1 gives
        // the fixed dark colour.
        int fg = ColorUtils.calculateLuminance(bg) < 0.5 ? Color.WHITE : 0xFF333333;
        int pad = dp(12);
        setMinimumHeight(dp(48));

        ImageView back = new ImageView(context);
        back.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material));
        back.setColorFilter(fg);
        back.setPadding(pad, 0, pad, 0);
        back.setOnClickListener(v -> {
            if (mLeftListener != null) {
                mLeftListener.onLeftClick();
            }
        });
        addView(back, params(ALIGN_PARENT_LEFT));

        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleTv.setTextColor(fg);
        mTitleTv.setSingleLine();
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        // Leaves 56dp on each side for the side views: a 720px-wide screen at density 2 gives 720
        // - 224 = 496px before the title ellipsizes.
        mTitleTv.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(112));
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(mTitleTv, titleLp);

        // Attributes are read after the children exist, so the title can be set directly; recycle
        // returns the array for reuse.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmTopBar);
        mTitleTv.setText(a.getString(R.styleable.JmTopBar_jm_title));
        String rightText = a.getString(R.styleable.JmTopBar_jm_rightText);
        int rightIcon = a.getResourceId(R.styleable.JmTopBar_jm_rightIcon, 0);
        a.recycle();

        View right = null;
        // An icon wins when both jm_rightIcon and jm_rightText are set; with neither, no right
        // view exists and the right listener is never called.
        if (rightIcon != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(rightIcon);
            right = icon;
        } else if (!TextUtils.isEmpty(rightText)) {
            TextView text = new TextView(context);
            text.setText(rightText);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(fg);
            text.setGravity(Gravity.CENTER);
            right = text;
        }
        if (right != null) {
            right.setPadding(pad, 0, pad, 0);
            right.setOnClickListener(v -> {
                if (mRightListener != null) {
                    mRightListener.onRightClick();
                }
            });
            addView(right, params(ALIGN_PARENT_RIGHT));
        }
    }

    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        mTitleTv.setText(resId);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        mLeftListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        mRightListener = listener;
    }

    private LayoutParams params(int alignRule) {
        // Full parent height makes each side view's tap area as tall as the bar.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(alignRule);
        return lp;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 12dp at density 2.625 is 31.5, plus 0.5 gives 32.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
