/*
 * Builds two activities through setup. The about screen must show its title and finish when home
 * is pressed. The debug screen's logo animation must, in real time, trace and then fill the logo
 * and reveal the text views. Native graphics mode makes drawing the logo into a bitmap produce
 * real pixels to count.
 */
package com.alvetra.masque.simplicity.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alvetra.masque.simplicity.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutAndDebugTest extends AppTestCase {

    @Test
    public void aboutShowsItsTitleAndGoesBack() {
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        assertEquals("About", activity.getSupportActionBar().getTitle().toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void debugScreenDrawsTheLogoAndRevealsItsPanels() throws Exception {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // The supertitle starts hidden and must appear only together with the panels.
        assertEquals(View.INVISIBLE, activity.supertitleView.getVisibility());
        Bitmap frame = Bitmap.createBitmap(activity.logoView.getWidth(), activity.logoView.getHeight(), Bitmap.Config.ARGB_8888);

        // A second's delay, then the logo is traced; once traced it is filled and the panels come.
        waitUntil(() -> {
            // The logo is drawn on every poll, so the animation's frames are rendered while the
            // test waits.
            activity.logoView.draw(new Canvas(frame));
            return activity.subtitleView.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, activity.supertitleView.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("AnimatedLogoView").isEmpty());
        // A further 0.8 s of real time lets the fill finish before the frame is checked.
        Thread.sleep(800);
        // The frame is cleared to transparent, so only this draw's pixels count.
        frame.eraseColor(0);
        activity.logoView.draw(new Canvas(frame));
        int filled = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            // Counts opaque white pixels along the middle row; any at all shows the fill was
            // drawn.
            filled += frame.getPixel(x, frame.getHeight() / 2) == 0xFFFFFFFF ? 1 : 0;
        }
        assertTrue(filled > 0);
    }
}
