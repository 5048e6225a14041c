/*
 * Exercises RequestVideoActivity's form through its data binding. A valid request is posted to the
 * local server, stored there and confirmed with a toast before the screen finishes. Each client
 * check shows its own error and sends nothing, and a server refusal leaves the form open with the
 * button enabled again. setUp starts the server and a fresh activity for every test and takes the
 * binding from the request button, so fields are filled directly. The button's enabled state marks
 * a request in flight, and the tests use it both as a precondition and as the sign that a reply
 * arrived.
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

import com.lorrilio.punjabi.video.status.abc.databinding.RequestFormBinding;
import com.lorrilio.punjabi.video.status.abc.design.RequestVideoActivity;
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

/** The request form, started as the dashboard drawer and the video list start it. */
@RunWith(RobolectricTestRunner.class)
public class RequestVideoTest {
    private StubServer server;
    private RequestVideoActivity activity;
    private RequestFormBinding binding;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RequestVideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity = Robolectric.buildActivity(RequestVideoActivity.class, intent).setup().get();
        // findBinding returns the binding attached to the button's layout, giving typed access to
        // every field, error layout and the toolbar.
        binding = DataBindingUtil.findBinding(activity.findViewById(R.id.request_button));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets all three fields on every call, so a later check never sees text left over from an
     * earlier one.
     */
    private void fill(String name, String email, String title) {
        binding.requestNameEditText.setText(name);
        binding.requestEmailEditText.setText(email);
        binding.requestSongNameEditText.setText(title);
    }

    @Test
    public void requestIsSentKeptAndConfirmed() throws Exception {
        assertEquals("Request a Video", binding.toolbar.toolbarTitle.getText().toString());
        fill("Aman", "aman@example.com", "Laung Laachi");
        binding.requestButton.performClick();
        // Right after a valid submit, before the server answers, the button is already disabled.
        assertFalse(binding.requestButton.isEnabled());

        // Finishing the activity is the visible end of a successful round trip; only after it are
        // the stored request and the toast checked.
        AppTestSupport.waitUntil(() -> activity.isFinishing());
        // Exactly one request is stored, with name, email and title kept as typed.
        assertEquals(1, server.videoRequests().size());
        Map<String, String> kept = server.videoRequests().get(0);
        assertEquals("Aman", kept.get("name"));
        assertEquals("aman@example.com", kept.get("email"));
        assertEquals("Laung Laachi", kept.get("title"));
        assertEquals("Your request has been sent successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachCheckShowsItsMessageAndSendsNothing() throws Exception {
        // Each step makes one field invalid and checks that field's TextInputLayout error; errors
        // from earlier steps are not checked for clearing.
        fill("", "aman@example.com", "Song");
        binding.requestButton.performClick();
        assertEquals("Required", binding.requestNameTextInputLayout.getError().toString());

        fill("Aman", "", "Song");
        binding.requestButton.performClick();
        assertEquals("Required", binding.requestEmailTextInputLayout.getError().toString());

        // "abc" is not empty, so it passes Required and gets the separate invalid-email message
        // instead.
        fill("Aman", "abc", "Song");
        binding.requestButton.performClick();
        assertEquals("Please enter a valid email", binding.requestEmailTextInputLayout.getError().toString());

        fill("Aman", "aman@example.com", "");
        binding.requestButton.performClick();
        assertEquals("Required", binding.requestSongNameTextInputLayout.getError().toString());

        // With no active network the form is valid, but the send is turned down on the device.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        fill("Aman", "aman@example.com", "Song");
        binding.requestButton.performClick();
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(binding.requestButton.isEnabled());
        // The button stays enabled, and idling the main looper runs any posted work before the
        // test checks that no call reached the server and the screen stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.calls().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serverRefusalShowsTheErrorAndKeepsTheForm() throws Exception {
        fill("Aman", "aman@example.com", "   ");   // passes the screen's check, the server refuses it
        binding.requestButton.performClick();
        // The button turning enabled again marks the reply as handled; then the error toast, an
        // empty store and an open activity are checked.
        AppTestSupport.waitUntil(() -> binding.requestButton.isEnabled());
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(server.videoRequests().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
