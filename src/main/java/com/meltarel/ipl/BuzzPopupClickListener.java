/*
 * Opens the buzz dialog from a dashboard click and wires its five image buttons. The dialog is
 * built fresh on each click with the dashboard as its context. Each button gets its own listener,
 * which is handed both this listener (and through it the dashboard) and the dialog it sits in.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

// Buzz dialog - points table, records, news, photos and tweets about the tournament.
final class BuzzPopupClickListener implements View.OnClickListener {
	/**
	 * The owning activity. It is the dialog's context, and the button listeners reach it through
	 * this field.
	 */
	final Dashboard dashboard;

	BuzzPopupClickListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(View v) {
		final Dialog iplpoup = new Dialog(dashboard);

		// The no-title feature must be requested before setContentView; Android rejects it once
		// content has been set.
		iplpoup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		iplpoup.setContentView(R.layout.iplbuzz_popup);

		final ImageButton btnPointsTable = (ImageButton) iplpoup
				.findViewById(R.id.imgBtnBuzzPointsTable);
		final ImageButton btnIPLRecords = (ImageButton) iplpoup
				.findViewById(R.id.imgBtnBuzzIPLRecords);
		final ImageButton btnIPLNews = (ImageButton) iplpoup
				.findViewById(R.id.imgBtnBuzzIPLNews);
		final ImageButton btnIPLPhotos = (ImageButton) iplpoup
				.findViewById(R.id.imgBtnBuzzIPLPhotos);
		final ImageButton btnIPLTweets = (ImageButton) iplpoup
				.findViewById(R.id.imgBtnBuzzTweets);

		// Each listener gets the dialog as well as this object, so it can act on the dialog that
		// holds its button.
		btnPointsTable
				.setOnClickListener(new PointsTableClickListener(this, iplpoup));
		btnIPLRecords
				.setOnClickListener(new RecordsClickListener(this, iplpoup));
		btnIPLNews.setOnClickListener(new NewsClickListener(this, iplpoup));
		btnIPLPhotos.setOnClickListener(new PhotosClickListener(this, iplpoup));
		btnIPLTweets.setOnClickListener(new TweetsClickListener(this, iplpoup));

		iplpoup.show();
	}
}
