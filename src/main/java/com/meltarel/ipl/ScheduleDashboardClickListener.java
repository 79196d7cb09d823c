/*
 * Returns from the schedule screen to the dashboard by starting the Dashboard activity with a
 * plain intent on every click.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class ScheduleDashboardClickListener implements android.view.View.OnClickListener {
	final Schedule schedule;

	ScheduleDashboardClickListener(Schedule schedule) {
		this.schedule = schedule;
	}

	@Override
	public final void onClick(View v) {
		Intent nextScreen = new Intent(schedule, Dashboard.class);
		schedule.startActivity(nextScreen);
	}
}
