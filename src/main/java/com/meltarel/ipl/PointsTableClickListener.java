/*
 * Opens the points table page in MyWebView from the buzz popup, passing a key named xml and a
 * stats page address as extras, then dismisses the popup dialog.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class PointsTableClickListener implements View.OnClickListener {
	private final Dialog dialog;

	PointsTableClickListener(final BuzzPopupClickListener popup, final Dialog dialog) {
		this.popup = popup;
		this.dialog = dialog;
	}

	final BuzzPopupClickListener popup;

    @Override
	public void onClick(final View arg0) {
		final Intent intent = new Intent(popup.dashboard, MyWebView.class);
		intent.putExtra("xml", "points_table");
		intent.putExtra("url", "http://www.iplt20.com/stats/2013");
		popup.dashboard.startActivity(intent);
		// Dismissed after the activity starts, so the popup closes behind the new screen.
		dialog.dismiss();
	}

}
