/*
 * Supplies the info circle options for the base picker's four-column grid, each tagged with 4 as
 * the first argument. The list is rebuilt on every getItems call, which BasePickerFragment makes
 * when the view is created, on each resume and when settings are applied, so the optional last
 * tile is checked again each time.
 */
package com.alvetra.masque.simplicity.ui.tabs;

import com.alvetra.resources.Features;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.ui.adapter.ColorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class InfoCirclePickerFragment extends BasePickerFragment {

    public InfoCirclePickerFragment() {
    }

    /**
     * The grid order is not id order: 9 follows 4, 10 follows 5, 7 comes before 6, and 11 comes
     * before 8. Every item is unlocked.
     */
    @Override
    protected List<ColorItem> getItems() {
        List<ColorItem> items = new ArrayList<ColorItem>();
        items.add(new ColorItem(4, 0, R.drawable.icon_infocircle_blank, true));
        items.add(new ColorItem(4, 1, R.drawable.icon_infocircle_date1, true));
        items.add(new ColorItem(4, 2, R.drawable.icon_infocircle_date2, true));

        items.add(new ColorItem(4, 3, R.drawable.icon_infocircle_date3, true));
        // The phone and watch battery tiles come in gauge and sweep pairs, with each sweep tile
        // placed right after its gauge.
        items.add(new ColorItem(4, 4, R.drawable.icon_infocircle_battery_phone_guage, true));
        items.add(new ColorItem(4, 9, R.drawable.icon_infocircle_battery_phone_sweep, true));
        items.add(new ColorItem(4, 5, R.drawable.icon_infocircle_battery_watch_guage, true));
        items.add(new ColorItem(4, 10, R.drawable.icon_infocircle_battery_watch_sweep, true));
        items.add(new ColorItem(4, 7, R.drawable.icon_infocircle_battery_temperature1, true));
        items.add(new ColorItem(4, 6, R.drawable.icon_infocircle_battery_temperature2, true));
        items.add(new ColorItem(4, 11, R.drawable.icon_infocircle_weather, true));
        items.add(new ColorItem(4, 8, R.drawable.icon_infocircle_alarm, true));
        items.add(new ColorItem(4, 12, R.drawable.icon_infocircle_condition1, true));

        // Id 13 is added only when extra options are on; otherwise the highest id is 12.
        if (Features.hasExtraOptions()) {
            // With this tile the grid holds fourteen items, three full rows of four and two left
            // over; without it, thirteen items leave one in the last row.
            items.add(new ColorItem(4, 13, R.drawable.icon_infocircle_condition2, true));
        }

        return items;
    }
}
