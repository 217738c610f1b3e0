/*
 * Keeps a phone-state receiver registered while the service runs and asks the system to keep the
 * service running. onStartCommand returns START_STICKY. Both onDestroy and onTaskRemoved
 * unregister the receiver created in onCreate and send a "YouWillNeverKillMe" broadcast. Binding
 * is not offered, because onBind returns null.
 */
package com.pelnotra.mp3.mp3musicdownloader.appservice;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class SupportService extends Service {
    private MyCallReceiver myCallReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("test_suggest", "onCreate and register");
        myCallReceiver = new MyCallReceiver();
        registerReceiver(myCallReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));
    }
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.e("test_suggest", "onStart and register");
        registerReceiver(new MyCallReceiver(), new IntentFilter("android.intent.action.PHONE_STATE"));
    }
    @Override
    public void onDestroy() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // the call is wrapped in a try block and the broadcast below is sent either way.
            unregisterReceiver(myCallReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent("YouWillNeverKillMe"));

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        try {
            unregisterReceiver(myCallReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendBroadcast(new Intent("YouWillNeverKillMe"));
    }

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {

        return START_STICKY;
    }

    @Nullable
    @Override
     public IBinder onBind(Intent intent) {
        return null;
    }


}
