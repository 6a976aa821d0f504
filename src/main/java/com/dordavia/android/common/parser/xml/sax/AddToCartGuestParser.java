/*
 * Builds an AddToCartBean from a cart response streamed through SAX callbacks that share instance
 * fields. startElement raises a boolean flag for each known element, matching local names without
 * regard to case. It also creates fresh containers at CARTRESPONSE, CLIENTSESSIONKEY and
 * AVAILABLEPRODUCTOPTIONS. characters routes each text chunk by whichever flags are up, and
 * endElement lowers them. When an AVAILABLEPRODUCTOPTIONS block ends, endElement copies the
 * collected values into one ProductOptions and appends it to the bean's list, which
 * getParsedObject hands back after parsing.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.productdetailsAction.AddToCartBean;
import com.dordavia.android.common.action.productdetailsAction.ProductOptions;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AddToCartGuestParser extends XmlResponseHandler {

	private boolean isClientSessionKey = false;
	private boolean isCartResponse = false;
	private boolean isResponseCode = false;
	private boolean isAvailableProductOptions = false;
	private boolean isProductOption = false;
	/**
	 * Starts at 1, is passed to setAvailableProductOptions when an AVAILABLEPRODUCTOPTIONS block
	 * closes, then is reset to 1; characters sets it to 0 on any text inside a PRODUCTOPTION and
	 * back to 1 only when an ITEMTYPE text matches none of the known codes, so a block with no
	 * option text reports 1.
	 */
	private int flag=1;
	private boolean isPCatEntryId = false;
	private boolean isDescription = false;
	private boolean isItemType = false;
	private boolean isQuestionScimCode = false;
	private boolean isCatGroupId = false;
	private boolean isOrderItemId = false;
	private boolean isOrderId = false;
	private boolean isCatEntryId = false;
	private ProductOptions productOptions;

	private String productOptionsPCatEntry;
	private String productOptionsDesc;
	private String itemType;
	private String orderItemId;
	private String catEntryId;

	private ArrayList<ProductOptions> alProductOptions;

	/**
	 * Lists filled per item-type code: for PA, S, RA, Deluxe, PP, INHA and HA each ITEMTYPE adds
	 * one PCATENTRYID value and one DESCRIPTION value at the same index, IN adds only a
	 * description, and the two Deluxe question and group lists take every QUESTIONSCIMCODE and
	 * CATGROUPID text whatever the type; all are replaced with new lists at each
	 * AVAILABLEPRODUCTOPTIONS start.
	 */
	ArrayList pAPCatEntry;
	ArrayList pADesc;
	ArrayList sPCatEntry;
	ArrayList sDesc;
	ArrayList raPCatEntry;
	ArrayList raDesc;
	ArrayList deluxePCatEntry;
	ArrayList deluxeDesc;
	ArrayList deluxeQuestionScimCode;
	ArrayList deluxeCatGroupId;
	ArrayList ppPCatEntry;
	ArrayList ppDesc;
	ArrayList inhaPCatEntry;
	ArrayList inhaDesc;
	ArrayList inDesc;
	ArrayList haPCatEntry;
	ArrayList haDesc;


	private StringBuffer sessionKey;
	private int size;

	private AddToCartBean addToCart = null;

	@SuppressWarnings("unchecked")
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		String eName = localName;
		if (eName.toUpperCase().equals("CARTRESPONSE")) {
			/**
			 * Create the bean that receives the response code, the session
			 * key and the available product options.
			 */
			alProductOptions = new ArrayList<ProductOptions>();
			isCartResponse = true;
			addToCart = new AddToCartBean();
		} else if (eName.toUpperCase().equals("RESPONSECODE")) {
			isResponseCode = true;
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("CLIENTSESSIONKEY")) {
			isClientSessionKey = true;
			sessionKey = new StringBuffer();
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("AVAILABLEPRODUCTOPTIONS")) {
			productOptions= new ProductOptions();
			isAvailableProductOptions = true;
			// Clearing the pending values keeps the previous block's last PCATENTRYID or
			// DESCRIPTION from being filed under an option in this block.
			productOptionsPCatEntry = null;
			productOptionsDesc = null;
			pAPCatEntry=new ArrayList();
			pADesc=new ArrayList();
			sPCatEntry=new ArrayList();
			sDesc=new ArrayList();
			raPCatEntry=new ArrayList();
			raDesc=new ArrayList();
			deluxePCatEntry=new ArrayList();
			deluxeDesc=new ArrayList();
			deluxeQuestionScimCode=new ArrayList();
			deluxeCatGroupId=new ArrayList();
			ppPCatEntry=new ArrayList();
			ppDesc=new ArrayList();
			inhaPCatEntry=new ArrayList();
			inhaDesc=new ArrayList();
			inDesc=new ArrayList();
			haPCatEntry=new ArrayList();
			haDesc=new ArrayList();
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("PRODUCTOPTION")) {
			isProductOption = true;
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("PCATENTRYID")) {
			isPCatEntryId = true;
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("DESCRIPTION")) {
			isDescription = true;
			// Description text is concatenated in characters, so it must start from null for each
			// DESCRIPTION element or the previous option's text would be prefixed.
			productOptionsDesc = null;
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("ITEMTYPE")) {
			isItemType = true;
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("QUESTIONSCIMCODE")) {
			isQuestionScimCode = true;
		}
		else if (eName.toUpperCase(Locale.ENGLISH).equals("CATGROUPID")) {
			isCatGroupId = true;
		}  else if (eName.toUpperCase(Locale.ENGLISH).equals("ORDERITEMID")) {
			isOrderItemId = true;
		}  else if (eName.toUpperCase(Locale.ENGLISH).equals("ORDERID")) {
			isOrderId = true;
		}  else if (eName.toUpperCase(Locale.ENGLISH).equals("CATENTRYID")) {
			isCatEntryId = true;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void characters(char[] ch, int start, int length) {
		// Initialization
		String strContent = new String(ch, start, length);
		// Text outside CARTRESPONSE is ignored; inside it the else-if chain gives RESPONSECODE,
		// CLIENTSESSIONKEY, ORDERITEMID, CATENTRYID and ORDERID priority over product options, so
		// a chunk lands in at most one of them, while the QUESTIONSCIMCODE and CATGROUPID checks
		// after the chain run on their own.
		if (isCartResponse) {
			if (isResponseCode) {
				addToCart.setResponseCode(strContent.trim());
			} else if (isClientSessionKey) {
				// The buffer is created at the start tag, so it collects all text of this element.
				sessionKey.append(strContent);
			} else if (isOrderItemId) {
				// Held in fields, copied into the ProductOptions when its block closes, and never
				// cleared, so a later block without these elements reuses the last values seen.
				orderItemId=strContent.trim();
			} else if (isCatEntryId) {
				catEntryId=strContent.trim();
			} else if (isOrderId) {
				addToCart.setOrderId(strContent.trim());
			}
			else if (isAvailableProductOptions) {
				if (isProductOption){
					flag=0;
					if (isPCatEntryId) {
						// Each chunk replaces the value, untrimmed; it waits here until an
						// ITEMTYPE files it.
						productOptionsPCatEntry=strContent;
					}
					if (isDescription) {
						// A SAX parser may split one text node across calls, so chunks are joined,
						// e.g. "Gift " then "Wrap" gives "Gift Wrap".
						productOptionsDesc = productOptionsDesc == null ? strContent : productOptionsDesc + strContent;
					}
					// ITEMTYPE is what files the pending PCATENTRYID and DESCRIPTION, so those
					// must come before it inside a PRODUCTOPTION; codes are compared ignoring case
					// but untrimmed, so "deluxe" matches Deluxe.
					if(isItemType)
					{
						itemType=strContent;
						if(itemType.equalsIgnoreCase("PA"))
						{
							// PA and S leave the pending values set, so they remain until the next
							// PCATENTRYID replaces them or a DESCRIPTION start clears the
							// description.
							pAPCatEntry.add(productOptionsPCatEntry);
							pADesc.add(productOptionsDesc);
						} 
						else if(itemType.equalsIgnoreCase("S"))
						{
							sPCatEntry.add(productOptionsPCatEntry);
							sDesc.add(productOptionsDesc);
						} 
						else if(itemType.equalsIgnoreCase("RA"))
						{
							raPCatEntry.add(productOptionsPCatEntry);
							raDesc.add(productOptionsDesc);
							// Clearing after filing means an option without its own PCATENTRYID or
							// DESCRIPTION records null rather than the previous option's value.
							productOptionsPCatEntry=null;
							productOptionsDesc=null;
						} 
						else if(itemType.equalsIgnoreCase("Deluxe"))
						{
							deluxePCatEntry.add(productOptionsPCatEntry);
							deluxeDesc.add(productOptionsDesc);
							productOptionsPCatEntry=null;
							productOptionsDesc=null;
						}
						else if(itemType.equalsIgnoreCase("PP"))
						{
							ppPCatEntry.add(productOptionsPCatEntry);
							ppDesc.add(productOptionsDesc);
							productOptionsPCatEntry=null;
							productOptionsDesc=null;
						}
						else if(itemType.equalsIgnoreCase("INHA"))
						{
							inhaPCatEntry.add(productOptionsPCatEntry);
							inhaDesc.add(productOptionsDesc);
							productOptionsPCatEntry=null;
							productOptionsDesc=null;
						}
						else if(itemType.equalsIgnoreCase("IN"))
						{
							// IN keeps only the description; its PCATENTRYID is dropped when the
							// values are cleared.
							inDesc.add(productOptionsDesc);
							productOptionsPCatEntry=null;
							productOptionsDesc=null;
						}
						else if(itemType.equalsIgnoreCase("HA"))
						{
							haPCatEntry.add(productOptionsPCatEntry);
							haDesc.add(productOptionsDesc);
							productOptionsPCatEntry=null;
							productOptionsDesc=null;
						}
						else
							flag=1;
					}
				}
			}
			// Every chunk of these elements is appended untrimmed to the Deluxe lists, whatever
			// the option's type; the lists come from the AVAILABLEPRODUCTOPTIONS start tag.
			if (isQuestionScimCode) {
				deluxeQuestionScimCode.add(strContent);
			} 
			if (isCatGroupId) {
				deluxeCatGroupId.add(strContent);
			} 
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	throws SAXException {
		if (localName.toUpperCase().equals("CARTRESPONSE")) {
			isCartResponse = false;
		} else if (localName.toUpperCase().equals("RESPONSECODE")) {
			isResponseCode = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("CLIENTSESSIONKEY")) {
			isClientSessionKey = false;
			// sessionKey is created at the start tag, so it is set even when the element has no
			// text.
			addToCart.setClientSessionKey(sessionKey.toString().trim());
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("AVAILABLEPRODUCTOPTIONS")) {
			isAvailableProductOptions = false;
			// The per-type lists are handed over as they are; the next block start makes new
			// lists, so this parser does not change the stored ones afterwards.
			productOptions.setOrderItemId(orderItemId);
			productOptions.setCatEntryId(catEntryId);
			productOptions.setAvailableProductOptions(flag);
			productOptions.setpAPCatEntry(pAPCatEntry);
			productOptions.setpADesc(pADesc);
			productOptions.setsPCatEntry(sPCatEntry);
			productOptions.setsDesc(sDesc);
			productOptions.setraPCatEntry(raPCatEntry);
			productOptions.setraDesc(raDesc);
			productOptions.setdeluxePCatEntry(deluxePCatEntry);
			productOptions.setdeluxeDesc(deluxeDesc);
			productOptions.setdeluxeQuestionScimCode(deluxeQuestionScimCode);
			productOptions.setdeluxeCatGroupId(deluxeCatGroupId);
			productOptions.setppPCatEntry(ppPCatEntry);
			productOptions.setppDesc(ppDesc);
			productOptions.setinhaPCatEntry(inhaPCatEntry);
			productOptions.setinhaDesc(inhaDesc);
			productOptions.setinDesc(inDesc);
			productOptions.sethaPCatEntry(haPCatEntry);
			productOptions.sethaDesc(haDesc);
			// The same list is set on the bean each time, so after n blocks it holds n
			// ProductOptions in document order.
			alProductOptions.add(productOptions);
			addToCart.setAlProductOptions(alProductOptions);
			flag=1;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("PRODUCTOPTION")) {
			isProductOption = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("PCATENTRYID")) {
			isPCatEntryId = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("DESCRIPTION")) {
			isDescription = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("ITEMTYPE")) {
			isItemType = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("QUESTIONSCIMCODE")) {
			isQuestionScimCode = false;
		}
		else if (localName.toUpperCase(Locale.ENGLISH).equals("CATGROUPID")) {
			isCatGroupId = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("ORDERITEMID")) {
			isOrderItemId = false;
		}  else if (localName.toUpperCase(Locale.ENGLISH).equals("ORDERID")) {
			isOrderId = false;
		}  else if (localName.toUpperCase(Locale.ENGLISH).equals("CATENTRYID")) {
			isCatEntryId = false;
		}
	}

	// Returns the parsed addToCart bean
	@Override
	public Object getParsedObject() {
		// Null until a CARTRESPONSE start tag has been seen; after that, the bean created at the
		// latest CARTRESPONSE.
		return (Object) addToCart;
	}}
