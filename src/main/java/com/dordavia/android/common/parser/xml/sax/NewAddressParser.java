/*
 * Builds a single NewAddressActionBean from a checkout XML response, read as a stream of SAX
 * events. startElement raises a boolean flag for each recognised tag, and creates a fresh item
 * bean when a shipping mode, an Address or a SavedCreditCards element opens. characters routes
 * each text chunk by combining an outer section flag with an inner field flag. endElement lowers
 * the flag, appends finished item beans to their lists and hands lists and built-up strings to the
 * result, which getParsedObject returns. All of this state lives in instance fields that are set
 * only at construction, so a second parse with the same instance would add to the first one's
 * lists, counts and buffers.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.nativeCheckout.AddressDetailsBean;
import com.dordavia.android.common.action.nativeCheckout.NewAddressActionBean;
import com.dordavia.android.common.action.nativeCheckout.SavedCardDetails;
import com.dordavia.android.common.action.nativeCheckout.ShippingOptions;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NewAddressParser extends XmlResponseHandler {
    /**
     * Each is* flag is true only between the start tag and end tag of the element it mirrors, and
     * characters() reads these flags to decide where text goes.
     */
    private boolean isResponseCode = false;
    private boolean isRespMessage = false;
    /**
     * Set by any of three response or delivery tags; quantities, shipping options, the list number
     * and the date string are only recorded while it is true.
     */
    private boolean isCheckoutShipping_Delivery = false;

    private boolean isDeliveryCharge = false;
    private boolean isListDosNumber = false;
    private boolean isDateString = false;
    private boolean isOrderId = false;

    private boolean isShippingOptions = false;
    private boolean isAddressId = false;
    private boolean isQty = false;
    private boolean isOrderItem = false;
    private boolean isShippingMode = false;
    private boolean isShipModeId = false;
    private boolean isShipCharge = false;
    private boolean isLeadTime = false;

    private boolean isOrderSummary = false;
    /**
     * Every Quantity inside an OrderItem is appended here with a trailing comma and the buffer is
     * never cleared, so two items with quantities 2 and 1 give "2,1,".
     */
    private StringBuffer sbQty = new StringBuffer();
    /**
     * Counts OrderItem start tags over the whole parse; it is not reset per section.
     */
    private int prodCount = 0;
    private boolean isOversizedDeliveryCharge = false;
    private boolean isSubtotal = false;
    private boolean isSalesTax = false;
    private boolean isCouponDiscount = false;
    private boolean isOrderTotal = false;

    private boolean isBillingAddId = false;
    private boolean isAddresses = false;
    private boolean isSelectedAddressId = false;
    private boolean isAddress = false;
    private boolean isSelectedAddress = false;
    private boolean isFirstName = false;
    private boolean isLastName = false;
    private boolean isAddress1 = false;
    private boolean isAddress2 = false;
    private boolean isCity = false;
    private boolean isState = false;
    private boolean isZipcode = false;
    private boolean isCountry = false;
    private boolean isPhoneNumber = false;
    private boolean isAddressNickName = false;
    private boolean isBillingAddressChecked = false;
    private boolean isEmailId = false;

    /**
     * Shared by Address1 and Address2 so that text split over several characters() calls is
     * joined, and reset when either element closes so the two values do not mix.
     */
    private StringBuffer sbAddress = new StringBuffer();
    /**
     * Never reset, so text from more than one DateString element is concatenated into one value.
     */
    private StringBuffer sbDateString = new StringBuffer();
    /**
     * Joins the chunks of one LeadTime element; emptied at its end tag so the next shipping mode
     * starts empty.
     */
    private StringBuffer sbLeadTime = new StringBuffer();
    private NewAddressActionBean newAddress = new NewAddressActionBean();
    private ArrayList<ShippingOptions> alShippingOptions = new ArrayList<ShippingOptions>();
    /**
     * Shipping mode currently being filled; null until the first mode tag opens, and replaced by a
     * new bean at each later one.
     */
    private ShippingOptions shippingOptions = null;
    private ArrayList<AddressDetailsBean> alAddressDetails = new ArrayList<AddressDetailsBean>();
    /**
     * Address currently being filled; created when Address opens and appended to alAddressDetails
     * when it closes.
     */
    private AddressDetailsBean addressDetailsBean = null;

    private boolean isProfileOrderId = false;
    private boolean isPayMethodId = false;
    private boolean isPolicyId = false;
    private boolean isPaymentBrand = false;
    private boolean isPiid = false;
    private boolean isCardNickName = false;
    private boolean isMaskedAccout = false;
    private boolean isNameOnCard = false;
    private boolean isCardExpMonth = false;
    private boolean isCardExpYear = false;
    private boolean isSavedCardDisplay = false;
    private boolean isOptionValue = false;

    private boolean isSavedCardTag = false;
    private ArrayList<SavedCardDetails> alSavedCardDetails = new ArrayList<SavedCardDetails>();
    /**
     * Card currently being filled; created when SavedCreditCards opens and appended to
     * alSavedCardDetails when it closes.
     */
    private SavedCardDetails savedCardDetails = null;
    /**
     * One buffer shared by OrderId and the nickname, masked account, display and option value
     * fields; each of those end tags replaces it with an empty buffer, so only one of them should
     * be open at a time.
     */
    private StringBuffer sbSavedCardData = new StringBuffer();
    /**
     * The mode tag's local name exactly as received, including its letter case, which becomes the
     * ship method name.
     */
    private String strShippingMethodName;
    /**
     * Target values for getWalletBrandName, which picks an entry by its index, 0 to 6.
     */
    public final String cardTypeValue[] =
            {"SearsGoldMC", "SearsPlus", "MasterCard", "DISCOVER", "VISA", "SearsCommercialOne", "AMEX"};
    /**
     * Collects CartErrorMessage text; it is null outside that element and created on the first
     * chunk.
     */
    private StringBuffer buffer;
    private boolean isCartError;
    private boolean isTotalSavings;

    /**
     * A single else-if chain where the first match wins, so each tag sets at most one flag.
     * Matching uses localName, so the parser must be namespace-aware for localName to be filled
     * in.
     */
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        if (localName.toUpperCase().equals("RESPONSECODE")) {
            isResponseCode = true;
        } else if (localName.toUpperCase().equals("RESPMESSAGE")) {
            isRespMessage = true;
        } else if (localName.equalsIgnoreCase("OrderId")) {
            isOrderId = true;
        } else if (localName.equalsIgnoreCase("EmailId")) {
            isEmailId = true;
        } else if (localName.equalsIgnoreCase("CheckoutShippingResponse") ||
                localName.equalsIgnoreCase("CheckOutDelivery") ||
                localName.equalsIgnoreCase("CheckoutResponse")) {
            isCheckoutShipping_Delivery = true;
        } else if (localName.toUpperCase(Locale.US).equals("DELIVERYCHARGE")) {
            isDeliveryCharge = true;
        } else if (localName.toUpperCase(Locale.US).equals("LISTDOSNUMBER")) {
            isListDosNumber = true;
        } else if (localName.toUpperCase(Locale.US).equals("DATESTRING")) {
            isDateString = true;
        } else if (localName.equalsIgnoreCase("BillingAddessId")) {
            isBillingAddId = true;
        } else if (localName.equalsIgnoreCase("OrderSummary")) {
            isOrderSummary = true;
        } else if (localName.equalsIgnoreCase("AddressId")) {
            isAddressId = true;
        } else if (localName.equalsIgnoreCase("OrderItem")) {
            // Counted at the start tag, so an OrderItem with no Quantity still adds to the product
            // count.
            prodCount++;
            isOrderItem = true;
        } else if (localName.equalsIgnoreCase("Quantity")) {
            isQty = true;
        } else if (localName.equalsIgnoreCase("ShippingOptions")) {
            isShippingOptions = true;
        } else if (localName.equalsIgnoreCase("StandardShippingMode") ||
                localName.equalsIgnoreCase("ExpeditedShippingMode") ||
                localName.equalsIgnoreCase("PremiumShippingMode")) {
            // A new bean for each Standard, Expedited or Premium mode element, so their values
            // never overwrite each other.
            shippingOptions = new ShippingOptions();
            isShippingMode = true;
            strShippingMethodName = localName;
        } else if (localName.equalsIgnoreCase("ShipModeId")) {
            isShipModeId = true;
        } else if (localName.equalsIgnoreCase("ShippingCharge")) {
            isShipCharge = true;
        } else if (localName.equalsIgnoreCase("LeadTime")) {
            isLeadTime = true;
        } else if (localName.equalsIgnoreCase("SubTotal")) {
            isSubtotal = true;
        } else if (localName.equalsIgnoreCase("SalesTaxTotal")) {
            isSalesTax = true;
        } else if (localName.equalsIgnoreCase("TotalSavings")) {
            isTotalSavings = true;
        } else if (localName.equalsIgnoreCase("CouponDiscount")) {
            isCouponDiscount = true;
        } else if (localName.equalsIgnoreCase("OrderTotal")) {
            isOrderTotal = true;
        } else if (localName.toUpperCase(Locale.US).equals("OVERSIZEDDELIVERY")) {
            isOversizedDeliveryCharge = true;
        } else if (localName.equalsIgnoreCase("Addresses")) {
            isAddresses = true;
        } else if (localName.equalsIgnoreCase("SelectedAddressId")) {
            isSelectedAddressId = true;
        } else if (localName.equalsIgnoreCase("Address")) {
            isAddress = true;
            // A fresh bean for each Address; SelectedAddressId text outside an Address goes to the
            // result instead.
            addressDetailsBean = new AddressDetailsBean();
        } else if (localName.equalsIgnoreCase("SelectedAddress")) {
            isSelectedAddress = true;
        } else if (localName.equalsIgnoreCase("FirstName")) {
            isFirstName = true;
        } else if (localName.equalsIgnoreCase("LastName")) {
            isLastName = true;
        } else if (localName.equalsIgnoreCase("Address1")) {
            isAddress1 = true;
        } else if (localName.equalsIgnoreCase("Address2")) {
            isAddress2 = true;
        } else if (localName.equalsIgnoreCase("Phone1")) {
            isPhoneNumber = true;
        } else if (localName.equalsIgnoreCase("City")) {
            isCity = true;
        } else if (localName.equalsIgnoreCase("State")) {
            isState = true;
        } else if (localName.equalsIgnoreCase("ZipCode")) {
            isZipcode = true;
        } else if (localName.equalsIgnoreCase("AddressNickName")) {
            isAddressNickName = true;
        } else if (localName.equalsIgnoreCase("Country")) {
            isCountry = true;
        } else if (localName.equalsIgnoreCase("BillingAddressChecked")) {
            isBillingAddressChecked = true;
        } else if (localName.equalsIgnoreCase("ProfileOrderId")) {
            isProfileOrderId = true;
        } else if (localName.equalsIgnoreCase("SavedCreditCards")) {
            isSavedCardTag = true;
            // A fresh card bean for each SavedCreditCards element.
            savedCardDetails = new SavedCardDetails();
        } else if (localName.equalsIgnoreCase("WalletPayMethodId")) {
            isPayMethodId = true;
        } else if (localName.equalsIgnoreCase("WalletPolicyId")) {
            isPolicyId = true;
        } else if (localName.equalsIgnoreCase("WalletBrand")) {
            isPaymentBrand = true;
        } else if (localName.equalsIgnoreCase("Edp_PIID")) {
            isPiid = true;
        } else if (localName.equalsIgnoreCase("WalletNickName")) {
            isCardNickName = true;
        } else if (localName.equalsIgnoreCase("MaskedAccount")) {
            isMaskedAccout = true;
        } else if (localName.equalsIgnoreCase("WalletNameOnCard")) {
            isNameOnCard = true;
        } else if (localName.equalsIgnoreCase("WalletExpiryMonth")) {
            isCardExpMonth = true;
        } else if (localName.equalsIgnoreCase("WalletExpiryYear")) {
            isCardExpYear = true;
        } else if (localName.equalsIgnoreCase("SavedCardDisplay")) {
            isSavedCardDisplay = true;
        } else if (localName.equalsIgnoreCase("OptionValue")) {
            isOptionValue = true;
        } else if (localName.equalsIgnoreCase("CartErrorMessage")) {
            isCartError = true;
        }
    }

    /**
     * SAX may deliver one text node in several chunks. Fields that use setters on trimmed text
     * keep only the latest chunk, while the fields backed by a StringBuffer join all chunks. The
     * blocks below are separate ifs, so a chunk can be recorded by more than one block when their
     * outer flags are both set.
     */
    public void characters(char[] ch, int start, int length) {
        String strContent = new String(ch, start, length);

        if (isResponseCode) {
            newAddress.setResponseCode(strContent.trim());
        } else if (isRespMessage) {
            newAddress.setRespMessage(strContent.trim());
        } else if (isOrderId) {
            // Appends, then stores the whole buffer so far, so an OrderId split as "12" and "34"
            // is stored as "1234".
            sbSavedCardData.append(strContent.trim());
            newAddress.setOrderId(sbSavedCardData.toString());
        } else if (isBillingAddId) {
            newAddress.setBillingAddressId(strContent.trim());
        } else if (isEmailId) {
            newAddress.setEmailId(strContent.trim());
        } else if (isProfileOrderId) {
            newAddress.setProfileOrderId(strContent.trim());
        }

        // Only inside one of the three response or delivery elements; within it, OrderItem takes
        // precedence over ShippingOptions, then the list number and then the date.
        if (isCheckoutShipping_Delivery) {

            if (isOrderItem) {
                if (isQty) {
                    // A Quantity of " 3 " appends "3,"; values from all items build up in the same
                    // buffer.
                    sbQty.append(strContent.trim() + ",");
                    Utility.Log(sbQty.toString());
                }
            } else if (isShippingOptions) {
                if (isShippingMode) {
                    // Set on every chunk inside the mode element, so the bean gets its name once
                    // any text, even whitespace, arrives in it.
                    shippingOptions.setShipMethodName(strShippingMethodName);
                    if (isShipModeId) {
                        shippingOptions.setShipModeId(strContent.trim());
                    } else if (isShipCharge) {
                        shippingOptions.setShippingCharge(strContent.trim());
                    } else if (isLeadTime) {
                        // Lead time is appended untrimmed, so any whitespace inside and around it
                        // is kept.
                        sbLeadTime.append(strContent);
                        shippingOptions.setShipLeadTime(sbLeadTime.toString());
                    }
                }

            } else if (isListDosNumber) {
                newAddress.setListDosNumber(strContent.trim());
            } else if (isDateString) {
                sbDateString.append(strContent.trim());
                // Passes the buffer object itself rather than a String, so the value built up by
                // later appends is the one the result sees.
                newAddress.setDateString(sbDateString);
            }
        }

        // Totals are read only inside OrderSummary; ShippingCharge here fills the order's shipping
        // cost rather than a shipping mode.
        if (isOrderSummary) {
            if (isAddressId) {
                newAddress.setAddressId(strContent.trim());
            } else if (isShipCharge) {
                newAddress.setShippingCost(strContent.trim());
            } else if (isDeliveryCharge) {
                newAddress.setDeliveryCost(strContent.trim());
            } else if (isSalesTax) {
                newAddress.setSalesTax(strContent.trim());
            } else if (isCouponDiscount) {
                newAddress.setCouponDiscount(strContent.trim());
            } else if (isSubtotal) {
                newAddress.setSubtotal(strContent.trim());
            } else if (isOrderTotal) {
                newAddress.setOrderTotal(strContent.trim());
            } else if (isTotalSavings) {
                newAddress.setTotalSavings(strContent.trim());
            } else if (isOversizedDeliveryCharge) {
                newAddress.setOversizedDeliveryCharge(strContent.trim());
            }
        }

        // Inside Addresses, SelectedAddressId comes first, then the fields of an open Address, and
        // BillingAddressChecked counts only when no Address is open.
        if (isAddresses) {
            if (isSelectedAddressId) {
                newAddress.setSelectedAddId(strContent.trim());
            } else if (isAddress) {
                if (isAddressId) {
                    addressDetailsBean.setAddressId(strContent.trim());
                } else if (isSelectedAddress) {
                    addressDetailsBean.setSelectedAddress(strContent.trim());
                } else if (isFirstName) {
                    addressDetailsBean.setFirstName(strContent.trim());
                } else if (isLastName) {
                    addressDetailsBean.setLastName(strContent.trim());
                } else if (isAddress1) {
                    // Address lines are appended untrimmed, so inner and leading spaces survive;
                    // Address2 reuses sbAddress after Address1's end tag has reset it.
                    sbAddress.append(strContent);
                    addressDetailsBean.setAddress1(sbAddress.toString());
                } else if (isAddress2) {
                    sbAddress.append(strContent);
                    addressDetailsBean.setAddress2(sbAddress.toString());
                } else if (isPhoneNumber) {
                    addressDetailsBean.setPhoneNumber(strContent.trim());
                } else if (isCity) {
                    addressDetailsBean.setCity(strContent.trim());
                } else if (isState) {
                    addressDetailsBean.setState(strContent.trim());
                } else if (isZipcode) {
                    addressDetailsBean.setZipcode(strContent.trim());
                } else if (isAddressNickName) {
                    addressDetailsBean.setNickName(strContent.trim());
                } else if (isCountry) {
                    addressDetailsBean.setCountry(strContent.trim());
                }
            } else if (isBillingAddressChecked) {
                newAddress.setBillingAddressChecked(strContent.trim());
            }
        }

        // Card fields count only inside SavedCreditCards.
        if (isSavedCardTag) {
            if (isPayMethodId) {
                savedCardDetails.setPayMethodId(strContent.trim());
            } else if (isPolicyId) {
                savedCardDetails.setPolicyId(strContent.trim());
            } else if (isPaymentBrand) {
                // The raw, untrimmed text is mapped before trimming, so a label padded with spaces
                // matches no case, comes back unchanged, and only then is trimmed.
                String paymentBrand = getWalletBrandName(strContent);
                savedCardDetails.setPaymentBrand(paymentBrand.trim());
            } else if (isPiid) {
                savedCardDetails.setPiid(strContent.trim());
            } else if (isCardNickName) {
                // Nickname, masked account, display and option value build up in the shared buffer
                // and store the whole buffer on each chunk.
                sbSavedCardData = sbSavedCardData.append(strContent.trim());
                savedCardDetails.setCardNickName(sbSavedCardData.toString());
            } else if (isMaskedAccout) {
                sbSavedCardData = sbSavedCardData.append(strContent.trim());
                savedCardDetails.setMaskedAccout(sbSavedCardData.toString());
            } else if (isNameOnCard) {
                savedCardDetails.setNameOnCard(strContent.trim());
            } else if (isCardExpMonth) {
                savedCardDetails.setCardExpMonth(strContent.trim());
            } else if (isCardExpYear) {
                savedCardDetails.setCardExpYear(strContent.trim());
            } else if (isSavedCardDisplay) {
                sbSavedCardData = sbSavedCardData.append(strContent.trim());
                savedCardDetails.setSavedCardDisplay(sbSavedCardData.toString());
            } else if (isOptionValue) {
                sbSavedCardData = sbSavedCardData.append(strContent.trim());
                savedCardDetails.setOptionValue(sbSavedCardData.toString());
            }

        }
        // Error text is kept raw, untrimmed, across all chunks until the end tag.
        if(isCartError) {
			if(buffer == null)
				buffer = new StringBuffer();
			buffer.append(strContent.toString());
		}

    }

    /**
     * Mirrors startElement tag for tag; besides clearing flags, some branches commit a finished
     * bean, publish a list or reset a buffer.
     */
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.toUpperCase().equals("RESPONSECODE")) {
            isResponseCode = false;
            // The saved card list is handed to the result when ResponseCode closes, as it stands
            // at that point.
            newAddress.setAlSavedCardDetails(alSavedCardDetails);
        } else if (localName.toUpperCase().equals("RESPMESSAGE")) {
            isRespMessage = false;
        } else if (localName.equalsIgnoreCase("OrderId")) {
            // Clears the buffer that OrderId shares with the card fields, so later card text
            // starts empty.
            sbSavedCardData = new StringBuffer();
            isOrderId = false;
        } else if (localName.equalsIgnoreCase("EmailId")) {
            isEmailId = false;
        } else if (localName.equalsIgnoreCase("CheckoutShippingResponse") ||
                localName.equalsIgnoreCase("CheckOutDelivery") ||
                localName.equalsIgnoreCase("CheckoutResponse")) {
            isCheckoutShipping_Delivery = false;
        } else if (localName.equalsIgnoreCase("BillingAddessId")) {
            isBillingAddId = false;
        } else if (localName.toUpperCase(Locale.US).equals("DELIVERYCHARGE")) {
            isDeliveryCharge = false;
        } else if (localName.toUpperCase(Locale.US).equals("LISTDOSNUMBER")) {
            isListDosNumber = false;
        } else if (localName.toUpperCase(Locale.US).equals("DATESTRING")) {
            isDateString = false;
        } else if (localName.equalsIgnoreCase("OrderSummary")) {
            isOrderSummary = false;
        } else if (localName.equalsIgnoreCase("AddressId")) {
            isAddressId = false;
        } else if (localName.equalsIgnoreCase("OrderItem")) {
            isOrderItem = false;
            Utility.Log("productCount:" + prodCount);
            // Written at each OrderItem end, so after the last item the result holds the total
            // count and every quantity, for example 2 and "2,1,".
            newAddress.setProdCount(prodCount);
            newAddress.setQty(sbQty.toString());
            Utility.Log(sbQty.toString());
        } else if (localName.equalsIgnoreCase("Quantity")) {
            isQty = false;
        } else if (localName.equalsIgnoreCase("ShippingOptions")) {
            // The shipping mode list is published when ShippingOptions closes.
            newAddress.setAlShippingOptions(alShippingOptions);
            isShippingOptions = false;
        } else if (localName.equalsIgnoreCase("StandardShippingMode") ||
                localName.equalsIgnoreCase("ExpeditedShippingMode") ||
                localName.equalsIgnoreCase("PremiumShippingMode")) {
            // The current mode bean is committed only at its end tag.
            alShippingOptions.add(shippingOptions);
            isShippingMode = false;
        } else if (localName.equalsIgnoreCase("ShipModeId")) {
            isShipModeId = false;
        } else if (localName.equalsIgnoreCase("ShippingCharge")) {
            isShipCharge = false;
        } else if (localName.equalsIgnoreCase("LeadTime")) {
            sbLeadTime = new StringBuffer();
            isLeadTime = false;
        } else if (localName.equalsIgnoreCase("SubTotal")) {
            isSubtotal = false;
        } else if (localName.equalsIgnoreCase("SalesTaxTotal")) {
            isSalesTax = false;
        } else if (localName.equalsIgnoreCase("CouponDiscount")) {
            isCouponDiscount = false;
        } else if (localName.equalsIgnoreCase("OrderTotal")) {
            isOrderTotal = false;
        } else if (localName.equalsIgnoreCase("TotalSavings")) {
            isTotalSavings = false;
        } else if (localName.toUpperCase(Locale.US).equals("OVERSIZEDDELIVERY")) {
            isOversizedDeliveryCharge = false;
        } else if (localName.equalsIgnoreCase("Addresses")) {
            isAddresses = false;
            // The address list is published when Addresses closes, after each Address has been
            // added.
            newAddress.setAlAddressDetails(alAddressDetails);
        } else if (localName.equalsIgnoreCase("SelectedAddressId")) {
            isSelectedAddressId = false;
        } else if (localName.equalsIgnoreCase("Address")) {
            isAddress = false;
            // Each closed Address appends its bean; the next Address start tag creates a new one.
            alAddressDetails.add(addressDetailsBean);
        } else if (localName.equalsIgnoreCase("SelectedAddress")) {
            isSelectedAddress = false;
        } else if (localName.equalsIgnoreCase("FirstName")) {
            isFirstName = false;
        } else if (localName.equalsIgnoreCase("LastName")) {
            isLastName = false;
        } else if (localName.equalsIgnoreCase("Address1")) {
            isAddress1 = false;
            // Reset so Address2 does not start with Address1's text.
            sbAddress = new StringBuffer();
        } else if (localName.equalsIgnoreCase("Address2")) {
            isAddress2 = false;
            sbAddress = new StringBuffer();
        } else if (localName.equalsIgnoreCase("Phone1")) {
            isPhoneNumber = false;
        } else if (localName.equalsIgnoreCase("City")) {
            isCity = false;
        } else if (localName.equalsIgnoreCase("State")) {
            isState = false;
        } else if (localName.equalsIgnoreCase("ZipCode")) {
            isZipcode = false;
        } else if (localName.equalsIgnoreCase("AddressNickName")) {
            isAddressNickName = false;
        } else if (localName.equalsIgnoreCase("Country")) {
            isCountry = false;
        } else if (localName.equalsIgnoreCase("BillingAddressChecked")) {
            isBillingAddressChecked = false;
        } else if (localName.equalsIgnoreCase("ProfileOrderId")) {
            isProfileOrderId = false;
        } else if (localName.equalsIgnoreCase("SavedCreditCards")) {
            isSavedCardTag = false;
            // The card is committed when SavedCreditCards closes; the next one gets a new bean at
            // its start tag.
            alSavedCardDetails.add(savedCardDetails);

        } else if (localName.equalsIgnoreCase("WalletPayMethodId")) {
            isPayMethodId = false;
        } else if (localName.equalsIgnoreCase("WalletPolicyId")) {
            isPolicyId = false;
        } else if (localName.equalsIgnoreCase("WalletBrand")) {
            isPaymentBrand = false;
        } else if (localName.equalsIgnoreCase("Edp_PIID")) {
            isPiid = false;
        } else if (localName.equalsIgnoreCase("WalletNickName")) {
            // Each buffered card field resets the shared buffer at its end so the next field
            // starts empty.
            sbSavedCardData = new StringBuffer();
            isCardNickName = false;
        } else if (localName.equalsIgnoreCase("MaskedAccount")) {
            sbSavedCardData = new StringBuffer();
            isMaskedAccout = false;
        } else if (localName.equalsIgnoreCase("WalletNameOnCard")) {
            isNameOnCard = false;
        } else if (localName.equalsIgnoreCase("WalletExpiryMonth")) {
            isCardExpMonth = false;
        } else if (localName.equalsIgnoreCase("WalletExpiryYear")) {
            isCardExpYear = false;
        } else if (localName.equalsIgnoreCase("SavedCardDisplay")) {
            sbSavedCardData = new StringBuffer();
            isSavedCardDisplay = false;
        } else if (localName.equalsIgnoreCase("OptionValue")) {
            sbSavedCardData = new StringBuffer();
            isOptionValue = false;
        } else if (localName.equalsIgnoreCase("CartErrorMessage")) {
			isCartError = false;
			// an empty element never fills the buffer
			if (buffer != null)
				newAddress.setCartErrorMsg(buffer.toString());
			// Cleared so a later CartErrorMessage starts from an empty buffer; the last such
			// element sets the message.
			buffer = null;
		}

    }

    /**
     * Maps a card brand label to an entry of cardTypeValue, returning the input unchanged when
     * nothing matches. The argument must be non-null because the first test calls equals on it.
     * The two equals() tests are case-sensitive and the rest ignore case, so five labels give
     * index 0, one gives 1, two give 2, and one each gives 3, 4, 5 and 6.
     */
    public String getWalletBrandName(String walletBrand) {
        Utility.Log("<getWalletBrand>:<ENTRY>" + walletBrand);
        if (walletBrand.equals("???SearsGoldMC???")) {
            walletBrand = cardTypeValue[0];
        } else if (walletBrand.equalsIgnoreCase("Sears Mastercard (Gold and Premier)")) {
            walletBrand = cardTypeValue[0];
        } else if (walletBrand.equalsIgnoreCase("Sears Mastercard Gold and Premier")) {
            walletBrand = cardTypeValue[0];
        } else if (walletBrand.equalsIgnoreCase("Sears MasterCard")) {
            walletBrand = cardTypeValue[0];
        } else if (walletBrand.equalsIgnoreCase("Sears Gold MC")) {
            walletBrand = cardTypeValue[0];
        } else if (walletBrand.equalsIgnoreCase("Sears Plus")) {
            walletBrand = cardTypeValue[1];
        } else if (walletBrand.equals("???Master Card???")) {
            walletBrand = cardTypeValue[2];
        } else if (walletBrand.equalsIgnoreCase("Master Card")) {
            walletBrand = cardTypeValue[2];
        } else if (walletBrand.equalsIgnoreCase("Discover")) {
            walletBrand = cardTypeValue[3];
        } else if (walletBrand.equalsIgnoreCase("Visa")) {
            walletBrand = cardTypeValue[4];
        } else if (walletBrand.equalsIgnoreCase("Sears Commercial One")) {
            walletBrand = cardTypeValue[5];
        } else if (walletBrand.equalsIgnoreCase("American Express")) {
            walletBrand = cardTypeValue[6];
        }
        Utility.Log("<getWalletBrand>:<RETURN>" + walletBrand);
        return walletBrand;
    }

    /**
     * Returns the same bean the handler fills, so it holds the complete result only after the
     * parser has delivered the closing events.
     */
    public Object getParsedObject() {
        return newAddress;
    }

}
