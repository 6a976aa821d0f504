/*
 * Signs a user in through a chain of async tasks, each started from the previous task's
 * onPostExecute: sign-in, then current cart, then a layaway persist step when guest session and
 * cart ids are set, then profile, then profile lookup. The chain ends in onLoginSuccess or
 * onLoginFailed. Task references live in fields so killTasks can cancel them, and the shared
 * progress dialog is shown at sign-in and dismissed at the end of the chain or on failure. The
 * email, password and reloginAttempted fields let certain session or cart errors trigger one
 * automatic sign-in retry with the stored cart id cleared.
 */
package com.android.sears.corenative.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.errorhandlers.AuthServicesErrorMapper;
import com.android.sears.corenative.fragment.LoginFragment;
import com.android.sears.corenative.login.LoginPresenter;
import com.android.sears.corenative.login.SignInTask;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.cart.CartModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.tasks.sal.cart.CurrentCartTask;
import com.android.sears.corenative.tasks.sal.cart.LayawayPersistTask;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.pushnotifications.IVPUPushNotificationTask;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * This class provides API to access profile, cart web services.
 */
public class LoginHelper {
	private final Activity activity;
	/**
	 * Each task field holds only the most recently started task of its kind, which is what
	 * killTasks cancels.
	 */
	ProgressDialog pd; SignInTask signInTask; CurrentCartTask cartTask; private GetProfileTask profileTask; private ProfileLookUpTask lookUpTask;
	/**
	 * Kept from the last loginAndSetUsersession call so onLoginFailed can retry the sign-in and
	 * tracking can report the email.
	 */
	private String email, password; 
	/**
	 * Must not be null once a login succeeds, because onLoginSuccess calls equalsIgnoreCase on it
	 * to route to the cart or to the surprise points landing screen.
	 */
	String from;
	LoginFragment fragment;
	LayawayPersistTask layawayPersistTask;
	/**
	 * True only while an automatic retry is in flight; it limits onLoginFailed to one retry per
	 * failure sequence.
	 */
	private boolean reloginAttempted;
	
	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	/*
	 * Constructor for LoginHelper class. Should be called from the current Activity.
	 */
	public LoginHelper(Activity activity, LoginFragment fragment, ProgressDialog pd, String from) {
			// pd may be null, since every dialog use is null-checked; fragment must be non-null
			// for the success and recaptcha paths.
			this.activity = activity;
			this.pd=pd;
			this.from = from;
			this.fragment = fragment;
	}
	
	//Cancels all running login related tasks
	public void killTasks(){
		// A null field means that step never started, so it is skipped.
		if(signInTask!=null){
			signInTask.cancel(true);
		}
		if(cartTask!=null){
			cartTask.cancel(true);
		}
		if(profileTask!=null){
			profileTask.cancel(true);
		}
		if(lookUpTask!=null){
			lookUpTask.cancel(true);
		}
		if(layawayPersistTask!= null){
			layawayPersistTask.cancel(true);
		}
	}
	


	public void loginAndSetUsersession(String email, String password ){
		
		final SharedPreferences prefs;
		prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
		// An empty stored cart id is sent as is, which is the case after a failed cart lookup or
		// before a retry.
		String cartId = prefs.getString("cartid", "");
		
		this.email = email; this.password= password;
		
	String captcha = prefs.getString("captcha","");
		
		signInTask = new SignInTask() {

			protected void onPreExecute() {
				super.onPreExecute();

				// The dialog is shown only if not already visible, so a retry reuses the dialog
				// that is still up.
				if(pd!=null && !pd.isShowing()) 
				{
					pd.setMessage("Signing in");
					pd.setCanceledOnTouchOutside(false);
					pd.setCancelable(false);
					pd.show();
				}

			}

			@Override
			protected void onPostExecute(SALResponseModel result) {

				//To clear the captcha
				prefs.edit().putString("captcha","").commit();
								
				if(result != null)
				{
					if(result.getResponseCode() ==200 )
					{
						// Only a 200 result continues the chain; the user object is filled here
						// and passed down every later step.
						final SignInModel signInModal = (SignInModel) result;
						final CurrentUser currentUser = new CurrentUser();
						currentUser.setSignInModal(signInModal);
						currentUser.setUserEmail(email);
						currentUser.setUserPassword(password);
						currentUser.setCartId(cartId);
						
						setUserCart(currentUser, false);
					}
					else
					{
						onLoginFailed(result.getErrorCode(), result.getErrorMessage());
					}
				}
				else
				{
					onLoginFailed("service.failure", activity.getString(R.string.login_failed_general));
				}
			}
		};
		// Arguments are positional for SignInTask: email, password, cart id, an empty slot,
		// captcha, then two empty slots.
		signInTask.execute(new String[]{email, password, cartId,"",captcha,"",""} );
		
	}

	public void setUserCart( final CurrentUser currentUser, final boolean isFromRegister) {

		cartTask = new CurrentCartTask(){

			@Override
			protected void onPostExecute(final SALResponseModel result) {
				super.onPostExecute(result);

				if(result != null)
				{
					// A 409 is accepted like a 200 as long as the model is a CartModel.
					if((result.getResponseCode() == 200 || result.getResponseCode() == 409) && result instanceof CartModel){
						CartModel cart = (CartModel) result;
						currentUser.setCartModal(cart);
						// Layaway persist runs only when both guest ids are non-empty; otherwise
						// the chain goes straight to the profile.
						if(!(TextUtils.isEmpty(LoginPresenter.guestSessionId)) && !(TextUtils.isEmpty(LoginPresenter.guestCartId))){
							setLayawayPersist(currentUser, isFromRegister);
						}else{
							setUserProfile(currentUser, isFromRegister);
						}
					}
					else
					{
						final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
						final SharedPreferences.Editor editor = prefs.edit();
						// Clearing the stored cart id makes the next sign-in send an empty id, and
						// the chain still moves on to the profile.
						editor.putString("cartid", "").commit();

						setUserProfile(currentUser, isFromRegister);

					}
				}
				else
				{
					// A null cart response fails the whole login, unlike a non-200 one.
					onLoginFailed("service.failure", activity.getString(R.string.login_failed_general));		
				}

			}

		};
		cartTask.execute(new String[]{currentUser.getSignInModal().getSessionId(), currentUser.getCartId() });
	}
	
	
	public void setLayawayPersist(final CurrentUser currentUser, final boolean isFromRegister){
		layawayPersistTask = new LayawayPersistTask(){

			@Override
			protected void onPostExecute(final SALResponseModel result) {
				super.onPostExecute(result);
				
				if(result != null)
				{
					// All three branches continue to the profile, so the layaway result never
					// changes the login outcome.
					if(result.getResponseCode() == 200){
						setUserProfile(currentUser, isFromRegister);
					}
					else
					{	
						setUserProfile(currentUser, isFromRegister);			
					}
				}
				else
				{
					setUserProfile(currentUser, isFromRegister);			
				}
			}
			
		};

		layawayPersistTask.execute(new String[]{currentUser.getSignInModal().getSessionId(), LoginPresenter.guestSessionId });
	}
	
	

	public void setUserProfile( final CurrentUser currentUser, final boolean isFromRegister)
	{
		profileTask = new GetProfileTask(){

			@Override
			protected void onPostExecute(final SALResponseModel result) {
				super.onPostExecute(result);

				if(result != null)
				{
					if(result.getResponseCode() ==200 )
					{
						final UserProfileModel profile = (UserProfileModel) result;
						currentUser.setProfileModal(profile);

						// Created only after a 200 profile response; a non-200 lookup still ends
						// in success, just without a lookup model.
						lookUpTask = new ProfileLookUpTask(){

							@Override
							protected void onPostExecute(final SALResponseModel result) {
								super.onPostExecute(result);

								if(result != null)
								{
									if(result.getResponseCode() ==200 )
									{
										final ProfileLookUpModel lookUpModal = (ProfileLookUpModel) result;
										currentUser.setLookUpModal(lookUpModal);

										onLoginSuccess( currentUser, isFromRegister);
									}
									else
									{
										onLoginSuccess( currentUser, isFromRegister);					
									}
								}
								else
								{
									onLoginFailed("service.failure", activity.getString(R.string.login_failed_general));		
								}
								// Runs after both success and failure; onLoginFailed also
								// dismisses the dialog, so either check is enough.
								if(pd!=null && pd.isShowing())
								{	
									pd.dismiss();
								}
							}

						};

						// The first loyalty entry's number is looked up, or "-1" is sent when the
						// profile has no loyalty entries.
						if(profile.getLoyalty()!=null && !profile.getLoyalty().isEmpty()){
							Logger.i(LoginHelper.class.getSimpleName(), "User loyalty");

							lookUpTask.execute(new String[]{currentUser.getSignInModal().getSessionId(), profile.getLoyalty().get(0).getLoyaltyNum() });
						}
						else{
							Logger.i(LoginHelper.class.getSimpleName(), "User no loyalty");

							lookUpTask.execute(new String[]{currentUser.getSignInModal().getSessionId(),"-1"});
						}
					}
					else
					{
						onLoginFailed(result.getErrorCode(), result.getErrorMessage());
					}
				}
				else
				{
					onLoginFailed("service.failure", activity.getString(R.string.login_failed_general));
				}

			}

		};
		profileTask.execute(new String[]{currentUser.getSignInModal().getSessionId()});
	}

	private void onLoginSuccess(final CurrentUser currentUser,  final boolean isFromRegister) {
		// The activity must be a MenuDrawerActivity; its webView receives the session and, when
		// present, the cart.
		ActivityUtils.setUserSession(activity,  ((MenuDrawerActivity)activity).webView, currentUser);
		if(currentUser.getCartModal()!=null)
		ActivityUtils.setCart(activity, ((MenuDrawerActivity)activity).webView,currentUser.getCartModal());

		AppSingleton.getInstance().setCurrentUser(currentUser);
		// Resetting the flag lets a later failure retry once more.
		reloginAttempted = false;
		setReloginData(currentUser.getUserEmail(), currentUser.getUserPassword());
		trackOmniture(false, isFromRegister, currentUser,"", email);

		((MenuDrawerActivity)activity).setUpUserDetails();

		fragment.popLoginScreen();
		
		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		Boolean transitionStatus = sharedPrefs.getBoolean("GEOFENCE_TRANSITION_ENTER", false);
		
		final SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString("captcha", "");
		editor.apply();
		
		// The push notification task runs only when the stored geofence-enter flag is true and the
		// login did not come from the IVPU flow.
		if(transitionStatus && !(AndroidConstants.isLogginFromIPVU)){
			new IVPUPushNotificationTask(activity).execute();
		}
		Logger.i(LoginHelper.class.getSimpleName(), "From "+from);
		if(from.equalsIgnoreCase("abandonCart")){
			((MenuDrawerActivity)activity).goToCart();
		 }
		 if (from.equalsIgnoreCase("surprisePtsLanding")) 
		 {
			 ((BaseActivity)activity).showSurprisePointsLandingFragment();
		 }
		
		

	}

	public void onLoginFailed(String errorCode, String defaultMsg) {
		if(pd!=null && pd.isShowing())
		{	
			pd.dismiss();
		}	
		if(errorCode!=null){
			Logger.i("LOGIN_ERROR_CODE", errorCode);
		}
		// A mapped message for the error code wins; otherwise defaultMsg is used unless it is null
		// or blank, in which case the map's "service.failure" entry is used.
		String errorMessage=defaultMsg;
		if(AuthServicesErrorMapper.getAuthErrorMap().containsKey(errorCode)){
			errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get(errorCode);
		}else{
			if(errorMessage==null || errorMessage.trim().isEmpty()){
				errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get("service.failure");
			}
		}


		// Trace: first "invalid.session" failure → flag becomes true and a retry runs; if the
		// retry fails, canRelogin is false, the flag resets and the message is shown.
		boolean canRelogin = !reloginAttempted;
		reloginAttempted = false;
		if(canRelogin && errorCode!=null && (errorCode.equalsIgnoreCase("invalid.session") || errorCode.equalsIgnoreCase("cart.transfer.notapplicable") || errorCode.equalsIgnoreCase("cart.not.found") 
				|| errorCode.equalsIgnoreCase("invalid.cart.id"))){
			reloginAttempted = true;
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			// The cart id is cleared so the retry signs in without the cart id that may have
			// caused the error.
			prefs.edit().putString("cartid", "").commit(); 
			Logger.d(LoggerTags.TAG_SESSION, "Session ID in onLoginFailed-->");
			loginAndSetUsersession(email, password );
		}else if((errorCode!=null && errorCode.equalsIgnoreCase("need.recaptcha"))){
					fragment.clearPasswordField();
					Toast.makeText(activity, "Invalid username/password. Please try again.", Toast.LENGTH_LONG).show();
		}else{

			Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
			// The resolved message is stored under "login error" and tracked with no user.
			Util.setStringSharedPreference(activity, "login error", errorMessage);
			trackOmniture(true, false, null,errorMessage, email );
		}

	}
	
	private void setReloginData(String email, String password){
		
		// Timestamp uses month/day/year with a 24-hour clock.
		SimpleDateFormat dateformatter =
			    new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String strCurrentDate = dateformatter.format(new Date());
		
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		final SharedPreferences.Editor edit = prefs.edit();
		
		edit.putString("Login Email", email);
		edit.putString("Login Password", password);
		edit.putString("Login Event", strCurrentDate);
		
		edit.apply();
		  
	}

	private void trackOmniture(boolean isError, boolean isFromRegister, CurrentUser currentUser, String errorMsg, String emailID)
	{	
		OmnitureUtils.trackLoginPageView("Login Page",isFromRegister,currentUser,errorMsg,isError,emailID);
	}



}
