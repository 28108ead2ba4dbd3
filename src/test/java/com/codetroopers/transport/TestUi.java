package com.codetroopers.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.core.AsyncTaskRegistry;
import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Version;
import com.codetroopers.transport.tours.R;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/** What the job tests do as a user would: start the app, wait for answers, use the drawer, follow started activities. */
public final class TestUi {

    private TestUi() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: requests run on background threads, their callbacks on the main one. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.nanoTime() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /**
     * waitFor with the main looper's clock moving on, so that delayed posts and frames run too: a layout pass waiting for
     * its frame leaves a sync barrier at the head of the queue, which holds back later messages such as an AsyncTask's
     * result.
     */
    public static void waitWithFrames(String what, Callable<Boolean> condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /**
     * ORMLite keeps its open helper in a static field, which outlives the application of one test in the shared
     * sandbox: closing it after each test gives the next one its own database, as a fresh install would.
     */
    public static void closeDatabase() {
        // Work still running in the background would answer into the next test, on this closed database: it ends first.
        do {
            waitFor("background work done", TestUi::backgroundWorkDone);
            idle();
        } while (!backgroundWorkDone());
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).close();
        OpenHelperManager.setHelper(null);
    }

    /**
     * Requests, async tasks and loaders run on pool threads, which wait when idle. Retrofit also names its worker after
     * the request it runs, and Retrofit-Idle again once the callback is posted.
     */
    private static boolean backgroundWorkDone() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            boolean retrofit = name.startsWith("Retrofit-");
            if ((retrofit || name.contains("AsyncTask #")) && (retrofit && !name.equals("Retrofit-Idle")
                    || thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)) {
                return false;
            }
        }
        return true;
    }

    /** The tasks of that type that the app started and that have not ended yet, as its task registry holds them. */
    public static long runningTasks(Class<?> type) {
        try {
            Field tasks = AsyncTaskRegistry.class.getDeclaredField("listenables");
            tasks.setAccessible(true);
            Map<?, ?> running = (Map<?, ?>) tasks.get(Application.injector().getAsyncTaskRegistry());
            return running.values().stream().filter(type::isInstance).count();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's database once the start-up refresh has stored the stops. */
    public static DatabaseService storedStops() {
        waitFor("stops stored", () -> Application.injector().getDatabaseService().getVersionNumber(Version.Type.STOP) > 0);
        return Application.injector().getDatabaseService();
    }

    /** A service that Application holds and the injector does not hand out. */
    @SuppressWarnings("unchecked")
    public static <T> T applicationField(String name) {
        try {
            Field field = Application.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(Application.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static MainActivity startApp() {
        return (MainActivity) AppHost.launch();
    }

    /** Taps a drawer entry and returns the section's fragment once it is shown. */
    public static Fragment openSection(MainActivity activity, int itemId) {
        NavigationView navigationView = (NavigationView) activity.findViewById(R.id.navigation_view);
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
        return shown(activity);
    }

    public static Fragment shown(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Starts, as the system would, the activity that the given one asked for last. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }
}
