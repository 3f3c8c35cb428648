/*
 * Turns a tap on one of the four arrows of InfoCirclePickerFragment into a position index. It
 * reports that index with the fragment's infoCircleId to the fragment's callback, then dismisses
 * the dialog.
 */
package com.alvetra.masque.simplicity.ui.picker;

import android.view.View;

import com.alvetra.masque.simplicity.R;

class PositionClickListener implements View.OnClickListener {

    final InfoCirclePickerFragment fragment;

    PositionClickListener(InfoCirclePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // -1 when the clicked view is not one of the position views.
        int position = -1;
        // Indices run clockwise from the top: top is 0, right 1, bottom 2 and left 3.
        switch (view.getId()) {
            case R.id.position_top:
                position = 0;
                break;
            case R.id.position_bottom:
                position = 2;
                break;
            case R.id.position_left:
                position = 3;
                break;
            case R.id.position_right:
                position = 1;
                break;
            default:
                break;
        }

        // Reports before dismissing, and passes the default -1 on as is.
        fragment.callback.onInfoCirclePositionPicked(fragment.infoCircleId, position);
        fragment.fragment.dismiss();
    }
}
