/*
 * Runs an account profile screen with three sections: personal details, saved addresses and saved
 * payment cards. Each section swaps between a read-only view and an edit form inside one layout.
 * Data comes in through the ProfileContract callbacks from a ProfilePresenter, and addresses also
 * come through a LiveData observer on GetAddressViewModel. Saving details or an address starts a
 * chain of background tasks that check the address, mobile number, account state and email. Each
 * task hides the shared progress dialog, then either starts the next step or shows an alert.
 * isSaveClicked decides whether a passed check goes on to save, and phoneNumberHashMap lets known
 * numbers skip the remote mobile check.
 */
package com.android.sears.corenative.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.GetAddressViewModel;
import com.android.sears.activity.GetPaymentViewModel;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.Profile.AddList;
import com.android.sears.corenative.Profile.Payment;
import com.android.sears.corenative.Profile.PaymentCardTypeDialogFragment;
import com.android.sears.corenative.Profile.PhoneNumber;
import com.android.sears.corenative.Profile.ProfileAddressResponseModal;
import com.android.sears.corenative.Profile.ProfileAdressesAdapter;
import com.android.sears.corenative.Profile.ProfileContract;
import com.android.sears.corenative.Profile.ProfileNetworkImpl;
import com.android.sears.corenative.Profile.ProfilePaymentAdapter;
import com.android.sears.corenative.Profile.ProfilePaymentMonthDialogFragment;
import com.android.sears.corenative.Profile.ProfilePaymentYearDialogFragment;
import com.android.sears.corenative.Profile.ProfilePresenter;
import com.android.sears.corenative.Profile.ScreenNameDialog;
import com.android.sears.corenative.Profile.StateProvDialogFragment;
import com.android.sears.corenative.customviews.CheckBoxOpenSans;
import com.android.sears.corenative.modals.login.AddressValidationModel;
import com.android.sears.corenative.modals.login.EmailValidationModel;
import com.android.sears.corenative.modals.profile.getprofile.Email;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.tasks.sal.login.UserStateTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.model.AddressValidationTask;
import com.android.sears.login.model.EmailValidationTask;
import com.android.sears.login.model.PhoneNumberValidation;
import com.android.sears.services.ResponseStatus;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInformationFragment extends Fragment implements ProfileContract.IProfileBasic, ProfileContract.IProfileUpdateUi, View.OnClickListener, ProfileContract.ProfileEditClick, View.OnFocusChangeListener {


    /**
     * Built in onCreateView before initUi, because the init methods call getProfileDetails and
     * getPaymentTypes on it; it calls back into this fragment through the IProfileBasic and
     * IProfileUpdateUi roles.
     */
    ProfilePresenter profilePresenter;
    ProfileContract.IProfileUpdateUi profileUpdateUi;


    private TextWatcher generalTextWatcher;
    /**
     * Passed as the tag to validateMobileNum, so a successful check continues the personal-details
     * save; ADDRESS_UPDATE continues an address save instead.
     */
    private static final String PERSONAL_INFO_UPDATE = "update_personal_info";
    private static final String ADDRESS_UPDATE = "update_address";
    /**
     * Passed as the from argument of validateAddress after the suggestion dialog, so a later "00"
     * with modified true goes on to save instead of opening the dialog again.
     */
    private static final String VALIDATE_ADDRESS_SUGGESTION = "validate_address_suggestion";
    Context mContext;
    ProfileAdressesAdapter profileAdressesAdapter;
    ProfilePaymentAdapter profilePaymentAdapter;

    private final String TAG = PersonalInformationFragment.class.getSimpleName();
    /*****************Saved Profile Information Screen************************/
    LinearLayout personal_info_layout;
    TextView profile_username, profile_dob, profile_screenName, profile_phone, profile_email, profile_zipcode;
    TextView profile_edit;
    /**
     * Cached profile values: dob, firstName, lastName and screenName are filled by
     * updateProfileData, and all of them are overwritten by updateProfileChanges just before a
     * save is sent.
     */
    String dob, firstName, lastName, screenName, phone, zipcode, email;

    /****************Edit personal information screen ********************/
    LinearLayout personal_info_edit_layout;
    EditText profile_edit_firstname, profile_edit_lastname, profile_edit_zipcode, profile_edit_dob, profile_edit_phone, profile_edit_email, profile_edit_password;
    TextView profile_edit_cancel;
    Button saveProfileChanges;
    private TextView addressWhy;
    LinearLayout screen_name_edit_layout, screen_name_show_layout;
    TextView screen_name_whats_this, screen_name_show_label;
    EditText screen_name_edit_text;
    /**
     * One dialog shared by every validation task; showProgressDialog and hideProgressDialog check
     * isShowing, so chained tasks reuse it rather than stacking dialogs.
     */
    ProgressDialog progressDialog;
    ProfileContract.IProfileBasic view;
    /*
    *
    * Error layout Views for edit screen
    * */
    TextView profile_edit_firstname_error, profile_edit_lastname_error, profile_edit_zipcode_error, profile_edit_email_error,
            profile_edit_password_error, profile_edit_phone_error;
    private TextView tvLabelPhone,phoneWhy,tvLabelEmail;
    LinearLayout info_password_layout;

    /*****************Saved Address Screen*********************************/

    TextView address_count, no_saved_address_text;
    RecyclerView savedAddressRecyclerView;


    /*****************Add new  Address Screen**********************************/


    LinearLayout saved_address_edit_layout;
    EditText addr_edit_firstname, addr_edit_lastname, addr_edit_address1, addr_edit_address2, addr_edit_city, addr_edit_state, addr_edit_zipcode, addr_edit_phone;

    TextView addr_edit_firstname_error, addr_edit_lastname_error, addr_edit_address1_error, addr_edit_city_error, addr_edit_state_error,
            addr_edit_zipcode_error, addr_edit_phone_error;
    private TextView tvLabelEditPhone,addrPhoneWhy;

    TextView address_edit_cancel;
    Button saveAddressChanges, addNewAddress;
    TextView delete_address;
    /**
     * The address being edited. After onItemClick it is the same object the adapter handed over,
     * so populating it changes that object in place; for a new address,
     * populateAddressdataForObject replaces it with a fresh AddList.
     */
    AddList currentAddress = new AddList();
    /**
     * A separate copy of the clicked address made by setOriginalAddress, so edits to
     * currentAddress leave it unchanged for the comparison in isAddressUpdated.
     */
    AddList originalAddress = new AddList();
    /**
     * Set by the add button and cleared on cancel or after addNewAddress; it decides whether the
     * populate methods start from a fresh AddList and a fresh PhoneNumber.
     */
    boolean newAddress = false;
    private GetAddressViewModel getAddressViewModel;
    /**
     * Used as a set of numbers already on the profile or on a saved address; the values are
     * placeholders. A normalized field number found here skips validateMobileNum. Entries are only
     * ever added.
     */
    HashMap<String, String> phoneNumberHashMap;
    /**
     * Value returned by presenter.getProvinceName for the state picked in the dialog. It is null
     * until a pick and is reset on onItemClick; when null, the address keeps its stored state.
     */
    String provinceName = null;
    /**
     * Validity flags for the payment form, set by onActivityResult picks; together with
     * cardHolderNameBoolean and cardNumBoolean they gate the save button in enableAddPayment.
     */
    boolean cardTypeboolean,expMonthBoolean,expYrBoolean;
    /**
     * True only after the suggested address is chosen in the suggestion dialog; it stops
     * updateAddressChanges from overwriting currentAddress with the typed fields.
     */
    boolean isSuggestedAddressChosen = false;
    /**
     * Assigned in an instance initializer during construction, so it is non-null by the time
     * initSavedAddressUI registers it.
     */
    Observer<ResponseStatus<ProfileAddressResponseModal>> getAddressObserver;

    /*****************PaymentType Screen*********************************/

    TextView payment_count, no_saved_payment;
    RecyclerView paymentRecyclerView;

    /**
     * Payment edit screen
     ************************/

    TextView payment_cancel, payment_card_type, payment_card_expiration_month, payment_card_expiration_year;
    LinearLayout payment_type_edit_layout;
    EditText payment_cardholder_name, payment_card_number;
    Button addNewPayment, savePaymentChange;
    TextView delete_payment;
    CheckBoxOpenSans setDefaultPaymentCheckBox;
    /**
     * Picked expiry month and year as numbers; zero means nothing has been picked yet, which makes
     * isSelectedDateValid return false.
     */
    int monthInInt, yearInInt;
    Payment currentPayment;
    /**
     * Set true by the save buttons and possibly reset through updateSaveFlag. Async validations
     * reach a save only while it is true, so checks fired on focus loss only validate.
     */
    boolean isSaveClicked = false;
    /**
     * Writes the picked birth date into myCalendar and the birthdate field; built in
     * initProfileDetailUi before the birthdate click listener is attached.
     */
    private DatePickerDialog.OnDateSetListener date;
    private Calendar myCalendar;
    private GetPaymentViewModel getPaymentViewModel;

    @Override
    public View getView() {
        return super.getView();
    }


    public AddList getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(AddList currentAddress) {
        this.currentAddress = currentAddress;
    }

    Animation animHide;
    Animation animShow;

    /**
     * Loads the expand and collapse animations used when the personal-details form opens or
     * closes; they are needed only by later clicks, so loading after initUi is enough.
     */
    private void initAnimation() {
        animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse);
        animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse_up);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext, the progress dialog, the presenter and the ViewModel must exist before initUi,
        // because its three init methods use all of them right away.
        View v = inflater.inflate(R.layout.fragment_personal_information, container, false);
        mContext = getActivity();
        progressDialog= new ProgressDialog(mContext);
        profilePresenter = new ProfilePresenter(mContext, this, new ProfileNetworkImpl(),this);
        profileUpdateUi = this;
        // Scoped to this fragment, so the same GetAddressViewModel instance is returned for as
        // long as the fragment lives.
        getAddressViewModel = ViewModelProviders.of(this).get(GetAddressViewModel.class);
        initUi(v);
        initAnimation();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Sets up the details, addresses and payment sections in turn; each one also starts its own
     * data request.
     */
    private void initUi(View v) {



        initProfileDetailUi(v);
        initSavedAddressUI(v);
        initPaymentTypesUi(v);
        // The map must exist before any profile or address response is handled, because
        // updateProfileData and extractPhoneNumbersFromAddressList write to it.
        phoneNumberHashMap = new HashMap<>();


    }

    private void initProfileDetailUi(View v) {

        /*****************Saved Profile Information Screen************************/

         personal_info_layout = v.findViewById(R.id.personal_info_details);

        personal_info_layout.setBackgroundColor(getResources().getColor(R.color.red_color));

        profile_username = v.findViewById(R.id.info_user_name);
        profile_dob = v.findViewById(R.id.info_user_dob);
        profile_screenName = v.findViewById(R.id.info_user_screen_name);
         profile_phone = v.findViewById(R.id.info_user_phone_number);
        profile_email = v.findViewById(R.id.info_user_email);
        profile_zipcode = v.findViewById(R.id.info_user_zipcode);
        profile_edit = v.findViewById(R.id.info_edit_text);


        profile_edit.setOnClickListener(this);

        /**
         * Screen Name Information
         */

        screen_name_show_layout = v.findViewById(R.id.info_edit_preset_screen_name_layout);
        screen_name_whats_this = v.findViewById(R.id.info_edit_screen_name_whats_this);
        screen_name_whats_this.setOnClickListener(this);


        screen_name_show_label = v.findViewById(R.id.info_edit_preset_screen_name_label);
        screen_name_show_label.setOnClickListener(this);

        screen_name_edit_layout = v.findViewById(R.id.info_edit_set_new_screen_name_layout);
        screen_name_edit_text = v.findViewById(R.id.info_edit_screen_name_edit_text);


        /*****************Personal Information edit Screen*******************/

        personal_info_edit_layout = v.findViewById(R.id.personal_info_edit_container);
        profile_edit_firstname = v.findViewById(R.id.info_edit_first_name);

        // generalTextWatcher is already non-null here because the instance initializer that builds
        // it runs at construction, before onCreateView.
        profile_edit_firstname.addTextChangedListener(generalTextWatcher);

        profile_edit_lastname = v.findViewById(R.id.info_edit_last_name);
        profile_edit_lastname.addTextChangedListener(generalTextWatcher);

        profile_edit_zipcode = v.findViewById(R.id.info_edit_zipcode);
        profile_edit_zipcode.addTextChangedListener(generalTextWatcher);

        profile_edit_dob = v.findViewById(R.id.info_edit_birthdate);

        profile_edit_phone = v.findViewById(R.id.info_edit_phone);
        profile_edit_phone.addTextChangedListener(generalTextWatcher);
        profile_edit_phone.setOnFocusChangeListener(this);

        profile_edit_email = v.findViewById(R.id.info_edit_email);
        profile_edit_email.setOnFocusChangeListener(this);
        profile_edit_password = v.findViewById(R.id.info_edit_email_password);
        tvLabelEmail=v.findViewById(R.id.tv_label_email);


        // A dedicated watcher for the email field. Its result decides whether the password field
        // is shown, and that in turn decides whether personalInfoValidation requires a password
        // and whether updateProfileChanges sends one. It uses views assigned later in this method,
        // which is safe because it only fires on later text changes.
        profile_edit_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A valid email that differs from the saved one, typed while the field has focus,
                // reveals the password field and hides the error.
                if (profile_edit_email.hasFocus() && !profile_email.getText().toString().equals(profile_edit_email.getText().toString()) && Util.isEmailValid(profile_edit_email.getText().toString())) {
                    profile_edit_email_error.setVisibility(View.GONE);
                    info_password_layout.setVisibility(View.VISIBLE);
                }
                else if (profile_email.getText().toString().equals(profile_edit_email.getText().toString())) {
                    profile_edit_email_error.setVisibility(View.GONE);
                    profile_edit_password.setText("");
                    profile_edit_password_error.setVisibility(View.GONE);
                    info_password_layout.setVisibility(View.GONE);

                }
                else {
                    profile_edit_email_error.setVisibility(View.VISIBLE);
                    profile_edit_email_error.setText(getString(R.string.invalid_email));
                    profile_edit_password.setText("");
                    profile_edit_password_error.setVisibility(View.GONE);
                    info_password_layout.setVisibility(View.GONE);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        profile_edit_cancel = v.findViewById(R.id.info_edit_cancel);

        profile_edit_cancel.setOnClickListener(this);

        saveProfileChanges = v.findViewById(R.id.btn_info_save_changes);
        saveProfileChanges.setOnClickListener(this);

        info_password_layout = v.findViewById(R.id.password_layout);
        // Hidden until the email watcher sees a valid changed email.
        info_password_layout.setVisibility(View.GONE);


        /*****************Edit Screen error label views*********************/

        profile_edit_firstname_error = v.findViewById(R.id.info_edit_first_name_error);
        profile_edit_lastname_error = v.findViewById(R.id.info_edit_last_name_error);
        profile_edit_zipcode_error = v.findViewById(R.id.info_edit_zipcode_error);
        profile_edit_email_error = v.findViewById(R.id.info_edit_email_error);
        profile_edit_password_error = v.findViewById(R.id.info_edit_email_password_error);
        profile_edit_phone_error = v.findViewById(R.id.info_edit_phone_error);
        tvLabelPhone=v.findViewById(R.id.tv_label_phone);
        // On API 21 and up the watcher formats as US numbers; older versions use the no-argument
        // constructor. Each override keeps super.onTextChanged so formatting still happens, then
        // resets the error styling that onFocusChange may have applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            profile_edit_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US") {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    super.onTextChanged(s, start, before, count);
                    tvLabelPhone.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    profile_edit_phone_error.setVisibility(View.GONE);
                    profile_edit_phone.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));

                }

            });
        }
        else{
            profile_edit_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    super.onTextChanged(s, start, before, count);
                    tvLabelPhone.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    profile_edit_phone_error.setVisibility(View.GONE);
                    profile_edit_phone.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));

                }

            });
        }

        // Requests the profile; the data is shown when updateProfileData is called back.
        profilePresenter.getProfileDetails();


        /*****************Date Time functionalities*********************/


        myCalendar = Calendar.getInstance();

        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateText();
            }

        };

        profile_edit_dob.setOnClickListener(this);
    }

    /**
     * Writes the birth date as MM/dd/yyyy; Locale.US keeps the digits and order fixed whatever the
     * device locale is.
     */
    private void updateText() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        profile_edit_dob.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Sets up the saved-address list and the add/edit address form, then starts loading the
     * addresses through the ViewModel.
     */
    private void initSavedAddressUI(View v) {

        /*****************Saved Address Screen*********************************/

        address_count = v.findViewById(R.id.address_count);
        savedAddressRecyclerView = v.findViewById(R.id.saved_address_recycler_view);
        savedAddressRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        /*****************Edit Address Screen*********************************/

        saved_address_edit_layout = v.findViewById(R.id.personal_info_address_edit_screen_container);

        addr_edit_firstname = v.findViewById(R.id.info_addr_edit_first_name);
        addr_edit_firstname.addTextChangedListener(generalTextWatcher);

        addr_edit_lastname = v.findViewById(R.id.info_addr_edit_last_name);
        addr_edit_lastname.addTextChangedListener(generalTextWatcher);

        addr_edit_address1 = v.findViewById(R.id.info_addr_edit_address1);
        addr_edit_address1.addTextChangedListener(generalTextWatcher);

        addr_edit_address2 = v.findViewById(R.id.info_addr_edit_address2);
        addr_edit_city = v.findViewById(R.id.info_addr_edit_city_town);
        addr_edit_city.addTextChangedListener(generalTextWatcher);

        // The state is picked from StateProvDialogFragment, not typed, so this field opens the
        // dialog; the pick returns through onActivityResult with request code 101.
        addr_edit_state = v.findViewById(R.id.info_addr_edit_state);
        addr_edit_state.setOnClickListener(this);

        addr_edit_zipcode = v.findViewById(R.id.info_addr_edit_zipcode);
        addr_edit_zipcode.addTextChangedListener(generalTextWatcher);

        addr_edit_phone = v.findViewById(R.id.info_addr_edit_phone);
        tvLabelEditPhone=v.findViewById(R.id.tv_label_edit_phone);

        // Same formatting and error-reset setup as the details phone field, applied to the address
        // phone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addr_edit_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US") {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    tvLabelEditPhone.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    addr_edit_phone_error.setVisibility(View.GONE);
                    addr_edit_phone.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                }

            });
        }
        else{
            addr_edit_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    tvLabelEditPhone.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    addr_edit_phone_error.setVisibility(View.GONE);
                    addr_edit_phone.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                }

            });
        }

        address_edit_cancel = v.findViewById(R.id.info_edit_addr_cancel);

        address_edit_cancel.setOnClickListener(this);

        saveAddressChanges = v.findViewById(R.id.save_address_changes_button);
        saveAddressChanges.setOnClickListener(this);

        addNewAddress = v.findViewById(R.id.add_new_address_btn);
        addNewAddress.setOnClickListener(this);

        delete_address = v.findViewById(R.id.delete_address);
        delete_address.setOnClickListener(this);

        no_saved_address_text = v.findViewById(R.id.no_saved_address_text);

        /*****************Edit Address Screen error label views*********************/
        addr_edit_firstname_error = v.findViewById(R.id.info_addr_edit_first_name_error_label);
        addr_edit_lastname_error = v.findViewById(R.id.info_addr_edit_last_name_error);
        addr_edit_address1_error = v.findViewById(R.id.info_addr_edit_address1_error);
        addr_edit_city_error = v.findViewById(R.id.info_addr_edit_city_town_error);
        addr_edit_state_error = v.findViewById(R.id.info_addr_edit_state_error);
        addr_edit_zipcode_error = v.findViewById(R.id.info_addr_edit_zipcode_error);
        addr_edit_phone_error = v.findViewById(R.id.info_addr_edit_phone_error);
        phoneWhy = v.findViewById(R.id.mobile_why);
        phoneWhy.setOnClickListener(this);
        addrPhoneWhy = v.findViewById(R.id.addr_mobile_why);
        addrPhoneWhy.setOnClickListener(this);
        addressWhy = v.findViewById(R.id.address_why);
        addressWhy.setOnClickListener(this);



        // The request is started before observing; LiveData still passes the latest value to the
        // observer once the view lifecycle is started, so the order does not lose the result.
        getAddressViewModel.getAddressData();
        getAddressViewModel.profileAddressResponseModal.observe(getViewLifecycleOwner(), getAddressObserver);

    }

    /**
     * Sets up the payment list and the payment form. Card type and expiry are chosen through
     * dialogs, while name and number are tracked by generalTextWatcher.
     */
    private void initPaymentTypesUi(View v) {

        payment_count = v.findViewById(R.id.payment_type_count);
        paymentRecyclerView = v.findViewById(R.id.payment_types_recycler_view);
        paymentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        payment_type_edit_layout = v.findViewById(R.id.personal_info_payment_edit_screen_container);

        payment_cardholder_name = v.findViewById(R.id.info_payment_card_holder_name);
        payment_cardholder_name.addTextChangedListener(generalTextWatcher);
        payment_card_number = v.findViewById(R.id.info_payment_card_number);
        payment_card_number.addTextChangedListener(generalTextWatcher);
        payment_card_type = v.findViewById(R.id.info_payment_card_type);
        payment_card_type.setOnClickListener(this);

        payment_card_expiration_month = v.findViewById(R.id.info_payment_card_expiry_month);
        payment_card_expiration_month.setOnClickListener(this);

        payment_card_expiration_year = v.findViewById(R.id.info_payment_card_expiry_year);
        payment_card_expiration_year.setOnClickListener(this);

        no_saved_payment = v.findViewById(R.id.no_saved_payment_text);
        addNewPayment = v.findViewById(R.id.add_new_payment_btn);
        addNewPayment.setOnClickListener(this);

        setDefaultPaymentCheckBox = v.findViewById(R.id.set_default_payment);
        savePaymentChange = v.findViewById(R.id.btn_payment_edit_save);
        delete_payment = v.findViewById(R.id.tv_delete_saved_payment);


        // Requests the saved payment types from the presenter; the list is rendered by
        // updatePaymentData.
        profilePresenter.getPaymentTypes(605);

    }

    /**
     * Dispatches clicks by view id. The state, card type and expiry dialogs each get this fragment
     * as their target with their own request code, and onActivityResult reads their picks.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        FragmentManager fm = getFragmentManager();
        switch (id) {

            // Opens on the date held in myCalendar; capping the maximum at the current time blocks
            // a future birth date.
            case R.id.info_edit_birthdate:
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;

            // Copies the shown profile into the form before swapping layouts, so the form always
            // starts from the displayed values.
            case R.id.info_edit_text:
                setDataForEditProfileScreen();
                personal_info_layout.setVisibility(View.GONE);
                personal_info_edit_layout.setVisibility(View.VISIBLE);
                personal_info_edit_layout.setAnimation(animShow);
                break;

            // isSaveClicked is set before validation so that async checks started from here, or
            // already running, go on to save once they succeed.
            case R.id.btn_info_save_changes:

                isSaveClicked = true;
                hideKeyboard();
                if ( personalInfoValidation()) {
                    // A known phone number skips the remote check. A changed email then still
                    // needs the account-state check before the save; otherwise the save goes
                    // straight out.
                    if(phoneNumberHashMap.containsKey(PhoneNumberUtils.normalizeNumber(profile_edit_phone.getText().toString()))){
                        if (!profile_email.getText().toString().equals(profile_edit_email.getText().toString())) {
                            checkIfEmailIsLinkedToSYWR();
                        }else{
                            updateProfileChanges();
                        }
                    }else{
                         // An unknown number is checked remotely first; with PERSONAL_INFO_UPDATE
                         // its success continues into the email check or the save.
                         validateMobileNum(PhoneNumberUtils.normalizeNumber(profile_edit_phone.getText().toString()), PERSONAL_INFO_UPDATE);
                    }
                }

                break;

            // Only swaps the layouts back; typed values stay in the fields until
            // setDataForEditProfileScreen refills them on the next open.
            case R.id.info_edit_cancel:

                personal_info_edit_layout.setVisibility(View.GONE);
                personal_info_edit_layout.setAnimation(animHide);
                personal_info_layout.setVisibility(View.VISIBLE);

                break;

            // Shown through the host activity's support fragment manager, which needs the activity
            // to be a BaseActivity.
            case R.id.info_edit_screen_name_whats_this:
                ScreenNameDialog screenNameDialog = new ScreenNameDialog();
                screenNameDialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "screenNameDialog");

                break;


            // Leaves the form without saving and clears add mode, so a later save edits an
            // existing address again.
            case R.id.info_edit_addr_cancel:
                newAddress = false;
                savedAddressRecyclerView.setVisibility(View.VISIBLE);
                saved_address_edit_layout.setVisibility(View.GONE);
                addNewAddress.setVisibility(View.VISIBLE);

                break;
            // The flag is cleared so this save reads the typed form fields unless the suggestion
            // dialog later picks the suggested address.
            case R.id.save_address_changes_button:

                isSaveClicked = true;
                isSuggestedAddressChosen = false;
                hideKeyboard();
                if ( addAddressValidation()) {
                    String add1 = addr_edit_address1.getText().toString();
                    String add2 = addr_edit_address2.getText().toString();
                    String city = addr_edit_city.getText().toString();
                    // The state sent for validation is the dialog pick's province name when one
                    // was made; when editing without a new pick, it is the stored state of
                    // currentAddress.
                    String state = (provinceName != null && !provinceName.isEmpty()) ? provinceName : currentAddress.getStateProv();
                    String zip = addr_edit_zipcode.getText().toString();
                    // Both branches pass null as from, which marks a first validation that may
                    // open the suggestion dialog.
                    if (currentAddress != null) {
                        validateAddress(add1, add2, city, state, zip,null);
                    } else
                        validateAddress(add1, add2, city, state, zip,null);

                }

                break;
            case R.id.info_addr_edit_state:

                StateProvDialogFragment stateProvDialogFragment = new StateProvDialogFragment();
                stateProvDialogFragment.show(fm, "STATE LIST DIALOG");
                // Request code 101 routes the picked state back to the matching branch of
                // onActivityResult.
                stateProvDialogFragment.setTargetFragment(PersonalInformationFragment.this, 101);
                break;

            // Clears the form and its errors and hides the delete link; the hidden link is what
            // makes updateAddressChanges call addNewAddress rather than update.
            case R.id.add_new_address_btn:
                newAddress = true;
                resetEditAddressValues();
                delete_address.setVisibility(View.GONE);
                savedAddressRecyclerView.setVisibility(View.GONE);
                saved_address_edit_layout.setVisibility(View.VISIBLE);
                addNewAddress.setVisibility(View.GONE);

                break;

            // Deletes the address last opened through onItemClick, by its id.
            case R.id.delete_address:
                profilePresenter.deleteAddress(currentAddress.getAddId());
                break;
            // Focus moves to the form container and the keyboard is hidden before each picker
            // dialog, so no text field keeps the keyboard open behind it.
            case R.id.info_payment_card_type:
                payment_type_edit_layout.requestFocus();
                hideKeyboard();
                PaymentCardTypeDialogFragment paymentCardTypeDialogFragment = new PaymentCardTypeDialogFragment();
                paymentCardTypeDialogFragment.show(fm, "PAYMENT CARD TYPE DIALOG");
                paymentCardTypeDialogFragment.setTargetFragment(PersonalInformationFragment.this, 102);
                break;
            case R.id.info_payment_card_expiry_month:
                payment_type_edit_layout.requestFocus();
                hideKeyboard();
                ProfilePaymentMonthDialogFragment profilePaymentMonthDialogFragment = new ProfilePaymentMonthDialogFragment();
                profilePaymentMonthDialogFragment.show(fm, "PAYMENT EXPIRY MONTH DIALOG");
                profilePaymentMonthDialogFragment.setTargetFragment(PersonalInformationFragment.this, 103);
                break;
            case R.id.info_payment_card_expiry_year:
                payment_type_edit_layout.requestFocus();
                hideKeyboard();
                ProfilePaymentYearDialogFragment profilePaymentYearDialogFragment = new ProfilePaymentYearDialogFragment();
                profilePaymentYearDialogFragment.show(fm, "PAYMENT EXPIRY YEAR DIALOG");
                profilePaymentYearDialogFragment.setTargetFragment(PersonalInformationFragment.this, 104);
                break;

            case R.id.address_why:
                showAlert(getString(R.string.address_why));
                break;

            // Both "why" links for the mobile number fall through to the same explanation.
            case R.id.mobile_why:

            case R.id.addr_mobile_why:
                showAlert(getString(R.string.mobile_why));
                break;
        }

    }

    /**
     * True when no original address has been captured yet (address1 still null, as in the fresh
     * AddList) or when any copied field differs from the form. The state is compared with the
     * displayed state text, not with provinceName.
     */
    private boolean isAddressUpdated() {

        return originalAddress.getAddress1() == null
                || !originalAddress.getFirstName().equals(addr_edit_firstname.getText().toString())
                || !originalAddress.getLastName().equals(addr_edit_lastname.getText().toString())
                || !originalAddress.getAddress1().equals(addr_edit_address1.getText().toString())
                || !originalAddress.getAddress2().equals(addr_edit_address2.getText().toString())
                || !originalAddress.getCity().equals(addr_edit_city.getText().toString())
                || !originalAddress.getStateProv().equals(addr_edit_state.getText().toString())
                || !originalAddress.getPostalCode().equals(addr_edit_zipcode.getText().toString());
    }

    /**
     * Request codes match the setTargetFragment calls in onClick: 101 is state, 102 card type, 103
     * month and 104 year. A missing intent or an empty extra leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) {
            if (data != null) {
                String state = data.getStringExtra("state");
                if(state!=null && !state.isEmpty())
                {
                addr_edit_state.setText(state);
                // The field shows the picked text, while provinceName holds the presenter's mapped
                // value; validation and save use provinceName.
                provinceName = profilePresenter.getProvinceName(state);
                addr_edit_state_error.setVisibility(View.GONE);}
            }
        }

        if (requestCode == 102) {
            if (data != null) {
                String cardType = data.getStringExtra("cardType");
                if(cardType!=null && !cardType.isEmpty())
                {
                    payment_card_type.setText(cardType);
                    cardTypeboolean=true;
                    enablePaymentButton();
                }
            }
        }

        if (requestCode == 103) {
            if (data != null) {
                String month = data.getStringExtra("month");
                if(month!=null && !month.isEmpty())
                {
                    // The month and year extras must be numeric text for Integer.parseInt. After
                    // each pick, enablePaymentButton re-checks all payment flags, including the
                    // expiry date test.
                    monthInInt=Integer.parseInt(month);
                    payment_card_expiration_month.setText(month);
                    expMonthBoolean=true;
                    enablePaymentButton();
                }
            }

        }

        if (requestCode == 104) {
            if (data != null) {
                String year = data.getStringExtra("year");
                if(year!=null && !year.isEmpty())
                {
                    yearInInt=Integer.parseInt(year);
                    payment_card_expiration_year.setText(year);
                    expYrBoolean=true;
                    enablePaymentButton();
                }
            }

        }

    }

    /**
     * Shows nothing if the dialog is already up, so a chained task keeps the current one; it is
     * not cancelable by touch or back, so only hideProgressDialog closes it.
     */
    @Override
    public void showProgressDialog(String message) {

        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fills the read-only summary from the profile response and caches values for the edit form; a
     * null model leaves the summary as it was.
     */
    @Override
    public void updateProfileData(SALResponseModel response) {

        final UserProfileModel userProfileModel = (UserProfileModel) response;

        if (userProfileModel != null) {
            profile_username.setText((userProfileModel.getFirstName() + " " + userProfileModel.getLastName()));
            firstName = userProfileModel.getFirstName();
            lastName = userProfileModel.getLastName();
            if (userProfileModel.getBirthDate() != null && !userProfileModel.getBirthDate().isEmpty()) {
                dob = userProfileModel.getBirthDate();
                // dob keeps the raw birth date, while the summary shows the presenter's formatted
                // date after " | ", which setDataForEditProfileScreen strips again.
                String birthday = profilePresenter.getDate(userProfileModel.getBirthDate());
                profile_dob.setText(" | " + birthday);
            }
            if (userProfileModel.getScreenNames() != null) {

                    if (userProfileModel.getScreenNames().getScreenName() != null) {
                        profile_screenName.setText("\"" + userProfileModel.getScreenNames().getScreenName() + "\"");
                        screenName = userProfileModel.getScreenNames().getScreenName();
                    }

            }

            if (userProfileModel.getPhoneNumbers() != null) {
                // Uses the first entry whose type is exactly "Mobile" and stops there. It shows
                // that number in US format and records the raw number as known; with no such
                // entry, profile_phone keeps its earlier text.
                if(userProfileModel.getPhoneNumbers().size() > 0 && userProfileModel.getPhoneNumbers().get(0) != null) {
                    for(int i =0 ; i < userProfileModel.getPhoneNumbers().size();i++){
                        if (userProfileModel.getPhoneNumbers().get(i).getType().equals("Mobile")) {
                            String ph = userProfileModel.getPhoneNumbers().get(i).getNumber();
                            profile_phone.setText(PhoneNumberUtils.formatNumber(ph, "US"));
                            phoneNumberHashMap.put(ph, "value");
                            break;
                        }
                    }
                }
            }
            if (userProfileModel.getEmails() != null) {
                // Only the first email of the list is shown.
                Email email = userProfileModel.getEmails().get(0);
                if (email != null) {
                    profile_email.setText(email.getEmail());
                }
            }
            profile_zipcode.setText(userProfileModel.getZipCode());
        }
    }

    /**
     * Returns to the summary and fetches the profile again so the summary reflects what was saved.
     */
    @Override
    public void editProfileSuccess() {

        personal_info_edit_layout.setVisibility(View.GONE);
        personal_info_edit_layout.setAnimation(animHide);
        personal_info_layout.setVisibility(View.VISIBLE);

        profilePresenter.getProfileDetails();
    }



    /**
     * Records the first phone number of each saved address as a known number. Lookups elsewhere
     * use normalizeNumber on the field text, so a stored number matches only if it is in that same
     * form.
     */
    private void extractPhoneNumbersFromAddressList(List<AddList> list) {
        if (list != null && list.size() > 0) {
            for (AddList addresslist : list) {
                if (addresslist.getPhoneNumbers() != null && addresslist.getPhoneNumbers().size() > 0) {
                    String ph = addresslist.getPhoneNumbers().get(0).getNumber();
                    phoneNumberHashMap.put(ph, "value");
                }
            }
        }

    }

    /**
     * Always returns to list mode first. A non-empty list gets a new adapter wired to onItemClick,
     * plus a count such as "(3)". A null list, sent for a 404, shows the empty state. An empty
     * non-null list changes neither the adapter nor the count.
     */
    @Override
    public void updateAddressData(List<AddList> addLists, int actionType) {

        savedAddressRecyclerView.setVisibility(View.VISIBLE);
        saved_address_edit_layout.setVisibility(View.GONE);
        addNewAddress.setVisibility(View.VISIBLE);

        if (addLists != null && addLists.size() > 0) {
            address_count.setText(String.valueOf("(" + addLists.size() + ")"));
            no_saved_address_text.setVisibility(View.GONE);
            profileAdressesAdapter = new ProfileAdressesAdapter(mContext, addLists,this);
            savedAddressRecyclerView.setAdapter(profileAdressesAdapter);

            extractPhoneNumbersFromAddressList(addLists);
        }
        // The empty adapter is built without a click listener, and swapAdapter with true drops the
        // recycled views of the old list.
        if (addLists == null) {
            profileAdressesAdapter = new ProfileAdressesAdapter(mContext, new ArrayList<AddList>());
            savedAddressRecyclerView.swapAdapter(profileAdressesAdapter, true);
            no_saved_address_text.setVisibility(View.VISIBLE);
            savedAddressRecyclerView.setVisibility(View.GONE);
            address_count.setText("");

        }


    }

    /**
     * Same pattern as updateAddressData: a non-empty list gets an adapter wired to
     * onItemClickPayment, null shows the empty-payment text, and an empty non-null list changes
     * only the visibility of the list and form.
     */
    @Override
    public void updatePaymentData(List<Payment> paymentlist, int actionType) {

        paymentRecyclerView.setVisibility(View.VISIBLE);
        payment_type_edit_layout.setVisibility(View.GONE);
        addNewPayment.setVisibility(View.VISIBLE);

        if (paymentlist != null && paymentlist.size() > 0) {
            payment_count.setText(String.valueOf("(" + paymentlist.size() + ")"));
            no_saved_payment.setVisibility(View.GONE);
            profilePaymentAdapter = new ProfilePaymentAdapter(mContext, paymentlist,this);
            paymentRecyclerView.setAdapter(profilePaymentAdapter);
        }

        if (paymentlist == null) {
            profilePaymentAdapter = new ProfilePaymentAdapter(mContext, new ArrayList<Payment>());
            paymentRecyclerView.swapAdapter(profilePaymentAdapter, true);
            paymentRecyclerView.invalidate();
            no_saved_payment.setVisibility(View.VISIBLE);
            paymentRecyclerView.setVisibility(View.GONE);
            payment_count.setText("");

        }


    }

    @Override
    public void onMailingAddressFailure() {
    }

    /**
     * Lets the presenter side reset isSaveClicked, which turns off the save step of any validation
     * still running.
     */
    @Override
    public void updateSaveFlag(boolean isClicked) {
        isSaveClicked = isClicked;
    }

    @Override
    public void updateMailingAddress(ProfileLookUpModel mailingAddress) {
    }

    /**
     * Opens the edit form for a saved address; showing the delete link is what makes a later save
     * update instead of add.
     */
    @Override
    public void onItemClick(AddList addList) {
        addNewAddress.setVisibility(View.GONE);
        savedAddressRecyclerView.setVisibility(View.GONE);
        saved_address_edit_layout.setVisibility(View.VISIBLE);
        delete_address.setVisibility(View.VISIBLE);

        // The original is copied field by field, while the current address is kept by reference,
        // so form edits applied to currentAddress never reach originalAddress.
        setOriginalAddress(addList);
        setCurrentAddress(addList);
        currentAddress.setStateProv(addList.getStateProv());
        // Drops a state picked for a previously edited address, so this one keeps its own state
        // unless a new pick is made.
        provinceName = null;

        setDataForEditAddressScreen(addList);
    }

    /**
     * Copies only the fields that isAddressUpdated compares; phone numbers and the id are not
     * copied.
     */
    private void setOriginalAddress(AddList addList) {


        originalAddress.setAddress1(addList.getAddress1());
        originalAddress.setAddress2(addList.getAddress2());
        originalAddress.setFirstName(addList.getFirstName());
        originalAddress.setLastName(addList.getLastName());
        originalAddress.setCity(addList.getCity());
        originalAddress.setStateProv(addList.getStateProv());
        originalAddress.setPostalCode(addList.getPostalCode());

    }

    /**
     * Keeps the clicked card in currentPayment and opens it for editing.
     */
    @Override
    public void onItemClickPayment(Payment payment) {
        addNewPayment.setVisibility(View.GONE);
        currentPayment = payment;
        editPaymentInit(payment);
    }


    /**
     * In edit mode the type, name and number are locked, so only the expiry and the default flag
     * can change; the save button is enabled at once.
     */
    private void editPaymentInit(Payment payment) {


        payment_card_type.setEnabled(false);
        payment_cardholder_name.setEnabled(false);
        payment_card_number.setEnabled(false);
        paymentRecyclerView.setVisibility(View.GONE);
        payment_type_edit_layout.setVisibility(View.VISIBLE);


        payment_card_type.setText(payment.getPaymentMethod());
        payment_cardholder_name.setText(payment.getNameOnCard());
        // The number field shows twelve asterisks followed by whatever getPan returns.
        payment_card_number.setText("************" + payment.getPan());
        String str = payment.getExpirationDate();
        // The expiration is split on "-" with the year first: "YYYY-MM" gives year "YYYY" and
        // month "MM". Any other shape leaves both fields as they were, and monthInInt and
        // yearInInt are not set here.
        String[] parts = str.split("-");
        if (parts != null && parts.length == 2) {
            payment_card_expiration_month.setText(parts[1]);
            payment_card_expiration_year.setText(parts[0]);
        }


        savePaymentChange.setEnabled(true);
        savePaymentChange.setAlpha(1f);

        delete_payment.setVisibility(View.VISIBLE);
        setDefaultPaymentCheckBox.setVisibility(View.VISIBLE);
        // A card that is already preferred shows a checked and locked box, so it cannot be unset
        // from here.
        if (payment.getIsPreferredPayment()) {
            setDefaultPaymentCheckBox.setChecked(true);
            setDefaultPaymentCheckBox.setEnabled(false);
        } else {
            setDefaultPaymentCheckBox.setChecked(false);
            setDefaultPaymentCheckBox.setEnabled(true);
        }


    }

    /**
     * Clears and unlocks the payment form for a new card and hides delete and the default
     * checkbox; the validity flags and monthInInt/yearInInt are left as they were.
     */
    private void addPaymentInit() {

        setDefaultPaymentCheckBox.setVisibility(View.GONE);
        addNewPayment.setVisibility(View.GONE);
        delete_payment.setVisibility(View.GONE);

        payment_card_type.setEnabled(true);
        payment_cardholder_name.setEnabled(true);
        payment_card_number.setEnabled(true);
        paymentRecyclerView.setVisibility(View.GONE);
        payment_type_edit_layout.setVisibility(View.VISIBLE);

        payment_card_type.setText("");
        payment_cardholder_name.setText("");
        payment_card_number.setText("");
        payment_card_expiration_month.setText("");
        payment_card_expiration_year.setText("");


    }


    /**
     * Uses the window token of the focused view, or of a new View when nothing has focus.
     */
    public void hideKeyboard() {
        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = getActivity().getCurrentFocus();
        View view = currentFocusedView == null ? new View(getActivity()) : currentFocusedView;
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Loads names from the cached fields and the rest from the summary TextViews, so the form
     * matches what is displayed.
     */
    private void setDataForEditProfileScreen() {

        profile_edit_firstname.setText(firstName);
        profile_edit_lastname.setText(lastName);

        if (profile_zipcode != null && profile_zipcode.getText() != null) {
            profile_edit_zipcode.setText(profile_zipcode.getText().toString());
        }
        if (profile_dob != null && profile_dob.getText() != null) {
            // Removing "|" leaves the surrounding spaces; the presenter converts the rest back to
            // the MM/dd form the date picker writes.
            String dateInUSFormat = profile_dob.getText().toString();
            if (dateInUSFormat.contains("|"))
                dateInUSFormat = dateInUSFormat.replace("|", "");
            profile_edit_dob.setText(profilePresenter.reverseDateToMMDDFormat(dateInUSFormat));
        }
        // The phone is copied already formatted, and setting it fires the phone watchers, which
        // clear any old phone error.
        if (profile_phone != null && profile_phone.getText() != null)
            profile_edit_phone.setText(profile_phone.getText().toString());

        // Setting the saved email fires the email watcher's matching branch, which hides and
        // clears the password field.
        if (profile_email != null && profile_email.getText() != null) {
            profile_edit_email.setText(profile_email.getText().toString());
        }

        // A profile that already has a screen name only shows it. Without one, the edit field is
        // shown, and its visibility is what makes updateProfileChanges send the typed name.
        if (screenName != null && !screenName.isEmpty()) {
            screen_name_edit_layout.setVisibility(View.GONE);
            screen_name_show_layout.setVisibility(View.VISIBLE);
            screen_name_show_label.setText(screenName);
        } else {
            screen_name_edit_layout.setVisibility(View.VISIBLE);
            screen_name_show_layout.setVisibility(View.GONE);
        }

        // The password is reset on every open, so a password typed for an earlier change is never
        // reused.
        profile_edit_password.setText("");
        info_password_layout.setVisibility(View.GONE);


    }

    /**
     * Loads the clicked address into the form, formatting the first phone number as a US number; a
     * null address leaves the fields untouched.
     */
    private void setDataForEditAddressScreen(AddList address) {

        if (address != null) {
            addr_edit_firstname.setText(address.getFirstName());
            addr_edit_lastname.setText(address.getLastName());
            addr_edit_address1.setText(address.getAddress1());
            addr_edit_address2.setText(address.getAddress2());
            addr_edit_city.setText(address.getCity());
            addr_edit_state.setText(address.getStateProv());
            addr_edit_zipcode.setText(address.getPostalCode());
            // Only the first phone number is shown, and only when the list and its first entry are
            // present.
            if (address.getPhoneNumbers() != null && address.getPhoneNumbers().get(0) != null) {
                String phNo = address.getPhoneNumbers().get(0).getNumber();
                addr_edit_phone.setText(PhoneNumberUtils.formatNumber(phNo, "US"));
            }
        }
    }

    /**
     * Builds currentAddress from the form for a typed save, reusing the existing object when
     * editing so its id and other fields stay in place.
     */
    private void populateAddressdataForObject() {
        if (newAddress) {
            currentAddress = new AddList();
        } else {
            currentAddress = getCurrentAddress();
        }


        currentAddress.setFirstName(addr_edit_firstname.getText().toString());
        currentAddress.setLastName(addr_edit_lastname.getText().toString());
        // Trims and collapses runs of whitespace, so "  a   b  " becomes "a b"; the city gets the
        // same treatment.
        currentAddress.setAddress1(addr_edit_address1.getText().toString().trim().replaceAll("\\s+"," "));
        currentAddress.setAddress2(addr_edit_address2.getText().toString().trim().replaceAll("\\s+"," "));
        String city = addr_edit_city.getText().toString().trim().replaceAll("\\s+"," ");
        currentAddress.setCity(city);
        // A state picked in the dialog this session wins; otherwise the address keeps its stored
        // state.
        if(provinceName!= null && !provinceName.isEmpty())
              currentAddress.setStateProv(provinceName);
        else
            currentAddress.setStateProv(currentAddress.getStateProv());
        currentAddress.setPostalCode(addr_edit_zipcode.getText().toString());
        List<PhoneNumber> phonenumList = new ArrayList<>();
        PhoneNumber phno = new PhoneNumber();

        // Editing reuses the address's first PhoneNumber object and overwrites only its number, so
        // the address must already carry at least one phone; a new address gets a fresh
        // PhoneNumber.
        if (!newAddress) {

            phno = currentAddress.getPhoneNumbers().get(0);
            phno.setNumber(PhoneNumberUtils.normalizeNumber(addr_edit_phone.getText().toString()));
        } else {

            phno.setNumber(PhoneNumberUtils.normalizeNumber(addr_edit_phone.getText().toString()));
        }
        phonenumList.add(phno);
        currentAddress.setPhoneNumbers(phonenumList);


    }

    /**
     * Clears all address inputs and error labels before add mode; it does not touch currentAddress
     * or provinceName.
     */
    private void resetEditAddressValues() {
        addr_edit_firstname.setText("");
        addr_edit_lastname.setText("");
        addr_edit_address1.setText("");
        addr_edit_address2.setText("");
        addr_edit_city.setText("");
        addr_edit_state.setText("");
        addr_edit_zipcode.setText("");
        addr_edit_phone.setText("");

        addr_edit_firstname_error.setVisibility(View.GONE);
        addr_edit_lastname_error.setVisibility(View.GONE);
        addr_edit_address1_error.setVisibility(View.GONE);
        addr_edit_city_error.setVisibility(View.GONE);
        addr_edit_state_error.setVisibility(View.GONE);
        addr_edit_zipcode_error.setVisibility(View.GONE);
        addr_edit_phone_error.setVisibility(View.GONE);


    }

    /**
     * Checks fields top to bottom and stops at the first failure, showing only that field's error
     * and returning false.
     */
    private boolean addAddressValidation() {

        if (addr_edit_firstname.getText().toString().isEmpty()) {
            addr_edit_firstname_error.setText(getString(R.string.blank_field));
            addr_edit_firstname_error.setVisibility(View.VISIBLE);
            return false;
        }
        if (addr_edit_lastname.getText().toString().isEmpty()) {
            addr_edit_lastname_error.setText(getString(R.string.blank_field));
            addr_edit_lastname_error.setVisibility(View.VISIBLE);
            return false;
        }
        if (addr_edit_address1.getText().toString().isEmpty()) {
            addr_edit_address1_error.setText(getString(R.string.blank_field));
            addr_edit_address1_error.setVisibility(View.VISIBLE);
            return false;
        }
        if (addr_edit_city.getText().toString().isEmpty()) {
            addr_edit_city_error.setText(getString(R.string.blank_field));
            addr_edit_city_error.setVisibility(View.VISIBLE);
            return false;
        }
        if (addr_edit_state.getText().toString().isEmpty()) {
            addr_edit_state_error.setText(getString(R.string.blank_field));
            addr_edit_state_error.setVisibility(View.VISIBLE);
            return false;
        }
        if (addr_edit_zipcode.getText().toString().isEmpty()) {
            addr_edit_zipcode_error.setText(getString(R.string.blank_field));
            addr_edit_zipcode_error.setVisibility(View.VISIBLE);
            return false;
        }
        // Counts characters, not digits: four characters fail, five or more pass.
        if (addr_edit_zipcode.getText().toString().length() < 5) {
            addr_edit_zipcode_error.setText(getString(R.string.required_zip));
            addr_edit_zipcode_error.setVisibility(View.VISIBLE);
            return false;
        }
        if (addr_edit_phone.getText().toString().isEmpty()) {
            addr_edit_phone_error.setText(getString(R.string.blank_field));
            addr_edit_phone_error.setVisibility(View.VISIBLE);
            return false;
        }
        // Measures the text as displayed, so characters added by the formatting watcher count
        // toward the ten.
        if (addr_edit_phone.getText().toString().length() < 10) {
            addr_edit_phone_error.setText("Not a valid Phone number");
            addr_edit_phone_error.setVisibility(View.VISIBLE);
            return false;
        }


        return true;
    }

    /**
     * Same first-failure rule as addAddressValidation, in the order name, zip, email, password and
     * phone.
     */
    private boolean personalInfoValidation() {
        if (profile_edit_firstname.getText().toString().isEmpty()) {
            profile_edit_firstname_error.setText(getString(R.string.blank_field));
            profile_edit_firstname_error.setVisibility(View.VISIBLE);
            return false;
        }

        if (profile_edit_lastname.getText().toString().isEmpty()) {
            profile_edit_lastname_error.setText(getString(R.string.blank_field));
            profile_edit_lastname_error.setVisibility(View.VISIBLE);
            return false;
        }
        if (profile_edit_zipcode.getText().toString().isEmpty()) {
            profile_edit_zipcode_error.setText(getString(R.string.blank_field));
            profile_edit_zipcode_error.setVisibility(View.VISIBLE);
            return false;
        }
        if (profile_edit_zipcode.getText().toString().length() < 5) {
            profile_edit_zipcode_error.setText(getString(R.string.required_zip));
            profile_edit_zipcode_error.setVisibility(View.VISIBLE);
            return false;
        }

        if (profile_edit_email.getText().toString().isEmpty()) {
            profile_edit_email_error.setText(getString(R.string.blank_field));
            profile_edit_email_error.setVisibility(View.VISIBLE);
            return false;
        }
        if (!Util.isEmailValid(profile_edit_email.getText().toString())) {
            profile_edit_email_error.setText(getString(R.string.invalid_email));
            profile_edit_email_error.setVisibility(View.VISIBLE);
            return false;
        }

        // A password is needed only when the email watcher has revealed the password field, that
        // is, for a valid email that differs from the saved one.
        if (profile_edit_password.getText().toString().isEmpty() && info_password_layout.getVisibility() == View.VISIBLE) {
            profile_edit_password_error.setText(getString(R.string.blank_field));
            profile_edit_password_error.setVisibility(View.VISIBLE);
            return false;
        }
        if (profile_edit_phone.getText().toString().isEmpty()) {
            profile_edit_phone_error.setText(getString(R.string.blank_field));
            profile_edit_phone_error.setVisibility(View.VISIBLE);
            return false;
        }

        // As with the address phone, the length is taken from the formatted text as shown.
        if (profile_edit_phone.getText().toString() != null && !profile_edit_phone.getText().toString().isEmpty() && profile_edit_phone.getText().toString().length() < 10) {
            profile_edit_phone_error.setText("invalid phone number");
            profile_edit_phone_error.setVisibility(View.VISIBLE);
            return false;
        }

        return true;
    }

    /**
     * Called after every payment input change to match the save button to enableAddPayment.
     */
    private void enablePaymentButton(){
        if(enableAddPayment()){

            savePaymentChange.setEnabled(true);
            savePaymentChange.setAlpha(1f);
        }else {

            // Incomplete input disables and dims the button to 0.4 alpha only in add mode, where
            // delete_payment is hidden; in edit mode the button keeps the enabled state
            // editPaymentInit gave it.
            if(delete_payment.getVisibility()==View.GONE) {
                savePaymentChange.setEnabled(false);
                savePaymentChange.setAlpha(0.4f);
            }
        }
    }
    boolean cardHolderNameBoolean;
    boolean cardNumBoolean;

    /**
     * All five input flags must hold and the expiry must not be in the past.
     */
    private boolean enableAddPayment(){

        return cardHolderNameBoolean && cardNumBoolean && cardTypeboolean && expMonthBoolean && expYrBoolean && isSelectedDateValid();

    }

    /**
     * Compares the picked expiry with the device clock: a later year always passes, and in the
     * current year the month must be the current one or later.
     */
    private boolean isSelectedDateValid(){

        Boolean isSlctedDateValid = false;
        Calendar c = Calendar.getInstance();
        int yearNow = c.get(Calendar.YEAR);
        int monthNow = c.get(Calendar.MONTH);

        // For example, in the current year with a Calendar month index of 4: month 5 passes, month
        // 4 fails, and any month of the next year passes.
        if(yearInInt!=0 && monthInInt!=0) {

            if (yearInInt > yearNow)
                isSlctedDateValid = true;
            // Calendar.MONTH is zero-based while the selected month starts at 1
            else if (yearInInt == yearNow && monthInInt >= monthNow + 1)
                isSlctedDateValid = true;
            else
                isSlctedDateValid = false;
        }

        return isSlctedDateValid;
    }

    /**
     * General editText text watcher which will hide error label when valid data is entered
     */
    {

        // Built in an instance initializer, so it exists before the init methods attach it. One
        // watcher serves many fields, so it finds the changed field by comparing the hashCode of
        // each field's text with s, in a fixed order where the first match wins.
        generalTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Address fields only hide their error on any change; they never re-show it, which
                // is left to addAddressValidation on save.
                if(addr_edit_firstname != null && addr_edit_firstname.getText().hashCode() == s.hashCode()) {
                    addr_edit_firstname_error.setVisibility(View.GONE);
                } else if (addr_edit_lastname != null && addr_edit_lastname.getText().hashCode() == s.hashCode()){
                    addr_edit_lastname_error.setVisibility(View.GONE);
                } else if (addr_edit_address1 != null && addr_edit_address1.getText().hashCode() == s.hashCode()){
                    addr_edit_address1_error.setVisibility(View.GONE);
                } else if (addr_edit_city != null && addr_edit_city.getText().hashCode() == s.hashCode()) {
                    addr_edit_city_error.setVisibility(View.GONE);
                } else if (addr_edit_state != null && addr_edit_state.getText().hashCode() == s.hashCode()) {
                    addr_edit_state_error.setVisibility(View.GONE);
                } else if (addr_edit_zipcode != null && addr_edit_zipcode.getText().hashCode() == s.hashCode()) {
                    // The zip error is toggled live: under five characters it is made visible
                    // again, showing whatever text the label last held.
                    if (addr_edit_zipcode.getText().length() < 5) {
                        addr_edit_zipcode_error.setVisibility(View.VISIBLE);
                    }
                    else {
                        addr_edit_zipcode_error.setVisibility(View.GONE);
                    }
                }
                else if(profile_edit_firstname != null && profile_edit_firstname.getText().hashCode() == s.hashCode()) {
                    profile_edit_firstname_error.setVisibility(View.GONE);
                }
                else if (profile_edit_lastname != null && profile_edit_lastname.getText().hashCode() == s.hashCode()){
                    profile_edit_lastname_error.setVisibility(View.GONE);
                }
                else if (profile_edit_zipcode != null && profile_edit_zipcode.getText().hashCode() == s.hashCode()){
                    profile_edit_zipcode_error.setVisibility(View.GONE);
                }
                else if (profile_edit_password != null && profile_edit_password.getText().hashCode() == s.hashCode()) {
                    profile_edit_password_error.setVisibility(View.GONE);
                }
                else if (profile_edit_phone != null && profile_edit_phone.getText().hashCode() == s.hashCode()) {
                    profile_edit_phone_error.setVisibility(View.GONE);
                }
                else if (payment_cardholder_name != null && payment_cardholder_name.getText().hashCode() == s.hashCode()) {
                    // The holder name counts as complete once it has any character.
                    if(payment_cardholder_name.getText().length()>0){
                        cardHolderNameBoolean=true;
                        enablePaymentButton();
                    }else {
                        cardHolderNameBoolean=false;
                        enablePaymentButton();

                    }

                }
                else if(payment_card_number != null && payment_card_number.getText().hashCode() == s.hashCode()){

                    if(payment_card_number.getText().length()>0){
                        // Fifteen or more characters mark the card number complete; fourteen, or
                        // an emptied field, clear the flag.
                        if(payment_card_number.getText().length() >= 15) {
                           cardNumBoolean=true;
                           enablePaymentButton();
                        }
                        else {
                            cardNumBoolean=false;
                            enablePaymentButton();


                        }
                    }else {
                        cardNumBoolean=false;
                        enablePaymentButton();
                    }
                }

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }



    /**
     * Acts only when a field loses focus, to check the phone and email early, before save is
     * pressed.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus){

            switch(v.getId()){
                case R.id.info_edit_phone:

                    // An invalid number turns the label red and shows the error background, which
                    // the phone formatting watcher resets on the next change.
                    if( !profile_edit_phone.getText().toString().isEmpty() && !profilePresenter.isvalidMobileNum(profile_edit_phone.getText().toString())){
                        profile_edit_phone_error.setText("Mobile number must be 10 digits long ");
                        tvLabelPhone.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        profile_edit_phone_error.setVisibility(View.VISIBLE);
                        profile_edit_phone.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.signin_edittext_error_background));
                    }
                    else if(!profile_edit_phone.getText().toString().isEmpty() && profilePresenter.isvalidMobileNum(profile_edit_phone.getText().toString())){

                        // Compares the formatted display text with the formatted edit text, so an
                        // unchanged number does nothing. Before save is clicked, a changed number
                        // is checked early. A number already in phoneNumberHashMap needs no
                        // remote check, and remote validation saves only once isSaveClicked is set.
                        if (!profile_phone.getText().toString().equals(profile_edit_phone.getText().toString())) {
                            if (!isSaveClicked) {
                                if(phoneNumberHashMap.containsKey(PhoneNumberUtils.normalizeNumber(profile_edit_phone.getText().toString()))){
                                    if (!profile_email.getText().toString().equals(profile_edit_email.getText().toString())) {
                                        checkIfEmailIsLinkedToSYWR();
                                    }
                                }else{
                                    validateMobileNum(profile_edit_phone.getEditableText().toString(), PERSONAL_INFO_UPDATE);
                                }
                            }
                        }
                    }

                    break;

                case R.id.info_edit_email:
                    // An email that fails Util.isEmailValid is flagged with the invalid-entry text
                    // and a red label and background.
                    if (!profile_edit_email.getText().toString().isEmpty() && !Util.isEmailValid(profile_edit_email.getText().toString()) ) {
                        tvLabelEmail.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        profile_edit_email_error.setText(getString(R.string.invalid_entry));
                        profile_edit_email_error.setVisibility(View.VISIBLE);
                        profile_edit_email.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.signin_edittext_error_background));

                    }else if(!profile_edit_email.getText().toString().isEmpty() && !profile_email.getText().toString().equals(profile_edit_email.getText().toString())) {
                        if (!isSaveClicked) {
                            checkIfEmailIsLinkedToSYWR();
                        }
                    }
                    break;
            }

        }

    }


    /**
     * This method is using to check whether mail Id is already linked to Authenticated SYWR account
     */
    private void checkIfEmailIsLinkedToSYWR() {
        // Sends the edited email to a UserStateTask; the result's "state" value decides whether
        // the save stops with an alert or continues toward validateEmail or the save.
        UserStateTask userStateTask = new UserStateTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is touched only while the activity is alive and not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showProgressDialog("loading...");
                }
            }

            @Override
            protected void onPostExecute(HashMap<String, String> stringStringHashMap) {
                super.onPostExecute(stringStringHashMap);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideProgressDialog();
                }
                // State "L", compared without case, stops with the already-exists alert. A null
                // map or null state ends the chain after hiding the dialog.
                if (stringStringHashMap != null && stringStringHashMap.get("state") != null && stringStringHashMap.get("state").equalsIgnoreCase("L")) {
                    if (getActivity() != null) {
                        showAlert(String.format(getResources().getString(R.string.email_already_exist), profile_edit_email.getText().toString()));
                    }
                } else if (stringStringHashMap != null && stringStringHashMap.get("state") != null && stringStringHashMap.get("state").equalsIgnoreCase("S")) {
                    //validate email
                    if (!profile_edit_email.getText().toString().endsWith("automation.com")) {
                        validateEmail(profile_edit_email.getText().toString());
                    } else {
                        updateProfileChanges();
                    }
                } else if (stringStringHashMap != null && stringStringHashMap.get("state") != null) {
                    if (!profile_edit_email.getText().toString().endsWith("automation.com")) {
                        validateEmail(profile_edit_email.getText().toString());
                    } else {
                        updateProfileChanges();
                    }
                }

            }
        };
        // The task receives the email as typed, without trimming.
        userStateTask.execute(profile_edit_email.getText().toString());

    }
    /**
     * This method is used to validate email model
     */
    private void validateEmail(final String input) {
        // Checks the email remotely and, on success during a save, sends the profile update.
        EmailValidationTask emailValidationTask = new EmailValidationTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showProgressDialog("validating email...");
                }
            }

            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideProgressDialog();
                }
                // Only a 200 response with a non-null status is examined; anything else shows a
                // toast and saves nothing.
                if (result != null && result.getResponseCode() == 200) {

                    EmailValidationModel model = (EmailValidationModel) result;
                    if (model != null && model.getStatus() != null) {
                        switch (model.getStatus()) {
                            // "00" saves only after a save click, so a check started on focus loss
                            // just validates.
                            case "00":
                                if(isSaveClicked) {
                                    updateProfileChanges();
                                }
                            break;
                            // Statuses "73" and "71" show an alert and are recorded through
                            // OmnitureUtils.trackErrorAction; the default branch only shows the
                            // message.
                            case "73":
                                showAlert( model.getMessage());
                                OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());
                                break;

                            case "71":
                                showAlert(String.format(getResources().getString(R.string.email_already_exist), input));
                                OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());

                                break;

                            case "72":

                                // For "72", emails ending in "automation.com" are ignored. Others
                                // get an invalid-entry alert, and unless the phone field has
                                // focus, the email is cleared and refocused.
                                if (input!=null && !input.endsWith("automation.com")) {
                                      showAlert(getString(R.string.invalid_entry));
                                     // Clearing the email fires its watcher, which, with a
                                     // non-empty saved email, shows the invalid-email label and
                                     // hides the password field.
                                     if(!profile_edit_phone.isFocused()) {
                                         if (profile_edit_email != null)
                                             profile_edit_email.setText("");
                                         profile_edit_email.requestFocus();
                                     }
                                    OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());
                                }
                                break;
                            default:
                                showAlert(model.getMessage());
                                break;
                        }
                    }
                } else {
                    Toast.makeText(mContext, "Sorry! something went wrong in email validation.", Toast.LENGTH_SHORT).show();
                }
            }
        };
        emailValidationTask.execute(input);
    }

    //Call update profile with request model
    private void updateProfileChanges(){
        // The edited values replace the cached fields before sending, so firstName and lastName
        // are what setDataForEditProfileScreen loads next time.
        firstName = profile_edit_firstname.getText().toString();
        lastName = profile_edit_lastname.getText().toString();
        zipcode = profile_edit_zipcode.getText().toString();
        dob = profile_edit_dob.getText().toString();
        // normalizeNumber strips formatting such as spaces, dashes and parentheses, so the number
        // is sent without the display formatting.
        phone = PhoneNumberUtils.normalizeNumber(profile_edit_phone.getText().toString());
        email = profile_edit_email.getText().toString();
        // The password and screen name are sent as null when their layouts are hidden, so fields
        // the user could not edit are not sent as empty strings.
        String password = info_password_layout.getVisibility() == View.VISIBLE ? profile_edit_password.getText().toString() : null;
        String screename = screen_name_edit_layout.getVisibility() == View.VISIBLE ? screen_name_edit_text.getText().toString() : null;

        profilePresenter.updateProfileDetails(firstName, lastName, zipcode, dob, phone, email, password, screename);
    }

    //Adds the address as a new entry or updates the selected one
    private void updateAddressChanges(){
        // Skipped when the suggestion was chosen, because populateSuggestedAddressDataForObject
        // has already filled currentAddress and reading the form again would overwrite the
        // suggestion.
        if (!isSuggestedAddressChosen) {
            isSuggestedAddressChosen = false;
            populateAddressdataForObject();
        }

        // The delete link is hidden only in add mode, so its visibility chooses between adding and
        // updating; add mode is cleared after an add.
        if (delete_address.getVisibility() != View.VISIBLE) {
            profilePresenter.addNewAddress(currentAddress);
            newAddress = false;
        }
        else {
            profilePresenter.updatedSavedAddress(getCurrentAddress());
        }

    }

    /**
     * Like populateAddressdataForObject, but the address lines, city and zip come from the
     * suggestion; names and phone still come from the form.
     */
    private void populateSuggestedAddressDataForObject(String addr1, String addr2, String city, String state, String zip){
        if (newAddress) {
            currentAddress = new AddList();
        } else {
            currentAddress = getCurrentAddress();
        }


        currentAddress.setFirstName(addr_edit_firstname.getText().toString());
        currentAddress.setLastName(addr_edit_lastname.getText().toString());
        currentAddress.setAddress1(addr1.trim().replaceAll("\\s+"," "));
        currentAddress.setAddress2(addr2.trim().replaceAll("\\s+"," "));
        String cityName = city.trim().replaceAll("\\s+"," ");
        currentAddress.setCity(cityName);
        // The suggested state is used only when a state was picked in the dialog; otherwise the
        // address keeps its stored state.
        if(provinceName!= null && !provinceName.isEmpty())
            currentAddress.setStateProv(state);
        else
            currentAddress.setStateProv(currentAddress.getStateProv());
        currentAddress.setPostalCode(zip);
        List<PhoneNumber> phonenumList = new ArrayList<>();
        PhoneNumber phno = new PhoneNumber();

        // As in populateAddressdataForObject, editing reuses the first existing PhoneNumber, which
        // must be present.
        if (!newAddress) {

            phno = currentAddress.getPhoneNumbers().get(0);
            phno.setNumber(PhoneNumberUtils.normalizeNumber(addr_edit_phone.getText().toString()));
        } else {

            phno.setNumber(PhoneNumberUtils.normalizeNumber(addr_edit_phone.getText().toString()));
        }
        phonenumList.add(phno);
        currentAddress.setPhoneNumbers(phonenumList);

    }

    /**
     * This method is used to validate mobile number
     *
     * @param mobileNum number to validate
     * @param tag       which update to continue with once the number is valid
     */
    private void validateMobileNum(String mobileNum, final String tag) {
        // Normalizing here lets callers pass formatted field text, as onFocusChange and the
        // address flows do.
        mobileNum = PhoneNumberUtils.normalizeNumber(mobileNum);
        PhoneNumberValidation phoneNumberValidation = new PhoneNumberValidation() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showProgressDialog("validating mobile number...");
                }
            }

            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideProgressDialog();
                }
                if (result != null && result.getResponseCode() == 200) {

                    EmailValidationModel model = (EmailValidationModel) result;
                    if (model != null && model.getStatus() != null) {
                        switch (model.getStatus()) {
                            case "00":
                                // "00" continues only after a save click. For personal details, a
                                // changed email still goes through the account-state check; for an
                                // address, the address is saved.
                                if (isSaveClicked) {
                                    if (tag.equals(PERSONAL_INFO_UPDATE)) {
                                        if (!profile_email.getText().toString().equals(profile_edit_email.getText().toString())) {
                                            checkIfEmailIsLinkedToSYWR();
                                        } else {
                                            updateProfileChanges();
                                        }
                                    } else if (tag.equals(ADDRESS_UPDATE)) {
                                        updateAddressChanges();
                                    }
                                }
                                break;
                            // Statuses "90" to "93" each show an alert and are tracked; none of
                            // them save, and neither does any other status.
                            case "90":
                                showAlert("Mobile number exists on an Active member");
                                OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());

                                break;

                            case "91":
                                showAlert(getString(R.string.number_linked_to_4_accounts));
                                OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());

                                break;

                            case "92":
                                showAlert(getString(R.string.invalid_number));
                                OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());

                                break;
                            case "93":
                                showAlert( model.getMessage());
                                OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());
                                break;
                            default:
                                showAlert(model.getMessage());
                                break;
                        }
                    }
                } else {
                    // A non-200 or null response stops the chain with a toast.
                    Toast.makeText(mContext, "Sorry! something went wrong phone number validation.", Toast.LENGTH_SHORT).show();
                }
            }
        };
        phoneNumberValidation.execute(mobileNum);

    }

    /**
     * This method is used to validate address model
     *
     * @param from null for a first validation, otherwise marks a validation after the suggestion dialog
     */
    private void validateAddress(final String addr1, final String addr2, final String city, final String state, final String zip, final String from) {

        // Validates the address remotely. The result either opens the suggestion dialog, warns
        // that the address looks wrong, or moves on to the phone check and save.
        AddressValidationTask addressValidationTask = new AddressValidationTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showProgressDialog("validating address...");

                }
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideProgressDialog();
                }
                // A null or non-200 response shows a toast, and nothing is saved.
                if (response != null && response.getResponseCode() == 200) {
                    AddressValidationModel addressValidationModel = (AddressValidationModel) response;
                    switch (addressValidationModel.getStatus()) {
                        case "00":
                            try {
                                // The suggested fields are read from the raw response string. A
                                // missing key throws JSONException, which stops the save with a
                                // message; the progress dialog is already gone.
                                JSONObject responseObject = new JSONObject(response.getResponseString());
                                boolean isModify = responseObject.getBoolean("modified");
                                String suggestedAddr1=responseObject.getString("address1");
                                String suggestedAddr2=responseObject.getString("address2");
                                String suggestedCity=responseObject.getString("city");
                                String suggestedState=responseObject.getString("state");
                                String suggestedZip=responseObject.getString("zipCode");
                                // Only a first validation (from is null) that the service modified
                                // opens the choice dialog; an unmodified address, or any
                                // re-validation after the dialog, goes on to the phone check.
                                if ((addressValidationModel.getStatus().equals("00")) && (isModify) && (from == null)) {
                                    showAddressSuggestionAlert(addr1, addr2, city, state, zip,
                                            suggestedAddr1,suggestedAddr2, suggestedCity,suggestedState, suggestedZip);

                                } else
                                {

                                    // A phone already known skips the remote check and saves at
                                    // once; otherwise validateMobileNum with ADDRESS_UPDATE saves
                                    // only if isSaveClicked is still true when it returns.
                                    if(phoneNumberHashMap.containsKey(PhoneNumberUtils.normalizeNumber(addr_edit_phone.getText().toString()))){
                                        updateAddressChanges();
                                    } else{
                                        if(currentAddress.getPhoneNumbers()!= null) {
                                            validateMobileNum(addr_edit_phone.getText().toString(), ADDRESS_UPDATE);
                                        }else{
                                            validateMobileNum(addr_edit_phone.getText().toString(), ADDRESS_UPDATE);
                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "Sorry! something went wrong in address validation.", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // "92" asks whether to keep the address anyway or edit it, through
                        // showAddressAlert.
                        case "92":
                            showAddressAlert();
                            OmnitureUtils.trackErrorAction(addressValidationModel.getStatus(), addressValidationModel.getMessage());

                            break;
                        case "93":
                               showAlert(addressValidationModel.getMessage());
                               OmnitureUtils.trackErrorAction(addressValidationModel.getStatus(), addressValidationModel.getMessage());
                            break;
                        default:
                            showAlert(addressValidationModel.getMessage());
                            break;
                    }
                } else {
                    Toast.makeText(mContext, "Sorry! something went wrong in address validation.", Toast.LENGTH_SHORT).show();
                }

            }
        };
        // The five values are passed in the order address1, address2, city, state, zip.
        addressValidationTask.execute(addr1, addr2, city, state, zip);
    }

    /**
     * Shows nothing when the activity is gone or finishing; the dialog cannot be cancelled, so the
     * user must press OK, which only closes it.
     */
    private void showAlert(String message) {

        if(getActivity() != null && !getActivity().isFinishing()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {

                }
            });
            alert.create().show();
        }
    }

    /**
     * The first five parameters are the entered address and the last five are the suggestion; the
     * choice decides which one is validated again and saved.
     */
    private void showAddressSuggestionAlert(final String enteredAddr1,final String enteredAddr2,final String enteredCity,final String enteredState,
                                            final String enteredZip,
                                          final String addr1, final String addr2, final String city, final String state, final String zip) {


        // text of the address entered by the user and of the suggested address
        String firstButtonTxt=enteredAddr1+" "+enteredAddr2+"\n"+enteredCity+","+enteredState+enteredZip;
        // Each option joins the lines with a space, the city and state with a comma, and the state
        // and zip with no separator: "a","b","c","ST","Z" gives "a b\nc,STZ".
        String secondButtonTxt=addr1+" "+addr2+"\n"+city+","+state+zip;


        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View promptView = inflater.inflate(R.layout.address_suggestion_alert, null);


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptView);


        final RadioGroup radioGroup=(RadioGroup) promptView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        final RadioButton radioButton1=(RadioButton) promptView.findViewById(R.id.radioButton1);
        final RadioButton radioButton2=(RadioButton) promptView.findViewById(R.id.radioButton2);


        // The first radio button offers the suggestion, and the second offers the entered address
        // in bold after a fixed prompt; API 24 and up use the fromHtml overload with a mode flag.
        radioButton1.setText(secondButtonTxt);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            radioButton2.setText(Html.fromHtml("Keep the address as you entered it:"
                    + "\n" + "<b>" + firstButtonTxt+ "</b>",Html.FROM_HTML_MODE_LEGACY));
        } else {
            radioButton2.setText(Html.fromHtml("Keep the address as you entered it:"
                    + "\n" + "<b>" + firstButtonTxt+ "</b>"));
        }

        alertDialogBuilder.setPositiveButton("Proceed",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


             // If neither button is checked, Proceed just closes the dialog and nothing is saved.
             int radioButtonID = radioGroup.getCheckedRadioButtonId();
               if(radioButtonID==radioButton1.getId()){
                   isSuggestedAddressChosen = true;
                   populateSuggestedAddressDataForObject(addr1,addr2,city,state,zip);
                   // The suggestion is written into currentAddress first and the flag is set so
                   // updateAddressChanges keeps it. Re-validating with VALIDATE_ADDRESS_SUGGESTION
                   // then goes on to the phone check rather than opening this dialog again.
                   validateAddress(addr1, addr2, city, state, zip,VALIDATE_ADDRESS_SUGGESTION);
               }
               else if (radioButtonID == radioButton2.getId()){
                   isSuggestedAddressChosen = false;
                   // The flag stays false, so the save reads the typed form fields after the
                   // entered address is validated again.
                   validateAddress(enteredAddr1, enteredAddr2, enteredCity, enteredState, enteredZip,VALIDATE_ADDRESS_SUGGESTION);

               }

                }
        });
        // Leaves the form open with focus on the first address line so the user can correct it.
        alertDialogBuilder.setNegativeButton("Edit Address",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                addr_edit_address1.requestFocus();
            }
        });

        // create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        // Not cancelable, so only Proceed or Edit Address closes it.
        alertD.setCancelable(false);
        alertD.show();

    }

    /**
     * Shown for address status "92": Proceed keeps the entered address and goes on to the phone
     * check and save, and Edit Address returns focus to the first address line.
     */
    public void showAddressAlert() {
        if(getActivity() != null && !getActivity().isFinishing()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setMessage(getString(R.string.wrong_address_alert)).setCancelable(false).setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                    // Same known-number shortcut as the "00" path in validateAddress.
                    if(phoneNumberHashMap.containsKey(PhoneNumberUtils.normalizeNumber(addr_edit_phone.getText().toString()))){
                        updateAddressChanges();
                    } else{
                        validateMobileNum(addr_edit_phone.getText().toString(), ADDRESS_UPDATE);
                    }
                }
            });

            alert.setNegativeButton("Edit Address",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    addr_edit_address1.requestFocus();

                }
            });
            alert.create().show();
        }
    }

    {
        // Built in an instance initializer at construction, ahead of the observe call in
        // initSavedAddressUI. It acts only on SUCCESS; other statuses are ignored.
        getAddressObserver = new Observer<ResponseStatus<ProfileAddressResponseModal>>() {
            @Override
            public void onChanged(ResponseStatus<ProfileAddressResponseModal> addressResponse) {
                if (addressResponse.status == com.android.sears.services.Status.SUCCESS) {
                    getAddressSuccessResponse(addressResponse.data, 503);

                }
            }
        };
    }

    /**
     * Maps the address response onto updateAddressData through profileUpdateUi: 200 passes the
     * list, 404 passes null for the empty state, and any other code or a null response shows a
     * toast.
     */
    public void getAddressSuccessResponse(ProfileAddressResponseModal response, final int actionType) {
        if (response != null && response.getResponseCode() == 200) {
            profileUpdateUi.updateAddressData(response.getAddList(), actionType);
        } else if (response != null && response.getResponseCode() == 404) {
            profileUpdateUi.updateAddressData(null,actionType);
        } else if (response != null) {
            Toast.makeText(mContext, response.getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "something went wrong getSavedAddresses", Toast.LENGTH_SHORT).show();
        }
    }

    private void resetErrors(TextView skipField){

    }
    @Override
    public void editContactPhoneSuccess() {

    }

    @Override
    public void editEmailSuccess() {

    }

}
