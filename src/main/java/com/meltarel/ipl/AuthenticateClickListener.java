/*
 * Starts a login attempt from the login dialog. The typed name and password are lowercased onto
 * the profile and action is set to "Authenticate". AuthenticateTask then runs the lookup.
 */
package com.meltarel.ipl;

import android.view.View;

final class AuthenticateClickListener implements android.view.View.OnClickListener {
	final LoginClickListener owner;
	
	AuthenticateClickListener(LoginClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.profile.loginName = owner.profile.nameInput.getText().toString()
				.toLowerCase();
		owner.profile.loginPassword = owner.profile.passwordInput.getText()
				.toString().toLowerCase();
		owner.profile.action = "Authenticate";
		new AuthenticateTask(owner.profile).execute();
	}
}
