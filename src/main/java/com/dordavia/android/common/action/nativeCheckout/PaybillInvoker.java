/*
 * Sends a credit-card PayBill request for the current order and keeps the parsed reply. There are
 * three variants: a base request, one for registered users built from card fields the caller
 * supplies, and one for a saved card whose account number is cut from its nickname. Each variant
 * fills a parameter map and posts it over HTTPS through DownloadText, and InvokePaybillParser
 * stores the parsed PayBillBean with its response code and message. The order id comes from the
 * NewAddressActionBean held by ActivityParamSingleton, so that bean must be set before any
 * FetchData variant runs. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them.
 */
package com.dordavia.android.common.action.nativeCheckout;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.CheckOutConstants;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PaybillInvoker implements Parcelable {
	
	public static final Creator<PaybillInvoker> CREATOR = new Creator<PaybillInvoker>() {

		@Override
		public PaybillInvoker[] newArray(int size) {
			return new PaybillInvoker[size];
		}

		@Override
		public PaybillInvoker createFromParcel(Parcel source) {
			return new PaybillInvoker(source);
		}
	};

	/**
	 * Base URL of the last request. writeToParcel writes it as an empty string when null, so after
	 * a Parcel round trip it is an empty buffer rather than null.
	 */
	private StringBuffer sbUrl2 = null;
	private String strUrl = null;
	private String responseCode;
	private String respMessage;
	private PayBillBean payBill;
	Utility utility = new Utility();
	/**
	 * Holds the caller's own map from the last FetchData or FetchDataForSavedRegUser call. Those
	 * methods clear it after the request, so after either call it is empty when parcelled.
	 */
	private HashMap paybillParams = new HashMap();
	
	public PaybillInvoker(){}
	
	/**
	 * Reads in writeToParcel's order: four strings, an entry count, that many key/value string
	 * pairs, then the PayBillBean.
	 */
	public PaybillInvoker(Parcel p){
		
		this.sbUrl2 = new StringBuffer(p.readString());
		this.strUrl = p.readString();
		this.responseCode = p.readString();
		this.respMessage = p.readString();	
		
		int size = p.readInt();
		//get the payBillParams back
		paybillParams = new HashMap();
		for(int i= 0;i<size;i++){
			paybillParams.put(p.readString(), p.readString());
		}
		
		payBill =  PayBillBean.CREATOR.createFromParcel(p);
		
	}

	public PayBillBean getPayBill() {
		return payBill;
	}
	
	public void setPayBill(PayBillBean payBill) {
		this.payBill = payBill;
	}


	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getRespMessage() {
		return respMessage;
	}

	public void setRespMessage(String respMessage) {
		this.respMessage = respMessage;
	}

	/**
	 * Adds the fixed session, store and payment keys to the caller's map, with savedCardSelected
	 * set to N, and sends it. Keys the caller already set under these names are overwritten, and
	 * the map is cleared afterwards, so the caller's map comes back empty.
	 */
	public void FetchData(HashMap paybillParams, String userType,
			String catalogId, String storeName, String sessionKey) throws ParserLibException {
		
		//every time i call this method, i want to reset the map to the latest one 
		this.paybillParams = paybillParams;
		NewAddressActionBean newAddBean = ActivityParamSingleton.getInstance().getNewAddressBean();
		sbUrl2 = new StringBuffer("https://webservices.shop.example/api/PayBill?");
		
		paybillParams.put("sessionKey", sessionKey);
		paybillParams.put("authID","YOUR_AUTH_ID");
		paybillParams.put("appID","YOUR_APP_ID");
		paybillParams.put("catalogId", catalogId);
		paybillParams.put("store",storeName);
		paybillParams.put("langId","-1");
		paybillParams.put("userType",userType);
		paybillParams.put("savedCardSelected","N");
		paybillParams.put("payMethod","CREDITCARD");
		paybillParams.put("orderId",newAddBean.getOrderId());
        strUrl = sbUrl2.toString();
        DownloadText(paybillParams,strUrl);	
        paybillParams.clear();
	}
	
	
	/**
	 * Builds a fresh map instead of writing into the caller's, copying only the card and billing
	 * keys it names from paybillParams. A key absent there is stored as null, and the instance's
	 * paybillParams field is left untouched.
	 */
	public void FetchDataForRegUser(HashMap paybillParams, String userType, boolean savedUser,
			String catalogId, String storeName, String sessionKey) throws ParserLibException {
		
		HashMap payBillParams = new HashMap();
		NewAddressActionBean newAddBean = ActivityParamSingleton.getInstance().getNewAddressBean();
		sbUrl2 = new StringBuffer("https://webservices.shop.example/api/PayBill?");
		
		payBillParams.put("sessionKey", sessionKey);
		payBillParams.put("authID","YOUR_AUTH_ID");
		payBillParams.put("appID","YOUR_APP_ID");
		payBillParams.put("catalogId", catalogId);
		payBillParams.put("store",storeName);
		payBillParams.put("langId","-1");
		payBillParams.put("userType",userType);
		payBillParams.put("account",paybillParams.get("account"));
		payBillParams.put("securityCode",paybillParams.get("securityCode"));
		payBillParams.put("payMethod","CREDITCARD");
		payBillParams.put("cc_brand",paybillParams.get("cc_brand"));
		// Only the name on the card passes through utility.encode; the other copied values are
		// sent as given.
		payBillParams.put("nameoncard",utility.encode((String)paybillParams.get("nameoncard")));
		payBillParams.put("expire_month",paybillParams.get("expire_month"));
		payBillParams.put("expire_year",paybillParams.get("expire_year"));
		payBillParams.put("totalAmount",paybillParams.get("totalAmount"));
		payBillParams.put("orderId",newAddBean.getOrderId());
		payBillParams.put("billingAddressId",paybillParams.get("billingAddressId"));
		payBillParams.put("savedCardSelected","N");
		
		// profileOrderId is forwarded only for a saved registered user.
		if(savedUser){

			payBillParams.put("profileOrderId", paybillParams.get("profileOrderId"));
			
		}

		// Both email keys carry the same registered address constant.
		payBillParams.put("email2",CheckOutConstants.REGISTERED_EMAILID);
		payBillParams.put("email1",CheckOutConstants.REGISTERED_EMAILID);
        strUrl = sbUrl2.toString();
        DownloadText(payBillParams,strUrl);	
        payBillParams.clear();
	}
	
	/**
	 * Sends the same request as FetchData, but with savedCardSelected set to Y. The card fields
	 * come from savedCardDetails, together with the piId, policyId and savedPaymentType that
	 * identify the stored instrument.
	 */
	public void FetchDataForSavedRegUser(SavedCardDetails savedCardDetails, String userType ,HashMap paybillParams ,String catalogId, String storeName, String sessionKey, String selectedSavedBillingAddId) throws ParserLibException {
		
		//every time i call this method, i want to reset the map to the latest one 
		this.paybillParams = paybillParams;
		String ccBrand = savedCardDetails.getPaymentBrand();
		String account = savedCardDetails.getCardNickName();
		String nameOnCard = savedCardDetails.getNameOnCard();
		
		// the nickname holds the card name followed by the account number; cut the account number out
		if(account!=null)
		{
			// Example: nickname "Card,NAME1234567890123456/12" with nameOnCard "NAME" first gives
			// the text between the first comma and the first slash, "NAME1234567890123456".
			// Dropping the four name characters leaves "1234567890123456", and the code keeps the
			// first 16 characters of that, or 15 for an AMEX brand.
			int i = account.indexOf(",");
			int j = account.indexOf("/");
			account = account.substring(i+1, j);
			int len = nameOnCard.length();
			account = account.substring(len);
			if(ccBrand.equalsIgnoreCase("AMEX") || ccBrand.equalsIgnoreCase("American Express")){
				account = account.substring(0, 15);	
			}
			else
			{
				account = account.substring(0, 16);
			}
		}
		
		sbUrl2 = new StringBuffer("https://webservices.shop.example/api/PayBill?");
		
		paybillParams.put("sessionKey", sessionKey);
		paybillParams.put("authID","YOUR_AUTH_ID");
		paybillParams.put("appID","YOUR_APP_ID");
		paybillParams.put("catalogId", catalogId);
		paybillParams.put("store",storeName);
		paybillParams.put("langId","-1");
		paybillParams.put("userType",userType);
		paybillParams.put("account",account);
		paybillParams.put("payMethod","CREDITCARD");
		// Only the exact text "Master Card" is rewritten to "MasterCard"; every other brand is
		// sent unchanged, and this test is case-sensitive unlike the AMEX test above.
		if(ccBrand.equals("Master Card"))
			paybillParams.put("cc_brand","MasterCard");
		else
			paybillParams.put("cc_brand",ccBrand);
		
		paybillParams.put("nameoncard",utility.encode(savedCardDetails.getNameOnCard()));
		paybillParams.put("expire_month",savedCardDetails.getCardExpMonth());
		paybillParams.put("expire_year",savedCardDetails.getCardExpYear());
		paybillParams.put("billingAddressId",selectedSavedBillingAddId);
		paybillParams.put("savedCardSelected","Y");
		paybillParams.put("piId",savedCardDetails.getPiid());
		paybillParams.put("policyId",savedCardDetails.getPolicyId());
		paybillParams.put("savedPaymentType",savedCardDetails.getOptionValue());
        strUrl = sbUrl2.toString();
        DownloadText(paybillParams,strUrl);	
        paybillParams.clear();
	}

	/**
	 * Posts the map to the URL through ExecServiceUrl and hands the response stream straight to
	 * the PayBill parser.
	 */
	private void DownloadText(HashMap paybillParams2, String strUrl2) throws ParserLibException{
		ExecServiceUrl execService = new ExecServiceUrl(paybillParams2,strUrl2); 
		InputStream inStream = execService.OpenHttpsPostConnection(); 
		InvokePaybillParser(inStream);
	}
	
	@SuppressWarnings("unchecked")
	private void InvokePaybillParser(InputStream inStream) throws ParserLibException {
		// The parser result is cast to PayBillBean, and responseCode and respMessage are copied
		// from it so callers can read them without the bean.
		payBill = (PayBillBean) utility.InvokeParser(inStream, XmlParser.PAY_BILL_PARSER, null);
		responseCode = payBill.getResponseCode();
		respMessage = payBill.getRespMessage();
	}



	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Expects payBill to be set by a FetchData call or the Parcel constructor.
	 * Map keys and values must be non-null, since toString is called on each.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// A null buffer is written as an empty string, so the Parcel constructor can always wrap
		// the value in a StringBuffer.
		if(sbUrl2 != null)
			dest.writeString(sbUrl2.toString());
		else
			dest.writeString("");
		dest.writeString(strUrl);
		dest.writeString(responseCode);
		dest.writeString(respMessage);
		
		int size = paybillParams.size();
		dest.writeInt(size);
		//get the payBillParams Hash map and write it down
		 Iterator itr = paybillParams.entrySet().iterator(); 
         while(itr.hasNext()){ 
        	
             Map.Entry pair = (Map.Entry)itr.next(); 
            
             dest.writeString(pair.getKey().toString());
             dest.writeString(pair.getValue().toString());
         }

		// The bean is written last to match the Parcel constructor, which reads it after the map
		// entries.
		payBill.writeToParcel(dest, flags);
		
		
	}

}
