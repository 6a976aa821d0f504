/*
 * Builds one ProductDetails object from a SAX stream of a product detail response, including a
 * list of additional image URLs. startElement raises boolean flags for the element being entered,
 * and characters sends each text chunk to a setter chosen by which flags are up. endElement lowers
 * the flags, replaces text buffers and commits collected lists: arrival methods, vendor lists,
 * SKUs and image URLs. Text is only stored while a ProductDetail element is open, and that
 * element's start tag creates the object; getParsedObject is meant to be called after parsing
 * ends. Several StringBuffer fields are shared between elements, so their reset points in
 * endElement matter.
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
 * SAX parser for product detail responses, including additional (zoom) image URLs.
 */
public class ZoomImageParser extends XmlResponseHandler {
    /**
     * Flags for the element now open; each is set in startElement and cleared in endElement.
     * characters tests them in a fixed if-else order, so when several are up, the first one in
     * that order decides where the text goes.
     */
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
     * Holds the trimmed text of each ArrivalMethod inside ArrivalMethods. It is never recreated,
     * so entries add up over the parser's lifetime, and it is handed to the details object each
     * time an ArrivalMethods element closes.
     */
    ArrayList ArrivalMethods = new ArrayList();

    /**
     * Gate for all text handling: characters does nothing while this is false, since myPdtDetails
     * only exists once a ProductDetail start tag has been seen.
     */
    private boolean isProductDetail = false;

    /**
     * isImageUrls marks the ImageURLs wrapper and isImageUrl one ImageURL child. An ImageURL
     * outside the wrapper skips the additional-image branch in characters and reaches the market
     * image branch instead.
     */
    private boolean isMainImageUrl = false;
    private boolean isImageUrls = false;
    private boolean isImageUrl = false;
    private boolean isCatEntryId = false;


    /**
     * Raised in place of isCatEntryId when a CatEntryId appears inside a Merchant within
     * OtherFBMMerchants, so the id goes to that vendor rather than to the product.
     */
    private boolean isMktPlcCatEntryId=false;

    private boolean isAutomotive = false;

    /**
     * Raised by the OtherFBMMerchants start tag in the first tag chain, next to
     * isOtherFBMMerchants from the second chain; it is only read when choosing which CatEntryId
     * flag to use.
     */
    private boolean isOtherFBMmerchantsIndicator = false;
    private boolean isMerchantType = false;
    private boolean isStatus = false;
    /**
     * One-shot flag: characters clears it on its first callback inside the element, so endElement
     * has no case for it.
     */
    private boolean isSoftHardPdtDetails = false;


    /**
     * SAX may deliver one element's text over several characters calls. These buffers are appended
     * on each call, the setter gets the whole buffer so far, and the buffer is replaced when the
     * element closes. sbBrandName also serves MerchantBrand.
     */
    private StringBuffer sbDescriptionName = new StringBuffer();
    private StringBuffer sbBrandName = new StringBuffer();
    /**
     * Created anew at each ProductDetail start tag and returned by getParsedObject.
     */
    private ProductDetails myPdtDetails = null;
    //variations
    private boolean bInsideProdVarList = false;
    /**
     * Nesting flags for the variation section. aVal and pId text is only kept while prodList,
     * product, prodVarList, prodVar, skuList and sku are all open, and attribute names only while
     * prodList, product, attNames and attName are open.
     */
    private boolean bInsideProdVar = false;
    private boolean bInsideSkuList = false;
    private boolean bInsideSku = false;
    private boolean bInsideAvals = false;
    private boolean bInsideAval = false;
    private boolean bInsidePID = false;
    /**
     * Values from the aVal children of the current aVals. The list is created at each aVals start
     * and attached to currentSKU when aVals closes.
     */
    private ArrayList currentVariantValueList = null;
    /**
     * SKU being filled. It is created at each sku start and added to the product's SKU list when
     * sku closes.
     */
    private SKUContainer currentSKU = null;

    /**
     * Created at each ImageURLs start. additionalImageUrl holds the latest ImageURL text until
     * that ImageURL closes and it is appended here.
     */
    private ArrayList<String> additionalImageUrls = null;
    private String additionalImageUrl = null;

    private boolean bInsideProdListTag = false;               //prod list which wraps everything
    private boolean bInsideProductTag = false;                      //product tag which has attribute names/values information
    private boolean bInsideAttribNames = false;
    private boolean bInsideAttribName = false;
    /**
     * Set once ProductVariant text equals VARIATION exactly. It is never cleared, so variant and
     * SKU collection stays on for the rest of the parse.
     */
    private boolean isHavingAttr = false;
    private boolean isVendorId = false;
    private boolean isMerchantBrandName = false;

    /**
     * Product-level marketplace flags; their text goes to myPdtDetails, not to a vendor.
     */
    private boolean isMarketPlaceInd = false;
    private boolean isMktImageUrl = false;
    private boolean isMktProdPrice = false;
    private boolean isOtherCPCMerchants = false;
    private boolean isOtherFBMMerchants = false;

    /**
     * isMerchant marks an open Merchant element, whose start tag creates mktVendorDetails.
     */
    private boolean isMerchant = false;
    private boolean isMerchantName = false;
    private boolean isSellerUrl = false;
    private boolean isClickUrl = false;
    private boolean isSellerId = false;

    /**
     * Used by both the product-level and the CPC SellerURL and ClickURL elements, and replaced
     * each time one of them closes.
     */
    private StringBuffer sbSellerUrl = new StringBuffer();
    private StringBuffer sbClickUrl = new StringBuffer();
    private StringBuffer sbMktImageUrl = new StringBuffer();
    private StringBuffer sbImageUrl = new StringBuffer();
    /**
     * sbMerchantName receives ShortDescription, MerchantName, SellerName, ItemName, Name and
     * SoldBy text. Each of those end tags replaces it (ItemName, Name and SoldBy only inside a
     * merchant list), so values don't run into one another.
     */
    private StringBuffer sbMerchantName = new StringBuffer();
    private StringBuffer sbMerchantNameLong = new StringBuffer();

    /**
     * Vendor being built for the current Merchant element. When Merchant closes it goes into the
     * CPC or FBM list, depending on which section is open.
     */
    private MktPlcVendorDetails mktVendorDetails = null;
    /**
     * Created when OtherCPCMerchants or OtherFBMMerchants opens and handed to the details object
     * when it closes.
     */
    private ArrayList<MktPlcVendorDetails> alCPCVendorDetails = null;
    private ArrayList<MktPlcVendorDetails> alFBMVendorDetails = null;

    /**
     * Merchant-list variants of the text flags. startElement picks one of these or the
     * product-level flag by checking which merchant section is open.
     */
    private boolean isCPCMerchantName = false;
    private boolean isCPCSellerUrl = false;
    private boolean isCPCClickUrl = false;
    private boolean isOtherSellerId = false;
    private boolean isItemName = false;
    private boolean isVendorPrice = false;
    private boolean isFBMSellerName = false;
    /**
     * isSold is raised by every SoldBy element and feeds the product's sold text. isSoldBy is
     * raised only inside a merchant list and feeds the vendor.
     */
    private boolean isSold = false;
    private boolean isSoldBy =  false;
    private boolean isStarURL = false;
    private boolean isGuideURL = false;
    /**
     * Element names for the variation and energy-label sections, matched case-insensitively.
     */
    private final String PRODUCT_VARIANTS_ELEMENT = "ProductVariants";
    private final String PRODUCT_LIST_ELEMENT = "prodList";
    private final String PRODUCT_ELEMENT  = "product";
    private final String ATTRIB_NAMES_ELEMENT = "attNames";
    private final String ATTRIB_NAME_ELEMENT = "attName";
    private final String PRODUCT_VARLIST_ELEMENT = "prodVarList";
    private final String PRODUCTVAR_ELEMENT =  "prodVar";
    private final String SKULIST_ELEMENT =  "skuList";
    private final String SKU_ELEMENT = "sku";
    private final String AVALS_ELEMENT = "aVals";
    private final String AVAL_ELEMENT = "aVal";
    private final String PID_ELEMENT   = "pId";
    private final String ENERGY_GUIDE = "EnergyGuideURL";
    private final String ENERGY_STAR = "EnergyStarURL";
    /**
     * Holds SaveStory text for the current vendor; it is replaced when SaveStory closes inside a
     * merchant list.
     */
    private StringBuffer sbVendorPrice = new StringBuffer();

    /**
     * Raises flags for the opened element through two independent if-else chains, so one tag can
     * match in both. OtherFBMMerchants sets the indicator in the first chain and the vendor list
     * in the second, and ImageURL sets isImageUrl and isMktImageUrl. Some tags also allocate the
     * object their text will fill.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts)
            throws SAXException {

        // Each ProductDetail start replaces the details object, so a response with two such
        // elements keeps only the second.
        if (localName.toUpperCase(Locale.US).equals("PRODUCTDETAIL")) {
            isProductDetail = true;
            myPdtDetails = new ProductDetails();
        } else if (localName.toUpperCase().equals("STATUS")) {
            isStatus = true;
        } else if (localName.toUpperCase().equals("PARTNUMBER")) {
            isPartNumber = true;
        } else if (localName.toUpperCase(Locale.US).equals("DESCRIPTIONNAME")) {
            isDescriptionName = true;
        } else if (localName.toUpperCase().equals("BRANDNAME")) {
            isBrandName = true;
        } else if (localName.toUpperCase(Locale.US).equals("ARRIVALMETHODS")) {
            isArrivalMethods = true;
        } else if (localName.toUpperCase(Locale.US).equals("ARRIVALMETHOD")) {
            isArrivalMethod = true;
        } else if (localName.toUpperCase().equals("OTHERFBMMERCHANTS")) {
            isOtherFBMmerchantsIndicator = true;
        } else if (localName.toUpperCase().equals("MERCHANTTYPE")) {
            isMerchantType = true;
        } else if (localName.toUpperCase(Locale.US).equals("INSTOCK")) {
            isInStock = true;
        } else if (localName.toUpperCase(Locale.US).equals("PRODUCTVARIANT")) {
            isVariant = true;
        } else if (localName.toUpperCase(Locale.US).equals("REGULARPRICE")) {
            isRegularPrice = true;
        } else if (localName.toUpperCase(Locale.US).equals("SHORTDESCRIPTION")) {
            isShortDescription = true;
        } else if (localName.toUpperCase(Locale.US).equals("LONGDESCRIPTION")) {
            isLongDescription = true;
        } else if (localName.toUpperCase(Locale.US).equals("SALEPRICE")) {
            isSalePrice = true;
        }  else if (localName.toUpperCase(Locale.US).equals("MAINIMAGEURL")) {
            isMainImageUrl = true;
            System.out.println("-------------------------1---");
        } else if ("ImageURLs".equalsIgnoreCase(localName)) {
            System.out.println("-------------------------2---");
            isImageUrls = true;
            // Gives each ImageURLs element a fresh list, so URLs from an earlier wrapper are not
            // in the result.
            additionalImageUrls = new ArrayList<String>();
        } else if ("imageurl".equalsIgnoreCase(localName)) {
            System.out.println("-------------------------3---");
            isImageUrl = true;
        } else if (localName.toUpperCase(Locale.US).equals("CATENTRYID")) {

            // Inside an FBM merchant the id belongs to that vendor; in every other place the
            // product-level flag is raised.
            if(isOtherFBMmerchantsIndicator && isMerchant)
                isMktPlcCatEntryId=true;
            else
                isCatEntryId = true;
        } else if (localName.toUpperCase(Locale.US).equals("AUTOMOTIVEDIVISION")) {

            isAutomotive = true;
        } else if (localName.toUpperCase(Locale.US).equals("SOFTHARDPRODUCTDETAILS")) {
            isSoftHardPdtDetails = true;
        }


        // The second chain is skipped for the ProductVariants element itself and runs for every
        // other tag, even one already matched above.
        if (!localName.equalsIgnoreCase(PRODUCT_VARIANTS_ELEMENT)) {
            if (localName.equalsIgnoreCase(PRODUCT_LIST_ELEMENT)) {
                bInsideProdListTag = true;
            } else if (localName.equalsIgnoreCase(PRODUCT_ELEMENT)) {
                bInsideProductTag = true;
            } else if (localName.equalsIgnoreCase(ATTRIB_NAMES_ELEMENT)) {
                bInsideAttribNames = true;
            } else if (localName.equalsIgnoreCase(ATTRIB_NAME_ELEMENT)) {
                bInsideAttribName = true;
            } else if (localName.equalsIgnoreCase(PRODUCT_VARLIST_ELEMENT)) {
                bInsideProdVarList = true;
            } else if (localName.equalsIgnoreCase(PRODUCTVAR_ELEMENT)) {
                bInsideProdVar = true;
            } else if (localName.equalsIgnoreCase(SKULIST_ELEMENT)) {
                bInsideSkuList = true;
            } else if (localName.equalsIgnoreCase(SKU_ELEMENT)) {
                // A new SKU per sku element; it is kept only if endElement finds the full nesting
                // still open.
                currentSKU = new SKUContainer();    //create new SKU object
                bInsideSku = true;
            } else if (localName.equalsIgnoreCase(AVALS_ELEMENT)) {
                bInsideAvals = true;
                // Starts an empty value list for this aVals; aVal text is added to it.
                currentVariantValueList = new ArrayList();
            } else if (localName.equalsIgnoreCase(AVAL_ELEMENT)) {
                bInsideAval = true;
            } else if (localName.equalsIgnoreCase(PID_ELEMENT)) {
                bInsidePID = true;
            } else if (localName.equalsIgnoreCase(ENERGY_GUIDE)) {
                isGuideURL = true;
            } else if (localName.equalsIgnoreCase(ENERGY_STAR)) {
                isStarURL = true;
            } else if (localName.equalsIgnoreCase("VENDORID")) {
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
                alCPCVendorDetails = new ArrayList<MktPlcVendorDetails>();
                isOtherCPCMerchants = true;
            } else if (localName.equalsIgnoreCase("OTHERFBMMERCHANTS")) {
                alFBMVendorDetails = new ArrayList<MktPlcVendorDetails>();
                isOtherFBMMerchants = true;
            } else if (localName.equalsIgnoreCase("MERCHANT")) {
                mktVendorDetails = new MktPlcVendorDetails();
                isMerchant = true;
            } else if (localName.equalsIgnoreCase("MERCHANTNAME")) {
                // Routes MerchantName to the CPC vendor inside OtherCPCMerchants, otherwise to the
                // product. SellerURL and ClickURL below use the same test.
                if(isOtherCPCMerchants)
                isCPCMerchantName = true;  else  isMerchantName = true;

            } else if (localName.equalsIgnoreCase("SELLERNAME")) {
                isFBMSellerName = true;
            } else if (localName.equalsIgnoreCase("SELLERURL")) {
                  if (isOtherCPCMerchants)
                isCPCSellerUrl=true; else       isSellerUrl = true;

            } else if (localName.equalsIgnoreCase("CLICKURL")) {
                if (isOtherCPCMerchants)
                isCPCClickUrl=true;else     isClickUrl = true;

            } else if (localName.equalsIgnoreCase("SELLERID")) {
                // A SellerId inside either merchant list goes to the vendor; outside them it goes
                // to the product.
                if(isOtherCPCMerchants || isOtherFBMMerchants)
                isOtherSellerId=true;  else
                                    isSellerId = true;
            } else if (localName.equalsIgnoreCase("ITEMNAME")) {
             if(isOtherCPCMerchants || isOtherFBMMerchants)
                isItemName=true;
            }else if (localName.equalsIgnoreCase("SAVESTORY")) {
             if(isOtherCPCMerchants || isOtherFBMMerchants)
                 isVendorPrice=true;
            }else if (localName.equalsIgnoreCase("SOLDBY")) {
             // isSold is raised in every section and is first in the characters chain, so the
             // product's sold text is recorded. isSoldBy also sends the same text to the vendor
             // inside a merchant list.
             isSold=true;
                 if(isOtherCPCMerchants || isOtherFBMMerchants)
                 isSoldBy=true;
            } else  if (localName.equalsIgnoreCase("NAME")) {
                if(isOtherCPCMerchants || isOtherFBMMerchants)
                    isItemName=true;
            }

        }//PV tag
    }

    /**
     * Turns the chunk into a string and, only inside ProductDetail, applies it in two steps. The
     * first matching flag in the product chain sets a field on myPdtDetails. A second block then
     * feeds the current vendor when a merchant list is open, or variation data when isHavingAttr
     * is set. Setters fed straight from strContent keep only the last chunk of a split text;
     * buffered ones keep all of it.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        String strContent = new String(ch, start, length);

        if (isProductDetail) {
            if (isSold) {
                myPdtDetails.setSold(strContent.trim());
            } else if (isStatus) {
                // Status and SellerId are parsed with Integer.parseInt after trimming; non-numeric
                // text throws NumberFormatException out of this callback.
                myPdtDetails.setStatus(Integer.parseInt(strContent.trim()));
            }

            else if (isPartNumber) {
                myPdtDetails.setPartNumber(strContent);
            } else if (isDescriptionName) {
                // string format
                sbDescriptionName.append(strContent);
                // The whole buffer is decoded each time, so an entity split across chunks is still
                // replaced: chunks "Tom &am" and "p; Jerry" give "Tom & Jerry".
                myPdtDetails.setDescriptionName(sbDescriptionName.toString().replaceAll("&amp;", "&").replaceAll("&#039;", "\'").trim());
            } else if (isBrandName) {
                // Brand text is decoded per chunk before buffering, unlike the description name
                // above.
                sbBrandName.append(strContent.replaceAll("&amp;", "&"));
                myPdtDetails.setBrandName(sbBrandName.toString());
            } else if (isInStock) {
                myPdtDetails.setInstock(strContent);
            } else if (isVariant) {
                myPdtDetails.setVariant(strContent);
                // Only the exact text VARIATION turns on variation collection; a chunk holding
                // only part of the word does not.
                if (strContent.equals("VARIATION")) {
                    isHavingAttr = true;
                }
            } else if (isRegularPrice) {
                myPdtDetails.setRegularPrice(strContent);
            } else if (isShortDescription) {
                //string format
                strContent = strContent.replaceAll("&amp;", "&").replaceAll("&#039;", "\'").replaceAll("\\<.*?\\>", "");
                // Each chunk has its entities decoded and tags removed before buffering, so "Red
                // &amp; Blue<br>" becomes "Red & Blue".
                sbMerchantName.append(strContent);
                myPdtDetails.setShortDescription(sbMerchantName.toString());
            } else if (isLongDescription) {
                //string format
                strContent = strContent.replaceAll("&amp;", "&").replaceAll("&#039;", "\'").replaceAll("\\<u.*?\\>", "\n* ").replaceAll("\\<l.*?\\>", "").replaceAll("</.*?>", "");
                // After the replacements above, <u...> tags become a newline and bullet, while
                // <l...> and closing tags disappear; text before the first * is then dropped. For
                // example, "Intro<ul><li>Soft</li></ul>" becomes "Intro\n* Soft" and then "*
                // Soft". A chunk with no * keeps all its text.
                if (strContent.contains("*")) {
                    int location = strContent.indexOf("*");

                    strContent = strContent.substring(location, strContent.length());

                }
                // Removes any tag left after the bullet handling, such as <p> or <b>.
                strContent = strContent.replaceAll("\\<.*?\\>", "");
                sbMerchantNameLong.append(strContent);
                myPdtDetails.setLongDescription(sbMerchantNameLong.toString());

            } else if (isSalePrice) {
                myPdtDetails.setSalePrice(strContent);
            } else if (isArrivalMethods) {
                if (isArrivalMethod) {
                    // Text is kept only while both ArrivalMethods and ArrivalMethod are open,
                    // which skips the whitespace between child elements.
                    ArrivalMethods.add(strContent.trim());
                }
            } else if (isMainImageUrl) {
                sbImageUrl.append(strContent.trim());
                myPdtDetails.setMainImageUrl(sbImageUrl.toString());
            } else if (isImageUrls) {
                Utility.Log("<<: ViVa :>>  :: ZoomImageParser.characters <isImageUrls> :>>");

                // Only ImageURL text inside an ImageURLs wrapper gets here; the cleaned value
                // waits in additionalImageUrl until endElement appends it.
                if (isImageUrl) {

                    String addImageUrl = trimContentFromXml(strContent);
                    Utility.Log("<<: ViVa :>>  :: ZoomImageParser.characters <addImageUrl> :>>" + addImageUrl);

                    additionalImageUrl = trimContentFromXml(strContent);

                }
            } else if (isAutomotive) {
                myPdtDetails.setAutomotive(strContent.trim());
            } else if (isGuideURL) {
                myPdtDetails.setEnergyGuideURL(strContent.trim());
            } else if (isStarURL) {
                myPdtDetails.setEnergyStarURL(strContent.trim());
            } else if (isSoftHardPdtDetails) {
                // The first text callback inside SoftHardProductDetails, whitespace included, sets
                // the fixed indicator and clears the flag, so the element's own text is not
                // stored.
                myPdtDetails.setMarketPlaceInd("SHC");
                isSoftHardPdtDetails = false;
            } else if (isVendorId) {
                myPdtDetails.setVendorId(strContent);
            } else if (isMerchantBrandName) {
                // Uses the same buffer as BrandName; both reset it when they close.
                sbBrandName.append(strContent.replaceAll("&amp;", "&"));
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
                myPdtDetails.setSellerId(Integer.parseInt(strContent.trim()));
            }
        // Runs apart from the chain above, so one chunk can set both a product field and a vendor
        // field. CPC is tested before FBM, and variation data is read only when neither list is
        // open.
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
            } else if(isOtherSellerId){
                mktVendorDetails.setSellerId(Integer.parseInt(strContent.trim()));}
              else if(isItemName){

                sbMerchantName.append(strContent);
                mktVendorDetails.setItemName(sbMerchantName.toString());
            }else if(isVendorPrice){
                    sbVendorPrice.append(strContent);
                // Tags are stripped from the whole SaveStory buffer each time, so "<b>$5</b>"
                // gives "$5".
                mktVendorDetails.setItemPrice(sbVendorPrice.toString().replaceAll("\\<.*?\\>", ""));
                }
        }else  if (isOtherFBMMerchants) {
                 if (isFBMSellerName) {
                     sbMerchantName.append(strContent);
                     mktVendorDetails.setMerchantName(sbMerchantName.toString());
                 } else if(isOtherSellerId){
                     mktVendorDetails.setSellerId(Integer.parseInt(strContent.trim()));}
                else if(isItemName){
                        sbMerchantName.append(strContent);
                        mktVendorDetails.setItemName(sbMerchantName.toString());
                }
                else if(isSoldBy){
                        sbMerchantName.append(strContent);
                        mktVendorDetails.setSoldBy(sbMerchantName.toString());
                }
                 else if(isMktPlcCatEntryId){
                         // Reached only for a CatEntryId inside a Merchant in the FBM list, as
                         // chosen in startElement.
                         mktVendorDetails.setCatEntryId(strContent.toString());
                 } }





        else if (isHavingAttr) {
            // Attribute names go into the product's variant list in document order.
            if (bInsideProdListTag && bInsideProductTag && bInsideAttribNames && bInsideAttribName) {
                myPdtDetails.getVariantList().add(strContent);
            }

            if (bInsideProdListTag && bInsideProductTag && bInsideProductTag &&
                    bInsideProdVar && bInsideProdVarList && bInsideSkuList && bInsideSku &&
                    bInsideAvals && bInsideAval) {
                // Adds to the list created at the enclosing aVals start; values follow the order
                // of the attNames.
                currentVariantValueList.add(strContent);
            }
            if (bInsideProdListTag && bInsideProductTag && bInsideProductTag &&
                    bInsideProdVar && bInsideProdVarList && bInsideSkuList && bInsideSku && bInsidePID) {
                // Each pId chunk overwrites the current SKU's id.
                currentSKU.setpId(strContent);
            }
        }
        }
    }

    /**
     * Mirrors startElement's two chains. It clears flags and replaces buffers so the next element
     * starts empty, and commits collected data: arrival methods, image URLs, SKUs with their value
     * lists, vendors and vendor lists.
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
        } else if (localName.toUpperCase(Locale.US).equals("DESCRIPTIONNAME")) {
            sbDescriptionName = new StringBuffer();
            isDescriptionName = false;
        } else if (localName.toUpperCase().equals("BRANDNAME")) {
            sbBrandName = new StringBuffer();
            isBrandName = false;
        } else if (localName.toUpperCase(Locale.US).equals("ARRIVALMETHODS")) {

            // Needs myPdtDetails to exist, so ArrivalMethods must close inside a ProductDetail
            // that has already started.
            myPdtDetails.setArrivalMethods(ArrivalMethods);
            isArrivalMethods = false;
        } else if (localName.toUpperCase(Locale.US).equals("ARRIVALMETHOD")) {
            isArrivalMethod = false;
        } else if (localName.toUpperCase().equals("OTHERFBMMERCHANTS")) {

            isOtherFBMmerchantsIndicator = false;
        } else if (localName.toUpperCase().equals("MERCHANTTYPE")) {
            isMerchantType = false;
        } else if (localName.toUpperCase(Locale.US).equals("INSTOCK")) {
            isInStock = false;
        } else if (localName.toUpperCase(Locale.US).equals("PRODUCTVARIANT")) {
            isVariant = false;
        } else if (localName.toUpperCase(Locale.US).equals("REGULARPRICE")) {
            isRegularPrice = false;
        } else if (localName.toUpperCase(Locale.US).equals("SHORTDESCRIPTION")) {
            sbMerchantName = new StringBuffer();
            isShortDescription = false;
        } else if (localName.toUpperCase(Locale.US).equals("LONGDESCRIPTION")) {
            sbMerchantNameLong = new StringBuffer();
            isLongDescription = false;
        } else if (localName.toUpperCase(Locale.US).equals("SALEPRICE")) {
            isSalePrice = false;
        }  else if (localName.toUpperCase(Locale.US).equals("MAINIMAGEURL")) {
            isMainImageUrl = false;
        } else if ("imageurls".equalsIgnoreCase(localName)) {
            Utility.Log("<<: ViVa :>>  :: ZoomImageParser.characters <additionalImageUrls> :>>" + additionalImageUrls);

            isImageUrls = false;
        } else if ("imageurl".equalsIgnoreCase(localName)) {
            // An ImageURL closed outside the wrapper adds nothing. This tag also matches IMAGEURL
            // in the second chain, which clears the market image buffer.
            if (isImageUrls) {
                additionalImageUrls.add(additionalImageUrl);
            }
            isImageUrl = false;
        } else if (localName.toUpperCase(Locale.US).equals("CATENTRYID")) {
            // Lowers whichever flag startElement raised, using the same test.
            if(isOtherFBMmerchantsIndicator && isMerchant)
                isMktPlcCatEntryId=false;
            else

            isCatEntryId = false;
        } else if (localName.toUpperCase(Locale.US).equals("AUTOMOTIVEDIVISION")) {

            isAutomotive = false;
        }




        if (localName.equalsIgnoreCase(PRODUCT_LIST_ELEMENT)) {
            bInsideProdListTag = false;
        } else if (localName.equalsIgnoreCase(PRODUCT_ELEMENT)) {
            bInsideProductTag = false;
        } else if (localName.equalsIgnoreCase(ATTRIB_NAMES_ELEMENT)) {
            bInsideAttribNames = false;
        } else if (localName.equalsIgnoreCase(ATTRIB_NAME_ELEMENT)) {
            bInsideAttribName = false;
        } else if (localName.equalsIgnoreCase(PRODUCT_VARLIST_ELEMENT)) {
            bInsideProdVarList = false;
        } else if (localName.equalsIgnoreCase(PRODUCTVAR_ELEMENT)) {
            bInsideProdVar = false;
        } else if (localName.equalsIgnoreCase(SKULIST_ELEMENT)) {
            bInsideSkuList = false;
        } else if (localName.equalsIgnoreCase(SKU_ELEMENT)) {
            // The SKU is stored only if the whole nesting is still open; a sku outside a prodVar
            // inside a product is dropped.
            if (bInsideProdListTag && bInsideProductTag && bInsideProductTag &&
                    bInsideProdVar && bInsideProdVarList && bInsideSkuList && bInsideSku) {
                myPdtDetails.getSkuList().add(currentSKU);
            }
            bInsideSku = false;
        } else if (localName.equalsIgnoreCase(PID_ELEMENT)) {
            bInsidePID = false;
        } else if (localName.equalsIgnoreCase(AVALS_ELEMENT)) {
            // Attaches the finished value list to the SKU before the SKU itself closes and is
            // stored.
            if (bInsideProdListTag && bInsideProductTag && bInsideProductTag &&
                    bInsideProdVar && bInsideProdVarList && bInsideSkuList && bInsideSku && bInsideAvals) {
                currentSKU.setVariantValueListInSku(currentVariantValueList);
            }
            bInsideAvals = false;
        } else if (localName.equalsIgnoreCase(AVAL_ELEMENT)) {
            bInsideAval = false;
        } else if (localName.equalsIgnoreCase("VENDORID")) {
            isVendorId = false;
        } else if (localName.equalsIgnoreCase("MERCHANTBRAND")) {
            sbBrandName = new StringBuffer();
            isMerchantBrandName = false;
        } else if (localName.equalsIgnoreCase("MARKETPLACEIND")) {
            isMarketPlaceInd = false;
        } else if (localName.equalsIgnoreCase("IMAGEURL")) {
            sbMktImageUrl = new StringBuffer();
            isMktImageUrl = false;
        } else if (localName.equalsIgnoreCase("LISTPRICE")) {
            isMktProdPrice = false;
        } else if (localName.equalsIgnoreCase("OTHERCPCMERCHANTS")) {
            // Hands over the list created when the section opened, with the vendors added as each
            // Merchant closed.
            myPdtDetails.setAlCPCVendorDetails(alCPCVendorDetails);
            isOtherCPCMerchants = false;
        } else if (localName.equalsIgnoreCase("OTHERFBMMERCHANTS")) {
            myPdtDetails.setAlFBMVendorDetails(alFBMVendorDetails);
            isOtherFBMMerchants = false;
        } else if (localName.equalsIgnoreCase("MERCHANT")) {
            // CPC is tested first; a Merchant outside both lists is built but not kept.
            if (isOtherCPCMerchants) {
                alCPCVendorDetails.add(mktVendorDetails);
            }else if (isOtherFBMMerchants) {
                alFBMVendorDetails.add(mktVendorDetails);
            }
            isMerchant = false;
        } else if (localName.equalsIgnoreCase("MERCHANTNAME")) {
            // Replaced in either section, since the product-level and CPC merchant names use this
            // buffer.
            sbMerchantName = new StringBuffer();
            if(isOtherCPCMerchants)
                isCPCMerchantName = false;  else   isMerchantName = false;

        }  else if (localName.equalsIgnoreCase("SELLERNAME")) {
            sbMerchantName = new StringBuffer();
            isFBMSellerName =false;
        }  else if (localName.equalsIgnoreCase("SELLERURL")) {
            sbSellerUrl = new StringBuffer();
            if(isOtherCPCMerchants)
                isCPCSellerUrl=false; else     isSellerUrl = false;

        } else if (localName.equalsIgnoreCase("CLICKURL")) {
            sbClickUrl = new StringBuffer();
            if(isOtherCPCMerchants)     isCPCClickUrl=false; else     isClickUrl = false;
        } else if (localName.equalsIgnoreCase("SELLERID")) {
        if(isOtherCPCMerchants || isOtherFBMMerchants)  isOtherSellerId=false;    else
                                         isSellerId = false;
        } else if (localName.equalsIgnoreCase("ITEMNAME")) {
            // ItemName, Name and SoldBy reset the shared buffer only inside a merchant list,
            // matching where startElement raised their flags.
            if(isOtherCPCMerchants || isOtherFBMMerchants){
                sbMerchantName = new StringBuffer();
                isItemName=false;}
        }
        else if (localName.equalsIgnoreCase("SAVESTORY")) {
            if(isOtherCPCMerchants || isOtherFBMMerchants){
                sbVendorPrice= new StringBuffer();
                isVendorPrice=false;}
        }  else if (localName.equalsIgnoreCase("NAME")) {
if(isOtherCPCMerchants || isOtherFBMMerchants){
            sbMerchantName = new StringBuffer();
            isItemName=false;}
        }  else if (localName.equalsIgnoreCase("SOLDBY")) {
                    // isSold is cleared in every section, the vendor flag only where it was
                    // raised.
                    isSold=false;
                                       if(isOtherCPCMerchants || isOtherFBMMerchants){
                sbMerchantName = new StringBuffer();
                isSoldBy=false;}
        }

    }

    /**
     * Attaches the current additionalImageUrls (null if no ImageURLs element was seen) and returns
     * myPdtDetails. Call it after parsing; it uses myPdtDetails, which stays null until a
     * ProductDetail start tag.
     */
    @Override
    public Object getParsedObject() {
        myPdtDetails.setAdditionalImageUrls(additionalImageUrls);

        return myPdtDetails;
    }
}
