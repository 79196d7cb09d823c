/*
 * Opens the ownership-change screen for logged-in users. With a non-empty userName and a working
 * connection, the click starts UserManagement with strKey "ChangeOwnership". A guest gets a toast
 * asking them to log in.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ChangeOwnershipClickListener implements android.view.View.OnClickListener {
	final Profile profile;
	ChangeOwnershipClickListener(Profile profile) {
		this.profile = profile;
	}

	@Override
	public final void onClick(View v) {
		if (!profile.userName.equals("")) {
			if (profile.checkInternetConnection()) {

				Intent nextScreen = new Intent(profile, UserManagement.class);
				nextScreen.putExtra("strKey", "ChangeOwnership");
				profile.startActivity(nextScreen);
			}
		} else {
			Toast.makeText(profile,
					"You must login to view and manage your GROUPS",
					Toast.LENGTH_LONG).show();
		}
	}
}
