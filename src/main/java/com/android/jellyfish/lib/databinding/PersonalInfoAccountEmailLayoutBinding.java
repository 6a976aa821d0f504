/*
 * Gives typed access to the views of the personal_info_account_email_layout: buttons, an email
 * EditText with its error text, an alert row with a close control, and labels. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up nine views by id in a fixed
 * order and passes them to the private constructor, so a binding exists only when every view was
 * found. The first lookup that comes back null stops the search. The id it was looking for then
 * becomes the text of a NullPointerException.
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

public final class PersonalInfoAccountEmailLayoutBinding implements ViewBinding {
    /**
     * The same LinearLayout that bind was given, cast; getRoot returns this instance every time.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EnterpriseButton editEmailCancel;

    @NonNull
    public final EnterpriseButton editEmailSave;

    @NonNull
    public final NewTextViewSemiBold emailInfoEdit;

    @NonNull
    public final EditText infoEditEmail;

    @NonNull
    public final TextView infoEditEmailError;

    @NonNull
    public final LinearLayout llEmailUpdateAlert;

    @NonNull
    public final NewTextFieldNormal perInfoUsrEmail;

    @NonNull
    public final LinearLayout personalInfoEmailEditLayout;

    @NonNull
    public final MenuIconTextView tvEmailAlertClose;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameter order matches the constructor call in bind, so adding a view means
     * changing the field, this signature and that call together.
     */
    private PersonalInfoAccountEmailLayoutBinding(@NonNull LinearLayout rootView,
                                                  @NonNull EnterpriseButton editEmailCancel, @NonNull EnterpriseButton editEmailSave,
                                                  @NonNull NewTextViewSemiBold emailInfoEdit, @NonNull EditText infoEditEmail,
                                                  @NonNull TextView infoEditEmailError, @NonNull LinearLayout llEmailUpdateAlert,
                                                  @NonNull NewTextFieldNormal perInfoUsrEmail,
                                                  @NonNull LinearLayout personalInfoEmailEditLayout,
                                                  @NonNull MenuIconTextView tvEmailAlertClose) {
        this.rootView = rootView;
        this.editEmailCancel = editEmailCancel;
        this.editEmailSave = editEmailSave;
        this.emailInfoEdit = emailInfoEdit;
        this.infoEditEmail = infoEditEmail;
        this.infoEditEmailError = infoEditEmailError;
        this.llEmailUpdateAlert = llEmailUpdateAlert;
        this.perInfoUsrEmail = perInfoUsrEmail;
        this.personalInfoEmailEditLayout = personalInfoEmailEditLayout;
        this.tvEmailAlertClose = tvEmailAlertClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalInfoAccountEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root keeps only its own layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalInfoAccountEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params for that
        // parent without adding the view. The addView below does the attaching, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.personal_info_account_email_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalInfoAccountEmailLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup runs in order, and a null result breaks out of this labeled block, skipping
        // the constructor call. Because id is reassigned before every lookup, it then holds the id
        // of the first view that was missing. For example, if edit_email_cancel and
        // edit_email_save are found but email_info_edit is not, the break leaves id at
        // R.id.email_info_edit.
        missingId: {
            id = R.id.edit_email_cancel;
            // findViewById searches rootView and its descendants. If the view with this id is not
            // an EnterpriseButton, the assignment's implicit cast throws ClassCastException rather
            // than breaking.
            EnterpriseButton editEmailCancel = rootView.findViewById(id);
            if (editEmailCancel == null) {
                break missingId;
            }

            id = R.id.edit_email_save;
            EnterpriseButton editEmailSave = rootView.findViewById(id);
            if (editEmailSave == null) {
                break missingId;
            }

            id = R.id.email_info_edit;
            NewTextViewSemiBold emailInfoEdit = rootView.findViewById(id);
            if (emailInfoEdit == null) {
                break missingId;
            }

            id = R.id.info_edit_email;
            EditText infoEditEmail = rootView.findViewById(id);
            if (infoEditEmail == null) {
                break missingId;
            }

            id = R.id.info_edit_email_error;
            TextView infoEditEmailError = rootView.findViewById(id);
            if (infoEditEmailError == null) {
                break missingId;
            }

            id = R.id.ll_email_update_alert;
            LinearLayout llEmailUpdateAlert = rootView.findViewById(id);
            if (llEmailUpdateAlert == null) {
                break missingId;
            }

            id = R.id.per_info_usr_email;
            NewTextFieldNormal perInfoUsrEmail = rootView.findViewById(id);
            if (perInfoUsrEmail == null) {
                break missingId;
            }

            id = R.id.personal_info_email_edit_layout;
            LinearLayout personalInfoEmailEditLayout = rootView.findViewById(id);
            if (personalInfoEmailEditLayout == null) {
                break missingId;
            }

            id = R.id.tv_email_alert_close;
            MenuIconTextView tvEmailAlertClose = rootView.findViewById(id);
            if (tvEmailAlertClose == null) {
                break missingId;
            }

            // This line is reached only when all nine views were found. The cast requires the
            // layout's outermost view to be a LinearLayout.
            return new PersonalInfoAccountEmailLayoutBinding((LinearLayout) rootView, editEmailCancel,
                    editEmailSave, emailInfoEdit, infoEditEmail, infoEditEmailError, llEmailUpdateAlert,
                    perInfoUsrEmail, personalInfoEmailEditLayout, tvEmailAlertClose);
        }
        // getResourceName returns the package:type/entry form, so the message names the missing id
        // in full. Only the first missing view is reported, even if later ones are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
