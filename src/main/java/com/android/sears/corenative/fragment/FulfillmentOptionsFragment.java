/*
 * Shows a panel of delivery or shipping options for a product, built from a JSON object and flags
 * that one of two newInstance factories stores as arguments. onCreateView picks the mode by which
 * JSON key is present. Delivery mode shows the soonest delivery date plus either a free-delivery
 * line or a standard charge. Shipping mode shows the soonest shipping date, and its flags decide
 * which marketplace and installation lines appear. Both modes turn an MM/dd/yyyy promise date into
 * today, tomorrow or weekday-month-day wording, and isOversized picks the alternate wording. The
 * action bar is hidden while the fragment lives, and a zip code change goes to the product screen
 * before the panel closes.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.builders.pdp.FulfillmentViewBuilder;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FulfillmentOptionsFragment extends Fragment implements View.OnClickListener,ZipCodeDialogFragment.ZipCodeChangeListener {

	/**
	 * Passed to FulfillmentViewBuilder.setShippingText as its second argument when the shipping
	 * text is filled.
	 */
	public static int FULFILLMET_FRAGMENT=1;
	private TextView mTvFreeDelivery,mTvStandardDelivery,mTvSoonestDelivery,mTvModalHeader,mTvShippingDetails,mTvInstallationMsg,mTvInstallationMsg_Mkp,mTvMkpDeliveryOptions,mTvEstimatedDeliForNonMkpEligible ,mTvDeliveryDate;
	/**
	 * Kept as a plain field, not in the arguments bundle, so it is null if the system recreates
	 * the fragment; onZipCodeChanged then only closes the panel.
	 */
	private ProductDetailFragment productDetailFragment=null;
    /**
     * Set from the arguments only in shipping mode. In delivery mode it stays false, so
     * getDeliveryTextFromDate always uses the plain wording there.
     */
    private boolean isOversized;
	
	/**
	 * Delivery-mode factory. The JSON is stored as text because a Bundle cannot hold a JSONObject.
	 * With a null JSON no arguments are set and onCreateView shows only the bare layout. The
	 * Boolean is unboxed when stored, so it must not be null.
	 */
	public static FulfillmentOptionsFragment newInstance(ProductDetailFragment productDetailFragment ,JSONObject deliveryInfoJson, Boolean isFreeDelivery, String ffmType,boolean isShownShippingDetails) {

		FulfillmentOptionsFragment fragment = new FulfillmentOptionsFragment();
		fragment.productDetailFragment = productDetailFragment;
		if(deliveryInfoJson != null) {
			Bundle argument=new Bundle();
			fragment.setArguments(argument);
			argument.putString("deliveryInfoJson", deliveryInfoJson.toString());
			argument.putBoolean("isFreeDelivery", isFreeDelivery);
			argument.putBoolean("isShownShippingDetails", isShownShippingDetails);
		}
		return fragment;
	}
	/**
	 * Shipping-mode factory with the same null rule. Key spellings here, including "isMarketplace"
	 * and "hasMarketplaceDeliveryOptions", must match the reads in onCreateView.
	 */
	public static FulfillmentOptionsFragment newInstance(ProductDetailFragment productDetailFragment,
														JSONObject shippingInfoJson, boolean isFreeShipping, boolean isOversized,boolean isMarketPlace,
														String ffmType,boolean isShownShippingDetails,boolean hasMarketPlaceDeliveryOptions,boolean marketPlaceDeliveryElegible) {

		FulfillmentOptionsFragment fragment = new FulfillmentOptionsFragment();

		fragment.productDetailFragment = productDetailFragment;
		if(shippingInfoJson != null) {
			Bundle argument = new Bundle();
			fragment.setArguments(argument);
			argument.putString("shippingInfoJson", shippingInfoJson.toString());
			argument.putBoolean("isFreeShipping", isFreeShipping);
			argument.putBoolean("isOversized", isOversized);
			argument.putBoolean("isMarketplace", isMarketPlace);
			argument.putBoolean("isShownShippingDetails", isShownShippingDetails);
			argument.putBoolean("hasMarketplaceDeliveryOptions",hasMarketPlaceDeliveryOptions);
			argument.putBoolean("marketPlaceDeliveryElegible",marketPlaceDeliveryElegible);
		}


		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_delivery_options,container, false);
		((BaseActivity) getActivity()).hideActionBar();
		initializeViews(v);
		Bundle b=getArguments();
		// Arguments are missing only when the factory got a null JSON; the panel then shows just
		// the zip code row and the layout defaults.
		if(b==null){
			return v;
		}
		// The delivery key is tested first, so a bundle holding both keys would be shown in
		// delivery mode.
		if (b.containsKey("deliveryInfoJson")) {
			// Delivery mode hides every shipping- and marketplace-only view up front.
			mTvModalHeader.setText(getString(R.string.str_delivery_options));
			mTvShippingDetails.setVisibility(View.GONE);
			mTvInstallationMsg.setVisibility(View.GONE);
			mTvMkpDeliveryOptions.setVisibility(View.GONE);
			mTvInstallationMsg_Mkp.setVisibility(View.GONE);
			mTvEstimatedDeliForNonMkpEligible.setVisibility(View.GONE);
			mTvDeliveryDate.setVisibility(View.GONE);

			String deliveryInfoJsonStr = b.getString("deliveryInfoJson");
			JSONObject deliveryInfoJson = null;
			try {
				// A parse failure is only logged and leaves the object null for
				// setUpDeliveryTextData.
				deliveryInfoJson = new JSONObject(deliveryInfoJsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Defaults to false when the key is absent.
			boolean isFreeDelivery = b.containsKey("isFreeDelivery") ? b.getBoolean("isFreeDelivery") : false;

			setUpDeliveryTextData(deliveryInfoJson, isFreeDelivery);

		} else if (b.containsKey("shippingInfoJson")) {
			String ffmShippingJsonStr= b.getString("shippingInfoJson");
			isOversized=b.getBoolean("isOversized");
			boolean isMarketPlace=b.getBoolean("isMarketplace");
			boolean isShownShippingDetails=b.getBoolean("isShownShippingDetails");
			boolean hasMarketplaceDeliveryOptions=b.getBoolean("hasMarketplaceDeliveryOptions");
			boolean marketPlaceDeliveryElegible=b.getBoolean("marketPlaceDeliveryElegible");
			// Oversized items get one of two oversized headers depending on whether marketplace
			// delivery options exist; all other items get the plain shipping header.
			if(isOversized){
				int string;
				if(hasMarketplaceDeliveryOptions) {
					string = R.string.str_oversized_shipping_market_options;
				} else {
					string = R.string.str_oversized_shipping_options;
				}
				mTvModalHeader.setText(getString(string));
			} else {
				mTvModalHeader.setText(getString(R.string.str_shipping_options));
			}
			if (isShownShippingDetails){
				mTvShippingDetails.setVisibility(View.VISIBLE);
			} else {
				mTvShippingDetails.setVisibility(View.GONE);
			}
			JSONObject ffmShippingOption=null;
			try {
				ffmShippingOption =new JSONObject(ffmShippingJsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			setShippingTextData(ffmShippingOption);
			// The three marketplace and installation views are hidden first, and the branches
			// below show only the ones that apply.
			mTvInstallationMsg.setVisibility(View.GONE);
			mTvMkpDeliveryOptions.setVisibility(View.GONE);
			mTvInstallationMsg_Mkp.setVisibility(View.GONE);
			// Only one branch runs. With marketplace options, all four marketplace views show.
			// Otherwise a non-oversized item hides the estimated-date lines. An oversized
			// marketplace item shows the installation message instead. An oversized
			// non-marketplace item leaves the estimated-date views as the layout sets them.
			if(hasMarketplaceDeliveryOptions){
				mTvMkpDeliveryOptions.setVisibility(View.VISIBLE);
				mTvInstallationMsg_Mkp.setVisibility(View.VISIBLE);
				mTvEstimatedDeliForNonMkpEligible.setVisibility(View.VISIBLE);
				mTvDeliveryDate.setVisibility(View.VISIBLE);

			} else if(!isOversized){
				mTvEstimatedDeliForNonMkpEligible.setVisibility(View.GONE);
				mTvDeliveryDate.setVisibility(View.GONE);
			} else if(isOversized & isMarketPlace){
				mTvInstallationMsg.setVisibility(View.VISIBLE);
				setInstallationMsgData();
			}
		}
		return v;
	}

	/**
	 * Writes the current zip code into the label and makes this fragment the click handler for the
	 * change link, the shipping details link and the close icon; onClick tells them apart by id.
	 */
	private void initializeViews(View v) {
		((TextView)v.findViewById(R.id.zipCodeId)).setText(String.format(getActivity().getResources().getString(R.string.delivery_options_zipCode), Util.getZipCode(getContext())));
		((TextView)v.findViewById(R.id.zipCodeChange)).setOnClickListener(this);
		mTvFreeDelivery = (TextView) v.findViewById(R.id.tv_free_delivery);
		mTvStandardDelivery = (TextView) v.findViewById(R.id.tv_standard_delivery);
		mTvSoonestDelivery = (TextView) v.findViewById(R.id.tv_soonest_delivery);
		mTvModalHeader = (TextView) v.findViewById(R.id.modal_header);
		mTvShippingDetails = (TextView) v.findViewById(R.id.tv_shipping_details);
		mTvInstallationMsg = (TextView) v.findViewById(R.id.tv_installations_msg);
		mTvInstallationMsg_Mkp = (TextView) v.findViewById(R.id.tv_installations_msg_mkp);
		mTvMkpDeliveryOptions = (TextView) v.findViewById(R.id.tv_mkp_delivery_options);
		mTvEstimatedDeliForNonMkpEligible = (TextView) v.findViewById(R.id.estimated_delivery_mkp_not_eligible);
		mTvDeliveryDate = (TextView) v.findViewById(R.id.delivery_date_mkp_not_eligible);
		mTvShippingDetails.setOnClickListener(this);
		((MenuIconTextView)v.findViewById(R.id.modal_close)).setOnClickListener(this);
		
	}

	/**
	 * Builds the soonest-delivery line from "promiseDate", then shows either the free-delivery
	 * line or the standard line with "deliveryCharge"; the two lines are never visible together.
	 */
	private void setUpDeliveryTextData(JSONObject deliveryLocationInfo, boolean isFreeDelivery) {

		String promiseDate = null;
		String deliveryText = null;
		StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD);

		try {
			promiseDate = deliveryLocationInfo.getString("promiseDate");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (promiseDate != null) {
			deliveryText = getDeliveryTextFromDate(promiseDate);
		}
		
		SpannableStringBuilder textBold=new SpannableStringBuilder(deliveryText);
		// Bolds the first 16 characters and colours the first 7, so every soonest-delivery string
		// must be at least 16 characters long.
		textBold.setSpan(bold, 0, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		textBold.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.free_mode)), 0, 7, 0);
		mTvSoonestDelivery.setText(textBold);
		
		if (isFreeDelivery) {
			mTvStandardDelivery.setVisibility(View.GONE);
			mTvFreeDelivery.setVisibility(View.VISIBLE);
			
			// The free-delivery text gets its first 13 characters bolded and its first 4 coloured,
			// so that resource must be at least 13 characters long.
			textBold=new SpannableStringBuilder(this.getString(R.string.delivery_options_free_delivery_available));
			textBold.setSpan(bold, 0, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			textBold.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.free_mode)), 0, 4, 0);
			mTvFreeDelivery.setText(textBold);
			
		} else {

			String deliveryCharge = null;
			try {
				deliveryCharge = deliveryLocationInfo.getString("deliveryCharge");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The charge text is placed into the format string and the first 17 characters are
			// bolded, so the result must be at least 17 characters long.
			textBold=new SpannableStringBuilder((String.format(this.getResources().getString(R.string.delivery_options_standard_delivery), deliveryCharge)));
			textBold.setSpan(bold, 0, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			mTvStandardDelivery.setText(textBold);
			mTvStandardDelivery.setVisibility(View.VISIBLE);
			mTvFreeDelivery.setVisibility(View.GONE);
		}
	}

	private void setShippingTextData(JSONObject ffmShippingOption) {
		
		String promiseDate = null;
		String shippingText = null;
		
		// The standard-delivery line is never used in shipping mode.
		mTvStandardDelivery.setVisibility(View.GONE);
		try {
			promiseDate = ffmShippingOption.getString("promiseDate");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (promiseDate != null) {
			shippingText = getShippingTextFromDate(promiseDate);
		}
		
		StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD);
		SpannableStringBuilder textBold=new SpannableStringBuilder(shippingText);
		textBold.setSpan(bold, 0, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		textBold.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.free_mode)), 0, 7, 0);
		mTvSoonestDelivery.setText(textBold);
		// For oversized items the text is rebuilt with only a 20-character bold span and no
		// colour, replacing the text set just above.
		if(isOversized){
			StyleSpan style = new StyleSpan(android.graphics.Typeface.BOLD);
			SpannableStringBuilder styledStr=new SpannableStringBuilder(shippingText);
			styledStr.setSpan(style, 0, 20, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			mTvSoonestDelivery.setText(styledStr);
		}
		// The free-delivery view's text comes from FulfillmentViewBuilder rather than from the
		// JSON.
		FulfillmentViewBuilder.getInstance().setShippingText(mTvFreeDelivery, FULFILLMET_FRAGMENT);
	}
	
	private void  setInstallationMsgData(){
		mTvStandardDelivery.setVisibility(View.GONE);
		StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD);
		SpannableStringBuilder textBold=new SpannableStringBuilder(getString(R.string.installation_message_details));
		// Bolds the first 50 characters, so the installation message must be at least that long.
		textBold.setSpan(bold, 0, 50, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		mTvInstallationMsg.setText(textBold);
	}
	private String getShippingTextFromDate(String promiseDate) {
		// Parsing uses the US locale. The weekday and month formats below have no locale, so those
		// names follow the device default.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
		Date promiseDateInDate = null;
		try {
			promiseDateInDate = sdf.parse(promiseDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat pdfDayOfWeek = new SimpleDateFormat("EEE");
		SimpleDateFormat pdfDayOfMonth = new SimpleDateFormat("MMM");
		String pdfDay = pdfDayOfWeek.format(promiseDateInDate);
		String pdfMonth = pdfDayOfMonth.format(promiseDateInDate);
		// Tomorrow is tested before today. Only other dates fill the format with the short
		// weekday, the short month name and getDate, the day of the month from 1 to 31.
		if (Util.isTomorrow(promiseDateInDate)) {
			return getActivity().getString(R.string.soonest_shipping_tomorrow);
		} else if (Util.isToday(promiseDateInDate)) {
			return getActivity().getString(R.string.soonest_shipping_today);
		} else {
			if(isOversized){
				return getActivity().getString(R.string.soonest_shipping_on_mkp_estimated_delivery, pdfDay, pdfMonth, promiseDateInDate.getDate());
			} else return getActivity().getString(R.string.soonest_shipping_on, pdfDay, pdfMonth, promiseDateInDate.getDate());
		}
	}

	/**
	 * Works like getShippingTextFromDate but returns the delivery strings; isOversized is always
	 * false in delivery mode.
	 */
	private String getDeliveryTextFromDate(String promiseDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
		Date promiseDateInDate = null;
		try {
			promiseDateInDate = sdf.parse(promiseDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat pdfDayOfWeek = new SimpleDateFormat("EEE");
		SimpleDateFormat pdfDayOfMonth = new SimpleDateFormat("MMM");
		String pdfDay = pdfDayOfWeek.format(promiseDateInDate);
		String pdfMonth = pdfDayOfMonth.format(promiseDateInDate);
		if (Util.isTomorrow(promiseDateInDate)) {
			return getActivity().getString(R.string.soonest_delivery_tomorrow);
		} else if (Util.isToday(promiseDateInDate)) {
			return getActivity().getString(R.string.soonest_delivery_today);
		} else {
            if(isOversized) {
                return getActivity().getString(R.string.soonest_delivery_on_mkp_estimated_delivery, pdfDay, pdfMonth, promiseDateInDate.getDate());
            }  else  return getActivity().getString(R.string.soonest_delivery_on, pdfDay, pdfMonth, promiseDateInDate.getDate());

		}

	}

	@Override
	public void onDestroy() {
		// The host must still be a BaseActivity here, so the action bar hidden in onCreateView is
		// shown again.
		super.onDestroy();
		((BaseActivity) getActivity()).showActionBar();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.modal_close) {
			closeDialog();
		} else if (id == R.id.tv_shipping_details) {
			FulfillmentViewBuilder.getInstance().openFreeShippingOfferDialog();
		} else if (id == R.id.zipCodeChange) {
			// This fragment is passed as the listener, so a confirmed change comes back through
			// onZipCodeChanged below.
			ZipCodeDialogFragment zipCodeDialogFragment = ZipCodeDialogFragment.newInstance(Util.getZipCode(getContext()), this);
			zipCodeDialogFragment.show(getFragmentManager(), "zipCode");
		}
	}

	/**
	 * Closes by sending a back press to the host, which must be a MenuDrawerActivity.
	 */
	private void closeDialog() {
		((MenuDrawerActivity)getContext()).onBackPressed();
	}

	@Override
	public void onZipCodeChanged() {
		// The product screen is told about the new zip code first, when one was given, and the
		// panel closes either way.
		if (productDetailFragment != null) {
			productDetailFragment.onZipCodeChanged();
		}
		closeDialog();
	}

	/**
	 * ZipCodeChangeListener requires this method; the panel does nothing when the zip code dialog
	 * appears.
	 */
	@Override
	public void onZipCodeDialogShown() {

	}
}
