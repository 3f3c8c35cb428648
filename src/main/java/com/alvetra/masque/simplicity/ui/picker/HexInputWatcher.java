/*
 * Applies text typed into the hex field to the whole picker. Before each change it detaches the
 * three decimal watchers, so setColor can rewrite the decimal fields and seek bars without those
 * watchers writing the hex field back. Once the change is applied, it attaches them again.
 */
package com.alvetra.masque.simplicity.ui.picker;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.alvetra.util.Logger;

class HexInputWatcher implements TextWatcher {

    final ColorPickerFragment picker;

    HexInputWatcher(ColorPickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public void afterTextChanged(Editable s) {

        String hex = s.toString();

        if (s.length() != 0) {
            // A leading # is dropped. For example, "3f" pads to "3f0000", which gives red 63,
            // green 0 and blue 0, and "#abc" becomes "abc000".
            if (hex.charAt(0) == '#') {
                hex = s.toString().substring(1);
            }
            // Pad partial input with zeros up to six hex digits.
            int len = hex.length();
            if (len < 6) {
                for (int i = 0; i < (6 - len); i++) {
                    hex += "0";
                }
            }
            // Text that does not parse, such as seven digits or non-hex letters, is logged and
            // leaves the color as the seek bars hold it.
            try {
                picker.setColor(Color.parseColor("#" + hex));
            } catch (Exception e){
                Logger.error("ColorConfigFragment", "Error parsing hex color. [#" + hex + "]. ", e);
            }

            picker.updateColor();

        }

        // This runs for empty text too, so the watchers detached in beforeTextChanged are attached
        // again each time.
        picker.redEditText.addTextChangedListener(picker.redWatcher);
        picker.greenEditText.addTextChangedListener(picker.greenWatcher);
        picker.blueEditText.addTextChangedListener(picker.blueWatcher);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Detach the RGB watchers while the hex value drives the RGB fields.
        picker.redEditText.removeTextChangedListener(picker.redWatcher);
        picker.greenEditText.removeTextChangedListener(picker.greenWatcher);
        picker.blueEditText.removeTextChangedListener(picker.blueWatcher);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
