/*
 * Checks the Game screen that asha reaches after logging in, with the NTP server from StubServers
 * serving a chosen yyyyMMddHHmmss time. The tests cover the countdown to the next cut-off, the
 * toast shown when no time is known, the end of the tournament and the screen's buttons.
 */
package com.meltarel.ipl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

public class GameTest extends AppTest {
	/** asha plays at {@code now}. */
	private static Game game(String now) throws Exception {
		users("asha");
		return game("asha", now);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The next cut-off is 1 day 22 h 30 min 30 s away: the minutes shown hold for a run of up to 30 s. */
	@Test
	public void countdownShowsTheTimeToTheNextCutOff() throws Exception {
		// From 2013-04-11 21:29:30, adding 1 d 22 h 30 min 30 s reaches a cut-off at 2013-04-13
		// 20:00:00. The minutes field keeps showing 30 as long as the run takes less than 30 s.
		Game game = game("20130411212930");
		assertEquals("Welcome, asha", text(game, R.id.txtVwMPWelcome));
		assertFalse(texts(game.getWindow().getDecorView()).contains("Played: "));
		assertEquals("1", text(game, R.id.txtVwPGDaysVal));
		assertEquals("22", text(game, R.id.txtVwPGHoursVal));
		assertEquals("30", text(game, R.id.txtVwPGMinsVal));
	}

	@Test
	public void withoutTheTimeItSaysSoInsteadOfACountdown() throws Exception {
		Game game = game("20130411212930");
		game.currentTime = "0"; // what GameNtpSyncTask leaves when the time query fails
		game.updateCountdown();
		assertToast(" Internet connection not working ");
	}

	@Test
	public void afterTheLastCutOffTheTournamentIsOver() throws Exception {
		// 1 June 2013 lies past the season's last cut-off, so Game toasts and sends the user back
		// to Dashboard.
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
		// With UserName removed from settings, the Scores button only toasts and starts nothing
		// new.
		game.getSharedPreferences("settings", 0).edit().remove("UserName").commit();
		click(game, R.id.imgBtnPGRefreshScores);
		assertToast("Please create your profile and login to play game");
	}
}
