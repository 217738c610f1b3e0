/*
 * Reads a boolean from the app's default shared preferences and gives defaultValue when the key is
 * absent.
 */
package com.pelnotra.mp3.mp3musicdownloader.utility;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPreferencesUtil {

    public static boolean isTagEnable(Context context, String tag, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(tag, defaultValue);
    }
}
