/*
 * Shows a full-screen dialog where the user picks the list to move one or more items into, with
 * the lists, current list name and edit mode carried in the arguments from newInstance. Callers
 * must also call setContext, setListDetailsPresenter and setSelectedItems before showing it,
 * because the onCreate and onViewCreated code reads all three. onCreate strips the layaway list
 * and lets the presenter adjust the choices for the current list; onViewCreated builds the title
 * and the adapter, which gets this dialog as a callback. Submitting asks the presenter to move the
 * items, and the presenter can close the dialog through dismissDialog once it has been registered.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.adapters.pdp.wishlists.AddItemToListAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListDetailsPresenter;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class MoveItemToListDialog extends DialogFragment implements View.OnClickListener, ListContracts.enableSubmitButton, ListContracts.IMoveItemListDialogView, ListContracts.takeMeToPdp {

    private BaseActivity context;
    private final String TAG = MoveItemToListDialog.class.getSimpleName();
    private ListDetailsPresenter listDetailsPresenter;
    private ArrayList<List> allList;
    private RecyclerView recyclerView;
    /**
     * True when the selected item's name holds several names joined by "|".
     */
    private boolean isMoveMultipleItem;
    private EnterpriseButton submit;
    /**
     * Must be set before the view is created, because onViewCreated reads its name without a null
     * check.
     */
    private Item selectedItem = null;
    private String editMode = null;
    private TextView tvTitle = null;
    private String currentListName;

    /**
     * Lists, list name and edit mode go into the arguments and survive recreation; the context,
     * presenter and selected item do not.
     */
    public static MoveItemToListDialog newInstance(Lists listsData, String listName, String editMode) {
        MoveItemToListDialog dialogFragment = new MoveItemToListDialog();
        Bundle args = new Bundle();
        args.putString("listName", listName);
        args.putSerializable("AllLists", listsData);
        args.putString("editMode", editMode);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, e.g. after rotation, the dialog has lost the presenter that only
        // the setter gives, so it closes.
        if (listDetailsPresenter == null) {
            dismiss();
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentListName = bundle.getString("listName");
            editMode = bundle.getString("editMode");
            if (bundle.getSerializable("AllLists") != null) {
                Lists lists = (Lists) bundle.getSerializable("AllLists");
                if (lists != null) {
                    // Removes the layaway list from the Lists object itself before the copy is
                    // taken.
                    Util.removeLayawayFromListsData(lists);
                    allList = new ArrayList<>(lists.getList());
                }
            }
        }
        // Runs even when there were no arguments, in which case allList is still null when handed
        // to the presenter.
        allList = listDetailsPresenter.addRemoveListToRecyclerView(allList, currentListName);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The empty RelativeLayout only sets up the window; DialogFragment later puts the view
        // from onCreateView into this dialog.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // MATCH_PARENT in both directions makes the dialog fill the screen on its white
        // background.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.move_to_list_new_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        submit = view.findViewById(R.id.move_to_list_dialog_submit);
        TextView cross = view.findViewById(R.id.cross);
        submit.setOnClickListener(this);
        cross.setOnClickListener(this);
        // Submit starts disabled and half transparent until the adapter calls enableSubmit(true).
        submit.setClickable(false);
        submit.setAlpha(.5f);
        // One store's name makes the submit label all caps.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
            submit.setAllCaps(true);
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        tvTitle = view.findViewById(R.id.tv_title);
        // Each "|"-separated name counts as one item, so "Lamp|Rug|Desk" gives "Move 3 items to:
        // "; StringTokenizer skips empty pieces, so "Lamp||Rug" counts 2.
        if (selectedItem.getItemName().contains("|")) {
            StringTokenizer st = new StringTokenizer(selectedItem.getItemName(), "|");
            tvTitle.setText("Move " + st.countTokens() + " items" + " to: ");
            isMoveMultipleItem = true;
        } else {
            isMoveMultipleItem = false;
            tvTitle.setText("Move 1 item" + " to: ");
        }
        AddItemToListAdapter addItemToListAdapter;

        // Shows the save-for-later list under its display name, changing the List objects in
        // place.
        for (List listData : allList) {
            if (listData.getListName() != null) {
                if (listData.getListName().equalsIgnoreCase(context.getString(R.string.save_for_later_BE))) {
                    listData.setListName(context.getString(R.string.save_for_later_FE));
                }
            }
        }

        addItemToListAdapter = new AddItemToListAdapter(FragmentsTags.LIST_ITEM_DETAILS_SCREEN, allList, listDetailsPresenter, this, this, editMode, context, isMoveMultipleItem);
        addItemToListAdapter.setSelectedItem(selectedItem);
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(addItemToListAdapter);
        // Registered with the presenter only once the view exists, so presenter callbacks can
        // reach submit and the adapter.
        listDetailsPresenter.setMoveDialogView(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cross) {
            // Closing clears the presenter's multi-item selection so a later dialog starts fresh.
            listDetailsPresenter.setMultipleSelectedItems(null);
            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_CLOSE);
            dismiss();
        } else if (id == R.id.move_to_list_dialog_submit) {
            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_SUBMIT);
            // Submit is then blocked for 3 s against repeated taps; the delayed task turns it back
            // on even if enableSubmit(false) was called in the meantime.
            listDetailsPresenter.moveItemToSelectedList();
            submit.setClickable(false);
            submit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    submit.setClickable(true);
                }
            }, 3000);
        }
    }

    /**
     * Used for string lookups in onViewCreated, so it must be set before the dialog is shown.
     */
    public void setContext(BaseActivity context) {
        this.context = context;
    }

    public void setListDetailsPresenter(ListDetailsPresenter listDetailsPresenter) {
        this.listDetailsPresenter = listDetailsPresenter;
    }


    @Override
    public void enableSubmit(boolean isEnable) {
        submit.setClickable(isEnable);
        submit.setAlpha(isEnable ? 1 : .5f);
    }

    @Override
    public void dismissDialog() {
        this.dismiss();
    }

    public void setSelectedItems(Item selectedItems) {
        this.selectedItem = selectedItems;
    }


    @Override
    public void goToPdp() {
        if (selectedItem != null) {
            if (selectedItem.getItemDetails() != null) {
                if (selectedItem.getItemDetails().getPartNum() != null) {
                    listDetailsPresenter.checkItemAvailability(selectedItem.getItemDetails().getPartNum());
                }
            }
        }
        dismiss();
    }
}
