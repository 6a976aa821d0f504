/*
 * Tells the shopper that a list was created; OK closes it, and View list asks the
 * ManageListsPresenter to open that list's details by name.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.android.sears.corenative.list.ManageListsPresenter;

/**
 * Confirms that a new list was created; "View list" opens it.
 */
public class ListCreatedDialog extends DialogFragment {

    private String listName;
    private ManageListsPresenter manageListsPresenter;

    public static ListCreatedDialog newInstance() {
        return new ListCreatedDialog();
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setManageListsPresenter(ManageListsPresenter manageListsPresenter) {
        this.manageListsPresenter = manageListsPresenter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both setters must run before showing: the name is read when the dialog is built, and the
        // presenter is called without a null check. The OK label sits on the negative button,
        // which only dismisses.
        return new AlertDialog.Builder(getActivity())
                .setMessage("The list \"" + listName + "\" was created.")
                .setNegativeButton(android.R.string.ok, null)
                .setPositiveButton("View list", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        manageListsPresenter.showListsDetailsScreen(listName);
                    }
                })
                .create();
    }
}
