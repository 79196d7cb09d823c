package com.meltarel.ipl;

import android.app.Activity;

public class HallOfFame extends Activity {
	String pageMode = "";

	void loadGroups() {
	}

	void loadPublicPlayers() {
	}

	void loadPlayers() {
	}

	void loadActivePlayers() {
	}

	void showGroupList() {
	}

	void showPlayerList() {
	}

	void showPlayerListAgain() {
	}

	void showActivePlayerList() {
	}
}
