package com.alvetra.masque.simplicity.ui.tabs;

import com.alvetra.masque.simplicity.ui.adapter.ColorSelectListener;

/**
 * Forwards a selection to the activity's listener and then refreshes the fragment's activity reference.
 */
class ParentSelectionListener implements ColorSelectListener {
    final BasePickerFragment fragment;

    ParentSelectionListener(BasePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int item, int color, String objectId) {
        // Selections made before onAttach sets listener are dropped.
        if (fragment.listener != null) {
            fragment.listener.onItemSelected(item, color, objectId);
            // Runs after forwarding, so the forwarded call still sees the old reference.
            fragment.activity = fragment.activity.getMainAppActivity();
        }
    }
}
