/*
 * Offers tick-mark tiles of type 3: a none tile with value 10 first, four always-available styles,
 * then styles gated by one unlock flag read on attach. Two more gated styles appear only when
 * Features.hasExtraOptions() is true, so the grid holds 9 or 11 tiles.
 */
package com.alvetra.masque.simplicity.ui.tabs;

import android.app.Activity;

import com.alvetra.resources.Features;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.ui.adapter.ColorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class TickMarksPickerFragment extends BasePickerFragment {

    private boolean tickSetUnlocked = false;

    public TickMarksPickerFragment() {
    }

    @Override
    protected List<ColorItem> getItems() {
        List<ColorItem> items = new ArrayList<ColorItem>();
        // Value 10 is listed first so the none option leads the grid; grid position follows list
        // order, not value.
        items.add(new ColorItem(3, 10, R.drawable.icon_ticks_none, true));
        items.add(new ColorItem(3, 0, R.drawable.tickmarks_b_round, true));
        items.add(new ColorItem(3, 1, R.drawable.tickmarks_c_round, true));
        items.add(new ColorItem(3, 2, R.drawable.tickmarks_a_round, true));
        items.add(new ColorItem(3, 3, R.drawable.tickmarks_d_round, true));

        items.add(new ColorItem(3, 4, R.drawable.tickmarks_e_round, tickSetUnlocked));
        items.add(new ColorItem(3, 5, R.drawable.tickmarks_h_round, tickSetUnlocked));
        items.add(new ColorItem(3, 6, R.drawable.tickmarks_i_round, tickSetUnlocked));
        items.add(new ColorItem(3, 7, R.drawable.tickmarks_j_round, tickSetUnlocked));

        // With this extra pair the four-column grid shows rows of 4, 4 and 3 instead of 4, 4 and
        // 1.
        if (Features.hasExtraOptions()) {
            items.add(new ColorItem(3, 8, R.drawable.tickmarks_f_round, tickSetUnlocked));
            items.add(new ColorItem(3, 9, R.drawable.tickmarks_g_round, tickSetUnlocked));
        }

        return items;
    }

    @Override
    public void onAttach(Activity activity) {
        // super.onAttach must run first because it assigns this.activity, which the next line
        // reads.
        super.onAttach(activity);
        tickSetUnlocked = this.activity.isUnlocked("com.example.masque.simplicity.tick_set_1");
    }

}
