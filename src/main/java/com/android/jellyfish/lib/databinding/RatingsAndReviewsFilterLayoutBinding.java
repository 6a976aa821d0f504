/*
 * Wraps one inflated ratings_and_reviews_filter_layout tree and holds typed references to its
 * seventeen required children: star-filter and sort radio buttons, two icon views, a header, a
 * save text field and a top bar. inflate builds the tree, bind looks up each child in a fixed
 * order and passes all of them to the private constructor, and getRoot returns the RelativeLayout
 * root. The binding keeps no selection state of its own; which radio is checked is read from the
 * views themselves. A missing child stops bind with a NullPointerException naming that ID.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class RatingsAndReviewsFilterLayoutBinding implements ViewBinding {
    /**
     * bind casts the root to RelativeLayout, so the layout's top-level element must be one.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * One of the star-filter radios; the binding only references it, and any grouping or exclusive
     * checking among these buttons comes from the layout or caller code, not from this object.
     */
    @NonNull
    public final AppCompatRadioButton allResultRadio;
    
    @NonNull
    public final MenuIconTextView closeFilter;
    
    @NonNull
    public final AppCompatRadioButton fiveStarRadio;
    
    @NonNull
    public final AppCompatRadioButton fourStarRadio;
    
    @NonNull
    public final MenuIconTextView goBack;
    
    @NonNull
    public final AppCompatRadioButton oneStarRadio;
    
    @NonNull
    public final EnterpriseTextView pageHeader;
    
    @NonNull
    public final NewTextFieldNormal saveFilter;
    
    /**
     * First of six sort-order radios; like the star radios they are held as separate fields with
     * nothing here linking one to another.
     */
    @NonNull
    public final AppCompatRadioButton sortByLowratedRadio;
    
    @NonNull
    public final AppCompatRadioButton sortByMostHelpfulRadio;
    
    @NonNull
    public final AppCompatRadioButton sortByNewestRadio;
    
    @NonNull
    public final AppCompatRadioButton sortByOldestRadio;
    
    @NonNull
    public final AppCompatRadioButton sortByTopratedRadio;
    
    @NonNull
    public final AppCompatRadioButton sortByVerifiedPurchaseRadio;
    
    @NonNull
    public final AppCompatRadioButton threeStarRadio;
    
    /**
     * findViewById searches the whole subtree, so views such as goBack or pageHeader may sit
     * inside this bar rather than directly under the root.
     */
    @NonNull
    public final RelativeLayout topBar;
    
    @NonNull
    public final AppCompatRadioButton twoStarRadio;
    
    /**
     * Private so the only way to get an instance is bind, after every argument has passed its null
     * check.
     */
    private RatingsAndReviewsFilterLayoutBinding(@NonNull RelativeLayout rootView,
              @NonNull AppCompatRadioButton allResultRadio, @NonNull MenuIconTextView closeFilter,
              @NonNull AppCompatRadioButton fiveStarRadio,
              @NonNull AppCompatRadioButton fourStarRadio, @NonNull MenuIconTextView goBack,
              @NonNull AppCompatRadioButton oneStarRadio,
              @NonNull EnterpriseTextView pageHeader, @NonNull NewTextFieldNormal saveFilter,
              @NonNull AppCompatRadioButton sortByLowratedRadio,
              @NonNull AppCompatRadioButton sortByMostHelpfulRadio,
              @NonNull AppCompatRadioButton sortByNewestRadio,
              @NonNull AppCompatRadioButton sortByOldestRadio,
              @NonNull AppCompatRadioButton sortByTopratedRadio,
              @NonNull AppCompatRadioButton sortByVerifiedPurchaseRadio,
              @NonNull AppCompatRadioButton threeStarRadio, @NonNull RelativeLayout topBar,
              @NonNull AppCompatRadioButton twoStarRadio) {
        this.rootView = rootView;
        this.allResultRadio = allResultRadio;
        this.closeFilter = closeFilter;
        this.fiveStarRadio = fiveStarRadio;
        this.fourStarRadio = fourStarRadio;
        this.goBack = goBack;
        this.oneStarRadio = oneStarRadio;
        this.pageHeader = pageHeader;
        this.saveFilter = saveFilter;
        this.sortByLowratedRadio = sortByLowratedRadio;
        this.sortByMostHelpfulRadio = sortByMostHelpfulRadio;
        this.sortByNewestRadio = sortByNewestRadio;
        this.sortByOldestRadio = sortByOldestRadio;
        this.sortByTopratedRadio = sortByTopratedRadio;
        this.sortByVerifiedPurchaseRadio = sortByVerifiedPurchaseRadio;
        this.threeStarRadio = threeStarRadio;
        this.topBar = topBar;
        this.twoStarRadio = twoStarRadio;
    }
    
    /**
     * Returns the root passed to bind; repeated calls give the same object.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    
    /**
     * Inflates without a parent, so the root's layout_* attributes have no layout params until the
     * caller attaches the view.
     */
    @NonNull
    public static RatingsAndReviewsFilterLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static RatingsAndReviewsFilterLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach; attaching by hand afterwards keeps the value passed to
        // bind equal to the layout's own root instead of the parent.
        View root = inflater.inflate(R.layout.ratings_and_reviews_filter_layout, parent, false);
        if (attachToParent) {
            // attachToParent may only be true when parent is non-null, otherwise this call is made
            // on null.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static RatingsAndReviewsFilterLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup so it names the failing ID when the block is left early.
        int id;
        // A break from this labeled block skips the return and reaches the throw that follows the
        // block.
        missingId: {
            id = R.id.all_result_radio;
            AppCompatRadioButton allResultRadio = rootView.findViewById(id);
            // Each lookup is checked at once, so lookups after a missing view are never attempted
            // and only the first missing ID in this order is reported.
            if (allResultRadio == null) {
                break missingId;
            }
            
            id = R.id.close_filter;
            MenuIconTextView closeFilter = rootView.findViewById(id);
            if (closeFilter == null) {
                break missingId;
            }
            
            id = R.id.five_star_radio;
            AppCompatRadioButton fiveStarRadio = rootView.findViewById(id);
            if (fiveStarRadio == null) {
                break missingId;
            }
            
            id = R.id.four_star_radio;
            AppCompatRadioButton fourStarRadio = rootView.findViewById(id);
            if (fourStarRadio == null) {
                break missingId;
            }
            
            id = R.id.go_back;
            MenuIconTextView goBack = rootView.findViewById(id);
            if (goBack == null) {
                break missingId;
            }
            
            id = R.id.one_star_radio;
            AppCompatRadioButton oneStarRadio = rootView.findViewById(id);
            if (oneStarRadio == null) {
                break missingId;
            }
            
            id = R.id.page_header;
            EnterpriseTextView pageHeader = rootView.findViewById(id);
            if (pageHeader == null) {
                break missingId;
            }
            
            id = R.id.save_filter;
            NewTextFieldNormal saveFilter = rootView.findViewById(id);
            if (saveFilter == null) {
                break missingId;
            }
            
            id = R.id.sort_by_lowrated_radio;
            AppCompatRadioButton sortByLowratedRadio = rootView.findViewById(id);
            if (sortByLowratedRadio == null) {
                break missingId;
            }
            
            id = R.id.sort_by_most_helpful_radio;
            AppCompatRadioButton sortByMostHelpfulRadio = rootView.findViewById(id);
            if (sortByMostHelpfulRadio == null) {
                break missingId;
            }
            
            id = R.id.sort_by_newest_radio;
            AppCompatRadioButton sortByNewestRadio = rootView.findViewById(id);
            if (sortByNewestRadio == null) {
                break missingId;
            }
            
            id = R.id.sort_by_oldest_radio;
            AppCompatRadioButton sortByOldestRadio = rootView.findViewById(id);
            if (sortByOldestRadio == null) {
                break missingId;
            }
            
            id = R.id.sort_by_toprated_radio;
            AppCompatRadioButton sortByTopratedRadio = rootView.findViewById(id);
            if (sortByTopratedRadio == null) {
                break missingId;
            }
            
            id = R.id.sort_by_verified_purchase_radio;
            AppCompatRadioButton sortByVerifiedPurchaseRadio = rootView.findViewById(id);
            if (sortByVerifiedPurchaseRadio == null) {
                break missingId;
            }
            
            id = R.id.three_star_radio;
            AppCompatRadioButton threeStarRadio = rootView.findViewById(id);
            if (threeStarRadio == null) {
                break missingId;
            }
            
            id = R.id.top_bar;
            RelativeLayout topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }
            
            // Last required lookup; once it passes, every argument to the constructor is known to
            // be non-null.
            id = R.id.two_star_radio;
            AppCompatRadioButton twoStarRadio = rootView.findViewById(id);
            if (twoStarRadio == null) {
                break missingId;
            }
            
            // Throws ClassCastException rather than the missing-view message if the root is not a
            // RelativeLayout.
            return new RatingsAndReviewsFilterLayoutBinding((RelativeLayout) rootView, allResultRadio,
                    closeFilter, fiveStarRadio, fourStarRadio, goBack, oneStarRadio, pageHeader,
                    saveFilter, sortByLowratedRadio, sortByMostHelpfulRadio, sortByNewestRadio,
                    sortByOldestRadio, sortByTopratedRadio, sortByVerifiedPurchaseRadio,
                    threeStarRadio, topBar, twoStarRadio);
        }
        // Example: if sort_by_newest_radio is absent, id still holds R.id.sort_by_newest_radio at
        // the break, so the message ends with its resolved package:id/sort_by_newest_radio name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
