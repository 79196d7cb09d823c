package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

// Opens the studio's Facebook page in the in-app web view, as the developer page's Facebook button does.
final class LikeUsListener implements View.OnClickListener {
	final Dashboard dashboard;

	LikeUsListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(dashboard, MyWebView.class);
		intent.putExtra("xml", "likeus");
		intent.putExtra("url", "https://www.facebook.com/ExampleStudio");
		dashboard.startActivity(intent);
	}
}
