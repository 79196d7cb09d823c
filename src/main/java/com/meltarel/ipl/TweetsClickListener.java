/*
 * Opens the Meltarel activity with strKey set to "Tweets" from the buzz popup, then dismisses the
 * popup dialog.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class TweetsClickListener implements View.OnClickListener {
	TweetsClickListener(final BuzzPopupClickListener popup, final Dialog dialog) {
		this.popup = popup;
		this.dialog = dialog;
	}

	final BuzzPopupClickListener popup;
	private final Dialog dialog;

    @Override
	public void onClick(final View arg0) {
		final Intent intent = new Intent(popup.dashboard, Meltarel.class);
		intent.putExtra("strKey", "Tweets");
		popup.dashboard.startActivity(intent);
		// Dismissed after the activity starts, so the popup closes behind the new screen.
		dialog.dismiss();
	}

}
