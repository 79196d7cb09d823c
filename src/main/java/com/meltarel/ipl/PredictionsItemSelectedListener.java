/*
 * Responds to a group being chosen in a spinner. It stores the chosen group name on Predictions,
 * fits the match spinner with a fresh selection listener, and asks Predictions to load that
 * group's predictions for viewing.
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.AdapterView;

public final class PredictionsItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final Predictions predictions;

    public PredictionsItemSelectedListener(final Predictions meltarel) {
        this.predictions = meltarel;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View selectedView,
            int pos, long id) {
        // The group name is the selected item's toString, so the spinner's items must render as
        // plain group names.
        predictions.groupName = adapterView.getItemAtPosition(pos).toString();
        // A new PredictionsFirstSelectionListener replaces the old one on every group change, so
        // its state starts fresh for each group.
        predictions.matchSpinner
                .setOnItemSelectedListener(new PredictionsFirstSelectionListener(predictions));

        predictions.loadGroupPredictionsForView();

    }

    /**
     * Nothing is selected only when the spinner empties. The last groupName is then kept.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
