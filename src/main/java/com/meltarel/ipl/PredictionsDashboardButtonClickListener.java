/*
 * Starts Dashboard from Predictions without finishing it, so Back returns to the prediction
 * screen.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class PredictionsDashboardButtonClickListener implements View.OnClickListener {
    final Predictions predictions;

    PredictionsDashboardButtonClickListener(final Predictions predictions) {
        this.predictions = predictions;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(predictions, Dashboard.class);
        predictions.startActivity(intent);
    }
}
