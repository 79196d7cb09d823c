/*
 * Opens the new-player screen for guests only. With userName empty and a working connection, the
 * click starts UserManagement with strKey "AddNewPlayer". A logged-in user is told by toast to log
 * out first.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class AddPlayerClickListener implements android.view.View.OnClickListener {
	final Profile profile;
	AddPlayerClickListener(Profile profile) {
		this.profile = profile;
	}

	@Override
	public final void onClick(View v) {
		if (profile.userName.equals("")) {
			if (profile.checkInternetConnection()) {

				Intent nextScreen = new Intent(profile, UserManagement.class);
				nextScreen.putExtra("strKey", "AddNewPlayer");
				profile.startActivity(nextScreen);
			}
		} else {
			Toast.makeText(profile, "You must logout to create new PLAYER",
					Toast.LENGTH_LONG).show();
		}
	}
}
