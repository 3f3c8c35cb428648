/*
 * Runs the animated logo on a debug screen. onCreate binds the logo and title views, then
 * resetLogo stops any animation, moves the logo 16 dp down and hides both titles. startAnimation
 * then runs a DelayTask. PanelRevealListener receives the logo's state changes.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.ui.views.AnimatedLogoView;

public class DebugActivity extends BaseThemedActivity {

    Runnable logoRunnable;
    View supertitleView;
    View subtitleView;
    AnimatedLogoView logoView;
    /**
     * The 16 dp offset in pixels, computed in onCreate before the first resetLogo.
     */
    private float logoOffsetY;

    public void startAnimation() {
        new DelayTask(this).execute(0);
    }

    public void resetLogo() {
        logoView.stopAnimation();
        logoView.setTranslationY(logoOffsetY);
        subtitleView.setVisibility(View.INVISIBLE);
        supertitleView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        initBackground();

        logoOffsetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        subtitleView = findViewById(R.id.logo_subtitle);
        supertitleView = findViewById(R.id.logo_supertitle);

        logoView = (AnimatedLogoView) findViewById(R.id.animated_logo);

        logoView.setOnStateChangeListener(new PanelRevealListener(this));

        // The views must be bound before this call, because resetLogo uses all three of them.
        resetLogo();

        startAnimation();
    }
}
