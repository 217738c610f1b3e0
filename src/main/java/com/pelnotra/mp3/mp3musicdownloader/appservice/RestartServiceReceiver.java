package com.pelnotra.mp3.mp3musicdownloader.appservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts SupportService again when it broadcasts "YouWillNeverKillMe" on its way down.
 */
public class RestartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, SupportService.class));
    }
}
