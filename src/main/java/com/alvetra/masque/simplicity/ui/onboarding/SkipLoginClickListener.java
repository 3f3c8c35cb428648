/*
 * Signs in anonymously on click; the owner fragment receives the result through its LogInCallback
 * done method.
 */
package com.alvetra.masque.simplicity.ui.onboarding;

import android.view.View;

import com.parse.ParseAnonymousUtils;

class SkipLoginClickListener implements View.OnClickListener {

    final LoginRegisterFragment owner;

    SkipLoginClickListener(LoginRegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ParseAnonymousUtils.logIn(owner);
    }

}
