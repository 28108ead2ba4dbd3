package com.codetroopers.transport.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.codetroopers.transport.tours.R;

public class LineNumberUtil {

    /**
     * Shows the line code as a badge in the line's colours. Both colours are "#rrggbb" strings;
     * the badge is at least as wide as it is high.
     */
    public static void bindLineNumber(Context context, TextView lineCodeView, String lineCode, String textColor, String backgroundColor) {
        lineCodeView.setText(lineCode);
        lineCodeView.setTextColor(Color.parseColor(textColor));
        lineCodeView.setBackgroundColor(Color.parseColor(backgroundColor));
        lineCodeView.setMinWidth(context.getResources().getDimensionPixelSize(R.dimen.line_code_height));
    }
}
