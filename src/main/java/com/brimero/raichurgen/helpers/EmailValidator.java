/*
 * Accepts an email only if the whole text matches Android's Patterns.EMAIL_ADDRESS; null or empty
 * input is rejected.
 */
package com.brimero.raichurgen.helpers;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator {

	/**
	 * Checks if email address is valid
	 */

	public static final boolean isValidEmail(CharSequence email) {

		if (TextUtils.isEmpty(email)) {

			return false;

		} else {

			return Patterns.EMAIL_ADDRESS.matcher(email)
					.matches();

		}

	}

}
