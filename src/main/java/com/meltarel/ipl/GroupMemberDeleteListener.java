/*
 * Lets a group owner remove a member from a prediction list row. The row button's tag holds
 * comma-separated details whose first field is the player name. That name is stored on the
 * Predictions activity before the delete confirmation is shown; non-owners' clicks do nothing.
 */
package com.meltarel.ipl;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

final class GroupMemberDeleteListener implements OnClickListener {
	final PredictionsListAdapter holder;
	GroupMemberDeleteListener(PredictionsListAdapter holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		if (holder.predictions.isOwner.equals("Y")) {
			Button delPlayerBtn = (Button) v.findViewById(R.id.btnAIGroupRow);

			String rowDetails = (String) delPlayerBtn.getTag();
			String[] rowDetailsSplit = rowDetails.split(",");

			holder.predictions.playerName = rowDetailsSplit[0];

			// An owner who picks their own name gets a toast instead of the dialog.
			if (holder.predictions.playerName.equals(holder.predictions.userName)) {
				Toast.makeText(holder.predictions, "You can not delete yourself. Leave Ownership and leave group instead", Toast.LENGTH_SHORT).show();
			} else {
				holder.predictions.showDeletePlayerDialog();
			}
		}
	}
}
