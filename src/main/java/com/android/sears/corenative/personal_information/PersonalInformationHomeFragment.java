/*
 * Builds the personal-information screen by stacking four section builders in one LinearLayout and
 * then loading their data. Profile details and the mailing address are requested through a
 * ProfilePresenter, which calls back into this fragment through the two ProfileContract interfaces
 * it implements. Saved addresses and payment types come from two ViewModels whose LiveData this
 * fragment observes. Each callback hands its data to the matching builder. The presenter, view
 * models and builders are all created in onCreateView, so every callback depends on onCreateView
 * having run first.
 */
package com.android.sears.corenative.personal_information;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.sears.activity.GetAddressViewModel;
import com.android.sears.activity.GetPaymentViewModel;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.Profile.AddList;
import com.android.sears.corenative.Profile.Payment;
import com.android.sears.corenative.Profile.ProfileAddressResponseModal;
import com.android.sears.corenative.Profile.ProfileContract;
import com.android.sears.corenative.Profile.ProfileNetworkImpl;
import com.android.sears.corenative.Profile.ProfilePaymentTypeResponseModal;
import com.android.sears.corenative.Profile.ProfilePresenter;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.utils.Util;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.dordavia.android.R;

import java.util.List;

public class PersonalInformationHomeFragment extends Fragment implements ProfileContract.IProfileUpdateUi, ProfileContract.IProfileBasic {
    Context mContext;
    PersonalInfoViewBuilder personalInfoViewBuilder;
    MailAddressViewBuilder mailAddressViewBuilder;
    SavedAddressesViewBuilder savedAddressesViewBuilder;
    PaymentTypeViewBuilder paymentTypeViewBuilder;
    ProfilePresenter profilePresenter;
    private GetAddressViewModel getAddressViewModel;
    private GetPaymentViewModel getPaymentViewModel;
    /**
     * Set to this fragment in onCreateView; both LiveData handlers route their results through it
     * rather than calling the builders directly.
     */
    ProfileContract.IProfileUpdateUi profileUpdateUi;
    /**
     * One dialog is created per onCreateView and shared by showProgressDialog and
     * hideProgressDialog.
     */
    ProgressDialog progressDialog;
    ProfileContract.IProfileBasic view;

    public PersonalInformationHomeFragment() {
        // Required empty public constructor
    }

    public PersonalInfoViewBuilder getPersonalInfoViewBuilder() {
        return personalInfoViewBuilder;
    }

    public SavedAddressesViewBuilder getSavedAddressesViewBuilder() {
        return savedAddressesViewBuilder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_personal_information_home, container, false);
        LinearLayout contentContainer=view.findViewById(R.id.personal_info_home_container);
        // The fragment is passed twice, once as the update-UI callback and once as the basic
        // callback, so the presenter's results arrive in this class.
        profilePresenter = new ProfilePresenter(getActivity(), this, new ProfileNetworkImpl(),this);
        profileUpdateUi = this;
        // ViewModelProviders.of(this) scopes both view models to this fragment, so they are
        // retained across configuration changes of the fragment.
        getAddressViewModel = ViewModelProviders.of(this).get(GetAddressViewModel.class);
        getPaymentViewModel = ViewModelProviders.of(this).get(GetPaymentViewModel.class);

        progressDialog = new ProgressDialog(getActivity());
        // Kept for the toasts shown by the two response handlers.
        mContext = getActivity();

        // Must follow the presenter and view-model setup above, because the builders receive the
        // presenter and the data load uses the view models.
        addViews(contentContainer);
        return view;
    }


    /**
     * The addView order sets the on-screen order: personal info, mailing address, saved addresses,
     * then payment types.
     */
    private void addViews(LinearLayout contentContainer){
        personalInfoViewBuilder=new PersonalInfoViewBuilder(getActivity(),profilePresenter,this);
        contentContainer.addView(personalInfoViewBuilder.getPersonalInfoVIew());
        mailAddressViewBuilder=new MailAddressViewBuilder(getActivity(),profilePresenter,this);
        contentContainer.addView(mailAddressViewBuilder.getMailAddressView());

        savedAddressesViewBuilder=new SavedAddressesViewBuilder(getActivity(),profilePresenter,this);
        contentContainer.addView(savedAddressesViewBuilder.getAddressInfoView());

        // Unlike the other three builders, this one is given no reference back to the fragment.
        paymentTypeViewBuilder=new PaymentTypeViewBuilder(getActivity(),profilePresenter);
        contentContainer.addView(paymentTypeViewBuilder.getPaymentInfoView());
        // Runs only after every builder exists, because each data callback writes into a builder
        // field.
        getDatatoViews();
    }
    private void getDatatoViews(){
        profilePresenter.getProfileDetails();
        // The customer ID used for the mailing-address lookup is read from shared preferences
        // under the key "SYWR_NUMBER".
        String customerID = Util.getStringSharedPreference(getActivity(), "SYWR_NUMBER");
        profilePresenter.getMailingAddress(customerID);
        getAddressViewModel.getAddressData();
        // Observing with this fragment as lifecycle owner ties the observer to the fragment rather
        // than to the activity. LiveData delivers its current value on registration, so
        // data already posted by getAddressData still arrives.
        getAddressViewModel.profileAddressResponseModal.observe(this, getAddressObserver);
        // Same pattern as the address request: the fetch is started, and the observer then
        // receives the current and any later value.
        getPaymentViewModel.getPaymentData();
        getPaymentViewModel.profilePaymentTypeResponseModal.observe(this, getPaymentObserver);
    }
    @Override
    public void updateProfileData(SALResponseModel profileResponseModel) {
        String userName1="";
        // The cast assumes the presenter always delivers a UserProfileModel here; any other
        // subtype throws ClassCastException.
        UserProfileModel userProfileModel = (UserProfileModel) (profileResponseModel);
        // First and last name are joined with one space, so "Ann" and "Lee" give "Ann Lee"; a null
        // part appears as the text "null".
        userName1 = userProfileModel.getFirstName()+ " " + userProfileModel.getLastName();
        mailAddressViewBuilder.setUserName(userName1);
        personalInfoViewBuilder.setData(profileResponseModel);
    }

    /**
     * Edit mode is closed first, fresh profile details are requested, and only then is the success
     * state shown.
     */
    @Override
    public void editProfileSuccess() {
        personalInfoViewBuilder.editPersonalInfo_cancel();
        profilePresenter.getProfileDetails();
        personalInfoViewBuilder.editPersonalInfoSuccess();
    }

    @Override
    public void updateAddressData(List<AddList> addresList, int flagkey) {
        savedAddressesViewBuilder.setAddressesData(addresList,flagkey);
    }

    @Override
    public void updatePaymentData(List<Payment> paymentS, int flagkey) {
        paymentTypeViewBuilder.setPaymentTypesData(paymentS,flagkey);
    }

    @Override
    public void updateMailingAddress(ProfileLookUpModel lookUpModel) {
        mailAddressViewBuilder.setMailAddressData(lookUpModel);
    }

    @Override
    public void updateSaveFlag(boolean isContentValid){
    }

    @Override
    public void editEmailSuccess() {
        personalInfoViewBuilder.editAccountEmail_cancel();
        profilePresenter.getProfileDetails();
        personalInfoViewBuilder.editEmailSuccess();
    }

    /**
     * Unlike the other two edit callbacks, the success state is shown before the profile is
     * re-fetched, and no cancel call is made.
     */
    @Override
    public void editContactPhoneSuccess() {
        personalInfoViewBuilder.editPhoneSuccess();
        profilePresenter.getProfileDetails();
    }

    @Override
    public void onMailingAddressFailure() {
        // A failed lookup leaves the mailing section in its empty view rather than showing stale
        // data.
        mailAddressViewBuilder.setEmptyView();
    }

    @Override
    public void showProgressDialog(String message) {

        // Shows only when the activity is alive and the dialog is not already showing, so repeated
        // calls do not stack. It is made non-cancelable, so touches and back cannot dismiss it.
        if(getActivity() != null && !(getActivity().isFinishing()) && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only while the activity is not finishing and the dialog is actually visible.
        if(getActivity() != null && !((getActivity().isFinishing()))){
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


    }

    Observer<ResponseStatus<ProfileAddressResponseModal>> getAddressObserver = new Observer<ResponseStatus<ProfileAddressResponseModal>>() {
        @Override
        public void onChanged(final ResponseStatus<ProfileAddressResponseModal> result) {
            // Statuses other than SUCCESS are ignored here, so a failed fetch changes nothing on
            // screen.
            if (result.status == Status.SUCCESS) {
                getAddressSuccessResponse(result.data, 505);
            }
        }
    };

    public void getAddressSuccessResponse(ProfileAddressResponseModal result, final int flag) {
        // Any non-null result forwards its address list, even a null one, and a null result shows
        // the "something went wrong getSavedAddresses" toast.
        if (result != null) {
            profileUpdateUi.updateAddressData(result.getAddList(), flag);
        } else if ((result != null) && (result.getResponseCode() == 404)) {
            profileUpdateUi.updateAddressData(null, flag);
        } else if (result != null) {
            Toast.makeText(this.mContext, "TOAST", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "something went wrong " + "getSavedAddresses", Toast.LENGTH_SHORT).show();
        }
    }
    //------PAYMENT-------//

    Observer<ResponseStatus<ProfilePaymentTypeResponseModal>> getPaymentObserver = new Observer<ResponseStatus<ProfilePaymentTypeResponseModal>>() {
        @Override
        public void onChanged(final ResponseStatus<ProfilePaymentTypeResponseModal> result) {
            // Only SUCCESS is handled, and the result is passed on with flag 605.
            if (result.status == Status.SUCCESS) {
                getPaymentSuccessResponse(result.data, 605);
            }
        }
    };


    public void getPaymentSuccessResponse(ProfilePaymentTypeResponseModal result, final int flag) {
        if (result != null) {
            // An empty or missing payment list is passed as null, so the builder handles both
            // cases the same way. For example, a list of size 0 arrives as null.
            if (result.getPayment() != null && result.getPayment().size() > 0) {
                profileUpdateUi.updatePaymentData(result.getPayment(), flag);
            } else {
                profileUpdateUi.updatePaymentData(null, flag);
            }
        } else if ((result != null) && (result.getResponseCode() == 404)) {
            profileUpdateUi.updatePaymentData(null, flag);
        } else if (result != null) {
            Toast.makeText(this.mContext, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // Reached only when the response data itself is null.
            Toast.makeText(mContext, "something went wrong ", Toast.LENGTH_SHORT).show();
        }
    }
}
