/*
 * Shows a dialog after an item or a bundle is added to the cart. It reads the cart model passed in
 * its arguments, counts every unit in the cart, and fills either a single-item layout or a bundle
 * layout with product details and a subtotal that leaves out shipping. For a single item it also
 * offers protection agreement, smart plan and protection plan choices built from the model's
 * available options; each choice starts a background task, and on a 200 response the shown total
 * is recomputed. The unit count goes to the host activity, the default shared preferences and the
 * web view's local storage. The order is onCreate, then onCreateView into one populate method,
 * whose data step sets the current cart item and the price-visibility flag that later code reads.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.pdp.AddToCartBuilder;
import com.android.sears.corenative.customviews.builders.pdp.BundleSubItemViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.ProtectionAgreementViewBuilder;
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.modals.cart.AvailableOption;
import com.android.sears.corenative.modals.cart.CartItem;
import com.android.sears.corenative.modals.cart.Option;
import com.android.sears.corenative.modals.cart.SalCart;
import com.android.sears.corenative.modals.pdp.bundle_products.AttachedBundleCartItem;
import com.android.sears.corenative.modals.pdp.bundle_products.BundleCartItem;
import com.android.sears.corenative.tasks.sal.cart.MiniCartPAOptionsTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.androidquery.AQuery;
import com.dordavia.android.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Implements the remove-item listener so the confirmation dialog opened by removeCartItem can call
 * itemRemoved back on this fragment.
 */
public class MiniCartDialogFragment extends DialogFragment implements RemoveCartItemDialogFragment.IRemoveItemListener {
    private ImageView mProductImage;
    private TextView mProductName;
    private TextView mProductAmount;
    private TextView mProductQuantity;
    private TextView mTotalCartAmount;
    private TextView mTotalCartItemText;
    private TextView mRemoveLink;
    /**
     * Set in onCreate from the "additemstocart" argument that newInstance stores; the populate
     * methods, listeners and task callback all read it.
     */
    private AddItemsToCartModel mCartModel;
    private AddToCartBuilder mAddtoCartBuilder;
    /**
     * Set by getCartTotalCount to the cart line whose id matches the model's cart item id. It
     * stays null in the bundle flow, and the continue and itemRemoved handlers use that to tell
     * the two flows apart.
     */
    private CartItem mCurrentCartItem;
    /**
     * Counts units, not lines: a line of quantity 2 plus a bundle whose sub-items have quantities
     * 1 and 1 gives 4.
     */
    private int mTotalCartCount;
    /**
     * Holds the latest options task so onDestroyView can cancel it; each new selection replaces
     * the reference.
     */
    private MiniCartPAOptionsTask miniCartOptionsTask;
    private LinearLayout mSelectedPAContainer;
    private LinearLayout mProtectionAgreementMainContainer;
    /**
     * Available options of type "PA", "S" and "PP" are filtered into these three lists, each
     * compared case-insensitively.
     */
    private ArrayList<AvailableOption> mPAOptions;
    private ArrayList<AvailableOption> mSOptions;
    private TextView mPASubTitleTxt;
    private TextView mSPSubtitletext;
    private LinearLayout mSPContainer;
    private LinearLayout mPAContainer;
    private LinearLayout mProtectionSmartPlanContainer;
    /**
     * Radios for the agreement and smart plan rows. Each row is inflated on its own, so the click
     * listeners keep a single choice checked by clearing these lists by hand.
     */
    private ArrayList<RadioButton> mPAViewList;
    private ArrayList<RadioButton> mSViewList;
    private ArrayList<AvailableOption> mPPOptions;
    private ArrayList<CheckBox> mPPViewList;
    private LinearLayout mProtectionPlanMainContainer;
    /**
     * Set by getBundleCartTotalCount to the bundle whose item id matches the model's bundle id.
     */
    private BundleCartItem mBundleCurrentCartItem;

    // Bundle Views
	private TextView mCartSubTotal;
	private ImageView mBundleImage;
	private TextView mBundleName;
	private TextView mStoreName;
	private TextView mBundleCost;
    private TextView mIncludedItems;
    private LinearLayout subItemContainerLayout;
	private BundleSubItemViewBuilder bundleSubItemViewBuilder;
	private TextView mBundleProductAmount;
	private TextView mBundleRemoveLink;
	/**
	 * The "no thanks" radio of the smart plan group; the next field is the one for the protection
	 * agreement group.
	 */
	private RadioButton mNoThanksRB;
    private RadioButton mNoThanksRadioButton;
    /**
     * Reset to true before each count. The count methods set it to false when any cart line or
     * bundle sub-item has map rule "2", "5" or "8". The views then show a go-to-checkout message,
     * or the regular price struck through, instead of the sale price.
     */
    private boolean showCartPrice;
    /**
     * Built in onCreate to always show two decimals, rounded to the nearest cent. For example,
     * 12.349 shows as "12.35" and 12.5 as "12.50".
     */
    private DecimalFormat decimalFormat;
    private TextView mContinueChkOutLabel;



    /**
     * Handles the agreement "no thanks" radio. It clears every agreement option, restores the
     * subtotal with no option price and sends an update with a null option for type "PA".
     */
    private View.OnClickListener paClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.rb_protection_agreement_item:
				if (mPAViewList != null) {
					if (mPAViewList.size() > 0) {
						for (RadioButton rb : mPAViewList) {
							rb.setChecked(false);
						}
					}
				}
				// The subtotal is the estimated pre-tax total minus shipping: 120.00 minus 15.00
				// shows as 105.00.
				double totalAmount = mCartModel.getSalCart().getEstimatedPreTaxTotal() - mCartModel.getSalCart().getShippingChargeTotal();
				mTotalCartAmount.setText(String.format(getString(R.string.dollar), decimalFormat.format(totalAmount)));
				// The no-thanks radio is not in the cleared list, so it is checked here on its
				// own.
				mNoThanksRadioButton.setChecked(true);
				updateProtectionAgreement(null,"PA");
				break;
			}
		}
	};
    // Smart plan ClickListener
	private View.OnClickListener spClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.rb_no_thanks:
				if (mSViewList != null) {
					if (mSViewList.size() > 0) {
						for (RadioButton rb : mSViewList) {
							rb.setChecked(false);
						}
					}
				}
				double totalAmount = mCartModel.getSalCart().getEstimatedPreTaxTotal() - mCartModel.getSalCart().getShippingChargeTotal();
				mTotalCartAmount.setText(String.format(getString(R.string.dollar), decimalFormat.format(totalAmount)));
				mNoThanksRB.setChecked(true);
				updateProtectionAgreement(null,"S");
				break;
			}
		}
	};
    /**
     * Binds one agreement option to its radio. A click unchecks no-thanks and every other
     * agreement radio, checks this one and sends the option with type "PA".
     */
    private class PAChangeClickListener implements View.OnClickListener {

		AvailableOption selectedOption;

		public PAChangeClickListener(AvailableOption mobj) {
			this.selectedOption = mobj;
		}
		@Override
		public void onClick(View clickedView) {
				mNoThanksRadioButton.setChecked(false);
				if (mPAViewList != null) {
					if (mPAViewList.size() > 0) {
						for (RadioButton rb : mPAViewList) {
							rb.setChecked(false);
						}
						
					}
				}
				((RadioButton) clickedView).setChecked(true);
				updateProtectionAgreement(selectedOption,"PA");
			}
		}
    /**
     * Same as the agreement listener, but for the smart plan radios and type "S".
     */
    private class SPChangeClickListener implements View.OnClickListener {

		AvailableOption selectedOption;

		public SPChangeClickListener(AvailableOption mobj) {
			this.selectedOption = mobj;
		}
		@Override
		public void onClick(View clickedView) {
				mNoThanksRB.setChecked(false);
				if (mSViewList != null) {
					if (mSViewList.size() > 0) {
						for (RadioButton rb : mSViewList) {
							rb.setChecked(false);
						}
					}
				}
				((RadioButton) clickedView).setChecked(true);
				updateProtectionAgreement(selectedOption,"S");
			}
		}
    
    /**
     * Routes the remove links of both layouts, the back button and continue-to-cart.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			switch(view.getId()){
			case R.id.removelink:
				removeCartItem();
				return;
			case R.id.back_btn:
				// Dismissing while allowing state loss avoids an exception if the activity has
				// already saved its state.
				dismissAllowingStateLoss();
				return;
			// Expects the host to be a MenuDrawerActivity, because the redirect needs that
			// activity and its web view.
			case R.id.continuetocart_btn:
					dismissAllowingStateLoss();
					OmnitureUtils.trackBasicClick("Mini Cart > Continue To Cart");
					// Passes the current item's unit subtotal, fulfillment method, quantity and
					// part number, with the part number given twice. A bundle has no current item,
					// so it passes its sale price, one bundle and the bundle id instead.
					if (mCurrentCartItem != null) {
						AddToCartBuilder.redirectToWLCCFromMiniCart(((MenuDrawerActivity)getActivity()), ((MenuDrawerActivity)getActivity()).webView, AddToCartBuilder.WLCC_VIEW_OPTION.CART, 
								 mCurrentCartItem.getUnitSubtotalPrice().toString(),mCurrentCartItem.getFulfillmentMethod(),
								 mCurrentCartItem.getQuantity(),mCurrentCartItem.getPartNum(),mCurrentCartItem.getPartNum());
					} else {
						AddToCartBuilder.redirectToWLCCFromMiniCart(((MenuDrawerActivity)getActivity()), ((MenuDrawerActivity)getActivity()).webView, AddToCartBuilder.WLCC_VIEW_OPTION.CART,
								 String.valueOf(mBundleCurrentCartItem.getBundleSalePrice()),"",
								 "1",mCartModel.getBundleId(),mCartModel.getBundleId());
					}
					return;
			// The bundle layout's remove link; it is the last case, so it simply ends the switch.
			case R.id.remove_id:
				removeCartItem();
			}		
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The style is set before the dialog is created so that the frameless theme applies.
		super.onCreate(savedInstanceState);
		// Show without a dialog frame
		setStyle(STYLE_NO_FRAME, R.style.OffersTheme);

		// Needs non-null arguments, which newInstance supplies.
		if (getArguments().getSerializable("additemstocart") != null) {
			mCartModel = (AddItemsToCartModel) getArguments().getSerializable("additemstocart");
		}
        decimalFormat = new DecimalFormat("0.00");
        // The "0.00" pattern already limits output to two decimals; this setting keeps the same
        // limit explicit.
        decimalFormat.setMaximumFractionDigits(2);
        // Rounding HALF_UP rounds every shown price to the nearest cent, so 19.999 displays as
        // "20.00".
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

		

	}

	/**
	 * Stores the model under the key that onCreate reads. The model goes through the argument
	 * bundle as a Serializable, so it is restored when the fragment is re-created.
	 */
	public static MiniCartDialogFragment newInstance(AddItemsToCartModel cartModel){
		MiniCartDialogFragment mCartDialogFragment = new MiniCartDialogFragment();

		Bundle args = new Bundle();
		args.putSerializable("additemstocart", cartModel);
		mCartDialogFragment.setArguments(args);
		return mCartDialogFragment;
	}


	/**
	 * A non-null bundle id selects the bundle layout; otherwise the single-item layout is used.
	 * The page-view tracking call runs once per view build.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view;
        // Reset so that each view build recomputes price visibility from the cart.
        showCartPrice = true;
		if (mCartModel.getBundleId() != null) {
			view = inflater.inflate(R.layout.minicart_bundle_layout, container, false);
			populateBundleView(view);
		} else {
			view = inflater.inflate(R.layout.minicart_layout, container, false);
			populateNonBundleView(view);
		}
        OmnitureUtils.trackBasicPageView("Mini Cart", "Mini Cart");
		return view;
	}



	/**
	 * Cancels any running options task so its callbacks do not work on a view that is gone.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (miniCartOptionsTask != null) {
			miniCartOptionsTask.cancel(true);
		}
	}
    /**
     * Looks up the single-item views, hides the optional sections and the checkout label until
     * data decides, wires the listeners, and then fills the data.
     */
    private void populateNonBundleView(View view) {
        showCartPrice = true;


        mProductImage = (ImageView) view.findViewById(R.id.productimage);
        mProductName = (TextView) view.findViewById(R.id.productname);
        mProductAmount = (TextView) view.findViewById(R.id.prdamount);
        mProductQuantity = (TextView) view.findViewById(R.id.quantity);
        mRemoveLink = (TextView) view.findViewById(R.id.removelink);
        mTotalCartAmount = (TextView) view.findViewById(R.id.totalamounttext);
        mTotalCartItemText = (TextView) view.findViewById(R.id.totalitemtext);
        mContinueChkOutLabel = (TextView) view.findViewById(R.id.continue_chk_out_to_see_price);
        // Hidden by default; setDataToView shows it only when prices are hidden.
        mContinueChkOutLabel.setVisibility(View.GONE);
        
        mSelectedPAContainer = (LinearLayout) view.findViewById(R.id.selected_pa_container);
        mSelectedPAContainer.setVisibility(View.GONE);
        // Protection Agreement
        mProtectionAgreementMainContainer = (LinearLayout) view.findViewById(R.id.protection_agreement_container);
        mPAContainer = (LinearLayout) view.findViewById(R.id.pa_container);
        mProtectionAgreementMainContainer.setVisibility(View.GONE);
        // Smart Plan
        mProtectionSmartPlanContainer = (LinearLayout) view.findViewById(R.id.protection_smartplan_container);
        mSPContainer = (LinearLayout) view.findViewById(R.id.sp_container);
        mProtectionSmartPlanContainer.setVisibility(View.GONE);
        // The smart plan's no-thanks radio is looked up inside the smart plan container, which
        // keeps it apart from the agreement group's radio that uses another id.
        mNoThanksRB = (RadioButton) mSPContainer.findViewById(R.id.rb_no_thanks);
        mNoThanksRB.setChecked(true);
        mNoThanksRB.setOnClickListener(spClickListener);
        mSPSubtitletext = (TextView) view.findViewById(R.id.tv_sp_subTitle);
        // Protection Plan
        mProtectionPlanMainContainer = (LinearLayout) view.findViewById(R.id.protection_plan_container);
        mProtectionPlanMainContainer.setVisibility(View.GONE);

        // The "no_thanks" row reuses the option row layout, so its radio and text use the same ids
        // as the option rows. Its message line is hidden because there is no price to add.
        mNoThanksRadioButton = (RadioButton) view.findViewById(R.id.no_thanks).findViewById(R.id.rb_protection_agreement_item);
        mNoThanksRadioButton.setChecked(true);
        mNoThanksRadioButton.setOnClickListener(paClickListener);
        ((TextView) view.findViewById(R.id.no_thanks).findViewById(R.id.tv_protection_agreement_item)).setText(R.string.no_thanks);
        view.findViewById(R.id.no_thanks).findViewById(R.id.tv_pa_message).setVisibility(View.GONE);
        mRemoveLink.setOnClickListener(clickListener);
        view.findViewById(R.id.back_btn).setOnClickListener(clickListener);
        view.findViewById(R.id.continuetocart_btn).setOnClickListener(clickListener);
        mPASubTitleTxt = (TextView)view.findViewById(R.id.tv_pa_subTitle);

        // Must run after every lookup, because it writes into these fields.
        setDataToView();
    }
    /**
     * Looks up the bundle views, wires the remove, back and continue buttons, and then fills the
     * bundle data.
     */
    private void populateBundleView(View view) {
        showCartPrice = true;


        mCartSubTotal = (TextView) view.findViewById(R.id.cart_subtotal);
        mBundleImage = (ImageView) view.findViewById(R.id.bundle_image);
        mBundleName = (TextView) view.findViewById(R.id.bundle_name);
        mStoreName = (TextView) view.findViewById(R.id.bundle_store_name);
        mBundleCost = (TextView) view.findViewById(R.id.bundle_cost);
        mIncludedItems = (TextView) view.findViewById(R.id.included_items);
        subItemContainerLayout = (LinearLayout) view.findViewById(R.id.bundle_subitems_container);
        mBundleProductAmount = (TextView) view.findViewById(R.id.prdamount);
        mBundleRemoveLink = (TextView) view.findViewById(R.id.remove_id);
        mBundleRemoveLink.setOnClickListener(clickListener);
        mContinueChkOutLabel = (TextView) view.findViewById(R.id.continue_chk_out_to_see_bundle_price);
        mContinueChkOutLabel.setVisibility(View.GONE);
        view.findViewById(R.id.back_btn).setOnClickListener(clickListener);
        view.findViewById(R.id.continuetocart_btn).setOnClickListener(clickListener);

        // Runs last, because it fills the views found above.
        setDataToBundleView();
    }
    /**
     * Fills the single-item layout. Counting comes first because it sets mCurrentCartItem and
     * showCartPrice, which every later step reads.
     */
    private void setDataToView() {
        mTotalCartCount = 0;
        if (mCartModel != null && mCartModel.getSalCart() != null) {
            SalCart salCartModel = mCartModel.getSalCart();
            //Get total cart count value
            mTotalCartCount = getCartTotalCount(salCartModel);
            setCartCount();
            if (mCurrentCartItem != null) {
                int quantity = Integer.parseInt(mCurrentCartItem.getQuantity());
                // With prices hidden, the regular price total is shown struck through; otherwise
                // the unit subtotal is shown.
                if (!showCartPrice) {
                    mProductAmount.setText(String.format(getString(R.string.dollar), "" + decimalFormat.format((mCurrentCartItem.getRegularPriceTotal()))));
                    mProductAmount.setPaintFlags(mProductAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    mProductAmount.setText(String.format(getString(R.string.dollar), "" + decimalFormat.format((mCurrentCartItem.getUnitSubtotalPrice()))));
                }


                String productName = setProductTitle(mCurrentCartItem.getBrandName(),mCurrentCartItem.getDescription());
                mProductName.setText(Html.fromHtml(productName));
                AQuery aQuery = new AQuery(getActivity());
                aQuery.id(mProductImage).image(Util.appendWidthHeightToImageUrl(mCurrentCartItem.getImageId(), 200, 200));
                mProductQuantity.setText(String.format(getString(R.string.prd_qty), "" + quantity));
            }
            String s;
            if(!showCartPrice) {
                mTotalCartItemText.setText(getString(R.string.go_to_checkout_to_see_price));
                mTotalCartAmount.setText("");
                mContinueChkOutLabel.setVisibility(View.VISIBLE);
            }
            else {

                mContinueChkOutLabel.setVisibility(View.GONE);
                // Uses the plural string for more than one unit, so a count of 1 or 0 uses the
                // singular string.
                if (mTotalCartCount > 1)
                    s = getString(R.string.cart_subtotal_items);
                else
                    s = getString(R.string.cart_subtotal_item);
                mTotalCartItemText.setText(String.format(s, mTotalCartCount));
                double totalAmount = mCartModel.getSalCart().getEstimatedPreTaxTotal() - mCartModel.getSalCart().getShippingChargeTotal();
                mTotalCartAmount.setText(String.format(getString(R.string.dollar), decimalFormat.format(totalAmount)));
            }
            // Plan options are built first, then the agreement or its chosen value, then the smart
            // plan.
            showProtectionPlanContainer();
            Option selectedPA = null;
            // If the item already carries an option of type "PA", an agreement has been chosen.
            // The choice list is swapped for a line showing the formatted unit subtotal of that
            // option, a space, and its name.
            if (mCurrentCartItem.getOptions() != null && mCurrentCartItem.getOptions().size() > 0) {
                for (Option option : mCurrentCartItem.getOptions()) {
                    if (option.getType().equalsIgnoreCase("PA")) {
                        selectedPA = option;
                        break;
                    }
                }
                if (selectedPA != null) {
                    mProtectionAgreementMainContainer.setVisibility(View.GONE);
                    mSelectedPAContainer.setVisibility(View.VISIBLE);
                    TextView selectedPAText = (TextView) mSelectedPAContainer.findViewById(R.id.tv_selected_pa);
                    String price = String.format(getActivity().getString(R.string.dollar), decimalFormat.format(selectedPA.getUnitSubtotalPrice()));
                    selectedPAText.setText(price+" "+selectedPA.getName());
                } else {
                    showProtectionAgreementContainer();
                }
            } else {
                showProtectionAgreementContainer();
            }
            // Smart plan options are built whether or not an agreement was already chosen.
            showSmartPlanContainer();
        }
    }

    /**
     * Joins brand and name unless the name already starts with the brand, compared
     * case-sensitively. Brand "Brand" with name "Drill" gives "Brand Drill", and with name "Brand
     * Drill" gives "Brand Drill". If one is empty the other is returned; if both are empty the
     * result is null.
     */
    private String setProductTitle(String productBrandName,String productName){
        String productTitle=null;
        if (!TextUtils.isEmpty(productName) && !TextUtils.isEmpty(productBrandName)) {
            if(!productName.startsWith(productBrandName)){
                productTitle = productBrandName+" "+productName;
            }else{
                productTitle = productName;
            }
        } else if (!TextUtils.isEmpty(productBrandName)) {
            productTitle= productBrandName;
        } else if (!TextUtils.isEmpty(productName)) {
            productTitle = productName;
        }
        return productTitle;
    }
    /**
     * Fills the bundle layout. Counting comes first because it sets mBundleCurrentCartItem and
     * showCartPrice.
     */
    private void setDataToBundleView() {
        mTotalCartCount = 0;
        if(mCartModel != null && mCartModel.getSalCart() != null){
            SalCart salCartModel = mCartModel.getSalCart();
            //Get total cart count value
            mTotalCartCount = getBundleCartTotalCount(salCartModel);
            setCartCount();
        if(mBundleCurrentCartItem != null){
            if(!showCartPrice) {
                // With prices hidden, the bundle's regular price is shown struck through;
                // otherwise its sale price is shown.
                mBundleCost.setText(String.format(getString(R.string.dollar), "" + decimalFormat.format((mBundleCurrentCartItem.getBundleRegularPrice()))));
                mBundleCost.setPaintFlags(mBundleCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            else {
                mBundleCost.setText(String.format(getString(R.string.dollar), "" + decimalFormat.format((mBundleCurrentCartItem.getBundleSalePrice()))));
            }
            mBundleName.setText(mBundleCurrentCartItem.getBundleDescription());
            AQuery aQuery = new AQuery(getActivity());
            aQuery.id(mBundleImage).image(Util.appendWidthHeightToImageUrl(mBundleCurrentCartItem.getBundleImageId(), 200, 200));
            // The included-items text uses the number of attached sub-items, not their quantities.
            mIncludedItems.setText(String.format(getString(R.string.bundle_cart_included_items),mBundleCurrentCartItem.getAttachedBundleCartItems().size()));
            
            mBundleCurrentCartItem.getAttachedBundleCartItems();
            // Appends one row for each sub-item, in list order, through inflateBundleSubItems.
            for (AttachedBundleCartItem attachedBundleCartItem : mBundleCurrentCartItem.getAttachedBundleCartItems()) {
            	String productName = attachedBundleCartItem.getBrandName();
            	String productDesc = attachedBundleCartItem.getDescription();
            	String imageId = attachedBundleCartItem.getImageId();
            	inflateBundleSubItems(productName, productDesc, imageId);
            }
        }
			// The same subtotal as the single-item view: pre-tax estimate minus shipping.
			double totalCost = salCartModel.getEstimatedPreTaxTotal() - salCartModel.getShippingChargeTotal();
			if(!showCartPrice)
			{
				mCartSubTotal.setText(String.format(getString(R.string.cart_subtotal_items), mTotalCartCount)+String.format(getString(R.string.dollar),
						getString(R.string.go_to_checkout_to_see_price)));
				mContinueChkOutLabel.setVisibility(View.VISIBLE);
			}
			else
			{
				mContinueChkOutLabel.setVisibility(View.GONE);
				// Joins the items string for the unit count with the dollar string. For example, 3
				// units and 250.5 give the items text for 3 followed by the dollar text for
				// "250.50".
				mCartSubTotal.setText(String.format(getString(R.string.cart_subtotal_items), mTotalCartCount)+ String.format(getString(R.string.dollar),
						decimalFormat.format(totalCost)));
			}
			// The seller line is filled with the cart's merchant id.
			mStoreName.setText(String.format(getString(R.string.pdp_other_offers_soldby), salCartModel.getMerchantId()));
		}
	}
	/**
	 * Totals the units over cart lines and bundle sub-items, clears showCartPrice on a listed map
	 * rule and records the matching bundle. A cart line whose quantity does not parse counts as 0.
	 */
	private int getBundleCartTotalCount(SalCart salCartModel){
		int totalCartCount = 0;
		// Cart lines may be null or empty here; in that case only bundle sub-items are counted.
		if(salCartModel.getCartItems() != null &&salCartModel.getCartItems().size()>0){
			for(CartItem cartItem : salCartModel.getCartItems()){
				int prdQuatity=0;
				try{
					prdQuatity = Integer.parseInt(cartItem.getQuantity());
				}catch(NumberFormatException ex){
				}
				totalCartCount += prdQuatity;
				if(cartItem.getMapRuleForItem() != null && (cartItem.getMapRuleForItem().equals("2") ||
						cartItem.getMapRuleForItem().equals("5") || cartItem.getMapRuleForItem().equals("8")))
				{
					{
						showCartPrice = false;
					}
				}
			}
		}
		if (salCartModel.getBundleCartItems() != null &&salCartModel.getBundleCartItems().size()>0) {
			int prdItemQty = 0;
			for(BundleCartItem bundleCartItem : salCartModel.getBundleCartItems()){
				if (bundleCartItem.getAttachedBundleCartItems() != null && bundleCartItem.getAttachedBundleCartItems().size() > 0) {
					for(AttachedBundleCartItem attachedItem :bundleCartItem.getAttachedBundleCartItems()){

						if(attachedItem.getMapRuleForItem() != null && (attachedItem.getMapRuleForItem().equals("2") ||
								attachedItem.getMapRuleForItem().equals("5") || attachedItem.getMapRuleForItem().equals("8")))
						{
							{
								showCartPrice = false;
							}
						}
						try {
							prdItemQty = Integer.parseInt(attachedItem.getQuantity());
						}catch(NumberFormatException e){
						}
						totalCartCount += prdItemQty;
						// The bundle match is checked inside the sub-item loop, so only a bundle
						// with at least one sub-item can become the current bundle.
						if(bundleCartItem.getBundleItemId().equalsIgnoreCase(mCartModel.getBundleId()))
							mBundleCurrentCartItem = bundleCartItem;
					
				}
			    }
			}
	    }
		return totalCartCount;
	}
	/**
	 * Counts units like the bundle version, but also records the cart line whose id matches the
	 * model's cart item id, compared case-insensitively. If ids repeat, the last match wins. Lines
	 * with quantities "2" and "x" plus sub-items "1" and "3" give 2 + 0 + 1 + 3 = 6.
	 */
	private int getCartTotalCount(SalCart salCartModel){
		int totalCartCount = 0;
			// The cart line list must be non-null; it is not checked here.
			for(CartItem cartItem : salCartModel.getCartItems()){
				int prdQuatity=0;
				try{
					prdQuatity = Integer.parseInt(cartItem.getQuantity());
				}catch(NumberFormatException ex){
				}
				totalCartCount += prdQuatity;
				if (cartItem.getCartItemId().equalsIgnoreCase(mCartModel.getCartItemId())) {
					mCurrentCartItem = cartItem;
				}
				if(cartItem.getMapRuleForItem() != null && (cartItem.getMapRuleForItem().equals("2") ||
						cartItem.getMapRuleForItem().equals("5") || cartItem.getMapRuleForItem().equals("8")))
				{
					showCartPrice = false;
				}
			}

		if (salCartModel.getBundleCartItems() != null &&salCartModel.getBundleCartItems().size()>0) {
			int prdItemQty = 0;
			for(BundleCartItem bundleCartItem : salCartModel.getBundleCartItems()){
				if (bundleCartItem.getAttachedBundleCartItems() != null && bundleCartItem.getAttachedBundleCartItems().size() > 0) {
					for(AttachedBundleCartItem attachedItem :bundleCartItem.getAttachedBundleCartItems()){

						if(attachedItem.getMapRuleForItem() != null && (attachedItem.getMapRuleForItem().equals("2") ||
								attachedItem.getMapRuleForItem().equals("5") || attachedItem.getMapRuleForItem().equals("8")))
						{
							showCartPrice = false;
						}
						try {
							prdItemQty = Integer.parseInt(attachedItem.getQuantity());
						}catch(NumberFormatException e){
						}
						totalCartCount += prdItemQty;
					
				    }
				}
		    }
		}
		return totalCartCount;
	}
    /**
     * Builds one sub-item row labelled with brand, a space and description, then appends it to the
     * sub-item container. The builder field is replaced on each call.
     */
    private void inflateBundleSubItems(String productName, String prodDesc,
			String imageId) {
    	bundleSubItemViewBuilder = new BundleSubItemViewBuilder(getActivity());
    	bundleSubItemViewBuilder.setProductName(productName+" "+prodDesc);
    	bundleSubItemViewBuilder.setProductImage(imageId);
		subItemContainerLayout.addView(bundleSubItemViewBuilder.getBundleSubItemView());
		
	
	}

	/**
	 * Builds one radio row per "PA" option into the agreement container. If the model has no
	 * available options at all, nothing changes and the section stays hidden from populate.
	 */
	private void showProtectionAgreementContainer() {
        if (mCartModel.getAvailableOptions() != null) {
            mSelectedPAContainer.setVisibility(View.GONE);
            mPAOptions = new ArrayList<AvailableOption>();
            for (AvailableOption option : mCartModel.getAvailableOptions()) {
                if (option.getType().equalsIgnoreCase("PA")) {
                    mPAOptions.add(option);
                }
            }
            if (mPAOptions.size() > 0) {
                mPAViewList = new ArrayList<RadioButton>();
                mProtectionAgreementMainContainer.setVisibility(View.VISIBLE);
                // Tracks the cheapest option for the subtitle. Prices 49.99 and 29.99 with
                // quantity 2 give a subtitle amount of 59.98.
                double lowPriceOption = mPAOptions.get(0).getPrice();
                int quantity = Integer.parseInt(mCurrentCartItem.getQuantity());
                for (AvailableOption option : mPAOptions) {
                    double num = option.getPrice();
                    if (num < lowPriceOption) {
                        lowPriceOption = num;
                    }
                    View protectionAgreementItem = getActivity().getLayoutInflater().inflate(R.layout.pdp_mini_cart_radio_item, null);
                    // Tagging the row with the option name lets it be found by name.
                    protectionAgreementItem.setTag(option.getName());
                    ((TextView) protectionAgreementItem.findViewById(R.id.tv_protection_agreement_item)).setText(option.getName());
                    // The message gets the option price times the quantity, plus the numeric value
                    // of the name's first character. A name starting with "3" passes 3; a first
                    // character with no digit value passes -1.
                    String paMsg = ProtectionAgreementViewBuilder.getPAMessage(option.getPrice() * quantity, Character.getNumericValue(option.getName().charAt(0)));
                    // A null message leaves the row with an empty message line instead of the
                    // "add" prefix.
                    if (paMsg != null) {
                        ((TextView) protectionAgreementItem.findViewById(R.id.tv_pa_message)).setText(Html.fromHtml("<b>add </b>" + paMsg));
                    }else{
                        ((TextView) protectionAgreementItem.findViewById(R.id.tv_pa_message)).setText("");
                    }

                    mPAContainer.addView(protectionAgreementItem);
                    RadioButton rb = (RadioButton) protectionAgreementItem.findViewById(R.id.rb_protection_agreement_item);
                    // Kept in the list so the listeners can uncheck every agreement radio by hand.
                    mPAViewList.add(rb);
                    rb.setOnClickListener(new PAChangeClickListener(option));
                }
                mPASubTitleTxt.setText(getActivity().getString(R.string.pa_subtitle, decimalFormat.format(quantity * lowPriceOption)));
            } else {
                mProtectionAgreementMainContainer.setVisibility(View.GONE);
            }
        }
    }
	/**
	 * Same build as the agreement section, for options of type "S", with the same subtitle rule.
	 */
	private void showSmartPlanContainer() {
        // The group starts at "no thanks", so no smart plan is shown as selected until the user
        // picks one.
        mNoThanksRB.setChecked(true);
        if (mCartModel.getAvailableOptions() != null) {
            mSOptions = new ArrayList<AvailableOption>();
            for (AvailableOption option : mCartModel.getAvailableOptions()) {
                if (option.getType().equalsIgnoreCase("S")) {
                    mSOptions.add(option);
                }
            }
            if (mSOptions.size() > 0) {
                mSViewList = new ArrayList<RadioButton>();
                mProtectionSmartPlanContainer.setVisibility(View.VISIBLE);
                double lowPriceOption = mSOptions.get(0).getPrice();
                int quantity = Integer.parseInt(mCurrentCartItem.getQuantity());
                for (AvailableOption option : mSOptions) {
                    double num = option.getPrice();
                    if (num < lowPriceOption) {
                        lowPriceOption = num;
                    }
                    View S_Item = getActivity().getLayoutInflater().inflate(R.layout.pdp_mini_cart_radio_item, null);
                    S_Item.setTag(option.getName());
                    ((TextView) S_Item.findViewById(R.id.tv_protection_agreement_item)).setText(option.getName());
                    String paMsg = ProtectionAgreementViewBuilder.getPAMessage(option.getPrice() * quantity, Character.getNumericValue(option.getName().charAt(0)));
                    if (paMsg != null) {
                        ((TextView) S_Item.findViewById(R.id.tv_pa_message)).setText(Html.fromHtml("<b>add </b>" + paMsg));
                    }else{
                        ((TextView) S_Item.findViewById(R.id.tv_pa_message)).setText("");
                    }
                    // Rows are appended to the outer smart plan section.
                    mProtectionSmartPlanContainer.addView(S_Item);
                    RadioButton rb = (RadioButton) S_Item.findViewById(R.id.rb_protection_agreement_item);
                    mSViewList.add(rb);
                    rb.setOnClickListener(new SPChangeClickListener(option));
                }
                mSPSubtitletext.setText(getActivity().getString(R.string.pa_subtitle, decimalFormat.format(quantity * lowPriceOption)));
            } else {
                mProtectionSmartPlanContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one checkbox per "PP" option. Unlike the radio groups, each checkbox can be ticked on
     * its own, and each change sends its own update.
     */
    private void showProtectionPlanContainer() {
        double lowPriceOption;
        if (mCartModel.getAvailableOptions() != null) {
            mPPOptions = new ArrayList<AvailableOption>();
            for (AvailableOption option : mCartModel.getAvailableOptions()) {
                if (option.getType().equalsIgnoreCase("PP")) {
                    mPPOptions.add(option);
                }
            }
            if (mPPOptions.size() > 0) {
                mPPViewList = new ArrayList<CheckBox>();
                mProtectionPlanMainContainer.setVisibility(View.VISIBLE);
                lowPriceOption = mPPOptions.get(0).getPrice();
                for (AvailableOption option : mPPOptions) {
                    double num = option.getPrice();
                    if (num < lowPriceOption) {
                        lowPriceOption = num;
                    }
                    View proctection_plan_item = getActivity().getLayoutInflater().inflate(R.layout.pdp_mini_cart_pp_checkbox, null);
                    proctection_plan_item.setTag(option.getName());
                    CheckBox checkBox = (CheckBox) proctection_plan_item.findViewById(R.id.mini_cart_checkbox);
                    TextView ppTextView = (TextView) proctection_plan_item.findViewById(R.id.pptext);
                    // The added price on each row is the option price times the item quantity:
                    // 9.99 times 3 shows as "add $29.97".
                    int quantity = Integer.parseInt(mCurrentCartItem.getQuantity());
                    String PPText = option.getName() + "<br><B>" + "add $" + decimalFormat.format(option.getPrice() * quantity) + "</B>";
                    ppTextView.setText(Html.fromHtml(PPText));

                    LinearLayout ppContainer = (LinearLayout) mProtectionPlanMainContainer.findViewById(R.id.pp_container);
                    ppContainer.addView(proctection_plan_item);
                    mPPViewList.add(checkBox);
                    // Unchecked before the listener is attached, so building the rows starts no
                    // update task.
                    checkBox.setChecked(false);
                    checkBox.setOnCheckedChangeListener(new PPChangeClickListener(option));
                    TextView PPSubTitleTxt = (TextView) mProtectionPlanMainContainer.findViewById(R.id.tv_pp_subTitle);
                    // Rewritten on every pass with the running minimum, so after the loop it shows
                    // the cheapest option times the quantity.
                    PPSubTitleTxt.setText(getActivity().getString(R.string.pa_subtitle, decimalFormat.format(quantity * lowPriceOption)));
                }
            } else {
                mProtectionPlanMainContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ticking a plan sends that option with type "PP"; unticking sends a null option for "PP".
     */
    private class PPChangeClickListener implements CompoundButton.OnCheckedChangeListener {

		AvailableOption selectedOption;

		public PPChangeClickListener(AvailableOption mobj) {
			this.selectedOption = mobj;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked == true) {
				updateProtectionAgreement(selectedOption, "PP");
			} else {
				updateProtectionAgreement(null, "PP");
			}
		}
	}
	
	/**
	 * Starts the options task with the option (null for none), the model's cart item id and the
	 * type, and shows a progress dialog the user cannot cancel while it runs. On a 200 response
	 * the total shown is the base subtotal plus the option price times the quantity. For example,
	 * 105.00 plus 19.99 times 2 shows 144.98. A null option shows just the base.
	 */
	private void updateProtectionAgreement(final AvailableOption option, final String type){
		miniCartOptionsTask = new MiniCartPAOptionsTask(getActivity(), option, mCartModel.getCartItemId(),type) {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				((BaseActivity)MiniCartDialogFragment.this.getActivity()).showNonCancelableBaseProgressDialog();
			}

			@Override
			protected void onPostExecute(SALResponseModel SALResponseModel) {
				super.onPostExecute(SALResponseModel);
				((BaseActivity)MiniCartDialogFragment.this.getActivity()).dismissBaseProgressDialog();
				// On a null response or any other code, the progress dialog is still closed but
				// the total text is left unchanged.
				if(SALResponseModel != null && SALResponseModel.getResponseCode() == 200){
					double totalAmount = mCartModel.getSalCart().getEstimatedPreTaxTotal() - mCartModel.getSalCart().getShippingChargeTotal();
				 	if (option != null )
				 	{
						int quantity = Integer.parseInt(mCurrentCartItem.getQuantity());
						totalAmount += option.getPrice() * quantity;
					}
					mTotalCartAmount.setText(String.format(MiniCartDialogFragment.this.getString(R.string.dollar), decimalFormat.format(totalAmount)));				
				}
			}
		};	
		miniCartOptionsTask.execute();
	}
	/**
	 * Opens the confirmation dialog with the same model and registers this fragment, so a
	 * confirmed removal calls itemRemoved. The host must be a FragmentActivity for the support
	 * fragment manager.
	 */
	private void removeCartItem(){
		RemoveCartItemDialogFragment removeCartFragment = RemoveCartItemDialogFragment.newInstance(mCartModel);
		removeCartFragment.setmIRemoveItemListener(this);
		removeCartFragment.show(getActivity().getSupportFragmentManager(), FragmentsTags.REMOVE_CART_SREEN);
	}

	public AddToCartBuilder getAddtoCartBuilder() {
		return mAddtoCartBuilder;
	}

	public void setAddtoCartBuilder(AddToCartBuilder mAddtoCartBuilder) {
		this.mAddtoCartBuilder = mAddtoCartBuilder;
	}

	/**
	 * Subtracts the removed units: the current line's quantity, or in the bundle flow the sum of
	 * its sub-item quantities. A count of 6 minus a line of 2 gives 4, which is then published
	 * before the dialog closes.
	 */
	@Override
	public void itemRemoved() {
        if (mCurrentCartItem != null) {
            int removedItemCount = Integer.parseInt(mCurrentCartItem.getQuantity());
            mTotalCartCount -= removedItemCount;
        }else{
            int removedItemCount=0;
            for (AttachedBundleCartItem bundleitem:mBundleCurrentCartItem.getAttachedBundleCartItems()){
                removedItemCount += Integer.parseInt(bundleitem.getQuantity());
            }
            mTotalCartCount -= removedItemCount;
        }
        setCartCount();
        dismissAllowingStateLoss();
	}

	/**
	 * Publishes mTotalCartCount in three places: the activity's cart count callback, the
	 * "cartCount" key in the default shared preferences, and "countCart" in the web view's local
	 * storage. The last step, like the first, happens only when the host is a MenuDrawerActivity.
	 */
	public void setCartCount() {
        if(getActivity() instanceof MenuDrawerActivity){
            ((MenuDrawerActivity)getActivity()).cartCountReceived(""+mTotalCartCount);
        }
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		Editor edit = sp.edit();
		edit.putString("cartCount", "" + mTotalCartCount);
		// commit writes the preference synchronously, so the new count is stored before this
		// method returns.
		edit.commit();

        if(getActivity() instanceof MenuDrawerActivity){
            WebView localeStorageWebView= ((MenuDrawerActivity) getActivity()).webView;
            // The count is an int, so the script string holds only digits inside its quotes.
            localeStorageWebView.loadUrl("javascript:localStorage.setItem('countCart', '" + mTotalCartCount + "');");
        }
	}
}
