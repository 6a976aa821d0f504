/*
 * Binds the menu_login_header layout: nine required children under a LinearLayout root, exposed as
 * final fields. inflate builds the tree and calls bind. MenuHeaderBinding.bind also calls bind
 * directly on the view it finds under login_user_layout, so one missing ID here makes that outer
 * bind fail as well. The object is only ever created by bind after all nine lookups succeed.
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
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansBoldItalic;

public final class MenuLoginHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * clippedCoupon, layaway, openOrder and rewardMembership are held as LinearLayout containers.
     * This binding does not expose any inner view that lacks one of the nine IDs.
     */
    @NonNull
    public final LinearLayout clippedCoupon;

    @NonNull
    public final TextViewSansBold earnedDollerValue;

    @NonNull
    public final TextViewSansBold expiringDollerValue;

    @NonNull
    public final TextViewSansBoldItalic expiryDate;

    @NonNull
    public final LinearLayout layaway;

    @NonNull
    public final TextViewSansBold myLists;

    @NonNull
    public final LinearLayout openOrder;

    @NonNull
    public final LinearLayout rewardMembership;

    /**
     * verticalDevider is typed as plain View, so any view class carrying vertical_devider
     * satisfies the lookup, and only View methods are available without a cast.
     */
    @NonNull
    public final View verticalDevider;

    private MenuLoginHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout clippedCoupon, @NonNull TextViewSansBold earnedDollerValue,
            @NonNull TextViewSansBold expiringDollerValue, @NonNull TextViewSansBoldItalic expiryDate,
            @NonNull LinearLayout layaway, @NonNull TextViewSansBold myLists,
            @NonNull LinearLayout openOrder, @NonNull LinearLayout rewardMembership,
            @NonNull View verticalDevider) {
        this.rootView = rootView;
        this.clippedCoupon = clippedCoupon;
        this.earnedDollerValue = earnedDollerValue;
        this.expiringDollerValue = expiringDollerValue;
        this.expiryDate = expiryDate;
        this.layaway = layaway;
        this.myLists = myLists;
        this.openOrder = openOrder;
        this.rewardMembership = rewardMembership;
        this.verticalDevider = verticalDevider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuLoginHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuLoginHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only gives layout params. A true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.menu_login_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuLoginHeaderBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // The lookups run in field order. If the first five resolve and my_lists does not, id
        // stays R.id.my_lists, and open_order, reward_membership and vertical_devider are never
        // checked.
        missingId: {
            id = R.id.clipped_coupon;
            LinearLayout clippedCoupon = rootView.findViewById(id);
            if (clippedCoupon == null) {
                break missingId;
            }

            id = R.id.earned_doller_value;
            TextViewSansBold earnedDollerValue = rootView.findViewById(id);
            if (earnedDollerValue == null) {
                break missingId;
            }

            id = R.id.expiring_doller_value;
            TextViewSansBold expiringDollerValue = rootView.findViewById(id);
            if (expiringDollerValue == null) {
                break missingId;
            }

            id = R.id.expiry_date;
            TextViewSansBoldItalic expiryDate = rootView.findViewById(id);
            if (expiryDate == null) {
                break missingId;
            }

            id = R.id.layaway;
            LinearLayout layaway = rootView.findViewById(id);
            if (layaway == null) {
                break missingId;
            }

            id = R.id.my_lists;
            TextViewSansBold myLists = rootView.findViewById(id);
            if (myLists == null) {
                break missingId;
            }

            id = R.id.open_order;
            LinearLayout openOrder = rootView.findViewById(id);
            if (openOrder == null) {
                break missingId;
            }

            id = R.id.reward_membership;
            LinearLayout rewardMembership = rootView.findViewById(id);
            if (rewardMembership == null) {
                break missingId;
            }

            id = R.id.vertical_devider;
            // Because the lookup uses the general View type, this check only requires that some
            // view has this ID, whatever its class.
            View verticalDevider = rootView.findViewById(id);
            if (verticalDevider == null) {
                break missingId;
            }

            // The root must be a LinearLayout; called from MenuHeaderBinding.bind, that means the
            // login_user_layout view must be one.
            return new MenuLoginHeaderBinding((LinearLayout) rootView, clippedCoupon,
                    earnedDollerValue, expiringDollerValue, expiryDate, layaway, myLists, openOrder,
                    rewardMembership, verticalDevider);
        }
        // id holds the last ID tried, and getResourceName turns it into the full resource name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
