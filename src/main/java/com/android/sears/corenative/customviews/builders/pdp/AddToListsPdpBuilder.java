/*
 * Inflates the add-to-list controls for a product page and acts as the view for a ListPresenter.
 * It shows the progress dialog and the sign-in, add, create and confirmation dialogs the presenter
 * asks for. When a member is logged in, the constructor already fetches all lists;
 * setAddtoListsData then hands the product and part number to the presenter. The static
 * isLoginSuccess flag carries over a completed sign-in: the next setAddtoListsData call clears it
 * and opens the add dialog at once. The quantity is kept both here and in the presenter.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.fragment.pdp.wishlists.AddItemToListDialog;
import com.android.sears.corenative.fragment.pdp.wishlists.CreateListDialog;
import com.android.sears.corenative.fragment.pdp.wishlists.ItemAddedToListDialog;
import com.android.sears.corenative.fragment.pdp.wishlists.ListSigninDialog;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListPresenter;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.ArrayList;

public class AddToListsPdpBuilder implements View.OnClickListener, ListContracts.IListView {
    /**
     * Static, so one flag is shared by every instance, and whichever instance is bound first
     * consumes it.
     */
    public static boolean isLoginSuccess;
    /**
     * Stays 1 until setItem_quantity is called.
     */
    private int item_quantity = 1;
    private BaseActivity mContext;
    private View addToListView;
    private TextView viewAllLists;
    private String mPartNumber;
    private ProgressDialog pd;
    private ListPresenter listPresenter;

    AddToListsPdpBuilder(BaseActivity context) {
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the root's layout params are ignored until the caller
        // attaches the view.
        addToListView = inflater.inflate(R.layout.add_to_list_button_layout, null);
        LinearLayout addToListBtn = (LinearLayout) addToListView.findViewById(R.id.addToListBtn);
        viewAllLists = (TextView) addToListView.findViewById(R.id.view_all_lists);

        addToListBtn.setOnClickListener(this);
        viewAllLists.setOnClickListener(this);

        pd = new ProgressDialog(mContext);

        listPresenter = new ListPresenter(context, this);

        // Lists are prefetched only for logged-in members; guests reach them through the sign-in
        // dialog.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            listPresenter.getAllLists();
        }
    }

    View getAddToListView() {
        return addToListView;
    }

    void setAddtoListsData(String partNumber, SofthardProductdetail SofthardProductdetail) {
        mPartNumber = partNumber;
        listPresenter.setmProductDetail(SofthardProductdetail, partNumber);

        // The flag is cleared before the fetch so a later rebind does not reopen the dialog.
        if (isLoginSuccess) {
            isLoginSuccess = false;
            listPresenter.getAllListsAndShowDialog(item_quantity);
        }
    }

    void setAddtoListsData(String partNumber, CollectionProductDetail collectionProductDetail) {
        mPartNumber = partNumber;
        listPresenter.setBundleProductDetail(collectionProductDetail, partNumber);

        if (isLoginSuccess) {
            isLoginSuccess = false;
            listPresenter.getAllListsAndShowDialog(item_quantity);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addToListBtn:
                listPresenter.setAddItemToListRequest();
                if (!IRPSessionUtils.isMemberLoggedIn()) {
                    // PdpViewBuilder may have no current instance, so the carousel video is
                    // toggled only when one exists, before a dialog or screen covers the page.
                    if (PdpViewBuilder.getInstance() != null) {
                        PdpViewBuilder.getInstance().playPauseCarousalVideo();
                    }
                    ListSigninDialog listSigninDialog = ListSigninDialog.newInstance();
                    listSigninDialog.setContext(mContext);
                    listSigninDialog.setListPresenter(listPresenter);
                    listSigninDialog.show(mContext.getSupportFragmentManager(), AddToListsPdpBuilder.class.getSimpleName());
                } else {
                    listPresenter.getAllListsAndShowDialog(item_quantity);
                    OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_PDP_ATL);
                }
                break;
            case R.id.view_all_lists:
                if (PdpViewBuilder.getInstance() != null) {
                    PdpViewBuilder.getInstance().playPauseCarousalVideo();
                }
                listPresenter.showManageListsScreen();
                break;
        }
    }

    void setItem_quantity(int item_quantity) {
        this.item_quantity = item_quantity;
        listPresenter.setmQuantity(item_quantity);
    }

    @Override
    public void showProgressDialog() {
        // Skips showing on a destroyed activity, where adding a dialog window fails, and never
        // shows the same dialog twice.
        if (!mContext.isDestroyed) {
            if (pd != null && !pd.isShowing()) {
                pd.setMessage("Loading");
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                pd.show();
            }
        }
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only while the activity is not finishing.
        if (pd != null && pd.isShowing() && !mContext.isFinishing()) {
            pd.dismiss();
        }
    }

    @Override
    public void hideViewAllLists() {
        viewAllLists.setVisibility(View.GONE);
    }

    @Override
    public void showItemAddedtoListDialog(String listName) {
        // Dialog for displaying Item Added to Lists screen
        ItemAddedToListDialog addToListDialog = ItemAddedToListDialog.newInstance();
        addToListDialog.setListName(listName);
        addToListDialog.setBaseActivity(mContext);
        addToListDialog.show(mContext.getSupportFragmentManager(), AddToListsPdpBuilder.class.getSimpleName());
    }

    @Override
    public void showAddItemToListDialog(int itemQuantity) {
        // Dialog for displaying Add Item to Lists screen
        AddItemToListDialog addToListDialog = AddItemToListDialog.newInstance(listPresenter.getmLists(), item_quantity);
        addToListDialog.setContext(mContext);
        addToListDialog.addListPresenter(listPresenter);
        addToListDialog.show(mContext.getSupportFragmentManager(), AddToListsPdpBuilder.class.getSimpleName());
    }

    @Override
    public void showCreateListDialog() {
        // Dialog for displaying Create List screen
        CreateListDialog createListDialog = CreateListDialog.newInstance();
        createListDialog.setContext(mContext);
        createListDialog.setListPresenter(listPresenter);
        // getmLists() is null-checked before getList(). The dialog gets a copy only when at least
        // one list exists.
        if (listPresenter.getmLists() != null && listPresenter.getmLists().getList().size() > 0) {
            createListDialog.setmListArrayList(new ArrayList<>(listPresenter.getmLists().getList()));
        }
        createListDialog.show(mContext.getSupportFragmentManager(), AddItemToListDialog.class.getSimpleName());
    }

    @Override
    public void dismissAllDialogs() {
        // Closes every dialog in the activity's support fragment manager, not only those this
        // builder opened.
        Util.dismissAllDialogs(mContext.getSupportFragmentManager());
    }

    public void setAddtoListCallBack(BasePDPViewBuilder basePDPViewBuilder) {
        // Forwards the callback so the presenter can report list results to the product page
        // builder.
        listPresenter.setAddTolistCallback(basePDPViewBuilder);
    }
}
