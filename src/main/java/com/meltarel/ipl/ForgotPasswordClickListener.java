/*
 * Opens the password-reset screen for guests only. With userName empty and a working connection,
 * the click starts UserManagement with strKey "ForgotPassword". A logged-in user is told by toast
 * that they are already logged in.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ForgotPasswordClickListener implements android.view.View.OnClickListener {
	final Profile profile;
	ForgotPasswordClickListener(Profile profile) {
		this.profile = profile;
	}

	@Override
	public final void onClick(View v) {
		if (profile.userName.equals("")) {
			if (profile.checkInternetConnection()) {

				Intent nextScreen = new Intent(profile, UserManagement.class);
				nextScreen.putExtra("strKey", "ForgotPassword");
				profile.startActivity(nextScreen);
			}
		} else {
			Toast.makeText(profile, "You are already logged in",
					Toast.LENGTH_LONG).show();
		}
	}
}
