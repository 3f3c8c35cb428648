/*
 * Closes the info circle picker through its stored self-reference when cancel is tapped, and
 * reports nothing to the callback.
 */
package com.alvetra.masque.simplicity.ui.picker;

import android.view.View;

// Cancel button click listener.
class CancelClickListener implements View.OnClickListener {

    final InfoCirclePickerFragment fragment;

    CancelClickListener(InfoCirclePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fragment.dismiss();
    }
}
