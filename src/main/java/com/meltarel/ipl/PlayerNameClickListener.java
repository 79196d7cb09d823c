/*
 * Opens the Player screen for the tapped player name, passing that row's whole comma-separated
 * line as "strItem".
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

final class PlayerNameClickListener
    implements android.view.View.OnClickListener
{

    PlayerNameClickListener(TeamPlayerAdapter t)
    {
        super();
        teamsPlayerAdapter = t;
    }

    public final void onClick(View view)
    {
        // The clicked view is this TextView, so the lookup returns the view itself. Its tag was
        // set in TeamPlayerAdapter.getView.
        TextView name_item = (TextView)view.findViewById( R.id.txtVwITDTeamPlayer );
        String name = (String)name_item.getTag();
        Intent navigate = new Intent(teamsPlayerAdapter.activity, Player.class );
        navigate.putExtra( "strItem", name );
        teamsPlayerAdapter.activity.startActivity( navigate );
    }

    final TeamPlayerAdapter teamsPlayerAdapter;
}
