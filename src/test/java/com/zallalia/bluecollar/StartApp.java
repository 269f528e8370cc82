/*
 * Drives the app from its launcher entry through at most ten screens under Robolectric with native
 * graphics, saving a PNG of each screen and printing its text. A backend server is started once
 * for the class, and its base URL goes into the cdsp.http.base system property before any activity
 * runs, so the app's HTTP calls reach it. The single test loop resolves each intent to an activity
 * class, pauses and stops the screen before it, builds the new one and lets time pass. It then
 * captures the screen and takes the next started intent; when none comes, it taps the centre once
 * and looks again.
 */
package com.zallalia.bluecollar;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;

import backend.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (`mvn -B test -Dtest=StartApp`): the host's part only. It starts the backend stand-in, points
 * HttpUtils at it, launches the launcher activity, follows each activity the app starts, and writes a PNG of each
 * screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Shared by the class-level setup and teardown; it is null until startBackend runs.
     */
    private static StubServer server;

    @BeforeClass
    public static void startBackend() {
        server = StubServer.start();
        System.setProperty("cdsp.http.base", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screen.allowAll();
        PackageManager pm = app.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        ActivityController<? extends Activity> previous = null;
        boolean tapped = false;
        // Ten steps bound the walk, so screens that keep starting one another cannot loop forever;
        // a null intent ends the walk early.
        for (int step = 0; intent != null && step < 10; step++) {
            ActivityInfo info = pm.getActivityInfo(intent.resolveActivity(pm), 0);
            // For an activity alias, targetActivity names the real class, and Class.forName needs
            // that class rather than the alias name.
            String name = info.targetActivity != null ? info.targetActivity : info.name;
            if (previous != null) {
                previous.pause().stop();
                // Only a previous screen that called finish is destroyed; any other stays stopped,
                // as it would when another screen covers it.
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
            }
            previous = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
            settle(2000);
            // The step prefix keeps the files in order; for example, step 0 with
            // com.x.SplashActivity gives 0-SplashActivity.png.
            File png = new File(dir, step + "-" + name.substring(name.lastIndexOf('.') + 1) + ".png");
            save(previous.get().getWindow(), png);
            System.out.println("screen " + png + ": " + ShadowView.innerText(previous.get().getWindow().getDecorView()));
            intent = nextStartedActivity(app);
            // tapped allows one tap in the whole walk, not one per screen, so a screen that
            // ignores taps ends the loop the second time nothing is started.
            if (intent == null && !tapped) {
                tapped = true;
                // Nothing follows by itself (a welcome page waits for a touch): the user taps the screen's centre.
                tap(previous.get().getWindow().getDecorView());
                intent = nextStartedActivity(app);
            }
        }
    }

    /** Lets the fake clock and the real background threads (network) both move on. */
    static void settle(long millis) throws InterruptedException {
        // Each round sleeps 20 ms of real time and then advances the main looper by 100 ms of fake
        // time; settle(2000) runs 20 rounds, about 0.4 s real and 2 s fake.
        for (long ms = 0; ms < millis; ms += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /**
     * Polls up to 100 times with settle(100) between tries, which is one round per try and up to
     * 10 s of fake time, and returns null if no activity was started.
     */
    static Intent nextStartedActivity(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            settle(100);
        }
        return null;
    }

    /**
     * Sends a down event and then an up event at the view's centre, 50 ms apart in event time,
     * then settles so the click handler and any activity it starts can run.
     */
    static void tap(View root) throws InterruptedException {
        float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle(200);
    }

    static void save(Window window, File png) throws Exception {
        // Idles first so pending layout and drawing finish before the copy.
        shadowOf(Looper.getMainLooper()).idle();
        View root = window.getDecorView();
        // The bitmap takes the decor view's current size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The result starts at -1, which is not a PixelCopy result, so a callback that never ran
        // fails the check below.
        int[] result = {-1};
        // The callback is posted to the main looper, so the result is only filled in after the
        // idle that follows.
        PixelCopy.request(window, bitmap, r -> result[0] = r, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        if (result[0] != PixelCopy.SUCCESS) {
            throw new AssertionError("PixelCopy failed: " + result[0]);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
