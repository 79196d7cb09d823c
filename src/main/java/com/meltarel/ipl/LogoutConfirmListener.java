/*
 * Logs the user out from the logout popup. userName becomes empty and the saved UserName is
 * removed from the "settings" preferences, so it no longer persists. The welcome text reverts to
 * "Guest" and the popup closes.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

final class LogoutConfirmListener implements android.view.View.OnClickListener {
	final LoginClickListener owner;
	private final Dialog dialog;
	LogoutConfirmListener(LoginClickListener loginClickListener, Dialog loginDialog) {
		super();
		this.owner = loginClickListener;
		this.dialog = loginDialog;
	}

	@Override
	public final void onClick(View v) {
		// An empty userName is the guest state the other profile listeners test before allowing
		// their screens.
		owner.profile.userName = "";
		SharedPreferences settings = owner.profile.getSharedPreferences(
				"settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = settings.edit();

		prefsPrivateEditor.remove("UserName");
		prefsPrivateEditor.commit();

		owner.profile.welcomeText = (TextView) owner.profile.findViewById(R.id.txtVwMPWelcome);
		owner.profile.welcomeText.setText("Welcome, Guest");
		dialog.dismiss();
	}
}
