/*
 * Reads the app Context from the static Application instance, so provideAppContext needs
 * Application.onCreate to have stored that instance first. The other methods take a Context and
 * either look up a system service by name and cast it to its type, or hand it to PreferenceManager
 * or NotificationManagerCompat. Only the Context method is marked @Singleton.
 */
package com.codetroopers.transport.application;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Singleton;

/**
 * Provides the application context and Context-related dependencies.
 */
public class AndroidModule {
	@Singleton
	protected Context provideAppContext() {
		return Application.getInstance().getApplicationContext();
	}

	protected AlarmManager provideAlarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	protected SharedPreferences provideDefaultSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	protected InputMethodManager provideInputMethodManager(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	protected LayoutInflater provideLayoutInflater(Context context) {
		return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	protected NotificationManagerCompat provideNotificationManager(Context context) {
		return NotificationManagerCompat.from(context);
	}
}
