package com.android.sears.corenative.Profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;

import java.util.List;

/**
 * Profile feature contracts: the network service, its completion callback, and the views and
 * listeners the presenter reports to. Nested interfaces here are implicitly public and static.
 */
public interface ProfileContract {
    /**
     * interface to hold the data services
     */
    interface NetworkServiceContract {
        /**
         * To get user account details
         *
         * @param listener
         */
        void fetchUserProfile(final NetworkListener listener);

        /**
         * To get user Mailing Address
         *
         * @param profileId
         * @param listener
         */
        void getMailingAddress(String profileId, final NetworkListener listener);

        /**
         * To Update user Mailing Address
         *
         * @param mailingAddress
         * @param listener
         */
        void updateMailingAddress(AddList mailingAddress, final NetworkListener listener);

        /**
         * To update user Profile Details
         *
         * @param fName
         * @param lName
         * @param email
         * @param phoneNumber
         * @param address1
         * @param address2
         * @param city
         * @param addListId
         * @param listener
         */
        void updateProfileDetails(String fName, String lName,String email, String phoneNumber,String address1,String address2
                ,String city,String addListId,final NetworkListener listener );


        /**
         * To update Mobile Number and type
         */

        void updateContactPhone(String number, String phnType,  final  NetworkListener listener);




        /**
         * To update Profile Address
         *
         * @param updatedList
         * @param listener
         */
        void editSavedAddress(AddList updatedList, final NetworkListener listener);

        /**
         * To update user Profile Email
         *
         * @param email
         * @param fName
         * @param lName
         * @param optIn
         * @param emailVerified
         * @param textOptIn
         * @param listener
         */
        void updateEmail(String email, String fName, String lName, String optIn ,
                         boolean emailVerified, boolean textOptIn, final NetworkListener listener);

        /**
         * To get Saved address details of user
         *
         * @param listener
         */
        void getSavedAddress(final NetworkListener listener);

        /**
         * To delete user Saved address details
         *
         * @param addressId
         * @param listener
         */
        void deleteAddress(String addressId, final NetworkListener listener);

        /**
         * To add new address to Saved Address details
         *
         * @param address
         * @param listener
         */
        void addNewAddress(AddList address, final NetworkListener listener);

        /**
         * To get user Payment details
         *
         * @param listener
         */
        void getPaymentTypes(final NetworkListener listener);

        /**
         * To delete user Payment details
         *
         * @param paymentId
         * @param listener
         */
        void deletePaymentType(String paymentId, final NetworkListener listener);

        /**
         * To add New payment option
         *
         * @param cardType
         * @param cardholderName
         * @param cardNumber
         * @param cardExpiry
         * @param cvv
         * @param listener
         */
        void addNewPaymentType(String cardType, String cardholderName, String cardNumber, String cardExpiry,
                               String cvv, final NetworkListener listener);

        /**
         * To update payment details
         *
         * @param cardExpiry
         * @param cardType
         * @param cardNumber
         * @param cardExpiry2
         * @param listener
         */
        void updatePaymentType(String cardExpiry, String cardType, String cardNumber, String cardExpiry2,
                               final NetworkListener listener);

        /**To update the User Personal Info Details
         *
         * @param firstName
         * @param lastName
         * @param month
         * @param day
         * @param year
         *
         * **/

        void updatePersonalInfo(String firstName, String lastName, String month, String day ,
                                String year, NetworkListener listener);

        /**
         * To update default payment option
         *
         * @param paymentId
         * @param listener
         */
        void defaultPaymentType(String paymentId, final NetworkListener listener);
    }

    /**
     * Interface endpoints to implement the Receiving  the data over network call back
     */
    interface NetworkListener {


        void onStart();

        /**
         * Every network call reports through this single method. There is no separate error
         * callback, so implementations must tell success from failure from the model.
         */
        void onCompletion(SALResponseModel responseModel);
    }

    /**
     * Interface to update the Data from Service response
     */
    interface IgetProfileData {
        /**
         * This and IProfileUpdateUi declare updateProfileData and editProfileSuccess with
         * identical signatures, so one class can implement both with a single method each.
         */
        void updateProfileData(SALResponseModel responseModel);

        void editProfileSuccess();
    }

    /**
     * To handle all calls back to UI
     */
    interface IProfileUpdateUi {
        void updateProfileData(SALResponseModel responseModel);

        void updateSaveFlag(boolean isSaved);

        /**
         * The list and Count are separate arguments, so callers must keep them consistent.
         */
        void updateAddressData(List<AddList> addressList, int Count);

        /**
         * The list and Count are separate arguments, so callers must keep them consistent.
         */
        void updatePaymentData(List<Payment> paymentList, int Count);

        void editProfileSuccess();


        void editEmailSuccess();

        void editContactPhoneSuccess();

        void onMailingAddressFailure();

        /**
         * The mailing address arrives as a ProfileLookUpModel, not an AddList.
         */
        void updateMailingAddress(ProfileLookUpModel mModel);
    }

    /**
     * Interface to  handle the Basic UI functionality
     */
    interface IProfileBasic {
        void showProgressDialog(String message);

        void hideProgressDialog();
    }

    /**
     * Interface to Show the message in Dialog
     */
    interface ValidateAddressListener {
        /**
         * Address validation ends in one of four outcomes: a message, a generic address alert, a
         * suggestion alert or success.
         */
        void showAlert(String message);
        void showAddressAlert();
        /**
         * Carries both the entered address and the suggested one, so the view can offer either.
         */
        void showAddressSuggestionAlert(AddList model, AddList suggestedModel);
        void onSuccess();
    }

    /**
     * Phone validation has only two outcomes: a message or success.
     */
    interface ValidatePhoneListener {
        void showAlert(String message);
        void onSuccess();
    }

    interface ValidateEmailStatusListener{
        void onFailure(String message);
        void updateUi();
        void onSuccess();
    }

    /** Callback for a selected radio button **/
    interface ProfileRadioButtonSelected{
        public void onRadioButtonSelect(String radioString);
    }

    /**
     * Click callbacks for address and payment items
     */
    interface ProfileEditClick{
        /**
         * The shown address adapters call onItemClick. onItemClickPayment takes payment items.
         */
        void onItemClick(AddList addList);
        void onItemClickPayment(Payment payment);
    }

}
