/*
 * Shows a store's weekly-ad categories as pages in a ViewFlipper, one page per category, with a
 * spinner to jump between pages and swipe callbacks from each page to step left or right. onCreate
 * reads the zip code and store from the intent and starts LoadCategories, which fetches the
 * categories in the background, keeps both the full list (local ads) and a preference-filtered
 * copy (personal offers), and publishes the chosen set to ActivityParamSingleton. On the UI thread
 * it fills the spinner, adds one placeholder page per category, and starts LoadFlipperValues,
 * whose retrieveDeals calls replace the placeholders at the shown, previous and next positions
 * with OfferProductListView pages. Static index fields and the singleton carry this state between
 * the task callbacks, the listeners, onStart and the Customize button, which toggles modes by
 * reloading the categories.
 */
package com.dordavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.common.action.categoryAction.Category;
import com.dordavia.android.common.action.categoryAction.CategoryFilter;
import com.dordavia.android.common.action.categoryAction.FetchWeeklyAdCategories;
import com.dordavia.android.common.action.categoryAction.WeeklyAdStoreCategories;
import com.dordavia.android.common.action.offersndealsAction.FetchCoverDeals;
import com.dordavia.android.common.action.offersndealsAction.FetchDealOfTheDay;
import com.dordavia.android.common.action.offersndealsAction.Item;
import com.dordavia.android.common.action.offersndealsAction.OfferNDealsFilter;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.action.storeAction.Store;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;
import com.dordavia.android.views.OfferProductListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives the swipe callbacks of every page it creates in retrieveDeals, and the clicks of the
 * Customize button.
 */
public class OfferDealsHome extends BaseActivity implements  OfferProductListView.onChangeListner,View.OnClickListener
{
	/**
	 * Loaded in onCreate; setAnimation installs the left pair for onNext and the right pair for
	 * onPrevious.
	 */
	private Animation slideLeftIn,slideLeftOut,slideRightIn,slideRightOut;
	/**
	 * onClick treats the button's current label as the mode, so these labels must match the text
	 * set on the button.
	 */
	private static final String SEE_LOCAL_ADS = "See Local Ads";
	private static final String SEE_MY_OFFERS = "See Your Offers";
	/**
	 * Holds the LoadCategories tasks that are running: each is added before execute, removes
	 * itself in onPostExecute, and any still present are cancelled in onDestroy.
	 */
	protected ArrayList<AsyncTask<String, Void, WeeklyAdStoreCategories>> Tasks;
	/**
	 * Static so the anonymous listeners and task callbacks reach it; child i always stands for
	 * category i and spinner entry i.
	 */
	private static ViewFlipper viewFlipper;
	private Button chanegStoreButton;
	private String zipCode = null;
	private String storeUnitNumber = null;
	private Store storeDetails = null;
	/**
	 * Spinner labels, indexed like the flipper children, so onNext and onPrevious can read
	 * cats[displayedChild].
	 */
	private static String[] cats;
	/**
	 * While true, the next spinner selection only moves the flipper and rebuilds nothing; code
	 * that calls setSelection itself sets it first.
	 */
	private static Boolean isFirstTime;
	private static Spinner offerCategoriesSpinner;
	private static TextView selectCategoryTextView;
	/**
	 * displayedIndex is the page on screen and previousIndex and nextIndex are its wrap-around
	 * neighbours; these three pages are the ones that get loaded lists. noOfCategories bounds the
	 * index accepted by retrieveDeals.
	 */
	public static int noOfCategories,displayedIndex,previousIndex,nextIndex;
	public static ArrayList<Boolean> isCategoryLoaded;
	/**
	 * Set when the categories are reloaded, so that setFlipperDummyValues removes the old pages
	 * before adding new placeholders.
	 */
	private static Boolean isRefreshed = false;
	/**
	 * Marks a load caused by a spinner choice, so the login alert for followed items appears only
	 * then.
	 */
	private static Boolean isCalledFromSpinner = false;
	private static TextView storeName,storeStreet,storeCityStateZip;
	private View noitemsView;
	private String  categoryId = null;
	private String categoryName = null;
	/**
	 * Preferred category ids in one string; an id counts as preferred if it occurs anywhere in it.
	 */
	private String preferredCatagories = null;
	/**
	 * localAds is the fetched category set; myOffers is derived from a clone of it by setMyOffers.
	 * isLocalAd picks which of the two LoadCategories publishes.
	 */
	public WeeklyAdStoreCategories localAds = null;
	public WeeklyAdStoreCategories myOffers = null;
	public boolean isLocalAd = false;
	/**
	 * Called when the activity is first created.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tasks = new ArrayList<AsyncTask<String, Void,WeeklyAdStoreCategories>>();
		// Starts in personal-offers mode only for a logged-in user who has preferences; every
		// other case shows local ads.
		if(BaseView.getLogin() && ActivityParamSingleton.getInstance().isPreferenceAvailable()){
			isLocalAd = false;
		}else {
			isLocalAd = true;
		}
		preferredCatagories = ActivityParamSingleton.getInstance().getPreferredCatagories();
		// Cleared here so that onStart does not take this first start as a return from the
		// preference screen.
		ActivityParamSingleton.getInstance().setPrefereceActivity(false);
		setContentView(R.layout.offer_deal_home);
		// The spinner fires a selection when its adapter is set, and that first event must only
		// position the flipper.
		isFirstTime = true;
		// Drops category counts and the shared category set left by an earlier visit, before the
		// new load publishes its own.
		clearActivityParams();
		// The launching intent must carry extras with "zipCode" and a parcelable "store"; without
		// extras getExtras() returns null and these lines throw.
		zipCode = getIntent().getExtras().getString("zipCode");
		storeDetails = (Store)getIntent().getExtras().getParcelable("store");
		storeUnitNumber = storeDetails.getStrStoreNo();
		Utility.EcirularLog("<<: Dev :: OfferDealsHome.onCreate() <store> :>>"+storeDetails);
		Utility.EcirularLog("<<: Dev :: OfferDealsHome.onCreate() <store.getStrStoreNo()> :>>"+storeDetails.getStrStoreNo());
		Utility.EcirularLog("<<: Dev :: OfferDealsHome.onCreate() <this.storeUnitNumber> :>>"+storeUnitNumber);
		viewFlipper = (ViewFlipper) findViewById(R.id.offerListFlipper);
		isCategoryLoaded = new ArrayList<Boolean>();
		offerCategoriesSpinner = (Spinner)findViewById(R.id.offerCategoriesSpinner);
		// The fetch runs off the UI thread; the task is tracked so that onDestroy can cancel it.
		LoadCategories loadcategories = new LoadCategories();
		Tasks.add(loadcategories);
		loadcategories.execute();
		// The spinner stays hidden and the text view stands in for it, showing the current
		// category label.
		offerCategoriesSpinner.setVisibility(View.INVISIBLE);
		selectCategoryTextView = (TextView)findViewById(R.id.selectCategoryText);
		selectCategoryTextView.setTextColor(Color.BLACK);
		selectCategoryTextView.setGravity(Gravity.CENTER_VERTICAL);
		selectCategoryTextView.setTextSize(16);
		// Touching the label hides it, opens the spinner's list preselected at the shown page and
		// shows the spinner; returning false lets the touch continue to the view.
		selectCategoryTextView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				selectCategoryTextView.setVisibility(View.INVISIBLE);
				offerCategoriesSpinner.performClick();
				offerCategoriesSpinner.setSelection(displayedIndex);
				offerCategoriesSpinner.setVisibility(View.VISIBLE);
				return false;
			}
		});
		Utility.EcirularLog("ASYNC TASK STATUS::::--------------"+loadcategories.getStatus());
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
		LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		noitemsView = vi.inflate(R.layout.busyitemcategories, null);
		preferredCatagories = ActivityParamSingleton.getInstance().getPreferredCatagories();
		Button customizeButton = (Button)findViewById(R.id.Customize);
		customizeButton.setOnClickListener(this);
		// The label encodes the mode: in personal-offers mode it offers the switch to local ads,
		// otherwise it offers customizing.
		if(BaseView.getLogin() && ActivityParamSingleton.getInstance().isPreferenceAvailable()){
			customizeButton.setText(SEE_LOCAL_ADS);
		}else{
			customizeButton.setText("Customize Offer");
		}		
		chanegStoreButton = (Button)findViewById(R.id.changeStore);		 

		// Opens the intent registered under "StoreLocator" in the singleton's activity map.
		chanegStoreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent istoreLocator = getActivityParamSingleton()
				.getActivityIntentMap().get("StoreLocator");
				startActivity(istoreLocator);

			}
		});
	}

	/**
	 * Resets the shared state kept in the singleton from an earlier visit; a missing count map is
	 * left as null.
	 */
	private void clearActivityParams() 
	{
		HashMap<String, Integer> categoryCountMap = getActivityParamSingleton().getCategoryCountMap();
		if(categoryCountMap != null)
		{
			categoryCountMap.clear();
		}
		getActivityParamSingleton().setWeeklyAdStoreCategories(null);
	}

	/**
	 * Must run after setFlipperDummyValues, because retrieveDeals replaces children by index and
	 * needs a placeholder at every position.
	 */
	private void callThreadtoSetFlipper()
	{
		LoadFlipperValues flipperValues = new LoadFlipperValues();
		flipperValues.execute();
	}

	/**
	 * Builds one label per category: the four fixed categories show their name alone, every other
	 * one adds its count, so "Tools" with count "12" becomes "Tools (12)". A null or empty list
	 * leaves the spinner and cats unchanged and only logs.
	 */
	private void setSpinnerValues(WeeklyAdStoreCategories weeklyAdStoreCategories)
	{
		offerCategoriesSpinner.setContentDescription("Select Category");
		offerCategoriesSpinner.setPrompt("Select Category");		
		ArrayList<Category> offerCategories = weeklyAdStoreCategories.getCategories();
		if(offerCategories!= null && !offerCategories.isEmpty())
		{
			cats = new String[offerCategories.size()];
			int i = 0;
			String categName;
			for (Category cat : offerCategories) {

				categName = cat.getDisplayName();
				if("Cover Deals".equalsIgnoreCase(categName) || "Deal Of The Day".equalsIgnoreCase(categName)
						|| "Item You Are Following".equalsIgnoreCase(categName)|| "Recently Viewed".equalsIgnoreCase(categName))
				{
					categName = cat.getDisplayName();
				}
				else
				{
					categName = cat.getDisplayName().concat(" (").concat(cat.getCount()).concat(")");	
				}
				cats[i] = categName;
				i++;
			}

			ArrayAdapter adapter = new ArrayAdapter(this,
					android.R.layout.simple_spinner_item, cats);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			offerCategoriesSpinner.setAdapter(adapter);

			// A user choice clears the loaded pages, shows the chosen page and loads it and its
			// two neighbours; the isFirstTime branch only moves the flipper.
			offerCategoriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,
						long id) {
					offerCategoriesSpinner.setVisibility(View.INVISIBLE);
					selectCategoryTextView.setVisibility(View.VISIBLE);
					selectCategoryTextView.setEllipsize(TextUtils.TruncateAt.END);
					selectCategoryTextView.setSingleLine();
					selectCategoryTextView.setText(cats[position]);
					if(isFirstTime){
						viewFlipper.setDisplayedChild(position);
						isFirstTime = false;

					}
					else{

						// Recycles the header bitmaps of all loaded pages, as the three pages
						// around the new position are rebuilt next.
						clearAllViews();

						viewFlipper.setDisplayedChild(position);
						displayedIndex = position;
						// Neighbours wrap around: with 5 pages, position 4 gives next 0 and
						// previous 3, and position 0 gives previous 4.
						if(displayedIndex == (viewFlipper.getChildCount()-1))
							nextIndex = 0;
						else
							nextIndex = (displayedIndex + 1);

						if(displayedIndex == 0)
							previousIndex = viewFlipper.getChildCount()-1;
						else
							previousIndex = (displayedIndex - 1);

						// Lets retrieveDeals show the login alert for followed items on this
						// spinner-driven load.
						isCalledFromSpinner = true;
						retrieveDeals(getActivityParamSingleton().getWeeklyAdStoreCategories(), displayedIndex, OfferDealsHome.this,false);
						retrieveDeals(getActivityParamSingleton().getWeeklyAdStoreCategories(), previousIndex, OfferDealsHome.this, false);
						retrieveDeals(getActivityParamSingleton().getWeeklyAdStoreCategories(), nextIndex, OfferDealsHome.this, false);

						// Selects the chosen page again after the three replacements.
						viewFlipper.setDisplayedChild(position);

					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
		else
		{
			Utility.Log("<<: Dev :: CATEGORY NULL :>>");	

		}
	}

	/**
	 * Replaces the child at index with a loaded page. In two cases, index+1 being the last child
	 * when not from onNext, and index 0 when from onNext, a spare placeholder is appended first
	 * and the last child removed after the insert. With 5 children and index 3: spare added (6),
	 * child 3 removed (5), page inserted at 3 (6), spare removed (5).
	 */
	private void setFlipperValues(OfferProductListView offerProductListView ,int index,Context context,Boolean isFromOnNext)
	{
		// ViewAnimator moves the shown child on when a view is inserted at or before it
		int shown = viewFlipper.getDisplayedChild();
		if(!isFromOnNext)
		{
			if((viewFlipper.getChildCount()-1) == (index+1))
			{
				LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = vi.inflate(R.layout.busyitemcategories, null);
				viewFlipper.addView(v);
				viewFlipper.removeViewAt(index);
				viewFlipper.addView(offerProductListView,index);
				viewFlipper.removeViewAt(viewFlipper.getChildCount()-1);
			}
			else
			{
				viewFlipper.removeViewAt(index);
				viewFlipper.addView(offerProductListView,index);
			}
		}
		else
		{
			if(index==0)
			{
				LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = vi.inflate(R.layout.busyitemcategories, null);
				viewFlipper.addView(v);
				viewFlipper.removeViewAt(index);
				viewFlipper.addView(offerProductListView,index);
				viewFlipper.removeViewAt(viewFlipper.getChildCount()-1);
			}
			else
			{
				viewFlipper.removeViewAt(index);
				viewFlipper.addView(offerProductListView,index);
			}
		}
		// Loading a neighbour thus never changes the page the user sees.
		viewFlipper.setDisplayedChild(shown);

	}

	/**
	 * Adds one placeholder per category at the matching index. Without isRefreshed the old
	 * children stay, pushed behind the new placeholders.
	 */
	private void setFlipperDummyValues(WeeklyAdStoreCategories weeklyAdStoreCategories)
	{
		if(isRefreshed){
			viewFlipper.removeAllViews();
			isRefreshed = false;
		}
		ArrayList<Category> offerCategories = weeklyAdStoreCategories.getCategories();
		for(int i=0; i< offerCategories.size(); i++){
			LayoutInflater vi = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = vi.inflate(R.layout.busyitemcategories, null);
			viewFlipper.addView(v,i);
		}
		// ViewAnimator moves the shown child on when a view is inserted at its index; the first
		// category is the one shown, as the spinner starts there.
		viewFlipper.setDisplayedChild(0);
	}

	/**
	 * Dispatches by category name: cover deals go to FetchCoverDeals, deal of the day and followed
	 * items to FetchDealOfTheDay, and recently viewed items come from the singleton's cache and
	 * are stamped with the session key, name and store number from the filter. Other names fetch
	 * nothing. Parse errors are printed and swallowed.
	 */
	private void fireNFetchOfferNDeals(String categName)
	{
		OfferNDealsFilter offerNDealsFilter = null;
		offerNDealsFilter = new OfferNDealsFilter();
		offerNDealsFilter.setCategoryName(categName);
		offerNDealsFilter.setAuthId("YOUR_AUTH_ID");
		offerNDealsFilter.setStoreName("Sears");
		offerNDealsFilter.setCatalogId("12605");
		offerNDealsFilter.setCampaignId("YOUR_CAMPAIGN_ID");
		offerNDealsFilter.setZipCode(zipCode);
		try
		{

			Utility.EcirularLog("<<: Dev :: fireNFetchOfferNDeals(offerNDealsFilter) <offerNDealsFilter> :>>"+offerNDealsFilter);
			Utility.EcirularLog("<<: Dev :: fireNFetchOfferNDeals(offerNDealsFilter) <FIRING> :>>"+categoryName);
			Utility.EcirularLog("<<: Dev :: fireNFetchOfferNDeals(offerNDealsFilter) <FIRING> :>>"+categoryName);
			/*CHECK WHETHER ITS COVER DEALS OR DEAL OF THE DAY*/
			String categoryName = offerNDealsFilter.getCategoryName();
			if("Cover Deals".equalsIgnoreCase(categoryName)){
				new FetchCoverDeals().fetchCoverDealsData(offerNDealsFilter);
			}
			else if("Deal Of The Day".equalsIgnoreCase(categoryName)){
				new FetchDealOfTheDay().fetchDealOfTheDayData(offerNDealsFilter);
			}
			else if("Item You Are Following".equalsIgnoreCase(categoryName)){
				new FetchDealOfTheDay().fetchDealOfTheDayData(offerNDealsFilter);
			}
			else if("Recently Viewed".equalsIgnoreCase(categoryName)){
				OffersAndDeals offersAndDeals = getActivityParamSingleton().getRecentlyViewedItems();
				Utility.EcirularLog("<<: Dev :: fireNFetchOfferNDeals(offerNDealsFilter) <FIRING> :>>"+offersAndDeals);
				if(offersAndDeals != null){
					offersAndDeals.setSessionKey(offerNDealsFilter.getSessionKey());
					offersAndDeals.setCategoryName("Recently Viewed");
					offersAndDeals.setStoreUnitNumber(offerNDealsFilter.getStoreUnitNumber());
				}
			}

		} catch (ParserLibException parserLibException) {
			parserLibException.printStackTrace();
		}
	}


	/**
	 * Records the number of items per category name in the singleton's map, creating the map if it
	 * is missing and deals are present; a null item list counts as 0.
	 */
	private void populateCategoryCountMap(String categName,OffersAndDeals offNDeals)
	{
		HashMap<String, Integer> categoryCountMap = getActivityParamSingleton().getCategoryCountMap();
		Utility.EcirularLog("<<: Dev :: populateCategoryCountMap() <getActivityParamSingleton().categName();> :>>"+getActivityParamSingleton().getCategoryCountMap());
		int size = 0;
		if(offNDeals != null)
		{
			ArrayList<Item> catItems = offNDeals.getItems();
			if(catItems != null)
				size = catItems.size();
			else
				size = 0;	
			if(categoryCountMap == null)
			{
				categoryCountMap = new HashMap<String, Integer>();
				getActivityParamSingleton().setCategoryCountMap(categoryCountMap);
			}
		}
		categoryCountMap.put(categName, size);
		Utility.EcirularLog("<<: Dev :: populateCategoryCountMap() <getActivityParamSingleton().getCategoryCountMap();> :>>"+getActivityParamSingleton().getCategoryCountMap());
	}

	/**
	 * Fetches and publishes the category set for the current mode, then builds the spinner and
	 * pages; a new instance runs for every mode switch.
	 */
	private class LoadCategories extends AsyncTask<String, Void, WeeklyAdStoreCategories>
	{
		ProgressDialog pd;
		protected void onPreExecute() {
			super.onPreExecute();
			Utility.EcirularLog("IN LoadCategories PreExecute-----------------");
			// Not cancelable, so the user cannot act on the screen until the categories are
			// loaded.
			pd = new ProgressDialog(OfferDealsHome.this);
			pd.setCancelable(false);
			pd.setMessage("Loading Categories..");
			pd.show();
		}
		protected WeeklyAdStoreCategories doInBackground(String... args) {
			// localAds is fetched once and myOffers derived once; later runs, such as a mode
			// toggle, reuse both without a new fetch. myOffers is filtered on the clone's category
			// list.
			if(localAds == null) {
				setLocalAds();
			}
			if(myOffers == null && localAds != null) {
				setMyOffers(getClonedWeeklyAdStoreCategories());
			}
			WeeklyAdStoreCategories weeklyAdStoreCategories;
			if(isLocalAd){
				weeklyAdStoreCategories = localAds;
			}
			else{
				weeklyAdStoreCategories = myOffers;	
			}

			// Published so retrieveDeals, LoadFlipperValues and the spinner listener all read the
			// same set.
			getActivityParamSingleton().setWeeklyAdStoreCategories(weeklyAdStoreCategories);
			return weeklyAdStoreCategories;
		}

		/**
		 * Counts items per category the same way as the activity's method of the same name, which
		 * it shadows inside the task.
		 */
		private void populateCategoryCountMap(String categName,OffersAndDeals offNDeals)
		{
			HashMap<String, Integer> categoryCountMap = getActivityParamSingleton().getCategoryCountMap();
			Utility.EcirularLog("<<: Dev :: populateCategoryCountMap() <getActivityParamSingleton().categName();> :>>"+getActivityParamSingleton().getCategoryCountMap());
			int size = 0;
			if(offNDeals != null)
			{
				ArrayList<Item> catItems = offNDeals.getItems();
				if(catItems != null)
					size = catItems.size();
				else
					size = 0;	
				if(categoryCountMap == null)
				{
					categoryCountMap = new HashMap<String, Integer>();
					getActivityParamSingleton().setCategoryCountMap(categoryCountMap);
				}
			}
			categoryCountMap.put(categName, size);
			Utility.EcirularLog("<<: Dev :: populateCategoryCountMap() <getActivityParamSingleton().getCategoryCountMap();> :>>"+getActivityParamSingleton().getCategoryCountMap());
		}

		protected void onPostExecute(WeeklyAdStoreCategories weeklyAdStoreCategories)
		{
			// Removed first, so that onDestroy only cancels tasks still running.
			Tasks.remove(this);
			if(!(isCancelled())){

				boolean isPostExecuteRequired = false;
				if(weeklyAdStoreCategories != null && weeklyAdStoreCategories.getCategories() != null && !weeklyAdStoreCategories.getCategories().isEmpty())
				{
					isPostExecuteRequired = true;
				}

				if(isPostExecuteRequired) 
				{
					// Spinner, store header, placeholders and then the page load, in this order,
					// because the load replaces placeholders by index.
					setSpinnerValues(weeklyAdStoreCategories);
					Store storeInformation = weeklyAdStoreCategories.getSelectedStoreInformation();
					storeName = (TextView)findViewById(R.id.storeName);
					storeName.setText(storeInformation.getStrStoreName());
					storeStreet = (TextView)findViewById(R.id.storeStreet);
					storeStreet.setText(storeInformation.getStrStoreStreet());
					storeCityStateZip = (TextView)findViewById(R.id.storeCityStateZip);
					// City, state and zip joined with ", ", e.g. "Springfield, IL, 62701".
					storeCityStateZip.setText(storeInformation.getStrStoreCity()+", "+storeInformation.getStrStoreState()+", "+storeInformation.getStrStoreZipcode());
					setFlipperDummyValues(weeklyAdStoreCategories);
					pd.dismiss();
					callThreadtoSetFlipper();
				}
				else{
					pd.dismiss();
					// A null set, as after a failed fetch, or an empty list ends here; OK leads to
					// the store locator.
					showNoCategoryAlert("No Categories Found For The Selected Store !");

				}			
			}

		}

	}

	/**
	 * Loads the first three pages from the published set once the placeholders exist.
	 */
	private class LoadFlipperValues extends AsyncTask<Object, Void, WeeklyAdStoreCategories >
	{
		protected void onPreExecute() {
			super.onPreExecute();
			Utility.EcirularLog("IN LoadFlipperValues PreExecute-----------------");
		}
		protected WeeklyAdStoreCategories  doInBackground(Object... args) {
			return getActivityParamSingleton().getWeeklyAdStoreCategories();
		}
		protected void onPostExecute(WeeklyAdStoreCategories weeklyAdStoreCategories)
		{
			if(weeklyAdStoreCategories != null){
				if(weeklyAdStoreCategories.getCategories()!=null){
					noOfCategories = weeklyAdStoreCategories.getCategories().size();
				}
				// Right after the placeholders displayedIndex is 0, so with 5 categories previous
				// is 4 and next is 1. With a single category next is 1 and retrieveDeals skips it,
				// while previous is 0 and reloads the shown page.
				displayedIndex = viewFlipper.getDisplayedChild();
				previousIndex = viewFlipper.getChildCount()-1;
				nextIndex = viewFlipper.getDisplayedChild()+1;

				retrieveDeals(weeklyAdStoreCategories, displayedIndex, OfferDealsHome.this,false);
				retrieveDeals(weeklyAdStoreCategories, previousIndex, OfferDealsHome.this, false);
				retrieveDeals(weeklyAdStoreCategories, nextIndex, OfferDealsHome.this, false);
			}
		}
	}

	/**
	 * Leaves localAds null when the fetch fails to parse.
	 */
	public void setLocalAds(){
		localAds = getStoreNCategoriesInformation();
	}
	/**
	 * Does nothing while localAds is null. With a non-empty preference string it keeps the
	 * preferred categories plus the four fixed ones; with no preferences but a not-preferred list
	 * and preferences marked available, only the four fixed ones; otherwise all categories.
	 */
	public void setMyOffers(WeeklyAdStoreCategories categoriesForLocalAds){
		if(localAds != null) {
			myOffers = categoriesForLocalAds;
			ArrayList<Category> cats = myOffers.getCategories();
			if(cats != null && !cats.isEmpty()){
				ArrayList<Category> spinnerCat = new ArrayList<Category>();
				if(preferredCatagories != null && preferredCatagories.trim().length() > 0){
					for (Category cts : cats) {
						String catIdFromWebservice = cts.getId();
						String catNameFromWebservice = cts.getName();
						if(preferredCatagories.contains(catIdFromWebservice)){
							spinnerCat.add(cts);
						}else if("Cover Deals".equalsIgnoreCase(catNameFromWebservice) || "Item You Are Following".equalsIgnoreCase(catNameFromWebservice) || "Recently Viewed".equalsIgnoreCase(catNameFromWebservice) || "Deal Of The Day".equalsIgnoreCase(catNameFromWebservice))
						{
							spinnerCat.add(cts);
						}
					}
					myOffers.setCategories(spinnerCat);
				}else if(ActivityParamSingleton.getInstance().getnotpreferredCategories() != null && ActivityParamSingleton.getInstance().isPreferenceAvailable()){
					for (Category cts : cats) {
						String catNameFromWebservice = cts.getName();
						if("Cover Deals".equalsIgnoreCase(catNameFromWebservice) || "Item You Are Following".equalsIgnoreCase(catNameFromWebservice) || "Recently Viewed".equalsIgnoreCase(catNameFromWebservice) || "Deal Of The Day".equalsIgnoreCase(catNameFromWebservice))
						{
							spinnerCat.add(cts);
						}
					}
					myOffers.setCategories(spinnerCat);
				}else{
					myOffers.setCategories(cats);
				}
			}
		}
	}

	/**
	 * Mutates and returns the same object, keeping the preferred categories and the four fixed
	 * ones. Null or blank preferences leave the list untouched, which is how
	 * getStoreNCategoriesInformation, passing null, gets the fetched list as it is.
	 */
	private WeeklyAdStoreCategories getCategoriesBasedOnPreferences(WeeklyAdStoreCategories weeklyAdStoreCategories,String preferences)
	{
		Utility.EcirularLog("<<: Dev :: offerDealsHome().getCategoriesBasedOnPreferences() <E>> ");

		if(weeklyAdStoreCategories != null)
		{

			ArrayList<Category> cats = weeklyAdStoreCategories.getCategories();
			Utility.EcirularLog("<<: Dev :: offerDealsHome().getCategoriesBasedOnPreferences() <cats<BFR>>> "+cats);
			if(cats != null && !cats.isEmpty())
			{
				ArrayList<Category> spinnerCat = new ArrayList<Category>();
				if(preferences != null && preferences.trim().length() > 0)
				{
					for (Category cts : cats) {
						String catIdFromWebservice = cts.getId();
						String catNameFromWebservice = cts.getName();
						if(preferences.contains(catIdFromWebservice))
						{
							spinnerCat.add(cts);
						}
						else if("Cover Deals".equalsIgnoreCase(catNameFromWebservice) || "Item You Are Following".equalsIgnoreCase(catNameFromWebservice) || "Recently Viewed".equalsIgnoreCase(catNameFromWebservice) || "Deal Of The Day".equalsIgnoreCase(catNameFromWebservice))
						{
							spinnerCat.add(cts);
						}
					}
					weeklyAdStoreCategories.setCategories(spinnerCat);
				}
			}
		}
		Utility.EcirularLog("<<: Dev :: offerDealsHome().getCategoriesBasedOnPreferences() <cats<AFR>>> "+(weeklyAdStoreCategories != null ? weeklyAdStoreCategories.getCategories() : null));
		Utility.EcirularLog("<<: Dev :: offerDealsHome().getCategoriesBasedOnPreferences() <R>> ");
		return weeklyAdStoreCategories;
	}

	/**
	 * Needs localAds to be non-null; every caller checks it first.
	 */
	private WeeklyAdStoreCategories getClonedWeeklyAdStoreCategories(){
		return (WeeklyAdStoreCategories) localAds.clone();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// After an "unfollow" reported through the singleton, the three loaded pages are rebuilt
		// so that the followed list is current.
		if(ActivityParamSingleton.getInstance().getSuccessfulAction()!=null && ActivityParamSingleton.getInstance().getSuccessfulAction().equals("unfollow")){
			retrieveDeals(getActivityParamSingleton().getWeeklyAdStoreCategories(), displayedIndex, OfferDealsHome.this, false);
			retrieveDeals(getActivityParamSingleton().getWeeklyAdStoreCategories(), previousIndex, OfferDealsHome.this, false);
			retrieveDeals(getActivityParamSingleton().getWeeklyAdStoreCategories(), nextIndex, OfferDealsHome.this, false);
		}
		// Returning from the preference screen switches to personal offers: myOffers is derived
		// again with the new preferences, published, and the spinner and pages are rebuilt, with
		// isRefreshed clearing the old pages.
		if(ActivityParamSingleton.getInstance().isPrefereceActivity()){
			preferredCatagories = ActivityParamSingleton.getInstance().getPreferredCatagories();
			ActivityParamSingleton.getInstance().setPrefereceActivity(false);
			isLocalAd = false;
			if(localAds != null){
				setMyOffers(getClonedWeeklyAdStoreCategories());
			}
			getActivityParamSingleton().setWeeklyAdStoreCategories(myOffers);
			Button btn = (Button)findViewById(R.id.Customize);
			btn.setText(SEE_LOCAL_ADS);
			setSpinnerValues(myOffers);
			isRefreshed = true;
			setFlipperDummyValues(myOffers);
			callThreadtoSetFlipper();
		}
	}
	/**
	 * Returns null on a parse error, which leads LoadCategories to the no-category alert.
	 */
	private WeeklyAdStoreCategories getStoreNCategoriesInformation()
	{
		WeeklyAdStoreCategories weeklyAdStoreCategories = null;
		try {
			weeklyAdStoreCategories =  getCategoriesBasedOnPreferences( new FetchWeeklyAdCategories().fetchWeeklyAdCategories(populateOfferNDealsFilter()), null);
		} catch (ParserLibException parserLibException) {
			parserLibException.printStackTrace();
		}
		return weeklyAdStoreCategories;
	}



	private CategoryFilter populateOfferNDealsFilter()
	{
		Utility.EcirularLog("<<: Dev :: populateOfferNDealsFilter() <E> :>>");
		CategoryFilter categoryFilter = new CategoryFilter();

		Utility.EcirularLog("<<: Dev :: offerDealsHome().populateOfferNDealsFilter() <this.zipCode > :>> "+this.zipCode);
		Utility.EcirularLog("<<: Dev :: offerDealsHome().populateOfferNDealsFilter() <getActivityParamSingleton().getZipCode()> :>> "+getActivityParamSingleton().getZipCode());
		// The intent's zip code comes first; the singleton's zip code is used only when it is
		// null.
		categoryFilter.setZipCode(this.zipCode  != null ? this.zipCode : getActivityParamSingleton().getZipCode());
		categoryFilter.setStoreUnitNumber(this.storeUnitNumber);
		categoryFilter.setStoreName("Sears");
		categoryFilter.setAuthId("YOUR_AUTH_ID");
		categoryFilter.setCatalogId("12605");
		categoryFilter.setLoggedIn(this.getApp().isLoggedIn());
		Utility.EcirularLog("<<: Dev :: offerDealsHome().populateOfferNDealsFilter() <getApp().isLoggedIn()> :>> "+getApp().isLoggedIn());
		Utility.EcirularLog("offerNDealsFilter:>>"+categoryFilter);
		Utility.EcirularLog("<<: Dev :: populateOfferNDealsFilter() <R> :>>");
		return categoryFilter;
	}
	/**
	 * Frees the page a swipe leaves behind: it drops the drawing cache, recycles the header bitmap
	 * and requests a GC. Placeholders are skipped. The view stays in the flipper and is rebuilt by
	 * retrieveDeals once it becomes a neighbour again.
	 */
	private void setFlipperDummyOnFling(int index,Context context)
	{
		View v = viewFlipper.getChildAt(index);

		if(v instanceof OfferProductListView)
		{
			OfferProductListView offerProductListView = (OfferProductListView) viewFlipper.getChildAt(index);
			offerProductListView.destroyDrawingCache();
			if(offerProductListView.getHeaderImage()!=null)  {
				Drawable toRecycle = offerProductListView.getHeaderImage().getDrawable();
				if(toRecycle != null)
				{
					((BitmapDrawable)toRecycle).getBitmap().recycle();
				}
				System.gc();
			}
		}
	}

	private ActivityParamSingleton getActivityParamSingleton() {
		return ActivityParamSingleton.getInstance();
	}

	/**
	 * With 5 pages showing 2, the flipper moves to 3, old previous 1 is freed, next becomes 4 and
	 * previous 2, and only page 4 is loaded. From page 4 the next index wraps to 0, which
	 * setFlipperValues handles with its spare placeholder.
	 */
	@Override
	public void onNext(OfferProductListView offerProductListView,Context context) {

		setAnimation(slideLeftIn, slideLeftOut);
		viewFlipper.showNext();
		setFlipperDummyOnFling(previousIndex,context);
		displayedIndex = viewFlipper.getDisplayedChild();
		if(displayedIndex == (viewFlipper.getChildCount()-1))
			nextIndex = 0;
		else
			nextIndex = (displayedIndex + 1);

		if(displayedIndex == 0)
			previousIndex = viewFlipper.getChildCount()-1;
		else
			previousIndex = (displayedIndex - 1);



		retrieveDeals(getActivityParamSingleton().getWeeklyAdStoreCategories(), nextIndex, context, true);
		offerCategoriesSpinner.setVisibility(View.INVISIBLE);
		selectCategoryTextView.setVisibility(View.VISIBLE);
		selectCategoryTextView.setText(cats[viewFlipper.getDisplayedChild()]);
		// Set before setSelection so the selection callback that follows only moves the flipper
		// instead of reloading.
		isFirstTime = true;
		offerCategoriesSpinner.setSelection(viewFlipper.getDisplayedChild());


	}

	@Override
	public void onPrevious(OfferProductListView offerProductListView,Context context) {
		Utility.EcirularLog("In OnPrevious.........");
		setAnimation(slideRightIn, slideRightOut);
		viewFlipper.showPrevious();
		// Re-selects the page by the index computed before the move, so the shown page agrees with
		// previousIndex.
		viewFlipper.setDisplayedChild(previousIndex);
		Utility.EcirularLog("-------before21123123 ------------"+viewFlipper.getDisplayedChild());
		setFlipperDummyOnFling(nextIndex,context);
		displayedIndex = viewFlipper.getDisplayedChild();
		if(displayedIndex == (viewFlipper.getChildCount()-1))
			nextIndex = 0;
		else
			nextIndex = (displayedIndex + 1);

		if(displayedIndex == 0)
			previousIndex = viewFlipper.getChildCount()-1;
		else
			previousIndex = (displayedIndex - 1);

		retrieveDeals(getActivityParamSingleton().getWeeklyAdStoreCategories(), previousIndex, context, false);
		offerCategoriesSpinner.setVisibility(View.INVISIBLE);
		selectCategoryTextView.setVisibility(View.VISIBLE);
		selectCategoryTextView.setText(cats[viewFlipper.getDisplayedChild()]);
		isFirstTime = true;
		offerCategoriesSpinner.setSelection(viewFlipper.getDisplayedChild());


	}
	private void setAnimation(Animation slideIn,Animation slideOut)
	{
		viewFlipper.setInAnimation(slideIn);
		viewFlipper.setOutAnimation(slideOut);
	}

	/**
	 * Builds the page for category index and puts it into the flipper. An index outside 0 to
	 * noOfCategories-1 is ignored; the category set itself must not be null.
	 */
	private void retrieveDeals(WeeklyAdStoreCategories weeklyAdStoreCategories,int index,Context context,Boolean isFromOnNext)
	{
		ArrayList<Category> offerCategories = weeklyAdStoreCategories.getCategories();

		if(index>=0 && index<noOfCategories)
			if((offerCategories!= null) && !offerCategories.isEmpty())
			{
				Category category = offerCategories.get(index);
				OfferProductListView offerView = null;
				OfferNDealsFilter offerNDealsFilter = new OfferNDealsFilter();
				String categoryId = category.getId();
				String categoryName = category.getName();
				offerNDealsFilter.setCategoryId(categoryId);
				offerNDealsFilter.setCategoryName(categoryName);
				offerNDealsFilter.setSessionKey(weeklyAdStoreCategories.getSessionKey());
				offerNDealsFilter.setStoreUnitNumber(weeklyAdStoreCategories.getSelectedStoreInformation().getStrStoreNo());
				Utility.EcirularLog("<<: Dev :: onPostExecute(weeklyAdStoreCategories) <categoryName> :>>" +categoryName);
				// The alert appears only for the followed-items page on screen, for a user who is
				// not logged in, and on a spinner-driven load; the flag is then cleared so it
				// shows once.
				if("Item You Are Following".equalsIgnoreCase(categoryName) && index == displayedIndex && !BaseView.getLogin() && isCalledFromSpinner)
				{
					showLoginAlert("You must be LoggedIn to View Followed Items.Login Now?");
					isCalledFromSpinner = false;
				}

				if(!"Cover Deals".equalsIgnoreCase(categoryName) && !"Deal Of The Day".equalsIgnoreCase(categoryName))
				{
					// The category count must be a decimal integer string, as parseInt throws
					// otherwise; cover deals and deal of the day do not set it.
					offerNDealsFilter.setCategoryItemsCount(Integer.parseInt(category.getCount()));
				}
				Utility.EcirularLog("<<: Dev :: onPostExecute(weeklyAdStoreCategories) <offerNDealsFilter.getCategoryItemsCount()> :>>" +offerNDealsFilter.getCategoryItemsCount());
				offerNDealsFilter.setZipCode(getActivityParamSingleton().getZipCode());
				offerView = new OfferProductListView(context,offerNDealsFilter);


				// Swipes on the new page call back into onNext and onPrevious of this activity.
				offerView.setOnChangeListner(OfferDealsHome.this);
				setFlipperValues(offerView,index,context,isFromOnNext);
			}
	}


	/**
	 * Has only an OK button, which sends the user to the store locator to pick another store.
	 */
	private void showNoCategoryAlert(String message)

	{

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which)
			{


				Intent istoreLocator = getActivityParamSingleton()
				.getActivityIntentMap().get("StoreLocator");
				startActivity(istoreLocator);

			}
		});
		alertDialog.setMessage(message);
		alertDialog.show();
	}

	/**
	 * Recycles the header bitmap of every loaded page and requests a GC after each; placeholders
	 * are skipped.
	 */
	private void clearAllViews()
	{
		for(int i = 0;i<viewFlipper.getChildCount();i++)
		{
			OfferProductListView offerProductListView ;
			View v = viewFlipper.getChildAt(i);
			if(v instanceof OfferProductListView)
			{
				offerProductListView = (OfferProductListView) viewFlipper.getChildAt(i);
				offerProductListView.destroyDrawingCache();
				if(offerProductListView.getHeaderImage()!=null) {
					Drawable toRecycle = offerProductListView.getHeaderImage().getDrawable();
					if(toRecycle != null)
					{
						((BitmapDrawable)toRecycle).getBitmap().recycle();
					}
				}
				System.gc();


			}
		}
	}


	@Override
	public void onClick(View v) {
		Button btn = (Button)findViewById(R.id.Customize);
		selectCategoryTextView = (TextView)findViewById(R.id.selectCategoryText);
		// Both mode branches relabel the button, show "Cover Deals" as the label and rerun
		// LoadCategories. isRefreshed makes it replace the old pages, and isFirstTime makes the
		// selection fired by the new adapter only position the flipper.
		if(btn.getText().toString().equalsIgnoreCase(SEE_LOCAL_ADS))
		{          
			offerCategoriesSpinner.setVisibility(View.INVISIBLE);
			selectCategoryTextView.setVisibility(View.VISIBLE);
			selectCategoryTextView.setText("Cover Deals");
			btn.setText(SEE_MY_OFFERS);
			isLocalAd= true;
			isRefreshed = true;
			isFirstTime = true;
			LoadCategories loadcategories = new LoadCategories();
			Tasks.add(loadcategories);
			loadcategories.execute();
		}	else
			if(btn.getText().toString().equalsIgnoreCase(SEE_MY_OFFERS))
			{ 
				offerCategoriesSpinner.setVisibility(View.INVISIBLE);
				selectCategoryTextView.setVisibility(View.VISIBLE);
				selectCategoryTextView.setText("Cover Deals");
				btn.setText(SEE_LOCAL_ADS);
				isLocalAd = false;
				isRefreshed = true;
				isFirstTime = true;
				LoadCategories loadcategories = new LoadCategories();
				Tasks.add(loadcategories);
				loadcategories.execute();

			} else
				if(btn.getText().toString().equals("Customize Offer"))
				{

					if(BaseView.getLogin())
					{
						Intent intentObj = new Intent(this, PreferenceView.class);
						startActivity(intentObj);
					}
					else
					{
						Intent loginIntent = new Intent(this,LoginActivity.class);
						loginIntent.putExtra("showHome", true);
						// Request code ODH_LOGIN_REQ ties this login to onActivityResult, which opens the
						// preference screen once login succeeds.
						startActivityForResult(loginIntent, LoginActivity.ODH_LOGIN_REQ);
					}

				}
	}

	/**
	 * Only a successful login started by the Customize button opens the preference screen; a
	 * cancelled login does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case LoginActivity.ODH_LOGIN_REQ:
			if (resultCode == RESULT_OK) {
				Intent intentObj = new Intent(this, PreferenceView.class);
				startActivity(intentObj);
			}
			break;
		}
	}

	/**
	 * Cancels any LoadCategories still running, with interruption; their onPostExecute then skips
	 * its work. LoadFlipperValues tasks are not in this list.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		for (AsyncTask<String, Void, WeeklyAdStoreCategories> task : Tasks) {
			try {
				task.cancel(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * OK opens the login screen; CANCEL only closes the dialog.
	 */
	private void showLoginAlert(String message)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which)
			{
				Intent loginIntent = new Intent(getApplicationContext(),LoginActivity.class);
				loginIntent.putExtra("showHome", true);
				// An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK.
				loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(loginIntent);
			}
		});
		alertDialog.setNegativeButton("CANCEL", null);
		alertDialog.setMessage(message);
		alertDialog.show();
	}

}
