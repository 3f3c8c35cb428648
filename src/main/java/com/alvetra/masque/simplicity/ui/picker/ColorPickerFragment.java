/*
 * Dialog that edits one color through three seek bars, three decimal fields and a hex field, all
 * held in shared fields that the watcher and listener classes read and write. Moving a seek bar
 * rewrites its decimal field, and a decimal edit moves its seek bar and rewrites the hex field. A
 * hex edit calls setColor for all three channels. Each path ends in updateColor, which rebuilds
 * color from the seek bars and paints the preview, and Done hands id and color to callback.
 */
package com.alvetra.masque.simplicity.ui.picker;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.SeekBar;

import com.alvetra.util.ColorUtils;
import com.alvetra.masque.simplicity.R;

public class ColorPickerFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Set only by newInstance and not stored in the arguments, so it is null in an instance the
     * system recreates.
     */
    protected ColorPickedListener callback;

    /**
     * Self-reference assigned in onCreateView; the done listener dismisses through it.
     */
    DialogFragment fragment;

    int id;
    /**
     * Holds the argument value until updateColor first runs, then a Color.rgb result whose alpha
     * is always 0xFF.
     */
    int color;
    SeekBar redSeekBar,blueSeekBar,greenSeekBar;
    EditText redEditText,blueEditText,greenEditText,hexEditText;
    private View colorPreview;
    private View.OnClickListener doneClickListener = new DoneClickListener(this);
    TextWatcher redWatcher = new RedInputWatcher(this);
    TextWatcher greenWatcher = new GreenInputWatcher(this);
    TextWatcher blueWatcher = new BlueInputWatcher(this);
    TextWatcher hexWatcher = new HexInputWatcher(this);


    /**
     * Only id and color go into the arguments bundle; the callback lives in the field alone.
     */
    public static ColorPickerFragment newInstance(int id, int color, ColorPickedListener callback) {
        ColorPickerFragment fragment = new ColorPickerFragment();
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putInt("color", color);
        fragment.setArguments(args);
        fragment.callback = callback;

        return fragment;
    }

    /**
     * These three shift and mask the field color and ignore alpha: for 0xFF3366CC they give red
     * 51, green 102 and blue 204.
     */
    private int getRed(int ARGB) {
        return (color >> 16) & 0xFF;
    }

    private int getGreen(int ARGB) {
        return (color >> 8) & 0xFF;
    }

    private int getBlue(int ARGB) {
        return (color) & 0xFF;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_color_picker, container, false);

        fragment = this;

        redSeekBar = (SeekBar)rootView.findViewById(R.id.colorRedSeekBar);
        greenSeekBar = (SeekBar)rootView.findViewById(R.id.colorGreenSeekBar);
        blueSeekBar = (SeekBar)rootView.findViewById(R.id.colorBlueSeekBar);
        redEditText = (EditText) rootView.findViewById(R.id.colorRedEditText);
        greenEditText = (EditText) rootView.findViewById(R.id.colorGreenEditText);
        blueEditText = (EditText) rootView.findViewById(R.id.colorBlueEditText);
        hexEditText = (EditText) rootView.findViewById(R.id.hex_input);
        colorPreview = rootView.findViewById(R.id.colorPreview);

        rootView.findViewById(R.id.done).setOnClickListener(doneClickListener);

        // Uses color as already loaded from the arguments in onCreateDialog.
        int red = getRed(color);
        int green = getGreen(color);
        int blue = getBlue(color);

        redSeekBar.setProgress(red);
        greenSeekBar.setProgress(green);
        blueSeekBar.setProgress(blue);

        hexEditText.setText(ColorUtils.rgbToHex(red, green, blue).substring(1));

        // Listeners are attached only after the first progress and hex writes, so those writes
        // trigger no cross-updates.
        redSeekBar.setOnSeekBarChangeListener(this);
        greenSeekBar.setOnSeekBarChangeListener(this);
        blueSeekBar.setOnSeekBarChangeListener(this);

        redEditText.addTextChangedListener(redWatcher);
        greenEditText.addTextChangedListener(greenWatcher);
        blueEditText.addTextChangedListener(blueWatcher);
        hexEditText.addTextChangedListener(hexWatcher);

        // Runs with every watcher attached, so writing the decimal fields also rewrites the hex
        // field and refreshes the preview.
        setColor(color);

        return rootView;
    }

    /**
     * The seek bars, not the text fields, are the source of the color, so an emptied field keeps
     * its channel's last seek bar value.
     */
    final void updateColor(){
        color = Color.rgb(redSeekBar.getProgress(), greenSeekBar.getProgress(), blueSeekBar.getProgress());
        colorPreview.setBackgroundColor(color);
    }

    /**
     * Decodes its parameter rather than the field. During a hex edit the decimal watchers are
     * detached, so these writes change only the seek bars and fields.
     */
    public void setColor(int color) {
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = (color) & 0xFF;

        redSeekBar.setProgress(red);
        greenSeekBar.setProgress(green);
        blueSeekBar.setProgress(blue);

        redEditText.setText(String.valueOf(red));
        greenEditText.setText(String.valueOf(green));
        blueEditText.setText(String.valueOf(blue));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // onCreateView reads color into the controls, so it depends on this having run first.
        id = getArguments().getInt("ID");
        color = getArguments().getInt("color");
        // A dialog the system restores, as after a rotation, has no callback to report to, so it
        // closes.
        if (callback == null) {
            dismissAllowingStateLoss();
        }

        return dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Writing the decimal field lets that field's watcher rewrite the hex field, so dragging a
        // seek bar updates all three views.
        switch (seekBar.getId()) {
            case R.id.colorRedSeekBar:
                redEditText.setText(String.valueOf(seekBar.getProgress()));
                break;
            case R.id.colorGreenSeekBar:
                greenEditText.setText(String.valueOf(seekBar.getProgress()));
                break;
            case R.id.colorBlueSeekBar:
                blueEditText.setText(String.valueOf(seekBar.getProgress()));
                break;
            default:
                break;
        }

        updateColor();

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
