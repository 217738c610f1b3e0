/*
 * Exercises MainActivity's promoted-app lists and its ads under Robolectric. Most tests begin with
 * start(), which clears the shared static interstitial, launches the activity, idles the main
 * looper and looks up the two lists and the grid. From there a test either taps rows and reads
 * back the started intents or toasts, or checks the banner and interstitial. Two tests work
 * differently: one binds the third-splash adapter directly and one hands the JSON parser a
 * malformed array. The no-network test changes the connectivity state before it calls start(), so
 * the activity sees that state at launch.
 */
package com.pelnotra.mp3.splashexit.global;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.pelnotra.mp3.R;
import com.pelnotra.mp3.mp3musicdownloader.MainActivity;
import com.pelnotra.mp3.splashexit.adapter.AppListAdapterThirdSplash;
import com.pelnotra.mp3.splashexit.model.AppList;
import com.pelnotra.mp3.splashexit.parser.AppListJSONParser;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.spy;
import static org.robolectric.Shadows.shadowOf;

/** The promoted apps in their three lists, and the ads. */
@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {
    /**
     * Every list is expected to show these names in this order, with row i holding NAMES[i].
     */
    private static final String[] NAMES = {"Music Player", "Ringtone Maker", "Video Player"};
    private MainActivity activity;
    private ViewGroup splash, third;
    private GridView grid;

    private void start() {
        // The interstitial lives in a static field and so outlives a single test. Clearing it
        // first means a value left by an earlier test can't stand in for one this launch should
        // load, or should not load.
        FullAdLoad.interstitialAd = null;
        activity = Robolectric.setupActivity(MainActivity.class);
        // Idling runs work posted to the main looper during setup, so the lists have their rows
        // before the lookups.
        shadowOf(getMainLooper()).idle();
        splash = activity.findViewById(R.id.rv_app_splash);
        third = activity.findViewById(R.id.rv_app_third_splash);
        grid = activity.findViewById(R.id.grid_app_back);
    }

    /**
     * The row is taken by child index, which matches the adapter position only while every row is
     * on screen.
     */
    private static String name(ViewGroup list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txtAppName)).getText().toString();
    }

    /** Taps app 0 in the first list, app 1 in the second and app 2 in the grid. */
    private void tapEachList() {
        splash.getChildAt(0).performClick();
        third.getChildAt(1).performClick();
        // A GridView item click goes to its OnItemClickListener, which receives the view, position
        // 2 and id 2.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
    }

    @Test
    public void eachListShowsTheAppsAndATapOpensTheirLink() {
        start();
        for (int i = 0; i < NAMES.length; i++) {
            assertEquals(NAMES[i], name(splash, i));
            assertEquals(NAMES[i], name(third, i));
            assertEquals(NAMES[i], name(grid, i));
        }
        tapEachList();
        // Row 0 (Music Player) opens mp3, row 1 opens ringtone and row 2 opens video. Read back
        // newest first, the links therefore come in the order video, ringtone, mp3.
        for (String app : new String[]{"video", "ringtone", "mp3"}) { // the latest start comes first
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=com.pelnotra." + app, intent.getDataString());
        }
    }

    @Test
    public void withNothingToOpenTheLinkATapToasts() {
        start();
        // With checkActivities on, startActivity throws when no activity can handle the intent.
        // Each of the three taps then shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapEachList();
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void thirdSplashBackgroundsRepeatEverySixRows() {
        start();
        ArrayList<AppList> apps = new ArrayList<>();
        for (int i = 0; i < 26; i++) {
            apps.add(new AppList());
        }
        RecyclerView.Adapter adapter = new AppListAdapterThirdSplash(activity, apps);
        // The rows 1, 7 and 25 each leave a remainder of 1 when divided by 6 (7 = 6+1, 25 = 24+1),
        // so all three should get the same background.
        for (int row : new int[]{1, 7, 25}) {
            // The FrameLayout is only a parent for inflation; view type 0 is passed.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
            adapter.bindViewHolder(holder, row);
            assertEquals(R.drawable.ad_splashbg3, shadowOf(holder.itemView.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void aBadElementMakesTheParserGiveNull() throws Exception {
        // The second element lacks application_link and icon_link, and that one bad element makes
        // the whole result null. The org.json library accepts the single quotes.
        assertNull(new AppListJSONParser().SetAppListPropertiesFromJSONArray(new JSONArray(
                "[{'application_name': 'A', 'application_link': 'l', 'icon_link': 'i'}, {'application_name': 'B'}]")));
    }

    @Test
    public void withNoNetworkNoAdLoads() {
        // Connectivity is cut before the activity starts, so the activity finds no active network
        // when it checks at launch.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start();
        assertNull(FullAdLoad.interstitialAd);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.frame_banner)).getChildCount());
    }

    @Test
    public void withANetworkTheBannerShowsAndBackShowsTheInterstitialWhichLoadsAgain() {
        start();
        FrameLayout banner = activity.findViewById(R.id.frame_banner);
        // The banner's ad view becomes visible only once loadAd has been called on it.
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        // Putting the spy back into the static field makes the back press act on it. Mockito's spy
        // copies the loaded state from the ad it wraps.
        InterstitialAd interstitialAd = FullAdLoad.interstitialAd = spy(FullAdLoad.interstitialAd);
        assertTrue(interstitialAd.isLoaded());
        activity.onBackPressed();
        // show clears the loaded flag, so isLoaded being true at the end shows that loadAd ran
        // after show.
        InOrder order = inOrder(interstitialAd);
        order.verify(interstitialAd).show();
        order.verify(interstitialAd).loadAd(any());
        assertTrue(interstitialAd.isLoaded());
    }
}
