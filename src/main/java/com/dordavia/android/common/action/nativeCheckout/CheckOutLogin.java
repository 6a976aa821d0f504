package com.dordavia.android.common.action.nativeCheckout;

import com.dordavia.android.common.action.cartAction.CartProduct;
import com.dordavia.android.common.action.cartAction.CartProductContainer;
import com.dordavia.android.common.action.loginAction.LoginActionBean;
import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The Class CheckOutLogin calls the ProceedCheckout and CheckoutLogin services and populates the received data into LoginActionBean or NewAddressActionBean objects.
 */
public class CheckOutLogin {
    /** The checklogin object. */
    private  LoginActionBean  checkOutLogin;
    /** The s burl. */
    private StringBuffer  sbUrl = null;
    /** The str url. */
    private String strUrl = null;
    /** The utility object. */
    Utility utility= new Utility();
    /** The address bean. */
    private NewAddressActionBean addressBean;
    /** The response code. */
    private String responseCode;
    /** The response message. */
    private String responseMessage;
    /** The user type. */
    private String userType;
    /** bean that has the entire cart details. */
    private CartProductContainer cartProductCont;
    /** The al cart product. */
    private ArrayList<CartProduct> alCartProduct;
    /** order id that has product added on cart . */
    private int orderId = 0;
    /** map that has ffm center . */
    private HashMap ffmCenter = new HashMap();
    /** The arrival method. */
    private StringBuffer arrivalMethod = new StringBuffer();
    /** The order item id. */
    private StringBuffer orderItemId = new StringBuffer();
    /**  enabled when the service asks the user to log in before proceeding. */
    private boolean isLogin = false;

    /**
     * Fetch data corresponding to a url.
     *
     * @param loginId The logon ID
     * @param logonPassword The password
     * @param userType register or Guest user
     * @param catId catalog id
     * @param store store
     * @param sessionKey session key
     */
    public void FetchData(String loginId,String logonPassword, String userType,String catId,String store ,String sessionKey)throws ParserLibException {
        /**
         * setting user type.
         */
        this.userType = userType;
        // The singleton must already hold a cart container, because it is dereferenced below
        // without a check. The FFM map comes from the singleton too and is looked up once per cart
        // item.
        ActivityParamSingleton singleton = ActivityParamSingleton.getInstance();
        cartProductCont= singleton.getCartContainer();
        /**
         * map storing ffm center.
         */
        ffmCenter=singleton.getSelectedFFMCenterMap();
        /**
         * doing array list of cart product.
         */
        alCartProduct= cartProductCont.getCartProduct();
        // The order id is taken from the cart here and sent on both the ProceedCheckout and
        // CheckoutLogin requests.
        orderId=cartProductCont.getOrderId();
        arrivalMethod.setLength(0);
        orderItemId.setLength(0);
        // This is the position of the item in the cart. It is appended to the arrival method name
        // to form the map key, so a product with method "Ship" at position 1 is looked up under
        // "Ship1".
        int no_item=0;
        if (alCartProduct != null) {
            Iterator<CartProduct> itCartProduct =alCartProduct.iterator();
            // Each product adds exactly one comma-terminated entry to each list, so two items give
            // "A,B," and "11,12,". A key missing from the map appends "null,". Both buffers are
            // fields that each call empties first.
            while (itCartProduct.hasNext()) {
                CartProduct obj = itCartProduct.next();
                /**
                 setting arrival method for each product.
                 */
                arrivalMethod.append(ffmCenter.get(obj.getSelectedArrivalMethodName()+no_item)+",");
                /**
                 passes items id for guest user.
                 */
                orderItemId.append(obj.getOrderItemId()+",");
                no_item++;
            }
        }
        /**
         * stores selected center in single ton variable.
         */
        singleton.selectedFFMCenter = arrivalMethod.toString();
        singleton.selectedOrderItemId = orderItemId.toString();
        /**
         * passing url parameter
         */
        HashMap params = new HashMap();
        // This first request always goes out as guest "G" with payPal "N", whatever userType the
        // caller passed. The caller's userType is sent only on the CheckoutLogin request below.
        params.put("authID", "YOUR_AUTH_ID");
        params.put("appID","YOUR_APP_ID");
        params.put("catalogId",catId);
        params.put("store",store);
        params.put("langId","-1");
        params.put("sessionKey",sessionKey) ;
        params.put("payPal", "N");
        params.put("userType", "G");
        params.put("orderId",orderId);
        // Both comma-joined lists go through utility.encode before they are sent.
        params.put("orderItemId",utility.encode(orderItemId.toString()));
        params.put("arrival_method",utility.encode(arrivalMethod.toString()));
        /**
         * ProceedCheckout service URL
         */
        sbUrl = new StringBuffer("https://webservices.shop.example/shopapi/ProceedCheckout?");
        strUrl = sbUrl.toString();
        // isLogin starts false, so on a new instance this request is sent by GET and parsed by the
        // ProceedCheckout parser. That parser sets isLogin when the reply asks for a login.
        DownloadText(params,strUrl);

        // CheckoutLogin is called only when the ProceedCheckout reply asked for a login. With
        // isLogin now set, DownloadText sends this request by POST.
        if(isLogin){
            // The map is reused, so it is cleared first. Otherwise langId, payPal, orderItemId and
            // arrival_method from the first request would be sent again.
            params.clear();
            sbUrl = null;

            // If logonPassword is null, the logonPassword key is left out entirely instead of
            // being sent empty.
            params.put("authID", "YOUR_AUTH_ID");
            params.put("appID","YOUR_APP_ID");
            params.put("catalogId",catId);
            params.put("store",store);
            params.put("sessionKey",sessionKey) ;
            params.put("userType", userType);
            params.put("orderId",orderId);
            /**
             * user details
             */
            params.put("loginId",utility.encode(loginId));
            /**
             * only when a password is given
             */
            if(logonPassword!=null)
                params.put("logonPassword",utility.encode(logonPassword));
            /**
             * CheckoutLogin service URL
             */
            sbUrl = new StringBuffer("https://webservices.shop.example/shopapi/CheckoutLogin?");
            strUrl = sbUrl.toString();

            DownloadText(params,strUrl);
        }


    }

    /**
     * Fetchdata for SPU.
     *
     * @param loginId the login id
     * @param logonPassword the logon password
     * @param userType the user type
     * @param catId the cat id
     * @param store the store
     * @param sessionKey the session key
     * @param method_type : arrival method used as key prefix in the ffm center map
     * @throws ParserLibException the parser lib exception
     */
    public void FetchDataForSPU(String loginId,String logonPassword, String userType,String catId,String store ,String sessionKey,String method_type)throws ParserLibException {

        // This method builds the same two lists as FetchData but goes straight to CheckoutLogin
        // with no ProceedCheckout step. The map key uses the given method_type instead of each
        // product's arrival method.
        this.userType = userType;
        ActivityParamSingleton singleton = ActivityParamSingleton.getInstance();
        cartProductCont= singleton.getCartContainer();
        ffmCenter=singleton.getSelectedFFMCenterMap();
        alCartProduct= cartProductCont.getCartProduct();
        orderId=cartProductCont.getOrderId();
        arrivalMethod.setLength(0);
        orderItemId.setLength(0);
        int no_item=0;
        if (alCartProduct != null) {
            Iterator<CartProduct> itCartProduct =alCartProduct.iterator();
            while (itCartProduct.hasNext()) {
                CartProduct obj = itCartProduct.next();
                // With method_type "SPU", the keys are "SPU0", "SPU1" and so on, one for each cart
                // position.
                arrivalMethod.append(ffmCenter.get(method_type+no_item)+",");
                orderItemId.append(obj.getOrderItemId()+",");
                no_item++;
            }
        }
        singleton.selectedFFMCenter = arrivalMethod.toString();
        singleton.selectedOrderItemId = orderItemId.toString();
        HashMap params = new HashMap();
        params.clear();
        sbUrl = null;
        params.put("authID", "YOUR_AUTH_ID");
        params.put("appID","YOUR_APP_ID");
        params.put("catalogId",catId);
        params.put("store",store);
        params.put("sessionKey",sessionKey) ;
        params.put("userType", userType);
        params.put("orderId",orderId);
        params.put("loginId",utility.encode(loginId));
        if(logonPassword!=null)
            params.put("logonPassword",utility.encode(logonPassword));

        sbUrl = new StringBuffer("https://webservices.shop.example/shopapi/CheckoutLogin?");
        strUrl = sbUrl.toString();
        DownloadTextForSPU(params,strUrl);



    }

    /**
     * FOr SPU.Fetches the data from m objects corresponding to a URL.
     *
     * @param params the params
     * @param baseurl the baseurl
     * @throws ParserLibException the throws
     */
    private void DownloadTextForSPU(HashMap params,String baseurl)throws ParserLibException {
        // This request is always sent by POST. The reply is parsed by the userType passed to
        // FetchDataForSPU: "G" goes into checkOutLogin, and any other value goes into addressBean.
        // isLogin is never changed here.
        InputStream inStream = null;

        ExecServiceUrl  httpService = new ExecServiceUrl(params,baseurl);

        inStream = httpService.OpenHttpsPostConnection();

        if(userType.equals("G")){
            setCheckOutLogin((LoginActionBean) utility.InvokeParser(inStream,XmlParser.PROCEEDCHECKOUT_PARSER,null));
            if(getCheckOutLogin()!=null){
                responseCode = getCheckOutLogin().getResponseCode();
                responseMessage = getCheckOutLogin().getResponseMessage();
            }
        }else{
            addressBean=(NewAddressActionBean) utility.InvokeParser(inStream,XmlParser.NEW_ADDRESS_PARSER,null);
            responseCode = addressBean.getResponseCode();
            responseMessage = addressBean.getRespMessage();
        }
    }

    /**
     * Fetches the data from m objects corresponding to a URL.
     *
     * @param params the params
     * @param baseurl the baseurl
     * @throws ParserLibException the throws
     */
    private void DownloadText(HashMap params,String baseurl)throws ParserLibException {
        // Only a request made after isLogin is set goes out by POST. In that case "R" uses the
        // address parser and "G" uses the guest parser. Every other case, including the first
        // ProceedCheckout call, is sent by GET and parsed as a guest reply.
        InputStream inStream = null;

        // The constant is on the left of equals, so a null userType falls through to the GET
        // branch instead of throwing.
        if(isLogin && "R".equals(userType)){
            ExecServiceUrl  httpService = new ExecServiceUrl(params,baseurl);
            inStream = httpService.OpenHttpsPostConnection();
            InvokeRegParser(inStream);
        }else if(isLogin && "G".equals(userType)){
            ExecServiceUrl  httpService = new ExecServiceUrl(params,baseurl);
            inStream = httpService.OpenHttpsPostConnection();
            InvokeGuestParser(inStream);
        }else {
            ExecServiceUrl  httpService = new ExecServiceUrl(params,baseurl);
            inStream = httpService.OpenHttpsGetConnection();
            InvokeGuestParser(inStream);
        }

    }
    /**
     * calls the new address parser for a registered user login response.
     *
     * @param iStream the iStream
     * @throws ParserLibException the throws
     */
    private void InvokeRegParser(InputStream iStream) throws ParserLibException {
        // This is the reply for a registered user. Code and message are read from the
        // NewAddressActionBean, whose message getter is getRespMessage.
        addressBean=(NewAddressActionBean) utility.InvokeParser(iStream,XmlParser.NEW_ADDRESS_PARSER,null);
        responseCode = addressBean.getResponseCode();
        responseMessage = addressBean.getRespMessage();
    }
    /**
     * Invokes the proceed checkout parser and flags when a login is required.
     *
     * @param iStream the iStream
     * @throws ParserLibException the throws
     */
    private void InvokeGuestParser(InputStream iStream) throws ParserLibException {

        setCheckOutLogin((LoginActionBean) utility.InvokeParser(iStream,XmlParser.PROCEEDCHECKOUT_PARSER,null));


        if(getCheckOutLogin()!=null){
            responseCode = getCheckOutLogin().getResponseCode();
            responseMessage = getCheckOutLogin().getResponseMessage();
            // This is a substring match on the reply text. Once isLogin is set it stays true for
            // the life of the instance, because nothing in this class clears it.
            if(getCheckOutLogin().getResponseMessage().contains("Please Login to Proceed")){
                isLogin=true;
            }
        }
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
     * Sets the address bean.
     *
     * @param addressBean the addressBean to set
     */
    public void setAddressBean(NewAddressActionBean addressBean) {
        this.addressBean = addressBean;
    }

    /**
     * Gets the address bean.
     *
     * @return the address bean
     */
    public NewAddressActionBean getAddressBean() {
        return addressBean;
    }

    /**
     * Sets the check out login.
     *
     * @param checkOutLogin the checkOutLogin to set
     */
    public void setCheckOutLogin(LoginActionBean checkOutLogin) {
        this.checkOutLogin = checkOutLogin;
    }

    /**
     * Gets the check out login.
     *
     * @return the checkOutLogin
     */
    public LoginActionBean getCheckOutLogin() {
        return checkOutLogin;
    }
}
