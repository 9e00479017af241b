package com.valvatec.lock.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvatec.data.Preference;

/**
 * Counters and flags of the rating dialog. Built in field initialisers, before the activity has a
 * context, so it reads the shared "cf" file only when asked.
 */
public class sharedpreferences {

    /**
     * The context is not kept; each read goes through Preference.get().
     */
    public sharedpreferences(Context context) {
    }

    /**
     * Looked up on every call rather than held, so building this object needs no prepared
     * preferences.
     */
    SharedPreferences prefs() {
        return Preference.get();
    }

    public String getLastShowDate() {
        // Null until a date has been stored.
        return prefs().getString("last-show-date", null);
    }

    public void setLastShowDate(String date) {
        // apply writes in the background, but a read right after already sees the new value.
        prefs().edit().putString("last-show-date", date).apply();
    }

    /**
     * Once rated, the dialog is not offered again.
     */
    public boolean isDialogDisabled() {
        return prefs().getBoolean("rated", false);
    }

    public void setRated(boolean rated) {
        prefs().edit().putBoolean("rated", rated).apply();
    }

    public int getVideoCount() {
        return prefs().getInt("video-count", 0);
    }

    public void setVideoCount(int count) {
        prefs().edit().putInt("video-count", count).apply();
    }

    public int getPhotoCount() {
        return prefs().getInt("photo-count", 0);
    }

    public void setPhotoCount(int count) {
        prefs().edit().putInt("photo-count", count).apply();
    }
}
