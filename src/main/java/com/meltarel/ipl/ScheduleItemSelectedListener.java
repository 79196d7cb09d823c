/*
 * Reloads the schedule list when a spinner value is picked. The selected item's text is passed
 * unchanged to Schedule.loadMatches, and clearing the selection leaves the list as it is.
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

public final class ScheduleItemSelectedListener implements OnItemSelectedListener {
    final Schedule schedule;

	public ScheduleItemSelectedListener(Schedule schedule) {
		super();
		this.schedule = schedule;
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
            int pos, long id) {
		String dtVal = parent.getItemAtPosition(pos).toString();
		schedule.loadMatches(dtVal);
    }

    public final void onNothingSelected(AdapterView parent) {
      // Do nothing.
    }
}
