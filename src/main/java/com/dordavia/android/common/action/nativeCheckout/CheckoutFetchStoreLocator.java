package com.dordavia.android.common.action.nativeCheckout;

import com.dordavia.android.common.parser.xml.sax.ViewCartParser;
import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class calls showGridPage, ProceedCheckout and StorePickupContinue. A failed showGridPage or
 * StorePickupContinue call reaches the caller as a ParserLibException. The ProceedCheckout download
 * catches and prints any exception, so a failed call leaves the previous bean in place and nothing
 * reaches the caller.
 */
public class CheckoutFetchStoreLocator  {
	private StorePickUpBean storePickUp;
	private NewAddressActionBean checkoutContinue;
	private StringBuffer sbStoresUrl=null;
	private String strUrl = null;
	ViewCartParser itemIndicator=new ViewCartParser();
	/**
	 * This buffer is a field that each ProceedCheckout call clears before filling it.
	 */
	StringBuffer sbitemCount=new StringBuffer();
	public StorePickUpBean getContainer() {
		return storePickUp;
	}
	public void setContainer(StorePickUpBean objContainer) {
		this.storePickUp = objContainer;
	}
	public ArrayList<PickupStoreBean> getAlStores() {
		return alStore;
	}
	public void setAlStore(ArrayList<PickupStoreBean> alStore) {
		this.alStore = alStore;
	}
	/**
	 * Nothing in this class fills this list. Only setAlStore replaces it.
	 */
	private ArrayList<PickupStoreBean> alStore = new ArrayList<PickupStoreBean>();
	Utility utility= new Utility();
	/**
     * it Fetches  the Stores related to the zipcode. 
     * @param zipCode Zipcode of cart item.
     * @param orderId  OrderId.
     * @param catid Catalog Id.
     * @param store_id Retailer Id.
     * @param sessionId SessionId. 
     */
	public void FetchStores(String zipCode,int orderId,String catid, String store_id, String sessionId) throws ParserLibException {
		sbStoresUrl = new StringBuffer("https://webservices.shop.example/shopapi/showGridPage?");
		HashMap params = new HashMap();
			
		params.put("store", store_id);
		params.put("catalogId", catid);
		params.put("sessionKey", sessionId);
		params.put("zipCode", zipCode);
		params.put("appID","YOUR_APP_ID");
		params.put("authID","YOUR_AUTH_ID");
		params.put("orderId",orderId);
		params.put("langId",-1);
		strUrl = sbStoresUrl.toString();
		DownloadText(params,strUrl);
	}

	/**
	 * Fetches the data from m objects corresponding to a URL.
	 */
	private void DownloadText(HashMap params,String baseurl) throws ParserLibException {
		InputStream obj_InputStream = null;
		try {
			ExecServiceUrl executeServiceUrl = new ExecServiceUrl(params,baseurl);
			obj_InputStream = executeServiceUrl.OpenHttpsGetConnection();
			
			InvokeStoreParser(obj_InputStream);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ParserLibException(e.getMessage(), e);
		} finally {
			if (obj_InputStream != null) {
				try {
					obj_InputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
     * it Fetches  the  Products details included in cart. 

     * @param zipCode  Zipcode of cart item . 
     * @param orderId  OrderId. 
     * @param userIndicator Regstered UserType or sGuest UserType.
     * @param catid catid Catalog Id.
     * @param storeid  Retailer Id.
     * @param sessionId SessionId. 
     */
	public void FetchProceedtoCheckout(String zipCode,int orderId,int userIndicator ,String catid, String storeid, String sessionId) {
		sbStoresUrl = new StringBuffer("https://webservices.shop.example/shopapi/ProceedCheckout?");
		HashMap params = new HashMap();
		params.put("payPal","N");
		params.put("authID","YOUR_AUTH_ID");		
		params.put("store", storeid);		
		// This is the comma-joined list that CheckOutLogin stored in the singleton. It is put in
		// here without being encoded.
		params.put("orderItemId", ActivityParamSingleton.getInstance().selectedOrderItemId);
		params.put("catalogId", catid);
		params.put("langId", -1);
		params.put("sessionKey", sessionId);
		params.put("orderId",orderId);
		params.put("appID","YOUR_APP_ID");

		// Indicator 1 sends "R" and 0 sends "G". Any other value leaves userType out of the
		// request.
		if(userIndicator==1){
			params.put("userType","R");
		}else if (userIndicator==0){
			params.put("userType","G");
		}
		int itemCount = ActivityParamSingleton.getInstance().getItemcount();
			// There is one "SPU" per item with no trailing comma, so an item count of 3 gives
			// "SPU,SPU,SPU". A count of 0 adds nothing.
			sbitemCount.setLength(0);
			for(int i=0;i<itemCount;i++){
				Utility.Log("No of items"+itemCount);
				sbitemCount.append("SPU");
				if(i!=itemCount-1){
					sbitemCount.append(",");
				}
			}
		
		// The StringBuffer object itself is the value here, not a String copy.
		params.put("arrival_method", sbitemCount);
		strUrl = sbStoresUrl.toString();
		DownloadTextProceedToCheckout(params,strUrl);
	}
	
	/**
	 * This sends the same request as FetchProceedtoCheckout, but the reply goes through the new
	 * address parser into checkoutContinue instead of storePickUp.
	 */
	public void FetchProceedtoCheckoutSPU(String zipCode,int orderId,int userIndicator ,String catid, String storeid, String sessionId) throws ParserLibException {
		sbStoresUrl = new StringBuffer("https://webservices.shop.example/shopapi/ProceedCheckout?");
		HashMap params = new HashMap();
		params.put("payPal","N");
		params.put("authID","YOUR_AUTH_ID");		
		params.put("store", storeid);		
		params.put("orderItemId", ActivityParamSingleton.getInstance().selectedOrderItemId);
		params.put("catalogId", catid);
		params.put("langId", -1);
		params.put("sessionKey", sessionId);
		params.put("orderId",orderId);
		params.put("appID","YOUR_APP_ID");

		if(userIndicator==1){
			params.put("userType","R");
		}else if (userIndicator==0){
			params.put("userType","G");
		}
		int itemCount = ActivityParamSingleton.getInstance().getItemcount();
			sbitemCount.setLength(0);
			for(int i=0;i<itemCount;i++){
				Utility.Log("No of items"+itemCount);
				sbitemCount.append("SPU");
				if(i!=itemCount-1){
					sbitemCount.append(",");
				}
			}
		
		params.put("arrival_method", sbitemCount);
		strUrl = sbStoresUrl.toString();
		DownloadContinueProceedToCheckout(params,strUrl);
	}

	/**
	 * Fetches the data from m objects corresponding to a URL.
	 */
	private void DownloadTextProceedToCheckout(HashMap params,String baseurl) {
		InputStream obj_InputStream = null;
		try {
			ExecServiceUrl executeServiceUrl = new ExecServiceUrl(params,baseurl);
			obj_InputStream = executeServiceUrl.OpenHttpsGetConnection();
			InvokeStoreParser(obj_InputStream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (obj_InputStream != null) {
				try {
					obj_InputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
     * it Fetches  Updates the  user Input.

     * @params HashMap Container that has all the request parameter containing the user details.
     */
	public void FetchContinueCheckout(HashMap params) throws ParserLibException {
		// The caller's map is sent unchanged, so it must already hold authID, appID and every
		// other key the service needs.
		sbStoresUrl = new StringBuffer("https://webservices.shop.example/shopapi/StorePickupContinue?");
		strUrl = sbStoresUrl.toString();
		DownloadContinueProceedToCheckout(params,strUrl);
	}

	/**
	 * Fetches the data from m objects corresponding to a URL.
	 */
	private void DownloadContinueProceedToCheckout(HashMap params,String baseurl) throws ParserLibException {
		InputStream obj_InputStream = null;
		try {
			ExecServiceUrl executeServiceUrl = new ExecServiceUrl(params,baseurl);
			obj_InputStream = executeServiceUrl.OpenHttpsGetConnection();
			InvokeStoreParser1(obj_InputStream);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ParserLibException(e.getMessage(), e);
		} finally {
			if (obj_InputStream != null) {
				try {
					obj_InputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void InvokeStoreParser1(InputStream dataSeed) throws ParserLibException {

		NewAddressActionBean viewCartContainer;		
		// Invoke the new address parser to parse XML Stream.
		viewCartContainer = (NewAddressActionBean)utility.InvokeParser(dataSeed,XmlParser.NEW_ADDRESS_PARSER,null);
		ActivityParamSingleton.getInstance();
		this.checkoutContinue=viewCartContainer;		  			
	}
	
	private void InvokeStoreParser(InputStream dataSeed) throws ParserLibException {

		storePickUp=(StorePickUpBean) utility.InvokeParser(dataSeed,XmlParser.CHECKOUT_STORE_PARSER,null);
}

	public NewAddressActionBean getCheckoutContinue() {
		return checkoutContinue;
	}

}
