/*
 * Turns a click on the square or round button into a generic detection of that shape, posted
 * through the owner; clicks from views with any other id are ignored.
 */
package com.alvetra.masque.simplicity.ui.onboarding;

import android.view.View;

import com.alvetra.masque.simplicity.R;

class WatchTypeClickListener implements View.OnClickListener {

    final WatchDeviceFragment owner;

    WatchTypeClickListener(WatchDeviceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_square:
                owner.postDetection("square");
                break;
            case R.id.button_round:
                owner.postDetection("round");
                break;
        }
    }
}
