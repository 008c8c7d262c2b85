/*
 * Prepares each test and drives the app's screens from it. startServer, called from WithServer
 * before every test, restores the static switches saved on its first call, destroys the activities
 * the previous test left and pauses frames. launch, start and next then build activities through
 * Robolectric and give them 50 ms of frames. waitFor alternates moving the main clock with real
 * sleeps so background threads can answer, while texts, shownDialog and screenshot read what is on
 * screen. monitor and defaults are static and outlive single tests in the same JVM.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.vip.VipFlag;
import config.AppConfig;
import config.FaceConfig;
import pay.PayConfig;
import server.LocalServer;

/**
 * Runs the app under Robolectric as Android does: starts the stand-in server, launches the
 * manifest's launcher, follows started activities, waits for background work, reads the texts on
 * screen and saves screenshots.
 */
public final class AppRun {
    /**
     * The lifecycle monitor of the test before; it is null until startServer first runs, so the
     * first test closes nothing.
     */
    private static ActivityLifecycleMonitor monitor;
    /**
     * Filled once, on the first startServer, before any test could change the switches. Index 0 is
     * FaceConfig's VIP requirement, 1 is VipFlag.enabled and 2 is PayConfig.enabled.
     */
    private static boolean[] defaults;

    /**
     * Starts the stand-in server and points the app's settings at it. UI frames then run only as
     * the clock moves (idleFor), so that a repeating animation can't keep idle() busy for ever.
     */
    public static LocalServer startServer() {
        closeLeftovers();
        // The app's static switches, as the app starts them, are put back for each test.
        if (defaults == null) {
            defaults = new boolean[]{FaceConfig.isVipRequired(), VipFlag.enabled, PayConfig.enabled};
        }
        FaceConfig.setVipRequired(defaults[0]);
        VipFlag.enabled = defaults[1];
        PayConfig.enabled = defaults[2];
        ShadowChoreographer.setPaused(true);
        LocalServer server = LocalServer.start();
        // A server address changed by a test, as PublisherTest does, is undone here at the next
        // test.
        AppConfig.useServer(server.url());
        return server;
    }

    /**
     * Destroys the screens that the last test left open, so that they no longer answer this test's
     * events (a login, a payment), and remembers this test's screens for the next.
     */
    private static void closeLeftovers() {
        if (monitor != null) {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            // Each activity is taken only through the steps it still lacks. A resumed one is
            // paused, stopped and destroyed, while a paused or started one is stopped and
            // destroyed. A stopped or only created one is just destroyed.
            for (Stage stage : new Stage[]{Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED}) {
                for (Activity activity : monitor.getActivitiesInStage(stage)) {
                    if (stage == Stage.RESUMED) {
                        instrumentation.callActivityOnPause(activity);
                    }
                    if (stage != Stage.STOPPED && stage != Stage.CREATED) {
                        instrumentation.callActivityOnStop(activity);
                    }
                    instrumentation.callActivityOnDestroy(activity);
                }
            }
        }
        // Taken after the closing, so the next call closes this test's screens.
        monitor = ActivityLifecycleMonitorRegistry.getInstance();
    }

    /** Starts the activity the manifest names as launcher, as the home screen would. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent; a package without one gives null, and start then fails
        // on its component.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            // The class is loaded from the intent's explicit component; a missing class becomes an
            // AssertionError carrying the cause.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, as
            // Robolectric's controller does.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // The first frames attach and lay out the window.
            idleFor(50);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that from asked to start last, or fails if it asked for none. */
    public static Activity next(Activity from) {
        // Taking the intent removes it from the shadow's queue, so a second call for the same
        // start gets null and fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started from " + from);
        }
        return start(intent);
    }

    /** Runs what is queued on the main thread. */
    public static void idle() {
        // Runs only what is due at the current clock time; the clock stays put, so delayed
        // messages and paused frames wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread's clock run on by millis, with what falls due on the way. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Lets background work and its main-thread answers run until the condition holds. The clock
     * moves 20 ms a round, so what the clock alone brings about (an animation, a delay) comes
     * after as many rounds on any machine; it gives up after 10 s of that clock and 60 s of real time.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        for (int round = 0; ; round++) {
            // Moving the clock lets a queued layout pass run, which would otherwise hold back the
            // main thread's other messages.
            idleFor(20);
            // The condition is read only after a clock move, so even one that is already true
            // costs 20 ms of clock.
            if (condition.getAsBoolean()) {
                return;
            }
            // Giving up needs both limits passed: at least 500 rounds, which is 10 s of clock, and
            // 60 s of real time. With a 20 ms sleep each round, 500 rounds already take 10 s of
            // real time, so the real limit usually decides, after at most about 3000 rounds.
            if (round >= 500 && System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The real sleep, with the main clock still, gives background threads such as
                // network calls time to finish and post their answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of every shown TextView under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped with all its children, so a visible child under a
        // hidden parent is not read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing; texts are gathered depth first, with children in index
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null when no dialog was shown or the last one was dismissed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Draws the activity, and the shown dialog over it, into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        // A fixed 720 by 1280 canvas, whatever the device configuration.
        int w = 720;
        int h = 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, w, h, false);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            // Dims the activity beneath with black at alpha 120 of 255 before the dialog is drawn.
            canvas.drawARGB(120, 0, 0, 0);
            draw(dialog.getWindow().getDecorView(), canvas, w, h, true);
        }
        // The path is relative to the working directory; mkdirs creates target/screens if absent,
        // and an existing file is overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which Bitmap.compress writes losslessly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void draw(View root, Canvas canvas, int w, int h, boolean centred) {
        // A dialog is measured at nine tenths of the width, 720 * 9 / 10 = 648, and at most the
        // full height, so it keeps its own height. The activity is forced to exactly 720 by 1280.
        int width = centred ? w * 9 / 10 : w;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                centred ? View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST)
                        : View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        canvas.save();
        if (centred) {
            // Centres the dialog: with width 648 the left offset is (720 - 648) / 2 = 36, and a
            // dialog 400 high moves down (1280 - 400) / 2 = 440.
            canvas.translate((w - root.getMeasuredWidth()) / 2f, (h - root.getMeasuredHeight()) / 2f);
        }
        root.draw(canvas);
        // Restoring undoes the translation, so a later draw on this canvas starts at the origin.
        canvas.restore();
    }
}
