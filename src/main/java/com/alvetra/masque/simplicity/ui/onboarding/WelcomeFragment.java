/*
 * Shows a static welcome page: the fragment only inflates its layout and holds no state, listeners
 * or views.
 */
package com.alvetra.masque.simplicity.ui.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvetra.masque.simplicity.R;

public class WelcomeFragment extends Fragment {

    public WelcomeFragment() {
        // Required empty public constructor
    }

    /**
     * The inflated view is returned unattached for the fragment manager to add; the cast requires
     * the layout root to be a ViewGroup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_welcome, container, false);
    }
}
