/*
 * Starts the Teams activity from the Dashboard when the clicked view fires, using the held
 * dashboard as the launching context.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class TeamsClickListener implements View.OnClickListener {
	final Dashboard dashboard;

	TeamsClickListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(View v) {
		Intent teams = new Intent(dashboard, Teams.class);
		dashboard.startActivity(teams);
	}
}
