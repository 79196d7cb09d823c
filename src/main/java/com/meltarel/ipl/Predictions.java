package com.meltarel.ipl;

import android.app.Activity;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class Predictions extends Activity {
	String pendingAction = "";
	String currentTime = "0";
	String passFailStatus = "";
	String userName = "";
	String playerName = "";
	String groupName = "";
	String isOwner = "N";
	String matchId = "";
	List<String> memberNames = new ArrayList<String>();
	DatabaseManager dbHelper;
	Spinner matchSpinner;
	Spinner player1Spinner;
	Spinner player2Spinner;
	Spinner winnerSpinner;

	/**
	 * The game's one scoring rule, stated on the Game Rules page: a right winner earns 10 points, a
	 * right man of the match, most sixes or most wickets 5 each. Both arrays hold winner, man of
	 * the match, most sixes and most wickets, in that order.
	 */
	static final int[] POINTS = { 10, 5, 5, 5 };

	static int points(String[] predicted, String[] result) {
		int total = 0;
		for (int i = 0; i < POINTS.length; i++) {
			if (predicted[i].length() > 0 && predicted[i].equals(result[i])) {
				total += POINTS[i];
			}
		}
		return total;
	}

	void loadUserGroups() {
	}

	void savePredictionToCloud() {
	}

	void loadGroupPredictions() {
	}

	void refreshScores() {
	}

	void loadGroupMembers() {
	}

	void setMemberInactive(String member) {
	}

	void loadPublicPrediction() {
	}

	void setupSetPredictions() {
	}

	void setupMatchSpinners() {
	}

	void setupPredictionList() {
	}

	void setupGroupSpinner() {
	}

	void setupScoreList() {
	}

	void setupGroupMoreView() {
	}

	void showPublicPrediction() {
	}

	void showDeletePlayerDialog() {
	}

	void showPublicPredictionPopup(String row) {
	}

	void showPublicScorePopup(String row) {
	}

	void showDeleteGroupDialog() {
	}

	void loadGroupPredictionsForView() {
	}

	void savePrediction() {
	}
}
