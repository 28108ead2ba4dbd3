package com.codetroopers.transport.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.codetroopers.transport.tours.R;

/**
 * Draws the stop markers shown on the maps. Colours are ARGB ints, not resource ids.
 */
public class MapUtils {

    /**
     * A small disc of the given colour with a white ring.
     */
    public static Bitmap createSimpleMarker(Context context, int color) {
        Resources resources = context.getResources();
        return createMarker(resources.getDimensionPixelSize(R.dimen.map_marker_radius),
                resources.getDimensionPixelSize(R.dimen.map_marker_stroke), color);
    }

    /**
     * A big disc of the given colour with a white ring and the label written in white in its
     * middle. Without a label, the marker is the simple one.
     */
    public static Bitmap createLabeledMarker(Context context, String label, int color) {
        if (label == null) {
            return createSimpleMarker(context, color);
        }
        Resources resources = context.getResources();
        Bitmap bitmap = createMarker(resources.getDimensionPixelSize(R.dimen.map_big_marker_radius),
                resources.getDimensionPixelSize(R.dimen.map_big_marker_stroke), color);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.map_marker_text_size));
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Rect textBounds = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        new Canvas(bitmap).drawText(label, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f + textBounds.height() / 2f, textPaint);
        return bitmap;
    }

    private static Bitmap createMarker(int radius, int stroke, int color) {
        int size = 2 * (radius + stroke);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, radius + stroke, paint);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, radius, paint);
        return bitmap;
    }
}
