/*
 * Starts Dashboard from Predictions, leaving Predictions on the back stack, like the other
 * Predictions dashboard listeners.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class PredictionsHomeClickListener implements View.OnClickListener {
    final Predictions predictions;

    PredictionsHomeClickListener(final Predictions meltarel) {
        predictions = meltarel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(predictions, Dashboard.class);
        predictions.startActivity(intent);
    }
}
