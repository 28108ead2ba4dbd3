/*
 * List of stop areas limited to favourites through showOnlyFavoriteItems. After the parent sets up
 * its views, the empty view gets a favourites message and an icon and is made visible.
 */
package com.codetroopers.transport.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.codetroopers.transport.tours.R;

public class StopAreaFavoriteListFragment extends StopAreaListFragment {
    @Override
    protected boolean showOnlyFavoriteItems() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyView.setTextValue(getString(R.string.no_favorite_stop_area));
        emptyView.setIconValue("{fa-star-o}");
        emptyView.setVisibility(View.VISIBLE);
    }
}
