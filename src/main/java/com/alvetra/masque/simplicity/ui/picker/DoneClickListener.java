package com.alvetra.masque.simplicity.ui.picker;

import android.view.View;

// Reports the picked color to the callback and closes the dialog.
class DoneClickListener implements View.OnClickListener {
    final ColorPickerFragment picker;

    DoneClickListener(ColorPickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // This sends the value last built by updateColor; the fields are not read again.
        picker.callback.onColorPicked(picker.id, picker.color);
        picker.fragment.dismiss();
    }
}
