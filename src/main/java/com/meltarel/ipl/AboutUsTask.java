/*
 * Runs one of two AboutUs jobs off the UI thread behind a progress dialog, then toasts the result.
 * The activity's action field picks the job and must be set before execute. statusMessage is read
 * only after the job ends.
 */
package com.meltarel.ipl;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

final class AboutUsTask
    extends AsyncTask
{

    AboutUsTask(AboutUs a)
    {
        super();
        activity = a;
        dialog = new ProgressDialog(a);
    }

    protected final Object doInBackground(Object params[])
    {
        // Any action other than "UpgradeApp" runs updateData.
        if (activity.action.equals( "UpgradeApp" ))
            activity.checkForUpdate();
        else
            activity.updateData();
        return null;
    }

    protected final void onPostExecute(Object obj)
    {
        if (dialog.isShowing())
            dialog.dismiss();
        Toast toast = Toast.makeText( activity, activity.statusMessage, Toast.LENGTH_SHORT);
        toast.show();
    }

    protected final void onPreExecute()
    {
        dialog.setMessage("Working...");
        dialog.show();
    }

    final AboutUs activity;
    private final ProgressDialog dialog;
}
