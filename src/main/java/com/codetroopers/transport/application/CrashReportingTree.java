/*
 * Timber tree that forwards info-level and higher messages to Crashlytics and drops verbose and
 * debug ones; for warnings, errors and asserts it also records the throwable, if there is one.
 */
package com.codetroopers.transport.application;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

class CrashReportingTree extends Timber.Tree {
	@Override
	protected void log(int priority, String tag, String message, Throwable t) {
		if (priority == Log.VERBOSE || priority == Log.DEBUG) {
			return;
		}

		Crashlytics.log(priority, tag, message);

		if (t != null && (priority == Log.ERROR || priority == Log.WARN || priority == Log.ASSERT)) {
			Crashlytics.logException(t);
		}
	}
}
