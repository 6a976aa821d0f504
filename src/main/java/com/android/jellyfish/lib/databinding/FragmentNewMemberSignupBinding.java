/*
 * Holds typed references to the views of the fragment_new_member_signup layout so callers can
 * reach them without their own id lookups. Callers start from one of the two inflate methods or
 * from bind. Inflation produces a root view, and bind looks up every required id beneath it in a
 * fixed order. If all lookups succeed, bind hands the views to the private constructor, which
 * stores them in final fields. The first lookup that returns null stops the process with a
 * NullPointerException naming that id, so no binding object exists with an unset field.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.NewTextViewItalic;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances are immutable once built: every field is final and assigned exactly once in the
 * private constructor, and the only path to that constructor is bind. A binding therefore reflects
 * the view tree it was bound to at that moment. Views added or replaced in that tree afterwards
 * are not picked up unless bind is called again on the new root.
 */
public final class FragmentNewMemberSignupBinding implements ViewBinding {
  /**
   * The root of the bound tree, typed as ScrollView because bind casts the view it receives to
   * that type before construction. It is private and exposed only through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below holds the view that bind found under the matching layout id. Because
   * bind throws instead of passing null, the NonNull annotations hold for every constructed
   * instance. A maintainer who makes a view optional in the layout must also relax the null check
   * for it in bind, or inflation of that layout variant will throw.
   */
  @NonNull
  public final RelativeLayout address1EnclosureLayout;

  @NonNull
  public final TextViewOpenSansRegular addressWhy;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final NewTextFieldNormal createNewAccountText;

  @NonNull
  public final TextInputLayout inputLayoutFirstName;

  @NonNull
  public final TextInputLayout inputLayoutLastName;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutRegisterAddress1;

  @NonNull
  public final TextInputLayout inputLayoutRegisterCity;

  @NonNull
  public final TextInputLayout inputLayoutRegisterConfEmail;

  @NonNull
  public final TextInputLayout inputLayoutRegisterEmail;

  @NonNull
  public final TextInputLayout inputLayoutRegisterMobile;

  @NonNull
  public final TextInputLayout inputLayoutRegisterStates;

  @NonNull
  public final TextInputLayout inputLayoutRegisterZipcode;

  /**
   * Declared as AutoCompleteTextView rather than a plain edit text. The view in the layout under
   * input_states must be assignable to that type, or the implicit cast in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView inputStates;

  @NonNull
  public final RelativeLayout mainRegistrationLayout;

  @NonNull
  public final RelativeLayout mobileEnclosureLayout;

  @NonNull
  public final TextViewOpenSansRegular mobileWhy;

  @NonNull
  public final RelativeLayout passwordOuterLayout;

  /**
   * Unlike the other fields, this holds a nested binding, not a view. bind finds the view under
   * password_validation_view as a plain View and passes it to
   * PasswordConditionsValidationBinding.bind. Any lookups inside that view are therefore done by
   * the nested binding, not by this class.
   */
  @NonNull
  public final PasswordConditionsValidationBinding passwordValidationView;

  /**
   * Typed as AutoCompleteTextView, while the neighbouring address and city inputs are
   * AppCompatEditText. Code that treats all text inputs alike must use a common supertype such as
   * EditText.
   */
  @NonNull
  public final AutoCompleteTextView registerAddress1;

  @NonNull
  public final AppCompatEditText registerAddress2;

  @NonNull
  public final TextInputLayout registerAddress2Layout;

  @NonNull
  public final AppCompatEditText registerCity;

  @NonNull
  public final AppCompatEditText registerEmail;

  @NonNull
  public final AppCompatEditText registerEmailCnf;

  @NonNull
  public final NewTextViewItalic registerEmailNotMatching;

  @NonNull
  public final AppCompatEditText registerFirstName;

  @NonNull
  public final TextViewOpenSansRegular registerHideShowPasswordLabel;

  @NonNull
  public final NewTextViewItalic registerInvalidAddress1;

  @NonNull
  public final NewTextViewItalic registerInvalidCity;

  @NonNull
  public final NewTextViewItalic registerInvalidEmailText;

  @NonNull
  public final NewTextViewItalic registerInvalidFirstname;

  @NonNull
  public final NewTextViewItalic registerInvalidLastname;

  @NonNull
  public final NewTextViewItalic registerInvalidMobileNum;

  @NonNull
  public final NewTextViewItalic registerInvalidPassword;

  @NonNull
  public final NewTextViewItalic registerInvalidState;

  @NonNull
  public final NewTextViewItalic registerInvalidZipcode;

  @NonNull
  public final AppCompatEditText registerLastName;

  @NonNull
  public final AppCompatEditText registerMobileNum;

  /**
   * Typed as plain EditText, unlike the other text inputs, which are AppCompatEditText. Any view
   * assignable to EditText under register_password passes the cast in bind.
   */
  @NonNull
  public final EditText registerPassword;

  @NonNull
  public final TextViewOpenSansRegular registerShopYourWayText;

  @NonNull
  public final NewTextFieldNormal registerTerm;

  @NonNull
  public final AppCompatEditText registerZipcode;

  @NonNull
  public final LinearLayout registrationCaptchaContainer;

  @NonNull
  public final CheckBox registrationTermsCond;

  @NonNull
  public final NewTextFieldNormal replaceEmailText;

  @NonNull
  public final RelativeLayout rlStates;

  /**
   * Typed as plain View, so bind accepts any view kind under shop_your_way_border. Callers get
   * only the View API for it.
   */
  @NonNull
  public final View shopYourWayBorder;

  @NonNull
  public final NewTextFieldNormal termsAndCond;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final LinearLayout transitionLayout;

  @NonNull
  public final MenuIconTextView tvStateChevron;

  @NonNull
  public final LinearLayout userAlreadyExistsLayout;

  /**
   * Last field, and last in the constructor's parameter order, which must match the argument order
   * used in bind. Adding a field means adding a constructor parameter, an assignment and a lookup
   * at the matching positions.
   */
  @NonNull
  public final Button yesSignIn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Parameters are in the same order as the fields. Because many share a type (for example the
   * fifteen NewTextViewItalic and AppCompatEditText views), swapping two arguments of the same
   * type compiles silently and binds the wrong view.
   */
  private FragmentNewMemberSignupBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout address1EnclosureLayout, @NonNull TextViewOpenSansRegular addressWhy,
      @NonNull Button btnRegister, @NonNull NewTextFieldNormal createNewAccountText,
      @NonNull TextInputLayout inputLayoutFirstName, @NonNull TextInputLayout inputLayoutLastName,
      @NonNull TextInputLayout inputLayoutPassword,
      @NonNull TextInputLayout inputLayoutRegisterAddress1,
      @NonNull TextInputLayout inputLayoutRegisterCity,
      @NonNull TextInputLayout inputLayoutRegisterConfEmail,
      @NonNull TextInputLayout inputLayoutRegisterEmail,
      @NonNull TextInputLayout inputLayoutRegisterMobile,
      @NonNull TextInputLayout inputLayoutRegisterStates,
      @NonNull TextInputLayout inputLayoutRegisterZipcode,
      @NonNull AutoCompleteTextView inputStates, @NonNull RelativeLayout mainRegistrationLayout,
      @NonNull RelativeLayout mobileEnclosureLayout, @NonNull TextViewOpenSansRegular mobileWhy,
      @NonNull RelativeLayout passwordOuterLayout,
      @NonNull PasswordConditionsValidationBinding passwordValidationView,
      @NonNull AutoCompleteTextView registerAddress1,
      @NonNull AppCompatEditText registerAddress2,
      @NonNull TextInputLayout registerAddress2Layout, @NonNull AppCompatEditText registerCity,
      @NonNull AppCompatEditText registerEmail, @NonNull AppCompatEditText registerEmailCnf,
      @NonNull NewTextViewItalic registerEmailNotMatching,
      @NonNull AppCompatEditText registerFirstName,
      @NonNull TextViewOpenSansRegular registerHideShowPasswordLabel,
      @NonNull NewTextViewItalic registerInvalidAddress1,
      @NonNull NewTextViewItalic registerInvalidCity,
      @NonNull NewTextViewItalic registerInvalidEmailText,
      @NonNull NewTextViewItalic registerInvalidFirstname,
      @NonNull NewTextViewItalic registerInvalidLastname,
      @NonNull NewTextViewItalic registerInvalidMobileNum,
      @NonNull NewTextViewItalic registerInvalidPassword,
      @NonNull NewTextViewItalic registerInvalidState,
      @NonNull NewTextViewItalic registerInvalidZipcode,
      @NonNull AppCompatEditText registerLastName,
      @NonNull AppCompatEditText registerMobileNum, @NonNull EditText registerPassword,
      @NonNull TextViewOpenSansRegular registerShopYourWayText,
      @NonNull NewTextFieldNormal registerTerm, @NonNull AppCompatEditText registerZipcode,
      @NonNull LinearLayout registrationCaptchaContainer, @NonNull CheckBox registrationTermsCond,
      @NonNull NewTextFieldNormal replaceEmailText, @NonNull RelativeLayout rlStates,
      @NonNull View shopYourWayBorder, @NonNull NewTextFieldNormal termsAndCond,
      @NonNull LinearLayout termsLayout, @NonNull LinearLayout transitionLayout,
      @NonNull MenuIconTextView tvStateChevron, @NonNull LinearLayout userAlreadyExistsLayout,
      @NonNull Button yesSignIn) {
    // Stores the references as given, without checks or copies; validation is done entirely in
    // bind before this point.
    this.rootView = rootView;
    this.address1EnclosureLayout = address1EnclosureLayout;
    this.addressWhy = addressWhy;
    this.btnRegister = btnRegister;
    this.createNewAccountText = createNewAccountText;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutRegisterAddress1 = inputLayoutRegisterAddress1;
    this.inputLayoutRegisterCity = inputLayoutRegisterCity;
    this.inputLayoutRegisterConfEmail = inputLayoutRegisterConfEmail;
    this.inputLayoutRegisterEmail = inputLayoutRegisterEmail;
    this.inputLayoutRegisterMobile = inputLayoutRegisterMobile;
    this.inputLayoutRegisterStates = inputLayoutRegisterStates;
    this.inputLayoutRegisterZipcode = inputLayoutRegisterZipcode;
    this.inputStates = inputStates;
    this.mainRegistrationLayout = mainRegistrationLayout;
    this.mobileEnclosureLayout = mobileEnclosureLayout;
    this.mobileWhy = mobileWhy;
    this.passwordOuterLayout = passwordOuterLayout;
    this.passwordValidationView = passwordValidationView;
    this.registerAddress1 = registerAddress1;
    this.registerAddress2 = registerAddress2;
    this.registerAddress2Layout = registerAddress2Layout;
    this.registerCity = registerCity;
    this.registerEmail = registerEmail;
    this.registerEmailCnf = registerEmailCnf;
    this.registerEmailNotMatching = registerEmailNotMatching;
    this.registerFirstName = registerFirstName;
    this.registerHideShowPasswordLabel = registerHideShowPasswordLabel;
    this.registerInvalidAddress1 = registerInvalidAddress1;
    this.registerInvalidCity = registerInvalidCity;
    this.registerInvalidEmailText = registerInvalidEmailText;
    this.registerInvalidFirstname = registerInvalidFirstname;
    this.registerInvalidLastname = registerInvalidLastname;
    this.registerInvalidMobileNum = registerInvalidMobileNum;
    this.registerInvalidPassword = registerInvalidPassword;
    this.registerInvalidState = registerInvalidState;
    this.registerInvalidZipcode = registerInvalidZipcode;
    this.registerLastName = registerLastName;
    this.registerMobileNum = registerMobileNum;
    this.registerPassword = registerPassword;
    this.registerShopYourWayText = registerShopYourWayText;
    this.registerTerm = registerTerm;
    this.registerZipcode = registerZipcode;
    this.registrationCaptchaContainer = registrationCaptchaContainer;
    this.registrationTermsCond = registrationTermsCond;
    this.replaceEmailText = replaceEmailText;
    this.rlStates = rlStates;
    this.shopYourWayBorder = shopYourWayBorder;
    this.termsAndCond = termsAndCond;
    this.termsLayout = termsLayout;
    this.transitionLayout = transitionLayout;
    this.tvStateChevron = tvStateChevron;
    this.userAlreadyExistsLayout = userAlreadyExistsLayout;
    this.yesSignIn = yesSignIn;
  }

  /**
   * Returns the same ScrollView instance that bind received, so callers can attach it to a window
   * or fragment as the content view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates without a parent.
   */
  @NonNull
  public static FragmentNewMemberSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater has no container to build layout parameters from.
    // The root's layout_width and layout_height attributes are therefore not applied until some
    // later addView call supplies them.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. The parent, when given, supplies layout
   * parameters for the root. attachToParent decides whether the root is also added to that parent.
   */
  @NonNull
  public static FragmentNewMemberSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so LayoutInflater only uses parent to build layout
    // parameters and returns the inflated root itself. Passing attachToParent through would make
    // it return the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_new_member_signup, parent, false);
    // Attachment is done by hand after inflation. With attachToParent true, parent must not be
    // null: a null parent makes this addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing required view still throws even though the
    // root may already have been added to parent.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView, checking each result against null before the next
   * lookup. If all are present, it builds the binding; otherwise it throws, naming the first id
   * not found. rootView must be the root of the signup layout, since the final step casts it to
   * ScrollView.
   */
  @NonNull
  public static FragmentNewMemberSignupBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error below.
    int id;
    // Labelled block used as a single exit for every failed lookup. Each failure breaks out with
    // id still holding the id just tried. Only the success path returns from inside the block, so
    // reaching the code after it always means a lookup failed.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it identifies the failing view.
      // Example: if address1_enclosure_layout and address_why are found but btn_register is not,
      // the block exits with id equal to R.id.btn_register. The error then names that entry, not
      // any earlier one.
      id = R.id.address1_enclosure_layout;
      RelativeLayout address1EnclosureLayout = rootView.findViewById(id);
      if (address1EnclosureLayout == null) {
        break missingId;
      }

      id = R.id.address_why;
      TextViewOpenSansRegular addressWhy = rootView.findViewById(id);
      if (addressWhy == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.create_new_account_text;
      NewTextFieldNormal createNewAccountText = rootView.findViewById(id);
      if (createNewAccountText == null) {
        break missingId;
      }

      id = R.id.input_layout_first_name;
      TextInputLayout inputLayoutFirstName = rootView.findViewById(id);
      if (inputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.input_layout_last_name;
      TextInputLayout inputLayoutLastName = rootView.findViewById(id);
      if (inputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      TextInputLayout inputLayoutPassword = rootView.findViewById(id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_register_address1;
      TextInputLayout inputLayoutRegisterAddress1 = rootView.findViewById(id);
      if (inputLayoutRegisterAddress1 == null) {
        break missingId;
      }

      id = R.id.input_layout_register_city;
      TextInputLayout inputLayoutRegisterCity = rootView.findViewById(id);
      if (inputLayoutRegisterCity == null) {
        break missingId;
      }

      id = R.id.input_layout_register_conf_email;
      TextInputLayout inputLayoutRegisterConfEmail = rootView.findViewById(id);
      if (inputLayoutRegisterConfEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_register_email;
      TextInputLayout inputLayoutRegisterEmail = rootView.findViewById(id);
      if (inputLayoutRegisterEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_register_mobile;
      TextInputLayout inputLayoutRegisterMobile = rootView.findViewById(id);
      if (inputLayoutRegisterMobile == null) {
        break missingId;
      }

      id = R.id.input_layout_register_states;
      TextInputLayout inputLayoutRegisterStates = rootView.findViewById(id);
      if (inputLayoutRegisterStates == null) {
        break missingId;
      }

      id = R.id.input_layout_register_zipcode;
      TextInputLayout inputLayoutRegisterZipcode = rootView.findViewById(id);
      if (inputLayoutRegisterZipcode == null) {
        break missingId;
      }

      id = R.id.input_states;
      AutoCompleteTextView inputStates = rootView.findViewById(id);
      if (inputStates == null) {
        break missingId;
      }

      id = R.id.main_registration_layout;
      RelativeLayout mainRegistrationLayout = rootView.findViewById(id);
      if (mainRegistrationLayout == null) {
        break missingId;
      }

      id = R.id.mobile_enclosure_layout;
      RelativeLayout mobileEnclosureLayout = rootView.findViewById(id);
      if (mobileEnclosureLayout == null) {
        break missingId;
      }

      id = R.id.mobile_why;
      TextViewOpenSansRegular mobileWhy = rootView.findViewById(id);
      if (mobileWhy == null) {
        break missingId;
      }

      id = R.id.password_outer_layout;
      RelativeLayout passwordOuterLayout = rootView.findViewById(id);
      if (passwordOuterLayout == null) {
        break missingId;
      }

      // The included view is first looked up as a plain View, because bind only needs it to exist
      // before handing it to the nested binding.
      id = R.id.password_validation_view;
      View passwordValidationView = rootView.findViewById(id);
      if (passwordValidationView == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives null. Any
      // exception it throws propagates out of this method unchanged, before the remaining lookups
      // below are attempted.
      PasswordConditionsValidationBinding binding_passwordValidationView = PasswordConditionsValidationBinding.bind(passwordValidationView);

      id = R.id.register_address1;
      AutoCompleteTextView registerAddress1 = rootView.findViewById(id);
      if (registerAddress1 == null) {
        break missingId;
      }

      id = R.id.register_address2;
      AppCompatEditText registerAddress2 = rootView.findViewById(id);
      if (registerAddress2 == null) {
        break missingId;
      }

      id = R.id.register_address2_layout;
      TextInputLayout registerAddress2Layout = rootView.findViewById(id);
      if (registerAddress2Layout == null) {
        break missingId;
      }

      id = R.id.register_city;
      AppCompatEditText registerCity = rootView.findViewById(id);
      if (registerCity == null) {
        break missingId;
      }

      id = R.id.register_email;
      AppCompatEditText registerEmail = rootView.findViewById(id);
      if (registerEmail == null) {
        break missingId;
      }

      id = R.id.register_email_cnf;
      AppCompatEditText registerEmailCnf = rootView.findViewById(id);
      if (registerEmailCnf == null) {
        break missingId;
      }

      id = R.id.register_email_not_matching;
      NewTextViewItalic registerEmailNotMatching = rootView.findViewById(id);
      if (registerEmailNotMatching == null) {
        break missingId;
      }

      id = R.id.register_first_name;
      AppCompatEditText registerFirstName = rootView.findViewById(id);
      if (registerFirstName == null) {
        break missingId;
      }

      id = R.id.register_hide_show_password_label;
      TextViewOpenSansRegular registerHideShowPasswordLabel = rootView.findViewById(id);
      if (registerHideShowPasswordLabel == null) {
        break missingId;
      }

      id = R.id.register_invalid_address1;
      NewTextViewItalic registerInvalidAddress1 = rootView.findViewById(id);
      if (registerInvalidAddress1 == null) {
        break missingId;
      }

      id = R.id.register_invalid_city;
      NewTextViewItalic registerInvalidCity = rootView.findViewById(id);
      if (registerInvalidCity == null) {
        break missingId;
      }

      id = R.id.register_invalid_email_text;
      NewTextViewItalic registerInvalidEmailText = rootView.findViewById(id);
      if (registerInvalidEmailText == null) {
        break missingId;
      }

      id = R.id.register_invalid_firstname;
      NewTextViewItalic registerInvalidFirstname = rootView.findViewById(id);
      if (registerInvalidFirstname == null) {
        break missingId;
      }

      id = R.id.register_invalid_lastname;
      NewTextViewItalic registerInvalidLastname = rootView.findViewById(id);
      if (registerInvalidLastname == null) {
        break missingId;
      }

      id = R.id.register_invalid_mobile_num;
      NewTextViewItalic registerInvalidMobileNum = rootView.findViewById(id);
      if (registerInvalidMobileNum == null) {
        break missingId;
      }

      id = R.id.register_invalid_password;
      NewTextViewItalic registerInvalidPassword = rootView.findViewById(id);
      if (registerInvalidPassword == null) {
        break missingId;
      }

      id = R.id.register_invalid_state;
      NewTextViewItalic registerInvalidState = rootView.findViewById(id);
      if (registerInvalidState == null) {
        break missingId;
      }

      id = R.id.register_invalid_zipcode;
      NewTextViewItalic registerInvalidZipcode = rootView.findViewById(id);
      if (registerInvalidZipcode == null) {
        break missingId;
      }

      id = R.id.register_last_name;
      AppCompatEditText registerLastName = rootView.findViewById(id);
      if (registerLastName == null) {
        break missingId;
      }

      id = R.id.register_mobile_num;
      AppCompatEditText registerMobileNum = rootView.findViewById(id);
      if (registerMobileNum == null) {
        break missingId;
      }

      id = R.id.register_password;
      EditText registerPassword = rootView.findViewById(id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_shop_your_way_text;
      TextViewOpenSansRegular registerShopYourWayText = rootView.findViewById(id);
      if (registerShopYourWayText == null) {
        break missingId;
      }

      id = R.id.register_term;
      NewTextFieldNormal registerTerm = rootView.findViewById(id);
      if (registerTerm == null) {
        break missingId;
      }

      id = R.id.register_zipcode;
      AppCompatEditText registerZipcode = rootView.findViewById(id);
      if (registerZipcode == null) {
        break missingId;
      }

      // The id entry here is registrationCaptchaContainer, spelled as it stands; the lookup relies
      // on that exact name in the layout.
      id = R.id.registrationCaptchaContainer;
      LinearLayout registrationCaptchaContainer = rootView.findViewById(id);
      if (registrationCaptchaContainer == null) {
        break missingId;
      }

      id = R.id.registration_terms_cond;
      CheckBox registrationTermsCond = rootView.findViewById(id);
      if (registrationTermsCond == null) {
        break missingId;
      }

      id = R.id.replace_email_text;
      NewTextFieldNormal replaceEmailText = rootView.findViewById(id);
      if (replaceEmailText == null) {
        break missingId;
      }

      id = R.id.rl_states;
      RelativeLayout rlStates = rootView.findViewById(id);
      if (rlStates == null) {
        break missingId;
      }

      id = R.id.shop_your_way_border;
      View shopYourWayBorder = rootView.findViewById(id);
      if (shopYourWayBorder == null) {
        break missingId;
      }

      id = R.id.terms_and_cond;
      NewTextFieldNormal termsAndCond = rootView.findViewById(id);
      if (termsAndCond == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      LinearLayout termsLayout = rootView.findViewById(id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.transition_layout;
      LinearLayout transitionLayout = rootView.findViewById(id);
      if (transitionLayout == null) {
        break missingId;
      }

      id = R.id.tv_state_chevron;
      MenuIconTextView tvStateChevron = rootView.findViewById(id);
      if (tvStateChevron == null) {
        break missingId;
      }

      id = R.id.user_already_exists_layout;
      LinearLayout userAlreadyExistsLayout = rootView.findViewById(id);
      if (userAlreadyExistsLayout == null) {
        break missingId;
      }

      // Final check; passing it means every required view is present. After this point the only
      // remaining failure is the root cast below.
      id = R.id.yes_sign_in;
      Button yesSignIn = rootView.findViewById(id);
      if (yesSignIn == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all lookups succeed. A root of another type
      // throws a ClassCastException here rather than the missing-view exception. The nested
      // binding is passed where the constructor expects passwordValidationView, so the constructor
      // never sees the raw included view.
      return new FragmentNewMemberSignupBinding((ScrollView) rootView, address1EnclosureLayout,
          addressWhy, btnRegister, createNewAccountText, inputLayoutFirstName, inputLayoutLastName,
          inputLayoutPassword, inputLayoutRegisterAddress1, inputLayoutRegisterCity,
          inputLayoutRegisterConfEmail, inputLayoutRegisterEmail, inputLayoutRegisterMobile,
          inputLayoutRegisterStates, inputLayoutRegisterZipcode, inputStates, mainRegistrationLayout,
          mobileEnclosureLayout, mobileWhy, passwordOuterLayout, binding_passwordValidationView,
          registerAddress1, registerAddress2, registerAddress2Layout, registerCity, registerEmail,
          registerEmailCnf, registerEmailNotMatching, registerFirstName,
          registerHideShowPasswordLabel, registerInvalidAddress1, registerInvalidCity,
          registerInvalidEmailText, registerInvalidFirstname, registerInvalidLastname,
          registerInvalidMobileNum, registerInvalidPassword, registerInvalidState,
          registerInvalidZipcode, registerLastName, registerMobileNum, registerPassword,
          registerShopYourWayText, registerTerm, registerZipcode, registrationCaptchaContainer,
          registrationTermsCond, replaceEmailText, rlStates, shopYourWayBorder, termsAndCond,
          termsLayout, transitionLayout, tvStateChevron, userAlreadyExistsLayout, yesSignIn);
    }
    // Reached only through a break from the block above. getResourceName turns the failing numeric
    // id into its full resource name, in the form package:type/entry, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate either get a fully
    // populated binding or an exception that names the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
