/*
 * Loads the address book entry for the user in the shared social details from an XML service and
 * keeps the parsed AddressBean. FetchData builds the URL by hand, DownloadText opens the
 * connection, and InvokeProductParser turns the stream into the bean.
 */
package com.dordavia.android.action.social;

import com.dordavia.android.Utility;
import com.dordavia.android.action.parser.XmlParser;
import com.dordavia.android.common.ExecServiceUrl;
import com.dordavia.android.common.SearsAppException;

import java.io.InputStream;
import java.util.HashMap;

public class FetchAddressDetails {

    protected StringBuffer strSocailUrl = null;

    private AddressBean address;

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public StringBuffer getStrSocailUrl() {
        return strSocailUrl;
    }

    public void setStrSocailUrl(StringBuffer strSocailUrl) {
        this.strSocailUrl = strSocailUrl;
    }

    public void FetchData() throws  SearsAppException {

        strSocailUrl = new StringBuffer("http://accounts.retailer.example/universalservices/v1/addressbook?");
        // The signature here comes back as a ready query fragment that is appended after '&',
        // rather than as a value in the parameter map.
        String digitalSignature = Utility.generateDigSignForAddress();
        // This map stays empty because the id and signature travel in the URL itself; it is only
        // passed on to ExecServiceUrl.
        HashMap params = new HashMap();
        String constructedUrl = strSocailUrl + "id=" + SocialParamsSingleton.getInstance().getDetails().getGuid();
        constructedUrl = constructedUrl + "&" + digitalSignature;
        DownloadText(params, constructedUrl);

    }

    private void DownloadText(HashMap params, String constructedUrl) throws SearsAppException {
        ExecServiceUrl parser = new ExecServiceUrl(params, constructedUrl);
        InputStream is = parser.OpenHttpConnection();

        InvokeProductParser(is);
    }

    private void InvokeProductParser(InputStream is) throws SearsAppException {

        Utility utility = new Utility();
        // The generic parser is chosen by the address book constant and its result is cast.
        // address may be null, which is why the log below checks it first.
        address = (AddressBean) utility.InvokeParser(is, XmlParser.ADDRESSBOOK_PARSER);


        if (address != null) {
            Utility.Log("address bean " + address.getCity());
        }
    }
}
