/*
 * Checks where each Dashboard control leads: the main buttons, the header share button, the
 * options menu, the Buzz popup with its team tweet pages, the developer page and the feedback
 * mail. Each test opens Dashboard past the first-run EULA through dashboard() and then either
 * inspects the intent a click started, through started, assertStarted or chosen, or creates that
 * activity with next when its content matters. Reading a started intent takes it off Robolectric's
 * queue, so each assertion consumes one intent.
 */
package com.meltarel.ipl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;

public class DashboardTest extends AppTest {
	@Test
	public void dashboardButtonsOpenTheirScreensAndTheGameNeedsALogin() throws Exception {
		Activity d = dashboard();
		click(d, R.id.imgBtnMainProfile);
		assertStarted(d, Profile.class);
		click(d, R.id.imgBtnMainGameRules);
		assertStarted(d, Predictions.class, "strKey", "GameRules");
		click(d, R.id.imgBtnMainSchedule);
		assertStarted(d, Schedule.class);
		click(d, R.id.imgBtnMainIPLTeams);
		assertStarted(d, Teams.class);
		click(d, R.id.imgBtnMainIPLLive);
		// IPL Live opens the web activity on the mobile scores site; loadedUrl also asserts that
		// the activity is MyWebView.
		assertEquals("http://m.espncricinfo.com/", loadedUrl(next(d)));
		click(d, R.id.imgBtnMainPlayGame);
		// Without a logged-in user, Play Game and View Scores only toast. Every earlier start has
		// already been consumed, so the assertNull proves these two buttons start nothing.
		assertToast("You must login from MY PROFILE first to play the game.");
		click(d, R.id.imgBtnMainViewScores);
		assertToast("You must login from MY PROFILE first to view your game score.");
		assertNull(started(d));
	}

	@Test
	public void headerShareOffersTheShareText() throws Exception {
		Activity d = dashboard();
		click(d, R.id.imgBtnHeaderAbout);
		// The header about button offers a chooser whose inner intent is an ACTION_SEND carrying
		// the shareSting text.
		Intent share = chosen(d);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(d.getString(R.string.shareSting), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void likeUsShowsTheFacebookPageWithAWayBackToDashboard() throws Exception {
		Activity d = dashboard();
		click(d, R.id.imgBtnMainLikeUs);
		Activity web = next(d);
		assertEquals("https://www.facebook.com/ExampleStudio", loadedUrl(web));
		// The web page's header icon leads back to Dashboard.
		click(web, R.id.imgBtnAppHeaderIcon);
		assertStarted(web, Dashboard.class);
	}

	@Test
	public void optionsMenuOpensAboutUsDisclaimerHelpAndQuits() throws Exception {
		Activity d = dashboard();
		select(d, "About Us");
		assertStarted(d, AboutUs.class);
		select(d, "Help");
		assertEquals("http://brightleaf.example/apps/play-ipl/play-ipl-help/", loadedUrl(next(d)));
		// Disclaimer opens a page that shows the Disclaimer string, and that page's back button
		// starts Dashboard again.
		select(d, "Disclaimer");
		Activity page = next(d);
		assertTrue(texts(page.getWindow().getDecorView()).contains(d.getString(R.string.Disclaimer)));
		click(page, R.id.imgBtnMeltarelBack);
		assertStarted(page, Dashboard.class);
		// Quit finishes the Dashboard and starts the home screen, seen as an intent with
		// CATEGORY_HOME.
		select(d, "Quit");
		assertTrue(d.isFinishing());
		assertTrue(started(d).hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void buzzPopupOpensItsPagesAndTheTeamTweets() throws Exception {
		Activity d = dashboard();
		int[] buttons = { R.id.imgBtnBuzzPointsTable, R.id.imgBtnBuzzIPLRecords, R.id.imgBtnBuzzIPLNews,
				R.id.imgBtnBuzzIPLPhotos };
		// pages holds one pair per button, the xml name followed by the url. Button i uses pages[2
		// * i] and pages[2 * i + 1], so i = 1 expects "ipl_records" with the Wikipedia records
		// url.
		String[] pages = { "points_table", "http://www.iplt20.com/stats/2013", "ipl_records",
				"http://en.m.wikipedia.org/wiki/List_of_Indian_Premier_League_records_and_statistics",
				"ipl_news", "http://www.iplt20.com/news", "ipl_photos", "http://www.iplt20.com/photos" };
		for (int i = 0; i < buttons.length; i++) {
			// The popup is reopened on each round because picking a page dismisses it, as the
			// isShowing check asserts.
			click(d, R.id.imgBtnMainIPLWebsite);
			Dialog popup = lastDialog();
			click(d, buttons[i]);
			assertFalse(popup.isShowing());
			assertStarted(d, MyWebView.class, "xml", pages[2 * i], "url", pages[2 * i + 1]);
		}
		click(d, R.id.imgBtnMainIPLWebsite);
		click(d, R.id.imgBtnBuzzTweets);
		Activity tweets = next(d);
		int[] teams = { R.id.imgBtnTweetsCSK, R.id.imgBtnTweetsDD, R.id.imgBtnTweetsKXIP, R.id.imgBtnTweetsKKR,
				R.id.imgBtnTweetsMI, R.id.imgBtnTweetsPWI, R.id.imgBtnTweetsRR, R.id.imgBtnTweetsRCB,
				R.id.imgBtnTweetsSRH };
		// tags[i] is the hashtag expected for teams[i]; SRH maps to "sh". The url must hold it
		// url-encoded, with %23 for '#' and %20 for a space. For CSK that is
		// "%23ipl%20AND%20%23csk%20OR".
		String[] tags = { "csk", "dd", "kxip", "kkr", "mi", "pwi", "rr", "rcb", "sh" };
		for (int i = 0; i < teams.length; i++) {
			click(tweets, teams[i]);
			Intent intent = started(tweets);
			assertEquals("ipltweets_website", intent.getStringExtra("xml"));
			assertTrue(intent.getStringExtra("url").contains("%23ipl%20AND%20%23" + tags[i] + "%20OR"));
		}
		click(tweets, R.id.imgBtnMeltarelDashboard);
		assertStarted(tweets, Dashboard.class);
	}

	@Test
	public void developerPageOpensTheStudioPagesAndMail() throws Exception {
		Activity d = dashboard();
		click(d, R.id.imgBtnMainMeltarel);
		Activity page = next(d);
		int[] buttons = { R.id.imgBtnMeltarelWebsite, R.id.imgBtnMeltarelFacebook, R.id.imgBtnMeltarelTwitter,
				R.id.imgBtnMeltarelGooglePlus, R.id.imgBtnMeltarelYouTube };
		String[] urls = { "http://studio.example/", "https://www.facebook.com/ExampleStudio",
				"https://twitter.com/ExampleStudio",
				"https://plus.google.com/b/000000000000000000000/000000000000000000000/posts",
				"http://www.youtube.com/user/ExampleStudio" };
		for (int i = 0; i < buttons.length; i++) {
			click(page, buttons[i]);
			// The studio website button uses the "meltarel_website" page and the four social
			// buttons use "likeus".
			assertStarted(page, MyWebView.class, "xml", i == 0 ? "meltarel_website" : "likeus", "url", urls[i]);
		}
		click(page, R.id.imgBtnMeltarelEmail);
		Intent mail = chosen(page);
		assertArrayEquals(new String[] { "hello@studio.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Loved your app - 'Play IPL 2013' ", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The page's Dashboard button must be fully visible on screen, on one line, before it is
		// clicked; the header icon leads to Dashboard as well.
		assertShown(page.findViewById(R.id.imgBtnMeltarelDashboard));
		click(page, R.id.imgBtnMeltarelDashboard);
		assertStarted(page, Dashboard.class);
		click(page, R.id.imgBtnAppHeaderIcon);
		assertStarted(page, Dashboard.class);
	}

	@Test
	public void feedbackOffersThePrewrittenMail() throws Exception {
		Activity d = dashboard();
		click(d, R.id.imgBtnMainFeedback);
		Intent mail = chosen(d);
		// Feedback offers a chooser for a mail to the support address with a prewritten subject.
		assertArrayEquals(new String[] { "support@example-apps.example" },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Feedback - 'Play IPL 2013' ", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
