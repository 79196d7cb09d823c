/*
 * Sends the user from the splash screen to the EULA on first run, and to Dashboard otherwise. The
 * "isFirstTime" setting defaults to true, so a missing key counts as a first run.
 */
package com.meltarel.ipl;

import android.content.Context;
import android.content.Intent;

final class SplashRouter implements Runnable
{

    SplashRouter(SplashScreen s)
    {
        super();
        activity = s;
    }

    public final void run()
    {
        boolean isFirstRun = activity.getSharedPreferences( "settings", Context.MODE_PRIVATE ).getBoolean( "isFirstTime", true );
        if (isFirstRun)
        {
            // The splash screen is finished in both branches, so Back does not return to it.
            activity.finish();
            Intent i = new Intent( activity, eula.class );
            activity.startActivity( i );
        } else
        {
            activity.finish();
            Intent i = new Intent( activity, Dashboard.class );
            activity.startActivity( i );
        }
    }

    final SplashScreen activity;
}
