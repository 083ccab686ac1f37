/*
 * Callback pair for showNoInternetDialog: the action button was clicked, or the dialog was closed
 * with back.
 */
package com.brimero.raichurgen.helpers;

public interface DialogActionListener {
	
	public void onActionClicked();
	public void onDismissed();

}
