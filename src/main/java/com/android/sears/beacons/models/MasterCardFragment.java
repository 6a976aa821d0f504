/*
 * Shows the store credit card offer as a fixed layout with no logic of its own; all content comes
 * from the mastercard layout.
 */
package com.android.sears.beacons.models;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dordavia.android.R;

/**
 * The store credit card offer screen (mastercard layout) that BaseActivity.showMasterCardFragment
 * opens.
 */
public class MasterCardFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; attaching it here as well would add it twice.
        return inflater.inflate(R.layout.mastercard, container, false);
    }
}
