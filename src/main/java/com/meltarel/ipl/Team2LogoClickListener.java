/*
 * Opens the match popup from a row's second team logo. findViewById on the clicked button returns
 * the button itself, whose tag is the row string ScheduleAdapter set.
 */
package com.meltarel.ipl;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

final class Team2LogoClickListener implements OnClickListener {
	final ScheduleAdapter adapter;

	Team2LogoClickListener(ScheduleAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		ImageButton tv = (ImageButton) v
				.findViewById(R.id.imgBtnSchTeam2);
		String matchName = (String) tv.getTag();

		adapter.schedule.showMatchPopup(matchName);
	}
}
