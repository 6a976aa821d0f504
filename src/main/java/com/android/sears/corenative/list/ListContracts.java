/*
 * Declares the contracts for a shopping-list feature: interactor interfaces that run list
 * operations such as creating, deleting, retrieving, moving and pricing, plus view interfaces that
 * presenters call to show lists, items, dialogs and progress. Every interactor method takes a
 * NetworkListener as its last parameter, and the result comes back through that listener as a
 * SALResponseModel. The view interfaces only name callbacks, so a screen must implement each of
 * them.
 */
package com.android.sears.corenative.list;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.list.modal.Products;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An interface responsible for defining the contracts between the View
 * and the Activity/Fragment, Presenter and the Interactor.
 */
public interface ListContracts {
    //Interactors
    interface IAuthenticateTask {
        void authenticate(final NetworkListener networkListener);
    }

    interface ICreateList {
        void createList(String listName, final NetworkListener networkListener);
    }

    interface ICreateListWishListFalse {
        /**
         * Unlike createList, the wish-list flag is a boxed Boolean, so a caller can pass null as
         * well as true or false.
         */
        void createListWishListFalse(Boolean isWishList, String listName, final NetworkListener networkListener);
    }

    interface IUpdateList {
        void updateList(String listName, final NetworkListener networkListener);
    }


    interface IDeleteList {
        void deleteList(String listId, final NetworkListener networkListener);
    }


    interface IRetrieveAllLists {
        void retrieveAllLists(final NetworkListener networkListener);
        /**
         * Same callback shape as retrieveAllLists, with an extra Boolean that is also boxed and so
         * may be null.
         */
        void retrieveAllListsincludingLayaway(Boolean includelayaway,final NetworkListener networkListener);
    }


    interface IaddItemToLists {
        /**
         * Besides list and item identity, it carries the product detail and three JSON values
         * describing a changed SKU, its attribute map and changed style options. Quantity is a
         * String while totalproducts is an int.
         */
        void addItemToLists(String listId, String itemnumber, String quantity, int totalproducts, String addedfrom, SofthardProductdetail product, JSONObject changedsku, JSONObject dertailattributemap, JSONArray listofchangedstyleoptions, final NetworkListener networkListener);
    }

    interface IgetAllItemsFromList {
        void getAllItemsFromList(String listId, final NetworkListener networkListener);
    }


    interface ImoveItemsBetweenLists {
        void moveItemsBetweenLists(String listIdFrom, String listIdTo, String itemId, final NetworkListener networkListener);
    }

    interface IRenameList {
        void renameList(String oldListId, String newListId, final NetworkListener networkListener);
    }

    interface IdeleteItemFromList {
        void removeItemFromList(String listId,String itemId, final NetworkListener networkListener);
    }

    interface IgetPriceForListitem {
        /**
         * Takes a map from String keys to lists of Strings together with a separate zip code.
         */
        void getPriceForList(Map<String, ArrayList<String>> imap, String mZipcode, final NetworkListener networkListener);
    }

    interface IaddFromSaveForLater {
        /**
         * Receives the Item object alongside its number and quantity as Strings, so both forms
         * reach the implementer.
         */
        void addFromSaveForLater(String itemnumber, String quantity, String addedfrom, Item itemobject, final NetworkListener networkListener);
    }

    interface IsaveForLaterFromBof {
        void saveForLaterFromBof(String itemid, final NetworkListener networkListener);
    }

    /**
     * Contract between the interactor and the presenter, used to communicate
     * the result of a network call.
     */
    interface NetworkListener {
        /**
         * Takes no arguments; only onCompletion carries data.
         */
        void onStart();

        void onCompletion(SALResponseModel resultStream);
    }


    //Presenters
    interface connectPresenters {

    }

    interface IListView {
        void showCreateListDialog();
        void dismissAllDialogs();
        void showItemAddedtoListDialog(String listName);
        void hideViewAllLists();
        /**
         * The count is passed as a plain int for the dialog to display.
         */
        void showAddItemToListDialog(int count);
        void showProgressDialog();
        void hideProgressDialog();
    }


    interface IAddItemtoListDialogView {
        void showRecyclerView(ArrayList<List> lists);
        void dismissDialog();
    }


    interface IManageListView {
        void showRecyclerView(ArrayList<List> lists);
        void onTouchListener();
        void showCreateListDialog();
        void setTextForToast(String text);
        void onCreateClick();
        void hideProgressDialog();
        void showProgressDialog();
        void showItemMovedAnimation();
        void onCloseClick();
        void onSignInClick();
        void showListCreatedDialog(String listname);
        void showNoListsFoundScreen();
        void notifyDataChanged(Lists lLists);
    }



    /**
     * A single boolean toggles the submit button's enabled state.
     */
    interface enableSubmitButton{
        void enableSubmit(boolean flag);
    }


    interface IListDetailsView {
        void removeItem(Item item);
        void removeAllDialogs();
        /**
         * Takes two ints, count and quantity, so the view can show both values.
         */
        void showSelectCount(int count, int quantity);
        void showEditListMode(String listName);
        void hideEditListMode();
        void updateListName(String listName);
        void showRemoveConfirmDialog();
        void removeFragment();
        void removeMultipleItem(ArrayList<Item> items);
        void showManageListsFragment();
        /**
         * Items and their Products arrive together. Later, updateProductsForPrice can replace the
         * product data without resending the items.
         */
        void showRecyclerView(ArrayList<Item> items, Products products);
        /**
         * The only view method in this file that returns a value. It hands back a String-to-String
         * map for a zip code directly, with no NetworkListener involved.
         */
        HashMap<String,String> getPrice(String zipcode);
        void showMoveDialog(Item item);
        void notifyDataChanged(ArrayList<List> lists);
        void hideProgressDialog();
        void showProgressDialog();
        void onTouchListener();
        void showItemMovedAnimation();
        void updateProductsForPrice(Products productprices);
        void dismissDialog();
        void setTextForToast(String fromListName, String text);
        /**
         * Takes the full set of lists plus one list id, giving the view everything it needs to
         * rebuild the fragment.
         */
        void refreshfragment(ArrayList<List> lists, String listid);
        void showCreateListDialog();
        void showNoItemsView();
    }


    interface takeMeToPdp{
        /**
         * Takes no arguments, so the view must already hold whatever product it navigates to.
         */
        void goToPdp();
    }

    interface IMoveItemListDialogView {
        void dismissDialog();
    }
}
