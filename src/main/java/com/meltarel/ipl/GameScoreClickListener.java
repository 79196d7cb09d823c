/*
 * Opens the Predictions activity with strKey "Score" only when a user name is stored in the
 * private "settings" preferences. Otherwise it shows a long toast asking the user to create a
 * profile and log in.
 */
package com.meltarel.ipl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

final class GameScoreClickListener implements android.view.View.OnClickListener
{
	final Game game;
	
    GameScoreClickListener(Game g)
    {
    	game = g;
    }
    
    public final void onClick(View v)
    {
    	SharedPreferences mPrefs = game.getSharedPreferences("settings", Context.MODE_PRIVATE);
		// A missing key falls back to "", so an absent name and an empty name both block the score
		// screen.
		String mString = mPrefs.getString("UserName", "");  
		if(mString.equals(""))
		{
			Toast.makeText(game, "Please create your profile and login to play game", Toast.LENGTH_LONG).show();
		}
		else
		{			
			Intent intent = new Intent(game, Predictions.class);
			intent.putExtra("strKey", "Score");
	        game.startActivity(intent);
		}
    }
}
