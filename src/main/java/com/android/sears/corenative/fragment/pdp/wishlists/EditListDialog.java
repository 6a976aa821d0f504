/*
 * Offers the current list name for editing and sends the trimmed new name, with the old one, to
 * the ListDetailsPresenter. Names already present in mListArrayList are refused, ignoring case.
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
import com.android.sears.corenative.list.modal.List;

import java.util.ArrayList;

/**
 * Renames a list. A name that another list already has is refused.
 */
public class EditListDialog extends DialogFragment {

    private String listName;
    private ListDetailsPresenter listDetailsPresenter;
    /**
     * Starts empty and the setter ignores null, so the duplicate check can always walk it.
     */
    private ArrayList<List> mListArrayList = new ArrayList<>();
    private BaseActivity baseActivity;

    public static EditListDialog newInstance() {
        return new EditListDialog();
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setListDetailsPresenter(ListDetailsPresenter listDetailsPresenter) {
        this.listDetailsPresenter = listDetailsPresenter;
    }

    public void setmListArrayList(ArrayList<List> mListArrayList) {
        if (mListArrayList != null) {
            this.mListArrayList = mListArrayList;
        }
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText nameText = new EditText(getActivity());
        nameText.setText(listName);
        return new AlertDialog.Builder(getActivity())
                .setTitle("Rename list")
                .setView(nameText)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String newName = nameText.getText().toString().trim();
                        // A duplicate becomes "" so that the single empty check below refuses both
                        // cases. Example: with "Gifts" present, "gifts" is refused; if the list
                        // being renamed is itself in mListArrayList, saving its unchanged name is
                        // refused too.
                        for (List list : mListArrayList) {
                            if (newName.equalsIgnoreCase(list.getListName())) {
                                newName = "";
                            }
                        }
                        // The AlertDialog closes on the press whatever the outcome, so a refused
                        // name must be typed again after reopening.
                        if (TextUtils.isEmpty(newName)) {
                            Toast.makeText(getActivity(), "Please enter a new list name.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The old name identifies the list to rename; the presenter must be set
                        // before showing, as it is called without a null check.
                        listDetailsPresenter.renameListName(listName, newName);
                    }
                })
                .create();
    }
}
