/*
 * Fetches the like count of one product on a background thread and shows it in the TextView from
 * setTextView as "<count> Like this product". params[0] is the part number. Any failure ends in
 * null, which is shown as empty text. A cancelled task leaves the view as it was.
 */
package com.dordavia.android;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.dordavia.android.action.social.FetchProductSocialInfo;
import com.dordavia.android.action.social.ProductSocialInfoBean;

public class DownloadSocialTextTask extends AsyncTask <String ,Void, String >{

	private Context context;
	private TextView textView=null;
	
	public void setTextView(Context context, TextView textView ){
		this.context=context;
		this.textView = textView;
	}

	@Override
	protected String doInBackground(String... params) {
		String emptyStr = null;
		try {
			// params[0] is the part number of the product
			emptyStr = fireNFetchLikeCount(params[0]);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return emptyStr;
	}

	@Override
	protected void onPostExecute(String str) {
		if(!isCancelled()){
			if(str==null)
				textView.setText("");
			else
				textView.setText(str.concat(" Like this product"));
		}
	}

	private String fireNFetchLikeCount(String partNumber) {
			Utility.EcirularLog("<<: ViVa :: offerLazyAdapter().fireNFetchLikeCount(partNumber) <E> :>>");
			FetchProductSocialInfo fetchProductSocialInfo = new FetchProductSocialInfo(partNumber);
			try {
				// Exceptions from the fetch are discarded, so whether a count is returned depends
				// only on getProductSetsSocialInfo being non-null afterwards.
				fetchProductSocialInfo.FetchProductSocial();
			} catch (Exception e) {
			}
			ProductSocialInfoBean socialBean = null;
			String sLikeCount=null;
			// Only the first entry of the social array is read; with no info, sLikeCount stays
			// null.
			if (fetchProductSocialInfo.getProductSetsSocialInfo() != null) {
				socialBean = fetchProductSocialInfo
						.getProductSetsSocialInfo().getProductSocialArr().get(0);
				Utility.EcirularLog("<<: ViVa :: fetchProductSocialInfo <socialBean> :>>"+ socialBean);
				sLikeCount = socialBean.getLikeCount();
			}
			Utility.EcirularLog("<<: ViVa :: offerLazyAdapter().fireNFetchLikeCount(partNumber) <partNumber> :>> "+ sLikeCount);
			Utility.EcirularLog("<<: ViVa :: offerLazyAdapter().fireNFetchLikeCount(partNumber) <R> :>>");
		return sLikeCount;
	}
}
