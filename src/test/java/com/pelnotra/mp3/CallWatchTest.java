/*
 * Robolectric tests of the call watch in SupportService. setUp opens MainActivity, runs the
 * SupportService start it queued, and mutes the ringer. Each test then sends phone state
 * broadcasts, idling the main looper after each, and counts log lines tagged test_noti as
 * notifications. The tests check that a missed call notifies only while the ringer is silent and
 * the ENABLE_NOTI preference is not off. They also check that destroying the service unregisters
 * its call receiver and starts the service again.
 */
package com.pelnotra.mp3;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.pelnotra.mp3.mp3musicdownloader.MainActivity;
import com.pelnotra.mp3.mp3musicdownloader.appservice.MyCallReceiver;
import com.pelnotra.mp3.mp3musicdownloader.appservice.SupportService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static android.telephony.TelephonyManager.EXTRA_STATE_IDLE;
import static android.telephony.TelephonyManager.EXTRA_STATE_OFFHOOK;
import static android.telephony.TelephonyManager.EXTRA_STATE_RINGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The missed-call watch of the SupportService that MainActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class CallWatchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private ServiceController<SupportService> service;

    @Before
    public void setUp() {
        Robolectric.setupActivity(MainActivity.class);
        // MainActivity only queues the start; this creates the service and delivers its start
        // command.
        service = MainActivityTest.runStartedService(SupportService.class);
        // A ring volume of 0 is the silent case in which a missed call notifies; one test raises
        // the volume to check the opposite.
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
    }

    private int notificationsAfter(String... states) {
        for (String state : states) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state));
            // Broadcasts are delivered on the main looper, so idling it lets each state reach the
            // receiver before the next one is sent.
            shadowOf(getMainLooper()).idle();
        }
        // The count covers the whole test, because the log is not cleared between calls.
        return ShadowLog.getLogsForTag("test_noti").size();
    }

    @Test
    public void answeredCallDoesNotNotifyButTheNextMissedOneDoes() {
        // Ringing, off hook, then idle is an answered call and gives no notification; ringing then
        // idle is missed and brings the running total to 1.
        assertEquals(0, notificationsAfter(EXTRA_STATE_RINGING, EXTRA_STATE_OFFHOOK, EXTRA_STATE_IDLE));
        assertEquals(1, notificationsAfter(EXTRA_STATE_RINGING, EXTRA_STATE_IDLE));
    }

    @Test
    public void loudRingerOrNotificationsOffDoNotNotify() {
        audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
        assertEquals(0, notificationsAfter(EXTRA_STATE_RINGING, EXTRA_STATE_IDLE));
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        // commit writes synchronously, so the preference is in place before the next broadcast.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ENABLE_NOTI", false).commit();
        assertEquals(0, notificationsAfter(EXTRA_STATE_RINGING, EXTRA_STATE_IDLE));
    }

    @Test
    public void destroyedServiceUnregistersAndIsStartedAgain() {
        // Cleared so that the only service started afterwards is the one the destroy path asks
        // for.
        shadowOf(app).clearStartedServices();
        service.destroy();
        shadowOf(getMainLooper()).idle();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // No MyCallReceiver may remain registered once the service is destroyed.
            assertFalse(wrapper.getBroadcastReceiver() instanceof MyCallReceiver);
        }
        assertEquals(SupportService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
