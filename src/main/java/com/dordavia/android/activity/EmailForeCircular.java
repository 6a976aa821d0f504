/*
 * Composes a share email from intent extras, hands it to the system chooser and finishes at once.
 * The FROMACTIVITY extra picks the content. Product and follow pages send a weekly-ad link built
 * from the store and category extras, and the shopping list sends item names grouped under store
 * headings.
 */
package com.dordavia.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dordavia.android.common.util.Utility;

public class EmailForeCircular extends BaseActivity {
	private String activityName;
	private String categoryId;
	private String storeUnitNumber;
	private String partNumber,instore;
	private String producttitle,productUrl,imageurl;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityName = getIntent().getStringExtra("FROMACTIVITY");
		// activityName is used without a null check, so the extra must be set. An unrecognised
		// value leaves the activity open without sending anything.
		if(activityName.equalsIgnoreCase("LazyAdapter") || activityName.equalsIgnoreCase("followPage")){
			storeUnitNumber = getIntent().getStringExtra("STOREUNITNUMBER");
			categoryId = getIntent().getStringExtra("CATEGORYID");
			partNumber = getIntent().getStringExtra("partnumber");
			instore =getIntent().getStringExtra("instore");
			productUrl = getIntent().getStringExtra("producturl");
			producttitle = getIntent().getStringExtra("producttitle");
			Utility.EcirularLog("<<: KaLo :: EmailForeCircular().onCreate()<productUrl> :>>"+productUrl);
			imageurl = getIntent().getStringExtra("imageurl");
			Utility.EcirularLog("<<: KaLo :: EmailForeCircular().onCreate()<\timageurl> :>>"+imageurl);
			// Only the store and category extras go into the message; the other extras read above
			// are only logged or kept in fields.
			sendEmail(storeUnitNumber ,categoryId);
		}else if(activityName.equalsIgnoreCase("MyShoppingList")){
			String[] itemNameArray= getIntent().getStringArrayExtra("PRODUCTNAME");
			String[] itemStoreName= getIntent().getStringArrayExtra("STROENAMES");
			sendEmail(itemNameArray, itemStoreName);
		}
	}
	public void sendEmail(String storeUnitNumber, String categoryId) {
		 Intent i = new Intent(Intent.ACTION_SEND);  
		 i.setType("plain/text");  
		 i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out this deals from Shopmart"); 
		 String storeId = "10153";
		 String catId ="";
		 String url;
		 // A null or "0" category picks the weekly-ad home link and leaves catId empty. Any other
		 // value picks the department link and passes the id through.
		 if(categoryId!=null){
			 if(!"0".equals(categoryId)){
				 url ="http://www.store.example/shc/s/WeeklyAdDept?storeId="+storeId
							+ "&";
				 catId = categoryId;
			 }else{
				 url ="http://www.store.example/shc/s/WeeklyAdHome?storeId="+storeId
							+ "&";
			 }
		 }else{
			 url ="http://www.store.example/shc/s/WeeklyAdHome?storeId="+storeId
						+ "&";
		 }		 
		 // For example, category "7" with store unit "0123" gives the department link followed by
		 // catalogId=12605&storeUnitNumber=0123&categoryId=7. A null store unit drops that
		 // parameter.
		 String emailString = "I thought you'd be interested in this \n\n\n\n"+
										 url+"catalogId="+"12605"+
										 (storeUnitNumber!= null?"&storeUnitNumber="+storeUnitNumber:"")+
										 "&categoryId="+catId ;

		 i.putExtra(android.content.Intent.EXTRA_TEXT, emailString);		   

		 startActivity(Intent.createChooser(i, "Email")); 
		 // Finishing right after startActivity leaves the chooser on top, so this screen is never
		 // shown.
		 finish();
	}
	public void sendEmail(String[] itemNameArray,String[] itemStoreName){
		int totalsize =itemNameArray.length;
		Utility.EcirularLog("-------------------------email total size--------------------------"+totalsize);
		 Intent intent = new Intent(Intent.ACTION_SEND);  
		 intent.setType("plain/text");  
		 intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Your Shopmart shopping list is here"); 
		 // Both arrays must be non-empty, and itemStoreName must be at least as long as
		 // itemNameArray. The first store name opens the text as a heading.
		 String strSoreName=itemStoreName[0];
		 String strExtraText = strSoreName+"\n\n";
			 for (int i = 0; i < totalsize; i++) {
					Utility.EcirularLog(":MIRO---------EmailForeCirclar-----------------strSoreName>"+strSoreName+"-----------itemStoreName"+itemStoreName[i]);
				// Only consecutive items with the same store (case ignored) share a heading:
				// stores A, A, B, A give the headings A, B and then A again.
				if(strSoreName.equalsIgnoreCase(itemStoreName[i].toString())){
					Utility.EcirularLog(":MIRO----------------EmailForeCirclar-----if part");
					strExtraText=strExtraText+itemNameArray[i].toString()+"\n";
				}else{
					Utility.EcirularLog(":MIRO-----------EmailForeCirclar-------else part");
					strSoreName =itemStoreName[i];
					strExtraText=strExtraText+"\n"+strSoreName +"\n\n"+itemNameArray[i].toString()+"\n";
				}
			}
		 Utility.EcirularLog(":MIRO-------------------------EmailForeCirclar----------------strExtraText>"+strExtraText);
		 intent.putExtra(android.content.Intent.EXTRA_TEXT, strExtraText);		   
		 startActivity(Intent.createChooser(intent, "Email")); 
		 finish();
	
	}
	
}
