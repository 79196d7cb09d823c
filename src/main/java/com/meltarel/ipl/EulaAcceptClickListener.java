package com.meltarel.ipl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;

// License accepted. Create a "license accepted" flag so that the
// next time the app starts, we know we can go right to the dashboard.
final class EulaAcceptClickListener implements View.OnClickListener {
	final eula eula;

	EulaAcceptClickListener(eula eula) {
		this.eula = eula;
	}

	@Override
	public final void onClick(View v) {
		final SharedPreferences settings = eula.getSharedPreferences(
				"settings", Context.MODE_PRIVATE);
		// next startup is not the first time.
		final Editor editor = settings.edit();
		editor.putBoolean("isFirstTime", false);
		editor.commit();
		eula.finish();
		final Intent scoreCard = new Intent(eula, Dashboard.class);
		eula.startActivity(scoreCard);
	}
}
