/*
 * Offers eight hand-set tiles of type 2 with values 0 to 7; the first four are always available
 * and the last four depend on one unlock flag read when the fragment attaches.
 */
package com.alvetra.masque.simplicity.ui.tabs;

import android.app.Activity;

import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.ui.adapter.ColorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class HandSetPickerFragment extends BasePickerFragment {

    /**
     * False until onAttach and refreshed only there, so a change in the activity's unlock state
     * shows only after the fragment attaches again.
     */
    private boolean handSetUnlocked = false;

    public HandSetPickerFragment() {
    }

    @Override
    protected List<ColorItem> getItems() {
        List<ColorItem> items = new ArrayList<ColorItem>();
        items.add(new ColorItem(2, 0, R.drawable.icon_hands_1, true));
        items.add(new ColorItem(2, 1, R.drawable.icon_hands_2, true));
        items.add(new ColorItem(2, 2, R.drawable.icon_hands_3, true));
        items.add(new ColorItem(2, 3, R.drawable.icon_hands_4, true));
        items.add(new ColorItem(2, 4, R.drawable.icon_hands_5, handSetUnlocked));
        items.add(new ColorItem(2, 5, R.drawable.icon_hands_6, handSetUnlocked));
        items.add(new ColorItem(2, 6, R.drawable.icon_hands_7, handSetUnlocked));
        items.add(new ColorItem(2, 7, R.drawable.icon_hands_8, handSetUnlocked));

        return items;
    }

    @Override
    public void onAttach(Activity activity) {
        // Must come first: the base onAttach assigns this.activity, which the next line
        // dereferences.
        super.onAttach(activity);
        handSetUnlocked = this.activity.isUnlocked("com.example.masque.simplicity.hand_set_1");
    }

}
