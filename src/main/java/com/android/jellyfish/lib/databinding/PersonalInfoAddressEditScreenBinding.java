/*
 * Gives typed access to the personal_info_address_edit_screen layout. It holds a LinearLayout root
 * with EditText fields for name, two address lines, city, state, zip code and phone, TextViews for
 * field errors, and views for delete, cancel and save. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up twenty-one views by id in a fixed order and hands them to the
 * private constructor, so a binding exists only when all of them were found. The first lookup that
 * returns null ends the search, and the id it was looking for is reported in a
 * NullPointerException.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PersonalInfoAddressEditScreenBinding implements ViewBinding {
    /**
     * The LinearLayout that bind received, after the cast; getRoot returns this same instance on
     * every call.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewOpenSansRegular addrMobileWhy;

    @NonNull
    public final TextViewOpenSansRegular addressWhy;

    @NonNull
    public final TextView deleteAddress;

    /**
     * Seven of the eight EditText fields have a TextView error field beside them.
     * infoAddrEditAddress2 has none, and the first-name one is named
     * infoAddrEditFirstNameErrorLabel.
     */
    @NonNull
    public final EditText infoAddrEditAddress1;

    @NonNull
    public final TextView infoAddrEditAddress1Error;

    @NonNull
    public final EditText infoAddrEditAddress2;

    @NonNull
    public final EditText infoAddrEditCityTown;

    @NonNull
    public final TextView infoAddrEditCityTownError;

    @NonNull
    public final EditText infoAddrEditFirstName;

    @NonNull
    public final TextView infoAddrEditFirstNameErrorLabel;

    @NonNull
    public final EditText infoAddrEditLastName;

    @NonNull
    public final TextView infoAddrEditLastNameError;

    @NonNull
    public final EditText infoAddrEditPhone;

    @NonNull
    public final TextView infoAddrEditPhoneError;

    @NonNull
    public final EditText infoAddrEditState;

    @NonNull
    public final TextView infoAddrEditStateError;

    @NonNull
    public final EditText infoAddrEditZipcode;

    @NonNull
    public final TextView infoAddrEditZipcodeError;

    @NonNull
    public final TextView infoEditAddrCancel;

    /**
     * This is the only field typed as a plain Button. Cancel and delete are held as TextView.
     */
    @NonNull
    public final Button saveAddressChangesButton;

    @NonNull
    public final NewTextViewSemiBold tvLabelEditPhone;

    /**
     * Private, so a binding can only come from bind, which has checked each argument for null
     * first. The parameter order matches the field order and the constructor call in bind. Adding
     * or removing a view means editing the field, this signature and that call together, or values
     * land in the wrong fields.
     */
    private PersonalInfoAddressEditScreenBinding(@NonNull LinearLayout rootView,
                                                 @NonNull TextViewOpenSansRegular addrMobileWhy, @NonNull TextViewOpenSansRegular addressWhy,
                                                 @NonNull TextView deleteAddress, @NonNull EditText infoAddrEditAddress1,
                                                 @NonNull TextView infoAddrEditAddress1Error, @NonNull EditText infoAddrEditAddress2,
                                                 @NonNull EditText infoAddrEditCityTown, @NonNull TextView infoAddrEditCityTownError,
                                                 @NonNull EditText infoAddrEditFirstName, @NonNull TextView infoAddrEditFirstNameErrorLabel,
                                                 @NonNull EditText infoAddrEditLastName, @NonNull TextView infoAddrEditLastNameError,
                                                 @NonNull EditText infoAddrEditPhone, @NonNull TextView infoAddrEditPhoneError,
                                                 @NonNull EditText infoAddrEditState, @NonNull TextView infoAddrEditStateError,
                                                 @NonNull EditText infoAddrEditZipcode, @NonNull TextView infoAddrEditZipcodeError,
                                                 @NonNull TextView infoEditAddrCancel, @NonNull Button saveAddressChangesButton,
                                                 @NonNull NewTextViewSemiBold tvLabelEditPhone) {
        this.rootView = rootView;
        this.addrMobileWhy = addrMobileWhy;
        this.addressWhy = addressWhy;
        this.deleteAddress = deleteAddress;
        this.infoAddrEditAddress1 = infoAddrEditAddress1;
        this.infoAddrEditAddress1Error = infoAddrEditAddress1Error;
        this.infoAddrEditAddress2 = infoAddrEditAddress2;
        this.infoAddrEditCityTown = infoAddrEditCityTown;
        this.infoAddrEditCityTownError = infoAddrEditCityTownError;
        this.infoAddrEditFirstName = infoAddrEditFirstName;
        this.infoAddrEditFirstNameErrorLabel = infoAddrEditFirstNameErrorLabel;
        this.infoAddrEditLastName = infoAddrEditLastName;
        this.infoAddrEditLastNameError = infoAddrEditLastNameError;
        this.infoAddrEditPhone = infoAddrEditPhone;
        this.infoAddrEditPhoneError = infoAddrEditPhoneError;
        this.infoAddrEditState = infoAddrEditState;
        this.infoAddrEditStateError = infoAddrEditStateError;
        this.infoAddrEditZipcode = infoAddrEditZipcode;
        this.infoAddrEditZipcodeError = infoAddrEditZipcodeError;
        this.infoEditAddrCancel = infoEditAddrCancel;
        this.saveAddressChangesButton = saveAddressChangesButton;
        this.tvLabelEditPhone = tvLabelEditPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalInfoAddressEditScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalInfoAddressEditScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params suited to
        // that parent without adding it. The addView below does the adding, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.personal_info_address_edit_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalInfoAddressEditScreenBinding bind(@NonNull View rootView) {
        int id;
        // A null result from any lookup breaks out of this labeled block, skipping the return.
        // Since id is set before each lookup, it then holds the id of the first view not found.
        // For example, if the first three views exist but info_addr_edit_address1 does not, id is
        // left at R.id.info_addr_edit_address1 and the remaining seventeen lookups never run.
        missingId: {
            id = R.id.addr_mobile_why;
            // findViewById searches rootView and all its descendants. A view with this id but a
            // different type throws ClassCastException at this assignment instead of breaking.
            TextViewOpenSansRegular addrMobileWhy = rootView.findViewById(id);
            if (addrMobileWhy == null) {
                break missingId;
            }

            id = R.id.address_why;
            TextViewOpenSansRegular addressWhy = rootView.findViewById(id);
            if (addressWhy == null) {
                break missingId;
            }

            id = R.id.delete_address;
            TextView deleteAddress = rootView.findViewById(id);
            if (deleteAddress == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_address1;
            EditText infoAddrEditAddress1 = rootView.findViewById(id);
            if (infoAddrEditAddress1 == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_address1_error;
            TextView infoAddrEditAddress1Error = rootView.findViewById(id);
            if (infoAddrEditAddress1Error == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_address2;
            EditText infoAddrEditAddress2 = rootView.findViewById(id);
            if (infoAddrEditAddress2 == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_city_town;
            EditText infoAddrEditCityTown = rootView.findViewById(id);
            if (infoAddrEditCityTown == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_city_town_error;
            TextView infoAddrEditCityTownError = rootView.findViewById(id);
            if (infoAddrEditCityTownError == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_first_name;
            EditText infoAddrEditFirstName = rootView.findViewById(id);
            if (infoAddrEditFirstName == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_first_name_error_label;
            TextView infoAddrEditFirstNameErrorLabel = rootView.findViewById(id);
            if (infoAddrEditFirstNameErrorLabel == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_last_name;
            EditText infoAddrEditLastName = rootView.findViewById(id);
            if (infoAddrEditLastName == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_last_name_error;
            TextView infoAddrEditLastNameError = rootView.findViewById(id);
            if (infoAddrEditLastNameError == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_phone;
            EditText infoAddrEditPhone = rootView.findViewById(id);
            if (infoAddrEditPhone == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_phone_error;
            TextView infoAddrEditPhoneError = rootView.findViewById(id);
            if (infoAddrEditPhoneError == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_state;
            EditText infoAddrEditState = rootView.findViewById(id);
            if (infoAddrEditState == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_state_error;
            TextView infoAddrEditStateError = rootView.findViewById(id);
            if (infoAddrEditStateError == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_zipcode;
            EditText infoAddrEditZipcode = rootView.findViewById(id);
            if (infoAddrEditZipcode == null) {
                break missingId;
            }

            id = R.id.info_addr_edit_zipcode_error;
            TextView infoAddrEditZipcodeError = rootView.findViewById(id);
            if (infoAddrEditZipcodeError == null) {
                break missingId;
            }

            id = R.id.info_edit_addr_cancel;
            TextView infoEditAddrCancel = rootView.findViewById(id);
            if (infoEditAddrCancel == null) {
                break missingId;
            }

            // If a non-Button view carries this id, the assignment throws ClassCastException
            // before the null check.
            id = R.id.save_address_changes_button;
            Button saveAddressChangesButton = rootView.findViewById(id);
            if (saveAddressChangesButton == null) {
                break missingId;
            }

            id = R.id.tv_label_edit_phone;
            NewTextViewSemiBold tvLabelEditPhone = rootView.findViewById(id);
            if (tvLabelEditPhone == null) {
                break missingId;
            }

            // This line is reached only after all twenty-one lookups succeeded. The cast requires
            // the layout's outermost view to be a LinearLayout.
            return new PersonalInfoAddressEditScreenBinding((LinearLayout) rootView, addrMobileWhy,
                    addressWhy, deleteAddress, infoAddrEditAddress1, infoAddrEditAddress1Error,
                    infoAddrEditAddress2, infoAddrEditCityTown, infoAddrEditCityTownError,
                    infoAddrEditFirstName, infoAddrEditFirstNameErrorLabel, infoAddrEditLastName,
                    infoAddrEditLastNameError, infoAddrEditPhone, infoAddrEditPhoneError,
                    infoAddrEditState, infoAddrEditStateError, infoAddrEditZipcode,
                    infoAddrEditZipcodeError, infoEditAddrCancel, saveAddressChangesButton,
                    tvLabelEditPhone);
        }
        // getResourceName gives the package:type/entry form, so the message names the missing
        // view's full resource name. Views after the first missing one are never checked, so only
        // that one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
