/*
 * Loads one Hall of Fame list in the background and then shows it on the UI thread. The list is
 * chosen by the activity's pageMode: hof_msg, hof_tppg, hof_tpag or hof_map. A progress dialog
 * covers the work. A caught AmazonClientException becomes the task result, and onPostExecute then
 * shows a connection toast instead of a list.
 */
package com.meltarel.ipl;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.amazonaws.AmazonClientException;

final class HallOfFameLoadTask extends AsyncTask
{
	
	final HallOfFame hallOfFame;
	private final ProgressDialog progressDialog;
	
	HallOfFameLoadTask(HallOfFame hof)
	{
		super();
		hallOfFame = hof;
		progressDialog = new ProgressDialog(hallOfFame);
	}

	@Override
	protected final Object doInBackground(Object... obj)
	{
		try
		{
			// Any other pageMode loads nothing here and shows nothing in onPostExecute.
			if(hallOfFame.pageMode.equals("hof_msg"))
			{
				hallOfFame.loadGroups();
			}
			else
			{
				if(hallOfFame.pageMode.equals("hof_tppg"))
				{
					hallOfFame.loadPublicPlayers();
				}
				else
				{
					if(hallOfFame.pageMode.equals("hof_tpag"))
					{
						hallOfFame.loadAllPlayers();
					}
					else
					{
						if(hallOfFame.pageMode.equals("hof_map"))
						{
							hallOfFame.loadActivePlayers();
						}
					}
				}		
			}
		}
		catch (AmazonClientException e)
		{
			// no network or a service error: onPostExecute says so
			return e;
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
	    
        // Checked before the mode, so after a failed load no show method runs for any mode.
        if(obj != null)
        {
        	Toast.makeText(hallOfFame, " Internet connection not working ", Toast.LENGTH_SHORT).show();
        }
        else if(hallOfFame.pageMode.equals("hof_msg"))
		{
        	hallOfFame.showGroupList();
		}
		else
		{
			if(hallOfFame.pageMode.equals("hof_tppg"))
			{
				hallOfFame.showPublicPlayerList();
			}
			else
			{
				if(hallOfFame.pageMode.equals("hof_tpag"))
				{
					hallOfFame.showAllPlayerList();
				}
				else
				{
					if(hallOfFame.pageMode.equals("hof_map"))
					{
						hallOfFame.showActivePlayerList();
					}
				}
			}		
		}		
	}

	@Override
	protected final void onPreExecute()
	{
	    progressDialog.setMessage("Working...");
	    progressDialog.show();
	}

}
