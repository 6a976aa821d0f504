/*
 * Builds the rows of an offers list, where each row shows one Item's title, prices, an
 * availability line, an image, three sharing icons and an add-to-list button. getView inflates a
 * row the first time and recycles it through ViewHolder afterwards. On each bind it cancels any
 * image download still pending for the row, fills every field, and attaches fresh click listeners
 * that capture this item's values and open the product, offer, zoom, share or login screens. The
 * add-to-list button starts AddToListFunction, which shows a progress dialog, calls the list
 * service off the main thread and reports the result in a toast. formatDate and getNMonth turn raw
 * date strings into short display text, and addRow appends items to the list the adapter shares
 * with its superclass.
 */
package com.dordavia.android.views;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavia.android.BaseView;
import com.dordavia.android.DownloadImageTask;
import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.activity.EmailForeCircular;
import com.dordavia.android.activity.LoginActivity;
import com.dordavia.android.activity.OfferDetailsView;
import com.dordavia.android.activity.PinchZoom;
import com.dordavia.android.activity.ProductDetailsView;
import com.dordavia.android.common.action.addtolist.AddToListFilter;
import com.dordavia.android.common.action.addtolist.MaintainListAction;
import com.dordavia.android.common.action.offersndealsAction.Item;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.facebook.Fbpost;

import java.util.ArrayList;

/**
 * Adapter used for the offers & deals view.
 */
public class OfferLazyAdapter extends ArrayAdapter<Item> {
    /**
     * Static, so every instance of this adapter shares one inflater. Each constructor call
     * replaces it with one built from the newest context, and getView always uses whichever was
     * set last.
     */
    private static LayoutInflater inflater = null;
    /**
     * Used only to encode the category name that is passed to the add-to-list task.
     */
    Utility utility = new Utility();
    /**
     * The same context handed to the superclass. It is used to build intents, read resources and
     * show toasts, and getContext() returns it as well.
     */
    private Context context = null;
    /**
     * The same list object given to the superclass, so items appended through this reference in
     * addRow are the ones the adapter counts and hands out by position.
     */
    private ArrayList<Item> items;
    /**
     * textViewResourceId goes only to the superclass. getView always inflates
     * R.layout.product_offer_detail itself, whatever id is passed here.
     */
    public OfferLazyAdapter(Context context, int textViewResourceId,
                            ArrayList<Item> items) {
        super(context, textViewResourceId, items);
        this.context = context;
        this.items = items;
        // Must run before the first getView, which dereferences the inflater without a null check.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns a fully bound row for the item at position. Every visible field, colour, paint flag,
     * visibility and listener is reset on each call, because a recycled view still carries
     * whatever the previous item left on it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ViewHolder viewHolder;
        // Child lookups and fixed styling happen only when a row is first created. The holder is
        // kept as the view's tag, so a recycled row skips the findViewById calls.
        if (convertView == null) {
            System.out.println("In GetView------------------");
            vi = inflater.inflate(R.layout.product_offer_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.productTitle = (TextView) vi.findViewById(R.id.productTitle);
            // Padding and typefaces do not depend on the item, so they are set once per inflated
            // row and survive recycling.
            viewHolder.productTitle.setPadding(4, 2, 1, 7);
            viewHolder.salePrice = (TextView) vi.findViewById(R.id.salePrice);
            viewHolder.salePrice.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            viewHolder.salePrice.setPadding(4, 0, 1, 5);

            viewHolder.originalPrice = (TextView) vi.findViewById(R.id.originalPrice);
            viewHolder.originalPrice.setPadding(4, 0, 1, 5);

            viewHolder.storeAvailability = (TextView) vi.findViewById(R.id.storeAvailability);
            viewHolder.storeAvailability.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            viewHolder.storeAvailability.setPadding(4, 0, 1, 5);
            viewHolder.gProductImg = (ImageView) vi.findViewById(R.id.productImage);

            viewHolder.facebook = (ImageView) vi.findViewById(R.id.facebook);
            viewHolder.twitter = (ImageView) vi.findViewById(R.id.twitter);
            viewHolder.email = (ImageView) vi.findViewById(R.id.email);

            viewHolder.blankSpace1 = (TextView) vi.findViewById(R.id.additionalInfo);
            viewHolder.blankSpace2 = (TextView) vi.findViewById(R.id.blank4);

            viewHolder.addToListBtn = (Button) vi.findViewById(R.id.addToList);
            // Storing the holder as the tag is what lets the else branch below retrieve it.
            // Without this call a recycled view would yield null and binding would fail.
            vi.setTag(viewHolder);
        } else {
            // On reuse, the holder still belongs to whichever item was shown in this view last.
            viewHolder = (ViewHolder) vi.getTag();
            // rows without an image never started a download task
            if (viewHolder.downloadImageTask != null) {
                // Stops the previous item's download so a late result cannot paint an old picture
                // over the item now bound to this row.
                viewHolder.downloadImageTask.cancel(true);
            }
        }
        // position indexes the shared list directly. It stays in range because the superclass
        // takes the row count from the same list.
        final Item item = this.items.get(position);

        // Each value the listeners need is copied into a final local. Every anonymous listener
        // below therefore captures this item's data rather than whatever the recycled view shows
        // later.
        final String imageUrl = item.getImageURL();
        final String productName = item.getTitle();
        final String itemSalePrice = item.getFinalPrice();
        Utility.EcirularLog("<<: DevX :: offerLazyAdapter().fireNFetchLikeCount(partNumber) <itemSalePrice> :>> " + itemSalePrice);
        final String itemOriginalPrice = item.getRegularPrice();
        final String lowPrice = item.getLowPrice();
        Utility.EcirularLog("<<: DevX :: offerLazyAdapter().fireNFetchLikeCount(partNumber) <itemSalePrice> :>> " + lowPrice);
        final String highPrice = item.getHighPrice();
        Utility.EcirularLog("<<: DevX :: offerLazyAdapter().fireNFetchLikeCount(partNumber) <itemSalePrice> :>> " + highPrice);
        final String partNumber = item.getPartNumber();
        final String categoryId = item.getCategoryId();
        // The viewed category id and name are written onto the item from its own category before
        // they are read back into locals further down.
        item.setViewedCategoryId(categoryId);
        final String storeUnitNumber = item.getStoreUnitNumber();
        final String listingId = item.getListingID();
        final String isClearance = item.getIsClearance();
        final String categoryName = item.getCategoryName();
        item.setViewedCategoryName(categoryName);
        final String inStore = item.getInStore();
        final String promotionpoststartdate = item.getStartDate();
        final String promotionenddate = item.getEndDate();
        final String additionalinfo = item.getAdditionalDealInfo();
        final String pricequalifier = item.getPriceQualifier();
        final String productUrl = item.getProductUrl();

        // Both values are passed on to the product details screen, and the add-to-list fallback
        // chain reads the id.
        final String viewedItemActualCatId = item.getViewedCategoryId();
        final String viewedItemActualCatNam = item.getViewedCategoryName();


        Utility.EcirularLog("<<: DevX :: offerLazyAdapter().fireNFetchLikeCount(partNumber) <partNumber> :>> " + partNumber);
        // Tapping the title routes on the part number. A non-blank part number opens
        // ProductDetailsView with the listing ids, and a blank one opens OfferDetailsView with
        // prices and dates. A null one opens OfferDetailsView through the outer else branch.
        viewHolder.productTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (partNumber != null) {
                    // Whitespace-only part numbers count as blank here, so " " goes down the
                    // offer-details path, not the product path.
                    if (partNumber.trim().length() > 0) {
                        Utility.EcirularLog("<<: DevX :: offerLazyAdapter()viewHolder.productTitle.setOnClickListener <itemname> :>> " + productName);
                        Intent productDetailsIntent = new Intent(context, ProductDetailsView.class);
                        productDetailsIntent.putExtra("CATEGORYID",
                                categoryId);
                        productDetailsIntent.putExtra("STOREUNITNUMBER",
                                storeUnitNumber);
                        productDetailsIntent.putExtra("listingId", listingId);
                        productDetailsIntent.putExtra("categoryName",
                                categoryName);
                        productDetailsIntent.putExtra("isClearance",
                                isClearance);

                        productDetailsIntent.putExtra("isClearance",
                                isClearance);

                        productDetailsIntent.putExtra("viewedItemActualCatId", viewedItemActualCatId);
                        productDetailsIntent.putExtra("viewedItemActualCatNam", viewedItemActualCatNam);

                        Utility.EcirularLog("<<: DevX :: ***********OfferLazyAdapter***************** > ");
                        Utility.EcirularLog("<<: DevX :: listingId... > " + listingId);
                        Utility.EcirularLog("<<: DevX :: storeUnitNumber... > " + storeUnitNumber);
                        Utility.EcirularLog("<<: DevX :: categoryId... > " + categoryId);
                        Utility.EcirularLog("<<: DevX :: categoryName... > " + categoryName);
                        Utility.EcirularLog("<<: DevX :: itemPrdName... > " + productName);
                        Utility.EcirularLog("<<: DevX :: viewedItemActualCatId... > " + viewedItemActualCatId);
                        Utility.EcirularLog("<<: DevX :: ***********OfferLazyAdapter***************** > ");

                        productDetailsIntent.putExtra("partnumber", partNumber);
                        productDetailsIntent.putExtra("activityName",
                                "offerDealsHome");
                        productDetailsIntent.putExtra("itemname", productName);
                        // Needed so startActivity works even when the adapter's context is not an
                        // Activity.
                        productDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(productDetailsIntent);
                    } else {
                        // Reached only when the part number trims to empty, so the second operand
                        // holds and the offer details screen opens whatever the fine print
                        // contains.
                        if (((item.getFinePrint() != null) && (item
                                .getFinePrint().trim().length() > 0))
                                || partNumber.trim().length() == 0) {
                            Intent productDetailsIntent = new Intent(context,
                                    OfferDetailsView.class);
                            productDetailsIntent.putExtra("productname", productName);
                            // isThruReq is false, so the detail screen receives the bare date,
                            // such as "01/10/12", without the "Thru " prefix used in the row
                            // itself.
                            productDetailsIntent.putExtra("promotionpoststartdate", formatDate(promotionpoststartdate, categoryName, false));
                            productDetailsIntent.putExtra("promotionenddate", formatDate(promotionenddate, categoryName, false));
                            productDetailsIntent.putExtra("regularprice", itemOriginalPrice);
                            productDetailsIntent.putExtra("saleprice", itemSalePrice);
                            productDetailsIntent.putExtra("additionalinfo", additionalinfo);
                            productDetailsIntent.putExtra("pricequalifier", pricequalifier);
                            productDetailsIntent.putExtra("image", imageUrl);
                            productDetailsIntent.putExtra("listingId", listingId);
                            productDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(productDetailsIntent);
                        }
                    }
                } else {
                    // Reached only for a null part number, so the second operand is true and the
                    // offer details screen opens whatever inStore holds.
                    if ("true".equalsIgnoreCase(inStore) || partNumber == null) {
                        Intent productDetailsIntent = new Intent(context,
                                OfferDetailsView.class);
                        productDetailsIntent.putExtra("productname", productName);
                        productDetailsIntent.putExtra("promotionpoststartdate",
                                formatDate(promotionpoststartdate, categoryName, false));
                        productDetailsIntent.putExtra("promotionenddate",
                                formatDate(promotionenddate, categoryName, false));
                        productDetailsIntent.putExtra("regularprice",
                                itemOriginalPrice);
                        productDetailsIntent.putExtra("saleprice", itemSalePrice);
                        productDetailsIntent.putExtra("additionalinfo",
                                additionalinfo);
                        productDetailsIntent.putExtra("pricequalifier", pricequalifier);
                        productDetailsIntent.putExtra("image", imageUrl);
                        productDetailsIntent.putExtra("listingId", listingId);
                        productDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(productDetailsIntent);
                    }
                }
            }
        });
        // The sale price gets the same routing as the title, so tapping anywhere on the text of a
        // row leads to the same screen.
        viewHolder.salePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (partNumber != null) {
                    // Blank or whitespace part numbers go to the offer-details branch, exactly as
                    // for the title.
                    if (partNumber.trim().length() > 0) {
                        Intent productDetailsIntent = new Intent(context, ProductDetailsView.class);
                        productDetailsIntent.putExtra("CATEGORYID",
                                categoryId);
                        productDetailsIntent.putExtra("STOREUNITNUMBER",
                                storeUnitNumber);
                        productDetailsIntent.putExtra("listingId", listingId);
                        productDetailsIntent.putExtra("categoryName",
                                categoryName);
                        productDetailsIntent.putExtra("isClearance",
                                isClearance);

                        productDetailsIntent.putExtra("isClearance",
                                isClearance);

                        productDetailsIntent.putExtra("viewedItemActualCatId", viewedItemActualCatId);
                        productDetailsIntent.putExtra("viewedItemActualCatNam", viewedItemActualCatNam);

                        Utility.EcirularLog("<<: DevX :: ***********OfferLazyAdapter***************** > ");
                        Utility.EcirularLog("<<: DevX :: listingId... > " + listingId);
                        Utility.EcirularLog("<<: DevX :: storeUnitNumber... > " + storeUnitNumber);
                        Utility.EcirularLog("<<: DevX :: categoryId... > " + categoryId);
                        Utility.EcirularLog("<<: DevX :: categoryName... > " + categoryName);
                        Utility.EcirularLog("<<: DevX :: itemPrdName... > " + productName);
                        Utility.EcirularLog("<<: DevX :: viewedItemActualCatId... > " + viewedItemActualCatId);
                        Utility.EcirularLog("<<: DevX :: ***********OfferLazyAdapter***************** > ");

                        productDetailsIntent.putExtra("partnumber", partNumber);
                        productDetailsIntent.putExtra("activityName",
                                "offerDealsHome");
                        productDetailsIntent.putExtra("itemname", productName);
                        productDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(productDetailsIntent);
                    } else {
                        if (((item.getFinePrint() != null) && (item
                                .getFinePrint().trim().length() > 0))
                                || partNumber.trim().length() == 0) {
                            Intent productDetailsIntent = new Intent(context,
                                    OfferDetailsView.class);
                            productDetailsIntent.putExtra("productname",
                                    productName);
                            productDetailsIntent.putExtra("promotionpoststartdate", formatDate(promotionpoststartdate, categoryName, false));
                            productDetailsIntent.putExtra("promotionenddate", formatDate(promotionenddate, categoryName, false));
                            productDetailsIntent.putExtra("regularprice",
                                    itemOriginalPrice);
                            productDetailsIntent.putExtra("saleprice", itemSalePrice);
                            productDetailsIntent.putExtra("additionalinfo", additionalinfo);
                            productDetailsIntent.putExtra("pricequalifier", pricequalifier);
                            productDetailsIntent.putExtra("image", imageUrl);
                            productDetailsIntent.putExtra("listingId", listingId);
                            productDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(productDetailsIntent);
                        }
                    }
                } else {
                    // Always true in this branch, since partNumber is null here.
                    if ("true".equalsIgnoreCase(inStore) || partNumber == null) {
                        Intent productDetailsIntent = new Intent(context,
                                OfferDetailsView.class);
                        productDetailsIntent.putExtra("productname", productName);
                        productDetailsIntent.putExtra("promotionpoststartdate", formatDate(promotionpoststartdate, categoryName, false));
                        productDetailsIntent.putExtra("promotionenddate", formatDate(promotionenddate, categoryName, false));
                        productDetailsIntent.putExtra("regularprice", itemOriginalPrice);
                        productDetailsIntent.putExtra("saleprice", itemSalePrice);
                        productDetailsIntent.putExtra("additionalinfo", additionalinfo);
                        productDetailsIntent.putExtra("pricequalifier", pricequalifier);
                        productDetailsIntent.putExtra("image", imageUrl);
                        productDetailsIntent.putExtra("listingId", listingId);
                        productDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(productDetailsIntent);
                    }
                }
            }
        });
        // The original price uses the same three-way routing as the title and sale price. Any
        // change to one route has to be copied to all four text listeners to keep them consistent.
        viewHolder.originalPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (partNumber != null) {
                    if (partNumber.trim().length() > 0) {
                        Intent productDetailsIntent = new Intent(context, ProductDetailsView.class);
                        productDetailsIntent.putExtra("CATEGORYID", categoryId);
                        productDetailsIntent.putExtra("STOREUNITNUMBER", storeUnitNumber);
                        productDetailsIntent.putExtra("listingId", listingId);
                        productDetailsIntent.putExtra("categoryName", categoryName);
                        productDetailsIntent.putExtra("isClearance", isClearance);
                        productDetailsIntent.putExtra("isClearance", isClearance);
                        productDetailsIntent.putExtra("viewedItemActualCatId", viewedItemActualCatId);
                        productDetailsIntent.putExtra("viewedItemActualCatNam", viewedItemActualCatNam);
                        Utility.EcirularLog("<<: DevX :: ***********OfferLazyAdapter***************** > ");
                        Utility.EcirularLog("<<: DevX :: listingId... > " + listingId);
                        Utility.EcirularLog("<<: DevX :: storeUnitNumber... > " + storeUnitNumber);
                        Utility.EcirularLog("<<: DevX :: categoryId... > " + categoryId);
                        Utility.EcirularLog("<<: DevX :: categoryName... > " + categoryName);
                        Utility.EcirularLog("<<: DevX :: itemPrdName... > " + productName);
                        Utility.EcirularLog("<<: DevX :: viewedItemActualCatId... > " + viewedItemActualCatId);
                        Utility.EcirularLog("<<: DevX :: ***********OfferLazyAdapter***************** > ");
                        productDetailsIntent.putExtra("partnumber", partNumber);
                        productDetailsIntent.putExtra("activityName", "offerDealsHome");
                        productDetailsIntent.putExtra("itemname", productName);
                        productDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(productDetailsIntent);
                    } else {
                        // Reached only for a blank part number, so the offer details screen always
                        // opens here.
                        if (((item.getFinePrint() != null) && (item.getFinePrint().trim().length() > 0)) || partNumber.trim().length() == 0) {
                            Intent productDetailsIntent = new Intent(context, OfferDetailsView.class);
                            productDetailsIntent.putExtra("productname", productName);
                            productDetailsIntent.putExtra("promotionpoststartdate", formatDate(promotionpoststartdate, categoryName, false));
                            productDetailsIntent.putExtra("promotionenddate", formatDate(promotionenddate, categoryName, false));
                            productDetailsIntent.putExtra("regularprice", itemOriginalPrice);
                            productDetailsIntent.putExtra("saleprice", itemSalePrice);
                            productDetailsIntent.putExtra("additionalinfo", additionalinfo);
                            productDetailsIntent.putExtra("pricequalifier", pricequalifier);
                            productDetailsIntent.putExtra("image", imageUrl);
                            productDetailsIntent.putExtra("listingId", listingId);
                            productDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(productDetailsIntent);
                        }
                    }
                } else {
                    // partNumber is null in this branch, so the condition always holds.
                    if ("true".equalsIgnoreCase(inStore) || partNumber == null) {
                        Intent productDetailsIntent = new Intent(context, OfferDetailsView.class);
                        productDetailsIntent.putExtra("productname", productName);
                        productDetailsIntent.putExtra("promotionpoststartdate", formatDate(promotionpoststartdate, categoryName, false));
                        productDetailsIntent.putExtra("promotionenddate", formatDate(promotionenddate, categoryName, false));
                        productDetailsIntent.putExtra("regularprice", itemOriginalPrice);
                        productDetailsIntent.putExtra("saleprice", itemSalePrice);
                        productDetailsIntent.putExtra("additionalinfo", additionalinfo);
                        productDetailsIntent.putExtra("pricequalifier", pricequalifier);
                        productDetailsIntent.putExtra("image", imageUrl);
                        productDetailsIntent.putExtra("listingId", listingId);
                        productDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(productDetailsIntent);
                    }
                }
            }
        });
        // The availability line uses the same routing as the other three text fields.
        viewHolder.storeAvailability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (partNumber != null) {
                    if (partNumber.trim().length() > 0) {
                        Intent productDetailsIntent = new Intent(context, ProductDetailsView.class);
                        productDetailsIntent.putExtra("CATEGORYID", categoryId);
                        productDetailsIntent.putExtra("STOREUNITNUMBER", storeUnitNumber);
                        productDetailsIntent.putExtra("listingId", listingId);
                        productDetailsIntent.putExtra("categoryName", categoryName);
                        productDetailsIntent.putExtra("isClearance", isClearance);
                        productDetailsIntent.putExtra("isClearance", isClearance);
                        productDetailsIntent.putExtra("viewedItemActualCatId", viewedItemActualCatId);
                        productDetailsIntent.putExtra("viewedItemActualCatNam", viewedItemActualCatNam);
                        Utility.EcirularLog("<<: DevX :: ***********OfferLazyAdapter***************** > ");
                        Utility.EcirularLog("<<: DevX :: listingId... > " + listingId);
                        Utility.EcirularLog("<<: DevX :: storeUnitNumber... > " + storeUnitNumber);
                        Utility.EcirularLog("<<: DevX :: categoryId... > " + categoryId);
                        Utility.EcirularLog("<<: DevX :: categoryName... > " + categoryName);
                        Utility.EcirularLog("<<: DevX :: itemPrdName... > " + productName);
                        Utility.EcirularLog("<<: DevX :: viewedItemActualCatId... > " + viewedItemActualCatId);
                        Utility.EcirularLog("<<: DevX :: ***********OfferLazyAdapter***************** > ");
                        productDetailsIntent.putExtra("partnumber", partNumber);
                        productDetailsIntent.putExtra("activityName", "offerDealsHome");
                        productDetailsIntent.putExtra("itemname", productName);
                        productDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(productDetailsIntent);
                    } else {
                        // Reached only for a blank part number, so the offer details screen always
                        // opens here.
                        if (((item.getFinePrint() != null) && (item.getFinePrint().trim().length() > 0)) || partNumber.trim().length() == 0) {
                            Intent productDetailsIntent = new Intent(context, OfferDetailsView.class);
                            productDetailsIntent.putExtra("productname", productName);
                            productDetailsIntent.putExtra("promotionpoststartdate", formatDate(promotionpoststartdate, categoryName, false));
                            productDetailsIntent.putExtra("promotionenddate", formatDate(promotionenddate, categoryName, false));
                            productDetailsIntent.putExtra("regularprice", itemOriginalPrice);
                            productDetailsIntent.putExtra("saleprice", itemSalePrice);
                            productDetailsIntent.putExtra("additionalinfo", additionalinfo);
                            productDetailsIntent.putExtra("pricequalifier", pricequalifier);
                            productDetailsIntent.putExtra("image", imageUrl);
                            productDetailsIntent.putExtra("listingId", listingId);
                            productDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(productDetailsIntent);
                        }
                    }
                } else {
                    // partNumber is null in this branch, so the condition always holds.
                    if ("true".equalsIgnoreCase(inStore) || partNumber == null) {
                        Intent productDetailsIntent = new Intent(context, OfferDetailsView.class);
                        productDetailsIntent.putExtra("productname", productName);
                        productDetailsIntent.putExtra("promotionpoststartdate", formatDate(promotionpoststartdate, categoryName, false));
                        productDetailsIntent.putExtra("promotionenddate", formatDate(promotionenddate, categoryName, false));
                        productDetailsIntent.putExtra("regularprice", itemOriginalPrice);
                        productDetailsIntent.putExtra("saleprice", itemSalePrice);
                        productDetailsIntent.putExtra("additionalinfo", additionalinfo);
                        productDetailsIntent.putExtra("pricequalifier", pricequalifier);
                        productDetailsIntent.putExtra("image", imageUrl);
                        productDetailsIntent.putExtra("listingId", listingId);
                        productDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(productDetailsIntent);
                    }
                }
            }
        });


        // Adding to the list needs a logged-in session. Without one, the user gets a dialog that
        // can lead to the login screen, and no task is started.
        viewHolder.addToListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseView.getLogin()) {
                    showLoginAlert("Login To Add to List");
                } else {
                    String categoryIdForAdd;
                    // Falls back from the item's category id to the viewed category id, then to
                    // "0". For example, a null categoryId with a viewed id of "42" sends "42", and
                    // with both null it sends "0".
                    if (categoryId != null)
                        categoryIdForAdd = categoryId;
                    else if (viewedItemActualCatId != null)
                        categoryIdForAdd = viewedItemActualCatId;
                    else
                        categoryIdForAdd = "0";
                    // A new task object is needed on every tap, because an AsyncTask instance can
                    // be executed only once.
                    AddToListFunction addToListFunction = new AddToListFunction();
                    Utility.EcirularLog("<<: DevX :: ***********OfferLazyAdapter***************** > ");
                    Utility.EcirularLog("<<: DevX :: listingId... > " + listingId);
                    Utility.EcirularLog("<<: DevX :: storeUnitNumber... > " + storeUnitNumber);
                    Utility.EcirularLog("<<: DevX :: categoryId... > " + categoryId);
                    Utility.EcirularLog("<<: DevX :: categoryName... > " + categoryName);
                    Utility.EcirularLog("<<: DevX :: itemPrdName... > " + productName);
                    Utility.EcirularLog("<<: DevX :: viewedItemActualCatId... > " + viewedItemActualCatId);
                    Utility.EcirularLog("<<: DevX :: ***********OfferLazyAdapter***************** > ");
                    // The argument order must match the indices read in doInBackground. Nulls are
                    // replaced by "", "N", "Recently Viewed" or the fallback id, while the encoded
                    // category name is whatever utility.encode returns.
                    addToListFunction.execute(
                            (listingId != null ? listingId : ""),
                            (storeUnitNumber != null ? storeUnitNumber : ""),
                            (isClearance != null ? isClearance : "N"),
                            (categoryName != null ? utility.encode(categoryName) : "Recently Viewed"),
                            (categoryIdForAdd),
                            (productName != null ? productName : "")
                    );
                }
            }
        });
        // Opens the zoom screen only when the item has an image URL. Otherwise it just logs and
        // the tap does nothing visible.
        viewHolder.gProductImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageUrl != null) {
                    Intent zoomActivityIntent = new Intent(context, PinchZoom.class);
                    zoomActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    zoomActivityIntent.putExtra("itemImageUrl", imageUrl);
                    zoomActivityIntent.putExtra("itemProductName", productName);
                    zoomActivityIntent.putExtra("itemSalePrice", itemSalePrice);
                    zoomActivityIntent.putExtra("itemOriginalPrice", itemOriginalPrice);
                    zoomActivityIntent.putExtra("partNumber", partNumber);
                    context.startActivity(zoomActivityIntent);
                } else {
                    Utility.Log("IMAGE URL NULL");
                }
            }
        });

        // Reads the same URL again, so imageId and imageUrl are either both null or both set.
        String imageId = item.getImageURL();
        if (imageId != null) {
            // A fresh task is created per bind and stored in the holder, so the next reuse of this
            // row can cancel it.
            DownloadImageTask downloadImageTask = new DownloadImageTask();
            downloadImageTask.setImageView(context, viewHolder.gProductImg);
            viewHolder.downloadImageTask = downloadImageTask;
            // Shows the loading icon at once. Without it, the recycled view would keep the
            // previous item's picture until the download finished.
            viewHolder.gProductImg.setImageResource(R.drawable.loading_icon);
            // Replaces one fixed segment of the URL with another before downloading. If the
            // segment is absent, replace returns the URL unchanged.
            String imageModifiedURL = imageUrl.replace("60.0.75.0",
                    "120.0.150.0");
            viewHolder.downloadImageTask.execute(imageModifiedURL);
        }
        // Items without a URL get a fixed drawable, so a recycled row never keeps another item's
        // image.
        if (imageId == null) {
            Resources res = context.getResources();
            Drawable myImage = res.getDrawable(R.drawable.myimage);
            viewHolder.gProductImg.setImageDrawable(myImage);

        }
        viewHolder.productTitle.setText(item.getTitle());
        // A final price gains a leading "$" only if it has at least two characters and does not
        // already start with one. "19.99" becomes "$19.99", while "5" and "$5.00" stay as they
        // are.
        String itemPrice = item.getFinalPrice();
        if (null != itemPrice) {
            if ((itemPrice.length() > 1)
                    && !("$".equals(itemPrice.substring(0, 1)))) {
                itemPrice = "$" + itemPrice;
            }
        } else if ((null != lowPrice) && (null != highPrice)) {
            itemPrice = lowPrice + " - " + highPrice;
        } else if (null != lowPrice) {
            itemPrice = lowPrice;
        } else if (null != highPrice) {
            itemPrice = highPrice;
        }
        // For the "Item You Are Following" category the two price slots swap. The sale slot shows
        // the raw regular price, and the original slot below shows the raw final price, without
        // the "$" handling.
        if (!"Item You Are Following".equalsIgnoreCase(categoryName))
            viewHolder.salePrice.setText(itemPrice);
        else
            viewHolder.salePrice.setText(item.getRegularPrice());

        String regularPrice = item.getRegularPrice();
        // Same "$" rule as the final price, with null turned into an empty string so the
        // struck-through slot shows nothing.
        if (regularPrice != null) {
            if ((regularPrice.length() > 1)
                    && !("$".equals(regularPrice.substring(0, 1)))) {
                regularPrice = "$" + regularPrice;
            }
        } else {
            regularPrice = "";
        }
        if (!"Item You Are Following".equalsIgnoreCase(categoryName)) {
            // The strike-through flag is set in one branch and cleared in the other. A recycled
            // TextView keeps its paint flags, so clearing is needed to avoid striking a followed
            // item's price.
            viewHolder.originalPrice.setPaintFlags(viewHolder.originalPrice.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.originalPrice.setText(regularPrice);
        } else {
            viewHolder.originalPrice.setPaintFlags(viewHolder.originalPrice.getPaintFlags()
                    & ~Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.originalPrice.setText(item.getFinalPrice());
        }

        Utility.EcirularLog("<<: DevX :: OfferLazyAdapter().getView() <categoryName> :>>" + categoryName);

        // Rows in these two categories hide the sharing icons, both spacers and the add-to-list
        // button.
        if (("Deal Of The Day".equalsIgnoreCase(categoryName) || "Item You Are Following".equalsIgnoreCase(categoryName))) {
            Utility.EcirularLog("<<: DevX :: OfferLazyAdapter().getView() <INSIDE <3>> :>>" + categoryName);

            viewHolder.facebook.setVisibility(View.GONE);
            viewHolder.twitter.setVisibility(View.GONE);
            viewHolder.email.setVisibility(View.GONE);

            viewHolder.blankSpace1.setVisibility(View.GONE);
            viewHolder.blankSpace2.setVisibility(View.GONE);

            viewHolder.addToListBtn.setVisibility(View.GONE);

        } else {
            // Visibility must be restored explicitly, since a recycled row may come from one of
            // the hiding categories.
            viewHolder.facebook.setVisibility(View.VISIBLE);
            viewHolder.twitter.setVisibility(View.VISIBLE);
            viewHolder.email.setVisibility(View.VISIBLE);

            viewHolder.blankSpace1.setVisibility(View.VISIBLE);
            viewHolder.blankSpace2.setVisibility(View.VISIBLE);

            viewHolder.addToListBtn.setVisibility(View.VISIBLE);
        }

        Utility.EcirularLog("<<: DevX :: OfferLazyAdapter().getView(....) <EndDate>> :>> " + item.getEndDate());
        Utility.EcirularLog("<<: DevX :: OfferLazyAdapter().getView(....) <StartDate>> :>> " + item.getStartDate());

        String addiInfo = item.getAdditionalDealInfo();
        Utility.EcirularLog("<<: DevX :: OfferLazyAdapter().getView(....) <addiInfo>> :>> " + addiInfo);

        // Null, empty and whitespace-only info all produce empty text, so a recycled row never
        // shows the previous item's info.
        if (addiInfo != null) {
            if (addiInfo.trim().length() > 0) {
                viewHolder.blankSpace1.setText(addiInfo);
            } else {
                viewHolder.blankSpace1.setText("");
            }
        } else {
            viewHolder.blankSpace1.setText("");
        }
        // Builds the availability line from the end date, with the "Thru " prefix. "In Store Only
        // " is prepended in red for in-store items; otherwise the line is black. If none of the
        // cases match, it stays null, the text is cleared, and the colour is left from the
        // previous binding.
        String formatedDate = null;
        if (partNumber != null) {
            if (partNumber.trim().length() > 0) {
                // A non-blank part number always gives the plain black "Thru" date, whatever
                // inStore says.
                formatedDate = formatDate(item.getEndDate(), categoryName, true);
                viewHolder.storeAvailability.setTextColor(Color.BLACK);
            } else if (partNumber.trim().length() == 0) {
                if ("false".equalsIgnoreCase(item.getInStore())) {
                    formatedDate = formatDate(
                            item.getEndDate(), categoryName, true);
                    viewHolder.storeAvailability.setTextColor(Color.BLACK);
                } else if ("true".equalsIgnoreCase(item.getInStore())) {
                    // Example: a blank part number, inStore "TRUE" and the end date "Tue Jan 10
                    // 00:00:00 CST 2012" produce "In Store Only Thru 01/10/12" in red.
                    formatedDate = "In Store Only "
                            + formatDate(item.getEndDate(),
                            categoryName, true);
                    viewHolder.storeAvailability.setTextColor(Color.RED);
                }
            } else if ((item.getFinePrint() != null)
                    && (item.getFinePrint().trim().length() > 0)) {
                formatedDate = "In Store Only "
                        + formatDate(item.getEndDate(),
                        categoryName, true);
                viewHolder.storeAvailability.setTextColor(Color.RED);
            }

        } else {
            // With no part number, only an inStore of "true" or "false", in any case, sets the
            // text. Any other value leaves formatedDate null.
            if ("true".equalsIgnoreCase(item.getInStore())) {
                formatedDate = "In Store Only "
                        + formatDate(item.getEndDate(),
                        categoryName, true);
                viewHolder.storeAvailability.setTextColor(Color.RED);
            } else if ("false".equalsIgnoreCase(item.getInStore())) {
                formatedDate = formatDate(
                        item.getEndDate(), categoryName, true);
                viewHolder.storeAvailability.setTextColor(Color.BLACK);
            }
        }
        viewHolder.storeAvailability.setText(formatedDate);
        System.out.println("----------------------date after setting------------------------"+ formatedDate);
        // Each of the three sharing icons sends the same product fields (ids, product URL, image
        // URL, part number, title, inStore) to its own screen. The email intent also carries the
        // store name and the source name "LazyAdapter".
        viewHolder.facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent facebookIntent = new Intent(context, Fbpost.class);
                facebookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // STATUS is sent as true on both the facebook and twitter intents.
                facebookIntent.putExtra("STATUS", true);
                facebookIntent.putExtra("CATEGORYID",
                        categoryId);
                facebookIntent.putExtra("STOREUNITNUMBER",
                        storeUnitNumber);
                facebookIntent.putExtra("producturl", productUrl);
                facebookIntent.putExtra("imageurl", imageUrl);
                facebookIntent.putExtra("partnumber", partNumber);
                facebookIntent.putExtra("producttitle", item.getTitle());
                facebookIntent.putExtra("instore", item.getInStore());
                context.startActivity(facebookIntent);
            }
        });
        viewHolder.twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent twitterIntent = new Intent(context, TwitterView.class);
                twitterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                twitterIntent.putExtra("STATUS", true);
                twitterIntent.putExtra("CATEGORYID",
                        categoryId);
                twitterIntent.putExtra("STOREUNITNUMBER",
                        storeUnitNumber);
                twitterIntent.putExtra("producturl", productUrl);
                twitterIntent.putExtra("imageurl", imageUrl);
                twitterIntent.putExtra("partnumber", partNumber);
                twitterIntent.putExtra("producttitle", item.getTitle());
                twitterIntent.putExtra("instore", item.getInStore());
                context.startActivity(twitterIntent);
            }
        });
        viewHolder.email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(context, EmailForeCircular.class);
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                emailIntent.putExtra("CATEGORYID",
                        categoryId);
                emailIntent.putExtra("STOREUNITNUMBER",
                        storeUnitNumber);
                emailIntent.putExtra(
                        "FROMACTIVITY", "LazyAdapter");
                emailIntent.putExtra("producturl", productUrl);
                emailIntent.putExtra("imageurl", imageUrl);
                emailIntent.putExtra("partnumber", partNumber);
                emailIntent.putExtra("producttitle", item.getTitle());
                emailIntent.putExtra("instore", item.getInStore());
                emailIntent.putExtra("storeName", item.getStoreName());
                // getContext() returns the same context stored in the field, so this behaves like
                // the other listeners.
                getContext().startActivity(emailIntent);
            }
        });
        // Returns either the newly inflated view or the recycled convertView, now bound to this
        // position's item.
        return vi;
    }

    /**
     * Shows a dialog with the given message. OK opens LoginActivity with showHome set to true,
     * while CANCEL has a null listener and only dismisses the dialog.
     */
    private void showLoginAlert(String object) {
        // Built from the adapter's context, so showing it depends on that context being able to
        // host a dialog window.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                loginIntent.putExtra("showHome", true);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(loginIntent);
            }
        });
        alertDialog.setNegativeButton("CANCEL", null);
        alertDialog.setMessage(object);
        alertDialog.show();
    }

    /**
     * One holder exists per inflated row and is kept as the row's tag. It caches the child views
     * so binding skips lookups, and it remembers the last image task started for the row so the
     * next bind can cancel it.
     */
    static class ViewHolder {
        TextView productTitle;
        TextView salePrice;
        TextView originalPrice;
        ImageView facebook;
        ImageView twitter;
        ImageView email;
        TextView storeAvailability;
        TextView blankSpace1;
        TextView blankSpace2;
        Button addToListBtn;
        ImageView gProductImg;
        /**
         * Not cleared when a later item has no image, so it can still point to an earlier,
         * finished task. Cancelling that task again on reuse has no further effect on the row.
         */
        DownloadImageTask downloadImageTask;
    }

    /**
     * Appends the given items in order to the shared list, keeping any duplicates, and then tells
     * the list view to redraw.
     */
    public void addRow(ArrayList<Item> offerItems) {
        // A null or empty argument adds nothing, but notifyDataSetChanged still runs.
        if (offerItems != null && !offerItems.isEmpty()) {
            for (int i = 0; i < offerItems.size(); i++) {
                items.add(offerItems.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns " " when there is no date. For "Cover Deals" it returns the first ten characters as
     * they are. Otherwise it rebuilds the date as MM/DD/YY, and when isThruReq is true it prefixes
     * "Thru ".
     */
    private String formatDate(String strDate, String categName, boolean isThruReq) {
        String formattedDate = " ";
        Utility.EcirularLog("-------------------------------------date-------------------------------------------" + strDate);
        Utility.EcirularLog("-------------------------------------categName-------------------------------------------" + categName);
        if (strDate != null) {
            if ("Cover Deals".equalsIgnoreCase(categName)) {
                // The string must have at least ten characters here, or substring throws
                // StringIndexOutOfBoundsException.
                formattedDate = strDate.substring(0, 10);
                if (isThruReq) formattedDate = "Thru ".concat(formattedDate);
                Utility.EcirularLog("-------------------------------------date---A--------------------sadf--------------------" + formattedDate);
            } else {
                // expects a Date.toString() style value, e.g. "Tue Jan 10 00:00:00 CST 2012"
                String dateArray[] = strDate.split(" ");
                // Tracing "Tue Jan 10 00:00:00 CST 2012" gives six tokens: mon is "Jan", day is
                // "10" and year is "2012". Strings with fewer tokens leave the later parts null.
                String mon = null, day = null, year = null;
                if (dateArray.length > 1)
                    mon = dateArray[1];
                if (dateArray.length > 2)
                    day = dateArray[2];
                if (dateArray.length > 5)
                    year = dateArray[5];
                // Keeps the last digits of a four-digit year, so "2012" becomes "12". A year of
                // three characters or fewer is kept whole.
                if (year != null && year.length() > 3)
                    year = year.substring(2);
                // With all three parts present, the trace above yields "01/10/12". If any part is
                // missing, the result stays " ", and with the prefix it becomes "Thru  " with a
                // trailing space.
                if (mon != null && day != null && year != null)
                    formattedDate = getNMonth(mon).concat("/").concat(day).concat("/").concat(year);
                if (isThruReq) formattedDate = "Thru ".concat(formattedDate);
                Utility.EcirularLog("-------------------------------------date---B--------------------sadf--------------------" + formattedDate);
            }
        } else {
            formattedDate = " ";
        }
        return formattedDate;
    }

    /**
     * Maps a month abbreviation to two digits, ignoring case. Anything that matches none of the
     * first eleven names returns "12", and that includes null, since equalsIgnoreCase(null) is
     * false.
     */
    private String getNMonth(String month) {
        return "JAN".equalsIgnoreCase(month) ? "01" : "FEB".equalsIgnoreCase(month) ? "02"
                : "MAR".equalsIgnoreCase(month) ? "03" : "APR".equalsIgnoreCase(month) ? "04"
                : "MAY".equalsIgnoreCase(month) ? "05" : "JUN".equalsIgnoreCase(month) ? "06"
                : "JUL".equalsIgnoreCase(month) ? "07" : "AUG".equalsIgnoreCase(month) ? "08"
                : "SEP".equalsIgnoreCase(month) ? "09" : "OCT".equalsIgnoreCase(month) ? "10"
                : "NOV".equalsIgnoreCase(month) ? "11" : "12";
    }

    /**
     * Sends one add-to-list request per execution. onPreExecute runs on the UI thread and shows a
     * blocking progress dialog. doInBackground calls the list service on a worker thread and
     * returns its response message or null. onPostExecute dismisses the dialog and shows a success
     * or failure toast.
     */
    private class AddToListFunction extends AsyncTask<String, Void, String> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, which always runs after it on
         * the UI thread.
         */
        ProgressDialog pd;
        /**
         * Written in doInBackground and read in onPostExecute, so the toast names the product that
         * was sent. It stays "" if the background step fails before that assignment.
         */
        String productName = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(getContext());
            pd.setMessage("Adding to the List..");
            // Not cancelable, so the user cannot dismiss it before the response arrives and
            // onPostExecute closes it.
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Reads the six arguments by the positions used in the execute call in getView. Fewer
            // arguments would throw ArrayIndexOutOfBoundsException, and a null one would throw on
            // toString.
            String listingId = args[0].toString();
            String storeUnitNumber = args[1].toString();
            String isClearance = args[2].toString();
            String categoryName = args[3].toString();
            String categoryId = args[4].toString();
            productName = args[5].toString();
            AddToListFilter addToListFilter = new AddToListFilter();
            // The operation flag, auth id, store name and app id are fixed values sent with every
            // request. Only the listing fields and the session key vary.
            addToListFilter.setOperationFlag("I");
            addToListFilter.setListingId(listingId);
            addToListFilter.setStoreUnitNumber(storeUnitNumber);
            addToListFilter.setIsClearance(isClearance);
            addToListFilter.setCategoryName(categoryName);
            addToListFilter.setCategoryId(categoryId);
            addToListFilter.setAuthId("YOUR_AUTH_ID");
            addToListFilter.setStoreName("Sears");
            addToListFilter.setAppId("MOB");
            // These log lines record only whether each session key is present, not its value.
            Utility.EcirularLog("<<: DevX :: offerLazyAdapter().addToListMethod(....) <BaseView.getLogin() <getSessionKey><AFR>> :>> " + (BaseView.getSessionKey() != null ? "<set>" : "null"));
            Utility.EcirularLog("<<: DevX :: offerLazyAdapter().addToListMethod(....) <BaseView.getLogin() <ActivityParamSingleton.getInstance().getSessionKey()>> :>> " + (ActivityParamSingleton.getInstance().getSessionKey() != null ? "<set>" : "null"));

            // The session key comes from the singleton, not from BaseView, so a login must have
            // stored it there for the request to carry one.
            addToListFilter
                    .setSessionKey(ActivityParamSingleton.getInstance()
                            .getSessionKey());
            OffersAndDeals offersAndDeals = null;
            String responseMessage = null;
            try {
                // A ParserLibException is caught and printed, leaving offersAndDeals null, so the
                // method returns null and the failure toast is shown.
                offersAndDeals = new MaintainListAction()
                        .maintainWeeklyList(addToListFilter);
            } catch (ParserLibException parserLibException) {
                parserLibException.printStackTrace();
            }
            if (offersAndDeals != null) {
                responseMessage = offersAndDeals.getResponseMessage();
            }
            return responseMessage;
        }

        /**
         * Any response other than the exact success text, compared ignoring case, counts as
         * failure, and that includes null.
         */
        @Override
        protected void onPostExecute(String respmessage) {
            // Dismissed before the outcome is checked, so the dialog closes on success and failure
            // alike.
            pd.dismiss();
            if ("The action is successful".equalsIgnoreCase(respmessage)) {
                Utility.EcirularLog("<<: DevX :: offerLazyAdapter().addToListMethod(....) <BaseView.getLogin() <responseMessage><if>> :>> ");
                Toast.makeText(context, productName + " has successfully been added to shopping list", 15).show();
            } else {
                Utility.EcirularLog("<<: DevX :: offerLazyAdapter().addToListMethod(....) <BaseView.getLogin() <responseMessage><else>> :>> ");
                Toast.makeText(context, productName + " cannot been added to shopping list", 15).show();
            }

        }

    }
}
