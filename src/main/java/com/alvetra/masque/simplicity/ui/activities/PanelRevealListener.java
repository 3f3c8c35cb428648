/*
 * Reveals the DebugActivity header when state 2 is reported; all other states are ignored. The
 * supertitle and subtitle are made visible but fully transparent and are pushed out of their
 * slots. The views are then animated back to zero offset and full opacity, together with the logo.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.alvetra.masque.simplicity.ui.views.StateListener;

class PanelRevealListener implements StateListener {
    final DebugActivity activity;

    PanelRevealListener(DebugActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int newState) {
        if (newState == 2) {

            activity.supertitleView.setAlpha(0);
            activity.supertitleView.setVisibility(View.VISIBLE);
            // The offset is the view's own height; for example, a supertitle 40 px tall starts at
            // -40 and slides down to 0.
            activity.supertitleView.setTranslationY(-activity.supertitleView.getHeight());

            activity.subtitleView.setAlpha(0);
            activity.subtitleView.setVisibility(View.VISIBLE);
            activity.subtitleView.setTranslationY(activity.subtitleView.getHeight());

            AnimatorSet as = new AnimatorSet();

            OvershootInterpolator interpolator = new OvershootInterpolator();

            // The logo animator targets only translation 0, so the logo moves from wherever it
            // sits now. The overshoot interpolator makes each slide pass its target and settle
            // back.
            ObjectAnimator oaTop = ObjectAnimator.ofFloat(activity.logoView, View.TRANSLATION_Y, 0);
            ObjectAnimator oaRight = ObjectAnimator.ofFloat(activity.supertitleView, View.TRANSLATION_Y, 0);
            ObjectAnimator oaRightAlpha = ObjectAnimator.ofFloat(activity.supertitleView, View.ALPHA, 1);

            ObjectAnimator oaLeft = ObjectAnimator.ofFloat(activity.subtitleView, View.TRANSLATION_Y, 0);
            ObjectAnimator oaLeftAlpha = ObjectAnimator.ofFloat(activity.subtitleView, View.ALPHA, 1);

            oaTop.setInterpolator(interpolator);

            oaRight.setInterpolator(interpolator);

            oaLeft.setInterpolator(interpolator);

            as.setDuration(500).playTogether(oaTop, oaRight, oaRightAlpha);

            as.setDuration(500).playTogether(oaTop, oaLeft, oaLeftAlpha);

            as.start();

            // logoRunnable is optional; it runs right after the animations start, not when they
            // finish.
            if (activity.logoRunnable != null) {
                activity.logoRunnable.run();
            }
        }
    }
}
