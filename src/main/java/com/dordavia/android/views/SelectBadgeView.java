/*
 * Shows the user's badges as a paged grid of thumbnails with clickable page links. createView
 * reads the badge list from SocialParamsSingleton and keeps only PREDEFINED or UPLOADED badges,
 * building an image URL for each. It splits them into pages of 12 and adds page-number links
 * grouped in sets of 10, with Previous and Next links. A click on any link removes the top entry
 * of the activity's view stack and loads a new SelectBadgeView for the target page and set through
 * UiLoadThread and HandlerImpl. Each link's view id encodes its target.
 */
package com.dordavia.android.views;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.HandlerImpl;
import com.dordavia.android.R;
import com.dordavia.android.UiLoadThread;
import com.dordavia.android.Utility;
import com.dordavia.android.action.social.BadgeThumpnailBean;
import com.dordavia.android.action.social.SocialParamsSingleton;
import com.dordavia.android.action.social.UserBadgesInfoBean;
import com.dordavia.android.action.social.UserBadgesSetInfoBean;

import java.util.ArrayList;

/**
 * This class is responsible for showing the select badge screen
 */
public class SelectBadgeView extends BaseView implements
		View.OnClickListener {

	GridView grid_main;
	private int pageNumber = 1;
	private UserBadgesSetInfoBean userBadges;
	private int currentSetOfPages;
	private int noOfPages;
	/**
	 * Next link ids are this plus a set number, so 9003 opens set 3.
	 */
	private static final int PAGENUMBERSETINDEX = 9000;
	/**
	 * Previous link ids are this plus a set number.
	 */
	private static final int PAGENUMBERSETINDEXPREVIOUS = 7000;
	private static final int COUNTOFPAGENUMBERSINSET = 10;
	/**
	 * Set only when there is more than one page. Otherwise it stays 0, so no set-link id falls in
	 * the ranges onClick checks.
	 */
	private int totalNoOfPageSets;
	/**
	 * Page link ids are this plus a page number, so page 4 is 5004.
	 */
	private static final int BADGEPAGEINDEX = 5000;
	/**
	 * Array list to hold default category badges thumb nail bean
	 */
	private ArrayList<BadgeThumpnailBean> badgeThumpnailList = new ArrayList<BadgeThumpnailBean>();

	
	public SelectBadgeView(int pageNumber, int currentSetOfPages) {
		this.pageNumber = pageNumber;
		this.currentSetOfPages = currentSetOfPages;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	
	public int getCurrentSetOfPages() {
		return currentSetOfPages;
	}

	public void setCurrentSetOfPages(int currentSetOfPages) {
		this.currentSetOfPages = currentSetOfPages;
	}

	/**
	 * This method creates the view and does the setting of events in the UI.
	 */
	public void createView() {


		// setting view resources
		Log("inside create view select Badge view");
		rootView = searsActivity.getLayoutInflater().inflate(
				R.layout.select_badge, null);
		rootView.requestFocus();
		userBadges = SocialParamsSingleton.getInstance()
				.getUserBadges();
		Log("total badges in response"
				+ userBadges.getUserBadges().size());
		for (int i = 0; i < userBadges.getUserBadges().size(); i++) {
			BadgeThumpnailBean badgeBean = new BadgeThumpnailBean();

			if (userBadges.getUserBadges().get(i).getCategory()
					.equals("PREDEFINED")
					|| userBadges.getUserBadges().get(i).getCategory()
							.equals("UPLOADED")

			) {

				badgeBean.setBadgeName(userBadges.getUserBadges().get(i)
						.getName());
				String url = userBadges.getUserBadges().get(i)
						.getBadgeimage();
				// An empty image name leaves the bean without an image URL, but the badge is still
				// listed.
				if (!url.equals("")) {

					// Keeps the text before the first dot and appends ".jpg". For example,
					// "abc.jpg_original" becomes "abc.jpg" under the profile image path.
					if (url.contains("jpg_original")) {
						url = url.substring(0, url.indexOf("."));
						badgeBean.setImageUrl("http://images.example/profileimg/"
								+ url + ".jpg");
					} else {

						if (userBadges.getUserBadges().get(i)
								.getCategory().equals("UPLOADED")) {

							if (url.contains(".gif")) {
								badgeBean
										.setImageUrl("http://images.example/profileimg/badges/"
												+ url);

							} else {
								badgeBean
										.setImageUrl("http://images.example/profileimg/"
												+ url + "_small.jpg");
							}
						} else {
							badgeBean
									.setImageUrl("http://images.example/profileimg/badges/"
											+ url + "_small.gif");
						}
					}
				}
				// Stores the position in the unfiltered response list, not in badgeThumpnailList.
				badgeBean.setIndexOfBadge(i);
				badgeThumpnailList.add(badgeBean);
			}
		}
		Log("count of filtered badges" + badgeThumpnailList.size());

		// getting all the page numbers logic

		noOfPages = badgeThumpnailList.size() / 12;
		// This is ceiling division. 25 badges give 25/12 = 2 plus 1 for the remainder, so 3 pages.
		if (badgeThumpnailList.size() % 12 > 0) {
			noOfPages += 1;
		}
		// this is the layout for page numbers row
		TableRow pageNoRow = (TableRow) rootView
				.findViewById(R.id.select_page_no_row);

		// code for creating textview for each page numbers
		if (noOfPages > 1) {
			// page numbers are shown only if there is more than 1 page of
			// badges; they are grouped into sets of 10
			totalNoOfPageSets = noOfPages / COUNTOFPAGENUMBERSINSET;
			// Also ceiling division: 23 pages make 3 sets.
			if (noOfPages % COUNTOFPAGENUMBERSINSET > 0) {
				totalNoOfPageSets++;
			}
			// creating textviews only for 10 pages for one set
			int startIndex = ((currentSetOfPages - 1) * COUNTOFPAGENUMBERSINSET)
					+ 1;
			int endIndex = startIndex + COUNTOFPAGENUMBERSINSET - 1;

			if (endIndex > noOfPages) {
				endIndex = noOfPages;
			}
			if (startIndex > 1) {
				TextView textView = new TextView(searsActivity);

				textView.setText("<<Previous ");
				// The id targets the previous set. In set 3 it is 7002, which onClick turns into
				// set 2 starting at page 11.
				textView.setId((PAGENUMBERSETINDEXPREVIOUS + currentSetOfPages)
						- 1);
				textView.setOnClickListener(this);
				pageNoRow.addView(textView);
			}
			for (int i = startIndex; i <= endIndex; i++) {
				// Copied into a final local so the focus listener can compare it with pageNumber
				// and restore the current page's dark gray on focus loss.
				final int i_temp = i;
				TextView textView = new TextView(searsActivity);

				Log("the string========" + (new Integer(i)).toString());
				textView.setText((new Integer(i)).toString() + "  ");
				textView.setTextColor(Color.BLUE);
				textView.setFocusable(true);

				if (i == pageNumber) {
					textView.setTextColor(Color.DKGRAY);
					textView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
				}
				textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							TextView tv = (TextView) v;
							tv.setTextColor(Color.MAGENTA);
							tv.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
						} else {
							TextView tv = (TextView) v;
							tv.setTextColor(Color.BLUE);
							tv.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);

							if (i_temp == pageNumber) {
								tv.setTextColor(Color.DKGRAY);
								tv.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
							}
						}
					}

				});
				textView.setId(i + BADGEPAGEINDEX);

				textView.setOnClickListener(this);
				pageNoRow.addView(textView);
				Log("the page number inside oncreate######" + pageNumber);
				Log("the page number index######" + BADGEPAGEINDEX + i);
			}
			if (endIndex < noOfPages) {
				TextView textView = new TextView(searsActivity);

				textView.setText("Next>> ");
				// This link is added only when endIndex < noOfPages. At that point endIndex is a
				// multiple of 10, so the id points to the next set. endIndex 20 gives 9003, which
				// is set 3.
				textView.setId((endIndex / 10) + PAGENUMBERSETINDEX + 1);
				textView.setOnClickListener(this);
				pageNoRow.addView(textView);
			}

		}
		// creating an object of image adapter for select badge
		Log("pagenumber in create view" + pageNumber);
		grid_main = (GridView) rootView.findViewById(R.id.GridView02);
		// Passes the filtered list, the page size of 12 and the current page to the shared adapter
		// factory.
		grid_main.setAdapter(Utility.getImageAdapter(badgeThumpnailList,
				12, pageNumber));
	}

	/**
	 * This method displays the view
	 */
	public void displayView() {
		// The view is pushed onto the stack only when displayed. onClick pops the top entry before
		// loading the replacement, so the stack does not grow with each page change.
		searsActivity.getViewStack().add(this);
		searsActivity.setContentView(rootView);
		rootView.setOnTouchListener(this);

	}

	/**
	 * This overridden method handles the onkeydown key event in the view
	 */
	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
		return false;

	}

	/**
	 * Overridden method to handle click event on the buttons in the view
	 */
	public void onClick(View v) {
		// Ids from 5001 to 5000 + noOfPages are page links. This is checked first.
		if ((v.getId() >= (BADGEPAGEINDEX + 1) && v.getId() <= BADGEPAGEINDEX
				+ noOfPages)) {
			// getting the textview of the selected page number
			int id = v.getId();
			TextView t = (TextView) rootView.findViewById(id);
			int pageNo = id - BADGEPAGEINDEX;
			int inWhichSet;
			// Pages 1 to 10 fall in set 1 and pages 11 to 20 in set 2. A page that is an exact
			// multiple of 10 stays in the lower set.
			if (pageNo % 10 == 0) {
				inWhichSet = pageNo / 10;
			} else {
				inWhichSet = (pageNo / 10) + 1;
			}
			Log("the page number inside oncreate######" + pageNo);
			Log("the page number index######" + v.getId());
			t.setTextColor(searsActivity.getResources().getColor(R.color.solid_green));
			int currentSize = searsActivity.getViewStack().size();
			Log("page number and pagenumberset" + pageNo+"#######"+inWhichSet);
			// Removes the last stack entry, expected to be this view as pushed in displayView, so
			// the replacement takes its place.
			searsActivity.getViewStack().remove(currentSize-1);
			BaseView view = new SelectBadgeView(pageNo, inWhichSet);
			searsActivity.getLoadDialog().show();
			new UiLoadThread(searsActivity, view,
					new HandlerImpl(view,
							searsActivity)).start();
			
		
		}

		else if (v.getId() > PAGENUMBERSETINDEX
				&& v.getId() <= totalNoOfPageSets + PAGENUMBERSETINDEX) {

			// A Next link opens the first page of its set. For example, set 3 opens page 21.
			int id = v.getId();
			int inWhichSet = id - PAGENUMBERSETINDEX;
			int pageNo = ((inWhichSet - 1) * COUNTOFPAGENUMBERSINSET) + 1;

			int currentSize = searsActivity.getViewStack().size();

			searsActivity.getViewStack().remove(currentSize - 1);
			BaseView view = new SelectBadgeView(pageNo,
					inWhichSet);
			searsActivity.getLoadDialog().show();
			new UiLoadThread(searsActivity, view,
					new HandlerImpl(view,
							searsActivity)).start();
		} else if (v.getId() > PAGENUMBERSETINDEXPREVIOUS
				&& v.getId() <= totalNoOfPageSets + PAGENUMBERSETINDEXPREVIOUS) {
			// A Previous link likewise opens the first page of the set encoded in its id.
			int id = v.getId();
			int inWhichSet = id - PAGENUMBERSETINDEXPREVIOUS;
			int pageNo = ((inWhichSet - 1) * COUNTOFPAGENUMBERSINSET) + 1;
 Log("page number onclick of previous"+pageNo+"#########"+inWhichSet);
			int currentSize = searsActivity.getViewStack().size();

			searsActivity.getViewStack().remove(currentSize - 1);
			BaseView view = new SelectBadgeView(pageNo,
					inWhichSet);
			searsActivity.getLoadDialog().show();
			
			new UiLoadThread(searsActivity, view,
					new HandlerImpl(view,
							searsActivity)).start();
		}
	}

}
