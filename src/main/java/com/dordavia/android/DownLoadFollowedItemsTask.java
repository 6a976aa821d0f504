/*
 * Fetches the offers and deals the user follows on a background thread and publishes them through
 * the shared ActivityParamSingleton. onPreExecute clears the stored value first, doInBackground
 * builds a filter and runs the fetch, and onPostExecute stores the result only when it is
 * non-null. Readers of the singleton therefore see null while a fetch is running and after one
 * that fails.
 */
package com.dordavia.android;

import android.os.AsyncTask;

import com.dordavia.android.common.action.offersndealsAction.FetchItemsYouAreFollowing;
import com.dordavia.android.common.action.offersndealsAction.OfferNDealsFilter;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ParserLibException;

public class DownLoadFollowedItemsTask extends AsyncTask<String,Void, OffersAndDeals>{
	
	@Override
	protected void onPreExecute() {
		 super.onPreExecute();
		 System.out.println("In DownLoadFollowedItemsTask preExecute");
		 // Clearing the value here stops followed items from an earlier run from being read while
		 // this fetch is in flight.
		 ActivityParamSingleton.getInstance().setFollowedOffersAndDeals(null);
	}
	@Override
	protected OffersAndDeals doInBackground(String... params) {
                   		OfferNDealsFilter filter = new OfferNDealsFilter();
           		filter.setAuthId("AUTH_ID_PLACEHOLDER");
           		filter.setStoreName("Sears");
           		filter.setCatalogId("12605");
           		filter.setCampaignId("CAMPAIGN_ID_PLACEHOLDER");
                // The session key is read from the singleton, so it has to be set before execute;
                // BaseView.setSessionKey writes it there.
                filter.setSessionKey(ActivityParamSingleton.getInstance().getSessionKey());
                OffersAndDeals  followedItems = null;
           		FetchItemsYouAreFollowing myOffer = new FetchItemsYouAreFollowing();
           		// A ParserLibException is printed and swallowed, so the task returns null and
           		// onPostExecute leaves the cleared value in place.
           		try {
                              followedItems = myOffer.fetchItemsYouAreFollowingData(filter);
                              System.out.println("Size Of Followed Items......"+followedItems.getItems().size());
           		} catch (ParserLibException e) {
                              e.printStackTrace();
           		}
           		return followedItems;
	}
	
	
	 @Override
	
	protected void onPostExecute(OffersAndDeals offersAndDeals){
		
		// Only non-null results are stored.
		if(offersAndDeals!=null){
			
			ActivityParamSingleton.getInstance().setFollowedOffersAndDeals(offersAndDeals);
			System.out.println("In DownLoadFollowedItemsTask PostExecute--Items Size"+offersAndDeals.getItems().size());
		}
		
	 }

}
