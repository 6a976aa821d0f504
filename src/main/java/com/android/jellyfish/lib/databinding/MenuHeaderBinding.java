/*
 * Binds the menu_header layout: nine required child views plus two nested bindings, one for the
 * guest_user_layout section and one for the login_user_layout section. inflate builds the tree and
 * hands it to bind. bind checks each ID in a fixed order and wraps each section view by calling
 * MenuGuestHeaderBinding.bind or MenuLoginHeaderBinding.bind on it. The object is built only after
 * every lookup, including those inside the nested binds, succeeds, so both section bindings always
 * exist together.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class MenuHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewSansBold currentStore;

    @NonNull
    public final TextViewOpenSansRegular currentStoreText;

    /**
     * The getRoot of this binding is the view found under guest_user_layout, not this binding's
     * own root.
     */
    @NonNull
    public final MenuGuestHeaderBinding guestUserLayout;

    /**
     * The getRoot of this binding is the view found under login_user_layout; it is checked for its
     * own nine children at bind time.
     */
    @NonNull
    public final MenuLoginHeaderBinding loginUserLayout;

    @NonNull
    public final RelativeLayout profileHeader;

    @NonNull
    public final RelativeLayout profileHeaderInfoLayout;

    @NonNull
    public final LinearLayout profileImageLayout;

    @NonNull
    public final MenuIconTextView righticon;

    /**
     * userName and username are separate fields bound to two IDs that differ only in letter case,
     * so keep them apart when editing.
     */
    @NonNull
    public final TextViewSans userName;

    @NonNull
    public final TextViewSans username;

    @NonNull
    public final TextViewSans welcometext;

    private MenuHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewSansBold currentStore,
            @NonNull TextViewOpenSansRegular currentStoreText,
            @NonNull MenuGuestHeaderBinding guestUserLayout,
            @NonNull MenuLoginHeaderBinding loginUserLayout,
            @NonNull RelativeLayout profileHeader,
            @NonNull RelativeLayout profileHeaderInfoLayout,
            @NonNull LinearLayout profileImageLayout, @NonNull MenuIconTextView righticon,
            @NonNull TextViewSans userName, @NonNull TextViewSans username,
            @NonNull TextViewSans welcometext) {
        this.rootView = rootView;
        this.currentStore = currentStore;
        this.currentStoreText = currentStoreText;
        this.guestUserLayout = guestUserLayout;
        this.loginUserLayout = loginUserLayout;
        this.profileHeader = profileHeader;
        this.profileHeaderInfoLayout = profileHeaderInfoLayout;
        this.profileImageLayout = profileImageLayout;
        this.righticon = righticon;
        this.userName = userName;
        this.username = username;
        this.welcometext = welcometext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the parent only supplies layout params; addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.menu_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuHeaderBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        missingId: {
            // Both are declared as plain View because they are only the section roots; they are
            // wrapped in their typed bindings right after each lookup.
            View guestUserLayout;
            View loginUserLayout;
            id = R.id.current_store;
            TextViewSansBold currentStore = rootView.findViewById(id);
            if (currentStore == null) {
                break missingId;
            }

            id = R.id.current_store_text;
            TextViewOpenSansRegular currentStoreText = rootView.findViewById(id);
            if (currentStoreText == null) {
                break missingId;
            }

            id = R.id.guest_user_layout;
            guestUserLayout = rootView.findViewById(id);
            if (guestUserLayout == null) {
                break missingId;
            }
            // The nested bind runs at once. A missing child inside the guest section throws from
            // that bind and names that child, so no later ID in this method is checked. It also
            // requires the section view to be a LinearLayout.
            MenuGuestHeaderBinding binding_guestUserLayout = MenuGuestHeaderBinding.bind(guestUserLayout);

            id = R.id.login_user_layout;
            loginUserLayout = rootView.findViewById(id);
            if (loginUserLayout == null) {
                break missingId;
            }
            // The same applies to the login section. For example, if vertical_devider is missing
            // inside it, the exception names vertical_devider even when profile_header further
            // down is also absent.
            MenuLoginHeaderBinding binding_loginUserLayout = MenuLoginHeaderBinding.bind(loginUserLayout);

            id = R.id.profile_header;
            RelativeLayout profileHeader = rootView.findViewById(id);
            if (profileHeader == null) {
                break missingId;
            }

            id = R.id.profile_header_info_layout;
            RelativeLayout profileHeaderInfoLayout = rootView.findViewById(id);
            if (profileHeaderInfoLayout == null) {
                break missingId;
            }

            id = R.id.profile_image_layout;
            LinearLayout profileImageLayout = rootView.findViewById(id);
            if (profileImageLayout == null) {
                break missingId;
            }

            id = R.id.righticon;
            MenuIconTextView righticon = rootView.findViewById(id);
            if (righticon == null) {
                break missingId;
            }

            id = R.id.userName;
            TextViewSans userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            // This is a separate ID from R.id.userName above; both lookups must succeed.
            id = R.id.username;
            TextViewSans username = rootView.findViewById(id);
            if (username == null) {
                break missingId;
            }

            id = R.id.welcometext;
            TextViewSans welcometext = rootView.findViewById(id);
            if (welcometext == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new MenuHeaderBinding((LinearLayout) rootView, currentStore, currentStoreText,
                    binding_guestUserLayout, binding_loginUserLayout, profileHeader,
                    profileHeaderInfoLayout, profileImageLayout, righticon, userName, username,
                    welcometext);
        }
        // Reached only through a break. id holds the last ID tried, and getResourceName expands it
        // to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
