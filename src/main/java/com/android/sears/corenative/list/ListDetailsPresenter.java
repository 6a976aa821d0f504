/*
 * Presenter that drives a screen showing one saved list's items: it loads the items and their
 * prices, and it moves, deletes, shares and renames items and lists. Each server call goes through
 * a ListContracts interface with a NetworkListener that shows the progress bar on start, hides it
 * on completion, and then branches on the HTTP response code. Results go back to the
 * IListDetailsView, and toasts or alert dialogs report failures. Moves are routed through
 * moveItemToSelectedList, which reads shared state set beforehand: the selected item, the target
 * list, the current list name and several one-shot flags. Special targets (cart, layaway,
 * saved-for-later lists) are first looked up on the server, or created there, before the actual
 * move request is sent.
 */
package com.android.sears.corenative.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.CreateListDialog;
import com.android.sears.corenative.fragment.pdp.wishlists.DeleteListDialog;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ProductNotFoundDialog;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.ItemDetails;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.ListItems;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.list.modal.Product;
import com.android.sears.corenative.list.modal.Product_;
import com.android.sears.corenative.list.modal.Products;
import com.android.sears.corenative.list.modal.RetrieveSaveForList;
import com.android.sears.corenative.list.modal.RetrieveSaveForListItem;
import com.android.sears.corenative.tasks.sal.pdp.ProductDetailTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ListDetailsPresenter {

    /**
     * Tag taken from the fragment-tag constants; only the TAG name ties it to this screen.
     */
    private static final String TAG = FragmentsTags.LIST_ITEM_DETAILS_SCREEN;

    /**
     * Lists known to the screen: handed to the create-list dialog, appended to after a list is
     * created and moved into, and replaced after a rename.
     */
    protected ArrayList<List> mListArrayList;

    /**
     * Items picked in edit mode; rebuilt by stripPartNumbersOfSelectedItems, or seeded from
     * selectedItem by getMultipleSelectedItems when still null.
     */
    protected ArrayList<Item> multipleSelectedItems;

    /**
     * Target list for the next move; its name decides which branch moveItemToSelectedList takes,
     * so it must be set before that method runs.
     */
    protected List mSelectedList;

    /**
     * Lists from the most recent fetch: layaway is filtered out on the move-dialog path, but kept
     * after a rename refresh.
     */
    protected Lists mLists;
    /**
     * All lists including layaway, used to resolve the server-side names of the special lists.
     */
    protected Lists mAllLists;

    /**
     * Items of the current list from the last successful fetch; the price fallback reads it.
     */
    protected ListItems listItems;

    protected Products products;

    protected RetrieveSaveForList retrieveSaveForList;

    /**
     * When true, the next moveItemToSelectedList opens the create-list dialog instead of moving,
     * and clears the flag.
     */
    protected boolean mCreateList = false;

    /**
     * Set just before moveItemToSelectedList is re-entered for a special list that has already
     * been resolved on the server, so the call falls through to the plain move branch instead of
     * fetching lists again; the final branch clears it.
     */
    protected boolean isFromCreateLayway =false;

    /**
     * Marks that the target list was just created, so a successful move also adds it to
     * mListArrayList once.
     */
    protected boolean isFromCreate =false;

    /**
     * True while a pipe-joined batch of items is being moved; the move callback then removes every
     * selected item instead of one.
     */
    protected boolean isMovingMultipleItem =false;

    protected BaseActivity context;

    protected Item selectedItem;

    /**
     * Source list name used for item moves, deletes and moves to the cart.
     */
    protected String currentListName;

    protected ListContracts.IListDetailsView view;

    protected ListContracts.IdeleteItemFromList ideleteItem;

    protected ListContracts.ImoveItemsBetweenLists iMoveItems;

    protected ListContracts.IDeleteList iDeleteList;

    protected ListContracts.IRetrieveAllLists iRetrieveAllLists;

    protected ListContracts.IgetAllItemsFromList igetAllItemsFromList;

    protected ListContracts.IRenameList iRenameList;

    protected ListContracts.IaddFromSaveForLater iaddFromSaveForLater;

    protected ListContracts.IMoveItemListDialogView moveDialogView;

    /**
     * When true, pricing is skipped after a fetch and moves use fixed placeholder names with the
     * injected iMoveItems.
     */
    protected boolean unittests = false;

    /**
     * Caller code for removeSelectedItem meaning the removal finishes a move to the cart (a
     * "Successfully Moved" toast).
     */
    public int moveItemToCartFromList = 1;

    /**
     * Caller code for removeSelectedItem meaning a plain removal (a "removed" toast through the
     * view).
     */
    public static int removeItemFromList = 0;

    /**
     * A selected target list with this name (compared case-insensitively) means "delete the item"
     * instead of moving it.
     */
    protected static String removeListString = "Remove Item ";

    /**
     * Label of the trailing "create list" entry that addRemoveListToRecyclerView appends.
     */
    protected static String createListString = "A New List";

    /**
     * Only the fetch-items, fetch-lists and move interfaces get defaults here; the others are
     * created when first used or injected through the setters.
     */
    public ListDetailsPresenter(BaseActivity context, ListContracts.IListDetailsView view) {
        this.context = context;
        this.view = view;
        igetAllItemsFromList = new ListNetworkOpsImpl();
        iRetrieveAllLists = new ListNetworkOpsImpl();
        iMoveItems = new ListNetworkOpsImpl();
    }

    public Item getSelectedItem() {
        return selectedItem;
    }

    /**
     * Takes the interface as a parameter so tests can pass a fake. A 200 response stores the items
     * and, unless in unit-test mode, starts pricing; showing the list waits for prices. A 404 is
     * treated as an empty list, and any other code only shows a toast.
     */
    public void getAllItemsFromList(final String givenListName, ListContracts.IgetAllItemsFromList igetAllItemsFromList) {

        igetAllItemsFromList.getAllItemsFromList(givenListName, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();

            }

            @Override
            public void onCompletion(SALResponseModel response) {
                context.hideProgressBar();

                if (response.getResponseCode() == 200) {
                    listItems = (ListItems) response;

                    if (!unittests) {
                        getPriceForListItems(listItems);
                    }
                } else if (response.getResponseCode() == 404) {
                    showNoItemsView();
                } else {
                    Toast.makeText(context, "Sorry , Unable to fetch all Products from your List at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }

            }


        });
    }

    /**
     * Always replaces the field with a fresh network implementation, so an injected fetcher only
     * takes effect through the two-argument overload.
     */
    public void getAllItemsFromList(final String givenListName) {
        igetAllItemsFromList = new ListNetworkOpsImpl();
        getAllItemsFromList(givenListName, igetAllItemsFromList);

    }


    public void showNoItemsView() {
        this.view.showNoItemsView();
    }

    /**
     * Sorts the items' part numbers into variant and non-variant groups, then asks for prices at
     * the stored zip code. The list is shown whether pricing succeeds or not; on failure the view
     * gets null products, and the items appear without prices.
     */
    private void getPriceForListItems(final ListItems listItems) {
        Map<String, ArrayList<String>> partnumMap = extractvariantPartNumFromListitem(listItems);

        final String zipcode = Util.getZipCode(this.context);

        ListContracts.IgetPriceForListitem listitem = new ListNetworkOpsImpl();

        // The extractor always fills all three keys, so the request is sent for any non-null map.
        if (partnumMap != null && partnumMap.size() > 0)
            listitem.getPriceForList(partnumMap, zipcode, new ListContracts.NetworkListener() {
                @Override
                public void onStart() {
                    context.showProgressBar();
                }

                @Override
                public void onCompletion(SALResponseModel result) {
                    context.hideProgressBar();
                    if (result != null && result.getResponseCode() == 200) {
                        products = (Products) result;
                        // Runs before the list is shown so the second price request starts at
                        // once; its result arrives later through updateProductsForPrice.
                        fallbackForItemWithNoPrice(products);
                        showRecyclerView(listItems, products);
                    } else {
                        showRecyclerView(listItems, null);
                    }

                }
            });
    }

    /**
     * Collects the items that need a second price lookup: those whose part number matches no
     * returned product (case-insensitive), and those whose matched product has a sale price but no
     * regular price. For example, with items A and B and products for A only, B is collected; if
     * A's product had only a sale price, A would be collected too.
     */
    private void fallbackForItemWithNoPrice(Products products) {
        boolean flag;
        ArrayList<Item> items = new ArrayList<>();
        for (Item item : listItems.getItems()) {
            flag = false;
            String partNumber = item.getItemDetails().getPartNum();
            for (Product product : products.getProducts()) {
                Product_ product_ = product.getProduct();
                // Stops at the first product with a matching part number, so a duplicate product
                // further down the list is never looked at.
                if(product_.getPartNumber().equalsIgnoreCase(partNumber)){
                    flag = true;
                    if (product_.getRegularPrice() == null && product_.getSalePrice() != null) {
                        items.add(item);
                    }
                    break;
                }
            }
            if(!flag){
                items.add(item);
            }
        }

        // The retry results go to the view as a price update to the rows already shown, not as a
        // new list.
        if(items.size() > 0){
            Map<String, ArrayList<String>> partnumMap = extractPartNumsForFailedItem(items);

            final String zipcode = Util.getZipCode(this.context);

            ListContracts.IgetPriceForListitem listitem = new ListNetworkOpsImpl();

            if (partnumMap != null && partnumMap.size() > 0)
                listitem.getPriceForList(partnumMap, zipcode, new ListContracts.NetworkListener() {
                    @Override
                    public void onStart() {
                        context.showProgressBar();
                    }

                    @Override
                    public void onCompletion(SALResponseModel result) {
                        context.hideProgressBar();
                        if (result != null && result.getResponseCode() == 200) {
                            Products products1 = (Products) result;
                            updateProductsForPrice(products1);
                        }
                    }
                });
        }
    }


    private void updateProductsForPrice(Products products) {
        view.updateProductsForPrice(products);
    }

    /**
     * Builds the retry request map from the failed items. When the first product option's part
     * number is missing, empty or the literal "null", or equals the item's own part number, the
     * number goes to partNumbers; any other option part number goes to nonVariationPartNum. Items
     * with no options contribute their own part number to partNumbers.
     */
    private Map<String, ArrayList<String>> extractPartNumsForFailedItem(ArrayList<Item> itemsWithNoPrice) {
        Map<String, ArrayList<String>> partsNumMap = new HashMap<>();
        String variationPartNumberS;
        ArrayList<String> partsNumArrayList = new ArrayList<>();
        ArrayList<String> variationPartNS = new ArrayList<>();
        ArrayList<String> notVariationPartNS = new ArrayList<>();
        // Returns the three keys with empty lists when listItems has not been loaded yet.
        if (listItems != null && itemsWithNoPrice !=null) {
            for (Item itemCart : itemsWithNoPrice) {

                if (itemCart.getProductOptionsList() != null && itemCart.getProductOptionsList().size() > 0) {
                    variationPartNumberS = itemCart.getProductOptionsList().get(0).getPartNum();
                    if (variationPartNumberS == null || variationPartNumberS.isEmpty() || variationPartNumberS.equalsIgnoreCase("null")) {
                        partsNumArrayList.add(itemCart.getItemDetails().getPartNum());
                    } else {
                        if (variationPartNumberS.equalsIgnoreCase(itemCart.getItemDetails().getPartNum())) {
                            partsNumArrayList.add(variationPartNumberS);
                        } else {
                            notVariationPartNS.add(variationPartNumberS);
                        }
                    }
                } else {
                    partsNumArrayList.add(itemCart.getItemDetails().getPartNum());
                }

            }
        }
        partsNumMap.put("variationPartNum", variationPartNS);
        partsNumMap.put("nonVariationPartNum", notVariationPartNS);
        partsNumMap.put("partNumbers", partsNumArrayList);
        return partsNumMap;
    }

    private void setFulfillmentData() {
        try{
            if(listItems.getItems() != null) {

                for (Item item : listItems.getItems()) {
                    String fulfillmentData = getFulfillentType();
                    item.getItemDetails().setFulfillment(fulfillmentData);
                }
            }}catch (Exception e){

        }
    }

    private String getFulfillentType() {

        String fulfillMent = null;
        if (retrieveSaveForList!=null && retrieveSaveForList.getItems()!=null){
            for (RetrieveSaveForListItem retrieveSaveForListItem:retrieveSaveForList.getItems()){
                if(retrieveSaveForListItem.getInventoryInfo().getModes()!=null && retrieveSaveForListItem.getInventoryInfo().getModes().size()>0){
                    if (retrieveSaveForListItem.getInventoryInfo().getModes().get(0).getMode() != null && retrieveSaveForListItem.getInventoryInfo().getModes().get(0).getMode().equalsIgnoreCase("DELIVERY")) {
                        fulfillMent = retrieveSaveForListItem.getInventoryInfo().getModes().get(0).getMode();
                    } else if(retrieveSaveForListItem.getInventoryInfo().getModes().get(0).getLocationInfo() != null && retrieveSaveForListItem.getInventoryInfo().getModes().get(0).getLocationInfo().size()>0){
                        fulfillMent = retrieveSaveForListItem.getInventoryInfo().getModes().get(0).getLocationInfo().get(0).getFfmType();
                    }
                }
            }
        }
        return fulfillMent;
    }

    /**
     * Sorts each item's own part number into one of two groups. For an item with options, the
     * first option's part number decides: missing, empty or "null" puts it in variationPartNum,
     * anything else puts it in nonVariationPartNum. For an item without options, variant options
     * whose string form is longer than two characters put it in variationPartNum. All three keys
     * are always present.
     */
    private Map<String, ArrayList<String>> extractvariantPartNumFromListitem(ListItems listWishModelCart) {
        Map<String, ArrayList<String>> map = new HashMap<>();
        String variationPartNumberS;
        ArrayList<String> partsNumArrayList = new ArrayList<>();
        ArrayList<String> variantPartNumberArrayList = new ArrayList<>();
        ArrayList<String> noVariantPartNumberArrayList = new ArrayList<>();
        if (listWishModelCart != null) {
            ArrayList<Item> itemDetailListWish = listWishModelCart.getItems();
            if (itemDetailListWish != null)
                for (Item itemCart : itemDetailListWish) {

                    if (itemCart.getProductOptionsList() != null && itemCart.getProductOptionsList().size() > 0) {
                        variationPartNumberS = itemCart.getProductOptionsList().get(0).getPartNum();
                        if (variationPartNumberS == null || variationPartNumberS.isEmpty() || variationPartNumberS.equalsIgnoreCase("null")) {
                            variantPartNumberArrayList.add(itemCart.getItemDetails().getPartNum());
                        } else {
                            noVariantPartNumberArrayList.add(itemCart.getItemDetails().getPartNum());
                        }
                    } else {
                        if (itemCart.getVariantOptions() != null && itemCart.getVariantOptions().toString().length() > 2) {

                            variantPartNumberArrayList.add(itemCart.getItemDetails().getPartNum());
                        } else {
                            noVariantPartNumberArrayList.add(itemCart.getItemDetails().getPartNum());
                        }
                    }

                }
        }
        map.put("variationPartNum", variantPartNumberArrayList);
        map.put("nonVariationPartNum", noVariantPartNumberArrayList);
        map.put("partNumbers", partsNumArrayList);
        return map;
    }


    /**
     * Passes the view a copy of the item list, so later changes the view makes do not change
     * listItems.
     */
    private void showRecyclerView(ListItems listWishModelCart, Products products) {
        view.showRecyclerView(new ArrayList<>(listWishModelCart.getItems()), products);
    }


    /**
     * The createList flag is stored as given; passing false for an existing list keeps the next
     * move from opening the create dialog.
     */
    public void setSelectedList(List selectedList, Boolean createList) {
        this.mSelectedList = selectedList;
        mCreateList = createList;
    }

    /**
     * Fetches the lists for the move dialog. The response is run through
     * Util.interceptgetAllListsData first, then every list named layaway (case-insensitive) is
     * removed, while lists with a null name are kept. The filtered result is then handed to
     * showMoveDialog. A non-200 response only shows a toast.
     */
    public void getAllLists(ListContracts.IRetrieveAllLists iRetrieveAllLists) {

        iRetrieveAllLists.retrieveAllLists(new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                context.hideProgressBar();
                if (salResponseModel.getResponseCode() == 200) {
                    mLists = (Lists) salResponseModel;
                    mLists = Util.interceptgetAllListsData(context,mLists);
                    Lists mListLayaway = null;
                    if (mLists != null) {
                        mListLayaway = new Lists();
                        ArrayList<List> listArrayList = new ArrayList<>();
                        if (mLists != null && mLists.getList() != null) {
                            for (List list : mLists.getList()) {
                                if (list.getListName() == null || !list.getListName()
                                        .equalsIgnoreCase("layaway")) {
                                    listArrayList.add(list);
                                }
                            }
                            mListLayaway.setList(listArrayList);
                            mLists = mListLayaway;
                        }
                    }
                    showMoveDialog(mLists);
                } else {
                    Toast.makeText(context, "Sorry , Unable to fetch all Lists at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Resolves a special target name chosen in the UI to the list the server actually holds.
     * "Layaway" matches a server list named layaway, "Saved for later" matches "Save For Later
     * Cart", and the store-specific saved-for-later name matches itself. When a match is found it
     * becomes mSelectedList and the move continues; when none is found the list is created first.
     * mSelectedList must already be set.
     */
    private void getAllLists(ListContracts.IRetrieveAllLists iRetrieveAllLists, final Boolean wishList) {
        iRetrieveAllLists.retrieveAllListsincludingLayaway(wishList,new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                context.hideProgressBar();
                if (salResponseModel.getResponseCode() == 200) {
                    mAllLists = (Lists) salResponseModel;
                    mAllLists = Util.interceptgetAllListsData(context,mAllLists);
                    boolean handleLayaway = false;
                    boolean handleSaveforLater = false;
                    boolean handleKmartSaveForLater = false;
                    // Every list is checked against all three names, so the last match for each
                    // one wins.
                    for (List list : mAllLists.getList()) {
                        if("layaway".equalsIgnoreCase(list.getListName()) && mSelectedList.getListName().equalsIgnoreCase("Layaway")) {
                            handleLayaway = true;
                            setSelectedList(list,false);
                        }
                        if("Save For Later Cart".equalsIgnoreCase(list.getListName()) && mSelectedList.getListName().equalsIgnoreCase("Saved for later")) {
                            handleSaveforLater = true;
                            setSelectedList(list,false);
                        }
                        if("Kmart Saved for Later".equalsIgnoreCase(list.getListName()) && mSelectedList.getListName().equalsIgnoreCase("Kmart Saved for later")) {
                            handleKmartSaveForLater = true;
                            setSelectedList(list,false);
                        }
                    }
                    // By this point setSelectedList may have replaced mSelectedList with the
                    // server's copy, so the name checks below compare against the resolved name.
                    if(handleLayaway) {
                        moveToSelectedLaywayyList();
                    }else if(mSelectedList.getListName().equalsIgnoreCase("Layaway")){
                        createLayawayList("Layaway");
                    }
                    if(handleSaveforLater) {
                        isFromCreateLayway = true;
                        moveItemToSelectedList();
                    }else if(mSelectedList.getListName().equalsIgnoreCase("Saved for later")){
                        createLayawayList("Save For Later Cart");
                    }
                    if (handleKmartSaveForLater) {
                        isFromCreateLayway = true;
                        moveItemToSelectedList();
                    } else if (mSelectedList.getListName().equalsIgnoreCase("Kmart Saved for later")) {
                        createLayawayList("Kmart Saved for later");
                    }
                } else {
                    Toast.makeText(context, "Sorry , Unable to fetch all Lists at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Setting the flag before the dispatcher runs sends it to the plain move branch with the
     * resolved layaway list.
     */
    private void moveToSelectedLaywayyList() {
        isFromCreateLayway = true;
        moveItemToSelectedList();
    }

    /**
     * Creates a missing special list on the server, not as a wish list. On 201 the new list
     * becomes the target, the dialog is dismissed and the move goes ahead directly. Codes 400, 401
     * and 403 fail without any message; any other failure shows the invalid-name alert.
     */
    private void createLayawayList(final String listName) {
        new ListNetworkOpsImpl().createListWishListFalse(false,listName, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                context.hideProgressBar();
                if (salResponseModel.getResponseCode() == 201) {
                    List newList = (List) salResponseModel;
                    // Passes mCreateList through unchanged, so the create-dialog flag is neither
                    // set nor cleared here.
                    setSelectedList(newList, mCreateList);
                    view.dismissDialog();
                    isFromCreateLayway = true;
                    moveItemToSelectedList();
                } else if (salResponseModel.getResponseCode() != 400 && salResponseModel.getResponseCode() != 401 && salResponseModel.getResponseCode() != 403) {
                    displayAlert(  context.getString(R.string.eula_ok));
                }
            }
        });
    }

    /**
     * Always uses a fresh network implementation, so the setter-injected fetcher is not used on
     * this path.
     */
    private void getAllLists() {
        iRetrieveAllLists = new ListNetworkOpsImpl();
        getAllLists(iRetrieveAllLists);
    }

    /**
     * The view shows the dialog for selectedItem; showMoveItemToListDialog must have stored that
     * item first.
     */
    private void showMoveDialog(Lists salResponseModel) {
        this.mLists = salResponseModel;
        view.showMoveDialog(selectedItem);
    }

    /**
     * Stores the item before the asynchronous list fetch, since the fetch callback opens the
     * dialog for whatever selectedItem holds at that time.
     */
    public void showMoveItemToListDialog(final Item selectedItem) {
        this.selectedItem = selectedItem;
        getAllLists();
        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_ITEM);
    }

    /**
     * On 201 the new list becomes the move target and isFromCreate is set, so that after a
     * successful move the list is added to mListArrayList. Codes 400, 401 and 403 fail silently;
     * other failures show the invalid-name alert.
     */
    public void createList(final String listName, ListContracts.ICreateList iCreateList) {
        iCreateList.createList(listName, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                context.hideProgressBar();
                if (salResponseModel.getResponseCode() == 201) {
                    List newList = (List) salResponseModel;
                    setSelectedList(newList, mCreateList);
                    isFromCreate  = true;
                    view.dismissDialog();
                    moveItemToSelectedList();
                } else if (salResponseModel.getResponseCode() != 400 && salResponseModel.getResponseCode() != 401 && salResponseModel.getResponseCode() != 403) {
                    displayAlert(  context.getString(R.string.eula_ok));
                }
            }
        });
    }


    /**
     * The argument is only the button label; the message comes from a string resource and the
     * title is fixed.
     */
    private void displayAlert(String alertToBeDisplayed) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setMessage(context.getString(R.string.please_try_again)).setTitle("Invalid List Name");
        builder1.setPositiveButton(alertToBeDisplayed,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert1 = builder1.create();
        alert1.show();
    }

    public void createList(String listName) {
        ListContracts.ICreateList iCreateList = new ListNetworkOpsImpl();
        createList(listName, iCreateList);
    }

    /**
     * Creates the backing list on first use, then asks the view to redraw with the whole updated
     * list.
     */
    private void addNewListAndUpdateAdapter(List newList) {
        if (mListArrayList !=null) {
            mListArrayList.add(newList);
        } else {
            mListArrayList = new ArrayList<>();
            mListArrayList.add(newList);
        }
        view.notifyDataChanged(mListArrayList);

    }

    /**
     * Removes selectedItem from currentListName using a fresh network implementation, so an
     * injected delete interface is ignored on this path.
     */
    public void removeSelectedItem(final int from) {
        ideleteItem = new ListNetworkOpsImpl();
        removeSelectedItem(from, currentListName, selectedItem.getItemName(), ideleteItem);

    }

    /**
     * On 200 the caller code picks the message: removeItemFromList (0) gives a "removed" toast
     * through the view, and moveItemToCartFromList (1) gives "Successfully Moved". Any other code
     * shows no toast, but the item is still removed from the view. The view removes the
     * selectedItem field, not an item looked up by the name passed in.
     */
    public void removeSelectedItem(final int from, final String currentListName, String selectedItemName, ListContracts.IdeleteItemFromList ideleteItem) {
        ideleteItem.removeItemFromList(currentListName, selectedItemName, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                context.hideProgressBar();
                if (salResponseModel.getResponseCode() == 200) {
                    if (from == removeItemFromList) {
                        setTextforToast(currentListName, "removed");
                    } else if (from == moveItemToCartFromList) {

                        Toast.makeText(context, "Successfully Moved", Toast.LENGTH_SHORT).show();
                    }
                    view.removeItem(selectedItem);
                } else {
                    Toast.makeText(context, "Sorry , We are Unable to delete the List item at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void setTextforToast(String currentListName, String from) {
        view.setTextForToast(currentListName, from);
    }

    public void showItemRemovedAnimation(){
        view.showItemMovedAnimation();
    }

    /**
     * A null interface falls back to the network implementation. On 200 the view drops the
     * presenter's selectedItem unless the caller passes REMOVE_CART_ITEM; the cart flow passes it
     * because that flow has already removed the row from the view.
     */
    public void deleteItemFromList(final String currentListName, String selectedItem, ListContracts.IdeleteItemFromList ideleteItemFromList, final String from) {

        if (ideleteItemFromList == null) {
           ideleteItemFromList = new ListNetworkOpsImpl();
        }
        ideleteItemFromList.removeItemFromList(currentListName, selectedItem, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                context.hideProgressBar();
                if (salResponseModel.getResponseCode() == 200) {
                    if (!AndroidConstants.REMOVE_CART_ITEM.equalsIgnoreCase(from)) {
                        view.removeItem(ListDetailsPresenter.this.selectedItem);
                    }
                } else {
                    Toast.makeText(context, "Sorry , We are Unable to remove item from the List at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * On 200 a batch move removes all multipleSelectedItems, while a single move removes
     * selectedItem. Both show the moved toast and animation, and a just-created list is added to
     * mListArrayList. A 404 for a target named layaway starts the look-up-or-create path for
     * layaway. Any other failure ends batch mode and shows a toast.
     */
    public void moveItemToOtherList(final String currentListName, final String selectedListName, String selectedItemName, ListContracts.ImoveItemsBetweenLists iMoveItems) {
        iMoveItems.moveItemsBetweenLists(currentListName, selectedListName, selectedItemName, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                context.hideProgressBar();
                if (salResponseModel.getResponseCode() == 200) {
                    if(isMovingMultipleItem){
                        isMovingMultipleItem = false;
                        setTextforToast(selectedListName, "moved");
                        view.removeMultipleItem(multipleSelectedItems);
                        view.showItemMovedAnimation();
                        if(moveDialogView != null ){
                            moveDialogView.dismissDialog();
                        }
                        if(isFromCreate){
                            addNewListAndUpdateAdapter(mSelectedList);
                            isFromCreate =false;
                        }
                    }else{
                        // The single-item branch expects setMoveDialogView to have been called
                        // before the move; the batch branch checks for null first.
                        moveDialogView.dismissDialog();
                        setTextforToast(selectedListName,"moved");
                        view.removeItem(selectedItem);
                        view.showItemMovedAnimation();
                        if(isFromCreate) {
                            addNewListAndUpdateAdapter(mSelectedList);
                            isFromCreate =false;
                        }
                    }
                } else if (salResponseModel.getResponseCode() == 404 && selectedListName.equalsIgnoreCase("layaway")) {
                    moveItemToLayaway();
                } else {
                    isMovingMultipleItem = false;
                    Toast.makeText(context, "Sorry , We are Unable to move the Item at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Dispatches a move by target name, and the branch order matters. First comes the "Remove Item
     * " entry, which deletes the item. Next comes the create flag, then the cart. The three
     * special lists are next, and they are handled only while isFromCreateLayway is false. For
     * example, a target named "Layaway" first goes to moveItemToLayaway, which resolves the list
     * and re-enters with the flag set; the call then reaches the final branch, which clears the
     * flag and sends the move.
     */
    public void moveItemToSelectedList() {
        if (mSelectedList.getListName().equalsIgnoreCase(removeListString)) {
            ideleteItem = new ListNetworkOpsImpl();

            deleteItemFromList(currentListName, selectedItem.getItemName(),ideleteItem,"");

        } else if (mCreateList){

                // Cleared before the dialog opens, so the list the dialog creates is moved into
                // instead of reopening the dialog.
                mCreateList = false;
                CreateListDialog dialog = CreateListDialog.newInstance();
                dialog.setContext(context);
                dialog.setListDetailsPresenter(this);
                dialog.setmListArrayList(mListArrayList);
                dialog.show(context.getSupportFragmentManager(), ListItemDetailsFragment.class.getSimpleName());

        } else if (mSelectedList.getListName().equalsIgnoreCase("cart")) {
            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MTM_CART);
            moveItemFromListToCart();
        } else if(!isFromCreateLayway  && mSelectedList.getListName().equalsIgnoreCase("Layaway")) {
            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MTM_LAYAWAY);
            moveItemToLayaway();
        } else if(!isFromCreateLayway  && mSelectedList.getListName().equalsIgnoreCase("Saved for Later")) {
            moveItemToLayaway();
        } else if(!isFromCreateLayway  && mSelectedList.getListName().equalsIgnoreCase("Kmart Saved for Later")) {
            moveItemToLayaway();
        }else{
            isFromCreateLayway = false;
            if (!unittests) {
                iMoveItems = new ListNetworkOpsImpl();
                moveItemToOtherList(currentListName, mSelectedList.getListName(), selectedItem.getItemName(), iMoveItems);
            } else {
                // In unit-test mode, fixed names and the injected iMoveItems are used, so nothing
                // depends on selectedItem or mSelectedList.
                moveItemToOtherList("currentListName", "selectedListName", "selectedItemName", iMoveItems);
            }
        }
    }

    /**
     * Each special list is resolved through the same path; wishList=false goes to the fetch that
     * includes layaway.
     */
    private void moveItemToLayaway(){
        getAllLists(new ListNetworkOpsImpl(), false);
    }

    private void moveItemFromListToCart() {
            // The cart id comes from default shared preferences under "cartid"; an empty string is
            // sent when none is stored.
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String cartId = pref.getString("cartid", "");
            String zipCode = Util.getZipCode(context);
            firemoveItemFromListToCart(cartId, zipCode);
    }

    /**
     * Adds selectedItem from currentListName to the cart. On 200 or 201 it raises the stored cart
     * count by one, updates the drawer badge when the activity supports it, and updates the UI. It
     * then deletes the item from its source list without a second view removal. On other codes it
     * matches substrings of the lower-cased response body to show a message.
     */
    private void firemoveItemFromListToCart(String cartId, String zipCode) {
        iaddFromSaveForLater = new ListNetworkOpsImpl();
        iaddFromSaveForLater.addFromSaveForLater(zipCode, currentListName, cartId, selectedItem, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                context.hideProgressBar();
                if (salResponseModel.getResponseCode() == 201 || salResponseModel.getResponseCode() == 200) {
                    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                    int cartCount = 0;
                    // The count is stored as a string; text that does not parse leaves it at 0, so
                    // the stored value becomes "1". For example, a stored "3" becomes "4".
                    try {
                        cartCount = Integer.parseInt(sharedPrefs.getString("cartCount","0")) ;
                    } catch (NumberFormatException e) {
                        Log.e("CartCount", "Cart count integer is not in valid format");
                        e.printStackTrace();
                    }
                    int count = cartCount + 1;
                    sharedPrefs.edit().putString("cartCount", String.valueOf(count)).apply();

                    if(context instanceof MenuDrawerActivity){
                        ((MenuDrawerActivity) context).cartCountReceived("" + count);
                    }
                    moveDialogView.dismissDialog();
                    setTextforToast(getmSelectedList().getListName(), "moved");
                    view.removeItem(selectedItem);
                    // Uses the item's own list name rather than currentListName, and passes
                    // REMOVE_CART_ITEM so deleteItemFromList does not remove the row from the view
                    // a second time.
                    deleteItemFromList(selectedItem.getListName(), selectedItem.getItemName(),null,AndroidConstants.REMOVE_CART_ITEM);
                }  else if (salResponseModel.getResponseCode() == 409) {
                    if (salResponseModel.getResponseString()!=null && salResponseModel.getResponseString().toLowerCase().contains("item.notavailable.error")) {
                        Toast.makeText(context, "Sorry, this item is no longer available", Toast.LENGTH_LONG).show();
                    } else if (salResponseModel.getResponseString()!=null && salResponseModel.getResponseString().toLowerCase().contains("cart.item.notonlineeligible")) {
                        Toast.makeText(context, "Sorry, this item is only available in store ", Toast.LENGTH_LONG).show();
                    } else if (salResponseModel.getResponseString()!=null && salResponseModel.getResponseString().toLowerCase().contains("cart.item.notshipeligible")) {
                        Toast.makeText(context, "Sorry, this item is no longer available to ship", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, "Sorry, this item is no longer available", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (salResponseModel.getResponseString()!=null && salResponseModel.getResponseString().toLowerCase().contains("item.notavailable.error")) {
                        Toast.makeText(context, "Sorry, this item is no longer available", Toast.LENGTH_LONG).show();
                    } else if (salResponseModel.getResponseString()!=null && salResponseModel.getResponseString().toLowerCase().contains("cart.item.notonlineeligible")) {
                        Toast.makeText(context, "Sorry, this item is only available in store ", Toast.LENGTH_LONG).show();
                    } else if (salResponseModel.getResponseString()!=null && salResponseModel.getResponseString().toLowerCase().contains("cart.item.notshipeligible")) {
                        Toast.makeText(context, "Sorry, this item is no longer available to ship", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, "Sorry,Unable to move at this moment", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Changes a non-empty list in place and returns it. For example, [A, B] becomes [blank, A, B,
     * "A New List"], where the blank List is a header entry at index 0. A null or empty input
     * yields a new list [blank, "A New List"].
     */
    public ArrayList<List> addRemoveListToRecyclerView(ArrayList<List> mListsTemp, String listName) {
        List dummyLst = new List();

        List createList = new List();
        createList.setListName(createListString);

        if (mListsTemp != null && mListsTemp.size() > 0) {
            mListsTemp.add(0, dummyLst);

            mListsTemp.add(mListsTemp.size(), createList);
        } else {
            mListsTemp = new ArrayList<>();
            mListsTemp.add(0, dummyLst);
            mListsTemp.add(1, createList);
        }
        return mListsTemp;
    }


    public void removeList(String listName) {
        iDeleteList = new ListNetworkOpsImpl();
        removeList(listName, iDeleteList);
    }

    /**
     * On 200 the view goes back to the manage-lists screen; any other code only shows a toast.
     */
    public void removeList(String listName, ListContracts.IDeleteList iDeleteList) {
        iDeleteList.deleteList(listName, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                context.hideProgressBar();
                if (salResponseModel.getResponseCode() == 200) {
                    view.showManageListsFragment();
                } else {
                    Toast.makeText(context, "Sorry ,We are unable to delete the List at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    public ArrayList<List> getmListArrayList() {
        return mListArrayList;
    }

    public void setmListArrayList(ArrayList<List> mListArrayList) {
        this.mListArrayList = mListArrayList;
    }


    public void setCurrentListName(String currentListName) {
        this.currentListName = currentListName;
    }

    public String getCurrentListName() {
        return currentListName;
    }

    /**
     * Stores the new name before the view redraws with the cached mListArrayList.
     */
    public void refreshFragment(String currentListName) {
        this.currentListName = currentListName;
        view.refreshfragment(mListArrayList,currentListName);
    }

    /**
     * The dialog is given this presenter so that confirming can call back into removeList.
     */
    public void showDeleteList(String currentListName) {
        DeleteListDialog dialog = DeleteListDialog.newInstance();
        dialog.setListName(currentListName);
        dialog.setListDetailsPresenter(this);
        dialog.setContext(context);
        dialog.show(context.getSupportFragmentManager(), ListItemDetailsFragment.class.getSimpleName());
    }

    /**
     * Removes, in place, the entries whose name equals currentListName exactly (case-sensitive)
     * and returns that same list. When nothing is left, a new empty list is returned in its place.
     * Entry names must not be null.
     */
    public ArrayList<List> removeCurrentList(String currentListName, ArrayList<List> mListArray) {
        ArrayList<List> listArray = mListArray;
        for(int i =0; i<listArray.size();i++) {
            if(listArray.get(i).getListName().equals(currentListName)){
                listArray.remove(listArray.get(i));
            }
        }
        if(listArray.size() < 1) {
            listArray = new ArrayList<>();
        }
        return listArray;
    }

    /**
     * Checks that the product still exists before opening its detail page. The stored preference
     * "MaxFree Active User" becomes "Y" when it equals "YES" in any case, and "N" otherwise. On
     * 200 the detail page opens with its origin set to add-to-lists, and on 404 a not-found dialog
     * is shown. A null response or any other code does nothing beyond hiding the progress bar.
     */
    public void checkItemAvailability(final String partNumber) {
        String store = context.getResources().getString(R.string.store);
        String maxFreeStatus = PreferenceManager.getDefaultSharedPreferences(context).getString("MaxFree Active User", "");
        if (maxFreeStatus.equalsIgnoreCase("YES")) {
            maxFreeStatus = "Y";
        } else {
            maxFreeStatus = "N";
        }
        new ProductDetailTask(true){

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                context.showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                context.hideProgressBar();
                if(response != null && response.getResponseCode()==200){
                    // Static field on ProductDetailFragment, set before showFragment is called.
                    ProductDetailFragment.From = FragmentsTags.ADD_TO_LISTS;
                    //Loading regular layout
                    ProductDetailFragment.showFragment(
                            context,
                           partNumber,
                            false,
                            false,
                            "",
                            false,
                            false);
                }
                else if(response != null && response.getResponseCode()==404)
                {
                    ProductNotFoundDialog productNotFoundDialog = ProductNotFoundDialog.newInstance();
                    productNotFoundDialog.show(context.getSupportFragmentManager(), ProductDetailFragment.class.getName());
                }
            }
        }.execute(partNumber,"",store, Util.getZipCode(context),maxFreeStatus);
    }

    /**
     * On 200 the view gets the new name and the cached lists are fetched again. Any other code
     * shows the invalid-name alert with the resource OK label.
     */
    public void renameListName(final String listName,final String newName) {
        iRenameList = new ListNetworkOpsImpl();
        iRenameList.renameList(listName, newName, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                context.hideProgressBar();
                if (response.getResponseCode() == 200) {
                    Toast.makeText(context, "List Name Successfully Updated", Toast.LENGTH_LONG).show();
                    updateListName(newName);
                } else {
                    displayAlert(  context.getString(R.string.eula_ok));
                }
            }
        });
    }

    /**
     * currentListName is updated first, so later moves and deletes use the renamed list.
     */
    private void updateListName(String newName) {
        currentListName = newName;
        view.updateListName(newName);
        getAllListsandUpdateUI();
    }

    /**
     * Refreshes mLists and mListArrayList after a rename without redrawing the view. Layaway is
     * kept here, unlike the move-dialog fetch.
     */
    private void getAllListsandUpdateUI(){
        iRetrieveAllLists = new ListNetworkOpsImpl();

        iRetrieveAllLists.retrieveAllLists(new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                context.hideProgressBar();
                if (salResponseModel.getResponseCode() == 200) {
                    mLists = (Lists) salResponseModel;
                    mLists = Util.interceptgetAllListsData(context,mLists);
                    mListArrayList = mLists.getList();
                } else {
                    Toast.makeText(context, "Sorry , Unable to fetch all Lists at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * See the unittests field: this turns off pricing after a fetch and makes moves use
     * placeholder names.
     */
    public void setUnittests(Boolean unittests) {
        this.unittests = unittests;
    }

    public Lists getmLists() {
        return mLists;
    }

    public void setiDeleteList(ListContracts.IDeleteList iDeleteList) {
        this.iDeleteList = iDeleteList;
    }


    public void setIdeleteItem(ListContracts.IdeleteItemFromList ideleteItem) {
        this.ideleteItem = ideleteItem;
    }

    public void setiMoveItems(ListContracts.ImoveItemsBetweenLists iMoveItems) {
        this.iMoveItems = iMoveItems;
    }

    public void setiRetrieveAllLists(ListContracts.IRetrieveAllLists iRetrieveAllLists) {
        this.iRetrieveAllLists = iRetrieveAllLists;
    }

    /**
     * Image URL of each selected item, in selection order. When no batch has been built yet,
     * getMultipleSelectedItems seeds it with selectedItem, which must then be set.
     */
    public ArrayList<String> getImageUrl() {
        ArrayList<String> imageUrlArray = new ArrayList<>();
        ArrayList<Item> weList = getMultipleSelectedItems();
        if(weList != null){
        for(int i =0 ; i < weList.size(); i++) {
            imageUrlArray.add(i,weList.get(i).getItemDetails().getImageUrl());
        }}
        return imageUrlArray;
    }

    public void showCreateListDialog(){
        view.showCreateListDialog();
    }

    public void showRemoveConfirmDialog(){
        view.showRemoveConfirmDialog();
    }

    public void removeAllDialogs(){
        view.removeAllDialogs();
    }


    /**
     * Requires selectedItem to be set; the check itself is done by Util.isBundle on the item type.
     */
    public boolean isBundleItem(){
       return Util.isBundle(selectedItem.getItemType());
    }

    public ListContracts.IMoveItemListDialogView getMoveDialogView() {
        return moveDialogView;
    }

    public void setMoveDialogView(ListContracts.IMoveItemListDialogView moveDialogView) {
        this.moveDialogView = moveDialogView;
    }

    public void touchEvent() {
        view.onTouchListener();
    }

    /**
     * Opens the cart page in the in-app web view with query parameters addToCartClicked=true and
     * param=lw. Failures are printed and otherwise ignored.
     */
    public void proceedToLayway(){
        try{
            String url    = RoutingConstants.INDEX + SALServiceEndpoints.VIEW_CART + "?addToCartClicked=true" + "&param=lw";
            context.loadWebView(url);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void showSelectCount(int totalProductCount, int count) {
        view.showSelectCount(totalProductCount,count);
    }

    public void showEditListMode(String string) {
        view.showEditListMode(string);
    }

    public void hideEditListMode() {
        view.hideEditListMode();
    }

    /**
     * Resets the batch on every call, then keeps the items that are selected, skipping null
     * entries. It returns their item names, not part numbers, in the same order as the batch.
     */
    public ArrayList<String> stripPartNumbersOfSelectedItems(ArrayList<Item> itemArrayList) {
        multipleSelectedItems = new ArrayList<>();
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (Item item : itemArrayList) {
            if(item != null){
                if (item.isSelected()) {
                    stringArrayList.add(item.getItemName());
                    multipleSelectedItems.add(item);
                }
            }
        }
        return stringArrayList;
    }

    /**
     * Compares the edit mode with three string resources, ignoring case: share, move to another
     * list, or move to layaway. A mode matching none of them does nothing. The tracking call
     * records whether the whole list or only some items were acted on.
     */
    public void performNext(ArrayList<String> stringArrayList, ArrayList<Item> itemArrayList, String currentEditMode, boolean selectAll) {
        if (currentEditMode.equalsIgnoreCase(context.getResources().getString(R.string.wishlist_share_items))) {
            shareItems(stringArrayList, itemArrayList,selectAll);
        } else if (currentEditMode.equalsIgnoreCase(context.getResources().getString(R.string.wishlist_move_items_to_another_list))) {
            moveMultipleItemToLayaway(stringArrayList,itemArrayList,"otherLists");
            if(selectAll){
                OmnitureUtils.trackMoveEntireListAction("MML","List");
            }else{
                OmnitureUtils.trackMoveMultipleItemsAction("MML","List");
            }
        } else if (currentEditMode.equalsIgnoreCase(context.getResources().getString(R.string.wishlist_move_items_to_layaway))) {
            moveMultipleItemToLayaway(stringArrayList,itemArrayList,"multiLayaway");
            if(selectAll){
                OmnitureUtils.trackMoveEntireListAction("MML","Layaway");
            }else{
                OmnitureUtils.trackMoveMultipleItemsAction("MML","Layaway");
            }
        }
    }

    /**
     * Packs the selection into a single pseudo-item for the single-item move path. The names are
     * joined with pipes, so ["A","B"] becomes "A|B|" and then "A|B" once the trailing pipe is
     * trimmed. With a single name, allItems.get(0) is used as is. The target is set to "layaway"
     * and batch mode is turned on. "multiLayaway" starts the layaway look-up, and "otherLists"
     * opens the move dialog instead.
     */
    public void moveMultipleItemToLayaway(ArrayList<String> stringArrayList, ArrayList<Item> allItems, String from) {
     if(stringArrayList != null){
         String multipleItems = "";
         for(int i =0; i< stringArrayList.size();i++) {
             multipleItems = multipleItems + stringArrayList.get(i);
             if(i != stringArrayList.size()){
                 multipleItems = multipleItems + "|";
             }
         }
         //Removing Last pipe

         if(multipleItems != null && !multipleItems.isEmpty() && multipleItems.endsWith("|")){
             multipleItems = multipleItems.substring(0,multipleItems.length() -1);
         }
         // Starts as a layaway target; on the "otherLists" path the list the user picks in the
         // dialog replaces it.
         List selectedList = new List();
         selectedList.setListName("layaway");

         Item currentitem = new Item();
         if(stringArrayList.size()==1){

             currentitem = allItems.get(0);
         }else{
             currentitem.setItemName(multipleItems);

             ItemDetails itemDetails = new ItemDetails();
             itemDetails.setPartNum(multipleItems);
             currentitem.setItemDetails(itemDetails);
         }
         setSelectedList(selectedList,false);
         // For a batch, both the item name and the part number carry the pipe-joined string, so
         // the move request names all the selected items at once.
         setSelectedItem(currentitem);
         isMovingMultipleItem =  true;
         if(from !=null && from.equalsIgnoreCase("multiLayaway"))
             moveItemToSelectedList();
         else if(from!=null && from.equalsIgnoreCase("otherLists")){
             showMoveItemToListDialog(currentitem);

         }
     }
    }

    /**
     * Builds a plain-text share message with one block per selected item. The name list and the
     * item list are read by the same index, so they must line up. The subject and intro wording
     * depend on whether more than one item is being shared.
     */
    private void shareItems(ArrayList<String> stringArrayList, ArrayList<Item> itemArrayList,boolean selectAll) {
        String entitySocialShare = "";
        String eWishlistmsg2 = "";
        if(itemArrayList.size()>1){
            entitySocialShare = "Check out this list of awesome items I found at "+AndroidConstants.STORE_NAME +"!";
            eWishlistmsg2 = "Hi! I thought you might be interested in these awesome products I saved to my list at "+AndroidConstants.STORE_NAME +". Take a look!";
        }else{
            entitySocialShare = "Check out this item from my list at "+AndroidConstants.STORE_NAME +"!";
            eWishlistmsg2 = "Hi! I thought you might be interested in this product I saved to my list at "+AndroidConstants.STORE_NAME +". Take a look!";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(eWishlistmsg2 + "\n");
        String linkItem = "";

        for (int i = 0; i < stringArrayList.size(); i++) {
            Item sharedObj = itemArrayList.get(i);
            String strTitle = sharedObj.getDisplayName();

            if (strTitle != null) {
                // Makes the title link-friendly; for example, "Blue Shirt/XL" becomes
                // "Blue-Shirt-XL".
                strTitle = strTitle.replace("/", "-").replace(" ", "-");
            }
            // Price is looked up by the name first and then by the item's part number. For
            // example, a salePrice of "from 19.99" becomes "From $  19.99" after "from" is dropped
            // and the prefix is added.
            HashMap<String, String> priceMap = view.getPrice(stringArrayList.get(i));
            if (priceMap.size() == 0) {
                priceMap = view.getPrice(itemArrayList.get(i).getItemDetails().getPartNum());

            }
            String sPrice = null;
            if (priceMap != null && !priceMap.isEmpty()) {
                sPrice = priceMap.get("salePrice");
                if (sPrice != null && !sPrice.isEmpty() && sPrice.contains("from")) {
                    sPrice = sPrice.replace("from", "");
                }
                if (sPrice != null && !sPrice.isEmpty()) {
                    sPrice = "From $ " + sPrice;
                }
            }

            sb.append("\n" + (strTitle != null ? strTitle : "") + "\n" + (sPrice != null ? sPrice : "") + "\n");
            String partNumber = "";
            // The link part number is the first option's part number when options exist, otherwise
            // the item name up to its first space. For example, "12345 Blue" gives "12345".
            if (itemArrayList.get(i).getProductOptionsList() != null && itemArrayList.get(i).getProductOptionsList().size() != 0) {
                partNumber = itemArrayList.get(i).getProductOptionsList().get(0).getPartNum();
            } else {
                partNumber = itemArrayList.get(i).getItemName();
                if (partNumber.contains(" ")) {
                    partNumber = partNumber.substring(0, partNumber.indexOf(" "));
                }
            }
            // Only one "P" suffix is added: "12345" becomes "p-12345P", while "12345P" and any
            // number containing "SPM" keep their form after "p-".
            if (partNumber.contains("SPM")) {
                linkItem = "p-" + partNumber;
            } else {
                if (partNumber.endsWith("P")) {
                    linkItem = "p-" + partNumber;
                } else {
                    linkItem = "p-" + partNumber + "P";
                }
            }
            String homePageUrl = "";
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                homePageUrl = NetworkUrls.SEARS_HOME;
            } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
                homePageUrl = NetworkUrls.KMART_HOME;
            }
            if (homePageUrl.contains("https://m.")) {
                homePageUrl = homePageUrl.replace("https://m.", "https://www.");
            }
            // The item's SEO URL is preferred; the built /details/ link is used only when it is
            // missing.
            if (itemArrayList.get(i).getItemDetails() != null && itemArrayList.get(i).getItemDetails().getSeoUrl() != null) {
                sb.append(homePageUrl + itemArrayList.get(i).getItemDetails().getSeoUrl());
            } else {
                sb.append(homePageUrl + "/details/" + linkItem);
            }
            sb.append("\n");
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, entitySocialShare);
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(sb));
        // An image stream is attached only when exactly one item is shared, using that item's
        // image URL.
        if (itemArrayList.size() == 1) {
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(itemArrayList.get(0).getItemDetails().getImageUrl()));
        }
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, "Share via:"));
        // Records a single item, the whole list, or several items, in that order of checks.
        if(stringArrayList.size()==1){
            OmnitureUtils.trackShareAction("List","Share Item");
        }else if(selectAll){
            OmnitureUtils.trackShareAction("List","Share List");
        }else{
            OmnitureUtils.trackShareAction("List","Share Multiple Items");
        }

        hideEditListMode();

    }

    /**
     * Falls back to a one-element batch holding selectedItem, so single-item flows can use the
     * batch methods too.
     */
    public ArrayList<Item> getMultipleSelectedItems() {

        if(multipleSelectedItems == null){
            multipleSelectedItems = new ArrayList<>();
            multipleSelectedItems.add(0,selectedItem);
        }
        return multipleSelectedItems;
    }

    public void setMultipleSelectedItems(ArrayList<Item> multipleSelectedItems) {
        this.multipleSelectedItems = multipleSelectedItems;
    }

    public List getmSelectedList() {
        return mSelectedList;
    }

    public void setSelectedItem(Item selectedItem) {
        this.selectedItem = selectedItem;
    }

}
