/*
 * Closes the given dialog on click, without starting a task or changing any UserManagement field.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.view.View;

final class DismissListener
    implements android.view.View.OnClickListener
{

    DismissListener(UserManagement u, Dialog d)
    {
        super();
        activity = u;
        dialog = d;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    final UserManagement activity;
    private final Dialog dialog;
}
