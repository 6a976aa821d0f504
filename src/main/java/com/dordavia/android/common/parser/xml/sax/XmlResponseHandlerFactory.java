/*
 * Maps an XmlParser value to a new SAX handler for one response type. getXmlResponseHandler
 * compares the value against each constant in a fixed order and builds the handler of the first
 * match. Only the login handler receives storeName; every other branch ignores it. The caller runs
 * a SAX parse with the returned handler and then reads getParsedObject, which returns Object and
 * has to be cast to whatever that handler builds.
 */
package com.dordavia.android.common.parser.xml.sax;

/**
 * Factory for creating XmlResponseHandler instances.
 */
public class XmlResponseHandlerFactory {


	/**
	 *  Creates the XML parser matching the passed parser enum type.
	 * @param parser type of parser to create
	 * @param storeName store name passed to the login parser
	 * @return the matching parser, or null if none matches
	 */
	public static XmlResponseHandler getXmlResponseHandler(XmlParser parser, String storeName)
	{

		 // A new handler is built on every call, since handlers such as YahooWeatherParser and
		 // ZipCodeParser keep state from the parse they were used in. Several values share one
		 // class. The add, delete and retrieve weekly deals list values all give
		 // AddToWeeklyListParser, and FOLLOW_PARSER and UNFOLLOW_PARSER both give
		 // FollowUnFollowParser. A value matching no constant falls through to null, so callers
		 // must check the result. A null parser throws NullPointerException at the first
		 // parser.equals call, before the later checks written as constant.equals(parser) are
		 // reached.
		 return parser.equals(XmlParser.SMART_PRODUCT_PARSER)?
				 new SmartProductParser():
				  parser.equals(XmlParser.YAHOO_WHETHER_PARSER)?
				   new YahooWeatherParser():
					 parser.equals(XmlParser.ZIP_CODE_PARSER)? 
						new ZipCodeParser():
                     parser.equals(XmlParser.REGISTER_PARSER)? 
                       new RegisterParser():
                         parser.equals(XmlParser.PRODUCT_DETAILS_PARSER)? 
                           new ProductDetailsParser():
                             parser.equals(XmlParser.CATEGORY_SEARCH_PARSER)? 
                               new CategorySearchParser():
                                parser.equals(XmlParser.ADDTOCART_GUEST_PARSER)? 
                                 new AddToCartGuestParser():
                                   parser.equals(XmlParser.LOGIN_PARSER)? 
                                    new LoginParser(storeName):
                                     parser.equals(XmlParser.VIEW_CART_PARSER)? 
                                       new ViewCartParser():
                                          parser.equals(XmlParser.ADDTOSAVELATER_PARSER)? 
                                           new AddToSaveLaterParser():
                                             parser.equals(XmlParser.VIEWSAVEFORLATER_PARSER)? 
                                              new ViewSaveLaterListParser():
                                              	parser.equals(XmlParser.FILTER_PARSER)? 
                                              		new FilterParser() :
                                              			parser.equals(XmlParser.COLLECTION_PRODUCT_PARSER)?
                                              					new CollectionProdDetailParser() :
                                              						parser.equals(XmlParser.TWITTER_PARSER)?
                                              							new TwitterParser() :
                                              								parser.equals(XmlParser.UPCLOOKUP_PARSER)?
                                              								new UpcLookupParser():
                                                                                 parser.equals(XmlParser.UPCPRICE_PARSER)?
                                                                                 new UpcPriceParser():
                                               	  	                             parser.equals(XmlParser.INVENTORY_PARSER)?
                                                                                 new CheckAvailabilityParser():
                                                                                 parser.equals(XmlParser.PROCEEDCHECKOUT_PARSER)?
                                                                                 new ProceedCheckoutParser():
                                                                                 parser.equals(XmlParser.CHECKOUTLOGIN_PARSER)?
                                                                                 new CheckoutLoginParser():
                                                                                 parser.equals(XmlParser.NEW_ADDRESS_PARSER)?
                                                                                 new NewAddressParser():
                                                                                 parser.equals(XmlParser.PAY_BILL_PARSER)?
                                                                                 new PayBillParser():
                                                                                 parser.equals(XmlParser.PLACE_ORDER_PARSER)?
                                                                                 new PlaceOrderParser():
                                                                                 parser.equals(XmlParser.CHECKOUT_STORE_PARSER)?
                                                                                 new PickupStoreSelectorParser():
                                                                            	 XmlParser.CATEGORIES_PARSER.equals(parser)? 
                                                                                      new CategoriesParser() :
                                                                                 			XmlParser.CATEGORYBASEDOFFERSANDDEALS_PARSER.equals(parser)?
                                                                                 				new CategoryBasedOffersAndDealsParser():
                                                                                 					XmlParser.ZOOMIMAGE_PARSER.equals(parser)?
                                                                                                     new ZoomImageParser():
                                                                                                    	 XmlParser.ADDTOWEEKLYDEALSLIST_PARSER.equals(parser)?
                                                                                                         new AddToWeeklyListParser():
                                                                                                        	 XmlParser.DELETEFROMWEEKLYDEALSLIST_PARSER.equals(parser)?
                                                                                                              new AddToWeeklyListParser():
                                                                                                                  XmlParser.RETRIEVEFROMWEEKLYDEALSLIST_PARSER.equals(parser)?
                                                                                                                   	new AddToWeeklyListParser():
                                                                                                                   		XmlParser.FOLLOW_PARSER.equals(parser)?
                                                                                                                    		new FollowUnFollowParser():
                                                                                                                    			XmlParser.UNFOLLOW_PARSER.equals(parser)?
                                                                                                                        		new FollowUnFollowParser():
                                                                                                                        			XmlParser.ITEMSYOURAREFOLLOWING_PARSER.equals(parser)?
                                                                                                                        	          new ItemsYouAreFollowingParser():
                                                                                        														parser.equals(XmlParser.CHECKOUT_STORE_PARSER)?
                                                                                                      										new PickupStoreSelectorParser():
                                                                                                      											parser.equals(XmlParser.PREFERENCE_PARSER)?
                                                                                                      										 			new PreferenceParser():
                                                                                                      											parser.equals(XmlParser.VERTICAL_PARSER)?
                                                                                                      										 			new VerticalsParser():
                                                                                                          											parser.equals(XmlParser.ORDER_DETAILS_PARSER)?
                                                                                                      										 			new OrderDetailsParser(): null;
         
	
	}



}
