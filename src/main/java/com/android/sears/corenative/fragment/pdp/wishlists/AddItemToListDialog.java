/*
 * Builds a plain list dialog of list names from the rows the ListPresenter prepares. On a tap it
 * tells the presenter which row was picked and has it add the product in the given quantity. The
 * lists, quantity and presenter are set on the instance rather than in arguments, so
 * addListPresenter must be called before the dialog is shown.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.list.ListPresenter;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;

import java.util.ArrayList;

/**
 * Lets the shopper choose the list that the product goes to, or create a new list; the chosen
 * list gets the product in the given quantity through the presenter.
 */
public class AddItemToListDialog extends DialogFragment {

    private BaseActivity context;
    private ListPresenter listPresenter;
    private Lists lists;
    private int quantity;

    public static AddItemToListDialog newInstance(Lists lists, int quantity) {
        AddItemToListDialog dialog = new AddItemToListDialog();
        dialog.lists = lists;
        dialog.quantity = quantity;
        return dialog;
    }

    public void setContext(BaseActivity context) {
        this.context = context;
    }

    public void addListPresenter(ListPresenter listPresenter) {
        this.listPresenter = listPresenter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The presenter gets a copy of the shopper's lists, or null when there are none; the first
        // row it returns is dropped before names are taken.
        final ArrayList<List> rows = listPresenter.addCreateListToRecyclerView(
                lists != null && lists.getList() != null ? new ArrayList<>(lists.getList()) : null);
        rows.remove(0);
        String[] names = new String[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            names[i] = rows.get(i).getListName();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("Add to a list")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // names mirror rows index for index, so which picks the same row; the flag
                        // is true only for the last row.
                        listPresenter.setSelectedList(rows.get(which), which == rows.size() - 1);
                        listPresenter.addItemToSelectedList(quantity);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
