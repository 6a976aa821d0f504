/*
 * Wraps an inflated ratings_and_reviews_filter_title_card tree whose only required child is the
 * btn_refine button; inflate builds the tree, bind checks for the button and builds the instance,
 * and a missing button throws NullPointerException naming the ID.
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
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

public final class RatingsAndReviewsFilterTitleCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Only child held by this binding; any other views in the layout are not reachable through it.
     */
    @NonNull
    public final EnterpriseButton btnRefine;
    
    private RatingsAndReviewsFilterTitleCardBinding(@NonNull LinearLayout rootView,
            @NonNull EnterpriseButton btnRefine) {
        this.rootView = rootView;
        this.btnRefine = btnRefine;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static RatingsAndReviewsFilterTitleCardBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static RatingsAndReviewsFilterTitleCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater, so bind always receives the card's own
        // LinearLayout root.
        View root = inflater.inflate(R.layout.ratings_and_reviews_filter_title_card, parent, false);
        if (attachToParent) {
            // attachToParent may only be true when parent is non-null, otherwise this call is made
            // on null.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static RatingsAndReviewsFilterTitleCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_refine;
            EnterpriseButton btnRefine = rootView.findViewById(id);
            if (btnRefine == null) {
                break missingId;
            }
            
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new RatingsAndReviewsFilterTitleCardBinding((LinearLayout) rootView, btnRefine);
        }
        // Reached only after the break, with id still holding R.id.btn_refine, so the message
        // names that button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
