/*
 * Opens a records and statistics page in MyWebView from the buzz popup, passing a key named xml
 * and the page address as extras, then dismisses the popup dialog.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class RecordsClickListener implements View.OnClickListener {
	private final Dialog dialog;

	RecordsClickListener(final BuzzPopupClickListener popup, final Dialog dialog) {
		this.popup = popup;
		this.dialog = dialog;
	}

	final BuzzPopupClickListener popup;

    @Override
	public void onClick(final View arg0) {
		final Intent intent = new Intent(popup.dashboard, MyWebView.class);
		intent.putExtra("xml", "ipl_records");
		intent.putExtra("url", "http://en.m.wikipedia.org/wiki/List_of_Indian_Premier_League_records_and_statistics");
		popup.dashboard.startActivity(intent);
		// Dismissed after the activity starts, so the popup closes behind the new screen.
		dialog.dismiss();
	}

}
