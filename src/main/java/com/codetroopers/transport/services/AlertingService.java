/*
 * Schedules and cancels travel reminders through AlarmManager and records each one in the
 * database, and as a started service handles the request to move on to the next travel.
 * scheduleAlert sets one alarm that fires a notify intent at the reminder time and one that fires
 * a clear intent at the estimated arrival, then stores the alert so a repeated call for the same
 * travel id does nothing. cancelAlert cancels the notify alarm, fires the clear intent at once and
 * deletes the stored alert. A start intent carrying the next-travel flag dismisses the old
 * notification, fetches the next travel in the background and schedules its alert.
 */
package com.codetroopers.transport.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.server.CTRestApiService;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.CTDateUtils;
import com.codetroopers.transport.util.SettingsUtils;

import hirondelle.date4j.DateTime;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.inject.Inject;

public class AlertingService extends Service {

	@Inject
	Context context;
	@Inject
	AlarmManager alarmManager;
	@Inject
	NotificationManagerCompat notificationManager;
	@Inject
	DatabaseService databaseService;
	@Inject
	SettingsUtils settingsUtils;
	@Inject
	CTRestApiService restApiService;
	/**
	 * A single binder instance is returned from every onBind call.
	 */
	private final IBinder binder = new AlertingServiceLocalBinder(this);

	@SuppressWarnings("unused")
	public AlertingService() {
	}

	/**
	 * Used by the generated factory, which runs member injection right afterwards, so these fields
	 * are assigned twice.
	 */
	@Inject
	public AlertingService(AlarmManager alarmManager, Context context, CTRestApiService restApiService, DatabaseService databaseService, NotificationManagerCompat notificationManager, SettingsUtils settingsUtils) {
		this.alarmManager = alarmManager;
		this.context = context;
		this.restApiService = restApiService;
		this.databaseService = databaseService;
		this.notificationManager = notificationManager;
		this.settingsUtils = settingsUtils;
	}

	/**
	 * AlarmManager.cancel matches on request code plus an equivalent intent with extras ignored,
	 * so using the travel id here lets cancelAlert rebuild the PendingIntent that scheduleAlert
	 * registered.
	 */
	private PendingIntent createPendingIntent(int travelId, Intent intent) {
		return PendingIntent.getService(context, travelId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Builds the intent read by onStartCommand; the flag, travel JSON and notification id keys
	 * must stay in step with that method.
	 */
	static Intent createNextTravelIntent(Context context, Travel currentTravel, int currentNotificationId) {
		Intent intent = new Intent(context, AlertingService.class);
		intent.putExtra("com.codetroopers.transport.intent_next_travel", true);
		intent.putExtra("travel_payload", currentTravel.toJson());
		intent.putExtra("travel_id_payload", currentNotificationId);
		return intent;
	}

	public final void cancelAlert(Travel travel) {
		// A fresh calendar holds the current time, so the clear alarm below fires immediately.
		Calendar myCal = new GregorianCalendar();
		int travelId = travel.travelId();
		Intent notifyIntent = NotificationService.newNotifyIntent(context, travel, travelId);
		Intent clearIntent = NotificationService.newClearIntent(context, travelId);
		// Rebuilds the notify PendingIntent with the same travel id so the pending reminder is the
		// one cancelled.
		alarmManager.cancel(
				createPendingIntent(travelId, notifyIntent)
		);
		alarmManager.set(
				AlarmManager.RTC,
				myCal.getTime().getTime(),
				createPendingIntent(travelId, clearIntent)
		);
		// Removing the stored row lets scheduleAlert set a new alert for this travel later.
		databaseService.deleteScheduledAlerts(travelId);
		Toast.makeText(context, R.string.alert_cancelled, Toast.LENGTH_SHORT).show();
	}

	public final void scheduleAlert(Travel travel) {
		int travelId = travel.travelId();
		String travelJson = travel.toJson();
		DateTime startDateTime = travel.startStation.dateTimeInUTC;
		DateTime estimatedArrivalDateTime = travel.arrivalStation.dateTimeInUTC;
		// An existing stored alert for this id makes the call a no-op, so alarms do not stack.
		if (!databaseService.hasScheduledAlert(travelId)) {
			Intent notifyIntent = NotificationService.newNotifyIntent(context, travel, travelId);
			Intent clearIntent = NotificationService.newClearIntent(context, travelId);
			// Start and arrival are held in UTC and converted to epoch millis with the UTC zone,
			// giving absolute instants for the alarms.
			Date localUTCDate = new Date(startDateTime.getMilliseconds(CTDateUtils.getUtcTimeZone()));
			Date arrivalDate = new Date(estimatedArrivalDateTime.getMilliseconds(CTDateUtils.getUtcTimeZone()));
			DateTime notificationDelay = settingsUtils.getNotifDelay();
			// The reminder instant comes from the start instant, the start station's time text and
			// the user's configured delay.
			Date reminderDate = CTDateUtils.applyNotificationDelay(localUTCDate, travel.startStation.time, notificationDelay);
			String dateTimeText;
			// A reminder falling today shows only its time; otherwise both time and date appear,
			// formatted per the device settings.
			if (DateUtils.isToday(reminderDate.getTime())) {
				dateTimeText = context.getString(R.string.alert_schedule_time_today, DateFormat.getTimeFormat(context)
						.format(reminderDate));
			} else {
				dateTimeText = context.getString(R.string.alert_schedule_date_and_time, DateFormat.getTimeFormat(context)
						.format(reminderDate), DateFormat.getDateFormat(context).format(reminderDate));
			}
			Toast.makeText(context, dateTimeText, Toast.LENGTH_SHORT).show();

			// RTC alarms do not wake the device, so the reminder is delivered at the next wake
			// after its time.
			alarmManager.set(
					AlarmManager.RTC,
					reminderDate.getTime(),
					createPendingIntent(travelId, notifyIntent)
			);

			// Delete the notification at the actual arrival time
			alarmManager.set(
					AlarmManager.RTC,
					arrivalDate.getTime(),
					createPendingIntent(travelId * 7, clearIntent)
			);
			// Start and arrival are stored in local time; this row is what hasScheduledAlert finds
			// on the next call.
			databaseService.insertScheduledAlert(travelId, travelJson, CTDateUtils.utcToLocal(startDateTime), CTDateUtils.utcToLocal(estimatedArrivalDateTime));
		}
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Framework-created instances come through the no-argument constructor, so injection here
		// fills the fields before any command runs.
		Application.injector().inject(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent.getBooleanExtra("com.codetroopers.transport.intent_next_travel", false)) {
			String travelJson = intent.getStringExtra("travel_payload");
			int oldNotificationId = intent.getIntExtra("travel_id_payload", 0);
			// Zero is the extra's default and means there is no notification to dismiss.
			if (oldNotificationId != 0) {
				notificationManager.cancel(oldNotificationId);
			}
			Travel currentTravel = Travel.fromJson(travelJson);
			// A travel that fails to parse from JSON yields null, and then nothing is fetched.
			if (currentTravel != null) {
				Travel nextTravel = currentTravel.getNextTravel();
				// The next travel's itinerary is fetched off the main thread, and the task
				// schedules its alert on success.
				new AlertingServiceTravelDetailsAsyncTask(this).execute(nextTravel);
			}
		}
		// The service stops right after starting the task, and START_NOT_STICKY keeps the system
		// from recreating it after it is killed.
		stopSelf();
		return START_NOT_STICKY;
	}

}
