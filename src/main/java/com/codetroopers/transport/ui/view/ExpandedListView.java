/*
 * A ListView that sizes its height to fit all its rows whenever the adapter's item count changes.
 * It does this by measuring against a very large AT_MOST height and writing the result into its
 * layout params.
 */
package com.codetroopers.transport.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class ExpandedListView extends ListView{

    /**
     * Item count at the last full-height measure, starting at zero.
     */
    private int oldCount;

    public ExpandedListView(Context context) {
        super(context);
    }

    public ExpandedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = 0;
        if (getAdapter() != null) {
            count = getAdapter().getCount();
        }
        // With zero items or an unchanged count, the list measures normally under the height last
        // stored in its params.
        if (oldCount != count && count != 0) {
            oldCount = count;
            // Shifting right by two keeps the size inside the bits a MeasureSpec allows, since its
            // top two bits hold the mode.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            ViewGroup.LayoutParams params = getLayoutParams();
            // The measured height becomes the fixed params height, which later measure passes then
            // use.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
