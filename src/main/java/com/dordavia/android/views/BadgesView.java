/*
 * Builds a screen with one user's profile header and a paged grid of that user's badges, reading
 * its data from SocialParamsSingleton. createView inflates the layout, fills the header from
 * address details and the guid-to-person map, filters the badge list into thumbnail beans, and
 * adds one focusable page label for each group of 12 badges. displayView pushes the view onto the
 * activity's view stack and shows it. onClick either swaps in a new BadgesView for the chosen page
 * or starts a follow or un-follow thread. createView has to run first, because the other methods
 * use rootView, followButton and noOfPages, which it sets.
 */
package com.dordavia.android.views;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.HandlerImpl;
import com.dordavia.android.R;
import com.dordavia.android.UiLoadThread;
import com.dordavia.android.Utility;
import com.dordavia.android.action.social.BadgeThumpnailBean;
import com.dordavia.android.action.social.FetchAddressDetails;
import com.dordavia.android.action.social.FollowPersonThread;
import com.dordavia.android.action.social.PersonInfoBean;
import com.dordavia.android.action.social.SocialParamsSingleton;
import com.dordavia.android.action.social.UserBadgesInfoBean;
import com.dordavia.android.action.social.UserBadgesSetInfoBean;
import com.dordavia.android.common.SearsAppException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Doubles as the click listener for the follow button and for every page label it creates.
 */
public class BadgesView extends BaseView implements View.OnClickListener {
    
    private ImageView profileImage;
    private TextView textUserName;
    private TextView textUserDescriptn;
    private Button followButton;
    GridView grid_main;
    
    private UserBadgesSetInfoBean userBadges;
    /**
     * Page numbers start at 1. The value picks which 12-badge slice the grid shows and which page
     * label is drawn dark gray.
     */
    private int pageNumber = 1;
    /**
     * Set in createView to the filtered badge count divided by 12, rounded up. onClick uses it to
     * bound the valid page-label ids.
     */
    private int noOfPages;
    /**
     * Base for page-label view ids: page 3 gets id 5003, so onClick accepts ids from 5001 up to
     * 5000 + noOfPages.
     */
    private static final int BADGEPAGEINDEX = 5000;
    /**
     * Filled only in createView. Each page change builds a new BadgesView, which filters the
     * badges again from scratch.
     */
    private ArrayList<BadgeThumpnailBean> badgeThumpnailList = new ArrayList<BadgeThumpnailBean>();
    private FetchAddressDetails fetchAddressDetails = new FetchAddressDetails();

    public BadgesView(int pageNumber){
        this.pageNumber = pageNumber;
    }
    
    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Button getFollowButton() {
        return followButton;
    }
    public void setFollowButton(Button followButton) {
        this.followButton = followButton;
    }
    public ImageView getProfileImage() {
        return profileImage;
    }
    public void setProfileImage(ImageView profileImage) {
        this.profileImage = profileImage;
    }
    public TextView getTextUserDescriptn() {
        return textUserDescriptn;
    }
    public void setTextUserDescriptn(TextView textUserDescriptn) {
        this.textUserDescriptn = textUserDescriptn;
    }
    public TextView getTextUserName() {
        return textUserName;
    }
    public void setTextUserName(TextView textUserName) {
        this.textUserName = textUserName;
    }
    
    @Override
    public void createView() {
        rootView = searsActivity.getLayoutInflater().inflate(R.layout.badges, null);
        rootView.requestFocus();
        
        userBadges = SocialParamsSingleton.getInstance().getUserBadges();
        
        
        profileImage = (ImageView)rootView.findViewById(R.id.profileimage_whoiam);
        textUserName = (TextView)rootView.findViewById(R.id.whoiam_name);
        textUserDescriptn = (TextView)rootView.findViewById(R.id.badges_desc);
        // A SearsAppException from FetchData is swallowed. The description is set only when an
        // address is present, so on failure it keeps the layout's text.
        try {
            fetchAddressDetails.FetchData();
        } catch (SearsAppException e) {
        }
        if(fetchAddressDetails.getAddress()!=null){
            textUserDescriptn.setText(fetchAddressDetails.getAddress().getCity()+" , "+fetchAddressDetails.getAddress().getState());
        }
        
        followButton = (Button)rootView.findViewById(R.id.follow_whoiam);
        followButton.setOnClickListener(this);
        followButton.setOnTouchListener(this);
        // Guid of the user being shown. It is also the key for the profile lookup below and the
        // target of follow requests in onClick.
        String clickedUsersGUID = SocialParamsSingleton.getInstance().getDetails().getGuid();
        // The button label is set only for a logged-in user with a screen name. Otherwise the
        // button keeps its layout text, and onClick answers with an alert.
        if(getLogin()&&SocialParamsSingleton.getInstance().isHasScreenName()){
        	// set follow button visibility and text
        	
        	Log("clicked user" + clickedUsersGUID);
        	Log("current user" + SocialParamsSingleton.getInstance().getCurrentUserGUID());
        	// Viewing your own profile hides the follow button.
        	if(clickedUsersGUID.equals(SocialParamsSingleton.getInstance().getCurrentUserGUID()))
        		followButton.setVisibility(View.GONE);
       	
        	// Only the exact string "true" counts as followed; any other value gives the "Follow"
        	// label. onClick makes the same test to choose the action.
        	if(SocialParamsSingleton.getInstance().getFetchFollowCheck().getIsFollowed().equals("true")){
        		Log("follow check who am i" + SocialParamsSingleton.getInstance().getFetchFollowCheck().getIsFollowed());
	        	followButton.setText("Unfollow");
        	}
	        else followButton.setText("Follow");
        }
        // for profile image
        HashMap<String, PersonInfoBean> guidPersonMap = new HashMap<String, PersonInfoBean>();
        guidPersonMap = SocialParamsSingleton.getInstance().getGuidPersonMap();
        // If the guid is not in the map, placeholder text replaces both the name and the address
        // description set above.
        if(guidPersonMap.get(clickedUsersGUID) != null){
        	
        	PersonInfoBean currentUser = guidPersonMap.get(clickedUsersGUID);
        	
	        // An empty image name leaves the layout's default image in place.
	        if(!(currentUser.getImgUrl().equals(""))){
	        	  Bitmap bitmap =null;
	              try {
					bitmap = new Utility().BitmapLoader("http://images.example/profileimg/"+ currentUser.getImgUrl());
				} catch (SearsAppException e) {
					e.printStackTrace();
				}
	              profileImage.setImageBitmap(bitmap);
	          }
	        textUserName.setText(currentUser.getName());
        }
        else{
        	textUserName.setText("Anonymous User,cityname(hardcoded)");
            textUserDescriptn.setText("city name hardcoded");
        }
        
        Log("total badges in response" + userBadges.getUserBadges().size());
        // Only badges in category SYSTEM or PERMENANT with status "2" become thumbnails.
        // setIndexOfBadge keeps each badge's position in the unfiltered list.
        for(int i=0;i<userBadges.getUserBadges().size();i++){
        	BadgeThumpnailBean badgeBean = new BadgeThumpnailBean();
        	if((userBadges.getUserBadges().get(i).getCategory().equals("SYSTEM")||userBadges.getUserBadges().get(i).getCategory().equals("PERMENANT"))&&userBadges.getUserBadges().get(i).getStatus().equals("2")){
        		badgeBean.setBadgeName(userBadges.getUserBadges().get(i).getName());
        		
        		String url = userBadges.getUserBadges().get(i).getBadgeimage();
        		// An empty badge image name leaves the bean's image URL unset.
        		if(!(url.equals(""))){
        			// Example: "abc.jpg_original" is cut at the first dot to "abc", giving the
        			// profileimg base plus "abc.jpg". Names containing ".gif" are appended
        			// unchanged under badges/. Any other name, such as "gold", becomes
        			// badges/gold_small.gif.
        			if(url.contains("jpg_original")){
    					// indexOf finds the first dot, so "a.b.jpg_original" is cut to "a".
    					int lastDotIndex = url.indexOf(".");
    					url = url.substring(0, lastDotIndex);
    					badgeBean.setImageUrl(new StringBuilder().append("http://images.example/profileimg/").append(url).append(".jpg").toString());
        			}else if(url.contains(".gif")){
        				badgeBean.setImageUrl(new StringBuilder().append("http://images.example/profileimg/badges/").append(url).toString());
        			}else if(userBadges.getUserBadges().get(i).getCategory().equals("UPLOADED")){
        				badgeBean.setImageUrl(new StringBuilder().append("http://images.example/profileimg/").append(url).append("_small.jpg").toString());
        			}else badgeBean.setImageUrl(new StringBuilder().append("http://images.example/profileimg/badges/").append(url).append("_small.gif").toString());
        		}
        		badgeBean.setIndexOfBadge(i);
        		badgeThumpnailList.add(badgeBean); 
        	}
        }
    	Log("count of filtered badges" + badgeThumpnailList.size());
    	
        // Rounds up: 25 badges give 25/12 = 2 with a remainder of 1, so 3 pages. No badges give 0
        // pages.
        noOfPages = badgeThumpnailList.size()/12 ;
        if(badgeThumpnailList.size()%12>0) noOfPages++;  

        TableRow pageNoRow = (TableRow)rootView.findViewById(R.id.select_page_no_row);
        // Labels are added only when there is more than one page. With one page or none, no label
        // exists for onClick's id-range test to match.
        if(noOfPages>1)
        for(int i=0;i<noOfPages;i++){ 
    	   TextView t = new TextView(searsActivity); 
    	   String string = new Integer(i).toString();
    	   Log("the string========" + string);
    	   // Labels show i+1. The label for the current page (i == pageNumber - 1) starts dark
    	   // gray and bold; the others start blue.
    	   t.setText((new Integer(i+1).toString()) + "  ");
    	   t.setFocusable(true);
            t.setTextColor(Color.BLUE); 
            if(i==pageNumber-1)
            {
            	t.setTextColor(Color.DKGRAY);
            	t.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
            }
            // The anonymous listener below needs a final copy of the loop index.
            final int i_temp = i;
            // A focused label turns magenta. When focus leaves, the label returns to blue, or to
            // dark gray for the current page, matching its starting colors.
            t.setOnFocusChangeListener(new View.OnFocusChangeListener(){
                public void onFocusChange(View v, boolean hasFocus){
                    if(hasFocus){
                    	TextView tv = (TextView)v;
                        tv.setTextColor(Color.MAGENTA);
                        tv.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
                    }else {
                    	TextView tv = (TextView)v;
                        tv.setTextColor(Color.BLUE);
                        tv.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
                        if(i_temp==pageNumber-1){
                        	tv.setTextColor(Color.DKGRAY);
                        	tv.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
                        }
                    }
                }
            }); 
    	   // Gives the label the BADGEPAGEINDEX id that onClick maps back to a page number.
    	   t.setId(BADGEPAGEINDEX+i+1); 
            t.setOnClickListener(this); 
             pageNoRow.addView(t); 
        }    
        grid_main = (GridView)rootView.findViewById(R.id.GridView02);
        // The adapter gets the same 12-per-page size used to compute noOfPages, plus the page
        // number, so the grid shows that page's slice.
        grid_main.setAdapter(Utility.getImageAdapter(badgeThumpnailList, 12, pageNumber));
    
    }
    
    
    @Override
    public void displayView() {
        // Pushes this view onto the activity's view stack. onClick removes the top entry before
        // loading another page, so pages replace each other there instead of piling up.
        searsActivity.getViewStack().add(this);
        searsActivity.setContentView(rootView);
        rootView.setOnTouchListener(this);
    }

    @Override
    public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
        // Returns false, so this view consumes no key events.
        return false;
    }

    @Override
    public void onClick(View v) {
        
        // Page labels are created at runtime, so clicks on them are recognized by their id range
        // rather than by reference.
        if((v.getId() > BADGEPAGEINDEX)&&(v.getId() <= BADGEPAGEINDEX+noOfPages))
        {  
        	int id = v.getId(); 
        	TextView t =(TextView) rootView.findViewById(id);   
        	// For example, id 5003 minus 5000 gives page 3.
        	int pageNo = id - BADGEPAGEINDEX ;
        	t.setTextColor(searsActivity.getResources().getColor(R.color.solid_green)); 
        	
        	int currentSize = searsActivity.getViewStack().size();
        	searsActivity.getViewStack().remove(currentSize - 1);
        	
        	BaseView view = new BadgesView(pageNo);
        	// Shows the load dialog, then hands the new page view to a UiLoadThread with a
        	// HandlerImpl bound to that view.
        	searsActivity.getLoadDialog().show();
    		new UiLoadThread(searsActivity, view, new HandlerImpl(view,
    				searsActivity)).start();
        }else if(v == followButton){
        	// Same login and screen-name gate as createView. Requests go from the current user's
        	// guid to the guid of the user being shown.
        	if(getLogin()&&SocialParamsSingleton.getInstance().isHasScreenName()){
        		searsActivity.getLoadDialog().show();
        		// The current follow state decides which action is sent, "follow" or "un-follow",
        		// and which label FollowPersonHandler sets once the request succeeds.
        		if(!(SocialParamsSingleton.getInstance().getFetchFollowCheck().getIsFollowed().equals("true"))){
	        	FollowPersonThread followThread = new FollowPersonThread(SocialParamsSingleton.getInstance().getCurrentUserGUID(),SocialParamsSingleton.getInstance().getDetails().getGuid(),"follow");
	        	followThread.start();
	        	}else
	        	{
	        		FollowPersonThread followThread = new FollowPersonThread(SocialParamsSingleton.getInstance().getCurrentUserGUID(),SocialParamsSingleton.getInstance().getDetails().getGuid(),"un-follow");
		        	followThread.start();
	        	}
        	}
        	else if(!getLogin()){
        		searsActivity.showAlert("Feature available for logged in users");
        	}else searsActivity.showAlert("Please create a screen name so that you can start your public profile");
        	
        	
        }
            
    }
  
}
