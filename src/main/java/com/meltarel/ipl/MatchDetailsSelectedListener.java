/*
 * Refills the prediction spinners when a match is picked. The selected item's text starts with the
 * match id, before the first hyphen, and that id looks up both teams in match_details. The two
 * short team names become the winner spinner's choices. Every player of either team, labelled with
 * their side's short name, becomes the shared list of the spnMOM, spnMaxSixes and spnMaxWkts
 * spinners. Each database handle is opened through DatabaseManager and closed through
 * predictions.dbHelper once its cursor is closed.
 */
package com.meltarel.ipl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

public final class MatchDetailsSelectedListener implements OnItemSelectedListener {
	final Predictions predictions;
	public MatchDetailsSelectedListener(Predictions predictions) {
		super();
		this.predictions = predictions;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int pos, long id) {
		String teamNames = parent.getItemAtPosition(pos).toString();
		// For an item such as "12-...", teams[0] is "12", the value matched against mtch_id.
		String[] teams = teamNames.split("-");

		String team1 = "";
		String team2 = "";
		String team1_short = "";
		String team2_short = "";

		SQLiteDatabase matchDb = DatabaseManager.open("alert1.mp3");

		Cursor match_cursor = matchDb
				.rawQuery(
						"Select team1,team1_short,team2,team2_short from match_details where mtch_id = '"
								+ teams[0] + "'",
						null);

		ArrayList<String> al = new ArrayList<String>();
		// Only the first matching row is read; with no row, al stays empty and the team strings
		// stay empty.
		if (match_cursor.moveToFirst()) {
			team1 = (match_cursor.getString(0));
			team1_short = (match_cursor.getString(1));
			al.add(team1_short);
			team2 = (match_cursor.getString(2));
			team2_short = (match_cursor.getString(3));
			al.add(team2_short);
		}
		match_cursor.close();

		predictions.dbHelper.closeDatabase(matchDb);

		//--Load winner spinner
		Spinner momSpinner = (Spinner) predictions.findViewById(R.id.spnMOM);
		predictions.player1Spinner = (Spinner) predictions
		.findViewById(R.id.spnMaxSixes);	
		predictions.player2Spinner = (Spinner) predictions
		.findViewById(R.id.spnMaxWkts);
		
		// The winner choices are the two short names in match order, team1 first.
		ArrayAdapter<String> winnerSpinnerArrayAdapter = new ArrayAdapter<String>(predictions,
				android.R.layout.simple_spinner_item,
				al);
		winnerSpinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		predictions.winnerSpinner = (Spinner) predictions.findViewById(R.id.spnMatchWinner);
		predictions.winnerSpinner.setAdapter(winnerSpinnerArrayAdapter);
		
		SQLiteDatabase playerDb = DatabaseManager.open("alert1.mp3");

		
		String[] temp1 = (al.get(0)).split("-");
		String[] temp2 = (al.get(1)).split("-");
		
		Cursor player_cursor = playerDb
				.rawQuery(
						"Select team_id,player_name from player_details where team_id= '"
								+ team1 + "' or team_id= '" + team2 + "'"
								,
						null);

		ArrayList<String> plist = new ArrayList<String>();
		if (player_cursor.moveToFirst()) {
			do {
				String currTeam = player_cursor.getString(0);
				// A row whose team_id is not team1 is labelled with team2's short name. For
				// example, with team1 "X", team1_short "A" and team2_short "B", player P of X
				// becomes "P-A" and any other player Q becomes "Q-B".
				String currTeamShort = team2_short;
				if(currTeam.equals(team1)) currTeamShort = team1_short;
				plist.add((player_cursor.getString(1)+"-"+currTeamShort));
			} while (player_cursor.moveToNext());
		}
		player_cursor.close();

		predictions.dbHelper.closeDatabase(playerDb);

		ArrayAdapter<String> playerArrayAdapter = new ArrayAdapter<String>(predictions,
				android.R.layout.simple_spinner_item,
				plist);
		playerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		// One adapter backs all three player spinners, so they offer the same list.
		predictions.player1Spinner.setAdapter(playerArrayAdapter);
		momSpinner.setAdapter(playerArrayAdapter);
		predictions.player2Spinner.setAdapter(playerArrayAdapter);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {

	}
}
