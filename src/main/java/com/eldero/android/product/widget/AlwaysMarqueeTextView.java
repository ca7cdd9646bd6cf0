package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Title that scrolls from right to left without end when it is wider than the view, whether or
 * not it has focus. A title that fits is drawn as a plain TextView.
 */
public class AlwaysMarqueeTextView extends AppCompatTextView {

    private int scrollWidth;      // x where each pass starts again (px)
    private float coordinateY;    // baseline (px); centred when outside the view
    private float currentPosition;// x of the text's left edge now
    private int speed = 1;        // px per frame

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollWidth(int scrollWidth) {
        this.scrollWidth = scrollWidth;
    }

    public void setCoordinateY(float coordinateY) {
        this.coordinateY = coordinateY;
    }

    public void setCurrentPosition(float currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText() == null ? "" : getText().toString();
        Paint paint = getPaint();
        float textWidth = paint.measureText(text);
        int room = getWidth() - getPaddingLeft() - getPaddingRight();
        if (textWidth <= room || room <= 0) {
            super.onDraw(canvas);
            return;
        }
        paint.setColor(getCurrentTextColor());
        float y = coordinateY > 0 && coordinateY <= getHeight() ? coordinateY
                : (getHeight() - paint.descent() - paint.ascent()) / 2;
        canvas.save();
        canvas.clipRect(getPaddingLeft() + getScrollX(), 0, getWidth() - getPaddingRight() + getScrollX(), getHeight());
        canvas.drawText(text, getScrollX() + currentPosition, y, paint);
        canvas.restore();
        currentPosition -= speed;
        if (currentPosition < -textWidth) {
            currentPosition = scrollWidth > 0 ? Math.min(scrollWidth, getWidth()) : getWidth();
        }
        postInvalidateOnAnimation();
    }
}
