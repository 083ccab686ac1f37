package com.brimero.raichurgen.helpers;

public class StringUtils {

	/**
	 * Requires a non-empty string; "" throws and null throws NullPointerException.
	 */
	public static String capitalize(String s) {
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}

}
