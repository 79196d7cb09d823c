/*
 * Opens the match popup when a schedule row's time is tapped. The row string that ScheduleAdapter
 * stored as the time view's tag is passed to Schedule.showMatchPopup.
 */
package com.meltarel.ipl;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

final class MatchTimeClickListener implements OnClickListener {
	final ScheduleAdapter adapter;

	MatchTimeClickListener(ScheduleAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		TextView tv = (TextView) v.findViewById(R.id.txtVwSchMatchTime);
		String matchName = (String) tv.getTag();

		adapter.schedule.showMatchPopup(matchName);
	}
}
