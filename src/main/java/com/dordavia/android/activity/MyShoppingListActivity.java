/*
 * Loads the user's weekly shopping list on a background task, downloads one image per item, and
 * shows the items grouped under store-name headers in a SeperatorList. The loaded OffersAndDeals
 * and the image array are kept in fields so editPressed can rebuild the same rows later, with
 * remove buttons shown or hidden. onPostExecute also fills two parallel arrays of item text and
 * store names, and the email button hands these to EmailForeCircular. The container field is
 * assigned only inside the background task, so rebuilding and removing rows rely on that task
 * having run.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.DownloadImageTask;
import com.dordavia.android.R;
import com.dordavia.android.common.action.addtolist.AddToListFilter;
import com.dordavia.android.common.action.addtolist.MaintainListAction;
import com.dordavia.android.common.action.offersndealsAction.Item;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;
import com.dordavia.android.widgets.SeperatorList;
import com.dordavia.android.widgets.ShoppingItem;

import java.util.ArrayList;

public class MyShoppingListActivity extends BaseActivity {
	private SeperatorList shoppingSeparatorList;
	private OffersAndDeals offersAndDeals	=	null;
	private Button editButton;
	private Button emailListButton;
	/**
	 * Images are indexed like the loaded items, so bitmap[i] belongs to getItems().get(i). The
	 * field stays null until a non-empty list has loaded.
	 */
	private Bitmap[] bitmap;
	/**
	 * Parallel to productStoreName: entry i is the item's title, then three spaces, then its final
	 * price. Both arrays stay null unless the list loaded with items.
	 */
	private String[] productNameList = null;
	private String[] productStoreName=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_list);
		editButton	=	(Button)findViewById(R.id.editMyShpLstButton);
		editButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editPressed();
			}
		});
		emailListButton	=	(Button)findViewById(R.id.emailMyShpLstButton);
		emailListButton.setOnClickListener(new android.view.View.OnClickListener()
        {
			@Override
            public void onClick(View arg0)
            {

				// Both arrays go out as string-array extras. After an empty or failed load they
				// are null, but in those cases this button has been hidden.
				Intent e = new Intent(getApplicationContext(), EmailForeCircular.class);
				e.putExtra("FROMACTIVITY","MyShoppingList");
				e.putExtra("PRODUCTNAME", productNameList);
				e.putExtra("STROENAMES", productStoreName);
				startActivity(e);
			
            }
        });

		SyncImage2 syncImage2=new SyncImage2();
		syncImage2.execute((String) null);
	}

	/*
	 * Rebuilds the list, toggling the remove buttons between edit and done mode
	 */
	private void editPressed()
	{
		// The label is read before the rebuild and decides the mode. "Edit" (in any case) shows
		// the remove buttons and flips the label to Done; any other label hides them and flips it
		// back to Edit.
		String editName	=	editButton.getText().toString();
		// Clears the whole container, headers included, because the rows are recreated from
		// offersAndDeals rather than updated in place.
		shoppingSeparatorList.removeAllViews();
		if(offersAndDeals != null)
		{
			ArrayList<Item> myShpLstItems 	=	offersAndDeals.getItems();
			if(myShpLstItems != null && !myShpLstItems.isEmpty())
			{
				int totalSize	=	myShpLstItems.size();
				String strStoreName		=	myShpLstItems.get(0).getStoreName();
				TextView storeName = new TextView(getApplicationContext());
				storeName.setText(strStoreName);
				shoppingSeparatorList.addView(storeName);
				for(int i=0;i<totalSize;i++)
				{
					Item itm		=	myShpLstItems.get(i);

					// A header is added whenever the store differs from the previous item's store,
					// ignoring case, so grouping depends on item order. For example, stores A, A,
					// B, A give the headers A, B, A.
					if(!strStoreName.equalsIgnoreCase(myShpLstItems.get(i).getStoreName()))
					{
						strStoreName	=	myShpLstItems.get(i).getStoreName();
						TextView storeName1 = new TextView(getApplicationContext());
						storeName1.setText(strStoreName);
						shoppingSeparatorList.addView(storeName1);
					}
					String itemNameForList=itm.getItemNameForList();
					Utility.EcirularLog("<<: ALEX :: MyShoppingListActivity().editPressed()<item.getItemNameForList();> :>>" + itemNameForList);
					ShoppingItem shoppingItem	=	new ShoppingItem(this.getApplicationContext(),itemNameForList);
					if(editName.equalsIgnoreCase("Edit")){
						shoppingItem.showRemoveButton();
		            }
					else {
			            shoppingItem.hideRemoveButton();
					}
					// Rows built here are marked as edit-clicked, while the first render in
					// onPostExecute marks them false.
					shoppingItem.setIsEditClicked(true);
					shoppingItem.setmItemName(itm.getTitle());
					shoppingItem.setmPrice(itm.getFinalPrice());
					Utility.EcirularLog("<<: SAM :: MyShoppingListActivity().editPressed()<itm.getOfferStatus();> :>>" + itm.getOfferStatus());
					shoppingItem.setmExpired(itm.getOfferStatus());
					// The null check covers a rebuild before any image array was stored. Once
					// stored, the array was sized from this same item list, so index i is in
					// range.
					if(bitmap != null)
					{

						shoppingItem.setmItemImage(bitmap[i]);

					}
					shoppingItem.setItemNameForList(itm.getItemNameForList());
					shoppingSeparatorList.addView(shoppingItem);

				}
			}
		}

		if(editName.equalsIgnoreCase("Edit"))
		{
			editButton.setText("Done");
		}
		else
		{
			editButton.setText("Edit");
		}
	}


	private ActivityParamSingleton getActivityParamSingleton() {
		return ActivityParamSingleton.getInstance();
	}

	/**
	 * Runs the load in three stages: a progress dialog on the UI thread, then the list request and
	 * all image downloads off it, then row building back on the UI thread.
	 */
	private class SyncImage2 extends AsyncTask<String, Void, OffersAndDeals> {

		ProgressDialog pd;
		Bitmap[] images;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			System.out.println("IN LoadCategories PreExecute-----------------");
            pd = new ProgressDialog(MyShoppingListActivity.this);
            pd.setMessage("Loading My Shopping List..");
			pd.show();
		}

		@Override
		protected OffersAndDeals doInBackground(String... args) {
			// The filter carries the request parameters. The session key comes from
			// ActivityParamSingleton, while the two log lines only record whether BaseView has
			// one.
			AddToListFilter addToListFilterForRetrieve	=	new AddToListFilter();
			addToListFilterForRetrieve.setAuthId("YOUR_AUTH_ID");
			addToListFilterForRetrieve.setStoreName("Sears");
			addToListFilterForRetrieve.setAppId("MOB");
			Utility.EcirularLog("<<: ALEX :: offerLazyAdapter().addToListMethod(....) <BaseView.getLogin() <getSessionKey><AFR>> :>> " +  (BaseView.getSessionKey() != null));
			Utility.EcirularLog("<<: ALEX :: offerLazyAdapter().addToListMethod(....) <BaseView.getLogin() <getSessionKey><AFR>> :>> " +  (BaseView.getSessionKey() != null));
			addToListFilterForRetrieve.setSessionKey(getActivityParamSingleton().getSessionKey());

			// The container is looked up here and stored in the field that onPostExecute,
			// editPressed and removeShoppingView all use.
			shoppingSeparatorList	=	(SeperatorList)findViewById(R.id.myshplstconatiner);
			try {
				// The result also goes into the field so editPressed can rebuild from it. On
				// ParserLibException the field keeps its value, which is null on first load, and
				// a load error message is shown.
				offersAndDeals			=	new MaintainListAction().maintainWeeklyList(addToListFilterForRetrieve);
			} catch (ParserLibException e) {
				e.printStackTrace();
			}
			if(offersAndDeals != null && offersAndDeals.getItems() != null)
			{
				ArrayList<Item> items	=	offersAndDeals.getItems();
				// Images are downloaded one after another in item order, so images lines up with
				// items. Whatever downloadFile returns is stored as is.
				images	=	new Bitmap[items.size()];
				for(int i=0;i<images.length;i++)
				{
					images[i]	= new DownloadImageTask().downloadFile(items.get(i).getImageURL());
				}
			}


			return offersAndDeals;
		}

		@Override
		protected void onPostExecute(OffersAndDeals offersAndDeals) {
			if(offersAndDeals != null)
			{
				ArrayList<Item> myShpLstItems 	=	offersAndDeals.getItems();
				if(myShpLstItems != null && !myShpLstItems.isEmpty())
				{
					int totalSize	=	myShpLstItems.size();
					// The image array is copied to the field only when there are items, which
					// gives editPressed the same per-index images.
					bitmap			=	images;
					productNameList = new String[totalSize];
					productStoreName= new String[totalSize];
					String strStoreName		=	myShpLstItems.get(0).getStoreName();
					TextView storeName = new TextView(getApplicationContext());
					storeName.setText(strStoreName);
					shoppingSeparatorList.addView(storeName);
					for(int i=0;i<totalSize;i++)
					{
						Item itm		=	myShpLstItems.get(i);
						String itemNameForList=itm.getItemNameForList();
						Utility.EcirularLog("<<: ALEX :: MyShoppingListActivity().onPostExecute()<item.getItemNameForList();> :>>" + itemNameForList);
						// For example, an item titled Milk with final price 2.99 becomes "Milk
						// 2.99" in the email list.
						productNameList[i] = itm.getTitle()+"   "+itm.getFinalPrice();
						productStoreName[i]= itm.getStoreName();
						// This uses the same store-header rule as editPressed, so both renders
						// group the items identically.
						if(!strStoreName.equalsIgnoreCase(myShpLstItems.get(i).getStoreName()))
						{
							strStoreName	=	myShpLstItems.get(i).getStoreName();
							TextView storeName1 = new TextView(getApplicationContext());
							storeName1.setText(strStoreName);
							shoppingSeparatorList.addView(storeName1);
						}
						ShoppingItem shoppingItem	=	new ShoppingItem(getApplicationContext(),itemNameForList);
						shoppingItem.setIsEditClicked(false);
						shoppingItem.setmItemName(itm.getTitle());
						shoppingItem.setmPrice(itm.getFinalPrice());
						shoppingItem.setmItemImage(bitmap[i]);
						shoppingItem.setItemNameForList(itm.getItemNameForList());
						Utility.EcirularLog("<<: SAM :: MyShoppingListActivity().editPressed()<itm.getOfferStatus();> :>>" + itm.getOfferStatus());
						shoppingItem.setmExpired(itm.getOfferStatus());
						shoppingSeparatorList.addView(shoppingItem);
						// Each new row takes focus in turn, which leaves the last row focused.
						shoppingItem.requestFocus();
					}
				}
				else
				{
					// An empty list shows a message, hides the email button and disables Edit. A
					// null result shows a load error message, hides the email button and
					// disables Edit.
					LinearLayout layout	=	new LinearLayout(getApplicationContext());
					ViewGroup.LayoutParams layoutParams =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					layout.setLayoutParams(layoutParams);
					TextView textView	=	new TextView(getApplicationContext());
					textView.setGravity(Gravity.CENTER);
					TextView textView1	=	new TextView(getApplicationContext());
					textView.setText("Your List is Empty! \n To add offers to the list , find the offer you want and select Add to Shopping List at the bottom of each offer");
					textView.setTextColor(Color.BLACK);
					layout.addView(textView);
					shoppingSeparatorList.addView(layout);
					// With nothing to email or edit, the email button is hidden and Edit stops
					// responding.
					emailListButton.setVisibility(View.INVISIBLE);
					editButton.setClickable(false);
				}
			}
			else
			{
				TextView errorView	=	new TextView(getApplicationContext());
				errorView.setGravity(Gravity.CENTER);
				errorView.setText("Unable to load your shopping list. Please try again later.");
				errorView.setTextColor(Color.BLACK);
				shoppingSeparatorList.addView(errorView);
				emailListButton.setVisibility(View.INVISIBLE);
				editButton.setClickable(false);
			}
			// The dialog is dismissed after every branch, so it closes whether the load gave
			// items, an empty list or null.
			pd.dismiss();
		}
	}




	/**
	 * Removes only the given row view from the container; offersAndDeals, bitmap and the email
	 * arrays are left as they are.
	 */
	public void removeShoppingView(ShoppingItem view)
	{
		shoppingSeparatorList.removeView(view);
	}
}
