package com.android.sears.corenative.constants;

/**
 * Defines the Fragments Tags  
 * 
 */
public class FragmentsTags {

	/** The tag for the BTS Screen**/
	public static String BTS_SCREEN = "BTS Screen Tag";
	/** The tag for Add To Lists Screen**/
	public static String ADD_TO_LISTS = "Add to List tag";
	/** The tag for Personal Information Screen(Vault)**/
	public static String PERSONAL_INFORMATION_SCREEN="Personal Information Screen Tag";
	/** The tag for Product Image Screen**/
	public static String PRODUCT_IMAGE_FRAGMENT="Product Image Fragment Tag";
	/** The tag for Sub Bundle Item Screen**/
	public static String SUB_BUNDLE_SCREEN = "Sub Bundle Item Tag";
	/**The tag for userAccountTag **/
	public static String USER_ACCOUNT= "user account Tag";
	/**The tag for Layaway center **/
	public static String LAYAWAY_CENTER= "Layaway Center";
	/**The tag for Layaway screen **/
	public static String LAYAWAY_SCREEN= "Layaway Screen";
	/**The tag for Mastercard screen**/
	public static String MASTER_CARD_SCREEN="MasterCardScreen";

  /**
   * Fragments are looked up by these values, so each must stay distinct. The fields are not final
   * and can be reassigned at runtime.
   */
  public static String DELIVERY_OPTIONS="Delivery Options";

	/** The tag for Add List Item Details Screen**/
	public static String LIST_ITEM_DETAILS_SCREEN = "List Item Details Tag";

    /**
     * The misspelled name is used as it stands, so callers refer to it this way.
     */
    public static String REMOVE_CART_SREEN = "Remove Item Dialog Tag";

    public static String PRODUCT_AVAILABILITY = "FulFillment Product Availability Tag";
	
	/** The tag for Show Room **/
	public static String STORE_FINDER = "Show Room Tag";
	/**The tag for New Login Screen * */
	public static String NEW_LOGIN_SREEN = "New Login Screen Tag";
	/**The tag for Loged in Screen * */
	public static String LOGGED_IN_SREEN = "Logged in Screen Tag";
	/**The tag for the disclaimer dialog*/
	public static String DISCLAIMER_DIALOG = "Disclaimer Dialog Tag";
	
	/**The tag for ivpu store  fragment*/
	public static String IVPU_STORE_SCREEN = "IVPU STORE Screen Tag";
	/**
	 * Its value differs from IVPU_STORE_SCREEN, so both fragments can be found separately.
	 */
	public static String IVPU_STORE_SCREEN_BEFORE_PICKUP = "IVPU STORE Before Pickup Tag";

	 /**
     * The tag for no network screen
     */
    public static String NO_NETWORK_SCREEN = "NO_NETWORK_SCREEN Tag";

    /**
     * The tag for the prop65 screen*
     */
    public static String CAPROP65_SCREEN = "CAPROP_65_Screen";

	/**The tag for the Home Screen**/
	public static String HOME_SREEN = "Home Screen Tag";
	/**The tag for the Login Screen**/
	public static String LOGIN_SREEN = "Login Screen Tag";
	/**The tag for the Category landing Screen **/
	public static String CATEGORY_LANDING_SREEN = "Category landing Screen Tag";
	/**The tag for the Deals landing Screen **/
	public static String DEALS_LANDING_SREEN = "Deals landing Screen Tag";
	/**The tag for the Coupon landing Screen **/
	
	public static String COUPON_CENTER_LANDING_SREEN = "Coupon Center Landing Screen Tag";;
	/**The tag for the Coupon Details landing Screen **/		
	public static String COUPON_DETAILS_LANDING_SCREEN = "Coupon Details Landing Screen Tag";
	/**The tag for the Coupon Details Loaded Coupons Screen**/
	public static String COUPON_CENTER_LOADED_COUPONS_SCREEN="Coupon Center Loaded Coupons Screen Tag";
	/**The tag for the Points calculator Landing Page **/
	public static String POINTS_CALCULATED_LANDING_SREEN= "Points Calculated Landing Screen Tag";
	/**The tag for the Surprise Points Landing Page **/
	public static String SURPRISE_POINTS_LANDING_SREEN= "Surprise Points Landing Screen Tag";
	/**The tag for the member Rewards Landing Page **/
	public static String MEMBER_REWARDS_LANDING_SREEN= "Member Rewards Landing Screen Tag";
	/**The tag for the BlueLight Landing Page**/
	public static String BLUELIGHT_LANDING_SCREEN = "Bluelight Landing Screen Tag";
	/**The tag for the IVPU Landing Page**/
	public static String IVPU_LANDING_SREEN = "IVPU landing Screen Tag";
	/**The tag for the MINI CART Landing Page**/
	public static String MINI_CART_SREEN = "Mini Cart Screen Tag";
	/** The tag for the Search Result screen**/
	public static String SEARCH_RESULT_SCREEN = "Search Result Screen Tag";
	/** The tag for the Search Result Category screen**/
	public static String SEARCH_RESULT_CATEGORY_SCREEN="Search Result Category Screen Tag";
	/** The tag for the Search Result List screen**/
	public static String SEARCH_RESULT_LIST_SCREEN="Search Result List Screen Tag";
	/** The tag for the No Search Result screen**/
	public static String NO_SEARCH_RESULT_SCREEN="No Search Result Screen Tag";
	/** The tag for the No Search Result for Filters screen**/
	public static String NO_SEARCH_RESULT_FOR_FILTERS_SCREEN="No Search Result For Filters Screen Tag";
	/**The tag for the Discover Search Screen**/
	public static String DISCOVER_SEARCH_SCREEN="Discover Search Screen Tag";


	/**The tag for L1 Member Messaging Fragment**/
	public static String L1_MemberMessaging_FRAGMENT = "L1MemberMessaging";

	/**
	 * Its value differs from L2_MemberMessaging_DIALOG, so the fragment and the dialog can be
	 * looked up separately.
	 */
	public static String L2_MemberMessaging_FRAGMENT = "L2MemberMessaging";
	/**The tag for L2 Member Messaging Only Alert**/
    public static String L2_MemberMessaging_DIALOG = "L2MemberMessagingDialog";

	/**
	 * The member messaging tags are not included in FRAGMENT_TAGS_ARR.
	 */
	public static String L4_MemberMessaging_FRAGMENT = "L4MemberMessaging";

	/**The tag for Member Messaging Center**/
	public static String MEMBER_MSG_CENTER_FRAGMENT = "Member Message Center Fragment";
	/**The tag for the Product Detatil Screen**/
	public static String PRODUCT_DETAIL_SCREEN = "Product Detail Screen Tag";
	/**The tag for Add List Screen**/
	public static String MANAGE_LISTS_SCREEN = "Manage Lists Screen Tag";
	/**The tag for Add List Sign in Screen**/
	public static String MANAGE_LISTS_SCREEN_SIGN_IN = "Manage Lists Screen Sign In";
	/**The tag for NEW RATINGS AND REVIEW SCREEN**/
	public static String NEW_REVIEWS_SCREEN = "NEW RATINGS AND REVIEW SCREEN TAG";
	/**The tag for WRITE REVIEW SCREEN**/
	public static String WRITE_REVIEW_SCREEN = "Write a review Fragment";
	/**The tag for REVIEW LIST SCREEN**/
	public static String REVIEW_LIST_SCREEN = "Product ReviewList Screen Tag";
	/**Review Thank you fragment**/
	public static String REVIEW_THANK_YOU_SCREEN = "ReviewThankYouFragment";
	/**The tag for SHC CAPTCHA SCREEN**/
	public static String SHC_CAPTCHA_SCREEN = "shc captcha Screen Tag";
	/**The tag for Offers dialog **/
	public static final String OFFERS_DIALOG = "Offers Dialog TAG";

	/** The tag for the Deals Screen**/
	public static String DEALS_SCREEN = "Deals Screen";
	/**The tag for the Promos Screen**/
	public static String PROMOS_SCREEN = "Promos Screen";
	/**The tag for Ask a Question Screen**/
	public static String ASK_QUESTION_SCREEN = "Ask A Question Tag";
	/**The tag for Answer a Question Screen**/
	public static String ANSWER_QUESTION_SCREEN = "Answer A Question Tag";
	/**The tag for Product Answer List Screen**/
	public static String PRODUCT_ANSWER_LIST_SCREEN = "Product Answer List Screen Tag";
	/**The tag for Product Question List Screen**/
	public static String PRODUCT_QUESTION_LIST_SCREEN = "Product Question List Screen Tag";
	/**The tag for Browse Landing Screen**/
	public static String BROWSE_LANDING_SCREEN = "Browse Landing Screen Tag";
	/**The tag for Deals landing screen**/
	public static String DEALS_LANDING_SCREEN = "Hot deals landing screen";
	/**The tag for the Login or Register choice screen **/
	public static String INTRO_LOGIN_CHOICE_FRAGMENT = "Intro Login Fragment";
	/**The tag for the Register status Screen**/
	public static String REGISTER_STATUS_SCREEN = "Register Status Screen Tag";

	/**The tag for the others offers Dialog **/
    public static String OTHER_OFFERS_DIALOG = "Other Offers Dialog";

	/**
	 * The variable which hold all the array with  total count of
	 * fragments
	 * */
	public static String[] FRAGMENT_TAGS_ARR=new String[]
			{
					HOME_SREEN,
					LOGIN_SREEN,
					CATEGORY_LANDING_SREEN,
					DEALS_LANDING_SREEN,
					COUPON_CENTER_LANDING_SREEN,
					COUPON_DETAILS_LANDING_SCREEN,
					COUPON_CENTER_LOADED_COUPONS_SCREEN,
					SURPRISE_POINTS_LANDING_SREEN,			
					BLUELIGHT_LANDING_SCREEN,
					IVPU_LANDING_SREEN,
					SEARCH_RESULT_SCREEN,
					SEARCH_RESULT_CATEGORY_SCREEN,
					SEARCH_RESULT_LIST_SCREEN,
					NO_SEARCH_RESULT_SCREEN,
					NO_SEARCH_RESULT_FOR_FILTERS_SCREEN,
					MEMBER_MSG_CENTER_FRAGMENT,
					PRODUCT_DETAIL_SCREEN,
					PRODUCT_ANSWER_LIST_SCREEN,
					PRODUCT_QUESTION_LIST_SCREEN,
					BROWSE_LANDING_SCREEN,
					
			};
}
