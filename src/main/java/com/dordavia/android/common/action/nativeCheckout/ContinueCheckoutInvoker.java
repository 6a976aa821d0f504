package com.dordavia.android.common.action.nativeCheckout;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

/**
 * The Class ContinueCheckoutInvoker.
 */
public class ContinueCheckoutInvoker {

	/** The s burl. */
	private StringBuffer sbUrl = null;
	
	/** The str url. */
	private String strUrl = null;
	
	/** The utility object. */
	Utility utility= new Utility();

	/** The response code. */
	private String responseCode;
	
	/** The response message. */
	private String responseMessage;
	
	/** The container containing continueCheckout details . */
	private NewAddressActionBean  continueCheckoutData;

	/**
	 * Fetch data for user selected arrival center.
	 *
	 * @param data Bean that has list of url parameter
	 * @param userType Register or Guest user type
	 * @param shippingModeName Selected Delivery
	 * @param catId Catalog id
	 * @param retailerId Retailer id
	 * @param sessionId Session id
	 * @param selectedArrivalMethod Delivery city 
	 * @param selectedSavedAddressId Selected shipping address id
	 * @throws ParserLibException the parser lib exception for calling url
	 */
	public void FetchData(NewAddressActionBean data,String userType,String shippingModeName,String catId,String retailerId ,String sessionId,String selectedArrivalMethod,String selectedSavedAddressId)throws ParserLibException {
		/**
		 * map that has url parameter
		 */
		HashMap params = new HashMap();
		/**
		 * the bean that provides the url parameters
		 */
		NewAddressActionBean container =data;

		/**
		 * singleton stores all the items ordered by user
		 */
		ActivityParamSingleton singleton = ActivityParamSingleton.getInstance();
		// This is the comma-joined item id list that CheckOutLogin stored in the singleton.
		String orderItemId =singleton.selectedOrderItemId;
		/**
		 * quantity of imtes orered
		 */
		String quantity=container.getQty();

		params.put("authID", "YOUR_AUTH_ID");
		params.put("appID","YOUR_APP_ID");
		params.put("catalogId",catId);
		params.put("store",retailerId);
		params.put("langId","-1");
		params.put("sessionKey",sessionId);
		params.put("userType", userType);
		/**
		 * order id when item added on cart
		 */
		params.put("orderId",container.getOrderId());
		params.put("orderItemId",utility.encode(orderItemId));
		/**
		 * checks what kind of user
		 */
		//registered user pass address id 
		if(userType.equals("G")){
			// A guest sends the address id held in the bean, and any other user type sends
			// selectedSavedAddressId. Both keys always carry the same value, and a null userType
			// throws here.
			params.put("selectedAddress", container.getAddressId());
			params.put("addressId", container.getAddressId());
		}else{
			params.put("selectedAddress",selectedSavedAddressId);
			params.put("addressId",selectedSavedAddressId);
		}
		params.put("quantity", utility.encode(quantity));
		/**
		 * if shipping method is selected for delivery
		 */
		if(selectedArrivalMethod.equals("Ship") || selectedArrivalMethod.equals("Oversized Delivery")){
			// arrival_method and shipModeId_0 are sent only for "Ship" and "Oversized Delivery".
			// Any other method sends neither key.
			params.put("arrival_method", selectedArrivalMethod);
			// "Oversized Delivery" replaces the value just put, so "Ship" is sent as "Ship" and
			// "Oversized Delivery" as "ship".
			if(selectedArrivalMethod.equals("Oversized Delivery"))
				params.put("arrival_method", "ship");
			params.put("shipModeId_0", utility.encode(shippingModeName));
		}
		sbUrl = new StringBuffer("https://webservices.shop.example/shopapi/ContinueCheckout?");
		strUrl = sbUrl.toString();
		DownloadText(params,strUrl);
	}
	
	/**
	 * Fetch data for the selected delivery date.
	 * @param data Bean that has list of url parameter
	 * @param userType Register or Guest user type
	 * @param selectedDate selected delivery date
	 * @param deliveryMessage message to be delivered with the order
	 * @param catId Catalog id
	 * @param retailerId Retailer id
	 * @param sessionId Session id
	 * @throws ParserLibException the parser lib exception for calling url
	 */
	public void FetchData(NewAddressActionBean data,String userType,String selectedDate,String deliveryMessage,String catId,String retailerId ,String sessionId)throws ParserLibException {

		HashMap params = new HashMap();
		NewAddressActionBean container =data;
		ActivityParamSingleton singleton = ActivityParamSingleton.getInstance();
		String orderItemId =singleton.selectedOrderItemId;
		String quantity=container.getQty();
		// Only the first entry of the stored list is used, so "A,B," gives "A". If the list has no
		// comma, for example an empty string from an empty cart, indexOf returns -1 and substring
		// throws StringIndexOutOfBoundsException.
		String selectedFFMCenter = ActivityParamSingleton.getInstance().selectedFFMCenter;
		int index = selectedFFMCenter.indexOf(",");
		selectedFFMCenter = selectedFFMCenter.substring(0,index);
		params.put("authID", "YOUR_AUTH_ID");
		params.put("appID","YOUR_APP_ID");
		params.put("catalogId",catId);
		params.put("store",retailerId);
		params.put("langId","-1");
		params.put("sessionKey",sessionId) ;
		params.put("userType", userType);
		params.put("orderId",container.getOrderId());
		params.put("orderItemId",utility.encode(orderItemId));

		// The address id comes from getSelectedAddId for every user type, unlike the other
		// FetchData.
		params.put("selectedAddress", container.getSelectedAddId());
		params.put("addressId", container.getSelectedAddId());
		params.put("quantity", utility.encode(quantity));

		params.put("arrival_method", selectedFFMCenter);
		params.put("nextDayDelivery", "N");
		params.put("deliveryMessage", utility.encode(deliveryMessage));
		// The box-required and haul-away lists are always empty. The full item id list goes in
		// nonBoxReqdOrderItemsId instead.
		params.put("boxReqdOrderItemIds", "");
		params.put("haulAwayOrderItemIds", "");
		params.put("selectedDate", selectedDate);
		params.put("listdosNumber", container.getListDosNumber());
		params.put("nonBoxReqdOrderItemsId", utility.encode(orderItemId));

		sbUrl = new StringBuffer("https://webservices.shop.example/shopapi/ContinueCheckout?");
		strUrl = sbUrl.toString();
		DownloadText(params,strUrl);
	}

	/**
	 * Fetches the data from objects corresponding to a URL.
	 * @param params List of url parameter
	 * @param baseurl the baseurl
	 * @throws ParserLibException the throws
	 */
	private void DownloadText(HashMap params,String baseurl)throws ParserLibException {
		// Both FetchData variants use this GET call, and the reply always goes through the new
		// address parser whatever the user type.
		InputStream inStream = null;
		//Making a call to execute service
		ExecServiceUrl  httpService = new ExecServiceUrl(params,baseurl);

		inStream = httpService.OpenHttpsGetConnection();
		//Invoke the parser to fetch beans
		InvokeGuestParser(inStream);
	}

	/**
	 * Invokes the new address parser.
	 *
	 * @param iStream the iStream
	 * @throws ParserLibException the throws
	 */
	private void InvokeGuestParser(InputStream iStream) throws ParserLibException {

		continueCheckoutData=(NewAddressActionBean)(utility.InvokeParser(iStream,XmlParser.NEW_ADDRESS_PARSER,null));

		setResponseCode(continueCheckoutData.getResponseCode());
		setResponseMessage(continueCheckoutData.getRespMessage());
	}

	/**
	 * Sets the response code.
	 *
	 * @param responseCode the response code
	 */
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * Gets the response code.
	 *
	 * @return the response code
	 */
	public String getResponseCode() {
		return responseCode;
	}

	/**
	 * Sets the response message.
	 *
	 * @param responseMessage the response message
	 */
	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	/**
	 * Gets the response message.
	 *
	 * @return the responseMessage
	 */
	public String getResponseMessage() {
		return responseMessage;
	}

	/**
	 * Gets the continue checkout data.
	 *
	 * @return the continueCheckoutData
	 */
	public NewAddressActionBean getContinueCheckoutData() {
		return continueCheckoutData;
	}

	/**
	 * Sets the continue checkout data.
	 *
	 * @param continueCheckoutData the continueCheckoutData to set
	 */
	public void setContinueCheckoutData(NewAddressActionBean continueCheckoutData) {
		this.continueCheckoutData = continueCheckoutData;
	}

}
