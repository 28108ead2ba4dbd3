/*
 * An autocomplete field that offers suggestions even when nothing has been typed. Every
 * constructor sets plain text input with keyboard suggestions turned off. Filtering is allowed at
 * any text length, and gaining focus runs the filter on the current text so the list can appear at
 * once.
 */
package com.codetroopers.transport.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class AlwaysShownAutoCompleteTextView extends AutoCompleteTextView {

    public AlwaysShownAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    public AlwaysShownAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlwaysShownAutoCompleteTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    /**
     * Returning true removes the length threshold, so an empty field still filters.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The filter runs before the superclass handles focus, and is skipped when getFilter
        // returns null, which happens when no filterable adapter is set.
        if (focused && getFilter() != null) {
            // The zero is passed as the key code that triggered filtering.
            performFiltering(getText(), 0);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}
