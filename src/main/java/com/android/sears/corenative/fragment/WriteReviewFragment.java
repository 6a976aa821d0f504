/*
 * Collects a star rating, title, review text, optional screen name and three checkbox flags for
 * one product, submits them as a review and, on success, shows a thank-you screen. onCreate reads
 * the product, part number and optional bundle from the arguments and starts the login flow when
 * no member is signed in. onCreateView starts a profile fetch whose result decides whether the
 * user must type a screen name. On submit, the click listener validates input and either posts the
 * review directly or first saves the screen name to the profile, and that task's success callback
 * then posts the review. The three async tasks write fields that the UI reads, and onDestroyView
 * cancels all of them.
 */
package com.android.sears.corenative.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.pdp.ReviewThankYouFragment;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.android.sears.corenative.modals.pdp.reviewrating.AttributeRating;
import com.android.sears.corenative.modals.pdp.reviewrating.Author;
import com.android.sears.corenative.modals.pdp.reviewrating.SpecialInstructions;
import com.android.sears.corenative.modals.pdp.reviewrating.WriteAReview;
import com.android.sears.corenative.modals.profile.getprofile.ScreenNames;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.tasks.sal.pdp.WriteReviewTask;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.UpdateProfileTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

public class WriteReviewFragment extends Fragment {

    /**
     * Optional; it is only forwarded to the thank-you screen, and only when non-null.
     */
    private GenericProductDetail bundleProductDetail;
    private TextView mRatingErrorText;
    private TextView mRatingTitleErrorText;
    private RatingBar userRating;
    private EditText mTitleText;
    private EditText mReviewText;
    private EditText mScreenNameText;
    private TextView mReviewType;
    private Button btnSubmit;
    private CheckBox mAffiliatedCheck;
    private CheckBox mReceivedFreeSampleCheck;
    private CheckBox mRecommendedCheck;
    private String mPartNumber;
    /**
     * Supplies the image, name and part number; it is used without a null check, so the "product"
     * argument must be present.
     */
    private SofthardProductdetail mProductDetail;
    private AllReviewsData mReviewratingModel;
    private BaseActivity mBaseactivity;
    private UpdateProfileTask mUpdateProfileTask;
    /**
     * Assigned only when the profile fetch returns 200; while null, saving a screen name shows an
     * error dialog and reviews are built without an author.
     */
    private UserProfileModel mProfile;
    private View screenNameContainer;
    private ErrorCodeDialogFragment mErrorDialogFragment;
    /**
     * True when the fetched profile has no screen name or the fetch failed; it sends submit
     * through the profile update before the review is posted.
     */
    private boolean isScreenNameRequiredFromUser;
    /**
     * Set once the profile update succeeds, so a later submit skips the screen-name step and posts
     * directly.
     */
    private boolean isScreenNameUpdatedOnServer;
    private TextView requiredScreenNameFieldText;
    private GetProfileTask profileTask;
    private WriteReviewTask mWriteTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity; the login branch below also needs it to be a
        // MenuDrawerActivity.
        mBaseactivity = (BaseActivity) getActivity();
        Bundle args = getArguments();
        mProductDetail = (SofthardProductdetail) args.getSerializable("product");
        mReviewratingModel = (AllReviewsData) args.getSerializable("reviewList");
        mPartNumber = (String) args.getSerializable("partNumber");
        bundleProductDetail = (GenericProductDetail) args.getSerializable("bundleproduct");

        // Not signed in: records this screen as the login origin, flags the login as started from
        // native code, then asks the drawer activity to run its profile action for this screen.
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            LoginActivity.from = FragmentsTags.WRITE_REVIEW_SCREEN;

            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(FragmentsTags.WRITE_REVIEW_SCREEN, false);

        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling every pending task here keeps their callbacks from touching views and dialogs
        // after they are gone; nulling them makes a repeated call do nothing.
        super.onDestroyView();
        if (mWriteTask != null) {
            mWriteTask.cancel(true);
            mWriteTask = null;
        }
        if (profileTask != null) {
            profileTask.cancel(true);
            profileTask = null;
        }
        if (mUpdateProfileTask != null) {
            mUpdateProfileTask.cancel(true);
            mUpdateProfileTask = null;
        }
    }

    /**
     * The field is hidden only when the fetch returns 200 with a non-null screen name; a null
     * result, a non-200 code or missing screen names all show the field and require input.
     */
    private void getProfileDetails() {
        profileTask = new GetProfileTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mBaseactivity.showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                mBaseactivity.dismissBaseProgressDialog();

                if (result != null && result.getResponseCode() == 200) {
                    mProfile = (UserProfileModel) result;

                    if (mProfile.getScreenNames() != null && mProfile.getScreenNames().getScreenName() != null) {
                        screenNameContainer.setVisibility(View.GONE);
                        isScreenNameRequiredFromUser = false;
                    } else {
                        screenNameContainer.setVisibility(View.VISIBLE);
                        isScreenNameRequiredFromUser = true;
                    }

                } else {
                    screenNameContainer.setVisibility(View.VISIBLE);
                    isScreenNameRequiredFromUser = true;
                }
            }

            // Only dismisses the progress dialog; the field keeps the hidden state and the false
            // flag it started with.
            @Override
            protected void onCancelled() {
                super.onCancelled();
                mBaseactivity.dismissBaseProgressDialog();

            }
        };
        profileTask.execute();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Started before the views below are assigned; execute() runs onPreExecute at once, but
        // onPostExecute is queued on the main thread, so it runs after this method has set
        // screenNameContainer.
        getProfileDetails();
        View view = inflater.inflate(R.layout.write_review, container, false);
        view.findViewById(R.id.prdReviewContainer).setOnClickListener(clickListener);
        view.findViewById(R.id.reviewtips).setOnClickListener(clickListener);
        userRating = (RatingBar) view.findViewById(R.id.reviewRatingBar);
        userRating.setEnabled(true);
        userRating.setOnRatingBarChangeListener(onRatingChanged);
        mReviewType = (TextView) view.findViewById(R.id.reviewtype);
        mRatingErrorText = (TextView) view.findViewById(R.id.ratingrequirederror);
        mRatingTitleErrorText = (TextView) view.findViewById(R.id.titlerequirederror);
        mTitleText = (EditText) view.findViewById(R.id.titletext);
        mReviewText = (EditText) view.findViewById(R.id.reviewtext);
        screenNameContainer = view.findViewById(R.id.screennamecontainer);
        // Stays hidden until the profile result says whether a screen name is needed.
        screenNameContainer.setVisibility(View.GONE);
        mScreenNameText = (EditText) view.findViewById(R.id.screennameText);
        requiredScreenNameFieldText = (TextView) view.findViewById(R.id.screennamerequiredtext);
        mRecommendedCheck = (CheckBox) view.findViewById(R.id.recommendProductcheck);
        mAffiliatedCheck = (CheckBox) view.findViewById(R.id.affiliatedProductcheck);
        mReceivedFreeSampleCheck = (CheckBox) view.findViewById(R.id.freesampleProductcheck);
        view.findViewById(R.id.btn_writereview_cancel).setOnClickListener(clickListener);
        btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(clickListener);
        mRatingErrorText.setVisibility(View.GONE);
        mRatingTitleErrorText.setVisibility(View.GONE);
        setProductDetails(view);

        return view;
    }

    private void setProductDetails(View rootView) {
        ImageView productImage = (ImageView) rootView.findViewById(R.id.productimage);
        TextView productName = (TextView) rootView.findViewById(R.id.productname);

        // The main image URL is sized to 200 by 200 through Util, and Picasso loads it
        // asynchronously into the view.
        Picasso.get().load(Util.appendWidthHeightToImageUrl(mProductDetail.getMainImageURL(), 200, 200)).into(productImage);

        // A null brand becomes empty so the joined text never contains "null".
        String brandName = (mProductDetail.getBrandName() != null ? mProductDetail.getBrandName() : "");

        // When the "brandName" flag is "true", only the description is shown; otherwise the brand
        // is prefixed and parsed as HTML, e.g. brand "B" and description "Drill" give "B Drill".
        if(AppFlagModel.getFlag("brandName").equalsIgnoreCase("true")){
            productName.setText( mProductDetail.getDescriptionName());
        }else {
            productName.setText(Html.fromHtml(brandName + " " + mProductDetail.getDescriptionName()));
        }
    }

    /**
     * Shared by the layout's buttons and by each error dialog, which receives this listener, so
     * the ok_btn case closes that dialog.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.reviewtips:
                    new ReviewTipsDialogFragment().show(getFragmentManager(), "review_tips");
                    break;
                case R.id.prdReviewContainer:
                    // Removes this screen from the back stack, then opens the product detail
                    // screen for mPartNumber.
                    getFragmentManager().popBackStack();
                    ProductDetailFragment.showPdpScreen(mBaseactivity, mPartNumber,null, false, false);
                    break;
                case R.id.btn_writereview_cancel:
                    hideKeyBoard();
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;
                case R.id.btn_submit:
                    // The button ignores clicks for 2500 ms, then postDelayed makes it clickable
                    // again, which limits rapid repeat submissions.
                    btnSubmit.setClickable(false);

                    // checkScreenNameAvailable runs first because it clears
                    // isScreenNameRequiredFromUser once the name is saved: if the update succeeded
                    // but the title was empty, the next submit takes the direct path. When neither
                    // branch matches, nothing is sent and the validators have already shown their
                    // error labels.
                    if (checkScreenNameAvailable() && !isScreenNameRequiredFromUser && checkRequiredDataAvailable()) {
                        postReviewOnServer();
                    } else if (checkScreenNameAvailable() && isScreenNameRequiredFromUser) {
                        postScreenNameToUserProfile();
                    }
                    btnSubmit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnSubmit.setClickable(true);
                        }
                    }, 2500);
                    break;
                case R.id.ok_btn:
                    if (mErrorDialogFragment != null) {
                        mErrorDialogFragment.dismiss();
                    }
                    break;
            }
        }

        // Returns true when the name is already saved, or when no name is required. When one is
        // required, it returns false only for empty text and shows the required label; whitespace
        // counts as filled.
        public boolean checkScreenNameAvailable() {
            if (isScreenNameUpdatedOnServer) {
                isScreenNameRequiredFromUser = false;
                return true;
            } else if (isScreenNameRequiredFromUser) {
                if (mScreenNameText.getText().toString().isEmpty()) {
                    requiredScreenNameFieldText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    requiredScreenNameFieldText.findViewById(R.id.screennamerequiredtext).setVisibility(View.GONE);
                    return true;
                }
            }
            return true;
        }

        // Builds a ScreenNames with site id "global", sets it on the cached profile and sends the
        // whole profile through the update task. If the profile never loaded, it shows an error
        // dialog and sends nothing.
        private void postScreenNameToUserProfile() {
            ScreenNames screenName = new ScreenNames();
            screenName.setScreenName(mScreenNameText.getText().toString());
            screenName.setSiteId("global");

            if (mProfile == null) {
                mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error), getString(R.string.REVIEW_NOT_CREATED), clickListener);
                mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
                return;
            }
            mProfile.setScreenNames(screenName);
            mUpdateProfileTask = new UpdateProfileTask(mBaseactivity, mProfile) {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mBaseactivity.showNonCancelableBaseProgressDialog();
                }

                @Override
                protected void onPostExecute(SALResponseModel response) {
                    super.onPostExecute(response);
                    mBaseactivity.dismissBaseProgressDialog();
                    // Marks the name saved so retries skip this step, then posts the review only
                    // if rating and title are filled; otherwise the error labels appear and the
                    // user must submit again.
                    if (response != null && response.getResponseCode() == 200) {
                        isScreenNameUpdatedOnServer = true;
                        if (checkRequiredDataAvailable()) {
                            postReviewOnServer();
                        }
                    } else {
                        String errorMsg = getString(R.string.REVIEW_NOT_CREATED);
                        // The server's message is used only for a 500 with a non-null message;
                        // every other failure shows the generic string.
                        if (response != null && response.getResponseCode() == 500 && response.getErrorMessage() != null) {
                            errorMsg = response.getErrorMessage();
                        }
                        mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error), errorMsg, clickListener);
                        mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
                    }
                }

            };
            mUpdateProfileTask.execute();
        }

        // Builds the request from the current form state; only a 201 response counts as created.
        public void postReviewOnServer() {
            WriteAReview writeAReview = createWriteReviewModel();
            mWriteTask = new WriteReviewTask(getActivity(), writeAReview) {
                @Override
                protected void onPostExecute(SALResponseModel response) {
                    super.onPostExecute(response);
                    if (response != null && response.getResponseCode() == 201) {
                        // Pops this screen, then places the thank-you fragment in the container
                        // and hides the review list screen if it exists.
                        getActivity().getSupportFragmentManager().popBackStack();

                        ReviewThankYouFragment reviewthankyou = new ReviewThankYouFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("PartNumber", mPartNumber);
                        bundle.putString("from", "Write Review");

                        if (bundleProductDetail != null)
                            bundle.putSerializable("bundleproduct", bundleProductDetail);

                        reviewthankyou.setArguments(bundle);
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.replace(R.id.container_fragment, reviewthankyou, FragmentsTags.REVIEW_THANK_YOU_SCREEN);
                        ft.addToBackStack(null);
                        Fragment fbTag = fm.findFragmentByTag(FragmentsTags.REVIEW_LIST_SCREEN);
                        if (fbTag != null)
                            ft.hide(fbTag);
                        ft.addToBackStack("ReviewThankYouFragment");
                        // commitAllowingStateLoss lets this commit go through even when the
                        // callback arrives after the activity saved its state.
                        ft.commitAllowingStateLoss();
                    } else {
                        mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error), getString(R.string.REVIEW_NOT_CREATED), clickListener);
                        mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
                    }
                }
            };
            mWriteTask.execute();
        }
    };

    /**
     * Updates the label and the rating error as the stars change, so the error shown by validation
     * clears once a star is chosen.
     */
    private RatingBar.OnRatingBarChangeListener onRatingChanged = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // The cast truncates, e.g. 3.5 becomes 3 and picks the average text; 0 matches no
            // case, so the label keeps its previous text.
            setReviewTypeText((int) rating);
            int ratingValue = (int) userRating.getRating();
            if (ratingValue != 0) {
                mRatingErrorText.setVisibility(View.GONE);
            } else {
                mRatingErrorText.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Both checks run without short-circuiting, so both error labels can show at once. The review
     * body is not required. The rating error is hidden by the rating listener, not here.
     */
    private boolean checkRequiredDataAvailable() {
        boolean isRatingAvailable = true;
        boolean isReviewTitleAvailable = true;

        int ratingValue = (int) userRating.getRating();

        if (ratingValue == 0) {
            isRatingAvailable = false;
            mRatingErrorText.setVisibility(View.VISIBLE);
        }

        if (mTitleText.getText().toString().isEmpty()) {
            isReviewTitleAvailable = false;
            mRatingTitleErrorText.setVisibility(View.VISIBLE);
        } else {
            mRatingTitleErrorText.setVisibility(View.GONE);
        }
        return isRatingAvailable && isReviewTitleAvailable;
    }

    /**
     * The author block is attached only when the profile and its screen names are present;
     * otherwise the review goes without one.
     */
    private WriteAReview createWriteReviewModel() {
        WriteAReview writeAReview = new WriteAReview();
        Author author = new Author();
        SpecialInstructions specialInstructions = new SpecialInstructions();
        AttributeRating attributeRating = new AttributeRating();
        writeAReview.setPartNum(mProductDetail.getPartNum());

        if (mProfile != null && mProfile.getScreenNames() != null) {
            author.setScreenName(mProfile.getScreenNames().getScreenName());
            author.setGlobalUserId(mProfile.getUserId());
            author.setZipCode(mProfile.getZipCode());
            writeAReview.setAuthor(author);
        }

        attributeRating.setAttribute("overall_rating");
        attributeRating.setAttributeType("numeric");
        // The rating is sent as the string of the truncated value, e.g. 4.0 becomes "4".
        attributeRating.setAttributeValue((int) userRating.getRating() + "");

        if (mAffiliatedCheck.isChecked()) {
            specialInstructions.setAffiliatedInd(true);
        } else {
            specialInstructions.setAffiliatedInd(false);
        }

        if (mReceivedFreeSampleCheck.isChecked()) {
            specialInstructions.setSampleProductInd(true);
        } else {
            specialInstructions.setSampleProductInd(false);
        }

        if (mRecommendedCheck.isChecked()) {
            writeAReview.setRecommendedInd(true);
        } else {
            writeAReview.setRecommendedInd(false);
        }

        writeAReview.setOriginSite("mobile");
        // Appending "" turns each Editable into a String; an empty body is sent as an empty
        // string.
        writeAReview.setReviewContent(mReviewText.getText() + "");
        writeAReview.setReviewSummary(mTitleText.getText() + "");
        writeAReview.setReviewStatus("pending");
        writeAReview.setReviewType("product");

        writeAReview.setSpecialInstructions(specialInstructions);
        writeAReview.setAttributeRating(attributeRating);
        return writeAReview;
    }

    /**
     * Maps ratings 1 to 5 to their labels; any other value leaves the text unchanged.
     */
    private void setReviewTypeText(int rating) {
        switch (rating) {
            case 5:
                mReviewType.setText(R.string.excellent_review_str);
                break;
            case 4:
                mReviewType.setText(R.string.good_review_str);
                break;
            case 3:
                mReviewType.setText(R.string.average_review_str);
                break;
            case 2:
                mReviewType.setText(R.string.fair_review_str);
                break;
            case 1:
                mReviewType.setText(R.string.poor_review_str);
                break;
        }
    }

    /**
     * Returns early when the fragment is detached or nothing has focus; otherwise it hides the
     * soft keyboard using the window token of this fragment's root view.
     */
    public void hideKeyBoard() {
        if (getActivity() == null || getActivity().getCurrentFocus() == null)
            return;

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }
}
