/*
 * Shows a one-button message naming the list the product was added to; OK just closes it.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;

/**
 * Confirms that the product was added to the named list.
 */
public class ItemAddedToListDialog extends DialogFragment {

    private String listName;
    private BaseActivity baseActivity;

    public static ItemAddedToListDialog newInstance() {
        return new ItemAddedToListDialog();
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // listName must be set before showing, as it is read when the dialog is built; a null name
        // shows as "null" through string concatenation.
        return new AlertDialog.Builder(getActivity())
                .setMessage("Added to " + listName + ".")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
