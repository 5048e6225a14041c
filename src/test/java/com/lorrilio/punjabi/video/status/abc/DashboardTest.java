/*
 * Robolectric tests of the dashboard with the stub server running: the path from splash to
 * dashboard with its tabs and once-a-day policy dialog, the drawer's share, policy and rate
 * intents with the rate's fallback to the store's web page, the sound setting, the double-back
 * exit, and the rating dialog that leads to feedback. Several tests read or seed the "MP"
 * preferences, keyed Date, Count and Rate, which the dashboard uses to count the days the app is
 * opened.
 */
package com.lorrilio.punjabi.video.status.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorrilio.punjabi.video.status.abc.design.AppFeedbackActivity;
import com.lorrilio.punjabi.video.status.abc.design.DashboardActivity;
import com.lorrilio.punjabi.video.status.abc.design.SplashActivity;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/** Opening the app, the drawer's rate, share and policy links, sounds, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * The Robolectric application, whose preferences and package manager the tests seed and read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DashboardActivity dashboard() {
        // Built with no intent, unlike the splash path, and carried from create through visible.
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private static String tabText(TabLayout tabs, int i) {
        // Inner tabs hold their label in a tv_custom_tab child of the custom view, while the outer
        // tabs' custom view is itself the TextView.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_custom_tab)).getText().toString();
    }

    @Test
    public void splashLeadsToTheDashboardWithItsTabsAndTheFirstRunDialogShowsOnce() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Five seconds of looper time lets the splash's posted start of the next screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        // The inner tab layouts appear only after the dashboard builds its pages, so the test
        // waits for the second one.
        AppTestSupport.waitUntil(() -> dashboard.findViewById(R.id.tab_layout_other) != null);

        TabLayout tabs = dashboard.findViewById(R.id.tab_dashboard);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Punjabi", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Other", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        TabLayout punjabi = dashboard.findViewById(R.id.tab_layout_punjabi);
        // The labels at positions 0 and 2 of the first inner tab row, joined by a space.
        assertEquals("Videos DPs", tabText(punjabi, 0) + " " + tabText(punjabi, 2));
        TabLayout other = dashboard.findViewById(R.id.tab_layout_other);
        assertEquals("Status Memes", tabText(other, 1) + " " + tabText(other, 3));

        // Storage is not granted yet: the policy dialog asks once; either answer stores the flag.
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // Declining is enough to close the dialog and store the count.
        policy.findViewById(R.id.tv_policy_decline).performClick();
        assertFalse(policy.isShowing());
        SharedPreferences prefs = app.getSharedPreferences("MP", 0);
        // Count is 1 after the first opening of the day.
        assertEquals(1, prefs.getInt("Count", 0));
        dashboard();
        // The latest dialog is still the one declined, so the second dashboard showed no new one.
        assertEquals(policy, ShadowDialog.getLatestDialog());
        assertEquals(1, prefs.getInt("Count", 0));   // same day: counted once
    }

    @Test
    public void drawerRateShareAndPolicySendTheirIntentsAndRateFallsBackToTheStorePage() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.btn_share_app).performClick();
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        // The share is wrapped in a chooser; the ACTION_SEND intent itself is the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT));

        dashboard.findViewById(R.id.ll_privacy_policy).performClick();
        assertEquals(Uri.parse(app.getString(R.string.policy_link)), shadowOf(dashboard).getNextStartedActivity().getData());

        dashboard.findViewById(R.id.btn_rate_us).performClick();
        // With activity checks off by default, the market link is started without any app
        // resolving it, so it is the intent recorded.
        assertEquals(Uri.parse(app.getString(R.string.rate_app1)), shadowOf(dashboard).getNextStartedActivity().getData());

        // No store app: the market link finds no activity, so the web page of the store opens.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.app_playstore_path)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web intent gets a resolving activity, so with checks on the market intent
        // throws ActivityNotFoundException and the app falls back to starting the web one.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        dashboard.findViewById(R.id.btn_rate_us).performClick();
        assertEquals(web.getData(), shadowOf(dashboard).getNextStartedActivity().getData());
    }

    @Test
    public void theSoundToggleIsKeptInPrefs() {
        CheckBox sounds = dashboard().findViewById(R.id.cb_sounds);
        // Sounds are on before anything has been stored.
        assertTrue(sounds.isChecked());
        sounds.performClick();
        assertFalse(AppPrefs.isSoundOn(app));
        // A new dashboard reads the stored setting back into its checkbox.
        assertFalse(((CheckBox) dashboard().findViewById(R.id.cb_sounds)).isChecked());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        DashboardActivity dashboard = dashboard();
        dashboard.onBackPressed();
        // The first press only arms the exit and shows the toast.
        assertEquals("Please press again to exit", ShadowToast.getTextOfLatestToast());
        // 2.1 s of looper time runs past the two-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        dashboard.onBackPressed();   // too late: asked again
        // The late press arms the exit again instead of leaving.
        assertFalse(dashboard.isFinishing());

        // System.exit would end the test JVM, so a SecurityManager turns it into an exception the
        // test can catch.
        SecurityManager exitTrap = new SecurityManager() {
            // Every other permission check passes, so installing the manager and the app's other
            // code run unhindered.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exitTrap);
        try {
            dashboard.onBackPressed();
            fail("the app did not exit");
        } catch (SecurityException exit) {
            // The trap puts the exit status in the message, here 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removed in finally so later tests run without the trap.
            System.setSecurityManager(null);
        }
        assertTrue(dashboard.isFinishing());
        // Before exiting, the screen finished and started the home screen.
        assertTrue(shadowOf(dashboard).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void fromTheThirdDayBackAsksForARatingAndItsFeedbackAnswerOpensTheFeedbackScreen() {
        // A default-locale pattern, so the month abbreviation follows the JVM's locale.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        // Today's date with a count of 3 and no rating yet; commit writes before the dashboard
        // reads the preferences, and the same date keeps the count from moving.
        app.getSharedPreferences("MP", 0).edit().putString("Date", today).putInt("Count", 3).putString("Rate", "false").commit();
        DashboardActivity dashboard = dashboard();
        dashboard.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Answering no to the rating question turns the same dialog into the feedback question.
        rate.findViewById(R.id.btn_dialog_no).performClick();
        assertEquals("Would you mind giving us some feedback?",
                ((TextView) rate.findViewById(R.id.tv_dialog_title)).getText().toString());
        rate.findViewById(R.id.btn_dialog_yes).performClick();
        assertFalse(rate.isShowing());
        assertEquals(AppFeedbackActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Answering the follow-up stores Rate as "true".
        assertEquals("true", app.getSharedPreferences("MP", 0).getString("Rate", ""));
    }
}
