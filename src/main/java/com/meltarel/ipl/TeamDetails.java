/*
 * Shows one team's screen: its logo, a details row and a squad list read from a local SQLite
 * database, plus an ad banner, header buttons and an options menu. onCreate places the body into
 * the tab container and reads the team id from the strTeam extra. It then copies the database from
 * assets and only after that calls loadTeam, which needs both the copied file and the
 * databaseHelper field. loadTeam opens and closes the database twice, once for each query.
 */
package com.meltarel.ipl;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class TeamDetails extends Activity
{
	//Declare variables
	String shareText;
	private AdView adView;
	/**
	 * Rebuilt on every loadTeam call as "id,name,role" strings, and kept here while the list
	 * adapter shows them.
	 */
	private ArrayList<String> squadRows;
	/**
	 * Must be set before loadTeam runs, because loadTeam closes each database through this helper
	 * even though it opens them with the static DatabaseManager.open.
	 */
	private DatabaseManager databaseHelper;
	
	/**
	 * The id is bound as a query parameter, not joined into the SQL text. An id with no matching
	 * row leaves the detail views as the layout set them, and the website URL stays empty.
	 */
	private void loadTeam(final String teamId)
	{
		ImageButton imgBtnTeamIcon = (ImageButton) findViewById(R.id.imgBtnTeamIcon);
		TextView txtVwIPDNameVal = (TextView) findViewById(R.id.txtVwIPDNameVal);
		TextView txtVwIPDRoleVal = (TextView) findViewById(R.id.txtVwIPDRoleVal);
		TextView txtVwIPDBatsVal = (TextView) findViewById(R.id.txtVwIPDBatsVal);
		TextView txtVwIPDBowlsVal = (TextView) findViewById(R.id.txtVwIPDBowlsVal);
		TextView txtVwTDMatchStatsMatchesVal = (TextView) findViewById(R.id.txtVwTDMatchStatsMatchesVal);
		TextView txtVwTDMatchStatsWonVal = (TextView) findViewById(R.id.txtVwTDMatchStatsWonVal);
		TextView txtVwTDMatchStatsLostVal = (TextView) findViewById(R.id.txtVwTDMatchStatsLostVal);
		TextView txtVwTDMatchStatsTiedVal = (TextView) findViewById(R.id.txtVwTDMatchStatsTiedVal);
		TextView txtVwTDMatchStatsNRVal = (TextView) findViewById(R.id.txtVwTDMatchStatsNRVal);
		Button imgBtnTDHomePage = (Button)findViewById(R.id.imgBtnTDHomePage);
		
		//-----------------------------------------------------------------------------------------------------------------------------
		//Team icon.
		int intId = getResources().getIdentifier("logo_big_" + teamId, "drawable", getPackageName());
		// getIdentifier builds the drawable name from the id, so id "3" looks up logo_big_3. It
		// returns 0 when no such drawable exists.
		imgBtnTeamIcon.setImageResource(intId);
		
		//-----------------------------------------------------------------------------------------------------------------------------
		//Team details.
		String strTeamURL = "";
		// Opens the file copied in onCreate. The cursor and the database are both closed before
		// the squad query opens it again.
		SQLiteDatabase dbObj = DatabaseManager.open("alert1.mp3");
		String strQuery = "select team_long,team_owner,team_coach,team_captain,team_venue,team_matches,team_won,team_lost,team_tied,team_nr,team_url from team_details where team_id=?";
		Cursor cur = dbObj.rawQuery(strQuery, new String[] { String.valueOf(teamId) });
		// Only the first matching row is read. Columns 1 to 9 fill the views in select order:
		// owner, coach, captain, venue, then matches, won, lost, tied and no result. Column 10 is
		// the team URL. Each column must be non-null, since toString is called on it.
		if(cur.moveToFirst())
		{
			txtVwIPDNameVal.setText(cur.getString(1).toString());
			txtVwIPDRoleVal.setText(cur.getString(2).toString());
            txtVwIPDBatsVal.setText(cur.getString(3).toString());
            txtVwIPDBowlsVal.setText(cur.getString(4).toString());
            txtVwTDMatchStatsMatchesVal.setText(cur.getString(5).toString());
            txtVwTDMatchStatsWonVal.setText(cur.getString(6).toString());
            txtVwTDMatchStatsLostVal.setText(cur.getString(7).toString());
            txtVwTDMatchStatsTiedVal.setText(cur.getString(8).toString());
            txtVwTDMatchStatsNRVal.setText(cur.getString(9).toString());
            strTeamURL = cur.getString(10).toString();
		}
		cur.close();
		databaseHelper.closeDatabase(dbObj);
		
		//Team website home page button.
		imgBtnTDHomePage.setOnClickListener(new TeamWebsiteListener(TeamDetails.this, strTeamURL));
		
		//-----------------------------------------------------------------------------------------------------------------------------
		//Team players Squad.
		dbObj = DatabaseManager.open("alert1.mp3");
		// Each player of the team becomes one "id,name,role" string, such as "7,Name,Bowler", and
		// that string is what TeamPlayerAdapter receives.
		strQuery = "select player_id,player_name,player_role from player_details where team_id=?";
		cur = dbObj.rawQuery(strQuery, new String[] { String.valueOf(teamId) });
		squadRows = new ArrayList<String>();
		// When the team has no players, moveToFirst returns false, the loop is skipped and the
		// adapter gets an empty list.
		if(cur.moveToFirst())
		{
			do
			{
				String strPlayerId = cur.getString(0).toString();
				String strPlayerName = cur.getString(1).toString();
				String strPlayerRole = cur.getString(2).toString();
				String strRow = strPlayerId + "," + strPlayerName + "," + strPlayerRole;
				squadRows.add(strRow);
			}while(cur.moveToNext());
		}
		cur.close();
		databaseHelper.closeDatabase(dbObj);
		
		ListView lstVwTDIPLSquad = (ListView) findViewById(R.id.lstVwTDIPLSquad);
		TeamPlayerAdapter squadListAdapter = new TeamPlayerAdapter(TeamDetails.this, TeamDetails.this, squadRows);
        lstVwTDIPLSquad.setFocusable(false);
		lstVwTDIPLSquad.setAdapter(squadListAdapter);
		// Places the selection on the first item after any header views.
		lstVwTDIPLSquad.setSelectionAfterHeaderView();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	  super.onCreate(savedInstanceState);
	  
	  setContentView(R.layout.iplteamdetails);

	  //--------------------------------------------------------------------------------------------------------------------------------
	  //Load the page body layout based more like a master page.
	  
	  //Get reference to the linear layout that holds the other views.
	  
	  //Specify the linear layout in which you would like it to be added into the existing linear layout.
	  LayoutInflater tabInflater = this.getLayoutInflater();
	  // Inflated with a null parent, so the body's own root layout parameters are not applied. The
	  // params given to addView below replace them, copying the container's width and height.
	  View tabLayout =  tabInflater.inflate(R.layout.iplteamdetails_body, null);
	  LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayoutTabs);
	  linearLayout.removeAllViewsInLayout();	  
	  linearLayout.addView(tabLayout, new LinearLayout.LayoutParams(linearLayout.getLayoutParams().width, linearLayout.getLayoutParams().height));
	  
	  //--------------------------------------------------------------------------------------------------------------------------------
	  //Receive the parameter passed across if any.
	  Bundle bundle = getIntent().getExtras();
	  // Without extras the id stays "". With extras but no strTeam key it is null, and both the
	  // string concatenation and String.valueOf in loadTeam turn null into the text "null".
	  String strTeamId = "";
	  if(bundle != null)
	  {
		  strTeamId = bundle.getString("strTeam");
	  }
	  
	  //-----------------------------------------------------------------------------------------------------------------------------
	  //Load the ad banner.
	  adView = new AdView(this, AdSize.BANNER, getString(R.string.AdView));
	  // The banner uses the ad unit id from the AdView string resource and is requested at once
	  // with a default AdRequest.
	  LinearLayout layout = (LinearLayout)findViewById(R.id.imgHomeAdd);
	  layout.addView(adView);
	  AdRequest re = new AdRequest();
	  adView.loadAd(re);
	  
	  //-----------------------------------------------------------------------------------------------------------------------------
	  //Copy the embedded database from the assets location to OS filesystem.
	  databaseHelper = new DatabaseManager(TeamDetails.this);
	  // Must run before loadTeam opens the file. An IOException is only printed, and loadTeam
	  // still runs afterwards.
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
	  //Header events.
	  ImageButton imgBtnHeaderAbout = (ImageButton) findViewById(R.id.imgBtnHeaderAbout);
	  imgBtnHeaderAbout.setOnClickListener(new TeamDetailsAboutListener(TeamDetails.this));
	  
	  ImageButton imgBtnAppHeaderIcon = (ImageButton) findViewById(R.id.imgBtnAppHeaderIcon);
	  // loadTeam is called after this, last in onCreate, so the body views and databaseHelper
	  // already exist when it runs.
	  imgBtnAppHeaderIcon.setOnClickListener(new DashboardNavListener(TeamDetails.this));
	  
	  //Load team details.
	  loadTeam(strTeamId);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		//Create items
        menu.add("About Us");
        menu.add("Disclaimer");
        menu.add("Help");
        menu.add("Quit");
        // The four titles above are the exact strings onOptionsItemSelected matches, so renaming
        // one means renaming it in both places.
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
			// Items are told apart by their string form, compared against the titles added in
			// onCreateOptionsMenu.
			Intent intent = new Intent(TeamDetails.this, AboutUs.class);
			TeamDetails.this.startActivity(intent);
		}
		else if(item.toString().equals("Disclaimer"))
		{
			Intent intent = new Intent(TeamDetails.this, Meltarel.class);
			//Pass on the disclaimer text to be displayed from the string resources.
			intent.putExtra("strKey", "Disclaimer");
			TeamDetails.this.startActivity(intent);
		}
		else if(item.toString().equals("Quit"))
		{
			// Finishes this activity, then starts the home screen through a main intent in the
			// home category.
			finish();
	        Intent intent = new Intent(Intent.ACTION_MAIN);
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        intent.addCategory(Intent.CATEGORY_HOME);
	        startActivity(intent);
		}
		else if(item.toString().equals("Help"))
		{
			Intent intent = new Intent(TeamDetails.this, MyWebView.class);
			//Pass on the xml file name to be displayed from the resources directory.
			intent.putExtra("xml", "help");
			intent.putExtra("url", "http://appsite.example/apps/play-ipl/play-ipl-help/");
			TeamDetails.this.startActivity(intent);
		}
        // Every item, matched or not, is reported as handled.
        return true;
    }
}
