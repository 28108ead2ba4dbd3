/*
 * Builds or removes a status-bar notification for one travel, driven entirely by intents. The
 * static factories pack a notify flag, the travel id and (for notify) the travel as JSON, and
 * onHandleIntent reads these back on the service's worker thread. On notify it skips travels whose
 * start is already past, then builds an inbox-style phone notification plus wearable pages (one
 * per commute, with map backgrounds fetched synchronously) and posts it under the travel id. On
 * clear it cancels that id. The injected notification manager must be set in onCreate before any
 * intent is handled.
 */
package com.codetroopers.transport.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.TravelsDetailForScheduledTravelActivity;
import com.codetroopers.transport.util.CTDateUtils;
import com.google.common.base.Optional;
import com.squareup.picasso.Picasso;

import hirondelle.date4j.DateTime;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Notifications refer to the actions basing on the given travel.
 * - Interact with NotificationCompat to display notification suitable with given devices (include smartwatches)
 * - Clear the notification if necessary.
 *
 */
public class NotificationService extends IntentService {

    /**
     * Filled by Application.injector() in onCreate; used both to post and to cancel notifications
     * keyed by travel id.
     */
    @Inject
    NotificationManagerCompat notificationManager;

    /**
     * Reset from the intent at the start of every onHandleIntent, defaulting to 0 when the extra
     * is absent. It is the notification id and the request code of both pending intents, so each
     * travel keeps its own notification and pending intents instead of overwriting another
     * travel's.
     */
    private int travelId;

    public NotificationService() {
        // IntentService uses this name for its worker thread, on which onHandleIntent runs one
        // intent at a time.
        super(NotificationService.class.getName());
    }

    /**
     * Use this intent to display a notification
     */
    static Intent newNotifyIntent(Context context, Travel travel, int travelId) {
        // The true flag routes onHandleIntent to the build branch, which rebuilds the travel with
        // Travel.fromJson from the JSON payload.
        Intent i = new Intent(context, NotificationService.class);
        i.putExtra("com.codetroopers.transport.intent_notify", true);
        i.putExtra("travel_payload", travel.toJson());
        i.putExtra("travel_id_payload", travelId);
        return i;
    }

    /**
     * Use this intent to remove a notification
     */
    static Intent newClearIntent(Context context, int travelId) {
        // No travel payload is needed here: the clear branch only reads the id and cancels that
        // notification.
        Intent i = new Intent(context, NotificationService.class);
        i.putExtra("com.codetroopers.transport.intent_notify", false);
        i.putExtra("travel_id_payload", travelId);
        return i;
    }

    /**
     * Build the notification extender that displays all the commutes (in wearable devices).
     */
    private NotificationCompat.WearableExtender buildWearableExtender(Travel travel) {
        // Pages are added in commute order. A non-walking commute yields a text page followed by
        // an optional map page; a walking commute yields at most one map page.
        ArrayList<Notification> pages = new ArrayList<>();
        for (Travel.Commute commute : travel.commutes) {
            try {

                if (!commute.isWalking()) {

                    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

                    // Title is the departure stop name without its city plus its time; the body is
                    // the commute's long info (false flag, unlike the phone lines).
                    style
                            .setBigContentTitle(getString(R.string.notif_wear_title, commute.from.getNameWithoutCity(), commute.from.time))
                            .bigText(commute.getCommuteInfo(this, false));

                    Notification myPage = new NotificationCompat.Builder(this)
                            .setStyle(style)
                            .extend(new NotificationCompat.WearableExtender()
                                    .setContentIcon(commute.mode.wearResId))
                            .build();
                    pages.add(myPage);

                    // The map page only exists when an image URL is available; Picasso's get()
                    // downloads it synchronously, which is acceptable on this worker thread but
                    // delays the notification.
                    Optional<String> assetUrl = commute.getMapImgURL(400);

                    if (assetUrl.isPresent()) {
                        Notification page = new NotificationCompat.Builder(this)
                                .extend(new NotificationCompat.WearableExtender()
                                        .setBackground(Picasso.with(this).
                                                load(assetUrl.get())
                                                .noFade()
                                                .get())

                                        .setHintShowBackgroundOnly(true))
                                .build();
                        pages.add(page);
                    }
                } else {
                    // Walking commutes get no text page at all; without a map URL they are left
                    // out of the wearable entirely.
                    Optional<String> assetUrl = commute.getMapImgURL(400);
                    if (assetUrl.isPresent()) {
                        Notification myPage = new NotificationCompat.Builder(this)
                                .setStyle(new NotificationCompat.BigTextStyle()
                                        .setBigContentTitle(getString(R.string.walk)))
                                .extend(new NotificationCompat.WearableExtender()
                                        .setBackground(Picasso.with(this).
                                                load(assetUrl.get()).noFade().get())
                                        .setContentIcon(commute.mode.wearResId))
                                .build();
                        pages.add(myPage);
                    }
                }
            } catch (IOException e) {
                // An IOException from an image load drops only the rest of this commute's pages; a
                // text page already added stays, and the loop moves on to the next commute.
                Timber.e(e, "Unable to set notification background");
            }
        }
        // The overall wearable background is the bundled large logo, shown without the card
        // content as the hint requests.
        Bitmap bg = BitmapFactory.decodeResource(
                getResources(), R.drawable.logo_large);
        NotificationCompat.WearableExtender wearableExtender =
                new NotificationCompat.WearableExtender()
                        .addPages(pages)
                        .setBackground(bg)
                        .setHintShowBackgroundOnly(true)
                        .setHintHideIcon(false);
        return wearableExtender;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, because onCreate runs before any intent reaches
        // onHandleIntent, which needs notificationManager.
        Application.injector().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Read before the branch so both notify and clear use the same id.
        travelId = intent.getIntExtra("travel_id_payload", 0);
        if (intent.getBooleanExtra("com.codetroopers.transport.intent_notify", false)) {
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this);

            // A payload that does not parse to a travel yields null and the intent is silently
            // ignored.
            Travel travel = Travel.fromJson(intent.getStringExtra("travel_payload"));

            if (travel != null) {

                // True only when now (UTC) is strictly later than the start: a travel starting in
                // ten minutes gives a negative compare and is shown, one that started ten minutes
                // ago is skipped.
                boolean isTravelOutDate = DateTime.now(CTDateUtils.getUtcTimeZone())
                        .compareTo(travel.startStation.dateTimeInUTC) > 0;

                // Do no display a notification if the travel is in the past
                if (!isTravelOutDate) {


                    //Pending intent for click on noify
                    Intent sendResultIntent = new Intent(this, TravelsDetailForScheduledTravelActivity.class);
                    sendResultIntent.putExtra("travel_payload", travel.toJson());
                    sendResultIntent.putExtra("activity_open_by", "notification");
                    // FLAG_ONE_SHOT lets this tap intent fire only once; the travel is passed as
                    // JSON with an "opened by notification" marker.
                    PendingIntent resultIntent = PendingIntent.getActivity(this, travelId, sendResultIntent,
                            PendingIntent.FLAG_ONE_SHOT);


                    //Pending Intent to relaunch the alert service
                    Intent relaunchReq = AlertingService.createNextTravelIntent(this, travel, travelId);

                    // Stays null when every commute is walking, leaving ticker and content text
                    // empty.
                    CharSequence extras = null;
                    String title = getString(R.string.notif_title, travel.startStation.time, travel.startStation.getNameWithoutCity());

                    NotificationCompat.InboxStyle inboxStyle =
                            new NotificationCompat.InboxStyle().
                                    setBigContentTitle(title);
                    // Only non-walking commutes appear as inbox lines, using the short info form
                    // (true flag).
                    for (Travel.Commute c : travel.commutes) {
                        if (!c.isWalking()) {

                            CharSequence commuteInfo = c.getCommuteInfo(this, true);
                            inboxStyle.addLine(commuteInfo);
                            // Ticker and content text show the first non-walking commute
                            if (extras == null) {
                                extras = commuteInfo;
                            }
                        }
                    }

                    // Built before the phone notification, so all map downloads finish before
                    // notify is called.
                    NotificationCompat.WearableExtender wearableExtender = buildWearableExtender(travel);

                    // setWhen shows the travel's start in UTC milliseconds rather than the posting
                    // time; setNumber counts all commutes, walking ones included, so it can exceed
                    // the number of inbox lines. Auto-cancel removes it when tapped.
                    mBuilder.setContentTitle(title)
                            .setTicker(extras)
                            .setContentText(extras)
                            .setSmallIcon(R.drawable.ic_notif)
                            .setColor(ContextCompat.getColor(this, R.color.primary))
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                                    R.drawable.ic_launcher))
                            .setOngoing(false)
                            .setAutoCancel(true)
                            .setWhen(travel.startStation.dateTimeInUTC.getMilliseconds(CTDateUtils.getUtcTimeZone()))
                            .setNumber(travel.commutes.size())
                            .setDefaults(Notification.DEFAULT_ALL);

                    // The alarm action fires the AlertingService intent as a service, with
                    // travelId as request code and FLAG_UPDATE_CURRENT so a repeat notify for the
                    // same travel refreshes the extras.
                    mBuilder.setStyle(inboxStyle)
                            .setContentIntent(resultIntent)
                            .addAction(android.R.drawable.ic_lock_idle_alarm,
                                    getString(R.string.notif_alert_next_title),
                                    PendingIntent.getService(this, travelId, relaunchReq, PendingIntent
                                            .FLAG_UPDATE_CURRENT))
                            .extend(wearableExtender);

                    // Reusing the travel id replaces any earlier notification for the same travel.
                    notificationManager.notify(travelId, mBuilder.build());
                }

            }

        } else {
            Timber.i("Request to clear notification id " + travelId);
            // 0 is the default for a missing id extra, so such a request cancels nothing.
            if (travelId != 0)
                notificationManager.cancel(travelId);
        }

    }
}
