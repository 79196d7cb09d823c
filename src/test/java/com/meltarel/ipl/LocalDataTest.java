/*
 * Checks the screens fed by the season database: Teams leads to TeamDetails, TeamDetails' squad
 * list leads to player details, and Schedule lists a date's matches with a popup that adds one
 * match to the calendar. team, squad and row reach a team's page and its squad rows. row builds
 * each row through the list's adapter rather than taking a laid-out child, so rows outside the
 * visible area can still be checked. Every screen is reached by clicks starting from Dashboard.
 */
package com.meltarel.ipl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.Test;

/** The screens that read the season database shipped in assets: Teams, TeamDetails, Player, Schedule. */
public class LocalDataTest extends AppTest {
	/**
	 * Clicks a team button on Teams and creates the TeamDetails activity it started.
	 */
	private static Activity team(Activity teams, int button) throws Exception {
		click(teams, button);
		return next(teams);
	}

	private static ListView squad(Activity teamDetails) {
		return (ListView) teamDetails.findViewById(R.id.lstVwTDIPLSquad);
	}

	/** A squad row as the list shows it (built by its adapter: the list may be laid out too small). */
	private static View row(Activity teamDetails, int position) {
		return squad(teamDetails).getAdapter().getView(position, null, squad(teamDetails));
	}

	@Test
	public void teamButtonsShowEachTeamsDetailsAndSquad() throws Exception {
		Activity teams = open(R.id.imgBtnMainIPLTeams);
		Activity csk = team(teams, R.id.imgBtnIPLTeam1);
		assertTrue(texts(csk.findViewById(R.id.linearLayoutTabs)).containsAll(Arrays.asList("India Cements",
				"Stephen Fleming", "MS Dhoni", "MA Chidambaram Stadium, Chennai", "16", "11", "5")));
		// CSK's squad list has six rows, and each item is a "number,name,role" string.
		assertEquals(6, squad(csk).getCount());
		assertEquals("1,MS Dhoni,Wicketkeeper batsman", squad(csk).getItemAtPosition(0));
		Activity srh = team(teams, R.id.imgBtnIPLTeam9);
		assertTrue(texts(srh.findViewById(R.id.linearLayoutTabs)).containsAll(
				Arrays.asList("Sun TV Network", "Tom Moody", "Kumar Sangakkara", "10", "6")));
		// For team 9, row 4 of the squad is Dale Steyn.
		assertEquals("53,Dale Steyn,Bowler", squad(srh).getItemAtPosition(4));
		// The Teams header icon starts Dashboard.
		click(teams, R.id.imgBtnAppHeaderIcon);
		assertEquals(Dashboard.class.getName(), started(teams).getComponent().getClassName());
	}

	@Test
	public void teamDetailsShowsIconRoleIconsAndHomePage() throws Exception {
		Activity csk = team(open(R.id.imgBtnMainIPLTeams), R.id.imgBtnIPLTeam1);
		ImageButton icon = (ImageButton) csk.findViewById(R.id.imgBtnTeamIcon);
		// Team 1's big icon must be created from logo_big_01.
		assertEquals(R.drawable.logo_big_01, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// row 5 is R Ashwin, a bowler: a ball and no bat, also in a reused row of Ravindra Jadeja
		// (row 3), an all rounder: both
		assertNull(((ImageButton) squad(csk).getAdapter().getView(5, row(csk, 3), squad(csk))
				.findViewById(R.id.imgBtnITDBat)).getDrawable());
		// In fresh rows, Ashwin's has a ball icon and Jadeja's has a bat. Together with the
		// reused-row check above, this shows that the adapter clears the bat when it refills an
		// all rounder's row for a bowler.
		assertTrue(((ImageButton) row(csk, 5).findViewById(R.id.imgBtnITDBall)).getDrawable() != null);
		assertTrue(((ImageButton) row(csk, 3).findViewById(R.id.imgBtnITDBat)).getDrawable() != null);
		click(csk, R.id.imgBtnTDHomePage);
		Intent web = started(csk);
		assertEquals(MyWebView.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.chennaisuperkings.com", web.getStringExtra("url"));
	}

	@Test
	public void squadRowOpensPlayerDetailsWithWebsiteAndDashboard() throws Exception {
		Activity csk = team(open(R.id.imgBtnMainIPLTeams), R.id.imgBtnIPLTeam1);
		// Clicking a row's ball icon opens that player's details, here R Ashwin, with his
		// Wikipedia page and a way back to Dashboard.
		row(csk, 5).findViewById(R.id.imgBtnITDBall).performClick();
		Activity player = next(csk);
		assertTrue(texts(player.getWindow().getDecorView()).containsAll(Arrays.asList("R Ashwin",
				"Chennai Super Kings", "Bowler", "Right-hand bat", "Right-arm offbreak", "India", "17 Sep 1986")));
		click(player, R.id.imgBtnIPDWebsite);
		assertEquals("http://en.wikipedia.org/wiki/R_Ashwin", started(player).getStringExtra("url"));
		click(player, R.id.imgBtnAppHeaderIcon);
		assertEquals(Dashboard.class.getName(), started(player).getComponent().getClassName());
	}

	@Test
	public void scheduleListsADatesMatchesAndAddsOneToTheCalendar() throws Exception {
		Activity schedule = open(R.id.imgBtnMainSchedule);
		Spinner dates = (Spinner) schedule.findViewById(R.id.spnSchDate);
		ListView matches = (ListView) schedule.findViewById(R.id.lstVwSchMatches);
		// The date spinner starts on 2013-04-03, which has one match. Position 3 is 2013-04-06,
		// which has two matches, at 16:00 and 20:00.
		assertEquals("2013-04-03", dates.getSelectedItem());
		assertEquals(1, matches.getCount());
		dates.setSelection(3);
		idle();
		assertEquals("2013-04-06", dates.getSelectedItem());
		assertEquals(Arrays.asList("16:00", "20:00"), texts(matches));
		// Clicking the 20:00 match opens a popup for match 5. Its calendar button starts an
		// ACTION_EDIT whose beginTime is 2013-04-06 20:00, parsed in the default time zone.
		matches.getChildAt(1).findViewById(R.id.txtVwSchMatchTime).performClick();
		assertTrue(texts(lastDialog().getWindow().getDecorView()).containsAll(Arrays.asList("Match 5",
				"Mumbai Indians vs Chennai Super Kings", "Wankhede Stadium, Mumbai")));
		click(schedule, R.id.imgBtnSchPopCalendar);
		Intent calendar = started(schedule);
		assertEquals(Intent.ACTION_EDIT, calendar.getAction());
		assertEquals(new SimpleDateFormat("yyyyMMddHHmmss").parse("20130406200000").getTime(),
				calendar.getLongExtra("beginTime", 0));
		// Close dismisses the match popup.
		click(schedule, R.id.imgBtnSchPopClose);
		assertFalse(lastDialog().isShowing());
	}
}
