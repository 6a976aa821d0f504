/*
 * A list view that loads the offers and deals of one category on background AsyncTasks, shows them
 * under a category header, and reports horizontal swipes to a listener. The constructor copies the
 * filter's fields, inflates the header and footer, adds the header, and then starts
 * LoadListValues. That task shows a placeholder row and fetches the first batch through
 * fireNFetchOfferNDeals, which picks a data source by category name. appendOfferProductItems then
 * installs either OfferLazyAdapter or a "No deals Found" row. For paged categories it starts
 * LoadMoreListValues, which fetches further pages by position index and appends them through
 * addRow. Both tasks share endText, prodCount and adapter with the UI thread.
 */
package com.dordavia.android.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.DownloadImageTask;
import com.dordavia.android.R;
import com.dordavia.android.common.action.offersndealsAction.FetchCoverDeals;
import com.dordavia.android.common.action.offersndealsAction.FetchDealOfTheDay;
import com.dordavia.android.common.action.offersndealsAction.FetchOffersNDeals;
import com.dordavia.android.common.action.offersndealsAction.Item;
import com.dordavia.android.common.action.offersndealsAction.OfferNDealsFilter;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class OfferProductListView extends ListView implements GestureDetector.OnGestureListener{

	private LinearLayout busyItemCategories=null;
	/**
	 * onNext is called for a right-to-left fling and onPrevious for a left-to-right fling, both
	 * from onFling.
	 */
	public interface onChangeListner {
		public void onNext(OfferProductListView viewReference,Context context);

		public void onPrevious(OfferProductListView viewReference,Context context);
	}

	
	private ImageView headerImage;
	ListAdapter adapter;
	/**
	 * Replaced by the list handed to appendOfferProductItems once the first batch arrives.
	 */
	private ArrayList<Item> items = new ArrayList<Item>();
	Utility utility = new Utility();
	/**
	 * Position index of the next page to request: 0 until the first batch is shown, then 9, then
	 * raised by 6 for each extra page.
	 */
	private int endText = 0;
	private View footerView = null;
	private String sessionKey =null;
	private String categoryId=null;
	private String categoryName=null;
	private String storeUnitNumber=null;
	private String zipCode =null;
	private int categoryCount=0;
	private OffersAndDeals offersAndDeals = null;
	private OfferNDealsFilter offerNDealsFilter = null;
	private GestureDetector gestureDetector;
	/**
	 * Set to true once the first batch is shown through OfferLazyAdapter.
	 */
	private Boolean inSecondThread;
	private ImageView headerImageView,stampImage;
	private TextView offerNo,offers;
	/**
	 * Total item count for the category, written on a background thread in LoadListValues and read
	 * later on the UI thread and by LoadMoreListValues.
	 */
	private int prodCount;

	/**
	 * Maps a category name to its header drawable; names not found fall back to R.drawable.myimage
	 * in addHeaderView.
	 */
	private HashMap<String,Integer> categoryImages = null;
	private int categoryItemsCount;
	private View headerView;
	
	/**
	 * Order matters here: the header view must be inflated and the map built before addHeaderView
	 * reads them, and the header must be added before the task runs, because the task's
	 * onPreExecute sets an adapter.
	 */
	public OfferProductListView(Context context,
			OfferNDealsFilter offerNDealsFilter) {
		super(context);
		this.context = context;
		this.sessionKey=offerNDealsFilter.getSessionKey();
		this.categoryId=offerNDealsFilter.getCategoryId();
		this.categoryName=offerNDealsFilter.getCategoryName();		
		this.storeUnitNumber=offerNDealsFilter.getStoreUnitNumber();
		this.zipCode=offerNDealsFilter.getZipCode();
		gestureDetector = new GestureDetector(this);
		this.offerNDealsFilter =offerNDealsFilter;
		this.categoryItemsCount = offerNDealsFilter.getCategoryItemsCount();
		categoryImages = populateHeaderImageHash();

		 headerView = ((LayoutInflater) getContext().getSystemService(
		 Context.LAYOUT_INFLATER_SERVICE)).inflate(
		 R.layout.header_view_layout, null);

		footerView = ((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.busyitem, null);
		footerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		// "Recently Viewed" gets no header, so stampImage, offerNo and offers stay null;
		// appendOfferProductItems skips them for that category.
		if (!"Recently Viewed".equalsIgnoreCase(categoryName)){
		addHeaderView();
		}
		// execute runs onPreExecute at once on this thread, so the placeholder adapter is in place
		// before the constructor returns.
		LoadListValues listValues= new LoadListValues();
		listValues.execute(offerNDealsFilter);

		inSecondThread = false;
	}
	
	/**
	 * Keys are matched by HashMap.get, so they are case-sensitive, unlike the equalsIgnoreCase
	 * checks used elsewhere.
	 */
	private HashMap<String, Integer> populateHeaderImageHash() {
		HashMap<String, Integer> categoryImages = new HashMap<String, Integer>();
		
		categoryImages.put("Appliances", R.drawable.cpappliance);
		categoryImages.put("Automotive", R.drawable.cpautomotive);
		categoryImages.put("Baby", R.drawable.cpbaby);
		categoryImages.put("Beauty", R.drawable.cpbeauty);
		categoryImages.put("Wellness", R.drawable.cphealth);
		categoryImages.put("Clothing", R.drawable.cpclothing);
		categoryImages.put("Electronics", R.drawable.cpelectronics);
		categoryImages.put("Tools", R.drawable.cptools);
		categoryImages.put("Garden", R.drawable.cplawn);
		categoryImages.put("For the Home", R.drawable.cphome);
		categoryImages.put("Shoes", R.drawable.cpshoes);
		categoryImages.put("Sports", R.drawable.cpfitness);
		categoryImages.put("Jewelry", R.drawable.cpjewelry);
		categoryImages.put("Bath", R.drawable.cpbedbath);
		categoryImages.put("Entertainment", R.drawable.cpentertainment);
		categoryImages.put("Outdoor Living", R.drawable.cpoutdoorliving);
		categoryImages.put("Games", R.drawable.cptoys);
		categoryImages.put("Home Services", R.drawable.cphomeservices);
		categoryImages.put("Grocery", R.drawable.cpfood);
		categoryImages.put("Item You Are Following", R.drawable.cpfollow);
		categoryImages.put("Cover Deals", R.drawable.cpdefault);
		categoryImages.put("Deal Of The Day", R.drawable.cpdealday);
		
		return categoryImages;
	}

	//Fetches the offers and deals of the filter's category
	private OffersAndDeals fireNFetchOfferNDeals(
			OfferNDealsFilter offerNDealsFilter) {
		boolean coverFetchDone = false;
		OffersAndDeals offersAndDeals =null;
			//authId for getting offers and deals
			offerNDealsFilter.setAuthId("YOUR_AUTH_ID");
			offerNDealsFilter.setStoreName("Sears");
			offerNDealsFilter.setCatalogId("12605");
			offerNDealsFilter.setCampaignId("3569dde4d5991248");
		
		try {
			
			Utility.EcirularLog("<<: Kim :: fireNFetchOfferNDeals(offerNDealsFilter) <offerNDealsFilter> :>>"+offerNDealsFilter);
			Utility.EcirularLog("<<: Kim :: fireNFetchOfferNDeals(offerNDealsFilter) <FIRING> :>>"+categoryName);
		
			// The local copy keeps the plain name for the comparisons below, while the filter
			// receives the encoded form.
			String categoryName =this.categoryName;
			offerNDealsFilter.setCategoryName(Utility.encode(categoryName));
			
			if ("Cover Deals".equalsIgnoreCase(categoryName)) {
				offerNDealsFilter.setStoreUnitNumber(this.storeUnitNumber);
				Utility.EcirularLog("<<: Kim :: fireNFetchOfferNDeals(offerNDealsFilter) <categoryOfferItems> :>>"+offersAndDeals);
				if(!coverFetchDone){
					offersAndDeals = new FetchCoverDeals().fetchCoverDealsData(offerNDealsFilter);
				}
				
				
			} 
			else if("Deal Of The Day".equalsIgnoreCase(categoryName)){
				
				// Besides fetching, this records the deal-of-the-day item count in the singleton's
				// count map.
				offersAndDeals = new FetchDealOfTheDay().fetchDealOfTheDayData(offerNDealsFilter);
			   //DOD count
				populateCategoryCountMap("Deal Of The Day", offersAndDeals);
				
			} else if ("Item You Are Following".equalsIgnoreCase(categoryName)) {
				Utility.EcirularLog("<<: Kim :: fireNFetchOfferNDeals(offerNDealsFilter) <Is Logged In> :>>"+BaseView.getLogin());
				// When logged out, offersAndDeals stays null, which later leads to the no-deals
				// row.
				if (BaseView.getLogin()) {
				  
					 System.out.println(
					 "In fireNFetchOfferNDeals..IsLOGGEDIN--------"+BaseView.getLogin());
					offersAndDeals = getActivityParamSingleton().getFollowedOffersAndDeals();
					
				} else {
					Utility.EcirularLog("<<: Kim :: fireNFetchOfferNDeals(offerNDealsFilter) <Please Log In> :>>"+BaseView.getLogin());
				}

			} else if ("Recently Viewed".equalsIgnoreCase(categoryName)) {
				
					// Recently viewed items come from the singleton and are stamped with this
					// filter's session key, category and store unit.
					offersAndDeals = getActivityParamSingleton().getRecentlyViewedItems();
					if (offersAndDeals != null) {
						offersAndDeals.setSessionKey(offerNDealsFilter.getSessionKey());
						offersAndDeals.setCategoryName("Recently Viewed");
						offersAndDeals.setStoreUnitNumber(offerNDealsFilter.getStoreUnitNumber());
					}

			} 
			else {
				offersAndDeals = new FetchOffersNDeals().fetchOffersNDeals(offerNDealsFilter);
			}
		
			
		} catch (ParserLibException parserLibException) {
			// On a parse failure the method still returns, with whatever offersAndDeals held when
			// the exception was thrown.
			parserLibException.printStackTrace();
		}
		return offersAndDeals;

	}
	
	private ActivityParamSingleton getActivityParamSingleton() {
		return ActivityParamSingleton.getInstance();
	}
	
	/**
	 * Stores the item count under categName, using 0 when offNDeals or its item list is null. If
	 * the singleton has no map yet, one is created and registered so later calls reuse it. For
	 * example, 5 deal-of-the-day items put ("Deal Of The Day", 5).
	 */
	private void populateCategoryCountMap(String categName,OffersAndDeals offNDeals) {
		HashMap<String, Integer> categoryCountMap = getActivityParamSingleton().getCategoryCountMap();
		// Populate current category offers and deals count
		Utility.EcirularLog("<<: Kim :: populateCategoryCountMap() <getActivityParamSingleton().categName();> :>>"+getActivityParamSingleton().getCategoryCountMap());
		int size = 0;
		if(offNDeals != null){
			ArrayList<Item> catItems = offNDeals.getItems();
			if (catItems != null) {
				size = catItems.size();
			}
		}
		if (categoryCountMap == null) {
			categoryCountMap = new HashMap<String, Integer>();
			getActivityParamSingleton().setCategoryCountMap(categoryCountMap);
		}
				categoryCountMap.put(categName, size);
				Utility.EcirularLog("<<: Kim :: populateCategoryCountMap() <getActivityParamSingleton().getCategoryCountMap();> :>>"+getActivityParamSingleton().getCategoryCountMap());
	}
	
	/**
	 * Runs on the UI thread from LoadListValues.onPostExecute. It fills the header badge with
	 * prodCount and then chooses between the no-deals row and the lazy adapter.
	 */
	private void appendOfferProductItems(ArrayList<Item> asyncItems) {

		if (!"Recently Viewed".equalsIgnoreCase(categoryName)){
		getStampImage().setVisibility(View.VISIBLE);
		getStampImage().setImageResource(R.drawable.bluebadge);
		
		getOfferNo().setVisibility(View.VISIBLE);
		getOfferNo().setText(Integer.toString(prodCount));
		
		getOffers().setVisibility(View.VISIBLE);
		} 
		adapter = null;
		if ((!BaseView.getLogin())&&"Item You Are Following".equalsIgnoreCase(categoryName)) {
			addNoDealsAdapter();
		}
		else if(asyncItems==null && (BaseView.getLogin())&&"Item You Are Following".equalsIgnoreCase(categoryName)){
			addNoDealsAdapter();
		}
		
		items = asyncItems;
		// A null or empty batch always ends with the no-deals row and no loading footer.
		if (items == null || items.isEmpty()) {
			addNoDealsAdapter();
			removeFooterView();
		} 

		//CASCADING EFFECT TO LOAD BACKGROUND VALUES.. 
		else if (endText != prodCount ) {
			if (!"Recently Viewed".equalsIgnoreCase(categoryName)){
			// The footer signals that more pages are coming; it is removed here or in
			// LoadMoreListValues.onPostExecute.
			addLoadingFooterView();
			}
			adapter = new OfferLazyAdapter(context,R.layout.offer_details, items);
			setAdapter(adapter);
			inSecondThread = true;

			Utility.EcirularLog("ALEX: backThread called !!!");
			if (endText == 0) {
				// Paging starts at index 9 and LoadMoreListValues then steps by 6. For prodCount
				// 20 it requests indexes 9, 15 and 21, then stops because 21 is not below 20.
				endText = 9;
			}
			
				// These four categories arrive in one fetch, so there is nothing more to page and
				// the footer is removed at once.
				if ("Cover Deals".equalsIgnoreCase(categoryName) || "Deal Of The Day".equalsIgnoreCase(categoryName)|| "Item You Are Following".equalsIgnoreCase(categoryName) || "Recently Viewed".equalsIgnoreCase(categoryName)) {
					removeFooterView();
				} 
				else {
					//Second Thread to load more items
					LoadMoreListValues loadMoreValues=new LoadMoreListValues();
					// The paging task reads endText and prodCount from its background thread.
					loadMoreValues.execute(offerNDealsFilter);
			}
		}
	}

	public void onClick(View v) {
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {

			v.setBackgroundColor(Color.WHITE);
		} else {
			v.setBackgroundColor(Color.WHITE);

		}
	}

	/**
	 * The OK button has no listener, so it only dismisses the dialog.
	 */
	private void showAlert(String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setPositiveButton("OK", null);
		alertDialog.setMessage(message);
		alertDialog.show();

	}
	
	/**
	 * The return value is discarded, because onTouchEvent ignores what the detector returns.
	 */
	public boolean onDown(MotionEvent e) {
		Utility.EcirularLog("Alex::::OnDown Called");
		return false;
	}

	/**
	 * A fling counts when the horizontal travel exceeds SWIPE_MIN_DISTANCE pixels and the
	 * horizontal speed exceeds SWIPE_THRESHOLD_VELOCITY pixels per second. For example, x going
	 * from 300 to 150 at 400 px/s travels 150, which fires onNext. It returns true for a
	 * qualifying swipe even when no listener is set.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
       Utility.EcirularLog("IN SCROLLVIEW ON FLING");
		if (e1 != null && e2 != null) {
			if (((e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE)
					&& (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)) {
				if (listner != null) {
					listner.onNext(this, context);
					Utility.EcirularLog("Flipped Next");
				}
				return true;
			}else if (((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE)
					&& (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)) {
				if (listner != null) {
					listner.onPrevious(this, context);
					Utility.EcirularLog("Flipped Previous");
				}
				return true;
			} 
			
		}
		return false;
	}

	

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	private static final int SWIPE_MIN_DISTANCE = 100;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 250;
	/**
	 * Assigned in the constructor right after super; the adapters and the dialog build their views
	 * with it.
	 */
	private Context context = null;
	
	private onChangeListner listner;

	/**
	 * Every event goes to the gesture detector first, then to ListView, so scrolling and item taps
	 * keep working; the ListView result is returned.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	public void setOnChangeListner(onChangeListner listner) {
		this.listner = listner;
	}

	public onChangeListner getListner() {
		return listner;
	}

	/**
	 * Loads the first batch for the category, sets prodCount and the session key, and hands the
	 * items to appendOfferProductItems.
	 */
	private class LoadListValues extends
			AsyncTask< Object, Void, ArrayList<Item>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utility.EcirularLog("IN LoadListValues PreExecute-----------------");
			
		     System.out.println("IN LoadListValues PreExecute-----------------"+"CategoryName-----"+categoryName);
		     // These two categories are read from in-memory sources, so they skip the "Retrieving
		     // Deals" placeholder.
		     if (!"Recently Viewed".equalsIgnoreCase(categoryName) && !"Item You Are Following".equalsIgnoreCase(categoryName)) {
		    	 addDummyAdapter();
			}
			
		}

		/**
		 * Returns an empty list when nothing was fetched, but passes through whatever getItems
		 * returned (possibly null) when a result came back.
		 */
		protected ArrayList<Item> doInBackground(Object ... args) {
			ArrayList<Item> asyncItemsBuffer = new ArrayList<Item>();
			OfferNDealsFilter offerNDealsFilter = (OfferNDealsFilter)args[0];
			OffersAndDeals offADeal = null;
			offADeal = fireNFetchOfferNDeals(offerNDealsFilter);
			if(offADeal!=null){
				if(offADeal.getSessionKey()!=null){
					Utility.EcirularLog("<<: Kim :: OfferProductListView(onclick) <BFR> :>>"+BaseView.getSessionKey());
				}
				// The session key is filled only when BaseView has none, preferring the
				// singleton's key over the one returned with the deals.
				if (BaseView.getSessionKey() == null) {
					// Prefer the session kept in the singleton over the one returned with the deals
					if(getActivityParamSingleton().getSessionKey()!=null){
						BaseView.setSessionKey(getActivityParamSingleton().getSessionKey());
					}else{
						BaseView.setSessionKey(offADeal.getSessionKey());
					}
					
				}
				Utility.EcirularLog("<<: Kim :: OfferProductListView(onclick) <AFR> :>>"+BaseView.getSessionKey());
				asyncItemsBuffer = offADeal.getItems();
				int categoryItemsCount = offerNDealsFilter.getCategoryItemsCount(); 
				Utility.EcirularLog("<<: Kim :: doInBackground(args) <categoryItemsCount> :>>"+categoryItemsCount);
				// A positive filter count wins: a count of 40 with 9 items fetched gives prodCount
				// 40. Otherwise 9 items give 9, and with neither prodCount keeps its previous
				// value.
				if(categoryItemsCount>0){
					prodCount=categoryItemsCount;
				}else if (asyncItemsBuffer != null && !asyncItemsBuffer.isEmpty()) {
					prodCount = asyncItemsBuffer.size();
				}
				Utility.EcirularLog("<<: Kim :: doInBackground(args) <prodCount> :>>"+prodCount);
				
			}
			return asyncItemsBuffer;
		}

		@Override
		protected void onPostExecute(ArrayList<Item> asyncItemsBuffer) {
			appendOfferProductItems(asyncItemsBuffer);
		}
	}

	/**
	 * Fetches the remaining pages one after another and publishes each page separately, so rows
	 * appear as they arrive.
	 */
	private class LoadMoreListValues extends AsyncTask<Object, ArrayList<Item>, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utility.EcirularLog("IN LoadMoreListValues PreExecute-----------------");
			System.out.println("IN LoadMoreListValues PreExecute-----------------");
			
		}

		@Override
		protected Integer doInBackground(Object ... args) {
			
			System.out.println("In doinbg of LoadMoreValues------------------------::ALEX");
			OfferNDealsFilter offerNDealsFilter = (OfferNDealsFilter)args[0];
			ArrayList<Item> asyncItemsBuffer1 = new ArrayList<Item>();
			// The first extra page starts at the index set in appendOfferProductItems, normally 9.
			offerNDealsFilter.setPositionIndex(endText);
			System.out.println("Endtext2-----------------------------------"+endText);
			OffersAndDeals offADeal = fireNFetchOfferNDeals(offerNDealsFilter);
			if(offADeal!=null){
				asyncItemsBuffer1 = offADeal.getItems();
			}
			publishProgress(asyncItemsBuffer1);
			// After each fetch the index advances by 6 while it is below prodCount. Empty pages
			// are still published and skipped in onProgressUpdate.
			while (endText < prodCount) {
				endText=endText+6;
				System.out.println("In EXECUTE::::Endtex:-------" + endText
						+ "prodCount---------" + prodCount);
				asyncItemsBuffer1 = new ArrayList<Item>();
				offerNDealsFilter.setPositionIndex(endText);
				
				offADeal = fireNFetchOfferNDeals(offerNDealsFilter);
				if (offADeal != null) {
					asyncItemsBuffer1 = offADeal.getItems();

				}
				publishProgress(asyncItemsBuffer1);				
			}
			return 0;
		}
		

		@Override
		protected void onProgressUpdate(ArrayList<Item>... progress) {
		
			// The cast relies on appendOfferProductItems having set an OfferLazyAdapter before
			// starting this task; addRow runs on the UI thread.
			ArrayList<Item> asyncItems = progress[0];
			if (asyncItems != null && !asyncItems.isEmpty()) {
				
				((OfferLazyAdapter) adapter).addRow(asyncItems);

			}

		}

		@Override
		protected void onPostExecute(Integer result) {
			// The loading footer goes away only after the last page has been fetched.
			removeFooterView();
		}

	}
	
	
	/**
	 * A one-row SimpleAdapter that maps the "text" key to R.id.textMessage, replacing whatever
	 * adapter was set.
	 */
	private void addDummyAdapter() {
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("text", "Retrieving Deals......");

		mylist.add(map);

		adapter = new SimpleAdapter(context, mylist,
				R.layout.busyitemcategories, new String[] { "text" },
				new int[] { R.id.textMessage });
		this.setAdapter(adapter);

	}

	/**
	 * Decodes the category's drawable (or the fallback), but for cover deals the header image is
	 * downloaded asynchronously instead. It also stores the stamp, count and label views that
	 * appendOfferProductItems fills later.
	 */
	private void addHeaderView() {
	
		headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,
				+ LayoutParams.WRAP_CONTENT));
		
		Integer imageVal = categoryImages.get(this.categoryName);
		Bitmap headerImageBitmap;
		
		ProgressBar imageLoadingProgress = new ProgressBar(context);
		
		if (imageVal != null) {
			headerImageBitmap = BitmapFactory.decodeResource(getResources(), imageVal
					.intValue());
		}else{
			headerImageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.myimage);
		}
		headerImage = (ImageView) headerView.findViewById(R.id.headerMainImage);
		stampImage = (ImageView) headerView.findViewById(R.id.stampImage);
		offerNo = (TextView) headerView.findViewById(R.id.offerNumberHeader);
		offers = (TextView) headerView.findViewById(R.id.offers);
		
		//DOWNLOAD COVER DEALS IMAGE 
		if(this.categoryName.equalsIgnoreCase("Cover Deals")){
		    
		    DownloadImageTask downloadImageTask = new DownloadImageTask();
		    downloadImageTask.setImageView(context,headerImage);
		    
		    String imageUrl = "http://m.store.example/ecircular/LocalAd.jpg";
		    
		    downloadImageTask.execute(imageUrl);
			
		 imageLoadingProgress.setVisibility(View.INVISIBLE);  
		}else {	
		headerImage.setImageBitmap(headerImageBitmap);
		}
		headerImage.setBackgroundColor(Color.WHITE);
		headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
		
		Utility.EcirularLog("<<: Kim :: OfferProductListView().addHeaderView() <this.categoryName> :>>"+this.categoryName);
		// This calls ListView's one-argument overload, not this class's private no-argument
		// method.
		addHeaderView(headerView);
		
	}
	
	public ImageView getHeaderImage() {
		return headerImage;
	}
	
	public ImageView getStampImage() {
		return stampImage;
	}

	private void addLoadingFooterView() {

		addFooterView(footerView);
	}

	/**
	 * This overload takes no arguments; the call inside reaches ListView's removeFooterView(View).
	 */
	private void removeFooterView() {
		System.out.println("Remove FooterView called.......");
		removeFooterView(footerView);
	}
	
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * Only the field changes; later fetches and header checks read it, but nothing is reloaded.
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * A one-row adapter with "No deals Found" in R.layout.noitems; it replaces any adapter already
	 * set.
	 */
	private void addNoDealsAdapter() {
		System.out.println("In NODEALS ADAPTER-----------------------------"+categoryName);
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("text", "No deals Found");

			mylist.add(map);
		

		adapter = new SimpleAdapter(context, mylist, R.layout.noitems,
				new String[] { "text" }, new int[] { R.id.noItemText });
		this.setAdapter(adapter);

		
	}

	public TextView getOfferNo() {
		return offerNo;
	}

	public void setOfferNo(TextView offerNo) {
		this.offerNo = offerNo;
	}

	public TextView getOffers() {
		return offers;
	}

	public void setOffers(TextView offers) {
		this.offers = offers;
	}

	
}
