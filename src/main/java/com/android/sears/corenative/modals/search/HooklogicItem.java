/*
 * Holds one sponsored product: the ad itself and its rating summary, each nested as read-only
 * data.
 */
package com.android.sears.corenative.modals.search;

import java.io.Serializable;

/**
 * One sponsored (hook logic) product of an advertising response.
 */
public class HooklogicItem implements Serializable {

    private ProductAd productAd;

    private ReviewRating reviewRating;

    public ProductAd getProductAd() {
        return productAd;
    }

    public ReviewRating getReviewRating() {
        return reviewRating;
    }

    /**
     * The ad's rating summary.
     */
    public static class ReviewRating implements Serializable {
        /**
         * Rating and review count are text, so a caller must parse them before doing any
         * arithmetic.
         */
        private String overallRating;
        private String reviewCount;

        public String getOverallRating() {
            return overallRating;
        }

        public String getReviewCount() {
            return reviewCount;
        }
    }
}
