package com.meltarel.ipl;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class RecordsClickListener implements View.OnClickListener {
	private final Dialog dialog;

	RecordsClickListener(final BuzzPopupClickListener dashboard, final Dialog dialog) {
		this.dashboard = dashboard;
		this.dialog = dialog;
	}

	final BuzzPopupClickListener dashboard;

    @Override
	public void onClick(final View arg0) {
		final Intent intent = new Intent(dashboard.dashboard, MyWebView.class);
		intent.putExtra("xml", "ipl_records");
		intent.putExtra("url", "http://en.m.wikipedia.org/wiki/List_of_Indian_Premier_League_records_and_statistics");
		dashboard.dashboard.startActivity(intent);
		dialog.dismiss();
	}

}
