/*
 * Reloads a group's results and predictions when the group spinner changes. The selected text
 * becomes predictions.groupName, and a PredictionsBackgroundTask runs with pendingAction
 * "GetResultsAndPred".
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

public final class MatchSelectedListener implements OnItemSelectedListener {

	final Predictions predictions;
	
	

	public MatchSelectedListener(Predictions predictions) {
		super();
		this.predictions = predictions;
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
			int pos, long id) {

		predictions.groupName = parent.getItemAtPosition(pos).toString();

		// groupName and pendingAction are both in place before execute() starts the task.
		predictions.pendingAction = "GetResultsAndPred";
		new PredictionsBackgroundTask(predictions).execute();
	}

	public final void onNothingSelected(AdapterView parent) {

	}

}
