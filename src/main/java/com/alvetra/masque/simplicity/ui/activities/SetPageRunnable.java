/*
 * Moves the onboarding pager to page index 2; DeviceInfoReceiver posts it through the activity's
 * handler.
 */
package com.alvetra.masque.simplicity.ui.activities;

class SetPageRunnable implements Runnable {
    final OnBoardingActivity activity;

    SetPageRunnable(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pager.setCurrentItem(2);
    }
}
