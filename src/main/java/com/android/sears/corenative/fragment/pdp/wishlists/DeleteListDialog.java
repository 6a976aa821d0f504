/*
 * Confirms removal of the list named by setListName and, on Remove, asks the ListDetailsPresenter
 * to delete it by that name.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.list.ListDetailsPresenter;

/**
 * Asks before a whole list is removed; "Remove" has the presenter delete it.
 */
public class DeleteListDialog extends DialogFragment {

    /**
     * Shown in the message and passed to the presenter as the list to remove.
     */
    private String listName;
    private ListDetailsPresenter listDetailsPresenter;
    private BaseActivity context;

    public static DeleteListDialog newInstance() {
        return new DeleteListDialog();
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setListDetailsPresenter(ListDetailsPresenter listDetailsPresenter) {
        this.listDetailsPresenter = listDetailsPresenter;
    }

    public void setContext(BaseActivity context) {
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // listName and the presenter must be set before the dialog is shown: the message reads
        // listName when the dialog is built, and Remove calls the presenter without a null check.
        // Cancel only closes.
        return new AlertDialog.Builder(getActivity())
                .setMessage("Remove the list \"" + listName + "\" and all its items?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("Remove", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listDetailsPresenter.removeList(listName);
                    }
                })
                .create();
    }
}
