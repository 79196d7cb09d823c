/*
 * Builds an email intent with a fixed address, subject and body, and shows it through a chooser
 * started from the dashboard.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {
	final Dashboard dashboard;

	FeedbackClickListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(View v) {
		final Intent feedbackIntent = new Intent(Intent.ACTION_SEND);
		feedbackIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "support@example-apps.example" });
		feedbackIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Feedback - 'Play IPL 2013' ");
		feedbackIntent.putExtra(Intent.EXTRA_TEXT, "Loved your App ... !");
		// The message/rfc822 type narrows the chooser to apps that handle email messages rather
		// than every app that can share text.
		feedbackIntent.setType("message/rfc822");
		// createChooser makes the picker appear every time instead of reusing a remembered default
		// app.
		dashboard.startActivity(Intent.createChooser(feedbackIntent,
				"Choose an Email client :"));
	}
}
