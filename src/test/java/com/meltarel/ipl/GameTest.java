package com.meltarel.ipl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

public class GameTest extends AppTest {
	/** Logs in and presses play game, the NTP stand-in serving {@code now}. */
	private static Game game(String now) throws Exception {
		users("asha");
		stubs.StubServers.ntp.setTime(now);
		Profile profile = login("asha", "pw");
		click(profile, R.id.imgBtnMPDashboard);
		Activity dashboard = next(profile);
		click(dashboard, R.id.imgBtnMainPlayGame);
		return (Game) next(dashboard);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void countdownShowsTheTimeToTheNextCutOff() throws Exception {
		Game game = game("20130411213000");
		assertEquals("Welcome, asha", text(game, R.id.txtVwMPWelcome));
		assertEquals("1", text(game, R.id.txtVwPGDaysVal));
		assertEquals("22", text(game, R.id.txtVwPGHoursVal));
		assertEquals("30", text(game, R.id.txtVwPGMinsVal));
	}

	@Test
	public void afterTheLastCutOffTheTournamentIsOver() throws Exception {
		Game game = game("20130601000000");
		assertToast("Tournament Over. We will be back next season !");
		assertStarted(game, Dashboard.class);
	}

	@Test
	public void buttonsOpenPredictionsAndScoresNeedALogin() throws Exception {
		Game game = game("20130411213000");
		click(game, R.id.imgBtnPGPredictWinner);
		assertStarted(game, Predictions.class, "strKey", "Set");
		click(game, R.id.imgBtnPGVwGroupPredictions);
		assertStarted(game, Predictions.class, "strKey", "View");
		click(game, R.id.imgBtnPGRefreshScores);
		assertStarted(game, Predictions.class, "strKey", "Score");
		game.getSharedPreferences("settings", 0).edit().remove("UserName").commit();
		click(game, R.id.imgBtnPGRefreshScores);
		assertToast("Please create your profile and login to play game");
	}
}
