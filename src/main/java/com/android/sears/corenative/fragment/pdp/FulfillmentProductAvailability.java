/*
 * Shows which stores near the saved zip code can supply a product, in one of two modes picked by
 * the "isBundle" argument. For a single product, InventoryCheckTask fetches pages of pickup stores
 * starting at storeIndex. populateStoresList then picks the store list out of each response and
 * feeds it to a PdpStoreFinderAdapter, and an endless-scroll listener asks for the next page while
 * storeIndex is below totalStoreCount. For a bundle, getBundleStoresList looks up nearby stores by
 * zip code, and inventoryCheck then checks one of them at a time, chosen by counter; the "find
 * another store" button moves counter on to the next store. Picking a store or closing the screen
 * copies the chosen quantity back into the fulfillment details and refreshes the fulfillment view,
 * and a zip code change reruns whichever lookup the mode uses.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.pdp.EndlessRecyclerOnScrollListener;
import com.android.sears.corenative.adapters.pdp.PdpStoreFinderAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.builders.pdp.CCILAddToCartBuilder;
import com.android.sears.corenative.customviews.builders.pdp.FulfillmentViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.PdpViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.PricingGridViewBuilder;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleFulfillment.BundleItemInventoryCheck;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.modals.pdp.storeFinder.Item;
import com.android.sears.corenative.modals.pdp.storeFinder.Mode;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.corenative.modals.pdp.storeFinder.Stores;
import com.android.sears.corenative.tasks.sal.pdp.BundleInventoryCheckTask;
import com.android.sears.corenative.tasks.sal.store.StoreLocationByZipCodeTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.google.gson.Gson;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs an arguments Bundle before onCreate; in bundle mode, setCollectionProductDetail and
 * setFulfillmentType supply the product and fulfillment type sent with each per-store check.
 */
public class FulfillmentProductAvailability extends Fragment implements ZipCodeDialogFragment.ZipCodeChangeListener {
    final String TAG = FulfillmentProductAvailability.class.getSimpleName();
    private RecyclerView recyclerView;
    private PdpStoreFinderAdapter adapter;
    /**
     * Holds every page of stores loaded so far in single-product mode; the adapter is built on
     * this same list, so appending to it and calling notifyDataSetChanged shows each new page.
     */
    private ArrayList<Store> storesList = new ArrayList<Store>();
    /**
     * In bundle mode, gains the first pickup store of each successful per-store check; it is
     * cleared when the zip code changes.
     */
    private ArrayList<Store> bundleStoresList = new ArrayList<Store>();
    private FulfillmentDetails fulfillmentDetails;
    private String mPartNumber;
    private String fulfillmentType;
    private Button findAnotherStore;
    private boolean isBundle;
    private CollectionProductDetail collectionProductDetail;
    private TextView zipCode;
    private TextView zipCodeChange;
    private TextView nostoresText;
    /**
     * Both are read from the response's pickupMetadata; storeIndex is where the next page request
     * starts.
     */
    private int totalStoreCount;
    private int pageSize = 5;
    private int storeIndex = 0;
    private MenuIconTextView cancel;
    private Stores mStores;
    /**
     * Static, so its value carries over to later instances of this fragment. It is reset to 0
     * whenever a new list of nearby stores loads. It indexes storeLocationModalsList.
     */
    private static int counter = 0;
    /**
     * Stores returned by the zip code lookup; each successful lookup replaces it, and counter
     * indexes it.
     */
    private List<StoreLocationModel> storeLocationModalsList = new ArrayList<StoreLocationModel>();
    /**
     * The page request in flight, if any; it is cancelled before a new one starts, and a cancelled
     * AsyncTask skips onPostExecute, so an older page cannot land after a newer request.
     */
    private InventoryCheckTask inventoryCheckTask;
    private boolean ifComparePriceOnPdp;

    public FulfillmentProductAvailability() {

    }

    public void setCollectionProductDetail(CollectionProductDetail collectionProductDetail) {
        this.collectionProductDetail = collectionProductDetail;
    }

    public void setFulfillmentType(String fulfillmentType) {
        this.fulfillmentType = fulfillmentType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.pdp_product_availability, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.store_availability);
        recyclerView.setNestedScrollingEnabled(false);

        zipCode = (TextView) rootView.findViewById(R.id.zipCodeId);
        zipCodeChange = (TextView) rootView.findViewById(R.id.zipCodeChange);
        String zipcodeFormat = getActivity().getString(R.string.product_availability_zipCode);
        // Fills the saved zip code into the format string resource; onZipCodeChanged repeats this
        // after a change.
        zipCode.setText(String.format(zipcodeFormat, Util.getZipCode(getContext())));
        nostoresText = (TextView) rootView.findViewById(R.id.bundle_nostores);
        findAnotherStore = (Button) rootView.findViewById(R.id.bundle_findAnotherStore);
        findAnotherStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to the next nearby store before checking it. With 3 nearby stores, the
                // first two presses check stores 1 and 2; the third makes counter 3, which is not
                // below 3, so the button hides and the no-stores text shows.
                counter++;
                if (counter < storeLocationModalsList.size()) {
                    inventoryCheck();
                } else {
                    findAnotherStore.setVisibility(View.GONE);
                    nostoresText.setVisibility(View.VISIBLE);
                }
            }
        });

        // Single-product mode pages through stores by scrolling, so the button is hidden; bundle
        // mode checks one store at a time and needs it.
        if (!isBundle) {
            populateStoreDetails(fulfillmentDetails, getContext());
            findAnotherStore.setVisibility(View.GONE);
        } else {
            findAnotherStore.setVisibility(View.VISIBLE);
            getBundleStoresList();
        }
        ((BaseActivity) getActivity()).appBar.setVisibility(View.GONE);
        zipCodeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this fragment as the listener, so onZipCodeChanged runs once the dialog
                // changes the zip code.
                ZipCodeDialogFragment zipCodeDialogFragment = ZipCodeDialogFragment.newInstance(Util.getZipCode(getContext()), FulfillmentProductAvailability.this);
                zipCodeDialogFragment.show(getFragmentManager(), "zipCode");
            }
        });

        cancel = (MenuIconTextView) rootView.findViewById(R.id.cross);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
                // Copies the quantity chosen in the add-to-cart builder onto the fulfillment
                // details before the fulfillment view is refreshed with them.
                fulfillmentDetails.setQuantity(CCILAddToCartBuilder.quantityCount);
                FulfillmentViewBuilder.getInstance().updateFulfillment(fulfillmentDetails, true, "");
            }
        });
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundleinfo = this.getArguments();
        // mPartNumber may be absent; bundle mode then falls back to the collection's part number
        // when it builds the adapter.
        fulfillmentDetails = bundleinfo.getParcelable("FulfillmentDetails");
        mPartNumber = bundleinfo.getString("partnumber");
        isBundle = bundleinfo.getBoolean("isBundle", false);
        NavigationHelper.addbackStackRecord(FragmentsTags.PRODUCT_AVAILABILITY);
    }

    public void inventoryCheck() {
        // The task takes an array of store numbers; here it holds only the store at position
        // counter.
        String[] storeNumber = {null};
        storeNumber[0] = storeLocationModalsList.get(counter).getStoreNumber();
        final BaseActivity context = (BaseActivity) getActivity();
        new BundleInventoryCheckTask(collectionProductDetail, context, fulfillmentType, storeNumber) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                context.showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                context.hideProgressBar();
                // A null response or body leaves the list as it was; the progress bar has already
                // been hidden.
                if (salResponseModel != null && salResponseModel.getResponseString() != null) {
                    JSONObject jsonObjectResponse = null;
                    try {
                        jsonObjectResponse = new JSONObject(salResponseModel.getResponseString());
                        Gson gson = new Gson();
                        BundleItemInventoryCheck bundleItemInventoryCheck = gson.fromJson(String.valueOf(jsonObjectResponse), BundleItemInventoryCheck.class);
                        if (bundleItemInventoryCheck != null) {
                            List<Item> items = bundleItemInventoryCheck.getItems();
                            if (items != null && items.size() > 0) {
                                // Keeps only the first pickup store of the first item, so each
                                // check adds at most one row.
                                ArrayList<Store> stores = items.get(0).getPickupInfo().getStores();
                                if (stores != null && stores.size() > 0) {
                                    bundleStoresList.add(stores.get(0));
                                }
                                // The first result creates the adapter and wires it to the
                                // RecyclerView; later results refresh that same adapter with the
                                // growing bundle list.
                                if (adapter == null) {
                                    if (mPartNumber == null) {
                                        mPartNumber = collectionProductDetail.getPartNum();
                                    }
                                    adapter = new PdpStoreFinderAdapter(bundleStoresList, getActivity(), mPartNumber);
                                    adapter.setIonStoreChangeListener(storeChanged);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(adapter);
                                    recyclerView.setNestedScrollingEnabled(false);
                                } else {
                                    adapter.updateStoresList(bundleStoresList);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }.execute();
    }

    /**
     * The adapter calls this when the user picks a store: it leaves this screen, refreshes the
     * location view, clears the pricing grid's cached in-store price, and pushes the current
     * quantity into the fulfillment view.
     */
    PdpStoreFinderAdapter.IonStoreChangeListener storeChanged = new PdpStoreFinderAdapter.IonStoreChangeListener() {
        @Override
        public void onStoreChanged(String item) {
            getFragmentManager().popBackStack();
            PdpViewBuilder.getInstance().getLocationViewBuilder().updateLocationView();
            if (PricingGridViewBuilder.getInstance() != null) {
                PricingGridViewBuilder.getInstance().instoreProductPrice = null;
            }
            fulfillmentDetails.setQuantity(CCILAddToCartBuilder.quantityCount);
            FulfillmentViewBuilder.getInstance().updateFulfillment(fulfillmentDetails, true, "");
        }
    };

    /**
     * Requests one page of pickup stores starting at pageIndex. It reads the paging metadata, then
     * maps the whole response into mStores for populateStoresList.
     */
    class InventoryCheckTask extends com.android.sears.corenative.tasks.sal.pdp.InventoryCheckTask {
        public InventoryCheckTask(FulfillmentDetails fulfillmentDetails, int pageIndex, Context context) {
            super(fulfillmentDetails, pageIndex, context, true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(SALResponseModel salResponseModel) {
            if (salResponseModel != null && salResponseModel.getResponseString() != null) {

                JSONObject jsonObjectResponse = null;
                try {
                    JSONObject jsonObject = new JSONObject(salResponseModel.getResponseString());
                    jsonObjectResponse = jsonObject;
                    // Throws when the response has no items array, which skips both metadata reads
                    // and leaves the paging values as they were.
                    jsonObject.getJSONArray("items");
                    totalStoreCount = jsonObject.getJSONObject("metadata").getJSONObject("pickupMetadata").getInt("totalStoreCount");
                    storeIndex = jsonObject.getJSONObject("metadata").getJSONObject("pickupMetadata").getInt("storeIndex");
                    // The next request starts one past the index the server reports; for example,
                    // a reported storeIndex of 4 makes the next page start at 5.
                    storeIndex = storeIndex + 1;

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // If the body was not valid JSON, jsonObjectResponse stays null, Gson maps the
                // text "null" to null, and populateStoresList shows the no-stores message.
                Gson gson = new Gson();
                JSONObject finalJsonObjectResponse = jsonObjectResponse;
                mStores = gson.fromJson(String.valueOf(finalJsonObjectResponse), Stores.class);
                populateStoresList();
            }
        }
    }

    /**
     * A request already in flight is cancelled, and paging restarts from index 0 with an empty
     * list and no adapter, so a new zip code rebuilds the list from scratch.
     */
    private void populateStoreDetails(FulfillmentDetails fulfillmentDetails, Context context) {
        if (inventoryCheckTask != null) {
            inventoryCheckTask.cancel(true);
            inventoryCheckTask = null;
            storeIndex = 0;
            storesList.clear();
            adapter = null;
        }
        ((BaseActivity) getActivity()).showProgressBar();
        inventoryCheckTask = new InventoryCheckTask(fulfillmentDetails, storeIndex, getContext());
        inventoryCheckTask.execute();
    }

    /**
     * Uses the first item's pickup stores when its first store has a fulfillment type. Otherwise
     * it falls back to the second item's pickup stores if that item's first mode is "Pickup"
     * (case-insensitive). If neither holds, the page is empty.
     */
    public void populateStoresList() {
        ArrayList<Store> stores = new ArrayList<Store>();
        if (mStores != null && mStores.getItems() != null && mStores.getItems().size() > 0) {
            if (mStores.getItems().get(0) != null && mStores.getItems().get(0).getPickupInfo() != null &&
                    mStores.getItems().get(0).getPickupInfo().getStores().size() > 0) {
                if (mStores.getItems().get(0).getPickupInfo().getStores().get(0).getFfmType() != null) {
                    stores = mStores.getItems().get(0).getPickupInfo().getStores();
                } else if (mStores.getItems().size() > 1) {
                    if (mStores.getItems().get(1).getModes().size() > 0 && mStores.getItems().get(1).getModes().get(0).getMode().equalsIgnoreCase("Pickup")) {
                        stores = mStores.getItems().get(1).getPickupInfo().getStores();
                    }
                }
            } else {
                if (mStores.getItems().size() > 1) {
                    if (mStores.getItems().get(1).getModes().size() > 0) {
                        if (mStores.getItems().get(1).getModes().get(0).getMode().equalsIgnoreCase("Pickup")) {
                            stores = mStores.getItems().get(1).getPickupInfo().getStores();
                        }
                    }
                }
            }
        }
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideProgressBar();
        }
        // Appends this page to the list the adapter shows.
        storesList.addAll(stores);
        if (stores.size() > 0 && stores != null) {
            recyclerView.setVisibility(View.VISIBLE);
            nostoresText.setVisibility(View.GONE);
            // The first non-empty page creates the adapter and the scroll listener; later pages
            // only notify the adapter.
            if (adapter == null) {
                adapter = new PdpStoreFinderAdapter(storesList, getActivity(), mPartNumber);
                adapter.setIonStoreChangeListener(storeChanged);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
                recyclerView.setNestedScrollingEnabled(false);
                // Loads the next page of stores when the list is scrolled to its end
                recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        Logger.d("EndLessScrolling", "current_page: " + current_page + "totalCount" + totalStoreCount + " startIndex: " + storeIndex);
                        // Requests another page only while stores remain. With totalStoreCount 12,
                        // a storeIndex of 6 loads the page starting at 6; once storeIndex reaches
                        // 12 or more, scrolling just hides the progress bar.
                        if (storeIndex < totalStoreCount) {
                            if (inventoryCheckTask != null) {
                                inventoryCheckTask.cancel(true);
                                inventoryCheckTask = null;
                            }
                            inventoryCheckTask = new InventoryCheckTask(fulfillmentDetails, storeIndex, getContext());
                            inventoryCheckTask.execute();
                        } else {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideProgressBar();
                            }
                        }

                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty page hides the whole list, including any stores shown from earlier pages.
            recyclerView.setVisibility(View.GONE);
            nostoresText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideProgressBar();
        }

        // Removes the back-stack record that onCreate added.
        NavigationHelper.popFromBackStack(FragmentsTags.PRODUCT_AVAILABILITY);
        ((BaseActivity) getActivity()).appBar.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up stores near the saved zip code, then starts the inventory check at the first
     * store. If no stores come back, nothing further happens.
     */
    public void getBundleStoresList() {
        // Runs the lookup with the saved zip code and the brand and caller strings from resources.
        new StoreLocationByZipCodeTask(getActivity()) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<StoreLocationModel> storeLocationModals1) {
                super.onPostExecute(storeLocationModals1);
                if (storeLocationModals1 != null && storeLocationModals1.size() > 0) {
                    storeLocationModalsList = storeLocationModals1;
                    counter = 0;
                    inventoryCheck();
                }

            }
        }.execute(Util.getZipCode(getActivity()), getActivity().getString(R.string.sears),
                getActivity().getString(R.string.caller_store_locator));
    }

    @Override
    public void onZipCodeChanged() {
        // The dialog may report a change after this fragment has left its activity, when there is
        // no view to update.
        if (getActivity() == null) {
            return;
        }
        PdpViewBuilder.getInstance().getLocationViewBuilder().updateLocationView();
        String zipCodeFormat = getActivity().getString(R.string.product_availability_zipCode);
        zipCode.setText(String.format(zipCodeFormat, Util.getZipCode(getContext())));
        if (isBundle) {
            // Bundle mode starts again from the first nearby store with an empty result list; the
            // existing adapter, if any, is refreshed with that list on the next result.
            counter = 0;
            bundleStoresList.clear();
            getBundleStoresList();
        } else {
            populateStoreDetails(fulfillmentDetails, getContext());
        }
    }

    @Override
    public void onZipCodeDialogShown() {

    }
}
