/*
 * Maps logo path coordinates from the 1000 by 300 reference space to the view's current pixel
 * size. With a width of 500, x 200 becomes 100.
 */
package com.alvetra.masque.simplicity.ui.views;

import com.alvetra.masque.simplicity.support.PathTransform;

class LogoPathScaler extends PathTransform {
    final AnimatedLogoView logo;

    LogoPathScaler(AnimatedLogoView logo) {
        this.logo = logo;
    }

    @Override
    protected float scaleX(float oldX) {
        return logo.width*oldX/AnimatedLogoView.REFERENCE_SIZE.x;
    }

    @Override
    protected float scaleY(float oldY) {
        return logo.height*oldY/AnimatedLogoView.REFERENCE_SIZE.y;
    }
}
