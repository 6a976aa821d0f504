package com.dordavia.android.common.action.dealsAction;

import com.dordavia.android.common.parser.xml.dom.DealsDOMParser;
import com.dordavia.android.common.parser.xml.dom.DealsDeptDOMParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the listings and categories requests for one store and zip, and keeps the parsed products
 * and departments. The URL, flag and lists are instance fields changed during a fetch, so one
 * instance must not run two fetches at once.
 */
public class FetchDealsProduct {

	/** String Buffer for Deals URL. */
	private StringBuffer sbDealsUrl = null;

	/** Deals URL string built from the buffer. */
	private String strUrl = null;

	/** Boolean value for set deptList condition */
	private boolean deptDropDownList;

	/** Set when the featured listings request may fall back to all listings. */
	private boolean iFlag;

	/** utility instance variable. */
	Utility utility;

	/** Constructor of FetchDealsProduct. */
	public FetchDealsProduct() {
		// The lists start empty so the size check in FetchDealsData works even if no response has
		// replaced them yet.
		iFlag = false;
		utility = new Utility();
		alDealsProduct = new ArrayList<DealsProduct>();
		alDealsDeptProd = new ArrayList<DealsDept>();

	}

	/** Deals Product instane variable. */
	private ArrayList<DealsProduct> alDealsProduct;

	/**
	 * Get the Deals Product getter.
	 * 
	 * @return the Deals List
	 */
	public ArrayList<DealsProduct> getAlDealsProduct() {
		return alDealsProduct;
	}

	/**
	 * Set the Deals Product setter.
	 * 
	 * @param alDealsProduct
	 *            deals Product List
	 */
	public void setAlDealsProduct(ArrayList<DealsProduct> alDealsProduct) {
		this.alDealsProduct = alDealsProduct;
	}

	/**
	 * Fetch Deals Data: the listings for the selected department and then the
	 * department list.
	 * 
	 * @param boolDept
	 *            whether a department is selected
	 * @param objDealsDept
	 *            the selected department
	 * @param strCampaignid
	 *            campaign id
	 * @param strStore
	 *            store name
	 * @param strZip
	 *            zip code
	 */
	public void FetchDealsData(boolean boolDept, DealsDept objDealsDept,
			String strCampaignid, String strStore, String strZip) {

		HashMap param = new HashMap();
		iFlag = false;
		deptDropDownList = false;
		// The two named categories are tested first, so they never send cattreeid even when
		// boolDept is true. A selected department whose name is null throws NullPointerException
		// here.
		if ((objDealsDept != null)
				&& (objDealsDept.getStrCategoryName().equals("Featured Items"))) {
			sbDealsUrl = new StringBuffer(
					"http://api.shoplocal.com/"+ strStore +"/2010.1/XML/GetFeaturedListings.aspx?");
			param.put("citystatezip", strZip);
			param.put("campaignid", strCampaignid);
			param.put("resultset", "full");

		} else if ((objDealsDept != null)
				&& (objDealsDept.getStrCategoryName()
						.equals("Most Popular Items"))) {
			sbDealsUrl = new StringBuffer(
					"http://api.shoplocal.com/"+ strStore +"/2010.1/XML/GetAllListings.aspx?");
			param.put("citystatezip", strZip);
			param.put("campaignid", strCampaignid);
			param.put("resultset", "full");
			param.put("sortby", "23");

		} else if (boolDept && objDealsDept != null) {
			sbDealsUrl = new StringBuffer(
					"http://api.shoplocal.com/"+ strStore +"/2010.1/XML/GetCategoryListings.aspx?");
			param.put("citystatezip", strZip);
			param.put("campaignid", strCampaignid);
			param.put("resultset", "full");
			if (boolDept && objDealsDept != null) {
				param.put("cattreeid", objDealsDept.getStrValue());
				param.put("listingcount", objDealsDept.getStrCount());
			}
		} else {
			sbDealsUrl = new StringBuffer(
					"http://api.shoplocal.com/"+ strStore +"/2010.1/XML/GetFeaturedListings.aspx?");
			param.put("citystatezip", strZip);
			param.put("campaignid", strCampaignid);
			param.put("resultset", "full");
			// Only this default branch arms the retry below. "Most Popular Items" already uses the
			// all-listings request.
			iFlag = true;
			if (boolDept && objDealsDept != null) {
				param.put("cattreeid", objDealsDept.getStrValue());
				param.put("listingcount", objDealsDept.getStrCount());
			}
		}
		// The parsed result replaces alDealsProduct outright rather than appending to it.
		strUrl = sbDealsUrl.toString();
		DownloadText(param, strUrl);
		// The map is reused for the next request and must be emptied first. Otherwise earlier keys
		// such as cattreeid or sortby would go out with it.
		param.clear();
		// An empty featured result is retried once against all listings, with sortby 23 and the
		// same department filter. The flag is cleared so the retry cannot chain.
		if (alDealsProduct.size() == 0 && iFlag) {

			sbDealsUrl = new StringBuffer(
					"http://api.shoplocal.com/"+ strStore +"/2010.1/XML/GetAllListings.aspx?");
			iFlag = false;
			param.put("citystatezip", strZip);
			param.put("campaignid", strCampaignid);
			param.put("resultset", "full");
			param.put("sortby", "23");

			if (boolDept && objDealsDept != null) {
				param.put("cattreeid", objDealsDept.getStrValue());
				param.put("listingcount", objDealsDept.getStrCount());
			}

			strUrl = sbDealsUrl.toString();
			DownloadText(param, strUrl);
		}
		sbDealsUrl.setLength(0);
		// This must be set before the categories request so that InvokeDealsParser hands that
		// response to the department parser.
		deptDropDownList = true;
		sbDealsUrl = new StringBuffer(
				"http://api.shoplocal.com/"+ strStore +"/2010.1/XML/GetCategories.aspx?");
		strUrl = sbDealsUrl.toString();
		param.put("citystatezip", strZip);
		param.put("campaignid", strCampaignid);
		param.put("resultset", "full");
		DownloadText(param, strUrl);
	}

	/**
	 * @about DownloadText. Execute all URL request.
	 * @param param
	 * @param url
	 */
	private void DownloadText(HashMap param, String url) {

		InputStream is = null;
		// Any failure, including a parser error, is printed and swallowed. The previous list stays
		// in place and the caller gets no signal.
		try {
			ExecServiceUrl execUrl = new ExecServiceUrl(param, url);
			is = execUrl.OpenHttpConnection();
			InvokeDealsParser(is);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Invoke Deals Parser
	 * 
	 * @param iStream
	 *            deals data Stream
	 */
	@SuppressWarnings("unchecked")
	public void InvokeDealsParser(InputStream iStream) throws ParserLibException {
		// The flag, not the stream content, picks the parser. Each parse replaces the matching
		// list field rather than merging into it.
		if (deptDropDownList) {
			DealsDeptDOMParser deptParser = new DealsDeptDOMParser(
					iStream);
			deptParser.invokeParser(iStream);
			// Unchecked cast. The parser result must really hold DealsDept elements, or the
			// ClassCastException appears only when an element is read.
			alDealsDeptProd = (ArrayList<DealsDept>) deptParser
					.getParsedObject();
		} else {
			DealsDOMParser dealsParser = new DealsDOMParser(iStream);
			dealsParser.invokeParser(iStream);
			alDealsProduct = (ArrayList<DealsProduct>) dealsParser
					.getParsedObject();
		}

	}

	/** Dept Deals instane variable. */
	private ArrayList<DealsDept> alDealsDeptProd = new ArrayList<DealsDept>();

	public void setAlDealsDeptProd(ArrayList<DealsDept> alDealsDeptProd) {
		this.alDealsDeptProd = alDealsDeptProd;
	}

	/**
	 * Get the Deals Department getter.
	 * 
	 * @return the Deals category List
	 */
	public ArrayList<DealsDept> getAlDealsDeptProd() {
		return alDealsDeptProd;
	}
}
