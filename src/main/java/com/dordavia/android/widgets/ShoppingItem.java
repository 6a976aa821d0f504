/*
 * A shopping list row showing an item's name, price, description, expiry note and image. Tapping
 * the remove icon toggles delactive and animates the delete button in or out. Tapping the delete
 * button calls fireRemove, which builds an AddToListFilter for itemNameForList and sends it
 * through MaintainListAction.maintainWeeklyList. It then logs the response message and starts
 * MyShoppingListActivity again. itemNameForList is read only when the button is clicked, so the
 * String constructor or its setter must set it before then.
 */
package com.dordavia.android.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.activity.MyShoppingListActivity;
import com.dordavia.android.common.action.addtolist.AddToListFilter;
import com.dordavia.android.common.action.addtolist.MaintainListAction;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

public class ShoppingItem extends LinearLayout {

	private boolean isEditClicked = false;
	private TextView mItemName;
	private TextView mPrice;
	private TextView mDescription;
	private TextView mExpired;
	private ImageView mItemImage;
	private ImageView mRemove;
	private Button mDel;
	private onRemoveShoppingItemListner removeListner;
	private boolean delactive;
	private String itemNameForList;
	
	/**
	 * The chained constructor inflates the layout and wires the listeners first. The item name is
	 * stored afterwards, which works because the click handlers read it only when they fire.
	 */
	public ShoppingItem(Context context, String itemNameForList) {
		this(context, R.layout.shopping_list_items);
		this.itemNameForList = itemNameForList;
	   }

	public ShoppingItem(Context context, int layout) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layout, this);

		mItemName = (TextView) findViewById(R.id.txt_item_name_shopping);
		mPrice = (TextView) findViewById(R.id.txt_price_shopping);
		mDescription = (TextView) findViewById(R.id.txt_description_shopping);
		mExpired = (TextView) findViewById(R.id.txt_expired_offer_shopping);
		mItemImage = (ImageView) findViewById(R.id.product_image_shopping);
		mRemove = (ImageView) findViewById(R.id.img_remove_shopping);
		// isEditClicked is still false here: its initializer runs before this body and nothing can
		// set it earlier. The icon therefore keeps the layout's visibility, and showRemoveButton
		// is needed to reveal it.
		if(isEditClicked){
			mRemove.setVisibility(View.VISIBLE);
		}
		mRemove.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(delactive == false){
					showDel();
				}
				else{
					hideDel();
				}
			}
		});
		
		mDel = (Button) findViewById(R.id.btn_del_shopping);
		mDel.setOnClickListener(new OnClickListener(){
  		  public void onClick(View v)
  		  {
  			fireRemove();
  		  }
  		 });
	}

	/**
	 * Only stores the flag; the remove icon's visibility does not change.
	 */
	public void setIsEditClicked(boolean isEditClicked)
	{
		this.isEditClicked = isEditClicked;
	}
	
	public boolean getIsEditClicked()
	{
		return isEditClicked;
	}
	
	public void setmItemName(String itmName)
	{
		mItemName.setText(itmName);
	}

	public void setmPrice(String Price) {
		this.mPrice.setText(Price);
	}

	public void setmDescription(String mDescription) {
		this.mDescription.setText(mDescription);
	}

	public void setmExpired(String mExpired) {
		// The note is shown for any text other than "Offer current" in any letter case, including
		// null. Nothing here hides it again, so a later "Offer current" leaves an already visible
		// note on screen.
		if (!"Offer current".equalsIgnoreCase(mExpired))
			this.mExpired.setVisibility(VISIBLE);
		this.mExpired.setText(mExpired);
	}

	public void setmItemImage(Bitmap bitmapImage) {
		this.mItemImage.setImageBitmap(bitmapImage);
	}
	
	public void fireRemove() {
		OffersAndDeals offersAndDeals = null;
		offersAndDeals = fireNFetchRemove(itemNameForList);
		 Utility.EcirularLog("<<------DEVA--------------------ShoppingItem().fireRemove()-------itemNameTxt >> ");
		// The response is null when the request failed with a ParserLibException. The activity is
		// restarted whatever the outcome.
		String responseMessage = offersAndDeals != null ? offersAndDeals.getResponseMessage() : null;
		Utility.EcirularLog("<<: KoLa :: offerLazyAdapter().addToListMethod(....) <BaseView.getLogin() <responseMessage><AFR>> :>> "+ responseMessage);
		/* Intent to restart the activity.*/
		Intent intent = new Intent(getContext(), MyShoppingListActivity.class);
		// CLEAR_TOP finishes the activities above an existing MyShoppingListActivity in the task.
		// NEW_TASK lets the start go through even when the view's context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}
	
	private OffersAndDeals fireNFetchRemove(String ItemNames)
	{
		OffersAndDeals offersAndDeals = null;
		AddToListFilter addToListFilterForDelete= new AddToListFilter();
		// Every field of the request is fixed except three read at call time: the guid from
		// BaseView, the item names passed in, and the session key from ActivityParamSingleton.
		addToListFilterForDelete.setOperationFlag("D");
		addToListFilterForDelete.setAuthId("AUTH_ID_PLACEHOLDER");
		addToListFilterForDelete.setStoreName("Sears");
		addToListFilterForDelete.setAppId("MOB");
		addToListFilterForDelete.setGuid(BaseView.getGuID());
		addToListFilterForDelete.setItemNames(ItemNames);
		Utility.EcirularLog("<<: KoLa :: offerLazyAdapter().addToListMethod(....) <BaseView.getLogin() <getSessionKey><AFR>> :>> ");
		addToListFilterForDelete.setSessionKey(ActivityParamSingleton
				.getInstance().getSessionKey());
		try {
			offersAndDeals = new MaintainListAction()
					.maintainWeeklyList(addToListFilterForDelete);
		} catch (ParserLibException parserLibException) {
			// A ParserLibException is printed and swallowed, so the method returns null. Any other
			// exception reaches the click handler.
			parserLibException.printStackTrace();
		}
		return offersAndDeals;
	}

    public void showDel()
    {
    	delactive =true;

    	Animation slideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
    	mDel.setVisibility(View.VISIBLE);

    	Animation rotIn = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_in);
    	// Fill-after holds the icon at the end of the rotation until hideDel plays the reverse
    	// one.
    	rotIn.setFillAfter(true);
    	rotIn.setFillEnabled(true);
    	mRemove.startAnimation(rotIn);
    	mDel.startAnimation(slideAnim);

    }

    public void hideDel()
    {
    	delactive =false;

    	Animation slideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
    	mDel.setVisibility(View.INVISIBLE);

    	Animation rotIn = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
    	rotIn.setFillAfter(true);
    	rotIn.setFillEnabled(true);
    	mRemove.startAnimation(rotIn);
    	mDel.startAnimation(slideAnim);
    }
	
	public void showRemoveButton() {
        if (mRemove != null) {
            mRemove.setVisibility(View.VISIBLE);
            mRemove.setFocusable(true);
        }
    }

    public void hideRemoveButton() {
        if (mRemove != null) {
            // INVISIBLE keeps the icon's space in the row.
            mRemove.setVisibility(View.INVISIBLE);
        }
    }
    
    public String getItemNameForList() {
		return itemNameForList;
	}

	public void setItemNameForList(String itemNameForList) {
		this.itemNameForList = itemNameForList;
	}
	
	 public void setOnRemoveShoppingListner(onRemoveShoppingItemListner removeListner) {
	        this.removeListner = removeListner;
	    }

	    public onRemoveShoppingItemListner getOnRemoveListner() {
	        return removeListner;
	    }
	
	public interface onRemoveShoppingItemListner {
        public void onRemove(ShoppingItem item, String Name, String Value);
    }


}
