/*
 * Opens the public score popup for the tapped score row. It passes the full comma-separated row
 * string that the adapter stored as the header's tag.
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.TextView;

final class PredictionsListAdapterHeaderClickListener implements View.OnClickListener {
    final PredictionsListAdapter listAdapter;

    PredictionsListAdapterHeaderClickListener(final PredictionsListAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    @Override
    public final void onClick(View v) {
        // The listener is set on the header view itself, and findViewById returns the view when
        // its own id matches, so this lookup returns v.
        TextView temp = (TextView) v
                .findViewById(R.id.txtVwHFGrpTabRowHeader);
        listAdapter.predictions.showPublicScorePopup((String) temp.getTag());
    }
}
