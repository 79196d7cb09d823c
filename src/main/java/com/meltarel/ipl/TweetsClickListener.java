package com.meltarel.ipl;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class TweetsClickListener implements View.OnClickListener {
	TweetsClickListener(final BuzzPopupClickListener dashboard, final Dialog dialog) {
		this.dashboard = dashboard;
		this.dialog = dialog;
	}

	final BuzzPopupClickListener dashboard;
	private final Dialog dialog;

    @Override
	public void onClick(final View arg0) {
		final Intent intent = new Intent(dashboard.dashboard, Meltarel.class);
		intent.putExtra("strKey", "Tweets");
		dashboard.dashboard.startActivity(intent);
		dialog.dismiss();
	}

}
