/*
 * Builds one list row per comma-separated string for the Predictions screens. The row kind is
 * fixed by predictions.pendingAction at construction: score rows for "GetResultsAndPred", member
 * rows for "ShowGroupDetails", and prediction rows otherwise. Each row stores its full string as a
 * view tag, and its click listener receives this adapter so it can reach Predictions.
 */
package com.meltarel.ipl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

/**
 * Two row styles chosen by predictions.pendingAction when the adapter is made:
 * "GetResultsAndPred" gives score rows and anything else gives button rows. Each item is one
 * comma-separated string.
 */
public final class PredictionsListAdapter extends BaseAdapter {
    private Context context;

    /**
     * The list is kept by reference and is not copied, so getCount and getView always read its
     * current contents.
     */
    private List<String> items;

    private LayoutInflater inflater;
   final Predictions predictions;
    private final String pendingAction;

    public PredictionsListAdapter(final Predictions predictions, final Context context,
            List<String> items) {
        this.predictions = predictions;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        // Capturing pendingAction here keeps every row of this adapter in one style, even after
        // Predictions moves on to another action.
        this.pendingAction = predictions.pendingAction;

    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        String strText = items.get(position);
        // A score row needs at least three fields and a prediction row needs three. split drops
        // trailing empty strings, so "A,5," gives only two fields.
        String[] strParam = strText.split(",");

        // A recycled view is reused without checking its layout; it has this adapter's row style,
        // whatever predictions.pendingAction is now.
        if (view == null) {
            if (pendingAction.equals("GetResultsAndPred")) {
                view = inflater.inflate(R.layout.viewscore_datarows, viewGroup,
                        false);

            } else {
                view = inflater.inflate(R.layout.acceptinvites_datarows,
                        viewGroup,
                        false);
            }

        }

        if (pendingAction.equals("GetResultsAndPred")) {
            TextView txtVwGrpTabRowGroup = (TextView) view
                    .findViewById(R.id.txtVwGrpTabRowGroup);
            TextView txtvwGrpTabRowPoints = (TextView) view
                    .findViewById(R.id.txtVwGrpTabRowPoints);

            TextView txtvwGrpTabRowTotal = (TextView) view
                    .findViewById(R.id.txtVwGrpTabRowTotal);

            TextView txtVwHFGrpTabRowHeader = (TextView) view
                    .findViewById(R.id.txtVwHFGrpTabRowHeader);

            // The whole row string is tagged on the header so that the header click listener can
            // pass it to showPublicScorePopup.
            txtVwHFGrpTabRowHeader.setTag(strText);
            // The fields are shown out of order. For "A,30,12", the group is "A", the points cell
            // shows "12" from field 2, and the total cell shows "30" from field 1.
            txtVwGrpTabRowGroup.setText(strParam[0]);
            txtvwGrpTabRowPoints.setText(strParam[2]);
            txtvwGrpTabRowTotal.setText(strParam[1]);

            txtVwHFGrpTabRowHeader
                    .setOnClickListener(new PredictionsListAdapterHeaderClickListener(this));

        } else {
            if (pendingAction.equals("ShowGroupDetails")) {
                Button btnRemoveUser = (Button) view
                        .findViewById(R.id.btnAIGroupRow);
                btnRemoveUser.setTag(strText);
                // Only isOwner equal to "Y" shows the cross background. Any other value, including
                // "y", shows the plain row. The delete listener is attached either way.
                if (predictions.isOwner.equals("Y")) {
                    btnRemoveUser
                            .setBackgroundResource(R.drawable.mygroup_table_row_cross);
                } else {
                    btnRemoveUser
                            .setBackgroundResource(R.drawable.acc_invites_table_row);
                }

                btnRemoveUser.setText("User : " + strParam[0]);

                btnRemoveUser
                        .setOnClickListener(new GroupMemberDeleteListener(this));

            } else {
                Button btnAcceptInvite = (Button) view
                        .findViewById(R.id.btnAIGroupRow);
                btnAcceptInvite.setTag(strText);

                // A second field of exactly "No Prediction" produces a pending row with a reminder
                // listener. For example, "A,No Prediction" reads "A prediction PENDING".
                if (strParam[1].equals("No Prediction")) {
                    btnAcceptInvite.setText(strParam[0]
                            + " prediction PENDING");

                    btnAcceptInvite
                            .setOnClickListener(new RemindUserListener(this));

                } else {
                    // For example, "A,x,B" reads "A predicts B will win". Field 1 is skipped.
                    btnAcceptInvite.setText(strParam[0] + " predicts "
                            + strParam[2] + " will win");
                    btnAcceptInvite
                            .setOnClickListener(new GroupRowClickListener(this));
                }
            }
        }
        return view;
    }

}
