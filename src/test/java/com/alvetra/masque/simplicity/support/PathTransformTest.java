/*
 * Checks the path parser with a transform that doubles x and halves y, so every coordinate,
 * absolute or relative, must pass through the scaling. Malformed strings must throw
 * ParseException.
 */
package com.alvetra.masque.simplicity.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.RectF;

import com.alvetra.masque.simplicity.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;

@RunWith(RobolectricTestRunner.class)
public class PathTransformTest extends AppTestCase {

    /** Doubles x and halves y. */
    private final PathTransform transform = new PathTransform() {
        @Override
        protected float scaleX(float x) {
            return 2 * x;
        }

        @Override
        protected float scaleY(float y) {
            return y / 2;
        }
    };

    @Test
    public void absoluteAndRelativeCommandsPassThroughTheScale() throws Exception {
        RectF bounds = new RectF();
        // Unscaled, the path spans x 5..40 and y 5..50: h30 from 10 reaches 40, v-10 and then -5
        // reach 5, and V50 reaches 50. Doubling x and halving y gives 10..80 and 2.5..25.
        transform.parsePath("M10,20h30v-10-5H10zM5,40l5-2c1,1,2,2,3,3L5,40V50z").computeBounds(bounds, true);
        assertEquals(new RectF(10, 2.5f, 80, 25), bounds);
    }

    @Test
    public void malformedDataIsRejected() {
        // The inputs are: a command without numbers, a curve with too few numbers, data that does
        // not start with a command, a number with two decimal points, and numbers after z.
        for (String data : new String[] {"M10,10L", "M10,10Q1,2", "10,10", "M1.2.3,4", "M10,10z5"}) {
            try {
                transform.parsePath(data);
                fail("accepted " + data);
            } catch (ParseException expected) {
            }
        }
    }
}
