package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's ActionBar: hands each call on to the activity's platform
 * action bar. Never null, and so is its title.
 */
public class ActionBar {
    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(CharSequence title) {
        if (activity.getActionBar() != null) activity.getActionBar().setTitle(title);
    }

    public void setTitle(int resId) {
        setTitle(activity.getString(resId));
    }

    /**
     * Until the platform bar has a title of its own, the activity's title.
     */
    public CharSequence getTitle() {
        CharSequence title = activity.getActionBar() != null ? activity.getActionBar().getTitle() : null;
        if (title == null) {
            title = activity.getTitle();
        }
        // Gives an empty string rather than null when no title is found; the library's getTitle
        // can return null.
        return title == null ? "" : title;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        if (activity.getActionBar() != null) activity.getActionBar().setBackgroundDrawable(drawable);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        if (activity.getActionBar() != null) activity.getActionBar().setDisplayShowTitleEnabled(enabled);
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (activity.getActionBar() != null) activity.getActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    public void setElevation(float elevation) {
        if (activity.getActionBar() != null) activity.getActionBar().setElevation(elevation);
    }
}
