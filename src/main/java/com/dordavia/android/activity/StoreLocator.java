/*
 * Shows a list of stores fetched in the background and lets the user search again by a typed zip
 * code or by the device's current location. The first load uses the zip code, state, city and
 * narrowing URL from the launching intent. Every search runs a new LoadStores task, which shows a
 * progress dialog, optionally validates the zip code, calls FetchStores, and then passes the
 * result to loadStores. loadStores either fills the list through myAdapter or shows an alert.
 * Tapping a row opens the deals screen when fromAction is localAdAndDeals, recording the store in
 * ActivityParamSingleton, and opens the store details screen otherwise. In preferred-store mode
 * the opened screen is started for a result that is passed back to this activity's caller.
 */
package com.dordavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.DownloadImageTask;
import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.common.action.homeAction.FetchSmartProduct;
import com.dordavia.android.common.action.homeAction.YahooWeatherBean;
import com.dordavia.android.common.action.storeAction.FetchStoreLocator;
import com.dordavia.android.common.action.storeAction.Store;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.gps.ZipCodeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

public class StoreLocator extends BaseActivity 
{

	FetchStoreLocator storelocator = new FetchStoreLocator();
	/**
	 * When this equals localAdAndDeals, both the fetch call and row taps switch to the deals flow.
	 */
	String fromAction = null;
	/**
	 * Zip code from the launching intent, forwarded as the "zipCode" extra to the deals screen;
	 * later searches do not change it.
	 */
	String zipCodeForEcircular = null;
	/**
	 * Preferred-store mode from the "setPrefStore" extra; the three fields below are read from the
	 * intent only when it is true, and are forwarded to StoreDetails.
	 */
	private boolean prefFlag = false;
	private String currentPStore;
	private String userID;
	private boolean rm;
	
	private static final String LOCALADANDDEALS_ACTION = "localAdAndDeals";
	/**
	 * Caches a row's child views and the image download started for that row, so a recycled row
	 * can cancel its earlier download.
	 */
	static class ViewHolder
	{
		DownloadImageTask downloadImageTask;
		TextView storeName;
		TextView storeDetails;
		ImageView gstoreImg;
		TextView storeDistance;
	}
	
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);       
        // Defaults to an empty buffer so the task receives "" rather than null when no narrowing
        // URL is passed.
        StringBuffer sbNarrowStoresUrl = new StringBuffer();
		Intent i = getIntent();
		String zipCode = i.getStringExtra("zipcode");
		zipCodeForEcircular = zipCode;
		fromAction = i.getStringExtra("fromAction");
		
		prefFlag = i.getBooleanExtra("setPrefStore", false);
		if (prefFlag) {
			currentPStore = i.getStringExtra("currentPStore");
			userID = getIntent().getStringExtra("userID");
			rm = getIntent().getBooleanExtra("removeCS", false);
		}
		
		String selectedstate = i.getStringExtra("selectedstate");
		String citydata = i.getStringExtra("citydata");
        if(null != i.getStringExtra("narrowstoresurl")) {
        	sbNarrowStoresUrl = new StringBuffer(i.getStringExtra("narrowstoresurl"));
        }
        setContentView(R.layout.stores);
        LoadStores loadStores = new LoadStores();
        // The first load leaves checkZip false, so the zip code from the intent is not validated.
        // Parameter order is zip, state, city, narrowing URL.
        loadStores.execute(new String[]{zipCode,selectedstate,citydata,sbNarrowStoresUrl.toString()});
        final TextView searchText = (TextView) findViewById(R.id.storeSearchText);
        searchText.addTextChangedListener(new TextWatcher()
        {
			@Override
			public void afterTextChanged(Editable arg0) {
							
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
								
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// The same button serves as Search while the field has text and as a locate-me
				// icon with an empty label when it is empty; onClick tells the two modes apart by
				// this label.
				Button b = (Button) findViewById(R.id.storesButton);
				if (arg0.length() > 0){					
					b.setBackgroundResource(R.drawable.custom_titlebtn);
					b.setText(R.string.search);
				}
				else{
					b.setBackgroundResource(R.drawable.storelocator);				
					b.setText("");
				  }
			}        	
        });
  
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() 
        {
        	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
        	{        		
        		if (actionId == EditorInfo.IME_ACTION_DONE) 
        		{			
        			 // LoadStores checks the zip code with isValidZipcode first, and the store
        			 // search runs only if that check passes.
        			 LoadStores loadStores = new LoadStores();
        			 loadStores.checkZip = true;
        			 loadStores.execute(new String[]{searchText.getText().toString(),null,null,null});

        		}
        		// Returns true for every editor action, so the event is always consumed, even when
        		// no search is started.
        		return true;
        	}
        });
        
        Button stores=(Button)findViewById(R.id.storesButton);
        stores.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				Button b = (Button) v;
				// Compares the label with the search string to choose between a typed zip search
				// and a location lookup.
				if (b.getText().toString().equals(getResources().getString(R.string.search)))
				 {
					 LoadStores loadStores = new LoadStores();
					 loadStores.checkZip = true;
					 loadStores.execute(new String[]{searchText.getText().toString(),null,null,null});
				 }
				 else
				 {
					// With location enabled, a progress dialog stays up until the zip code
					// callback fires, and the lookup's result is loaded without the zip check.
					if(ZipCodeUtil.IsLocationProviderEnabled(StoreLocator.this)){
						 final ProgressDialog pd = new ProgressDialog(StoreLocator.this);
				  		 pd.setMessage("Finding your location ..");
				  		 pd.show();
				  		ZipCodeUtil.updateZipCode(StoreLocator.this, new ZipCodeUtil.ZipcodeUpdateListener() {
							
							public void onZipcodeUpdate(String zipcode) {
								if (pd.isShowing()) {
									pd.dismiss();
								}
								
								LoadStores loadStores = new LoadStores();
								loadStores.execute(new String[]{zipcode,null,null,null});
							}
							
							public void onZipcodeError(String sError) {
								if (pd.isShowing()) {
									pd.dismiss();
								}
								AlertDialog.Builder alertDialog= new AlertDialog.Builder(StoreLocator.this);
								alertDialog.setPositiveButton("OK", null);
								alertDialog.setMessage(sError);
								alertDialog.show();
							}
						});
					}
					else{
						// With location off, offers to open the system location settings; Cancel
						// only closes the dialog.
						AlertDialog.Builder alertDialog= new AlertDialog.Builder(StoreLocator.this);
						   alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						    
						   @Override
						   public void onClick(DialogInterface arg0, int arg1) {
						     Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						     startActivity(intent);
						   }
						  });
						  
						  alertDialog.setMessage("GPS is disabled\nDo you want to enable?");
						  alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						   
						    public void onClick(DialogInterface dialog, int which) {
						     // Cancel button event
						    }
						  });
						  alertDialog.show();
					}
					
				 }	
			}
		 });	
	}
    
    /**
     * Each value in the tree map is itself a collection of Store, so values are flattened in key
     * order. Any store with id "10151" is dropped. For example, two keys holding two stores each,
     * one of them that id, give 3 rows. Returns the row count, or 0 when the map is null or empty.
     */
    public Integer loadStores(FetchStoreLocator storelocator)
        {
      	 	ListView lvStores;
            ArrayList<Store> stores;
            Integer nCount = 0;
      	 	TreeMap treeMap = storelocator.getTreeMap();
            if(treeMap != null && !treeMap.isEmpty())
            {
            	Collection<Store> c=treeMap.values();
            	Iterator<Store> itStores1 = c.iterator();
            	stores = new ArrayList<Store>();
            	while(itStores1.hasNext())
            	{
            		Iterator<Store> itStores2 = ((Collection) itStores1.next()).iterator();
            		  while(itStores2.hasNext()) 
            		  {
            			  Store myStore = itStores2.next();
            			  if(!myStore.getStrStoreId().equals("10151"))
            				  stores.add(myStore);            		  
          		     }
            	}
            	lvStores = (ListView)findViewById(R.id.lvStores);
              lvStores.setAdapter(new myAdapter(this, stores));
              nCount = stores.size();
            }
            else
            {
            	// Status "1" (case-insensitive) with an error message shows that message. Every
            	// other empty case shows the generic no-stores text.
            	if ( storelocator.getStatus() != null && storelocator.getStatus().equalsIgnoreCase("1"))
            	{
            		if(null != storelocator.getErrMessage())
            		{
            			AlertDialog.Builder alertDialog= new AlertDialog.Builder(this);
	          		alertDialog.setPositiveButton("OK",null);
	          		alertDialog.setMessage(storelocator.getErrMessage());
	          		alertDialog.show();
            		}
            		else
            		{
            			AlertDialog.Builder alertDialog= new AlertDialog.Builder(this);
	          		alertDialog.setPositiveButton("OK",null);
	          		alertDialog.setMessage("Currently no stores available." );
	          		alertDialog.show();
            		}
            	}
            	else
            	{
            		AlertDialog.Builder alertDialog= new AlertDialog.Builder(this);
  	  		alertDialog.setPositiveButton("OK",null);
  	  		alertDialog.setMessage("Currently no stores available." );
  	  		alertDialog.show();
            	}
       		
            }
            return nCount;
        }
    
    private ActivityParamSingleton getActivityParamSingleton() {
		 return ActivityParamSingleton.getInstance();
	}
    
    /**
     * Validity is signalled only by FetchData throwing ParserLibException, which the caller treats
     * as a bad zip. A null zip code skips the fetch and passes.
     */
    private void isValidZipcode (String zipcode) throws ParserLibException
    {  	
	    FetchSmartProduct myFetchSmartProduct=null;
	  	YahooWeatherBean mWeatherBean=null;	  
	  	if(null!=zipcode)
	  	{	   
	  	  myFetchSmartProduct = new FetchSmartProduct();
	  	  mWeatherBean = new YahooWeatherBean();
	  	  myFetchSmartProduct.FetchData(zipcode);
	  	  mWeatherBean= myFetchSmartProduct.getWeatherBean();
	  	}
	  
    }
    
    private void hideKeyboard()
    {
    	// Uses the search field's window token to close the soft keyboard, then moves focus to the
    	// list so the field no longer holds it.
    	InputMethodManager imm = (InputMethodManager) StoreLocator.this.getSystemService(Context.INPUT_METHOD_SERVICE);
    	TextView searchText = (TextView) findViewById(R.id.storeSearchText);
    	imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);		
        ListView lvStores = (ListView)findViewById(R.id.lvStores);
        lvStores.requestFocus();
    }
    
    /**
     * AsyncTask instances run only once, so callers create a new one per search and set checkZip
     * before execute. badZip is written in the background and read in onPostExecute.
     */
    private class LoadStores extends AsyncTask<String, Void, FetchStoreLocator> 
    {
	   	   @Override
		    protected void onPreExecute() {
	   	            super.onPreExecute();
	   	         //Create a new progress dialog
	   		 	pd = new ProgressDialog(StoreLocator.this);
	   	        pd.setMessage("Loading ..");
	   	        //Display the progress dialog
	   	        pd.show();
   	    }
		   
		   ProgressDialog pd;
		   boolean checkZip;
		   boolean badZip;

		@Override
		protected FetchStoreLocator doInBackground(String... params) {
			if (checkZip) {
				try {
					isValidZipcode(params[0]);
				} catch (ParserLibException e) {
					badZip = true;
					// Returning null skips the store fetch. onPostExecute shows the invalid zip
					// alert and never passes the null on to loadStores.
					return null;
				}
			}
			String store = "Sears";
           FetchStoreLocator storelocator = new FetchStoreLocator();
           StringBuffer sbNarrowStoresUrl = new StringBuffer();
           if(null != params[3])
        	   sbNarrowStoresUrl.append(params[3]);
           // The action string reaches FetchStores only in the deals flow; otherwise null is
           // passed.
           if(LOCALADANDDEALS_ACTION.equals(fromAction))
				storelocator.FetchStores(params[0],params[1],params[2],
										sbNarrowStoresUrl,store,LOCALADANDDEALS_ACTION);
					else
						storelocator.FetchStores(params[0],params[1],params[2],
										sbNarrowStoresUrl,store,null);
			return storelocator;
		}
		
		@Override
	    protected void onPostExecute(FetchStoreLocator storelocator) {
			if (badZip) {
				pd.dismiss();
				AlertDialog.Builder alertDialog= new AlertDialog.Builder(StoreLocator.this);
				alertDialog.setPositiveButton("OK",null);
				alertDialog.setMessage("Please enter a valid zipcode");
				alertDialog.show();
				return;
			}
FetchStoreLocator fetchStoreLocator = storelocator;
			Integer nLoadedStores = loadStores(fetchStoreLocator);
			// The search text is cleared only when at least one store loaded, so a failed search
			// leaves the typed value in place.
			if(nLoadedStores > 0)
			{
				EditText editText = (EditText)findViewById(R.id.storeSearchText);
				editText.setText("");
			}
			pd.dismiss();
			hideKeyboard();
		}
    }
    public class myAdapter extends BaseAdapter
    {

        private ArrayList<Store> stores;
        private LayoutInflater inflater;

        public myAdapter(Context context, ArrayList<Store> stores)
        {
            this.stores = stores;
            inflater = LayoutInflater.from(context);
        }

        public int getCount()
        {
            return stores != null ? stores.size() : 0;
        }

        public Object getItem(int indx)
        {
            return stores.get(indx);
        }

        public long getItemId(int indx)
        {
            return (long)indx;
        }

        /**
         * Reuses a recycled row when given one, rebinding its cached views instead of inflating
         * the layout again.
         */
        public View getView(int position, View currentView, ViewGroup parent)
        {
			ViewHolder holder;
	           if (currentView == null) 
	           {
                currentView = inflater.inflate(R.layout.storeitem, null);
                holder = new ViewHolder();
                holder.storeName= (TextView)currentView.findViewById(R.id.storeName);
                holder.gstoreImg = (ImageView)currentView.findViewById(R.id.gstoreImg);
                holder.storeDetails = (TextView)currentView.findViewById(R.id.storeDetails);
                holder.storeDistance = (TextView)currentView.findViewById(R.id.storeDistance);
                currentView.setTag(holder);
	           }
	           else
	           {
                holder = (ViewHolder)currentView.getTag();
                // The recycled row's ImageView is about to get a new image, so the download
                // started for its previous position is cancelled first.
                holder.downloadImageTask.cancel(true);
	           }
            Store store = (Store)getItem(position);
            Display display = getWindowManager().getDefaultDisplay();
    		int width = display.getWidth();
    		int height = display.getHeight();
    		// Picks the map image size from the screen width: up to 400 gives 75x75, 401 to 599
    		// gives 100x100, and 600 or more gives 155x155. For example, width 480 gives 100x100.
    		// The three branches cover every width, so the default is always replaced.
    		String imgDimens = "100x100";
    		if (width<=400){imgDimens="75x75";}
    		else if (width>400 && width <600){imgDimens="100x100";}
    		else if (width>=600){imgDimens="155x155";}
  			// Static map image centred and marked at the store's latitude and longitude.
  			String url = "http://maps.google.com/staticmap?center=" +store.getStrLatitude()+","+store.getStrLongitude()+
  			"&zoom=15&size="+imgDimens+"&maptype=mobile&format=png16&markers="+store.getStrLatitude()+","+store.getStrLongitude()+
  			"&key=YOUR_MAPS_API_KEY";
  			{
  				DownloadImageTask downloadImageTask = new DownloadImageTask();
      			downloadImageTask.setImageView(StoreLocator.this, holder.gstoreImg);
      			holder.downloadImageTask = downloadImageTask;
      			// The loading icon shows until the download sets the real image.
      			holder.gstoreImg.setImageResource(R.drawable.loading_icon);
      			holder.downloadImageTask.execute(new String[]{url});
            }
            String name = store.getStrStoreName();
            // A store whose name is "Junk" is listed under a fixed display name instead.
            if(name.equals("Junk"))
            	name = "Sears Stores";
            holder.storeName.setText("Store :  "+name);  
            String stphone1 = store.getStrPhone();
            // Phones of 8 or more characters are split 3-3-rest, so "1234567890" becomes
            // "123-456-7890". Shorter values are shown unchanged.
            if(stphone1 != null && stphone1.length() >= 8){
            	stphone1 = stphone1.substring(0,3)+"-"+stphone1.substring(3,6)+"-"+stphone1.substring(6);
            }
            String storeZipCode1 = null;
            
            storeZipCode1 = store.getStrStoreZipcode();
            // Zip codes longer than 5 characters get a hyphen after the fifth, so "123456789"
            // becomes "12345-6789".
            if(storeZipCode1.length() > 5){
            	storeZipCode1 = storeZipCode1.substring(0,5)+"-"+storeZipCode1.substring(5);
            }

            holder.storeDetails.setText(store.getStrStoreStreet()+"\n"+store.getStrStoreCity()+","+store.getStrStoreState()+" "+storeZipCode1+"\n"+"Phone: "+stphone1);

            // Rounds the distance to one decimal: "3.46" gives round(34.6) = 35, shown as 3.5.
            // Whole numbers such as "12" show as 12.0.
            String miles = store.getStrDistance().trim();
            try{
            double dMiles = Math.round((Double.parseDouble(miles))*10);
            miles = String.valueOf(dMiles/10);
            }
            catch(Exception e){
            	Utility.Log("an error occured in rounding miles fall back to string trim"+"\n"+e.getMessage());
            	// If parsing fails, the text is cut to one digit after the dot when there is one,
            	// so "3.46x" becomes "3.4". Text without a dot, or ending in the dot, is kept as
            	// is.
            	int index1 = miles.length();
            	int index2 = miles.indexOf(".");
            	if(index2 >= 0 && (index1 - index2) >= 2)
            		miles = miles.substring(0, index2+2);
            }
            holder.storeDistance.setText(miles+"mile(s)");
            
            currentView.setOnClickListener(new View.OnClickListener(){
            	
            	public void onClick(View arg0) {
            		Intent i = null;
            		Utility.EcirularLog("<<: ViVa :: fromAction +"+fromAction);
            		// Deals flow: passes the store and the launch zip code, then stores the tapped
            		// store in the singleton.
            		if(LOCALADANDDEALS_ACTION.equals(fromAction)){
            			i = new Intent(StoreLocator.this, OfferDealsHome.class);
                	    Utility.Log("<<: ViVa :: OnClickListener() <zipCode> :>>"+zipCodeForEcircular);
						Utility.Log("<<: ViVa :: OnClickListener() <store> :>>"+String.valueOf(store));
            			i.putExtra("store", store);
    				    i.putExtra("store", store);
    				    i.putExtra("zipCode", zipCodeForEcircular);
						if (null!=store) {
							Utility.EcirularLog("<<: ViVa :: StoreName > "+store.getStrStoreName());
							if (null!=getActivityParamSingleton().getStoreDetails()) {
								Utility.EcirularLog("<<: ViVa :: ActivityParamSingleton<StoreName> +"+
										getActivityParamSingleton().getStoreDetails().getStrStoreName());
								// Recently viewed items are cleared only when the tapped store's
								// name differs, ignoring case, from the one already held.
								if (!store.getStrStoreName().equalsIgnoreCase(getActivityParamSingleton().getStoreDetails().getStrStoreName()) ) {
									getActivityParamSingleton().setStoreDetails(store);
									//clear/reset recently viewed items from singleton.
									ActivityParamSingleton.getInstance().setRecentlyViewedItems(null);
									Utility.EcirularLog("<<: ViVa :: ############################## > ");
									Utility.EcirularLog("<<: ViVa :: Clearing Recently Viewed... > ");
									Utility.EcirularLog("<<: ViVa :: ############################## > ");
								}
								getActivityParamSingleton().setStoreDetails(store);
								
							}else{
								getActivityParamSingleton().setStoreDetails(store);
								Utility.EcirularLog("<<: ViVa :: 00000000000000000000000000000000 > ");
							}
						}
					}else{
            			// Details flow: passes the preferred-store flag and, in that mode, the
            			// current preferred store, user id and remove flag.
            			i = new Intent(StoreLocator.this, StoreDetails.class);
            			i.putExtra("setPrefStore", prefFlag);
    					if(prefFlag) {
    						i.putExtra("currentPStore", currentPStore);
    						i.putExtra("userID", userID);
    						i.putExtra("removeCS", rm);
    					}
    				    i.putExtra("store", store);
        			}
				   // In preferred-store mode either screen is started for a result under
				   // REQ_STORE_SELECT, which onActivityResult handles.
				   if (prefFlag) {
					   startActivityForResult(i,MyProfileEdit.REQ_STORE_SELECT);
				   } else {
					   startActivity(i);
				   }
             	}
            });
           return currentView;
        }
       
    }
    
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code REQ_STORE_SELECT is the one used when prefFlag is set. On RESULT_OK the data is
		// handed back to this activity's caller and the activity closes, while other results keep
		// it open.
		switch (requestCode) {
		case MyProfileEdit.REQ_STORE_SELECT:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}
}
