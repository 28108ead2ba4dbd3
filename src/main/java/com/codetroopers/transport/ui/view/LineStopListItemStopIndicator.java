/*
 * Draws one stop of a line's route as a vertical stroke in the line colour through the view's
 * centre, with a coloured ring around the stop. setType and setColor store the new state and
 * invalidate the view, so onDraw repaints with the new shape or colour.
 */
package com.codetroopers.transport.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The route line beside a stop of a line's stop list: a vertical line in the line's colour with a
 * dot for the stop. The first stop has the line only below its dot, the last one only above.
 */
public class LineStopListItemStopIndicator extends View {

    public enum Type {
        FIRST, MIDDLE, LAST
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Type type = Type.MIDDLE;

    public LineStopListItemStopIndicator(Context context) {
        super(context);
        init();
    }

    public LineStopListItemStopIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineStopListItemStopIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        final float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.BLACK);
        // The 4 dp stroke width is turned into pixels for the vertical line. The circles drawn
        // with this paint use the default fill style, so they are solid discs.
        linePaint.setStrokeWidth(4 * density);
        innerDotPaint.setColor(Color.WHITE);
    }

    public void setType(Type type) {
        this.type = type;
        invalidate();
    }

    public void setColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float centerX = getWidth() / 2f;
        final float centerY = getHeight() / 2f;
        // FIRST starts the stroke at the centre and LAST ends it there, so the route does not run
        // past its end stops.
        final float top = Type.FIRST.equals(type) ? centerY : 0;
        final float bottom = Type.LAST.equals(type) ? centerY : getHeight();
        canvas.drawLine(centerX, top, centerX, bottom, linePaint);

        // The radius is a quarter of the smaller side. A 48 by 96 px view gives a disc of radius
        // 12 with a white centre of radius 6, which looks like a ring.
        final float radius = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawCircle(centerX, centerY, radius, linePaint);
        canvas.drawCircle(centerX, centerY, radius / 2f, innerDotPaint);
    }
}
