package com.dordavia.android.common.action.followunfollow;

import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

/**
 * This class is intended to follow and unfollow an item, for which deals are
 * available. After processing user actions, it passes user requests to service
 * layer. It then returns the received response to the business layer (view).
 */
public class FollowUnFollowAction {
	/** Utility class instance variable. */
	Utility utility = null;

	public FollowUnFollowAction() {

		// An instance is needed because InvokeParser is called on the object, while the logging
		// calls are static.
		utility = new Utility();
	}

	/**
	 * This method processes user requests for following/un-following item. It
	 * handles both requests through an argument passed to it. Business layer
	 * (view) calls it.
	 * 
	 * @param followFilter
	 * @return OffersAndDeals
	 * @throws ParserLibException
	 */
	public OffersAndDeals followUnfollow(FollowFilter followFilter)
			throws ParserLibException {
		Utility.EcirularLog("<<: ViVa :: FollowUnFollowAction().followUnfollow(followFilter) <E> :>>");
		Utility.EcirularLog("<<: ViVa :: FollowUnFollowAction().followUnfollow(followFilter) <followFilter> :>>"
				+ followFilter);
		// This stays null when the service returns no stream, so callers must handle a null
		// result.
		OffersAndDeals offersAndDeals = null;
		// handles follow item.
		if (followFilter.isFollow()) {
			offersAndDeals = followItem(followFilter);

		}
		// un-follow request.
		else {
			offersAndDeals = unFollowItem(followFilter);
		}
		Utility.EcirularLog("<<: ViVa :: FollowUnFollowAction().followUnfollow(followFilter) <R> :>>");
		return offersAndDeals;
	}

	/**
	 * This method handles follow item operation. It fires a url to service
	 * layer, executes the fired one, stores the response in an input stream and
	 * processes it.
	 * 
	 * @param followFilter
	 * @return OffersAndDeals
	 * @throws ParserLibException
	 */
	private OffersAndDeals followItem(FollowFilter followFilter)
			throws ParserLibException {
		Utility.EcirularLog("<<: ViVa :: FollowUnFollowAction().followItem(followFilter) <E> :>>");
		OffersAndDeals offersAndDeals = null;
		InputStream inputStream = fireNExcecuteUrl("https://webservices.shop.example/shcapi/FollowItemAdYourWay?",
				populateUrlParams(followFilter));
		// A null stream skips parsing and returns null rather than throwing.
		if (inputStream != null) {
			// Both operations parse with FOLLOW_PARSER. The store is passed along so InvokeParser
			// can choose the parser per store.
			offersAndDeals = (OffersAndDeals) utility.InvokeParser(inputStream,
					XmlParser.FOLLOW_PARSER, followFilter.getStore());
		}
		Utility.EcirularLog("<<: ViVa :: FollowUnFollowAction().followItem(followFilter) <R> :>>");
		return offersAndDeals;
	}

	/**
	 * This method handles un-follow operation. It fires URL to the source,
	 * executes it and stores the received input stream in an object, runs
	 * appropriate parser class (based on store) against it. Parser then parses
	 * the received stream and sends processed response to the calling method.
	 * 
	 * @param followFilter
	 * @return OffersAndDeals
	 * @throws ParserLibException
	 */
	private OffersAndDeals unFollowItem(FollowFilter followFilter)
			throws ParserLibException {
		Utility.EcirularLog("<<: ViVa :: FollowUnFollowAction().followItem(followFilter) <E> :>>");
		OffersAndDeals offersAndDeals = null;
		InputStream inputStream = fireNExcecuteUrl("https://webservices.shop.example./shcapi/UnfollowItemsAdYourWay?",
				populateUrlParams(followFilter));
		if (inputStream != null) {
			offersAndDeals = (OffersAndDeals) utility.InvokeParser(inputStream,
					XmlParser.FOLLOW_PARSER, followFilter.getStore());
		}
		Utility.EcirularLog("<<: ViVa :: FollowUnFollowAction().followItem(followFilter) <R> :>>");
		return offersAndDeals;
	}

	/**
	 * This method creates a map object and populates it with appropriate
	 * request arguments. Calling entity is responsible to pass the right
	 * request argument.
	 * 
	 * @param followFilter
	 * @return HashMap<String, String>
	 */
	private HashMap<String, String> populateUrlParams(FollowFilter followFilter) {
		Utility.EcirularLog("<<: ViVa :: FollowUnFollowAction().populateUrlParams(followFilter) <E> :>>");
		// Hash map to store parameters to be sent to service layer.
		HashMap<String, String> followParams = new HashMap<String, String>();
		// A follow sends the full item description and alert settings, while an un-follow needs
		// only itemPartNumber.
		if (followFilter.isFollow()) {
			followParams.put("productPartNumber",
					followFilter.getProductPartNumber());
			followParams.put("variant", followFilter.getVariant());
			followParams.put("productCatentryId",
					followFilter.getProductCatentryId());
			followParams.put("itemCatentryId", followFilter.getItemCatentryId());
			followParams.put("itemPartNumber", followFilter.getItemPartNumber());
			followParams.put("currentPrice", followFilter.getCurrentPrice());
			followParams.put("itemType", followFilter.getItemType());
			followParams.put("itemTitle", followFilter.getItemTitle());
			followParams.put("imageURL", followFilter.getImageURL());
			followParams.put("buyPrice", followFilter.getBuyPrice());
			followParams.put("alertWeekly", followFilter.getAlertWeekly());
			followParams.put("alertPriceDrop", followFilter.getAlertPriceDrop());
			followParams.put("alertBasePrice", followFilter.getAlertBasePrice());
			followParams.put("emailID", followFilter.getEmailID());
		} else {
			followParams.put("itemPartNumber", followFilter.getItemPartNumber());
		}
		// These five keys are added after the branch so both operations send them. No branch key
		// shares their names, so nothing is overwritten.
		followParams.put("store", followFilter.getStore());
		followParams.put("catalogId", followFilter.getCatalogId());
		followParams.put("sessionKey", followFilter.getSessionKey());
		followParams.put("appID", followFilter.getAppID());
		followParams.put("authID", followFilter.getAuthID());

		// Session and auth values are kept out of the log.
		HashMap<String, String> loggedParams = new HashMap<String, String>(followParams);
		loggedParams.remove("sessionKey");
		loggedParams.remove("authID");
		Utility.EcirularLog("<<: ViVa :: MaintainListAction().populateUrlParams(followFilter) <followParams> :>>"
				+ loggedParams);

		Utility.EcirularLog("<<: ViVa :: MaintainListAction().populateUrlParams(followFilter) <R> :>>");

		return followParams;
	}

	/**
	 * Calling method is responsible to pass the url to which request needs to
	 * be made. This method fires the URL along with request arguments to the
	 * source(service layer). Later it executes it and returns the received
	 * response to the calling method in InputStream type.
	 * 
	 * @param urlToFire
	 * @param urlParams
	 * @return InputStream
	 * @throws ParserLibException
	 */
	private InputStream fireNExcecuteUrl(String urlToFire,
			HashMap<String, String> urlParams) throws ParserLibException {
		Utility.EcirularLog("<<: ViVa :: FollowUnFollowAction().fireNExcecuteUrl(urlToFire, urlParams) <E> :>>");

		// The connection is opened at once. This method doesn't close the returned stream; the
		// caller that consumes it owns it.
		InputStream inStream = new ExecServiceUrl(urlParams, urlToFire)
				.OpenHttpConnection();

		Utility.EcirularLog("<<: ViVa :: FollowUnFollowAction().fireNExcecuteUrl(urlToFire, urlParams) <R> :>>");

		return inStream;
	}
}
