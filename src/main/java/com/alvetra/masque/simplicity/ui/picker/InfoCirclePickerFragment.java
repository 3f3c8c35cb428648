/*
 * Dialog for choosing where an info circle sits on the watch face. It draws a round or square face
 * outline tinted with flourishColor over an optional background drawable. Over that it places four
 * position arrows tinted with arrowColor, each showing the icon of the complication saved for that
 * spot in the default shared preferences. A tap on an arrow goes to PositionClickListener, which
 * reports the position to callback, while cancel only dismisses.
 */
package com.alvetra.masque.simplicity.ui.picker;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.alvetra.masque.simplicity.R;

public class InfoCirclePickerFragment extends DialogFragment {
    protected InfoCircleListener callback;
    private BitmapDrawable background;
    private int flourishColor;
    private int arrowColor;
    private View.OnClickListener cancelClickListener = new CancelClickListener(this);
    private View.OnClickListener positionClickListener = new PositionClickListener(this);

    /**
     * Read from the arguments in onCreateView, and 0 until then.
     */
    int infoCircleId = 0;

    /**
     * Self-reference set in onCreateView; the cancel and position listeners call dismiss on it.
     */
    DialogFragment fragment;

    /**
     * Only infoCircleId survives in the arguments. The callback, drawable and both colors are lost
     * if the system recreates the dialog, which onCreateDialog handles by dismissing.
     */
    public static InfoCirclePickerFragment newInstance(int infoCircleId, InfoCircleListener callback, BitmapDrawable background, int arrowColor, int flourishColor) {
        InfoCirclePickerFragment fragment = new InfoCirclePickerFragment();
        Bundle args = new Bundle();
        args.putInt("infoCircleID", infoCircleId);
        fragment.setArguments(args);
        fragment.callback = callback;
        fragment.background = background;
        fragment.flourishColor = flourishColor;
        fragment.arrowColor = arrowColor;

        return fragment;
    }

    /**
     * Maps a stored complication id to its icon. An id of 0, the default when nothing is saved,
     * and any id outside 1 to 13 give the blank icon.
     */
    private int getComplicationIcon(int complication) {
        switch (complication) {
            case 1:
                return R.drawable.icon_infocircle_date1;
            case 2:
                return R.drawable.icon_infocircle_date2;
            case 3:
                return R.drawable.icon_infocircle_date3;
            case 4:
                return R.drawable.icon_infocircle_battery_phone_guage;
            case 5:
                return R.drawable.icon_infocircle_battery_watch_guage;
            case 6:
                return R.drawable.icon_infocircle_battery_temperature1;
            case 7:
                return R.drawable.icon_infocircle_battery_temperature2;
            case 8:
                return R.drawable.icon_infocircle_alarm;
            case 9:
                return R.drawable.icon_infocircle_battery_phone_sweep;
            case 10:
                return R.drawable.icon_infocircle_battery_watch_sweep;
            case 11:
                return R.drawable.icon_infocircle_weather;
            case 12:
                return R.drawable.icon_infocircle_condition1;
            case 13:
                return R.drawable.icon_infocircle_condition2;
            default:
                return R.drawable.icon_infocircle_blank;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_info_circle_picker, container, false);
        infoCircleId = getArguments().getInt("infoCircleID");
        fragment = this;
        rootView.findViewById(R.id.cancel).setOnClickListener(cancelClickListener);

        // The layout may lack the face area, and a null background keeps the layout's own one.
        if(rootView.findViewById(R.id.watchface_area) != null) {

            if(background != null) {
                rootView.findViewById(R.id.watchface_area).setBackground(background);
            }
        }

        // Defaults to the square outline when the preference has never been written.
        boolean round = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("watchDeviceRoundStatus", false);

        ImageView watchBackground = (ImageView)rootView.findViewById(R.id.watchface_flourish);

        if(round) {
            watchBackground.setImageResource(R.drawable.watchface_display_round);
        } else {
            watchBackground.setImageResource(R.drawable.watchface_display_square);
        }

        // Multiplies each channel by flourishColor and adds nothing, so a white pixel of the
        // outline becomes flourishColor and black stays black.
        watchBackground.setColorFilter(new LightingColorFilter(flourishColor, 0x000000));

        ImageView positionTop = (ImageView)rootView.findViewById(R.id.position_top);
        ImageView positionBottom = (ImageView)rootView.findViewById(R.id.position_bottom);
        ImageView positionLeft = (ImageView)rootView.findViewById(R.id.position_left);
        ImageView positionRight = (ImageView)rootView.findViewById(R.id.position_right);

        positionBottom.setOnClickListener(positionClickListener);
        positionTop.setOnClickListener(positionClickListener);
        positionLeft.setOnClickListener(positionClickListener);
        positionRight.setOnClickListener(positionClickListener);

        // This local filter shadows the arrowColor field, which is why the int is read through
        // this.
        LightingColorFilter arrowColor = new LightingColorFilter(this.arrowColor, 0x000000);

        positionTop.setColorFilter(arrowColor);
        positionBottom.setColorFilter(arrowColor);
        positionLeft.setColorFilter(arrowColor);
        positionRight.setColorFilter(arrowColor);

        // Missing keys give 0, and so the blank icon.
        SharedPreferences watchConfig = PreferenceManager.getDefaultSharedPreferences(getActivity());

        int topComplicationId = watchConfig.getInt("watchComplicationTop", 0);
        int bottomComplicationId = watchConfig.getInt("watchComplicationBottom", 0);
        int leftComplicationId = watchConfig.getInt("watchComplicationLeft", 0);
        int rightComplicationId = watchConfig.getInt("watchComplicationRight", 0);

        positionTop.setImageResource(getComplicationIcon(topComplicationId));
        positionBottom.setImageResource(getComplicationIcon(bottomComplicationId));
        positionLeft.setImageResource(getComplicationIcon(leftComplicationId));
        positionRight.setImageResource(getComplicationIcon(rightComplicationId));

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requested here because a window feature must be set before the dialog's content view is.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A dialog the system restores, as after a rotation, has none of the fields above, so it
        // closes.
        if (callback == null) {
            dismissAllowingStateLoss();
        }

        return dialog;
    }
}
