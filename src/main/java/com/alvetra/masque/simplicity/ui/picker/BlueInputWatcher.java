/*
 * Keeps the blue decimal field, the blue seek bar and the hex field in step through the shared
 * ColorPickerFragment fields. Each edit to the blue field moves the seek bar and recolors the
 * preview. It also rewrites the hex field while the hex watcher is detached, so that rewrite does
 * not feed back into the RGB fields.
 */
package com.alvetra.masque.simplicity.ui.picker;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvetra.util.ColorUtils;

class BlueInputWatcher implements TextWatcher {

    final ColorPickerFragment picker;

    BlueInputWatcher(ColorPickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Cursor goes to the end, and the hex watcher detached in beforeTextChanged is restored,
        // once: a clamp's nested change has already restored it.
        picker.blueEditText.setSelection(picker.blueEditText.getText().length());
        picker.hexEditText.removeTextChangedListener(picker.hexWatcher);
        picker.hexEditText.addTextChangedListener(picker.hexWatcher);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        picker.hexEditText.removeTextChangedListener(picker.hexWatcher);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text leaves the seek bar where it was, but the color is still recomputed. Typing
        // 300 clamps to 255, and that setText runs this watcher again for the new text.
        if (s.length() != 0) {
            //Do editText and seekbar together.
            if (s.length() != 0 && Integer.valueOf(s.toString()) > 255) {
                picker.blueEditText.setText("255");
                picker.blueSeekBar.setProgress(255);
            } else {
                picker.blueSeekBar.setProgress(Integer.valueOf(s.toString()));
            }
        }

        picker.updateColor();
        picker.hexEditText.setText(ColorUtils.colorToHex(picker.color).substring(1));
    }
}
