/*
 * Upper-cases the first character using the default locale, e.g. "raichur" becomes "Raichur".
 */
package com.brimero.raichurgen.helpers;

public class StringUtils {

	/**
	 * Returns "" unchanged; null throws NullPointerException.
	 */
	public static String capitalize(String s) {
		if (s.isEmpty())
			return s;
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}

}
