/*
 * Starts MyWebView from the dashboard with two extras: an xml key naming the screen and the page
 * address to load.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

// Opens live scores in the in-app web view.
final class LiveScoresClickListener implements View.OnClickListener {
	final Dashboard dashboard;

	LiveScoresClickListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(dashboard, MyWebView.class);
		intent.putExtra("xml", "ipl_livescores");
		intent.putExtra("url", "http://m.espncricinfo.com/");

		dashboard.startActivity(intent);
	}
}
