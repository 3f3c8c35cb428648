package com.alvetra.masque.simplicity.ui.picker;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvetra.util.ColorUtils;

/**
 * Keeps the green bar and the hex field in step with the green decimal field.
 */
class GreenInputWatcher implements TextWatcher {
    final ColorPickerFragment picker;

    GreenInputWatcher(ColorPickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Cursor goes to the end, and the hex watcher removed in beforeTextChanged is attached
        // again, once: a clamp's nested change has already attached it.
        picker.greenEditText.setSelection(picker.greenEditText.getText().length());
        picker.hexEditText.removeTextChangedListener(picker.hexWatcher);
        picker.hexEditText.addTextChangedListener(picker.hexWatcher);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        picker.hexEditText.removeTextChangedListener(picker.hexWatcher);

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text keeps the bar but still refreshes the hex field. Values over 255 are
        // rewritten as 255.
        if (s.length() != 0) {
            //Do editText and seekbar together.
            if (s.length() != 0 && Integer.valueOf(s.toString()) > 255) {
                picker.greenEditText.setText("255");
                picker.greenSeekBar.setProgress(255);
            } else {
                picker.greenSeekBar.setProgress(Integer.valueOf(s.toString()));
            }
        }

        picker.updateColor();
        picker.hexEditText.setText(ColorUtils.colorToHex(picker.color).substring(1));
    }
}
