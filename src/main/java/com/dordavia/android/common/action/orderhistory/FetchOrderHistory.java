/*
 * Fetches an order history. fetchOrderHistory prepares the parameter map, and downloadText opens
 * the connection through ExecServiceUrl. invokeParser runs a DOM parser over the response and
 * replaces the bean field with the parser's bean. Any failure reaches the caller as an exception,
 * after fetchOrderHistory marks the current bean with response code -1 and the exception message.
 */
package com.dordavia.android.common.action.orderhistory;

import com.dordavia.android.common.action.Fetcher;
import com.dordavia.android.common.parser.xml.dom.OrderHistoryDOMParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;

import java.io.InputStream;
import java.util.HashMap;

public class FetchOrderHistory extends Fetcher
{
	private StringBuffer url;

	private String strUrl;
	
	private OrderHistoryBean bean = new OrderHistoryBean() ;

	public OrderHistoryBean fetchOrderHistory(HashMap<String, String> hm) throws Exception
	{
		
		// Runs the inherited URLEncode over the caller's entries before appID is added, so appID
		// is not passed through it.
		URLEncode(hm);
		
		url = new StringBuffer("https://webservices.shop.example/shcapi/ordercenter?");
		
		hm.put("appID", "YOUR_APP_ID");
		
		strUrl = url.toString();

		try
		{
			downloadText(hm,strUrl);
		}
		
		catch (Exception e)
		{
		bean.setResponseCode( -1 );
		bean.setResponseMessage( e.getMessage() );
		
		throw e ;
		}
		
		return bean;		
	}
	
	protected void invokeParser(InputStream inStream) throws Exception
	{
		try
	   {
	   	 OrderHistoryDOMParser parser = new OrderHistoryDOMParser();

		 parser.invokeParser(inStream);
			 
		 bean = parser.getBean();
	   }
	   catch (Exception e)
	   {
		   throw new ParserLibException(e.getMessage(),e);
	   }
	}
	
	protected void downloadText(HashMap<String, String> hm,String strUrl2) throws Exception
    {
		try
		{
	       ExecServiceUrl execService = new ExecServiceUrl(hm, strUrl2);
	
		   InputStream inStream = execService.OpenHttpConnection1();
		  
		   invokeParser(inStream);
		}
		catch (Exception e)
		{
			  // A parser failure is already wrapped in invokeParser and is wrapped again here, so
			  // its original cause sits two levels down.
			  throw new ParserLibException(e.getMessage(),e);
		}
    }
}
