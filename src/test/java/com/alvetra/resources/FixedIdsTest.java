/*
 * Checks that the DrawableIds and StringIds constants point at the app's real resources. Two
 * drawables decode to bitmaps, one id equals the generated R id and resolves back to its entry
 * name, and a string id gives its English text.
 */
package com.alvetra.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.alvetra.masque.simplicity.R;

import com.alvetra.masque.simplicity.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FixedIdsTest extends AppTestCase {

    @Test
    public void fixedIdsNameTheirResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertNotNull(BitmapFactory.decodeResource(resources, DrawableIds.hand_style_3_minute));
        assertNotNull(BitmapFactory.decodeResource(resources, DrawableIds.tickmarks_g_square));
        // Comparing with R shows the constant is the very same id number, not just some id that
        // happens to decode.
        assertEquals(R.drawable.tickmarks_b_round, DrawableIds.tickmarks_b_round);
        assertEquals("tickmarks_b_round", resources.getResourceEntryName(DrawableIds.tickmarks_b_round));
        assertEquals("No alarms", resources.getString(StringIds.no_alarms));
    }
}
