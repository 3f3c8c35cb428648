/*
 * Base for preference screens that need an app-compat action bar and the app's colors. An
 * AppCompatDelegate, created on first use, receives the lifecycle, content view and menu calls.
 * setupTheme builds a ColorScheme and uses it to color the status bar, the action bar and the
 * title. Subclasses call setupTheme after super.onCreate, as SettingsActivity does.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alvetra.util.BitmapUtils;
import com.alvetra.theme.ColorScheme;
import com.alvetra.theme.MaterialYoloTheme;
import com.alvetra.tickmarks.TickMarkSetB;
import com.alvetra.masque.simplicity.R;

public abstract class ThemedPreferenceActivity extends PreferenceActivity {

    /**
     * Created lazily by getDelegate and reused for the life of the activity.
     */
    private AppCompatDelegate delegate;
    /**
     * Null until setupTheme runs; while it is null, applyStatusAndActionBarColors does nothing.
     */
    protected ColorScheme colorTheme;

    private AppCompatDelegate getDelegate() {
        if (this.delegate == null) {
            this.delegate = AppCompatDelegate.create(this, null);
        }
        return this.delegate;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private int getDarkStatusBarColor() {
        int color = colorTheme.getBackgroundPrimaryColor();
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(hsv);
        return color;
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().addContentView(view, layoutParams);
    }

    protected void setupTheme() {
        // The background is decoded through BitmapUtils, with the screen width in pixels passed as
        // the size argument.
        Bitmap background = BitmapUtils.decodeSampledBitmap(getResources(), R.drawable.background_phone,
                getResources().getDisplayMetrics().widthPixels);

        TickMarkSetB tickMarks = new TickMarkSetB(getResources());
        colorTheme = new MaterialYoloTheme(getResources(), tickMarks, background, false);
        applyStatusAndActionBarColors();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void applyStatusAndActionBarColors() {
        if (colorTheme != null) {
            // Setting the status bar color needs API 21; older devices get only the action bar
            // coloring.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();

                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // finally change the color
                window.setStatusBarColor(getDarkStatusBarColor());
            }

            ColorDrawable colorDrawable = new ColorDrawable(colorTheme.getBackgroundPrimaryColor());

            getSupportActionBar().setBackgroundDrawable(colorDrawable);

            Spannable spannableTitle = new SpannableString(getResources().getString(R.string.app_name));
            // The span covers the whole title and colors it with the scheme's complication text
            // color.
            spannableTitle.setSpan(new ForegroundColorSpan(colorTheme.getComplicationTextColor()), 0, spannableTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            getSupportActionBar().setTitle(spannableTitle);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The delegate installs its view factory and receives onCreate before super.onCreate runs.
        // The theme is also set before that, so it applies to the views created afterwards.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delegate is torn down after the activity's own onDestroy.
        getDelegate().onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onTitleChanged(CharSequence charSequence, int i) {
        super.onTitleChanged(charSequence, i);
        getDelegate().setTitle(charSequence);
    }

    /**
     * Content view calls go to the delegate so it can place the content beneath its action bar.
     */
    @Override
    public void setContentView(int i) {
        getDelegate().setContentView(i);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(view, layoutParams);
    }
}
