package com.meltarel.ipl;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class PointsTableClickListener implements View.OnClickListener {
	private final Dialog dialog;

	PointsTableClickListener(final BuzzPopupClickListener dashboard, final Dialog dialog) {
		this.dashboard = dashboard;
		this.dialog = dialog;
	}

	final BuzzPopupClickListener dashboard;

    @Override
	public void onClick(final View arg0) {
		final Intent intent = new Intent(dashboard.dashboard, MyWebView.class);
		intent.putExtra("xml", "points_table");
		intent.putExtra("url", "http://www.iplt20.com/stats/2013");
		dashboard.dashboard.startActivity(intent);
		dialog.dismiss();
	}

}
