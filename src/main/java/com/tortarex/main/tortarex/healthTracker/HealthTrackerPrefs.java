/*
 * Singleton wrapper over the app's default SharedPreferences. It reads and writes five string
 * values under the keys "weight", "bp", "sugar", "medicine" and "doctor". It keeps no data itself:
 * every call fetches the preferences from the Context it is given. HealthTrackerViewPagerFragment
 * writes null to all five when it is destroyed.
 */
package com.tortarex.main.tortarex.healthTracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class HealthTrackerPrefs {
    /**
     * Created on the first getInstance call. Since it holds no data, every call behaves the same
     * whichever instance serves it.
     */
    private static HealthTrackerPrefs instance;


    private HealthTrackerPrefs() {
    }

    public static HealthTrackerPrefs getInstance() {

        if (instance == null) {
            instance = new HealthTrackerPrefs();
        }

        return instance;
    }

    public String getWeight(Context context) {
        // Returns null when the key was never written or has been removed.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("weight", null);
    }

    public void setWeight(Context context, String newWeight) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Passing null to putString removes the key, so getWeight returns null afterwards.
        editor.putString("weight", newWeight);
        // commit writes to disk synchronously on the calling thread; its boolean result is not
        // checked. The other setters below follow the same pattern for their own keys.
        editor.commit();
    }

    public String getBp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("bp", null);
    }

    public void setBp(Context context, String newBp) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("bp", newBp);
        editor.commit();
    }

    public String getSugar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("sugar", null);
    }

    public void setSugar(Context context, String newSugar) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("sugar", newSugar);
        editor.commit();
    }

    public String getMedicine(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("medicine", null);
    }

    public void setMedicine(Context context, String newMedicine) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("medicine", newMedicine);
        editor.commit();
    }
    public String getDoctor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("doctor", null);
    }

    public void setDoctor(Context context, String newDoctor) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("doctor", newDoctor);
        editor.commit();
    }
}
