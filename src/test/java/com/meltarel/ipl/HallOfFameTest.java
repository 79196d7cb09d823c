package com.meltarel.ipl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import stubs.SimpleDbServer;
import stubs.StubServers;

/**
 * The four hall of fame rankings, opened from the Dashboard through Meltarel's "HOF" menu. Match
 * 1 and 2 have results, match 9 none. Points per group#user: public ann 10, bob 0, cal 25;
 * alpha ann 10, cal 0; beta bob 40. Active members: alpha ann, cal; beta bob, ann (bob is only
 * invited to alpha).
 */
public class HallOfFameTest extends AppTest {
	@Before
	public void season() {
		SimpleDbServer db = cloud();
		db.put("ipl_result", "1", "mtch_id", "1", "res_winner", "CSK", "res_mom", "Dhoni", "res_sixes", "Gayle", "res_wickets", "Malinga");
		db.put("ipl_result", "2", "mtch_id", "2", "res_winner", "MI", "res_mom", "Rohit", "res_sixes", "Pollard", "res_wickets", "Steyn");
		predict("public", "cal", "1", "CSK", "Dhoni", "Gayle", "Malinga");
		predict("public", "ann", "1", "CSK", "Raina", "Raina", "Raina");
		predict("public", "bob", "1", "DD", "Sehwag", "Sehwag", "Sehwag");
		predict("beta", "bob", "2", "MI", "Rohit", "Pollard", "Steyn");
		predict("beta", "bob", "1", "CSK", "Dhoni", "Raina", "Raina");
		predict("alpha", "ann", "2", "MI", "Malinga", "Malinga", "Malinga");
		predict("alpha", "cal", "9", "CSK", "Dhoni", "Gayle", "Malinga");
		group("alpha", "ann", "cal");
		group("beta", "bob", "ann");
		member("alpha", "bob", "invited", "ann");
	}

	/** Meltarel's hall of fame menu, opened from the Dashboard. */
	private static Activity menu() throws Exception {
		return open(R.id.imgBtnMainHallOfFame);
	}

	/** The texts the ranking behind a menu button shows, row by row. */
	private static List<String> ranking(Activity menu, int button) throws Exception {
		click(menu, button);
		return texts(next(menu).findViewById(R.id.lstVwHallOfFame));
	}

	@Test
	public void groupsRankByTheirActiveMembersPointsAndTheMenuLeadsBackToDashboard() throws Exception {
		Activity menu = menu();
		assertEquals(asList("beta", "40", "alpha", "10"), ranking(menu, R.id.imgBtnHOFMsg));
		click(menu, R.id.imgBtnMeltarelNav);
		assertStarted(menu, Dashboard.class);
	}

	@Test
	public void aRankingSaysSoWhenTheServerIsDown() throws Exception {
		Activity menu = menu();
		StubServers.sdb.stop();
		ranking(menu, R.id.imgBtnHOFMsg);
		assertToast(" Internet connection not working ");
	}

	@Test
	public void publicGroupPlayersRankByPoints() throws Exception {
		assertEquals(asList("cal", "25", "ann", "10", "bob", "0"), ranking(menu(), R.id.imgBtnHOFTppg));
	}

	@Test
	public void playersRankByPointsInAllGroups() throws Exception {
		assertEquals(asList("bob", "40", "cal", "25", "ann", "20"), ranking(menu(), R.id.imgBtnHOFTpag));
	}

	@Test
	public void activePlayersRankByGroupsThenPoints() throws Exception {
		assertEquals(asList("ann", "2", "20", "bob", "1", "40", "cal", "1", "25"), ranking(menu(), R.id.imgBtnHOFMap));
	}
}
