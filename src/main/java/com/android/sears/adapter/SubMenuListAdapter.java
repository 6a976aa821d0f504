/*
 * Builds the rows of a side submenu list. Each row is styled by comparing its text, ignoring case,
 * against string resources. The main-menu title gets a left-arrow icon and the row's original
 * padding and colours. The help and tools rows become coloured headers with white text. A row
 * holding a single space shows an arrow image on white. Every other row is indented and uses the
 * menu text colours. getView inflates or reuses a row, hides the divider and the standard icon,
 * sets the text, and then hands off to setupListImages. The default padding and colours it
 * captures are shared fields that setupListImages reads later.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.constants.AndroidConstants;
import com.dordavia.android.R;

import java.util.ArrayList;

public class SubMenuListAdapter extends ArrayAdapter<String> {

	private final Context context;
	private final ArrayList<String> values;
	private int leftMargin = 0;
	private boolean isSub;
	private int backgroundColor = 0;
	private int defaultPadLeft = 0;
	private ColorStateList defaultTextColors;
	
	public SubMenuListAdapter(Context c,ArrayList<String> vals) {
		super(c, R.layout.menu_left_listview, vals);
		this.context = c;
		this.values = vals;
		// backgroundColor is read once here and used only for the header rows.
		if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")){
			backgroundColor = c.getResources().getColor(R.color.header_user_bg);
		}else{
			backgroundColor = c.getResources().getColor(R.color.header_user_bg);
		}
	}
	@Override
	public int getCount() {
		
		return values.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView == null)
		{

			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView =inflater.inflate(R.layout.menu_left_listview_row, parent,false);
			TextView freshText = (TextView)convertView.findViewById(R.id.homeListText);
			// These values are taken from a freshly inflated row because recycled rows have
			// already had their left padding and text colour changed. They are written before
			// setupListImages first runs, since the first call always inflates a row.
			defaultPadLeft = freshText.getPaddingLeft();
			defaultTextColors = freshText.getTextColors();

		}
		LinearLayout layout = (LinearLayout)convertView.findViewById(R.id.divider_line);
		// The divider and the standard image are hidden on every row, recycled or new.
		layout.setVisibility(View.GONE);
		TextView menuText = (TextView)convertView.findViewById(R.id.homeListText);
		TextView iconText = (TextView)convertView.findViewById(R.id.menu_icon);
		ImageView icon_bbb =(ImageView)convertView.findViewById(R.id.homeListImage_bbb);
		View icon = convertView.findViewById(R.id.homeListImage);
		icon.setVisibility(View.GONE);
		menuText.setText(values.get(position));
		setupListImages(menuText,iconText,position,convertView,icon_bbb);
		
		// The animation is loaded and started on each bind, so rows scrolled back into view fade
		// in again over 300 ms.
		Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fadeInAnimation.setDuration(300);
        convertView.startAnimation(fadeInAnimation);

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	

	private void setupListImages(TextView menuTextView, TextView iconText, int position, View rowView,ImageView arrow_id) {

		String menuText = values.get(position);
		// Only the left padding varies between branches. Top, right and bottom are kept from the
		// view's current values.
		int padTop = menuTextView.getPaddingTop();
		int padBottom = menuTextView.getPaddingBottom();
		int padRight = menuTextView.getPaddingRight();
		int padLeft = menuTextView.getPaddingLeft();
		
		// The icon colour is reset on each bind because recycled rows may still carry the grey set
		// by the main-menu branch.
		iconText.setTextColor(context.getResources().getColor(R.color.menu_icon_color));
		
		if( menuText.equalsIgnoreCase(context.getString(R.string.menu_main_menu))){//Main menu title
			iconText.setVisibility(View.VISIBLE);
			iconText.setText(context.getString(R.string.arrow_left_icon));
			iconText.setTextColor(context.getResources().getColor(R.color.default_gray));
			menuTextView.setPadding(defaultPadLeft, padTop, padRight, padBottom);
			menuTextView.setTextColor(defaultTextColors);
			rowView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.menu_background_default));
			arrow_id.setVisibility(View.GONE);


		}
		else if(( menuText.equalsIgnoreCase(context.getString(R.string.menu_help_contact_us)))
				||(menuText.equalsIgnoreCase(context.getString(R.string.menu_tools_services)))){
			iconText.setVisibility(View.INVISIBLE);
			rowView.setBackgroundColor(backgroundColor);
			// leftMargin stays 0 in this code, so header text has no left padding.
			menuTextView.setPadding(leftMargin, padTop, padRight, padBottom);
			arrow_id.setVisibility(View.GONE);
			menuTextView.setTextColor(Color.WHITE);
			

		}
		else if(menuText.equalsIgnoreCase(" ")){
			iconText.setVisibility(View.INVISIBLE);
			rowView.setBackgroundColor(Color.WHITE);
			arrow_id.setVisibility(View.VISIBLE);
			
		}
		else{
			iconText.setVisibility(View.INVISIBLE);
			// setPadding takes pixels, so this is a fixed 50 px indent whatever the screen
			// density.
			menuTextView.setPadding(50, padTop, padRight, padBottom);
			menuTextView.setTextColor(context.getResources().getColorStateList(R.color.menu_text_color));
			rowView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.menu_background_default));
			arrow_id.setVisibility(View.GONE);
			}
		}
}
