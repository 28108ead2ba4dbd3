/*
 * Formats the straight-line distance from the user's location to a stop area as text, in whole
 * meters below 1 km and in kilometers with one decimal from 1 km up.
 */
package com.codetroopers.transport.services;

import android.content.Context;
import android.location.Location;

import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.tours.R;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Service used to provide distance texts to StopArea
 */
public class DistanceService {

	public static String getDistanceText(Context context, Location myLocation, StopArea stopArea) {
		String text = "";
		String targetType = "to";
		// The provider name is only a label; this Location serves purely as a coordinate holder
		// for distanceTo.
		Location targetLocation = new Location(targetType);
		targetLocation.setLatitude(stopArea.lat);
		targetLocation.setLongitude(stopArea.lng);
		// distanceTo returns meters on the WGS84 ellipsoid.
		float dist = myLocation.distanceTo(targetLocation);
		// For example 742.6 m prints as 743 with the meters abbreviation, and 1534 m prints as 1.5
		// with the kilometers abbreviation, using the default locale's decimal separator.
		if (dist < 1000) {
			DecimalFormat decimalFormat = new DecimalFormat("##0");
			text = decimalFormat.format(dist) + " " + context.getString(R.string.meters_abbr);
		} else {
			text = String.format(Locale.getDefault(),"%.1f %s", dist / 1000, context.getString(R.string.kilometers_abbr));
		}
		return text;
	}
}
