/*
 * Holds a check that MainActivity shows each part of its screen, plus runStartedService, which the
 * other tests share.
 */
package com.pelnotra.mp3;

import android.app.Service;
import android.content.Intent;
import android.view.View;

import com.pelnotra.mp3.mp3musicdownloader.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start: MainActivity opens with every part of its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Does what Android does with the next start of the given service: creates and starts it. */
    static <T extends Service> ServiceController<T> runStartedService(Class<T> type) {
        // Queued starts of other services are taken off the queue and skipped until one for type
        // comes up.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        // The found intent creates the service and sends one start command with startId 1.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    @Test
    public void opensWithAllItsParts() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int id : new int[]{R.id.edt_search, R.id.layout_letters, R.id.rv_songs, R.id.list_playlist,
                R.id.rv_app_splash, R.id.rv_app_third_splash, R.id.grid_app_back, R.id.frame_banner}) {
            // getVisibility reports only the view's own flag, not whether the view is on screen.
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }
}
