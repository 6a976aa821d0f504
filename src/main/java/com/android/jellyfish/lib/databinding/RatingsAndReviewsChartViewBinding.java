/*
 * Wraps one inflated ratings_and_reviews_chart_view tree and holds typed references to its
 * children, so callers reach each view through a field instead of repeated lookups. Data flows one
 * way: inflate builds the tree from the layout resource, bind finds each required child by ID, and
 * the private constructor stores the results in final fields. The five star-bar rows are not kept
 * as plain views but passed to RatingsAndReviewsStarDistributionLayoutBinding.bind, so those
 * fields hold nested bindings. If any required child is absent, bind throws NullPointerException
 * naming that ID and returns no partial object.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.NewTextViewItalic;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class RatingsAndReviewsChartViewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the root to LinearLayout, so the
     * layout's top-level element must be one.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Nested binding for the five-star row; the other four bar fields follow the same pattern and
     * are created by the same nested bind call.
     */
    @NonNull
    public final RatingsAndReviewsStarDistributionLayoutBinding fiveStarBarLayout;
    
    @NonNull
    public final RatingsAndReviewsStarDistributionLayoutBinding fourStarBarLayout;
    
    @NonNull
    public final RatingsAndReviewsStarDistributionLayoutBinding oneStarBarLayout;
    
    @NonNull
    public final NewTextViewItalic percentOfRecommendedCustomers;
    
    @NonNull
    public final NewTextViewSemiBold productCost;
    
    @NonNull
    public final NewTextFieldNormal productDescription;
    
    @NonNull
    public final ImageView productImage;
    
    @NonNull
    public final MenuIconTextView productTotalStar;
    
    @NonNull
    public final EnterpriseTextView starsOutOf5;
    
    @NonNull
    public final RatingsAndReviewsStarDistributionLayoutBinding threeStarBarLayout;
    
    @NonNull
    public final NewTextFieldNormal totalReviewCount;
    
    @NonNull
    public final RatingsAndReviewsStarDistributionLayoutBinding twoStarBarLayout;
    
    @NonNull
    public final NewTextViewSemiBold writeAReview;
    
    /**
     * Private so instances come only from bind, which has already checked every argument for null
     * before calling here.
     */
    private RatingsAndReviewsChartViewBinding(@NonNull LinearLayout rootView,
            @NonNull RatingsAndReviewsStarDistributionLayoutBinding fiveStarBarLayout,
            @NonNull RatingsAndReviewsStarDistributionLayoutBinding fourStarBarLayout,
            @NonNull RatingsAndReviewsStarDistributionLayoutBinding oneStarBarLayout,
            @NonNull NewTextViewItalic percentOfRecommendedCustomers,
            @NonNull NewTextViewSemiBold productCost,
            @NonNull NewTextFieldNormal productDescription, @NonNull ImageView productImage,
            @NonNull MenuIconTextView productTotalStar,
            @NonNull EnterpriseTextView starsOutOf5,
            @NonNull RatingsAndReviewsStarDistributionLayoutBinding threeStarBarLayout,
            @NonNull NewTextFieldNormal totalReviewCount,
            @NonNull RatingsAndReviewsStarDistributionLayoutBinding twoStarBarLayout,
            @NonNull NewTextViewSemiBold writeAReview) {
        this.rootView = rootView;
        this.fiveStarBarLayout = fiveStarBarLayout;
        this.fourStarBarLayout = fourStarBarLayout;
        this.oneStarBarLayout = oneStarBarLayout;
        this.percentOfRecommendedCustomers = percentOfRecommendedCustomers;
        this.productCost = productCost;
        this.productDescription = productDescription;
        this.productImage = productImage;
        this.productTotalStar = productTotalStar;
        this.starsOutOf5 = starsOutOf5;
        this.threeStarBarLayout = threeStarBarLayout;
        this.totalReviewCount = totalReviewCount;
        this.twoStarBarLayout = twoStarBarLayout;
        this.writeAReview = writeAReview;
    }
    
    /**
     * Returns the same root object that bind received, not a copy or a fresh inflation.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * Inflates with no parent, so the root element's layout_* attributes get no layout params
     * until the caller adds the view to a container.
     */
    @NonNull
    public static RatingsAndReviewsChartViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static RatingsAndReviewsChartViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attachment is done by hand below, so bind
        // runs on the layout's own root in both cases; passing parent still lets the inflater
        // create matching layout params.
        View root = inflater.inflate(R.layout.ratings_and_reviews_chart_view, parent, false);
        if (attachToParent) {
            // attachToParent may only be true when parent is non-null, otherwise this call is made
            // on null.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static RatingsAndReviewsChartViewBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it holds the ID whose view was
        // missing, which the message at the end reports.
        int id;
        // Breaking out of this labeled block skips the return and lands on the throw after it;
        // falling out of the nested ifs reaches the same throw.
        missingId: {
            id = R.id.five_star_bar_layout;
            View fiveStarBarLayout = rootView.findViewById(id);
            // Lookups run in field order, so when several views are missing only the first one in
            // this order is reported.
            if (fiveStarBarLayout != null) {
                // The nested bind runs before any later ID is looked up, so anything it raises
                // comes ahead of a missing-view error for those later IDs.
                RatingsAndReviewsStarDistributionLayoutBinding binding_fiveStarBarLayout = RatingsAndReviewsStarDistributionLayoutBinding.bind(fiveStarBarLayout);
                id = R.id.four_star_bar_layout;
                View fourStarBarLayout = rootView.findViewById(id);
                if (fourStarBarLayout != null) {
                    RatingsAndReviewsStarDistributionLayoutBinding binding_fourStarBarLayout = RatingsAndReviewsStarDistributionLayoutBinding.bind(fourStarBarLayout);
                    id = R.id.one_star_bar_layout;
                    View oneStarBarLayout = rootView.findViewById(id);
                    if (oneStarBarLayout != null) {
                        RatingsAndReviewsStarDistributionLayoutBinding binding_oneStarBarLayout = RatingsAndReviewsStarDistributionLayoutBinding.bind(oneStarBarLayout);
                        // The text and image views use an early break on null instead of nesting,
                        // but reach the same throw.
                        id = R.id.percent_of_recommended_customers;
                        NewTextViewItalic percentOfRecommendedCustomers = rootView.findViewById(id);
                        if (percentOfRecommendedCustomers == null) {
                            break missingId;
                        }
                        
                        id = R.id.product_cost;
                        NewTextViewSemiBold productCost = rootView.findViewById(id);
                        if (productCost == null) {
                            break missingId;
                        }
                        
                        id = R.id.product_description;
                        NewTextFieldNormal productDescription = rootView.findViewById(id);
                        if (productDescription == null) {
                            break missingId;
                        }
                        
                        id = R.id.product_image;
                        ImageView productImage = rootView.findViewById(id);
                        if (productImage == null) {
                            break missingId;
                        }
                        
                        id = R.id.product_total_star;
                        MenuIconTextView productTotalStar = rootView.findViewById(id);
                        if (productTotalStar == null) {
                            break missingId;
                        }
                        
                        id = R.id.stars_out_of_5;
                        EnterpriseTextView starsOutOf5 = rootView.findViewById(id);
                        if (starsOutOf5 == null) {
                            break missingId;
                        }
                        
                        id = R.id.three_star_bar_layout;
                        // A null three-star row leaves id at three_star_bar_layout and drops out
                        // of every enclosing if to the throw.
                        View threeStarBarLayout = rootView.findViewById(id);
                        if (threeStarBarLayout != null) {
                            RatingsAndReviewsStarDistributionLayoutBinding binding_threeStarBarLayout = RatingsAndReviewsStarDistributionLayoutBinding.bind(threeStarBarLayout);
                            id = R.id.total_review_count;
                            NewTextFieldNormal totalReviewCount = rootView.findViewById(id);
                            if (totalReviewCount == null) {
                                break missingId;
                            }
                            
                            id = R.id.two_star_bar_layout;
                            View twoStarBarLayout = rootView.findViewById(id);
                            if (twoStarBarLayout != null) {
                                RatingsAndReviewsStarDistributionLayoutBinding binding_twoStarBarLayout = RatingsAndReviewsStarDistributionLayoutBinding.bind(twoStarBarLayout);
                                id = R.id.write_a_review;
                                NewTextViewSemiBold writeAReview = rootView.findViewById(id);
                                if (writeAReview == null) {
                                    break missingId;
                                }
                                
                                // The cast fails with ClassCastException, not the missing-view
                                // message, if the root is any type other than LinearLayout.
                                return new RatingsAndReviewsChartViewBinding((LinearLayout) rootView,
                                        binding_fiveStarBarLayout, binding_fourStarBarLayout, binding_oneStarBarLayout,
                                        percentOfRecommendedCustomers, productCost, productDescription, productImage,
                                        productTotalStar, starsOutOf5, binding_threeStarBarLayout, totalReviewCount,
                                        binding_twoStarBarLayout, writeAReview);
                            }
                        }
                    }
                }
            }
        }
        // Example: with product_cost absent, the break happens while id equals R.id.product_cost,
        // getResourceName yields its full package:id/product_cost name, and the message ends with
        // that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
