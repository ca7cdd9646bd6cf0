package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.eldero.android.product.R;

/**
 * Button with a rounded fill: the colour of android:background if it is a colour, else the
 * theme's colorPrimary with white text. Greyed out while disabled.
 */
public class JmRoundButton extends AppCompatButton {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public JmRoundButton(Context context) {
        this(context, null);
    }

    public JmRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue tv = new TypedValue();
        int primary = context.getTheme().resolveAttribute(R.attr.colorPrimary, tv, true) ? tv.data : 0xFF1E7CE8;
        if (round(this, attrs, primary) && (attrs == null || attrs.getAttributeValue(ANDROID, "textColor") == null)) {
            setTextColor(Color.WHITE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * Rounds the view's background: a colour set by android:background keeps its colour; without
     * android:background the default colour is used. Returns true if the default was used.
     */
    static boolean round(View view, AttributeSet attrs, int defaultColor) {
        boolean fromXml = attrs != null
                && attrs.getAttributeValue(ANDROID, "background") != null;
        int color;
        if (!fromXml) {
            color = defaultColor;
        } else if (view.getBackground() instanceof ColorDrawable) {
            color = ((ColorDrawable) view.getBackground()).getColor();
        } else {
            return false;
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(100 * view.getResources().getDisplayMetrics().density);
        ViewCompat.setBackground(view, shape);
        return !fromXml;
    }
}
