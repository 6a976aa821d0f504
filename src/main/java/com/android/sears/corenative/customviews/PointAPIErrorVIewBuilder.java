/*
 * Builds a standalone message view that greets the user by first name and fills the header and
 * body from the points error string resources. Each getErrorView call inflates a fresh layout,
 * styles the greeting with a store-dependent typeface and returns the view for the caller to
 * attach.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.fragment.HomeFragment;
import com.dordavia.android.R;

public class PointAPIErrorVIewBuilder {
	private Context context;
	View welcomeMessageView;
	final HomeFragment fragment;
	public PointAPIErrorVIewBuilder(Context activity, final HomeFragment fragment) {
        this.context = activity;
		this.fragment = fragment;
	}
	
	public View getErrorView(String firstName){
		LayoutInflater layoutInflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the view is unattached and its root layout params are
		// not applied. The field is overwritten on every call.
		welcomeMessageView = layoutInflater.inflate(R.layout.api_error_layout, null);
		TextView welcomeMessage = (TextView) welcomeMessageView
				.findViewById(R.id.welcome_message);
		TextView headerText = (TextView) welcomeMessageView
				.findViewById(R.id.text_header);
		TextView pointsText = (TextView) welcomeMessageView
				.findViewById(R.id.text_points);
		final TextView getBackLaterText = (TextView) welcomeMessageView
				.findViewById(R.id.get_back_later_text);

		// The store check ignores case, and the two branches load their typefaces from different
		// asset paths.
		if(AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
			Typeface welcomeMessageFont = Typeface.createFromAsset(context.getAssets(), "KmartScriptBold.otf");
			welcomeMessage.setTypeface(welcomeMessageFont);
		}else{
			Typeface welcomeMessageFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
			welcomeMessage.setTypeface(welcomeMessageFont);
		}

		// A null firstName gives the text "Hello, null" through string concatenation.
		welcomeMessage.setText("Hello, " + firstName);
		headerText.setText(context.getResources().getString(R.string.points_error));
		pointsText.setText(context.getResources().getString(R.string.points_api_failure_error));
		getBackLaterText.setText("Please check back later.");

		return welcomeMessageView;

		
	}

}
