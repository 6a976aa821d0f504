/*
 * Binds one row of the menu_left_listview_row layout: seven required children under a
 * RelativeLayout root, each held in a final field. inflate creates the row's views and passes them
 * to bind. bind can also be given an existing row view, and it builds the object only when all
 * seven lookups succeed. Nothing is cached between calls, so each call to bind repeats all seven
 * lookups.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class MenuLeftListviewRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * dividerLine is bound as a LinearLayout, not a plain View, so the divider_line ID must belong
     * to a LinearLayout.
     */
    @NonNull
    public final LinearLayout dividerLine;

    @NonNull
    public final ImageView homeListImage;

    /**
     * homeListImageBbb is bound under its own ID, homeListImage_bbb, separate from homeListImage,
     * and both must be present.
     */
    @NonNull
    public final ImageView homeListImageBbb;

    @NonNull
    public final TextViewSansBold homeListText;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final MenuIconTextView menuIcon;

    @NonNull
    public final RelativeLayout toplayout;

    private MenuLeftListviewRowBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout dividerLine, @NonNull ImageView homeListImage,
            @NonNull ImageView homeListImageBbb, @NonNull TextViewSansBold homeListText,
            @NonNull LinearLayout iconLayout, @NonNull MenuIconTextView menuIcon,
            @NonNull RelativeLayout toplayout) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.homeListImage = homeListImage;
        this.homeListImageBbb = homeListImageBbb;
        this.homeListText = homeListText;
        this.iconLayout = iconLayout;
        this.menuIcon = menuIcon;
        this.toplayout = toplayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuLeftListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuLeftListviewRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only gives layout params. addView below runs only when
        // attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.menu_left_listview_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuLeftListviewRowBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // The lookups run in field order. For a row without menu_icon, five lookups succeed, id is
        // left at R.id.menu_icon, and toplayout is never checked.
        missingId: {
            id = R.id.divider_line;
            LinearLayout dividerLine = rootView.findViewById(id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.homeListImage;
            ImageView homeListImage = rootView.findViewById(id);
            if (homeListImage == null) {
                break missingId;
            }

            id = R.id.homeListImage_bbb;
            ImageView homeListImageBbb = rootView.findViewById(id);
            if (homeListImageBbb == null) {
                break missingId;
            }

            // homeListText is an ID name shared with other layouts; the search is limited to this
            // row's subtree.
            id = R.id.homeListText;
            TextViewSansBold homeListText = rootView.findViewById(id);
            if (homeListText == null) {
                break missingId;
            }

            id = R.id.icon_layout;
            LinearLayout iconLayout = rootView.findViewById(id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.menu_icon;
            MenuIconTextView menuIcon = rootView.findViewById(id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.toplayout;
            RelativeLayout toplayout = rootView.findViewById(id);
            if (toplayout == null) {
                break missingId;
            }

            // The row root must be a RelativeLayout, or this cast throws ClassCastException.
            return new MenuLeftListviewRowBinding((RelativeLayout) rootView, dividerLine,
                    homeListImage, homeListImageBbb, homeListText, iconLayout, menuIcon, toplayout);
        }
        // id holds the ID that returned null, and getResourceName expands it to its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
