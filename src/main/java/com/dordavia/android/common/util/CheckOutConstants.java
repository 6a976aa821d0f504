/*
 * Holds request parameter names, arrival and user type labels and web service endpoints for
 * checkout, plus two helpers that turn price text into plain numbers. removeDollarSign strips the
 * currency sign and grouping commas, and convertTotal2Decimal builds on it to give a two-decimal
 * string. A few static fields are not final and hold checkout state shared across the app.
 */
package com.dordavia.android.common.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.HashMap;

public class CheckOutConstants {
	public static final String PAYBILL_PROFILE_ORDER_ID = "profileOrderId";
	public static final String PAYBILL_SECURITYCODE = "securityCode";
	public static final String PAYBILL_PIID = "piId";
	public static final String PAYBILL_SAVEDPAYMENT_TYPE = "savedPaymentType";
	public static final String PAYBILL_ACCOUNT = "account";
	public static final String PAYBILL_CC_BRAND = "cc_brand";
	public static final String PAYBILL_BILLINGADD_ID = "billingAddressId";
	public static final String PAYBILL_NAMEON_CARD = "nameoncard";
	public static final String PAYBILL_POLICY_ID = "policyId";
	public static final String PAYBILL_ORDERTOTAL = "totalAmount";
	public static final String PAYBILL_EXP_MONTH = "expire_month";
	public static final String PAYBILL_EXP_YR = "expire_year";

	/**
	 * Not final and null until a caller assigns them; any class can replace these values.
	 */
	public static String REGISTERED_EMAILID = null;
	public static String[] myArrivalMethodsName = null;
	public static String[] myArrivalMethodsCode = null;
	public static HashMap selectedShipModeDetails = null;
	public static final String ARRIVAL_DELIVERY = "Delivery";
	public static final String ARRIVAL_OVERSIZED_DELIVERY = "Oversized Delivery";
	public static final String ARRIVAL_PICKUP = "PickUp";
	public static final String ARRIVAL_PICK_UP = "Pick Up";
	public static final String ARRIVAL_SHIP = "Ship";
	public static final String GUEST_USER = "G";
	public static final String REGISTERED_USER = "R";
	public static final String OUT_OF_STOCK = "OutOfStock";

	public static final String PROCEED_TO_CHECKOUT_URL = "http://webservices.shop.example/shcapi/ProceedCheckout?";
	// Proceed to checkout
	public static final String PROCEEDTOCHECKOUT_URL = "https://webservices.shop.example/shcapi/ProceedCheckout?";
	public static final String CONTINUE_CHECKOUT_URL = "https://webservices.shop.example/shcapi/ContinueCheckout?";
	public static final String SHIP_ARRIVAL_DATE = "Ship Arrival Date";
	public static final String SHIPID = "ShipModeId";
	public static final String SHIPPINGCHARGE = "Shipping Charge";
	public static final String CHECKOUT_LOGIN_URL = "https://webservices.shop.example/shcapi/CheckoutLogin?";
	public static final String ADDNEWADDRESS_URL = "https://webservices.shop.example/shcapi/AddNewAddress?";;
	public static final String PICKUPCONTINUECHECKOUT_URL = "https://webservices.shop.example/shcapi/StorePickupContinue?";;
	public static final String PAYBILL_URL = "https://webservices.shop.example/shcapi/PayBill?";
	public static final String PLACEORDER_URL  ="https://webservices.shop.example/shcapi/PlaceOrder?";
	public static final String SHOWGRID_URL = "https://webservices.shop.example/shcapi/showGridPage?";
	/*
	 * This method is used to remove "$" sign in the price set
	 */
	public static final String removeDollarSign(String inDollar) {

		// A null argument throws NullPointerException here. The sign becomes a space that trim
		// removes later: "$1,234.50" becomes " 1,234.50", then " 1234.50", then "1234.50".
		inDollar = inDollar.replace('$', ' ');
		inDollar = inDollar.replaceAll(",", "");
		String removeDollarPrice = inDollar.trim();
		if (removeDollarPrice.equals("")
				|| removeDollarPrice.length() == 0) {
			// Empty or sign-only input such as "$" gives "0.0" instead of an empty string, so a
			// following numeric parse still gets a number.
			removeDollarPrice = "0.0";
		}
		return removeDollarPrice;
	}
	
	/**
	 * Function to give 2 digit precession decimal value
	 */
	public static final String convertTotal2Decimal(String total) {
		if(total == null)
			return "0.00";
		String ret;
		// Any text containing "free" in any case, such as "Free Shipping", returns "FREE"
		// unformatted; the contains test alone already covers the equals test.
		if(total.equalsIgnoreCase("FREE") || total.toLowerCase().contains("free"))
			return "FREE";
		// Text that is still not a number after stripping, such as "N/A", throws
		// NumberFormatException.
		double regularPrice = Double.valueOf(CheckOutConstants.removeDollarSign(total.trim()));
		// Gives exactly two decimals with a "." separator and no grouping:
		// "$1,234.50" gives "1234.50" and "10" gives "10.00".
		DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
		ret = df.format(regularPrice);
		return ret;
	}

}
