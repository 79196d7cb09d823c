/*
 * Starts the Schedule activity from the dashboard with no extras.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class ScheduleClickListener implements View.OnClickListener {
	final Dashboard dashboard;

	ScheduleClickListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(View v) {
		Intent schedule = new Intent(dashboard, Schedule.class);
		dashboard.startActivity(schedule);
	}
}
