/*
 * On click, starts the Predictions activity from the Game activity and passes "View" under strKey,
 * the same key the "Set" listener uses.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class GamePredictionsViewListener implements android.view.View.OnClickListener
{
	final Game game;
	
    GamePredictionsViewListener(Game g)
    {
    	game = g;
    }
    
    public final void onClick(View v)
    {
        Intent intent = new Intent(game, Predictions.class);
        intent.putExtra("strKey", "View");
        game.startActivity(intent);
    }
}
