/*
 * Supplies the fixed set of color tiles for the base picker's four-column grid. BasePickerFragment
 * calls getItems when the view is created, on each resume and when settings are applied, and adds
 * the items in list order, so these twelve entries fill three full rows.
 */
package com.alvetra.masque.simplicity.ui.tabs;

import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.ui.adapter.ColorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ColorPickerFragment extends BasePickerFragment {

    public ColorPickerFragment() {

    }

    /**
     * All colors are unlocked. The position in the grid does not match the second argument: id 10
     * comes first, then 0 to 9, and 11 comes last.
     */
    @Override
    protected List<ColorItem> getItems() {
        // A fresh list is built on each call, so no list is shared between rebuilds.
        List<ColorItem> items = new ArrayList<ColorItem>();
        // Every tile here passes 1 as the first argument, as the custom color tiles do; the other
        // pickers use 2, 3 and 4.
        items.add(new ColorItem(1, 10, R.drawable.icon_color_material_yolo, true));
        items.add(new ColorItem(1, 0, R.drawable.icon_color_sapphire, true));
        items.add(new ColorItem(1, 1, R.drawable.icon_color_champagne, true));
        items.add(new ColorItem(1, 2, R.drawable.icon_color_royal, true));
        items.add(new ColorItem(1, 3, R.drawable.icon_color_candy, true));
        items.add(new ColorItem(1, 4, R.drawable.icon_color_garnet, true));
        items.add(new ColorItem(1, 5, R.drawable.icon_color_graphite, true));
        items.add(new ColorItem(1, 6, R.drawable.icon_color_neon, true));
        items.add(new ColorItem(1, 7, R.drawable.icon_color_indigo, true));
        items.add(new ColorItem(1, 8, R.drawable.icon_color_minimal, true));
        items.add(new ColorItem(1, 9, R.drawable.icon_color_sport, true));
        items.add(new ColorItem(1, 11, R.drawable.icon_color_rose, true));
        return items;
    }
}
