/*
 * Android Application that stores itself in a static field, builds the Dagger Injector and then
 * starts the app's work. onCreate keeps a fixed order: logging and crash reporting, then the
 * static instance, injection, icon fonts, opening the database, clearing scheduled alerts,
 * starting the stop, line and disruption updates, and finally the search session. getInstance
 * returns null until onCreate has run.
 */
package com.codetroopers.transport.application;

import android.os.Build;
import android.support.multidex.MultiDex;

import butterknife.ButterKnife;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.server.UpdateApiService;
import com.crashlytics.android.Crashlytics;
import com.github.kevinsawicki.http.HttpRequest;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.MaterialModule;

import icepick.Icepick;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import timber.log.Timber;

public class Application extends android.app.Application {

	private static Application instance;
	@Inject
	UpdateApiService updateApiService;

	@Inject
	DatabaseService databaseService;

	@Inject
	DatabaseHelper databaseHelper;

	public Injector injector;

	public Application() {
		super();
		// HttpRequest keep-alive is turned off only on Froyo (API 8) and older.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
			HttpRequest.keepAlive(false);
		}
	}

	public static Application getInstance() {
		return instance;
	}

	public static Injector injector() {
		return getInstance().injector;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MultiDex.install(this);
		Timber.plant(new CrashReportingTree());

		Icepick.setDebug(false);
		ButterKnife.setDebug(false);

		Fabric.with(this, new Crashlytics());
		// Set before injector.inject, because providers such as AndroidModule.provideAppContext
		// read this static instance while the injected fields are being built.
		Application.instance = this;

		// Initialize Dagger
		injector = DaggerInjector.create();
		injector.inject(this);
		Iconify.with(new FontAwesomeModule());
		Iconify.with(new MaterialModule());

		Timber.d("Database initialization");
		databaseHelper.getReadableDatabase();

		databaseService.cleanScheduledAlerts();

		updateApiService.updateStopsAndLines();
		updateApiService.updateDisruptions(getApplicationContext(), null);

		injector.instanciateSearchSession();
	}
}
