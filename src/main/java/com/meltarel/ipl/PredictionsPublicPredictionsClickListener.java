/*
 * Loads the public prediction for the match selected in matchSpinner, by setting matchId and
 * pendingAction and running PredictionsBackgroundTask.
 */
package com.meltarel.ipl;

import android.view.View;

final class PredictionsPublicPredictionsClickListener implements View.OnClickListener {
     final Predictions predictions;

    PredictionsPublicPredictionsClickListener(final Predictions meltarel) {
        this.predictions = meltarel;
    }

    @Override
    public final void onClick(View v) {
        // matchId is the text before the first "-" of the selected entry. For example, "12-A vs B"
        // gives "12". An entry without "-" gives the whole text.
        predictions.matchId = (predictions.matchSpinner.getSelectedItem().toString()
                .split("-"))[0];

        predictions.pendingAction = "GetPublicPred";
        new PredictionsBackgroundTask(predictions).execute();
    }
}
