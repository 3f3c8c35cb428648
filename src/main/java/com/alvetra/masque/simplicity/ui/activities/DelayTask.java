/*
 * Waits one second on a background thread, then starts the DebugActivity logo animation on the
 * main thread.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.os.AsyncTask;

class DelayTask extends AsyncTask<Integer, Void, Integer> {

    final DebugActivity activity;

    DelayTask(DebugActivity debugActivity){
        activity = debugActivity;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        try {
            // An interrupt cuts the wait short, but the task still returns normally, so the
            // animation still starts.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return 1;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        activity.logoView.startAnimation();
    }
}
