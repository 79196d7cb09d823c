/*
 * Starts the Meltarel activity from the dashboard with no extras. HallOfFameClickListener opens
 * the same activity with strKey HOF.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MeltarelClickListener implements View.OnClickListener {
	final Dashboard dashboard;

	MeltarelClickListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(dashboard, Meltarel.class);
		dashboard.startActivity(intent);
	}
}
