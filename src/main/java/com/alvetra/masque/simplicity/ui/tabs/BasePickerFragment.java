/*
 * Shows a four-column grid of selectable picker tiles whose contents each subclass supplies
 * through getItems, and passes selections on to the hosting activity. onAttach must run before
 * onCreateView: it stores the MainAppActivity and its ColorSelectListener, which the adapter and
 * ParentSelectionListener read later. onCreateView builds the first adapter from getItems,
 * onResume refills it in place, and applySettings replaces it with one tinted by a colour scheme.
 * Because getItems is called again on every rebuild, subclasses that compute items from fields set
 * in onAttach see current values each time.
 */
package com.alvetra.masque.simplicity.ui.tabs;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvetra.util.Logger;
import com.alvetra.theme.ColorScheme;
import com.alvetra.theme.CustomColorScheme;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.ui.activities.MainAppActivity;
import com.alvetra.masque.simplicity.ui.adapter.ColorItem;
import com.alvetra.masque.simplicity.ui.adapter.ColorPickerAdapter;
import com.alvetra.masque.simplicity.ui.adapter.ColorSelectListener;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public abstract class BasePickerFragment extends Fragment {

    private static final String TAG = BasePickerFragment.class.getSimpleName();

    /**
     * Set in onAttach from the activity; read by ParentSelectionListener and handed directly to
     * adapters rebuilt in applySettings.
     */
    ColorSelectListener listener;

    private RecyclerView recyclerView;
    private ColorPickerAdapter adapter;
    /**
     * Created with the fragment, so it exists before onCreateView passes it to the first adapter;
     * it forwards only once listener is non-null.
     */
    private ColorSelectListener itemListener = new ParentSelectionListener(this);

    /**
     * Null until onAttach; onCreateView, applySettings and subclasses dereference it, so they need
     * the fragment attached.
     */
    protected MainAppActivity activity;

    public BasePickerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_recycler_view, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        // Four tiles per row; for example, nine items fill two full rows and one tile of a third.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ColorPickerAdapter(activity, itemListener);
        List<ColorItem> items = getItems();
        for (int i =0 ; i < items.size(); i++) {
            adapter.addItem(items.get(i));
        }

        recyclerView.setAdapter(adapter);

        // Called last, after the adapter is already set on the RecyclerView.
        activity.onPickerViewCreated();

        return layout;
    }

    protected abstract List<ColorItem> getItems();

    public void applySettings(int defaultIconRes, ColorScheme colorScheme) {
        // Before onCreateView there is no adapter or RecyclerView, so the call is ignored rather
        // than kept for later.
        if (adapter != null) {
            // The replacement adapter is wired to the activity's listener directly rather than to
            // itemListener.
            adapter = new ColorPickerAdapter(activity, listener);
            List<ColorItem> items = getItems();
            for (int i = 0; i < items.size(); i++) {
                adapter.addItem(items.get(i));
            }

            // Both branches set the same three tints; a CustomColorScheme then loads custom
            // colours, while any other scheme gives the adapter defaultIconRes.
            if (colorScheme instanceof CustomColorScheme) {
                adapter.setType2Tint(colorScheme.getHandsColor());
                adapter.setType3Tint(colorScheme.getTicksColor());
                adapter.setType4Tint(colorScheme.getComplicationTextColor());
                adapter.loadCustomColors();
            } else {
                adapter.setType2Tint(colorScheme.getHandsColor());
                adapter.setType3Tint(colorScheme.getTicksColor());
                adapter.setType4Tint(colorScheme.getComplicationTextColor());
                adapter.setDefaultIconRes(defaultIconRes);
            }

            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts getActivity rather than using the parameter; a host that is not a MainAppActivity
        // throws ClassCastException here.
        this.activity = (MainAppActivity) getActivity();

        listener = this.activity.getColorSelectListener();
    }

    /**
     * Refills the existing adapter in place; does nothing before onCreateView.
     */
    protected void reloadItems() {
        if (adapter != null) {
            adapter.clearItems();
            List<ColorItem> items = getItems();
            for (int i = 0; i < items.size(); i++) {
                adapter.addItem(items.get(i));
            }
            // A full data-set change, since the new list may differ in size and order from the old
            // one.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume();");
        // Re-reading getItems on each resume picks up unlock state or data that changed while
        // paused.
        reloadItems();
    }
}
