package com.alvetra.masque.simplicity.ui.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvetra.util.WatchModels;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.ui.views.RatioView;

/**
 * Shows the detected or chosen watch. A type can come from setDetectedDevice, even before the view
 * exists, or from the round and square buttons.
 */
public class WatchDeviceFragment extends Fragment {

    private View.OnClickListener clickListener = new WatchTypeClickListener(this);

    String watchName;
    String manufacturer;
    WatchModels watchModels = new WatchModels();

    TextView titleView;
    TextView subTitleView;
    TextView bodyView;
    Button roundButton;
    Button squareButton;
    RatioView heroImage;

    /**
     * Last type given to setDetectedDevice. It is never cleared, so onCreateView replays it every
     * time the view is recreated.
     */
    private String pendingDetection;

    /**
     * Posting runs the update on the UI thread once the view is attached. subTitleView must
     * already be set, so this is only valid after onCreateView.
     */
    void postDetection(String deviceType) {
        subTitleView.post(new WatchDetectionRunnable(this, deviceType));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_watch_device, container, false);

        titleView = (TextView) root.findViewById(R.id.title);
        subTitleView = (TextView) root.findViewById(R.id.sub_title);
        bodyView = (TextView) root.findViewById(R.id.body);
        squareButton = (Button) root.findViewById(R.id.button_square);
        roundButton = (Button) root.findViewById(R.id.button_round);

        roundButton.setOnClickListener(clickListener);
        squareButton.setOnClickListener(clickListener);

        heroImage = (RatioView) root.findViewById(R.id.hero_image);
        heroImage.setBackgroundResource(R.drawable.onboarding_watch_waiting);

        // Replayed only after every view the runnable touches is bound and the waiting image is
        // set, so the detection overrides that image.
        if (pendingDetection != null) {
            postDetection(pendingDetection);
        }

        return root;
    }

    public void setDetectedDevice(String deviceType) {
        // If the view has been inflated, post the detection runnable on that view.
        // Calling this method before the view hierarchy has been created is acceptable and will
        // cause the detection to process as soon as the view is setup.
        pendingDetection = deviceType;
        // A null subTitleView means no view yet; onCreateView will post the stored type.
        if (subTitleView != null) {
            postDetection(pendingDetection);
        }
    }

}
