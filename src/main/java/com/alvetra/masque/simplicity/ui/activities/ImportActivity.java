package com.alvetra.masque.simplicity.ui.activities;

import android.os.Bundle;

import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.cloud.ColorStore;

import java.util.List;

public class ImportActivity extends BaseThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //defaults
        setTransparentTheme(true);

        super.onCreate(savedInstanceState);
        initBackground();

        getSupportActionBar().setTitle("");
        setContentView(R.layout.activity_importing);

        //validate
        if (getIntent().getDataString() == null || getIntent().getData().getPathSegments().size() < 4)
            return;

        // The path has at least four segments. Index 1 must be exactly "simplicity", index 2 is
        // the import type and index 3 is the kit passed to the store.
        List<String> segs = getIntent().getData().getPathSegments();
        Logger.verbose("MasqueActivity", "Found a URL to import.");

        // dump segs
        for (int i = 0; i < segs.size(); i++ )
            Logger.verbose("MasqueActivity", "Segment ["+i+"] : " + segs.get(i));

        if (segs.get(1).matches("simplicity")) {

            // determine import type
            int importType = -1;
            // Only type "1" (a color kit) leads to an import. "2" maps to 1 and anything else to
            // -1, and neither does anything here.
            switch (segs.get(2)) {
                case "1":
                    importType = 0;
                    break;
                case "2":
                    importType = 1;
                    break;
            }

            switch (importType) {
                case 0:
                    // from a color kit
                    ColorStore colorStore = new ColorStore();
                    colorStore.addCustomColor2(segs.get(3), new ImportedColorListener(this));
                    break;
            }
        }
    }
}
