/*
 * Opens the Profile activity from the dashboard on each click, with no checks and no extras.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
	ProfileClickListener(final Dashboard dashboard) {
		this.dashboard = dashboard;

	}

	final Dashboard dashboard;

    @Override
	public void onClick(final View arg0) {
		final Intent intent = new Intent(dashboard, Profile.class);
		dashboard.startActivity(intent);

	}

}
