/*
 * Hands a match to the device calendar app. The click parses the stored match time and fires an
 * ACTION_EDIT intent for an event titled with both team names. The event lasts four hours and has
 * an alarm.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class AddToCalendarClickListener implements android.view.View.OnClickListener {
	final Schedule schedule;
	private final String matchDate;
	private final String team1Name;
	private final String team2Name;
	
	AddToCalendarClickListener(Schedule schedule, String matchDate,
			String team1Name, String team2Name) {
		super();
		this.schedule = schedule;
		this.matchDate = matchDate;
		this.team1Name = team1Name;
		this.team2Name = team2Name;
	}

	@Override
	public final void onClick(View v) {
		Calendar cal = Calendar.getInstance();
		Date time = null;
		// matchDate must be a 14-digit year-month-day-hour-minute-second string, and it is parsed
		// in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			time = sdf.parse(matchDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cal.setTime(time);

		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setType("vnd.android.cursor.item/event");
		intent.putExtra("beginTime", cal.getTimeInMillis());
		intent.putExtra("allDay", false);
		// The end time adds 4 * 60 * 60 * 1000 = 14,400,000 ms to the start.
		intent.putExtra("endTime", cal.getTimeInMillis() + 4 * 60 * 60 * 1000);
		intent.putExtra("title", " IPL Match " + team1Name + " vs. "
				+ team2Name);
		intent.putExtra("hasAlarm", true);
		schedule.startActivity(intent);
	}
}
