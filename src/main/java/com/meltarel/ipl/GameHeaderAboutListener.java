package com.meltarel.ipl;

import android.content.Intent;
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
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, game.shareText);
        game.startActivity(Intent.createChooser(intent, "Share via :"));
    }
}
