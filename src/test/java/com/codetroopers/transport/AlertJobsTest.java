/*
 * Drives the alert flow end to end under Robolectric. Tapping the bell on a detail screen sets
 * alarms through AlertingService, and delivering those PendingIntents runs NotificationService.
 * The scheduled alerts then stored in the database feed Home's planned travel list and the
 * scheduled detail screen. Each travel gets two alarms for NotificationService, a reminder and a
 * clearing alarm at arrival, and alarmFor tells them apart by the notify extra. Frames stay
 * paused, so the main looper only advances when a helper moves the clock. Travels come either from
 * a real itinerary search or are built by hand and round-tripped through JSON.
 */
package com.codetroopers.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.core.AsyncTaskListenable;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.CommuteMode;
import com.codetroopers.transport.entities.LastSearch;
import com.codetroopers.transport.entities.ScheduledAlerts;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.entities.TravelsResult;
import com.codetroopers.transport.server.CTRestApiService;
import com.codetroopers.transport.server.requestObjects.ItineraryRequestParam;
import com.codetroopers.transport.server.requestObjects.RequestBy;
import com.codetroopers.transport.services.AlertingService;
import com.codetroopers.transport.services.NotificationService;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.TravelsDetailActivity;
import com.codetroopers.transport.ui.activity.TravelsDetailForScheduledTravelActivity;
import com.codetroopers.transport.ui.activity.TravelsSummaryActivity;
import com.codetroopers.transport.util.CTDateUtils;
import com.codetroopers.transport.util.SettingsUtils;

import hirondelle.date4j.DateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 9 to 13: alerts before a travel, the notification and its next departure, planned travels on Home, share, return trip. */
@RunWith(RobolectricTestRunner.class)
public class AlertJobsTest {

    /**
     * The app's loading spinner (ExceptionAsyncTask) restarts its animation at each end, and Robolectric's idle runs
     * unpaused frames until none is left: with frames paused, they run only as the clock moves (see menu()).
     */
    @Before
    public void pauseFrames() {
        // Set per test, before startApp or buildActivity creates any view.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeDatabase() {
        // Runs after every test, whether it passed or failed.
        TestUi.closeDatabase();
    }

    /**
     * Looked up on each call instead of kept in a field, so it always uses the injector of the
     * current application.
     */
    private static DatabaseService db() {
        return Application.injector().getDatabaseService();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The shadow records every alarm set through the AlarmManager, and alarmFor scans that record.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Tomorrow 08:00 UTC, a time the network serves. */
    private static DateTime tomorrowMorning() {
        // Tomorrow is used so that the search time is never already past, whatever hour the test
        // runs.
        DateTime tomorrow = DateTime.now(CTDateUtils.getUtcTimeZone()).plusDays(1);
        // Adding 8 hours to the date-only value gives 08:00:00 of that day; Spillover would only
        // matter if the days overflowed, which cannot happen with 8 hours.
        return DateTime.forDateOnly(tomorrow.getYear(), tomorrow.getMonth(), tomorrow.getDay()).plus(0, 0, 0, 8, 0, 0, 0, DateTime.DayOverflow.Spillover);
    }

    /**
     * A real search of Les Tilleuls to Gare Centrale against the API stand-in, through the app's own client, then the
     * detail of the first travel, started with the extras TravelsSummaryActivity sends.
     */
    private static TravelsDetailActivity openFirstTravel() throws Exception {
        TestUi.startApp();
        // The stop areas arrive asynchronously after start; finding S05 in the database is taken
        // as the sign that the list has loaded.
        TestUi.waitWithFrames("stops", () -> db().findStopArea("S05") != null);
        AlertingService service = Robolectric.buildService(AlertingService.class).create().get();
        // The service's private REST client is read by reflection, so the search goes through the
        // same injected client the app uses.
        Field field = AlertingService.class.getDeclaredField("restApiService");
        field.setAccessible(true);
        // A departure-based request from S01 to S05 at tomorrowMorning; the result must hold at
        // least one travel so that index 0 exists.
        TravelsResult result = ((CTRestApiService) field.get(service)).getItineraries(new ItineraryRequestParam(
                db().findStopArea("S01"), db().findStopArea("S05"), tomorrowMorning(), RequestBy.DEPARTURE));
        assertFalse(result.travels.isEmpty());
        Intent intent = TravelsDetailActivity.getStartIntent(app(), result.travels, 0, false, 0);
        TravelsDetailActivity detail = Robolectric.buildActivity(TravelsDetailActivity.class, intent).setup().get();
        // Idles the clock so the toolbar menu exists before any test asks which items show.
        menu(detail);
        return detail;
    }

    private static Menu menu(Activity activity) {
        // The toolbar builds its menu on later frames.
        for (int i = 0; i < 3; i++) {
            // Each pass moves the paused clock by 100 ms, which lets the queued frames and posted
            // tasks run; three passes, 300 ms in all, leave the toolbar menu built.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /** Whether an item of that id shows: the activity and its page fragment inflate the same menu. */
    private static boolean shows(Activity activity, int itemId) {
        // Going through menu() idles first, so an item shown or hidden by the last tap is already
        // updated.
        Menu menu = menu(activity);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Both the id and the visibility must match, since an item can be inflated and still
            // be hidden, as the set bell and the cancel bell swap.
            if (item.getItemId() == itemId && item.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private static void tap(Activity activity, int itemId) {
        // Only a visible item, one a user could press, may be tapped.
        assertTrue("menu item not shown", shows(activity, itemId));
        // With no flags, performIdentifierAction runs the item's handler; TestUi.idle then lets
        // the resulting work, toasts and alarms settle.
        menu(activity).performIdentifierAction(itemId, 0);
        TestUi.idle();
    }

    private static Travel shownTravel(TravelsDetailActivity detail) {
        // The first page shows the first result; its JSON is the extra the summary sent.
        return Travel.fromJson(detail.getIntent()
                .getStringArrayListExtra(TravelsDetailActivity.REQUEST_OBJECT_TRAVELS_AS_JSON_LIST).get(0));
    }

    private static ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> service, boolean notify) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // Robolectric keeps the Intent each PendingIntent was made from; its component tells
            // which service the alarm starts.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Reminder alarms carry the notify extra as true. The clearing alarm carries it as
            // false or not at all, and both of those read as false here.
            if (intent.getComponent().getClassName().equals(service.getName())
                    && intent.getBooleanExtra("com.codetroopers.transport.intent_notify", false) == notify) {
                return alarm;
            }
        }
        // null when no alarm matches, which the cancel assertions rely on.
        return null;
    }

    /** Runs NotificationService as the system does for a PendingIntent the app set. */
    private static void deliver(PendingIntent operation) {
        // The saved Intent is the one the app put into the PendingIntent. onStartCommand with
        // start id 1 hands it to the service, and callers then wait, because the notification only
        // appears once that handling is done.
        Intent intent = shadowOf(operation).getSavedIntent();
        // The service's own worker thread handles the intent, as on a device.
        Robolectric.buildIntentService(NotificationService.class, intent).create().get().onStartCommand(intent, 0, 1);
    }

    private static Travel.Station station(String id, String name, DateTime dateTimeInUTC) {
        Travel.Station station = new Travel.Station();
        station.stopAreaId = id;
        station.name = name;
        station.dateTimeInUTC = dateTimeInUTC;
        // Fills the local-time fields, such as time, which the expected texts use, from
        // dateTimeInUTC, so it must run after that field is set.
        station.updateDateStringToUserTimeZone();
        // Fixed coordinates; no test here checks a map position.
        station.coords = new Travel.Coord("0.69", "47.39");
        station.type = Travel.StationType.STOP_AREA;
        return station;
    }

    /** A tram travel of 20 minutes starting at the given UTC time. */
    private static Travel travel(String fromId, String fromName, String toId, String toName, DateTime start) {
        Travel travel = new Travel();
        travel.duration = "20 min";
        travel.startStation = station(fromId, fromName, start);
        // The arrival is the start plus 20 minutes, matching the duration text; a start at 08:00
        // arrives at 08:20.
        travel.arrivalStation = station(toId, toName, start.plus(0, 0, 0, 0, 20, 0, 0, DateTime.DayOverflow.Spillover));
        // A single tram leg on line A that covers the whole trip, so it is also the first commute
        // that isn't walking.
        Travel.Commute tram = new Travel.Commute(travel.startStation, travel.arrivalStation, CommuteMode.TRAM, "A", "Tram A", "Direction : Les Étangs", "20 min");
        tram.coords.add(new Travel.Coord("0.69", "47.39"));
        travel.commutes.add(tram);
        // Round-tripping through JSON gives the same form a travel has once read back from the
        // database or from an extra, so comparisons with those travels match.
        return Travel.fromJson(travel.toJson());
    }

    private static DateTime nowPlusMinutes(int minutes) {
        // Truncated to whole seconds. Negative minutes go through minus, so nowPlusMinutes(-30) is
        // 30 minutes ago.
        DateTime now = DateTime.now(CTDateUtils.getUtcTimeZone()).truncate(DateTime.Unit.SECOND);
        return minutes >= 0 ? now.plus(0, 0, 0, 0, minutes, 0, 0, DateTime.DayOverflow.Spillover)
                : now.minus(0, 0, 0, 0, -minutes, 0, 0, DateTime.DayOverflow.Spillover);
    }

    @Test
    public void theBellOnATravelDetailSetsAReminderAtTheStartLessTheDelayAndTheOtherBellCancelsIt() throws Exception {
        // A 15-minute delay, 900 seconds, saved with commit so that it is written before the alert
        // is set.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt(SettingsUtils.PREFERENCE_NOTIF_DELAY_BEFORE_START, 15 * 60).commit();
        TravelsDetailActivity detail = openFirstTravel();
        Travel travel = shownTravel(detail);
        // Before the tap the travel has no alert, so only the set bell may show.
        assertFalse(shows(detail, R.id.display_travel_menu_action_alert_cancel));

        tap(detail, R.id.display_travel_menu_action_alert);

        // Expected times are UTC milliseconds, the same unit as the alarms' triggerAtTime.
        long start = travel.startStation.dateTimeInUTC.getMilliseconds(CTDateUtils.getUtcTimeZone());
        ShadowAlarmManager.ScheduledAlarm reminder = alarmFor(NotificationService.class, true);
        assertNotNull(reminder);
        // The reminder fires at the start minus 900000 ms, so a start at 08:10:00 gives a reminder
        // at 07:55:00.
        assertEquals(start - 15 * 60 * 1000L, reminder.triggerAtTime);
        // The clearing alarm fires at the arrival itself.
        assertEquals(travel.arrivalStation.dateTimeInUTC.getMilliseconds(CTDateUtils.getUtcTimeZone()),
                alarmFor(NotificationService.class, false).triggerAtTime);
        // Only the opening words of the toast are checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Alerte prévue"));
        assertTrue(db().hasScheduledAlert(travel.travelId()));
        // Exactly one row, so setting the alert stores the travel once.
        assertEquals(1, db().findScheduledAlerts().size());
        // After the tap the bells swap: the cancel bell shows and the set bell hides.
        assertTrue(shows(detail, R.id.display_travel_menu_action_alert_cancel));
        assertFalse(shows(detail, R.id.display_travel_menu_action_alert));

        tap(detail, R.id.display_travel_menu_action_alert_cancel);

        // Cancelling removes the reminder alarm; only the notify=true alarm is checked here.
        assertNull(alarmFor(NotificationService.class, true));
        assertFalse(db().hasScheduledAlert(travel.travelId()));
        assertEquals(app().getString(R.string.alert_cancelled), ShadowToast.getTextOfLatestToast());
        assertTrue(shows(detail, R.id.display_travel_menu_action_alert));
    }

    @Test
    public void theReminderShowsTheRidesOpensThePlannedTravelOffersTheNextDepartureAndIsClearedAtArrival() throws Exception {
        TravelsDetailActivity detail = openFirstTravel();
        final Travel travel = shownTravel(detail);
        tap(detail, R.id.display_travel_menu_action_alert);

        // Delivering the reminder's PendingIntent runs NotificationService, as the alarm would at
        // its time.
        deliver(alarmFor(NotificationService.class, true).operation);
        // The notification id is the travelId, so looking up that id finds this travel's
        // notification.
        TestUi.waitFor("notification", () -> shadowOf(notifications()).getNotification(travel.travelId()) != null);

        Notification notification = shadowOf(notifications()).getNotification(travel.travelId());
        // The title is built from the start time and from the stop name without its city.
        assertEquals(app().getString(R.string.notif_title, travel.startStation.time, travel.startStation.getNameWithoutCity()),
                shadowOf(notification).getContentTitle().toString());
        Travel.Commute ride = null;
        for (Travel.Commute commute : travel.commutes) {
            // The ride == null test keeps the first ride that isn't walking, even when others
            // follow it.
            if (!commute.isWalking() && ride == null) {
                ride = commute;
            }
        }
        // The first text line describes that ride: its time, stop, line and short direction.
        assertEquals(app().getString(R.string.travel_summary_commute_short, ride.from.time, ride.from.getNameWithoutCity(), ride.lineId, ride.getDirectionShort()),
                shadowOf(notification).getTextLines().get(0).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TravelsDetailForScheduledTravelActivity.class.getName(), open.getComponent().getClassName());
        // The activity_open_by extra tells the detail screen that it came from the notification,
        // and the last test shows that this leaves it with no menu.
        assertEquals("notification", open.getStringExtra("activity_open_by"));

        // The action: AlertingService asks the next departure and sets its alert.
        Intent next = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(AlertingService.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("com.codetroopers.transport.intent_next_travel", false));
        // The whole travel goes along as JSON, so the service gets the travel it must follow.
        assertEquals(travel.toJson(), next.getStringExtra("travel_payload"));

        // At the arrival the clear alarm takes the notification away.
        deliver(alarmFor(NotificationService.class, false).operation);
        // The notification is cleared under the same travelId that was used to post it.
        TestUi.waitFor("cleared", () -> shadowOf(notifications()).getNotification(travel.travelId()) == null);

        // Run as the system does, the action sets the alert of the following departure.
        Robolectric.buildService(AlertingService.class, next).create().startCommand(0, 1);
        // Two rows now: the original alert and the alert of the following departure.
        TestUi.waitWithFrames("next alert", () -> db().findScheduledAlerts().size() == 2);
        Travel following = null;
        for (ScheduledAlerts stored : db().findScheduledAlerts()) {
            // travelHashcode holds the travelId, so the row that doesn't match the first travel is
            // the following one.
            if (stored.travelHashcode != travel.travelId()) {
                following = Travel.fromJson(stored.travelJson);
            }
        }
        // The following departure from the same stop, with its own reminder.
        assertTrue(following.startStation.dateTimeInUTC.gt(travel.startStation.dateTimeInUTC));
        // The following departure leaves from the same stop as the original.
        assertEquals(travel.startStation.stopAreaId, following.startStation.stopAreaId);
        boolean reminded = false;
        // Scans every alarm for a reminder whose travel_id_payload is the following travel's id;
        // the |= keeps the flag true once any alarm has matched.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            reminded |= saved.getBooleanExtra("com.codetroopers.transport.intent_notify", false)
                    && saved.getIntExtra("travel_id_payload", 0) == following.travelId();
        }
        assertTrue(reminded);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Alerte prévue"));

        // When the server can't give the next departure, no alert is set.
        System.setProperty("api.failWith500", "true");
        // The finally block clears the property even when the wait fails, so later requests are
        // not forced to fail.
        try {
            Robolectric.buildService(AlertingService.class, next).create().startCommand(0, 2);
            // There is no alert to wait for, so the wait ends once no AsyncTaskListenable is
            // running any more.
            TestUi.waitWithFrames("the failed request", () -> TestUi.runningTasks(AsyncTaskListenable.class) == 0);
        } finally {
            System.clearProperty("api.failWith500");
        }
        // Still two rows, so the failed request added no third alert.
        assertEquals(2, db().findScheduledAlerts().size());
    }

    @Test
    public void homeListsThePlannedTravelsAndOpensOneWithItsMenuShareAndReturnTrip() throws Exception {
        // Starts an hour ahead, so every planned travel lies in the future.
        DateTime start = nowPlusMinutes(60);
        // Inserted latest first, from start+5h down to start, so the list order must come from
        // sorting by date and not from the order of insertion.
        for (int i = 5; i >= 0; i--) {
            Travel later = travel("S01", "Les Tilleuls (Saint-Cyrène)", "S05", "Gare Centrale (Tourval)", start.plus(0, 0, 0, i, 0, 0, 0, DateTime.DayOverflow.Spillover));
            // The rows store local times, converted from the travels' UTC values.
            db().insertScheduledAlert(later.travelId(), later.toJson(), CTDateUtils.utcToLocal(later.startStation.dateTimeInUTC), CTDateUtils.utcToLocal(later.arrivalStation.dateTimeInUTC));
        }
        // Started 30 minutes ago and, with its 20-minute trip, arrived 10 minutes ago, so it is
        // the row the clean-up must drop.
        Travel arrived = travel("S02", "Lycée Sainte-Hélène", "S03", "Pont de Loire", nowPlusMinutes(-30));
        db().insertScheduledAlert(arrived.travelId(), arrived.toJson(), CTDateUtils.utcToLocal(arrived.startStation.dateTimeInUTC), CTDateUtils.utcToLocal(arrived.arrivalStation.dateTimeInUTC));

        MainActivity main = TestUi.startApp();

        ListView planned = (ListView) main.findViewById(R.id.scheduled_travel_list_view);
        assertEquals(View.VISIBLE, planned.getVisibility());
        // Six stored future travels give five rows: the list stops at five while the title counts
        // all six.
        assertEquals(5, planned.getAdapter().getCount());
        // The plural is chosen with 6, the number of travels still planned once the arrived one is
        // gone.
        assertEquals(app().getResources().getQuantityString(R.plurals.scheduled_travel_title, 6, 6),
                ((TextView) main.findViewById(R.id.scheduled_travel_title)).getText().toString());
        Travel soonest = travel("S01", "Les Tilleuls (Saint-Cyrène)", "S05", "Gare Centrale (Tourval)", start);
        // Row 0 is the soonest travel, and its stop names show without the city in brackets.
        assertTrue(planned.getAdapter().getItem(0).toString().endsWith(" à " + soonest.startStation.time + " :\nLes Tilleuls ➜ Gare Centrale"));
        // Starting Home removed the arrived travel from the database.
        assertFalse(db().hasScheduledAlert(arrived.travelId()));

        // Clicking row 0 opens the scheduled detail screen for that travel.
        planned.performItemClick(planned.getAdapter().getView(0, null, planned), 0, 0);
        TravelsDetailForScheduledTravelActivity scheduled = TestUi.follow(main, TravelsDetailForScheduledTravelActivity.class);
        // The detail screen holds a travel fragment and a map fragment, found by their tags.
        assertNotNull(scheduled.getSupportFragmentManager().findFragmentByTag("travel"));
        assertNotNull(scheduled.getSupportFragmentManager().findFragmentByTag("map"));
        // This travel has an alert, so its cancel bell shows.
        assertTrue(shows(scheduled, R.id.display_travel_menu_action_alert_cancel));
        assertEquals("Les Tilleuls", scheduled.getSupportActionBar().getTitle());

        // Share: the code's French text in a chooser.
        tap(scheduled, R.id.display_travel_menu_share_travel);
        // The share goes through a chooser that wraps the ACTION_SEND intent.
        Intent chooser = shadowOf(scheduled).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Mon trajet sur le Réseau Tourval", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The date is formatted from the UTC value with French day and month names, as the share
        // text writes it.
        String date = soonest.startStation.dateTimeInUTC.format("WWWW DD MMMM", java.util.Locale.FRANCE);
        assertEquals("Mon trajet sur le Réseau Tourval, le " + date + " à " + soonest.startStation.time
                        + " : D'abord, prendre la ligne Tram A à Les Tilleuls (Saint-Cyrène) à " + soonest.startStation.time
                        + " Direction : Les Étangs jusqu'à l'arrêt Gare Centrale (Tourval). Arrivée à l'arrêt Gare Centrale (Tourval) à "
                        + soonest.arrivalStation.time + ".",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Return trip: Home comes back with the stops swapped.
        tap(scheduled, R.id.display_travel_menu_return_travel);
        // The return trip finishes the detail screen. Its result is passed to Home by hand,
        // because Robolectric only delivers results through receiveResult.
        assertTrue(scheduled.isFinishing());
        shadowOf(main).receiveResult(scheduled.getIntent(), shadowOf(scheduled).getResultCode(), shadowOf(scheduled).getResultIntent());
        TestUi.idle();
        // The stops are swapped: the old arrival becomes the departure, shown without its city.
        assertEquals("Gare Centrale", ((TextView) main.findViewById(R.id.search_departureAutocomplete)).getText().toString());
        assertEquals("Les Tilleuls", ((TextView) main.findViewById(R.id.search_arrivalAutocomplete)).getText().toString());
        assertEquals(app().getString(R.string.search_return_travel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReturnTripFromATravelDetailSendsBackTheTwoStopsSwapped() throws Exception {
        TravelsDetailActivity detail = openFirstTravel();
        Travel travel = shownTravel(detail);

        tap(detail, R.id.display_travel_menu_return_travel);

        assertTrue(detail.isFinishing());
        // The result code marks a return trip, and the two extras hold the stop area ids in
        // swapped order.
        assertEquals(TravelsSummaryActivity.RESULT_RETURN_TRAVEL, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(travel.arrivalStation.stopAreaId, result.getStringExtra(TravelsDetailActivity.REQUEST_OBJECT_RETURN_TRAVEL_DEPARTURE));
        assertEquals(travel.startStation.stopAreaId, result.getStringExtra(TravelsDetailActivity.REQUEST_OBJECT_RETURN_TRAVEL_ARRIVAL));
    }

    @Test
    public void theResultsHandTheReturnTripOfTheirDetailOnToHomeWhichShowsTheTwoStopsSwapped() throws Exception {
        MainActivity main = TestUi.startApp();
        TestUi.waitWithFrames("stops", () -> db().findStopArea("S05") != null);
        // A saved last search gives Home a row to click, which fills the form with S01 to S05.
        db().saveLastSearch(new LastSearch(db().findStopArea("S01"), db().findStopArea("S05"), tomorrowMorning(), RequestBy.DEPARTURE, tomorrowMorning()));
        // The round trip through the lines section brings Home back after the row was saved, so
        // its list can include that row.
        TestUi.openSection(main, R.id.nav_drawer_lines);
        TestUi.openSection(main, R.id.nav_drawer_home);
        ((ListView) main.findViewById(R.id.last_searches_list_view)).performItemClick(null, 0, 0);
        TestUi.idle();
        // Searching starts the summary screen, which loads the travels before its first card
        // exists.
        main.findViewById(R.id.search_button_search).performClick();
        TravelsSummaryActivity summary = TestUi.follow(main, TravelsSummaryActivity.class);
        TestUi.waitWithFrames("travels", () -> summary.findViewById(R.id.travels_summary_activity_list_item_cardView) != null);
        summary.findViewById(R.id.travels_summary_activity_list_item_cardView).performClick();
        TravelsDetailActivity detail = TestUi.follow(summary, TravelsDetailActivity.class);
        menu(detail);

        tap(detail, R.id.display_travel_menu_return_travel);
        // Results are passed along by hand, first from the detail to the summary, then from the
        // summary to Home.
        shadowOf(summary).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestUi.idle();
        // The summary forwards the return trip by finishing itself.
        assertTrue(summary.isFinishing());
        shadowOf(main).receiveResult(summary.getIntent(), shadowOf(summary).getResultCode(), shadowOf(summary).getResultIntent());
        TestUi.idle();
        assertEquals("Gare Centrale", ((TextView) main.findViewById(R.id.search_departureAutocomplete)).getText().toString());
        assertEquals("Les Tilleuls", ((TextView) main.findViewById(R.id.search_arrivalAutocomplete)).getText().toString());
        assertEquals(app().getString(R.string.search_return_travel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReminderComesTheDelayBeforeTheStartMinuteAndAStartedTravelGetsNoNotificationNorBell() throws Exception {
        // A delay of 90 minutes and 30 seconds, 5430 s, checks that the seconds are kept.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt(SettingsUtils.PREFERENCE_NOTIF_DELAY_BEFORE_START, 90 * 60 + 30).commit();
        AlertingService alerting = Robolectric.buildService(AlertingService.class).create().get();
        DateTime startMinute = nowPlusMinutes(240);
        // Removes the seconds so the start falls on a whole minute; for example 12:34:56 becomes
        // 12:34:00.
        startMinute = startMinute.minus(0, 0, 0, 0, 0, startMinute.getSecond(), 0, DateTime.DayOverflow.Spillover);
        Travel soon = travel("S01", "Les Tilleuls", "S05", "Gare Centrale", startMinute);
        alerting.scheduleAlert(soon);
        // The reminder fires at the start minus 5430000 ms, so a start at 12:34:00 gives 11:03:30.
        assertEquals(soon.startStation.dateTimeInUTC.getMilliseconds(CTDateUtils.getUtcTimeZone()) - (90 * 60 + 30) * 1000L,
                alarmFor(NotificationService.class, true).triggerAtTime);
        // Scheduling the same travel again changes nothing.
        int toasts = ShadowToast.shownToastCount();
        // Scheduling the same travel a second time shows no toast and adds no row.
        alerting.scheduleAlert(soon);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, db().findScheduledAlerts().size());

        // Started 5 minutes ago, so with its 20-minute trip it arrives in 15.
        final Travel started = travel("S02", "Lycée Sainte-Hélène", "S03", "Pont de Loire", nowPlusMinutes(-5));
        alerting.scheduleAlert(started);
        deliver(alarmFor(NotificationService.class, true).operation);
        TestUi.idle();
        // No notification is posted under the started travel's id.
        assertNull(shadowOf(notifications()).getNotification(started.travelId()));

        // Home lists both (neither has arrived); the started one offers no bell, the other its cancel bell,
        // and a travel without alert its set bell.
        Travel free = travel("S04", "Hôtel de Ville", "S05", "Gare Centrale", nowPlusMinutes(300));
        MainActivity main = TestUi.startApp();
        ListView planned = (ListView) main.findViewById(R.id.scheduled_travel_list_view);
        // Both alerts stay, because neither travel has reached its arrival.
        assertEquals(2, planned.getAdapter().getCount());
        // Row 0 is the started travel, the one with the earliest start.
        assertTrue(planned.getAdapter().getItem(0).toString().endsWith("Lycée Sainte-Hélène ➜ Pont de Loire"));
        planned.performItemClick(planned.getAdapter().getView(0, null, planned), 0, 0);
        TravelsDetailForScheduledTravelActivity startedDetail = TestUi.follow(main, TravelsDetailForScheduledTravelActivity.class);
        // A travel that has already started offers neither bell, but sharing still shows.
        assertFalse(shows(startedDetail, R.id.display_travel_menu_action_alert));
        assertFalse(shows(startedDetail, R.id.display_travel_menu_action_alert_cancel));
        assertTrue(shows(startedDetail, R.id.display_travel_menu_share_travel));

        Intent open = new Intent(app(), TravelsDetailForScheduledTravelActivity.class);
        // This travel has no stored alert, so the set bell shows.
        open.putExtra("travel_payload", free.toJson());
        open.putExtra("activity_open_by", "home");
        TravelsDetailForScheduledTravelActivity freeDetail = Robolectric.buildActivity(TravelsDetailForScheduledTravelActivity.class, open).setup().get();
        assertTrue(shows(freeDetail, R.id.display_travel_menu_action_alert));
        assertFalse(shows(freeDetail, R.id.display_travel_menu_action_alert_cancel));

        // Opened from the notification, the planned travel has no menu.
        open.putExtra("activity_open_by", "notification");
        // The same intent with the notification origin gives an empty menu.
        TravelsDetailForScheduledTravelActivity fromNotification = Robolectric.buildActivity(TravelsDetailForScheduledTravelActivity.class, open).setup().get();
        assertEquals(0, menu(fromNotification).size());
    }

    /** Issue 5's rule: the date text that ScheduledAlerts and LastSearch store sorts and compares chronologically. */
    @Test
    public void theStoredDateTextSortsChronologicallyForTheCleanUpAndTheNewestSearches() throws Exception {
        TestUi.startApp();
        TestUi.waitWithFrames("stops", () -> db().findStopArea("S05") != null);
        String[] departures = {"2099-12-31 23:00:00", "2100-01-01 01:00:00", "2099-02-01 09:05:00", "2099-02-01 10:00:00"};
        for (int i = 0; i < departures.length; i++) {
            DateTime departure = new DateTime(departures[i]);
            // Ids 1 to 4 in array order, each arriving 30 minutes after it departs; the JSON is
            // empty because only the dates matter here.
            db().insertScheduledAlert(i + 1, "", departure, departure.plus(0, 0, 0, 0, 30, 0, 0, DateTime.DayOverflow.Spillover));
        }
        DateTime localNow = CTDateUtils.utcToLocal(DateTime.now(CTDateUtils.getUtcTimeZone()));
        // Id 10 departed a day ago and arrived a minute ago, so the clean-up removes it.
        db().insertScheduledAlert(10, "", localNow.minusDays(1), localNow.minus(0, 0, 0, 0, 1, 0, 0, DateTime.DayOverflow.Spillover));
        // Id 11 also departed a day ago but arrives in a minute, so it is kept and sorts first by
        // its departure.
        db().insertScheduledAlert(11, "", localNow.minusDays(1), localNow.plus(0, 0, 0, 0, 1, 0, 0, DateTime.DayOverflow.Spillover));

        db().cleanScheduledAlerts();

        List<Integer> order = new ArrayList<>();
        for (ScheduledAlerts alert : db().findScheduledAlerts()) {
            order.add(alert.travelHashcode);
        }
        // The order follows the departures: 11 comes first, then 3 and 4, which share a day with
        // 09:05 before 10:00, then 1 at the end of a year and 2 just after the year turns.
        assertEquals(java.util.Arrays.asList(11, 3, 4, 1, 2), order);

        String[] stops = {"S01", "S02", "S03", "S04", "S06", "S07"};
        String[] requested = {"2026-02-01 09:00:00", "2026-02-01 10:00:00", "2026-12-01 08:00:00", "2027-01-01 00:00:00", "2026-11-30 23:59:59", "2025-12-31 23:59:59"};
        // Every search goes to S05, so the pairs differ only by their departure stop.
        StopArea arrival = db().findStopArea("S05");
        for (int i = 0; i < stops.length; i++) {
            db().saveLastSearch(new LastSearch(db().findStopArea(stops[i]), arrival, new DateTime(requested[i]), RequestBy.DEPARTURE, new DateTime(requested[i])));
        }
        // The same pair searched again moves up instead of being stored twice.
        db().saveLastSearch(new LastSearch(db().findStopArea("S01"), arrival, new DateTime("2027-01-02 00:00:00"), RequestBy.DEPARTURE, new DateTime("2027-01-02 00:00:00")));
        // The repeated S01 pair counts once, at its newer time.
        List<String> newest = new ArrayList<>();
        for (LastSearch search : db().findRecentSearches()) {
            newest.add(search.departureStopId);
        }
        // The five newest searches, newest first: S01 after its repeat, then S04, S03, S06 and
        // S02. S07, the oldest, falls outside the five.
        assertEquals(java.util.Arrays.asList("S01", "S04", "S03", "S06", "S02"), newest);
    }
}
