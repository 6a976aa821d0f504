/*
 * Wraps an inflated ratings_and_reviews_image_grid tree: a back icon, a RecyclerView, a ViewPager,
 * a header text and an image view under a LinearLayout root. inflate builds the tree, bind looks
 * up each child in field order and passes them to the private constructor, and callers then reach
 * the views through the public fields. The binding sets up no adapter or listener; filling the
 * RecyclerView and ViewPager is left to whoever holds it. A missing child stops bind with a
 * NullPointerException naming that ID.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;

public final class RatingsAndReviewsImageGridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MenuIconTextView goBack;
    
    /**
     * Held as the plain RecyclerView type; no layout manager or adapter is attached here, so one
     * must be set by the caller before items show.
     */
    @NonNull
    public final RecyclerView imageGridRecyclerView;
    
    /**
     * Lives in the same tree as the grid; both are required, so a layout lacking either one cannot
     * be bound.
     */
    @NonNull
    public final ViewPager imgViewPager;
    
    /**
     * Typed as a plain TextView here, while other bindings in this package hold a page_header ID
     * as a different class; each binding looks it up only in its own tree.
     */
    @NonNull
    public final TextView pageHeader;
    
    @NonNull
    public final ImageView rrGrid;
    
    /**
     * Private so instances come only from bind, after every argument has passed its null check.
     */
    private RatingsAndReviewsImageGridBinding(@NonNull LinearLayout rootView,
            @NonNull MenuIconTextView goBack, @NonNull RecyclerView imageGridRecyclerView,
            @NonNull ViewPager imgViewPager, @NonNull TextView pageHeader,
            @NonNull ImageView rrGrid) {
        this.rootView = rootView;
        this.goBack = goBack;
        this.imageGridRecyclerView = imageGridRecyclerView;
        this.imgViewPager = imgViewPager;
        this.pageHeader = pageHeader;
        this.rrGrid = rrGrid;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static RatingsAndReviewsImageGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static RatingsAndReviewsImageGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always receives this layout's root rather than the
        // parent.
        View root = inflater.inflate(R.layout.ratings_and_reviews_image_grid, parent, false);
        if (attachToParent) {
            // attachToParent may only be true when parent is non-null, otherwise this call is made
            // on null.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static RatingsAndReviewsImageGridBinding bind(@NonNull View rootView) {
        // Set before each lookup so it names the failing ID when the labeled block is left by a
        // break.
        int id;
        missingId: {
            id = R.id.go_back;
            MenuIconTextView goBack = rootView.findViewById(id);
            if (goBack == null) {
                break missingId;
            }
            
            id = R.id.image_grid_recycler_view;
            RecyclerView imageGridRecyclerView = rootView.findViewById(id);
            if (imageGridRecyclerView == null) {
                break missingId;
            }
            
            id = R.id.img_view_pager;
            ViewPager imgViewPager = rootView.findViewById(id);
            if (imgViewPager == null) {
                break missingId;
            }
            
            id = R.id.page_header;
            TextView pageHeader = rootView.findViewById(id);
            if (pageHeader == null) {
                break missingId;
            }
            
            id = R.id.rr_grid;
            ImageView rrGrid = rootView.findViewById(id);
            if (rrGrid == null) {
                break missingId;
            }
            
            // The cast throws ClassCastException rather than the missing-view message if the root
            // is not a LinearLayout.
            return new RatingsAndReviewsImageGridBinding((LinearLayout) rootView, goBack,
                    imageGridRecyclerView, imgViewPager, pageHeader, rrGrid);
        }
        // Example: with img_view_pager absent, the go_back and grid lookups pass, the break fires
        // while id holds R.id.img_view_pager, and the message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
