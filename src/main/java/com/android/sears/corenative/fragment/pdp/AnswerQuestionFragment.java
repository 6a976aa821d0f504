/*
 * Lets a signed-in shopper answer a product question and posts that answer to the server. onCreate
 * reads the product, question and part number from the arguments, and onCreateView starts a
 * profile fetch. That fetch decides whether a screen-name field is shown and required. On submit,
 * the answer text is checked; when a screen name is needed, it is saved to the profile first and
 * the answer is posted only after that update returns 200. A confirmed post replaces this screen
 * with a thank-you fragment, and failures open an error dialog whose OK button is handled by the
 * same shared click listener.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ErrorCodeDialogFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.questionanswers.Question;
import com.android.sears.corenative.modals.pdp.questionanswers.SubmitAnswerModel;
import com.android.sears.corenative.modals.pdp.questionanswers.SubmitAsnwerResponse;
import com.android.sears.corenative.modals.pdp.reviewrating.Author;
import com.android.sears.corenative.modals.profile.getprofile.ScreenNames;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.tasks.sal.pdp.questionanswer.SubmitAnswerTask;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.UpdateProfileTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

public class AnswerQuestionFragment extends Fragment {

	// Bundle params.
	private SofthardProductdetail mProductDetail;
	private GenericProductDetail bundleProductDetail;
	private String mPartNumber;
	private Question question;

	/**
	 * Kept so the ok_btn case in clickListener can dismiss whichever error dialog is showing.
	 */
	private ErrorCodeDialogFragment mErrorDialogFragment;
	private View screenNameContainer;
	private EditText mAnswerText, mScreenNameText;
	private TextView requiredFieldText, requiredScreenNameFieldText;
	private GetProfileTask profileTask;
	private UpdateProfileTask mUpdateProfileTask;
	private SubmitAnswerTask submitAnswerTask;
	private UserProfileModel mProfile;

	/**
	 * Set only once the profile fetch succeeds: true when the profile has no screen name. It stays
	 * false if the fetch fails, so then no screen name is asked for.
	 */
	private boolean isScreenNameRequiredFromUser;
	private BaseActivity mBaseactivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseactivity = (BaseActivity) getActivity();
		Bundle args = getArguments();
		// The arguments must hold "product" and "question", since setProductDetails and
		// onCreateView dereference them without a null check.
		mProductDetail = (SofthardProductdetail) args.getSerializable("product");
		question = args.getParcelable("question");
		mPartNumber = (String) args.getSerializable("partNumber");
		bundleProductDetail = (GenericProductDetail) args.getSerializable("bundleproduct");
		if (!IRPSessionUtils.isMemberLoggedIn()) {
			((MenuDrawerActivity) mBaseactivity).executeProfileClicked(false);
		}
	}

	private void getProfileDetails() {
		profileTask = new GetProfileTask() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mBaseactivity.showNonCancelableBaseProgressDialog();
			}

			@Override
			protected void onPostExecute(SALResponseModel aResponseModel) {
				super.onPostExecute(aResponseModel);
				mBaseactivity.dismissBaseProgressDialog();
				// Any response other than 200 leaves mProfile null and the screen-name field
				// hidden, so a later submit posts the answer without an author.
				if (aResponseModel != null && aResponseModel.getResponseCode() == 200) {
					mProfile = (UserProfileModel) aResponseModel;
					if (mProfile.getScreenNames() != null && mProfile.getScreenNames().getScreenName() != null) {
						screenNameContainer.setVisibility(View.GONE);
						isScreenNameRequiredFromUser = false;
					} else {
						screenNameContainer.setVisibility(View.VISIBLE);
						isScreenNameRequiredFromUser = true;
					}
				}

			}
		};
		profileTask.execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The task is started before the views are looked up, and its onPostExecute uses
		// screenNameContainer. That field must therefore be assigned below before the result is
		// delivered.
		getProfileDetails();

		View answeringQuestionView = inflater.inflate(R.layout.fragment_question_answer, container, false);
		/** Set Product Image and Name */
		setProductDetails(answeringQuestionView);

		View productContainer = answeringQuestionView.findViewById(R.id.prdReviewContainer);
		productContainer.setOnClickListener(clickListener);
		mAnswerText = (EditText) answeringQuestionView.findViewById(R.id.questionText);
		requiredFieldText = (TextView) answeringQuestionView.findViewById(R.id.requiredtext);
		requiredFieldText.setVisibility(View.GONE);
		screenNameContainer = answeringQuestionView.findViewById(R.id.screennamecontainer);
		screenNameContainer.setVisibility(View.GONE);
		mScreenNameText = (EditText) answeringQuestionView.findViewById(R.id.screennameText);
		requiredScreenNameFieldText = (TextView) answeringQuestionView.findViewById(R.id.screennamerequiredtext);
		TextView answerTitleText = (TextView) answeringQuestionView.findViewById(R.id.editetexttitle);
		answerTitleText.setText(getString(R.string.your_answer));
		TextView titleText = (TextView) answeringQuestionView.findViewById(R.id.screentitle);
		titleText.setText(getString(R.string.answer_question));
		View cancelImageView = answeringQuestionView.findViewById(R.id.btn_askquestion_cancel);
		cancelImageView.setOnClickListener(clickListener);
		View submitBut = answeringQuestionView.findViewById(R.id.btn_submit);
		submitBut.setOnClickListener(clickListener);

		answeringQuestionView.findViewById(R.id.presentquestionlayout).setVisibility(View.VISIBLE);
		TextView textView = (TextView) answeringQuestionView.findViewById(R.id.questionstr);
		// The empty-string prefix turns a null question text into the word "null" instead of
		// failing.
		textView.setText("" + question.getQuestion());
		return answeringQuestionView;
	}

	private void setProductDetails(View rootView) {
		ImageView imageView = (ImageView) rootView.findViewById(R.id.productimage);
		TextView titleText = (TextView) rootView.findViewById(R.id.productname);
		String imageURL = mProductDetail.getMainImageURL();
		// Asks for a 200 by 200 rendition of the main image; the title is the brand and
		// description joined by one space.
		String imageUrlPostfix = Util.appendWidthHeightToImageUrl(imageURL, 200, 200);
		Picasso.get().load(imageUrlPostfix).into(imageView);
		titleText.setText(mProductDetail.getBrandName() + " " + mProductDetail.getDescriptionName());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Each pending task is cancelled and its field cleared, so none outlives the view that its
		// callbacks touch.
		mBaseactivity.hideKeyBoard();
		if (submitAnswerTask != null) {
			submitAnswerTask.cancel(true);
			submitAnswerTask = null;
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

	public void hideKeyBoard() {
		// Only hide the keyboard when some view has focus
		if (getActivity() != null) {
			View view = getActivity().getCurrentFocus();
			if (view != null) {
				InputMethodManager inputManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputManager != null)
					inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
			}
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_askquestion_cancel:
				hideKeyBoard();
				getActivity().getSupportFragmentManager().popBackStack();
				break;
			case R.id.btn_submit:
				// Only plain spaces are stripped, so "   " becomes "" and is rejected, while an
				// answer made only of tabs or newlines passes.
				String requiredCheckString = mAnswerText.getText().toString().replace(" ", "");

				if (mAnswerText.getText().toString().isEmpty() || requiredCheckString.isEmpty()) {
					requiredFieldText.setVisibility(View.VISIBLE);
					// Called here only to show the screen-name prompt too, so both missing fields
					// are flagged in one tap.
					checkScreenNameAvailable();
				} else if (checkScreenNameAvailable() && !isScreenNameRequiredFromUser) {
					postAnswerOnServer();
				} else if (checkScreenNameAvailable() && isScreenNameRequiredFromUser) {
					// The screen name is saved to the profile first; postScreenNameToUserProfile
					// then posts the answer itself once that save succeeds.
					postScreenNameToUserProfile();
				}
				break;
			case R.id.prdReviewContainer:
				// Removes this screen before opening the product page for mPartNumber.
				getFragmentManager().popBackStack();
				ProductDetailFragment.showPdpScreen(mBaseactivity, mPartNumber, null, false, false);
				break;
			case R.id.ok_btn:
				if (mErrorDialogFragment != null)
					mErrorDialogFragment.dismiss();
				break;
			default:
				break;
			}
		}
	};

	private void postAnswerOnServer() {

		submitAnswerTask = new SubmitAnswerTask(mBaseactivity, createAnswerModel()) {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				((BaseActivity) getActivity()).showNonCancelableBaseProgressDialog();
			}

			@Override
			protected void onPostExecute(SALResponseModel aResponseModel) {
				super.onPostExecute(aResponseModel);
				((BaseActivity) getActivity()).dismissBaseProgressDialog();
				// Success needs both the HTTP code 201 and a body status of "201". A 201 code with
				// any other status does nothing: no navigation and no error dialog.
				if (aResponseModel != null && aResponseModel.getResponseCode() == 201) {
					SubmitAsnwerResponse submitResponse = (SubmitAsnwerResponse) aResponseModel;
					if (submitResponse.getStatus().equalsIgnoreCase("201")) {
						// Pops this screen and then adds the thank-you fragment on top. The
						// thank-you fragment is told it came from "Ask Question", and it receives
						// the bundle product only when one was passed in.
						getActivity().getSupportFragmentManager().popBackStack();
						Fragment reviewThankYouFragment = new ReviewThankYouFragment();
						Bundle args = new Bundle();
						args.putString("PartNumber", mPartNumber);
						args.putString("from", "Ask Question");
						if (bundleProductDetail != null) {
							args.putSerializable("bundleproduct", bundleProductDetail);
						}
						reviewThankYouFragment.setArguments(args);
						FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
						FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.add(R.id.container_fragment, reviewThankYouFragment,
								FragmentsTags.REVIEW_THANK_YOU_SCREEN);
						fragmentTransaction.addToBackStack(FragmentsTags.REVIEW_THANK_YOU_SCREEN);
						// If a fragment with this screen's tag is still registered after the pop,
						// it is hidden so it does not show beneath the thank-you screen.
						Fragment mfragment = fragmentManager.findFragmentByTag(FragmentsTags.ANSWER_QUESTION_SCREEN);
						if (mfragment != null) {
							fragmentTransaction.hide(mfragment);
						}
						fragmentTransaction.commitAllowingStateLoss();
					}
				} else {
					String errorMsg = getString(R.string.ANSWER_NOT_CREATED);
					mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error), errorMsg, clickListener);
					mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
				}
			}
		};

		submitAnswerTask.execute();
	}

	private void postScreenNameToUserProfile() {

		// mProfile is non-null here, because isScreenNameRequiredFromUser only becomes true after
		// a successful profile fetch has assigned it.
		ScreenNames screenNames = new ScreenNames();
		screenNames.setScreenName(mScreenNameText.getText().toString());
		screenNames.setSiteId("global");
		// The typed name is put on the profile object itself, so the answer posted next carries it
		// as its author's screen name.
		mProfile.setScreenNames(screenNames);

		mUpdateProfileTask = new UpdateProfileTask(mBaseactivity, mProfile) {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mBaseactivity.showNonCancelableBaseProgressDialog();
			}

			@Override
			protected void onPostExecute(SALResponseModel aResponseModel) {
				super.onPostExecute(aResponseModel);
				mBaseactivity.dismissBaseProgressDialog();
				if (aResponseModel != null && aResponseModel.getResponseCode() == 200) {
					postAnswerOnServer();
				} else {
					String errorMessage = getString(R.string.QUESTION_NOT_CREATED);
					// A 500 response with a server message shows that message; every other failure
					// shows the generic QUESTION_NOT_CREATED text.
					if (aResponseModel != null && aResponseModel.getResponseCode() == 500 && aResponseModel.getErrorMessage() != null) {
						errorMessage = aResponseModel.getErrorMessage();
					}
					mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error), errorMessage,
							clickListener);
					mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
				}
			}
		};

		mUpdateProfileTask.execute();

	}

	/**
	 * Returns true whenever no screen name is required. When one is required, it also shows or
	 * hides the prompt, so it has a visible side effect each time it is called.
	 */
	public boolean checkScreenNameAvailable() {
		boolean screenNameAvailable = true;
		if (isScreenNameRequiredFromUser) {
			String screenName = mScreenNameText.getText().toString();
			// Not trimmed, so a name of only spaces counts as given.
			if (screenName.isEmpty()) {
				screenNameAvailable = false;
				requiredScreenNameFieldText.setVisibility(View.VISIBLE);
			} else {
				requiredScreenNameFieldText.findViewById(R.id.screennamerequiredtext).setVisibility(View.GONE);
			}
		}
		return screenNameAvailable;
	}

	private SubmitAnswerModel createAnswerModel() {
		SubmitAnswerModel answerModel = new SubmitAnswerModel();
		Author author = new Author();
		answerModel.setAnswer(mAnswerText.getText().toString());
		answerModel.setQuestionId(question.getQuestionId());
		// Without a profile or screen names, the model carries only the answer text and the
		// question id, with no author.
		if (mProfile != null && mProfile.getScreenNames() != null) {
			author.setScreenName(mProfile.getScreenNames().getScreenName());
			author.setGlobalUserId(mProfile.getUserId());
			author.setZipCode(mProfile.getZipCode());
			author.setCity("null");
			author.setIpAddress("0.0.0.0");
			author.setState("null");
			if (mProfile.getAssociateNumber() != null) {
				// The associate flag is true whenever the profile has any associate number,
				// whatever its value.
				answerModel.setAssociateInd(true);
			} else {
				answerModel.setAssociateInd(false);
			}

			answerModel.setAuthor(author);
		}
		return answerModel;
	}

}
