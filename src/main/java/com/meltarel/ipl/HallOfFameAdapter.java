package com.meltarel.ipl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists comma-separated rows for the hall of fame screen, with a row layout chosen by pageMode.
 */
public final class HallOfFameAdapter extends BaseAdapter
{
	final HallOfFame hallOfFame;
	private LayoutInflater mInflater;
    private Context context;
    private List<String> items;
	
    public HallOfFameAdapter(HallOfFame hof, Context context, List<String> items)
	{
    	hallOfFame = hof;
    	this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
	}
	
	public final int getCount()
	{
		return items.size();
	}
	
	public final Object getItem(int position)
	{
		return items.get(position);
	}
	
	public final long getItemId(int position)
	{
		// Row ids are just the positions.
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		String Group;
		String Groups;
		String Players;
		String Points;
		
		// Group modes need at least two fields, e.g. "Group A,120" shows "Group A" and "120". The
		// active player mode needs three. Fewer fields throw ArrayIndexOutOfBoundsException.
		String[] strRowDetails = items.get(position).split(",");
		
		// The layout is chosen only when a row is first inflated. pageMode must not change while
		// this adapter is in use, because recycled rows keep their first layout.
		if (convertView == null)
		{
			//Group rankings use the two-column row, active players the three-column row.
			if(hallOfFame.pageMode.equals("hof_msg") || hallOfFame.pageMode.equals("hof_tppg") || hallOfFame.pageMode.equals("hof_tpag"))
			{
				convertView = mInflater.inflate(R.layout.hof_group_datarows, parent, false);
			}
			else
			{
				convertView = mInflater.inflate(R.layout.hof_activeplayers_datarows, parent, false);
			}			
		}

		if(hallOfFame.pageMode.equals("hof_msg") || hallOfFame.pageMode.equals("hof_tppg") || hallOfFame.pageMode.equals("hof_tpag"))
		{
			TextView groupCol = (TextView) convertView.findViewById(R.id.txtVwGrpTabRowGroup);
			TextView PointsCol = (TextView) convertView.findViewById(R.id.txtVwGrpTabRowPoints);
	        
			Group = strRowDetails[0];
			Points = strRowDetails[1];
			
	        groupCol.setText(Group);
	        PointsCol.setText(Points);
		}
		else
		{
			TextView PlayersCol = (TextView) convertView.findViewById(R.id.txtVwActPlyrsTabRowPlayers);
			TextView GroupsCol = (TextView) convertView.findViewById(R.id.txtVwActPlyrsTabRowGroups);
			TextView PointsCol = (TextView) convertView.findViewById(R.id.txtVwActPlyrsTabRowPoints);
	        
			Players = strRowDetails[0];
			Groups = strRowDetails[1];
			Points = strRowDetails[2];
	        
	        PlayersCol.setText(Players);
	        GroupsCol.setText(Groups);
	        PointsCol.setText(Points);
		}
        
        return convertView;
	}
}
