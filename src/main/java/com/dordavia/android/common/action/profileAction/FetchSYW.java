/*
 * Calls a search service and an account user service. fetchSYW encodes the caller's map, adds a
 * search type, the current date and time and appID, then parses the reply with SYWParser into
 * bean. getUserId and updateCard each build a fresh map with sid, a timestamp ts and a signature
 * made from that ts. getUserId searches by email, while updateCard posts an XML body. Both replies
 * are parsed by UserIDParser into uibean, which is read through getUibean.
 */
package com.dordavia.android.common.action.profileAction;

import android.text.format.DateFormat;

import com.dordavia.android.common.action.Fetcher;
import com.dordavia.android.common.parser.xml.dom.SYWParser;
import com.dordavia.android.common.parser.xml.dom.UserIDParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class FetchSYW extends Fetcher {

	private String strUrl;
	private StringBuffer url;

	private SYWBean bean = new SYWBean();
	private UIDBean uibean = new UIDBean();

	public SYWBean fetchSYW(HashMap<String, String> data) throws Exception {
		// Runs before searchType, currDate, currTime and appID are added, so those values are not
		// passed through URLEncode.
		URLEncode(data);
		url = new StringBuffer("https://storeapi.retailer-services.example/SSExternalServices/api/SYWR/Search?");
		data.put("searchType", "5");

		Calendar cal = new GregorianCalendar();
		// The pattern yields 19 characters: indices 0 to 9 hold the year-month-day part, index 10
		// the space, and 11 to 18 the hour-minute-second part, which the two substrings below
		// separate.
		String date = DateFormat.format("yyyy-MM-dd HH:mm:ss", cal).toString();
		data.put("currDate",date.substring(0, 10));
		data.put("currTime", date.substring(11));

		data.put("appID", "MOB");
		strUrl = url.toString();

		try {
			downloadText(data, strUrl);
		} catch (Exception e) {
			// Unlike the other fetchers, this one does not log the failure; code -1 and the
			// message go on the held bean before the exception is rethrown.
			bean.setResponseCode(-1);
			bean.setResponseMessage(e.getMessage());
			throw e;
		}
		return bean;
	}

	protected void invokeParser(InputStream instr) throws Exception {
		try {
			SYWParser parser = new SYWParser();
			parser.invokeParser(instr);
			bean = parser.getBean();
		} catch (Exception e) {
			throw new ParserLibException(e.getMessage(), e);
		}
	}

	protected void downloadText(HashMap<String, String> data, String strUrl) throws Exception  {
		try {
			ExecServiceUrl aExecServiceUrl = new ExecServiceUrl(data, strUrl);
			InputStream instr = aExecServiceUrl.OpenHttpConnection1();
			invokeParser(instr);
		} catch (Exception e) {
			throw new ParserLibException(e.getMessage(), e);
		}

	}
	
	public void getUserId(String logedinUserMail) throws Exception {

		HashMap<String, String> data = new HashMap<String, String>();
		data.put("email", logedinUserMail);
		data.put("sid", "31");
		String ts = Utility.getTimeStamp();
		data.put("ts", ts);
		// The signature is computed from the same ts that is sent alongside it, so both must come
		// from this one timestamp value.
		data.put("sig",Utility.generateDigSign(ts));

		String url = "https://accounts.retailer.example/universalservices/v1/user/search?";
		downloadUid(data, url);
		
	}
	
	private void downloadUid(HashMap<String, String> data, String strUrl)throws Exception {

		try {
			ExecServiceUrl aExecServiceUrl = new ExecServiceUrl(data, strUrl);
			InputStream instr = aExecServiceUrl.OpenHttpConnection1();
			invokeUIDParser(instr);
		} catch (Exception e) {
			throw new ParserLibException(e.getMessage(), e);
		}

	}

	private void invokeUIDParser(InputStream instr) throws Exception {

		try {
			UserIDParser parser = new UserIDParser();
			parser.invokeParser(instr);
			// uibean is replaced only when parsing succeeds; on failure the previous value stays.
			setUibean(parser.getBean());
		} catch (Exception e) {
			throw new ParserLibException(e.getMessage(), e);
		}

	}

	public UIDBean getUibean() {
		return uibean;
	}

	public void setUibean(UIDBean uibean) {
		this.uibean = uibean;
	}
	
	public void updateCard(String cardNumber, String logedinUserMail, String userId) throws Exception{
		
		HashMap<String, String> data = new HashMap<String, String>();
	
		data.put("sid", "31");
		String ts = Utility.getTimeStamp();
		data.put("ts", ts);
		data.put("sig",Utility.generateDigSign(ts));

		String url = "https://accounts.retailer.example/universalservices/v2/user?";
		// The user id, email and card number are the only variable parts of the body; each one is
		// escaped, while the surrounding markup is fixed.
		String xmlData = getXmlData(cardNumber,logedinUserMail,userId);

		downloadUpdate(data, url, xmlData);
		
	}

	private String getXmlData(String cardNumber, String logedinUserMail, String userId) {
		
		StringBuffer data = new StringBuffer();
		data.append("<?xml version=\"1.0\" encoding=\"utf-8\"?> ");
		data.append("<user> <id>");
		data.append(escapeXml(userId));
		data.append("</id>");
		data.append("<emails><email>");
		data.append(escapeXml(logedinUserMail));
		data.append("</email></emails>");
		data.append("<loyaltys><loyalty><type>SYWR</type><number>");
		data.append(escapeXml(cardNumber));
		data.append("</number></loyalty></loyaltys> </user>");
		
		return data.toString();
	}

	/**
	 * Escapes XML markup characters so values cannot alter the document structure.
	 */
	private static String escapeXml(String value) {
		// A null value stays null, and StringBuffer.append then writes it as the four letters null
		// inside the element.
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			// For example, a&b<c becomes a&amp;b&lt;c; characters other than the five cases are
			// copied unchanged.
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	private void downloadUpdate(HashMap<String, String> data, String strUrl,String xmlData) throws Exception {

		try {
			ExecServiceUrl aExecServiceUrl = new ExecServiceUrl(data, strUrl);
			InputStream instr = aExecServiceUrl.OpenHttpsPostXML(xmlData);
			// The update reply is parsed with the same UserIDParser, so updateCard overwrites
			// whatever getUserId stored in uibean.
			invokeUIDParser(instr);
		} catch (Exception e) {
			throw new ParserLibException(e.getMessage(), e);
		}

	}
}
