/*
 * Checks that the selected match has known teams before saving a prediction. If the teams are
 * unknown, it only shows a toast asking for a data update.
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.Toast;

final class PredictionsQualifiersClickListener implements View.OnClickListener {
    final Predictions predictions;

    PredictionsQualifiersClickListener(final Predictions meltarel) {
        this.predictions = meltarel;
    }

    @Override
    public final void onClick(View v) {
        // The entry must contain at least one "-". Field 1 is the text after it. For example,
        // "57-TBC vs A" gives "TBC vs A".
        String strScheduledMatch = (predictions.matchSpinner
                .getSelectedItem().toString().split("-"))[1];

        // Any field containing "TBC" blocks the save, including an entry where only one team is
        // unknown.
        if (strScheduledMatch.equals("TBC vs TBC")
                || strScheduledMatch.contains("TBC")) {
            Toast.makeText(
                    predictions,
                    " You must update match details before you can play the qualifiers. Go to Menu > About > Click 'Update Data'",
                    Toast.LENGTH_SHORT).show();
        } else {
            predictions.savePrediction();

        }
    }
}
