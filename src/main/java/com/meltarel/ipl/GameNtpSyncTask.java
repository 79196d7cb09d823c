/*
 * Fetches network time off the UI thread and stores it as formatted text in the Game activity's
 * currentTime. It then refreshes the countdown on the UI thread. A progress dialog is shown before
 * the query and dismissed after it.
 */
package com.meltarel.ipl;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.SystemClock;

final class GameNtpSyncTask extends AsyncTask
{
	
	final Game game;
	private final ProgressDialog progressDialog;
	
	GameNtpSyncTask(Game game)
	{
		super();
		this.game = game;
		progressDialog = new ProgressDialog(game);
	}

	@Override
	protected final Object doInBackground(Object... obj)
	{
		NtpClient client = new NtpClient();
        // Set before the query, so a failed query leaves "0" for updateCountdown.
        game.currentTime = "0";
        if( client.queryServer("pool.ntp.org", 100000) ) 
        {
             // Moves the server time forward by the elapsedRealtime passed since the sync point:
             // server 1,000,000, sync 5,000 and now 5,300 give 1,000,300.
             long now = client.getNtpTime() + SystemClock.elapsedRealtime() - client.getElapsedAtSync();
             game.currentTime = Game.formatTimestamp(now);
        }
        
		return null;
	}

	@Override
	protected final void onPostExecute(final Object obj)
	{
	    if (progressDialog.isShowing())
	    {
	        progressDialog.dismiss();
	    }
	    
	    game.updateCountdown();
	}

	@Override
	protected final void onPreExecute()
	{
	    progressDialog.setMessage("Working...");
	    progressDialog.show();
	}

}
