/*
 * Closes the logout popup without logging out. The owner reference is stored, but the click only
 * dismisses the dialog passed in.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.view.View;

final class LogoutPopupDismissListener implements android.view.View.OnClickListener {
	final LoginClickListener owner;
	private final Dialog dialog;
	
	LogoutPopupDismissListener(LoginClickListener owner, Dialog loginDialog) {
		super();
		this.owner = owner;
		this.dialog = loginDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();		
	}
}
