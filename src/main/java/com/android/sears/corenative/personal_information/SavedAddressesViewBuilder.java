/*
 * Drives the saved-addresses part of a personal information screen. It inflates one layout that
 * holds both a list of saved addresses and an edit form, and switches between them by toggling
 * visibility. Tapping a row or the add button fills or clears the form. Save validates the fields
 * locally, copies them into the shared edittedAddress object and hands it to the presenter, which
 * answers through the address and phone listener methods implemented here. Whether a save adds or
 * updates depends on whether the delete link is visible. Google Places autocomplete fills street,
 * city, state and zip from a picked prediction, and setAddressesData redraws the list and shows a
 * success banner once the presenter is done.
 */
package com.android.sears.corenative.personal_information;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.Profile.AddList;
import com.android.sears.corenative.Profile.Payment;
import com.android.sears.corenative.Profile.PersonalInfoSavedAddressesAdapter;
import com.android.sears.corenative.Profile.PhoneNumber;
import com.android.sears.corenative.Profile.ProfileContract;
import com.android.sears.corenative.Profile.ProfilePresenter;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.adapters.PlaceAutocompleteAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both validation listener interfaces, so the presenter can call back into this builder
 * with suggestion dialogs, error alerts and onSuccess after an address or phone check.
 */
public class SavedAddressesViewBuilder implements ProfileContract.ValidateAddressListener, ProfileContract.ValidatePhoneListener {

    private final String TAG = SavedAddressesViewBuilder.class.getSimpleName();

    private static final LatLngBounds BOUNDS_GREATER_SYDNEY = new LatLngBounds(new LatLng(28.7, -127.5),
            new LatLng(48.85, -55.9));

    private RecyclerView rvSavedAddresses;
    private PersonalInfoSavedAddressesAdapter savedAddressesAdapter = null;
    private TextView tvSavedAddressNotAvailable, tvAlertMsg, tvAddressesCount;
    private MenuIconTextView tvClose;
    private Button btnAddNewAddress, btnSavedAddressCancel, btnSavedAddressSave;

    private EditText etFirstName;
    private EditText etLastName;
    private AutoCompleteTextView etEditAddress;
    private EditText etEditAptSuiteFLoor;
    private EditText etEditCity;
    private AutoCompleteTextView etEditState;
    private EditText etEditZipcode;
    private EditText etPhoneNumber;
    private TextView tvAddressError, tvCityError, tvStateError, tvPhoneError, tvDeleteAddress;
    private TextView tvAddressWhy,tvPhoneWhy, tvZipcodeError, tvFirstNameError, tvLastNameError;
    private PlaceAutocompleteAdapter placeAutocompleteAdapter;
    private ProfilePresenter profilePresenter;
    /**
     * edittedAddress is the object handed to the presenter on save. originalAddressBeforeEdit is a
     * single reusable snapshot that is overwritten on each row tap.
     */
    private AddList edittedAddress = null, originalAddressBeforeEdit = new AddList();
    /**
     * newAddress is true from the add button until the first add request is sent.
     * ifSuggestedAddressChosen records the radio choice in the suggestion dialog, so onSuccess
     * does not overwrite the suggested values with the form text.
     */
    private boolean newAddress, ifSuggestedAddressChosen;
    private LinearLayout llSavedAddressLayout, llSavedAddressesEditLayout, llAlertMsgLayout;
    /**
     * The state value stored on save. It is null after a row tap until a state is picked from the
     * drop-down or filled by Places autocomplete.
     */
    private String provinceName;
    private PersonalInformationHomeFragment personalInformationHomeFragment ;
    private PlacesClient client;
    /**
     * Keys are the first phone number of each loaded address, exactly as received; each value is a
     * fixed placeholder. This class only ever adds to the map, so keys from earlier list loads
     * stay alongside later ones.
     */
    public HashMap<String, String> phoneNumberHashMap;

    private Activity activity;

    private View addressInfoView;
    private Context context;

    /**
     * Codes 501 to 505 serve both as delayedClickAction options and as the actionType given to
     * setAddressesData. In setAddressesData, 501 and 505 show no banner.
     */
    public final static int CASE_SAVED_ADDRESS_INFO_CANCEL =501;
    public final static int CASE_EDIT_ADDRESS_SAVE =502;
    public final static int CASE_ADD_NEW_ADDRESS_INFO =503;
    public final static int CASE_DELETE_ADDRESS =504;
    public final static int CASE_GET_ADDRESSES =505;


    /**
     * The context must be an Activity, because it is cast to one for the finishing check in
     * showAddressAlert. The layout is inflated with no parent, so the caller has to attach
     * getAddressInfoView itself. Creating the Places client needs the Places SDK to be initialized
     * already. initView runs last because it looks up views inside the freshly inflated layout.
     */
    public SavedAddressesViewBuilder(Context context, ProfilePresenter profilePresenter,
                                     PersonalInformationHomeFragment personalInformationHomeFragment) {
        this.context = context;
        this.activity = (Activity) context;
        this.profilePresenter = profilePresenter;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addressInfoView = layoutInflater.inflate(R.layout.personal_info_saved_addresses_layout, null);
        this.personalInformationHomeFragment = personalInformationHomeFragment;
        client = Places.createClient(context);
        initView();
    }

    /**
     * Returns the root inflated in the constructor; nothing shows until the caller adds it to a
     * parent.
     */
    public View getAddressInfoView() {
        return addressInfoView;
    }

    private void initView() {
            initSavedAddresses();
    }

    /**
     * Looks up every view and wires its listeners. phoneNumberHashMap is created here, so it
     * exists before the first setAddressesData call. The error text views are found after the
     * listeners that use them are attached; this works because those listeners only run on later
     * user input.
     */
    private void initSavedAddresses() {
        phoneNumberHashMap = new HashMap<>();
        tvAddressesCount = (TextView) addressInfoView.findViewById(R.id.tv_saved_addresses_count);
        tvDeleteAddress = (TextView) addressInfoView.findViewById(R.id.tv_delete_saved_address);
        tvDeleteAddress.setOnClickListener(clickListener);
        tvAlertMsg = (TextView) addressInfoView.findViewById(R.id.tv_alert_msg);
        tvClose = (MenuIconTextView) addressInfoView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(clickListener);
        rvSavedAddresses = (RecyclerView) addressInfoView.findViewById(R.id.rv_saved_address);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvSavedAddresses.setLayoutManager(linearLayoutManager);
        btnAddNewAddress = (Button) addressInfoView.findViewById(R.id.btn_add_new_address);
        btnAddNewAddress.setOnClickListener(clickListener);
        llSavedAddressLayout = (LinearLayout) addressInfoView.findViewById(R.id.ll_saved_addresses_layout);
        llSavedAddressesEditLayout = (LinearLayout) addressInfoView.findViewById(R.id.saved_addresses_edit_container);
        llAlertMsgLayout = (LinearLayout) addressInfoView.findViewById(R.id.inline_alert_msg);
        etFirstName = addressInfoView.findViewById(R.id.info_edit_first_name);
        etFirstName.addTextChangedListener(generalTextWatcher);
        etLastName = addressInfoView.findViewById(R.id.info_edit_last_name);
        etLastName.addTextChangedListener(generalTextWatcher);
        etEditAddress = (AutoCompleteTextView) addressInfoView.findViewById(R.id.et_info_edit_address);
        etEditAddress.addTextChangedListener(generalTextWatcher);
        etEditAddress.setOnItemClickListener(mAutocompleteClickListener);
        // Suggestions in the street field come from this adapter. Picking one fires
        // mAutocompleteClickListener, which fetches the place details.
        placeAutocompleteAdapter = new PlaceAutocompleteAdapter(TypeFilter.REGIONS, context);
        etEditAddress.setAdapter(placeAutocompleteAdapter);
        etEditAptSuiteFLoor = (EditText) addressInfoView.findViewById(R.id.et_info_edit_app_suite_floor);
        etEditCity = (EditText) addressInfoView.findViewById(R.id.et_info_edit_city);
        etEditCity.addTextChangedListener(generalTextWatcher);
        etEditState = (AutoCompleteTextView) addressInfoView.findViewById(R.id.et_info_edit_state);
        etEditState.addTextChangedListener(generalTextWatcher);
        // With no key listener the state field cannot be typed into. It is filled only by the
        // drop-down, setAddress or setDataEditAddressView.
        etEditState.setKeyListener(null);
        etEditState.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The adapter is rebuilt from the states string array on every touch. Returning
                // false lets normal touch handling continue.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.textview_layout, context.getResources().getStringArray(R.array.states_list));
                etEditState.setAdapter(adapter);
                ((AutoCompleteTextView) view).showDropDown();
                return false;
            }
        });
        etEditState.setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        etEditState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Util.getProvinceName maps the picked full state name to the value stored on
                // save, and the state error is hidden at once.
                String stateName = adapterView.getItemAtPosition(i).toString();
                provinceName = Util.getProvinceName(stateName, context);
                tvStateError.setVisibility(View.GONE);
            }
        });
        etEditState.setOnClickListener(clickListener);
        etEditZipcode = (EditText) addressInfoView.findViewById(R.id.et_info_edit_zipcode);
        etEditZipcode.addTextChangedListener(generalTextWatcher);
        etPhoneNumber = (EditText) addressInfoView.findViewById(R.id.et_phone_number);
        // API 21 and up gets a formatter fixed to US formatting; older versions use the
        // formatter's default locale. Both variants hide the phone error on every change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etPhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US") {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    tvPhoneError.setVisibility(View.GONE);
                    if (etPhoneNumber != null && etPhoneNumber.getText().hashCode() == s.hashCode()) {
                        tvPhoneError.setVisibility(View.GONE);
                        etPhoneNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
                    }
                }
            });
        }else{
            etPhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    tvPhoneError.setVisibility(View.GONE);
                    if (etPhoneNumber != null && etPhoneNumber.getText().hashCode() == s.hashCode()) {
                        tvPhoneError.setVisibility(View.GONE);
                        etPhoneNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
                    }
                }
            });
        }

        tvFirstNameError = (TextView) addressInfoView.findViewById(R.id.info_edit_first_name_error);
        tvLastNameError = (TextView) addressInfoView.findViewById(R.id.info_edit_last_name_error);
        tvAddressError = (TextView) addressInfoView.findViewById(R.id.tv_info_edit_address_error);
        tvCityError = (TextView) addressInfoView.findViewById(R.id.tv_info_edit_city_error);
        tvStateError = (TextView) addressInfoView.findViewById(R.id.tv_info_edit_state_error);
        tvZipcodeError = (TextView) addressInfoView.findViewById(R.id.tv_info_edit_zipcode_error);
        tvPhoneError = (TextView) addressInfoView.findViewById(R.id.tv_info_addr_edit_phone_error);
        tvSavedAddressNotAvailable = (TextView) addressInfoView.findViewById(R.id.tv_saved_address_not_available);

        btnSavedAddressCancel = (Button) addressInfoView.findViewById(R.id.btn_edit_cancel);
        btnSavedAddressCancel.setOnClickListener(clickListener);
        btnSavedAddressSave = (Button) addressInfoView.findViewById(R.id.btn_edit_save);
        btnSavedAddressSave.setOnClickListener(clickListener);
        tvAddressWhy =(TextView) addressInfoView.findViewById(R.id.tv_address_why);
        tvAddressWhy.setOnClickListener(clickListener);
        tvPhoneWhy = (TextView)addressInfoView.findViewById(R.id.tv_addr_mobile_why);
        tvPhoneWhy.setOnClickListener(clickListener);
    }

    /**
     * Always returns to list mode first. A non-empty list gets a fresh adapter and the count in
     * parentheses (three addresses give "(3)"), and its first phone numbers are added to
     * phoneNumberHashMap. A null list shows the empty message with an empty adapter. A non-null
     * empty list matches neither branch, so the previous adapter and count stay on screen.
     * actionType then chooses the banner.
     */
    public void setAddressesData(List<AddList> addresslist, int actionType) {
        rvSavedAddresses.setVisibility(View.VISIBLE);
        btnAddNewAddress.setVisibility(View.VISIBLE);
        llSavedAddressLayout.setVisibility(View.VISIBLE);
        llSavedAddressesEditLayout.setVisibility(View.GONE);
        if (addresslist != null && addresslist.size() > 0) {
            tvAddressesCount.setText(String.valueOf("(" +addresslist.size() + ")"));
            tvSavedAddressNotAvailable.setVisibility(View.GONE);
            savedAddressesAdapter = new PersonalInfoSavedAddressesAdapter(context, addresslist, onItemClickListener);
            rvSavedAddresses.setAdapter(savedAddressesAdapter);
            extractPhoneNumbersFromAddressList(addresslist);
        }
        if (addresslist == null) {
            savedAddressesAdapter = new PersonalInfoSavedAddressesAdapter(context, new ArrayList<AddList>());
            // Passing true to swapAdapter drops the recycled views of the old adapter. This
            // adapter has no click listener, but it also has no rows.
            rvSavedAddresses.swapAdapter(savedAddressesAdapter, true);
            tvSavedAddressNotAvailable.setVisibility(View.VISIBLE);
            rvSavedAddresses.setVisibility(View.GONE);
            tvAddressesCount.setText("");
        }
        // Only edit-save, add and delete show a banner. It stays until tv_close is tapped or an
        // edit is cancelled.
        switch (actionType) {
            case CASE_EDIT_ADDRESS_SAVE:
                llAlertMsgLayout.setVisibility(View.VISIBLE);
                tvAlertMsg.setText(R.string.str_address_update_success);
                break;
            case CASE_ADD_NEW_ADDRESS_INFO:
                llAlertMsgLayout.setVisibility(View.VISIBLE);
                tvAlertMsg.setText(context.getResources().getString(R.string.str_address_added_success));
                break;
            case CASE_DELETE_ADDRESS:
                llAlertMsgLayout.setVisibility(View.VISIBLE);
                tvAlertMsg.setText(R.string.str_address_deleted_success);
                break;
        }
    }

    /**
     * Every click hides the keyboard first. Actions that change the layout or call the presenter
     * go through delayedClickAction, and Save reaches it only when editSaveAddressValidate passes.
     * The state field, the two why links and the banner close act at once.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Util.hideKeyboard(context);
            switch (view.getId()) {
                case R.id.btn_add_new_address:
                    delayedClickAction(CASE_ADD_NEW_ADDRESS_INFO);
                    break;
                case R.id.btn_edit_cancel:
                    delayedClickAction(CASE_SAVED_ADDRESS_INFO_CANCEL);
                    break;
                case R.id.btn_edit_save:
                    if (editSaveAddressValidate()) {
                        delayedClickAction(CASE_EDIT_ADDRESS_SAVE);
                    }
                    break;
                case R.id.et_info_edit_state:
                    etEditState.showDropDown();
                    break;
                case R.id.tv_delete_saved_address:
                    delayedClickAction(CASE_DELETE_ADDRESS);
                    break;
                case R.id.tv_address_why:
                    showAlert(context.getResources().getString(R.string.mailing_address_why));
                    break;
                case R.id.tv_addr_mobile_why:
                    showAlert(context.getResources().getString(R.string.mobile_why2));
                    break;
                case R.id.tv_close:
                    llAlertMsgLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One watcher is shared by six fields and cannot tell which field fired. It compares the hash
     * code of each field's text with that of the changed sequence, then hides the error and
     * restores the normal background of the first match, in the order listed.
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (etFirstName != null && etFirstName.getText().hashCode() == charSequence.hashCode()) {
                tvFirstNameError.setVisibility(View.GONE);
                etFirstName.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            } else if (etLastName != null && etLastName.getText().hashCode() == charSequence.hashCode()) {
                tvLastNameError.setVisibility(View.GONE);
                etLastName.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            } else if (etEditAddress != null && etEditAddress.getText().hashCode() == charSequence.hashCode()) {
                tvAddressError.setVisibility(View.GONE);
                etEditAddress.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            } else if (etEditCity != null && etEditCity.getText().hashCode() == charSequence.hashCode()) {
                tvCityError.setVisibility(View.GONE);
                etEditCity.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            } else if (etEditState != null && etEditState.getText().hashCode() == charSequence.hashCode()) {
                tvStateError.setVisibility(View.GONE);
                etEditState.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            } else if (etEditZipcode != null && etEditZipcode.getText().hashCode() == charSequence.hashCode()) {
                tvZipcodeError.setVisibility(View.GONE);
                etEditZipcode.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            } else if (etPhoneNumber != null && etPhoneNumber.getText().hashCode() == charSequence.hashCode()) {
                tvPhoneError.setVisibility(View.GONE);
                etPhoneNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Runs the chosen action 500 ms later on the looper of the calling thread, which for clicks is
     * the main thread. Delete reads edittedAddress, which is set by a row tap; the delete link is
     * only shown in that mode.
     */
    private void delayedClickAction(final int option) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                switch (option) {
                    case CASE_SAVED_ADDRESS_INFO_CANCEL:
                        cancelAddressEdit();
                        break;
                    case CASE_EDIT_ADDRESS_SAVE:
                        saveEnteredAddress();
                        break;
                    case CASE_ADD_NEW_ADDRESS_INFO:
                        addNewAddress();
                        break;
                    case CASE_DELETE_ADDRESS:
                        profilePresenter.deleteAddress(edittedAddress.getAddId());
                        break;
                    default:
                        break;
                }
            }
        }, 500);
    }

    /**
     * Copies the form into edittedAddress, then picks the request by the delete link: hidden means
     * adding, shown means updating. A profile whose first email ends with "automation.com" skips
     * validation and goes straight to add or update. Any other profile goes through
     * validateAddress with false as the flag and this object as both listeners; the result arrives
     * later through the listener methods below.
     */
    private void saveEnteredAddress() {
        Util.hideKeyboard(context);
        populateAddressDataForObject(null);
        // Reads the first email of the profile held by the fragment's personal info view builder,
        // so the profile needs at least one email here.
        String email = personalInformationHomeFragment.getPersonalInfoViewBuilder().getProfileModel().getEmails().get(0).getEmail();
        if (edittedAddress != null) {
            if (tvDeleteAddress.getVisibility() != View.VISIBLE){
                if (email.endsWith("automation.com")) {
                    profilePresenter.addNewAddress(edittedAddress);
                    newAddress = false;
                } else {
                    profilePresenter.validateAddress(edittedAddress, false, this, this, phoneNumberHashMap, personalInformationHomeFragment);
                }
            }else{
                if(email.endsWith("automation.com")){
                    profilePresenter.updatedSavedAddress(getEdittedAddress());
                }else {
                    profilePresenter.validateAddress(edittedAddress, false, this, this, phoneNumberHashMap, personalInformationHomeFragment);
                }
            }
        }
    }

    /**
     * Returns to list mode and hides the banner, without touching the form fields or
     * edittedAddress.
     */
    private void cancelAddressEdit() {
        llAlertMsgLayout.setVisibility(View.GONE);
        btnAddNewAddress.setVisibility(View.VISIBLE);
        llSavedAddressLayout.setVisibility(View.VISIBLE);
        llSavedAddressesEditLayout.setVisibility(View.GONE);
    }

    /**
     * newAddress is set before the next save so that populateAddressDataForObject builds a fresh
     * AddList instead of overwriting the last edited one. Hiding the delete link marks add mode
     * for saveEnteredAddress and onSuccess.
     */
    private void addNewAddress() {
        newAddress = true;
        resetEditAddressValues();
        tvDeleteAddress.setVisibility(View.GONE);
        btnAddNewAddress.setVisibility(View.GONE);
        llSavedAddressLayout.setVisibility(View.GONE);
        llSavedAddressesEditLayout.setVisibility(View.VISIBLE);
        resetValues();
    }

    /**
     * A row tap opens the form in edit mode. provinceName is reset so that a state picked during
     * an earlier edit is not saved. The snapshot is taken before edittedAddress starts pointing at
     * the tapped object, which later saves change in place.
     */
    private ProfileContract.ProfileEditClick onItemClickListener = new ProfileContract.ProfileEditClick() {
        @Override
        public void onItemClick(AddList addressList) {
            btnAddNewAddress.setVisibility(View.GONE);
            llSavedAddressLayout.setVisibility(View.GONE);
            llSavedAddressesEditLayout.setVisibility(View.VISIBLE);
            tvDeleteAddress.setVisibility(View.VISIBLE);
            newAddress = false;
            provinceName = null;
            setOriginalAddressBeforeEdit(addressList);
            setDefaultEdittedAddress(addressList);
            setDataEditAddressView(addressList);
        }

        @Override
        public void onItemClickPayment(Payment payment) {

        }
    };

    /**
     * Each setText fires the text watchers, which hide any errors on the filled fields. The stored
     * state value is shown through Util.getFullStateName. When the address has no phone number,
     * the phone field keeps its current text.
     */
    private void setDataEditAddressView(AddList address) {
        if (address != null) {
            etFirstName.setText(address.getFirstName());
            etLastName.setText(address.getLastName());
            etEditAddress.setText(address.getAddress1());
            etEditAptSuiteFLoor.setText(address.getAddress2());
            etEditCity.setText(address.getCity());
            etEditState.setText(Util.getFullStateName(address.getStateProv(),context));
            etEditZipcode.setText(address.getPostalCode());
            // Only the first number is shown.
            if (address.getPhoneNumbers() != null && !address.getPhoneNumbers().isEmpty() && address.getPhoneNumbers().get(0) != null) {
                // formatNumber with "US" formats the stored number for display, and the formatting
                // watcher then keeps it formatted as the user edits.
                etPhoneNumber.setText(PhoneNumberUtils.formatNumber(address.getPhoneNumbers().get(0).getNumber(), "US"));
            }
        }
    }

    /**
     * Copies name, street, city, state and zip into the single reusable snapshot; phone numbers
     * are not copied. A copy is needed because edittedAddress is the tapped object itself and is
     * changed on save.
     */
    private void setOriginalAddressBeforeEdit(AddList addressList) {
        originalAddressBeforeEdit.setAddress1(addressList.getAddress1());
        originalAddressBeforeEdit.setAddress2(addressList.getAddress2());
        originalAddressBeforeEdit.setFirstName(addressList.getFirstName());
        originalAddressBeforeEdit.setLastName(addressList.getLastName());
        originalAddressBeforeEdit.setCity(addressList.getCity());
        originalAddressBeforeEdit.setStateProv(addressList.getStateProv());
        originalAddressBeforeEdit.setPostalCode(addressList.getPostalCode());
    }

    /**
     * After this, edittedAddress refers to the tapped row's object itself, not a copy.
     */
    private void setDefaultEdittedAddress(AddList addressList) {
        edittedAddress = new AddList();
        edittedAddress = addressList;
    }

    public AddList getOriginalAddressBeforeEdit() {
        return originalAddressBeforeEdit;
    }

    private AddList getEdittedAddress() {
        return edittedAddress;
    }

    /**
     * Clears the name and address fields, after resetEditAddressValues, when an empty form is
     * opened. The phone field is cleared by resetEditAddressValues, not here.
     */
    private void resetValues() {
        if (etFirstName != null)
            etFirstName.setText("");
        if (etLastName != null)
            etLastName.setText("");
        if (etLastName != null)
            etEditAddress.setText("");
        if (etEditAptSuiteFLoor != null)
            etEditAptSuiteFLoor.setText("");
        if (etEditCity != null)
            etEditCity.setText("");
        if (etEditState != null)
            etEditState.setText("");
        if (etEditZipcode != null)
            etEditZipcode.setText("");
        if (etEditZipcode != null)
            etEditZipcode.setText("");
    }

    /**
     * Clears the address and phone fields and hides their error texts. The name fields are cleared
     * separately by resetValues.
     */
    private void resetEditAddressValues() {
        etEditAddress.setText("");
        etEditAptSuiteFLoor.setText("");
        etEditCity.setText("");
        etEditState.setText("");
        etEditZipcode.setText("");
        etPhoneNumber.setText("");
        tvAddressError.setVisibility(View.GONE);
        tvCityError.setVisibility(View.GONE);
        tvStateError.setVisibility(View.GONE);
        tvZipcodeError.setVisibility(View.GONE);
        tvPhoneError.setVisibility(View.GONE);
    }

    /**
     * Checks the fields top to bottom and stops at the first failure. Empty fields get an error, a
     * red background and focus; the two length checks only show an error. Zip needs at least 5
     * characters, so "1234" fails while "12345-6789" passes. The phone is normalized to digits
     * before its check: "(212) 555-01" becomes "21255501", which has 8 digits and fails; 10 or
     * more pass.
     */
    private boolean editSaveAddressValidate() {
        if (TextUtils.isEmpty(etFirstName.getText().toString())) {
            tvFirstNameError.setText(context.getString(R.string.required_first));
            tvFirstNameError.setVisibility(View.VISIBLE);
            etFirstName.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etFirstName.setFocusableInTouchMode(true);
            etFirstName.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(etLastName.getText().toString())) {
            tvLastNameError.setText(context.getString(R.string.required_last));
            tvLastNameError.setVisibility(View.VISIBLE);
            etLastName.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etLastName.setFocusableInTouchMode(true);
            etLastName.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(etEditAddress.getText().toString())) {
            tvAddressError.setText(context.getString(R.string.invalid_address));
            tvAddressError.setVisibility(View.VISIBLE);
            etEditAddress.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditAddress.setFocusableInTouchMode(true);
            etEditAddress.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(etEditCity.getText().toString())) {
            tvCityError.setText(context.getString(R.string.required_city));
            tvCityError.setVisibility(View.VISIBLE);
            etEditCity.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditCity.setFocusableInTouchMode(true);
            etEditCity.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(etEditState.getText().toString())) {
            tvStateError.setText(context.getString(R.string.required_state));
            tvStateError.setVisibility(View.VISIBLE);
            etEditState.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditState.setFocusableInTouchMode(true);
            etEditState.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(etEditZipcode.getText().toString())) {
            tvZipcodeError.setText(context.getString(R.string.required_zip));
            tvZipcodeError.setVisibility(View.VISIBLE);
            etEditZipcode.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditZipcode.setFocusableInTouchMode(true);
            etEditZipcode.requestFocus();
            return false;
        } else if (etEditZipcode.getText().toString().length() < 5) {
            tvZipcodeError.setText(context.getString(R.string.invalid_zip));
            tvZipcodeError.setVisibility(View.VISIBLE);
            return false;
        } else if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            tvPhoneError.setText(context.getString(R.string.invalid_mobile_num));
            tvPhoneError.setVisibility(View.VISIBLE);
            etPhoneNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etPhoneNumber.setFocusableInTouchMode(true);
            etPhoneNumber.requestFocus();
            return false;
        } else if (PhoneNumberUtils.normalizeNumber(etPhoneNumber.getText().toString()).length() < 10) {
            tvPhoneError.setText(context.getString(R.string.invalid_number));
            tvPhoneError.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * Offers either the suggested address or the entered one. Both texts join city and state with
     * a comma and run the state straight into the zip, so Springfield, IL and 62701 give
     * "Springfield,IL62701". Back presses and outside taps cannot dismiss the dialog.
     */
    @Override
    public void showAddressSuggestionAlert(final AddList edittedAddress, final AddList suggestedAddress) {
        String edittedAddressText = edittedAddress.getAddress1() + " " + edittedAddress.getAddress2() + "\n" +
                edittedAddress.getCity() + "," + edittedAddress.getStateProv() + edittedAddress.getPostalCode();

        String suggestedAddressText = suggestedAddress.getAddress1() + " " + suggestedAddress.getAddress2() + "\n" +
                suggestedAddress.getCity() + "," + suggestedAddress.getStateProv() + suggestedAddress.getPostalCode();

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.address_suggestion_alert, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);

        final RadioGroup radioGroup = (RadioGroup) layout.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        final RadioButton radioButton1 = (RadioButton) layout.findViewById(R.id.radioButton1);
        final RadioButton radioButton2 = (RadioButton) layout.findViewById(R.id.radioButton2);
        radioButton1.setText(suggestedAddressText);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and up the legacy HTML mode is passed explicitly. Both branches show the
            // entered address in bold after the fixed prefix.
            radioButton2.setText(Html.fromHtml(context.getString(R.string.str_keep_address_as_you_entered) + "<b>" + (edittedAddressText) + "</b>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            radioButton2.setText(Html.fromHtml(context.getString(R.string.str_keep_address_as_you_entered) + "<b>" + (edittedAddressText) + "</b>"));
        }

        builder.setPositiveButton(context.getString(R.string.button_continue), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // edittedAddress here is the parameter, not the field. Choosing the suggestion
                // first copies it into the field through populateAddressDataForObject. Either
                // choice then revalidates with true as the flag. If no radio button is checked,
                // Continue only closes the dialog.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                if (selectedId == radioButton1.getId()) {
                    ifSuggestedAddressChosen = true;
                    populateAddressDataForObject(suggestedAddress);

                    profilePresenter.validateAddress(edittedAddress, true, SavedAddressesViewBuilder.this, SavedAddressesViewBuilder.this, phoneNumberHashMap, personalInformationHomeFragment);
                } else if (selectedId == radioButton2.getId()) {
                    ifSuggestedAddressChosen = false;

                    profilePresenter.validateAddress(edittedAddress, true, SavedAddressesViewBuilder.this, SavedAddressesViewBuilder.this, phoneNumberHashMap, personalInformationHomeFragment);
                }
            }
        });

        builder.setNegativeButton(context.getString(R.string.str_edit_address), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog and moves focus to the street field for correction.
                etEditAddress.requestFocus();
            }
        });

        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
    }

    @Override
    public void showAddressAlert() {
        // No dialog is built while the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage(context.getResources().getString(R.string.wrong_address_alert));
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(context.getString(R.string.button_continue), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    String email = personalInformationHomeFragment.getPersonalInfoViewBuilder().getProfileModel().getEmails().get(0).getEmail();

                    // Phone validation is skipped when the normalized first number of
                    // edittedAddress is already a key of phoneNumberHashMap, or when the profile's
                    // first email ends with "automation.com". Keys are stored as received, so a
                    // saved number matches only if it is already digits only, as numbers saved
                    // through populateAddressDataForObject are.
                    if (phoneNumberHashMap.containsKey(PhoneNumberUtils.normalizeNumber(getEdittedAddress().getPhoneNumbers().get(0).getNumber())) || email.endsWith("automation.com")) {
                        onSuccess();
                    } else {
                        // Otherwise the presenter checks the number, with this object passed as
                        // the phone listener.
                        profilePresenter.validatePhoneNum(getEdittedAddress().getPhoneNumbers().get(0).getNumber(), SavedAddressesViewBuilder.this);
                    }

                }
            });
            alertDialog.setNegativeButton(context.getString(R.string.str_edit_address), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    etEditAddress.requestFocus();
                }
            });

            final AlertDialog addressAlert = alertDialog.create();
            addressAlert.show();
        }
    }

    @Override
    public void showAlert(String message) {
        // A one-button alert used for the why links and for presenter messages; OK just closes it.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setMessage(message);
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                return;
            }
        });
        final AlertDialog addressAlert = alertBuilder.create();
        addressAlert.show();
    }

    /**
     * Called once validation passes. If the entered address was kept, the form is copied into
     * edittedAddress again. If the suggestion was chosen, the values copied from it are kept. The
     * delete link's visibility then picks add or update, as in saveEnteredAddress.
     */
    @Override
    public void onSuccess() {
        if (!ifSuggestedAddressChosen) {
            ifSuggestedAddressChosen = false;
            populateAddressDataForObject(null);
        }
        if (tvDeleteAddress.getVisibility() != View.VISIBLE) {
            profilePresenter.addNewAddress(edittedAddress);
            newAddress = false;
        }else {
            profilePresenter.updatedSavedAddress(getEdittedAddress());
        }
    }

    /**
     * Builds edittedAddress from the form, or takes street, city, state and zip from
     * suggestedAddress when one is given; names always come from the form. Add mode makes a fresh
     * AddList, while edit mode changes the current object in place. For the state: if provinceName
     * is set, the suggestion's state wins when there is one, otherwise provinceName is used. If
     * provinceName is null or empty, the object's state is left unchanged.
     */
    private void populateAddressDataForObject(AddList suggestedAddress){
        if (newAddress) {
            edittedAddress = new AddList();
        } else {
            edittedAddress = getEdittedAddress();
        }
        edittedAddress.setFirstName(etFirstName.getText().toString());
        edittedAddress.setLastName(etLastName.getText().toString());
        if (suggestedAddress != null){
            edittedAddress.setAddress1(suggestedAddress.getAddress1().trim());
            edittedAddress.setAddress2(suggestedAddress.getAddress2().trim());
            edittedAddress.setCity(suggestedAddress.getCity().trim());
        } else {
            edittedAddress.setAddress1(etEditAddress.getText().toString().trim());
            edittedAddress.setAddress2(etEditAptSuiteFLoor.getText().toString().trim());
            edittedAddress.setCity(etEditCity.getText().toString().trim());
        }
        if (provinceName != null && !provinceName.isEmpty()) {
            String province = (suggestedAddress != null)? suggestedAddress.getStateProv() : provinceName;
            edittedAddress.setStateProv(province);
        } else {
            edittedAddress.setStateProv(edittedAddress.getStateProv());
        }

        // Zip follows the same rule as street and city, the suggestion's value when given and the
        // form text otherwise, but it is not trimmed.
        String postalCode = (suggestedAddress != null)? suggestedAddress.getPostalCode() : etEditZipcode.getText().toString();
        edittedAddress.setPostalCode(postalCode);
        List<PhoneNumber> phoneNumList = new ArrayList<>();
        PhoneNumber enteredPhoneNumber = new PhoneNumber();
        // When editing, the existing first PhoneNumber object, if there is one, is reused so its
        // other fields survive. The stored number
        // is normalized to digits, so "(212) 555-0100" becomes "2125550100".
        if (!newAddress && edittedAddress.getPhoneNumbers() != null && !edittedAddress.getPhoneNumbers().isEmpty()) {
            enteredPhoneNumber = edittedAddress.getPhoneNumbers().get(0);
            enteredPhoneNumber.setNumber(PhoneNumberUtils.normalizeNumber(etPhoneNumber.getText().toString()));
        } else {
            enteredPhoneNumber.setNumber(PhoneNumberUtils.normalizeNumber(etPhoneNumber.getText().toString()));
        }

        phoneNumList.add(enteredPhoneNumber);
        // The phone list is replaced with a one-element list, so any further numbers on an edited
        // address are dropped.
        edittedAddress.setPhoneNumbers(phoneNumList);
    }

    /**
     * Fills the form from a fetched place, returning early if the place or its components are
     * missing. Within each component, only the first state, city or zip type found counts, because
     * the inner loop breaks there. Route and street number do not break the loop.
     */
    public void onComplete(FetchPlaceResponse task) {
        if (task != null) {
            try {
                Place place = task.getPlace();
                if (place == null || place.getAddressComponents() == null) {
                    return;
                }
                AddressComponents components = place.getAddressComponents();
                if(components.asList() == null){
                    return;
                }
                String street_number = null, route = null, fullAddress, city = null, state = null, zip_code = null;

                fullAddress = place.getAddress();

                for (AddressComponent component : components.asList()) {
                    for (String type : component.getTypes()) {
                        if ("administrative_area_level_1".equalsIgnoreCase(type)) {
                            state = component.getName();
                            break;
                        }
                        if ("locality".equalsIgnoreCase(type)) {
                            city = component.getName();
                            break;
                        }
                        if ("postal_code".equalsIgnoreCase(type)) {
                            zip_code = component.getName();
                            break;
                        }
                        if ("route".equalsIgnoreCase(type)) {
                            route = component.getName();
                        }
                        if ("street_number".equalsIgnoreCase(type)) {
                            street_number = component.getName();
                        }
                    }
                }

                // When both parts exist, street number 12 and route Main St give "12 Main St".
                // Otherwise the text before the first comma of the full address is used, so "12
                // Main St, Springfield, IL 62701, USA" gives "12 Main St".
                String address = !TextUtils.isEmpty(route) && !TextUtils.isEmpty(street_number) ? street_number+" "+route : fullAddress.split(",").length > 0 ? fullAddress.split(",")[0] : fullAddress;
                setAddress(address, city, state, zip_code);
            } catch (RuntimeRemoteException e){
                Log.e(TAG, "Place query did not complete.", e);
            }
        }
    }

    /**
     * provinceName comes from the presenter's mapping of the state name, so a later save stores
     * it. Focus moves to the apartment field because street, city, state and zip are now filled.
     * Each setText fires the text watchers, which hide any error on that field.
     */
    private void setAddress(String mAddress, String city, String state, String zipCode) {
        provinceName = profilePresenter.getProvinceName(state);
        etEditState.setText(state);
        etEditAddress.setText(mAddress);
        etEditAddress.clearFocus();
        etEditAptSuiteFLoor.requestFocus();
        etEditCity.setText(city);
        etEditZipcode.setText(zipCode);
    }

    /**
     * Requests only ID, name, address and address components for the picked prediction. The
     * adapter's session token is reused so the lookup belongs to the autocomplete session. On
     * success the response goes to onComplete; failures are ignored and the form keeps what was
     * typed.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            final AutocompletePrediction item = placeAutocompleteAdapter.getItem(i);
            final String placeId = item.getPlaceId();
            Log.i(TAG, "Autocomplete item selected: " + item.getPrimaryText(null));
            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
            FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                    .setSessionToken(placeAutocompleteAdapter.getSessionToken())
                    .build();

            client.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                @Override
                public void onSuccess(FetchPlaceResponse response) {
                    onComplete(response);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {

                }
            });
            Log.i(TAG, "Called getPlaceById to get Place details for " + placeId);
        }
    };

    /**
     * Adds the first phone number of each address as a key. Addresses without phones are skipped,
     * and duplicate numbers collapse into one key.
     */
    private void extractPhoneNumbersFromAddressList(List<AddList> addList) {
        if (addList != null && addList.size() > 0) {
            for (AddList address : addList) {
                if (address.getPhoneNumbers() != null && address.getPhoneNumbers().size() > 0) {
                    String phoneNum = address.getPhoneNumbers().get(0).getNumber();
                    phoneNumberHashMap.put(phoneNum, "value");
                }
            }
        }
    }
}
