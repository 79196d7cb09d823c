/*
 * Starts the Game activity from the dashboard, but only when a user name is saved in the
 * "settings" preferences and the dashboard's connection check returns true. Without a name it
 * shows a login toast instead.
 */
package com.meltarel.ipl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

final class GameClickListener implements View.OnClickListener {

	GameClickListener(final Dashboard dashboard) {
		this.dashboard = dashboard;

	}

	final Dashboard dashboard;

    @Override
	public void onClick(final View arg0) {

		final SharedPreferences sharedPreferencesReader = dashboard.getSharedPreferences("settings", Context.MODE_PRIVATE);
		final String userName = sharedPreferencesReader.getString("UserName", "");
		// An empty string is the default, so it means no name was ever saved.
		if (userName.equals("")) {
			Toast.makeText(dashboard, "You must login from MY PROFILE first to play the game.", Toast.LENGTH_LONG).show();
			return;
		}
		// A false result ends the click with no game started.
		if (!dashboard.checkInternetConnection()) {
			return;
		}
		final Intent intent = new Intent(dashboard, Game.class);
		dashboard.startActivity(intent);

	}

}
