/*
 * Keeps a star icon on an ImageView in step with the favorite state of one stop area id, read from
 * and written to a map shared with the caller. The constructor takes the starting state from the
 * map, installs an anonymous click listener and draws the icon. Each click flips isFavorite,
 * stores it in the map, tracks it and saves it through DatabaseService.setFavorite, all on the
 * click thread.
 */
package com.codetroopers.transport.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.tours.R;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.sql.SQLException;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class FavoriteHandlerV2 {

    final String stopAreaId;
    private final ImageView favoriteImageView;
    private final Context context;
    @Inject TransportAnalyticsUtil analyticsUtil;
    @Inject
    DatabaseService databaseService;
    private Map<String, Boolean> favoriteFlagByStopId;
    boolean isFavorite;


    public FavoriteHandlerV2(Context context, ImageView imageView, final String stopAreaId, final Map<String, Boolean> favoriteFlagByStopId) {
        this.stopAreaId = stopAreaId;
        // The map reference is kept as passed, so every put below changes the caller's map too.
        this.favoriteFlagByStopId = favoriteFlagByStopId;
        Application.injector().inject(this);

        // get returns a Boolean that is unboxed here, so the map must already hold an entry for
        // stopAreaId or this line throws NullPointerException.
        isFavorite = this.favoriteFlagByStopId.get(stopAreaId);
        this.context = context;
        this.favoriteImageView = imageView;
        this.favoriteImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    // The flag, the map entry and tracking all change before the save; only the
                    // icon redraw waits for a positive row count. A failed save puts the flag and
                    // the map entry back.
                    isFavorite = !isFavorite;
                    favoriteFlagByStopId.put(stopAreaId,isFavorite);
                    analyticsUtil.trackFavoriteToggle(isFavorite);

                    // The save runs synchronously inside onClick, so the click thread waits for it
                    // before the icon is redrawn.
                    int addFavorite = databaseService.setFavorite(FavoriteHandlerV2.this.stopAreaId, isFavorite);
                    if (addFavorite > 0) {
                        setFavoriteIcon();
                    }
                } catch (SQLException e) {
                    Timber.e(e, "Error while saving the favorite");
                    isFavorite = !isFavorite;
                    favoriteFlagByStopId.put(stopAreaId, isFavorite);
                }
            }
        });
        setFavoriteIcon();
    }

    /**
     * Filled star for a favorite, outline star otherwise, sized for the action bar and tinted with
     * the primary color; it reads isFavorite, so call it after the flag changes.
     */
    final void setFavoriteIcon() {
        IconDrawable iconDrawable = new IconDrawable(context, FontAwesomeIcons.fa_star);
        if (!isFavorite) {
            iconDrawable = new IconDrawable(context, FontAwesomeIcons.fa_star_o);
        }
        iconDrawable.actionBarSize().colorRes(R.color.primary);
        favoriteImageView.setImageDrawable(iconDrawable);
    }
}
