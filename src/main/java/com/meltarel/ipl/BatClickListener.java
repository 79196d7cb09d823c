/*
 * Opens the Player screen for the row whose bat icon was tapped, passing that row's whole
 * comma-separated line as "strItem".
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

final class BatClickListener
    implements android.view.View.OnClickListener
{

    BatClickListener(TeamPlayerAdapter t)
    {
        super();
        teamsPlayerAdapter = t;
    }

    public final void onClick(View view)
    {
        // The clicked view is this bat button, so the lookup returns the button itself. Its tag
        // was set in TeamPlayerAdapter.getView.
        ImageButton bat_item = (ImageButton)view.findViewById( R.id.imgBtnITDBat );
        String bat = (String)bat_item.getTag();
        Intent navigate = new Intent(teamsPlayerAdapter.activity, Player.class );
        navigate.putExtra( "strItem", bat );
        teamsPlayerAdapter.activity.startActivity( navigate );
    }

    final TeamPlayerAdapter teamsPlayerAdapter;
}
