package com.dordavia.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.scanmodule.CameraFrames;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Starts the app under Robolectric as a launcher intent would and follows it like a person:
 * starts the activity named by -Dstart.activity (default LaunchActivity), then each activity that
 * the app itself starts. For every screen it prints the visible text and writes a PNG to
 * -Dscreenshot.dir. Where the app waits for the person (a pager such as the intro carousel), it
 * pages through and taps the button whose text matches -Drunui.click (default "Not now|Skip"); in a
 * shell with a navigation drawer it opens the drawer, or with -Drunui.scan=<code> it scans that
 * code with the header's scan button, the camera showing the scanner the code's barcode.
 * Ends with "N passed, N failed" (one check per screen reached and drawn).
 *
 * mvn -B test-compile exec:exec@start -Dstart.activity=com.dordavia.android.SplashActivity
 */
public class RunUi {

    static final String DEFAULT_START = "com.android.sears.IntroScreens.activity.LaunchActivity";

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("start.activity", args[0]);
        }
        System.setProperty("runui.passed", "0");
        System.setProperty("runui.failed", "0");
        Result result = JUnitCore.runClasses(Walk.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.toString());
            System.out.println(failure.getTrace());
        }
        int passed = Integer.getInteger("runui.passed", 0);
        int failed = Integer.getInteger("runui.failed", 0) + result.getFailureCount();
        System.out.println(passed + " passed, " + failed + " failed");
        System.exit(failed == 0 && passed > 0 ? 0 : 1);
    }

    /** The walk through the app, run in Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Walk {

        private final File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        private final Pattern click = Pattern.compile(System.getProperty("runui.click", "(?i)not now|skip"));
        private int screen;

        @Test
        public void walk() throws Exception {
            startBackend();
            // Picasso.get() finds its context through this provider, as the manifest merger registers it on a device
            Robolectric.setupContentProvider(PicassoProvider.class);
            Application app = RuntimeEnvironment.getApplication();
            // a device has an id; Robolectric's settings start without one
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            String start = System.getProperty("start.activity", "");
            // exec passes the literal "${start.activity}" when the property is not given
            intent.setClassName(app, start.isEmpty() || start.startsWith("${") ? DEFAULT_START : start);
            int maxScreens = Integer.getInteger("runui.maxScreens", 6);
            for (int n = 0; intent != null && n < maxScreens; n++) {
                Activity activity;
                try {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
                    controller.setup().visible();
                    activity = controller.get();
                    settle(activity);
                } catch (Throwable t) {
                    count("runui.failed");
                    System.out.println("== could not show " + intent.getComponent().getClassName() + ": " + t);
                    t.printStackTrace(System.out);
                    return;
                }
                record(activity, "");
                Intent next = nextStarted(app);
                if (next == null && !activity.isFinishing()) {
                    next = actLikeAPerson(activity, app);
                }
                intent = next;
            }
        }

        private static void startBackend() {
            try {
                Class.forName("com.dordavia.backend.BackendServer").getMethod("start").invoke(null);
            } catch (Throwable t) {
                System.out.println("(backend stand-in not started: " + t + ")");
            }
        }

        /**
         * Runs the main looper for a while and draws the screen between its steps, as a device draws
         * frames: animations (a pager's swipe ends only when drawn), layout, delayed posts, answers
         * of background tasks.
         */
        private static void settle(Activity activity) throws InterruptedException {
            View root = activity.getWindow().getDecorView();
            for (int i = 0; i < 4; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
                if (root.getWidth() > 0 && root.getHeight() > 0) {
                    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
                }
                Thread.sleep(150);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        /** The activity the app started last, or null. */
        private static Intent nextStarted(Application app) {
            Intent last = null;
            for (Intent i = Shadows.shadowOf(app).getNextStartedActivity(); i != null;
                 i = Shadows.shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null) {
                    last = i;
                }
            }
            return last;
        }

        /**
         * A screen that waits for the person: a shell with a drawer gets its drawer opened (and the
         * walk ends there); otherwise page through its pager, then tap the matching button.
         */
        private Intent actLikeAPerson(Activity activity, Application app) throws Exception {
            View root = activity.getWindow().getDecorView();
            if (!System.getProperty("runui.scan", "").isEmpty() && activity.findViewById(R.id.scan_button) != null) {
                scan(activity, app, System.getProperty("runui.scan"));
                return null;
            }
            DrawerLayout drawer = find(root, DrawerLayout.class);
            if (drawer != null) {
                System.out.println("-- open the drawer");
                drawer.openDrawer(GravityCompat.START, false);
                // the menu fills in when the shell's answers arrive: record it once its rows are laid out
                ListView menu = find(drawer, ListView.class);
                for (int i = 0; i < 8 && (i == 0 || menu != null && menu.getChildCount() == 0); i++) {
                    settle(activity);
                }
                record(activity, "_drawer");
                return null;
            }
            ViewPager pager = find(root, ViewPager.class);
            if (pager != null && pager.getAdapter() != null) {
                int pages = Math.min(pager.getAdapter().getCount(), 6);
                for (int page = 1; page < pages; page++) {
                    pager.setCurrentItem(page, true);
                    settle(activity);
                    record(activity, "_page" + (page + 1));
                }
            }
            List<Button> buttons = new ArrayList<>();
            collect(root, Button.class, buttons);
            for (Button button : buttons) {
                if (button.isShown() && click.matcher(button.getText()).find()) {
                    System.out.println("-- tap \"" + button.getText() + "\"");
                    button.performClick();
                    settle(activity);
                    return nextStarted(app);
                }
            }
            return null;
        }

        /**
         * The header's scan button, with the camera allowed: the scanner opens, the camera shows it
         * the barcode of the given code, and what the scanner reads goes back to the screen that
         * opened it.
         */
        private void scan(Activity activity, Application app, String code) throws Exception {
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            System.out.println("-- tap the scan button");
            activity.findViewById(R.id.scan_button).performClick();
            ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity scanner = Robolectric.buildActivity(type, started.intent).setup().visible().get();
            settle(scanner);
            record(scanner, "");
            System.out.println("-- show the camera the barcode " + code);
            CameraFrames.showBarcode(scanner, code);
            Shadows.shadowOf(activity).receiveResult(started.intent, Shadows.shadowOf(scanner).getResultCode(),
                    Shadows.shadowOf(scanner).getResultIntent());
            settle(activity);
            record(activity, "_scanned");
        }

        private void record(Activity activity, String suffix) throws Exception {
            screen++;
            View root = activity.getWindow().getDecorView();
            System.out.println("== screen " + screen + ": " + activity.getClass().getName() + suffix);
            List<String> lines = new ArrayList<>();
            visibleText(root, lines);
            for (String line : lines) {
                System.out.println("   " + line);
            }
            if (root.getWidth() <= 0 || root.getHeight() <= 0) {
                count("runui.failed");
                System.out.println("   (nothing drawn)");
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            dir.mkdirs();
            File png = new File(dir, String.format("%02d_%s%s.png", screen, activity.getClass().getSimpleName(), suffix));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   [png] " + png.getPath());
            count("runui.passed");
        }

        private static void visibleText(View view, List<String> lines) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof WebView) {
                lines.add("[web] " + ((WebView) view).getUrl());
            } else if (view instanceof TextView) {
                String text = ((TextView) view).getText().toString().trim().replaceAll("\\s+", " ");
                if (!text.isEmpty() && (lines.isEmpty() || !lines.get(lines.size() - 1).equals(text))) {
                    lines.add(text);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    visibleText(group.getChildAt(i), lines);
                }
            }
        }

        private static <T extends View> T find(View view, Class<T> type) {
            List<T> found = new ArrayList<>();
            collect(view, type, found);
            return found.isEmpty() ? null : found.get(0);
        }

        private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
            if (type.isInstance(view)) {
                found.add(type.cast(view));
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), type, found);
                }
            }
        }

        private static void count(String key) {
            System.setProperty(key, String.valueOf(Integer.getInteger(key, 0) + 1));
        }
    }
}
