/*
 * Downloads the fine-print text of one listing on a background thread and writes it into a
 * TextView. setTextView must run before execute, because onPostExecute uses that field directly.
 * doInBackground expects two params, the listing id and then a city/state/zip string. Any failure
 * yields null, which is shown as empty text.
 */
package com.dordavia.android;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.dordavia.android.common.action.offersndealsAction.FetchFinePrint;
import com.dordavia.android.common.action.offersndealsAction.Item;
import com.dordavia.android.common.action.offersndealsAction.OfferNDealsFilter;

public class DownloadFinePrintTask extends AsyncTask <String ,Void, String >{

	private Context context;
	private TextView textView=null;
	
	/**
	 * The context is stored here but the shown code reads only the TextView.
	 */
	public void setTextView(Context context, TextView textView ){
		this.context=context;
		this.textView = textView;
	}

	@Override
	protected String doInBackground(String... params) {
		String emptyStr = null;
		try {
			// params: listing id, city/state/zip
			emptyStr = fireNFetchFinePrint(params[0],params[1]);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return emptyStr;
	}

	@Override
	protected void onPostExecute(String str) {
		// A cancelled task leaves the TextView untouched.
		if(!isCancelled()){
			if(str==null)
				textView.setText("");
			else
				textView.setText(str);
		}
	}

	/**
	 * A failed fetch and an item without fine print both end in a null return, because the
	 * exception is caught and printed.
	 */
	private String fireNFetchFinePrint(String listingId, String cityStateZip) {
		Utility.EcirularLog("<<: ViVa :: DownloadFinePrintTask().fireNFetchLikeCount() <E> :>>");
		Utility.EcirularLog("<<: ViVa :: DownloadFinePrintTask().fireNFetchLikeCount() <listingId> :>> "+listingId);
		Utility.EcirularLog("<<: ViVa :: DownloadFinePrintTask().fireNFetchLikeCount() <cityStateZip> :>> "+cityStateZip);
		OfferNDealsFilter filter = new OfferNDealsFilter();
		filter.setListingId(listingId);
		// The city/state/zip string is put into the filter's zip-code field unchanged.
		filter.setZipCode(cityStateZip);
		filter.setCampaignId("CAMPAIGN_ID_PLACEHOLDER");
		filter.setStoreName("Sears");
		Item item = null;
		FetchFinePrint fprint = new FetchFinePrint();
		try {
			item = fprint.fetchFinePrintData(filter);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String finePrint = null;
		// With no item, finePrint stays null and the view is cleared.
		if(item!=null)
			finePrint = item.getFinePrint();
		Utility.EcirularLog("<<: ViVa :: DownloadFinePrintTask().fireNFetchLikeCount()"+"<finePrint> :>>"+ finePrint);
		Utility.EcirularLog("<<: ViVa :: offerLazyAdapter().fireNFetchLikeCount(partNumber) <R> :>>");
		return finePrint;
	}
	
}
