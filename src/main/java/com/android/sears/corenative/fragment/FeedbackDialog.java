/*
 * Shows a title-less feedback dialog that needs a star rating and takes an optional comment, then
 * sends both through a FeedbackTask along with device, network and stored preference values. The
 * rating listener fills rating_value, and isValidForm checks it before submit. The static
 * AndroidConstants.isFeedbackSubmitted flag is reset by newInstance and set when the task
 * finishes, which stops a second task from starting. On completion the task writes a sent or
 * not-sent message into static views held by InitialOfferActivity, hides the keyboard and
 * dismisses the dialog. The host window pans for the keyboard while the dialog exists and goes
 * back to resizing in onDestroyView.
 */
package com.android.sears.corenative.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.tasks.feedback.FeedbackTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

/**
 * Feedback dialog that collects a rating and an optional comment.
 */
public class FeedbackDialog extends DialogFragment {
	
	/**
	 * Sent with the feedback. It starts as "G" and the submit handler changes it to "R" when a
	 * member is logged in; nothing sets it back to "G" for this instance.
	 */
	String Q_Reg="G";
	RatingBar ratingBar;
	TextViewSansBold ratingBarError;
	EditText feedback_editText;
	Button cancel_btn, submit_btn;
	/**
	 * Rating as whole-number text. It stays empty until the rating bar reports a change, and
	 * isValidForm treats empty as no rating.
	 */
	String rating_value = "";
	/**
	 * One span string shared by the question label and by the result message written after the
	 * task ends.
	 */
	SpannableString ss;
	Dialog dialog;
	/**
	 * Context from newInstance, used to build the FeedbackTask and to reach the input method
	 * service; while it is null, hideKeyBoard only logs.
	 */
	Context cnt;

	TextViewSansBold feedbackQuest2;
	/**
	 * Sets no arguments, but onCreateDialog reads "from" from getArguments(), so the caller must
	 * call setArguments with a bundle before the dialog is created.
	 */
	public static FeedbackDialog newInstance(Context context) {
		
		FeedbackDialog feedbackDialog = new FeedbackDialog();
		
		AndroidConstants.isFeedbackSubmitted = false; // initializing false, so that a new feedback can be submitted.
		feedbackDialog.setCnt(context);
	
		return feedbackDialog;
	}
	
	public void setCnt(Context context)
	{
		cnt = context;
	}
	
	/**
	 * Taken from the "from" argument at the end of onCreateDialog and passed to the task on
	 * submit.
	 */
	String from;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = new Dialog(getActivity());
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.feedback_layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);

		// Panning keeps the focused comment field above the keyboard; onDestroyView switches the
		// window back to resize mode.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); // pan the window for the keyboard
		// initializing variables
		ratingBar = (RatingBar) dialog.findViewById(R.id.feedback_rating_bar);
		ratingBarError = (TextViewSansBold) dialog.findViewById(R.id.rating_bar_error);
		feedbackQuest2 = (TextViewSansBold) dialog.findViewById(R.id.feedback_question2);
		
		
		ss=  new SpannableString(getActivity().getString(R.string.feedback_question2));  
		// Styles the text from the first occurrence of "optional" to the end, so the question
		// resource must contain that word.
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#A9A9A9")), ss.toString().indexOf("optional"), ss.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(Typeface.ITALIC), ss.toString().indexOf("optional"), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		feedbackQuest2.setText(ss);

		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// The cast drops any fraction, so a rating of 3.5 becomes "3". Any change, even to
				// zero stars, makes the value non-empty and hides the missing-rating error.
				rating_value = String.valueOf((int) rating);
				if (ratingBarError != null) {
					ratingBarError.setVisibility(View.GONE);
				}
			}
		});

		feedback_editText = (EditText) dialog.findViewById(R.id.feedback_editText);
		// Scrolling movement..
		feedback_editText.setMovementMethod(new ScrollingMovementMethod());
		cancel_btn = (Button) dialog.findViewById(R.id.feeback_cancel_btn);
		cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				/// User has cancelled the feedback. So hide the entire view.
				hideKeyBoard();
			
				// feedbackContent is a static view owned by InitialOfferActivity; cancelling hides
				// it as well as closing the dialog.
				if (InitialOfferActivity.feedbackContent != null) {
					InitialOfferActivity.feedbackContent.setVisibility(View.GONE);
				}
				dismiss();
			}
		});
		
		
		submit_btn = (Button) dialog.findViewById(R.id.feeback_submit_btn);
		
		submit_btn.setOnClickListener (new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isValidForm()) {
					// Blocks repeated taps while the request runs. The button is never re-enabled
					// because the dialog is dismissed when the task ends.
					submit_btn.setEnabled(false);
					if(!AndroidConstants.isFeedbackSubmitted)
					{
						// Captured at submit time, so the completion code can test whether the
						// activity existed then; isAdded is checked again when the task finishes.
						final Activity activity = getActivity();
						
						FeedbackTask feedbackTask=new FeedbackTask(cnt){
							
							@Override
							protected void onPostExecute(String result) {
								super.onPostExecute(result);
								// Only the result text "200" (case ignored) counts as success.
								// Null or any other result takes the else branch, which shows the
								// not-sent text with the same styling.
								if (result != null && result.equalsIgnoreCase("200")) {
									// The message is written only if the fragment is still added
									// and all five static views are non-null. Otherwise it is
									// skipped, but the keyboard is still hidden and the dialog
									// still dismissed below.
									if (activity != null && FeedbackDialog.this.isAdded()  && InitialOfferActivity.feedbackContent !=null && InitialOfferActivity.feedback_layout !=null &&  InitialOfferActivity.feedback_description_tv !=null && InitialOfferActivity.feedback_second_tv !=null && InitialOfferActivity.image_view_cross !=null) {
										
										InitialOfferActivity.feedbackContent.setVisibility(View.VISIBLE);
										InitialOfferActivity.feedback_layout.setBackgroundResource(R.drawable.feedback_msg_bg_reply); 
										
										ss=  new SpannableString(getActivity().getString(R.string.feedback_sent));  
										ss.setSpan(new ForegroundColorSpan(Color.parseColor("#538C38")), 0, ss.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
										InitialOfferActivity.feedback_description_tv.setText(ss);
										
										InitialOfferActivity.feedback_second_tv.setVisibility(View.GONE);
										InitialOfferActivity.feedbackContent.setEnabled(false);
										// The cast requires the close icon's parent to be a
										// LinearLayout; its margins are cleared once the second
										// text line is hidden.
										LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)InitialOfferActivity.image_view_cross.getLayoutParams();
							            layoutParams.setMargins(0, 0, 0, 0);
										InitialOfferActivity.image_view_cross.setLayoutParams(layoutParams);
									}
								} else {
									if (activity != null && FeedbackDialog.this.isAdded()   && InitialOfferActivity.feedbackContent !=null && InitialOfferActivity.feedback_layout !=null && InitialOfferActivity.feedback_description_tv !=null && InitialOfferActivity.feedback_second_tv !=null && InitialOfferActivity.image_view_cross !=null) {
										InitialOfferActivity.feedbackContent.setVisibility(View.VISIBLE);
										InitialOfferActivity.feedback_layout.setBackgroundResource(R.drawable.feedback_msg_bg_reply);
										ss=  new SpannableString(getActivity().getString(R.string.feedback_was_not));  
										ss.setSpan(new ForegroundColorSpan(Color.parseColor("#538C38")), 0, ss.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
										InitialOfferActivity.feedback_description_tv.setText(ss);
										
										InitialOfferActivity.feedback_second_tv.setVisibility(View.GONE);
										InitialOfferActivity.feedbackContent.setEnabled(false);
										LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)InitialOfferActivity.image_view_cross.getLayoutParams();
							            layoutParams.setMargins(0, 0, 0, 0);
										InitialOfferActivity.image_view_cross.setLayoutParams(layoutParams);
									}
								}
								hideKeyBoard();
								// Set after both success and failure, so no further task starts
								// for this dialog. dismissAllowingStateLoss avoids the exception a
								// plain dismiss throws if the activity state is already saved.
								AndroidConstants.isFeedbackSubmitted = true;
								dismissAllowingStateLoss();
							}
						};
						if(IRPSessionUtils.isMemberLoggedIn()){
							Q_Reg="R";
						}
							// The arguments are positional, so their order must match what
							// FeedbackTask reads. The comment is trimmed, and the value from
							// getIRPSessionToken is passed as a preference lookup argument, like
							// the literal names next to it.
							feedbackTask.execute(OmnitureConstants.OMN_TRACKING_ID,
													"2",
													getResources().getString(R.string.authorization),
													"77.0",
													"",
													Q_Reg,
													rating_value,
													"",
													feedback_editText.getText().toString().trim(),
													Util.getAndroidVersion(),
													Util.getDeviceName(),
													Util.getNetworkType(getActivity()),
													Util.getCarrierName(getActivity()),
													Util.getStringSharedPreference(getActivity(), "encryptedSywr"),
													from,
													Util.getStringSharedPreference(getActivity(), IRPSessionUtils.getIRPSessionToken()),
													Util.getStringSharedPreference(getActivity(), "cartid"),
													Util.getStringSharedPreference(getActivity(), "search_term"),
													Util.getStringSharedPreference(getActivity(), "login error"),
													Util.getStringSharedPreference(getActivity(), "cart error"),
													Util.getStringSharedPreference(getActivity(), "layawayid"),
													Util.getNetworkStrength(getActivity())
													);
						
					}
				}  else {
					// Without a rating no task starts and the button stays enabled, so the user
					// can pick a rating and submit again.
					ratingBarError.setVisibility(View.VISIBLE);
				}
			}
		});
		
		Bundle bdl= getArguments();
		// Read before the dialog is returned, so from is set before any click can happen.
		from = bdl.getString("from");
		
		
		
		return dialog;
	}
	@Override
	public void onDestroyView() {
	
		Logger.i("FeedbackDialog", "onDestroyView()");
		
		super.onDestroyView();
		// Runs after the superclass has torn down the view; getActivity must still be non-null at
		// this point.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //restore resizing for the soft keyboard
	}	
	/**
	 * Method to validate form.
	 * 
	 * @return true when a rating has been chosen
	 */
	private boolean isValidForm() {
		// Empty means no rating change has been reported yet.
		if (!rating_value.equalsIgnoreCase("")) {
			return true;
		} else {
			return false;
		}
	}

	public void hideKeyBoard() {
		
		// The focused view supplies the window token. If nothing has focus or cnt is null, the
		// method only logs.
		View view = dialog.getCurrentFocus();
		if(view!=null && cnt!=null)
		{
			Logger.i("FeedbackDialog","View is not null");
	    InputMethodManager imm = (InputMethodManager)cnt.getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //hide the keyboard
			}else{
				Logger.i("FeedbackDialog","View is null");		
			}
	}
}
