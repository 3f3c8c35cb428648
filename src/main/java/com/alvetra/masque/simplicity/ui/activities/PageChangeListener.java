/*
 * Keeps the onboarding indicators and background in step with the ViewPager. On each page
 * selection it sets the current page's dot to full alpha and the other three to 0.4. It also shows
 * or hides the next button and picks the background colour resource. The scroll callbacks are left
 * empty.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.support.v4.view.ViewPager;

import com.alvetra.masque.simplicity.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final OnBoardingActivity activity;
    PageChangeListener(OnBoardingActivity activity) {
        this.activity = activity;
    }
    /**
     * Alpha for dots not on the current page; activeAlpha marks the current one.
     */
    private final float inactiveAlpha = .4f;
    private final float activeAlpha = 1.0f;

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 to 3 are handled. On page 3 the next button's alpha is set to 0, so it cannot be
        // seen. The default branch covers page 0 and any other position, so position 5 would show
        // page 0's state.
        switch (position) {
            case 1: {
                activity.page1Indicator.setAlpha(inactiveAlpha);
                activity.page2Indicator.setAlpha(activeAlpha);
                activity.page3Indicator.setAlpha(inactiveAlpha);
                activity.page4Indicator.setAlpha(inactiveAlpha);
                activity.nextButton.setAlpha(activeAlpha);
                activity.setBackgroundColorRes(R.color.onboarding_background);
                break;
            }
            case 2: {
                activity.page1Indicator.setAlpha(inactiveAlpha);
                activity.page2Indicator.setAlpha(inactiveAlpha);
                activity.page3Indicator.setAlpha(activeAlpha);
                activity.page4Indicator.setAlpha(inactiveAlpha);
                activity.nextButton.setAlpha(activeAlpha);
                activity.setBackgroundColorRes(R.color.onboarding_background_watch_page);
                break;
            }
            case 3: {
                activity.page1Indicator.setAlpha(inactiveAlpha);
                activity.page2Indicator.setAlpha(inactiveAlpha);
                activity.page3Indicator.setAlpha(inactiveAlpha);
                activity.page4Indicator.setAlpha(activeAlpha);
                activity.nextButton.setAlpha(0.0f);
                activity.setBackgroundColorRes(R.color.onboarding_background_finished);
                break;
            }
            default: {
                activity.page1Indicator.setAlpha(activeAlpha);
                activity.page2Indicator.setAlpha(inactiveAlpha);
                activity.page3Indicator.setAlpha(inactiveAlpha);
                activity.page4Indicator.setAlpha(inactiveAlpha);
                activity.nextButton.setAlpha(activeAlpha);
                activity.setBackgroundColorRes(R.color.onboarding_background);
                break;
            }
        }
    }
}
