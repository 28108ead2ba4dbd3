/*
 * Supplies app-wide services to Dagger. MenuService, CTBus and AsyncTaskRegistry are marked
 * @Singleton, while the RestService, CTRestApiService and StopAreaService methods build a new
 * object each time they are called. RestService comes from RestServiceFactory.createRestService
 * and is passed, together with SettingsUtils, into CTRestApiService.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.core.AsyncTaskRegistry;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.server.CTRestApiService;
import com.codetroopers.transport.server.RestService;
import com.codetroopers.transport.server.RestServiceFactory;
import com.codetroopers.transport.services.AlertingService;
import com.codetroopers.transport.services.MenuService;
import com.codetroopers.transport.services.StopAreaService;
import com.codetroopers.transport.util.SettingsUtils;

import javax.inject.Singleton;

public class DaggerModule {
	@Singleton
	protected MenuService provideMenuUtils(DatabaseService databaseService, AlertingService alertingService, TransportAnalyticsUtil transportAnalyticsUtil) {
		// The argument order differs from this method's parameters: the MenuService constructor
		// takes the analytics util first, then the database and alerting services.
		return new MenuService(transportAnalyticsUtil, databaseService, alertingService);
	}

	@Singleton
	protected CTBus provideOttoBus() {
		return new CTBus();
	}

	@Singleton
	protected AsyncTaskRegistry provideAsyncTaskRegistry() {
		return new AsyncTaskRegistry();
	}

	protected RestService provideRestService(RestServiceFactory restServiceFactory) {
		return restServiceFactory.createRestService();
	}

	protected CTRestApiService provideCTRestApiService(RestService restService, SettingsUtils settingsUtils) {
		return new CTRestApiService(restService, settingsUtils);
	}

	protected StopAreaService provideStopAreaService(DatabaseService databaseService, DatabaseHelper databaseHelper) {
		return new StopAreaService(databaseService, databaseHelper);
	}

}
