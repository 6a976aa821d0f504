/*
 * Sends one request to a shopping-list or cart web service for each instance of this AsyncTask,
 * and turns the reply into a response model for a listener. Each public method stores its
 * arguments in fields, sets an operation code, and starts the task. parse then calls serviceAPI,
 * which builds the URL with getUrl and a JSON body with the matching builder, sends it through
 * RestClient, and picks a model type from the status code. onPreExecute and onPostExecute pass
 * start and result to the stored listener. The fields are the only state shared between these
 * steps, so they must all be set before executeOnExecutor.
 */
package com.android.sears.corenative.list;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.ListItems;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.list.modal.Products;
import com.android.sears.corenative.list.modal.RetrieveSaveForList;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.cart.AuthenticateTask;
import com.android.sears.corenative.tasks.sal.login.SalSession;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements every list contract on one task object. An AsyncTask can be executed only once, so
 * each instance serves a single call to one of the executing methods; a second executing call on
 * the same instance throws IllegalStateException. Create a new instance per request.
 */
public class ListNetworkOpsImpl extends SALApiTask implements ListContracts.ICreateList,
        ListContracts.ICreateListWishListFalse,ListContracts.IUpdateList, ListContracts.IDeleteList, ListContracts.IRetrieveAllLists, ListContracts.IaddItemToLists
        , ListContracts.ImoveItemsBetweenLists, ListContracts.IgetAllItemsFromList, ListContracts.IdeleteItemFromList,
        ListContracts.IgetPriceForListitem, ListContracts.IAuthenticateTask, ListContracts.IRenameList,
        ListContracts.IaddFromSaveForLater,ListContracts.IsaveForLaterFromBof
{
    /**
     * These codes pick the URL, HTTP verb, body builder and parser branch in the three switches
     * below, so they only need to be distinct. OP_AUTH has no case in getUrl or serviceAPI;
     * authenticate runs its own AuthenticateTask and never executes this instance with that code.
     */
    private static final int OP_CREATE_LIST = 1;
    private static final int OP_UPDATE_LIST = 2;
    private static final int OP_DELETE_LIST = 3;
    private static final int OP_RETRIEVE_LIST = 4;
    private static final int OP_ADD_ITEM_TO_LIST = 5;
    private static final int OP_GET_ALL_ITEMS_FROM_LIST = 6;
    private static final int OP_MOVE_ITEM_BETWEEN_LISTS = 7;
    private static final int OP_DELETE_ITEM_FROM_LIST = 8;
    private static final int OP_GET_ITEM_PRICE = 9;
    private static final int OP_AUTH = 10;
    private static final int OP_RENAME_LIST = 11;
    private static final int OP_ADD_SAVE_FOR_LATER = 12;
    private static final int OP_RETRIEVE_ALL_LISTS = 13;
    private static final int OP_CREATE_LIST_LAYAWAY = 14;
    private  static final int OP_SAVE_FOR_LATER_BOF=15;

    /**
     * Pool sizing for the dedicated executor. With 8 processors the core size is max(2, min(7, 4))
     * = 4 and the maximum is 17. With 2 processors it is max(2, min(1, 4)) = 2 and the maximum is
     * 5.
     */
    private static final int KEEP_ALIVE_SECONDS = 10;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Bounded to 16 waiting tasks. Once the core threads are busy, new tasks wait here. Extra
     * threads up to the maximum start only when the queue is full. When threads and queue are both
     * full, the discard policy drops the oldest waiting task, so its work never runs.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(16);
    /**
     * Numbers the threads of this pool from 1 upward, e.g. "AsyncTask #1", "AsyncTask #2", using
     * an AtomicInteger so concurrent thread creation never repeats a number.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
        }
    };
    private static final Executor CUSTOM_THREAD_POOL_EXECUTOR;

    // Dedicated pool for fetching list items; when the queue is full the oldest waiting task is dropped
    static {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        // Core threads also end after the ten-second keep-alive, so an idle pool holds no threads
        // at all.
        executor.allowCoreThreadTimeOut(true);
        CUSTOM_THREAD_POOL_EXECUTOR = executor;
    }

    /**
     * Request inputs copied in by the public methods and read later by getUrl, serviceAPI and the
     * body builders. getUrl overwrites listName in place, first with the backend Save for Later
     * name and, for some operations, with its encoded form.
     */
    private String listName;
    private String itemName;
    private String partNumber;
    private String displayName;
    private String targetListName, zipcode;
    private Item item;
    private int operationType;
    private ListContracts.NetworkListener callback;
    private Map<String, ArrayList<String>> partnumList;
    /**
     * For the add-item operation, getAddItemToListParams replaces 0 with 1 in this field before
     * sending it.
     */
    private int quantity;
    private SofthardProductdetail mProductDetail;
    private JSONObject fulfillmentDetails, variantDetails;
    private JSONArray productOptionList;
    private  String cartId;
    /**
     * The displayed Save for Later list name and the two store-specific names the list service
     * uses for it. getUrl and changeListName map the displayed name to a backend name.
     * interceptgetAllListsData maps it back.
     */
    private final String SAVE_FOR_LATER_FE = "Save for Later";
    private final String SAVE_FOR_LATER_BE_SEARS = "Save For Later Cart";
    private final String SAVE_FOR_LATER_BE_KMART = "Save For Later Cart Kmart";
    private Boolean wishList=true;

    public ListNetworkOpsImpl(){
        // the list service reads the signed-in member from the SAL session, as the profile calls do
        requestHeaders.put(SalSession.HEADER, SalSession.get());
    }

    @Override
    public void createList(String listName, ListContracts.NetworkListener callback) {
        // The listener must be assigned before executeOnExecutor. That call runs onPreExecute
        // synchronously on the calling thread, and onPreExecute uses the listener.
        operationType = OP_CREATE_LIST;
        this.listName = listName;
        this.callback = callback;
        wishList=true;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    @Override
    public void createListWishListFalse(Boolean wishList, String listName, ListContracts.NetworkListener callback) {
        // Posts to the same collection URL as createList, but the body comes from
        // getCreateLayawayListPostParams, so the list type is LAYAWAY and there is no wishList
        // key.
        operationType = OP_CREATE_LIST_LAYAWAY;
        this.listName = listName;
        this.callback = callback;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    public void updateList(String listName, ListContracts.NetworkListener callback) {
        // Sends a PUT with the same body as create. The list is named only in the body, not in the
        // URL.
        operationType = OP_UPDATE_LIST;
        this.listName = listName;
        this.callback = callback;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void deleteList(String listName, ListContracts.NetworkListener callback) {
        // getUrl encodes the name into the path of the DELETE request, so no body is sent.
        operationType = OP_DELETE_LIST;
        this.listName = listName;
        this.callback = callback;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void retrieveAllLists(ListContracts.NetworkListener callback) {
        // This and retrieveAllListsincludingLayaway send the same GET to the same URL and parse a
        // 200 reply into Lists. They differ only in the operation code and the value left in the
        // wishList field.
        operationType = OP_RETRIEVE_LIST;
        this.callback = callback;
        wishList=true;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    @Override
    public void retrieveAllListsincludingLayaway(Boolean wishList, ListContracts.NetworkListener callback) {
        operationType = OP_RETRIEVE_ALL_LISTS;
        this.callback = callback;
        this.wishList =wishList;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void addItemToLists(String partNumber, String listName, String displayName, int quantity, String zipCode, SofthardProductdetail productdetail, JSONObject fulfillmentDetails, JSONObject variantDetails, JSONArray productOptionList, ListContracts.NetworkListener callback) {
        // productdetail must be non-null. getAddItemToListParams calls its getters, such as
        // getSeoUrl, before any null check. fulfillmentDetails may be null; the fulfillment step
        // then only adds postalCode and fulfillment.
        operationType = OP_ADD_ITEM_TO_LIST;
        this.partNumber = partNumber;
        this.quantity = quantity;
        this.listName = listName;
        this.displayName = displayName;
        this.mProductDetail = productdetail;
        this.callback = callback;
        this.fulfillmentDetails = fulfillmentDetails;
        this.variantDetails = variantDetails;
        this.productOptionList = productOptionList;
        this.zipcode = zipCode;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void getAllItemsFromList(String listName, ListContracts.NetworkListener callback) {
        operationType = OP_GET_ALL_ITEMS_FROM_LIST;
        this.listName = listName;
        this.callback = callback;
        // Only this operation uses the dedicated pool. Every other executing method uses
        // AsyncTask.THREAD_POOL_EXECUTOR.
        executeOnExecutor(CUSTOM_THREAD_POOL_EXECUTOR);
    }

    @Override
    public void moveItemsBetweenLists(String listName, String targetListName, String itemName, ListContracts.NetworkListener callback) {
        operationType = OP_MOVE_ITEM_BETWEEN_LISTS;
        this.listName = listName;
        // The target is mapped here, because getUrl maps only listName. For example, a displayed
        // "save for later" target becomes the current store's backend name before the move body is
        // built.
        this.targetListName = changeListName(targetListName);
        this.itemName = itemName;
        this.callback = callback;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void removeItemFromList(String listName, String itemName, ListContracts.NetworkListener callback) {
        operationType = OP_DELETE_ITEM_FROM_LIST;
        this.listName = listName;
        this.itemName = itemName;
        this.callback = callback;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void renameList(String oldlistName, String newListName, ListContracts.NetworkListener callback) {
        // The new name is sent exactly as given. Only the current name passes through the Save for
        // Later mapping in getUrl.
        operationType = OP_RENAME_LIST;
        this.listName = oldlistName;
        this.targetListName = newListName;
        this.callback = callback;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void addFromSaveForLater(String zipcode,String listName, String cartId, Item item, ListContracts.NetworkListener callback) {
        // The body comes from getMoveTocartParams and is built from item and zipcode, so item and
        // its itemDetails must be non-null. The request goes to the cart service base, not the
        // list service base.
        operationType = OP_ADD_SAVE_FOR_LATER;
        this.listName = listName;
        this.cartId = cartId;
        this.item = item;
        this.callback = callback;
        this.zipcode = zipcode;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    @Override
    public void saveForLaterFromBof(String cartId,  ListContracts.NetworkListener callback) {
        // The body asks for the cart's Save for Later entries with fixed index bounds, which
        // saveForLaterFromBofParam sets.
        operationType = OP_SAVE_FOR_LATER_BOF;

        this.cartId = cartId;
        this.callback = callback;

        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void authenticate(final ListContracts.NetworkListener call) {
        operationType = OP_AUTH;
        this.callback = call;
        new AuthenticateTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ListNetworkOpsImpl.this.callback.onStart();
            }
            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                ListNetworkOpsImpl.this.callback.onCompletion(responseModel);
            }
        }.execute();
    }

    @Override
    protected void onPreExecute() {
        // Runs on the thread that called executeOnExecutor, before any request is made. A null
        // listener throws here.
        super.onPreExecute();
        callback.onStart();
    }

    @Override
    protected void onPostExecute(SALResponseModel responseModel) {
        // Passes on whatever parse produced. When the request failed, that is the fallback List
        // model from parse.
        super.onPostExecute(responseModel);
        callback.onCompletion(responseModel);
    }

    @Override
    protected String getUrl() {
        // Base address of the list service. Only the add-from-Save-for-Later operation uses a
        // different base.
        String retriveVal = RoutingConstants.getApiIndex();
            // map the displayed Save for Later name to the store's backend list name
            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){

                // The match ignores case, so "save for later" also maps. The mapping rewrites the
                // field, so body builders called after getUrl see the backend name too.
                if(listName != null && listName.equalsIgnoreCase(SAVE_FOR_LATER_FE)){
                    listName = SAVE_FOR_LATER_BE_SEARS;
                }
            }else {
                if(listName != null && listName.equalsIgnoreCase(SAVE_FOR_LATER_FE)){
                    listName = SAVE_FOR_LATER_BE_KMART;
                }
            }
            // Create, retrieve and update all share the collection URL. The HTTP verb chosen in
            // serviceAPI tells them apart.
            switch (operationType) {
                case OP_CREATE_LIST:
                    return retriveVal + "/v1/universallist/lists";
                case OP_RETRIEVE_LIST:
                    return retriveVal + "/v1/universallist/lists";
                case OP_CREATE_LIST_LAYAWAY:
                    return retriveVal + "/v1/universallist/lists";
                case OP_RETRIEVE_ALL_LISTS:
                    return retriveVal + "/v1/universallist/lists";
                case OP_UPDATE_LIST:
                    return retriveVal + "/v1/universallist/lists";
                case OP_DELETE_LIST:
                    // The encoded value is stored back into listName, so any later read of the
                    // field in this task gets the encoded form.
                    listName = Util.encodeURIComponent(listName);
                    return retriveVal + "/v1/universallist/lists/" + listName;
                case OP_ADD_ITEM_TO_LIST:
                    // Encodes only in the URL. The field keeps the mapped name unencoded for the
                    // JSON body built after this call.
                    return retriveVal + "/v1/universallist/lists/" + Util.encodeURIComponent(listName);
                case OP_GET_ALL_ITEMS_FROM_LIST:
                    listName = Util.encodeURIComponent(listName);
                    // Unlike delete-list, this path ends with a slash.
                    return retriveVal + "/v1/universallist/lists/"+ listName + "/";
                case OP_MOVE_ITEM_BETWEEN_LISTS:
                    return retriveVal + "/v1/universallist/lists/item/move";
                case OP_RENAME_LIST:
                    return retriveVal + "/v1/universallist/lists/rename";
                case OP_DELETE_ITEM_FROM_LIST:
                    // Both path segments are encoded and written back into their fields.
                    listName = Util.encodeURIComponent(listName);
                    itemName = Util.encodeURIComponent(itemName);
                    return retriveVal + "/v1/universallist/lists/"+ listName + "/items/"+itemName;
                case OP_GET_ITEM_PRICE:
                    return retriveVal + "/v2/onlinePrice/price";
                case OP_ADD_SAVE_FOR_LATER:
                    // Goes to the cart service base and not to retriveVal. The path adds an item
                    // to a cart rather than to a list.
                    return  RoutingConstants.getCCILApiIndex() + "/cart/v1/item/add";
                case OP_SAVE_FOR_LATER_BOF:
                    return retriveVal + "/v1/carts/retrieveSaveForLaterList";
                default:
                    // Reached for OP_AUTH or an unset code of 0, which is the case when serviceAPI
                    // runs before any public method has set the operation.
                    throw new IllegalArgumentException("not a valid operation");
            }
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // In each case getUrl() is evaluated before the body builder, because Java evaluates
        // arguments from left to right. That order lets bodies that read listName see the mapped
        // Save for Later name. When a request throws, the error is logged, the case breaks, and
        // null is returned.
        switch (operationType) {
            case OP_CREATE_LIST:
                try {
                    return RestClient.httpPost(getUrl(), getCreateUpdateListPostParams(), getRequestHeaders());
                } catch (IOException e) {
                    Logger.e(e);
                }
                break;
            case OP_RETRIEVE_LIST:
                try {
                    return RestClient.httpGet(getUrl(), getRequestHeaders());
                } catch (IOException e) {
                    Logger.e(e);
                }
                break;
            case OP_CREATE_LIST_LAYAWAY:
                try {
                    return RestClient.httpPost(getUrl(), getCreateLayawayListPostParams(), getRequestHeaders());
                } catch (IOException e) {
                    Logger.e(e);
                }
                break;
            case OP_RETRIEVE_ALL_LISTS:
                try {
                    return RestClient.httpGet(getUrl(), getRequestHeaders());
                } catch (IOException e) {
                    Logger.e(e);
                }
                break;
            case OP_UPDATE_LIST:
                try {
                    // The PUT call takes the body as a string, so the JSON object is serialized
                    // here. The POST calls receive the object itself.
                    return RestClient.httpPut(getUrl(), getCreateUpdateListPostParams().toString(), getRequestHeaders());
                } catch (IOException e) {
                    Logger.e(e);
                }
                break;
            case OP_DELETE_LIST:
                try {
                    return RestClient.httpsDelete(getUrl(), getRequestHeaders());
                } catch (IOException e) {
                    Logger.e(e);
                }
                break;
            case OP_ADD_ITEM_TO_LIST:
                try {
                    return RestClient.httpPost(getUrl(), getAddItemToListParams(), getRequestHeaders());
                } catch (IOException e) {
                    Logger.e(e);
                }
                break;
            case OP_GET_ALL_ITEMS_FROM_LIST:
                try {
                    return RestClient.httpGet(getUrl(), getRequestHeaders());
                } catch (IOException e) {
                    Logger.e(e);
                }
                break;
            case OP_MOVE_ITEM_BETWEEN_LISTS:
                try {
                    return RestClient.httpPost(getUrl(), getMovePostParams(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case OP_DELETE_ITEM_FROM_LIST:
                try {
                    return RestClient.httpsDelete(getUrl(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case OP_GET_ITEM_PRICE:
                try {
                    return RestClient.httpPost(getUrl(), getPriceApiPostParam(), getRequestHeaders());
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e);
                }
                break;

            case OP_RENAME_LIST:
                try {
                    return RestClient.httpPost(getUrl(), getRenamePostParams(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case OP_ADD_SAVE_FOR_LATER:
                try {
                    return RestClient.httpPost(getUrl(), getMoveTocartParams(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case OP_SAVE_FOR_LATER_BOF:
                try {
                    return RestClient.httpPost(getUrl(), saveForLaterFromBofParam(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                throw new IllegalArgumentException("not a valid operation");
        }
        // Reached only when the chosen request threw. parse then returns its fallback model
        // without a status code.
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel responseModel;
        // Fallback model. It is returned when a call fails and carries the raw reply text for
        // non-success codes.
        SALResponseModel parsedResposeModel = new List();
        responseModel = serviceAPI();
        if (responseModel != null) {

            switch (operationType) {
                case OP_CREATE_LIST:
                    // Only 201 counts as success for creation. Any other code, 200 included,
                    // leaves the raw reply in the fallback List.
                    if (responseModel.responseCode == 201) {
                        parsedResposeModel = new GenericResponseParser().parse(List.class, responseModel.responseString);
                    } else {
                        parsedResposeModel.setResponseString(responseModel.responseString);
                    }
                    parsedResposeModel.setResponseCode(responseModel.responseCode);
                    break;
                case OP_RETRIEVE_LIST:
                    if (responseModel.responseCode == 200) {
                        // A 200 reply becomes a Lists model. Error replies keep their text on the
                        // fallback List.
                        parsedResposeModel = new GenericResponseParser().parse(Lists.class, responseModel.responseString);
                        parsedResposeModel.setResponseCode(responseModel.responseCode);
                    } else {
                        parsedResposeModel.setResponseString(responseModel.responseString);
                        parsedResposeModel.setResponseCode(responseModel.responseCode);
                    }
                    break;
                case OP_CREATE_LIST_LAYAWAY:
                    if (responseModel.responseCode == 201) {
                        parsedResposeModel = new GenericResponseParser().parse(List.class, responseModel.responseString);
                    } else {
                        parsedResposeModel.setResponseString(responseModel.responseString);
                    }
                    parsedResposeModel.setResponseCode(responseModel.responseCode);
                    break;
                case OP_RETRIEVE_ALL_LISTS:
                    if (responseModel.responseCode == 200) {
                        parsedResposeModel = new GenericResponseParser().parse(Lists.class, responseModel.responseString);
                        parsedResposeModel.setResponseCode(responseModel.responseCode);
                    } else {
                        parsedResposeModel.setResponseString(responseModel.responseString);
                        parsedResposeModel.setResponseCode(responseModel.responseCode);
                    }
                    break;
                // For update, delete, add, move, remove and rename, the reply is not parsed. The
                // caller gets the raw text and the status code and decides on success from those.
                case OP_UPDATE_LIST:
                    parsedResposeModel.setResponseString(responseModel.responseString);
                    parsedResposeModel.setResponseCode(responseModel.responseCode);
                    break;
                case OP_DELETE_LIST:
                    parsedResposeModel.setResponseString(responseModel.responseString);
                    parsedResposeModel.setResponseCode(responseModel.responseCode);
                    break;
                case OP_ADD_ITEM_TO_LIST:
                    parsedResposeModel.setResponseString(responseModel.responseString);
                    parsedResposeModel.setResponseCode(responseModel.responseCode);
                    break;
                case OP_MOVE_ITEM_BETWEEN_LISTS:
                    parsedResposeModel.setResponseString(responseModel.responseString);
                    parsedResposeModel.setResponseCode(responseModel.responseCode);
                    break;
                case OP_GET_ALL_ITEMS_FROM_LIST:
                    if (responseModel.responseCode == 200) {
                        // A 200 reply holds the list's entries and is parsed as ListItems.
                        parsedResposeModel = new GenericResponseParser().parse(ListItems.class, responseModel.responseString);
                    } else {
                        parsedResposeModel.setResponseString(responseModel.responseString);
                    }
                    parsedResposeModel.setResponseCode(responseModel.responseCode);
                    break;
                case OP_DELETE_ITEM_FROM_LIST:
                    parsedResposeModel.setResponseString(responseModel.responseString);
                    parsedResposeModel.setResponseCode(responseModel.responseCode);
                    break;
                case OP_RENAME_LIST:
                    parsedResposeModel.setResponseString(responseModel.responseString);
                    parsedResposeModel.setResponseCode(responseModel.responseCode);
                    break;
                case OP_GET_ITEM_PRICE:
                    if (responseModel.responseCode == 200) {
                        // Price replies are parsed as Products on 200.
                        parsedResposeModel = new GenericResponseParser().parse(Products.class, responseModel.responseString);
                    } else {
                        parsedResposeModel.setResponseString(responseModel.responseString);
                    }
                    parsedResposeModel.setResponseCode(responseModel.responseCode);
                    break;
                case OP_ADD_SAVE_FOR_LATER:
                    parsedResposeModel.setResponseString(responseModel.responseString);
                    parsedResposeModel.setResponseCode(responseModel.responseCode);
                    break;
                case OP_SAVE_FOR_LATER_BOF:
                    if (responseModel.responseCode == 200) {
                        // A 200 reply is parsed as RetrieveSaveForList. Other codes keep the raw
                        // text on the fallback List.
                        parsedResposeModel = new GenericResponseParser().parse(RetrieveSaveForList.class, responseModel.responseString);
                        parsedResposeModel.setResponseCode(responseModel.responseCode);
                    } else {
                        parsedResposeModel.setResponseString(responseModel.responseString);
                        parsedResposeModel.setResponseCode(responseModel.responseCode);
                    }
                    break;
            }
        }
        return parsedResposeModel;
    }

    /**
     * Builds an add-to-list body from a stored item: part number, merchant, parent product, postal
     * code, list name, quantity and fulfillment, plus pickup store fields for pickup-style
     * methods.
     */
    private JSONObject getAddSaveForLaterPostParams() {
        JSONObject jsonObject = new JSONObject();
        String fulfilmentType = null;
        String fulfilmentType_ = item.getItemDetails().getFulfillment();
        // this below check is to handle the scenario if the below variable fulfilmentType comes as null
        if(fulfilmentType_ != null && !TextUtils.isEmpty(item.getItemDetails().getFulfillment())) {
            fulfilmentType = item.getItemDetails().getFulfillment();
        }else{
            fulfilmentType = "DELIVERY";
        }
        // Only the exact spelling "Delivery" is upper-cased. For example, "SPU" stays "SPU" and
        // leads to the pickup branch below, while null has already become "DELIVERY".
        if(!TextUtils.isEmpty(fulfilmentType) && !(fulfilmentType.equals("Delivery"))) {
            fulfilmentType = fulfilmentType;
        }else{
            fulfilmentType = "DELIVERY";
        }
        // First word of the item name, used as the fallback parent product id. For example, "123
        // Widget Blue" gives "123".
        String[] parts = item.getItemName().split(" ");
        String firstWord = parts[0];
        try {
            jsonObject.put("itemName", item.getItemDetails().getPartNum());
            String mNationalOrMarketPlaceOffer =  item.getItemDetails().getSupplierpartNum() ;
            // An empty supplier value, or the literal text "null", counts as missing, and the
            // merchant then falls back to the app's store name.
            if(mNationalOrMarketPlaceOffer != null && (!mNationalOrMarketPlaceOffer.isEmpty()) && !mNationalOrMarketPlaceOffer.equalsIgnoreCase("null")){
                jsonObject.put("merchantId", mNationalOrMarketPlaceOffer);
            }else {
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")){
                    mNationalOrMarketPlaceOffer = "SEARS";
                }else {
                    mNationalOrMarketPlaceOffer = "KMART";
                }
                jsonObject.put("merchantId", mNationalOrMarketPlaceOffer);
            }
            // When product options exist, the first option's part number is the parent id.
            // Otherwise the first word of the item name is used.
            if(item.getProductOptionsList()!=null && item.getProductOptionsList().size()>0){
                jsonObject.put("parentProductId",item.getProductOptionsList().get(0).getPartNum());
            }else {
                jsonObject.put("parentProductId", firstWord);
            }
            jsonObject.put("partNum", item.getItemDetails().getPartNum());
            jsonObject.put("postalCode", zipcode );
            jsonObject.put("listName", listName);
            // A quantity of 0 is sent as 1. A non-numeric quantity throws NumberFormatException,
            // which the JSONException handler below does not catch.
            int quantity = Integer.parseInt(item.getItemDetails().getQuantity());
            if (quantity == 0) { //if 0 do not take 0 as valid quantity
                quantity = 1;
            }
            jsonObject.put("quantity", quantity);
            // Upper-cases a merchant equal to either store name in any case, for the
            // pickUpStoreType value. Other merchant values pass through unchanged.
            if(mNationalOrMarketPlaceOffer.equalsIgnoreCase("sears")){
                mNationalOrMarketPlaceOffer = "SEARS";
            }else if(mNationalOrMarketPlaceOffer.equalsIgnoreCase("kmart")){
                mNationalOrMarketPlaceOffer = "KMART";
            }
            // The five pickup-style codes (SPU, SRES, VRES, CRES, DRES), matched in any case, also
            // send the pickup store and its type. All other codes send only the method.
            if(fulfilmentType.equalsIgnoreCase("SPU") || fulfilmentType.equalsIgnoreCase("SRES") ||
                    fulfilmentType.equalsIgnoreCase("VRES") || fulfilmentType.equalsIgnoreCase("CRES") || fulfilmentType.equalsIgnoreCase("DRES")){
                jsonObject.put("pickUpStore", item.getItemDetails().getStoreUnitnumber());
                jsonObject.put("pickUpStoreType", mNationalOrMarketPlaceOffer);
                jsonObject.put("fulfillmentMethod", fulfilmentType);
            }else{
                jsonObject.put("fulfillmentMethod", fulfilmentType);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Rename body. listName has already been through the Save for Later mapping in getUrl.
     */
    private JSONObject getRenamePostParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newListName", targetListName);
            jsonObject.put("currentListName", listName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Move body, nested under copyItem. The source and target names are both mapped, and userList
     * is always true.
     */
    private JSONObject getMovePostParams() {
        JSONObject jsonObject = new JSONObject();
        JSONObject copyItemObject = new JSONObject();
        try {
            copyItemObject.put("targetListName", targetListName);
            copyItemObject.put("listName", listName);
            copyItemObject.put("itemName", itemName);
            copyItemObject.put("userList", true);
            jsonObject.put("copyItem", copyItemObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the add-item body as {"item": {itemDetails, listName, privateAccessInd, displayName,
     * itemType, itemName}}. itemDetails holds the product, store, catalog, merchant and
     * fulfillment fields.
     */
    private JSONObject getAddItemToListParams() {
        JSONObject jsonObject = new JSONObject();
        JSONObject itemDetailObject;
        JSONObject item =new JSONObject();
        try {

            itemDetailObject = new JSONObject();
            itemDetailObject.put("seoUrl", mProductDetail.getSeoUrl());
            itemDetailObject.put("comments", "");
            itemDetailObject.put("listType", "QUICKLIST");
            itemDetailObject.put("catentryType", "");
            itemDetailObject.put("catalogId", getCatalogId());
            itemDetailObject.put("partNum", partNumber);
            itemDetailObject.put("storeId", getStoreId());
            itemDetailObject.put("imageUrl", mProductDetail.getMainImageURL());
            itemDetailObject.put("itemCrossInd", true);
            // Writes 1 back into the quantity field when it was 0, so the body never asks for zero
            // units.
            if (quantity == 0) {
                quantity = 1;
            }
            itemDetailObject.put("quantity", quantity);
            itemDetailObject.put("catentryId", "867604");

            // Merchant precedence, with the last match winning: the app's store name, then the
            // default seller's merchant type when present, then "MARKETPLACE" when the product is
            // a marketplace item.
            String mNationalOrMarketPlaceOffer;
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                mNationalOrMarketPlaceOffer = "SEARS";
            } else {
                mNationalOrMarketPlaceOffer = "KMART";
            }

            if( mProductDetail != null && mProductDetail.getDefaultSeller() != null && mProductDetail.getDefaultSeller().getMerchantType() != null){
                mNationalOrMarketPlaceOffer = mProductDetail.getDefaultSeller().getMerchantType();
            }

            if (mProductDetail.getMarketPlaceItemInd()) {
                mNationalOrMarketPlaceOffer = "MARKETPLACE";
            }
            itemDetailObject.put("supplierPartNum", mNationalOrMarketPlaceOffer);

            // Must follow the supplierPartNum put above. createFulFillmentParams reads that key
            // and may replace it with a pickup store brand.
            itemDetailObject = createFulFillmentParams(itemDetailObject);
            itemDetailObject.put("variantOptions", variantDetails);
            itemDetailObject.put("productOptionList", productOptionList);

            item.put("itemDetails", itemDetailObject);
            item.put("listName", listName);
            item.put("privateAccessInd", true);
            item.put("displayName", displayName);
            item.put("itemType", "SHC");

            // For a marketplace item, itemName is the first fulfilling merchant's part number, or
            // the product's own part number when there is none. For any other item it is the
            // partNumber argument.
            if (mProductDetail.getMarketPlaceItemInd()) {
                if(mProductDetail.getFbmMerchants()!=null && mProductDetail.getFbmMerchants().size()>0) {
                    item.put("itemName", mProductDetail.getFbmMerchants().get(0).getPartNum());
                } else{
                    item.put("itemName", mProductDetail.getPartNum());

                }
            }else {
                item.put("itemName", partNumber);
            }


            jsonObject.put("item", item);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Body for both create and update. wishList is always sent as true and does not depend on the
     * wishList field. A null listName or storeId leaves that key out, because org.json removes a
     * key put with null.
     */
    private JSONObject getCreateUpdateListPostParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("listName", listName);
            jsonObject.put("listType", "QUICKLIST");
            jsonObject.put("storeId", getStoreId());
            jsonObject.put("privateAccessInd", true);
            jsonObject.put("wishList", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Same as the create body, but with listType LAYAWAY and no wishList key.
     */
    private JSONObject getCreateLayawayListPostParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("listName", listName);
            jsonObject.put("listType", "LAYAWAY");
            jsonObject.put("storeId", getStoreId());
            jsonObject.put("privateAccessInd", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Turns each map entry into a JSON array under its own key and then adds zipCode, regPriceInd
     * and storeId. For example, {"a":["1","2"],"b":[]} yields "a":["1","2"], and "b" is left out.
     * A null list value throws inside the loop, and the catch then skips the three trailing
     * fields.
     */
    private JSONObject getPriceApiPostParam() {

        JSONObject jsonObject = new JSONObject();
        JSONArray productListArray;

        ArrayList<String> mList;

        try {
            if (partnumList != null) {
                for (Map.Entry<String, ArrayList<String>> entry : partnumList.entrySet()) {

                    productListArray = new JSONArray();
                    mList = partnumList.get(entry.getKey());
                    for (String str : mList) {
                        productListArray.put(str);
                    }
                    // Keys whose list is empty are left out of the body entirely.
                    if (mList.size() > 0) {
                        jsonObject.put(entry.getKey(), productListArray);
                    }
                }
            }
            jsonObject.put("zipCode", zipcode);
            jsonObject.put("regPriceInd", "true");
            jsonObject.put("storeId", getStoreId());

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e);
        }
        return jsonObject;
    }
    /**
     * Asks for the Save for Later entries of cartId with index bounds "0" and "10", sent as
     * strings.
     */
    private JSONObject saveForLaterFromBofParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cartId", cartId);
            jsonObject.put("startIndex", "0");
            jsonObject.put("endIndex", "10");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e);
        }
        return jsonObject;
    }

    /**
     * Returns null for any store name other than the two known ones. org.json then drops the
     * storeId key from any body that puts it.
     */
    private String getStoreId() {
        String storeId = null;
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            storeId = "10153";
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
            storeId = "10151";
        }
        return storeId;
    }

    /**
     * Like getStoreId, this returns null for an unknown store name, so catalogId is then left out
     * of the item details.
     */
    private String getCatalogId() {
        String catalog_Id = null;
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            catalog_Id = "12605";
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
            catalog_Id = "10104";
        }
        return catalog_Id;
    }

    /**
     * Adds fulfillment fields to the item details. It reads fulfillmentType and ffmType from
     * fulfillmentDetails, and for pickup it also reads the store unit and brand. It always adds
     * postalCode and fulfillment, even when fulfillmentDetails is null.
     */
    private JSONObject createFulFillmentParams(JSONObject postParams) {

        try {
            String fullfilment = null;
            String unitId = null;
            String string = "";
            String storeBrand = "sears";
            if (fulfillmentDetails != null) {
                if (fulfillmentDetails.has("fulfillmentType")) {
                    string = fulfillmentDetails.getString("fulfillmentType");
                }
                if (fulfillmentDetails.has("ffmType")) {

                    fullfilment = fulfillmentDetails.getString("ffmType");
                }
                // A missing unitId, storeBrand or parentStoreName reads as null, and an empty
                // storeBrand counts as missing, so the fallbacks below apply and postalCode and
                // fulfillment are still put.
                if (string.equalsIgnoreCase("Pickup")) {
                    unitId = fulfillmentDetails.optString("unitId", null);
                    // Trace: storeBrand "Acme" is used directly. storeBrand "" with
                    // parentStoreName "Main" falls to the second branch and uses "Main". With both
                    // keys absent, the third branch uses the app's store name. With no pickup,
                    // storeBrand stays at its initial value but is not used.
                    if (!TextUtils.isEmpty(fulfillmentDetails.optString("storeBrand", null))) {
                        storeBrand = fulfillmentDetails.optString("storeBrand", null);
                    } else if ((fulfillmentDetails.optString("storeBrand", null) != null && (!fulfillmentDetails.optString("storeBrand", null).equalsIgnoreCase(""))) || fulfillmentDetails.optString("parentStoreName", null) != null) {
                        storeBrand = fulfillmentDetails.optString("parentStoreName", null);
                    } else if ((TextUtils.isEmpty(fulfillmentDetails.optString("storeBrand", null)) && fulfillmentDetails.optString("parentStoreName", null) == null)) {
                        //in case of no brand info the app's own store is the default
                        storeBrand = AndroidConstants.STORE_NAME;
                    }
                }
                // For a pickup, the merchant becomes the store brand, except for marketplace
                // items, which keep "MARKETPLACE". getString cannot fail here, because
                // supplierPartNum was put before this call.
                if(string.equalsIgnoreCase("Pickup") && !postParams.getString("supplierPartNum").equalsIgnoreCase("MARKETPLACE") ) {
                    postParams.put("supplierPartNum", storeBrand);
                }
                // This check matches case, unlike the checks above, so only "Pickup" exactly adds
                // storeUnitnumber. "Delivery" forces fulfillment to DELIVERY. "Ship" with no
                // ffmType uses the product's distribution center.
                if (string.equals("Pickup")) {
                    postParams.put("storeUnitnumber", unitId);
                } else if (string.equals("Delivery")) {
                    fullfilment = "DELIVERY";
                } else if (fullfilment == null && (string.equals("Ship"))) {
                    if (mProductDetail.getDistributionCenter() != null) {
                        fullfilment = mProductDetail.getDistributionCenter();
                    }
                }
            }

            // When fulfillment ends up null, org.json drops that key instead of sending it.
            postParams.put("postalCode", zipcode);
            postParams.put("fulfillment", fullfilment);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postParams;
    }

    /**
     * Applies the same display-to-backend mapping that getUrl applies to listName.
     * moveItemsBetweenLists uses it for the move target. Other values, and null, are returned
     * unchanged.
     */
    private String changeListName(String listName){
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            if(listName != null && listName.equalsIgnoreCase(SAVE_FOR_LATER_FE)) {
                listName =SAVE_FOR_LATER_BE_SEARS;
            }
        }else {
            if(listName != null && listName.equalsIgnoreCase(SAVE_FOR_LATER_FE)) {
                listName = SAVE_FOR_LATER_BE_KMART;
            }
        }
        return listName;
    }

    /**
     * Rewrites a Lists reply for display. The first loop renames the current store's backend Save
     * for Later list to the displayed name. The second loop removes any remaining list whose name
     * contains "Save For Later Cart", which are the other store's backend lists. A model that is
     * not a Lists hits the catch and is returned unchanged.
     */
    private SALResponseModel interceptgetAllListsData(SALResponseModel responseModel) {
        try {
            Lists objllist = (Lists) responseModel;
            if (objllist != null && objllist.getList() != null) {

                for (List list : objllist.getList()) {
                    if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                        if(list != null && list.getListName() != null && list.getListName().equalsIgnoreCase(SAVE_FOR_LATER_BE_SEARS)){
                            list.setListName(SAVE_FOR_LATER_FE);
                        }
                    }else {
                        if(list != null && list.getListName() != null && list.getListName().equalsIgnoreCase(SAVE_FOR_LATER_BE_KMART)){
                            list.setListName(SAVE_FOR_LATER_FE);
                        }
                    }
                }

                for (Iterator<List> iterator = objllist.getList().listIterator(); iterator.hasNext(); ) {

                    List list = iterator.next();
                    // The match is case-sensitive. The list renamed in the first loop no longer
                    // contains this text, so it is kept, while the other store's backend list,
                    // e.g. "Save For Later Cart Kmart" seen from the other store, is removed.
                    if (list.getListName() != null && list.getListName().contains("Save For Later Cart")) {
                        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                            if(list != null && list.getListName() != null && !list.getListName().equalsIgnoreCase(SAVE_FOR_LATER_BE_SEARS)){
                                iterator.remove();
                            }
                        }else {
                            if(list != null && list.getListName() != null && !list.getListName().equalsIgnoreCase(SAVE_FOR_LATER_BE_KMART)){
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return responseModel;
    }


    /**
     * Stores the part-number groups and zip code for getPriceApiPostParam and sends a POST to the
     * price endpoint on the shared AsyncTask pool.
     */
    @Override
    public void getPriceForList(Map<String, ArrayList<String>> partnumList, String zipCode, ListContracts.NetworkListener callback) {
        operationType = OP_GET_ITEM_PRICE;
        this.partnumList = partnumList;
        this.callback = callback;
        this.zipcode = zipCode;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds a cart add request with exactly one product: offer id, quantity, zip code and
     * fulfillment details. The quantity is sent as the item's string, not parsed.
     */
    private JSONObject getMoveTocartParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject addCartRequest = new JSONObject();
            JSONObject product = new JSONObject();
            product.put("offerId", item.getItemName());
            product.put("quantity", item.getItemDetails().getQuantity());
            product.put("zipCode", zipcode);
            JSONObject ffmDetails = new JSONObject();
            ffmDetails.put("ffm", item.getItemDetails().getFulfillment());
            // A store unit number that is present and is not the literal text "null" marks the
            // line as a pickup at that store. Otherwise only the item's fulfillment code is sent.
            if(!TextUtils.isEmpty(item.getItemDetails().getStoreUnitnumber()) && !item.getItemDetails().getStoreUnitnumber().equalsIgnoreCase("null")){
                ffmDetails.put("ffmIndicator", "Pickup");
                ffmDetails.put("selectedStore", item.getItemDetails().getStoreUnitnumber());
            }
            product.put("ffmDetails", ffmDetails);

            JSONArray productTrans = new JSONArray();
            productTrans.put(product);

            addCartRequest.put("products", productTrans);

            jsonObject.put("addCartRequest", addCartRequest);
        } catch (Exception e) {
        e.printStackTrace();
        }

        return jsonObject;
    }
}
