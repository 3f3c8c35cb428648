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

            activity.topPanel.setAlpha(0);
            activity.topPanel.setVisibility(View.VISIBLE);
            activity.topPanel.setTranslationY(-activity.topPanel.getHeight());

            activity.bottomPanel.setAlpha(0);
            activity.bottomPanel.setVisibility(View.VISIBLE);
            activity.bottomPanel.setTranslationY(activity.bottomPanel.getHeight());

            AnimatorSet as = new AnimatorSet();

            OvershootInterpolator interpolator = new OvershootInterpolator();

            ObjectAnimator oaTop = ObjectAnimator.ofFloat(activity.watchFaceView, View.TRANSLATION_Y, 0);
            ObjectAnimator oaRight = ObjectAnimator.ofFloat(activity.topPanel, View.TRANSLATION_Y, 0);
            ObjectAnimator oaRightAlpha = ObjectAnimator.ofFloat(activity.topPanel, View.ALPHA, 1);

            ObjectAnimator oaLeft = ObjectAnimator.ofFloat(activity.bottomPanel, View.TRANSLATION_Y, 0);
            ObjectAnimator oaLeftAlpha = ObjectAnimator.ofFloat(activity.bottomPanel, View.ALPHA, 1);

            oaTop.setInterpolator(interpolator);

            oaRight.setInterpolator(interpolator);

            oaLeft.setInterpolator(interpolator);

            as.setDuration(500).playTogether(oaTop, oaRight, oaRightAlpha);

            as.setDuration(500).playTogether(oaTop, oaLeft, oaLeftAlpha);

            as.start();

            if (activity.onRevealed != null) {
                activity.onRevealed.run();
            }
        }
    }
}
