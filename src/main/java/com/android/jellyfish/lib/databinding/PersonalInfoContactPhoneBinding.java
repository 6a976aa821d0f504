/*
 * Gives typed access to the personal_info_contact_phone layout. It holds a LinearLayout root with
 * primary and secondary phone EditTexts, an error text for the primary, an alert row with a close
 * control, cancel and save buttons, and several labels. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up twelve views by id in a fixed order and calls the private
 * constructor only when all were found. The first missing id stops the search and is reported
 * through a NullPointerException.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

public final class PersonalInfoContactPhoneBinding implements ViewBinding {
    /**
     * The root LinearLayout as cast in bind; getRoot returns this same instance every time.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText infoEditPhonePrimary;

    @NonNull
    public final EditText infoEditPhoneSecondary;

    /**
     * Of the two phone EditTexts, only the primary has an error TextView among these fields.
     */
    @NonNull
    public final TextView infoPrimaryPhoneError;

    @NonNull
    public final LinearLayout llPhoneUpdateAlert;

    @NonNull
    public final NewTextFieldNormal perInfoContPhone;

    @NonNull
    public final LinearLayout personalInfoMailingAddressEditLayout;

    @NonNull
    public final EnterpriseButton phoneEditCancel;

    @NonNull
    public final EnterpriseButton phoneEditSave;

    @NonNull
    public final NewTextViewSemiBold phoneInfoEdit;

    @NonNull
    public final MenuIconTextView tvPhoneAlertClose;

    @NonNull
    public final NewTextViewSemiBold tvPhoneWhy;

    @NonNull
    public final NewTextFieldNormal tvPleaseEnterPhone;

    /**
     * Private, so instances come only from bind after every view has passed its null check. The
     * parameter order matches both the field assignments and the constructor call in bind, so
     * adding a view means changing all three in step.
     */
    private PersonalInfoContactPhoneBinding(@NonNull LinearLayout rootView,
                                            @NonNull EditText infoEditPhonePrimary, @NonNull EditText infoEditPhoneSecondary,
                                            @NonNull TextView infoPrimaryPhoneError, @NonNull LinearLayout llPhoneUpdateAlert,
                                            @NonNull NewTextFieldNormal perInfoContPhone,
                                            @NonNull LinearLayout personalInfoMailingAddressEditLayout,
                                            @NonNull EnterpriseButton phoneEditCancel, @NonNull EnterpriseButton phoneEditSave,
                                            @NonNull NewTextViewSemiBold phoneInfoEdit, @NonNull MenuIconTextView tvPhoneAlertClose,
                                            @NonNull NewTextViewSemiBold tvPhoneWhy,
                                            @NonNull NewTextFieldNormal tvPleaseEnterPhone) {
        this.rootView = rootView;
        this.infoEditPhonePrimary = infoEditPhonePrimary;
        this.infoEditPhoneSecondary = infoEditPhoneSecondary;
        this.infoPrimaryPhoneError = infoPrimaryPhoneError;
        this.llPhoneUpdateAlert = llPhoneUpdateAlert;
        this.perInfoContPhone = perInfoContPhone;
        this.personalInfoMailingAddressEditLayout = personalInfoMailingAddressEditLayout;
        this.phoneEditCancel = phoneEditCancel;
        this.phoneEditSave = phoneEditSave;
        this.phoneInfoEdit = phoneInfoEdit;
        this.tvPhoneAlertClose = tvPhoneAlertClose;
        this.tvPhoneWhy = tvPhoneWhy;
        this.tvPleaseEnterPhone = tvPleaseEnterPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalInfoContactPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without container-derived layout params and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalInfoContactPhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params, but false keeps the inflater from attaching
        // it. The addView below attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.personal_info_contact_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalInfoContactPhoneBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, then breaks out of this labeled block if the view is null,
        // skipping the return. After a break, id names the first missing view. For example, if
        // info_edit_phone_primary and info_edit_phone_secondary are found but
        // info_primary_phone_error is not, id stays at R.id.info_primary_phone_error and the nine
        // later lookups are skipped.
        missingId: {
            id = R.id.info_edit_phone_primary;
            // findViewById searches rootView and its descendants. A view with this id that is not
            // an EditText throws ClassCastException here rather than reaching the null check.
            EditText infoEditPhonePrimary = rootView.findViewById(id);
            if (infoEditPhonePrimary == null) {
                break missingId;
            }

            id = R.id.info_edit_phone_secondary;
            EditText infoEditPhoneSecondary = rootView.findViewById(id);
            if (infoEditPhoneSecondary == null) {
                break missingId;
            }

            id = R.id.info_primary_phone_error;
            TextView infoPrimaryPhoneError = rootView.findViewById(id);
            if (infoPrimaryPhoneError == null) {
                break missingId;
            }

            id = R.id.ll_phone_update_alert;
            LinearLayout llPhoneUpdateAlert = rootView.findViewById(id);
            if (llPhoneUpdateAlert == null) {
                break missingId;
            }

            id = R.id.per_info_cont_phone;
            NewTextFieldNormal perInfoContPhone = rootView.findViewById(id);
            if (perInfoContPhone == null) {
                break missingId;
            }

            id = R.id.personal_info_mailing_address_edit_layout;
            LinearLayout personalInfoMailingAddressEditLayout = rootView.findViewById(id);
            if (personalInfoMailingAddressEditLayout == null) {
                break missingId;
            }

            id = R.id.phone_edit_cancel;
            EnterpriseButton phoneEditCancel = rootView.findViewById(id);
            if (phoneEditCancel == null) {
                break missingId;
            }

            id = R.id.phone_edit_save;
            EnterpriseButton phoneEditSave = rootView.findViewById(id);
            if (phoneEditSave == null) {
                break missingId;
            }

            id = R.id.phone_info_edit;
            NewTextViewSemiBold phoneInfoEdit = rootView.findViewById(id);
            if (phoneInfoEdit == null) {
                break missingId;
            }

            id = R.id.tv_phone_alert_close;
            MenuIconTextView tvPhoneAlertClose = rootView.findViewById(id);
            if (tvPhoneAlertClose == null) {
                break missingId;
            }

            id = R.id.tv_phone_why;
            NewTextViewSemiBold tvPhoneWhy = rootView.findViewById(id);
            if (tvPhoneWhy == null) {
                break missingId;
            }

            id = R.id.tv_please_enter_phone;
            NewTextFieldNormal tvPleaseEnterPhone = rootView.findViewById(id);
            if (tvPleaseEnterPhone == null) {
                break missingId;
            }

            // This line is reached only when all twelve lookups returned views. The cast requires
            // the layout's outermost view to be a LinearLayout.
            return new PersonalInfoContactPhoneBinding((LinearLayout) rootView, infoEditPhonePrimary,
                    infoEditPhoneSecondary, infoPrimaryPhoneError, llPhoneUpdateAlert, perInfoContPhone,
                    personalInfoMailingAddressEditLayout, phoneEditCancel, phoneEditSave, phoneInfoEdit,
                    tvPhoneAlertClose, tvPhoneWhy, tvPleaseEnterPhone);
        }
        // getResourceName returns the package:type/entry name, giving a message that names the
        // missing id in full. Only the first absent view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
