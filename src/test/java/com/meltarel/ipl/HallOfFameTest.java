package com.meltarel.ipl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import stubs.SimpleDbServer;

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
		predict(db, "public", "cal", "1", "CSK", "Dhoni", "Gayle", "Malinga");
		predict(db, "public", "ann", "1", "CSK", "Raina", "Raina", "Raina");
		predict(db, "public", "bob", "1", "DD", "Sehwag", "Sehwag", "Sehwag");
		predict(db, "beta", "bob", "2", "MI", "Rohit", "Pollard", "Steyn");
		predict(db, "beta", "bob", "1", "CSK", "Dhoni", "Raina", "Raina");
		predict(db, "alpha", "ann", "2", "MI", "Malinga", "Malinga", "Malinga");
		predict(db, "alpha", "cal", "9", "CSK", "Dhoni", "Gayle", "Malinga");
		for (String member : asList("alpha#ann", "alpha#cal", "beta#bob", "beta#ann")) {
			String[] names = member.split("#");
			db.put("ipl_member", member, "grp_name", names[0], "usr_name", names[1], "mem_status", "active");
		}
		db.put("ipl_member", "alpha#bob", "grp_name", "alpha", "usr_name", "bob", "mem_status", "invited");
	}

	private static void predict(SimpleDbServer db, String group, String user, String match, String... picks) {
		db.put("ipl_prediction", group + "#" + user + "#" + match, "grp_name", group, "usr_name", user,
				"mtch_id", match, "prd_winner", picks[0], "prd_mom", picks[1], "prd_sixes", picks[2], "prd_wickets", picks[3]);
	}

	/** The texts the ranking behind Meltarel's hall of fame menu button shows, row by row. */
	private static List<String> ranking(int button) throws Exception {
		Activity dashboard = dashboard();
		click(dashboard, R.id.imgBtnMainHallOfFame);
		Activity menu = next(dashboard);
		click(menu, button);
		return texts(next(menu).findViewById(R.id.lstVwHallOfFame));
	}

	@Test
	public void groupsRankByTheirActiveMembersPoints() throws Exception {
		assertEquals(asList("beta", "40", "alpha", "10"), ranking(R.id.imgBtnHOFMsg));
	}

	@Test
	public void publicGroupPlayersRankByPoints() throws Exception {
		assertEquals(asList("cal", "25", "ann", "10", "bob", "0"), ranking(R.id.imgBtnHOFTppg));
	}

	@Test
	public void playersRankByPointsInAllGroups() throws Exception {
		assertEquals(asList("bob", "40", "cal", "25", "ann", "20"), ranking(R.id.imgBtnHOFTpag));
	}

	@Test
	public void activePlayersRankByGroupsThenPoints() throws Exception {
		assertEquals(asList("ann", "2", "20", "bob", "1", "40", "cal", "1", "25"), ranking(R.id.imgBtnHOFMap));
	}
}
