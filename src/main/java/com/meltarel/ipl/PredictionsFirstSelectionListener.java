/*
 * Reloads the group predictions view whenever its spinner selection changes, whichever item was
 * chosen. All the work is in Predictions.loadGroupPredictionsForView, and clearing the selection
 * does nothing.
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

public final class PredictionsFirstSelectionListener implements
		OnItemSelectedListener {

	final Predictions predictions;

	public PredictionsFirstSelectionListener(Predictions predictions) {
		super();
		this.predictions = predictions;
	}
	public final void onItemSelected(AdapterView<?> parent, View view,
			int pos, long id) {
		predictions.loadGroupPredictionsForView();
	}

	public final void onNothingSelected(AdapterView parent) {

	}
}
