/*
 * Runs the main menu screen. onCreate swaps the main_screen layout into the tab container of
 * app_header, adds a banner ad and performs a one-time database removal guarded by a preference
 * flag. It then attaches a separate listener object to each menu button. checkInternetConnection
 * reports whether a connected network is active and shows a toast when it is not. The options menu
 * opens the about, disclaimer and help screens or leaves the app, and onDestroy releases the ad.
 */
package com.meltarel.ipl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

public class Dashboard extends Activity{
	private AdView adView;
	private String placeholder = "";
	private DatabaseManager dataManager;
	String shareText;
	/**
	 * Returns true only when the active network info exists and is both available and connected. A
	 * null network, either flag false, or any exception from the service lookup produces a long
	 * toast and false, so a caller needs no message of its own.
	 */
	public boolean checkInternetConnection()
	{
		try
		{
			ConnectivityManager conn_mgr = (ConnectivityManager) Dashboard.this.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo nwinfo = conn_mgr.getActiveNetworkInfo();
			boolean myFlag = false;
			if(nwinfo != null && nwinfo.isAvailable() && nwinfo.isConnected())
			{	myFlag = true;	}  
			if(!myFlag)
			{
				Toast.makeText(Dashboard.this, "Internet Connection Not Found. Try Again", Toast.LENGTH_LONG).show();
				return false;
			}
		}
		catch (Exception ex)
		{
			Toast.makeText(Dashboard.this, "Internet Connection Not Found. Try Again", Toast.LENGTH_LONG).show();
			return false;
		}				
		return true;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_header);
		// Inflated without a parent and then added with the container's own width and height, so
		// the menu fills the slot that app_header reserves; removeAllViewsInLayout first drops
		// whatever that slot held.
		View myView = getLayoutInflater().inflate(R.layout.main_screen, null);
		LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutTabs);
		ll.removeAllViewsInLayout();
		ll.addView(
				myView, 
				new LinearLayout.LayoutParams(
						ll.getLayoutParams().width,
						ll.getLayoutParams().height));

		// Create the adView
		adView = new AdView(this, AdSize.BANNER, getString(R.string.AdView));
		// Lookup the LinearLayout that holds the ad
		LinearLayout layout = (LinearLayout)findViewById(R.id.imgHomeAdd);
		// Add the adView to it
		layout.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

		// The flag in the "ver" preference file defaults to true, so the block below runs on the
		// first launch where the flag is absent and never again once it has been written as false.
		SharedPreferences shrPref = Dashboard.this.getSharedPreferences("ver",MODE_PRIVATE);
		boolean myFlag = shrPref.getBoolean("ver1.3", true);
		if(myFlag){
			SharedPreferences.Editor editor = shrPref.edit();
			// dataManager is created only inside this branch and stays null otherwise; nothing
			// else in this class reads it.
			dataManager = new DatabaseManager(Dashboard.this);
			try 
			{
				// A failed delete is only logged; the flag is still cleared below, so the removal
				// is not retried on a later launch.
				dataManager.deleteDatabase("alert2.mp3");
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			editor.putBoolean("ver1.3", false);
			editor.commit();
		}
		ImageButton profileBtn = (ImageButton)findViewById(R.id.imgBtnMainProfile);
		ImageButton gameRulesBtn = (ImageButton)findViewById(R.id.imgBtnMainGameRules);
		ImageButton playGameBtn = (ImageButton)findViewById(R.id.imgBtnMainPlayGame);
		ImageButton scoresBtn = (ImageButton)findViewById(R.id.imgBtnMainViewScores);
		ImageButton hallOfFameBtn = (ImageButton)findViewById(R.id.imgBtnMainHallOfFame);
		ImageButton iplWebsiteBtn = (ImageButton)findViewById(R.id.imgBtnMainIPLWebsite);
		ImageButton scheduleBtn = (ImageButton)findViewById(R.id.imgBtnMainSchedule);
		ImageButton iplLiveBtn = (ImageButton)findViewById(R.id.imgBtnMainIPLLive);
		ImageButton iplTeamsBtn = (ImageButton)findViewById(R.id.imgBtnMainIPLTeams);
		ImageButton developerBtn = (ImageButton)findViewById(R.id.imgBtnMainMeltarel);
		ImageButton feedbackBtn = (ImageButton)findViewById(R.id.imgBtnMainFeedback);
		ImageButton likeUsBtn = (ImageButton)findViewById(R.id.imgBtnMainLikeUs);

		hallOfFameBtn.setOnClickListener(new HallOfFameClickListener(Dashboard.this));
		feedbackBtn.setOnClickListener(new FeedbackClickListener(Dashboard.this));
		gameRulesBtn.setOnClickListener(new GameRulesClickListener(Dashboard.this));
		developerBtn.setOnClickListener(new MeltarelClickListener(Dashboard.this));
		iplLiveBtn.setOnClickListener(new LiveScoresClickListener(Dashboard.this));
		iplWebsiteBtn.setOnClickListener(new BuzzPopupClickListener(Dashboard.this));
		scoresBtn.setOnClickListener(new ScoreClickListener(Dashboard.this));
		profileBtn.setOnClickListener(new ProfileClickListener(Dashboard.this));
		playGameBtn.setOnClickListener(new GameClickListener(Dashboard.this));

		shareText = getString(R.string.shareSting);
		ImageButton imgBtnAboutHeader = (ImageButton) findViewById(R.id.imgBtnHeaderAbout);
		imgBtnAboutHeader.setOnClickListener(new DashboardHeaderAboutListener(Dashboard.this));
		
		likeUsBtn.setOnClickListener(new LikeUsListener(Dashboard.this));
		scheduleBtn.setOnClickListener(new ScheduleClickListener(Dashboard.this));
		iplTeamsBtn.setOnClickListener(new TeamsClickListener(Dashboard.this));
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
		// Matching is on the title string, so renaming an item in onCreateOptionsMenu without
		// changing the test here leaves that item doing nothing.
		if (item.toString().equals("About Us")) {
			Intent in3 = new Intent(Dashboard.this, AboutUs.class);
			startActivity(in3);
		} 
		else if (item.toString().equals("Disclaimer")) {
			Intent in3 = new Intent(Dashboard.this, Meltarel.class);
			in3.putExtra("strKey", "Disclaimer");
			startActivity(in3);
		} 
		else if (item.toString().equals("Quit")) {
			// Closing this screen and then starting the home-category intent brings the device
			// home screen forward.
			finish();
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startActivity(startMain);
		} 
		else if (item.toString().equals("Help")) {
			Intent in6 = new Intent(Dashboard.this, MyWebView.class);
			in6.putExtra("xml", "help");
			in6.putExtra("url", "http://brightleaf.example/apps/play-ipl/play-ipl-help/");
			startActivity(in6);
		}
		return true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the ad view created in onCreate; the null check covers an onDestroy that runs
		// without it.
		if (adView != null) {
			adView.destroy();
		}
	}
}
