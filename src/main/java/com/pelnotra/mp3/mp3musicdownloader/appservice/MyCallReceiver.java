package com.pelnotra.mp3.mp3musicdownloader.appservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pelnotra.mp3.mp3musicdownloader.utility.SharedPreferencesUtil;

/**
 * Follows phone state across broadcasts to detect a call that rang and then went idle without ever
 * being answered.
 */
public class MyCallReceiver extends BroadcastReceiver {


    boolean showed = false;

    /**
     * These are static, so all registered instances share them.
     */
    static boolean isRinging, isReceived;

    static String callerPhoneNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SharedPreferencesUtil.isTagEnable(context, "ENABLE_NOTI", true)) {
            Log.e("test_suggest", " return because not enable noti");
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (state == null) {
            return;
        }
        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            isRinging = true;
            callerPhoneNumber = intent.getExtras().getString("incoming_number");
        }
        if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            isReceived = true;
        }
        if (!state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            return;
        }
        // Reaching this point means the phone is idle: the call was missed when it rang with no
        // offhook state seen. Both flags are reset so that each call is judged on its own.
        boolean missed = isRinging && !isReceived;
        isRinging = isReceived = false;
        if (!missed) {
            return;
        }
        if (SharedPreferencesUtil.isTagEnable(context, "FIRSTMISS", false)) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        int ringerMaxMode = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        //not show if too loudly
        if (ringerMode >= ringerMaxMode / 3) {
            return;
        }

        Log.e("test_noti", "show noti from missed call");

    }//end of onReceive

}
