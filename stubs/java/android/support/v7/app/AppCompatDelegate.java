package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for the support library's AppCompatDelegate, which lends a PreferenceActivity an
 * action bar. Works through the activity's window and platform action bar, and never calls back
 * the activity methods that route here. The lifecycle calls have nothing to do.
 */
public class AppCompatDelegate {
    private final Activity activity;
    private final ActionBar actionBar;

    private AppCompatDelegate(Activity activity) {
        this.activity = activity;
        this.actionBar = new ActionBar(activity);
    }

    public static AppCompatDelegate create(Activity activity, Object callback) {
        // The callback is ignored here; the library's delegate reports action-mode events to it.
        return new AppCompatDelegate(activity);
    }

    public ActionBar getSupportActionBar() {
        return actionBar;
    }

    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        activity.getWindow().addContentView(view, layoutParams);
    }

    public MenuInflater getMenuInflater() {
        return new MenuInflater(activity);
    }

    public void invalidateOptionsMenu() {
        activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void setContentView(int layoutResId) {
        activity.getWindow().setContentView(layoutResId);
    }

    public void setContentView(View view) {
        activity.getWindow().setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        activity.getWindow().setContentView(view, layoutParams);
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * These calls do nothing here, whereas the library's delegate installs its layout-inflater
     * factory and builds its window decor through them.
     */
    public void installViewFactory() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onPostResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
