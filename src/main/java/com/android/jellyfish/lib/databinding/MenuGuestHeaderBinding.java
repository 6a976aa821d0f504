/*
 * Keeps direct references to the two required child views of the menu_guest_header layout. Either
 * inflate overload builds the view tree and passes it to bind, which looks up each child by ID and
 * calls the private constructor only when both are found. bind also works on a tree inflated
 * elsewhere; MenuHeaderBinding.bind calls it on a subtree it has already found.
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
import com.android.sears.corenative.customviews.ButtonSansBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class MenuGuestHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ButtonSansBold btnLogin;

    @NonNull
    public final TextViewOpenSansRegular joinFreeLink;

    private MenuGuestHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ButtonSansBold btnLogin, @NonNull TextViewOpenSansRegular joinFreeLink) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.joinFreeLink = joinFreeLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the exact view that bind received, cast to LinearLayout, on every call.
        return rootView;
    }

    @NonNull
    public static MenuGuestHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuGuestHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the root gets layout params from the
        // parent but is not yet added to it. It is added below only on request, so a true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.menu_guest_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuGuestHeaderBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // A break leaves id holding the ID just tried. For example, if btn_login is found but
        // join_free_link is absent, id still holds R.id.join_free_link for the message below.
        missingId: {
            id = R.id.btn_login;
            ButtonSansBold btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.join_free_link;
            TextViewOpenSansRegular joinFreeLink = rootView.findViewById(id);
            if (joinFreeLink == null) {
                break missingId;
            }

            // The given root must be a LinearLayout; any other type throws ClassCastException
            // here, not the missing-view exception.
            return new MenuGuestHeaderBinding((LinearLayout) rootView, btnLogin, joinFreeLink);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
