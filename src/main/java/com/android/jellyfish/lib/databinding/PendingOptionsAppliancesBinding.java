/*
 * Gives typed access to the pending_options_appliances layout: a RelativeLayout root holding one
 * ListView. Both inflate overloads build the view tree and pass it to bind. bind looks up the list
 * by id and hands it to the private constructor, so every binding holds non-null views. If the
 * list is missing, the caller gets a NullPointerException that names the resource instead of a
 * binding.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class PendingOptionsAppliancesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView listOptionsPendingAppliances;

    private PendingOptionsAppliancesBinding(@NonNull RelativeLayout rootView,
                                            @NonNull ListView listOptionsPendingAppliances) {
        this.rootView = rootView;
        this.listOptionsPendingAppliances = listOptionsPendingAppliances;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PendingOptionsAppliancesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PendingOptionsAppliancesBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to shape the root's layout params; the view is attached
        // afterwards by addView when asked. That means parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.pending_options_appliances, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PendingOptionsAppliancesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup, so after a break it still holds the id of the view that
            // was not found.
            id = R.id.list_options_pending_appliances;
            ListView listOptionsPendingAppliances = rootView.findViewById(id);
            if (listOptionsPendingAppliances == null) {
                break missingId;
            }

            // This line is reached only once the ListView is found. The cast requires the layout's
            // outermost view to be a RelativeLayout, or it throws ClassCastException.
            return new PendingOptionsAppliancesBinding((RelativeLayout) rootView,
                    listOptionsPendingAppliances);
        }
        // getResourceName gives the full package:type/entry name, so the message reads "Missing
        // required view with ID: <package>:id/list_options_pending_appliances".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
