/*
 * Turns a cart XML response into a CartProductContainer, using one boolean flag per recognised
 * element to track where the parser is. startElement raises flags and creates fresh objects at
 * ORDERITEM, SELECTEDPRODUCTOPTION and ARRIVALMETHODS. characters sends each text chunk to the
 * first open flag in its if-chain. endElement lowers flags and commits finished objects: an option
 * bean into prodOptionsList, that list into the current CartProduct, and the CartProduct into
 * alCartProduct. Order-level totals, charges and savings are written onto the current CartProduct.
 * getParsedObject, called after parsing, wraps the order id, response code, message and product
 * list.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.cartAction.CartProduct;
import com.dordavia.android.common.action.cartAction.CartProductContainer;
import com.dordavia.android.common.action.cartAction.ProductOptionsBean;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;
import java.util.Locale;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class ViewCartParser.
 */
public class ViewCartParser extends XmlResponseHandler {

	/** The order id. */
	private int orderId;

	/** The response code. */
	private String responseCode;

	/** The resp message. */
	private String respMessage;

	/** The is description. */
	private boolean isDescription = false;

	/** The is total price. */
	private boolean isTotalPrice = false;

	/** The is image url. */
	private boolean isImageUrl = false;

	/** The is part number. */
	private boolean isPartNumber = false;

	/** The is part no. */
	private boolean isPartNo = false;

	/** The is quantity. */
	private boolean isQuantity = false;

	/** The is order item. */
	private boolean isOrderItem = false;

	/** The is order item id. */
	private boolean isOrderItemId = false;

	/** The is order id. */
	private boolean isOrderId = false;

	/** The is cat entry id. */
	private boolean isCatEntryId = false;

	/** The is arrival method. */
	private boolean isArrivalMethod = false;

	/** The is available arrival method. */
	private boolean isAvailableArrivalMethod = false;

	/** The is selected arrival method. */
	private boolean isSelectedArrivalMethod = false;

	/** The is available arrival method name. */
	private boolean isAvailableArrivalMethodName = false;

	/** The is selected arrival method name. */
	private boolean isSelectedArrivalMethodName = false;

	/** The is estimated pre tax total. */
	private boolean isEstimatedPreTaxTotal = false;

	/** The is sub total. */
	private boolean isSubTotal = false;

	/** The is standard shipping charges. */
	private boolean isStandardShippingCharges = false;

	/** The is estimated delivery charge. */
	private boolean isEstimatedDeliveryCharge = false;

	/** The is total savings. */
	private boolean isTotalSavings = false;

	/** The is coupon discount. */
	private boolean isCouponDiscount = false;

	/** The is oversized delivery charge. */
	private boolean isOversizedDeliveryCharge = false;

	/** The is response code. */
	private boolean isResponseCode = false;

	/** The is resp message. */
	private boolean isRespMessage = false;

	/** The is selected prod options. */
	private boolean isSelectedProdOptions = false;

	/** The is selected product option. */
	private boolean isSelectedProductOption = false;

	/** The is product option item type. */
	private boolean isProductOptionItemType = false;

	/** The is product option child item id. */
	private boolean isProductOptionChildItemId = false;

	/** The is product option pcatentry id. */
	private boolean isProductOptionPcatentryId = false;

	/** The is product option description. */
	private boolean isProductOptionDescription = false;

	/** The is sale price. */
	private boolean isSalePrice = false;

	/** The available arrival method. */
	private String availArrivalMethod;

	/** The available arrival method name. */
	private ArrayList availableArrivalMethodName;

	/** The selected arrival method. */
	private String selectedArrivalMethod;

	/** The selected arrival method name. */
	private String selectedArrivalMethodName;

	/** The estimated pre tax total. */
	private String estimatedPreTaxTotal;

	/** The sub total. */
	private String subTotal;

	/** The standard shipping charges. */
	private String standardShippingCharges;

	/** The ffm center. */
	private HashMap ffmCenter;

	/** The prod option bean. */
	private ProductOptionsBean prodOptionBean;

	/** The is total price option. */
	private boolean isTotalPriceOption = false;

	/** The resetter prod option bean. */
	private ProductOptionsBean resetterprodOptionBean = new ProductOptionsBean();

	/** The al cart product. */
	private ArrayList<CartProduct> alCartProduct = new ArrayList<CartProduct>();

	/** The sb description. */
	private StringBuffer sbDescription = new StringBuffer();

	/** The cart product. */
	private CartProduct cartProduct = null;

	/** The prod options list. */
	private ArrayList prodOptionsList;

	/** The part num map. */
	private HashMap partNumMap = new HashMap();

	/** The is available product options. */
	private boolean isAvailableProductOptions = false;

	/** The is product option. */
	private boolean isProductOption = false;

	/** The is deluxe option. */
	private boolean isDeluxeOption = false;

	/**
	 * Set inside SELECTEDFFMCENTER; while a selected arrival method is open, its text is stored in
	 * ffmCenter under the key held in selectedArrivalMethod.
	 */
	private boolean isSelectedFFMCenter = false;

	/** The sb image url. */
	private StringBuffer sbImageUrl = new StringBuffer();

	/**
	 * Raised by one for each DISPLAYPARTNUMBER text callback and never reset, so it accumulates
	 * over all order items seen by this handler instance.
	 */
	private int itemCount =0;

	/*
	 * (non-Javadoc)
	 *
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
	 * java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {

		// These first four checks are separate ifs rather than part of the else-if chain below, so
		// each is tested on every start tag; a tag matches only one name either way.
		if (localName.toUpperCase(Locale.US).equals("ORDERID")) {
			isOrderId = true;
		}

		// Each ORDERITEM starts a new product and a new option list. The previous product is not
		// lost, because endElement already added it to alCartProduct when its ORDERITEM closed.
		if (localName.toUpperCase(Locale.US).equals("ORDERITEM")) {
			isOrderItem = true;
			prodOptionsList = new ArrayList();
			cartProduct = new CartProduct();

		}

		if (localName.toUpperCase(Locale.US).equals("ITEMTOTAL")) {
			isTotalPrice = true;

		}

		if (localName.toUpperCase(Locale.US).equals("SALEPRICE")) {
			isSalePrice = true;

		}

		// From here on it is a single else-if chain, so at most one of these flags is raised per
		// start tag.
		if (localName.toUpperCase(Locale.US).equals("PRICE")) {
			isTotalPriceOption = true;

		}
		else if (localName.toUpperCase(Locale.US).equals("IMAGEURL")) {
			isImageUrl = true;
		} else if (localName.toUpperCase().equals("PARENTPARTNUMBER")) {
			isPartNumber = true;
		} else if (localName.toUpperCase(Locale.US).equals("DISPLAYPARTNUMBER")) {
			isPartNo = true;
		} else if (localName.toUpperCase().equals("QTY")) {
			isQuantity = true;
		} else if (localName.toUpperCase(Locale.US).equals("ITEMDESCRIPTION")) {
			isDescription = true;
		}

		else if (localName.toUpperCase(Locale.US).equals("ORDERITEMID")) {
			isOrderItemId = true;
		} else if (localName.toUpperCase(Locale.US).equals("CATENTRYID")) {
			isCatEntryId = true;
		} else if (localName.toUpperCase(Locale.US).equals("SELECTEDPRODUCTOPTIONS")) {
			isSelectedProdOptions = true;
		} else if (localName.toUpperCase(Locale.US).equals("SELECTEDPRODUCTOPTION")) {
			// Each selected option gets its own bean, which collects the option's fields until the
			// closing tag adds it to prodOptionsList.
			prodOptionBean = new ProductOptionsBean();
			isSelectedProductOption = true;
		} else if (localName.toUpperCase(Locale.US).equals("ITEMTYPE")) {
			isProductOptionItemType = true;
		} else if (localName.toUpperCase(Locale.US).equals("CHILDORDERITEMID")) {
			isProductOptionChildItemId = true;
		} else if (localName.toUpperCase(Locale.US).equals("DESCRIPTION")) {
			isProductOptionDescription = true;
		} else if (localName.toUpperCase(Locale.US).equals("PCATENTRYID")) {
			isProductOptionPcatentryId = true;
		} else if (localName.toUpperCase(Locale.US).equals("AVAILABLEPRODUCTOPTIONS")) {
			isAvailableProductOptions = true;
		} else if (localName.toUpperCase(Locale.US).equals("PRODUCTOPTION")) {
			isProductOption = true;
		} else if (localName.toUpperCase(Locale.US).equals("QUESTIONSCIMCODE")) {
			isDeluxeOption = true;
		} else if (localName.toUpperCase(Locale.US).equals("ARRIVALMETHODS")) {
			isArrivalMethod = true;
			// The available-name list and the ffmCenter map are recreated for each ARRIVALMETHODS
			// block, so names and centres from an earlier item are not carried into the next.
			availableArrivalMethodName = new ArrayList();
			ffmCenter = new HashMap();
		} else if (localName.toUpperCase(Locale.US).equals("AVAILABLEARRIVALMETHOD")) {
			isAvailableArrivalMethod = true;

		} else if (localName.toUpperCase(Locale.US).equals("SELECTEDARRIVALMETHOD")) {
			// The names gathered from the AVAILABLEARRIVALMETHOD elements so far are attached
			// here, which relies on those elements coming before SELECTEDARRIVALMETHOD inside
			// ARRIVALMETHODS.
			cartProduct.setAvailableArrivalMethodName(availableArrivalMethodName);
			isSelectedArrivalMethod = true;

		}

		else if (localName.toUpperCase(Locale.US).equals("AVAILABLEARRIVALMETHODNAME")) {
			isAvailableArrivalMethodName = true;

		}
		else if (localName.toUpperCase().equals("SELECTEDFFMCENTER")) {
			isSelectedFFMCenter = true;

		}
		else if (localName.toUpperCase(Locale.US).equals("SELECTEDARRIVALMETHODNAME")) {
			isSelectedArrivalMethodName = true;

		}

		else if (localName.toUpperCase(Locale.US).equals("ESTIMATEDPRETAXTOTAL")) {
			isEstimatedPreTaxTotal = true;

		} else if (localName.toUpperCase().equals("SUBTOTAL")) {
			isSubTotal = true;

		} else if (localName.toUpperCase(Locale.US).equals("STANDARDSHIPPINGCHARGE")) {
			isStandardShippingCharges = true;

		} else if (localName.toUpperCase(Locale.US).equals("ESTIMATEDDELIVERYCHARGE")) {
			isEstimatedDeliveryCharge = true;

		} else if (localName.toUpperCase(Locale.US).equals("TOTALSAVINGS")) {
			isTotalSavings = true;

		} else if (localName.toUpperCase(Locale.US).equals("COUPONDISCOUNT")) {
			isCouponDiscount = true;

		} else if (localName.toUpperCase().equals("RESPONSECODE")) {
			isResponseCode = true;

		} else if (localName.toUpperCase().equals("RESPMESSAGE")) {
			isRespMessage = true;

		} else if (localName.toUpperCase(Locale.US).equals("OVERSIZEDDELIVERYCHARGE")) {
			isOversizedDeliveryCharge = true;

		}

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may split one text node across several calls. Only the description and image URL go
		// through buffers; most other fields take each chunk as it arrives, and several clear
		// their flag after the first chunk.
		String strContent = new String(ch, start, length);
		if (isOrderId) {
			// isOrderId is tested first, so while it is set no other branch runs. Text that trims
			// to empty or is not an integer makes parseInt throw NumberFormatException out of the
			// handler.
			orderId = Integer.parseInt(strContent.trim());
		} else if (isOrderItem) {

			// Description chunks are appended, and the whole buffer is stored again after every
			// chunk. For example, chunks "Red " and "Lamp" leave "Red Lamp" after entity removal.
			// The buffer is emptied when ITEMDESCRIPTION closes.
			if (isDescription) {
				sbDescription.append(strContent);
				cartProduct.setStrDescription(Utility.removeHTMLEntities(sbDescription.toString()));
			} else if (isTotalPrice) {
				cartProduct.setStrTotalPrice(strContent.trim());
				// The flag is cleared after the first chunk, so whitespace text that follows,
				// before the end tag, cannot overwrite the price; endElement clears it again.
				isTotalPrice = false;

			}

			else if (isSalePrice) {
				cartProduct.setStrSalePrice(strContent.trim());
				isSalePrice = false;

			}

			else if (isPartNo) {
				cartProduct.setPartNo(strContent.trim());
				// The running count is pushed to ActivityParamSingleton every time, so it holds
				// the latest total even partway through the parse.
				itemCount++;
				Utility.Log("The no of items is : "+itemCount);
				ActivityParamSingleton.getInstance().setItemcount(itemCount);
				isPartNo = false;
			} else if (isPartNumber) {
				cartProduct.setPartNum(strContent.trim());
				isPartNumber = false;
			} else if (isImageUrl) {
				// The trimmed chunk is appended to sbImageUrl, which endElement replaces at
				// IMAGEURL so the next item starts empty.
				sbImageUrl.append(strContent.trim());
				cartProduct.setStrImageUrl(sbImageUrl.toString());
				isImageUrl = false;

			} else if (isQuantity) {
				cartProduct.setQuantity(strContent.trim());
				isQuantity = false;
			} else if (isOrderItemId) {
				cartProduct.setOrderItemId(strContent.trim());
				isOrderItemId = false;
			} else if (isCatEntryId) {
				// The flag is not cleared here, so each chunk within CATENTRYID overwrites the
				// value; the end tag clears it.
				cartProduct.setCatEntryId(strContent.trim());

			} else if (isArrivalMethod) {

				// A name is collected only while both AVAILABLEARRIVALMETHOD and its
				// AVAILABLEARRIVALMETHODNAME child are open. For example, two available methods
				// named A and B give the list [A, B].
				if (isAvailableArrivalMethod) {
					if (isAvailableArrivalMethodName) {
						availArrivalMethod = strContent.trim();
						availableArrivalMethodName.add(strContent.trim());
					}
				} else if (isSelectedArrivalMethod) {
					if (isSelectedArrivalMethodName) {
						// The selected name is kept in selectedArrivalMethod so that a later
						// SELECTEDFFMCENTER text can be stored under it. For example, name "Ship"
						// followed by centre "X" puts Ship -> X into ffmCenter.
						selectedArrivalMethod = strContent.trim();
						cartProduct.setSelectedArrivalMethodName(selectedArrivalMethod);
					} else if (isSelectedFFMCenter) {
						// If no selected name came before, the key is null, because
						// selectedArrivalMethod is cleared each time SELECTEDFFMCENTER closes;
						// HashMap accepts a null key.
						ffmCenter.put(selectedArrivalMethod, strContent.trim());
						cartProduct.setFfmCenter(ffmCenter);
					}

				}

			}

			else if (isSelectedProdOptions) {

				// These are separate ifs, not an else-if chain, so every raised option flag takes
				// the chunk and is cleared straight after.
				if (isSelectedProductOption) {

					if (isProductOptionItemType) {
						prodOptionBean.setItemType(strContent.trim());
						isProductOptionItemType = false;
					}

					if (isProductOptionChildItemId) {
						prodOptionBean.setChildItemID(strContent.trim());
						isProductOptionChildItemId = false;
					}

					if (isProductOptionDescription) {
						prodOptionBean.setDescription(strContent.trim());
						isProductOptionDescription = false;
					}

					if (isProductOptionPcatentryId) {
						prodOptionBean.setPcatentryId(strContent.trim());
						isProductOptionPcatentryId = false;
					}

					// isTotalPriceOption is raised by any PRICE element, but it is read only here,
					// inside a selected option.
					if (isTotalPriceOption) {
						prodOptionBean.setPrice(strContent.trim());
						isTotalPriceOption = false;
					}

					if (isDeluxeOption) {
						prodOptionBean.setDeluxeIndicator(strContent.trim());
						isDeluxeOption = false;

					}

				}

			}

		}

		else if (isEstimatedPreTaxTotal) {
			// These order-level amounts are reached only when no ORDERITEM is open, because
			// isOrderItem is tested earlier. They land on whichever CartProduct was created last.
			cartProduct.setEstimatedPreTaxTotal(strContent.trim());

		}

		else if (isSubTotal) {
			cartProduct.setSubTotal(strContent.trim());

		}

		else if (isStandardShippingCharges) {
			cartProduct.setStandardShippingCharges(strContent.trim());

		}

		else if (isEstimatedDeliveryCharge) {
			cartProduct.setEstimatedDeliveryCharge(strContent.trim());

		} else if (isOversizedDeliveryCharge) {
			cartProduct.setOversizedDeliveryCharge(strContent.trim());

		} else if (isTotalSavings) {
			cartProduct.setTotalSavings(strContent.trim());

		} else if (isCouponDiscount) {
			cartProduct.setCouponDiscount(strContent.trim());

		}

		else if (isResponseCode) {

			// Stored in a field because getParsedObject copies it into the container.
			responseCode = strContent.trim();

		}

		else if (isRespMessage) {

			respMessage = strContent.trim();

		}

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {

		if (localName.toUpperCase(Locale.US).equals("ORDERID")) {
			isOrderId = false;

		} else if (localName.toUpperCase(Locale.US).equals("ITEMDESCRIPTION")) {
			// A new buffer is created so the next item's description does not start with this
			// one's text.
			sbDescription = new StringBuffer();
			isDescription = false;

		} else if (localName.toUpperCase(Locale.US).equals("CATENTRYID")) {
			isCatEntryId = false;

		} else if (localName.toUpperCase(Locale.US).equals("SELECTEDPRODUCTOPTIONS")) {
			// The option list is attached only when it is non-empty, so a product whose
			// SELECTEDPRODUCTOPTIONS block is empty keeps whatever option list it held before.
			if (prodOptionsList.size() > 0) {
				cartProduct.setProductOptionsList(prodOptionsList);
			}

			isSelectedProdOptions = false;

		} else if (localName.toUpperCase(Locale.US).equals("SELECTEDPRODUCTOPTION")) {
			// The finished bean is added to the list. prodOptionBean then points at
			// resetterprodOptionBean until the next SELECTEDPRODUCTOPTION creates a new bean.
			prodOptionsList.add(prodOptionBean);
			isSelectedProductOption = false;
			prodOptionBean = resetterprodOptionBean;

		} else if (localName.toUpperCase(Locale.US).equals("ITEMTYPE")) {
			isProductOptionItemType = false;

		} else if (localName.toUpperCase(Locale.US).equals("CHILDORDERITEMID")) {
			isProductOptionChildItemId = false;

		} else if (localName.toUpperCase(Locale.US).equals("DESCRIPTION")) {
			isProductOptionDescription = false;

		} else if (localName.toUpperCase(Locale.US).equals("PCATENTRYID")) {
			isProductOptionPcatentryId = false;

		} else if (localName.toUpperCase(Locale.US).equals("ITEMTOTAL")) {
			isTotalPrice = false;

		}

		else if (localName.toUpperCase(Locale.US).equals("SALEPRICE")) {
			isSalePrice = false;

		}

		else if (localName.toUpperCase(Locale.US).equals("PRICE")) {
			isTotalPriceOption = false;

		} else if (localName.toUpperCase(Locale.US).equals("ORDERITEM")) {
			isOrderItem = false;
			// Products are committed as their ORDERITEM closes, so alCartProduct follows document
			// order.
			alCartProduct.add(cartProduct);

		} else if (localName.toUpperCase(Locale.US).equals("AVAILABLEPRODUCTOPTIONS")) {
			isAvailableProductOptions = false;

		} else if (localName.toUpperCase(Locale.US).equals("PRODUCTOPTION")) {
			isProductOption = false;

		} else if (localName.toUpperCase(Locale.US).equals("IMAGEURL")) {
			sbImageUrl = new StringBuffer();
			isImageUrl = false;

		} else if (localName.toUpperCase(Locale.US).equals("QUESTIONSCIMCODE")) {
			isDeluxeOption = false;

		} else if (localName.toUpperCase(Locale.US).equals("ARRIVALMETHODS")) {
			isArrivalMethod = false;

		} else if (localName.toUpperCase(Locale.US).equals("AVAILABLEARRIVALMETHOD")) {
			isAvailableArrivalMethod = false;

		} else if (localName.toUpperCase(Locale.US).equals("SELECTEDARRIVALMETHOD")) {
			isSelectedArrivalMethod = false;

		} else if (localName.toUpperCase(Locale.US).equals("AVAILABLEARRIVALMETHODNAME")) {
			isAvailableArrivalMethodName = false;

		} else if (localName.toUpperCase().equals("SELECTEDFFMCENTER")) {
			// Clearing the key means a later centre with no selected name before it is stored
			// under null, not under this method's name.
			selectedArrivalMethod = null;
			isSelectedFFMCenter = false;

		} else if (localName.toUpperCase(Locale.US).equals("SELECTEDARRIVALMETHODNAME")) {
			isSelectedArrivalMethodName = false;

		}

		else if (localName.toUpperCase(Locale.US).equals("ESTIMATEDPRETAXTOTAL")) {
			isEstimatedPreTaxTotal = false;

		} else if (localName.toUpperCase().equals("SUBTOTAL")) {
			isSubTotal = false;

		} else if (localName.toUpperCase(Locale.US).equals("STANDARDSHIPPINGCHARGE")) {
			isStandardShippingCharges = false;

		} else if (localName.toUpperCase(Locale.US).equals("ESTIMATEDDELIVERYCHARGE")) {
			isEstimatedDeliveryCharge = false;

		} else if (localName.toUpperCase(Locale.US).equals("TOTALSAVINGS")) {
			isTotalSavings = false;

		} else if (localName.toUpperCase(Locale.US).equals("COUPONDISCOUNT")) {
			isCouponDiscount = false;

		} else if (localName.toUpperCase().equals("RESPONSECODE")) {

			isResponseCode = false;

		}

		else if (localName.toUpperCase().equals("RESPMESSAGE")) {

			isRespMessage = false;

		} else if (localName.toUpperCase(Locale.US).equals("OVERSIZEDDELIVERYCHARGE")) {
			isOversizedDeliveryCharge = false;

		}

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see XmlResponseHandler#getParsedObject()
	 */
	@Override
	public Object getParsedObject() {

		// A new container is built on each call from the state gathered so far; it is complete
		// only after the parse has finished.
		CartProductContainer cartCont = new CartProductContainer();
		cartCont.setResponseCode(responseCode);
		cartCont.setRespMessage(respMessage);
		cartCont.setOrderId(orderId);
		cartCont.setCartProduct(alCartProduct);

		return cartCont;

	}

}
