package com.meltarel.ipl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.services.simpledb.AmazonSimpleDB;
import com.amazonaws.services.simpledb.model.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Shows one hall of fame ranking, chosen by the "strKey" extra sent by Meltarel's menu: hof_msg
 * (groups by their active members' points), hof_tppg (players of the public group), hof_tpag
 * (players by their points in all groups) or hof_map (players by the groups they are active in,
 * then points). HallOfFameLoadTask calls the matching load and show methods.
 */
public class HallOfFame extends Activity {
	String pageMode = "";
	private List<String> rows = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.halloffame);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.getString("strKey") != null) {
			pageMode = bundle.getString("strKey");
		}
		// The title and column strings are named after the page mode; an unknown mode shows none.
		int title = getResources().getIdentifier(pageMode, "string", getPackageName());
		if (title != 0) {
			((TextView) findViewById(R.id.txtVwHOFTitle)).setText(title);
			((TextView) findViewById(R.id.txtVwHOFColumns)).setText(
					getResources().getIdentifier(pageMode + "_columns", "string", getPackageName()));
		}

		findViewById(R.id.imgBtnHOFNav).setOnClickListener(new HallOfFameNavListener(HallOfFame.this));
		findViewById(R.id.btnHOFBack).setOnClickListener(new HallOfFameBackListener(HallOfFame.this));
		findViewById(R.id.btnHOFHome).setOnClickListener(new HallOfFameHomeListener(HallOfFame.this));
		findViewById(R.id.btnHOFExit).setOnClickListener(new HallOfFameExitListener(HallOfFame.this));

		new HallOfFameLoadTask(this).execute();
	}

	/**
	 * The one pass every ranking uses: the points each "group#user" earned, summed over their
	 * predictions of matches that have a result, by the game's rule Predictions.points.
	 */
	private static Map<String, Integer> memberPoints(AmazonSimpleDB db) {
		Map<String, String[]> results = Predictions.loadResults(db);
		Map<String, Integer> points = new HashMap<String, Integer>();
		for (Item item : CloudData.select(db, "select * from ipl_prediction")) {
			String[] result = results.get(CloudData.value(item, "mtch_id"));
			add(points, CloudData.value(item, "grp_name") + "#" + CloudData.value(item, "usr_name"),
					result == null ? 0 : Predictions.points(Predictions.predictedPicks(item), result));
		}
		return points;
	}

	private static List<Item> activeMembers(AmazonSimpleDB db) {
		return CloudData.select(db, "select * from ipl_member where mem_status = 'active'");
	}

	/** Each player's points in the groups that pass the prefix ("" for all groups). */
	private static Map<String, Integer> playerPoints(Map<String, Integer> points, String groupPrefix) {
		Map<String, Integer> players = new HashMap<String, Integer>();
		for (Map.Entry<String, Integer> entry : points.entrySet()) {
			if (entry.getKey().startsWith(groupPrefix)) {
				add(players, entry.getKey().substring(entry.getKey().indexOf('#') + 1), entry.getValue());
			}
		}
		return players;
	}

	void loadGroups() {
		AmazonSimpleDB db = CloudData.client(this);
		Map<String, Integer> points = memberPoints(db);
		Map<String, Integer> groups = new HashMap<String, Integer>();
		for (Item member : activeMembers(db)) {
			add(groups, CloudData.value(member, "grp_name"), count(points, member.getName()));
		}
		rows = ranked(groups, null);
	}

	void loadPublicPlayers() {
		rows = ranked(playerPoints(memberPoints(CloudData.client(this)), "public#"), null);
	}

	void loadAllPlayers() {
		rows = ranked(playerPoints(memberPoints(CloudData.client(this)), ""), null);
	}

	void loadActivePlayers() {
		AmazonSimpleDB db = CloudData.client(this);
		Map<String, Integer> points = playerPoints(memberPoints(db), "");
		Map<String, Integer> groups = new HashMap<String, Integer>();
		for (Item member : activeMembers(db)) {
			add(groups, CloudData.value(member, "usr_name"), 1);
		}
		rows = ranked(groups, points);
	}

	void showGroupList() {
		showRows();
	}

	void showPublicPlayerList() {
		showRows();
	}

	void showAllPlayerList() {
		showRows();
	}

	void showActivePlayerList() {
		showRows();
	}

	private void showRows() {
		ListView list = (ListView) findViewById(R.id.lstVwHallOfFame);
		list.setAdapter(new HallOfFameAdapter(HallOfFame.this, HallOfFame.this, rows));
	}

	/**
	 * Rows "name,first" or, with second, "name,first,second", highest first by first and then by
	 * second; equal rows keep name order.
	 */
	private static List<String> ranked(final Map<String, Integer> first, final Map<String, Integer> second) {
		TreeSet<String> sorted = new TreeSet<String>(first.keySet());
		if (second != null) {
			sorted.addAll(second.keySet());
		}
		List<String> names = new ArrayList<String>(sorted);
		Collections.sort(names, new Comparator<String>() {
			public int compare(String a, String b) {
				int order = count(first, b) - count(first, a);
				return order != 0 || second == null ? order : count(second, b) - count(second, a);
			}
		});
		List<String> ranking = new ArrayList<String>();
		for (String name : names) {
			ranking.add(name + "," + count(first, name) + (second == null ? "" : "," + count(second, name)));
		}
		return ranking;
	}

	private static int count(Map<String, Integer> map, String key) {
		Integer value = map.get(key);
		return value == null ? 0 : value;
	}

	private static void add(Map<String, Integer> map, String key, int amount) {
		map.put(key, count(map, key) + amount);
	}
}
