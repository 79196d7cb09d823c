/*
 * Returns from the profile screen to the dashboard. Each click starts the Dashboard activity with
 * a plain intent and no extras, whatever the login state.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class DashboardClickListener implements android.view.View.OnClickListener {
	final Profile profile;
	DashboardClickListener(Profile profile) {
		this.profile = profile;
	}

	@Override
	public final void onClick(View v) {
		Intent nextScreen = new Intent(profile, Dashboard.class);
		profile.startActivity(nextScreen);
	}
}
