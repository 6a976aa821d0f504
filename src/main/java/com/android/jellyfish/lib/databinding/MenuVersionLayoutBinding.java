/*
 * Binds the menu_version_layout view: four required children under a LinearLayout root, held in
 * final fields. inflate builds the tree and hands it to bind. bind looks up each ID in order and
 * constructs the binding only when all four are found, otherwise it throws naming the first
 * missing one.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextViewMenuItem;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class MenuVersionLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewSansBold homeListText;

    /**
     * Bound under the ID menu_Other_apps, which keeps a capital O that the field name drops along
     * with the underscores.
     */
    @NonNull
    public final NewTextViewMenuItem menuOtherApps;

    @NonNull
    public final TextViewSansBold menuVersion;

    @NonNull
    public final TextViewOpenSansRegular menuVersionDescription;

    private MenuVersionLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewSansBold homeListText, @NonNull NewTextViewMenuItem menuOtherApps,
            @NonNull TextViewSansBold menuVersion,
            @NonNull TextViewOpenSansRegular menuVersionDescription) {
        this.rootView = rootView;
        this.homeListText = homeListText;
        this.menuOtherApps = menuOtherApps;
        this.menuVersion = menuVersion;
        this.menuVersionDescription = menuVersionDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only supplies layout params. addView runs only when
        // attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.menu_version_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuVersionLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // If homeListText and menu_Other_apps resolve but menu_version does not, id stays
        // R.id.menu_version and menu_version_description is never looked up.
        missingId: {
            // This is the same ID name used in other layouts; the lookup is scoped to this root's
            // subtree.
            id = R.id.homeListText;
            TextViewSansBold homeListText = rootView.findViewById(id);
            if (homeListText == null) {
                break missingId;
            }

            id = R.id.menu_Other_apps;
            NewTextViewMenuItem menuOtherApps = rootView.findViewById(id);
            if (menuOtherApps == null) {
                break missingId;
            }

            id = R.id.menu_version;
            TextViewSansBold menuVersion = rootView.findViewById(id);
            if (menuVersion == null) {
                break missingId;
            }

            id = R.id.menu_version_description;
            TextViewOpenSansRegular menuVersionDescription = rootView.findViewById(id);
            if (menuVersionDescription == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new MenuVersionLayoutBinding((LinearLayout) rootView, homeListText,
                    menuOtherApps, menuVersion, menuVersionDescription);
        }
        // Reached only by a break, with id still holding the failed ID for getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
