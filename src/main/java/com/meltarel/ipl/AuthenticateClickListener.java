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
		owner.profile.status = owner.profile.emailInput.getText().toString()
				.toLowerCase();
		owner.profile.message = owner.profile.passwordInput.getText()
				.toString().toLowerCase();
		owner.profile.blankText = "Authenticate";
		new AuthenticateTask(owner.profile).execute();
	}
}
