/*
 * Builds and fills the product page heading: the title, a rating bar with review count, a
 * write-review link and share controls. The constructor inflates the layout once. setHeadingView
 * must run before any click, because the click handlers read the productDetails it stores. A
 * write-review click shows a progress dialog, starts the review fetch in getAllReviews and calls
 * the carousel video hook. A share click builds an ACTION_SEND chooser with a text summary and a
 * link made from the SEO URL, or from the description and part number.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.helpers.ReviewRatingHelper;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.android.sears.corenative.tasks.sal.pdp.ProductReviewRatingTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.net.HttpURLConnection;
import java.net.URI;
import java.text.DateFormat;
import java.util.Date;

public class HeadingViewBuilder implements View.OnClickListener {

    private TextView headingTitleView;
    private View headingView;
    private RelativeLayout ratingLayout;
    private BaseActivity context;
    /**
     * Last title passed to setTitle, before HTML parsing.
     */
    private String title;
    private TextView shareItem;
    /**
     * Set by setHeadingView; sharePdpItem and the write-review click both read it.
     */
    private SofthardProductdetail productDetails;
    /**
     * Starts null and is shared by every getAllReviews call on this builder.
     */
    private AllReviewsData mReviewratingModel;

    public HeadingViewBuilder(BaseActivity context) {
        super();
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; the caller attaches it through getHeadingView.
        headingView = inflater.inflate(R.layout.pdp_heading_layout, null);
        headingTitleView = (TextView) headingView.findViewById(R.id.pdpTitle);
        ratingLayout = (RelativeLayout) headingView.findViewById(R.id.ratingContainer);
    }
    /**
     * Starts a review fetch that finishes later and then opens the write-review page.
     * mReviewratingModel changes only when the response is HTTP 200.
     */
    public void getAllReviews(final BaseActivity pdpActivity, SofthardProductdetail productDetails) {
        final ProductReviewRatingTask mProductReviewRatingTask;
        final Resources resources = pdpActivity.getResources();
        // Store name from resources, passed as the second task argument.
        String store = resources.getString(R.string.store);
        mProductReviewRatingTask = new ProductReviewRatingTask() {

            // The progress bar is shown and hidden on the activity given to the constructor, not
            // on pdpActivity.
            BaseActivity mBaseActivity = context;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mBaseActivity.showProgressBar();
            }

           @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                // pdpActivity is a final parameter, so this check depends only on the argument
                // given to getAllReviews.
                if (pdpActivity != null) {
                    mBaseActivity.hideProgressBar();
                    if (result != null && result.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        mReviewratingModel = (AllReviewsData) result;
                    }
                    // productDetails here is the method parameter captured by the task, not the
                    // field.
                    ReviewRatingHelper.showWriteAReviewPage(productDetails.getPartNum(), productDetails, null, mReviewratingModel, context);
                }
            }

        };
        // Only soft/hardline products fetch reviews; others open the page at once, with
        // mReviewratingModel's previous value.
        if (productDetails.isSoftHardlineProduct()) {
            // Arguments are passed in this order: part number, store, the literal "product", then
            // "500".
            mProductReviewRatingTask.execute(productDetails.getPartNum(), store, "product", "500");
        } else {
            ReviewRatingHelper.showWriteAReviewPage(productDetails.getPartNum(), productDetails, null, mReviewratingModel, context);
        }

    }

    public void setHeadingView(SofthardProductdetail productDetails) {
        this.productDetails = productDetails;
        // Passing true makes setTitle show the rating container again after the three-argument
        // setTitle hid it.
        setTitle(productDetails.getBrandName(), productDetails.getDescriptionName(), true);
        ratingLayout.setVisibility(View.VISIBLE);
        RatingBar ratingBar = (RatingBar)headingView.findViewById(R.id.prdRating);
        TextView reviewCount = (TextView)headingView.findViewById(R.id.reviewsCount);
        shareItem = (TextView) headingView.findViewById(R.id.share_item);
        ImageView shareImageView = (ImageView)headingView.findViewById(R.id.share_icon_image);

        if(productDetails.getRating() != null) {
            // The rating string, for example "4.5", is parsed to a float. A non-numeric string
            // throws NumberFormatException out of this method.
            ratingBar.setRating(Float.parseFloat(productDetails.getRating()));
            // Gives text such as " (12)" with a leading space; the no-rating branch writes "(0)"
            // without one.
            reviewCount.setText(" (" + productDetails.getNumReview() + ")");
        } else {
            ratingBar.setVisibility(View.GONE);
            reviewCount.setText("(0)");
        }
        shareImageView.setVisibility(View.VISIBLE);
        shareItem.setVisibility(View.VISIBLE);

        View writeReviewText = headingView.findViewById(R.id.write_review);
        writeReviewText.setOnClickListener(this);

        // Compared ignoring case; any other store name gets the kmart icon.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            shareImageView.setBackgroundResource(R.drawable.sears_share_icon);
        } else {
            shareImageView.setBackgroundResource(R.drawable.kmart_share_icon);
        }
        // The text and the icon both route to onClick, which shares for either id.
        shareItem.setOnClickListener(this);
        shareImageView.setOnClickListener(this);


    }

    private void sharePdpItem() {
        Date date = new Date();
        // Formats the current date in the default locale's default date style.
        String currentDate = DateFormat.getDateInstance().format(date);
        String description = productDetails.getDescriptionName();

        if (description != null) {
            // Slashes and spaces become hyphens so the description can serve as a path segment.
            // For example, "Drill / Driver" becomes "Drill---Driver".
            description = description.replace("/", "-");
            description = description.replace(" ", "-");
        }

        String partNumber = productDetails.getPartNum();
        String imageURL = productDetails.getMainImageURL();
        String page_link = "";
        // Double quotes are dropped after the hyphen step, so 6" Saw becomes 6-Saw.
        if (description != null && description.contains("\"")) {
            description = description.replace("\"", "");
        }

        if (productDetails.getSeoUrl() != null) {
            String seoUrl = productDetails.getSeoUrl();
            // One leading slash is removed before appending to RoutingConstants.INDEX, so
            // "/p/item" becomes "p/item".
            if (seoUrl.startsWith("/")) {
                seoUrl = seoUrl.substring(1, seoUrl.length());
            }
            page_link = RoutingConstants.INDEX + seoUrl;
        } else {
            // Without an SEO URL, the link is INDEX plus the cleaned description, "/" and the part
            // number. A null description appears as the text "null".
            page_link = RoutingConstants.INDEX + description + "/" + partNumber;
        }

        page_link = page_link.replace("https://m.", "https://www.");

        // The message body uses the original description, while only the link uses the cleaned
        // one.
        String text = "Hi! I thought you might be interested in this product I found at " + AndroidConstants.STORE_NAME + ". Take a look!"
                + "\n\n" + productDetails.getDescriptionName()
                + "\n" + Util.formatPrice(productDetails.getPrice().getFinalPrice()) + " As of :" + currentDate + "\n\n"
                + page_link;

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Out This awesome item I found at " + AndroidConstants.STORE_NAME + "!");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Uri.parse throws for a null image URL, so the share chooser never opens in
        // that case.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageURL));

        sharingIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sharingIntent, "Share via:"));
        // Tracking runs after the chooser starts, so an exception earlier in the method skips it.
        OmnitureUtils.trackShareClick("PDP > Share", productDetails.getPartNum());

    }

    /**
     * If the "brandName" flag is "true", only the product name is shown. Otherwise the brand is
     * prefixed unless the name already starts with it: Craftsman + Hammer gives "Craftsman
     * Hammer", while "Craftsman Hammer" stays as it is. If both are empty the title is empty.
     */
    public void setTitle(String brandName, String productName, boolean setRatingLayout) {

        // Hidden first; the two-argument setTitle then shows or hides the same container again
        // according to setRatingLayout.
        ratingLayout.setVisibility(View.GONE);
        String productTitle = null;
        // The flag comparison ignores case, so "TRUE" also counts.
        if(AppFlagModel.getFlag("brandName").equalsIgnoreCase("true")){
            if(TextUtils.isEmpty(productName)){
                productTitle = "";
            }else{
                productTitle =  productName;
            }
        }else {
                //Check if brand name and product name are not empty
                if (!TextUtils.isEmpty(productName) && !TextUtils.isEmpty(brandName)) {
                    if (!productName.startsWith(brandName)) {
                        productTitle = brandName + " " + productName;
                    } else {
                        productTitle = productName;
                    }

                } else if (TextUtils.isEmpty(brandName)) {
                    if (TextUtils.isEmpty(productName)) {
                        productTitle = "";
                    } else {
                        productTitle = productName;
                    }
                } else {
                    // Reached only when the brand is set and the product name is empty, so the
                    // title is the brand alone.
                    productTitle = brandName;
                }
            }
            setTitle(productTitle, setRatingLayout);
    }

    public void setTitle(String title, boolean setRatingLayout) {
        this.title = title;
        // The title is parsed as HTML, so entities such as &amp; render as characters.
        headingTitleView.setText(Html.fromHtml(title));

        if (setRatingLayout) {
            // This is the same view as ratingLayout, looked up again by id.
            headingView.findViewById(R.id.ratingContainer).setVisibility(View.VISIBLE);
        } else {
            headingView.findViewById(R.id.ratingContainer).setVisibility(View.GONE);
        }
    }

    public View getHeadingView() {
        return headingView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.write_review:
                // The review page opens when the fetch started here completes.
                context.showNonCancelableBaseProgressDialog();
                getAllReviews(context,productDetails);
                if (PdpViewBuilder.getInstance() != null) {
                    // playPauseCarousalVideo is called as the review fetch starts, and only when
                    // PdpViewBuilder has an instance.
                    PdpViewBuilder.getInstance().playPauseCarousalVideo();
                }
                break;
            case R.id.share_item:
                sharePdpItem();
                break;
            // The share icon behaves the same as the share text.
            case R.id.share_icon_image:
                sharePdpItem();
                break;
        }
    }

    /**
     * Empty; the rating bar is filled in setHeadingView.
     */
    public void setRating() {


    }
}
