/*
 * Starts Predictions from the dashboard with strKey set to GameRules. Other listeners open that
 * same activity with different strKey values.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class GameRulesClickListener implements View.OnClickListener {
	final Dashboard dashboard;

	GameRulesClickListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(View v) {
		Intent rules = new Intent(dashboard, Predictions.class);
		rules.putExtra("strKey", "GameRules");
		dashboard.startActivity(rules);
	}
}
