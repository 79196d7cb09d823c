/*
 * On click, starts the Dashboard activity from the Game activity that the constructor stores as
 * the launching context.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class GameDashboardClickListener implements android.view.View.OnClickListener
{
	final Game game;

    GameDashboardClickListener(Game g)
    {
    	game = g;
    }
    
    public final void onClick(View v)
    {
        Intent intent = new Intent(game, Dashboard.class);
        game.startActivity(intent);
    }
}
