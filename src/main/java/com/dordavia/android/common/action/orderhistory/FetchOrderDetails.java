/*
 * Fetches one order's details from a remote service as an OrderDetailsBean. FetchData adds the
 * auth and app IDs to the caller's map. DownloadText sends that map with the endpoint URL through
 * ExecServiceUrl's HTTPS GET. InvokePaybillParser stores the parsed result in the orderDetails
 * field, which the public methods then return.
 */
package com.dordavia.android.common.action.orderhistory;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

public class FetchOrderDetails {

    private StringBuffer sbUrl2 = null;
    private String strUrl = null;
    
    OrderDetailsBean orderDetails;
    Utility utility = new Utility();
    public OrderDetailsBean FetchData(HashMap<String, String> details) throws ParserLibException {
        sbUrl2 = new StringBuffer("https://webservices.shop.example/shcapi/OrderDetails?");
        details.put("authID", "YOUR_AUTH_ID");
        details.put("appID", "YOUR_APP_ID");
        strUrl = sbUrl2.toString();
        
        DownloadText(details,strUrl);
    
        // Empties the caller's own map once the request is done, so the same map cannot simply be
        // passed again.
        details.clear();
        System.out.println("-----------1----------------"+orderDetails);
        return orderDetails;
	}

	private void DownloadText(HashMap prodList,String url) throws ParserLibException {
	    ExecServiceUrl execService = new ExecServiceUrl(prodList, url);
		InputStream inStream = execService.OpenHttpsGetConnection();
	    InvokePaybillParser(inStream);
   }

	private void InvokePaybillParser(InputStream inStream) throws ParserLibException
   {
		orderDetails = (OrderDetailsBean) utility.InvokeParser(inStream, XmlParser.ORDER_DETAILS_PARSER, null);
		System.out.println("-----------2----------------"+orderDetails);
   }
    
	public OrderDetailsBean fetchOrderDetail(HashMap<String, String> inputs) throws Exception
	{
		// Uses the OrderStatus endpoint and adds no auth or app ID, so it sends only what the
		// caller put in the map.
		DownloadText(inputs,"https://webservices.shop.example/shcapi/OrderStatus?");
	
		return orderDetails;
	}
}
