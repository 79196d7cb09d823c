/*
 * Starts the Dashboard activity from the UserManagement screen. That screen is left running
 * underneath.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class OpenDashboardClickListener implements View.OnClickListener {
	final UserManagement management;

	OpenDashboardClickListener(UserManagement management) {
		this.management = management;
	}

	@Override
	public final void onClick(View v) {
		Intent dashboard = new Intent(management, Dashboard.class);
		management.startActivity(dashboard);
	}
}
