/*
 * Supplies Hall of Fame list rows built from comma-separated strings, and picks the row layout
 * from the HallOfFame activity's pageMode. The modes hof_msg, hof_tppg and hof_tpag show two
 * columns, a group and its points. Every other mode shows three columns: players, groups and
 * points. Count and item come straight from the items list, and the position doubles as the item
 * id.
 */
package com.meltarel.ipl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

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
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		String group;
		String groups;
		String players;
		String points;
		
		// Each item needs at least as many comma-separated fields as its mode shows, or the
		// indexing below throws. For example, "Alpha,120" gives group Alpha and points 120. A
		// comma inside a value shifts every later column.
		String[] strRowDetails = items.get(position).split(",");
		
		// A recycled view is reused as it is. It only fits if pageMode has not switched between
		// the two-column and three-column modes since that view was inflated.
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

		// Tested again because recycled views skip the inflation branch above. This test must list
		// the same modes as that branch.
		if(hallOfFame.pageMode.equals("hof_msg") || hallOfFame.pageMode.equals("hof_tppg") || hallOfFame.pageMode.equals("hof_tpag"))
		{
			TextView groupCol = (TextView) convertView.findViewById(R.id.txtVwGrpTabRowGroup);
			TextView pointsCol = (TextView) convertView.findViewById(R.id.txtVwGrpTabRowPoints);
	        
			group = strRowDetails[0];
			points = strRowDetails[1];
			
	        groupCol.setText(group);
	        pointsCol.setText(points);
		}
		else
		{
			TextView playersCol = (TextView) convertView.findViewById(R.id.txtVwActPlyrsTabRowPlayers);
			TextView groupsCol = (TextView) convertView.findViewById(R.id.txtVwActPlyrsTabRowGroups);
			TextView pointsCol = (TextView) convertView.findViewById(R.id.txtVwActPlyrsTabRowPoints);
	        
			players = strRowDetails[0];
			groups = strRowDetails[1];
			points = strRowDetails[2];
	        
	        playersCol.setText(players);
	        groupsCol.setText(groups);
	        pointsCol.setText(points);
		}
        
        return convertView;
	}
}
