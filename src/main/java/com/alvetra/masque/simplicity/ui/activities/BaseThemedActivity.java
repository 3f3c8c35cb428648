/*
 * Base activity that keeps the current ColorScheme and paints the window from it: the status bar
 * colour, a transparent action bar, a tinted title and a background bitmap on the view with id
 * main. A subclass installs a scheme in one of two ways. initBackground builds a default scheme
 * from a drawable decoded at screen width, and setBackground2 takes a ready scheme; both store it
 * and then call applyTheme. The default SharedPreferences sit in a static field shared by every
 * instance and by listener classes in this package. That field is filled lazily by onCreate or
 * getPreferences. setTransparentTheme calls setTheme, so it belongs before the layout is set.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.view.WindowManager;

import com.alvetra.util.BitmapUtils;
import com.alvetra.util.ColorUtils;
import com.alvetra.util.Logger;
import com.alvetra.theme.ColorScheme;
import com.alvetra.theme.MaterialYoloTheme;
import com.alvetra.tickmarks.TickMarkSetB;
import com.alvetra.masque.simplicity.App;
import com.alvetra.masque.simplicity.R;

public class BaseThemedActivity extends AppCompatActivity {
    /**
     * Null until initBackground or setBackground2 runs; applyTheme does nothing while it is null.
     */
    public ColorScheme colorScheme;
    private boolean transparent = false;
    /**
     * Static, so it outlives any one activity. Listener classes such as
     * ComplicationPositionListener read it directly, so an activity must have run onCreate or
     * getPreferences first.
     */
    public static SharedPreferences preferences;

    /**
     * Returns the scheme's tinted bitmap at the given pixel width, or null when no scheme is set
     * yet.
     */
    protected Bitmap getBackgroundBitmap(int width) {
        if (colorScheme != null)
            return colorScheme.createTintedBitmap(width);
        else
            return null;
    }

    protected void setBackground2(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
        applyTheme();
    }

    protected void setTransparentTheme(boolean transparent) {
        this.transparent = transparent;
        if (this.transparent)
            setTheme(R.style.AppTheme_Transparent);
        else
            setTheme(R.style.AppTheme);
    }

    public void tintTitle(String title) {
        try {
            Spannable spannablerTitle = new SpannableString(title);
            // The alpha is 255 * 0.87 = 221.85, truncated to 221, and the span covers the whole
            // title. A null scheme or a missing action bar throws NullPointerException, which is
            // logged and leaves the title untouched.
            spannablerTitle.setSpan(new ForegroundColorSpan(android.support.v4.graphics.ColorUtils.setAlphaComponent(colorScheme.getComplicationTextColor(), (int) (255 * 0.87))), 0, spannablerTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setTitle(spannablerTitle);
        } catch (NullPointerException e) {
            Logger.error("MasqueActivity", "Error getting title from activity to tint. :( ", e);
        }
    }

    protected App getApp() {
        return (App) getApplication();
    }

    protected SharedPreferences getPreferences() {
        // Same lazy setup as onCreate, so a call made before onCreate still gets the default
        // preferences.
        if (preferences == null)
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return preferences;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (preferences == null)
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    protected void initBackground() {
        // The drawable is decoded and sampled to the screen width in pixels, then wrapped in a
        // MaterialYoloTheme together with a fresh TickMarkSetB.
        Bitmap background = BitmapUtils.decodeSampledBitmap(getResources(), R.drawable.background_phone, getResources().getDisplayMetrics().widthPixels);
        TickMarkSetB tickMarkSet = new TickMarkSetB(getResources());
        this.colorScheme = new MaterialYoloTheme(getResources(), tickMarkSet, background, false);
        applyTheme();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void applyTheme() {
        if (this.colorScheme != null) {
            // Status bar colouring exists only from Lollipop (API 21); older devices keep their
            // default bar. The colour is the scheme's primary background colour passed through
            // darkenColor with 0.8f.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // setStatusBarColor only takes effect when the window draws system bar backgrounds
                // and the translucent status flag is off.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ColorUtils.darkenColor(colorScheme.getBackgroundPrimaryColor(), 0.8f));
            }

            // A transparent action bar lets the background bitmap show through behind it.
            ColorDrawable invisibleBackground = new ColorDrawable(getResources().getColor(android.R.color.transparent));
            if (getSupportActionBar() != null)
                getSupportActionBar().setBackgroundDrawable(invisibleBackground);

            tintTitle(getSupportActionBar().getTitle().toString());
            // Turning title display off and then on again makes the action bar refresh its title
            // view with the new spanned title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            try {
                // The background is rebuilt at screen width. If the layout has no R.id.main,
                // findViewById returns null; the exception is logged, and the rest of the theme
                // stays applied.
                findViewById(R.id.main).setBackground(new BitmapDrawable(getResources(), getBackgroundBitmap(getResources().getDisplayMetrics().widthPixels)));
            } catch (Exception e) {
                Logger.error("MasqueActivity", "Unable to find R.id.main", e);
            }
        }
    }

    public boolean isRoundDevice() {
        // Reads the flag that DeviceInfoReceiver stores, and is false until it has run. It uses
        // the static field directly, so that field must already be set.
        return preferences.getBoolean("watchDeviceRoundStatus", false);
    }

}
