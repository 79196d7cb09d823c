/*
 * Runs the prediction game's pages and its scoring. Static helpers score predictions: points
 * compares picks with a result, and loadResults and predictedPicks build its arrays from cloud
 * items; HallOfFame uses them too. Instance fields carry state between the UI thread and
 * PredictionsBackgroundTask: onCreate or a click sets pendingAction and inputs such as groupName
 * or matchId, and then starts the task. The task calls the matching cloud or database method off
 * the UI thread and then the page method that binds the filled fields to views. Cloud access goes
 * through CloudData, and match lists come from the local SQLite copy made in onCreate.
 */
package com.meltarel.ipl;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.services.simpledb.AmazonSimpleDB;
import com.amazonaws.services.simpledb.model.Item;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The prediction game, one page per "strKey": GameRules, GettingStarted, Set (predict a match in a
 * group), View (the group's predictions of a match whose cut-off has passed), Score (points per
 * group member) and GroupView (a group's members: remove one, leave, change ownership). Slow work
 * runs in PredictionsBackgroundTask, chosen by pendingAction: each load... method fills the fields
 * its setup.../show... twin shows.
 */
public class Predictions extends Activity {
	/**
	 * Names the work PredictionsBackgroundTask does next; "" means none, so onCreate starts no
	 * task for the GameRules and GettingStarted pages.
	 */
	String pendingAction = "";
	/**
	 * Starts as "0"; loadMatches binds it as the query parameter compared with mtch_cutoff, and
	 * savePredictionToCloud stores it as prd_time.
	 */
	String currentTime = "0";
	/**
	 * Set by savePredictionToCloud: "Passed" after a save, "Failed" once the five allowed saves
	 * are used up.
	 */
	String passFailStatus = "";
	String userName = "";
	String playerName = "";
	String groupName = "";
	/**
	 * Comes from the "strIsOwner" extra on the GroupView page; only "Y" counts as owner.
	 */
	String isOwner = "N";
	String matchId = "";
	List<String> memberNames = new ArrayList<String>();
	DatabaseManager dbHelper;
	Spinner matchSpinner;
	Spinner player1Spinner;
	Spinner player2Spinner;
	Spinner winnerSpinner;
	Spinner groupSpinner;
	// the user's active groups, the rows of the list shown, each member's points per match and
	// the prediction being saved (winner, man of the match, most sixes, most wickets)
	List<String> groupItems = new ArrayList<String>();
	List<String> listRows = new ArrayList<String>();
	Map<String, String> scoreDetails = new HashMap<String, String>();
	String[] prediction = new String[4];
	String publicText = "";

	/**
	 * The game's one scoring rule, stated on the Game Rules page: a right winner earns 10 points, a
	 * right man of the match, most sixes or most wickets 5 each. Both arrays hold winner, man of
	 * the match, most sixes and most wickets, in that order.
	 */
	static final int[] POINTS = { 10, 5, 5, 5 };

	/**
	 * Adds POINTS[i] for each position whose pick is non-empty and equals the result, so an empty
	 * pick never scores, even against an empty result. Example: a right winner and most sixes with
	 * the rest wrong gives 10 + 5 = 15; all four right gives 25. Both arrays need at least four
	 * entries.
	 */
	static int points(String[] predicted, String[] result) {
		int total = 0;
		for (int i = 0; i < POINTS.length; i++) {
			if (predicted[i].length() > 0 && predicted[i].equals(result[i])) {
				total += POINTS[i];
			}
		}
		return total;
	}

	/** Every match's result in the cloud, by match id, as the arrays points() takes. */
	static Map<String, String[]> loadResults(AmazonSimpleDB db) {
		// Keyed by mtch_id; if two result items share an id, the one selected later replaces the
		// earlier.
		Map<String, String[]> results = new HashMap<String, String[]>();
		for (Item item : CloudData.select(db, "select * from ipl_result")) {
			results.put(CloudData.value(item, "mtch_id"),
					CloudData.values(item, "res_winner", "res_mom", "res_sixes", "res_wickets"));
		}
		return results;
	}

	/** A prediction item's picks, as the array points() takes. */
	static String[] predictedPicks(Item item) {
		return CloudData.values(item, "prd_winner", "prd_mom", "prd_sixes", "prd_wickets");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// user names are kept in lower case in the cloud
		SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
		userName = settings.getString("UserName", "").toLowerCase();
		dbHelper = new DatabaseManager(Predictions.this);
		try {
			// Copies the local database out of the assets before any page reads it; a failed copy
			// is only logged and the page still loads.
			dbHelper.copyFromAssets("alert1.mp3");
		} catch (IOException e) {
			e.printStackTrace();
		}

		String strKey = getIntent().getStringExtra("strKey");
		// The key picks both the layout and its listeners, so each branch may bind only ids
		// present in its own layout. Any key other than the named ones opens the Score page.
		if (strKey.equals("GameRules")) {
			setContentView(R.layout.predictions_rules);
			TextView rules = (TextView) findViewById(R.id.txtVwPredText);
			rules.setText(getString(R.string.preds_rules, POINTS[0], POINTS[1], POINTS[2], POINTS[3]));
			findViewById(R.id.btnPredDashboard).setOnClickListener(
					new PredictionsDashboardButtonClickListener(Predictions.this));
		} else if (strKey.equals("GettingStarted")) {
			setContentView(R.layout.predictions_started);
			findViewById(R.id.btnPredDashboard).setOnClickListener(
					new PredictionsDashboardButtonClickListener(Predictions.this));
			findViewById(R.id.btnPredProfile).setOnClickListener(
					new PredictionsProfileClickListener(Predictions.this));
		} else if (strKey.equals("GroupView")) {
			setContentView(R.layout.predictions_group);
			groupName = getIntent().getStringExtra("strGroup");
			isOwner = getIntent().getStringExtra("strIsOwner");
			((TextView) findViewById(R.id.txtVwPredText)).setText("Group " + groupName);
			// the owner hands the group over before he can leave it
			Button leave = (Button) findViewById(R.id.btnPredLeaveGroup);
			leave.setVisibility(isOwner.equals("Y") ? View.GONE : View.VISIBLE);
			leave.setOnClickListener(new PredictionsActionClickListener(Predictions.this));
			Button ownership = (Button) findViewById(R.id.btnPredChangeOwnership);
			ownership.setVisibility(isOwner.equals("Y") ? View.VISIBLE : View.GONE);
			ownership.setOnClickListener(new PredictionsChangeOwnershipClickListener(Predictions.this));
			findViewById(R.id.btnPredDashboard).setOnClickListener(
					new PredictionsNavDashboardClickListener(Predictions.this));
			pendingAction = "ShowGroupDetails";
		} else {
			if (strKey.equals("Set")) {
				setContentView(R.layout.predictions_set);
				findViewById(R.id.btnPredSave).setOnClickListener(
						new PredictionsQualifiersClickListener(Predictions.this));
				pendingAction = "GetGroups";
			} else if (strKey.equals("View")) {
				setContentView(R.layout.predictions_view);
				findViewById(R.id.btnPredPublic).setOnClickListener(
						new PredictionsPublicPredictionsClickListener(Predictions.this));
				pendingAction = "GetGroupsView";
			} else {
				setContentView(R.layout.predictions_score);
				findViewById(R.id.btnPredPublic).setOnClickListener(
						new PredictionsPublicResultsClickListener(Predictions.this));
				pendingAction = "GetGroupsScore";
			}
			findViewById(R.id.btnPredDashboard).setOnClickListener(
					new PredictionsFooterDashboardClickListener(Predictions.this));
		}
		findViewById(R.id.imgBtnAppHeaderIcon).setOnClickListener(
				new PredictionsHomeClickListener(Predictions.this));
		findViewById(R.id.imgBtnPredTopDashboard).setOnClickListener(
				new PredictionsTopDashboardClickListener(Predictions.this));

		// Started only after setContentView, because the task's page step finds views in the
		// layout chosen above.
		if (!pendingAction.equals("")) {
			new PredictionsBackgroundTask(Predictions.this).execute();
		}
	}

	/** The menu key opens the menu dialog: hall of fame, profile, dashboard, cancel. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys keep their default handling; returning true marks the menu key as consumed.
		if (keyCode != KeyEvent.KEYCODE_MENU) {
			return super.onKeyDown(keyCode, event);
		}
		Dialog menu = newDialog(R.layout.predictions_menu);
		menu.findViewById(R.id.btnPredHallOfFame).setOnClickListener(
				new PredictionsHallOfFameClickListener(Predictions.this, menu));
		menu.findViewById(R.id.btnPredMenuProfile).setOnClickListener(
				new PredictionsProfileClickListener(Predictions.this));
		menu.findViewById(R.id.btnPredMenuDashboard).setOnClickListener(
				new PredictionsMenuDashboardClickListener(Predictions.this));
		menu.findViewById(R.id.btnPredNo).setOnClickListener(
				new PredictionsCancelDialogClickListener(Predictions.this, menu));
		menu.show();
		return true;
	}

	// ---- cloud and local data (run in doInBackground)

	void loadUserGroups() {
		groupItems = CloudData.activeGroups(CloudData.client(this), userName);
	}

	/** A group's active members; every registered user plays in 'public'. */
	List<String> loadMembers(AmazonSimpleDB db, String group) {
		// Other groups list their active ipl_member items; 'public' instead lists every ipl_user
		// item name, with no membership lookup.
		if (!group.equals("public")) {
			return CloudData.activeMembers(db, group);
		}
		List<String> names = new ArrayList<String>();
		for (Item item : CloudData.select(db, "select itemName() from ipl_user")) {
			names.add(item.getName());
		}
		return names;
	}

	/**
	 * Saves the prediction with the time just read, unless it was already saved 5 times
	 * (passFailStatus "Failed").
	 */
	void savePredictionToCloud() {
		AmazonSimpleDB db = CloudData.client(this);
		// The item name group#user#match allows one prediction per user, group and match, so a
		// later save replaces the earlier picks.
		String item = groupName + "#" + userName + "#" + matchId;
		List<Item> saved = CloudData.select(db,
				"select prd_changes from ipl_prediction where itemName() = " + CloudData.quote(item));
		// No saved item means this is the first save. Example: a stored prd_changes of "4" lets
		// this save through and stores "5"; the next attempt reads 5 and fails, so five saves are
		// allowed in all.
		int changes = saved.isEmpty() ? 0 : Integer.parseInt(CloudData.value(saved.get(0), "prd_changes"));
		if (changes >= 5) {
			passFailStatus = "Failed";
			return;
		}
		// Every attribute is written with replace set, so the old picks and counter are
		// overwritten rather than kept as extra values.
		CloudData.put(db, "ipl_prediction", item, "grp_name", groupName, "usr_name", userName,
				"mtch_id", matchId, "prd_winner", prediction[0], "prd_mom", prediction[1],
				"prd_sixes", prediction[2], "prd_wickets", prediction[3],
				"prd_changes", String.valueOf(changes + 1), "prd_time", currentTime);
		passFailStatus = "Passed";
	}

	/** Rows "user,No Prediction" or "user,match,winner,mom,sixes,wickets" for the list. */
	void loadGroupPredictions() {
		AmazonSimpleDB db = CloudData.client(this);
		// Keyed by usr_name; the item name already limits each user to one prediction per group
		// and match.
		Map<String, String> predicted = new HashMap<String, String>();
		for (Item item : CloudData.select(db, "select * from ipl_prediction where grp_name = "
				+ CloudData.quote(groupName) + " and mtch_id = " + CloudData.quote(matchId))) {
			predicted.put(CloudData.value(item, "usr_name"), matchId + ","
					+ CloudData.value(item, "prd_winner") + "," + CloudData.value(item, "prd_mom") + ","
					+ CloudData.value(item, "prd_sixes") + "," + CloudData.value(item, "prd_wickets"));
		}
		List<String> rows = new ArrayList<String>();
		// Rows follow the member list, so members without a prediction still appear and
		// predictions by non-members are left out.
		for (String member : loadMembers(db, groupName)) {
			rows.add(member + "," + (predicted.containsKey(member) ? predicted.get(member) : "No Prediction"));
		}
		listRows = rows;
	}

	/**
	 * Rows "name,total,points": total over every result in the cloud, points of the latest one
	 * (the match with the latest cut-off), highest total first.
	 */
	void refreshScores() {
		AmazonSimpleDB db = CloudData.client(this);
		Map<String, String[]> results = loadResults(db);
		List<String> played = new ArrayList<String>();
		SQLiteDatabase localDb = DatabaseManager.open("alert1.mp3");
		// Newest cut-off first, keeping only matches that have a result, so played.get(0) is the
		// latest scored match.
		Cursor match_cursor = localDb.rawQuery("Select mtch_id from match_details order by mtch_cutoff desc", null);
		while (match_cursor.moveToNext()) {
			if (results.containsKey(match_cursor.getString(0))) {
				played.add(match_cursor.getString(0));
			}
		}
		match_cursor.close();
		dbHelper.closeDatabase(localDb);

		Map<String, String[]> predicted = new HashMap<String, String[]>();
		for (Item item : CloudData.select(db, "select * from ipl_prediction where grp_name = "
				+ CloudData.quote(groupName))) {
			// Keyed user#match so each member's pick for a played match is found with one lookup.
			predicted.put(CloudData.value(item, "usr_name") + "#" + CloudData.value(item, "mtch_id"),
					predictedPicks(item));
		}

		List<String> rows = new ArrayList<String>();
		scoreDetails.clear();
		for (String member : loadMembers(db, groupName)) {
			int total = 0;
			int latest = 0;
			String details = "";
			for (String match : played) {
				String[] guess = predicted.get(member + "#" + match);
				// A missing prediction scores 0 but still adds its line to the details.
				int score = guess == null ? 0 : points(guess, results.get(match));
				total += score;
				// Example: with played = [12, 9], a member earning 15 in match 12 and 10 in match
				// 9 gets the row "name,25,15".
				if (match.equals(played.get(0))) {
					latest = score;
				}
				details += "\nMatch " + match + ": " + score + " points";
			}
			rows.add(member + "," + total + "," + latest);
			scoreDetails.put(member, details);
		}
		// Highest total first; Collections.sort is stable, so equal totals keep member order. The
		// total is read back from field 1, so a name with a comma would shift it.
		Collections.sort(rows, new Comparator<String>() {
			public int compare(String a, String b) {
				return Integer.parseInt(b.split(",")[1]) - Integer.parseInt(a.split(",")[1]);
			}
		});
		listRows = rows;
	}

	void loadGroupMembers() {
		memberNames = loadMembers(CloudData.client(this), groupName);
	}

	void setMemberInactive(String member) {
		// Marks the membership 'left' instead of deleting it, so activeMembers no longer returns
		// it.
		CloudData.put(CloudData.client(this), "ipl_member", groupName + "#" + member, "mem_status", "left");
	}

	/** How many public players picked each winner of matchId. */
	void loadPublicPrediction() {
		Map<String, Integer> counts = new TreeMap<String, Integer>();
		for (Item item : CloudData.select(CloudData.client(this),
				"select prd_winner from ipl_prediction where grp_name = 'public' and mtch_id = "
						+ CloudData.quote(matchId))) {
			String winner = CloudData.value(item, "prd_winner");
			// The TreeMap lists winners in name order. Example: picks A, B, A give "A will win: 2"
			// and then "B will win: 1".
			counts.put(winner, counts.containsKey(winner) ? counts.get(winner) + 1 : 1);
		}
		publicText = "Public predictions for match " + matchId + ":";
		for (String winner : counts.keySet()) {
			publicText += "\n" + winner + " will win: " + counts.get(winner);
		}
		if (counts.isEmpty()) {
			publicText += "\nNo predictions";
		}
	}

	/** Matches "<mtch_id>-<team1_short> vs <team2_short>" whose cut-off meets the condition on currentTime. */
	List<String> loadMatches(String condition) {
		List<String> matches = new ArrayList<String>();
		SQLiteDatabase localDb = DatabaseManager.open("alert1.mp3");
		// The condition is joined into the SQL and currentTime is bound as its placeholder, so
		// each condition passed must hold exactly one ?.
		Cursor match_cursor = localDb.rawQuery("Select mtch_id,team1_short,team2_short from match_details where "
				+ condition, new String[] { currentTime });
		while (match_cursor.moveToNext()) {
			matches.add(match_cursor.getString(0) + "-" + match_cursor.getString(1) + " vs "
					+ match_cursor.getString(2));
		}
		match_cursor.close();
		dbHelper.closeDatabase(localDb);
		return matches;
	}

	// ---- pages (run in onPostExecute)

	ArrayAdapter<String> spinnerAdapter(List<String> items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(Predictions.this,
				android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		return adapter;
	}

	void setupSetPredictions() {
		// Adds 'public' to the groups loaded from the cloud, since every registered user plays in
		// it (see loadMembers).
		groupItems.add("public");
		groupSpinner = (Spinner) findViewById(R.id.spnPredGroup);
		groupSpinner.setAdapter(spinnerAdapter(groupItems));
		// only matches still open for predictions
		matchSpinner = (Spinner) findViewById(R.id.spnPredMatch);
		// Open matches have a cut-off later than currentTime, soonest first.
		matchSpinner.setAdapter(spinnerAdapter(loadMatches("mtch_cutoff > ? order by mtch_cutoff")));
		matchSpinner.setOnItemSelectedListener(new MatchDetailsSelectedListener(Predictions.this));
	}

	void setupMatchSpinners() {
		// only matches whose predictions are closed, so nobody copies a pick
		matchSpinner = (Spinner) findViewById(R.id.spnPredMatch);
		// Closed matches, newest first, so the latest closed match is selected by default.
		matchSpinner.setAdapter(spinnerAdapter(loadMatches("mtch_cutoff <= ? order by mtch_cutoff desc")));
		setupGroupSpinner();
		// here a group's choice loads its predictions of the chosen match, not its scores
		groupSpinner.setOnItemSelectedListener(new PredictionsItemSelectedListener(Predictions.this));
	}

	void setupPredictionList() {
		ListView list = (ListView) findViewById(R.id.lstVwPredictions);
		list.setAdapter(new PredictionsListAdapter(Predictions.this, Predictions.this, listRows));
	}

	void setupGroupSpinner() {
		// The spinner still gets its adapter when the list is empty; the toast only tells the user
		// why.
		if (groupItems.size() <= 0) {
			Toast.makeText(Predictions.this,
					"You are not part of any group. Please create group and invite users or join existing groups",
					Toast.LENGTH_LONG).show();
		}
		groupSpinner = (Spinner) findViewById(R.id.spnPredGroup);
		groupSpinner.setAdapter(spinnerAdapter(groupItems));
		groupSpinner.setOnItemSelectedListener(new MatchSelectedListener(Predictions.this));
	}

	void setupScoreList() {
		((TextView) findViewById(R.id.txtVwPredText)).setText("Scores of " + groupName);
		setupPredictionList();
	}

	void setupGroupMoreView() {
		ListView list = (ListView) findViewById(R.id.lstVwPredictions);
		list.setAdapter(new PredictionsListAdapter(Predictions.this, Predictions.this, memberNames));
	}

	Dialog newDialog(int layout) {
		Dialog dialog = new Dialog(Predictions.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		return dialog;
	}

	void showPopup(String text) {
		Dialog popup = newDialog(R.layout.predictions_popup);
		((TextView) popup.findViewById(R.id.txtVwPredPopup)).setText(text);
		popup.findViewById(R.id.btnPredNo).setOnClickListener(
				new PredictionsDismissDialogClickListener(Predictions.this, popup));
		popup.show();
	}

	void showConfirm(String text, View.OnClickListener yes, Dialog dialog) {
		((TextView) dialog.findViewById(R.id.txtVwPredPopup)).setText(text);
		dialog.findViewById(R.id.btnPredYes).setOnClickListener(yes);
		dialog.findViewById(R.id.btnPredNo).setOnClickListener(
				new PredictionsCancelDialogClickListener(Predictions.this, dialog));
		dialog.show();
	}

	void showPublicPrediction() {
		showPopup(publicText);
	}

	void showDeletePlayerDialog() {
		Dialog dialog = newDialog(R.layout.predictions_confirm);
		showConfirm("Remove " + playerName + " from group " + groupName + "?",
				new PredictionsDeleteUserConfirmClickListener(Predictions.this, dialog), dialog);
	}

	void showPublicPredictionPopup(String row) {
		// The limit -1 keeps trailing empty fields, so a full row with blank picks still yields
		// six fields for pick[5].
		String[] pick = row.split(",", -1);
		showPopup(pick[0] + " predicts for match " + pick[1] + ":\nWinner: " + pick[2]
				+ "\nMan of the match: " + pick[3] + "\nMost sixes: " + pick[4] + "\nMost wickets: " + pick[5]);
	}

	void showPublicScorePopup(String row) {
		String[] score = row.split(",");
		// scoreDetails holds refreshScores' per-match lines, each starting with a newline, so they
		// appear below the totals.
		showPopup(score[0] + ": " + score[1] + " points in all, " + score[2] + " in the latest match"
				+ scoreDetails.get(score[0]));
	}

	void showLeaveGroupDialog() {
		Dialog dialog = newDialog(R.layout.predictions_confirm);
		showConfirm("Leave group " + groupName + "?",
				new PredictionsLeaveGroupConfirmClickListener(Predictions.this, dialog), dialog);
	}

	void loadGroupPredictionsForView() {
		// no match has closed yet
		if (matchSpinner.getSelectedItem() == null) {
			return;
		}
		// The match id is the text before the first "-" of "<id>-<team1> vs <team2>".
		matchId = matchSpinner.getSelectedItem().toString().split("-")[0];
		pendingAction = "viewGroupPredictions";
		new PredictionsBackgroundTask(Predictions.this).execute();
	}

	void savePrediction() {
		// All spinners are read here on the UI thread before the task runs; savePredictionToCloud
		// uses only these fields.
		groupName = groupSpinner.getSelectedItem().toString();
		matchId = matchSpinner.getSelectedItem().toString().split("-")[0];
		prediction[0] = winnerSpinner.getSelectedItem().toString();
		// Man of the match, most sixes and most wickets fill prediction[1] to prediction[3] in
		// that order, each keeping only the text before its first "-"; the winner is stored whole.
		Spinner[] players = { (Spinner) findViewById(R.id.spnMOM), player1Spinner, player2Spinner };
		for (int i = 0; i < players.length; i++) {
			prediction[i + 1] = players[i].getSelectedItem().toString().split("-")[0];
		}
		pendingAction = "SavePredToCloud";
		new PredictionsBackgroundTask(Predictions.this).execute();
	}
}
