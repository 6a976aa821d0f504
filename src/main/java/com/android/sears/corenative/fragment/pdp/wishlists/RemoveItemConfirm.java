/*
 * A two-button confirmation dialog. The caller makes it with newInstance, passes in the presenter
 * through its setter, and then shows it. Only the positive button calls back; the negative one
 * just dismisses.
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
 * Asks before the selected item is removed from its list; "Remove" has the presenter remove it.
 */
public class RemoveItemConfirm extends DialogFragment {

    private BaseActivity context;
    private ListDetailsPresenter listDetailsPresenter;

    public static RemoveItemConfirm newInstance() {
        return new RemoveItemConfirm();
    }

    public void setContext(BaseActivity context) {
        this.context = context;
    }

    /**
     * Call this before the dialog is shown, because the Remove listener reads this field with no
     * null check.
     */
    public void setListDetailsPresenter(ListDetailsPresenter listDetailsPresenter) {
        this.listDetailsPresenter = listDetailsPresenter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("Remove this item from the list?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("Remove", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs on the main thread when Remove is tapped and passes a fixed
                        // argument of 0. AlertDialog then dismisses the dialog by itself.
                        listDetailsPresenter.removeSelectedItem(0);
                    }
                })
                .create();
    }
}
