/*
 * Shows a product header and a paged list of the people who liked, wanted, owned or (in the all
 * tab also) disliked a product, taken from the shared social details held by
 * SocialParamsSingleton. Each instance renders one tab key and one 1-based page of six people.
 * createView works out the page count, adds page-number links and fills the table, directly for
 * "all" and through expandTab for the other tabs, then labels the four tab buttons with their
 * counts. Clicking a tab or a page link builds a fresh PeopleWhoView and loads it on a
 * UiLoadThread, and displayView keeps only the newest such view above the bottom of the activity's
 * view stack. Row ids are mapped to person guids, so a row click can open PublicProfileView for
 * that person.
 */
package com.dordavia.android.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.HandlerImpl;
import com.dordavia.android.R;
import com.dordavia.android.UiLoadThread;
import com.dordavia.android.Utility;
import com.dordavia.android.action.social.PersonInfoBean;
import com.dordavia.android.action.social.ProdDetailsSocial;
import com.dordavia.android.action.social.ProductSocialInfoBean;
import com.dordavia.android.action.social.SocialParamsSingleton;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.productdetailsAction.ProductDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Acts as its own click listener for the tab buttons, page-number links and person rows. onClick
 * tells them apart first by object identity, then by view id range.
 */
public class PeopleWhoView extends BaseView implements View.OnClickListener
{
   
	/**
	 * Social data for the current product, read from the singleton in the constructor. Only the
	 * first entry of its product social array is ever read.
	 */
	private ProdDetailsSocial details = null;
	private ProductDetails pdtBean = null;
	TextView peopleWhoList;
	TableLayout peopleWhoTable = null;
	
	private TextView prodName;
	private TextView soldBy;
	private TextView price;
	private ImageView pdtImg;
	private String regularPrice;
	private String salePrice;
	private String listPrice;
	private Button allBtn;
	private Button likeBtn;
	private Button wantBtn;
	private Button ownBtn;
	/**
	 * Maps each reaction key ("like", "want", "own", "dislike") to its list of named people, so
	 * expandTab can pick a list by the tab string.
	 */
	private HashMap<String, ArrayList<PersonInfoBean>> all=new HashMap<String,ArrayList<PersonInfoBean>>();
	ArrayList<PersonInfoBean> likeList;
	ArrayList<PersonInfoBean>ownList;
	ArrayList<PersonInfoBean>wantList;
	ArrayList<PersonInfoBean>dislikeList;
	int idx=0;
	Utility util=new Utility();
	/**
	 * Guid to person for the "all" tab. The first list a guid appears in supplies its entry,
	 * checked in the order like, own, want, dislike, so a person in several lists is shown once.
	 */
	HashMap <String,PersonInfoBean> allUniqueIds=new HashMap<String,PersonInfoBean>(); 
	/**
	 * Bitmaps loaded in expandTab, keyed by guid, so each row's image can be copied into
	 * getByGuidid.
	 */
	HashMap <String,Bitmap> pics=new HashMap<String,Bitmap>();
	private Display m_display;
	private LinearLayout linearLayout;
	private boolean isInitialExpansion=true;
	TextView peopleWhoListall;
	TextView peopleWhoListlike;
	TextView peopleWhoListwant;
	TextView peopleWhoListown;
	/**
	 * Row view id to person guid, filled as rows are built and read by onClick to find out who was
	 * tapped.
	 */
	HashMap <Integer,String> allids =new HashMap<Integer,String>();
	/**
	 * Guid to display name, handed to the profile view on a row click.
	 */
	HashMap <String,String> profileDetails =new HashMap<String,String>();
	/**
	 * Guid to profile bitmap for the profile view; the value is null when no image was loaded for
	 * that person.
	 */
	HashMap <String,Bitmap> getByGuidid =new HashMap<String,Bitmap>();
	/**
	 * True on every new instance, so the "all" branch of createView computes its counts on its
	 * first run.
	 */
	private boolean isFirstDisplay=true;
	/**
	 * Next view id for a person row. It starts at 1000 and rises by one per row, so with at most
	 * six rows per page the row ids stay far below 3001, where page-link ids begin, and onClick
	 * sends them to the row branch.
	 */
	int idSocial=1000;
	/**
	 * Tab key passed to the constructor: "all", "like", "want" or "own". Any other value builds no
	 * list and highlights no tab.
	 */
	private String currentTab;
	/**
	 * 1-based page to show. Page p covers list indices (p-1)*6 through (p-1)*6+5.
	 */
	private int pageNumber;
	private int totalCountOfpersons;
	/**
	 * A page link's id is i+start+1 for page index i, and onClick accepts ids strictly between
	 * start and start+1000, so each tab's links use their own block. For example, page 3 of "want"
	 * gets id 7003, which decodes back to page 3.
	 */
	private static final int ALLPAGESTARTINDEX=3000;
	private static final int LIKEPAGESTARTINDEX=5000;
	private static final int WANTPAGESTARTINDEX=7000;
	private static final int OWNPAGESTARTINDEX=9000;
	/**
	 * Page count for the current tab, where an anonymous summary row takes one of the six slots.
	 */
	private int noOfPages;
	
	/**
	 * Reported count minus the named people listed, shown as a single anonymous row on the last
	 * page when it is positive.
	 */
	private int totalAnonymousCount;
	
	/**
	 * Only stores the tab key and page number; all views are built later in createView.
	 */
	public PeopleWhoView(String who,int number) 
	{
    	super();
        details = SocialParamsSingleton.getInstance().getDetails();
        currentTab=who;
        pageNumber=number;
    }
    
    /* (non-Javadoc)
	 * @see com.dordavia.android.BaseView#createView()
	 */
	@Override
	public void createView() 
	{
	  	// Inflates the layout and binds the header views and the table that the rest of this
	  	// method fills.
	  	rootView = searsActivity.getLayoutInflater().inflate(R.layout.peoplewho, null);
	  	rootView.requestFocus();
	    pdtBean = details.getPdtBean();
		pdtImg = (ImageView)rootView.findViewById(R.id.pdtImage);
	    price = (TextView)rootView.findViewById(R.id.priceTxt);
	    prodName = (TextView)rootView.findViewById(R.id.prodNameTxt);
	    soldBy = (TextView)rootView.findViewById(R.id.soldByTxt);
	    peopleWhoTable=(TableLayout)rootView.findViewById(R.id.peopleWhoTabContentDetailsTbl);
		peopleWhoTable.setGravity(Gravity.CENTER);
		peopleWhoList = new TextView(searsActivity);
		peopleWhoList.setText("Currently No Data Exists");
		peopleWhoList.setTextSize(20);
		peopleWhoList.setHeight(30);
		peopleWhoList.setTextColor(Color.parseColor("#08457B"));
		// Only the first entry of the product social array is used. These four lists hold the
		// named people for each reaction.
		likeList=details.getProdSocialInfoBean().getProductSocialArr().get(0).getLikeList();
		ownList=details.getProdSocialInfoBean().getProductSocialArr().get(0).getOwnList();
		wantList=details.getProdSocialInfoBean().getProductSocialArr().get(0).getWantList();
		dislikeList=details.getProdSocialInfoBean().getProductSocialArr().get(0).getDislikeList();
	   
		all.put("like",likeList);
		all.put("want",wantList);
		all.put("own",ownList);
		all.put("dislike",dislikeList);
		
		// Reported totals per reaction. A null count string leaves the total at 0, and a
		// non-numeric string makes parseInt throw NumberFormatException.
		Integer like=0;
		Integer own=0;
		Integer want=0;
		Integer dislike=0;
		if(details.getProdSocialInfoBean().getProductSocialArr().get(0).getLikeCount()!=null)
		{
		  like=Integer.parseInt(details.getProdSocialInfoBean().getProductSocialArr().get(0).getLikeCount());
		}
		if(details.getProdSocialInfoBean().getProductSocialArr().get(0).getOwnCount()!=null)
		{
		  own=Integer.parseInt(details.getProdSocialInfoBean().getProductSocialArr().get(0).getOwnCount());
		}
		if(details.getProdSocialInfoBean().getProductSocialArr().get(0).getWantCount()!=null)
		{
		  want=Integer.parseInt(details.getProdSocialInfoBean().getProductSocialArr().get(0).getWantCount());
		}
		if(details.getProdSocialInfoBean().getProductSocialArr().get(0).getDislikeCount()!=null)
		{
		 dislike=Integer.parseInt(details.getProdSocialInfoBean().getProductSocialArr().get(0).getDislikeCount());
		}
		
		if(currentTab.equals("all"))
		{
		  if(isFirstDisplay)
		  {
			  isFirstDisplay=false;
			 int count=0;
			 totalCountOfpersons=0;
			 int i=0;
		     // Merges the lists in the order like, own, want, dislike and skips a guid already
		     // seen, so count ends as the number of distinct named people.
		     for(i=0;i<likeList.size();i++)
		     {
		    	String guid=likeList.get(i).getGuId().toString();
		    	if(allUniqueIds.get(guid)==null)
		        {
		    		allUniqueIds.put(guid, likeList.get(i));
		    		count++;
		    		totalCountOfpersons++;
		    	}
		     }
		     for(i=0;i<ownList.size();i++)
		     {
		    	String guid=ownList.get(i).getGuId().toString();
		    	if(allUniqueIds.get(guid)==null)
		        { 
		    		allUniqueIds.put(guid, ownList.get(i));
		    		count++;
		    		totalCountOfpersons++;
		    	}
		     }
		     for(i=0;i<wantList.size();i++)
		     {
		    	 String guid=null;
		        guid=wantList.get(i).getGuId().toString();
		       if(allUniqueIds.get(guid)==null)
		        {  
		    	   allUniqueIds.put(guid, wantList.get(i));
		    	   count++;
		    	   totalCountOfpersons++;
		        }
		     }
		    
		    for(i=0;i<dislikeList.size();i++)
		    {
		    	String guid=dislikeList.get(i).getGuId().toString();
		        if(allUniqueIds.get(guid)==null)
		    	{   
		        	allUniqueIds.put(guid, dislikeList.get(i));
		    	    count++;
		    	    totalCountOfpersons++;
		    	}
		    }
		   
		    // Publishes the merged guid map to the singleton so other views can read it.
		    SocialParamsSingleton.getInstance().setGuidPersonMap(allUniqueIds);
		    
		    // Sums each reaction's reported count minus its listed size. For example, like 5 with
		    // 3 listed plus own 2 with 2 listed gives 2 anonymous users.
		    totalAnonymousCount=0;
		    totalAnonymousCount+=(like.intValue()-(all.get("like").size()));
		   	totalAnonymousCount+=(own.intValue()-(all.get("own").size()));
		  	totalAnonymousCount+=(want.intValue()-(all.get("want").size()));
		  	totalAnonymousCount+=(dislike.intValue()-(all.get("dislike").size()));
		
		  	// anonymous users take one extra row
		  	if(totalAnonymousCount>0)
		  	{
		  		count++;
		  		totalCountOfpersons++;
		  	}
		  	
		    Log("total count of persons##########################################"+totalCountOfpersons);
		    // Ceiling division by six rows per page: 13 slots give 13/6 = 2, plus one for the
		    // remainder, so 3 pages.
		    noOfPages=count/6;
		    
		  	if((count%6)>0)
		    {
		    	noOfPages++;
		    }
		  }
		}
		else if(currentTab.equals("like"))
		{
			
		  // When the like count exceeds the listed names, one extra slot is kept for the anonymous
		  // row. For example, 7 named with a count of 10 gives (7+1)/6 = 1, plus one for remainder
		  // 2, so 2 pages; 6 named with no shortfall gives exactly 1 page.
		  if((like.intValue()-likeList.size())>0)
		  {  
		     noOfPages=((likeList.size()+1)/6);
		     if(((likeList.size()+1)%6)>0)
			  {
			    noOfPages++;
			  }
		  }
		  else
		  {
		  	 noOfPages=likeList.size()/6;
		  	
		  	 if((likeList.size()%6)>0)
			  {
			    noOfPages++;
			  }
		  	
		  }
		  totalAnonymousCount=like.intValue()-likeList.size();
		}
		else if(currentTab.equals("want"))
		{
		  // Same paging rule as the like tab, applied to the want list and want count.
		  if((want.intValue()-wantList.size())>0)
		  {  
		    noOfPages=((wantList.size()+1)/6);
		    if(((wantList.size()+1)%6)>0)
			  {
			    noOfPages++;
			  }
		  }
		  else
		  {
		    noOfPages=wantList.size()/6;
		  
		    if((wantList.size()%6)>0)
			  {
			    noOfPages++;
			  }
		  }
		  totalAnonymousCount=want.intValue()-wantList.size();
		}
		else if(currentTab.equals("own"))
		{
		  // Same paging rule as the like tab, applied to the own list and own count.
		  if((own.intValue()-ownList.size())>0)
		  {  
		    noOfPages=((ownList.size()+1)/6);
		    if(((ownList.size()+1)%6)>0)
			  {
			    noOfPages++;
			  }
		  }
		  else
		  {
		    noOfPages=ownList.size()/6;
		 
		    if((ownList.size()%6)>0)
			  {
			    noOfPages++;
			  }
		  }
		  totalAnonymousCount=own.intValue()-ownList.size();
		}
	
		// Page links are added only when there is more than one page. Each link's id encodes both
		// the tab and the page for onClick.
		TableRow pageNoRow=(TableRow)rootView.findViewById(R.id.pplwho_page_no_row);
		 if(noOfPages>1)
	 	 {
	        for(int i=0;i<noOfPages;i++)
	        {
	          TextView textView=new TextView(searsActivity);
	       
	          Log("the string========"+(new Integer(i)).toString());
	          textView.setText((new Integer(i+1)).toString()+"  ");
	          textView.setTextColor(Color.BLUE); 
	          textView.setFocusable(true);
	             textView.requestFocus();
	             
	    		 // The link for the page being shown starts dark gray and bold.
	    		 if(i==pageNumber-1)
				 {
				   textView.setTextColor(Color.DKGRAY);
				   textView.setTypeface(Typeface.DEFAULT_BOLD,Typeface.NORMAL);
				 }
	    		 
	             // Captured so the focus listener can tell whether this link is the current page.
	             final int pageIndex=i;
	             
	             // Focus turns a link magenta. Losing focus restores blue, or dark gray for the
	             // current page, which matches the link's starting style.
	             textView.setOnFocusChangeListener(new View.OnFocusChangeListener()
			       {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus)
	             		{
	                		TextView tv = (TextView) v;
	                		tv.setTextColor(Color.MAGENTA);
	                		tv.setTypeface(Typeface.DEFAULT_BOLD,Typeface.NORMAL);
	             		}
	             		else
	             		{
	                		TextView tv = (TextView) v;
	                		tv.setTextColor(Color.BLUE);
	                		tv.setTypeface(Typeface.DEFAULT_BOLD,Typeface.NORMAL);
	                		if(pageIndex==pageNumber-1)
	                		{
	               				tv.setTextColor(Color.DKGRAY);
	               				tv.setTypeface(Typeface.DEFAULT_BOLD,Typeface.NORMAL);
	                		}
	                 	}
	             	}
			       });	
	    
	          if(currentTab.equals("all"))
	       	  {
	    		  textView.setId(i+ALLPAGESTARTINDEX+1);
	       	  }
	          else if(currentTab.equals("like"))
	       	  {
	       		 textView.setId(i+LIKEPAGESTARTINDEX+1);
	       	  }
	          else if(currentTab.equals("want"))
	       	  {
	       		 textView.setId(i+WANTPAGESTARTINDEX+1);
	       	  }
	          else if(currentTab.equals("own"))
	       	  {
	       		 textView.setId(i+OWNPAGESTARTINDEX+1);
	       	  }
	          textView.setOnClickListener(this);
	          pageNoRow.addView(textView);
	        }
	 	 }
		
		 if(currentTab.equals("all"))
  		{
		   // Copies the merged people into a list so they can be indexed by page. The order is the
		   // HashMap's iteration order, not the order of the source lists.
		   Collection<PersonInfoBean> personList=allUniqueIds.values();
		   
		   ArrayList<PersonInfoBean> personArrayList=new ArrayList<PersonInfoBean>();
		   for (Iterator<PersonInfoBean> iterator = personList.iterator(); iterator.hasNext();) 
		   {
		        PersonInfoBean person=iterator.next();
		        personArrayList.add(person);
		    }
		   
		   
		    // Page 2 covers indices 6 to 11. The last index is clamped to the end of the list, and
		    // a page past the end leaves first greater than last, so no rows are built.
		    int indexOfFirstPerson=(pageNumber-1)*6;
		   	int indexOfLastPerson=indexOfFirstPerson+5;
		   	if(indexOfLastPerson>personArrayList.size()-1)
		   	{
		    	indexOfLastPerson=personArrayList.size()-1;
		    }
		    for(int i=indexOfFirstPerson;i<=indexOfLastPerson;i++)
		    {
		    
          	  PersonInfoBean person=personArrayList.get(i);
              
          	  String name=person.getName();
          			
          	  // Each person row is focusable and clickable, and its id from idSocial is mapped
          	  // back to the guid through allids.
          	  TableRow pplWhoRow=new TableRow(searsActivity);
              pplWhoRow.setOnClickListener(PeopleWhoView.this);
			  pplWhoRow.setOnTouchListener(PeopleWhoView.this);
			  pplWhoRow.setFocusable(true);
			  pplWhoRow.setId(idSocial);
			 
			  pplWhoRow.setBackgroundResource(R.drawable.socialrow);
			
			  
			  ImageView imageView= new ImageView(searsActivity);
			  Bitmap picurl=null;
			  Log("this is first time");
			  // An empty image path shows the avatar drawable. Otherwise the profile image is
			  // loaded synchronously; a load exception is printed and leaves both the image view
			  // and picurl empty.
			  if((person.getImgUrl()).equals(""))
			  {
				  Resources res =  searsActivity.getResources(); 
		          Drawable myImage = res.getDrawable( R.drawable.avatar ); 
		          imageView.setImageDrawable(myImage);
			  }
			  else
			  {
					try {
						Bitmap bit=new Utility().BitmapLoader("http://profiles.example/profileimg/"+ person.getImgUrl());
						imageView.setImageBitmap(bit);
						picurl=bit;
					} catch (SearsAppException e) {
						e.printStackTrace();
					}
			  }
			  imageView.setPadding(3, 3, 3, 3);
			  imageView.setAdjustViewBounds(true);
			  imageView.setMaxHeight(65);
			  imageView.setMaxWidth(63);
			  
			  pplWhoRow.addView(imageView);
			  pplWhoRow.setPadding(7, 7, 7, 7);
			  
			  TextView textView=new TextView(searsActivity);
			  textView.setText(name);
			  textView.setWidth(200);
			  
			  TextView arrow=new TextView(searsActivity);
			  arrow.setText(">");
			  arrow.setTextSize(16);
			  arrow.setPadding(7, 7, 7, 7);
			 
			  pplWhoRow.addView(textView);
			  pplWhoRow.addView(arrow);
			  
			  pplWhoRow.setMinimumWidth(315);
			  pplWhoRow.setMinimumHeight(75);
			  peopleWhoTable.addView(pplWhoRow);

			  // Records the guid, name and bitmap by row id and guid so onClick can pass them on
			  // to the profile view.
			  allids.put(idSocial, person.getGuId());
			  profileDetails.put(person.getGuId(), name);
			  getByGuidid.put(person.getGuId(),picurl );
			  
			  Log("ROW ID : "+idSocial+"GUID : " +person.getGuId());
			  Log("The Hashmap is : "+allids);
			  idSocial++;
		     }
		    // The anonymous summary row appears only on the last page, after the named people,
		    // filling the slot kept for it in the page count.
		    if(pageNumber==noOfPages)
		    {
		  	   
			   if(totalAnonymousCount>0)
		       {
				  // This row gets no id and no click listener, so it cannot open a profile.
				  TableRow pplWhoRow=new TableRow(searsActivity);
				  pplWhoRow.setBackgroundResource(R.drawable.socialrow);
				  ImageView imageView= new ImageView(searsActivity);
				  Resources res =  searsActivity.getResources(); 
		          Drawable myImage = res.getDrawable( R.drawable.multianonymous ); 
			      imageView.setImageDrawable(myImage);
			      
				  imageView.setPadding(3, 3, 3, 3);
				  imageView.setAdjustViewBounds(true);
				  imageView.setMaxHeight(65);
				  imageView.setMaxWidth(63);
				 
				  pplWhoRow.addView(imageView);

				  TextView textView=new TextView(searsActivity);
				  textView.setText(totalAnonymousCount+" Anonymous users");
				  pplWhoRow.addView(textView);
				  pplWhoRow.setPadding(7, 7, 7, 7);
				  pplWhoRow.setMinimumWidth(315);
				  pplWhoRow.setMinimumHeight(75);
				  peopleWhoTable.addView(pplWhoRow);
			 
			 
		 	}
		  }
   }
		else if(currentTab.equals("like"))
  		{  
			// The single-reaction tabs page through their own list using expandTab.
			this.expandTab(all,"like");
  		}
		else if(currentTab.equals("want"))
		{
		    this.expandTab(all,"want");
		}  		
		else if(currentTab.equals("own"))
  		  {
   		     this.expandTab(all,"own");  
  		  
		  }
     
	  	allBtn=(Button)rootView.findViewById(R.id.btn_all);
        // The ALL label shows the sum of the four reported counts, dislikes included. A person
        // counted under several reactions counts once per reaction here.
        String total=Integer.valueOf(like.intValue()+own.intValue()+want.intValue()+dislike.intValue()).toString();
      	if(total==null)
      	{
      		allBtn.setText("ALL");
      	}
      	else
    	{
    		allBtn.setText("ALL ("+total+")");
    	}
      	allBtn.setTextSize(9);

	  	
	  	allBtn.setOnClickListener(this);
	  	allBtn.setOnTouchListener(this);
	  	 
	  	 likeBtn=(Button)rootView.findViewById(R.id.btn_likeit);
	  	 // A missing or "0" count gives the plain label; any other count string is appended as it
	  	 // is.
	  	 if(details.getProdSocialInfoBean().getProductSocialArr().get(0).getLikeCount()==null)
		 {
		 	likeBtn.setText("LIKE IT");
		 }
		 else if(details.getProdSocialInfoBean().getProductSocialArr().get(0).getLikeCount().equals("0"))
		 {
		 	likeBtn.setText("LIKE IT");
		 }
		 else
		 {
		 	likeBtn.setText("LIKE IT ("+details.getProdSocialInfoBean().getProductSocialArr().get(0).getLikeCount()+")");
		 }
	   	  likeBtn.setTextSize(9);
	   	  likeBtn.setOnClickListener(this);
	   	  likeBtn.setOnTouchListener(this);
	   	  
	   	  wantBtn=(Button)rootView.findViewById(R.id.btn_wantit); 
	   	  
	   	  // Same labelling rule as the like button, using the want count.
	   	  if(details.getProdSocialInfoBean().getProductSocialArr().get(0).getWantCount()==null)
		  {
		   	wantBtn.setText("WANT IT");
	   	  }
		  else if(details.getProdSocialInfoBean().getProductSocialArr().get(0).getWantCount().equals("0"))
		  {
		  	wantBtn.setText("WANT IT");
		  }
		  else
		  {
		   	 wantBtn.setText("WANT IT ("+details.getProdSocialInfoBean().getProductSocialArr().get(0).getWantCount()+")");
		  }
	   	  
	   	  wantBtn.setTextSize(9);
	   	  wantBtn.setOnClickListener(this);
	   	  wantBtn.setOnTouchListener(this);
	   	  
	   	  ownBtn=(Button)rootView.findViewById(R.id.btn_ownit);
	   	  
	   	  // Same labelling rule as the like button, using the own count.
	   	  if(details.getProdSocialInfoBean().getProductSocialArr().get(0).getOwnCount()==null)
		  {
		   	ownBtn.setText("OWN IT");
	   	  }
		  else if(details.getProdSocialInfoBean().getProductSocialArr().get(0).getOwnCount().equals("0"))
		  {
		  	ownBtn.setText("OWN IT");
		  }
		  else
		  {
		   	 ownBtn.setText("OWN IT ("+details.getProdSocialInfoBean().getProductSocialArr().get(0).getOwnCount()+")");
		  }
	   
	   	  ownBtn.setTextSize(9);
	   	  ownBtn.setOnClickListener(this);
	   	  ownBtn.setOnTouchListener(this);
	   	  
	   	  // Gives the current tab's button the selected background.
	   	  if(currentTab.equals("all"))
	   	  {
	   		allBtn.setBackgroundResource(R.drawable.selectedtab);
	   	  }
	   	  else if(currentTab.equals("like"))
	   	  {
	   		likeBtn.setBackgroundResource(R.drawable.selectedtab);
	   	  }
	   	  else if(currentTab.equals("want"))
	   	  {
	   		wantBtn.setBackgroundResource(R.drawable.selectedtab);
	   		Log("want tabe highligted");
	   	  }
	   	  else if(currentTab.equals("own"))
	   	  {
	   		ownBtn.setBackgroundResource(R.drawable.selectedtab);
	   	    Log("own tab hightligted");
	   	  }
	   	   // Brand and description are joined with no separator.
	   	   prodName.setText(pdtBean.getBrandName() + pdtBean.getDescriptionName());
			// The seller text prefers getSold over getSoldby and is empty when both are null.
			if (pdtBean.getSold() != null) {
				soldBy.setText("Sold by :" + pdtBean.getSold());
			} else if (pdtBean.getSoldby() != null) {
				soldBy.setText("Sold by :" + pdtBean.getSoldby());
			} else {
				soldBy.setText("");
			}

			Bitmap bitmap = null;
			try {
				// A non-null marketplace indicator selects the marketplace image URL, falling back
				// to the main image URL.
				if (pdtBean.getMarketPlaceInd() != null) {
					String imageUrl = pdtBean.getMktImageUrl();
					if (imageUrl == null)
						imageUrl = pdtBean.getMainImageUrl();

					// Every "&amp;" in the URL is replaced with "&" before loading.
					if (imageUrl != null && imageUrl.contains("amp;"))
						imageUrl = imageUrl.replace("&amp;", "&");

					// Loads the image synchronously; a null result is replaced by a default
					// drawable below.
					bitmap = util.BitmapLoader(imageUrl);
					// Copies the marketplace URL over the main image URL when there is a
					// marketplace URL.
					if (pdtBean.getMktImageUrl() != null)
						pdtBean.setMainImageUrl(pdtBean.getMktImageUrl());
				} else {
					// Products without a marketplace indicator load the main image URL with a
					// fixed query string appended.
					bitmap = new Utility()
							.BitmapLoader(pdtBean.getMainImageUrl()
									+ "?hei=200&wid=200&qlt=100,1&resMode=sharp&op_usm=0.9,0.5,0,0");
				}
			} catch (SearsAppException e) {
				e.printStackTrace();
			}

			// A failed or null load falls back to the bundled default image.
			if (bitmap == null) {
				Resources res = searsActivity.getResources();
				Drawable myImage = res.getDrawable(R.drawable.myimage);

				pdtImg.setImageDrawable(myImage);
			} else {
				pdtImg.setImageBitmap(bitmap);
			}

			pdtImg.setAdjustViewBounds(true);
			pdtImg.setMaxHeight(150);
			pdtImg.setMaxWidth(150);

			// The rounded prices are stored in fields, while the price shown comes from the bean's
			// own price string.
			regularPrice = util.roundDecimal(pdtBean.getRegularPrice());
			salePrice = util.roundDecimal(pdtBean.getSalePrice());
			listPrice = util.roundDecimal(pdtBean.getMktProdPrice());

			String priceTxt = pdtBean.getPrice();

			Log("PRICE" + priceTxt);

			price.setText(priceTxt);
  }
		
	 /**
	  * Fills the table with the current page of one tab's list, taken from the map by tab key. It
	  * clears the table, builds rows for indices (pageNumber-1)*6 through at most five more, and
	  * records row ids, names and bitmaps for onClick. On the last page it adds an anonymous row
	  * when the reported count exceeds the size of the list.
	  */
	 public void expandTab(HashMap<String, ArrayList<PersonInfoBean>> all,String whichTab)
	 {
			peopleWhoTable.removeAllViews();
		    
			int indexOfFirstPerson=(pageNumber-1)*6;
		    int indexOfLastPerson=indexOfFirstPerson+5;
		  	if(indexOfLastPerson>all.get(whichTab).size()-1)
		  	{
		    	indexOfLastPerson=all.get(whichTab).size()-1;
		    }
			
			for(int i=indexOfFirstPerson;i<=indexOfLastPerson;i++)
		    {
				Log("size of like list*******"+all.get(whichTab).size());
	              
				TableRow pplWhoRow=new TableRow(searsActivity);
         		pplWhoRow.setOnClickListener(PeopleWhoView.this);
				pplWhoRow.setOnTouchListener(PeopleWhoView.this);
				pplWhoRow.setFocusable(true);
				pplWhoRow.setId(idSocial);  
	            
				pplWhoRow.setBackgroundResource(R.drawable.socialrow);
	              
				 ImageView imageView= new ImageView(searsActivity);
	              
				 PersonInfoBean person=all.get(whichTab).get(i);
			      
				  // Same image rule as the all tab, except that each loaded bitmap is also cached
				  // in pics by guid.
				  if((person.getImgUrl()).equals(""))
				  {
					  Resources res =  searsActivity.getResources(); 
			          Drawable myImage = res.getDrawable( R.drawable.avatar ); 
			          imageView.setImageDrawable(myImage);
				  }
				  else
				  {
						try {
							Bitmap bit=new Utility().BitmapLoader("http://profiles.example/profileimg/"+ person.getImgUrl());
							imageView.setImageBitmap(bit);
							pics.put(person.getGuId(), bit);
						} catch (SearsAppException e) {
							e.printStackTrace();
						}
				  }
				  imageView.setPadding(3, 3, 3, 3);
				  imageView.setAdjustViewBounds(true);
				  imageView.setMaxHeight(65);
				  imageView.setMaxWidth(63);
				  pplWhoRow.addView(imageView);	
				  pplWhoRow.setPadding(7, 7, 7, 7);

	              TextView textView=new TextView(searsActivity);
	              
	              textView.setText(all.get(whichTab).get(i).getName().toString());
	              pplWhoRow.addView(textView);
	              pplWhoRow.setPadding(7, 7, 7, 7);
	              pplWhoRow.setOnClickListener(this);
	              pplWhoRow.setOnTouchListener(this);
	              pplWhoRow.setMinimumWidth(315);
	              pplWhoRow.setMinimumHeight(75);
	              peopleWhoTable.addView(pplWhoRow);

	              // Maps the row id to the guid, and the guid to a name and a bitmap; a guid whose
	              // image was not loaded maps to a null bitmap.
	              allids.put(idSocial, all.get(whichTab).get(i).getGuId());
				  profileDetails.put(all.get(whichTab).get(i).getGuId(), all.get(whichTab).get(i).getName());
				  // Takes the bitmap from pics, which holds the image loaded above for this row.
				  getByGuidid.put(all.get(whichTab).get(i).getGuId(),pics.get(all.get(whichTab).get(i).getGuId()) );
				  
				  Log("ROW ID : "+idSocial+"GUID : " +all.get(whichTab).get(i).getGuId());
				  Log("The Hashmap is : "+allids);
				  idSocial++;
			     }
			    
			      if(pageNumber==noOfPages)
			    {
				
					// Reads this tab's reported count again from the singleton. The "dislike" key
					// never reaches here, because expandTab is only called with like, want and
					// own.
					String registeredUserCount=null;
					if(whichTab.equals("like"))
					{
					  registeredUserCount=SocialParamsSingleton.getInstance().getDetails().getProdSocialInfoBean().getProductSocialArr().get(0).getLikeCount();
					}
					else if(whichTab.equals("want"))
					{
					  registeredUserCount=SocialParamsSingleton.getInstance().getDetails().getProdSocialInfoBean().getProductSocialArr().get(0).getWantCount();
					}
					else if(whichTab.equals("own"))
					{
					  registeredUserCount=SocialParamsSingleton.getInstance().getDetails().getProdSocialInfoBean().getProductSocialArr().get(0).getOwnCount();
					}
					
				 // A null count, or one no greater than the list size, adds no anonymous row. For
				 // example, a count of 9 with 7 listed shows Anonymous(2).
				 if((registeredUserCount!=null)&&(all.get(whichTab).size()<Integer.parseInt(registeredUserCount)))
			 	 {
					  int diff=Integer.parseInt(registeredUserCount)-all.get(whichTab).size();
					  
					  TableRow pplWhoRow=new TableRow(searsActivity);
				      pplWhoRow.setBackgroundResource(R.drawable.socialrow);
					  ImageView imageView= new ImageView(searsActivity);
					  Resources res =  searsActivity.getResources(); 
			          Drawable myImage = res.getDrawable( R.drawable.multianonymous ); 
				      imageView.setImageDrawable(myImage);
				      
					  imageView.setPadding(3, 3, 3, 3);
					  imageView.setAdjustViewBounds(true);
					  imageView.setMaxHeight(65);
					  imageView.setMaxWidth(63);
					  pplWhoRow.addView(imageView);
					  
					  TextView textView=new TextView(searsActivity);
					  textView.setText("Anonymous("+diff+")");
					  pplWhoRow.addView(textView);
					  pplWhoRow.setPadding(7, 7, 7, 7);
					   
					  pplWhoRow.setMinimumWidth(315);
					  pplWhoRow.setMinimumHeight(75);
					  peopleWhoTable.addView(pplWhoRow);
				 
			     }
			   
		    }
   }		    
		    
		    
		   
	/* (non-Javadoc)
	 * @see com.dordavia.android.BaseView#displayView()
	 */
	@Override
	public void displayView() 
	{
		
    	// Removes every PeopleWhoView above the bottom entry, walking downward so that a removal
    	// never shifts an index not yet visited. This view is then pushed, so it is the only
    	// PeopleWhoView above index 0.
    	int currentSize = searsActivity.getViewStack().size();
    	if(currentSize > 1)
    	{
    		for( int iLoop = currentSize - 1; iLoop > 0; iLoop-- )
        	{
        		BaseView view = searsActivity.getViewStack().get(iLoop);
        		if(view instanceof PeopleWhoView)
        		{
        			searsActivity.getViewStack().remove(iLoop);
        		}
        	}
    	}
    	searsActivity.getViewStack().add(this);
        // Shows the prepared root view and registers this view as its touch listener.
        searsActivity.setContentView(rootView);
   		rootView.setOnTouchListener(this);
	}

	


	/**
	 * Returns false for every key code.
	 */
	@Override
	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
		
		
		return false;
	}


	
	@Override
	public void onClick(View v)
	{
		// Tab buttons open page 1 of the chosen tab on a UiLoadThread while the load dialog shows;
		// no stack entry is removed in these branches.
		if(v==allBtn)
		{
			BaseView view=new PeopleWhoView("all",1);
			    
			   searsActivity.getLoadDialog().show();
			   new UiLoadThread(searsActivity,view,new HandlerImpl(view,searsActivity)).start();
		}
		else if(v==likeBtn)
		{
			   BaseView view=new PeopleWhoView("like",1);
			   
			   searsActivity.getLoadDialog().show();
			   new UiLoadThread(searsActivity,view,new HandlerImpl(view,searsActivity)).start();
			   
			   
		}
		else if(v==wantBtn)
		{
			BaseView view=new PeopleWhoView("want",1);
			
			searsActivity.getLoadDialog().show(); 
			new UiLoadThread(searsActivity,view,new HandlerImpl(view,searsActivity)).start();
		}
		else if(v==ownBtn)
		{
			BaseView view=new PeopleWhoView("own",1);
			
			searsActivity.getLoadDialog().show();
			new UiLoadThread(searsActivity,view,new HandlerImpl(view,searsActivity)).start();
			 
		}
		else if(((v.getId()>ALLPAGESTARTINDEX)&&(v.getId()<ALLPAGESTARTINDEX+1000)))
		{
			int pageNo=v.getId()-ALLPAGESTARTINDEX;
			
		    int currentSize = searsActivity.getViewStack().size();
            searsActivity.getViewStack().remove(currentSize -1);
	      
			BaseView view=new PeopleWhoView("all",pageNo);
			 
			searsActivity.getLoadDialog().show();
			new UiLoadThread(searsActivity,view,new HandlerImpl(view,searsActivity)).start();
			
		}
		else if((v.getId()>LIKEPAGESTARTINDEX)&&(v.getId()<LIKEPAGESTARTINDEX+1000))
		{
			int pageNo=v.getId()-LIKEPAGESTARTINDEX;
			
			int currentSize = searsActivity.getViewStack().size();
            searsActivity.getViewStack().remove(currentSize -1);
              
			BaseView view=new PeopleWhoView("like",pageNo);
			 
			searsActivity.getLoadDialog().show();
			new UiLoadThread(searsActivity,view,new HandlerImpl(view,searsActivity)).start();
		}
		else if((v.getId()>WANTPAGESTARTINDEX)&&(v.getId()<WANTPAGESTARTINDEX+1000))
		{
			Log("inside onclick page is want"+v.getId());
			int pageNo=v.getId()-WANTPAGESTARTINDEX;
			
		   int currentSize = searsActivity.getViewStack().size();
           searsActivity.getViewStack().remove(currentSize -1);
              
			BaseView view=new PeopleWhoView("want",pageNo);
			
			searsActivity.getLoadDialog().show();
			new UiLoadThread(searsActivity,view,new HandlerImpl(view,searsActivity)).start();
		}
		else if((v.getId()>OWNPAGESTARTINDEX)&&(v.getId()<OWNPAGESTARTINDEX+1000))
		{
		   Log("inside onclick page is own"+v.getId());

		 	int pageNo=v.getId()-OWNPAGESTARTINDEX;
		 
		 	int currentSize = searsActivity.getViewStack().size();
         	searsActivity.getViewStack().remove(currentSize -1);

		   BaseView view=new PeopleWhoView("own",pageNo);
		  
		   searsActivity.getLoadDialog().show();
		   new UiLoadThread(searsActivity,view,new HandlerImpl(view,searsActivity)).start();	
		}
		else
      	{ 
            // Any other clicked view is treated as a person row. Its id is looked up in allids,
            // and the guid, name and bitmap are stored on the shared details before
            // PublicProfileView is loaded.
            searsActivity.getLoadDialog().show();
            Integer rowId = v.getId();
            
			if(rowId != null)
			{
				Log("INSIDE ROWS AND ID IS "+rowId);
				String guid=allids.get(rowId); 
				Log("the GUID is "+guid);
				String name=profileDetails.get(guid);
				Log("the name is "+name);
				 Bitmap bitmap=getByGuidid.get(guid);
					
				 // The profile view is built from this same details object, so these setters must
				 // run before it is constructed.
				 details.setGuid(guid);
				 details.setName(name);
				 details.setImageurl(bitmap);
					
				 BaseView view = new PublicProfileView(details); 
		     
        		 new UiLoadThread(searsActivity,
				 view, new HandlerImpl(view, searsActivity)).start();
			}
         }
			
		}
}
