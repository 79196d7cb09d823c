/*
 * On click, starts MyWebView with the stored URL and the value "teamdetails_website" under "xml".
 * The URL is fixed when the listener is built.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

/**
 * Opens the team's website in MyWebView.
 */

final class TeamWebsiteListener
    implements android.view.View.OnClickListener
{
    TeamWebsiteListener(TeamDetails t, String s)
    {
        super();
        activity = t;
        url = s;
    }

    public final void onClick(View view)
    {
        Intent myWeb = new Intent(activity, MyWebView.class );
        myWeb.putExtra( "xml", "teamdetails_website" );
        myWeb.putExtra( "url", url );
        activity.startActivity( myWeb );
    }

    final TeamDetails activity;
    private final String url;
}
