/*
 * Binds the menu_left_listview layout, whose RelativeLayout root has one required child, a
 * ProgressBar, held in a final field next to the root after inflate or bind has checked it.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class MenuLeftListviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar menuProgressSpinner;

    private MenuLeftListviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar menuProgressSpinner) {
        this.rootView = rootView;
        this.menuProgressSpinner = menuProgressSpinner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuLeftListviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuLeftListviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only supplies layout params. A true attachToParent needs a
        // non-null parent for the addView below.
        View root = inflater.inflate(R.layout.menu_left_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuLeftListviewBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // There is only one lookup, so the failure message can only ever name menuProgressSpinner.
        missingId: {
            id = R.id.menuProgressSpinner;
            ProgressBar menuProgressSpinner = rootView.findViewById(id);
            if (menuProgressSpinner == null) {
                break missingId;
            }

            // Unlike the LinearLayout-rooted bindings, this one requires a RelativeLayout root, or
            // the cast throws ClassCastException.
            return new MenuLeftListviewBinding((RelativeLayout) rootView, menuProgressSpinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
