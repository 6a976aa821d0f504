/*
 * Builds and drives the mailing-address section of a personal-information screen: a read-only
 * address text and an edit form with address autocomplete, a state dropdown and ZIP entry. The
 * presenter supplies data through setMailAddressData and setUserName, and Edit, Cancel and Save
 * clicks run after a 500 ms delay and swap the text and edit layouts. Save validates the form
 * fields, then hands an AddList to ProfilePresenter, which reports back through the
 * ValidateAddressListener methods: a suggestion dialog, a wrong-address dialog, a plain alert or
 * onSuccess. Picking an autocomplete prediction fetches place details asynchronously and fills the
 * form. The provinceName field is shared state, written by the state dropdown and by setAddress.
 */
package com.android.sears.corenative.personal_information;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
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

import com.android.sears.corenative.Profile.AddList;
import com.android.sears.corenative.Profile.ProfileContract;
import com.android.sears.corenative.Profile.ProfilePresenter;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.modals.profile.getprofile.Email;
import com.android.sears.corenative.modals.profile.lookup.Member;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.adapters.PlaceAutocompleteAdapter;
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

import java.util.Arrays;
import java.util.List;

public class MailAddressViewBuilder implements ProfileContract.ValidateAddressListener {
    private final String TAG = "MailAddressViewBuilder";
    /**
     * Click codes passed to delayedClickAction; their values matter only as distinct switch keys.
     */
    private final int CASE_EDIT_MAILING_ADDRESS = 700;
    private final int CASE_EDIT_MAILING_ADDRESS_CANCEL = 701;
    private final int CASE_EDIT_MAILING_ADDRESS_SAVE = 702;
    private ProfilePresenter profilePresenter;
    private Context context;

    private AutoCompleteTextView etEditAddress;
    private EditText etEditAPpSuiteFLoor, etEditCity;
    private AutoCompleteTextView etEditState;
    private EditText etEditZipcode;

    private TextView tvAddress1Error, tvCityError, tvStateError, tvZipCodeError, tvUserName;
    /**
     * Adapter that handles Autocomplete requests from the Places Geo Data Client.
     */
    private PlaceAutocompleteAdapter placeAutocompleteAdapter;
    /**
     * Geo Data Client.
     */
    protected PlacesClient mGeoDataClient;
    private PersonalInformationHomeFragment personalInformationHomeFragment;
    /**
     * Province value from the state dropdown or from an autocomplete result; it is null until one
     * of those happens, and populateAddressDataForObject reads it to choose the state source.
     */
    private String provinceName;
    private TextView tvEditMailingAddress, tvMailingAddressText, tvMailingAddrNotAvailable, tvAddressWhy;
    private MenuIconTextView tvMailingAddressAlertClose;
    private Button btnMailingAddressCancel, btnMailingAddressSave;
    /**
     * Edit layout, read-only text layout and update alert; each mode-switching method below shows
     * one of the first two and hides the other.
     */
    private LinearLayout llMailingAddressEditLayout, llMailingAddressTextLayout, llMailingAddressUpdateAlert;
    /**
     * Member shown in read mode, set by setMailAddressData and used to prefill the edit form;
     * while it is null, Edit opens the form without prefilling it.
     */
    private Member currentMemberData;
    private View mailAddressVIew;
    /**
     * Places client created in the constructor and used for place-detail fetches after an
     * autocomplete selection.
     */
    private PlacesClient client;

    public MailAddressViewBuilder(Context context, ProfilePresenter presenter, PersonalInformationHomeFragment personalInformationHomeFragment) {
        this.context = context;
        this.profilePresenter = presenter;
        // Inflated without a parent, so the root's layout params are not applied here; the caller
        // attaches the view returned by getMailAddressView.
        mailAddressVIew = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.personal_info_mailing_addr_layout, null);
        this.personalInformationHomeFragment = personalInformationHomeFragment;
        // Places.createClient expects the Places SDK to have been initialized beforehand.
        client = Places.createClient(context);
        // initView must run after inflation, because every findViewById call in it reads
        // mailAddressVIew.
        initView();
    }

    public void setCurrentMemberData(Member currentMemberData) {
        this.currentMemberData = currentMemberData;
    }

    public View getMailAddressView() {
        return mailAddressVIew;
    }

    private void initView() {
        // Get the user interface views
        initMailingAddress();
    }

    private void initMailingAddress() {

        tvEditMailingAddress = mailAddressVIew.findViewById(R.id.tv_edit_mailing_address);
        tvEditMailingAddress.setOnClickListener(clickListener);

        tvMailingAddressText = mailAddressVIew.findViewById(R.id.tv_mailing_addr_text);
        tvUserName = mailAddressVIew.findViewById(R.id.tv_user_name);
        tvMailingAddrNotAvailable = mailAddressVIew.findViewById(R.id.tv_please_enter_address);

        tvMailingAddressAlertClose = mailAddressVIew.findViewById(R.id.tv_mailing_addr_alert_close);
        tvMailingAddressAlertClose.setOnClickListener(clickListener);


        llMailingAddressEditLayout = mailAddressVIew.findViewById(R.id.ll_mailing_address_edit_layout);
        llMailingAddressTextLayout = mailAddressVIew.findViewById(R.id.ll_mailing_address_text);
        llMailingAddressUpdateAlert = mailAddressVIew.findViewById(R.id.ll_mailing_addr_update_alert);

        etEditAddress = mailAddressVIew.findViewById(R.id.et_info_edit_address);
        // One watcher serves address, city and ZIP, and clears the matching field's error as the
        // user types.
        etEditAddress.addTextChangedListener(mailAddrTextWatcher);
        // Choosing a prediction starts a place-details fetch that overwrites the address, city,
        // state and ZIP fields.
        etEditAddress.setOnItemClickListener(mAutocompleteClickListener);
        etEditAPpSuiteFLoor = mailAddressVIew.findViewById(R.id.et_info_edit_app_suite_floor);

        etEditCity = mailAddressVIew.findViewById(R.id.et_info_edit_city);
        etEditCity.addTextChangedListener(mailAddrTextWatcher);

        etEditState = mailAddressVIew.findViewById(R.id.et_info_edit_state);
        // A null key listener stops typing into the state field, so its value comes only from the
        // dropdown, setAddress or editAccountMailingAddress.
        etEditState.setKeyListener(null);

        etEditState.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The adapter is rebuilt from the states_list array on every touch, and returning
                // false lets the default touch handling run as well.
                etEditState.setAdapter(new ArrayAdapter<>(context, R.layout.textview_layout,
                        context.getResources().getStringArray(R.array.states_list)));
                ((AutoCompleteTextView) view).showDropDown();
                return false;
            }
        });
        etEditState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the converted province for later use, while the field keeps showing the
                // dropdown item text itself.
                provinceName = Util.getProvinceName(adapterView.getItemAtPosition(i).toString(), context);
                tvStateError.setVisibility(View.GONE);
                etEditState.setBackground(ContextCompat.getDrawable(context, R.drawable.login_edit_text_background));

            }
        });
        etEditZipcode = mailAddressVIew.findViewById(R.id.et_info_edit_zipcode);
        etEditZipcode.addTextChangedListener(mailAddrTextWatcher);

        tvAddress1Error = mailAddressVIew.findViewById(R.id.et_info_edit_address_error);
        tvCityError = mailAddressVIew.findViewById(R.id.et_info_edit_city_error);
        tvStateError = mailAddressVIew.findViewById(R.id.et_info_edit_state_error);
        tvZipCodeError = mailAddressVIew.findViewById(R.id.et_info_edit_zipcode_error);

        btnMailingAddressCancel = mailAddressVIew.findViewById(R.id.btn_edit_cancel);
        btnMailingAddressCancel.setOnClickListener(clickListener);
        btnMailingAddressSave = mailAddressVIew.findViewById(R.id.btn_edit_save);
        btnMailingAddressSave.setOnClickListener(clickListener);
        tvAddressWhy = mailAddressVIew.findViewById(R.id.tv_address_why);
        tvAddressWhy.setOnClickListener(clickListener);


        // Predictions are limited to TypeFilter.REGIONS; the adapter also supplies the session
        // token used by the fetch in mAutocompleteClickListener.
        placeAutocompleteAdapter = new PlaceAutocompleteAdapter(TypeFilter.REGIONS, context);
        etEditAddress.setAdapter(placeAutocompleteAdapter);
    }

    /**
     * Schedules an Edit, Cancel or Save action 500 ms later on a Handler bound to the calling
     * thread's Looper; onClick has already hidden the keyboard by then. An unknown option code
     * does nothing.
     */
    private void delayedClickAction(final int option) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (option) {

                    case CASE_EDIT_MAILING_ADDRESS:
                        editAccountMailingAddress();
                        break;

                    case CASE_EDIT_MAILING_ADDRESS_CANCEL:
                        editMailAddressCancel();
                        break;

                    case CASE_EDIT_MAILING_ADDRESS_SAVE:
                        saveMailingAddress();
                        break;
                }

            }
        }, 500);
    }

    /* *@Desc Click listener for the mailing address views
     * */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Runs for every click before the action is chosen, so the keyboard is dismissed even
            // for the alert-only cases.
            Util.hideKeyboard(context);
            switch (view.getId()) {
                case R.id.tv_edit_mailing_address:
                    delayedClickAction(CASE_EDIT_MAILING_ADDRESS);
                    break;

                case R.id.tv_address_why:
                    showAlert(context.getResources().getString(R.string.mailing_address_why));
                    // falls through and also hides the update alert

                case R.id.tv_mailing_addr_alert_close:
                    llMailingAddressUpdateAlert.setVisibility(View.GONE);
                    break;


                case R.id.btn_edit_cancel:
                    delayedClickAction(CASE_EDIT_MAILING_ADDRESS_CANCEL);
                    break;

                case R.id.btn_edit_save:
                    // Validation runs at once so error labels appear immediately; only a passing
                    // form schedules the delayed save.
                    if (validateMailAddress())
                        delayedClickAction(CASE_EDIT_MAILING_ADDRESS_SAVE);
                    break;

            }
        }
    };


    /**
     * Resets to read mode and builds the display text from the first member. getAddress1,
     * getAddress2, getCity and getState are called without null checks, so these fields must be
     * non-null. Example: "12 Oak St", "Apt 4", "Austin", "TX", "78701" gives "12 Oak St, Apt 4, ",
     * a newline, then "Austin, TX 78701"; with an empty address2 the first line is "12 Oak St, ".
     */
    public void setMailAddressData(ProfileLookUpModel model) {
        //Setting Mailing Address Text
        llMailingAddressTextLayout.setVisibility(View.VISIBLE);
        tvEditMailingAddress.setVisibility(View.VISIBLE);
        llMailingAddressEditLayout.setVisibility(View.GONE);
        tvMailingAddrNotAvailable.setVisibility(View.GONE);
        tvUserName.setVisibility(View.VISIBLE);
        StringBuilder value = new StringBuilder();
        if (model.getMembers() != null && model.getMembers().get(0) != null) {
            Member member = model.getMembers().get(0);
            setCurrentMemberData(member);
            // The text is shown unless address1, city and state are all empty; if all three are
            // empty, the not-available message replaces the user name.
            if (!(member.getAddress1().isEmpty() && member.getCity().isEmpty() && member.getState().isEmpty())) {
                value.append(member.getAddress1());
                value.append(", ");
                if (!member.getAddress2().isEmpty()) {
                    value.append(member.getAddress2() + ", ");
                }
                value.append("\n").append(member.getCity() + ", ").append(member.getState() + " ")
                        .append(member.getZipCode());
                tvMailingAddressText.setVisibility(View.VISIBLE);
                tvMailingAddressText.setText(value);
            } else {
                tvUserName.setVisibility(View.GONE);
                tvMailingAddrNotAvailable.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setUserName(final String name) {
        // Writes the name after a 500 ms delay; if tvUserName is null, nothing is set.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvUserName != null) {
                    tvUserName.setText(name);
                }


            }
        }, 500);

    }


    /*@desc: setting up UI when clicks on Edit button and populating the text views with data from object*/
    private void editAccountMailingAddress() {
        // Without member data, the edit fields keep whatever they currently hold.
        if (currentMemberData != null) {
            etEditAddress.setText(currentMemberData.getAddress1());
            etEditAPpSuiteFLoor.setText(currentMemberData.getAddress2());
            etEditCity.setText(currentMemberData.getCity());
            // The stored state is passed through Util.getFullStateName for display;
            // getMailingAddressObj applies Util.getProvinceName to the field text when saving.
            etEditState.setText(Util.getFullStateName(currentMemberData.getState(), context));
            etEditZipcode.setText(currentMemberData.getZipCode());
        }
        // Hides the update alert and the read layout before revealing the form, so only one mode
        // is visible.
        llMailingAddressUpdateAlert.setVisibility(View.GONE);
        llMailingAddressTextLayout.setVisibility(View.GONE);
        tvEditMailingAddress.setVisibility(View.GONE);
        llMailingAddressEditLayout.setVisibility(View.VISIBLE);

    }

    /*@desc: leaving edit mode and showing the mailing address text again*/
    private void editMailAddressCancel() {
        // Form contents are neither cleared nor saved, and the read text still shows the last
        // loaded member address.
        llMailingAddressUpdateAlert.setVisibility(View.GONE);
        llMailingAddressTextLayout.setVisibility(View.VISIBLE);
        tvEditMailingAddress.setVisibility(View.VISIBLE);
        llMailingAddressEditLayout.setVisibility(View.GONE);
    }

    /*@desc: after check validation updating the changes in api*/
    private void saveMailingAddress() {
        // Reads the form when the delayed save runs, not at click time, so typing during the 500
        // ms delay is included.
        AddList addList = getMailingAddressObj();

        // Takes the first email of the profile model held by the fragment's personal-info builder;
        // the list must be non-empty and its first entry non-null.
        List<Email> emailList = personalInformationHomeFragment.getPersonalInfoViewBuilder().getProfileModel().getEmails();
        Email email = emailList.get(0);
        // When the first email ends with a particular domain suffix, the address is updated
        // directly. Every other account goes through presenter validation with false as the second
        // argument, and the dialog handlers repeat that call with true after the user picks an
        // address.
        if (email.getEmail().endsWith("automation.com")) {
            profilePresenter.updateMailingAddress(addList, this);
        } else {
            profilePresenter.validateAddress(addList, false, this, null, null, personalInformationHomeFragment);
        }

    }


    /*@desc: populating an address object from the edit views*/
    private AddList getMailingAddressObj() {
        // State text is converted through Util.getProvinceName, and all other fields are copied as
        // typed, untrimmed, so leading or trailing spaces reach the presenter.
        AddList object = new AddList();
        object.setAddress1(etEditAddress.getText().toString());
        object.setAddress2(etEditAPpSuiteFLoor.getText().toString());
        object.setCity(etEditCity.getText().toString());
        object.setStateProv(Util.getProvinceName(etEditState.getText().toString(), context));
        object.setPostalCode(etEditZipcode.getText().toString());

        return object;
    }


    /**
     * Checks address, city, state, then ZIP, and stops at the first failure, so at most one error
     * label is set per call; the failing field gets the error background and focus. Example: with
     * both city and ZIP empty, only the city error shows.
     */
    private boolean validateMailAddress() {
        if (TextUtils.isEmpty(etEditAddress.getText().toString())) {
            tvAddress1Error.setText(context.getString(R.string.invalid_card_type));
            tvAddress1Error.setVisibility(View.VISIBLE);
            etEditAddress.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditAddress.setFocusableInTouchMode(true);
            etEditAddress.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etEditCity.getText().toString())) {
            tvCityError.setText(context.getString(R.string.invalid_card_type));
            tvCityError.setVisibility(View.VISIBLE);
            etEditCity.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditCity.setFocusableInTouchMode(true);
            etEditCity.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etEditState.getText().toString())) {
            tvStateError.setText(context.getString(R.string.invalid_card_type));
            tvStateError.setVisibility(View.VISIBLE);
            etEditState.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditState.setFocusableInTouchMode(true);
            etEditState.requestFocus();
            return false;

        } else if (!TextUtils.isEmpty(etEditZipcode.getText()) && etEditZipcode.getText().toString().length() < 5) {
            tvZipCodeError.setText("ZIP code must be 5 digits long ");
            tvZipCodeError.setVisibility(View.VISIBLE);
            etEditZipcode.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditZipcode.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etEditZipcode.getText())) {
            tvZipCodeError.setText(context.getString(R.string.field_empty_str));
            tvZipCodeError.setVisibility(View.VISIBLE);
            etEditZipcode.setBackground(ContextCompat.getDrawable(context, R.drawable.signin_edittext_error_background));
            etEditZipcode.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears errors for address, city and ZIP; the state field is not watched, and the dropdown's
     * item click clears its error instead.
     */
    private TextWatcher mailAddrTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Finds the edited field by comparing the hash of each field's current text with the
            // changed text s; the first match wins, checked in the order address, city, ZIP.
            if (etEditAddress != null && (etEditAddress.getText().hashCode() == s.hashCode())) {
                tvAddress1Error.setVisibility(View.GONE);
                etEditAddress.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.login_edit_text_background));

            } else if (etEditCity != null && (etEditCity.getText().hashCode() == s.hashCode())) {
                tvCityError.setVisibility(View.GONE);
                etEditCity.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.login_edit_text_background));

            } else if (etEditZipcode != null && (etEditZipcode.getText().hashCode() == s.hashCode())) {
                tvZipCodeError.setVisibility(View.GONE);
                etEditZipcode.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.login_edit_text_background));

            }


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void showAddressSuggestionAlert(final AddList edittedAddress, final AddList suggestedAddress) {
        // Formats both addresses as the street lines, a newline, then city, a comma, and state and
        // postal code with no separator between them. Example: "12 Oak St Apt 4", newline,
        // "Austin,TX78701".
        String edittedAddr = edittedAddress.getAddress1() + " " + edittedAddress.getAddress2() + "\n" + edittedAddress.getCity() + "," + edittedAddress.getStateProv() + edittedAddress.getPostalCode();
        String sugg = suggestedAddress.getAddress1() + " " + suggestedAddress.getAddress2() + "\n" + suggestedAddress.getCity() + "," + suggestedAddress.getStateProv() + suggestedAddress.getPostalCode();
        LayoutInflater li = LayoutInflater.from(context);
        View addressSuggestView = li.inflate(R.layout.address_suggestion_alert, null);

        AlertDialog.Builder addressSuggestionAlert = new AlertDialog.Builder(context);
        addressSuggestionAlert.setView(addressSuggestView);
        final RadioGroup radioGroup = addressSuggestView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
            }
        });
        final RadioButton suggestedAddBtn = addressSuggestView.findViewById(R.id.radioButton1);
        final RadioButton enteredAddBtn = addressSuggestView.findViewById(R.id.radioButton2);
        suggestedAddBtn.setText(sugg);
        // The Html.fromHtml overload with flags exists from API 24, and older releases use the
        // one-argument form; only the entered address is bolded after the localized prefix.
        if (Build.VERSION.SDK_INT >= 24) {
            enteredAddBtn.setText(Html.fromHtml(context.getString(R.string.str_keep_address_as_you_entered) + "<b>" + edittedAddr + "</b>", Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
        } else {
            enteredAddBtn.setText(Html.fromHtml(context.getString(R.string.str_keep_address_as_you_entered) + "<b>" + edittedAddr + "</b>")); // or for older api
        }
        // Continue resubmits through validateAddress with true as the second argument, using the
        // suggested or the entered address depending on the checked button; with neither checked,
        // the dialog closes and nothing is sent.
        addressSuggestionAlert.setPositiveButton(context.getString(R.string.button_continue), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int radioSelectedID = radioGroup.getCheckedRadioButtonId();
                if (radioSelectedID == suggestedAddBtn.getId()) {
                    populateAddressDataForObject(suggestedAddress);
                    profilePresenter.validateAddress(suggestedAddress, true, MailAddressViewBuilder.this, null, null, personalInformationHomeFragment);
                } else if (radioSelectedID == enteredAddBtn.getId()) {
                    profilePresenter.validateAddress(edittedAddress, true, MailAddressViewBuilder.this, null, null, personalInformationHomeFragment);
                }
            }
        });

        // Edit Address closes the dialog and returns focus to the street field for correction.
        addressSuggestionAlert.setNegativeButton(context.getString(R.string.str_edit_address), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                etEditAddress.requestFocus();
            }
        });
        AlertDialog addressSuggestionMessage = addressSuggestionAlert.create();
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it, and one of
        // the two buttons must be used.
        addressSuggestionMessage.setCancelable(false);
        addressSuggestionMessage.show();
    }

    /**
     * Builds an AddList from the suggestion's trimmed address lines and city, or from the form
     * fields when the suggestion is null. State comes from the suggestion when provinceName is
     * null or empty, or when a suggestion exists; provinceName is used only when there is no
     * suggestion. The postal code follows the same suggestion-or-form rule but is not trimmed.
     */
    private void populateAddressDataForObject(AddList addressSuggestion) {
        AddList addList = new AddList();
        String city;
        if (addressSuggestion != null) {
            addList.setAddress1(addressSuggestion.getAddress1().trim());
            addList.setAddress2(addressSuggestion.getAddress2().trim());
            city = addressSuggestion.getCity().trim();
        } else {
            addList.setAddress1(etEditAddress.getText().toString().trim());
            addList.setAddress2(etEditAPpSuiteFLoor.getText().toString().trim());
            city = etEditCity.getText().toString().trim();
        }
        addList.setCity(city);

        if (provinceName != null && !provinceName.isEmpty()) {
            if (addressSuggestion != null) {
                addList.setStateProv(addressSuggestion.getStateProv());
            } else {
                addList.setStateProv(provinceName);
            }
        } else {
            addList.setStateProv(addressSuggestion.getStateProv());
        }
        String zipcode;
        if (addressSuggestion != null) {
            zipcode = addressSuggestion.getPostalCode();
        } else {
            zipcode = etEditZipcode.getText().toString();
        }
        addList.setPostalCode(zipcode);
    }

    @Override
    public void showAddressAlert() {
        // The cast requires context to be an Activity, and no dialog is built while that Activity
        // is finishing.
        Activity mContext = (Activity) context;
        if (mContext != null && !mContext.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getResources().getString(R.string.wrong_address_alert));
            builder.setCancelable(false);
            builder.setPositiveButton(context.getString(R.string.button_continue), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Continue saves the current form contents directly through
                    // updateMailingAddress, without another validation round.
                    profilePresenter.updateMailingAddress(getMailingAddressObj(), MailAddressViewBuilder.this);
                }
            });
            builder.setNegativeButton(context.getString(R.string.str_edit_address), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    etEditAddress.requestFocus();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    @Override
    public void showAlert(String messageToBeShown) {
        // General message dialog, also used by the tv_address_why click; OK has an empty handler,
        // so the click only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messageToBeShown);
        builder.setCancelable(false);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onSuccess() {
        // Returns to read mode and shows the update alert, which stays until the close icon, the
        // why link, or the next Edit or Cancel hides it.
        llMailingAddressUpdateAlert.setVisibility(View.VISIBLE);
        llMailingAddressTextLayout.setVisibility(View.VISIBLE);
        tvEditMailingAddress.setVisibility(View.VISIBLE);
        llMailingAddressEditLayout.setVisibility(View.GONE);

    }

    /**
     * Shows the not-available message and hides the user name without touching the other layouts.
     */
    public void setEmptyView() {
        tvMailingAddrNotAvailable.setVisibility(View.VISIBLE);
        tvUserName.setVisibility(View.GONE);
    }


    /**
     * Called when the Place Details Request has completed.
     *
     * @param task the fetched place response
     */
    public void onComplete(FetchPlaceResponse task) {
        // Pulls street, city, state and ZIP from the place's address components and fills the form
        // through setAddress. Each component's types are scanned in order: a state, locality or
        // postal_code type ends the scan for that component, while route and street_number do not.
        if (task != null) {
            try {
                Place geoDataPlace = task.getPlace();
                if (geoDataPlace != null && geoDataPlace.getAddressComponents() != null) {
                    AddressComponents addressComponents = geoDataPlace.getAddressComponents();
                    if (addressComponents.asList() != null) {
                        String address = geoDataPlace.getAddress();
                        // Any part missing from the components stays null and is passed on as
                        // null.
                        String addr1 = null, addr2 = null, city = null, state = null, zip = null;

                        for (AddressComponent component : addressComponents.asList()) {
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
                                    zip = component.getName();
                                    break;
                                }
                                if ("route".equalsIgnoreCase(type)) {
                                    addr1 = component.getName();
                                } else if ("street_number".equalsIgnoreCase(type)) {
                                    addr2 = component.getName();
                                }
                            }
                        }

                        // With both parts present, the street line is rebuilt from them; otherwise
                        // the first comma-separated segment of the formatted address is used, for
                        // example "Main St, Springfield, IL 62701, USA" gives "Main St".
                        if (!TextUtils.isEmpty(addr1) && !TextUtils.isEmpty(addr2)) {
                            // street number precedes the route, e.g. "123 Main St"
                            address = addr2 + " " + addr1;
                        } else {
                            String[] addressArr = address.split(",");
                            if (addressArr != null && addressArr.length > 0) {
                                address = addressArr[0];
                            }
                        }
                        setAddress(address, city, state, zip);
                    }
                }
                // Logged after the form is filled, and also when the place had no address
                // components.
                Log.i(TAG, "Place details received: " + geoDataPlace.getName());

            } catch (RuntimeRemoteException e) {
                // Request did not complete successfully
                Log.e(TAG, "Place query did not complete.", e);
            }
        }
    }

    /*
     * Fills the address fields from the selected place
     * */
    private void setAddress(String address, String city, String state, String zip) {

        // The presenter converts the place's state name for provinceName, while the field itself
        // shows the unconverted name.
        provinceName = profilePresenter.getProvinceName(state);

        etEditState.setText(state);
        etEditAddress.setText(address);
        //to remove auto complete keyboard and move focus on APT no. field
        etEditAddress.clearFocus();
        etEditAPpSuiteFLoor.requestFocus();

        etEditCity.setText(city);
        etEditZipcode.setText(zip);
    }

    /**
     * Listener that handles selections from the suggestions from the dropdown list of the
     * Autocomplete.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Resolves the chosen prediction by position from the adapter and requests only the
            // ID, name, formatted address and address components, reusing the adapter's session
            // token.
            final AutocompletePrediction item = placeAutocompleteAdapter.getItem(position);
            final String placeId = item.getPlaceId();
            Log.i(TAG, "Autocomplete item selected: " + item.getPrimaryText(null));

            final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);

            FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                    .setSessionToken(placeAutocompleteAdapter.getSessionToken())
                    .build();

            // fetchPlace is asynchronous, so the log below runs before the response arrives; a
            // success reaches onComplete through the task listener, which runs on the main thread
            // by default.
            client.fetchPlace(request)
                    .addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                        @Override
                        public void onSuccess(FetchPlaceResponse response) {
                            onComplete(response);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // On failure the form is left unchanged and only a log entry is written.
                    Log.e(TAG, "Place query did not complete.", e);
                }
            });
            Log.i(TAG, "Called getPlaceById to get Place details for " + placeId);
        }
    };

}
