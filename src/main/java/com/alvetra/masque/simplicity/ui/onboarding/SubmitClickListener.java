/*
 * Reads the owner's email and password fields on click and passes them to the owner's logIn or
 * signUp, chosen by the owner's current mode.
 */
package com.alvetra.masque.simplicity.ui.onboarding;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SubmitClickListener implements View.OnClickListener {

    final LoginRegisterFragment owner;

    SubmitClickListener(LoginRegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window can supply the token; the email field is used here.
        imm.hideSoftInputFromWindow(owner.emailField.getWindowToken(), 0);

        String email = owner.emailField.getText().toString();
        String pass1 = owner.passwordField.getText().toString();
        // Only mode 0 logs in; any other value, including 1, goes to sign-up, which also reads the
        // confirm-password field.
        if (owner.mode==0) {
            // Check credentials for login
            owner.logIn(email, pass1);
        }
        else {
            // Check credentials for registration
            String pass2 = owner.confirmPasswordField.getText().toString();
            owner.signUp(email, pass1, pass2);
        }
    }

}
