/*
 * Opens the Player screen for the row whose ball icon was tapped, passing that row's whole
 * comma-separated line as "strItem".
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

final class BallClickListener
    implements android.view.View.OnClickListener
{

    BallClickListener(TeamPlayerAdapter t)
    {
        super();
        teamsPlayerAdapter = t;
    }

    public final void onClick(View view)
    {
        // The clicked view is this ball button, so the lookup returns the button itself. Its tag
        // was set in TeamPlayerAdapter.getView.
        ImageButton ball_item = (ImageButton)view.findViewById( R.id.imgBtnITDBall );
        String ball = (String)ball_item.getTag();
        Intent navigate = new Intent(teamsPlayerAdapter.activity, Player.class );
        navigate.putExtra( "strItem", ball );
        teamsPlayerAdapter.activity.startActivity( navigate );
    }

    final TeamPlayerAdapter teamsPlayerAdapter;
}
