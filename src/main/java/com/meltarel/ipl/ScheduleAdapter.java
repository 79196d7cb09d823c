/*
 * Supplies the rows of the schedule list. Each item is one "@"-separated string: the first field
 * is shown as the match time, and the second and third fields pick the two team logos. The whole
 * string is set as the tag of all three row views, so their click listeners can pass it to
 * Schedule.showMatchPopup.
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

public final class ScheduleAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<String> items;

	final Schedule schedule;

	public ScheduleAdapter(Schedule schedule, Context context, List<String> items) {
		super();
		this.schedule = schedule;
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// The position serves as the row id, since items carry no separate key.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ImageButton team1Btn;

		String rowData = items.get(position);
		String[] data = rowData.split("@");
		// A recycled row is reused as it is and only a missing one is inflated; every view in it
		// is refilled below.
		if (convertView == null) {
			v = inflater.inflate(R.layout.schedule_datarows,
					parent, false);
		}

		Resources resources = schedule.getResources();
		// For an item "t@abc@xyz", the drawables looked up are logo_small_abc and logo_small_xyz;
		// getIdentifier returns 0 when no such drawable exists.
		String team1Str = "logo_small_" + data[1];
		String team2Str = "logo_small_" + data[2];
		int resID1 = resources.getIdentifier(team1Str, "drawable",
				schedule.getPackageName());
		int resID2 = resources.getIdentifier(team2Str, "drawable",
				schedule.getPackageName());

		team1Btn = (ImageButton) v.findViewById(R.id.imgBtnSchTeam1);
		ImageButton team2Btn = (ImageButton) v.findViewById(R.id.imgBtnSchTeam2);
		TextView timeTv = (TextView) v.findViewById(R.id.txtVwSchMatchTime);

		timeTv.setText(data[0]);
		
		team1Btn.setImageResource(resID1);
		team2Btn.setImageResource(resID2);
		team1Btn.setTag(rowData);
		team2Btn.setTag(rowData);
		timeTv.setTag(rowData);

		// Fresh listeners are attached on every bind; each reads the row string from its view's
		// tag when clicked.
		team1Btn.setOnClickListener(new Team1LogoClickListener(this));

		team2Btn.setOnClickListener(new Team2LogoClickListener(this));
				
		timeTv.setOnClickListener(new MatchTimeClickListener(this));
		
		return v;
	}
}
