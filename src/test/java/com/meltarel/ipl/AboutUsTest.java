/*
 * Drives the About Us screen, reached through the Dashboard's options menu, and checks its version
 * text, its upgrade and e-mail buttons, and its Update Data button against the season database and
 * the SimpleDB server held by StubServers. The tests rely on AppTest's helpers, which create each
 * started activity and run background work inline, so the effects of a click, toasts included, can
 * be asserted right after it. qualifier reads match 73's first team directly from the "alert1.mp3"
 * database, so a test can compare the data before and after an update.
 */
package com.meltarel.ipl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;

import stubs.StubServers;

public class AboutUsTest extends AppTest {
	/**
	 * Reaches About Us the way a user does: open Dashboard, pick the "About Us" options item, then
	 * create the activity that item started.
	 */
	private static AboutUs aboutUs() throws Exception {
		Activity dashboard = dashboard();
		select(dashboard, "About Us");
		return (AboutUs) next(dashboard);
	}

	private static String qualifier(AboutUs aboutUs) {
		SQLiteDatabase db = DatabaseManager.open("alert1.mp3");
		// Reads match 73's first team short name. The shipped data holds "TBC", and
		// updateDataReplacesTheSeasonDatabaseOnce expects "CSK" after a data update.
		Cursor cursor = db.rawQuery("select team1_short from match_details where mtch_id = ?", new String[] { "73" });
		cursor.moveToFirst();
		String team = cursor.getString(0);
		cursor.close();
		db.close();
		return team;
	}

	@Test
	public void showsTheVersionAndOpensTheMarketForANewerOne() throws Exception {
		AboutUs aboutUs = aboutUs();
		assertEquals("Version : 1.3", ((TextView) aboutUs.findViewById(R.id.txtVwVersion)).getText().toString());
		click(aboutUs, R.id.imgBtnUpgradeApp);
		assertEquals("market://details?id=com.meltarel.ipl", started(aboutUs).getDataString());
		assertToast("New version available");
	}

	@Test
	public void updateDataReplacesTheSeasonDatabaseOnce() throws Exception {
		// next always creates the activity started last, so Schedule is created before About Us is
		// picked from the same Dashboard.
		Activity dashboard = dashboard();
		click(dashboard, R.id.imgBtnMainSchedule);
		next(dashboard);
		select(dashboard, "About Us");
		AboutUs aboutUs = (AboutUs) next(dashboard);
		assertEquals("TBC", qualifier(aboutUs));
		click(aboutUs, R.id.imgBtnUpgradeData);
		assertToast("Downloaded latest data from Brightleaf");
		assertEquals("CSK", qualifier(aboutUs));
		// The download records its version under DBVersion in the "settings" preferences, and a
		// second press must only toast that the data is already current.
		assertEquals("20130415", aboutUs.getSharedPreferences("settings", 0).getString("DBVersion", ""));
		click(aboutUs, R.id.imgBtnUpgradeData);
		assertToast("You already have updated data !");
	}

	@Test
	public void aFailedDownloadLeavesNoDatabaseFile() throws Exception {
		AboutUs aboutUs = aboutUs();
		// A download of "alert9.mp3" must throw a RuntimeException and leave no file at that
		// name's database path.
		assertThrows(RuntimeException.class, () -> new DatabaseManager(aboutUs).downloadDatabase("alert9.mp3"));
		assertFalse(aboutUs.getDatabasePath("alert9.mp3").exists());
	}

	@Test
	public void saysSoWhenTheServerIsDown() throws Exception {
		AboutUs aboutUs = aboutUs();
		// With the server stopped, the app upgrade and the data upgrade both report the same
		// connection toast. AppTest starts the servers again before each test.
		StubServers.sdb.stop();
		click(aboutUs, R.id.imgBtnUpgradeApp);
		assertToast(" Internet connection not working ");
		click(aboutUs, R.id.imgBtnUpgradeData);
		assertToast(" Internet connection not working ");
	}

	@Test
	public void eMailOpensAChooserForTheGreeting() throws Exception {
		AboutUs aboutUs = aboutUs();
		click(aboutUs, R.id.imgBtnMeltarelEmail);
		Intent mail = chosen(aboutUs);
		assertArrayEquals(new String[] { "hello@studio.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hello ! ", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
