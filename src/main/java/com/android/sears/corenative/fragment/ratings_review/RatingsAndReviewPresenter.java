/*
 * Holds the review screens' logic that needs no view state of its own. It formats text into
 * TextViews, builds star strings and rating-chart bars, and merges a review's videos and images
 * into one list. It also filters and sorts reviews and sends a helpful vote.
 * RatingsAndReviewFragment builds it with itself as the second argument and calls onRefine for
 * each filter change. The vote path calls back into that fragment to show and dismiss progress, so
 * it needs the two-argument constructor.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.pdp.reviewrating.Image;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageAndVideoData;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageDetail;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.android.sears.corenative.modals.pdp.reviewrating.Video;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

public class RatingsAndReviewPresenter {
    Context mContext;
    RatingsAndReviewFragment ratingsAndReviewFragment;

    // User defined variables
    int currentSortByValue = RatingsAndReviewFilterFragment.SortByValues.TOP_RATED;
    /**
     * Baseline that onRefine compares each requested filter against; a request equal to
     * currentFilter skips filtering.
     */
    int currentFilter = RatingsAndReviewFilterFragment.FilterByValues.ALL;

    /**
     * Leaves ratingsAndReviewFragment null, so setReviewHelpfulStatus must not be used on an
     * instance built this way.
     */
    public RatingsAndReviewPresenter(Context context) {
        mContext = context;
    }

    public RatingsAndReviewPresenter(Context context, RatingsAndReviewFragment fragment) {
        mContext = context;
        ratingsAndReviewFragment = fragment;
    }

    // set a normal textview
    public void setTextVal(TextView view, String txt) {
        // Null or empty text leaves the view's existing text in place; any other text is parsed as
        // HTML.
        if (txt != null && !txt.isEmpty()) {
            view.setText(Html.fromHtml(txt));
        }
    }

    // will be using this while setting text which is concatinated to some text
    public void setCustomTextVal(TextView view, String concatString, String replaceText) {
        // concatString is a format pattern with one placeholder, e.g. "%s reviews" with "12" gives
        // "12 reviews"; null or empty replaceText leaves the view unchanged.
        if (replaceText != null && !replaceText.isEmpty()) {
            view.setText(String.format(concatString, replaceText));
        }
    }

    // Draw number of full, half and empty star on the basis of rating
    public String drawOverAllRatingStar(String overallRating) {
        // Builds a five-letter string with one A per whole star, a C for any nonzero fraction and
        // B as padding: "3.5" gives AAACB, "5.0" gives AAAAA, "0.5" gives CBBBB. "0" stays empty
        // because padding only runs on a non-empty string. An unparsable part ends the build early
        // and returns whatever was built so far.
        String ratingStarIcon = "";
        if (overallRating != null) {
            try {
                StringTokenizer stringTokenizer = new StringTokenizer(overallRating, ".");
                String num1 = stringTokenizer.nextToken();
                String num2 = "0";
                if (stringTokenizer.hasMoreTokens()) {
                    num2 = stringTokenizer.nextToken();
                }
                int starCount = Integer.parseInt(num1);
                // make and append total star full star A
                for (int i = 0; i < starCount; i++) {
                    ratingStarIcon = ratingStarIcon + "A";
                }
                int decimalCount = Integer.parseInt(num2);
                // The length check keeps the fractional letter from being added once five
                // whole-star letters exist.
                if (decimalCount > 0 && ratingStarIcon.length() < 5) {
                    ratingStarIcon = ratingStarIcon + "C";
                }
                // fill star
                if (!ratingStarIcon.isEmpty()) {
                    if (ratingStarIcon.length() < 5) {
                        while (ratingStarIcon.length() != 5) {
                            ratingStarIcon = ratingStarIcon + "B";
                        }
                    }
                }

            } catch (Exception e) {
            }
        }
        return ratingStarIcon;
    }

    /**
     * id names one chart row inside view. The row's label uses the R.string.stars pattern and
     * becomes "1 Star" when starsCount is 1, the count is shown in parentheses, and the bar's
     * progress comes from setReviewStarInProgressView.
     */
    public void populateIndiVidualStarChart(int id, View view, String ratingTxt, String starsCount, String povandue, String totalReviewCount) {
        LinearLayout starContainer = (LinearLayout) view.findViewById(id);
        TextView ratingIcon = starContainer.findViewById(R.id.chart_stars_icon);
        ratingIcon.setText(ratingTxt);
        TextView ratingTextValue = starContainer.findViewById(R.id.chart_stars_name);
        ratingTextValue.setText(String.format(mContext.getString(R.string.stars), starsCount));
        if (starsCount != null && starsCount.equalsIgnoreCase("1")) {
            ratingTextValue.setText("1 Star");
        }
        TextView ratingCount = starContainer.findViewById(R.id.chart_stars_count);
        ratingCount.setText("(" + povandue + ")");
        setReviewStarInProgressView(starContainer, povandue, totalReviewCount);
    }

    // set the progress in progressbar
    public void setReviewStarInProgressView(View view, String povandueStr, String totalReviewCount) {
        // Both strings must hold integers, or parseInt throws. Integer math rounds the percentage
        // down, e.g. 3 of 12 reviews gives 25, and a total of 0 leaves the bar at 0 instead of
        // dividing by zero.
        int totalreviews = Integer.parseInt(totalReviewCount);
        int povandue = Integer.parseInt(povandueStr);
        ProgressBar progressBar = view.findViewById(R.id.reviewStarProgressbar);
        int progressVal = 0;
        if (totalreviews != 0) {
            progressVal = povandue * 100 / totalreviews;
        }
        progressBar.setProgress(progressVal);
    }

    // combine both images and videos data to pass to adapter
    public ArrayList<ImageAndVideoData> combineImgAndVideoData(Review reviewData) {
        // The result lists all videos first, then images. An image with no details is skipped, and
        // an image's type comes from its first detail; both branches add images the same way.
        ArrayList<ImageDetail> imgList = new ArrayList<>();
        ArrayList<Video> videoList = (ArrayList) reviewData.getVideos();
        ArrayList<ImageAndVideoData> imgVideoList = new ArrayList<>();
        if (videoList != null && videoList.size() > 0) {
            for (Video video : videoList) {
                ImageAndVideoData imageAndVideoData = new ImageAndVideoData();
                imageAndVideoData.setUrl(video.getUrl());
                imageAndVideoData.setCaption(video.getCaption());
                imageAndVideoData.setType("video");
                imageAndVideoData.setThumbnail_url(video.getThumbnailUrl());
                imgVideoList.add(imageAndVideoData);
            }
            // add image list
            if (reviewData.getImages() != null && reviewData.getImages().size() > 0) {
                for (int i = 0; i < reviewData.getImages().size(); i++) {
                    Image image = reviewData.getImages().get(i);
                    if (image != null && image.getImageDetails() != null && !image.getImageDetails().isEmpty()) {
                        ImageAndVideoData imageAndVideoData = new ImageAndVideoData();
                        imageAndVideoData.setImageDetails(image.getImageDetails());
                        imageAndVideoData.setType(image.getImageDetails().get(0).getType());
                        imgVideoList.add(imageAndVideoData);
                    }
                }
            }
        } else {
            // add image list
            if (reviewData.getImages() != null && reviewData.getImages().size() > 0) {
                for (int i = 0; i < reviewData.getImages().size(); i++) {
                    Image image = reviewData.getImages().get(i);
                    if (image != null && image.getImageDetails() != null && !image.getImageDetails().isEmpty()) {
                        ImageAndVideoData imageAndVideoData = new ImageAndVideoData();
                        imageAndVideoData.setImageDetails(image.getImageDetails());
                        imageAndVideoData.setType(image.getImageDetails().get(0).getType());
                        imgVideoList.add(imageAndVideoData);
                    }
                }
            }
        }
        return imgVideoList;
    }


    /**
     * When no filter is applied, rf is the caller's own list, so sort reorders it in place; after
     * filtering, only the new filtered list is sorted.
     */
    public List<Review> onRefine(int filterByValue, int sortByValue, List<Review> reviewData) {
        List<Review> rf = reviewData;
        if (currentFilter != filterByValue && filterByValue != RatingsAndReviewFilterFragment.FilterByValues.ALL) {
            // forcefullly filter
            rf = filter(filterByValue, rf);
        }

        sort(sortByValue, rf);
        return rf;
    }

    private List<Review> filter(int filtervalue, List<Review> reviews) {
        List<Review> filterReview = new ArrayList<>();
        for (Review review : reviews) {
            // Compares the first attribute rating, parsed as a float, with the filter code, so
            // "4.0" matches FOUR_STAR while "4.5" matches no code.
            float starRating = Float.parseFloat(review.getAttributeRating().get(0).getAttributeValue());
            if (starRating == filtervalue) {
                filterReview.add(review);
            }
        }
        return filterReview;
    }

    private List<Review> sort(int sortByValue, List<Review> reviews) {
        // Collections.sort sorts in place and keeps equal reviews in their existing order; the
        // ordering itself comes from the ReviewComparator built for sortByValue.
        Collections.sort(reviews, new ReviewComparator(sortByValue));
        return reviews;
    }

    public void setReviewHelpfulStatus(Review review, final boolean status, boolean isVoteChanged) {
        // The request runs through RatingHelpfulTask, with progressDialog shown before it and
        // dismissed after. Anything but a non-null response with code 200 shows a failure toast.
        new RatingHelpfulTask(review, status, isVoteChanged) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ratingsAndReviewFragment.showProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                // checking response code
                ratingsAndReviewFragment.dismissProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    // success
                } else {
                    // request failed
                    Toast.makeText(mContext, "Sorry! something went wrong.", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

}
