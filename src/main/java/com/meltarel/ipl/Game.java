/*
 * Runs the prediction game screen. onCreate copies the "alert1.mp3" database from assets, sets up
 * the ad, header buttons, welcome text and game buttons, and finally starts GameNtpSyncTask.
 * updateCountdown reads currentTime, a yyyyMMddHHmmss string of the kind formatTimestamp produces,
 * and finds the earliest match cutoff after it in match_details. It then either shows the days,
 * hours and minutes left or, when no cutoff remains, starts Dashboard. currentTime must be set
 * before updateCountdown runs, because its empty initial value cannot be parsed.
 */
package com.meltarel.ipl;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Game extends Activity {
	private DatabaseManager dataManager;
	private AdView adView;
	private String placeholder = "";
	String shareText;
	/**
	 * Reference time as a yyyyMMddHHmmss string; updateCountdown both compares it as text against
	 * cutoffs and parses it, so it must keep exactly that format.
	 */
	String currentTime = "";
	//format the timestamp as yyyyMMddHHmmss
	public static String formatTimestamp(long timestamp)
	{
		String result;
		// use Calendar to get individual value
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(timestamp);
		int year = date.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1.
		int month = date.get(Calendar.MONTH)+1;
		int day = date.get(Calendar.DATE);
		int hour = date.get(Calendar.HOUR_OF_DAY);
		int min = date.get(Calendar.MINUTE);
		int sec = date.get(Calendar.SECOND);

		String res_month = month < 10 ? ("0" + month) : (""+ month);
		String res_day = day < 10 ? ("0" + day) : (""+ day);
		String res_hour = hour < 10 ? ("0" + hour) : (""+ hour);
		String res_min = min < 10 ? ("0" + min) : (""+ min);
		String res_sec = sec < 10 ? ("0" + sec) : (""+ sec);

		result = year + res_month + res_day + res_hour + res_min + res_sec;

		return result;
	}

	//countdown timer
	public void updateCountdown()
	{
		Cursor mt_detail = null;
		String nearestCutOff = "0";
		SQLiteDatabase db = dataManager.open("alert1.mp3");
		// The text comparison gives time order only because both sides use the same fixed-width
		// digits. When no cutoff is later, min still returns one row holding NULL, which becomes
		// "Over".
		mt_detail = db.rawQuery("Select min(mtch_cutoff) from match_details where mtch_cutoff > '"+currentTime+"'", null);
		if (mt_detail.moveToFirst())
			nearestCutOff = mt_detail.isNull(0) ? "Over" : mt_detail.getString(0);
		mt_detail.close();
		dataManager.closeDatabase(db);
		if(nearestCutOff.equals("Over"))
		{
			Toast.makeText(Game.this, "Tournament Over. We will be back next season !", Toast.LENGTH_LONG).show();
			Intent in2 = new Intent(Game.this, Dashboard.class);
			startActivity(in2);
		}
		else{
			// countdown timer
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			Date dateCurrent = null;
			Date dateCutoff = null;
			try {
				dateCutoff = format.parse(nearestCutOff);
				dateCurrent = format.parse(currentTime);
			} catch (ParseException e) {
				// the time query failed and left "0": no countdown without the time
				e.printStackTrace();
				Toast.makeText(Game.this, " Internet connection not working ", Toast.LENGTH_LONG).show();
				return;
			}
			// Worked example: a gap of 93,784 seconds gives 1 day, leaving 7,384; then 2 hours,
			// leaving 184; then 3 minutes, with the last 4 seconds dropped by integer division.
			long difference = dateCutoff.getTime() - dateCurrent.getTime();
			long diff_seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
			int days, hrs, mins; 
			days = (int) (diff_seconds / (24*3600));
			diff_seconds -= days * 24*3600;
			hrs = (int) (diff_seconds / 3600);
			diff_seconds -=  hrs * 3600;
			mins = (int) (diff_seconds / 60);
			TextView diffdays = (TextView)findViewById(R.id.txtVwPGDaysVal);
			TextView diffhours = (TextView)findViewById(R.id.txtVwPGHoursVal);
			TextView diffmins = (TextView)findViewById(R.id.txtVwPGMinsVal);
			diffdays.setText(String.valueOf(days));
			diffhours.setText(String.valueOf(hrs));
			diffmins.setText(String.valueOf(mins));
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playgame); 

		dataManager = new DatabaseManager(Game.this);
		try 
		{
			// The database has to be in place before updateCountdown opens it; a copy failure is
			// only logged and setup continues.
			dataManager.copyFromAssets("alert1.mp3");
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		// Create the adView
		adView = new AdView(this, AdSize.BANNER, getString(R.string.AdView));
		// Lookup the LinearLayout that holds the ad
		LinearLayout layout = (LinearLayout)findViewById(R.id.imgHomeAdd);
		// Add the adView to it
		layout.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
		shareText = getString(R.string.shareSting);
		ImageButton imgBtnAboutHeader = (ImageButton) findViewById(R.id.imgBtnHeaderAbout);
		imgBtnAboutHeader.setOnClickListener(new GameHeaderAboutListener(Game.this));
		ImageButton imgBtnAppIconHeader = (ImageButton) findViewById(R.id.imgBtnAppHeaderIcon);
		imgBtnAppIconHeader.setOnClickListener(new GameDashboardClickListener(Game.this));

		SharedPreferences uNameSP = Game.this.getSharedPreferences("settings",MODE_PRIVATE);
		// With no stored name, the empty default makes the greeting read just "Welcome, ".
		String uname = uNameSP.getString("UserName", "");
		TextView mptWelcome = (TextView) findViewById(R.id.txtVwMPWelcome);
		findViewById(R.id.txtVwMPPlayedVal);
		findViewById(R.id.txtVwMPWinsVal);
		findViewById(R.id.txtVwMPLossesVal);
		findViewById(R.id.txtVwMPTotalPointsVal);
		mptWelcome.setText("Welcome, "+uname);

		Button pgPredictWinner = (Button) findViewById(R.id.imgBtnPGPredictWinner);
		Button pgViewGrpPredictions = (Button) findViewById(R.id.imgBtnPGVwGroupPredictions);
		Button pgRefreshScrs = (Button) findViewById(R.id.imgBtnPGRefreshScores);
		pgPredictWinner.setOnClickListener(new GamePredictionsSetListener(Game.this));
		pgViewGrpPredictions.setOnClickListener(new GamePredictionsViewListener(Game.this));
		pgRefreshScrs.setOnClickListener(new GameScoreClickListener(Game.this));
		// Started last, once every view and listener above exists, and given this activity.
		new GameNtpSyncTask(this).execute();
	}
	/**
	 * Creates the menu items
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add("About Us");
		menu.add("Disclaimer");
		menu.add("Help");
		menu.add("Quit");
		return true;
	}
	/**
	 * Handles item selections
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// About Us, Disclaimer and Help open other screens on top of this one; Disclaimer passes
		// "strKey", and Help passes the page and layout keys to MyWebView through extras.
		if (item.toString().equals("About Us")) {
			Intent in3 = new Intent(Game.this, AboutUs.class);
			startActivity(in3);
		} 
		else if (item.toString().equals("Disclaimer")) {
			Intent in3 = new Intent(Game.this, Meltarel.class);
			in3.putExtra("strKey", "Disclaimer");
			startActivity(in3);
		} 
		else if (item.toString().equals("Quit")) {
			finish();
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startActivity(startMain);
		} 
		else if (item.toString().equals("Help")) {
			Intent in6 = new Intent(Game.this, MyWebView.class);
			in6.putExtra("xml", "help");
			in6.putExtra("url", "http://brightleaf.example/apps/play-ipl/play-ipl-help/");
			startActivity(in6);
		}
		return true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}
}
