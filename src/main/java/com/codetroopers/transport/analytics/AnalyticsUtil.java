/*
 * Sends Google Analytics screen views and events through a shared Tracker. trackEvent first
 * refreshes stopVersionNumber from the database service, or sets it to -1 when none was given,
 * then attaches that number as the event value, so each event carries the stop data version
 * current at send time.
 */
package com.codetroopers.transport.analytics;

import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Version;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsUtil {
	private final Tracker tracker;
	private final DatabaseService databaseService;
	/**
	 * Overwritten by every trackEvent call before anything is sent; it holds -1 when no database
	 * service was given.
	 */
	private int stopVersionNumber;

	public AnalyticsUtil(DatabaseService databaseService, Tracker tracker) {
		this.databaseService = databaseService;
		this.tracker = tracker;
	}

	public final void trackScreen(String screenName) {
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	public final void trackEvent(String category, String action, String label) {
		if (databaseService != null) {
			stopVersionNumber = databaseService.getVersionNumber(Version.Type.STOP);
		} else {
			stopVersionNumber = -1;
		}
		if (tracker != null) {
			tracker.send(new HitBuilders.EventBuilder(category, action)
					.setLabel(label)
					.setValue(stopVersionNumber)
					.build());
		}
	}
}
