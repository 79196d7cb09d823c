/*
 * Starts Dashboard from Predictions, leaving Predictions on the back stack. It does the same as
 * the other Predictions dashboard listeners.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class PredictionsFooterDashboardClickListener implements View.OnClickListener {
    final Predictions predictions;

    PredictionsFooterDashboardClickListener(final Predictions predictions) {
        this.predictions = predictions;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(predictions, Dashboard.class);
        predictions.startActivity(intent);

    }
}
