/*
 * Shows a product description taken from the launching intent's "description" extra, and under it
 * up to two rows: an Energy Star row when the product bean held by ActivityParamSingleton has an
 * Energy Star URL, and an Energy Guide row when it has an Energy Guide URL. Each row pairs a
 * bundled drawable with a short black label. The URLs are only tested for null, never loaded.
 */
package com.dordavia.android.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.common.action.productdetailsAction.ProductDetails;
import com.dordavia.android.common.util.ActivityParamSingleton;

public class ProductDetailsDescription extends BaseActivity {

	String description = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getStringExtra returns null when the extra is absent, replacing the "" default.
		description = this.getIntent().getStringExtra("description");
		setContentView(R.layout.proddetaildescription);
		TextView productDes = (TextView) findViewById(R.id.PdtDetails);
		productDes.setText(description);
		
		TableLayout eneryDetails = (TableLayout) findViewById(R.id.EneryDetails);
		// The product bean must already be stored in the singleton before this activity starts,
		// since its getters are called right away.
		ProductDetails pdtBean = ActivityParamSingleton.getInstance().getProdBean();

		// Added first, so with both URLs present the Energy Star row sits above the Energy Guide
		// row.
		if(pdtBean.getEnergyStarURL()!=null)
		{
			System.out.println("-------2--------");
			TableRow row2 = new TableRow(this);
			Drawable myImage = getResources().getDrawable(R.drawable.energystar);
			ImageView eneryStarImage = new ImageView(this);			
			TextView tvEneryStar = new TextView(this);
			eneryStarImage.setBackgroundDrawable(myImage);
			eneryStarImage.setMaxWidth(10);
			tvEneryStar.setText(" Energy Star Qualified.\n");
			tvEneryStar.setTextColor(Color.BLACK);
			tvEneryStar.setTextSize((float) 12.0);	
	 		
			row2.addView(eneryStarImage);
			row2.addView(tvEneryStar);
			eneryDetails.addView(row2);
			
		}
		if(pdtBean.getEnergyGuideURL()!=null)
		{
			System.out.println("-------1--------");
			TableRow row1 = new TableRow(this);
			Drawable myImage = getResources().getDrawable(R.drawable.energyguide);
			ImageView eneryGuideImage = new ImageView(this);			
			TextView tvEneryGuide = new TextView(this);
			eneryGuideImage.setBackgroundDrawable(myImage);
			eneryGuideImage.setMaxWidth(45);
			tvEneryGuide.setText(" Energy Guide Rated");
			tvEneryGuide.setTextColor(Color.BLACK);
			tvEneryGuide.setTextSize((float) 12.0);	
	 		
			row1.addView(eneryGuideImage);
			row1.addView(tvEneryGuide);
			eneryDetails.addView(row1);
			
		}

		
	}

	
}
