/*
 * A dialog button handler that does nothing, so pressing its button just lets the dialog close as
 * it normally would.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final CustomColorActivity activity;
    NoOpClickListener(CustomColorActivity customColorActivity){
        activity = customColorActivity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // do nothing
    }
}
