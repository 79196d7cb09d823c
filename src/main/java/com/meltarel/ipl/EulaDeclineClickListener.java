/*
 * Ends the license screen when the user declines, by finishing that activity.
 */
package com.meltarel.ipl;

import android.view.View;

final class EulaDeclineClickListener implements View.OnClickListener {
	final eula eula;

	EulaDeclineClickListener(eula eula) {
		this.eula = eula;
	}

	@Override
	public final void onClick(View v) {
		// quit the app. Bye bye!
		eula.finish();
	}
}
