/*
 * Switches the login/register form between its two modes on click. It writes the owner's mode
 * field and rewrites the title, subtitle, confirm-password visibility and button labels to match.
 * The same listener also serves as the snackbar action offered when sign-up reports a duplicate
 * email.
 */
package com.alvetra.masque.simplicity.ui.onboarding;

import android.view.View;

import com.alvetra.masque.simplicity.R;

class FlipClickListener implements View.OnClickListener {

    /**
     * The owner's views must already be inflated before any click, since onClick dereferences them
     * directly.
     */
    final LoginRegisterFragment owner;

    FlipClickListener(LoginRegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only modes 0 and 1 are handled; any other value leaves the form untouched.
        if (owner.mode==1) {
            // Flip to Login mode
            owner.mode = 0;
            owner.titleView.setText(R.string.onboarding_login_header);
            owner.subTitleView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the confirm field's space, so the layout does not
            // shift between modes.
            owner.confirmPasswordField.setVisibility(View.INVISIBLE);
            owner.submitButton.setText(R.string.action_login);
            owner.flipActionView.setText(R.string.action_or_register);
        }
        else if (owner.mode==0) {
            // Flip to Register mode
            owner.mode = 1;
            owner.titleView.setText(R.string.onboarding_register_header);
            owner.subTitleView.setVisibility(View.VISIBLE);
            // The subtitle text is set again on every flip to register, not only the first time.
            owner.subTitleView.setText(R.string.onboarding_register_sub_header);
            owner.confirmPasswordField.setVisibility(View.VISIBLE);
            owner.submitButton.setText(R.string.action_register);
            owner.flipActionView.setText(R.string.action_or_login);
        }
    }

}
