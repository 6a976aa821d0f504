/*
 * Drives a new-member sign-up form: initViews wires its fields, a state picker, a Places-backed
 * address autocomplete, an optional image captcha and a live password checklist, and onFocusChange
 * checks fields as focus leaves them. Pressing register runs isValidRegister, then address
 * validation through AddressValidationViewModel, then mobile validation, then register(), which
 * hands the field values and a JSON address to CcilRegistrationPresenter. Leaving a valid email
 * field starts a lookup that can swap the form for a user-exists layout. Each field's error state
 * is a message label, an error background and an error hint style, set together on failure and
 * cleared together by the text watchers or resetErrors.
 */
package com.android.sears.login.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.transition.TransitionManager;

import com.android.sears.activity.AddressValidationViewModel;
import com.android.sears.activity.EmailValidationViewModel;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.CustomTypefaceSpan;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.ValidationResponseModel;
import com.android.sears.corenative.tasks.sal.login.SignUpTask;
import com.android.sears.corenative.tasks.sal.login.UserStateTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.models.AddressValidationModel;
import com.android.sears.home.models.EmailValidationModel;
import com.android.sears.login.adapters.PlaceAutocompleteAdapter;
import com.android.sears.login.model.CCILLoginNetworkService;
import com.android.sears.login.model.EmailValidationTask;
import com.android.sears.login.model.PhoneNumberValidation;
import com.android.sears.login.presenter.CcilRegistrationPresenter;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.android.sears.utility.OmnitureUtils;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.textfield.TextInputLayout;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click and focus listener. onClick and onFocusChange dispatch on view id, so a
 * view registered with this fragment needs a matching case there, or its event does nothing.
 */
public class NewMemberSignUpFragment extends RegistrationBaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Each TextInputLayout's hint style is switched between CustomHintAppearance and
     * errorHintAppearance in step with its field's background. All of them except the apartment
     * layout get a required-style hint from getCustomHintText.
     */
    private TextInputLayout registerEmailTIP, regPwdTIP, regConfEmailTIP, firstnameTIP, lastnameTIP, mobileTIP, zipCodeTip;
    private TextInputLayout addressTIP, aptTIP, cityTIP, stateTIP;

    /**
     * The fields are read again at each step that needs them (isValidRegister, register,
     * getAddressObj, receivedCaptchaResp), so every step sees what the user last typed rather than
     * a saved copy.
     */
    private EditText registerEmail, registerConfirmEmail, firstName,
            lastName, registerPassword, zipCode;

    private EditText address2, city, mobileNum;
    private AutoCompleteTextView address1, stateText;
    private TextView regHideShowPassword, addressWhy;

    /**
     * Each invalid* label sits below its field and shows the message for the first failing rule.
     * GONE means the field currently has no error, and resetErrors and the watchers rely on that.
     */
    private TextView invalidEmail, invalidConfEmail, invalidPassword, invalidFirst, invalidLast, invalidMobileNum, invalidZip,
            invalidAddress1, invalidCity, invalidState, replaceEmailText, createNewAccTxt;

    /**
     * Checklist icons next to the password. passwordValidation sets each one to the tick or the
     * cross style on every password edit, on focus and from resetErrors.
     */
    private MenuIconTextView minSixCharImg, numAndLetterImg, repeatedcharImg, noSplCharmg;
    private Button registerButton, yesSignInBtn;
    private TextView registerTerms, termsAndCond;
    private LinearLayout transitionLayout, userExistsLayout;

    private LinearLayout passwordValidationView;
    /**
     * Progress dialog owned by this fragment and opened only by receivedCaptchaResp. The other
     * steps use the activity's dialog through showProgressDialog, and hideProgressDialog closes
     * both.
     */
    private ProgressDialog pd;
    private CheckBox termsAndConCheckBox;
    /**
     * Sent as the override flag in getAddressObj. It becomes true only when the user picks Proceed
     * in the address alert to register with the address as typed.
     */
    private boolean overrideAddress;

    private EmailValidationViewModel emailValidationViewModel;
    private Animation animShow, animHide;
    RelativeLayout mainRegLayout;
    RelativeLayout passwordOuterLayout;
    /**
     * Email saved when the user-exists layout appears, so it survives removeContents clearing the
     * field. The sign-in button passes it to goToPage, and create-new-account resets it to empty.
     */
    private String email;
    private MenuIconTextView tvStateChevronIcon;
    /**
     * State value after Util.getProvinceName. It is set when a dropdown item is picked and
     * recomputed from stateText at submit, which also covers a state filled in by setAddress.
     */
    private String selectedState;
    /**
     * Supplies address predictions to address1 and the session token that
     * mAutocompleteClickListener attaches to the place-details request.
     */
    private PlaceAutocompleteAdapter placeAutocompleteAdapter;
    private AddressValidationViewModel addressValidationViewModel;
    /**
     * Holds the captcha image, input, label and error text. showCaptcha makes it visible, and
     * initViews hides it when the login presenter's captcha flag is off.
     */
    private LinearLayout captchaContainer;
    private EditText mLogincaptcha;
    private TextView loginCaptchaLabel, invalidCaptcha, phoneWhy;

    /**
     * Clears the error state of whichever field is being edited.
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Finds the field that fired by comparing the hash of the changed text with each
            // field's current text; the CharSequence given to the watcher is that field's own
            // Editable, so the hashes match. The checks run in the order below and the first match
            // wins.
            if (registerEmail != null && registerEmail.getText().hashCode() == s.hashCode()) {
                invalidEmail.setVisibility(View.GONE);
                registerEmailTIP.setHintTextAppearance(R.style.CustomHintAppearance);
                registerEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            } else if (registerConfirmEmail != null && registerConfirmEmail.getText().hashCode() == s.hashCode()) {
                invalidConfEmail.setVisibility(View.GONE);
                regConfEmailTIP.setHintTextAppearance(R.style.CustomHintAppearance);
                registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            } else if (registerPassword != null && registerPassword.getText().hashCode() == s.hashCode()) {
                // The password branch also refreshes the checklist on each keystroke, and it
                // restores the password-specific background instead of the generic one because the
                // field still has focus while typing.
                passwordValidation(registerPassword.getText().toString());
                invalidPassword.setVisibility(View.GONE);
                registerPassword.setBackground(ContextCompat.getDrawable(mContext, R.drawable.password_floating_lbl_bg));
                regPwdTIP.setHintTextAppearance(R.style.CustomHintAppearance);
            } else if (firstName != null && firstName.getText().hashCode() == s.hashCode()) {
                invalidFirst.setVisibility(View.GONE);
                firstName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
                firstnameTIP.setHintTextAppearance(R.style.CustomHintAppearance);
            } else if (lastName != null && lastName.getText().hashCode() == s.hashCode()) {
                invalidLast.setVisibility(View.GONE);
                lastName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
                lastnameTIP.setHintTextAppearance(R.style.CustomHintAppearance);
            } else if (zipCode != null && zipCode.getText().hashCode() == s.hashCode()) {
                invalidZip.setVisibility(View.GONE);
                zipCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
                zipCodeTip.setHintTextAppearance(R.style.CustomHintAppearance);
            } else if (address1 != null && address1.getText().hashCode() == s.hashCode()) {
                invalidAddress1.setVisibility(View.GONE);
                address1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
                addressTIP.setHintTextAppearance(R.style.CustomHintAppearance);
            } else if (city != null && city.getText().hashCode() == s.hashCode()) {
                invalidCity.setVisibility(View.GONE);
                city.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
                cityTIP.setHintTextAppearance(R.style.CustomHintAppearance);
            } else if (mLogincaptcha != null && mLogincaptcha.getText().hashCode() == s.hashCode()) {
                loginCaptchaLabel.setTextColor(ContextCompat.getColor(mContext, R.color.signin_oxfordblue));
                mLogincaptcha.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_edit_text_background));
                invalidCaptcha.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Stores the two captcha flags in the fragment arguments under "isCaptchaNeeded" and
     * "isShcCaptcha". Arguments are kept when the framework re-creates the fragment; constructor
     * parameters are not.
     */
    public static NewMemberSignUpFragment newInstance(boolean isCaptchaNeeded, boolean isSHCCaptcha) {
        NewMemberSignUpFragment fragment = new NewMemberSignUpFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCaptchaNeeded", isCaptchaNeeded);
        bundle.putBoolean("isShcCaptcha", isSHCCaptcha);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created lazily by getPresenter. This fragment is passed to its constructor three times,
     * along with a new CCILLoginNetworkService.
     */
    CcilRegistrationPresenter registrationPresenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Places.createClient needs the Places SDK to have been initialized for the process
        // already, otherwise it throws. The client is used only for place-detail fetches in
        // mAutocompleteClickListener.
        client = com.google.android.libraries.places.api.Places.createClient(getContext());
    }

    /**
     * Builds the presenter on the first call and returns the same instance after that. The second
     * null check inside the synchronized block stops two racing callers from both constructing
     * one.
     */
    protected CcilRegistrationPresenter getPresenter() {

        if (registrationPresenter == null) {
            synchronized (this) {
                if (registrationPresenter == null) {
                    registrationPresenter = new CcilRegistrationPresenter(mContext, this, new CCILLoginNetworkService(), this, this);
                }
            }
        }
        return registrationPresenter;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_member_signup, container, false);

        // ViewModelProviders.of(this) scopes both view models to this fragment, so they outlive a
        // configuration change. The view models and the animations are ready before the view is
        // returned, so no listener set in initViews can fire without them.
        registrationPresenter = getPresenter();
        emailValidationViewModel = ViewModelProviders.of(this).get(EmailValidationViewModel.class);
        addressValidationViewModel = ViewModelProviders.of(this).get(AddressValidationViewModel.class);

        initViews(view);
        initAnimation();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAnimation() {
        // animShow plays when the password checklist opens on focus, and animHide plays when it
        // closes on blur.
        animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse);
        animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse_up);
    }

    private void initViews(View view) {
        captchaContainer = view.findViewById(R.id.registrationCaptchaContainer);

        // With the login presenter's captcha flag set, the image is loaded at once; otherwise the
        // container is hidden. isValidRegister checks the same flag before requiring captcha text.
        if (getLoginPresenter().isSHCCaptcha()) {
            showCaptcha(false);
        } else {
            captchaContainer.setVisibility(View.GONE);
        }

        // The captcha input is on the shared watcher, so typing clears its error. It also uses
        // this fragment as its focus listener, but onFocusChange has no case for it.
        mLogincaptcha = captchaContainer.findViewById(R.id.captchaText);
        mLogincaptcha.addTextChangedListener(generalTextWatcher);
        mLogincaptcha.setOnFocusChangeListener(this);

        loginCaptchaLabel = captchaContainer.findViewById(R.id.captcha_label);
        invalidCaptcha = (TextView) captchaContainer.findViewById(R.id.invalid_capcha_text);

        loginCaptchaLabel.setText(Html.fromHtml(getString(R.string.captcha_label), null, null));
        String mFirstLabelText = getString(R.string.captcha_label);
        String mSecondLabelText = " " + getString(R.string.required);
        // Builds the label, a space and the required text as one spannable: the label gets the
        // regular face, and the suffix gets the italic face at 85% size. With a 7-character label
        // and a 9-character suffix, the first span covers 0 to 7 and the other two cover 7 to 16.
        Spannable mNewString = new SpannableString(mFirstLabelText + mSecondLabelText);
        Typeface mRegType = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface mItalicType = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Italic.ttf");
        mNewString.setSpan(new CustomTypefaceSpan("", mRegType), 0, mFirstLabelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNewString.setSpan(new RelativeSizeSpan(0.85f), mFirstLabelText.length(), mFirstLabelText.length() + mSecondLabelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNewString.setSpan(new CustomTypefaceSpan("", mItalicType), mFirstLabelText.length(), mFirstLabelText.length() + mSecondLabelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginCaptchaLabel.setText(mNewString);

        transitionLayout = (LinearLayout) view.findViewById(R.id.transition_layout);
        mainRegLayout = (RelativeLayout) view.findViewById(R.id.main_registration_layout);

        registerEmailTIP = (TextInputLayout) view.findViewById(R.id.input_layout_register_email);
        registerEmailTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.email_hint_txt), true));
        registerEmail = (EditText) view.findViewById(R.id.register_email);

        registerEmail.setOnFocusChangeListener(this);
        registerEmail.addTextChangedListener(generalTextWatcher);


        regConfEmailTIP = (TextInputLayout) view.findViewById(R.id.input_layout_register_conf_email);
        regConfEmailTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.confirm_email_hint_txt), true));

        registerConfirmEmail = (EditText) view.findViewById(R.id.register_email_cnf);
        registerConfirmEmail.setOnFocusChangeListener(this);
        registerConfirmEmail.addTextChangedListener(generalTextWatcher);

        regPwdTIP = (TextInputLayout) view.findViewById(R.id.input_layout_password);
        regPwdTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.password_hint_txt), true));
        regHideShowPassword = (TextView) view.findViewById(R.id.register_hide_show_password_label);
        regHideShowPassword.setOnClickListener(this);
        registerPassword = (EditText) view.findViewById(R.id.register_password);
        // The password starts with the generic background. Its focus listener below swaps in the
        // password-specific one only while the field is focused.
        registerPassword.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_label_edittext_bg));
        registerPassword.addTextChangedListener(generalTextWatcher);
        passwordOuterLayout = (RelativeLayout) view.findViewById(R.id.password_outer_layout);

        // The password field has its own focus listener instead of this fragment. Gaining focus
        // tints the surrounding layout and opens a checklist already refreshed for the current
        // text. Losing focus closes it and flags an error only for non-empty text that fails
        // Util.isValidPassword, which leaves empty text to isValidRegister.
        registerPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view1, boolean b) {
                if (view1.hasFocus()) {

                    passwordOuterLayout.setBackgroundColor(Color.parseColor("#EAF6FD"));
                    registerPassword.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.password_floating_lbl_bg));
                    passwordValidation(registerPassword.getText().toString());
                    passwordValidationView.setVisibility(View.VISIBLE);
                    passwordValidationView.startAnimation(animShow);
                } else if (!view1.hasFocus()) {
                    passwordOuterLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    registerPassword.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_label_edittext_bg));
                    passwordValidationView.setVisibility(View.GONE);
                    passwordValidationView.startAnimation(animHide);
                    if (!registerPassword.getText().toString().isEmpty() && !Util.isValidPassword(registerPassword.getText().toString())) {
                        invalidPassword.setText("invalid password ");
                        invalidPassword.setVisibility(View.VISIBLE);
                        registerPassword.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_lbl_error_bg));
                        regPwdTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    }
                }
            }
        });

        firstnameTIP = (TextInputLayout) view.findViewById(R.id.input_layout_first_name);
        firstnameTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.first_name_hint_txt), true));
        firstName = (EditText) view.findViewById(R.id.register_first_name);
        firstName.setOnFocusChangeListener(this);
        firstName.addTextChangedListener(generalTextWatcher);

        lastnameTIP = (TextInputLayout) view.findViewById(R.id.input_layout_last_name);
        lastnameTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.last_name_hint_txt), true));
        lastName = (EditText) view.findViewById(R.id.register_last_name);
        lastName.setOnFocusChangeListener(this);
        lastName.addTextChangedListener(generalTextWatcher);

        addressTIP = (TextInputLayout) view.findViewById(R.id.input_layout_register_address1);
        addressTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.address_hint_txt), true));
        address1 = (AutoCompleteTextView) view.findViewById(R.id.register_address1);
        address1.setOnFocusChangeListener(this);
        address1.addTextChangedListener(generalTextWatcher);

        // Picking a prediction fetches the place details, and onComplete and setAddress then fill
        // the street, city, state and ZIP fields.
        address1.setOnItemClickListener(mAutocompleteClickListener);
        // Limits the adapter to address-type predictions.
        placeAutocompleteAdapter = new PlaceAutocompleteAdapter(TypeFilter.ADDRESS, getActivity());
        address1.setAdapter(placeAutocompleteAdapter);

        addressWhy = (TextView) view.findViewById(R.id.address_why);
        addressWhy.setOnClickListener(this);

        // The apartment line is optional: it gets a plain hint, no watcher and no error label, and
        // isValidRegister never checks it.
        aptTIP = (TextInputLayout) view.findViewById(R.id.register_address2_layout);

        address2 = (EditText) view.findViewById(R.id.register_address2);
        aptTIP.setHint(getString(R.string.apt_suite_hint_txt));

        cityTIP = (TextInputLayout) view.findViewById(R.id.input_layout_register_city);
        cityTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.city_hint_txt), true));
        city = (EditText) view.findViewById(R.id.register_city);
        // City has a watcher but no focus listener, so it is checked only at submit.
        city.addTextChangedListener(generalTextWatcher);

        stateTIP = (TextInputLayout) view.findViewById(R.id.input_layout_register_states);
        stateTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.state_hint_txt), true));

        // The state choices come from the states_list_new string array; each choice is turned into
        // a value with Util.getProvinceName when it is picked or submitted.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.states_list_new));
        stateText = (AutoCompleteTextView) view.findViewById(R.id.input_states);
        stateText.setAdapter(adapter);


        // Removing the key listener stops typing, so stateText changes only through the dropdown,
        // setAddress or removeContents.
        stateText.setKeyListener(null);

        // Touching the field opens the list and sets the chevron to "k". Returning false lets the
        // normal touch handling run as well.
        stateText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view1, MotionEvent motionEvent) {
                tvStateChevronIcon.setText("k");
                ((AutoCompleteTextView) view1).showDropDown();
                return false;
            }
        });

        // The dismiss listener needs API 17. Below that, the chevron goes back to "h" only when an
        // item is picked.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            stateText.setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvStateChevronIcon.setText("h");
                }
            });
        }
        stateText.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view1, int i,
                                    long l) {
                // A pick converts the shown name with Util.getProvinceName, clears the state error
                // and resets the chevron, so the chevron click can open the list again.
                selectedState = Util.getProvinceName(adapterView.getItemAtPosition(i).toString(), mContext);
                invalidState.setVisibility(View.GONE);
                stateText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_label_edittext_bg));
                stateTIP.setHintTextAppearance(R.style.CustomHintAppearance);
                tvStateChevronIcon.setText("h");
            }
        });


        tvStateChevronIcon = (MenuIconTextView) view.findViewById(R.id.tv_state_chevron);
        tvStateChevronIcon.setOnClickListener(this);
        mobileTIP = (TextInputLayout) view.findViewById(R.id.input_layout_register_mobile);
        mobileTIP.setHint(getLoginPresenter().getCustomHintText(getString(R.string.mobile_hint_txt), true));
        mobileNum = (EditText) view.findViewById(R.id.register_mobile_num);
        mobileNum.setOnFocusChangeListener(this);
        // The PhoneNumberFormattingTextWatcher constructor that takes a country code exists from
        // API 21, so newer devices format the number as a US number and older ones use the
        // default-locale constructor. The mobile field is not on generalTextWatcher, so this
        // watcher clears its own error after super has applied the formatting.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            mobileNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US") {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s,start,before,count);
                    invalidMobileNum.setVisibility(View.GONE);
                    mobileNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_label_edittext_bg));
                    mobileTIP.setHintTextAppearance(R.style.CustomHintAppearance);
                }
            });
        } else {
            mobileNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s,start,before,count);
                    invalidMobileNum.setVisibility(View.GONE);
                    mobileNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_label_edittext_bg));
                    mobileTIP.setHintTextAppearance(R.style.CustomHintAppearance);
                }
            });
        }
        phoneWhy = (TextView) view.findViewById(R.id.mobile_why);
        phoneWhy.setOnClickListener(this);
        zipCodeTip = (TextInputLayout) view.findViewById(R.id.input_layout_register_zipcode);
        zipCodeTip.setHint(getLoginPresenter().getCustomHintText(getString(R.string.zip_code_hint_txt), true));
        zipCode = (EditText) view.findViewById(R.id.register_zipcode);
        zipCode.setOnFocusChangeListener(this);
        zipCode.addTextChangedListener(generalTextWatcher);
        termsAndConCheckBox = (CheckBox) view.findViewById(R.id.registration_terms_cond);
        // The terms box starts checked. Its state is sent as isTermsCond by both register paths.
        termsAndConCheckBox.setChecked(true);
        registerButton = (Button) view.findViewById(R.id.btn_register);
        // The button font depends on whether AndroidConstants.STORE_NAME equals a fixed store
        // name, ignoring case.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            registerButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        } else {
            registerButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/pt-sans-bold.ttf"));
        }
        invalidEmail = (TextView) view.findViewById(R.id.register_invalid_email_text);
        invalidConfEmail = (TextView) view.findViewById(R.id.register_email_not_matching);
        invalidPassword = (TextView) view.findViewById(R.id.register_invalid_password);
        invalidFirst = (TextView) view.findViewById(R.id.register_invalid_firstname);
        invalidLast = (TextView) view.findViewById(R.id.register_invalid_lastname);
        invalidAddress1 = (TextView) view.findViewById(R.id.register_invalid_address1);
        invalidCity = (TextView) view.findViewById(R.id.register_invalid_city);
        invalidState = (TextView) view.findViewById(R.id.register_invalid_state);
        invalidMobileNum = (TextView) view.findViewById(R.id.register_invalid_mobile_num);
        invalidZip = (TextView) view.findViewById(R.id.register_invalid_zipcode);
        noSplCharmg = (MenuIconTextView) view.findViewById(R.id.no_space_or_special_char_img);
        minSixCharImg = (MenuIconTextView) view.findViewById(R.id.min_6_char_img);
        numAndLetterImg = (MenuIconTextView) view.findViewById(R.id.numbers_and_letters_char_img);
        repeatedcharImg = (MenuIconTextView) view.findViewById(R.id.no_more_3_repeated_char_img);

        registerButton = (Button) view.findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
        registerTerms = (TextView) view.findViewById(R.id.register_term);


        // Both text blocks come as spannables from the login presenter. LinkMovementMethod makes
        // their link spans respond to taps.
        SpannableStringBuilder mSpanBuilder = getLoginPresenter().makeRegistrationTerms();
        registerTerms.setText(mSpanBuilder);
        registerTerms.setMovementMethod(LinkMovementMethod.getInstance());

        termsAndCond = (TextView) view.findViewById(R.id.terms_and_cond);
        SpannableStringBuilder spanBuilder = getLoginPresenter().makeSpannable("register");
        termsAndCond.setText(spanBuilder);
        termsAndCond.setMovementMethod(LinkMovementMethod.getInstance());

        passwordValidationView = (LinearLayout) view.findViewById(R.id.password_validation_view);

        pd = new ProgressDialog(getActivity());

        // The user-exists layout replaces mainRegLayout when the entered email is found on an
        // account. Its two controls lead either to sign-in with the saved email or back to the
        // empty form.
        userExistsLayout = (LinearLayout) view.findViewById(R.id.user_already_exists_layout);
        replaceEmailText = (TextView) view.findViewById(R.id.replace_email_text);
        createNewAccTxt = (TextView) view.findViewById(R.id.create_new_account_text);
        createNewAccTxt.setOnClickListener(this);
        yesSignInBtn = (Button) view.findViewById(R.id.yes_sign_in);
        yesSignInBtn.setOnClickListener(this);
    }

    @Override
    public void clearCaptchaField() {
        // Setting empty text also runs generalTextWatcher, which clears the captcha error.
        mLogincaptcha.setText("");
    }

    /**
     * onclick events occur here
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.address_why:
                showAlert(getString(R.string.address_why));
                break;

            case R.id.btn_register:
                showProgressDialog("Signing up");
                hideKeyboard();
                OmnitureUtils.trackLoginAction("Register Page", "Register Page submitted");
                // Registration runs as a chain of asynchronous steps: address validation, then its
                // observer, then mobile validation, then register(). The progress dialog shown
                // above is hidden only on a validation failure here, or later in the address
                // observer.
                if (isValidRegister()) {
                    // The address fields are read at tap time. The state is converted with
                    // Util.getProvinceName, as getAddressObj does later, so the validation request
                    // and the registration send the state in the same form.
                    String mAddress1 = address1.getText().toString();
                    String mAddress2 = address2.getText().toString();
                    String mCity = city.getText().toString();
                    String mState = stateText.getText().toString();
                    String mZip = zipCode.getText().toString();
                    selectedState = Util.getProvinceName(mState, mContext);
                    addressValidationViewModel.getAddressValidationData(mAddress1, mAddress2, mCity, selectedState, mZip);
                    // LiveData ignores a second observe() with the same owner and observer, so
                    // repeated taps do not stack observers. The observer is bound to this
                    // fragment's view lifecycle.
                    addressValidationViewModel.addressValidationModel.observe(getViewLifecycleOwner(), addressValidationObserver);
                } else {
                    hideProgressDialog();
                }
                break;
            case R.id.yes_sign_in:
                // Passes the saved email and 0 to goToPage, then restores the form layout behind
                // it.
                goToPage(0, email);
                showdefaultRegisterPage();
                break;
            case R.id.create_new_account_text:
                // Clears the saved email before showing the form again. The fields were already
                // emptied when the user-exists layout appeared.
                email = "";
                showdefaultRegisterPage();
                break;

            case R.id.mobile_why:
                showAlert(getString(R.string.mobile_why));
                break;

            case R.id.register_hide_show_password_label:
                // Saves the password error label's visibility before the swap and reapplies it
                // after. The background then follows that label: the error background when it
                // shows, the focused-password one otherwise. Finally the cursor is placed back at
                // the end of the text.
                int visibility = invalidPassword.getVisibility();
                if (regHideShowPassword.getText().toString().equalsIgnoreCase("show")) {
                    regHideShowPassword.setText("hide");
                    registerPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    regHideShowPassword.setText("show");
                    registerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());                   
                }                
                invalidPassword.setVisibility(visibility);
                if(visibility==View.VISIBLE){
                    registerPassword.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.floating_lbl_error_bg));
                }else{
                    registerPassword.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.password_floating_lbl_bg));
                }
                registerPassword.setSelection(registerPassword.getText().length());
                break;
            case R.id.tv_state_chevron:
                // Opens the list only while the chevron shows "h". The touch and dismiss listeners
                // keep that letter in step with the dropdown's real state.
                if (tvStateChevronIcon.getText().toString().equalsIgnoreCase("h")) {
                    stateText.showDropDown();
                    tvStateChevronIcon.setText("k");
                }
                break;
        }
    }

    /**
     * Animates transitionLayout while bringing back the form and hiding the user-exists layout.
     * showEmailLinkedAlert and the user-state lookup do the reverse swap.
     */
    private void showdefaultRegisterPage() {
        TransitionManager.beginDelayedTransition(transitionLayout);
        mainRegLayout.setVisibility(View.VISIBLE);
        userExistsLayout.setVisibility(View.GONE);
    }

    /**
     * on focus changes try to validate
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        // Checks run only when a field loses focus. Each check skips empty text, so a blank field
        // is reported only by isValidRegister at submit.
        if (!b) {
            switch (view.getId()) {
                case R.id.register_email:
                    // A malformed email shows the invalid-entry message. A well-formed, non-empty
                    // one starts the user-state lookup, so the lookup runs each time the field is
                    // left holding a valid address.
                    if (!registerEmail.getText().toString().isEmpty() && !Util.isEmailValid(registerEmail.getText().toString())) {
                        invalidEmail.setText(getString(R.string.invalid_entry));
                        invalidEmail.setVisibility(View.VISIBLE);
                        registerEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        registerEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    }else if(!registerEmail.getText().toString().isEmpty()){
                        checkIfEmailIsLinkedToSYWR();
                    }
                    break;
                case R.id.register_email_cnf:

                    if (!registerConfirmEmail.getText().toString().isEmpty() && !Util.isEmailValid(registerConfirmEmail.getText().toString())) {
                        invalidConfEmail.setText(getResources().getString(R.string.invalid_entry));
                        invalidConfEmail.setVisibility(View.VISIBLE);
                        registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        regConfEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    } else if (!registerEmail.getText().toString().isEmpty() && !registerConfirmEmail.getText().toString().isEmpty() && !registerConfirmEmail.getText().toString().equalsIgnoreCase(registerEmail.getText().toString())) {
                        invalidConfEmail.setText(getResources().getString(R.string.email_not_match));
                        invalidConfEmail.setVisibility(View.VISIBLE);
                        registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        regConfEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    }
                    break;
                case R.id.register_first_name:
                    // Names use the presenter's notNull check rather than a format rule. No
                    // message text is set here, so the label shows whatever text it currently
                    // holds.
                    if (!firstName.getText().toString().isEmpty() && !getLoginPresenter().notNull(firstName.getText().toString())) {
                        invalidFirst.setVisibility(View.VISIBLE);
                        firstName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        firstnameTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    }
                    break;
                case R.id.register_last_name:
                    if (!lastName.getText().toString().isEmpty() && !getLoginPresenter().notNull(lastName.getText().toString())) {
                        invalidLast.setVisibility(View.VISIBLE);
                        lastName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        lastnameTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    }
                    break;
                case R.id.register_address1:
                    if (!address1.getText().toString().isEmpty()) {
                    }
                    break;

                case R.id.register_mobile_num:
                    // The presenter's isvalidMobileNum is given the formatted text as displayed. A
                    // failure sets the 10-digit message on the label.
                    if (!mobileNum.getText().toString().isEmpty() && !getLoginPresenter().isvalidMobileNum(mobileNum.getText().toString())) {
                        invalidMobileNum.setText("Mobile number must be 10 digits long ");
                        invalidMobileNum.setVisibility(View.VISIBLE);
                        mobileNum.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        mobileTIP.setHintTextAppearance(R.style.errorHintAppearance);
                    }
                    break;
               case R.id.register_zipcode:
                    // Uses the same isValidZipCode rule and message as the submit check.
                    if (!zipCode.getText().toString().isEmpty() && !getLoginPresenter().isValidZipCode(zipCode.getText().toString())) {
                        invalidZip.setText("ZIP code must be 5 digits long ");
                        invalidZip.setVisibility(View.VISIBLE);
                        zipCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                        zipCodeTip.setHintTextAppearance(R.style.errorHintAppearance);
                    }
                    break;

            }
        }
    }

    /**
     * Checks fields in screen order, from email to mobile, and stops at the first failure. That
     * field gets its message, error background and hint style, takes focus, and resetErrors clears
     * every other field so only one error shows. Email, confirm email, password, ZIP and mobile
     * each have a format rule when filled and a blank rule when empty. Names, address, city and
     * state only need notNull.
     */
    private boolean isValidRegister() {
        boolean valid = true;
        String blankMessage = getString(R.string.blank_field);
        String invalidMessage = getResources().getString(R.string.invalid_entry);
        // At submit the email goes through the presenter's isValidEmail. Focus loss uses
        // Util.isEmailValid.
        if (!registerEmail.getText().toString().isEmpty() && !getLoginPresenter().isValidEmail(registerEmail.getText().toString())) {
            invalidEmail.setVisibility(View.VISIBLE);
            invalidEmail.setText(invalidMessage);
            registerEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            registerEmail.requestFocus();
            resetErrors(registerEmail);
            return false;

        } else if (registerEmail.getText().toString().isEmpty()) {
            invalidEmail.setText(blankMessage);
            invalidEmail.setVisibility(View.VISIBLE);
            registerEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            registerEmail.requestFocus();
            resetErrors(registerEmail);
            return false;
        } else if (!registerConfirmEmail.getText().toString().isEmpty() && !getLoginPresenter().isValidEmail(registerConfirmEmail.getText().toString())) {
            invalidConfEmail.setText(getResources().getString(R.string.invalid_entry));
            invalidConfEmail.setVisibility(View.VISIBLE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            regConfEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerConfirmEmail.requestFocus();
            resetErrors(registerConfirmEmail);
            return false;

        } else if (registerConfirmEmail.getText().toString().isEmpty()) {
            invalidConfEmail.setText(blankMessage);
            invalidConfEmail.setVisibility(View.VISIBLE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            regConfEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerConfirmEmail.requestFocus();
            resetErrors(registerConfirmEmail);
            return false;

        } else if (!registerConfirmEmail.getText().toString().equalsIgnoreCase(registerEmail.getText().toString())) {
            invalidConfEmail.setText(getResources().getString(R.string.email_not_match));
            invalidConfEmail.setVisibility(View.VISIBLE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            regConfEmailTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerConfirmEmail.requestFocus();
            resetErrors(registerConfirmEmail);
            return false;

        } else if (!registerPassword.getText().toString().isEmpty() && !getLoginPresenter().isValidRegisterPassword(registerPassword.getText().toString())) {

            invalidPassword.setVisibility(View.VISIBLE);
            registerPassword.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            invalidPassword.setText(getString(R.string.password_invalid));
            regPwdTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerPassword.requestFocus();
            resetErrors(registerPassword);
            return false;

        } else if (registerPassword.getText().toString().isEmpty()) {
            invalidPassword.setText(getString(R.string.blank_field));
            invalidPassword.setVisibility(View.VISIBLE);
            registerPassword.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            regPwdTIP.setHintTextAppearance(R.style.errorHintAppearance);
            registerPassword.requestFocus();
            resetErrors(registerPassword);
            return false;

        } else if (!getLoginPresenter().notNull(firstName.getText().toString())) {
            invalidFirst.setText(blankMessage);
            invalidFirst.setVisibility(View.VISIBLE);
            firstName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            firstnameTIP.setHintTextAppearance(R.style.errorHintAppearance);
            firstName.requestFocus();
            resetErrors(firstName);
            return false;

        } else if (!getLoginPresenter().notNull(lastName.getText().toString())) {
            invalidLast.setText(blankMessage);
            invalidLast.setVisibility(View.VISIBLE);
            lastName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            lastnameTIP.setHintTextAppearance(R.style.errorHintAppearance);
            lastName.requestFocus();
            resetErrors(lastName);
            return false;

        } else if (!getLoginPresenter().notNull(address1.getText().toString())) {
            invalidAddress1.setText(blankMessage);
            invalidAddress1.setVisibility(View.VISIBLE);
            address1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            addressTIP.setHintTextAppearance(R.style.errorHintAppearance);
            address1.requestFocus();
            resetErrors(address1);
            return false;

        } else if (!getLoginPresenter().notNull(city.getText().toString())) {
            invalidCity.setText(blankMessage);
            invalidCity.setVisibility(View.VISIBLE);
            city.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            cityTIP.setHintTextAppearance(R.style.errorHintAppearance);
            city.requestFocus();
            resetErrors(city);
            return false;

        } else if (!getLoginPresenter().notNull(stateText.getText().toString())) {
            invalidState.setText(blankMessage);
            invalidState.setVisibility(View.VISIBLE);
            stateText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            stateTIP.setHintTextAppearance(R.style.errorHintAppearance);
            stateText.requestFocus();
            resetErrors(stateText);
            return false;

        } else if (!zipCode.getText().toString().isEmpty() && !getLoginPresenter().isValidZipCode(zipCode.getText().toString())) {
            invalidZip.setText("ZIP code must be 5 digits long ");
            invalidZip.setVisibility(View.VISIBLE);
            zipCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            zipCodeTip.setHintTextAppearance(R.style.errorHintAppearance);
            zipCode.requestFocus();
            resetErrors(zipCode);
            return false;

        } else if (zipCode.getText().toString().isEmpty()) {
            invalidZip.setText(blankMessage);
            invalidZip.setVisibility(View.VISIBLE);
            zipCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            zipCodeTip.setHintTextAppearance(R.style.errorHintAppearance);
            zipCode.requestFocus();
            resetErrors(zipCode);
            return false;
        }else if (getLoginPresenter().isSHCCaptcha() && mLogincaptcha.getText().toString().isEmpty()) {
            invalidCaptcha.setText(getString(R.string.blank_captcha_field));
            invalidCaptcha.setVisibility(View.VISIBLE);
            loginCaptchaLabel.setTextColor(ContextCompat.getColor(mContext, R.color.signin_fire_engine_red));
            mLogincaptcha.setBackground(ContextCompat.getDrawable(mContext, R.drawable.signin_edittext_error_background));
            valid = false;
        }else if (!mobileNum.getText().toString().isEmpty() && !getLoginPresenter().isvalidMobileNum(mobileNum.getText().toString())) {
                invalidMobileNum.setText("Mobile number must be 10 digits long ");
                invalidMobileNum.setVisibility(View.VISIBLE);
                mobileNum.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
                mobileTIP.setHintTextAppearance(R.style.errorHintAppearance);
                mobileNum.requestFocus();
                resetErrors(mobileNum);
                return false;

        } else if (mobileNum.getText().toString().isEmpty()) {
            invalidMobileNum.setText(blankMessage);
            invalidMobileNum.setVisibility(View.VISIBLE);
            mobileNum.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_lbl_error_bg));
            mobileTIP.setHintTextAppearance(R.style.errorHintAppearance);
            mobileNum.requestFocus();
            resetErrors(mobileNum);
            return false;
        }
        // Reaching this point means every branch was skipped and valid is still true.
        return valid;
    }


    /**
     * Last step of the submit chain, called from validateMobileNum. It marks the presenter as
     * registering and as needing a captcha, so a later token delivered to receivedCaptchaResp is
     * treated as part of this sign-up.
     */
    private void register() {
        getLoginPresenter().setIsRegister(true);
        getLoginPresenter().setCaptchaNeeded(true);

        currentPage = "Register";
        String mFname = firstName.getText().toString();
        String mLname = lastName.getText().toString();
        String mPassword = registerPassword.getText().toString();
        String mZipcode = zipCode.getText().toString();
        String mEmail = registerEmail.getText().toString();
        // normalizeNumber drops the formatting added by the mobile watcher, so (212) 555-0100
        // becomes 2125550100.
        String phoneNum = PhoneNumberUtils.normalizeNumber(mobileNum.getText().toString());
        boolean isTermsCond = termsAndConCheckBox.isChecked();

        // With the SHC captcha on and text entered, the key from the check-auth response and the
        // typed answer are handed to the presenter. If the response or its captcha data is
        // missing, neither is set.
        if (isSHCCaptcha() && !mLogincaptcha.getText().toString().equalsIgnoreCase("")) {
            if (getCheckAuthModelResp() != null && getCheckAuthModelResp().getResponse() != null
                    && getCheckAuthModelResp().getResponse().getShcCaptchaData() != null) {
                getLoginPresenter().setCaptchaText(getCheckAuthModelResp().getResponse().getShcCaptchaData().getKey());
                getLoginPresenter().setShcCaptchaText(mLogincaptcha.getText().toString());
            }
        }
        // The address object carries overrideAddress, so a Proceed chosen in the address alert is
        // sent with this request.
        JSONObject mAddressObj = getAddressObj();

        registrationPresenter.registerUser(mFname, mLname, mPassword, mZipcode, mEmail, phoneNum, mAddressObj, isTermsCond);
    }


    @Override
    public void showProgressDialog(String msg) {
        ((LoginActivity) mContext).showProgressDialog(msg);
    }

    @Override
    public void hideProgressDialog() {
        // Closes both dialogs: this fragment's own pd and the activity's. The cast here and in
        // showProgressDialog requires the host context to be a LoginActivity.
        if (pd != null && pd.isShowing()) pd.dismiss();
        ((LoginActivity) mContext).hideProgressDialog();
    }

    /**
     * Registers the user once the captcha token has been received.
     *
     * @param result captcha token
     */
    @Override
    public void receivedCaptchaResp(String result) {
        // Clears the captcha-needed flag and the current page first. Registration goes ahead only
        // if register() has set the presenter's register flag.
        setCaptchaNeeded(false);
        currentPage = "";
        if (getLoginPresenter().isRegister()) {

            if (pd != null) {
                if (!pd.isShowing()) {
                    pd.setMessage("Signing up");
                    pd.show();
                }
            }

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The cart id comes from the default shared preferences, with empty text when none is
            // stored. It goes to registerUserNotHavingCart together with GOOGLE_CAPTCHA and the
            // token, and the other values are read from the fields again, as in register().
            String cartId = sharedPref.getString("cartid", "");

            String mFname = firstName.getText().toString();
            String mLname = lastName.getText().toString();
            String mPassword = registerPassword.getText().toString();
            String mZipcode = zipCode.getText().toString();

            String mEmail = registerEmail.getText().toString();
            String phoneNum = PhoneNumberUtils.normalizeNumber(mobileNum.getText().toString());
            JSONObject mAddresObj = getAddressObj();
            boolean isTermsCond = termsAndConCheckBox.isChecked();

            registrationPresenter.registerUserNotHavingCart(SignUpTask.GOOGLE_CAPTCHA, cartId, result, "", mFname, mLname, mPassword, mZipcode, mEmail, phoneNum, mAddresObj, isTermsCond);
        }
    }

    @Override
    public boolean showToast() {
        return true;
    }

    @Override
    public void removeContents() {
        // Each setText fires the field's watchers, so clearing also hides their error labels and
        // refreshes the password checklist. The null checks let this run before initViews has set
        // the fields. The captcha input and the terms box keep their state.
        if(registerEmail != null) registerEmail.setText("");
        if(registerConfirmEmail != null) registerConfirmEmail.setText("");
        if(registerPassword != null) registerPassword.setText("");
        if(firstName != null) firstName.setText("");
        if(lastName != null) lastName.setText("");
        if(zipCode != null) zipCode.setText("");
        if(address1 != null) address1.setText("");
        if(address2 != null) address2.setText("");
        if(city != null) city.setText("");
        if(stateText != null) stateText.setText("");
        if(mobileNum != null) mobileNum.setText("");
    }

    /**
     * Recomputes all four checklist icons from scratch on every call, so it can run on each
     * keystroke. Three rules use the trimmed text. The special-character rule uses the raw text,
     * so a trailing space counts there.
     */
    private void passwordValidation(String password) {
        String trimmedPassword = password.trim();
        // checks atleast 4 repeated chars
        Pattern pattern = Pattern.compile("(.)\\1{3,}", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(trimmedPassword);
        // For example, aaaa1 contains a run of four and gets the cross, while aaa1 keeps the tick.
        if (!matcher.find()) {

            setImageIconWithColor(repeatedcharImg, true);

        } else {
            setImageIconWithColor(repeatedcharImg, false);
        }

        if (password!=null && password.length() == 0) {
            setImageIconWithColor(repeatedcharImg, true);
        }

        // The minSixCharImg icon is ticked only when the trimmed text has at least 8 characters:
        // abcd1234 ticks it, abcd123 does not.
        if (trimmedPassword.length() < 8) {

            setImageIconWithColor(minSixCharImg, false);
        } else {
            setImageIconWithColor(minSixCharImg, true);
        }

        // The two lookaheads need at least one digit and one ASCII letter anywhere in the text:
        // abc1 ticks the icon, while abcd and 1234 cross it.
        Pattern pattern1 = Pattern.compile("^.*(?=.*\\d)(?=.*[a-zA-Z]).*$", Pattern.CASE_INSENSITIVE);
        Matcher matcher1 = pattern1.matcher(trimmedPassword);
        if (matcher1.matches()) {

            setImageIconWithColor(numAndLetterImg, true);
        } else {
            setImageIconWithColor(numAndLetterImg, false);
        }

        if (password!=null) {

            // Any @, !, ? or space in the password gives the cross. For example, pass word1 gets
            // the cross because of its space.
            if (password!=null && password.contains("@") || password.contains("!") || password.contains("?") || password.contains(" ") ) {
                setImageIconWithColor(noSplCharmg, false);
            } else {
                setImageIconWithColor(noSplCharmg, true);
            }
        } else {
            setImageIconWithColor(noSplCharmg, true);
        }
    }


    /**
     * Shows the tick as "I" at 16sp with no padding, or the cross as "u" at 12sp with padding on
     * every side. The padding converts 2dp to pixels by adding 0.5 and truncating: at density 2.0
     * it is 4.5, which gives 4, and at 2.625 it is 5.75, which gives 5.
     */
    private void setImageIconWithColor(MenuIconTextView view, boolean tick) {
        int pixel = 2;
        float scale = getResources().getDisplayMetrics().density;
        int padding = (int) (pixel * scale + 0.5f);
        if (tick) {
            view.setText("I");
            view.setTextColor(Color.parseColor("#347814"));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setPadding(0, 0, 0, 0);
        } else {
            view.setText("u");
            view.setTextColor(Color.parseColor("#666666"));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setPadding(padding, padding, padding, padding);
        }
    }


    /**
     * Resets all errors if any but other than current view
     *
     * @param exceptView field whose error is kept
     */
    private void resetErrors(TextView exceptView) {
        // Clears the error of every field except exceptView, matched by view id. isValidRegister
        // calls it right after flagging a field so that only that field shows an error. The
        // password branch also reruns passwordValidation, and the captcha error is left alone.
        if (registerEmail != null && exceptView.getId() != registerEmail.getId()) {
            invalidEmail.setVisibility(View.GONE);
            registerEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            registerEmailTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }
        if (registerConfirmEmail != null && exceptView.getId() != registerConfirmEmail.getId()) {
            invalidConfEmail.setVisibility(View.GONE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            regConfEmailTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }
        if (registerPassword != null && exceptView.getId() != registerPassword.getId()) {
            passwordValidation(registerPassword.getText().toString());
            invalidPassword.setVisibility(View.GONE);
            registerPassword.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            regPwdTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }
        if (firstName != null && exceptView.getId() != firstName.getId()) {
            invalidFirst.setVisibility(View.GONE);
            firstName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            firstnameTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }
        if (lastName != null && exceptView.getId() != lastName.getId()) {
            invalidLast.setVisibility(View.GONE);
            lastName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            lastnameTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }
        if (address1 != null && exceptView.getId() != address1.getId()) {
            invalidAddress1.setVisibility(View.GONE);
            address1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            addressTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }

        if (zipCode != null && exceptView.getId() != zipCode.getId()) {
            invalidZip.setVisibility(View.GONE);
            zipCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            zipCodeTip.setHintTextAppearance(R.style.CustomHintAppearance);
        }
        if (mobileNum != null && exceptView.getId() != mobileNum.getId()) {
            invalidMobileNum.setVisibility(View.GONE);
            mobileNum.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            mobileTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }
        if (city != null && exceptView.getId() != city.getId()) {
            invalidCity.setVisibility(View.GONE);
            city.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            cityTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }
        if (stateText != null && exceptView.getId() != stateText.getId()) {
            invalidState.setVisibility(View.GONE);
            stateText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.floating_label_edittext_bg));
            stateTIP.setHintTextAppearance(R.style.CustomHintAppearance);
        }
    }

    /**
     * Reads the email before removeContents clears the field, so the message and a later sign-in
     * get the address. Skipped when the fragment has no activity, because the transition and the
     * resources need one.
     */
    private void showEmailLinkedAlert() {
        if (getActivity() != null) {
            TransitionManager.beginDelayedTransition(transitionLayout);
            mainRegLayout.setVisibility(View.GONE);
            userExistsLayout.setVisibility(View.VISIBLE);
            email = registerEmail.getText().toString();
            replaceEmailText.setText(String.format(getResources().getString(R.string.email_already_exist), email));
            removeContents();
            hideKeyboard();
        }
    }


    /**
     * Shows a message that can't be dismissed by back or an outside tap. Its single OK button only
     * closes it.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Runs UserStateTask on the email and branches on the "state" entry of its result map. "L"
     * shows the user-exists layout, "S" opens the DTS page when isDTSEnabled, and any other value
     * starts the email validation request through the view model. A null map or a missing state
     * only closes the progress dialog.
     */
    private void checkIfEmailIsLinkedToSYWR() {
        new UserStateTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog opens before the request, and onPostExecute closes it unless the
                // fragment has already left its activity.
                showProgressDialog("loading...");
            }

            @Override
            protected void onPostExecute(HashMap<String, String> mList) {
                super.onPostExecute(mList);
                // The lookup can end after the fragment has left its activity (the user left the
                // screen or turned it); its progress dialog's window is gone then.
                if (getActivity() == null) {
                    return;
                }
                hideProgressDialog();

                if (mList != null && mList.get("state") != null && mList.get("state").equalsIgnoreCase("L")) {
                    if (getActivity() != null) {
                        TransitionManager.beginDelayedTransition(transitionLayout);
                        mainRegLayout.setVisibility(View.GONE);
                        userExistsLayout.setVisibility(View.VISIBLE);
                        email = registerEmail.getText().toString();
                        replaceEmailText.setText(String.format(getResources().getString(R.string.email_already_exist), email));
                        removeContents();
                        hideKeyboard();
                    }

                } else if (mList != null && mList.get("state") != null && mList.get("state").equalsIgnoreCase("S")) {
                    if(isDTSEnabled()) {
                        gotoDtsPage(registerEmail.getText().toString());
                        removeContents();
                    }
                } else if(mList != null && mList.get("state") != null) {
                    // Emails ending in the suffix that ifExcludeMobileValidation also checks skip
                    // the email validation request.
                    if (registerEmail.getText().toString().endsWith("automation.com")) {
                        return;
                    } else {
                        // getViewLifecycleOwner throws when the fragment has no view, so the
                        // observe call runs only while getView is non-null.
                        if (getView() != null) {
                            emailValidationViewModel.getEmailValidationData(registerEmail.getText().toString());
                            emailValidationViewModel.emailValidationModel.observe(getViewLifecycleOwner(), emailValidationObserver);
                        }
                    }
                }
            }
        }.execute(registerEmail.getText().toString());
    }

    /**
     * Acts only on SUCCESS. Any other status from the view model is ignored, so a failed email
     * validation leaves the form as it is.
     */
    Observer<ResponseStatus<EmailValidationModel>> emailValidationObserver = new Observer<ResponseStatus<EmailValidationModel>>() {
        @Override
        public void onChanged(ResponseStatus<EmailValidationModel> emailValidationModelResponseStatus) {
            Status status = emailValidationModelResponseStatus.status;
            if (status == Status.SUCCESS) {
                emailSuccessResponse(emailValidationModelResponseStatus.data);
            }
        }
    };

    /**
     * Any status other than SUCCESS closes the dialog and shows the address alert, so the user can
     * still choose Proceed with the address as typed or go back to edit it.
     */
    Observer<ResponseStatus<AddressValidationModel>> addressValidationObserver = new Observer<ResponseStatus<AddressValidationModel>>() {
        @Override
        public void onChanged(ResponseStatus<AddressValidationModel> responseStatus) {

            Status status = responseStatus.status;
            if (status == Status.SUCCESS) {
                addressSuccessResponse(responseStatus.data, ifExcludeMobileValidation());
            } else {
                hideProgressDialog();
                showAddressAlert();
            }
        }
    };

    /**
     * Handles statuses the same way as emailSuccessResponse, but runs EmailValidationTask directly
     * and reads its SAL response. A null response or a code other than HTTP 200 shows a toast. The
     * activity check drops a result that arrives after the fragment has left its activity.
     */
    private void validateEmail(final String email) {
        new EmailValidationTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog("validating email...");
            }

            @Override
            protected void onPostExecute(SALResponseModel SALResponseModel) {
                super.onPostExecute(SALResponseModel);
                if (getActivity() == null) {
                    return;
                }
                hideProgressDialog();
                if (SALResponseModel != null && SALResponseModel.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    com.android.sears.corenative.modals.login.EmailValidationModel model = (com.android.sears.corenative.modals.login.EmailValidationModel) SALResponseModel;
                    if (model != null && model.getStatus() != null) {
                        switch (model.getStatus()) {
                            case "00": //Success
                                break;
                            case "71": //error 71
                                showEmailLinkedAlert();
                                OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());
                                break;
                            case "72": //error 72
                                // For this status the form is cleared and focus returns to the
                                // email, unless the email carries the excluded suffix.
                                if (email != null && !email.endsWith("automation.com")) {
                                showAlert(getString(R.string.invalid_entry));
                                removeContents();
                                registerEmail.requestFocus();
                                OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());
                                }
                                break;
                            case "73": //error 73
                                showAlert(model.getMessage());
                                OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());
                                break;
                            default:
                                showAlert(model.getMessage());
                        }
                    }

                } else {
                    Toast.makeText(mContext, "Sorry! something went wrong in email validation.", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(email);
    }

    /**
     * Last check before register(). When skipMobileValidation is true, as set by
     * ifExcludeMobileValidation from the email suffix, registration starts at once with no network
     * call. Otherwise the normalized number goes to PhoneNumberValidation, and only status "00"
     * continues to register(); every other status shows an alert and stops.
     */
    private void validateMobileNum(String MobileNum, final boolean skipMobileValidation) {
        String normalizedMobileNum = PhoneNumberUtils.normalizeNumber(MobileNum);

        if(skipMobileValidation){
            register();
            return;
        }

        new PhoneNumberValidation() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog("validating mobile number...");
            }

            @Override
            protected void onPostExecute(SALResponseModel SALResponseModel) {
                super.onPostExecute(SALResponseModel);
                // A result that arrives after the fragment has left its activity is dropped before
                // any dialog, alert or toast is touched.
                if (getActivity() == null) {
                    return;
                }
                hideProgressDialog();
                if (SALResponseModel != null && SALResponseModel.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    ValidationResponseModel model = (ValidationResponseModel) SALResponseModel;
                    if (model != null && model.getStatus() != null) {
                        switch (model.getStatus()) {
                            case "00":
                                register();
                                break;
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
                                showAlert(model.getMessage());
                                OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());
                                break;
                            default:
                                // Unknown statuses show the server message but are not sent to
                                // OmnitureUtils.
                                showAlert(model.getMessage());
                        }
                    }

                } else {
                    Toast.makeText(mContext, "Sorry! something went wrong phone number validation.", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(normalizedMobileNum);
    }

    /**
     * Reads the address fields at call time and converts the state with Util.getProvinceName. A
     * JSONException is only printed, so the object returned may lack the keys after the failing
     * put. The key names come from AndroidConstants.
     */
    public JSONObject getAddressObj() {

        String zipc = this.zipCode.getText().toString();
        String add1 = this.address1.getText().toString();
        String add2 = address2.getText().toString();
        String cit = this.city.getText().toString();
        String stateProvince = Util.getProvinceName(stateText.getText().toString(), getActivity());

        JSONObject mAddresObj = new JSONObject();
        try {
            mAddresObj.put(AndroidConstants.Str_address1, add1);
            mAddresObj.put(AndroidConstants.Str_address2, add2);
            mAddresObj.put(AndroidConstants.Str_city, cit);
            mAddresObj.put(AndroidConstants.Str_state, stateProvince);
            mAddresObj.put(AndroidConstants.Str_zip, zipc);
            mAddresObj.put(AndroidConstants.Str_override_addr, overrideAddress);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mAddresObj;
    }

    /**
     * Offers a choice after address validation fails or returns an address issue. Proceed sets
     * overrideAddress and goes on to mobile validation, and Edit Address puts focus on the first
     * address line. The dialog can't be cancelled by back or an outside tap, so one of the buttons
     * must be chosen.
     */
    public void showAddressAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getString(R.string.wrong_address_alert));
        builder.setCancelable(false);
        builder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The flag is set before mobile validation starts, so getAddressObj in register()
                // already includes it.
                overrideAddress = true;
                validateMobileNum(mobileNum.getText().toString(), ifExcludeMobileValidation());


            }
        });

        builder.setNegativeButton("Edit Address", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                address1.requestFocus();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * True when the email ends with a fixed suffix. Such emails skip mobile validation and the
     * email validation request, and the form is not cleared for status "72".
     */
    private boolean ifExcludeMobileValidation()
    {
        return registerEmail.getText().toString().endsWith("automation.com");
    }

    /**
     * Makes the captcha visible and, when the check-auth response carries captcha data, loads its
     * image source into captcha_image with Picasso. Without that data the container is shown with
     * no new image loaded.
     */
    @Override
    public void showCaptcha(boolean isShowRefresh) {

        captchaContainer.setVisibility(View.VISIBLE);
        ImageView captchaImage = captchaContainer.findViewById(R.id.captcha_image);
        CheckAuthModel checkAuthModel = getCheckAuthModelResp();
        if (checkAuthModel != null && checkAuthModel.getResponse() != null && checkAuthModel.getResponse().getShcCaptchaData() != null) {
            String captchaSrc = checkAuthModel.getResponse().getShcCaptchaData().getSrc();
            Picasso.get().load(captchaSrc).into(captchaImage);
        }
    }

    //--------------------------fetch places---------------------------------
    private static final String TAG = "NewMemberSignUpFragment";

    /**
     * Created in onCreate, before any view exists, and used only by fetchPlace.
     */
    private PlacesClient client;


    /**
     * Listener that handles selections from suggestions from the AutoCompleteTextView that
     * displays Autocomplete predictions.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
          /*
         * Retrieve the place ID of the selected item from the Adapter.
         * The adapter stores each Place suggestion in a AutocompletePrediction from which we
         * read the place ID and title.
         */
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the adapter's current predictions, and the prediction chosen there
            // supplies the place id for the details request.
            final AutocompletePrediction item = placeAutocompleteAdapter.getItem(position);
            final String placeId = item.getPlaceId();
            // Passing null as the style gives the primary text without any highlight spans; it is
            // used only for logging.
            final String primaryText = item.getPrimaryText(null).toString();

            Log.i(TAG, "Autocomplete item selected: " + primaryText);

            // Specify the fields to return.
            final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);

            // Construct a request object, passing the place ID and fields array.
            final FetchPlaceRequest request =
                    FetchPlaceRequest.builder(placeId, placeFields)
                            .setSessionToken(placeAutocompleteAdapter.getSessionToken())
                            .build();


            // The adapter's session token ties this fetch to the autocomplete session that
            // produced the prediction. On success the response goes to onComplete; a failure is
            // only logged, and the fields stay as typed.
            client.fetchPlace(request)
                    .addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                        @Override
                        public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                            onComplete(fetchPlaceResponse);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            Log.e(TAG, exception.getMessage());
                        }
                    });
            Log.i(TAG, "Called getPlaceById to get Place details for " + placeId);
        }
    };

    /**
     * Fills the address fields from the fetched place details.
     */
    public void onComplete(FetchPlaceResponse placeResponse) {
        // Scans the types of each address component in order. The first
        // administrative_area_level_1, locality or postal_code found ends the scan of that
        // component; route and street_number do not end it. The street line is the street number
        // plus the route when both exist, otherwise the formatted address up to its first comma.
        if (placeResponse != null) {
            try {
                Place place = placeResponse.getPlace();

                String address = null;
                String streetAddress = null;
                String streetNumber = null;
                String locality = null;
                String province = null;
                String postalCode = null;

                if (place != null && place.getAddressComponents() != null) {
                    AddressComponents addressComponents = place.getAddressComponents();
                    if (addressComponents.asList() != null) {
                        address = place.getAddress();
                        for (final AddressComponent ac : addressComponents.asList()) {
                            final List<String> types = ac.getTypes();
                            for (String type : types) {
                                if ("administrative_area_level_1".equalsIgnoreCase(type)) {
                                    province = ac.getName();
                                    break;
                                } else if ("locality".equalsIgnoreCase(type)) {
                                    locality = ac.getName();
                                    break;
                                } else if ("postal_code".equalsIgnoreCase(type)) {
                                    postalCode = ac.getName();
                                    break;
                                } else if ("route".equalsIgnoreCase(type)) {
                                    streetAddress = ac.getName();
                                } else if ("street_number".equalsIgnoreCase(type)) {
                                    streetNumber = ac.getName();
                                }
                            }

                        }

                        // For components 12 and Main St the street line is 12 Main St. With no
                        // street number and the formatted text Main St, Springfield, it is Main
                        // St.
                        if (!TextUtils.isEmpty(streetAddress) && !TextUtils.isEmpty(streetNumber)) {
                            address = streetNumber + " " + streetAddress;

                        } else {
                            String[] splitedAdd = address.split(",");
                            if (splitedAdd != null && splitedAdd.length > 0) {
                                address = splitedAdd[0];
                            }
                        }

                        setAddress(address, locality, province, postalCode);
                    }
                }
            } catch (RuntimeRemoteException e) {
                // Request did not complete successfully
                Log.e(TAG, "Place query did not complete.", e);
                return;
            }

        }
    }

    /**
     * Fills stateText, address1, city and zipCode, then moves focus from address1 to address2 for
     * the optional apartment line. Setting stateText does not run its item-click listener, so
     * selectedState is brought up to date only at submit. A null part empties its field.
     */
    private void setAddress(String address, String locality, String province, String postalCode) {

        stateText.setText(province);
        address1.setText(address);
        address1.clearFocus();
        address2.requestFocus();
        city.setText(locality);
        zipCode.setText(postalCode);

    }


    /**
     * Handles the status of a successful email validation from the view model. "00" does nothing,
     * "71" swaps in the user-exists layout, "72" clears the form and refocuses the email unless
     * the excluded suffix applies, and "73" or any other status shows the server message. A null
     * model shows a toast.
     */
    public void emailSuccessResponse(EmailValidationModel model) {
        if (model != null) {
            if (model != null && model.getStatus() != null) {
                switch (model.getStatus()) {
                    case "00": //Success
                        break;
                    case "71": //error 71
                        showEmailLinkedAlert();
                        OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());
                        break;
                    case "72": //error 72
                        StringBuilder sb = new StringBuilder();
                        sb.append("before");
                        Log.e("72www", sb.toString());
                        if (registerEmail.getText().toString() != null && !registerEmail.getText().toString().endsWith("automation.com")) {
                            Log.e("72www", "After");
                            showAlert(getString(R.string.invalid_entry));
                            removeContents();
                            registerEmail.requestFocus();
                            OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());
                        }
                        break;
                    case "73": //error 73
                        showAlert(model.getMessage());
                        OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());
                        break;
                    default:
                        showAlert(model.getMessage());
                }
            }

        }else {
            Toast.makeText(mContext, "Sorry! something went wrong in email validation.", Toast.LENGTH_SHORT).show();
        }
    }

    public void addressSuccessResponse(AddressValidationModel model, final boolean skipMobileValidation) {
        // The activity's dialog is closed before branching. Mobile validation opens its own dialog
        // if it runs.
        hideProgressDialog();
        if (model != null && model.getStatus() != null) {
            // "00" continues to mobile validation. "92" offers to register with the address as
            // typed. Any other status, or a null model or status, stops with a message or the
            // address alert.
            switch (model.getStatus()) {
                case "00":
                    validateMobileNum(mobileNum.getText().toString(), skipMobileValidation);
                    break;
                case "92": //Address issue
                    showAddressAlert();
                    OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());
                    break;
                case "93": //error 93
                    showAlert(model.getMessage());
                    OmnitureUtils.trackErrorAction(model.getStatus(), model.getMessage());
                    break;
                default:
                    showAlert(model.getMessage());
                    break;
            }
        }else {
            showAddressAlert();
        }
    }

}
