/*
 * Opens the public prediction popup for a group row. The click reads the row button's string tag
 * and passes it to Predictions.showPublicPredictionPopup.
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.Button;

final class GroupRowClickListener implements android.view.View.OnClickListener {
	final PredictionsListAdapter holder;

	GroupRowClickListener(PredictionsListAdapter holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		Button tv = (Button) v.findViewById(R.id.btnAIGroupRow);
		String matchName = (String) tv.getTag();

		holder.predictions.showPublicPredictionPopup(matchName);
	}
}
