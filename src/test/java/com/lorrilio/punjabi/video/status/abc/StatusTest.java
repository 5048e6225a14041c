/*
 * Runs the Punjabi status flow against the local server. A category on the Punjabi tab opens
 * PunjabiQuotesActivity, its list is paged, and the first quote is liked, copied, saved as a JPEG
 * and shared as text. A second activity built from the same intent shows that the like comes back
 * from the server. The offline test starts the screen with no network, checks the no-internet
 * dialog, then restores the network and uses Try again to load the list. setUp fixes the device id
 * that the server keys likes by and grants the app's permissions.
 */
package com.lorrilio.punjabi.video.status.abc;

import static com.lorrilio.punjabi.video.status.abc.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.like.LikeButton;
import com.lorrilio.punjabi.video.status.abc.design.PunjabiQuotesActivity;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;
import com.lorrilio.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.List;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/** Punjabi status categories, a category's quotes paged, like, copy, save as image, share as text. */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    /**
     * Set as ANDROID_ID in setUp and passed to likedIds, so the server's likes are read for this
     * device only.
     */
    private static final String DEVICE = "device-8";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        AppTestSupport.grantAppPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void categoriesQuotesPageLikeCopySaveShare() throws Exception {
        AppCompatActivity host = DpTest.punjabiTab(1);
        RecyclerView categories = host.findViewById(R.id.rv_punjabi_quotes_categories);
        // 3 categories are expected; tapping the first records a start of PunjabiQuotesActivity,
        // and that intent is replayed to build it.
        waitUntil(() -> categories.getChildCount() == 3);
        categories.getChildAt(0).performClick();
        Intent toQuotes = shadowOf(host).getNextStartedActivity();
        assertEquals(PunjabiQuotesActivity.class.getName(), toQuotes.getComponent().getClassName());

        PunjabiQuotesActivity quotes = Robolectric.buildActivity(PunjabiQuotesActivity.class, toQuotes).setup().get();
        RecyclerView list = quotes.findViewById(R.id.rv_punjabi_quotes);
        // The first page holds 20 quotes; scrolling to the last row loads the next page, for 25 in
        // all.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(0);
        // Waits until the first card has a non-zero width, so it has been measured and laid out
        // before its buttons are used.
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).getWidth() > 0);
        View card = list.getChildAt(0);
        String text = ((TextView) card.findViewById(R.id.tv_quotes_text)).getText().toString();

        card.findViewById(R.id.ll_quote_like).performClick();
        waitUntil(() -> server.likedIds(StubServer.STATUS, DEVICE).size() == 1);
        // A second activity from the same intent loads the list again from the server; its first
        // card showing as liked shows that the like was stored on the server.
        PunjabiQuotesActivity again = Robolectric.buildActivity(PunjabiQuotesActivity.class, toQuotes).setup().get();
        RecyclerView againList = again.findViewById(R.id.rv_punjabi_quotes);
        waitUntil(() -> againList.getChildCount() > 0);
        assertTrue(((LikeButton) againList.getChildAt(0).findViewById(R.id.btn_like_quotes)).isLiked());

        card.findViewById(R.id.ll_copy_quote).performClick();
        ClipboardManager clipboard = (ClipboardManager) quotes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(quotes.getString(R.string.string_copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        // Saving writes the card as a JPEG named after its status id. The id is read from the
        // server's single like, which was for this same first card, and the file must not be
        // empty; the label then reads as saved.
        card.findViewById(R.id.ll_quote_save).performClick();
        int id = server.likedIds(StubServer.STATUS, DEVICE).get(0);
        assertTrue(new File(FileUtils.getQuotesFolderPath(quotes), id + ".jpg").length() > 0);
        assertEquals(quotes.getString(R.string.string_button_text_saved),
                ((TextView) card.findViewById(R.id.tv_save_quote)).getText().toString());

        card.findViewById(R.id.ll_quote_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's window is found among the views registered with the shadow window manager.
        ListView menu = findList(((ShadowWindowManagerImpl) Shadow.extract(quotes.getSystemService(Context.WINDOW_SERVICE))).getViews());
        menu.performItemClick(null, 0, 0);   // "As Text"
        // Here the share is started for result; its EXTRA_INTENT holds the plain-text intent.
        Intent share = shadowOf(quotes).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineQuotesShowTheDialogWhoseTryAgainReloads() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back before Try again.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ShadowChoreographer.setPaused(true);   // the dialog's retry button pulses for ever: no idle() to the end
        // The category extras are passed directly, skipping the category list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PunjabiQuotesActivity.class)
                .putExtra("Cat_ID", 102).putExtra("Cat_Name", "Pyar");
        PunjabiQuotesActivity quotes = Robolectric.buildActivity(PunjabiQuotesActivity.class, intent).setup().get();
        // With no network the dialog is already showing when setup returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No internet connection!", ((TextView) dialog.findViewById(R.id.tv_no_internet)).getText().toString());

        shadowOf(network).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.cv_try_again).performClick();
        RecyclerView list = quotes.findViewById(R.id.rv_punjabi_quotes);
        // Up to 500 rounds of 20 ms looper time plus a 20 ms real sleep, about 10 s of each. The
        // sleep gives work outside the looper, such as the server reply, time to finish, and the
        // idle runs the frames and callbacks that follow, until the list holds this category's 6
        // items.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));   // frames run as time passes
            Thread.sleep(20);
        }
        assertEquals(6, list.getAdapter().getItemCount());
        assertFalse(dialog.isShowing());
    }

    /**
     * Searches each window root in turn and fails the test if none contains a ListView.
     */
    private static ListView findList(List<View> windows) {
        for (View root : windows) {
            ListView found = findList(root);
            if (found != null) return found;
        }
        throw new AssertionError("no popup menu shown");
    }

    /**
     * Depth-first: returns the view itself if it is a ListView, otherwise the first match among
     * its children in order, otherwise null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
