/*
 * Shows the about screen on an opaque themed background, with a titled action bar whose home arrow
 * acts as back.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.alvetra.masque.simplicity.R;

public class AboutAppActivity extends BaseThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //theme override
        setTransparentTheme(false);
        setContentView(R.layout.activity_about);

        initBackground();

        // setup toolbar
        getSupportActionBar().setTitle(R.string.about_app);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r = false;

        // The home arrow is handled here by going back; every other item id goes to the base
        // class, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                r = true;
                break;
            default:
                r = super.onOptionsItemSelected(item);
                break;
        }

        return r;
    }
}
