/*
 * Builds a table of shopping categories, each row a bold label with a toggle, presets the toggles
 * from the preferences held in ActivityParamSingleton, and on Save sends the checked and unchecked
 * category ids through Preference.savePreference. onCreate inflates the layout, wires the Save
 * button to mSaveListener and calls appendPreferanceRow. appendPreferanceRow adds a row and then a
 * thin separator view after every row but the last. The save listener depends on that layout: rows
 * sit at even child indexes, and the n-th row matches entry n of preferanceIds and
 * preferanceOptions. Every save outcome shows a toast and finishes the activity.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.dordavia.android.R;
import com.dordavia.android.common.action.PreferenceAction.Preference;
import com.dordavia.android.common.action.browseAction.BrowseRelatedGroup;
import com.dordavia.android.common.util.ActivityParamSingleton;

import java.util.HashMap;

public class PreferenceView extends BaseActivity {

	
	private TableLayout preferanceTable;
	/**
	 * Labels shown in the rows. Index i lines up with preferanceClick[i] and preferanceIds[i], so
	 * the three arrays (20 entries each) must keep the same order and length.
	 */
	private String[] preferanceOptions = { "Appliances","Clothing" ,"Electronics","Tools","Garden","Automotive","For the Home",
			"Shoes", "Fitness and Sports" ,"Jewelry","Baby"	,"Beauty" , "Wellness","Outdoor Living","Games","Home Services",
			"Grocery" ,"Bath","Pet Supplies","Entertainment"};
	
	private String[] preferanceClick = { "Appliances","Clothing" ,"Electronics","Tools","Garden","Automotive","For the Home",
			"Shoes", "Fitness and Sports" ,"Jewelry","Baby"	,"Beauty" , "Wellness","Outdoor Living","Games","Home Services",
			"Grocery" ,"Bath","Pet Supplies","Entertainment"};

	/**
	 * Category ids sent on save and matched by substring against the stored preferred-category
	 * string when the toggles are preset.
	 */
	private String[] preferanceIds = { 
			"5095385","5095966"
			,"5096222","5099155","5098619",
			"5095549","5097361","5099040","5096630","5098422","5095625",
			"5095724","5098139","5098752","5099539","5098290","5096986",
			"5095861","5098866","5096514"
			};
	
	/**
	 * Filled by appendPreferanceRow, keyed by row index.
	 */
	private HashMap preferanceNameMap=new HashMap();
	private HashMap preferanceDispName=new HashMap();
	private ProgressDialog dialog;
	private BrowseRelatedGroup browseObj = new BrowseRelatedGroup();
	private String browseSelectedOption ;
	private String browseDisplayName;

	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abc);
		preferanceTable = (TableLayout) findViewById(R.id.preferances);
		preferanceTable.setGravity(Gravity.CENTER);
		Button bsave = (Button)findViewById(R.id.Save);
		bsave.setOnClickListener(mSaveListener);
		appendPreferanceRow();

	}

	/**
	 * Toggles start checked when no stored preference applies; otherwise a toggle is checked only
	 * if its id appears in the stored preferred string.
	 */
	private void appendPreferanceRow() {
		int iLineCount = 0;
		String PreferredCats = null;
		
		boolean isPreferenceAvailable = false;
		// Both parts must hold: a preference flagged as available but with both category lists
		// null leaves isPreferenceAvailable false, so every toggle starts on.
		if((ActivityParamSingleton.getInstance().isPreferenceAvailable())&&
				((ActivityParamSingleton.getInstance().getPreferredCatagories() !=null) || (ActivityParamSingleton.getInstance().getnotpreferredCategories() != null)))
		{
			isPreferenceAvailable = ActivityParamSingleton.getInstance().isPreferenceAvailable();
			 PreferredCats = ActivityParamSingleton.getInstance().getPreferredCatagories();
		}
		for (int i = 0; i < preferanceOptions.length; i++) 
		{
			TableRow row = new TableRow(this);
			row.setClickable(true);
			row.setBackgroundResource(R.drawable.single_click);
			row.setId(i);
			preferanceNameMap.put(i,preferanceClick[i]);
			preferanceDispName.put(i, preferanceOptions[i]);
			TextView tvPreferance = new TextView(this);
			tvPreferance.setText("\n" + preferanceOptions[i] + "\n");
			tvPreferance.setTextColor(Color.parseColor("#08457B"));
			tvPreferance.setTextSize(13);
			tvPreferance.setWidth(200);
			tvPreferance.setPadding(10, 0 ,0 ,0 );
			tvPreferance.setTypeface(Typeface.DEFAULT_BOLD,Typeface.BOLD);
			
			ToggleButton tbButton = new ToggleButton(this);
			tbButton.setGravity(Gravity.RIGHT);
			
			if(!isPreferenceAvailable )
				{
					tbButton.setChecked(true);
				}
				else
				{
					if(PreferredCats != null && PreferredCats.length()>0)
					{
							// contains is a substring test on the comma-joined string; with
							// "5095385,5096222" stored, the Appliances and Electronics rows start
							// checked and the rest unchecked. A null or empty stored list turns
							// every toggle off.
							if(PreferredCats.contains(preferanceIds[i]))
							{
								tbButton.setChecked(true);
							}
							else
							{
								tbButton.setChecked(false);
							}
					}
					else
							tbButton.setChecked(false);
				}

			row.addView(tvPreferance);
			row.addView(tbButton);
			preferanceTable.addView(row);
			iLineCount++;
			// After the 20th row the count equals the length, so no trailing separator is added.
			if (iLineCount < preferanceOptions.length) 
			{
				View v = new View(this);
				v.setMinimumHeight(1);
				v.setBackgroundColor(0xFFcccccc);
				preferanceTable.addView(v);
			}
		}
		return;
	}
	
	

	/**
	 * Joins the ids of checked rows into prefcats and of unchecked rows into noprefcats, both
	 * comma-separated with no leading comma.
	 */
	private View.OnClickListener mSaveListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			String prefcats = new String();
			String noprefcats = new String();
			
			String categoryNames = new String();
			int index = 0;
			
			// Rows and separator views alternate, so step over the separators
			for (int i = 0; i < preferanceTable.getChildCount(); i+=2) 
			{
				TableRow row = (TableRow) preferanceTable.getChildAt(i);
				// Child 1 is the toggle because appendPreferanceRow adds the label first.
				ToggleButton tb = (ToggleButton) row.getChildAt(1);
				if (tb.isChecked()) 
				{
					// The first id is stored without a comma; checking only the first and third
					// rows gives prefcats "5095385,5096222" and categoryNames
					// "Appliances,Electronics".
					if(prefcats.length()==0)
					{
						prefcats = preferanceIds[index];
						categoryNames=preferanceOptions[index];
					}
					else
					{
						prefcats += ","+ preferanceIds[index];
						categoryNames += ","+preferanceOptions[index];
					}
				} 
				else 
				{
					if(noprefcats.length()==0)
						noprefcats = preferanceIds[index];
					else
						noprefcats += ","+ preferanceIds[index];
				}
				index++;
			}


			// Built from the stored preference id and both lists.
			Preference pref = new Preference(ActivityParamSingleton.getInstance().getPreferenceId(),prefcats,noprefcats);
			pref.savePreference();
			
			if(pref.getResponseMessage() != null && pref.getResponseMessage().length()!=0)
			{
				// Only this exact response text counts as success; the singleton then gets the
				// available flag, the id returned by the save, and the checked list, so the next
				// visit presets the toggles from these choices.
				if (pref.getResponseMessage().equals("91: Preferences saved"))
				{	
					
					Toast.makeText(PreferenceView.this, "Local Ad Preferences Saved.Change them anytime in My Profile.", Toast.LENGTH_SHORT).show();
					ActivityParamSingleton.getInstance().setpreferenceAvailable(true);					
					ActivityParamSingleton.getInstance().setpreferenceId(pref.getPreferenceId());
					ActivityParamSingleton.getInstance().setpreferredCategories(prefcats);
					ActivityParamSingleton.getInstance().setPrefereceActivity(true);
					finish();
					
				}
				else
				{
					// Any other non-empty response text is shown as is.
					Toast.makeText(PreferenceView.this, pref.getResponseMessage(), Toast.LENGTH_SHORT).show();
					finish();
				}
			}
			else
			{
				Toast.makeText(PreferenceView.this, "Save Failed", Toast.LENGTH_SHORT).show();
				finish();
			}
			


		}
	};

	public void onFocusChange(View v, boolean hasFocus) {

	}
}
