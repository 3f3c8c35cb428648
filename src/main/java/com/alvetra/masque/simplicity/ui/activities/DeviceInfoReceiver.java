/*
 * Reacts to the watch's board identifier during onboarding. It posts the pager move to page 2 on
 * the activity's handler. It looks up round-screen status, model name and manufacturer with
 * WatchModels and stores them in the default preferences. It then forwards the board to the
 * activity's deviceInfoReceiver.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alvetra.util.Logger;
import com.alvetra.util.WatchModels;

class DeviceInfoReceiver implements DeviceInfoCallback {
    final OnBoardingActivity activity;

    DeviceInfoReceiver(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceInfo(final String board) {
        activity.handler.post(activity.setPageRunnable);
        WatchModels watchModels = new WatchModels();
        // Boxed Boolean; a null result would throw at toString in the log line and when unboxed
        // for putBoolean.
        final Boolean isRound = watchModels.isRoundScreen(board);
        final String device = watchModels.getModelName(board);
        final String manufacturer = watchModels.getManufacturer(board);

        Logger.debug("OnBoarding Callbacks", "Received device info. [Board=" + board + ", Device=" + device + ", Manufacturer=" + manufacturer + ", Is Round=" + isRound.toString() + "]");
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        preferences.putBoolean("watchDeviceRoundStatus", isRound);
        preferences.putString("watchDeviceName", device);
        preferences.putString("watchDeviceManufacturer", manufacturer);
        // apply writes to disk in the background, but readers see the new values at once;
        // isRoundDevice reads watchDeviceRoundStatus from here.
        preferences.apply();

        activity.deviceInfoReceiver.onDeviceInfo(board);
    }
}
