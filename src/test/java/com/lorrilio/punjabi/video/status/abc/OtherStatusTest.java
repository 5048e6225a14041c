/*
 * Drives the dashboard's second tab through Robolectric against a local server. It waits for the
 * language chips and categories, switches language and back, opens a category's status list and
 * pages it, then likes, copies and shares the first status. Every wait pairs
 * AppTestSupport.waitUntil with settled, which moves the paused main looper forward so layout and
 * posted callbacks run between checks. Rows are read by adapter position through row, so a
 * position must be laid out before it is read. The ANDROID_ID set in setUp is the device key later
 * used to read back likes.
 */
package com.lorrilio.punjabi.video.status.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilio.punjabi.video.status.abc.design.DashboardActivity;
import com.lorrilio.punjabi.video.status.abc.design.StatusListActivity;
import com.lorrilio.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/** Language chips from the server, a language's categories, and its statuses with like, copy and share. */
@RunWith(RobolectricTestRunner.class)
public class OtherStatusTest {
    /**
     * One application instance serves the whole test: it gives the content resolver for ANDROID_ID
     * and the clipboard service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // likedIds is later queried with this same "phone-7" value, so the device id sent with the
        // like has to match it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-7");
    }

    @After
    public void tearDown() {
        // Stopping here means the next test starts its own server from setUp.
        server.stop();
    }

    /** Runs the main looper with the clock moving, so layout passes and posted work happen. */
    static boolean settled(boolean condition) {
        // Java evaluates the condition argument before this idle runs, so the value returned
        // describes the state before these 50 ms; what the idle brings about is seen on the next
        // evaluation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return condition;
    }

    /**
     * Returns the bound item view at an adapter position; findViewHolderForAdapterPosition gives
     * null for a position that is not laid out, which becomes a NullPointerException here, so
     * callers wait or settle first.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aLanguagesCategoriesOpenItsStatusesToLikeCopyAndShare() throws Exception {
        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((TabLayout) dashboard.findViewById(R.id.tab_dashboard)).getTabAt(1).select();
        // The second tab's content appears only after the looper runs, so its nested TabLayout is
        // selected once it exists.
        AppTestSupport.waitUntil(() -> settled(dashboard.findViewById(R.id.tab_layout_other) != null));
        ((TabLayout) dashboard.findViewById(R.id.tab_layout_other)).getTabAt(1).select();
        final RecyclerView chips = dashboard.findViewById(R.id.rv_status_tags);
        final RecyclerView categories = dashboard.findViewById(R.id.rv_quotes_categories);
        // Expected counts are 2 language chips and 3 categories for the default language, and chip
        // 1 must read Hindi.
        AppTestSupport.waitUntil(() -> settled(chips.getChildCount() == 2 && categories.getChildCount() == 3));
        assertEquals("Hindi", ((TextView) row(chips, 1).findViewById(R.id.tv_tag)).getText().toString());

        // Selecting Hindi shrinks the category list from 3 to 2; selecting chip 0 brings back the
        // 3 English categories, so the category opened below belongs to English.
        row(chips, 1).performClick();
        AppTestSupport.waitUntil(() -> settled(categories.getChildCount() == 2));
        row(chips, 0).performClick();   // back to English
        AppTestSupport.waitUntil(() -> settled(categories.getChildCount() == 3));
        row(categories, 0).performClick();
        // The dashboard records the start instead of running it; the intent carries the Language
        // extra and is replayed to build StatusListActivity.
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("english", open.getStringExtra("Language"));

        final StatusListActivity statuses = Robolectric.buildActivity(StatusListActivity.class, open).setup().get();
        final RecyclerView list = statuses.findViewById(R.id.rv_status);
        // The first page holds 20 statuses.
        AppTestSupport.waitUntil(() -> settled(list.getAdapter().getItemCount() == 20));
        list.scrollToPosition(19);
        // After jumping to the last of the 20, the scroll inside the condition moves the list
        // another 50 pixels on every evaluation. This keeps the load-more trigger firing until the
        // second page lifts the count to 22.
        AppTestSupport.waitUntil(() -> {
            list.scrollBy(0, 50);
            return settled(list.getAdapter().getItemCount() == 22);   // the category's second page
        });
        // Back to the top, then one settle so position 0 is bound again before row reads it.
        list.scrollToPosition(0);
        settled(true);
        View card = row(list, 0);
        String quote = ((TextView) card.findViewById(R.id.tv_quotes_text)).getText().toString();

        // The like goes over the network, so the test waits until the server has recorded exactly
        // one liked id for this device, then checks that the like endpoint was called.
        card.findViewById(R.id.ll_quote_like).performClick();
        AppTestSupport.waitUntil(() -> server.likedIds(StubServer.STATUS, "phone-7").size() == 1);
        assertTrue(server.calls().contains("v2/like-unlike-status"));

        // Copying needs no wait: the clipboard text and the toast are checked straight after the
        // click.
        card.findViewById(R.id.ll_copy_quote).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.string_copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        // Share opens a popup in its own window; settling lets that window attach.
        card.findViewById(R.id.ll_quote_share).performClick();
        settled(true);
        // getViewRootNames lists window roots in the order they were added, so the last name is
        // the newest window, the share popup.
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        ListView menu = findList(WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]));
        menu.performItemClick(null, 0, 0);   // "As Text"
        // The started intent is a chooser; the share intent itself sits inside it as EXTRA_INTENT.
        Intent share = shadowOf(statuses).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(quote, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Depth-first search: returns the view itself if it is a ListView, otherwise the first match
     * among its children in child order, otherwise null.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
