/*
 * These tests check the "Liked Punjabi" screen, whose ViewPager shows liked DPs on page 0 and
 * liked statuses on page 1. Each test starts a stub server and fixes ANDROID_ID, then seeds likes
 * through the app's Retrofit API before opening LikedActivity directly. The tests cover listing
 * only this device's likes, unliking from the detail screen and from the list, a try-again layout
 * for each tab when offline, and the empty texts when nothing is liked.
 */
package com.lorrilio.punjabi.video.status.abc;

import static com.lorrilio.punjabi.video.status.abc.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrilio.punjabi.video.status.abc.design.LikedActivity;
import com.lorrilio.punjabi.video.status.abc.design.PunjabiDPShowActivity;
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
import org.robolectric.android.controller.ActivityController;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/** The drawer's "Liked Punjabi" screen lists this device's liked DPs and statuses. */
@RunWith(RobolectricTestRunner.class)
public class LikedPunjabiTest {
    /**
     * This id is written as ANDROID_ID in setUp and passed to every seeded like and server lookup.
     */
    private static final String DEVICE = "device-8";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsLikedDpsAndStatusesAndUnlikingRemovesThem() throws Exception {
        ApiService api = ApiClients.provideDpRetrofit().create(ApiService.class);
        api.likeUnlikePunjabiDp("2001", 1, DEVICE).execute();
        api.likeUnlikePunjabiDp("2002", 1, DEVICE).execute();
        // A like from another device must not be listed, so the DP list expects 2, not 3.
        api.likeUnlikePunjabiDp("2003", 1, "another-device").execute();
        api.setLikeStatus(1001, DEVICE, 1, "punjabi").execute();

        LikedActivity liked = Robolectric.buildActivity(LikedActivity.class).setup().get();
        RecyclerView dps = liked.findViewById(R.id.rv_punjabi_dp_list);
        // The test waits for both the adapter count and the laid-out rows, because the next step
        // clicks a child view.
        waitUntil(() -> dps.getAdapter().getItemCount() == 2 && dps.getChildCount() == 2);

        // A DP opened from here and unliked there is gone when the user comes back.
        dps.getChildAt(0).performClick();
        Intent toShow = shadowOf(liked).getNextStartedActivity();
        // The detail screen is told it was opened from the liked list.
        assertTrue(toShow.getBooleanExtra("isFromLiked", false));
        // The controller is kept so the same detail instance can be unliked and then backed out
        // of.
        ActivityController<PunjabiDPShowActivity> show = Robolectric.buildActivity(PunjabiDPShowActivity.class, toShow).setup();
        show.get().findViewById(R.id.ll_like_dp).performClick();
        waitUntil(() -> server.likedIds(StubServer.PUNJABI_DP, DEVICE).size() == 1);
        // The test never resumes LikedActivity itself, so the list dropping to one item shows the
        // update reaches it from the detail screen's back press.
        show.get().onBackPressed();
        waitUntil(() -> dps.getAdapter().getItemCount() == 1);

        ((ViewPager) liked.findViewById(R.id.vp_liked)).setCurrentItem(1);
        RecyclerView statuses = liked.findViewById(R.id.rv_punjabi_quotes);
        // The only status seeded is "punjabi" 1001, so exactly one row appears.
        waitUntil(() -> statuses.getChildCount() == 1);
        statuses.getChildAt(0).findViewById(R.id.ll_quote_like).performClick();
        waitUntil(() -> server.likedIds(StubServer.STATUS, DEVICE).isEmpty());
        // Once the server has no status like, the adapter is already empty and the empty text is
        // showing.
        assertEquals(0, statuses.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, liked.findViewById(R.id.tv_no_quotes).getVisibility());
    }

    @Test
    public void offlineTabsShowTryAgainWhichReloadsOnceOnline() throws Exception {
        // One DP like is seeded so the DP tab has a row to show after retrying; no status is
        // liked, so that tab reloads to its empty text.
        ApiClients.provideDpRetrofit().create(ApiService.class).likeUnlikePunjabiDp("2001", 1, DEVICE).execute();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        LikedActivity liked = Robolectric.buildActivity(LikedActivity.class).setup().get();
        ((ViewPager) liked.findViewById(R.id.vp_liked)).setCurrentItem(1);
        // Idling runs the page switch so the status tab's fragment exists and has made its offline
        // check before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, liked.findViewById(R.id.layout_try_again_punjabi).getVisibility());
        // Each tab has its own try-again layout: "_punjabi" for DPs, the plain id for statuses.
        assertEquals(View.VISIBLE, liked.findViewById(R.id.layout_try_again).getVisibility());
        assertEquals("No internet connection!", ((TextView) liked.findViewById(R.id.tv_connection_prob)).getText().toString());

        shadowOf(network).setActiveNetworkInfo(online);
        // Both retries are clicked because each tab reloads on its own.
        liked.findViewById(R.id.cv_try_again_punjabi).performClick();
        liked.findViewById(R.id.cv_try_again).performClick();
        RecyclerView dps = liked.findViewById(R.id.rv_punjabi_dp_list);
        waitUntil(() -> dps.getAdapter().getItemCount() == 1
                && liked.findViewById(R.id.tv_no_quotes).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, liked.findViewById(R.id.layout_try_again_punjabi).getVisibility());
    }

    @Test
    public void nothingLikedShowsTheEmptyTexts() throws Exception {
        // With no likes seeded, each tab ends on its empty text.
        LikedActivity liked = Robolectric.buildActivity(LikedActivity.class).setup().get();
        waitUntil(() -> liked.findViewById(R.id.tv_no_dps).getVisibility() == View.VISIBLE);
        ((ViewPager) liked.findViewById(R.id.vp_liked)).setCurrentItem(1);
        waitUntil(() -> liked.findViewById(R.id.tv_no_quotes).getVisibility() == View.VISIBLE);
    }
}
