package com.alvetra.masque.simplicity.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alvetra.masque.simplicity.MessageListenerService;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.ui.pager.WatchSettingsPagerAdapter;
import com.alvetra.masque.simplicity.ui.transformer.ParallaxPageTransformer;

/**
 * First-run pages: welcome, customise, the watch device and the account. While it lives, a watch
 * that reports its board moves it to the watch page and shows what was detected.
 */
public class OnBoardingActivity extends BaseThemedActivity {

    Handler handler;
    Runnable setPageRunnable;
    DeviceInfoCallback deviceInfoReceiver;
    ViewPager pager;
    View page1Indicator;
    View page2Indicator;
    View page3Indicator;
    View page4Indicator;
    View nextButton;

    private WatchSettingsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        handler = new Handler(Looper.getMainLooper());
        setPageRunnable = new SetPageRunnable(this);

        page1Indicator = findViewById(R.id.page1_indicator);
        page2Indicator = findViewById(R.id.page2_indicator);
        page3Indicator = findViewById(R.id.page3_indicator);
        page4Indicator = findViewById(R.id.page4_indicator);
        nextButton = findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });

        pagerAdapter = new WatchSettingsPagerAdapter(getSupportFragmentManager());
        // Hands a detected board on to the watch page.
        deviceInfoReceiver = new DeviceInfoCallback() {
            @Override
            public void onDeviceInfo(String board) {
                pagerAdapter.setQuery(board);
            }
        };

        PageChangeListener pageChangeListener = new PageChangeListener(this);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageChangeListener);
        pager.setPageTransformer(false, new ParallaxPageTransformer());
        pageChangeListener.onPageSelected(pager.getCurrentItem());

        MessageListenerService.setListener(new DeviceInfoReceiver(this));
    }

    @Override
    protected void onDestroy() {
        MessageListenerService.setListener(null);
        super.onDestroy();
    }

    void setBackgroundColorRes(int colorRes) {
        findViewById(R.id.main).setBackgroundColor(getResources().getColor(colorRes));
    }
}
