package com.meltarel.ipl;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Shows one player's details. Expects the squad row "id,name,role" under the "strItem" extra, as
 * sent by the squad list of TeamDetails, which has already copied the database.
 */
public class Player extends Activity
{
	private DatabaseManager databaseHelper;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.player);

		//Receive the squad row passed across; its first field is the player id.
		String strPlayerId = getIntent().getStringExtra("strItem").split(",")[0];

		//-----------------------------------------------------------------------------------------------------------------------------
		//Player details, in the order of the views below.
		int[] valueIds = { R.id.txtVwIPDNameVal, R.id.txtVwIPDTeamVal, R.id.txtVwIPDRoleVal, R.id.txtVwIPDBatsVal,
				R.id.txtVwIPDBowlsVal, R.id.txtVwIPDCountryVal, R.id.txtVwIPDBornVal };
		String strPlayerURL = "";
		databaseHelper = new DatabaseManager(Player.this);
		SQLiteDatabase dbObj = DatabaseManager.open("alert1.mp3");
		String strQuery = "select player_name,team_long,player_role,player_bats,player_bowls,player_country,player_dob,player_url from player_details p, team_details t where t.team_id=p.team_id and player_id=?";
		Cursor cur = dbObj.rawQuery(strQuery, new String[] { strPlayerId });
		if(cur.moveToFirst())
		{
			for(int i = 0; i < valueIds.length; i++)
			{
				((TextView) findViewById(valueIds[i])).setText(cur.getString(i));
			}
			strPlayerURL = cur.getString(7);
		}
		cur.close();
		databaseHelper.closeDatabase(dbObj);

		//Player website and header events.
		Button imgBtnIPDWebsite = (Button) findViewById(R.id.imgBtnIPDWebsite);
		imgBtnIPDWebsite.setOnClickListener(new PlayerDetailsWebsiteClickListener(Player.this, strPlayerURL));

		ImageButton imgBtnAppHeaderIcon = (ImageButton) findViewById(R.id.imgBtnAppHeaderIcon);
		imgBtnAppHeaderIcon.setOnClickListener(new PlayerDashboardClickListener(Player.this));
	}
}
