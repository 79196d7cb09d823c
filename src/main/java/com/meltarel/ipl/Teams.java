/*
 * Shows the team picker: nine image buttons, each wired to its own listener class, plus header
 * buttons, an ad banner and the same options menu as TeamDetails. onCreate also copies the
 * embedded database from assets, printing any IOException and carrying on. openTeamDetails starts
 * TeamDetails with the chosen id under strTeam, the key TeamDetails.onCreate reads.
 */
package com.meltarel.ipl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

public class Teams extends Activity
{
	//Declare variables
	String shareText;
	/**
	 * Destroyed in onDestroy. The null check there skips the call when onCreate never reached the
	 * assignment.
	 */
	private AdView adView;
	/**
	 * Used only in onCreate, to copy the database file out of assets.
	 */
	private DatabaseManager databaseHelper;
	
	public final void openTeamDetails(String strTeamId)
	{
		//-----------------------------------------------------------------------------------------------------------------------------
		Intent intent = new Intent(Teams.this, TeamDetails.class);
		//Pass on a parameter selected.
		intent.putExtra("strTeam", strTeamId);
		// The id is passed unchanged. TeamDetails builds both its logo resource name and its query
		// parameter from it.
		Teams.this.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.iplteams);
		
		//-----------------------------------------------------------------------------------------------------------------------------
		//Load the ad banner.
	    adView = new AdView(this, AdSize.BANNER, getString(R.string.AdView));
	    // The banner goes into the imgHomeAdd container and is requested at once with a default
	    // AdRequest.
	    LinearLayout layout = (LinearLayout)findViewById(R.id.imgHomeAdd);
	    layout.addView(adView);
	    AdRequest re = new AdRequest();
	    adView.loadAd(re);
	    
	    //-----------------------------------------------------------------------------------------------------------------------------
	    //Copy the embedded database from the assets location to OS filesystem.
	    databaseHelper = new DatabaseManager(Teams.this);
		// A failed copy is only printed, and setup continues with the buttons below.
		try    
		{         
			databaseHelper.copyFromAssets("alert1.mp3");  
		}
		catch (IOException e)   
		{         
			e.printStackTrace();   
		}
		
		shareText = getString(R.string.shareSting);
		
		//-----------------------------------------------------------------------------------------------------------------------------
	    //Load the team image buttons.
		ImageButton imgBtnIPLTeam1 = (ImageButton) findViewById(R.id.imgBtnIPLTeam1);
        // Every one of these ids must exist in the iplteams layout. Otherwise findViewById returns
        // null and the listener calls below throw a NullPointerException.
        ImageButton imgBtnIPLTeam2 = (ImageButton) findViewById(R.id.imgBtnIPLTeam2);
        ImageButton imgBtnIPLTeam3 = (ImageButton) findViewById(R.id.imgBtnIPLTeam3);
        ImageButton imgBtnIPLTeam4 = (ImageButton) findViewById(R.id.imgBtnIPLTeam4);
        ImageButton imgBtnIPLTeam5 = (ImageButton) findViewById(R.id.imgBtnIPLTeam5);
        ImageButton imgBtnIPLTeam6 = (ImageButton) findViewById(R.id.imgBtnIPLTeam6);
        ImageButton imgBtnIPLTeam7 = (ImageButton) findViewById(R.id.imgBtnIPLTeam7);
        ImageButton imgBtnIPLTeam8 = (ImageButton) findViewById(R.id.imgBtnIPLTeam8);
        ImageButton imgBtnIPLTeam9 = (ImageButton) findViewById(R.id.imgBtnIPLTeam9);
        
        //Header events.
        ImageButton imgBtnHeaderAbout = (ImageButton) findViewById(R.id.imgBtnHeaderAbout);
        imgBtnHeaderAbout.setOnClickListener(new TeamsAboutListener(Teams.this));
        
        ImageButton imgBtnAppHeaderIcon = (ImageButton) findViewById(R.id.imgBtnAppHeaderIcon);
        imgBtnAppHeaderIcon.setOnClickListener(new TeamsDashboardListener(Teams.this));
		
		//Team buttons events.
        imgBtnIPLTeam1.setOnClickListener(new Team01Listener(Teams.this));
        // Each button gets its own listener class, numbered to match the button and built with
        // this activity.
        imgBtnIPLTeam2.setOnClickListener(new Team02Listener(Teams.this));
        imgBtnIPLTeam3.setOnClickListener(new Team03Listener(Teams.this));
        imgBtnIPLTeam4.setOnClickListener(new Team04Listener(Teams.this));
        imgBtnIPLTeam5.setOnClickListener(new Team05Listener(Teams.this));
        imgBtnIPLTeam6.setOnClickListener(new Team06Listener(Teams.this));
        imgBtnIPLTeam7.setOnClickListener(new Team07Listener(Teams.this));
        imgBtnIPLTeam8.setOnClickListener(new Team08Listener(Teams.this));
        imgBtnIPLTeam9.setOnClickListener(new Team09Listener(Teams.this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		//Create items
        menu.add("About Us");
        menu.add("Disclaimer");
        menu.add("Help");
        menu.add("Quit");
        // The four titles above are the exact strings onOptionsItemSelected compares, so they must
        // stay identical in both methods.
        return true;
    }
	
	@Override
	protected void onDestroy()
	{
	  super.onDestroy();
	  if (adView != null)
	  { 
	    adView.destroy();
	  }
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
		//Take appropriate action for each option item chosen.
		if (item.toString().equals("About Us"))
		{
			// Items are matched by their string form against the titles added in
			// onCreateOptionsMenu.
			Intent intent = new Intent(Teams.this, AboutUs.class);
			Teams.this.startActivity(intent);
		}
		else if(item.toString().equals("Disclaimer"))
		{
			Intent intent = new Intent(Teams.this, Meltarel.class);
			//Pass on the disclaimer text to be displayed from the string resources.
			intent.putExtra("strKey", "Disclaimer");
			Teams.this.startActivity(intent);
		}
		else if(item.toString().equals("Quit"))
		{
			// Finishes this activity, then brings up the home screen with a main intent in the
			// home category.
			finish();
	        Intent intent = new Intent(Intent.ACTION_MAIN);
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        intent.addCategory(Intent.CATEGORY_HOME);
	        startActivity(intent);
		}
		else if(item.toString().equals("Help"))
		{
			Intent intent = new Intent(Teams.this, MyWebView.class);
			//Pass on the xml file name to be displayed from the resources directory.
			intent.putExtra("xml", "help");
			intent.putExtra("url", "http://appsite.example/apps/play-ipl/play-ipl-help/");
			Teams.this.startActivity(intent);
		}
        // Every item, matched or not, is reported as handled.
        return true;
    }
}
