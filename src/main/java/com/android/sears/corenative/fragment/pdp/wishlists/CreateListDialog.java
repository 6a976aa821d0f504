/*
 * Asks for a new list name and passes an accepted name to whichever presenter was set. The name is
 * trimmed, then refused when empty or when any list in mListArrayList already has it, ignoring
 * case. Callers set one presenter and the existing lists through the setters before showing.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.list.ListDetailsPresenter;
import com.android.sears.corenative.list.ListPresenter;
import com.android.sears.corenative.list.ManageListsPresenter;
import com.android.sears.corenative.list.modal.List;

import java.util.ArrayList;

/**
 * Asks for the name of a new list and has the presenter create it. A name that an existing list
 * already has is refused.
 */
public class CreateListDialog extends DialogFragment {

    private BaseActivity context;
    private ListPresenter listPresenter;
    private ManageListsPresenter manageListsPresenter;
    private ListDetailsPresenter listDetailsPresenter;
    /**
     * Starts empty and the setter ignores null, so exists always has a list to walk.
     */
    private ArrayList<List> mListArrayList = new ArrayList<>();

    public static CreateListDialog newInstance() {
        return new CreateListDialog();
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

    public void setListDetailsPresenter(ListDetailsPresenter listDetailsPresenter) {
        this.listDetailsPresenter = listDetailsPresenter;
    }

    public void setmListArrayList(ArrayList<List> mListArrayList) {
        if (mListArrayList != null) {
            this.mListArrayList = mListArrayList;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText nameText = new EditText(getActivity());
        nameText.setHint("List name");
        return new AlertDialog.Builder(getActivity())
                .setTitle("Create a list")
                .setView(nameText)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("Create", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: "  Gifts " becomes "Gifts" and is refused if a list named
                        // "gifts" exists. The AlertDialog closes on the press even when the name
                        // is refused, so after the toast the shopper must open it again.
                        String name = nameText.getText().toString().trim();
                        if (TextUtils.isEmpty(name) || exists(name)) {
                            Toast.makeText(getActivity(), "Please enter a new list name.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the first presenter set is used, in the order ListPresenter,
                        // ManageListsPresenter, ListDetailsPresenter; with none set the name goes
                        // nowhere.
                        if (listPresenter != null) {
                            listPresenter.createList(name);
                        } else if (manageListsPresenter != null) {
                            manageListsPresenter.createList(name);
                        } else if (listDetailsPresenter != null) {
                            listDetailsPresenter.createList(name);
                        }
                    }
                })
                .create();
    }

    /**
     * Lists without a name never match; the first match ends the walk.
     */
    private boolean exists(String name) {
        for (List list : mListArrayList) {
            if (list.getListName() != null && list.getListName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
