/*
 * Binds a star icon on an ImageView to the favorite flag of one StopArea. The constructor fills
 * the injected fields, registers itself as the click listener and draws the icon from
 * stopArea.favorite. A click toggles the flag and redraws at once, detaches the listener, then
 * posts the save to the calling thread's queue; the listener is attached again when that runnable
 * ends, whether the save worked or not.
 */
package com.codetroopers.transport.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.events.FavoriItemSelectedEvent;
import com.codetroopers.transport.tours.R;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.sql.SQLException;

import javax.inject.Inject;

public class FavoriteHandler implements View.OnClickListener {

    final StopArea stopArea;
    final ImageView favoriteImageView;
    @Inject TransportAnalyticsUtil analyticsUtil;
    @Inject CTBus bus;
    @Inject DatabaseService databaseService;
    private final Context context;

    public FavoriteHandler(Context context, ImageView imageView, StopArea stopArea) {
        // Injection runs first, so databaseService, bus and analyticsUtil are set before a click
        // can reach them.
        Application.injector().inject(this);
        this.context = context;
        this.favoriteImageView = imageView;
        this.favoriteImageView.setOnClickListener(this);
        this.stopArea = stopArea;
        setFavoriteIcon();
    }

    /**
     * Reads stopArea.favorite at call time: filled star when true, outline star when false, then
     * sized for the action bar and tinted with the primary color.
     */
    private void setFavoriteIcon() {
        IconDrawable iconDrawable = new IconDrawable(context, FontAwesomeIcons.fa_star);
        if (!stopArea.favorite) {
            iconDrawable = new IconDrawable(context, FontAwesomeIcons.fa_star_o);
        }
        iconDrawable.actionBarSize().colorRes(R.color.primary);
        favoriteImageView.setImageDrawable(iconDrawable);
    }

    final void toggleFavoriteIcon() {
        stopArea.toggleFavorite();
        setFavoriteIcon();
    }

    @Override public void onClick(View v) {
        toggleFavoriteIcon();

        // Block further clicks until the favorite state has been saved
        favoriteImageView.setOnClickListener(null);
        // Handler() uses the looper of the thread running onClick, so the save runs on a later
        // pass of that thread, after this click has returned.
        new Handler().post(new Runnable() {
            @Override public void run() {
                try {
                    int addFavorite = databaseService.saveFavorite(stopArea);
                    // Tracking and the bus event happen only for a positive row count; a count of
                    // zero skips both and keeps the toggled state.
                    if (addFavorite > 0) {
                        analyticsUtil.trackFavoriteToggle(stopArea.favorite);
                        bus.post(new FavoriItemSelectedEvent());
                    }
                } catch (SQLException e) {
                    // A second toggle restores the flag and icon from before the click.
                    toggleFavoriteIcon();
                }
                favoriteImageView.setOnClickListener(FavoriteHandler.this);
            }
        });
    }
}
