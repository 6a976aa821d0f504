/*
 * Sends a new or edited address to a remote add-address service and keeps the parsed reply.
 * FetchData copies fields from the caller's map into a request parameter map, adds fixed app,
 * country and language values, and passes the map and URL to DownloadText. DownloadText opens an
 * HTTPS GET through ExecServiceUrl and hands the response stream to InvokeCartParser. The parser
 * result fills newAddressBean, responseCode and respMessage, which callers read through the
 * getters after FetchData returns. The result is also published to ActivityParamSingleton when the
 * page the address came from matches the selected arrival method.
 */
package com.dordavia.android.common.action.nativeCheckout;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

public class NewAddressAction  {

    private NewAddressActionBean newAddressBean;
    private String responseCode;
    private String respMessage;
    private StringBuffer sbUrl2=null;
    private String strUrl=null;
    private String selectedArrivalMethod;
    private String addressType;
    Utility utility=new Utility();
    
    public NewAddressAction() {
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
     * newAddressDetails must hold a "fromPage" entry, because toString is called on it at once and
     * a missing key throws a NullPointerException. address2 and arrival_method are passed through
     * utility.encode before being sent, while the other address fields go as given.
     * selectedArrivalMethod is stored here for the comparison made after parsing.
     */
    public void FetchData(HashMap newAddressDetails,String catalogId,String store,String selectedArrivalMethod) throws ParserLibException{
        this.selectedArrivalMethod=selectedArrivalMethod;
        
        sbUrl2=new StringBuffer("https://webservices.store.example/api/AddNewAddress?");
        addressType=newAddressDetails.get("fromPage").toString();
        System.out.println("-------------------addresstype---------------------------------"+addressType);
        
        HashMap<String,Object> param=new HashMap<String,Object>();   
        param.put("authID","AUTH_ID_PLACEHOLDER");
        param.put("appID","MOB");
        param.put("catalogId",catalogId);
        param.put("store",store);
        param.put("langId",-1);
        param.put("sessionKey",newAddressDetails.get("sessionKey"));
        param.put("city",newAddressDetails.get("city"));
        param.put("zipCode",newAddressDetails.get("zipCode"));
        param.put("state",newAddressDetails.get("state"));
        param.put("address2",utility.encode((String)newAddressDetails.get("address2")));
        param.put("address1",newAddressDetails.get("address1"));
        param.put("orderId", newAddressDetails.get("orderId"));
        param.put("fromPage",newAddressDetails.get("fromPage"));
        // oversized deliveries are sent to the service as shipping addresses
        if(addressType.equals("Oversized Delivery"))
        {
        	param.put("fromPage","Ship");
        }
        param.put("country","US");
        param.put("dphone",newAddressDetails.get("dphone"));
        param.put("userType",newAddressDetails.get("userType"));
        param.put("arrival_method",utility.encode((String)newAddressDetails.get("arrival_method")));
        param.put("orderItemId",newAddressDetails.get("orderItemId"));
        
        // The addressType parameter copies fromPage and then gets the same Oversized Delivery to
        // Ship rewrite. The addressType field itself keeps the original, unrewritten text.
        param.put("addressType",newAddressDetails.get("fromPage"));
        
        if(addressType.equals("Oversized Delivery"))
            {
            	param.put("addressType","Ship");
            }
        
        param.put("firstName",newAddressDetails.get("firstName"));
        param.put("lastName",newAddressDetails.get("lastName"));
       
        param.put("phone1",newAddressDetails.get("phone1"));
        // Only in edit mode are editAddMode, nickName and addressId sent. In that case nickName
        // must also be present, since toString is called on it.
        if(newAddressDetails.get("editAddMode")!=null){
	        param.put("editAddMode",newAddressDetails.get("editAddMode"));
	        param.put("nickName",utility.encode(newAddressDetails.get("nickName").toString()));
	        param.put("addressId",newAddressDetails.get("addressId"));
        }
       
       strUrl=sbUrl2.toString();
       DownloadText(param,strUrl); 
       param.clear();
    }
  
    /**
     * Runs the request and the parse in one step. A ParserLibException from either step propagates
     * out of FetchData, and the result fields then keep their earlier values.
     */
    private void DownloadText(HashMap param, String strUrl) throws ParserLibException{
        ExecServiceUrl dnUrl = new ExecServiceUrl(param,strUrl);
      

          InputStream responseInputStream = dnUrl.OpenHttpsGetConnection();
          Utility.Log(responseInputStream);
          InvokeCartParser(responseInputStream);
      
    }
      
  
/**
 * The parser result is cast to NewAddressActionBean, and its code and message are copied into this
 * action's fields. The singleton is updated only when the unrewritten page name equals
 * selectedArrivalMethod. For example, "Ship" with "Ship" updates it, but "Oversized Delivery" with
 * "Ship" does not, even though the request was sent as Ship.
 */
private void InvokeCartParser(InputStream inStream) throws ParserLibException{
    newAddressBean=(NewAddressActionBean)utility.InvokeParser(inStream,XmlParser.NEW_ADDRESS_PARSER, null);
    responseCode =  newAddressBean.getResponseCode();
    respMessage = newAddressBean.getRespMessage();   
    if(addressType.equals(this.selectedArrivalMethod)){
       ActivityParamSingleton.getInstance().setNewAddressBean(newAddressBean);
   }
}

   
  public void setNewAddressBean(NewAddressActionBean newAddressBean) {
      this.newAddressBean = newAddressBean;
  }
 
  
  public NewAddressActionBean getNewAddressBean() {
      return newAddressBean;
  }
 
}
