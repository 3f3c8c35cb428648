/*
 * Applies a detected or chosen watch type to the owner's onboarding screen, posted onto the view's
 * UI thread. "round" and "square" pick a generic watch and store its shape, name and the
 * manufacturer "generic" in default shared preferences. A type the owner's WatchModels knows
 * updates the screen and the owner's manufacturer and name fields but writes no preferences. Any
 * other type only swaps the image to the unknown-watch picture. The stored keys are the ones the
 * login fragment checks before it finishes onboarding.
 */
package com.alvetra.masque.simplicity.ui.onboarding;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.alvetra.masque.simplicity.R;

class WatchDetectionRunnable implements Runnable {

    final WatchDeviceFragment owner;
    final String deviceType;

    WatchDetectionRunnable(WatchDeviceFragment owner, String deviceType) {
        this.owner = owner;
        this.deviceType = deviceType;
    }

    @Override
    public void run() {
        // The subtitle is hidden in every branch, including the unknown case.
        owner.subTitleView.setVisibility(View.GONE);

        // deviceType must not be null, since matches is called on it; a plain-letter pattern
        // matches only the exact string "round".
        if (deviceType.matches("round")) {
            // A generic classification of Round or Square was detected
            owner.watchName = owner.getString(R.string.generic_round_watch);
            // The watch name fills a format argument in both the detected title and body strings.
            owner.titleView.setText(owner.getResources().getString(R.string.onboarding_watch_detection_detected_title, owner.watchName));
            owner.bodyView.setText(owner.getResources().getString(R.string.onboarding_watch_detection_detected_body, owner.watchName));
            owner.bodyView.setVisibility(View.VISIBLE);
            // Hiding both shape buttons ends manual selection once a watch is set.
            owner.roundButton.setVisibility(View.GONE);
            owner.squareButton.setVisibility(View.GONE);
            owner.heroImage.setBackgroundResource(R.drawable.onboarding_watch_round);

            // Store the watch
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(owner.getActivity()).edit();
            editor.putBoolean("watchDeviceRoundStatus", true);
            editor.putString("watchDeviceName", owner.watchName);
            editor.putString("watchDeviceManufacturer", "generic");
            // commit writes synchronously, so the keys are stored before run returns.
            editor.commit();
        }
        else if (deviceType.matches("square")) {
            // A generic classification of Round or Square was detected
            owner.watchName = owner.getString(R.string.generic_square_watch);
            owner.titleView.setText(owner.getResources().getString(R.string.onboarding_watch_detection_detected_title, owner.watchName));
            owner.bodyView.setText(owner.getResources().getString(R.string.onboarding_watch_detection_detected_body, owner.watchName));
            owner.bodyView.setVisibility(View.VISIBLE);
            owner.roundButton.setVisibility(View.GONE);
            owner.squareButton.setVisibility(View.GONE);
            owner.heroImage.setBackgroundResource(R.drawable.onboarding_watch_square);

            // Store the watch
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(owner.getActivity()).edit();
            editor.putBoolean("watchDeviceRoundStatus", false);
            editor.putString("watchDeviceName", owner.watchName);
            editor.putString("watchDeviceManufacturer", "generic");
            editor.commit();
        }
        else if (owner.watchModels.hasModel(deviceType)) {
            // The manufacturer and name stay only in the owner's fields here; nothing is written
            // to preferences on this path.
            owner.manufacturer = owner.watchModels.getManufacturer(deviceType);
            owner.watchName = owner.watchModels.getModelName(deviceType);
            owner.titleView.setText(owner.getResources().getString(R.string.onboarding_watch_detection_detected_title, owner.watchName));
            owner.bodyView.setText(owner.getResources().getString(R.string.onboarding_watch_detection_detected_body, owner.watchName));
            owner.bodyView.setVisibility(View.VISIBLE);
            owner.roundButton.setVisibility(View.GONE);
            owner.squareButton.setVisibility(View.GONE);
            // The hero image follows the model's screen shape from WatchModels.
            if (owner.watchModels.isRoundScreen(deviceType)) {
                owner.heroImage.setBackgroundResource(R.drawable.onboarding_watch_round);
            }
            else {
                owner.heroImage.setBackgroundResource(R.drawable.onboarding_watch_square);
            }
        }
        else {
            // Title, body and buttons are left as they were, so the shape buttons stay usable for
            // a manual choice unless an earlier detection hid them.
            owner.heroImage.setBackgroundResource(R.drawable.onboarding_watch_unknown);
        }
    }
}
