package com.meltarel.ipl;

import android.app.Activity;

public class Schedule extends Activity {
	void loadMatches(String date) {
	}

	void showMatchPopup(String row) {
	}
}
