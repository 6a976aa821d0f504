/*
 * Reads a weekly ad email response into an OffersAndDeals object. It takes the response code and
 * message from StatusData, and the store, language and client session key from ServiceHeaders, all
 * within WeeklyAdEmailShoppingList. Element names are matched with equalsIgnoreCase, and
 * startElement and endElement set and clear one flag per name. characters stores text only when
 * the whole enclosing path of flags is set. Values other than the message go through
 * trimContentFromXml as each chunk arrives, while the message is buffered and passed through it
 * once at its end tag.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EmailWeeklyAdParser extends XmlResponseHandler {

	/**
	 * Element names, matched without regard to case, so store or STORE also count as Store.
	 */
	private static final String CLIENTSESSIONKEY = "clientSessionKey";

	private static final String LANGID = "LangId";

	private static final String RESPMESSAGE = "RespMessage";

	private static final String RESPONSECODE = "ResponseCode";

	private static final String SERVICEHEADERS = "ServiceHeaders";

	private static final String STATUSDATA = "StatusData";

	private static final String STORE = "Store";

	private static final String WEEKLYADEMAILSHOPPINGLIST = "WeeklyAdEmailShoppingList";

	private String responseCode = null;

	private String responseMessage = null;

	/**
	 * Collects RespMessage text across characters calls, so a message split into chunks is kept
	 * whole.
	 */
	private final StringBuilder respMessageText = new StringBuilder();

	private String langId = null;

	private String sessionKey = null;

	private String guid = null;

	private String storeId = null;

	private boolean isWeeklyAdEmailShoppingList = false;

	private boolean isStatusData = false;

	private boolean isResponseCode = false;

	private boolean isRespMessage = false;

	private boolean isServiceHeaders = false;

	private boolean isStore = false;

	private boolean isLangId = false;

	private boolean isClientSessionKey = false;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {

		if (EmailWeeklyAdParser.WEEKLYADEMAILSHOPPINGLIST
				.equalsIgnoreCase(localName)) {
			this.isWeeklyAdEmailShoppingList = true;
		} else if (EmailWeeklyAdParser.STATUSDATA.equalsIgnoreCase(localName)) {
			this.isStatusData = true;
		} else if (EmailWeeklyAdParser.RESPONSECODE
				.equalsIgnoreCase(localName)) {
			this.isResponseCode = true;
		} else if (EmailWeeklyAdParser.RESPMESSAGE.equalsIgnoreCase(localName)) {
			this.isRespMessage = true;
			// Emptied at start so one RespMessage never carries text into the next.
			this.respMessageText.setLength(0);
		} else if (EmailWeeklyAdParser.SERVICEHEADERS
				.equalsIgnoreCase(localName)) {
			this.isServiceHeaders = true;
		} else if (EmailWeeklyAdParser.STORE.equalsIgnoreCase(localName)) {
			this.isStore = true;
		} else if (EmailWeeklyAdParser.LANGID.equalsIgnoreCase(localName)) {
			this.isLangId = true;
		} else if (EmailWeeklyAdParser.CLIENTSESSIONKEY
				.equalsIgnoreCase(localName)) {
			this.isClientSessionKey = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {

		String strContent = new String(ch, start, length);
		// Text counts only inside WeeklyAdEmailShoppingList, so a Store or ResponseCode elsewhere
		// is ignored. StatusData is tested first, so while it is open ServiceHeaders children get
		// no text.
		if (this.isWeeklyAdEmailShoppingList) {
			if (this.isStatusData) {
				if (this.isResponseCode) {
					// Each chunk replaces the value, so the last characters call for the element
					// decides it.
					this.responseCode = trimContentFromXml(strContent);
				} else if (this.isRespMessage) {
					this.respMessageText.append(strContent);
				}
			} else if (this.isServiceHeaders) {
				if (this.isStore) {
					this.storeId = trimContentFromXml(strContent);
				} else if (this.isLangId) {
					this.langId = trimContentFromXml(strContent);
				} else if (this.isClientSessionKey) {
					this.sessionKey = trimContentFromXml(strContent);
				}
			}

		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (EmailWeeklyAdParser.WEEKLYADEMAILSHOPPINGLIST
				.equalsIgnoreCase(localName)) {
			this.isWeeklyAdEmailShoppingList = false;
		} else if (EmailWeeklyAdParser.STATUSDATA.equalsIgnoreCase(localName)) {
			this.isStatusData = false;
		} else if (EmailWeeklyAdParser.RESPONSECODE
				.equalsIgnoreCase(localName)) {
			this.isResponseCode = false;
		} else if (EmailWeeklyAdParser.RESPMESSAGE.equalsIgnoreCase(localName)) {
			this.isRespMessage = false;
			// An empty RespMessage leaves responseMessage as it was, which is null if no message
			// came before.
			if (this.respMessageText.length() > 0) {
				this.responseMessage = trimContentFromXml(this.respMessageText.toString());
				this.respMessageText.setLength(0);
			}
		} else if (EmailWeeklyAdParser.SERVICEHEADERS
				.equalsIgnoreCase(localName)) {
			this.isServiceHeaders = false;
		} else if (EmailWeeklyAdParser.STORE.equalsIgnoreCase(localName)) {
			this.isStore = false;
		} else if (EmailWeeklyAdParser.LANGID.equalsIgnoreCase(localName)) {
			this.isLangId = false;
		} else if (EmailWeeklyAdParser.CLIENTSESSIONKEY
				.equalsIgnoreCase(localName)) {
			this.isClientSessionKey = false;
		}
	}

	@Override
	public Object getParsedObject() {
		// Each call builds a new object from the fields; any value whose element never appeared
		// stays null.
		OffersAndDeals offersAndDeals = new OffersAndDeals();
		offersAndDeals.setResponseCode(responseCode);
		offersAndDeals.setResponseMessage(responseMessage);
		offersAndDeals.setLangId(langId);
		offersAndDeals.setSessionKey(sessionKey);
		offersAndDeals.setGuid(guid);
		offersAndDeals.setStoreId(storeId);

		return offersAndDeals;
	}
}
