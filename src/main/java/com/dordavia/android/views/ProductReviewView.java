/*
 * Builds the screen that lists a product's customer reviews under a rating summary. The
 * constructor only stores the review and product beans; createView inflates the layout, fills the
 * average rating image and text and the recommendation sentence, then appends one block of views
 * per review. createView must run before displayView, which pushes this view onto the activity's
 * view stack and shows the rootView that createView inflated. The details button starts the
 * product details activity for the same part number.
 */
package com.dordavia.android.views;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.activity.ProductDetailsView;
import com.dordavia.android.common.action.productdetailsAction.ProductDetails;
import com.dordavia.android.common.action.productdetailsAction.ProductReview;
import com.dordavia.android.common.action.productdetailsAction.ReviewList;

import java.util.ArrayList;

public class ProductReviewView extends BaseView implements
		View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * Compared by identity in onClick to tell a details tap from other clicks.
	 */
	private Button btnDetails;

	private float avgRating;
	private String recommendedcnt;
	private String totalReviewCnt;
	private TableLayout reviewTable;
	private ArrayList<ReviewList> alReviewList;
	private String day;
	private String month;
	private String year;
	private String brandName;
	private ImageView ratingImage;
	private LinearLayout reviewTable1;
	private TextView tvCustomerRecomendation;
	private TextView tvRating;

	Utility utility = new Utility();
	ProductReview prodReview;
	ProductDetails pdtBean;

	/**
	 * Only stores the beans; no view is touched until createView.
	 */
	public ProductReviewView(ProductReview prodReview,ProductDetails pdtBean) {
		this.prodReview = prodReview;
		this.pdtBean = pdtBean;
	}

	 public void createView(){
		rootView = searsActivity.getLayoutInflater().inflate(
				R.layout.prod_review, null);
		/**Product Details Button layout */
		btnDetails = (Button) rootView.findViewById(R.id.btn_proddetails);
		btnDetails.setOnClickListener(this);
		/** Image view for avg rating */
		ratingImage = (ImageView) rootView.findViewById(R.id.avg_rating);
		// Boxed so it can be passed to utility.getRating, which picks the star drawable.
		Float avg_Rating = new Float(prodReview.getAverageRating());
		avgRating = Math.round(avg_Rating * 10.0 / 10.0);
		/** Function gives the image drawable depending on the rating **/
		Drawable image = utility.getRating(avg_Rating,searsActivity);
		ratingImage.setImageDrawable(image);
		recommendedcnt = prodReview.getRecommendedCount();
		totalReviewCnt = prodReview.getReviewCount();
		tvRating = (TextView) rootView.findViewById(R.id.text_avgrating);
		// Shows the float as Java prints it, e.g. 4.5 gives "4.5 out of 5".
		tvRating.setText(avg_Rating + " out of 5");

		tvCustomerRecomendation = (TextView) rootView
				.findViewById(R.id.text_recommend);
		// Both counts are strings joined as given, e.g. "7" and "10" give "7 of 10 customers would
		// recommend this product to a friend."
		tvCustomerRecomendation.setText(recommendedcnt + " of "
				+ totalReviewCnt
				+ " customers would recommend this product to a friend.");
		rootView.setOnTouchListener(this);
		reviewTable1 = (LinearLayout) rootView.findViewById(R.id.review_table1);
		appendReviewRow();
	}

	/**
	 * For each review it adds five views in fixed order: separator, heading, star image, review
	 * text, separator; after the loop a 20-pixel white spacer. A null list adds nothing at all,
	 * and an empty list adds only the spacer.
	 */
	private void appendReviewRow() {
		alReviewList = prodReview.getReviews();
		if (alReviewList != null) {
			// One-based label, always reviewCounter + 1.
			int reviewNum = 1;
			for (int reviewCounter = 0; reviewCounter < alReviewList.size(); reviewCounter++) {
				TableRow trReviewDetails = new TableRow(searsActivity);
				TableRow trReviewImageDetails = new TableRow(searsActivity);
				TableRow trReviewDetails2 = new TableRow(searsActivity);

				ReviewList reviews = alReviewList.get(reviewCounter);
				TextView numReview = new TextView(searsActivity);
				// A null brand becomes empty, so a brand B and description D give "Review 2 for B
				// D", while a null brand gives "Review 2 for  D".
				brandName = pdtBean.getBrandName();
				if (brandName == null) {
					brandName = "";
				}
				numReview.setText("Review "+ reviewNum +" for "
						+ brandName +" "
						+ pdtBean.getDescriptionName() + "\nRating");

				numReview.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
				numReview.setTextColor(Color.parseColor("#08457B"));
				numReview.setWidth(300);
				numReview.setTextSize(13);

				TextView rating = new TextView(searsActivity);
				rating.setText("Rating ");
				rating.setTextColor(Color.BLACK);
				rating.setTextSize(13);
				rating.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

				// This local shadows the ratingImage field, so the summary star image set in
				// createView stays as it is.
				ImageView ratingImage = new ImageView(searsActivity);
				Float rating_star = new Float(reviews.getIndividual_rating());
				Drawable image = utility.getRating(rating_star,searsActivity);
				ratingImage.setImageDrawable(image);

				TextView reviewerDetails = new TextView(searsActivity);

				String submissionTime = reviews.getPublished_at();

				// The text is the sound bite and publish time, a blank line, "By" name "from"
				// location, another blank line, then the content in quotes; the quote chars join
				// as text because the left side is already a String.
				reviewerDetails.setText(reviews.getSound_bite() + ", "
						+ submissionTime + "\n\nBy "
						+ reviews.getScreen_name() + " from "
						+ reviews.getLocation() + "\n\n" + '"'
						+ reviews.getContent() + '"');
				reviewerDetails.setTextSize(13);
				reviewerDetails.setTextColor(Color.BLACK);
				reviewerDetails.setWidth(300);

				// Two separate separator views are needed because a View can have only one parent;
				// adding the same instance twice would throw.
				View v = new View(searsActivity);
				v.setMinimumHeight(1);
				v.setMinimumWidth(275);
				v.setBackgroundColor(Color.parseColor("#cdc9c9"));
				View v1 = new View(searsActivity);
				v1.setMinimumHeight(1);
				v1.setMinimumWidth(275);
				v1.setBackgroundColor(Color.parseColor("#cdc9c9"));

				// One params object is shared by both text views, so each fills the width and
				// wraps its height.
				LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				reviewTable1.addView(v);

				reviewTable1.addView(numReview, parm);

				reviewTable1.addView(ratingImage);

				reviewTable1.addView(reviewerDetails, parm);
				reviewTable1.addView(v1);
				reviewNum++;
			}
			View v = new View(searsActivity);
			v.setMinimumHeight(20);

			v.setBackgroundColor(Color.WHITE);
			reviewTable1.addView(v);
		}
	}

	public void displayView(){
		searsActivity.getViewStack().add(this);
		searsActivity.setContentView(rootView);
	}

	/**
	 * Returns false so key presses are never consumed here.
	 */
	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
		return false;
	}

	public void onClick(View v) {
		if (v == btnDetails) {
			Intent i = new Intent(searsActivity, ProductDetailsView.class);
			// With CLEAR_TOP and SINGLE_TOP, an existing ProductDetailsView on the back stack is
			// reused and the activities above it are closed, rather than a new one being stacked.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.putExtra("partnumber", pdtBean.getPartNumber());
			i.putExtra("activityName", "Review");
			searsActivity.startActivity(i);
		}
	}
 
	/**
	 * Focus changes are ignored.
	 */
	public void onFocusChange(View v, boolean hasFocus) {
	}
}
