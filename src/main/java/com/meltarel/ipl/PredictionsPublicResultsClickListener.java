/*
 * Shows public scores by setting groupName to "public" and pendingAction to "GetResultsAndPred".
 * The task then calls refreshScores, followed by setupScoreList.
 */
package com.meltarel.ipl;

import android.view.View;

final class PredictionsPublicResultsClickListener implements View.OnClickListener {
    final Predictions predictions;

    PredictionsPublicResultsClickListener(final Predictions meltarel) {
        predictions = meltarel;
    }

    @Override
    public final void onClick(View v) {
        predictions.groupName = "public";
        predictions.pendingAction = "GetResultsAndPred";

        new PredictionsBackgroundTask(predictions).execute();
    }
}
