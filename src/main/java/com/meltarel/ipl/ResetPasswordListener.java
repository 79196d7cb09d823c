/*
 * Resets a password once three checks pass in order. The typed reset code must equal the
 * "ResetCode" saved in the "settings" preferences. Both password boxes must match. validateField
 * must accept the username and the password. Only then does "ResetPassword" start; the first two
 * failures each show a toast, and a validateField failure adds none here.
 */
package com.meltarel.ipl;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class ResetPasswordListener
    implements android.view.View.OnClickListener
{

    ResetPasswordListener(UserManagement u)
    {
        super();
        activity = u;
    }

    public final void onClick(View view)
    {
        EditText resetCode = (EditText)activity.findViewById( R.id.eTxtResetCodeVal );
        // The typed code is lowercased before the comparison, so a stored code can match only if
        // it is lowercase.
        String userResetCode = resetCode.getText().toString().toLowerCase();
        EditText etpluser = (EditText)activity.findViewById( R.id.eTxtPlayerNameVal );
        activity.userName = etpluser.getText().toString().toLowerCase();
        EditText etplpwd = (EditText)activity.findViewById( R.id.eTxtPlayerPwdVal );
        EditText etplretypepwd = (EditText)activity.findViewById( R.id.eTxtPlayerRetypePwdVal );
        SharedPreferences settings = activity.getSharedPreferences( "settings", Context.MODE_PRIVATE );
        String storedResetCode = settings.getString( "ResetCode", "" );
        if (userResetCode.equals( storedResetCode ))
        {
            String pwd = etplpwd.getText().toString();
            String retypepwd = etplretypepwd.getText().toString();
            // The match check is case-sensitive, but the password is then stored lowercased. "Abc"
            // and "abc" count as a mismatch, while "Abc" typed twice is sent as "abc".
            if (pwd.equals( retypepwd ))
            {
                activity.password = etplpwd.getText().toString().toLowerCase();
                if (activity.validateField( activity.userName, "username" ) && activity.validateField( activity.password, "password" ))
                {
                    activity.action = "ResetPassword";
                    new UserManagementTask(activity).execute();
                }
            } else
            {
                Toast.makeText( activity, "Retype password mismatch with password", Toast.LENGTH_LONG).show();
            }
        } else
        {
            Toast.makeText( activity, "Reset code not correct.  Try Again", Toast.LENGTH_LONG).show();
        }
    }

    final UserManagement activity;
}
