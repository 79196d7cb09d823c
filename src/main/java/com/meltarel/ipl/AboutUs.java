/*
 * Runs the about screen: onCreate builds the layout, banner ad and button listeners and reads the
 * installed version name into versionName. checkForUpdate and updateData each fetch a short text
 * from the server, parse it as a number and compare it with a local value. They leave the outcome
 * text in statusMessage instead of showing it. updateData hands the download to DatabaseManager
 * and records the new data version in the "settings" preferences only after that download returns.
 */
package com.meltarel.ipl;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class AboutUs extends Activity{
	private AdView adView;
	private String versionName;
	String shareText;
	/**
	 * Outcome text of the last checkForUpdate or updateData run; both overwrite it on every path.
	 */
	String statusMessage;
	private DatabaseManager dataManager;
	String action = "";
	/**
	 * Name handed to downloadDatabase; Game passes the same name to copyFromAssets and open.
	 */
	private String databaseFile = "alert1.mp3";
	/**
	 * Reads the whole response byte by byte into a growable buffer, decodes it with the platform
	 * charset and compares it numerically with versionName. For example, a response of "1.4"
	 * against an installed "1.3" gives 1.4 > 1.3 and opens the market page for this package. A
	 * network error, text that does not parse as a double or a null versionName all land in the
	 * catch and yield the connection message.
	 */
	public void checkForUpdate(){
		String ver;
		try {
			URL updateURL = new URL("http://brightleaf.example/app_data/ipl/latest_version.html");
			URLConnection conn = updateURL.openConnection();
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			bis.close();
			ver = new String(baf.toByteArray());
			Double latest_version, my_version;
			latest_version = Double.valueOf(ver);

			my_version = Double.valueOf(versionName);
			statusMessage = "";
			// Equal numbers count as current; only a strictly larger server value leads to the
			// market redirect.
			if (latest_version > my_version) {
				// code for taking user to play store
				Intent update_intent = new Intent(Intent.ACTION_VIEW);
				update_intent.setData(Uri.parse("market://details?id=com.meltarel.ipl"));
				startActivity(update_intent);
				statusMessage = "New version available";
			} else {
				// already latest version installed
				statusMessage = "You already have the latest version of IPL !!";
			}
		}
		catch (Exception e) {
			statusMessage = " Internet connection not working ";
		}
	}
	/**
	 * Same fetch as checkForUpdate, but compared against the DBVersion string in the "settings"
	 * preferences, which falls back to a built-in default when none is stored. A server value of 5
	 * against a stored 4 downloads the data; 5 against 5 reports that the data is current.
	 */
	public void updateData(){
		String ver;
		try {
			URL updateURL = new URL("http://brightleaf.example/app_data/ipl/db_version1.html");
			URLConnection conn = updateURL.openConnection();
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			bis.close();
			ver = new String(baf.toByteArray());
			Double latest_db, my_db;
			latest_db = Double.valueOf(ver);
			SharedPreferences sPref = AboutUs.this.getSharedPreferences("settings", MODE_PRIVATE);
			String db = sPref.getString("DBVersion", "20130330");
			my_db = Double.valueOf(db);
			statusMessage = "";
			if (latest_db > my_db) {
				try 
				{
					// DBVersion is written only if the download returns normally; an IOException
					// leaves the old version stored, so the next call makes the same comparison
					// and tries again.
					dataManager.downloadDatabase(databaseFile);
					statusMessage += "Downloaded latest data from Brightleaf";
					// storing database version
					SharedPreferences sp = AboutUs.this.getSharedPreferences("settings", MODE_PRIVATE);
					SharedPreferences.Editor spe = sp.edit();
					// Stores the raw server text rather than the parsed number, so the next run
					// parses exactly what was sent.
					spe.putString("DBVersion", ver);
					spe.commit();
				}
				catch (IOException e) 
				{
					e.printStackTrace();
					statusMessage = " Internet connection not working ";
				}
			} else {
				statusMessage += "You already have updated data !";
			}
		}
		catch (Exception e) {
			statusMessage = " Internet connection not working ";
		}

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// Create the adView
		adView = new AdView(this, AdSize.BANNER, getString(R.string.AdView));
		// Lookup the LinearLayout that holds the ad
		LinearLayout layout = (LinearLayout)findViewById(R.id.imgHomeAdd);
		// Add the adView to it
		layout.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
		shareText = getString(R.string.shareSting);
		dataManager = new DatabaseManager(AboutUs.this);


		Button upgradevers = (Button)findViewById(R.id.imgBtnUpgradeApp);
		Button modListBtn = (Button)findViewById(R.id.imgBtnMeltarelEmail);
		Button upgradeDB = (Button) findViewById(R.id.imgBtnUpgradeData);
		TextView ver = (TextView) findViewById(R.id.txtVwVersion);

		ImageButton imgBtnAboutHeader = (ImageButton) findViewById(R.id.imgBtnHeaderAbout);
		ImageButton imgBtnAppIcon = (ImageButton) findViewById(R.id.imgBtnIPLTeam1);

		imgBtnAboutHeader.setOnClickListener(new AboutUsHeaderListener(AboutUs.this));
		imgBtnAppIcon.setOnClickListener(new AboutUsDashboardClickListener(AboutUs.this));
		modListBtn.setOnClickListener(new AboutUsEmailClickListener(AboutUs.this));
		PackageInfo pInfo;
		try {
			// If the lookup fails, versionName stays null, the label shows "null" and
			// checkForUpdate ends in its catch.
			pInfo = this.getPackageManager().getPackageInfo("com.meltarel.ipl", 0);
			versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		ver.setText("Version : "+versionName);
		upgradevers.setOnClickListener(new AboutUsUpgradeClickListener(AboutUs.this));
		upgradeDB.setOnClickListener(new UpgradeDbClickListener(AboutUs.this));

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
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
		// Items are matched by the exact titles added in onCreateOptionsMenu; an item whose title
		// matches none of these tests is ignored but still reported as handled.
		if (item.toString().equals("About Us")) {
			Intent in3 = new Intent(AboutUs.this, AboutUs.class);
			startActivity(in3);
		} 
		else if (item.toString().equals("Disclaimer")) {
			Intent in3 = new Intent(AboutUs.this, Meltarel.class);
			in3.putExtra("strKey", "Disclaimer");
			startActivity(in3);
		} 
		else if (item.toString().equals("Quit")) {
			// finish closes this screen, then the home-category intent brings the device home
			// screen forward.
			finish();
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startActivity(startMain);
		} 
		else if (item.toString().equals("Help")) {
			Intent in6 = new Intent(AboutUs.this, MyWebView.class);
			in6.putExtra("xml", "help");
			in6.putExtra("url", "http://brightleaf.example/apps/play-ipl/play-ipl-help/");
			startActivity(in6);
		}
		return true;
	}
}
