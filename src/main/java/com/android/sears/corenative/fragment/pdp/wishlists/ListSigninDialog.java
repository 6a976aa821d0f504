/*
 * Prompts a signed-out shopper to sign in and, on Sign in, asks the presenter that was set to show
 * the login screen with the activity given through setContext.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.list.ListPresenter;
import com.android.sears.corenative.list.ManageListsPresenter;

/**
 * Asks a shopper who is not signed in to sign in before using lists; "Sign in" opens the sign-in
 * screen through the presenter that opened this dialog.
 */
public class ListSigninDialog extends DialogFragment {

    /**
     * Passed as is to showLoginScreen; only setContext fills it.
     */
    private BaseActivity context;
    private ListPresenter listPresenter;
    private ManageListsPresenter manageListsPresenter;

    public static ListSigninDialog newInstance() {
        return new ListSigninDialog();
    }

    public void setContext(BaseActivity context) {
        this.context = context;
    }

    public void setListPresenter(ListPresenter listPresenter) {
        this.listPresenter = listPresenter;
    }

    public void setManageListsPresenter(ManageListsPresenter manageListsPresenter) {
        this.manageListsPresenter = manageListsPresenter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("Sign in to save items to your lists.")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ListPresenter wins when both presenters are set; with neither set the
                        // button only closes the dialog. Each presenter is held in a field, not in
                        // arguments, so a recreated dialog has none.
                        if (listPresenter != null) {
                            listPresenter.showLoginScreen(context);
                        } else if (manageListsPresenter != null) {
                            manageListsPresenter.showLoginScreen(context);
                        }
                    }
                })
                .create();
    }
}
