/*
 * Handles profile screens by sending network requests for profile, address, payment, email,
 * contact-phone and mailing-address data, then routing each result to UI callbacks. Each request
 * method puts a new ProfileNetworkImpl into networkListener and passes it an anonymous listener.
 * In all but one of these, onStart shows a progress dialog and onCompletion hides it, then passes
 * a success result to profileUpdateUi or shows a toast. Address and payment changes reload their
 * lists on success. The validation methods run async tasks whose status codes pick a listener
 * callback, and validateAddress can go on to phone validation or updateMailingAddress.
 */
package com.android.sears.corenative.Profile;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.widget.Toast;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.login.AddressValidationModel;
import com.android.sears.corenative.modals.login.EmailValidationModel;
import com.android.sears.corenative.modals.login.ValidationResponseModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.personal_information.PersonalInformationHomeFragment;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.model.AddressValidationTask;
import com.android.sears.login.model.EmailValidationTask;
import com.android.sears.login.model.PhoneNumberValidation;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no request state between calls apart from the last networkListener, so several requests
 * can be pending at once; each one reports through its own anonymous callback.
 */
public class ProfilePresenter {
    /**
     * Used for toasts, the shared preference read in updateMailingAddress, the bundled JSON asset
     * and string resources, so it must stay valid while any request is pending.
     */
    Context mContext;
    /**
     * Receives the showProgressDialog and hideProgressDialog calls made around every request
     * except defaultPayment.
     */
    ProfileContract.IProfileBasic view;
    /**
     * Holds whichever network implementation was created last; every request method overwrites it,
     * so the instance passed to the constructor is kept only until the first request.
     */
    ProfileContract.NetworkServiceContract networkListener;
    /**
     * Receives every success result (profile data, address and payment lists, mailing address) and
     * the save-flag resets that the profile edit requests trigger.
     */
    ProfileContract.IProfileUpdateUi profileUpdateUi;
    ProfileContract.ValidateEmailStatusListener validateEmailListener;

    /**
     * Stores the collaborators without calling them; no request starts until one of the public
     * methods below is called.
     */
    public ProfilePresenter(Context mContext,ProfileContract.IProfileBasic view, ProfileContract.NetworkServiceContract networkListener, ProfileContract.IProfileUpdateUi statusListener) {
        this.mContext = mContext;
        this.view = view;
        this.networkListener = networkListener;
        this.profileUpdateUi = statusListener;
    }

    public ProfileContract.IProfileBasic getView() {
        return view;
    }

    /**
     * Fetches the full profile; unlike the other requests it takes both 200 and 202 as success, so
     * a 202 response also reaches updateProfileData.
     */
    public void getProfileDetails()
    {
        // A fresh ProfileNetworkImpl is created per request, matching every other request method
        // in this class.
        networkListener = new ProfileNetworkImpl();
        networkListener.fetchUserProfile(new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                // Failure never calls profileUpdateUi; a non-null result shows the server's error
                // message and a null result shows a fixed text.
                if(result != null && (result.getResponseCode() == 200 || result.getResponseCode() == 202))
                {
                    profileUpdateUi.updateProfileData(result);

                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sends all editable profile fields in one request and reports only whether it worked, through
     * editProfileSuccess, not the updated data.
     */
    public void updateProfileDetails(String fname,String lName,String zip,String dob,String ph,String emailId,String password,String screenName)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.updateProfileDetails(fname,lName,zip,dob,ph,emailId,password,screenName,new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                // Only 200 counts as success here; 202 or any other code goes to the toast branch.
                if(result != null && result.getResponseCode() == 200)
                {
                    profileUpdateUi.editProfileSuccess();
                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong",Toast.LENGTH_SHORT).show();
                }
                // Runs after both success and failure, so the screen's save flag is cleared
                // whatever the outcome.
                profileUpdateUi.updateSaveFlag(false);

            }
        });
    }
    /**
     * The requestMode value is not read here; it is passed on unchanged to updateAddressData so
     * the UI can tell which caller started the load.
     */
    public void getSavedAddresses(final int requestMode)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.getSavedAddress(new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();

                // The result is cast to ProfileAddressResponseModal on 200, so the network layer
                // must return that subtype for this request.
                if(result != null && result.getResponseCode() == 200)
                {
                    ProfileAddressResponseModal savedAddress = (ProfileAddressResponseModal)result;
                    profileUpdateUi.updateAddressData(savedAddress.getAddList(),requestMode);



                }
                else if(result != null && result.getResponseCode()==404)
                {
                    // A 404 is passed on as a null list with the same requestMode, so the UI
                    // handles it as a normal "no data" update rather than an error toast.
                    profileUpdateUi.updateAddressData(null,requestMode);
                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong getSavedAddresses",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Saves an edited address and, on success, reloads the full list instead of patching the local
     * copy.
     */
    public void updatedSavedAddress(AddList addressObj)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.editSavedAddress(addressObj,new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                if(result != null && result.getResponseCode() == 200)
                {
                    // Each address change reloads with its own constant (502 here, 503 for add,
                    // 504 for delete), which updateAddressData receives as requestMode.
                    getSavedAddresses(502);
                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong updatedSavedAddress",Toast.LENGTH_SHORT).show();
                }
                // Cleared on both outcomes, just as in the profile edit requests.
                profileUpdateUi.updateSaveFlag(false);

            }
        });
    }
    /**
     * Adds an address and reloads the list with mode 503 on success; failure only shows a toast
     * and does not touch the save flag.
     */
    public void addNewAddress(AddList addressObj)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.addNewAddress(addressObj,new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                if(result != null && result.getResponseCode() == 200)
                {
                    getSavedAddresses(503);
                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong addNewAddress",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Deletes the address with the given uid and, on 200, reloads the list with mode 504.
     */
    public void deleteAddress(String uid)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.deleteAddress(uid,new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                if(result != null && result.getResponseCode() == 200)
                {
                       getSavedAddresses(504);

                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong deleteAddress",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Loads stored payment methods, passing requestMode through to updatePaymentData in every
     * non-error branch.
     */
    public void getPaymentTypes(final int requestMode)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.getPaymentTypes(new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                // Three outcomes give a null list: a 200 with a null or empty payment list, and a
                // 404.
                if(result != null && result.getResponseCode() == 200)
                {
                    final ProfilePaymentTypeResponseModal profilePaymentTypeResponseModal   = (ProfilePaymentTypeResponseModal)result;
                    // Example: a 200 response with zero payments goes to the else branch and calls
                    // updatePaymentData(null, requestMode), not an empty list.
                    if(profilePaymentTypeResponseModal.getPayment()!=null && profilePaymentTypeResponseModal.getPayment().size()>0)
                    {
                        profileUpdateUi.updatePaymentData(profilePaymentTypeResponseModal.getPayment(),requestMode);
                    }
                    else
                    {
                        profileUpdateUi.updatePaymentData(null,requestMode);
                    }

                }
                else if(result != null && result.getResponseCode()==404)
                {
                    profileUpdateUi.updatePaymentData(null,requestMode);
                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong ",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Looks up the mailing address for the given number; it is also called by updateMailingAddress
     * after a successful save to refresh the shown address.
     */
    public void getMailingAddress(String syws)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.getMailingAddress(syws,new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                if(result != null && result.getResponseCode() == 200)
                {
                    // On 200 the result is cast to ProfileLookUpModel, so the network layer must
                    // return that subtype for this lookup.
                    ProfileLookUpModel mailingAddress = (ProfileLookUpModel)result;
                    profileUpdateUi.updateMailingAddress(mailingAddress);

                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                        // Unlike most requests here, failure also notifies the UI, through
                        // onMailingAddressFailure, for both a non-null error result and a null
                        // result.
                        profileUpdateUi.onMailingAddressFailure();
                    }
                    else
                    {
                        Toast.makeText(mContext,"something went wrong ",Toast.LENGTH_SHORT).show();
                        profileUpdateUi.onMailingAddressFailure();
                    }
                }
            }
        });
    }

    /**
     * Adds a card from the given fields and reloads the payment list with mode 600 on success.
     */
    public void addNewPayment(final String cardType,String cardHolderName,String cardNumber,String eMonthVal,String eYearVal)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.addNewPaymentType(cardType,cardHolderName,cardNumber,eMonthVal,eYearVal,new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                if(result != null && result.getResponseCode() == 200)
                {
                    // The reload has its own progress dialog, which is shown after this one has
                    // already been hidden.
                    getPaymentTypes(600);

                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong addNewPayment",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Changes the expiry of the card identified by cardRefId, then reloads payments with mode 601
     * on success.
     */
    public void updatePayment(String cardNumber,String cardRefId,String eMonthVal,String eYearVal)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.updatePaymentType(cardNumber,cardRefId,eMonthVal,eYearVal,new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                if(result != null && result.getResponseCode() == 200)
                {
                    getPaymentTypes(601);
                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong updatePayment",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Removes the card with this reference and reloads payments with mode 604 on success.
     */
    public void deletePayment(String cardRefId)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.deletePaymentType(cardRefId,new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                if(result != null && result.getResponseCode() == 200)
                {
                    getPaymentTypes(604);

                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong deletePayment",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Sets the default card without a progress dialog and without a reload; success is silent and
     * only failure is shown as a toast.
     */
    public void defaultPayment(String cardRefId)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.defaultPaymentType(cardRefId,new ProfileContract.NetworkListener() {

            // Left empty, so no progress dialog is shown for this request and none is hidden in
            // onCompletion.
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel result) {

                // One combined test covers both a null result and any code other than 200 before
                // the toast branch picks its message.
                if(result == null || result.getResponseCode() != 200)
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong setDefaultPayment",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Sends the personal-information fields and reports through editProfileSuccess, as
     * updateProfileDetails does.
     */
    public void updatePersonalInfo(String firstName,String lastName,String dob,String anniversary,String anniversaryPrefId)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.updatePersonalInfo(firstName,lastName,dob,anniversary,anniversaryPrefId,new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                if(result != null && result.getResponseCode() == 200)
                {
                    profileUpdateUi.editProfileSuccess();
                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong",Toast.LENGTH_SHORT).show();
                }
                // Reset after either outcome so the screen can save again.
                profileUpdateUi.updateSaveFlag(false);

            }
        });
    }

    /**
     * Sends the old and new email with the membership and opt-in flags exactly as given;
     * validateEmail is passed through as a boolean and this method does not call the validateEmail
     * method below.
     */
    public void updateEmail(String store,String prevEmail,String newEmail,String clubMembershipUpdatedBy,boolean clubEmailOptStatus,boolean validateEmail)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.updateEmail(store,prevEmail,newEmail,clubMembershipUpdatedBy,clubEmailOptStatus,validateEmail,new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                if(result != null && result.getResponseCode() == 200)
                {
                    // Success has its own callback here, while failure shows the toast and then
                    // resets the save flag.
                    profileUpdateUi.editEmailSuccess();
                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong",Toast.LENGTH_SHORT).show();
                }
                profileUpdateUi.updateSaveFlag(false);

            }
        });
    }

    /**
     * Updates primary and alternate numbers as given; the strings are not normalized here, unlike
     * in validatePhoneNum.
     */
    public void updateContactPhone(String primaryNumber,String alternateNumber)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.updateContactPhone(primaryNumber,alternateNumber,new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                if(result != null && result.getResponseCode() == 200)
                {
                    // editContactPhoneSuccess is called only for 200, and the save flag is cleared
                    // afterwards on every path.
                    profileUpdateUi.editContactPhoneSuccess();
                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong",Toast.LENGTH_SHORT).show();
                }
                profileUpdateUi.updateSaveFlag(false);

            }
        });
    }


    /**
     * Saves the mailing address and, on success, starts a refresh and tells the caller's listener;
     * on failure that listener is not called.
     */
    public void updateMailingAddress(AddList addressObj, final ProfileContract.ValidateAddressListener validateAddressListener)
    {
        networkListener = new ProfileNetworkImpl();
        networkListener.updateMailingAddress(addressObj,new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                view.hideProgressDialog();
                if(result != null && result.getResponseCode() == 200)
                {
                    // The number used for the refresh comes from the "SYWR_NUMBER" shared
                    // preference, not from addressObj.
                    String syws = Util.getStringSharedPreference(mContext, "SYWR_NUMBER");
                    getMailingAddress(syws);
                    // Called after the refresh request has been issued, without waiting for that
                    // request's onCompletion.
                    validateAddressListener.onSuccess();
                }
                else
                {
                    if(result != null)
                    {
                        Toast.makeText(mContext,result.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(mContext,"something went wrong",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Converts a numeric date into a long English form; example: "03/07/1990" parses as 7 March
     * 1990 and is returned as "March 07, 1990".
     */
    public String getDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        try {
            // Parses with the numeric format; on failure the catch below leaves the string
            // unchanged, so the caller gets its own input back.
            Date d = sdf1.parse(date);
            date = sdf.format(d);
        } catch (ParseException e) {
            // The exception is only logged; the method does not tell the caller that the
            // conversion failed.
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Does the reverse of getDate after trimming the input; example: " March 07, 1990 " becomes
     * "03/07/1990".
     */
    public String reverseDateToMMDDFormat(String dateToConvert) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        try {
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of
            // failing; a day of 32 becomes a date in the next month.
            Date d = sdf.parse(dateToConvert.trim());
            return sdf1.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the untrimmed original string is returned.
            return dateToConvert;
        }

    }

    /**
     * Looks up shortCode as a key inside the "states" object of the bundled JSON asset and returns
     * its string value.
     */
    public String getProvinceName(String shortCode) {
        String provinceName = null;
        String jsonFile = loadJSONFromAsset();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonFile);
            JSONObject provinceJsonObject = jsonObject.getJSONObject("states");
            // A missing key throws JSONException, which is caught below, so an unknown code
            // returns null.
            provinceName = provinceJsonObject.getString(shortCode);

        } catch (JSONException e) {
            // Reached if the asset JSON is malformed, "states" is missing or the code is not
            // found; provinceName stays null in all three cases.
            e.printStackTrace();
        }
        return provinceName;
    }

    /**
     * Reads the whole state and province asset into one string; the file is read again on every
     * getProvinceName call, with no caching.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open("StateProvinceList.JSON");
            // The buffer is sized from available(), and a single read call fills it.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            // The bytes are decoded as UTF-8.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Any IOException while opening or reading returns null instead of a partial string.
            return null;
        }
        return json;
    }

    /**
     * Accepts a number only if it has exactly ten characters left after normalization.
     */
    public boolean isvalidMobileNum(String phonenumber) {
        // normalizeNumber removes separators such as spaces, dashes and brackets; example: "(847)
        // 555-1234" becomes "8475551234", so the check passes.
        String strippedPhoneNl = PhoneNumberUtils.normalizeNumber(phonenumber);
        if (!strippedPhoneNl.isEmpty()) {
            // A number with a country prefix such as "+1 847 555 1234" normalizes to twelve
            // characters and fails.
            return strippedPhoneNl.length() == 10;
        }
        return false;
    }

    /**
     * Runs server address validation and, depending on the status and the modified flag, shows an
     * alert, offers a corrected address, hands over to phone validation or saves the mailing
     * address.
     */
    public void validateAddress(final AddList addressObj, final boolean isValidationSuccessfull, final ProfileContract.ValidateAddressListener validateAddressListener, final ProfileContract.ValidatePhoneListener validatePhoneListener, final HashMap<String, String> mPhoneList, final PersonalInformationHomeFragment personalInformationHomeFragment) {
        // The task gets five positional strings in this order: address1, address2, city, state,
        // postal code (see the execute call at the end).
        new AddressValidationTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                view.showProgressDialog("validating address...");

            }

            @Override
            protected void onPostExecute(SALResponseModel address) {
                super.onPostExecute(address);
                view.hideProgressDialog();

                // A null result or any code other than 200 only shows a toast; no listener is
                // called.
                if (address != null && address.getResponseCode() == 200) {
                    final AddressValidationModel responeAddress = (AddressValidationModel) address;
                    // Only three status values are handled on their own; "92" and "93" send an
                    // alert and an analytics event.
                    switch (responeAddress.getStatus()) {
                        case "92":
                            validateAddressListener.showAddressAlert();
                            OmnitureUtils.trackErrorAction(responeAddress.getStatus(), responeAddress.getMessage());
                            break;
                        case "93":
                            validateAddressListener.showAlert(responeAddress.getMessage());
                            OmnitureUtils.trackErrorAction(responeAddress.getStatus(), responeAddress.getMessage());
                            break;
                        case "00":
                            // The raw response string is parsed again here because the server's
                            // corrected fields and the modified flag are read directly from the
                            // JSON.
                            try {
                                String strResponse = address.getResponseString();
                                JSONObject jobTest = new JSONObject(strResponse);
                                // A missing "modified" key, or any missing address field below,
                                // throws JSONException. That exception is logged and reported with
                                // a toast, and neither the suggestion nor the save step runs.
                                boolean mTestflag = jobTest.getBoolean("modified");
                                // A suggestion is offered only when the server changed the address
                                // and the caller has not yet accepted a result; with
                                // isValidationSuccessfull true, the flow moves on to the next
                                // step.
                                if ((responeAddress.getStatus().equals("00")) && (mTestflag && !isValidationSuccessfull)) {
                                    String address1 = jobTest.getString("address1");
                                    String address2 = jobTest.getString("address2");
                                    String city = jobTest.getString("city");
                                    String state = jobTest.getString("state");
                                    String zipCode = jobTest.getString("zipCode");
                                    AddList savedAddress = new AddList();
                                    savedAddress.setAddress1(address1);
                                    savedAddress.setAddress2(address2);
                                    savedAddress.setCity(city);
                                    savedAddress.setStateProv(state);
                                    savedAddress.setPostalCode(zipCode);
                                    //Show a alert for address prompt suggesstion
                                    validateAddressListener.showAddressSuggestionAlert(addressObj, savedAddress);
                                    break;
                                } else {
                                    personalInformationHomeFragment.getPersonalInfoViewBuilder().getProfileModel().getEmails().get(0).getEmail();
                                    // With phone numbers on the address and a phone listener
                                    // given, the next step is left to that listener's onSuccess,
                                    // so the mailing address is not saved from here.
                                    if (addressObj.getPhoneNumbers() != null && validatePhoneListener != null) {
                                        validatePhoneListener.onSuccess();
                                    } else {
                                        // Otherwise the address is saved at once; that request's
                                        // success calls validateAddressListener.onSuccess.
                                        updateMailingAddress(addressObj, validateAddressListener);
                                    }
                                }
                            }
                            catch (JSONException e){
                                e.printStackTrace();
                                Toast.makeText(mContext, "Sorry! something went wrong in address validation.", Toast.LENGTH_SHORT).show();
                            }
                            break;

                        // Any other status shows the server message without an analytics event.
                        default:
                            validateAddressListener.showAlert(responeAddress.getMessage());
                    }
                } else {
                    // Covers both a null task result and a non-200 code with the same message.
                    Toast.makeText(mContext, "Sorry! something went wrong in address validation.", Toast.LENGTH_SHORT).show();
                }
            }
        }

                .execute(addressObj.getAddress1(), addressObj.getAddress2(), addressObj.getCity(), addressObj.getStateProv(), addressObj.getPostalCode());
    }

    /**
     * Checks a phone number with the server and maps the returned status to an alert or to
     * onSuccess on the given listener.
     */
    public void validatePhoneNum(String phoneNum, final ProfileContract.ValidatePhoneListener validatePhoneListener) {
        // Normalization removes formatting characters before sending, so "(847) 555-1234" is sent
        // as "8475551234".
        String formattedPhoneNumber = PhoneNumberUtils.normalizeNumber(phoneNum);
        new PhoneNumberValidation() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                view.showProgressDialog("validating mobile number...");
            }

            @Override
            protected void onPostExecute(SALResponseModel phoneNumber) {
                super.onPostExecute(phoneNumber);
                view.hideProgressDialog();

                // Only a 200 result reaches the status switch; any other case gives a toast.
                if (phoneNumber != null && phoneNumber.getResponseCode() == 200) {
                    final ValidationResponseModel responsePhoneNumber = (ValidationResponseModel) phoneNumber;
                    // A 200 with a null status hides the dialog and calls neither the listener nor
                    // a toast.
                    if (responsePhoneNumber != null && responsePhoneNumber.getStatus() != null) {
                        switch (responsePhoneNumber.getStatus()) {
                            case "90":
                                validatePhoneListener.showAlert("Mobile number exists on an Active member");
                                OmnitureUtils.trackErrorAction(responsePhoneNumber.getStatus(),responsePhoneNumber.getMessage());
                                break;

                            case "91":
                                validatePhoneListener.showAlert(mContext.getResources().getString(R.string.number_linked_to_4_accounts));
                                OmnitureUtils.trackErrorAction(responsePhoneNumber.getStatus(),responsePhoneNumber.getMessage());
                                break;

                            case "92":
                                validatePhoneListener.showAlert(mContext.getResources().getString(R.string.invalid_number));
                                OmnitureUtils.trackErrorAction(responsePhoneNumber.getStatus(),responsePhoneNumber.getMessage());
                                break;

                            case "93":
                                validatePhoneListener.showAlert(responsePhoneNumber.getMessage());
                                OmnitureUtils.trackErrorAction(responsePhoneNumber.getStatus(),responsePhoneNumber.getMessage());
                                break;

                            // The only success path; every other status ends in showAlert.
                            case "00":
                                validatePhoneListener.onSuccess();
                                break;

                            // Unlisted statuses show the server message and, unlike the listed
                            // error codes, send no analytics event.
                            default:
                                validatePhoneListener.showAlert(responsePhoneNumber.getMessage());
                        }
                    }
                } else {
                    // The listener is not called on this path, so the caller gets no callback for
                    // a network failure.
                    Toast.makeText(mContext, "Sorry! something went wrong phone number validation.", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(formattedPhoneNumber);
    }

    /**
     * Checks an email with the server and maps the status to onSuccess, onFailure or nothing.
     */
    public void validateEmail(final String emailId, final ProfileContract.ValidateEmailStatusListener validateEmailListener) {
        new EmailValidationTask() {
            @Override
            protected void onPreExecute() {

                super.onPreExecute();

                view.showProgressDialog("validating email...");
            }

            @Override
            protected void onPostExecute(SALResponseModel email) {
                super.onPostExecute(email);
                view.hideProgressDialog();

                // Non-200 or null results only show a toast; the listener is not called.
                if (email != null && email.getResponseCode() == 200) {
                    EmailValidationModel emailValidationModel = (EmailValidationModel) email;

                    // A 200 with a null status ends silently apart from hiding the dialog.
                    if (emailValidationModel != null && emailValidationModel.getStatus() != null) {
                        switch (emailValidationModel.getStatus()) {
                            case "00":
                                validateEmailListener.onSuccess();
                                 break;

                            case "71":
                                validateEmailListener.onFailure(String.format(mContext.getResources().getString(R.string.email_already_exist)));
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;

                            case "72":

                                    // Status "72" is reported only for a non-null email that does
                                    // not end with "automation.com"; for other addresses,
                                    // including null, nothing is called and the flow stops.
                                    if (emailId != null && !emailId.endsWith("automation.com")) {
                                        validateEmailListener.onFailure(mContext.getString(R.string.invalid_entry));
                                        validateEmailListener.updateUi();
                                        OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                    }
                                break;

                            case "73":
                                validateEmailListener.onFailure(emailValidationModel.getMessage());
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());

                                break;

                            // Unlisted statuses call onFailure with the server message but do not
                            // send an analytics event.
                            default:
                                validateEmailListener.onFailure(emailValidationModel.getMessage());

                        }
                    }
                } else {
                    // Same fallback as the other validations: one toast, no listener call.
                    Toast.makeText(mContext, "Sorry! something went wrong in email validation.", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(emailId);
    }
}
