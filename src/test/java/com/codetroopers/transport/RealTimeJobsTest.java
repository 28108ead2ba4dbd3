/*
 * Drives the real-time board of saved stop, line and direction rows through Robolectric: the
 * drawer entry, the card list, the add screen with its pickers, and the database behind them. Each
 * test starts the app and waits until line and stop data are stored. It then saves rows either
 * directly through the database service or through the add screen, opens the board section and
 * polls until the cards show times. Gestures are built from raw motion events sent to a parent
 * view, with the main looper idled between them. Dialogs, popups and activity results are reached
 * through Robolectric shadows, and database rows are compared by column index.
 */
package com.codetroopers.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.RealTimeStopArea;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.RealTimeAddStopActivity;
import com.codetroopers.transport.ui.fragment.RealTimeAddStopFragment;
import com.codetroopers.transport.ui.fragment.SearchStopAreaFragment;
import com.codetroopers.transport.ui.fragment.StopRealTimeAsyncTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Jobs 23 to 25: the real-time board (see, add, reorder and remove saved stop / line / direction rows). */
@RunWith(RobolectricTestRunner.class)
public class RealTimeJobsTest {

    /**
     * JUnit runs this after each test, whether it passed or failed, so the database is closed
     * through TestUi before the next test starts the app again.
     */
    @After
    public void closeDatabase() {
        TestUi.closeDatabase();
    }

    @Test
    public void theBoardShowsEachSavedRowWithItsNextPassagesAndAPullRefreshesThem() throws Exception {
        MainActivity main = startWithNetwork();
        // Rows are saved before the section opens, so the board's first load already holds both;
        // the save order, Cathédrale then Gare Centrale, is the card order asserted below.
        save("S12", "L2", "L2-1");
        save("S05", "L4", "L4-1");
        // The real-time feature is on: the drawer offers the board.
        assertTrue(((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().findItem(R.id.nav_drawer_realTime).isVisible());
        TestUi.openSection(main, R.id.nav_drawer_realTime);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.real_time_fragment_recyclerview);
        // Waiting until both cards show minutes means both requests have answered; asserting
        // earlier could read the cards before their times arrive.
        waitForTimes(list, 2);

        View first = card(list, 0);
        assertEquals("Cathédrale", text(first, R.id.real_time_fragement_list_item_stop_name));
        assertEquals("Direction : Écoparc", text(first, R.id.real_time_fragement_list_item_line_direction));
        assertEquals("2", text(first, R.id.line_code_text));
        assertTrue(text(first, R.id.real_time_fragement_list_item_next2).endsWith(" min"));
        assertEquals("Gare Centrale", text(card(list, 1), R.id.real_time_fragement_list_item_stop_name));
        assertEquals("Direction : Centre Hospitalier", text(card(list, 1), R.id.real_time_fragement_list_item_line_direction));
        assertEquals(View.GONE, main.findViewById(R.id.real_time_fragment_empty_view).getVisibility());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.real_time_fragment_swipe_container);
        // pullDown calls the refresh listener directly, so the spinner state asserted next is
        // whatever that listener set.
        pullDown(swipe);
        assertTrue(swipe.isRefreshing());
        // While a refresh is pending, a card's first time field is disabled; the check on the
        // second card after the wait shows it is enabled again.
        assertFalse(card(list, 0).findViewById(R.id.real_time_fragement_list_item_next1).isEnabled());
        waitForTimes(list, 2);
        // Times showing again does not prove the refresh has ended, so the spinner is polled on
        // its own before the last check.
        TestUi.waitFor("the spinner to stop", () -> !swipe.isRefreshing());
        assertTrue(card(list, 1).findViewById(R.id.real_time_fragement_list_item_next1).isEnabled());
    }

    @Test
    public void theCardsMenuButtonShowsTheAccentColour() {
        MainActivity main = startWithNetwork();
        RecyclerView list = boardOfOneCard(main);
        ImageButton menu = (ImageButton) card(list, 0).findViewById(R.id.real_time_fragement_list_item_menu_button);
        // The button's filter is compared with a new filter built from the accent colour in
        // SRC_ATOP mode, so a different colour or mode fails.
        assertEquals(new PorterDuffColorFilter(main.getResources().getColor(R.color.accent), PorterDuff.Mode.SRC_ATOP),
                menu.getColorFilter());
    }

    @Test
    public void aPullAsksOnceForEachCardAfterAnUndo() throws Exception {
        MainActivity main = startWithNetwork();
        RecyclerView list = boardOfThreeCards(main);
        // Swiping card 1 removes it and shows the undo message; the action click restores it, and
        // a second of idling lets the restore and its rebinding run.
        swipe(list, 1);
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        settle(1000);
        // Requests started by rebinding are waited out, so the count taken after the pull holds
        // only the pull's own requests.
        TestUi.waitFor("the requests of the bound cards", () -> TestUi.runningTasks(StopRealTimeAsyncTask.class) == 0);

        pullDown((SwipeRefreshLayout) main.findViewById(R.id.real_time_fragment_swipe_container));
        // Three cards must give exactly three running requests; a restored card asked twice would
        // make it four.
        assertEquals(3, TestUi.runningTasks(StopRealTimeAsyncTask.class));
    }

    @Test
    public void aRowShowsDashesWhenTheApiFailsOrNoPassageComesAndAnEmptyBoardShowsTheEmptyView() throws Exception {
        MainActivity main = startWithNetwork();
        TestUi.openSection(main, R.id.nav_drawer_realTime);
        // With nothing saved, the board shows its empty view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.real_time_fragment_empty_view).getVisibility());

        save("S12", "L2", "L2-1");
        // Écoparc ends route L2-1: no bus leaves it in that direction.
        save("S14", "L2", "L2-1");
        // Opening the section again builds the board from the two rows saved since the first
        // opening.
        TestUi.openSection(main, R.id.nav_drawer_realTime);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.real_time_fragment_recyclerview);
        assertEquals(View.GONE, main.findViewById(R.id.real_time_fragment_empty_view).getVisibility());
        // An enabled next1 field marks a row that has answered, whatever its text, so this also
        // waits for the row expected to show dashes.
        TestUi.waitFor("both rows answered", () -> card(list, 1) != null
                && card(list, 1).findViewById(R.id.real_time_fragement_list_item_next1).isEnabled()
                && card(list, 0).findViewById(R.id.real_time_fragement_list_item_next1).isEnabled());
        assertTrue(text(card(list, 0), R.id.real_time_fragement_list_item_next1).endsWith(" min"));
        // The terminus row gets no passage, so both of its time fields hold two dashes.
        assertEquals("--", text(card(list, 1), R.id.real_time_fragement_list_item_next1));
        assertEquals("--", text(card(list, 1), R.id.real_time_fragement_list_item_next2));

        // The property is JVM-wide, so it is set only around this refresh and cleared in finally
        // even when an assertion fails, keeping it from later tests.
        System.setProperty("api.failWith500", "true");
        try {
            final SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.real_time_fragment_swipe_container);
            pullDown(swipe);
            TestUi.waitFor("the refresh to end", () -> !swipe.isRefreshing());
            // After the failing refresh, the row that showed minutes before now shows dashes in
            // both fields.
            assertEquals("--", text(card(list, 0), R.id.real_time_fragement_list_item_next1));
            assertEquals("--", text(card(list, 0), R.id.real_time_fragement_list_item_next2));
        } finally {
            System.clearProperty("api.failWith500");
        }
    }

    @Test
    public void addingAStopLineAndDirectionShowsItOnTheBoard() {
        MainActivity main = startWithNetwork();
        TestUi.openSection(main, R.id.nav_drawer_realTime);
        assertEquals(View.VISIBLE, main.findViewById(R.id.real_time_fragment_empty_view).getVisibility());

        RealTimeAddStopActivity add = openAddScreen(main);
        // The add button starts disabled; the next test shows it is enabled only once a stop, a
        // line and a direction are all chosen.
        assertFalse(add.findViewById(R.id.real_time_add_stop_add_button).isEnabled());
        pickStop(add, "Cathédrale");
        tap(add, R.id.real_time_add_stop_line_edit_text);
        pickInDialog("Ligne 2");
        tap(add, R.id.real_time_add_stop_direction_edit_text);
        pickInDialog("Direction : Écoparc");
        // After the direction pick, the line field's whole label is checked.
        assertEquals("2 - Ligne 2 Les Chênes Verts - Écoparc", text(add, R.id.real_time_add_stop_line_edit_text));
        tap(add, R.id.real_time_add_stop_add_button);
        // The add tap finishes the add screen; its result is handed to the board by hand because
        // Robolectric does not deliver it on its own.
        returnResult(main, add);

        final RecyclerView list = (RecyclerView) main.findViewById(R.id.real_time_fragment_recyclerview);
        waitForTimes(list, 1);
        View card = card(list, 0);
        assertEquals("Cathédrale", text(card, R.id.real_time_fragement_list_item_stop_name));
        assertEquals("Direction : Écoparc", text(card, R.id.real_time_fragement_list_item_line_direction));
        assertEquals("2", text(card, R.id.line_code_text));
        assertEquals(View.GONE, main.findViewById(R.id.real_time_fragment_empty_view).getVisibility());
    }

    @Test
    public void eachChoiceNeedsTheOneBeforeItAndANewStopClearsTheLineAndDirection() {
        MainActivity main = startWithNetwork();
        TestUi.openSection(main, R.id.nav_drawer_realTime);
        RealTimeAddStopActivity add = openAddScreen(main);

        tap(add, R.id.real_time_add_stop_line_edit_text);
        // Without a stop, tapping the line or the direction field shows its not-ready toast.
        assertEquals(add.getString(R.string.real_time_add_line_alert_not_ready), ShadowToast.getTextOfLatestToast());
        tap(add, R.id.real_time_add_stop_direction_edit_text);
        assertEquals(add.getString(R.string.real_time_add_direction_alert_not_ready), ShadowToast.getTextOfLatestToast());

        // The picker offers no "My position" row here.
        pickStop(add, "Gare Centrale");
        tap(add, R.id.real_time_add_stop_line_edit_text);
        assertEquals(3, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        pickInDialog("Ligne 4");
        tap(add, R.id.real_time_add_stop_direction_edit_text);
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        pickInDialog("Direction : Piscine du Lac");
        assertTrue(add.findViewById(R.id.real_time_add_stop_add_button).isEnabled());
        // Another line clears the direction, which was one of the line before.
        tap(add, R.id.real_time_add_stop_line_edit_text);
        pickInDialog("Ligne 3");
        assertEquals("", text(add, R.id.real_time_add_stop_direction_edit_text));
        assertFalse(add.findViewById(R.id.real_time_add_stop_add_button).isEnabled());

        // A new stop empties both the line and the direction, so the add button is disabled again.
        pickStop(add, "Cathédrale");
        assertEquals("Cathédrale", text(add, R.id.real_time_add_stop_stop_edit_text));
        assertEquals("", text(add, R.id.real_time_add_stop_line_edit_text));
        assertEquals("", text(add, R.id.real_time_add_stop_direction_edit_text));
        assertFalse(add.findViewById(R.id.real_time_add_stop_add_button).isEnabled());
    }

    @Test
    public void theSameStopLineAndDirectionIsSavedOnlyOnce() {
        MainActivity main = startWithNetwork();
        DatabaseService db = Application.injector().getDatabaseService();
        // The service reports false for an exact repeat of stop, line and route; a row that
        // differs in any one of the three is stored.
        assertTrue(save("S12", "L2", "L2-1"));
        assertFalse(save("S12", "L2", "L2-1"));
        assertTrue(save("S12", "L2", "L2-2"));
        assertTrue(save("S12", "L3", "L3-1"));
        assertTrue(save("S04", "L2", "L2-1"));
        // Rows come back as string arrays indexed by RealTimeColumns; the four stored are
        // S12/L2-1, S12/L2-2, S12/L3-1 and S04/L2-1, since the repeat added nothing.
        List<String[]> rows = db.queryRealTimeStopAreas();
        assertEquals(4, rows.size());
        // New rows sort after the older ones.
        assertEquals("L2-2", rows.get(1)[DatabaseService.RealTimeColumns.DIRECTION_ID.index]);
        assertEquals("S04", rows.get(3)[DatabaseService.RealTimeColumns.STOP_ID.index]);

        TestUi.openSection(main, R.id.nav_drawer_realTime);
        RealTimeAddStopActivity add = openAddScreen(main);
        // Adding again, through the add screen, the row already saved ends in the not-added
        // message, with the database and the board both still at four rows.
        pickStop(add, "Cathédrale");
        tap(add, R.id.real_time_add_stop_line_edit_text);
        pickInDialog("Ligne 2");
        tap(add, R.id.real_time_add_stop_direction_edit_text);
        pickInDialog("Direction : Écoparc");
        tap(add, R.id.real_time_add_stop_add_button);
        returnResult(main, add);

        assertTrue(containsText(main.findViewById(R.id.coordinatorLayout), main.getString(R.string.real_time_add_not_added)));
        assertEquals(4, db.queryRealTimeStopAreas().size());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.real_time_fragment_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void draggingSwapsTwoCardsForGoodAndTheMenuDeletesACardAtOnce() {
        MainActivity main = startWithNetwork();
        RecyclerView list = boardOfThreeCards(main);

        // drag(0, 1) moves the first card down past the second, so Gare Centrale and Cathédrale
        // trade places.
        drag(list, 0, 1);
        assertEquals("Gare Centrale", text(card(list, 0), R.id.real_time_fragement_list_item_stop_name));
        assertEquals("Cathédrale", text(card(list, 1), R.id.real_time_fragement_list_item_stop_name));

        // Reopening the section rebuilds the board, so seeing the new order here shows the swap
        // was stored.
        TestUi.openSection(main, R.id.nav_drawer_realTime);
        list = (RecyclerView) main.findViewById(R.id.real_time_fragment_recyclerview);
        waitForTimes(list, 3);
        assertEquals("Gare Centrale", text(card(list, 0), R.id.real_time_fragement_list_item_stop_name));
        assertEquals("Cathédrale", text(card(list, 1), R.id.real_time_fragement_list_item_stop_name));
        assertEquals("Les Tilleuls", text(card(list, 2), R.id.real_time_fragement_list_item_stop_name));

        // The menu deletes with no undo message: the adapter and the database drop the row at
        // once, and the two rows left keep their order.
        card(list, 1).findViewById(R.id.real_time_fragement_list_item_menu_button).performClick();
        TestUi.idle();
        pickInPopup(main.getString(R.string.real_time_list_item_delete));
        assertEquals(2, list.getAdapter().getItemCount());
        List<String[]> rows = Application.injector().getDatabaseService().queryRealTimeStopAreas();
        assertEquals(2, rows.size());
        assertEquals("S05", rows.get(0)[DatabaseService.RealTimeColumns.STOP_ID.index]);
        assertEquals("S01", rows.get(1)[DatabaseService.RealTimeColumns.STOP_ID.index]);
    }

    @Test
    public void aSwipedCardComesBackOnUndoAndIsDeletedWhenTheMessageTimesOutOrIsSwipedAway() {
        MainActivity main = startWithNetwork();
        RecyclerView list = boardOfOneCard(main);
        View coordinator = main.findViewById(R.id.coordinatorLayout);
        DatabaseService db = Application.injector().getDatabaseService();

        // A swiped card leaves the adapter at once, but its row stays in the database until the
        // message ends.
        swipe(list, 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(containsText(coordinator, main.getString(R.string.real_time_list_item_removed_message)));
        coordinator.findViewById(android.support.design.R.id.snackbar_action).performClick();
        // Undo brings the card back and hides the empty view; a row count of one shows nothing was
        // deleted.
        settle(1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.real_time_fragment_empty_view).getVisibility());
        assertEquals(1, db.queryRealTimeStopAreas().size());

        // The times must be back before the next swipe so the card is bound and laid out.
        waitForTimes(list, 1);
        swipe(list, 0);
        assertEquals(1, db.queryRealTimeStopAreas().size());
        // Five seconds of idling outlasts the message; its end deletes the row and shows the empty
        // view.
        settle(5000);
        assertEquals(0, db.queryRealTimeStopAreas().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.real_time_fragment_empty_view).getVisibility());

        // A message swiped away deletes the card too.
        list = boardOfOneCard(main);
        coordinator = main.findViewById(R.id.coordinatorLayout);
        swipe(list, 0);
        // The message's text view sits inside the snackbar layout, so its parent is the view
        // swiped off the coordinator; that dismissal deletes the row just as the timeout did.
        swipe((ViewGroup) coordinator, (View) coordinator.findViewById(android.support.design.R.id.snackbar_text).getParent());
        assertEquals(0, db.queryRealTimeStopAreas().size());
    }

    @Test
    public void aReorderIsKeptAfterTheCardsWereScrolledAwayAndBack() {
        MainActivity main = startWithNetwork();
        save("S12", "L2", "L2-1");
        // Seven line A rows after the Cathédrale row make eight cards; position tramStops.length,
        // 7, is the last of them.
        String[] tramStops = {"S05", "S01", "S02", "S03", "S04", "S06", "S07"};
        for (String stop : tramStops) {
            save(stop, "LA", "LA-1");
        }
        TestUi.openSection(main, R.id.nav_drawer_realTime);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.real_time_fragment_recyclerview);
        // Only a laid-out first card is waited for, not its times, since the drag needs card
        // positions rather than answers.
        TestUi.waitFor("the cards", () -> card(list, 0) != null);
        drag(list, 0, 1);
        assertEquals("Gare Centrale", text(card(list, 0), R.id.real_time_fragement_list_item_stop_name));
        // The first cards leave the screen and are bound again from the board's rows on the way back.
        list.scrollToPosition(tramStops.length);
        settle(1000);
        list.scrollToPosition(0);
        settle(1000);
        // The second drag brings Cathédrale back to the top only if the rebound cards took their
        // places from the reordered rows.
        drag(list, 0, 1);
        assertEquals("Cathédrale", text(card(list, 0), R.id.real_time_fragement_list_item_stop_name));

        List<String[]> rows = Application.injector().getDatabaseService().queryRealTimeStopAreas();
        // The database agrees: S12, Cathédrale's row, is first again.
        assertEquals("S12", rows.get(0)[DatabaseService.RealTimeColumns.STOP_ID.index]);
    }

    // HELPERS

    /** Starts the app on an empty board and waits until its lines and stops are stored. */
    private static MainActivity startWithNetwork() {
        // Stored lines for stop S12 mark the app's data load as done; the pickers and saved rows
        // used by the tests read that data.
        MainActivity main = TestUi.startApp();
        final DatabaseService db = Application.injector().getDatabaseService();
        TestUi.waitFor("the lines", () -> !db.findLinesByStopArea("S12").isEmpty());
        return main;
    }

    /** Saves the row of line 2 at Cathédrale and opens the board once its card shows its times. */
    private static RecyclerView boardOfOneCard(MainActivity main) {
        save("S12", "L2", "L2-1");
        TestUi.openSection(main, R.id.nav_drawer_realTime);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.real_time_fragment_recyclerview);
        waitForTimes(list, 1);
        return list;
    }

    /** Saves three rows (lines 2, 4 and A) and opens the board once their cards show their times. */
    private static RecyclerView boardOfThreeCards(MainActivity main) {
        save("S12", "L2", "L2-1");
        save("S05", "L4", "L4-1");
        // This save order gives the cards Cathédrale, Gare Centrale and Les Tilleuls, which the
        // drag and delete tests assert.
        save("S01", "LA", "LA-1");
        TestUi.openSection(main, R.id.nav_drawer_realTime);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.real_time_fragment_recyclerview);
        waitForTimes(list, 3);
        return list;
    }

    /**
     * Builds a row from the three ids and returns the service's answer, which the tests show is
     * false for a row already saved.
     */
    private static boolean save(String stopId, String lineId, String routeId) {
        RealTimeStopArea row = new RealTimeStopArea();
        row.stopId = stopId;
        row.lineId = lineId;
        row.routeId = routeId;
        return Application.injector().getDatabaseService().addRealTimeStopArea(row);
    }

    private static void settle(long millis) {
        // Idling the paused main looper for a span runs every task due within it, such as
        // animations, delayed posts and message timeouts, and moves the shadowed clock forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitForTimes(final RecyclerView list, final int cards) {
        TestUi.waitFor(cards + " cards with times", () -> {
            // Polls until the adapter holds exactly that many items and each card is laid out with
            // a first time ending in " min"; a missing view holder or a dashed time keeps it
            // waiting.
            if (list.getAdapter().getItemCount() != cards) {
                return false;
            }
            for (int i = 0; i < cards; i++) {
                View card = card(list, i);
                if (card == null || !text(card, R.id.real_time_fragement_list_item_next1).endsWith(" min")) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Does what the swipe-down gesture ends in: the layout calls the listener registered on it. */
    private static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        // The field is private to SwipeRefreshLayout and is read by reflection. A renamed field
        // throws NoSuchFieldException, and an unset listener reads as null, so the call below
        // throws NullPointerException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static void touch(ViewGroup parent, long downTime, int action, float x, float y) {
        // Coordinates are in the parent's space because the event goes to the parent's
        // dispatchTouchEvent; all events of one gesture share its down time.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        parent.dispatchTouchEvent(event);
        // The event returns to the pool once dispatched; 20 ms of idling then runs posted work and
        // moves the clock, so the next event carries a later time.
        event.recycle();
        settle(20);
    }

    /** Long-presses a card and drags it down past another one. */
    private static void drag(RecyclerView list, int from, int to) {
        View card = card(list, from);
        View target = card(list, to);
        // The gesture starts at the card's centre.
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        // The card is dropped once its bottom edge passes the other card's.
        float endY = y + target.getBottom() - card.getBottom() + 10;
        // With the card at top 0, height 200, and the target's bottom at 400, y is 100 and endY is
        // 100 + 400 - 200 + 10 = 310, so the card's bottom ends at 410, 10 px below the target's.
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding the press past the tap and long-press timeouts, plus 100 ms, lets the long press
        // that starts the drag fire before any move.
        settle(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
        // Ten even steps, 21 px each in the example, move the finger gradually rather than in one
        // jump.
        for (int step = 1; step <= 10; step++) {
            touch(list, down, MotionEvent.ACTION_MOVE, x, y + (endY - y) * step / 10);
        }
        touch(list, down, MotionEvent.ACTION_UP, x, endY);
        // A second of idling lets the drop and its animation finish before the cards are read.
        settle(1000);
    }

    /** Swipes a card out to the right. */
    private static void swipe(RecyclerView list, int position) {
        swipe(list, card(list, position));
    }

    private static void swipe(ViewGroup parent, View child) {
        // The touch starts a quarter of the way into the child, then travels one parent width to
        // the right in ten steps; at a width of 480, each step moves 48 px and the finger ends 480
        // px from its start.
        float x = child.getLeft() + child.getWidth() / 4f;
        float y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(parent, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(parent, down, MotionEvent.ACTION_MOVE, x + parent.getWidth() * step / 10f, y);
        }
        touch(parent, down, MotionEvent.ACTION_UP, x + parent.getWidth(), y);
        // The idle lets what the swipe triggers run before callers assert.
        settle(1000);
    }

    /** Taps the item holding that text in the popup menu shown last. */
    private static void pickInPopup(String text) {
        // Robolectric records the popup window shown last; its list is found by a depth-first
        // search of the content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        ListView rows = findListView(popup.getContentView());
        int position = position(rows, text);
        assertTrue("no item " + text, position >= 0);
        // The adapter builds the row view anew, and it is passed with the position and item id,
        // which is what the item click listener receives.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, rows.getAdapter().getItemId(position));
        TestUi.idle();
    }

    /**
     * Returns the view itself if it is a ListView, else the first ListView met depth-first among
     * its children, or null when there is none.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RealTimeAddStopActivity openAddScreen(MainActivity main) {
        // The floating button starts the add screen, and the activity it starts is then obtained
        // through TestUi.follow.
        main.findViewById(R.id.real_time_fragment_fab).performClick();
        TestUi.idle();
        return TestUi.follow(main, RealTimeAddStopActivity.class);
    }

    private static void tap(Activity activity, int id) {
        // Idling after the click puts the listener's dialogs, toasts or screen changes in place
        // for the next step.
        activity.findViewById(id).performClick();
        TestUi.idle();
    }

    /** Taps the stop field, then the picker's row of that stop. */
    private static void pickStop(RealTimeAddStopActivity add, final String stopName) {
        add.findViewById(R.id.real_time_add_stop_stop_edit_text).performClick();
        TestUi.idle();
        // The stop field swaps in the search fragment; its list fills later, hence the wait for
        // the stop's row.
        final Fragment picker = TestUi.shown(add);
        assertTrue(picker instanceof SearchStopAreaFragment);
        final ListView rows = (ListView) picker.getView().findViewById(R.id.search_stop_area_fragment_list);
        TestUi.waitFor("the stop rows", () -> position(rows, stopName) >= 0);
        int position = position(rows, stopName);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row must report an item id other than -1; the click below passes that id on.
            assertTrue(rows.getAdapter().getItemId(i) != -1);
        }
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, rows.getAdapter().getItemId(position));
        TestUi.idle();
        // Choosing a stop puts the add form's fragment back in place.
        assertTrue(TestUi.shown(add) instanceof RealTimeAddStopFragment);
    }

    private static int position(ListView rows, String text) {
        // Returns -1 while the list has no adapter yet, which keeps waitFor polling. Otherwise
        // every row, on screen or not, is built with getView and searched; the first match wins.
        if (rows.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (containsText(rows.getAdapter().getView(i, null, rows), text)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean containsText(View view, String text) {
        // Matching is by substring, so "Ligne 2" is found in any text that contains it; groups are
        // searched child by child, depth first.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row holding that text in the dialog shown last. */
    private static void pickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // ShadowDialog keeps the dialog shown last; it is cast to the support AlertDialog to reach
        // its list.
        ListView rows = ((AlertDialog) dialog).getListView();
        int position = position(rows, text);
        assertTrue("no row " + text, position >= 0);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, rows.getAdapter().getItemId(position));
        TestUi.idle();
    }

    /** Hands the add screen's result to the board, as the system does when it finishes. */
    private static void returnResult(MainActivity main, Activity add) {
        // The add screen must have finished itself. Its result code and intent are read from its
        // shadow and delivered to the board against the request built by getStartIntent.
        assertTrue(add.isFinishing());
        shadowOf(main).receiveResult(RealTimeAddStopActivity.getStartIntent(main), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        TestUi.idle();
    }

    private static View card(RecyclerView list, int position) {
        // RecyclerView gives no holder for a position that is not laid out, so this returns null
        // for cards that are off screen or not yet bound, and callers check for it.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Both text helpers cast to TextView; an id that is missing, or that names another kind of
     * view, fails with an exception rather than with a false assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
