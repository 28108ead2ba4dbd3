package com.codetroopers.transport.services;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.CTDateUtils;

import hirondelle.date4j.DateTime;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Handles the alert and share menu actions for a travel, and keeps the alert items' visibility in
 * step with the database.
 */
public class MenuService {

	private TransportAnalyticsUtil analytics;
	private DatabaseService databaseService;
	private AlertingService alertingService;

	public MenuService(TransportAnalyticsUtil analytics, DatabaseService databaseService, AlertingService alertingService) {
		this.analytics = analytics;
		this.databaseService = databaseService;
		this.alertingService = alertingService;
	}

	/**
	 * Builds the share text from each commute. A null commute list gives an empty message.
	 */
	private static String buildShareMessage(Travel travel, Context context) {
		String shareMessage = "";
		StringBuilder commutesCat = new StringBuilder();
		String finalTypeStr = "";
		List<Travel.Commute> commutes = travel.commutes;
		if (commutes != null) {
			for (int i = 0; i < commutes.size(); i++) {
				Travel.Commute commute = commutes.get(i);
				// finalTypeStr keeps the value set for the last commute's destination, and the
				// closing sentence reuses it for the arrival station.
				finalTypeStr = context.getString(R.string.display_traveL_share_type_stopArea);
				if (commute.to.type == Travel.StationType.ADDRESS) {
					finalTypeStr = context.getString(R.string.display_traveL_share_type_adress);
				}
				String variableString;
				if (commute.isWalking()) {
					//walk
					variableString = String.format(context.getString(R.string.display_traveL_share_variableString_walk), commute.duration, finalTypeStr, commute.to.getName());
				} else {
					//changement
					variableString = String.format(context.getString(R.string.display_traveL_share_variableString_notWalk), commute.lineName, commute.from.getName(), commute.from.time, commute.lineDirection, finalTypeStr, commute.to.getName());
				}
				// This uses equals, so a later commute equal to the first would also get the
				// opening wording.
				if (commute.equals(commutes.get(0))) {
					commutesCat.append(String.format(context.getString(R.string.display_traveL_share_commute_beginning), variableString));
				} else {
					commutesCat.append(String.format(context.getString(R.string.display_traveL_share_commute_change), variableString));
				}
			}
			// The start date is written in French whatever the device locale: full weekday name,
			// two-digit day and full month name.
			shareMessage = String.format(context.getString(R.string.display_traveL_share_messageBody),
					context.getString(R.string.network_name),
					travel.startStation.dateTimeInUTC.format("WWWW DD MMMM", Locale.FRANCE),
					travel.startStation.time,
					commutesCat.toString(),
					finalTypeStr, travel.arrivalStation.getName(),
					travel.arrivalStation.time);
		}
		Timber.i("Share message = %s", shareMessage);
		return shareMessage;
	}

	/**
	 * Responsible for removing an alert from the database and alarm manager.
	 *
	 * @param addAlert    The add alert menu item that will be made visible.
	 * @param removeAlert The remove alert menu item that will be hidden.
	 * @param currentTravel
	 */
	public final void removeAlert(MenuItem addAlert, MenuItem removeAlert, Travel currentTravel) {
		if (currentTravel != null) {
			analytics.trackEvent("Itin\u00e9raire", "Annuler une notif", "");
			// The cancel runs before the menu refresh, so updateMenuItems reads the database after
			// the alert row is deleted.
			alertingService.cancelAlert(currentTravel);
			updateMenuItems(addAlert, removeAlert, currentTravel);
		}
	}

	/**
	 * Responsible for sharing an itinerary via ACTION_SEND.
	 * @param currentTravel Travel used to generate the message.
	 * @param context Used to retrieve the localization string from Android resources.
	 */
	public final void shareTravel(Travel currentTravel, Context context) {
		if (currentTravel != null) {
			analytics.trackEvent("Itin\u00e9raire", "Partage du trajet", "");
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.display_traveL_share_subject, context.getString(R.string.network_name)));
			intent.putExtra(Intent.EXTRA_TEXT, buildShareMessage(currentTravel, context));
			context.startActivity(Intent.createChooser(intent, context.getString(R.string.display_traveL_share_intent_title)));
		}
	}

	/**
	 * Responsible for adding an alert and modifying the enable status of the menu items.
	 *
	 * @param addAlert    The add alert menu item that will be hidden.
	 * @param removeAlert The remove alert menu item that will be made visible.
	 * @param currentTravel
	 */
	public final void addAlert(MenuItem addAlert, MenuItem removeAlert, Travel currentTravel) {
		if (currentTravel != null) {
			analytics.trackEvent("Itin\u00e9raire", "Ajouter une notif", "");
			// Scheduling writes the database row before updateMenuItems reads it, so the remove
			// item becomes visible.
			alertingService.scheduleAlert(currentTravel);
			updateMenuItems(addAlert, removeAlert, currentTravel);
		}
	}

	/**
	 * Updates the visibility of the add / remove alert menu items, depending on whether an alert is already scheduled.
	 *
	 * @param addAlert    The add alert menu item.
	 * @param removeAlert The remove alert menu item.
	 * @param currentTravel
	 */
	public final void updateMenuItems(MenuItem addAlert, MenuItem removeAlert, Travel currentTravel) {
		// Nothing changes while addAlert is null. removeAlert is used without a check whenever
		// addAlert is set.
		if (addAlert != null) {
			if (currentTravel == null) {
				addAlert.setVisible(false);
				removeAlert.setVisible(false);
			} else {
				DateTime startDate = currentTravel.startStation.dateTimeInUTC;
				// When this check is false, both items keep the visibility they already had.
				if (startDate.isInTheFuture(CTDateUtils.getUtcTimeZone())) {
					addAlert.setVisible(true);
					removeAlert.setVisible(false);
					int id = currentTravel.travelId();
					if (databaseService.hasScheduledAlert(id)) {
						//An alert is already planned
						addAlert.setVisible(false);
						removeAlert.setVisible(true);
					}
				}
			}
		}
	}

}
