/*
 * Summarises the reviews of one product, keyed by its part number: an average rating, recommended
 * and review counts, and the single reviews as ReviewList entries. The only constructor takes the
 * part number, so each instance starts with one.
 */
package com.dordavia.android.common.action.productdetailsAction;

import java.util.*;

/**
 * Data of the ProductReview responses and screens.
 */
public class ProductReview {

	/**
	 * The rating and both counts are text, so arithmetic needs parsing and must handle null or
	 * non-numeric values.
	 */
	private String averageRating;
	private String recommendedCount;
	private String reviewCount;
	private ArrayList<ReviewList> reviews;
	private String partNumber;

	public String getAverageRating() {
		return averageRating;
	}

	public void setAverageRating(String averageRating) {
		this.averageRating = averageRating;
	}

	public String getRecommendedCount() {
		return recommendedCount;
	}

	public void setRecommendedCount(String recommendedCount) {
		this.recommendedCount = recommendedCount;
	}

	public String getReviewCount() {
		return reviewCount;
	}

	public void setReviewCount(String reviewCount) {
		this.reviewCount = reviewCount;
	}

	public ArrayList<ReviewList> getReviews() {
		return reviews;
	}

	public void setReviews(ArrayList<ReviewList> reviews) {
		this.reviews = reviews;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public ProductReview(String partNumber) {
		this.partNumber = partNumber;
	}
}
