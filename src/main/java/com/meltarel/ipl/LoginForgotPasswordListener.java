/*
 * Handles the reset-password button inside the login dialog. It clears the user name in memory and
 * in the "settings" preferences, then opens UserManagement with strKey "ForgotPassword". Finally
 * it closes the login dialog held in profile.dialog.
 */
package com.meltarel.ipl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

final class LoginForgotPasswordListener implements android.view.View.OnClickListener {
	final LoginClickListener owner;
	LoginForgotPasswordListener(LoginClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Clearing userName puts the profile in the same guest state that
		// ForgotPasswordClickListener requires for this screen.
		owner.profile.userName = "";
		SharedPreferences settings = owner.profile.getSharedPreferences(
				"settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = settings.edit();

		prefsPrivateEditor.remove("UserName");
		prefsPrivateEditor.commit();

		Intent nextScreen = new Intent(owner.profile, UserManagement.class);
		nextScreen.putExtra("strKey", "ForgotPassword");
		owner.profile.startActivity(nextScreen);

		owner.profile.dialog.dismiss();

	}
}
