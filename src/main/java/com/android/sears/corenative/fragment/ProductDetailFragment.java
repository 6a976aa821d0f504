/*
 * Shows a product detail screen and keeps it in step with the fragment back stack, the login
 * state, and the selected store and zip code. The static showPdpScreen and showFragment methods
 * decide whether a running instance is reused, reloaded or replaced, then commit the fragment
 * transaction. loadData starts a PDPTask. Its onPostExecute picks a view builder by product kind,
 * builds a mini, donation or full view into the main layout, passes it the product data and
 * records an analytics page view. updateData saves the builder's variant choices before discarding
 * it so the next response can restore them, and store, zip code and timed-deal changes all go
 * through it. Product data, the page URL, running web views and the last selected quantity and
 * part number live in static fields shared by every instance, while a bottom bar for price
 * messages slides in on request and fades out on scroll, click or pause.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.bundle_controller.PDPBundlePricingController;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.pdp.BasePDPViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.CarouselViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.MeasureFirstViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.PDPViewBuilderFactory;
import com.android.sears.corenative.customviews.builders.pdp.PdpViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.QuadPayViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.TimedDealBuilder;
import com.android.sears.corenative.fragment.pdp.SubBundleProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ProductNotFoundDialog;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.app.BackStackRecord;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupList;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.Hierarchies;
import com.android.sears.corenative.modals.pdp.ProductDetails;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.android.sears.corenative.tasks.sal.pdp.ProductDetailTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.task.listener.StoreChangeListener;
import com.android.sears.tasks.UpdatePreferredStore;
import com.android.sears.utility.OmnitureUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dordavia.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PDP screen. Uses a {@link BasePDPViewBuilder} (e.g. {@link PdpViewBuilder}) for building the view according to the
 * response received from PDP api.
 */
public class ProductDetailFragment extends Fragment implements StoreChangeListener, ZipCodeDialogFragment.ZipCodeChangeListener, TimedDealBuilder.TimedDealEndListener {

    private static final String TAG = "BaseProdctDetailFragmnt";

    /**
     * Most recently shown instance, set by showFragment each time it reuses or creates a fragment;
     * the back-stack handling there works on this reference.
     */
    static ProductDetailFragment productDetailFragment;

    public boolean isFirstLaunch = false;
    /**
     * Product details of the currently shown product.
     */
    public static GenericProductDetail productDetail;

    /**
     * Page types passed to the analytics call in onPostExecute; CHARITY is also compared, ignoring
     * case, with the product's distribution center to choose the donation layout.
     */
    public static final String NORMAL_PDP = "NORMAL_PDP";
    public static final String BUNDLE_PDP = "BUNDLE_PDP";
    public static final String CROSS_SELL = "CROSS_SELL";
    public static final String CHARITY = "CHRTY";
    /**
     * Read from the arguments in onCreateView and set back to false in onDestroyView.
     */
    public boolean is_update_pdp = false;
    /**
     * Read from the arguments in both onCreate and onCreateView; when true, the builder's mini
     * view is built instead of the full or donation view.
     */
    public boolean isMiniPdp = false;
    /**
     * Login state captured in onCreate; it is null until onCreate runs, and onCreateView compares
     * it with the current state to decide whether the kept view can be reused.
     */
    public Boolean isUserLoggedIn = null;

    /**
     * Set in onCreateView when the login state or zip code changed since the last snapshot, which
     * forces a new request instead of reusing the builder.
     */
    boolean reloadExistingPage = false;

    /**
     * Last non-empty URL given to showFragment; being static, it holds across instances.
     */
    public static String pdpUrl = "";

    /**
     * Base layout builder for the complete PDP view.
     */
    private BasePDPViewBuilder basePDPViewBuilder;

    /**
     * Product details this page was built from.
     */
    private GenericProductDetail pageProductDetail;

    /**
     * Variant selections taken from the old builder in updateData and handed to setPdpData after
     * the reload; clearPdpViewBuilder resets this to null so a fresh load starts without them.
     */
    private HashMap<String, String> softVariantMap = null;

    /**
     * need to pass the selected variant details here.
     */
    private VariantDetails selectedOffer;
    /**
     * First soft/hard-line detail of the raw response as a Gson object; a JSON parse failure
     * leaves the previous value in place.
     */
    private JsonObject pdpAPIResponse;
    private String mPartNumber;
    private Context mContext;
    /**
     * Static and reset to 1 and "" in onDestroy, so they survive reloads of the same instance but
     * not the destruction of the fragment.
     */
    public static int prevSelectedQnt = 1;
    public static String prevSelectedPartNumber = "";
    public static ArrayList<WebView> sRunningWebviewContainer;
    /**
     * Zip code as of the last load or snapshot; onCreateView reloads when the stored zip code no
     * longer matches it, ignoring case.
     */
    private String zipCode;
    private StoreLocationModel store;
    /**
     * Variant product JSON taken from the old builder and carried through a reload like
     * softVariantMap; cleared in onDestroyView.
     */
    private JsonObject variantProductDetails;
    private TextView tvSeeDetails;
    private TextView tvLocation;
    /**
     * Read from each successful response and passed to setPdpData for soft/hard-line products.
     */
    private Boolean showRoomEligible;
    private UpdatePreferredStore updatePreferredStore = new UpdatePreferredStore();

    private TextView moveConfirmAnim;
    private TextView actionTextInAnim;

    private QuadPayViewBuilder quadPayViewBuilder;

    private LinearLayout moveConfirmAnimLayout;
    private LinearLayout llMain;

    /**
     * One slot per listener kind, filled by setProductDetailFragmentScrollListner; both are
     * notified on every scroll of the nested scroll view.
     */
    private SetOnProductDetailFragmentListeners scrollViewListnerForCarouselBuilder;
    private SetOnProductDetailFragmentListeners scrollViewListnerForMeasureFirst;

    /**
     * Filled for bundles in onPostExecute with the one product chosen per required group; it only
     * feeds the part number list sent to analytics.
     */
    private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductLists;

    public NestedScrollView nestedScrollView;

    public static String From = "";

    /**
     * Passed to each PDPTask; reset through setIsOfferIdInput when a running page is reused.
     */
    private boolean isOfferIdInput;

    /**
     * Written only by showFragment and only for non-empty URLs.
     */
    private static void setPdpUrl(String pdpUrl) {
        ProductDetailFragment.pdpUrl = pdpUrl;
    }

    /**
     * Returns the shared static product, which belongs to the most recent response of any
     * instance, not necessarily to this page.
     */
    public GenericProductDetail getProductDetail() {
        return productDetail;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the delayed messaging runnables in onResume and backPressed, which cast it to
        // MenuDrawerActivity.
        mContext = getActivity();
        // The static list is replaced on every onCreate. The web views in it are destroyed in
        // onDestroy and backPressed.
        sRunningWebviewContainer = new ArrayList<WebView>();
        // The activity's web view container is hidden before the native page is built.
        Util.hideWebViewContainer(getActivity());
        isUserLoggedIn = IRPSessionUtils.isMemberLoggedIn();
        Bundle bundle = getArguments();
        // Arguments must be set before the fragment is added; showFragment always supplies the
        // part number and both flags, and a missing isOfferIdInput defaults to false.
        mPartNumber = bundle.getString("PartNumber");
        isOfferIdInput = bundle.getBoolean("isOfferIdInput",false);
        isMiniPdp = bundle.getBoolean("isMiniPdp");

        // Drops the weekly ad prices and fulfillment choice stored by an earlier product page so
        // they are not applied to this one.
        clearPrefs();
        // Snapshot compared in onCreateView; a later change of zip code makes a reused view
        // reload.
        zipCode = Util.getZipCode(getActivity());
        // For a mini page, a non-native record on top of the navigation stack whose URL contains
        // "viewcart" is popped, so the page record pushed below takes its place.
        if (isMiniPdp) {
            if (!NavigationHelper.backStack.empty()) {
                BackStackRecord record = NavigationHelper.backStack.peek();
                if (!record.getNative()) {
                    if (record.getUrl().contains("viewcart")) {
                        NavigationHelper.backStack.pop();
                    }
                }
            }
        }

        // Paired with popFromBackStack in onDestroy.
        NavigationHelper.addbackStackRecord(FragmentsTags.PRODUCT_DETAIL_SCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the container attaches the returned view.
        View mRootview = inflater.inflate(R.layout.product_detail_fragment, null);

        Bundle bundle = getArguments();
        // Re-read here because onCreateView runs again after the detach and attach in
        // showFragment, while onCreate does not.
        is_update_pdp = bundle.getBoolean("is_update_pdp");
        isMiniPdp = bundle.getBoolean("isMiniPdp");

        tvLocation = (TextView) mRootview.findViewById(R.id.tv_location);
        llMain = (LinearLayout) mRootview.findViewById(R.id.ll_main_layout);
        moveConfirmAnim = (TextView) mRootview.findViewById(R.id.move_confirm_anim);
        moveConfirmAnimLayout = (LinearLayout) mRootview.findViewById(R.id.move_confirm_anim_layout);

        tvSeeDetails = (TextView) mRootview.findViewById(R.id.actionable_text_in_anim);

        // Action text color depends on the configured store name constant, compared ignoring case.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART"))
            tvSeeDetails.setTextColor(getResources().getColor(R.color.red_kmart));
        else
            tvSeeDetails.setTextColor(getResources().getColor(R.color.blue_sears));

        // Looked up with the same id as tvSeeDetails, so both fields hold the one view whose color
        // was just set.
        actionTextInAnim = (TextView) mRootview.findViewById(R.id.actionable_text_in_anim);

        nestedScrollView = (NestedScrollView) mRootview.findViewById(R.id.nestedscrollview);
        // Any scroll fades out a visible price bar and notifies each registered builder, so
        // carousel and measure views can react to the page moving.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                fadeOutAndHidePriceChangeBar(moveConfirmAnimLayout);
                if (null != scrollViewListnerForMeasureFirst) {
                    scrollViewListnerForMeasureFirst.onProductDetailFragmentScrollChange();
                }
                if (null != scrollViewListnerForCarouselBuilder) {
                    scrollViewListnerForCarouselBuilder.onProductDetailFragmentScrollChange();
                }
            }
        });

        //showing product details
        reloadExistingPage = false;
        // A change of login state since the last snapshot forces a reload; the snapshot is updated
        // so the next view creation compares against the new state.
        if(isUserLoggedIn != null && isUserLoggedIn != IRPSessionUtils.isMemberLoggedIn()){
            //user logged in/out
            reloadExistingPage = true;
            isUserLoggedIn = IRPSessionUtils.isMemberLoggedIn();
        }

        // A null snapshot skips the zip code check.
        if (zipCode != null) {
            final String latestzipCode = Util.getZipCode(getActivity());
            if (!zipCode.equalsIgnoreCase(latestzipCode)) {
                zipCode = latestzipCode;
                reloadExistingPage = true;
            }
        }

        // Reuse path: the builder kept from an earlier view is pointed at the newly inflated
        // layout and rebuilt without a request. productDetail is restored from this page's own
        // copy because another instance may have overwritten the shared static.
        if(!reloadExistingPage && basePDPViewBuilder != null && basePDPViewBuilder instanceof PdpViewBuilder ){
            productDetail = pageProductDetail;
            basePDPViewBuilder.setPdpMainLayout(llMain);
            // Same three-way choice as onPostExecute: the mini view first, then the donation view
            // when the distribution center equals CHARITY, otherwise the full view.
            if(isMiniPdp){
                //build mini pdp
                basePDPViewBuilder.buildMiniPdpView();
            }else if(basePDPViewBuilder instanceof PdpViewBuilder   &&
                    CHARITY.equalsIgnoreCase(((SofthardProductdetail) productDetail).getDistributionCenter())) {
                basePDPViewBuilder.buildDonationPdpView();
            } else{
                basePDPViewBuilder.buildPdpView();
            }
        }else{
            ((InitialOfferActivity) getActivity()).showProgressBar();
            // First creation, a changed login or zip code, or a builder of another type all fetch
            // the product again.
            updateData();
        }

        ((BaseActivity) getActivity()).showActionBar();
        return mRootview;
    }


    @Override
    public void onResume() {
        super.onResume();

        // When the app messaging flag is "true", member messaging for the product page is
        // requested three seconds after resuming.
        if(AppFlagModel.getFlag("appMessaging").equalsIgnoreCase("true")) {
            InitialOfferActivity.showMemberMessage = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MemberMessagingHelper messagingHelper = new MemberMessagingHelper(mContext,(MenuDrawerActivity)mContext,"false");
                    // Soft/hard-line products add their part number and a category joined from
                    // their hierarchy names; other products send only the page model.
                    if(null != productDetail && productDetail.isSoftHardlineProduct()){
                        messagingHelper.setPartNumber(productDetail.getPartNum());
                        messagingHelper.setCategory(getCategoryName(((SofthardProductdetail)productDetail).getHierarchies()));
                    }
                    messagingHelper.memberMessagingModel("product");
                }
            }, 3000);
        }

    }

    /**
     * Selections are dropped with the view but the builder is kept, so the next onCreateView can
     * rebuild from it without reapplying old variant choices.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        is_update_pdp = false;
        selectedOffer = null;
        variantProductDetails = null;
    }

    /**
     * Called from onCreate and onDestroy; commit writes synchronously, so the keys are gone before
     * the next page reads them.
     */
    public void clearPrefs() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("weekly_ad_instore_price");
        editor.remove("weekly_ad_online_price");
        editor.remove("ffm_selected");
        editor.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden at once rather than faded, so the bar is not showing when the fragment returns.
        if (null != moveConfirmAnimLayout && moveConfirmAnimLayout.getVisibility() == View.VISIBLE) {
            moveConfirmAnimLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The mini cart dialog is dismissed with state loss allowed, because onDestroy may run
        // after the activity has saved its state.
        if (basePDPViewBuilder != null && basePDPViewBuilder.getBaseAddToCartBuilder() != null) {
            Logger.i("ondestro productdetailfragment");
            if(basePDPViewBuilder.getBaseAddToCartBuilder().miniCartDialog!=null &&
                    basePDPViewBuilder.getBaseAddToCartBuilder().miniCartDialog.isVisible()) {
                Logger.i("ondestro productdetailfragment minicart visible");
                basePDPViewBuilder.getBaseAddToCartBuilder().miniCartDialog.dismissAllowingStateLoss();
            }
        }
        // Each web view is destroyed in its own try, and any Throwable is printed, so one failure
        // does not stop the rest.
        if (sRunningWebviewContainer != null && sRunningWebviewContainer.size() > 0) {
            for (WebView webView : sRunningWebviewContainer) {
                try {
                    webView.destroy();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        // With the builder cleared, a recreated fragment always loads again.
        basePDPViewBuilder = null;

        clearPrefs();
        // Static selections are reset so the next product page starts with quantity 1 and no part
        // number.
        prevSelectedQnt = 1;
        prevSelectedPartNumber = "";
        super.onDestroy();
        // Removes the navigation record added in onCreate.
        NavigationHelper.popFromBackStack(FragmentsTags.PRODUCT_DETAIL_SCREEN);
    }


    /**
     * Full reload: refreshes zip code and store, saves the soft variant map, selected offer and
     * variant product JSON from a PdpViewBuilder, then removes its views and drops it before
     * requesting the current part number. Without saving first, the variant choices would be lost
     * on a store or zip change.
     */
    private void updateData() {
        zipCode = Util.getZipCode(mContext);
        store = Util.getSelectedStore(mContext);
        if (basePDPViewBuilder != null && basePDPViewBuilder instanceof PdpViewBuilder) {
            softVariantMap = ((PdpViewBuilder) basePDPViewBuilder).getSelectedVariants();
            selectedOffer = ((PdpViewBuilder) basePDPViewBuilder).getVariantDetails();
            variantProductDetails = ((PdpViewBuilder) basePDPViewBuilder).getVariantProdutDetails();

            basePDPViewBuilder.removeAllPdpViews();
            ((PdpViewBuilder) basePDPViewBuilder).setVariantProdutDetails(null);
            basePDPViewBuilder = null;
        }
        // The request needs an attached activity; when detached, the builder is still cleared, so
        // the next onCreateView loads.
        if (getActivity() != null) {
            loadData(mPartNumber);
        }
    }

    /**
     * Parameters go to PDPTask.execute in this order: part number, store number ("" with no
     * selected store), the store string resource, current zip code, and "Y" or "N". For example a
     * saved "MaxFree Active User" of "yes" gives "Y", while any other value or none gives "N".
     */
    private void loadData(String mPartNumberA) {
        if (getActivity() != null) {
            mPartNumber = mPartNumberA;
            store = Util.getSelectedStore(getActivity());
            String country = getResources().getString(R.string.store);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String maxFreeActive = sharedPreferences.getString("MaxFree Active User", "");
            String maxFree = "N";
            if (maxFreeActive.equalsIgnoreCase("YES")) {
                maxFree = "Y";
            }
            String storeNumber = "";
            if (store != null)
                storeNumber = store.getStoreNumber();
            PDPTask pdpTask = new PDPTask((BaseActivity) getActivity(),isOfferIdInput);
            pdpTask.execute(mPartNumberA, storeNumber, country, Util.getZipCode(getActivity()), maxFree);
        }
    }

    /**
     * Unlike updateData, this keeps the builder. It only forgets the variant selections and
     * refreshes the login and zip snapshots, so the next onCreateView sees no change and does not
     * reload on its own.
     */
    public void clearPdpViewBuilder() {
        softVariantMap = null;
        selectedOffer = null;
        isUserLoggedIn = IRPSessionUtils.isMemberLoggedIn();
        zipCode = Util.getZipCode(getActivity());
    }

    /**
     * Store, zip code and timed-deal-end callbacks all rebuild the page through updateData, which
     * keeps the variant choices.
     */
    @Override
    public void onStoreChanged(boolean isalert) {
        updateData();
    }

    @Override
    public void onZipCodeChanged() {
        updateData();
    }

    @Override
    public void onZipCodeDialogShown() {
        // Reaches the carousel's video control through the shared PdpViewBuilder instance, not
        // this fragment's builder, while the zip code dialog is shown.
        if (PdpViewBuilder.getInstance() != null && PdpViewBuilder.getInstance().getCarousalViewBuilder() != null) {
            PdpViewBuilder.getInstance().getCarousalViewBuilder().playPauseVideo(true);
        }
    }

    @Override
    public void onTimedDealEnd() {
        updateData();
    }

    public void hidePriceBar() {
        fadeOutAndHidePriceChangeBar(moveConfirmAnimLayout);
    }

    public void setPartNumber(String mPartNumber) {
        // Only stores the number; callers follow it with updateData to load it.
        this.mPartNumber = mPartNumber;
    }

    /**
     * Handles PDP api call and builds a view for PDP screen.
     */
    public class PDPTask extends ProductDetailTask {

        /**
         * Held weakly so a slow request does not keep a finished activity in memory; each callback
         * checks for null first.
         */
        WeakReference<BaseActivity> weakActivity;

        public PDPTask(BaseActivity activity,boolean isOfferIdInput) {
            super(activity,isOfferIdInput);
            weakActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shows a dialog the user cannot cancel; onPostExecute dismisses it.
            BaseActivity activity = weakActivity.get();
            if (activity != null) {
                // showing request progress
                activity.showNonCancelableBaseProgressDialog("Please wait");
            }
        };

        @Override
        protected void onPostExecute(SALResponseModel responseModel) {
            super.onPostExecute(responseModel);

            // Nothing happens when the activity is gone. A response code other than 200 or 404
            // only dismisses the dialog.
            BaseActivity activity = weakActivity.get();
            if (activity != null) {
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    activity.hideProgressBar();
                    //store product in visited products
                    Set<String> partNumberSet = PreferenceManager.getDefaultSharedPreferences(activity).getStringSet("visitedPDP", new HashSet<String>());
                    // The part number is added to the saved visited set only once; a repeat visit
                    // writes nothing.
                    if (!partNumberSet.contains(mPartNumber)) {
                        partNumberSet.add(mPartNumber);
                        Util.saveVisitedPDP(activity, partNumberSet);
                    }

                    // A successful response is a ProductDetails; a missing product detail ends the
                    // callback here after dismissing the dialog.
                    ProductDetails productDetails = ((ProductDetails) responseModel);
                    if (productDetails == null || productDetails.getProductDetail() == null) {
                        activity.dismissBaseProgressDialog();
                        return;
                    }

                    showRoomEligible = productDetails.isShowRoomEligible();
                    //view builder type is used to decide which view builder to be used.
                    int viewBuilderType = 0;
                    // Builder type is 1 for a collection and 0 otherwise. Bundles take the first
                    // collection entry and get their group list from PDPBundlePricingController,
                    // while soft/hard-line products take the first entry of their own list.
                    if (productDetails.getProductDetail().getCollectionProductDetails() != null) { // for bundle product
                        productDetail = productDetails.getProductDetail().getCollectionProductDetails().get(0);
                        ((CollectionProductDetail) productDetail).setBundleGroupProductList(PDPBundlePricingController.getBundleGroupList((CollectionProductDetail) productDetail));
                        productDetail.setSoftHardlineProduct(false);
                        viewBuilderType = 1;
                    } else if (productDetails.getProductDetail().getSofthardProductdetails() != null) { // for softhardline product
                        productDetail = productDetails.getProductDetail().getSofthardProductdetails().get(0);
                        try {
                            // The raw response string is parsed again to get the first
                            // soft/hard-line entry as a Gson object for setPdpData.
                            JSONObject jsonObject = new JSONObject(responseModel.getResponseString());
                            jsonObject = jsonObject.getJSONObject("productDetail");
                            pdpAPIResponse = new JsonParser().parse(((JSONObject) jsonObject.getJSONArray("softhardProductdetails").get(0)).toString()).getAsJsonObject();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This flag chooses the tracking and data branch further down.
                        productDetail.setSoftHardlineProduct(true);
                    }

                    // Views of any earlier builder are removed so the new build does not stack on
                    // top of them.
                    if (basePDPViewBuilder != null) {
                        basePDPViewBuilder.removeAllPdpViews();
                        basePDPViewBuilder = null;
                    }

                    // Stops if the fragment's activity is gone or finishing, since building needs
                    // its views.
                    if (ProductDetailFragment.this == null ||
                            ProductDetailFragment.this.getActivity() == null || ProductDetailFragment.this.getActivity().isFinishing()) {
                        return;
                    }

                    // Kept per instance so onCreateView can restore the shared productDetail when
                    // it reuses the view.
                    pageProductDetail = productDetail;
                    // The factory gets this fragment, the main layout, the selected store and the
                    // part number; the build choice below matches the one in onCreateView.
                    basePDPViewBuilder = PDPViewBuilderFactory.getPDPdpViewBuilder(viewBuilderType, ProductDetailFragment.this, llMain, store, productDetail.getPartNum());
                    if (isMiniPdp) {
                        //build mini pdp
                        basePDPViewBuilder.buildMiniPdpView();
                    } else if (basePDPViewBuilder instanceof PdpViewBuilder &&
                            CHARITY.equalsIgnoreCase(((SofthardProductdetail) productDetail).getDistributionCenter())) {
                        basePDPViewBuilder.buildDonationPdpView();
                    } else {
                        basePDPViewBuilder.buildPdpView();
                    }

                    // Page type defaults to NORMAL_PDP and seller name to empty for the analytics
                    // call.
                    String pdpType = NORMAL_PDP;
                    String mSellerName = "";
                    if (productDetail.isSoftHardlineProduct()) { // Track Omniture Page-Product Detail Page on Product Detail Page-Softhardline
                        try {
                            // Entries 0 to 2 of this list are passed as the first three tracking
                            // arguments and entry 3 as levelIds.
                            List omnitureDetail = Util.getOminitureDetailsFromProduct(productDetail);
                            HashMap<String, Object> productContextData = new HashMap<>();
                            HashMap<String, Object> priceContextData = new HashMap<>();
                            try {
                                String itemFinalString = productDetail.getPrice().getFinalPrice();
                                String itemFinalPrice = itemFinalString;
                                String itemPriceString = productDetail.getPrice().getRegularPrice();
                                String itemPrice = itemPriceString;
                                // Only a hierarchy entry named "spinId", ignoring case, is stored,
                                // as the entry object itself; if several match, the last one wins.
                                if (((SofthardProductdetail) productDetail).getHierarchies() != null && ((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy() != null) {
                                    for (int i = 0; ((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy().size() > i; i++) {
                                        if (((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy().get(i).getName().equalsIgnoreCase("spinId")) {
                                            productContextData.put("spinId", ((SofthardProductdetail) productDetail).getHierarchies().getSpecificHierarchy().get(i));
                                        }
                                    }
                                }
                                // A failure from here on lands in the inner catch and leaves the
                                // remaining keys unset, but tracking still runs.
                                productContextData.put("SSIN", ((SofthardProductdetail) productDetail).getIdentity().getSSin());
                                productContextData.put("brandName", productDetail.getBrandName());
                                priceContextData.put("ecomm_soldby", ((SofthardProductdetail) productDetail).getDefaultSeller() != null ? ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy() : "");
                                priceContextData.put("isProductMarketplace", ((SofthardProductdetail) productDetail).getMarketPlaceItemInd());
                                productContextData.put("itemPartNumber", productDetail.getPartNum() != null ? productDetail.getPartNum() : "");
                                productContextData.put("modelNo", ((SofthardProductdetail) productDetail).getMModelNum() != null ? ((SofthardProductdetail) productDetail).getMModelNum() : "");
                                productContextData.put("isCollection", ((SofthardProductdetail) productDetail).getCollectionPartNum() != null);
                                productContextData.put("mfr", ((SofthardProductdetail) productDetail).getMfgPartNum() != null ? ((SofthardProductdetail) productDetail).getMfgPartNum() : "");
                                // isVariant is true when the product variant text equals
                                // "VARIATION", ignoring case.
                                productContextData.put("isVariant", ((SofthardProductdetail) productDetail).getProductVariant().equalsIgnoreCase("VARIATION"));
                                priceContextData.put("itemPrice", itemPrice);
                                priceContextData.put("itemFinalPrice", itemFinalPrice);
                                double tempItemFinalPrice, tempItemPrice;
                                // When the text contains "$", its first character is dropped, so
                                // "$24.99" and "$19.99" parse to 24.99 and 19.99 and itemDiscount
                                // is about 5.0. A value that fails to parse ends the block before
                                // itemDiscount and levelIds are stored.
                                if (itemFinalPrice.contains("$")) {
                                    itemFinalPrice = itemFinalPrice.substring(1);
                                }
                                tempItemFinalPrice = Double.parseDouble(itemFinalPrice);
                                if (itemPrice.contains("$")) {
                                    itemPrice = itemPrice.substring(1);
                                }
                                tempItemPrice = Double.parseDouble(itemPrice);
                                priceContextData.put("itemDiscount", tempItemPrice - tempItemFinalPrice);
                                priceContextData.put("levelIds", omnitureDetail.get(3));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Seller name is the default seller's sold-by value, with a fixed
                            // suffix after a hyphen when the aggregator id matches a fixed
                            // marketplace id, ignoring case.
                            if (((SofthardProductdetail) productDetail).getDefaultSeller() != null) {
                                String ebaySeller = ((SofthardProductdetail) productDetail).getDefaultSeller().getAggregatorId();
                                if (ebaySeller != null && ebaySeller.equalsIgnoreCase("ebay")) {
                                    mSellerName = ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy() + "-" + "eBay";
                                } else
                                    mSellerName = ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy();
                            }

                            // Page type is CHARITY for donation pages, CROSS_SELL when the
                            // cross-sell list is not empty, otherwise NORMAL_PDP; the three calls
                            // differ only in that value.
                            if (basePDPViewBuilder instanceof PdpViewBuilder &&
                                    CHARITY.equalsIgnoreCase(((SofthardProductdetail) productDetail).getDistributionCenter())) {
                                pdpType = CHARITY;
                                OmnitureUtils.trackPDPPage((String) omnitureDetail.get(0), (String) omnitureDetail.get(1),
                                        (String) omnitureDetail.get(2), mPartNumber,
                                        null, productDetail.getBrandName(), productContextData, priceContextData, mSellerName, pdpType);
                            } else if (((SofthardProductdetail) productDetail).getCrossSellProductList() != null && (!((SofthardProductdetail) productDetail).getCrossSellProductList().isEmpty())) {
                                pdpType = CROSS_SELL;
                                OmnitureUtils.trackPDPPage((String) omnitureDetail.get(0), (String) omnitureDetail.get(1),
                                        (String) omnitureDetail.get(2), mPartNumber,
                                        null, productDetail.getBrandName(), productContextData, priceContextData, mSellerName, pdpType);
                            } else {
                                OmnitureUtils.trackPDPPage((String) omnitureDetail.get(0), (String) omnitureDetail.get(1),
                                        (String) omnitureDetail.get(2), mPartNumber,
                                        null, productDetail.getBrandName(), productContextData, priceContextData, mSellerName, pdpType);
                            }
                        } catch (NullPointerException e) {
                            Logger.e(e);
                        }

                        // Data is handed over after tracking and outside its try, so a
                        // NullPointerException in tracking does not stop the page from getting its
                        // data.
                        if (basePDPViewBuilder != null && productDetail.isSoftHardlineProduct() && basePDPViewBuilder instanceof PdpViewBuilder) {
                            basePDPViewBuilder.setPdpData((SofthardProductdetail) productDetail, pdpAPIResponse, showRoomEligible, softVariantMap, selectedOffer, variantProductDetails);
                            // Cleared after one use so a later load does not reapply the offer.
                            selectedOffer = null;
                        }

                    } else if (basePDPViewBuilder != null) { // Track Omniture Page-Product Detail Page on Product Detail Page-Bundle
                        // Bundle data is handed over before tracking, unlike the soft/hard-line
                        // branch.
                        basePDPViewBuilder.setPdpData((CollectionProductDetail) productDetail);
                        try {
                            List<String> omnitureDetail = Util.getOminitureDetailsFromProductBundle(productDetail);
                            HashMap<String, Object> productContextData = new HashMap<>();
                            HashMap<String, Object> priceContextData = new HashMap<>();

                            // soldBy falls back to mSellerName, which is "" in this branch.
                            String soldBy = "";
                            if (((CollectionProductDetail) productDetail).getSoldBy() != null) {
                                soldBy = ((CollectionProductDetail) productDetail).getSoldBy();
                            } else {
                                soldBy = mSellerName;
                            }
                            // For each group whose type equals the bundle_required string,
                            // ignoring case, products are sorted by CustomPricingComparator and
                            // only the first is marked included. The map then holds a one-item
                            // list, or an empty list when the group has no products, and groups of
                            // other types are left out.
                            mSelectedBundleGroupProductLists = new HashMap<BundleGroup, ArrayList<BundleGroupProduct>>();
                            PDPBundlePricingController pricingController = new PDPBundlePricingController((CollectionProductDetail) productDetail,
                                    mContext);
                            if (null != pricingController.getBundleGroupAndProductCollection() && pricingController.getBundleGroupAndProductCollection().
                                    size() > 0) {
                                List<BundleGroup> bundleGroupList = new ArrayList<>(pricingController.getBundleGroupAndProductCollection().keySet());
                                for (BundleGroup bundleGroup : bundleGroupList) {
                                    ArrayList<BundleGroupProduct> productArrayList = new ArrayList<BundleGroupProduct>();
                                    if (bundleGroup.getGroupType().equalsIgnoreCase(mContext.getString(R.string.bundle_required))) {
                                        if (pricingController.getBundleGroupAndProductCollection().get(bundleGroup) != null &&
                                                pricingController.getBundleGroupAndProductCollection().get(bundleGroup).size() > 0) {
                                            ArrayList<BundleGroupProduct> productList = pricingController.getBundleGroupAndProductCollection().get(bundleGroup);
                                            Collections.sort(productList, new PDPBundlePricingController.CustomPricingComparator());
                                            for (int i = 0; i < productList.size(); i++) {
                                                if (i == 0) {
                                                    productList.get(i).setIncluded(true);
                                                    productArrayList.add(productList.get(i));
                                                } else {
                                                    productList.get(i).setIncluded(false);
                                                }
                                            }
                                        }
                                        mSelectedBundleGroupProductLists.put(bundleGroup, productArrayList);
                                    }
                                }
                            }
                            // getProductPartNumbers reads the static productDetail, which was just
                            // set to this collection.
                            ArrayList<String> listSSIN = getProductPartNumbers(mSelectedBundleGroupProductLists);

                            OmnitureUtils.trackPDPPage(omnitureDetail.get(0), omnitureDetail.get(1), omnitureDetail.get(2), mPartNumber,
                                    listSSIN, productDetail.getBrandName(), productContextData, priceContextData, soldBy, BUNDLE_PDP);

                        } catch (NullPointerException e) {
                            Logger.e(e);
                        }

                    }
                } else if(ProductDetailFragment.this.getActivity() != null && !ProductDetailFragment.this.getActivity().isFinishing()) {
                    // A 404 shows the not-found dialog and pops this screen off the fragment back
                    // stack.
                    if (responseModel != null && responseModel.getResponseCode() == 404){
                        ProductNotFoundDialog.newInstance().show(ProductDetailFragment.this.getActivity().getSupportFragmentManager(), ProductDetailFragment.class.getName());
                        ProductDetailFragment.this.getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                if (activity != null) {
                    activity.dismissBaseProgressDialog();
                }
            }
        }
    }

    /**
     * Walks the groups of the first bundle's first group list in their listed order and appends
     * the part number of each selected product; groups missing from the map or with empty lists
     * add nothing. For example groups A, B, C with selections [a1], none, [c1] give [a1, c1]. The
     * static productDetail must be a CollectionProductDetail, and i always equals the list size,
     * so add(i, …) appends.
     */
    public static ArrayList<String> getProductPartNumbers(HashMap<BundleGroup, ArrayList<BundleGroupProduct>> pmSelectedBundleGroupProductLists) {
        int i = 0;
        ArrayList<String> listSSIN = new ArrayList<>();
        BundleGroupList bundleGroupList1 = ((CollectionProductDetail) productDetail).getBundleProducts().get(0).getBundleGroups().get(0);
        ArrayList<BundleGroup> bundleGroups1 = bundleGroupList1.getBundleGroup();
        for (int j = 0; j < bundleGroups1.size(); j++) {
            ArrayList<BundleGroupProduct> selectedList = pmSelectedBundleGroupProductLists.get(bundleGroups1.get(j));
            if (selectedList != null && selectedList.size() > 0) {
                for (int k = 0; k < selectedList.size(); k++) {
                    listSSIN.add(i, selectedList.get(k).getProductPartNum());
                    i++;
                }
            }
        }
        return listSSIN;
    }

    /**
     * Returns the text after the first "/p-" up to the next "?", or to the end when there is none.
     * "/p-123?x=1" and "/p-123" both give "123", a URL without "/p-" gives "", and a null url
     * throws.
     */
    public static String getPartNumberFromUrl(String url) {
        String partNumber = "";
        if (url.contains("/p-")) {
            String endCriteria = "?";
            int startIndex = url.indexOf("/p-") + 3;
            try {
                if (url.indexOf(endCriteria, startIndex) != -1) {
                    partNumber = url.substring(startIndex, url.indexOf(endCriteria, startIndex));
                } else {
                    partNumber = url.substring(startIndex, url.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return partNumber;
    }

    /**
     * Attempts to launch product detail page using one of the following things in sequence:
     * 1. PartNumber
     * 2. URL (if the PartNumber attribute is not provided)
     *
     * @param partNumber <code>String</code> value of the PartNumber
     * @param url        <code>String</code> value of the destination URL
     * @param spotRemembrance <code>boolean</code> whether the search results screen is kept below the PDP
     * @param isMiniPdp <code>boolean</code> value for showing mini pdp
     */

    public static void showPdpScreen(BaseActivity pBaseActivity, String partNumber, String url,boolean spotRemembrance, boolean isMiniPdp) {
        // Defaults isFromNative to true and isFirstLaunch to false.
        showPdpScreen(pBaseActivity, partNumber, url, spotRemembrance, true, false, isMiniPdp);
    }

    /**
     * A non-empty part number wins and is opened with variant selections retained. Otherwise a
     * non-empty URL is used: a URL containing "/p-" opens its extracted number without retaining
     * selections, while any other URL gives an empty part number, keeps selections and passes the
     * URL through. With neither, nothing happens.
     */
    public static void showPdpScreen(BaseActivity pBaseActivity, String partNumber, String url, boolean doSpotRemembrance,boolean isFromNative, boolean isFirstLaunch, boolean isMiniPdp) {

        if (partNumber != null && !TextUtils.isEmpty(partNumber)) {
            showFragment(pBaseActivity, partNumber, doSpotRemembrance,true, "", isFirstLaunch, isMiniPdp);
        } else if (!TextUtils.isEmpty(url)) {
            partNumber = getPartNumberFromUrl(url);
            if(!url.contains("/p-")){
                showFragment(pBaseActivity, partNumber, doSpotRemembrance,true, url, isFirstLaunch, isMiniPdp);
            }else{
                showFragment(pBaseActivity, partNumber, doSpotRemembrance, false, url, isFirstLaunch, isMiniPdp);
            }
        }
    }

    /**
     * Adds the sub-bundle page to the container and hides the running product page instead of
     * removing it. The change goes on the back stack so back returns to the product page, and it
     * is committed with state loss allowed.
     */
    public static void showBundleItemPdpScreen(BaseActivity pBaseActivity, GenericProductDetail bundleProductDetail, String partNumber) {
        SubBundleProductDetailFragment subBundleProductDetailFragment = new SubBundleProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mPartNumber",partNumber);
        bundle.putSerializable("bundleProductDetail",bundleProductDetail);
        subBundleProductDetailFragment.setArguments(bundle);

        FragmentManager fm = pBaseActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.container_fragment, subBundleProductDetailFragment, FragmentsTags.SUB_BUNDLE_SCREEN);
        Fragment prodProductDetailFragment = fm.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        if(prodProductDetailFragment != null) {
            transaction.hide(prodProductDetailFragment);
        }
        transaction.addToBackStack(FragmentsTags.SUB_BUNDLE_SCREEN);
        transaction.commitAllowingStateLoss();
    }
    /*
     * Opens the PDP fragment with the specified partNumber
     *
     * @param partNumber <code>String</code> value of the partNumber
     */
    public static void showFragment(BaseActivity baseActivity, String partNumber, boolean spotRemembrance, boolean retainSoftVaraintSelection, String url, boolean isFirstLaunch, boolean isMiniPdp) {
        // Same as the longer overload with isOfferIdInput false.
        showFragment(baseActivity, partNumber, spotRemembrance, retainSoftVaraintSelection, url, isFirstLaunch, false, isMiniPdp);

    }
    /**
     * A mini page is always a new instance. Otherwise a running page is reused and reloaded in
     * place, unless the list item details screen is on top, in which case a new instance is
     * created. The transaction then adds, replaces, or detaches and re-attaches the fragment, and
     * adds a back stack entry unless a product page is already on top.
     */
    public static void showFragment(BaseActivity baseActivity, final String partNumber, boolean spotRemembrance, boolean retainSoftVaraintSelection, String url, boolean isFirstLaunch, boolean isOfferIdInput, boolean isMiniPdp) {
        if (url != null && !TextUtils.isEmpty(url)) {
            setPdpUrl(url);
        }
        // When the activity's web view is showing, the native screen is brought back first.
        if (baseActivity.webView.getVisibility() == View.VISIBLE) {
            baseActivity.showExistingNativeScreen();
        }
        /**
         * Creating a new {@link FragmentTransaction} so, operations can be done on
         * fragments.
         */
        FragmentManager fm = baseActivity.getSupportFragmentManager();
        // Looked up by tag before anything changes, so later branches know whether a page is
        // already running.
        Fragment fragment = fm.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        FragmentTransaction transaction = fm.beginTransaction();

        // Read back in onCreate and onCreateView of whichever new instance receives it.
        final Bundle bundle = new Bundle();
        bundle.putString("PartNumber", partNumber);
        bundle.putBoolean("isOfferIdInput",isOfferIdInput);
        bundle.putBoolean("isMiniPdp", isMiniPdp);

        /**
         * if fragment for product detail is already running, then invoke the fragment
         * by calling fm.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN)
         */

        if (fragment instanceof ProductDetailFragment) {
            // A running page is scrolled to the top, whichever branch follows.
            productDetailFragment = (ProductDetailFragment) fragment;
            productDetailFragment.nestedScrollView.scrollTo(0,0);
        }


        // Mini pages always get a fresh instance. With spotRemembrance the search results are
        // hidden and the page is added over them; otherwise the container content is replaced. The
        // method returns after committing.
        if (isMiniPdp) {
            productDetailFragment = new ProductDetailFragment();
            productDetailFragment.setArguments(bundle);


            if (!productDetailFragment.isAdded()) {
                if (spotRemembrance){
                    Fragment searchFragment = fm.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
                    if(searchFragment!=null)
                        transaction.hide(searchFragment);
                    transaction.add(R.id.container_fragment, productDetailFragment, FragmentsTags.PRODUCT_DETAIL_SCREEN);
                }
                else
                    transaction.replace(R.id.container_fragment, productDetailFragment, FragmentsTags.PRODUCT_DETAIL_SCREEN);
            }

            transaction.addToBackStack(FragmentsTags.PRODUCT_DETAIL_SCREEN);

            transaction.commitAllowingStateLoss();

            return;
        }

        /*
         * Reuse the running PDP, unless the list item details screen is on top of the back stack;
         * in that case the running PDP is removed and a new one is created.
         */
        if (fragment != null) {
            // Reuse path: with retainSoftVaraintSelection the new part number goes through
            // updateData, which keeps the builder's variant choices. Without it and without
            // spotRemembrance, the selections are cleared and loadData runs. With spotRemembrance
            // and no retained selections, the running page is left as is here and a new one is
            // added further down.
            if (!(baseActivity.isfragmentAtTopOfBackStack(fm, FragmentsTags.LIST_ITEM_DETAILS_SCREEN))) {
                productDetailFragment = (ProductDetailFragment) fragment;
                if (retainSoftVaraintSelection) {
                    productDetailFragment.setPartNumber(partNumber);
                    productDetailFragment.setIsOfferIdInput(isOfferIdInput);
                    productDetailFragment.updateData();
                } else if (!spotRemembrance) {
                    productDetailFragment.clearPdpViewBuilder();
                    productDetailFragment.setIsOfferIdInput(isOfferIdInput);
                    productDetailFragment.loadData(partNumber);
                }
            } else {
                // The running page is removed in its own committed transaction, and a new
                // transaction is started for the rest. Its removal count in
                // BaseActivity.backStackRemovedList goes from absent to 1, or from n to n plus 1.
                transaction.remove(fragment).commit();
                transaction = fm.beginTransaction();
                if(BaseActivity.backStackRemovedList.get(FragmentsTags.PRODUCT_DETAIL_SCREEN)!=null) {
                    int count = BaseActivity.backStackRemovedList.get(FragmentsTags.PRODUCT_DETAIL_SCREEN);
                    BaseActivity.backStackRemovedList.remove(FragmentsTags.PRODUCT_DETAIL_SCREEN);
                    BaseActivity.backStackRemovedList.put(FragmentsTags.PRODUCT_DETAIL_SCREEN, count+1);
                }
                else
                    BaseActivity.backStackRemovedList.put(FragmentsTags.PRODUCT_DETAIL_SCREEN, 1);
                productDetailFragment = new ProductDetailFragment();
                productDetailFragment.setArguments(bundle);
            }
        } else {
            productDetailFragment = new ProductDetailFragment();
            productDetailFragment.setArguments(bundle);
        }

        // If a product page entry is on the back stack, every entry above it is popped at once
        // (flag 0 keeps that entry), bringing the page back to the top; an IllegalStateException
        // from popping is only logged. When list item details is on top, a fresh instance is made
        // instead.
        if(baseActivity.isfragmentInBackStack(fm,FragmentsTags.PRODUCT_DETAIL_SCREEN)) {
            if (!(baseActivity.isfragmentAtTopOfBackStack(fm, FragmentsTags.LIST_ITEM_DETAILS_SCREEN))) {
                try {
                    baseActivity.getSupportFragmentManager().popBackStackImmediate(FragmentsTags.PRODUCT_DETAIL_SCREEN, 0);
                }catch (IllegalStateException e){
                    Log.d(TAG, "showFragment: "+e.getMessage());
                }
            } else {
                productDetailFragment = new ProductDetailFragment();
                productDetailFragment.setArguments(bundle);

            }
        }

        // A page not yet added is added over the hidden search results or replaces the container
        // content.
        if (!productDetailFragment.isAdded()) {
            if (spotRemembrance){
                Fragment searchFragment = fm.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
                if(searchFragment!=null)
                    transaction.hide(searchFragment);
                transaction.add(R.id.container_fragment, productDetailFragment, FragmentsTags.PRODUCT_DETAIL_SCREEN);
            }
            else
                transaction.replace(R.id.container_fragment, productDetailFragment, FragmentsTags.PRODUCT_DETAIL_SCREEN);
        } else if (spotRemembrance) {
            // Already added with spotRemembrance: a second instance is added above, with its own
            // back stack entry.
            productDetailFragment = new ProductDetailFragment();
            productDetailFragment.setArguments(bundle);
            Fragment searchFragment = fm.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
            if(searchFragment!=null)
                transaction.hide(searchFragment);
            transaction.add(R.id.container_fragment, productDetailFragment, FragmentsTags.PRODUCT_DETAIL_SCREEN);
            transaction.addToBackStack(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        } else if (fragment != null) {
            // Already added otherwise: detach and attach rerun onCreateView, which decides whether
            // to reuse or reload the view.
            transaction.detach(fragment).attach(fragment);
        }

        // No entry is added when a product page is already on top, so repeated opens do not stack
        // entries.
        if (!(baseActivity.isfragmentAtTopOfBackStack(fm, FragmentsTags.PRODUCT_DETAIL_SCREEN))){
            transaction.addToBackStack(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        }
        // Allowing state loss lets this run after the activity has saved its state.
        transaction.commitAllowingStateLoss();
    }

    // setter to prevent the input type persisting from a previous launch.
    private void setIsOfferIdInput(boolean isOfferIdInput) {
        this.isOfferIdInput=isOfferIdInput;
    }

    /**
     * Destroys the tracked web views, pops this screen, then acts on the entry that will be on top
     * afterwards.
     */
    public void backPressed(){
        if (sRunningWebviewContainer != null && sRunningWebviewContainer.size() > 0) {
            for (WebView webView : sRunningWebviewContainer) {
                webView.destroy();
            }
        }

        try {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.popBackStack();
            // popBackStack is asynchronous, so this count still includes this screen and count
            // minus 2 is the entry below it; for entries [home, product] the count is 2 and the
            // index 0.
            int count = fm.getBackStackEntryCount();
            if(count > 1 && FragmentsTags.HOME_SREEN.equals(fm.getBackStackEntryAt(count - 2).getName())) {
                // Looks two steps back in the web view history and reloads that URL when it
                // contains a fixed marker; any error there is swallowed and a null URL is logged.
                WebBackForwardList webBackForwardList = ((MenuDrawerActivity) getActivity()).webView.copyBackForwardList();
                String historyUrl = "";

                try {
                    if(null != webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 2)){
                        historyUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 2).getUrl();
                        if (historyUrl != null && historyUrl.contains("appexclusivebipsearsdays")) {

                            ((MenuDrawerActivity) getActivity()).loadWebView(historyUrl);

                        }
                    }
                } catch (Exception e) {
                    historyUrl = null;
                }
                Logger.d(LoggerTags.TAG_BACK_PRESS+"historyUrl: ",historyUrl);

            } else if (count > 1 && "SearchResultFragment".equals(fm.getBackStackEntryAt(count - 2).getName())) {
                // When the search results lie below, they are asked to show their member message.
                SearchResultFragment searchResultFragment = (SearchResultFragment) fm.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
                searchResultFragment.showMemberMessage();
            }
            // Both message containers slide up, and three seconds later member messaging is
            // requested with model "4". Any exception in this method is printed and ignored.
            Util.slide_up(getActivity(), InitialOfferActivity.mL4MsgContainer);
            Util.slide_up(getActivity(), InitialOfferActivity.mLMsgContainer);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new MemberMessagingHelper(mContext, (MenuDrawerActivity)mContext,"false").memberMessagingModel("4");
                }
            }, 3000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fade out and hide the price change alert bar at the bottom showing the pricechange details message
     *
     * @param img view which is supposed to be animated
     */
    private void fadeOutAndHidePriceChangeBar(final View img) {
        // Acts only while the bar is visible: after a 10 ms offset it fades from full to no
        // opacity over 500 ms, then sets the bar GONE. The visibility check and the end step use
        // moveConfirmAnimLayout whatever view is passed, and each caller here passes that layout.
        if(null !=moveConfirmAnimLayout && moveConfirmAnimLayout.getVisibility() == View.VISIBLE){
            Animation mFadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            mFadeOutAnimation.setStartOffset(10);
            mFadeOutAnimation.setDuration(500);
            mFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    moveConfirmAnimLayout.setVisibility(View.GONE);
                }
            });
            img.startAnimation(mFadeOutAnimation);
        }
    }

    /**
     * Shows the price change bar unless the user chose not to see the price change dialog again.
     *
     * @param priceChangeDialog message shown in the bar
     * @param priceChangeString text of the action that opens the price change dialog
     */
   public void showPriceChangedBar(String priceChangeDialog, String priceChangeString) {
        // The flag is global and set from the checkbox in openPriceChangeDialog, so while it is
        // true no price bar appears on any page.
        if (!AndroidConstants.isDontShowPriceChangeDialog) {
            showBottomBar(priceChangeDialog, priceChangeString, null);
        }
    }

    /**
     * show a bar at the bottom of the pdp screen
     *  @param messageString binds the string in the message text view
     * @param actionString binds the string in the action text view
     * @param onClickListener listener for the action; the price change dialog is opened if it is null
     */

    public  void showBottomBar(String messageString, String actionString, final View.OnClickListener onClickListener) {
        // Texts and click handling are set before the slide-up starts.
        Animation animSlideUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
        moveConfirmAnim.setText(messageString);
        actionTextInAnim.setText(actionString);
        // A click fades the bar out, then runs the given listener, or opens the price change
        // dialog when none was given.
        actionTextInAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fadeOutAndHidePriceChangeBar(moveConfirmAnimLayout);
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                } else
                    openPriceChangeDialog();
            }
        });
        moveConfirmAnimLayout.startAnimation(animSlideUp);
        moveConfirmAnimLayout.setVisibility(View.VISIBLE);


        // Set after startAnimation, and its callbacks do nothing.
        animSlideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows the price change layout in a LAYER dialog through the activity's platform fragment
     * manager.
     */
    private void openPriceChangeDialog(){
        // prepare the alert box
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.pdp_price_change_dialog, null);
        Dialog dialog = new Dialog();
        dialog.initDialog(Dialog.DIALOG_TYPE.LAYER, view,  "Shipping & In-Store Pricing");

        final CheckBox chkDontshow = (CheckBox) view.findViewById(R.id.dont_show_again);
        // The checkbox writes straight into the global flag that showPriceChangedBar reads.
        chkDontshow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AndroidConstants.isDontShowPriceChangeDialog = isChecked;
            }
        });
        // show it
        dialog.show(getActivity().getFragmentManager(), "Shipping & In-Store Pricing");
    }

    /**
     * Joins the names of all specific hierarchy entries with "_" in list order; for example the
     * names "Tools" and "Saws" give "Tools_Saws". A null hierarchy or list gives "".
     */
    public static String getCategoryName(Hierarchies hierarchies) {
        String category = "";
        if (null != hierarchies) {
            List<SpecificHierarchy> specificHierarchyList = hierarchies.getSpecificHierarchy();
            if (null != specificHierarchyList) {
                for (SpecificHierarchy mspecificHierarchy: specificHierarchyList) {
                    category = category.isEmpty() ? mspecificHierarchy.getName() : category + "_" +
                            mspecificHierarchy.getName();
                }
            }
        }
        return category;
    }

    public boolean isMiniPdp() {
        return isMiniPdp;
    }

    public NestedScrollView getNestedScrollView() {
        return nestedScrollView;
    }

    /**
     * Implemented by builders that react to the page scrolling; registered through
     * setProductDetailFragmentScrollListner.
     */
    public interface SetOnProductDetailFragmentListeners {
        public void onProductDetailFragmentScrollChange();
    }

    /**
     * Stores the listener only when it is a CarouselViewBuilder or a MeasureFirstViewBuilder, each
     * in its own slot. A later listener of the same kind replaces the earlier one, and other kinds
     * are ignored.
     */
    public void setProductDetailFragmentScrollListner(SetOnProductDetailFragmentListeners listner) {
        if (listner instanceof CarouselViewBuilder)
            scrollViewListnerForCarouselBuilder = listner;
        else if (listner instanceof MeasureFirstViewBuilder)
            scrollViewListnerForMeasureFirst = listner;
    }
}
