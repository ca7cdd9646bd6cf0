/*
 * ImageSpan with an extra ALIGN_MIDDLE mode; any other alignment falls through to ImageSpan
 * unchanged. In that mode getSize reports the font's own metrics, so the line keeps the text's
 * height, and draw moves the drawable so it is centred on the text's midline.
 */
package com.eldero.android.product.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan that, with ALIGN_MIDDLE, draws its drawable vertically centred on the text line.
 */
public class QMUIAlignMiddleImageSpan extends ImageSpan {

    /**
     * Differs from ImageSpan's ALIGN_BOTTOM (0) and ALIGN_BASELINE (1), so the two modes cannot be
     * confused.
     */
    public static final int ALIGN_MIDDLE = -100;

    public QMUIAlignMiddleImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mVerticalAlignment != ALIGN_MIDDLE) {
            return super.getSize(paint, text, start, end, fm);
        }
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        // The width comes from the bounds' right edge, so bounds must be set on the drawable
        // beforehand; unset bounds give a zero-width span.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        if (mVerticalAlignment != ALIGN_MIDDLE) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the font box on baseline y, minus half the drawable height.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        // With y 100, ascent -40, descent 10 and a 20 px drawable, transY is 100 - 15 - 10 = 75,
        // so the drawable covers 75 to 95 around the font centre 85; save and restore keep this
        // translation from reaching later drawing.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
