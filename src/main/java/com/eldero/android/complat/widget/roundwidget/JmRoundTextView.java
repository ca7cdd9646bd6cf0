package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView with a rounded fill: the colour of android:background if it is a colour, else light
 * grey.
 */
public class JmRoundTextView extends AppCompatTextView {

    public JmRoundTextView(Context context) {
        this(context, null);
    }

    public JmRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        JmRoundButton.round(this, attrs, 0xFFF2F2F2);
    }
}
