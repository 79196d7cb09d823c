/*
 * On click, starts the Predictions activity from the Game activity and passes "Set" under the
 * extra key strKey.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class GamePredictionsSetListener implements android.view.View.OnClickListener
{
	final Game game;
	
    GamePredictionsSetListener(Game g)
    {
    	game = g;
    }
    
    public final void onClick(View v)
    {
        Intent intent = new Intent(game, Predictions.class);
        intent.putExtra("strKey", "Set");
        game.startActivity(intent);
    }
}
