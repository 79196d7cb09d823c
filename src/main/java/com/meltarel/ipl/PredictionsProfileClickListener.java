/*
 * Starts Profile from Predictions. Predictions is not finished, so Back returns to it.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class PredictionsProfileClickListener implements View.OnClickListener {
    final Predictions predictions;

    PredictionsProfileClickListener(final Predictions meltarel) {
        predictions = meltarel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(predictions, Profile.class);
        predictions.startActivity(intent);

    }
}
