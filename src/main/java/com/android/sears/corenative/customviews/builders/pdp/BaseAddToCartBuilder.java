/*
 * Defines the shared base for add-to-cart builders: subclasses supply the cart view, button,
 * quantity and protection-agreement controls and the cart trigger, while the base keeps the
 * quantity field, the bundle selection map and the owner's callback. redirectToWLCC is the common
 * exit path: it builds the cart URL, reports the add to the Forter SDK and to OmnitureUtils,
 * persists cookies and then loads the URL in the hosting MenuDrawerActivity. IAddToCartCallback is
 * how a builder asks its owner for variant, fulfillment and protection-agreement state. The
 * addToCartCallback field stays null until setAddToCartCallback is called.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.utility.OmnitureUtils;
import com.forter.mobile.fortersdk.ForterSDK;
import com.forter.mobile.fortersdk.models.TrackType;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseAddToCartBuilder {
    protected static final int VARIANT_TYPE_MSG = 0;
    protected static final int OTHER_TYPE_MSG = 1;

    public static final String TAG = "baseAddToCartBuilder";


    /**
     * Subclasses must assign this field, because getQuantity reads its text directly.
     */
    protected EditText quantityEdt;
    public DialogFragment miniCartDialog;
    protected BaseActivity context;
    protected LinearLayout quantityLayout;
    public double paPrice = 0.00;
    public double prdSalePrice = 0.00;

    protected String partNumber;
    protected String itemType;
    protected double total;
    protected GenericProductDetail productDetail;
    protected StoreLocationModel store;
    protected View addToCartView;
    protected ProgressDialog mProgressDialog;

    /**
     * Maps each bundle group to the products chosen in it. The base class only stores and returns
     * the map, so the caller that passes it in keeps ownership of its contents.
     */
    protected HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList;

    public HashMap<BundleGroup, ArrayList<BundleGroupProduct>> getmSelectedBundleGroupProductList() {
        return mSelectedBundleGroupProductList;
    }

    public void setmSelectedBundleGroupProductList(HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList) {
        this.mSelectedBundleGroupProductList = mSelectedBundleGroupProductList;
    }

    /**
     * Chooses which cart page redirectToWLCC opens. LAYAWAY adds the "&param=lw" query parameter,
     * and CART adds nothing more.
     */
    public enum WLCC_VIEW_OPTION {
        CART, LAYAWAY,
    }

    protected IAddToCartCallback addToCartCallback;

    public void setAddToCartCallback(IAddToCartCallback addToCartCallback) {
        this.addToCartCallback = addToCartCallback;
    }

    public abstract void setAddToCartData(final String partNumber, final String setAddToCartData,
                                          final StoreLocationModel store, final GenericProductDetail productDetail,
                                          final MessageViewBuilder messageBuilder);

    public abstract View getAddToCartView();

    public abstract void enableAddToCartButton(boolean enable);

    public abstract void showQuantityIncrementor(Boolean enable);

    public abstract void handlePAUIContainerVisibilityForInStorePrice(LeasingOnlinePriceModal onLinePriceObj, ProtectionAgreement_ protectionAgreement);

    public abstract void handlePAUIContainerVisibility(ProtectionAgreement_ protectionAgreement);

    public abstract void updatePAPrice(int paPrice);

    public abstract void triggerAddToCart();

    /**
     * Parses the quantity field's text as a whole number. For example, "3" gives 3. Empty or
     * non-numeric text throws NumberFormatException, and a builder that never assigned quantityEdt
     * fails with a NullPointerException.
     */
    public int getQuantity() {
        return Integer.parseInt(quantityEdt.getText().toString());
    }

    /**
     * The context must be a MenuDrawerActivity, because the final step casts to it to load the
     * URL; any other activity throws ClassCastException after the tracking calls have already run.
     */
    public void redirectToWLCC(Context context, WLCC_VIEW_OPTION viewtype, String price,
                               String kCode, String fullfillMentType, String itemPartNum,
                               ArrayList<String> otherPartNumber, boolean PA,
                               String sellerName, String PAPartNumber, ArrayList<String> pAPartNum) {

        // For LAYAWAY the URL ends in "?addToCartClicked=true&param=lw". For CART it stops after
        // addToCartClicked=true.
        String url = RoutingConstants.INDEX + SALServiceEndpoints.VIEW_CART;
        url = url + "?addToCartClicked=true";
        String layAway = "&param=lw";
        if (viewtype == WLCC_VIEW_OPTION.LAYAWAY) {
            url = url + layAway;
        }

        //Forter Add to cart tracking call here
        ForterSDK.getInstance().trackAction(TrackType.ADD_TO_CART,itemPartNum);

        // When productDetail is a SofthardProductdetail whose distribution center equals "CHRTY",
        // ignoring case, an extra tracking call is made that passes itemPartNum where PAPartNumber
        // normally goes and true as its tenth argument. The regular call below still runs, so such
        // items are reported twice.
        if (productDetail instanceof SofthardProductdetail) {
            boolean isCHRTY = "CHRTY".equalsIgnoreCase(((SofthardProductdetail) productDetail).getDistributionCenter());
            if (isCHRTY) {
                OmnitureUtils.trackAddToCart(itemPartNum, price, kCode, fullfillMentType,
                        itemPartNum, otherPartNumber, false, PA, sellerName, true, pAPartNum);

            }

        }
        // The two branches differ only in the seventh argument. It is true only when
        // ProductDetailFragment.From equals ADD_TO_LISTS, ignoring case.
        if (FragmentsTags.ADD_TO_LISTS.equalsIgnoreCase(ProductDetailFragment.From)) {
            OmnitureUtils.trackAddToCart(itemPartNum, price, kCode, fullfillMentType,
                    PAPartNumber, otherPartNumber, true, PA, sellerName, false, pAPartNum);
        } else {
            OmnitureUtils.trackAddToCart(itemPartNum, price, kCode, fullfillMentType,
                    PAPartNumber, otherPartNumber, false, PA, sellerName, false, pAPartNum);
        }

        // Cookies are written out before the web view loads the cart URL. API 22 and later use
        // CookieManager.flush, and older releases use CookieSyncManager.sync, the mechanism that
        // CookieManager.flush superseded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

        ((MenuDrawerActivity) context).loadWebView(url);
    }

    /**
     * Implemented by the page builder that owns this add-to-cart builder. It answers questions
     * about the selection and receives quantity and protection-agreement events.
     */
    public interface IAddToCartCallback {
        boolean isVariantSelected();

        String isAllVariantSelected();

        boolean isLeasingSelected();

        ArrayList<Store> getBundleSelectedFullfillment();

        ArrayList<JSONObject> getShipBundleSelectedFulfillment();

        ArrayList<JSONObject> getDlvBundleSelectedFulfillment();

        JSONObject getSelectedFullfilment();

        JSONObject getProtectionAgreementObjParams();

        JSONObject getSoftHardLineVariantOptionalParams();

        void onProtectionAgreementSelection();

        void showUnSelectedVariants();

        void onQuantityChange(int quantity);

        View getShippingOutOfStockView();

        View getDeliveryOutOfStockView();

        View getUnavailableView();
    }
}
