/*
 * Once an imported color is saved, opens MainAppActivity with extras that flag a successful import
 * and carry the saved id, then finishes ImportActivity.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.content.Intent;

import com.alvetra.masque.simplicity.cloud.ColorIdListener;

class ImportedColorListener implements ColorIdListener {

    final ImportActivity activity;

    ImportedColorListener(ImportActivity activity){
        this.activity = activity;
    }

    @Override
    public void onColorSaved(String result) {
        Intent intent = new Intent(activity, MainAppActivity.class);
        intent.putExtra("imported_color", true);
        intent.putExtra("imported_color_err", false);
        intent.putExtra("imported_color_id", result);
        activity.startActivity(intent);
        // Finishing ImportActivity removes it from the back stack, so pressing back does not
        // return to it.
        activity.finish();
    }
}
