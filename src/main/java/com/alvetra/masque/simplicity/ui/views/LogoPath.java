/*
 * Holds one logo path, its longest contour length, and its stroke paint.
 */
package com.alvetra.masque.simplicity.ui.views;

import android.graphics.Paint;
import android.graphics.Path;

class LogoPath {
    Path path;
    float length;
    Paint paint;
}
