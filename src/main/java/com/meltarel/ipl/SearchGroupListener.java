/*
 * Starts a group search from UserManagement's search box, in one of four modes picked by the
 * joinSpinner text. A group-name search runs "AuthenticateGroup". User-name, mobile and email
 * searches all run "AuthenticateNumber" and differ by playerName and emailAddress. The text is
 * lowercased first, and a spinner value matching none of the four does nothing.
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class SearchGroupListener
    implements android.view.View.OnClickListener
{

    SearchGroupListener(UserManagement u)
    {
        super();
        activity = u;
    }

    public final void onClick(View view)
    {
        EditText contactsData = (EditText)activity.findViewById( R.id.tvContacts );
        activity.contactsText = contactsData.getText().toString().toLowerCase();
        activity.inviteMode = activity.joinSpinner.getSelectedItem().toString();
        if (activity.contactsText.equals( "" ))
        {
            Toast.makeText( activity, "Please enter values to search and send JOIN GROUP requests.", Toast.LENGTH_LONG).show();
        } else
        {
            String syntaxSpinner = activity.joinSpinner.getSelectedItem().toString();
            if (syntaxSpinner.equals( "Search using Group Name" ))
            {
                // Both group fields get the same lowercased text.
                activity.groupChoice = activity.contactsText;
                activity.groupName = activity.contactsText;
                activity.action = "AuthenticateGroup";
                new UserManagementTask(activity).execute();
            } else
            if (syntaxSpinner.equals( "Search using User Name" ))
            {
                activity.ownerName = activity.contactsText;
                // playerName is the literal "User" here, and the searched name goes in ownerName.
                activity.playerName = "User";
                activity.action = "AuthenticateNumber";
                new UserManagementTask(activity).execute();
            } else
            if (syntaxSpinner.equals( "Search using Message" ))
            {
                activity.playerName = activity.contactsText;
                // This flag is the string "false" here and "true" in the email branch. The two
                // branches differ only in this flag and the validateField type.
                activity.emailAddress = "false";
                if (activity.validateField( activity.playerName, "mobile" ))
                {
                    activity.action = "AuthenticateNumber";
                    new UserManagementTask(activity).execute();
                } else
                {
                    Toast.makeText( activity, "Enter valid mobile number", Toast.LENGTH_LONG).show();
                }
            } else
            if (syntaxSpinner.equals( "Search using Email" ))
            {
                activity.playerName = activity.contactsText;
                activity.emailAddress = "true";
                if (activity.validateField( activity.playerName, "email" ))
                {
                    activity.action = "AuthenticateNumber";
                    new UserManagementTask(activity).execute();
                } else
                {
                    Toast.makeText( activity, "Enter valid email", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    final UserManagement activity;
}
