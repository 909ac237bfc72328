/*
 * Reads and writes single int and String values in the app's default SharedPreferences, the store
 * for keys such as highScore, answerCounter and lastKnownId. The getters are static, but the
 * setters are instance methods, so callers create a Prefrences object to write.
 */
package com.renneno.soccertrivialogos;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings and counters, kept in the default SharedPreferences.
 */
public class Prefrences {

	/**
	 * Returns "" when the key was never set.
	 */
	public static String getPreferences(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	/**
	 * Returns 0 when the key was never set.
	 */
	public static int getPreferencesInt(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
	}

	public void setPreferences(Context context, String key, int value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt(key, value);
		// commit writes synchronously, so a read straight after this call already sees the new
		// value.
		editor.commit();
	}

	public void setPreferences(Context context, String key, String value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString(key, value);
		editor.commit();
	}
}
