/*
 * Dispatches picker item clicks from MainAppActivity by type: 1 colour schemes, 2 hands, 3 ticks
 * and 4 info circle positions. Paid variants are gated by hasPurchase; when the item is not owned,
 * promptPurchase gets the SKU and a request code for that SKU. A real change stores the new
 * selection on the activity, then calls applySettings and updatePreview, plus refreshViews for
 * colours; picking the current value again does nothing. Custom schemes go through colorService
 * asynchronously with SchemeCreatedCallback or CustomNameCallback. Type 4 opens a picker dialog
 * whose result reaches ComplicationPositionListener.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.alvetra.util.Dimens;
import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.analytics.AnalyticsTracker;
import com.alvetra.masque.simplicity.ui.adapter.ColorSelectListener;
import com.alvetra.masque.simplicity.ui.picker.InfoCirclePickerFragment;

class ItemClickHandler implements ColorSelectListener {
    final MainAppActivity activity;

    ItemClickHandler(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int TYPE, int value, String id) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(activity);
        switch (TYPE) {
            case 1: {
                Logger.verbose("MainActivity", "RecyclerView item was clicked. Type: TYPE_COLORS");
                Logger.verbose("MainActivity", "Modified TYPE_COLORS, new Value: " + value);

                //New custom color scheme
                if (value == 999) {
                    // Creating a scheme needs custom_colors. The scheme is saved from the fixed
                    // export string, and SchemeCreatedCallback opens the editor once an id comes
                    // back. Request code 10294 is shared with the edit branch.
                    if (activity.hasPurchase("com.alvetra.masque.simplicity.custom_colors")) {
                        String exportStr = "fwEAAB-LCAAAAAAAAACNkMEKgzAMhu8-xciuOxRhWndV9hqlZmUr00Y0h8Hw3a09CJkbLLnl-_hJ8s6gvRukjka4HOCoVJM3OZzS2CK6wIJeYyVqJ2fY41PQqqiKjT5suAl6jr3RySFF_iGt8SpJSP3QebTsKRimQSTpWtc7ad3VjcKLmt55LTFT__Uq4f252q8fSMu95B9LXWrI5gWJhxkGfwEAAA";
                        activity.colorService.addCustomColor2(exportStr, new SchemeCreatedCallback(this, analyticsTracker, value, TYPE));
                    } else
                        activity.promptPurchase("com.alvetra.masque.simplicity.custom_colors", 10294);
                    // Runs right away whichever branch ran; the save callback refreshes the views
                    // again when it fires.
                    activity.refreshViews();
                }
                //Edit an existing custom color scheme
                else if (value == 998) {
                    // 998 edits the scheme with the given id. CustomNameCallback fetches its name
                    // into watchCustomName, and CustomColorActivity is started with request code
                    // 3.
                    if (activity.hasPurchase("com.alvetra.masque.simplicity.custom_colors")) {
                        Logger.verbose("MainActivity", "Launching custom color picker with ID : " + id);
                        analyticsTracker.trackEvent("User", "Changed Color Scheme", "Custom Color Scheme");
                        activity.colorService.getColor(id, new CustomNameCallback(this));
                        Intent customColors = new Intent(activity, CustomColorActivity.class);
                        customColors.putExtra("editID", id);
                        activity.startActivityForResult(customColors, 3);
                        // Any custom scheme is recorded as selection 999, not 998. The creation
                        // path does the same, since SchemeCreatedCallback stores the 999 it was
                        // given.
                        activity.colorSelection = 999;
                        activity.applySettings();
                        activity.refreshViews();
                        activity.updatePreview(TYPE);
                    } else
                        activity.promptPurchase("com.alvetra.masque.simplicity.custom_colors", 10294);
                    activity.refreshViews();
                } else {
                    // A built-in scheme acts only on a change. For example, tapping the already
                    // selected scheme skips analytics, applySettings and the preview update.
                    if (activity.colorSelection != value) {
                        activity.colorSelection = value;

                        analyticsTracker.trackEvent("User", "Changed Color Scheme", String.valueOf(activity.colorSelection));
                        activity.applySettings();
                        activity.refreshViews();
                        activity.updatePreview(TYPE);
                    }
                }
                break;
            }
            case 2: {
                Logger.verbose("MainActivity", "RecyclerView item was clicked. Type: TYPE_HANDS");
                Logger.verbose("MainActivity", "Modified TYPE_HANDS, new Value: " + value);
                // Hands 4 to 7 need hand_set_1 (request 10295) and are tracked in analytics; any
                // other value is free and untracked.
                switch (value) {
                    case 4:
                    case 5:
                    case 6:
                    case 7: {
                        if (activity.hasPurchase("com.alvetra.masque.simplicity.hand_set_1")) {
                            if (activity.handsSelection != value) {
                                activity.handsSelection = value;
                                activity.applySettings();
                                activity.updatePreview(TYPE);
                                analyticsTracker.trackEvent("User", "Changed Hands", String.valueOf(activity.handsSelection));
                            }
                        } else
                            activity.promptPurchase("com.alvetra.masque.simplicity.hand_set_1", 10295);
                        break;
                    }
                    default: {
                        if (activity.handsSelection != value) {
                            activity.handsSelection = value;
                            activity.applySettings();
                            activity.updatePreview(TYPE);
                        }
                        break;
                    }
                }
                break;
            }
            case 3: {
                Logger.verbose("MainActivity", "RecyclerView item was clicked. Type: TYPE_TICKS");
                Logger.verbose("MainActivity", "Modified TYPE_TICKS, new Value: " + value);
                // Ticks 4 to 9 need tick_set_1 (request 10296); any other value is free and
                // untracked.
                switch (value) {
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9: {
                        if (activity.hasPurchase("com.alvetra.masque.simplicity.tick_set_1")) {
                            if (activity.ticksSelection != value) {
                                activity.ticksSelection = value;
                                activity.applySettings();
                                activity.updatePreview(TYPE);
                                analyticsTracker.trackEvent("User", "Changed Ticks", String.valueOf(activity.ticksSelection));
                            }
                        } else
                            activity.promptPurchase("com.alvetra.masque.simplicity.tick_set_1", 10296);
                        break;
                    }
                    default: {
                        if (activity.ticksSelection != value) {
                            activity.ticksSelection = value;
                            activity.applySettings();
                            activity.updatePreview(TYPE);
                        }
                        break;
                    }
                }

                break;
            }
            case 4: {
                // The value goes straight to newInstance. The preview drawable is the background
                // bitmap at 312 converted by Dimens.toPixels, shown with the scheme's complication
                // text and hands colours.
                InfoCirclePickerFragment complicationFragment = InfoCirclePickerFragment.newInstance(value, new ComplicationPositionListener(this), new BitmapDrawable(activity.getResources(), activity.getBackgroundBitmap((int) Dimens.toPixels(312, activity.getResources()))), activity.colorScheme.getComplicationTextColor(), activity.colorScheme.getHandsColor());
                analyticsTracker.trackEvent("User", "Changed Info Circles", "");
                complicationFragment.show(activity.getSupportFragmentManager(), "complicationFragment");
                break;
            }
            // Unknown types only log and change nothing.
            default:
                Logger.verbose("MainActivity", "RecyclerView item was clicked. Type: UNKNOWN");
                Logger.verbose("MainActivity", "Modified UNKNOWN, new Value not set: " + value);
        }
    }
}
