/*
 * Wraps an inflated ratings_and_reviews_image_view_layout tree: a back icon, a ViewPager, a header
 * text and an image view under a LinearLayout root. inflate builds the tree, bind looks up the
 * four children in field order, and the private constructor stores them in final fields. No
 * adapter or listener is set here, so the pager's content is supplied by the caller. A missing
 * child stops bind with a NullPointerException naming that ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;

public final class RatingsAndReviewsImageViewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MenuIconTextView goBack;
    
    /**
     * No adapter is attached here; the pager shows nothing until the holder sets one.
     */
    @NonNull
    public final ViewPager imgViewPager;
    
    @NonNull
    public final TextView pageHeader;
    
    /**
     * Required like the other children, so the layout must contain an rr_grid view even where it
     * is not used.
     */
    @NonNull
    public final ImageView rrGrid;
    
    /**
     * Private so the only route to an instance is bind, once all four children have been found.
     */
    private RatingsAndReviewsImageViewLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MenuIconTextView goBack, @NonNull ViewPager imgViewPager,
            @NonNull TextView pageHeader, @NonNull ImageView rrGrid) {
        this.rootView = rootView;
        this.goBack = goBack;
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
    public static RatingsAndReviewsImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static RatingsAndReviewsImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always gets this layout's own root.
        View root = inflater.inflate(R.layout.ratings_and_reviews_image_view_layout, parent, false);
        if (attachToParent) {
            // attachToParent may only be true when parent is non-null, otherwise this call is made
            // on null.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static RatingsAndReviewsImageViewLayoutBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.go_back;
            MenuIconTextView goBack = rootView.findViewById(id);
            if (goBack == null) {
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
            
            // Throws ClassCastException instead of the missing-view message if the root is not a
            // LinearLayout.
            return new RatingsAndReviewsImageViewLayoutBinding((LinearLayout) rootView, goBack,
                    imgViewPager, pageHeader, rrGrid);
        }
        // Example: with page_header absent, the break happens while id holds R.id.page_header, and
        // the message ends with its resolved resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
