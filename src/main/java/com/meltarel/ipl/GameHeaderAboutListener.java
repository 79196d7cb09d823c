package com.meltarel.ipl;

import android.view.View;

/**
 * Shares the app: offers the screen's shareText to any app that sends plain text.
 */
final class GameHeaderAboutListener implements android.view.View.OnClickListener
{
	final Game game;
	GameHeaderAboutListener(Game a)
    {
		game = a;
    }
    public final void onClick(View v)
    {
        DashboardHeaderAboutListener.share(game, game.shareText);
    }
}
