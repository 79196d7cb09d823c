/*
 * Starts Dashboard from Predictions, leaving Predictions on the back stack, like the other
 * Predictions dashboard listeners.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class PredictionsTopDashboardClickListener implements View.OnClickListener {
    final Predictions predictions;

    PredictionsTopDashboardClickListener(final Predictions predictions) {
        this.predictions = predictions;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(predictions, Dashboard.class);
        predictions.startActivity(intent);

    }
}
