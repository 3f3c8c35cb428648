package com.alvetra.masque.simplicity.ui.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.cloud.UnlockManager;
import com.alvetra.masque.simplicity.ui.activities.MainAppActivity;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

/**
 * Onboarding form that both logs in and registers. The fragment is itself the Parse sign-up
 * callback, done(ParseException), and the login callback, done(ParseUser, ParseException), so the
 * Parse calls and listeners pass this fragment.
 */
public class LoginRegisterFragment extends Fragment implements LogInCallback, SignUpCallback {

    private static final String logTag = LoginRegisterFragment.class.getSimpleName();

    private View rootView;
    private TextView skipLoginView;
    /**
     * The listeners are built once with the fragment. flipListener is also the Snackbar action
     * offered when an email is already registered.
     */
    private View.OnClickListener submitListener = new SubmitClickListener(this);
    private View.OnClickListener skipListener = new SkipLoginClickListener(this);
    private View.OnClickListener flipListener = new FlipClickListener(this);

    TextView titleView;
    TextView subTitleView;
    EditText emailField;
    EditText passwordField;
    EditText confirmPasswordField;
    TextView flipActionView;
    Button submitButton;

    /**
     * The listeners read this field, and FlipClickListener also writes it. Only 0 means login; any
     * other value is treated as register.
     */
    int mode = 1; // 0=login, 1=register

    public LoginRegisterFragment() {
        // Required empty public constructor
    }

    /**
     * Ends onboarding and opens MainAppActivity. The three keys checked here are written together
     * by WatchDetectionRunnable for a round or square choice. Without them it shows a prompt and
     * stays on this page.
     */
    private void finishOnboarding() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Prevent continuation if the state of the watch device section has not been configured properly
        if (!preferences.contains("watchDeviceRoundStatus") &&
                !preferences.contains("watchDeviceName") &&
                !preferences.contains("watchDeviceManufacturer")) {
            int duration = Snackbar.LENGTH_LONG;
            Snackbar snackbar = Snackbar.make(rootView, R.string.onboarding_setup_watch, duration);
            snackbar.show();
            return;
        }

        // Record that the user has confirmed the watch device is set correctly
        preferences.edit().putBoolean("watchDeviceConfirmed", true).apply();

        // Set the onboarding status to completed
        preferences.edit().putInt("onboardingVersion", 1).apply();

        Intent intent = new Intent(getActivity(), MainAppActivity.class);

        getActivity().startActivity(intent);
    }

    /**
     * Nothing is checked locally. Empty fields go to Parse and come back as an error in
     * done(ParseUser, ParseException).
     */
    void logIn(String email, String pwd) {
        ParseUser.logInInBackground(email, pwd, this);
    }

    /**
     * The email is used as both the username and the email. Sign-up runs only when the email and
     * password are non-empty and both password entries are equal. matches("") is true only for the
     * empty string. A password mismatch is reported before a blank email, and a blank
     * password gets the generic sign-up error.
     */
    void signUp(String email, String pwd, String pwd_confirm) {
        if (!email.matches("") && !pwd.matches("") && pwd.equals(pwd_confirm)) {
            ParseUser user = new ParseUser();
            user.setUsername(email);
            user.setPassword(pwd);
            user.setEmail(email);

            // Create the ParseUser
            user.signUpInBackground(this);
        }
        else {
            int duration = Snackbar.LENGTH_LONG;
            if (!pwd.equals(pwd_confirm)) {
                Snackbar snackbar = Snackbar.make(rootView, R.string.account_error_password_match, duration);
                snackbar.show();
            }
            else if (email.matches("")) {
                Snackbar snackbar = Snackbar.make(rootView, R.string.account_error_email_blank, duration);
                snackbar.show();
            }
            else {
                Snackbar snackbar = Snackbar.make(rootView, R.string.account_error_generic_register, duration);
                snackbar.show();
            }
        }

    }

    /**
     * Updates only the title and sub-title. 0 selects login; every other value gets the register
     * header and is stored in mode unchanged.
     */
    private void setMode(int newMode) {
        switch (newMode) {
            case 0:
                titleView.setText(R.string.onboarding_login_header);
                subTitleView.setVisibility(View.GONE);
                break;
            case 1:
            default:
                titleView.setText(R.string.onboarding_register_header);

                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(R.string.onboarding_register_sub_header);
                break;
        }

        mode = newMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_login, container, false);

        titleView = (TextView) root.findViewById(R.id.title);
        subTitleView = (TextView) root.findViewById(R.id.sub_title);
        flipActionView = (TextView) root.findViewById(R.id.flip_action);
        skipLoginView = (TextView) root.findViewById(R.id.skip_login);
        emailField = (EditText) root.findViewById(R.id.account_email);
        passwordField = (EditText) root.findViewById(R.id.account_password);
        confirmPasswordField = (EditText) root.findViewById(R.id.account_password_confirm);
        submitButton = (Button) root.findViewById(R.id.button);

        // Bind the submit action to registration/login depending if the current view state is for
        // registration or login.
        submitButton.setOnClickListener(submitListener);

        // Bind flipping the view action
        flipActionView.setOnClickListener(flipListener);

        // Skipping the login signs in anonymously
        skipLoginView.setOnClickListener(skipListener);

        rootView = root;
        // Starts in register mode, so the confirm field and register texts from the layout match.
        setMode(1);
        return root;
    }

    /**
     * Sign-up result. Success ends onboarding directly, without a separate login.
     */
    @Override
    public void done(ParseException e) {
        if (e == null) {
            // Proceed with the next page if Parse registered
            finishOnboarding();
        }
        else {
            // Otherwise log the error
            Logger.error(logTag, "Failed registering for Parse. ", e);

            // If the email is already in use, offer the action that flips the form to login
            if (e.getCode() == 202) {
                // Parse code 202 means the username is taken. Because the username is the email,
                // this means the email is registered, so offer the flip to login.
                int duration = Snackbar.LENGTH_LONG;
                Snackbar snackbar = Snackbar.make(rootView, R.string.account_error_email_duplicate, duration);
                snackbar.setAction(R.string.account_error_email_duplicate_action, flipListener);
                snackbar.show();
            }
            // Otherwise popup a generic message
            else {
                int duration = Snackbar.LENGTH_LONG;
                Snackbar snackbar = Snackbar.make(rootView, R.string.account_error_generic_register, duration);
                snackbar.show();
            }
        }
    }

    /**
     * Login result, also used by the anonymous login from SkipLoginClickListener. Success needs
     * both a null error and a non-null user.
     */
    @Override
    public void done(ParseUser parseUser, ParseException e) {
        if (e == null && parseUser != null) {
            // The instance is not kept; only its construction matters here
            new UnlockManager(PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()));
            finishOnboarding();
        }
        else if (rootView != null && rootView.getContext() != null) {
            int duration = Snackbar.LENGTH_LONG;
            Snackbar snackbar = Snackbar.make(rootView, R.string.account_error_generic_login, duration);
            snackbar.show();
        }
    }
}
