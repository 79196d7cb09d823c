/*
 * Opens Meltarel with strKey HOF only when the dashboard's connection check passes. When the check
 * returns false, this listener starts nothing.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class HallOfFameClickListener implements View.OnClickListener {
	final Dashboard dashboard;

	HallOfFameClickListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(View v) {
		if (dashboard.checkInternetConnection()) {
			Intent iScores = new Intent(dashboard, Meltarel.class);
			iScores.putExtra("strKey", "HOF");
			dashboard.startActivity(iScores);
		}
	}
}
