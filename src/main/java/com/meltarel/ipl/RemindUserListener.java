/*
 * Shows a short toast on the Predictions activity asking to remind the user to predict. The click
 * does nothing else.
 */
package com.meltarel.ipl;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class RemindUserListener implements OnClickListener {
	final PredictionsListAdapter holder;
	RemindUserListener(PredictionsListAdapter holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(holder.predictions, "Please remind user to predict ",Toast.LENGTH_SHORT).show();
	}
}
