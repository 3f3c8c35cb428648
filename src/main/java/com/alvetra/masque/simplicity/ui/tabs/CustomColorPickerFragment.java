/*
 * Lists custom colours from a ColorStore; the list starts empty and fills when the asynchronous
 * load answers. Each resume reloads the current list, then asks the store again.
 */
package com.alvetra.masque.simplicity.ui.tabs;

import com.alvetra.masque.simplicity.cloud.ColorStore;
import com.alvetra.masque.simplicity.ui.adapter.ColorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class CustomColorPickerFragment extends BasePickerFragment {
    /**
     * Shared with CustomColorsLoadedHandler, which rewrites it; getItems returns this same list.
     */
    List<ColorItem> customColors = new ArrayList<>();
    private ColorStore repository;

    public CustomColorPickerFragment() {
    }

    private void loadCustomColors() {
        if (repository == null) {
            repository = new ColorStore();
        }
        if (repository != null) {
            repository.getAllColors2(new CustomColorsLoadedHandler(this));
        }

    }

    @Override
    protected List<ColorItem> getItems() {
        return customColors;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCustomColors();
    }
}
