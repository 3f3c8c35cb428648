package com.alvetra.masque.simplicity.ui.picker;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvetra.util.ColorUtils;

/**
 * Keeps the red bar and the hex field in step with the red decimal field.
 */
class RedInputWatcher implements TextWatcher {
    final ColorPickerFragment picker;

    RedInputWatcher(ColorPickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Moves the cursor to the end after a clamp rewrites the text, then re-attaches the hex
        // watcher removed in beforeTextChanged, once: a clamp's nested change has already done so.
        picker.redEditText.setSelection(picker.redEditText.getText().length());
        picker.hexEditText.removeTextChangedListener(picker.hexWatcher);
        picker.hexEditText.addTextChangedListener(picker.hexWatcher);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Detach the hex watcher so updating the hex field does not feed back into the RGB fields.
        picker.hexEditText.removeTextChangedListener(picker.hexWatcher);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text leaves the bar as it is but still refreshes color and the hex field. Typing
        // 300 is clamped to 255.
        if (s.length() != 0) {
            //Do editText and seekbar together.
            if(Integer.valueOf(s.toString()) > 255) {
                picker.redEditText.setText("255");
                picker.redSeekBar.setProgress(255);
            } else {
                picker.redSeekBar.setProgress(Integer.valueOf(s.toString()));
            }
        }

        picker.updateColor();
        picker.hexEditText.setText(ColorUtils.colorToHex(picker.color).substring(1));
    }
}
