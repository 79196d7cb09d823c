/*
 * Drives the profile screen's login button, choosing by login state. A logged-in user gets a
 * logout popup whose buttons dismiss it or log out. A guest with a working connection gets a login
 * dialog kept in profile.dialog, with its name and password fields stored on the profile. That
 * dialog's buttons run AuthenticateClickListener or LoginForgotPasswordListener.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

final class LoginClickListener implements android.view.View.OnClickListener {
	final Profile profile;
	LoginClickListener(Profile profile) {
		this.profile = profile;
	}

	@Override
	public final void onClick(View v) {
		if (!profile.userName.equals("")) {
			
			final Dialog loginDialog = new Dialog(profile);
			loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			loginDialog.setContentView(R.layout.logout_popup);

			Button cancelButton = (Button) loginDialog
					.findViewById(R.id.imgBtnLogOutGoBack);
			Button logoutButton = (Button) loginDialog
					.findViewById(R.id.imgBtnLogin);

			cancelButton.setOnClickListener(new LogoutPopupDismissListener(this, loginDialog));
			logoutButton.setOnClickListener(new LogoutConfirmListener(this, loginDialog));

			loginDialog.show();

	
		} else {
			if (profile.checkInternetConnection()) {
				// The dialog is kept on the profile because AuthenticateTask and
				// LoginForgotPasswordListener dismiss it later.
				profile.dialog = new Dialog(profile);
				profile.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				profile.dialog.setContentView(R.layout.login_popup);

				profile.nameInput = (EditText) profile.dialog
						.findViewById(R.id.eTxtLoginPlayerNameVal);
				profile.passwordInput = (EditText) profile.dialog
						.findViewById(R.id.eTxtLoginPasswordVal);

				// These reads run before the dialog is shown, so they hold the fields' initial
				// text; AuthenticateClickListener reads the fields again on click.
				profile.loginName = profile.nameInput.getText().toString();
				profile.loginPassword = profile.passwordInput.getText().toString();

				Button authenticateBtn = (Button) profile.dialog
						.findViewById(R.id.imgBtnLogin);
				Button resetPswdBtn = (Button) profile.dialog
						.findViewById(R.id.imgBtnLogOutGoBack);

				authenticateBtn.setOnClickListener(new AuthenticateClickListener(this));
				resetPswdBtn.setOnClickListener(new LoginForgotPasswordListener(this));

				profile.dialog.show();
			}
		}
	}
}
