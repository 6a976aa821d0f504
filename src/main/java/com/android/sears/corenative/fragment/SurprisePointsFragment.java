/*
 * Shows the surprise points page from its layout and lets the host close it by popping the parent
 * fragment manager's back stack.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dordavia.android.R;

/**
 * The member's surprise points page (surprise_points_fragment); Back closes it.
 */
public class SurprisePointsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.surprise_points_fragment, container, false);
    }

    public void backPressed() {
        // getParentFragmentManager throws IllegalStateException once the fragment is detached, so
        // a late Back press is ignored instead.
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
