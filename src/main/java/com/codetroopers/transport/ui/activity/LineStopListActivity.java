package com.codetroopers.transport.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.fragment.LineStopListFragment;

/**
 * Hosts LineStopListFragment, the stops of one line. The app bar shows the line; the fragment
 * adds the direction as subtitle.
 */
public class LineStopListActivity extends DefaultActivity {

    /**
     * lineColor is the "#rrggbb" colour the line is drawn with.
     */
    public static Intent getStartIntent(Context context, String lineId, String lineCodeShort, String lineName, String lineColor) {
        Intent starter = new Intent(context, LineStopListActivity.class);
        starter.putExtra(LineStopListFragment.BUNDLE_PARAM_LINE_ID, lineId);
        starter.putExtra(LineStopListFragment.BUNDLE_PARAM_LINE_SHORT_CODE, lineCodeShort);
        starter.putExtra(LineStopListFragment.BUNDLE_PARAM_LINE_NAME, lineName);
        starter.putExtra(LineStopListFragment.BUNDLE_PARAM_LINE_COLOR_BG, lineColor);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.injector().inject(this);

        setContentView(R.layout.line_stop_list_activity);

        final Bundle extras = getIntent().getExtras();
        final String title = getString(R.string.line_with_name,
                extras.getString(LineStopListFragment.BUNDLE_PARAM_LINE_SHORT_CODE),
                extras.getString(LineStopListFragment.BUNDLE_PARAM_LINE_NAME));
        setUpAppBar(title, null);

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // The fragment also gives the title to the line map it opens.
            extras.putString(LineStopListFragment.BUNDLE_PARAM_LINE_TITLE_APPBAR, title);
            LineStopListFragment fragment = new LineStopListFragment();
            fragment.setArguments(extras);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }
}
