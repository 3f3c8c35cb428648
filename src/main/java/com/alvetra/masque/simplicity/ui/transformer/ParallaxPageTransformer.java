package com.alvetra.masque.simplicity.ui.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.alvetra.masque.simplicity.R;

/**
 * A page transformer that creates a parallax effect for the views
 */
public class ParallaxPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // The offsets below use integer division, so they truncate; a width of 1080 gives 540,
        // 270, 180 and 135 px of travel at position ±1.
        int pageWidth = page.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(1f);

        } else if (position <= 1) { // [-1,1]
            // Each child view moves at its own speed

            try {
                // Each view has its own try, so a page without one of these ids still moves the
                // others.
                View heroImage = page.findViewById(R.id.hero_image);
                // With a width of 1080 at position 0.5, the hero image shifts by -270 px. Later
                // views use larger divisors, so they drift less.
                heroImage.setTranslationX(-position * (pageWidth / 2)); //Half the normal speed
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            try {
                View title = page.findViewById(R.id.title);
                title.setTranslationX(-position * (pageWidth / 4));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            try {
                View subTitle = page.findViewById(R.id.sub_title);
                subTitle.setTranslationX(-position * (pageWidth / 6));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            try {
                View body = page.findViewById(R.id.body);
                body.setTranslationX(-position * (pageWidth / 8));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(1f);
        }
    }
}
