/*
 * OK handler for the rename dialog: stores the typed name for the color being edited in kitStore,
 * then shows the name on CustomColorActivity.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.content.DialogInterface;
import android.widget.EditText;

class SaveColorClickListener implements DialogInterface.OnClickListener {
    final CustomColorActivity activity;
    final EditText input;

    SaveColorClickListener(CustomColorActivity customColorActivity, EditText editText){
        activity = customColorActivity;
        input = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String value = input.getText().toString();
        // The text is used exactly as typed, with no trimming or checks.
        activity.kitStore.renameColor(activity.editId, value);
        activity.setColorName(value);
    }
}
