/*
 * Builds one ProductDetails object from a product-detail XML response as SAX events arrive.
 * startElement raises a boolean flag for each element it recognises. characters routes each text
 * chunk by the raised flags into the product, the open marketplace vendor entry or the current
 * SKU. endElement lowers the flags, resets per-element buffers and attaches finished lists. All
 * routing state lives in instance fields, so the flags rely on start and end tags being balanced,
 * and getParsedObject is read once parsing ends.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.productdetailsAction.MktPlcVendorDetails;
import com.dordavia.android.common.action.productdetailsAction.ProductDetails;
import com.dordavia.android.common.action.productdetailsAction.SKUContainer;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Two separate if-chains examine every tag in both startElement and endElement. A name known to
 * both chains, such as IMAGEURL or OTHERFBMMERCHANTS, raises or lowers a flag in each.
 */
public class ProductDetailsParser extends XmlResponseHandler {

	private boolean isPartNumber = false;

	private boolean isDescriptionName = false;

	private boolean isShortDescription = false;

	private boolean isLongDescription = false;

	private boolean isBrandName = false;

	private boolean isInStock = false;

	private boolean isVariant = false;

	private boolean isRegularPrice = false;

	private boolean isSalePrice = false;

	private boolean isArrivalMethods = false;

	private boolean isArrivalMethod = false;

	/**
	 * Collects the text of every ArrivalMethod element. It is created once with the parser and
	 * never cleared here, and this same list is passed to the product when ArrivalMethods closes.
	 */
	ArrayList<String> ArrivalMethods = new ArrayList<String>();

	private boolean isProductDetail = false;

	private boolean isMainImageUrl = false;
	private boolean isImageUrls = false;
	private boolean isImageUrl = false;
	/**
	 * Created afresh when an ImageURLs element opens, which drops any URLs gathered earlier. It
	 * stays null if no such element appears, and getParsedObject then passes that null to the
	 * product.
	 */
	private ArrayList<String> additionalImageUrls = null;
	/**
	 * Holds the latest imageurl text; endElement appends it. An imageurl with no text therefore
	 * appends the previous value, or null if none has arrived yet.
	 */
	private String additionalImageUrl = null;
	private boolean isCatEntryId = false;
	// catEntryId of a marketplace (FBM) merchant
	private boolean isMktPlcCatEntryId = false;
	private boolean isAutomotive = false;

	/**
	 * Set by the first tag chain for OtherFBMMerchants, apart from isOtherFBMMerchants set by the
	 * second. It decides which catEntryId flag a CATENTRYID tag raises and keeps such an id off
	 * the product.
	 */
	private boolean isOtherFBMmerchantsIndicator = false;
	private boolean isMerchantType = false;

	/**
	 * Cleared by the first text chunk that reaches its branch in characters, not by an end tag.
	 */
	private boolean isSoftHardPdtDetails = false;

	/**
	 * Accumulates DescriptionName text across chunks, since a SAX parser may split one text node
	 * over several characters calls. It is reset when the element closes.
	 */
	private StringBuffer sbDescriptionName = new StringBuffer();
	/**
	 * Shared by BrandName and MerchantBrand, and each resets it on close, so text from both open
	 * at once would be joined.
	 */
	private StringBuffer sbBrandName = new StringBuffer();

	private ProductDetails myPdtDetails = null;

	/**
	 * Attribute values of the SKU being parsed. It is replaced at each aVals start and passed to
	 * currentSKU when aVals closes.
	 */
	private ArrayList currentVariantValueList = null;

	/**
	 * Created at each sku start and added to the product's SKU list only if that sku closes within
	 * the full variant path.
	 */
	private SKUContainer currentSKU = null;

	/**
	 * Nesting flags for the variant section: text is used only when every enclosing flag is set,
	 * so a same-named element elsewhere is ignored.
	 */
	private boolean bInsideProdListTag = false;
	private boolean bInsideProductTag = false;
	private boolean bInsideAttribNames = false;
	private boolean bInsideAttribName = false;

	/**
	 * Enables variant parsing once ProductVariant text is exactly VARIATION; nothing in this class
	 * turns it off again.
	 */
	private boolean isHavingAttr = false;

	private boolean bInsideProdVarList = false;
	private boolean bInsideProdVar = false;

	private boolean bInsideSkuList = false;
	private boolean bInsideSku = false;
	private boolean bInsideAvals = false;
	private boolean bInsideAval = false;
	private boolean bInsidePID = false;

	// Marketplace state
	private boolean isVendorId;
	private boolean isMerchantBrandName;
	private boolean isMarketPlaceInd;
	private boolean isMktImageUrl;
	private boolean isMktProdPrice;
	private boolean isMerchant;
	private boolean isMerchantName;
	private boolean isSellerUrl;
	private boolean isPrice;
	private boolean isClickUrl;
	private boolean isSellerId;
	private boolean isOtherCPCMerchants;
	private boolean isCPCMerchantName;
	private boolean isCPCSellerUrl;
	private boolean isFBMSellerName;
	private boolean isOtherFBMMerchants;
	private boolean isCPCClickUrl;
	private boolean isOtherSellerId;
	private boolean isItemName;
	private boolean isVendorPrice;
	private boolean isSoldBy;
	private boolean isSold;
	private boolean isStatus;
	private boolean isSwatch;

	private boolean isGuideURL;
	private boolean isStarURL;

	/**
	 * Vendor entry for the merchant element now open. It is created at the element's start and
	 * filed into the CPC or FBM list at its end.
	 */
	private MktPlcVendorDetails mktVendorDetails;

	private StringBuffer sbSellerUrl = new StringBuffer();
	private StringBuffer sbClickUrl = new StringBuffer();
	private StringBuffer sbMktImageUrl = new StringBuffer();
	private StringBuffer sbImageUrl = new StringBuffer();
	/**
	 * Shared by ShortDescription, MerchantName, SellerName, ItemName, Name and SoldBy text. Each
	 * resets it on close (the last three only inside merchant lists), so text of two of them open
	 * at once would be joined.
	 */
	private StringBuffer sbMerchantName = new StringBuffer();
	/**
	 * Long-description text after tag cleanup, joined across chunks until LongDescription closes.
	 */
	private StringBuffer sbMerchantNameLong = new StringBuffer();
	private StringBuffer sbVendorPrice = new StringBuffer();
	/**
	 * Vendor lists built inside OtherCPCMerchants and OtherFBMMerchants. Each is created when its
	 * wrapper opens and passed to the product when it closes.
	 */
	private ArrayList<MktPlcVendorDetails> alCPCVendorDetails;
	private ArrayList<MktPlcVendorDetails> alFBMVendorDetails;

	/**
	 * Local names that the second tag chain matches case-insensitively.
	 */
	private final String PRODUCT_VARIANTS_ELEMENT = "ProductVariants";
	private final String PRODUCT_LIST_ELEMENT = "prodList";
	private final String PRODUCT_ELEMENT = "product";
	private final String ATTRIB_NAMES_ELEMENT = "attNames";
	private final String ATTRIB_NAME_ELEMENT = "attName";
	private final String PRODUCT_VARLIST_ELEMENT = "prodVarList";
	private final String PRODUCTVAR_ELEMENT = "prodVar";
	private final String SKULIST_ELEMENT = "skuList";
	private final String SKU_ELEMENT = "sku";
	private final String AVALS_ELEMENT = "aVals";
	private final String AVAL_ELEMENT = "aVal";
	private final String PID_ELEMENT = "pId";
	private final String ENERGY_GUIDE = "EnergyGuideURL";
	private final String ENERGY_STAR = "EnergyStarURL";

	/**
	 * Only raises flags and creates containers; no text is read here. The first chain covers
	 * product fields and the second covers variant nesting and marketplace tags, and both run for
	 * each tag except ProductVariants, which the second skips.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {

		if (localName.toUpperCase(Locale.US).equals("PRODUCTDETAIL")) {
			isProductDetail = true;
			// A new ProductDetails is made for each ProductDetail element, so a later one replaces
			// the earlier result.
			myPdtDetails = new ProductDetails();
		} else if (localName.toUpperCase().equals("STATUS")) {
			isStatus = true;
		} else if (localName.toUpperCase().equals("PARTNUMBER")) {
			isPartNumber = true;
		} else if (localName.toUpperCase(Locale.US).equals(
				"DESCRIPTIONNAME")) {
			isDescriptionName = true;
		} else if (localName.toUpperCase().equals("BRANDNAME")) {
			isBrandName = true;
		} else if (localName.toUpperCase(Locale.US).equals("ARRIVALMETHODS")) {
			isArrivalMethods = true;
		} else if (localName.toUpperCase(Locale.US).equals("ARRIVALMETHOD")) {
			isArrivalMethod = true;
		} else if (localName.toUpperCase().equals(
				"OTHERFBMMERCHANTS")) {
			isOtherFBMmerchantsIndicator = true;
		} else if (localName.toUpperCase().equals("MERCHANTTYPE")) {
			isMerchantType = true;
		} else if (localName.toUpperCase(Locale.US)
				.equals("INSTOCK")) {
			isInStock = true;
		} else if (localName.toUpperCase(Locale.US).equals(
				"PRODUCTVARIANT")) {
			isVariant = true;
		} else if (localName.toUpperCase(Locale.US).equals(
				"REGULARPRICE")) {
			isRegularPrice = true;
		} else if (localName
				.toUpperCase(Locale.US).equals("SHORTDESCRIPTION")) {
			isShortDescription = true;
		} else if (localName.toUpperCase(Locale.US).equals("LONGDESCRIPTION")) {
			isLongDescription = true;
		} else if (localName.toUpperCase(Locale.US).equals("SALEPRICE")) {
			isSalePrice = true;
		} else if (localName.toUpperCase(Locale.US).equals("MAINIMAGEURL")) {
			isMainImageUrl = true;
		} else if ("ImageURLs".equalsIgnoreCase(localName)) {
			isImageUrls = true;
			// Each ImageURLs start discards the URLs gathered so far.
			additionalImageUrls = new ArrayList<String>();
		} else if ("imageurl".equalsIgnoreCase(localName)) {
			isImageUrl = true;
		} else if (localName.toUpperCase(Locale.US).equals("CATENTRYID")) {
			// A catEntryId inside a merchant under OtherFBMMerchants belongs to that vendor, and
			// any other goes to the product. endElement repeats this test, so both flags must be
			// unchanged between the start and end tags.
			if(isOtherFBMmerchantsIndicator && isMerchant){
				isMktPlcCatEntryId = true;
			}else{
			isCatEntryId = true;
			}
		} else if (localName.toUpperCase(Locale.US).equals("AUTOMOTIVEDIVISION")) {
			isAutomotive = true;
		} else if (localName.toUpperCase(Locale.US).equals("SOFTHARDPRODUCTDETAILS")) {
			isSoftHardPdtDetails = true;
		}

		// Parsing for variant data

		if (!localName.equalsIgnoreCase(PRODUCT_VARIANTS_ELEMENT)) {
			if (localName.equalsIgnoreCase(PRODUCT_LIST_ELEMENT)) {
				bInsideProdListTag = true;
			} else if (localName
					.equalsIgnoreCase(PRODUCT_ELEMENT)) {
				bInsideProductTag = true;
			} else if (localName
					.equalsIgnoreCase(ATTRIB_NAMES_ELEMENT)) {
				bInsideAttribNames = true;
			} else if (localName
					.equalsIgnoreCase(ATTRIB_NAME_ELEMENT)) {
				bInsideAttribName = true;
			} else if (localName
					.equalsIgnoreCase(PRODUCT_VARLIST_ELEMENT)) {
				bInsideProdVarList = true;
			} else if (localName
					.equalsIgnoreCase(PRODUCTVAR_ELEMENT)) {
				bInsideProdVar = true;
			} else if (localName
					.equalsIgnoreCase(SKULIST_ELEMENT)) {
				bInsideSkuList = true;
			}

			else if (localName
					.equalsIgnoreCase(SKU_ELEMENT)) {
				// A fresh SKU for each sku element; characters fills its pId and endElement its
				// value list.
				currentSKU = new SKUContainer();
				bInsideSku = true;
			} else if (localName
					.equalsIgnoreCase(AVALS_ELEMENT)) {
				bInsideAvals = true;
				// Each aVals start begins a new value list for the current SKU.
				currentVariantValueList = new ArrayList();
			} else if (localName
					.equalsIgnoreCase(AVAL_ELEMENT)) {
				bInsideAval = true;
			} else if (localName
					.equalsIgnoreCase(PID_ELEMENT)) {
				bInsidePID = true;
			} else if (localName
					.equalsIgnoreCase(ENERGY_GUIDE)) {
				isGuideURL = true;
			} else if (localName
					.equalsIgnoreCase(ENERGY_STAR)) {
				isStarURL = true;
			}
			// Marketplace tags
			else if (localName.equalsIgnoreCase("VENDORID")) {
				isVendorId = true;
			} else if (localName.equalsIgnoreCase("MERCHANTBRAND")) {
				isMerchantBrandName = true;
			} else if (localName.equalsIgnoreCase("MARKETPLACEIND")) {
				isMarketPlaceInd = true;
			} else if (localName.equalsIgnoreCase("IMAGEURL")) {
				isMktImageUrl = true;
			} else if (localName.equalsIgnoreCase("LISTPRICE")) {
				isMktProdPrice = true;
			} else if (localName.equalsIgnoreCase("OTHERCPCMERCHANTS")) {
				// Opening either merchant wrapper starts a new list, so a repeated wrapper
				// replaces the earlier list.
				alCPCVendorDetails = new ArrayList<MktPlcVendorDetails>();
				isOtherCPCMerchants = true;
			} else if (localName.equalsIgnoreCase("OTHERFBMMERCHANTS")) {
				alFBMVendorDetails = new ArrayList<MktPlcVendorDetails>();
				isOtherFBMMerchants = true;
			} else if (localName.equalsIgnoreCase("MERCHANT")) {
				mktVendorDetails = new MktPlcVendorDetails();
				isMerchant = true;
			} else if (localName.equalsIgnoreCase("MERCHANTNAME")) {
				// Inside OtherCPCMerchants the name goes to the vendor entry. Anywhere else,
				// including inside OtherFBMMerchants, characters writes it as the product's
				// merchant name.
				if (isOtherCPCMerchants)
					isCPCMerchantName = true;
				else
					isMerchantName = true;
			} else if (localName.equalsIgnoreCase("SELLERNAME")) {
				isFBMSellerName = true;
			} else if (localName.equalsIgnoreCase("SELLERURL")) {
				if (isOtherCPCMerchants)
					isCPCSellerUrl = true;
				else
					isSellerUrl = true;
			} else if (localName.equalsIgnoreCase("PRICE")) {
				isPrice = true;
			} else if (localName.equalsIgnoreCase("CLICKURL")) {
				if (isOtherCPCMerchants)
					isCPCClickUrl = true;
				else
					isClickUrl = true;
			} else if (localName.equalsIgnoreCase("SELLERID")) {
				// A SellerId inside either merchant list belongs to the vendor entry; outside them
				// it is the product's own seller id.
				if (isOtherCPCMerchants || isOtherFBMMerchants)
					isOtherSellerId = true;
				else
					isSellerId = true;
			} else if (localName.equalsIgnoreCase("ITEMNAME")) {
				if (isOtherCPCMerchants || isOtherFBMMerchants) {
					isItemName = true;
				}
			} else if (localName.equalsIgnoreCase("SAVESTORY")) {
				if (isOtherCPCMerchants || isOtherFBMMerchants) {
					isVendorPrice = true;
				}
			} else if (localName.equalsIgnoreCase("SOLDBY")) {
				// isSold is raised for every SoldBy, including inside merchant lists, while
				// isSoldBy is raised only inside them, so both can read the same text.
				isSold = true;
				if (isOtherCPCMerchants || isOtherFBMMerchants) {

					isSoldBy = true;
				}
			} else if (localName.equalsIgnoreCase("NAME")) {
				if (isOtherCPCMerchants || isOtherFBMMerchants) {
					isItemName = true;
				}
			} else if (localName.equalsIgnoreCase("SWATCH")) {
			
				// Marks a swatch so that PartNumber text inside it leaves the product's part
				// number alone.
				isSwatch = true;
			}

		}

	}

	/**
	 * Each chunk passes through two routing steps. First an if-chain writes product fields, where
	 * the first raised flag wins; then comes a merchant step for the open vendor list or, outside
	 * both lists, the variant step. Text outside ProductDetail is ignored, and fields without a
	 * buffer keep only the last chunk of a split text node.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		String strContent = new String(ch, start, length);

		if (isProductDetail) {

			// SoldBy text is tested before every other flag, so it reaches the product even inside
			// merchant lists.
			if(isSold) {
				myPdtDetails.setSold(strContent.trim());
			}

			else if (isStatus) {
				// Non-numeric status text throws NumberFormatException out of the parse.
				myPdtDetails.setStatus(Integer.parseInt(strContent.trim()));
			} else if (isPartNumber) {
				
				if(!isSwatch){
					myPdtDetails.setPartNumber(strContent);
				}

			} else if (isDescriptionName) {
				sbDescriptionName.append(strContent);
				// The whole buffer is trimmed and set again on each chunk, so the product always
				// holds the text joined so far.
				myPdtDetails.setDescriptionName(Utility
						.removeHTMLEntities(sbDescriptionName.toString().trim()));
			} else if (isBrandName) {
				sbBrandName.append(strContent.replaceAll("&amp;", "&"));
				myPdtDetails
						.setBrandName(sbBrandName.toString());
			} else if (isInStock) {
				myPdtDetails.setInstock(strContent);
			} else if (isVariant) {
				myPdtDetails.setVariant(strContent);

				// Exact, case-sensitive and untrimmed match: text such as " VARIATION" with a
				// leading space does not enable variant parsing.
				if (strContent.equals("VARIATION")) {
					isHavingAttr = true;
				}

			} else if ( isRegularPrice && !isOtherCPCMerchants && !isOtherFBMMerchants) {
				myPdtDetails.setRegularPrice(strContent);
			} else if (isShortDescription) {

				// The short description reuses the merchant-name buffer, which ShortDescription's
				// end tag resets.
				sbMerchantName.append(Utility.removeHTMLEntities(strContent));
				myPdtDetails.setShortDescription(sbMerchantName.toString());

			} else if (isLongDescription) {

				// Markup that arrives as text becomes a bulleted list. For
				// "Intro<ul><li>A</li></ul>", <ul> becomes a newline plus "* ", while <li> and the
				// closing tags are dropped, giving "Intro", newline, "* A".
				strContent = strContent.replaceAll("&amp;", "&").replaceAll(
						"&#039;", "'").replaceAll("\\<u.*?\\>", "\n* ")
						.replaceAll("\\<l.*?\\>", "").replaceAll("</.*?>", "");

				// Everything before the first "*" in this chunk is dropped, so the example above
				// ends as "* A". A chunk with no "*" is kept whole.
				if (strContent.contains("*")) {
					int location = strContent.indexOf("*");
					strContent = strContent.substring(location,
							strContent.length());
				}

				// Removes any tags still left after the list handling.
				strContent = strContent.replaceAll("\\<.*?\\>", "");
				sbMerchantNameLong.append(strContent);
				myPdtDetails.setLongDescription(sbMerchantNameLong.toString());

			} else if (isSalePrice && !isOtherCPCMerchants && !isOtherFBMMerchants) {
				myPdtDetails.setSalePrice(strContent);
			} else if (isArrivalMethods) {

				if (isArrivalMethod) {
					// Whitespace between ArrivalMethod elements is skipped because isArrivalMethod
					// is false there.
					ArrivalMethods.add(strContent.trim());
				}

			} else if (isMainImageUrl) {
				// Chunks are trimmed before joining. The buffer is not reset at the MainImageUrl
				// end tag, so a second MainImageUrl would be appended to the first.
				sbImageUrl.append(strContent.trim());
				myPdtDetails.setMainImageUrl(sbImageUrl.toString());
			} else if (isImageUrls) {
				if (isImageUrl) {
					// Only the last chunk of an imageurl is kept until endElement appends it.
					additionalImageUrl = trimContentFromXml(strContent);
				}
			}

			else if (isCatEntryId) {
				// A catEntryId under an FBM wrapper or a MerchantType element is kept off the
				// product.
				if(!isOtherFBMmerchantsIndicator && !isMerchantType){
				myPdtDetails.setCatEntryId(strContent.trim());}
			}

			else if (isAutomotive) {
				myPdtDetails.setAutomotive(strContent.trim());
			} else if (isGuideURL) {
				myPdtDetails.setEnergyGuideURL(strContent.trim());
			} else if (isStarURL) {
				myPdtDetails.setEnergyStarURL(strContent.trim());
			} else if(isSoftHardPdtDetails){
				
					// Any chunk, even whitespace, that reaches this branch after the
					// SoftHardProductDetails start sets the literal marker and clears the flag.
					myPdtDetails.setMarketPlaceInd("SHC");
					isSoftHardPdtDetails = false;
			}
			
			else if (isVendorId) {
				myPdtDetails.setVendorId(strContent);
			} else if (isMerchantBrandName) {
				sbBrandName.append(strContent.replaceAll("&amp;", "&"));
				// MerchantBrand shares sbBrandName with BrandName.
				myPdtDetails.setMerchantBrandName(sbBrandName.toString());
			} else if (isMktImageUrl) {
				sbMktImageUrl.append(strContent.trim());
				myPdtDetails.setMktImageUrl(sbMktImageUrl.toString());

			} else if (isMarketPlaceInd) {
				myPdtDetails.setMarketPlaceInd(strContent.trim());
			} else if (isMktProdPrice) {
				myPdtDetails.setMktProdPrice(strContent);
			} else if (isMerchantName) {
				sbMerchantName.append(strContent);
				myPdtDetails.setMerchantName(sbMerchantName.toString());
			} else if (isSellerUrl) {
				strContent = strContent.replaceAll("&amp;", "&");
				sbSellerUrl.append(strContent);
				myPdtDetails.setSellerUrl(sbSellerUrl.toString());
			} else if (isClickUrl) {
				strContent = strContent.replaceAll("&amp;", "&");
				sbClickUrl.append(strContent);
				myPdtDetails.setClickUrl(sbClickUrl.toString());
			} else if (isSellerId) {
				// Non-numeric or empty seller-id text throws NumberFormatException here, unlike
				// the CPC vendor case below, which skips empty text.
				myPdtDetails.setSellerId(Integer.parseInt(strContent.trim()));
			}

			// Other marketplace merchants
			if (isOtherCPCMerchants) {
				if (isCPCMerchantName) {
					sbMerchantName.append(strContent);
					mktVendorDetails.setMerchantName(sbMerchantName.toString());
				} else if (isCPCSellerUrl) {
					strContent = strContent.replaceAll("&amp;", "&");
					sbSellerUrl.append(strContent);
					mktVendorDetails.setSellerUrl(sbSellerUrl.toString());
				} else if (isCPCClickUrl) {
					strContent = strContent.replaceAll("&amp;", "&");
					sbClickUrl.append(strContent);
					mktVendorDetails.setClickUrl(sbClickUrl.toString());
				} else if (isOtherSellerId) {
					// Whitespace-only seller-id text is skipped, so the vendor keeps its previous
					// id.
					if (strContent.trim().length() > 0) {

						mktVendorDetails.setSellerId(Integer.parseInt(strContent
								.trim()));
					}
				} else if (isItemName) {
					sbMerchantName.append(strContent);
					mktVendorDetails.setItemName(sbMerchantName.toString());
				} else if (isVendorPrice) {
					// SaveStory text is joined across chunks and stripped of tags before it
					// becomes the item price.
					sbVendorPrice.append(strContent);
					mktVendorDetails.setItemPrice(sbVendorPrice.toString()
							.replaceAll("\\<.*?\\>", ""));
				} 
				else if (isSalePrice) {
					mktVendorDetails.setItemPrice(strContent.trim());
				}

			} else if (isOtherFBMMerchants) {

				if (isFBMSellerName) {
					sbMerchantName.append(strContent);
					mktVendorDetails.setMerchantName(sbMerchantName.toString());
				} else if (isOtherSellerId) {
					mktVendorDetails.setSellerId(Integer.parseInt(strContent
							.trim()));
				} else if (isItemName) {
					sbMerchantName.append(strContent);
					mktVendorDetails.setItemName(sbMerchantName.toString());
				} else if (isSoldBy) {
					sbMerchantName.append(strContent);
					mktVendorDetails.setSoldBy(sbMerchantName.toString());
				} else if(isMktPlcCatEntryId){
					// The catEntryId flag chosen in startElement routes this text to the FBM
					// vendor entry.
					mktVendorDetails.setCatEntryId(strContent.toString());
				}
				// Price and SalePrice are tested apart from the chain above, so they set the FBM
				// vendor's item price even when another flag is also raised.
				if (isPrice) {
					mktVendorDetails.setItemPrice(strContent.trim());
				} else if (isSalePrice) {
					mktVendorDetails.setItemPrice(strContent.trim());
				}
			}

			// Variant attribute names, values and SKU ids
			else if (isHavingAttr) {

				// Each attName text under prodList, product and attNames is appended to the
				// product's variant list in document order.
				if (bInsideProdListTag && bInsideProductTag
						&& bInsideAttribNames && bInsideAttribName) {
					myPdtDetails.getVariantList().add(strContent);
				}

				if (bInsideProdListTag && bInsideProductTag
						&& bInsideProductTag && bInsideProdVar
						&& bInsideProdVarList && bInsideSkuList && bInsideSku
						&& bInsideAvals && bInsideAval) {
					// Values are collected in document order: a SKU whose aVals hold Red and then
					// L gets the list [Red, L].
					currentVariantValueList.add(strContent);
				}

				if (bInsideProdListTag && bInsideProductTag
						&& bInsideProductTag && bInsideProdVar
						&& bInsideProdVarList && bInsideSkuList && bInsideSku
						&& bInsidePID) {
					// Sets the pId of the SKU now open; if the text is split, only its last chunk
					// remains.
					currentSKU.setpId(strContent);
				}
			}

		}

	}

	/**
	 * Lowers the flags raised in startElement and finishes what they built: it resets buffers,
	 * appends image URLs, SKUs and vendor entries, and passes finished lists to the product. Like
	 * startElement, it runs two separate chains.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.toUpperCase(Locale.US).equals("PRODUCTDETAIL")) {
			isProductDetail = false;
		} else if (localName.toUpperCase().equals("STATUS")) {
			isStatus = false;
		} else if (localName.toUpperCase().equals("PARTNUMBER")) {
			isPartNumber = false;
		} else if (localName.toUpperCase(Locale.US).equals(
				"DESCRIPTIONNAME")) {
			// Resetting here keeps the next DescriptionName from being appended to this one.
			sbDescriptionName = new StringBuffer();
			isDescriptionName = false;
		} else if (localName.toUpperCase().equals("BRANDNAME")) {
			sbBrandName = new StringBuffer();
			isBrandName = false;
		} else if (localName.toUpperCase(Locale.US).equals("ARRIVALMETHODS")) {
			// Requires a ProductDetail element to have opened, since myPdtDetails is null until
			// then.
			myPdtDetails.setArrivalMethods(ArrivalMethods);
			isArrivalMethods = false;
		} else if (localName.toUpperCase(Locale.US).equals("ARRIVALMETHOD")) {
			isArrivalMethod = false;
		} else if (localName.toUpperCase().equals(
				"OTHERFBMMERCHANTS")) {
			isOtherFBMmerchantsIndicator = false;
		} else if (localName.toUpperCase().equals("MERCHANTTYPE")) {
			isMerchantType = false;
		}

		else if (localName.toUpperCase(Locale.US)
				.equals("INSTOCK")) {
			isInStock = false;
		} else if (localName.toUpperCase(Locale.US).equals(
				"PRODUCTVARIANT")) {
			isVariant = false;
		} else if (localName.toUpperCase(Locale.US).equals(
				"REGULARPRICE")) {
			isRegularPrice = false;
		} else if (localName
				.toUpperCase(Locale.US).equals("SHORTDESCRIPTION")) {
			sbMerchantName = new StringBuffer();
			isShortDescription = false;
		} else if (localName.toUpperCase(Locale.US).equals(
				"LONGDESCRIPTION")) {
			sbMerchantNameLong = new StringBuffer();
			isLongDescription = false;
		} else if (localName.toUpperCase(Locale.US).equals("SALEPRICE")) {
			isSalePrice = false;
		} else if (localName.toUpperCase(Locale.US).equals("MAINIMAGEURL")) {
			isMainImageUrl = false;
		} else if ("imageurls".equalsIgnoreCase(localName)) {
			isImageUrls = false;
		} else if ("imageurl".equalsIgnoreCase(localName)) {
			if (additionalImageUrls != null) {
				// Appends the last imageurl text even if it is null or repeated. Once any
				// ImageURLs has opened, an imageurl outside it is appended as well.
				additionalImageUrls.add(additionalImageUrl);
			}
			Utility.EcirularLog("<<: Team :>>  :: ProductDetailsParser.characters <additionalImageUrls> :>>"
							+ additionalImageUrls);
			isImageUrl = false;
		}

		else if (localName.toUpperCase(Locale.US).equals("CATENTRYID")) {
			
			// Repeats the startElement test so that the same flag it raised is lowered.
			if(isOtherFBMmerchantsIndicator && isMerchant){
				isMktPlcCatEntryId = false;
			}else{
				isCatEntryId = false;
			}
			
		}

		else if (localName.toUpperCase(Locale.US).equals("AUTOMOTIVEDIVISION")) {
			isAutomotive = false;
		}

		if (localName.equalsIgnoreCase(PRODUCT_LIST_ELEMENT)) {
			bInsideProdListTag = false;
		} else if (localName.equalsIgnoreCase(PRODUCT_ELEMENT)) {
			bInsideProductTag = false;
		} else if (localName
				.equalsIgnoreCase(ATTRIB_NAMES_ELEMENT)) {
			bInsideAttribNames = false;
		} else if (localName
				.equalsIgnoreCase(ATTRIB_NAME_ELEMENT)) {
			bInsideAttribName = false;
		} else if (localName
				.equalsIgnoreCase(PRODUCT_VARLIST_ELEMENT)) {
			bInsideProdVarList = false;
		} else if (localName
				.equalsIgnoreCase(PRODUCTVAR_ELEMENT)) {
			bInsideProdVar = false;
		} else if (localName.equalsIgnoreCase(SKULIST_ELEMENT)) {
			bInsideSkuList = false;
		}

		else if (localName.equalsIgnoreCase(SKU_ELEMENT)) {

			// A SKU closed outside the full variant path is dropped rather than filed.
			if (bInsideProdListTag && bInsideProductTag && bInsideProductTag
					&& bInsideProdVar && bInsideProdVarList && bInsideSkuList
					&& bInsideSku) {
				myPdtDetails.getSkuList().add(currentSKU);
			}

			bInsideSku = false;

		} else if (localName
				.equalsIgnoreCase(PID_ELEMENT)) {
			bInsidePID = false;
		} else if (localName
				.equalsIgnoreCase(AVALS_ELEMENT)) {

			if (bInsideProdListTag && bInsideProductTag && bInsideProductTag
					&& bInsideProdVar && bInsideProdVarList && bInsideSkuList
					&& bInsideSku && bInsideAvals) {
				// The value list is attached when aVals closes, before the sku itself closes and
				// is filed.
				currentSKU.setVariantValueListInSku(currentVariantValueList);
			}

			bInsideAvals = false;
		} else if (localName
				.equalsIgnoreCase(AVAL_ELEMENT)) {
			bInsideAval = false;
		} else if (localName
				.equalsIgnoreCase(ENERGY_GUIDE)) {
			isGuideURL = false;
		} else if (localName
				.equalsIgnoreCase(ENERGY_STAR)) {
			isStarURL = false;
		} else if(localName.equalsIgnoreCase("VENDORID")){
			isVendorId = false;
		}else if (localName.equalsIgnoreCase("MERCHANTBRAND")) {
			sbBrandName = new StringBuffer();
			isMerchantBrandName = false;
		} else if (localName.equalsIgnoreCase("MARKETPLACEIND")) {
			isMarketPlaceInd = false;
		} else if (localName.equalsIgnoreCase("IMAGEURL")) {
			// Closing imageurl also resets the marketplace image buffer, because that tag matched
			// both chains.
			sbMktImageUrl = new StringBuffer();
			isMktImageUrl = false;
		} else if (localName.equalsIgnoreCase("LISTPRICE")) {
			isMktProdPrice = false;
		} else if (localName.equalsIgnoreCase("OTHERCPCMERCHANTS")) {
			// Passes the finished CPC list to the product.
			myPdtDetails.setAlCPCVendorDetails(alCPCVendorDetails);
			isOtherCPCMerchants = false;
		} else if (localName.equalsIgnoreCase("OTHERFBMMERCHANTS")) {
			myPdtDetails.setAlFBMVendorDetails(alFBMVendorDetails);
			isOtherFBMMerchants = false;
		} else if (localName.equalsIgnoreCase("MERCHANT")) {
			// The vendor entry goes into whichever wrapper list is open; a merchant outside both
			// is not filed.
			if (isOtherCPCMerchants) {
				alCPCVendorDetails.add(mktVendorDetails);
			} else if (isOtherFBMMerchants) {

				alFBMVendorDetails.add(mktVendorDetails);
			}
			isMerchant = false;
			
		} else if (localName.equalsIgnoreCase("MERCHANTNAME")) {
			// Clears the shared name buffer so that the next name-like element starts empty.
			sbMerchantName = new StringBuffer();
			if (isOtherCPCMerchants)
				isCPCMerchantName = false;
			else
				isMerchantName = false;
		} else if (localName.equalsIgnoreCase("SELLERNAME")) {
			sbMerchantName = new StringBuffer();
			isFBMSellerName = false;
		} else if (localName.equalsIgnoreCase("PRICE")) {
			isPrice = false;
		} else if (localName.equalsIgnoreCase("SELLERURL")) {
			sbSellerUrl = new StringBuffer();
			if (isOtherCPCMerchants)
				isCPCSellerUrl = false;
			else
				isSellerUrl = false;
		} else if (localName.equalsIgnoreCase("CLICKURL")) {
			sbClickUrl = new StringBuffer();
			if (isOtherCPCMerchants)
				isCPCClickUrl = false;
			else
				isClickUrl = false;
		} else if (localName.equalsIgnoreCase("SELLERID")) {
			if (isOtherCPCMerchants || isOtherFBMMerchants)
				isOtherSellerId = false;
			else
				isSellerId = false;
		}

		else if (localName.equalsIgnoreCase("ITEMNAME")) {
			if (isOtherCPCMerchants || isOtherFBMMerchants) {
				sbMerchantName = new StringBuffer();
				isItemName = false;
			}
		} else if (localName.equalsIgnoreCase("SAVESTORY")) {
			if (isOtherCPCMerchants || isOtherFBMMerchants) {
				sbVendorPrice = new StringBuffer();
				isVendorPrice = false;
			}
		} else if (localName.equalsIgnoreCase("NAME")) {
			if (isOtherCPCMerchants || isOtherFBMMerchants) {
				sbMerchantName = new StringBuffer();
				isItemName = false;
			}
		} else if(localName.equalsIgnoreCase("SOLDBY")){
			// isSold is lowered for every SoldBy, but the shared buffer is reset only inside
			// merchant lists, matching startElement.
			isSold = false;
			if (isOtherCPCMerchants || isOtherFBMMerchants) {

				sbMerchantName = new StringBuffer();
				isSoldBy = false;
			}
		}
		else if(localName.equalsIgnoreCase("SWATCH")){
			isSwatch = false;
		}
	}

	/**
	 * @return the ProductDetails Object.
	 */
	@Override
	public Object getParsedObject() {

		// Requires a parsed ProductDetail element; otherwise myPdtDetails is null and this throws
		// NullPointerException. Additional image URLs are attached only here, so the product lacks
		// them until this call.
		myPdtDetails.setAdditionalImageUrls(additionalImageUrls);
		return myPdtDetails;
	}
}
