/*
 * Launches the app under Robolectric from its launcher intent as a run rather than a check: it
 * follows the splash to the next screen, waits for content from the stub server, prints every
 * visible text of that screen and of any dialog over it, and saves a PNG of the window. launch
 * builds each activity from an intent, visibleTexts walks the view tree, and the server runs for
 * the whole start and is stopped in finally.
 */
package com.lorrilio.punjabi.video.status.abc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrilio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the stand-in server, launches the app under Robolectric as a
 * phone's launcher does (MyApplication, then the activity the launcher intent names), lets the
 * splash pass, and shows the screen it reaches: its visible texts, and a screenshot in
 * target/start-screen.png. Not a test (run by name only):
 * mvn -q -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Run by JUnit like a test, it asserts nothing; it only prints and writes the screenshot.
     */
    @Test
    public void start() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launcher intent names the manifest's main activity, so the run starts where a
            // phone's launcher would.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = launch(launcher);
            System.out.println("Launched " + screen.getClass().getSimpleName() + " (" + app.getClass().getSimpleName() + ")");
            // The splash animates, then starts the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // If the splash started nothing, the splash itself is the screen reported.
            if (next != null) {
                screen = launch(next);
            }
            // Lets the screen load its lists and images from the server.
            for (int i = 0; i < 40; i++) {
                // 40 rounds of 100 ms looper time plus 50 ms real sleep: 4 s of looper time and
                // about 2 s of real time, so background threads can finish and post results that
                // the next idle runs.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            System.out.println("Screen reached: " + screen.getClass().getSimpleName());
            for (String text : visibleTexts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            // A dialog has its own window, so its texts are read apart from the screen's decor
            // view.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog over it:");
                for (String text : visibleTexts(dialog.getWindow().getDecorView())) {
                    System.out.println("  " + text);
                }
            }
            View decor = screen.getWindow().getDecorView();
            // The decor view's laid-out size; with the w360dp-h640dp-xhdpi qualifiers the density
            // is 2, so about 720 by 1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            // The NATIVE graphics mode on the class is what makes this draw real pixels into the
            // bitmap.
            decor.draw(new Canvas(bitmap));
            File png = new File("target", "start-screen.png");
            // The relative path resolves against the working directory, so a target folder has to
            // exist there.
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            // Stops the server even when launching or drawing throws.
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent's component by reflection; asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup carries the activity from create through visible, so it is laid out when returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Off-screen pager pages and scrolled-away rows are shown but clipped away.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            // A hidden or fully clipped group is skipped with all of its children.
            return texts;
        }
        // Empty texts are skipped, and newlines become spaces so each text prints on one line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, so texts come out in layout order, each parent before its children.
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
