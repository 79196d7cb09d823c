/*
 * Starts Dashboard from Predictions, keeping Predictions on the back stack, like the other
 * Predictions dashboard listeners.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class PredictionsNavDashboardClickListener implements View.OnClickListener {
    final Predictions predictions;

    PredictionsNavDashboardClickListener(final Predictions predictions) {
        this.predictions = predictions;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(predictions, Dashboard.class);
        predictions.startActivity(intent);
    }
}
