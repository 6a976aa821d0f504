/*
 * Binds the menu_item_layout view: inflate builds the tree and passes it to bind, which finds five
 * required children by ID under a LinearLayout root and stores them in final fields. Callers reach
 * the children through these fields and do not repeat the lookups. Fields are set once in the
 * private constructor and never change.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextFieldMenuDescription;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class MenuItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NewTextFieldMenuDescription descriptionText;

    @NonNull
    public final TextViewSansBold homeListText;

    /**
     * Held as a FrameLayout container. Only the views with the five IDs below are exposed, so any
     * other view inside it needs its own lookup.
     */
    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final ImageView promotionAppImage;

    @NonNull
    public final NewTextViewSemiBold titleText;

    private MenuItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull NewTextFieldMenuDescription descriptionText,
            @NonNull TextViewSansBold homeListText, @NonNull FrameLayout iconContainer,
            @NonNull ImageView promotionAppImage, @NonNull NewTextViewSemiBold titleText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.homeListText = homeListText;
        this.iconContainer = iconContainer;
        this.promotionAppImage = promotionAppImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only gives layout params. When attachToParent is true the
        // parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.menu_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // The lookups run in field order. If description_text and homeListText resolve but
        // icon_container does not, id stays R.id.icon_container, and promotion_app_image and
        // title_text are never looked up.
        missingId: {
            id = R.id.description_text;
            NewTextFieldMenuDescription descriptionText = rootView.findViewById(id);
            if (descriptionText == null) {
                break missingId;
            }

            // Other layouts also use the homeListText ID name. findViewById searches only this
            // root's subtree, so it returns this layout's view.
            id = R.id.homeListText;
            TextViewSansBold homeListText = rootView.findViewById(id);
            if (homeListText == null) {
                break missingId;
            }

            id = R.id.icon_container;
            FrameLayout iconContainer = rootView.findViewById(id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.promotion_app_image;
            ImageView promotionAppImage = rootView.findViewById(id);
            if (promotionAppImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            NewTextViewSemiBold titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new MenuItemLayoutBinding((LinearLayout) rootView, descriptionText, homeListText,
                    iconContainer, promotionAppImage, titleText);
        }
        // id holds the ID whose lookup returned null, and getResourceName gives its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
