/*
 * Shows the detail page of one item that belongs to a bundle, beneath a header naming the parent
 * bundle, with header and footer buttons that go back to the bundle screen. onCreate reads the
 * item part number and the parent bundle detail from the arguments and starts a PDPTask fetch. The
 * task parses the result on the main thread and, for SofthardProductdetail items, hands it to the
 * SubBundlePDPViewBuilder together with the raw item JSON. onCreateView builds the header, body
 * and footer each time the view is created, and if the login state or zip code changed since the
 * last build it clears the body and refetches through updateData.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.bundle_controller.PDPBundlePricingController;
import com.android.sears.corenative.customviews.builders.pdp.SubBundlePDPViewBuilder;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.ProductDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.android.sears.corenative.tasks.sal.pdp.ProductDetailTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.FetchRoute;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubBundleProductDetailFragment extends Fragment {
    /**
     * Detail from the latest successful fetch, set by PDPTask from the first entry of whichever
     * list the response carries; null until a fetch succeeds.
     */
    private GenericProductDetail productDetail = null;
    /**
     * Login state recorded in onCreate or at the last rebuild; null only before onCreate.
     * onCreateView compares it with the current state to decide whether to rebuild.
     */
    public Boolean isUserLoggedIn = null;
    /**
     * Builds the body views into llMain. It is kept while the view is recreated and pointed at the
     * new layout, dropped in onDestroy, and replaced by updateData.
     */
    private SubBundlePDPViewBuilder pdpViewBuilder;
    private LinearLayout llMain;
    private String partNumber;
    private StoreLocationModel store;
    private String bundlePartNumber;
    private String bundleProductName;
    /**
     * Gson copy of the first element of productDetail.softhardProductdetails in the raw response,
     * set only for such items and passed to the builder alongside the parsed model.
     */
    private JsonObject pdpAPIResponse;
    private boolean showRoomEligible;
    /**
     * Zip code at the last fetch; onCreateView compares it case-insensitively with the current
     * one, but only when it is non-null.
     */
    private String zipCode;
    private String bundleProductImageUrl;
    private boolean isBundleItem;
    private Context mContext;

    /**
     * Static, so one list is shared by every instance, and it is replaced with a new empty list
     * each time an instance is created.
     */
    public static ArrayList<WebView> sRunningWebviewContainer = null;
    /**
     * Parent bundle detail from the arguments; it supplies the header image and name and is passed
     * on to the builder.
     */
    private GenericProductDetail bundleProductDetail;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
        sRunningWebviewContainer = new ArrayList<WebView>();
        Util.hideWebViewContainer(getActivity());
        isUserLoggedIn = IRPSessionUtils.isMemberLoggedIn();
        // Read into a local here; loadData copies it into the field.
        String partNumber = getArguments().getString("mPartNumber");
        bundleProductDetail = (GenericProductDetail) getArguments().getSerializable("bundleProductDetail");
        isBundleItem = getArguments().getBoolean("isBundle");

        // Recorded so that onCreateView can detect a zip change when the view is rebuilt.
        this.zipCode = Util.getZipCode(getActivity());
        // The fetch starts before any view exists, and its result reaches the builder only if
        // onCreateView has created one by the time the task finishes.
        loadData(partNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootLayout = inflater.inflate(R.layout.product_detail_fragment, null);
        llMain = (LinearLayout) rootLayout.findViewById(R.id.ll_main_layout);
        LayoutInflater lInflater = LayoutInflater.from(getActivity());

        View topLayout = lInflater.inflate(R.layout.subbundlle_product_top_layout, null);
        if (topLayout != null) {
            setProductDetails(topLayout);
        }
        llMain.addView(topLayout);

        // On the first view after onCreate neither check finds a change, because the login state
        // and zip were just recorded. They trigger when the view is recreated, such as on return
        // from the back stack, after a login, a logout or a new zip.
        boolean isNeedToBuildUi = false;
        if(isUserLoggedIn!=null && isUserLoggedIn!= IRPSessionUtils.isMemberLoggedIn()){
            isUserLoggedIn = IRPSessionUtils.isMemberLoggedIn();
            isNeedToBuildUi = true;
        }

        if (this.zipCode != null) {
            String updatedZipCode = Util.getZipCode(getActivity());
            if (!this.zipCode.equalsIgnoreCase(updatedZipCode)) {
                this.zipCode = updatedZipCode;
                isNeedToBuildUi = true;
            }
        }

        // No change: reuse the existing builder with the new llMain. On the first view it is
        // created with the store and part number that loadData set.
        if(!isNeedToBuildUi) {
            if (pdpViewBuilder == null) {
                pdpViewBuilder = new SubBundlePDPViewBuilder(this, llMain, store, partNumber);
            } else {
                pdpViewBuilder.setPdpMainLayout(llMain);
            }
            pdpViewBuilder.buildPdpView();
        } else {
            // updateData runs before the footer is added, so it clears only what lies below the
            // header.
            updateData();
        }
        View bottomLayout = lInflater.inflate(R.layout.subbundle_bottom_layout, null);
        View cancellButton = bottomLayout.findViewById(R.id.return_to_bundle);
        cancellButton.setOnClickListener(onClickListener);
        llMain.addView(bottomLayout);
        return rootLayout;
    }
    /**
     * Fills the header from bundleProductDetail, which must be non-null: its main image is
     * requested at 200 by 200 and its description name follows a fixed prefix.
     */
    private void setProductDetails(View topLayout) {
        ImageView productImage = topLayout.findViewById(R.id.productimage);
        TextView productnameTV = topLayout.findViewById(R.id.productname);

        Picasso.get().load(Util.appendWidthHeightToImageUrl(bundleProductDetail.getMainImageURL(),200,200)).into(productImage);
        productnameTV.setText("This item belongs to the " + bundleProductDetail.getDescriptionName());
        View returnButton = topLayout.findViewById(R.id.return_to_bundle_top);
        returnButton.setOnClickListener(onClickListener);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the old layout's children, since the next onCreateView inflates a new llMain.
        llMain.removeAllViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the builder makes the next onCreateView create a fresh one.
        pdpViewBuilder = null;
    }

    /**
     * Records the part number and the current store, then starts the fetch. The parameters, in
     * order, are the part number, the store number (empty when no store is selected), the store
     * string resource, the current zip code and a Y/N flag.
     */
    private void loadData(String partNumber) {
        this.partNumber = partNumber;
        store = Util.getSelectedStore(getActivity());

        String lastSyncDate = getResources().getString(R.string.store);
        String memAcc = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("MaxFree Active User", "");
        // YES in any letter case maps to Y. Anything else maps to N, including the empty default
        // when the preference is missing.
        String isScanAndGo =memAcc.equalsIgnoreCase("YES")?"Y":"N";
        String storeId="";
        if (store != null){
            storeId =store.getStoreNumber();
        }
        String[] params = {partNumber, storeId, lastSyncDate,
                Util.getZipCode(getActivity()), isScanAndGo};
        // The cast requires the host activity to be a BaseActivity.
        new PDPTask((BaseActivity) getActivity()).execute(params);

    }

    /**
     * Fetches the product detail in the background and applies it on the main thread. It holds the
     * activity weakly, so the task does not keep a finished activity alive.
     */
    public class PDPTask extends ProductDetailTask {

        WeakReference<BaseActivity> weakActivity;

        public PDPTask(BaseActivity activity) {
            this.weakActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BaseActivity activity = weakActivity.get();
            if (activity != null) {
                activity.showProgressBar();
            }

        }

        @Override
        protected void onPostExecute(SALResponseModel result) {
            super.onPostExecute(result);
            BaseActivity activity = weakActivity.get();
            // Once the activity has been collected, nothing is parsed or shown.
            if (activity == null) {
                return;
            } else {
                if (activity != null) {
                    activity.hideProgressBar();
                }
            }
            // Only a non-null result with code 200 is applied, and the cast assumes such a result
            // is a ProductDetails.
            if (result != null && result.getResponseCode() == 200) {
                ProductDetails productDetails = (ProductDetails) result;
                showRoomEligible = productDetails.isShowRoomEligible();
                // Collection lists win: the first collection entry is used, and its bundle group
                // list is computed by PDPBundlePricingController.
                if (productDetails.getProductDetail().getCollectionProductDetails() != null) {
                    productDetail = productDetails.getProductDetail()
                            .getCollectionProductDetails().get(0);
                    ((CollectionProductDetail) productDetail).setBundleGroupProductList(
                            PDPBundlePricingController
                                    .getBundleGroupList(
                                            (CollectionProductDetail) productDetail));
                    productDetail.setSoftHardlineProduct(false);
                } else if (productDetails.getProductDetail().getSofthardProductdetails() != null) {
                    productDetail = productDetails.getProductDetail().getSofthardProductdetails().get(0);
                    try {

                        // Re-parses the raw response string with org.json to take the same first
                        // entry as JSON, then converts it to a Gson JsonObject for the builder. A
                        // parse failure is only printed and leaves pdpAPIResponse at its earlier
                        // value.
                        JSONObject jsonObject = new JSONObject(result.getResponseString());


                        JSONObject productDetails1 = jsonObject.getJSONObject("productDetail");
                        JSONArray softhardProductdetailsJsonArray =
                                productDetails1.getJSONArray("softhardProductdetails");

                        JSONObject productDetailJsonObj = (JSONObject) softhardProductdetailsJsonArray.get(0);
                        JsonParser parser = new JsonParser();
                        pdpAPIResponse = parser.parse(productDetailJsonObj.toString()).getAsJsonObject();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    productDetail.setSoftHardlineProduct(true);
                }




                try {
                    // Keeps the host web view on the native skip route. If its URL is null or
                    // lacks native/skip, the native screen is shown, a non-cancelable loading
                    // dialog is opened and the skip URL is loaded. A null activity or web view
                    // ends in the logged NullPointerException.
                    String currPageURL = ((MenuDrawerActivity) getActivity()).webView.getUrl();

                    if (currPageURL == null || !currPageURL.contains("native/skip")) {
                        ((MenuDrawerActivity) getActivity()).showExistingNativeScreen();
                        ((InitialOfferActivity) getActivity()).
                                showNonCancelableBaseProgressDialog(getString(R.string.msg_loading_data));
                        ((MenuDrawerActivity) getActivity()).webView.
                                loadUrl(FetchRoute.nativeSkipURL);
                    }
                } catch (NullPointerException ex) {
                    Logger.e(ex);
                }
                if (productDetail != null && productDetail.isSoftHardlineProduct()) {
                    // Null and JSON failures in this block are caught, so the setPdpData call
                    // below still runs. For example, a null pdpAPIResponse or a missing
                    // defaultSeller key is caught here.
                    try {

                        List<SpecificHierarchy> specificHierarchies = ((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy();
                        String spinID = "", brandName = "", ssin = "";
                        HashMap<String, Object> productDetailsAdsHashmap = null;
                        if (specificHierarchies != null) {
                            if (specificHierarchies.size() > 0) {
                                int hierarchySize = specificHierarchies.size();
                                for (int i = 0; i < hierarchySize; i++) {
                                    switch (i) {
                                        case 0:
                                            brandName = specificHierarchies.get(i).getName();
                                            break;
                                        case 1:
                                            spinID = specificHierarchies.get(i).getName();
                                            break;
                                        case 2:
                                            ssin = specificHierarchies.get(i).getName();
                                            break;
                                    }
                                }
                            }
                        }
                        productDetailsAdsHashmap = new HashMap<String, Object>();
                        HashMap<String, Object> itemPricingDetailHashMap = new HashMap();

                        try {
                            String itemPrice = "", finalItemPrice = "";

                            String actualPrice = "", disPrice = "";

                            finalItemPrice = productDetail.getPrice().getFinalPrice();
                            itemPrice = productDetail.getPrice().getRegularPrice();
                            if (((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy() != null) {
                                for (int i = 0; ((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy().size() > i; i++) {
                                    if (((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy().get(i).getName().equalsIgnoreCase("spinId"))
                                        productDetailsAdsHashmap.put("spinId", ((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy().get(i));

                                }


                            }
                            productDetailsAdsHashmap.put("SSIN", ((SofthardProductdetail) productDetail).getIdentity().getSSin());
                            productDetailsAdsHashmap.put("brandName", productDetail.getBrandName());
                            itemPricingDetailHashMap.put("ecomm_soldby",
                                    ((SofthardProductdetail) productDetail).getDefaultSeller() != null ?
                                            ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy() :
                                            "");

                            itemPricingDetailHashMap.put("isProductMarketplace",
                                    ((SofthardProductdetail) productDetail).getMarketPlaceItemInd());

                            productDetailsAdsHashmap.put("itemPartNumber", productDetail.getPartNum() != null ? productDetail.getPartNum() : "");
                            productDetailsAdsHashmap.put("modelNo", ((SofthardProductdetail) productDetail).getMModelNum() != null ? ((SofthardProductdetail) productDetail).getMModelNum() : "");
                            productDetailsAdsHashmap.put("isBundle", isBundleItem);
                            productDetailsAdsHashmap.put("isCollection", ((SofthardProductdetail) productDetail).getCollectionPartNum() != null);
                            productDetailsAdsHashmap.put("mfr", ((SofthardProductdetail) productDetail).getMfgPartNum() != null ? ((SofthardProductdetail) productDetail).getMfgPartNum() : "");
                            boolean isVariant = ((SofthardProductdetail) productDetail).getProductVariant().equalsIgnoreCase("VARIATION") ? true : false;
                            productDetailsAdsHashmap.put("isVariant", isVariant);

                            itemPricingDetailHashMap.put("itemPrice", itemPrice);
                            itemPricingDetailHashMap.put("itemFinalPrice", finalItemPrice);
                            if (finalItemPrice.contains("$")) {
                                actualPrice = finalItemPrice.substring(1);
                            } else
                                actualPrice = finalItemPrice;

                            if (itemPrice.contains("$")) {
                                disPrice = itemPrice.substring(1);
                            } else
                                disPrice = itemPrice;


                            double itemDiscountAmount = Double.parseDouble(disPrice) - Double.parseDouble(actualPrice);

                            itemPricingDetailHashMap.put("itemDiscount", itemDiscountAmount);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String soldBy = "";
                        JSONObject pdpResObject = new JSONObject(pdpAPIResponse.toString());
                        JSONObject defaultsellerObject = pdpResObject.getJSONObject("defaultSeller");
                        String aggregatorId = defaultsellerObject.getString("aggregatorId");


                        if (aggregatorId.equalsIgnoreCase("ebay")) {
                            soldBy = ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy();
                        } else
                            soldBy = ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy();


                    } catch (NullPointerException ex) {
                        Logger.e(ex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only SofthardProductdetail items reach the builder here. Collection results
                    // are stored in productDetail but not passed on by this task, and nothing is
                    // applied while the builder is null.
                    if (pdpViewBuilder != null && productDetail.isSoftHardlineProduct()) {
                        pdpViewBuilder.setPdpData((SofthardProductdetail) productDetail,
                                pdpAPIResponse, showRoomEligible,bundleProductDetail);
                    }
                }
            }
        }

    }

    /**
     * Refreshes zip and store, then rebuilds the page below the top layout with a new builder.
     * It then refetches the same part number, but only while attached to an activity.
     */
    private void updateData() {

        zipCode = Util.getZipCode(mContext);
        store = Util.getSelectedStore(mContext);

        // Keeps child 0, the header, and removes the rest. With 4 children, removeViews(1, 3)
        // leaves only the header.
        llMain.removeViews(1, llMain.getChildCount() - 1);
        if (pdpViewBuilder != null) {
            pdpViewBuilder = null;
        }

        // Without an activity neither step can run, since loadData reads resources, preferences,
        // the store and the zip code through it.
        if (getActivity() != null) {
            pdpViewBuilder = new SubBundlePDPViewBuilder(this, llMain, store, partNumber);
            pdpViewBuilder.setPdpMainLayout(llMain);
            pdpViewBuilder.buildPdpView();
            loadData(partNumber);
        }

    }

    /**
     * Both return buttons, in the header and the footer, pop this fragment off the back stack;
     * other ids are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.return_to_bundle:
                case R.id.return_to_bundle_top:
                    getFragmentManager().popBackStack();
                    break;

            }
        }
    };


}
