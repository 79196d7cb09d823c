/*
 * A dialog button that starts Meltarel with strKey "HOF" from Predictions. The Meltarel launch is
 * begun before the dismiss, so the dialog closes as the new screen opens.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class PredictionsHallOfFameClickListener implements View.OnClickListener {
    final Predictions predictions;
    private final Dialog dialog;

    PredictionsHallOfFameClickListener(final Predictions meltarel, final Dialog dialog) {
        this.predictions = meltarel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Opens Meltarel with strKey "HOF", then closes the dialog; Predictions itself is not
        // finished.
        Intent intent = new Intent(predictions, Meltarel.class);
        intent.putExtra("strKey", "HOF");
        predictions.startActivity(intent);
        dialog.dismiss();
    }
}
