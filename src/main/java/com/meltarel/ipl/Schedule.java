/*
 * Lists the match schedule from a bundled SQLite database. onCreate copies the database out of the
 * assets, fills the date spinner with every distinct match date and hands selection to
 * ScheduleItemSelectedListener. loadMatches turns each match of a date into one "@"-joined row for
 * ScheduleAdapter, and showMatchPopup splits such a row back by position, so the query's column
 * order and the indices the popup reads must stay in step. Each query opens the database by the
 * same asset name and closes it before returning.
 */
package com.meltarel.ipl;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Match dates in a spinner and the matches of the chosen date, each opening a popup with its
 * details and an "Add to Calendar" button.
 */
public class Schedule extends Activity {
	private DatabaseManager databaseHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule);

		//Copy the embedded database from the assets location to OS filesystem.
		databaseHelper = new DatabaseManager(Schedule.this);
		try {
			// The database ships as the asset named "alert1.mp3" and is opened under that name
			// below. An IOException is only printed, and onCreate goes on to open the database
			// regardless.
			databaseHelper.copyFromAssets("alert1.mp3");
		} catch (IOException e) {
			e.printStackTrace();
		}

		ImageButton imgBtnAppHeaderIcon = (ImageButton) findViewById(R.id.imgBtnAppHeaderIcon);
		imgBtnAppHeaderIcon.setOnClickListener(new ScheduleDashboardClickListener(Schedule.this));

		//Match dates; selecting one loads its matches.
		ArrayList<String> dates = new ArrayList<String>();
		SQLiteDatabase dbObj = DatabaseManager.open("alert1.mp3");
		// Dates are sorted as stored text, so the spinner follows the string order of mtch_date;
		// an empty table gives an empty spinner.
		Cursor cur = dbObj.rawQuery("select distinct mtch_date from match_details order by mtch_date", null);
		while (cur.moveToNext()) {
			dates.add(cur.getString(0));
		}
		cur.close();
		// Cursor and database are both closed before the UI is built, so no handle stays open
		// between selections.
		databaseHelper.closeDatabase(dbObj);

		ArrayAdapter<String> dateAdapter = new ArrayAdapter<String>(Schedule.this,
				android.R.layout.simple_spinner_item, dates);
		dateAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		Spinner spnSchDate = (Spinner) findViewById(R.id.spnSchDate);
		spnSchDate.setAdapter(dateAdapter);
		spnSchDate.setOnItemSelectedListener(new ScheduleItemSelectedListener(Schedule.this));
	}

	/**
	 * Lists the matches of a date as rows "time@team1@team2@id@name@cutoff@team1 long@team2 long@venue@date";
	 * a team not yet known keeps its short name 'TBC'.
	 */
	void loadMatches(String date) {
		ArrayList<String> rows = new ArrayList<String>();
		SQLiteDatabase dbObj = DatabaseManager.open("alert1.mp3");
		// The left joins keep a match whose team id has no team_details row, and ifnull then falls
		// back to the short name. Matches are sorted by mtch_cutoff within the date, and the ten
		// columns become row fields 0 to 9.
		Cursor cur = dbObj.rawQuery("select mtch_time,team1,team2,mtch_id,mtch_name,mtch_cutoff,"
				+ "ifnull(t1.team_long,team1_short),ifnull(t2.team_long,team2_short),mtch_venue,mtch_date from match_details"
				+ " left join team_details t1 on t1.team_id=team1 left join team_details t2 on t2.team_id=team2"
				+ " where mtch_date=? order by mtch_cutoff", new String[] { date });
		while (cur.moveToNext()) {
			String row = cur.getString(0);
			// Column 0 starts the row and every later column is appended after an "@". Values must
			// hold no "@" of their own for the positions to line up when the row is split.
			for (int i = 1; i < cur.getColumnCount(); i++) {
				row += "@" + cur.getString(i);
			}
			rows.add(row);
		}
		cur.close();
		databaseHelper.closeDatabase(dbObj);

		ListView lstVwSchMatches = (ListView) findViewById(R.id.lstVwSchMatches);
		lstVwSchMatches.setAdapter(new ScheduleAdapter(Schedule.this, Schedule.this, rows));
	}

	void showMatchPopup(String row) {
		// Positions follow the query: 4 is the match name, 6 and 7 are the long team names, 9 and
		// 0 are the date and time, 8 is the venue and 5 is the cutoff.
		String[] data = row.split("@");
		final Dialog dialog = new Dialog(Schedule.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.schedule_popup);

		((TextView) dialog.findViewById(R.id.txtVwSchPopMatch)).setText(data[4]);
		((TextView) dialog.findViewById(R.id.txtVwSchPopTeams)).setText(data[6] + " vs " + data[7]);
		((TextView) dialog.findViewById(R.id.txtVwSchPopTime)).setText(data[9] + " " + data[0]);
		((TextView) dialog.findViewById(R.id.txtVwSchPopVenue)).setText(data[8]);

		Button btnCalendar = (Button) dialog.findViewById(R.id.imgBtnSchPopCalendar);
		// The calendar entry gets the cutoff and both long team names, not the separate date and
		// time fields.
		btnCalendar.setOnClickListener(new AddToCalendarClickListener(Schedule.this, data[5], data[6], data[7]));
		Button btnClose = (Button) dialog.findViewById(R.id.imgBtnSchPopClose);
		// Close gets the dialog itself, so its listener can dismiss this popup.
		btnClose.setOnClickListener(new ScheduleDismissDialogListener(Schedule.this, dialog));

		dialog.show();
	}
}
