/*
 * Builds two title-less dialogs from layouts. The rate prompt records the user's answer in
 * RateAppPrefs. On the happy button it also sends an analytics event and opens the app's store
 * listing. The no-internet dialog reports its button or the back key to a DialogActionListener.
 * Each dialog is shown only while the activity is not finishing, and an exception while building
 * it is swallowed, so no dialog appears.
 */
package com.brimero.raichurgen.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.collection.ArrayMap;

import com.brimero.raichurgen.R;
import com.brimero.raichurgen.analytics.AnalyticsEvents;
import com.brimero.raichurgen.analytics.EventTracker;
import com.parse.ParseUser;

public class DialogUtils {

	public static void logException(Throwable t) {
	}
	/**
	 * outsidePressed enables cancel on an outside touch; that exit skips the RateAppPrefs writes
	 * made by the not-happy button and the back key.
	 */
	public static void showRateDialog(final Activity activity, boolean outsidePressed) {
		try {
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.rate_us_dialog);
			Button notHappy = dialog.findViewById(R.id.notHappy);
			Button happy = dialog.findViewById(R.id.happyButton);
			notHappy.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Not happy: the launch count goes back to 0, both flags become false, and
					// max_count becomes 5. The back key below applies the same four writes.
					dialog.dismiss();
					RateAppPrefs.resetAppLaunchCount(activity);
					RateAppPrefs.setContacted(activity, false);
					RateAppPrefs.setContactedEnd(activity, false);
					RateAppPrefs.setMaxCount(activity, 5);
				}
			});
			happy.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
					try {
						// Happy: is_contacted_end becomes true and max_count becomes 10, double
						// the not-happy value.
						RateAppPrefs.setContacted(activity, false);
						RateAppPrefs.setContactedEnd(activity, true);
						RateAppPrefs.resetAppLaunchCount(activity);
						RateAppPrefs.setMaxCount(activity, 10);

					} catch (Exception err) {
						DialogUtils.logException(err);
					}
					// event tracking..
					try {
						SessionManager sessionManager = new SessionManager(
								activity);
						ArrayMap<String, Object> attributes = new ArrayMap<String, Object>();
						// Each step sits in its own try, so a failed analytics call, such as
						// getCurrentUser() returning null while logged in, still lets the store
						// open.
						if (sessionManager.isLoggedIn()) {

							attributes.put("user name", ParseUser
									.getCurrentUser().getUsername());
							attributes.put("first name", ParseUser
									.getCurrentUser().get("first_name"));
							attributes.put("last name", ParseUser
									.getCurrentUser().get("last_name"));

						} else {
							attributes.put("user name", "NA");
							attributes.put("first name", "NA");
							attributes.put("last name", "NA");
						}

						EventTracker.track(AnalyticsEvents.rateUsClicked,
								attributes, activity);
					} catch (Exception e) {
						DialogUtils.logException(e);
					}
					try {
						Uri uri = Uri.parse("market://details?id="
								+ activity.getPackageName());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

						goToMarket
								.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
										| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
										| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
						try {
							activity.startActivity(goToMarket);
						} catch (Exception err) {
							DialogUtils.logException(err);
							activity.startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											+ activity.getPackageName())));
						}
					} catch (Exception err) {
						DialogUtils.logException(err);
					}

				}
			});

			dialog.setCanceledOnTouchOutside(outsidePressed);
			dialog.setOnKeyListener(new Dialog.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface arg0, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dialog.dismiss();
						RateAppPrefs.resetAppLaunchCount(activity);
						RateAppPrefs.setContacted(activity, false);
						RateAppPrefs.setContactedEnd(activity, false);
						RateAppPrefs.setMaxCount(activity, 5);
					}
					// true is returned for every key, so all key events stop here; only back
					// dismisses the dialog.
					return true;
				}
			});
			if (!activity.isFinishing()) {
				dialog.show();
			}
		} catch (Exception err) {
		}
	}

	/**
	 * dialogActionListener must be non-null: it is called from the click and key handlers, which
	 * run after this method's try has returned.
	 */
	public static void showNoInternetDialog(final Activity activity,
			boolean outsidePressed, String btnText,
			final DialogActionListener dialogActionListener) {
		try {
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.no_internet_dialog);
			Button actionButton = dialog
					.findViewById(R.id.dialog_action_button);
			actionButton.setText(btnText);
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					dialogActionListener.onActionClicked();
				}
			});

			// An outside touch cancels the dialog without calling onActionClicked or onDismissed.
			dialog.setCanceledOnTouchOutside(outsidePressed);
			dialog.setOnKeyListener(new Dialog.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface arg0, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dialog.dismiss();
						dialogActionListener.onDismissed();
					}
					return true;
				}
			});
			if (!activity.isFinishing()) {
				dialog.show();
			}
		} catch (Exception err) {
		}
	}
}
