/*
 * These tests seed the stub server for one device through the app's Retrofit API: three ids liked
 * through likeUnlikeQuote, plus one English and one Hindi status through setLikeStatus. The test
 * then opens Liked Other from the dashboard and checks its three tabs in order (DPs, statuses with
 * language chips, memes). It uses the row and settled helpers from OtherStatusTest. Unliking from
 * a list must remove the row both on screen and on the server, and leaving the screen must
 * broadcast that a meme was unliked.
 */
package com.lorrilio.punjabi.video.status.abc;

import static com.lorrilio.punjabi.video.status.abc.OtherStatusTest.row;
import static com.lorrilio.punjabi.video.status.abc.OtherStatusTest.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrilio.punjabi.video.status.abc.design.DashboardActivity;
import com.lorrilio.punjabi.video.status.abc.design.LikedOtherActivity;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/** Liked Other lists the device's liked DPs, statuses by language and memes; unlike removes one. */
@RunWith(RobolectricTestRunner.class)
public class LikedOtherTest {
    /**
     * This id is stored as ANDROID_ID in setUp and used for every seeded like and server lookup.
     */
    private static final String DEVICE = "phone-12";
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // The likes are seeded with the app's own API client, so they land in the same stub state
        // the screen later reads.
        ApiService api = ApiClients.provideDpRetrofit().create(ApiService.class);
        for (String id : new String[]{"3001", "3101", "3102"}) {   // an other DP and two memes
            api.likeUnlikeQuote(id, 1, DEVICE).execute();
        }
        // Two statuses in different languages give the status tab two chips. After the Hindi one
        // is unliked, only 1036 remains.
        api.setLikeStatus(1036, DEVICE, 1, "english").execute();
        api.setLikeStatus(1067, DEVICE, 1, "hindi").execute();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void likedDpsStatusesByLanguageAndMemesAreListedAndUnlikeRemovesOne() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.ll_liked_other).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        final LikedOtherActivity liked = Robolectric.buildActivity(LikedOtherActivity.class, open).setup().get();
        final TabLayout tabs = liked.findViewById(R.id.tab_layout_liked);
        final RecyclerView dps = liked.findViewById(R.id.rv_liked_dp_list);
        // The DP tab shows exactly one row, the single DP among the three quote-kind likes.
        AppTestSupport.waitUntil(() -> settled(dps.getChildCount() == 1));

        tabs.getTabAt(1).select();
        final RecyclerView chips = liked.findViewById(R.id.rv_status_tags);
        final RecyclerView statuses = liked.findViewById(R.id.rv_quotes_list);
        // Two chips, one per liked language, and a single status for the first chip.
        AppTestSupport.waitUntil(() -> settled(chips.getChildCount() == 2 && statuses.getChildCount() == 1));
        row(chips, 1).performClick();   // Hindi
        // Picking a chip fetches again, so counting two v2/get-liked-status calls makes sure the
        // one row shown is the Hindi result and not the earlier list.
        AppTestSupport.waitUntil(() -> settled(statuses.getChildCount() == 1 && server.calls().stream()
                .filter("v2/get-liked-status"::equals).count() == 2));
        row(statuses, 0).findViewById(R.id.ll_quote_like).performClick();
        // Unliking the only Hindi status empties the list and shows the empty text. The server
        // then holds only the English status.
        AppTestSupport.waitUntil(() -> settled(statuses.getChildCount() == 0));
        assertEquals(View.VISIBLE, liked.findViewById(R.id.tv_no_status).getVisibility());
        AppTestSupport.waitUntil(() -> server.likedIds(StubServer.STATUS, DEVICE).equals(Arrays.asList(1036)));

        tabs.getTabAt(2).select();
        final RecyclerView memes = liked.findViewById(R.id.rv_memes_list);
        // The memes list is checked through its adapter count: two memes liked in setUp.
        AppTestSupport.waitUntil(() -> settled(memes.getAdapter().getItemCount() == 2));
        row(memes, 0).findViewById(R.id.ll_like_memes).performClick();
        AppTestSupport.waitUntil(() -> settled(memes.getAdapter().getItemCount() == 1));
        // The server is left with two QUOTE likes: the DP and the remaining meme.
        AppTestSupport.waitUntil(() -> server.likedIds(StubServer.QUOTE, DEVICE).size() == 2);

        // Going back tells the memes feed that a meme was unliked.
        liked.onBackPressed();
        // Every broadcast the app sent is scanned; any one with the action and a true
        // isUnLikedMemes extra passes.
        boolean told = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            told |= "BROADCAST_LIKE_MEMES".equals(sent.getAction()) && sent.getBooleanExtra("isUnLikedMemes", false);
        }
        assertTrue(told);
    }
}
