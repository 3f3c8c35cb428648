/*
 * Receives the loaded custom colours and rebuilds the fragment's list, one tile per object
 * carrying its object id, then reloads the grid.
 */
package com.alvetra.masque.simplicity.ui.tabs;

import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.cloud.ColorListListener;
import com.alvetra.masque.simplicity.ui.adapter.ColorItem;
import com.parse.ParseObject;

import java.util.List;

class CustomColorsLoadedHandler implements ColorListListener {
    final CustomColorPickerFragment owner;

    CustomColorsLoadedHandler(CustomColorPickerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onColorListLoaded(List colors) {
        // Clearing first keeps repeated loads on each resume from duplicating tiles.
        owner.customColors.clear();
        // Each element must be a ParseObject or the cast throws; for example, three loaded colours
        // give four tiles, the last being the 999 add-new tile.
        for (int i = 0; i < colors.size(); i++) {
            owner.customColors.add(new ColorItem(1, 998, 0, owner.activity.isUnlocked("com.example.masque.simplicity.custom_colors"), ((ParseObject) colors.get(i)).getObjectId()));
        }
        owner.customColors.add(new ColorItem(1, 999, R.drawable.icon_color_custom_new, owner.activity.isUnlocked("com.example.masque.simplicity.custom_colors")));
        owner.reloadItems();
    }
}
