/*
 * Robolectric tests of the feedback form against the stub server: a valid submission reaches the
 * server and closes the screen, a message the server refuses leaves the form open with an error,
 * and each failed check on the screen shows its toast and sends nothing. Each test starts the
 * server before building the activity, because startServer is what points the API URL properties
 * at it, and stops it afterward.
 */
package com.lorrilio.punjabi.video.status.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.lorrilio.punjabi.video.status.abc.databinding.FeedbackBinding;
import com.lorrilio.punjabi.video.status.abc.design.AppFeedbackActivity;
import com.lorrilio.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/** The feedback form, started as the dashboard's rate dialog starts it ("Ok, sure"). */
@RunWith(RobolectricTestRunner.class)
public class AppFeedbackTest {
    private StubServer server;
    private AppFeedbackActivity activity;
    private FeedbackBinding binding;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AppFeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity = Robolectric.buildActivity(AppFeedbackActivity.class, intent).setup().get();
        binding = DataBindingUtil.findBinding(activity.findViewById(R.id.btn_submit_feedback));
    }

    @After
    public void tearDown() {
        // Stopped after every test, so the next test's server starts with an empty record.
        server.stop();
    }

    private String submit(String name, String email, String message) {
        binding.nameField.setText(name);
        binding.emailField.setText(email);
        binding.messageField.setText(message);
        binding.submitButton.performClick();
        // The latest toast is how the screen reports both a failed check and the request's result;
        // if the call shows no new toast, an earlier one's text comes back.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void feedbackIsSentKeptAndConfirmed() throws Exception {
        assertEquals("App Feedback", binding.toolbarBinding.toolbarTitle.getText().toString());
        submit("Aman", "aman@example.com", "Nice app");
        // Read right after the click, before the looper runs any reply, so the button is disabled
        // when the request starts.
        assertFalse(binding.submitButton.isEnabled());

        // The screen finishes itself after a success reply; waitUntil keeps running the main
        // looper until then or its timeout.
        AppTestSupport.waitUntil(() -> activity.isFinishing());
        // Exactly one stored entry shows the form was sent once, with its fields kept under name,
        // email and message.
        assertEquals(1, server.feedback().size());
        Map<String, String> kept = server.feedback().get(0);
        assertEquals("Aman", kept.get("name"));
        assertEquals("aman@example.com", kept.get("email"));
        assertEquals("Nice app", kept.get("message"));
        assertEquals("Your feedback sent to our team", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusalShowsTheErrorAndKeepsTheForm() throws Exception {
        submit("Aman", "aman@example.com", "   ");   // passes the screen's check, the server refuses it
        // The re-enabled button marks that the failure reply has been handled on the main thread.
        AppTestSupport.waitUntil(() -> binding.submitButton.isEnabled());
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        assertTrue(server.feedback().isEmpty());
        // The screen stays open so the form can be sent again.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachCheckShowsItsMessageAndSendsNothing() {
        // Each call leaves exactly one check failing, and the toast names that check.
        assertEquals("Please enter your name!", submit("", "aman@example.com", "Nice app"));
        assertEquals("Please enter your email!", submit("Aman", "", "Nice app"));
        assertEquals("Please type some feedback message!", submit("Aman", "aman@example.com", ""));
        // "abc" is not empty, so it gets past the empty-email check and fails the format check.
        assertEquals("Please enter valid email!", submit("Aman", "abc", "Nice app"));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkUtils.isNetworkAvailable returns false, so the screen
        // behaves as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("Please check your internet!", submit("Aman", "aman@example.com", "Nice app"));
        // The offline refusal leaves the button enabled and no progress showing.
        assertTrue(binding.submitButton.isEnabled());
        assertEquals(View.GONE, binding.progressBar.getVisibility());

        // Runs any work still queued on the main thread before the server's call log is read, so a
        // late request would be counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.calls().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
