/*
 * Checks the prediction screens reached from Game (Set, View and Score) and the group page reached
 * from My Groups, against predictions, results and memberships held in the SimpleDB server from
 * StubServers. seed registers ann and bob and puts them in the group friends with ann as owner,
 * and game then logs ann in at a chosen time. Match ids and cut-offs come from the season database
 * through matches(), so the tests follow its data rather than fixed ids. Times are yyyyMMddHHmmss
 * numbers.
 */
package com.meltarel.ipl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import stubs.SimpleDbServer;
import stubs.StubServers;

public class PredictionsTest extends AppTest {
	static final String BEFORE_SEASON = "20130401120000";
	/**
	 * Assigned by seed and null until then, so a test must call seed or game before reading it.
	 */
	SimpleDbServer sdb;

	/** ann (owner) and bob play in group friends; ann logs in and opens Game at the given time. */
	Game game(String time) throws Exception {
		seed();
		return game("ann", time);
	}

	void seed() {
		sdb = cloud();
		users("ann", "bob");
		group("friends", "ann", "bob");
	}

	/**
	 * Lists every entry of a spinner by reading its adapter, so unselected entries are included.
	 */
	static List<String> items(Activity activity, int spinner) {
		Adapter adapter = ((Spinner) activity.findViewById(spinner)).getAdapter();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i).toString());
		}
		return items;
	}

	static void pick(Activity activity, int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
		idle();
	}

	/** The texts of each row of the page's list, joined by '|'. */
	static List<String> rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.lstVwPredictions);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh by the adapter and its visible texts are joined, for example
			// "Details|ann|20|5" on the score page.
			rows.add(String.join("|", texts(list.getAdapter().getView(i, null, list))));
		}
		return rows;
	}

	static void clickRow(Activity activity, int row, int id) {
		ListView list = (ListView) activity.findViewById(R.id.lstVwPredictions);
		// The row is built by the adapter, so the list does not need to be laid out for the click
		// to reach the row's view.
		list.getAdapter().getView(row, null, list).findViewById(id).performClick();
		idle();
	}

	static String dialogText() {
		// Joins every visible text of the last dialog, one per line, so a test can match a
		// multi-line message with contains.
		return String.join("\n", texts(lastDialog().getWindow().getDecorView()));
	}

	/** Match ids in cut-off order with their cut-off, from the season database. */
	static List<String[]> matches() {
		// The rows are ordered by cut-off, so index 0 is the first match to close.
		Cursor cursor = DatabaseManager.open("alert1.mp3")
				.rawQuery("select mtch_id, mtch_cutoff from match_details order by mtch_cutoff", null);
		List<String[]> matches = new ArrayList<String[]>();
		while (cursor.moveToNext()) {
			matches.add(new String[] { cursor.getString(0), cursor.getString(1) });
		}
		cursor.close();
		return matches;
	}

	static String aMinuteAfter(String time) {
		// Adding 100 to a yyyyMMddHHmmss number moves it one minute later, so 20130403193000 gives
		// 20130403193100. This holds while the minutes are below 59.
		return String.valueOf(Long.parseLong(time) + 100);
	}

	@Test
	public void gameRulesStateTheScoringRule() throws Exception {
		// The Game Rules text gives 10 points for a right winner and 5 for each of the other three
		// picks.
		String rules = String.join("\n", texts(open(R.id.imgBtnMainGameRules).findViewById(R.id.txtVwPredText)));
		assertTrue(rules.contains("Right winner: 10 points\nRight man of the match: 5 points\n"
				+ "Right most sixes: 5 points\nRight most wickets: 5 points"));
	}

	@Test
	public void setSavesAPredictionForAnOpenMatchInTheChosenGroup() throws Exception {
		Game game = game(BEFORE_SEASON);
		click(game, R.id.imgBtnPGPredictWinner);
		Activity set = next(game);
		// ann's own group comes first in the group spinner, then public.
		assertEquals(Arrays.asList("friends", "public"), items(set, R.id.spnPredGroup));
		String match = items(set, R.id.spnPredMatch).get(0);
		// A match entry starts with its match id and '-', and the text after " vs " is the second
		// team, which must be the second entry of the winner spinner.
		assertEquals(matches().get(0)[0] + "-", match.substring(0, match.indexOf('-') + 1));
		String team2 = match.substring(match.indexOf(" vs ") + 4);
		assertEquals(team2, items(set, R.id.spnMatchWinner).get(1));
		// Saving writes the item "friends#ann#<match id>" with team2 as prd_winner, the part of
		// the man of the match entry before '-' as prd_mom, and prd_changes set to "1".
		pick(set, R.id.spnMatchWinner, 1);
		String mom = items(set, R.id.spnMOM).get(0);
		click(set, R.id.btnPredSave);
		assertToast("Predictions saved ");
		String id = matches().get(0)[0];
		assertEquals(Arrays.asList(team2), sdb.get("ipl_prediction", "friends#ann#" + id).get("prd_winner"));
		assertEquals(Arrays.asList(mom.split("-")[0]), sdb.get("ipl_prediction", "friends#ann#" + id).get("prd_mom"));
		assertEquals(Arrays.asList("1"), sdb.get("ipl_prediction", "friends#ann#" + id).get("prd_changes"));
	}

	@Test
	public void setRefusesQualifiersStillTbcAndASixthChange() throws Exception {
		Game game = game(BEFORE_SEASON);
		click(game, R.id.imgBtnPGPredictWinner);
		Activity set = next(game);
		List<String> open = items(set, R.id.spnPredMatch);
		// The last open match is a qualifier whose teams still read TBC. Saving it is refused
		// until the data is updated, so no prediction is written.
		pick(set, R.id.spnPredMatch, open.size() - 1);
		assertTrue(open.get(open.size() - 1).contains("TBC"));
		click(set, R.id.btnPredSave);
		assertToast(" You must update match details before you can play the qualifiers. Go to Menu > About > Click 'Update Data'");
		assertEquals(0, sdb.items("ipl_prediction").size());

		pick(set, R.id.spnPredMatch, 0);
		// Saves 1 to 5 of the first match raise prd_changes from 1 to 5. The sixth save is refused
		// and the count stays at "5".
		for (int save = 1; save <= 6; save++) {
			click(set, R.id.btnPredSave);
		}
		assertToast("Can not change predictions more than 5 times");
		assertEquals(Arrays.asList("5"),
				sdb.get("ipl_prediction", "friends#ann#" + matches().get(0)[0]).get("prd_changes"));
	}

	@Test
	public void viewShowsTheGroupsPicksAndThePublicCountsOnceTheCutOffHasPassed() throws Exception {
		Game game = game(BEFORE_SEASON);
		click(game, R.id.imgBtnPGPredictWinner);
		Activity set = next(game);
		String match = items(set, R.id.spnPredMatch).get(0);
		String team1 = items(set, R.id.spnMatchWinner).get(0);
		String mom = items(set, R.id.spnMOM).get(0).split("-")[0];
		// ann saves the default picks once in friends and once, after switching to position 1, in
		// public. bob's public prediction is written directly to the server.
		click(set, R.id.btnPredSave);
		pick(set, R.id.spnPredGroup, 1);
		click(set, R.id.btnPredSave);
		String id = matches().get(0)[0];
		predict("public", "bob", id, "XI", "x", "s", "w");

		// Serving a time one minute past the first cut-off makes that match, and only that match,
		// viewable in View.
		StubServers.ntp.setTime(aMinuteAfter(matches().get(0)[1]));
		click(game, R.id.imgBtnPGVwGroupPredictions);
		Activity view = next(game);
		assertEquals(Arrays.asList(match), items(view, R.id.spnPredMatch));
		// bob has no friends prediction for this match, so his row reads PENDING.
		assertEquals(Arrays.asList("ann predicts " + team1 + " will win", "bob prediction PENDING"), rows(view));
		// Tapping ann's row shows her picks, and No closes the popup. Public then counts winners
		// over the public group: ann's team1 and bob's XI, one each.
		clickRow(view, 0, R.id.btnAIGroupRow);
		assertTrue(dialogText().contains("ann predicts for match " + id + ":\nWinner: " + team1 + "\nMan of the match: " + mom));
		click(view, R.id.btnPredNo);
		assertFalse(lastDialog().isShowing());
		click(view, R.id.btnPredPublic);
		assertTrue(dialogText().contains(team1 + " will win: 1\nXI will win: 1"));
	}

	@Test
	public void scoresAddUpEveryResultAndShowTheLatestMatchsPoints() throws Exception {
		Game game = game(BEFORE_SEASON);
		String first = matches().get(0)[0];
		String second = matches().get(1)[0];
		// With the results below, ann's first match in friends scores 10 for A plus 5 for p, which
		// is 15. Her second scores 5 for q, so she has 20 in all and 5 in the latest match. bob
		// scores 5 for p and 0 in the latest match. In public, bob scores 10 and ann 0.
		predict("friends", "ann", first, "A", "p", "s", "w");
		predict("friends", "bob", first, "B", "p", "s", "w");
		predict("friends", "ann", second, "A", "q", "s", "w");
		predict("public", "bob", first, "A", "x", "s", "w");
		sdb.put("ipl_result", first, "mtch_id", first, "res_winner", "A", "res_mom", "p", "res_sixes", "z", "res_wickets", "z");
		sdb.put("ipl_result", second, "mtch_id", second, "res_winner", "B", "res_mom", "q", "res_sixes", "z", "res_wickets", "z");

		click(game, R.id.imgBtnPGRefreshScores);
		Activity score = next(game);
		assertEquals(Arrays.asList("Details|ann|20|5", "Details|bob|5|0"), rows(score));
		// Clicking the header of ann's row shows her points per match, with the latest match
		// first.
		clickRow(score, 0, R.id.txtVwHFGrpTabRowHeader);
		assertTrue(dialogText().contains("ann: 20 points in all, 5 in the latest match\nMatch " + second
				+ ": 5 points\nMatch " + first + ": 15 points"));
		click(score, R.id.btnPredNo);
		click(score, R.id.btnPredPublic);
		assertEquals(Arrays.asList("Details|bob|10|0", "Details|ann|0|0"), rows(score));
	}

	/** Opens the group of the given row of My Groups. */
	static Activity groupView(Activity profile, int row) throws Exception {
		// My Groups lists ann's groups; here row 0 is friends and row 1 is club.
		click(profile, R.id.imgBtnMPMyGroups);
		Activity groups = next(profile);
		ListView list = (ListView) groups.findViewById(R.id.lstVwMyGroup);
		list.getAdapter().getView(row, null, list).findViewById(R.id.btnMyGroupRow).performClick();
		return next(groups);
	}

	@Test
	public void groupViewLetsTheOwnerRemoveOthersAndHandOverAndAMemberLeave() throws Exception {
		seed();
		// ann is also an active member of club, invited by bob.
		member("club", "ann", "active", "bob");
		Profile profile = login("ann", "pw");
		Activity page = groupView(profile, 0);
		assertEquals(Arrays.asList("User : ann", "User : bob"), rows(page));
		// The owner cannot delete herself. Deleting bob after Yes sets his mem_status to "left"
		// and removes his row.
		clickRow(page, 0, R.id.btnAIGroupRow);
		assertToast("You can not delete yourself. Leave Ownership and leave group instead");
		clickRow(page, 1, R.id.btnAIGroupRow);
		click(page, R.id.btnPredYes);
		assertToast("You deleted user bob");
		assertEquals(Arrays.asList("left"), sdb.get("ipl_member", "friends#bob").get("mem_status"));
		assertEquals(Arrays.asList("User : ann"), rows(page));
		// Change Ownership starts UserManagement with strKey "ChangeOwnershipMG".
		click(page, R.id.btnPredChangeOwnership);
		Intent change = started(page);
		assertEquals(UserManagement.class.getName(), change.getComponent().getClassName());
		assertEquals("ChangeOwnershipMG", change.getStringExtra("strKey"));

		page = groupView(profile, 1);
		// Leaving club after Yes sets ann's mem_status there to "left" and returns to Profile.
		click(page, R.id.btnPredLeaveGroup);
		click(page, R.id.btnPredYes);
		assertToast("You left the group club");
		assertEquals(Arrays.asList("left"), sdb.get("ipl_member", "club#ann").get("mem_status"));
		assertEquals(Profile.class.getName(), started(page).getComponent().getClassName());
	}

	@Test
	public void aRemovalWithTheServerDownSaysSoAndTheRowsStayMemberRows() throws Exception {
		seed();
		Activity page = groupView(login("ann", "pw"), 0);
		// The server is stopped after the page has loaded. A confirmed removal then only toasts,
		// and both member rows remain.
		StubServers.sdb.stop();
		clickRow(page, 1, R.id.btnAIGroupRow);
		click(page, R.id.btnPredYes);
		assertToast(" Internet connection not working ");
		assertEquals(Arrays.asList("User : ann", "User : bob"), rows(page));
	}

	@Test
	public void menuKeyAndHeaderLeadToHallOfFameProfileAndDashboard() throws Exception {
		Activity rules = open(R.id.imgBtnMainGameRules);
		// The menu key opens a popup. Its Hall of Fame button starts Meltarel with strKey "HOF"
		// and dismisses the popup.
		rules.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		click(rules, R.id.btnPredHallOfFame);
		Intent hof = started(rules);
		assertEquals(Meltarel.class.getName(), hof.getComponent().getClassName());
		assertEquals("HOF", hof.getStringExtra("strKey"));
		assertFalse(lastDialog().isShowing());
		click(rules, R.id.imgBtnAppHeaderIcon);
		assertEquals(Dashboard.class.getName(), started(rules).getComponent().getClassName());
	}
}
