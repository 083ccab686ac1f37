/*
 * Keeps the rate-prompt state in the private preferences file "rate_app_pref": an app launch
 * counter, a max_count threshold and two contacted flags. DialogUtils.showRateDialog resets and
 * sets these when the user answers by button or back key, and incrementAppLaunch raises the
 * counter. Integer keys are written with synchronous commit, boolean flags with apply.
 */
package com.brimero.raichurgen.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class RateAppPrefs {

	// MAXCOUNT VALUE

	public static int getMaxCount(Context context) {
		SharedPreferences app_prefs = context.getSharedPreferences(
				"rate_app_pref", Context.MODE_PRIVATE);
		// An unset key reads as 5, the same value the not-happy path stores.
		return app_prefs.getInt("max_count", 5);
	}

	public static void setMaxCount(Context context, int value) {

		try {
			SharedPreferences app_prefs = context.getSharedPreferences(
					"rate_app_pref", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = app_prefs.edit();
			editor.putInt("max_count", value);
			// commit() writes to disk on the calling thread before returning; its boolean result
			// is ignored.
			editor.commit();
		} catch (Exception err) {
			DialogUtils.logException(err);
		}
	}

	// IS_CONTACTED

	public static void setContacted(Context context, boolean isAlreadyContacted) {
		// apply() updates memory at once and writes to disk later, so isContacted sees the new
		// value immediately in this process.
		context.getSharedPreferences("rate_app_pref", Context.MODE_PRIVATE)
				.edit().putBoolean("is_contacted", isAlreadyContacted).apply();
	}

	public static int getTotalAppLaunch(Context context) {
		SharedPreferences app_prefs = context.getSharedPreferences(
				"rate_app_pref", Context.MODE_PRIVATE);
		return app_prefs.getInt("total_app_launch", 0);
	}

	public static void setContactedEnd(Context context,
			boolean isAlreadyContacted) {
		context.getSharedPreferences("rate_app_pref", Context.MODE_PRIVATE)
				.edit().putBoolean("is_contacted_end", isAlreadyContacted)
				.apply();
	}

	public static boolean isContacted(Context context) {
		return context.getSharedPreferences("rate_app_pref",
				Context.MODE_PRIVATE).getBoolean("is_contacted", false);
	}

	public static boolean isContactedEnd(Context context) {
		return context.getSharedPreferences("rate_app_pref",
				Context.MODE_PRIVATE).getBoolean("is_contacted_end", false);
	}

	// APP LAUNCH COUNT

	public static void resetAppLaunchCount(Context context) {
		SharedPreferences app_prefs = context.getSharedPreferences(
				"rate_app_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_prefs.edit();
		// Stores 0 rather than removing the key; both read the same through getTotalAppLaunch's
		// default.
		editor.putInt("total_app_launch", 0);
		editor.commit();
	}

	public static void incrementAppLaunch(Context context) {
		try {
			SharedPreferences app_prefs = context.getSharedPreferences(
					"rate_app_pref", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = app_prefs.edit();
			// On the first launch the key is absent, so 0 is read and 1 is stored.
			int current = app_prefs.getInt("total_app_launch", 0);
			editor.putInt("total_app_launch", current + 1);
			editor.commit();
		} catch (Exception err) {
			DialogUtils.logException(err);
		}
	}

}
