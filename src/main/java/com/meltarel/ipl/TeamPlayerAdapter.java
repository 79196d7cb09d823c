/*
 * Fills a list from comma-separated player strings. getView splits each line, shows the second
 * field as the name and turns the third field into role icons. It tags the name and both icons
 * with the whole line, so the three click listeners can open Player with it.
 */
package com.meltarel.ipl;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

/* List adapter showing a team's players with their batting/bowling role icons.
 */
public final class TeamPlayerAdapter extends BaseAdapter
{

	public TeamPlayerAdapter(TeamDetails t, Context c, List<String> l)
    {
        super();
        activity = t;
        inflater = LayoutInflater.from( c );
        context = c;
        player = l;
    }

	/**
	 * Number of player rows
	 */
    public final int getCount()
    {
        return player.size();
    }

    public final Object getItem(int index)
    {
        return player.get( index );
    }

    public final long getItemId(int itemId)
    {
        // The row id is simply the position.
        return itemId;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        String detailLine = player.get( position );
        // Lines look like "a,name,role". For example, "3,X,All Rounder" shows X with both bat and
        // ball. A line with only one field makes data[1] throw.
        String data[] = detailLine.split( "," );
        View v = convertView;
        if (convertView == null)
            v = inflater.inflate(R.layout.iplteamdetails_datarows, parent, false);
        Resources res = activity.getResources();
        int posVal = 2;
        ImageButton imgBtnBat = (ImageButton)v.findViewById( R.id.imgBtnITDBat );
        ImageButton imgBtnBall = (ImageButton)v.findViewById( R.id.imgBtnITDBall );
        TextView playerName = (TextView)v.findViewById( R.id.txtVwITDTeamPlayer );
        playerName.setText( data[posVal-1] );
        // Both icons are cleared first because convertView may be a recycled row still showing
        // another player's icons. With no third field or an unknown role, both icons stay blank.
        imgBtnBall.setImageResource( 0 );
        imgBtnBat.setImageResource( 0 );
        if (data.length > posVal)
            if (data[posVal].equals( "Bowler" ))
            {
                imgBtnBall.setImageResource( R.drawable.team_details_ball );
            } else if (data[posVal].equals( "Batsman" ) || data[posVal].equals( "Wicketkeeper batsman" ))
            {
                imgBtnBat.setImageResource( R.drawable.team_details_bat );
            } else if (data[posVal].equals( "All Rounder" ))
            {
                imgBtnBall.setImageResource( R.drawable.team_details_ball );
                imgBtnBat.setImageResource( R.drawable.team_details_bat );
            }
        // New listeners are attached on every call, and they read the tag rather than the
        // position.
        imgBtnBall.setTag( detailLine );
        imgBtnBat.setTag( detailLine );
        playerName.setTag( detailLine );
        imgBtnBall.setOnClickListener( new BallClickListener(this) );
        imgBtnBat.setOnClickListener( new BatClickListener(this) );
        playerName.setOnClickListener( new PlayerNameClickListener(this) );
        return v;
    }

    private List<String> player;
    final TeamDetails activity;
    private LayoutInflater inflater;
    private Context context;
}
