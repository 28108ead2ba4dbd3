/*
 * Builds the analytics chain: the app Context gives the GoogleAnalytics instance, which creates a
 * Tracker configured from the R.xml.app_tracker resource, and that Tracker plus the
 * DatabaseService build the TransportAnalyticsUtil. Each of the three methods is marked
 * @Singleton.
 */
package com.codetroopers.transport.application;

import android.content.Context;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.tours.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Singleton;

public class AnalyticsModule {
	@Singleton
	protected GoogleAnalytics provideGoogleAnalytics(Context appContext) {
		return GoogleAnalytics.getInstance(appContext);
	}

	@Singleton
	protected Tracker provideTracker(GoogleAnalytics googleAnalytics) {
		return googleAnalytics.newTracker(R.xml.app_tracker);
	}

	@Singleton
	protected TransportAnalyticsUtil provideTransportAnalyticsUtil(DatabaseService databaseService, Tracker tracker) {
		return new TransportAnalyticsUtil(databaseService, tracker);
	}
}
