/*
 * Builds the product-page recommendation area and returns it as one view. The view holds a
 * sponsored carousel, a frequently-bought carousel, a related-items carousel and a product
 * comparison block. The constructor inflates the container and hides every section.
 * setProductInformation stores the product and starts two background tasks, one for ads and one
 * for product comparison. Each task's onPostExecute fills in or hides its sections. Comparison
 * data picks between an inline compare (a header row of cards, dimension columns and
 * Similar/Previously Viewed tabs) and an older recycler-based compare. Fields such as
 * dataListProducts, width and the specs indicators carry state between these steps, and clicks
 * open a compare dialog built from dataListProducts.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.pdp.CompareImageAdapter;
import com.android.sears.corenative.adapters.pdp.CompareImageAdapterOld;
import com.android.sears.corenative.adapters.pdp.VerticalTextViewAdapter;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.ObservableScrollView;
import com.android.sears.corenative.adapters.pdp.ProductCompareDialogOld;
import com.android.sears.corenative.fragment.pdp.ProductCompareDialogNew;
import com.android.sears.corenative.fragment.pdp.ScrollViewListener;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.certona.Scheme;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.android.sears.corenative.modals.pdp.Specification;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.tasks.sal.pdp.ProductCompareTask;
import com.android.sears.corenative.tasks.sal.pdp.RecommendedProductsTask;
import com.android.sears.corenative.tasks.sal.product.AdvertisingAdsTask;
import com.android.sears.corenative.tasks.tec.CertonaTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Serves as its own listener for view clicks, attribute-row clicks from VerticalTextViewAdapter
 * and scroll changes of the two comparison scroll views.
 */
public class ProductCarousalBuilder implements CompareImageAdapter.OnItemClickListener, View.OnClickListener, ScrollViewListener, VerticalTextViewAdapter.OnItemClickListener {

    /**
     * Used for inflating views, reading preferences and resources, and is cast to BaseActivity to
     * get a fragment manager when a compare dialog opens, so dialogs need an activity context of
     * that type.
     */
    private Context context;
    /**
     * Set only when the inline compare is shown; stays null until then, so onScrollChanged checks
     * it before use.
     */
    private ObservableScrollView scrollViewHeader;
    /**
     * Set in loadProductDetails on the first dimension column built; null until specs are shown.
     */
    private ObservableScrollView scrollViewDimensions;
    /**
     * Measured width of the most recent card built by getProductView. Header cards and dimension
     * columns are added with this width so the two rows line up column for column.
     */
    private int width;
    private LinearLayout sponsoredproductcontainer, frequentlyBoughtContainer,
            relateditemcontainer, compareItemContainer, compareItemContainerOld, mProductcarousalContainer, ll_carousal_dimensions, dimension_ll;

    private Boolean productAvailable = true;
    /**
     * Copy of the list shown in the inline compare, where index 0 is the current product;
     * getProductView reads from it and every click path hands it to the compare dialog.
     */
    private ArrayList<Item> dataListProducts;
    private boolean isItemAvailableOrNotForCompare;
    /**
     * Header label for the dimension rows; each attribute column built overwrites it with its
     * group name, so the last column built decides the text.
     */
    private TextView dimension;
    private SofthardProductdetail productDetail;
    private LinkedHashMap<String, ArrayList<String>> hashMapSpecificationAttributes;
    /**
     * Reentrancy guard for scroll syncing, so mirroring one scroll view into the other does not
     * bounce back.
     */
    private boolean interceptScroll = true;
    private CertonaTask recommendedProductsTask;
    private RecommendedProductsTask recommendedProductsTasks;
    /**
     * Items of the productcompare2_rr scheme, shown under the Similar tab; when it holds more than
     * one item, the old compare block is kept hidden.
     */
    private List<Item> itemsForProduct2_rr;
    /**
     * Boxed flags copied from the scheme responses, so they may be null; the Similar tab listener
     * uses Boolean.TRUE.equals to treat null as false.
     */
    private Boolean specsIndSimi, specsIndPre;
    private TabLayout tabLayoutTabs;
    /**
     * Tab positions before and after the latest selection, compared so dimension columns are
     * cleared only when the tab really changes.
     */
    private int prev_selected_tab = 0, current_selected_tab = 0;
    /**
     * Set to true when tab 1 (Previously Viewed) is selected and false for tab 0, then passed to
     * the new compare dialog.
     */
    private boolean isProductNewClickedFromSimiTab;

    /**
     * Shown only when the active list's specs indicator is true, and hidden otherwise.
     */
    LinearLayout ll_specification_container;

    /**
     * The container is inflated with no parent, so the caller must attach the view from
     * getProductCarousalViews itself.
     */
    public ProductCarousalBuilder(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mProductcarousalContainer = (LinearLayout) inflater.inflate(R.layout.product_carousal_container, null);
        init();
    }

    /**
     * Looks up every section and hides it, so nothing shows until a task response turns it on.
     */
    private void init(){
        sponsoredproductcontainer = (LinearLayout) mProductcarousalContainer.findViewById(R.id.sponsoredproductcontainer);
        frequentlyBoughtContainer = (LinearLayout) mProductcarousalContainer.findViewById(R.id.frequentlyboughttogethercontainer);
        relateditemcontainer = (LinearLayout) mProductcarousalContainer.findViewById(R.id.relateditemcontainer);
        compareItemContainer = (LinearLayout) mProductcarousalContainer.findViewById(R.id.compareItemContainer);
        compareItemContainerOld = (LinearLayout) mProductcarousalContainer.findViewById(R.id.compareitemcontainerOld);
        mProductcarousalContainer.findViewById(R.id.ll_compare_product_header_container).setOnClickListener(this);
        mProductcarousalContainer.findViewById(R.id.ll_product_carousal_dimensions).setOnClickListener(this);
        tabLayoutTabs = mProductcarousalContainer.findViewById(R.id.tl_product_tabs);
        dimension_ll = (LinearLayout) mProductcarousalContainer.findViewById(R.id.dimension_ll);
        dimension = (TextView) mProductcarousalContainer.findViewById(R.id.dimensions);
        sponsoredproductcontainer.setVisibility(View.GONE);
        frequentlyBoughtContainer.setVisibility(View.GONE);
        relateditemcontainer.setVisibility(View.GONE);
        compareItemContainer.setVisibility(View.GONE);
        compareItemContainer.setOnClickListener(this);
        dimension_ll.setOnClickListener(this);
        tabLayoutTabs.setVisibility(View.GONE);
        // Tab order matters: position 0 is Similar and position 1 is Previously Viewed, which is
        // what the tab listeners and getTabAt(1) rely on.
        tabLayoutTabs.addTab(tabLayoutTabs.newTab().setText("Similar"));
        tabLayoutTabs.addTab(tabLayoutTabs.newTab().setText("Previously Viewed"));
        // Dimension columns for positions 1 and up are appended here, inside the compare block
        // rather than the outer container.
        ll_carousal_dimensions = (LinearLayout) compareItemContainer.findViewById(R.id.ll_product_carousal_dimensions);

        // Fades the bottom edge of the carousel frame over a length of 40.
        FadingFrameLayout ffl_carousel =  (FadingFrameLayout) mProductcarousalContainer.findViewById(R.id.ffl_carousal);
        ffl_carousel.setEdgeLength(40);
        ffl_carousel.setFadeDirection(FadingFrameLayout.FadeSide.BOTTOM_SIDE);

        ll_specification_container = mProductcarousalContainer.findViewById(R.id.ll_specification_container);
    }

    public View getProductCarousalViews() {
        return mProductcarousalContainer;
    }
    /**
     * productDetail must be stored before showSponsoredProductCarousal runs, because that method
     * reads its hierarchies and part number right away.
     */
    public void setProductInformation(SofthardProductdetail mProductDetail) {
        this.productDetail = mProductDetail;
        showSponsoredProductCarousal();
        String puId = ActivityUtils.getAndroidUserId(context);

        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String product2 = mProductDetail.getPartNum();
        // The SSIN, not the part number, is what showProductCompare receives in its partNumber
        // parameter.
        String ssin = mProductDetail.getIdentity().getSSin();
        String zipcode = mPreferences.getString("zipcode", "");
        // Semicolon-separated scheme names; each one matches a branch in showProductCompare's
        // callback.
        String schemes = "productcomparerv1_rr;productcompare2_rr;productcompare_rr;product1_rr;product2_rr";
        showProductCompare(ssin, zipcode, schemes);
    }

    /**
     * Shows the gallery only for a non-empty list and falls back to a string resource for a blank
     * title. removeAllViews keeps repeated calls from stacking galleries.
     */
    private void showFrequentlyBoughtTogetherProductCarousal(List dataList, String explanation) {
        if (dataList != null && dataList.size() != 0) {
            if (TextUtils.isEmpty(explanation)) {
                explanation = context.getResources().getString(R.string.frequently_bought_together);
            }
            explanation = explanation.trim();
            frequentlyBoughtContainer.setVisibility(View.VISIBLE);
            frequentlyBoughtContainer.removeAllViews();
            HomeViewBuilder.setCardGallery(context, frequentlyBoughtContainer, dataList, 0, explanation, 6);
        } else {
            frequentlyBoughtContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the frequently-bought carousel, but with the literal fallback title "Related items".
     */
    private void showRelatedProductCarousal(List dataList, String explanation) {
        if (dataList != null && dataList.size() != 0) {
            if (TextUtils.isEmpty(explanation)) {
                explanation = "Related items";
            }
            explanation = explanation.trim();
            relateditemcontainer.setVisibility(View.VISIBLE);
            relateditemcontainer.removeAllViews();
            HomeViewBuilder.setCardGallery(context, relateditemcontainer, dataList, 0, explanation, 6);
        } else {
            relateditemcontainer.setVisibility(View.GONE);
        }
    }

    /**
     * Requests ad items for a fixed page slot, using the stored zipcode and the product's category
     * and part number, and fills the sponsored carousel when results arrive.
     */
    private void showSponsoredProductCarousal() {
        String puId = ActivityUtils.getAndroidUserId(context);
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String zipcode = mPreferences.getString("zipcode", "");
        Logger.e("PUID " + puId);
        AdvertisingAdsTask dynamicSlotTask = new AdvertisingAdsTask(3) {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                // Any result that is not an AdvertisingAdsModel, including null, leaves the
                // section hidden.
                if (salResponseModel instanceof AdvertisingAdsModel) {
                    AdvertisingAdsModel advertisingAdsModel = (AdvertisingAdsModel) salResponseModel;
                    if (advertisingAdsModel != null) {
                        // The page beacon is fired for every ads model, even one with no items to
                        // show.
                        HookLogicHelper.fireBeaconUrl(advertisingAdsModel.getPageBeacon());
                    }
                    if (advertisingAdsModel != null && advertisingAdsModel.getHooklogicItems() != null && advertisingAdsModel.getHooklogicItems().size() > 0) {
                        sponsoredproductcontainer.setVisibility(View.VISIBLE);
                        // At most six ad cards are converted for the gallery.
                        List<CardModal> uiCards = AdvertisingAdsModel.getUICards(advertisingAdsModel, 6);
                        sponsoredproductcontainer.removeAllViews();

                        HomeViewBuilder.setCardGallery(context, sponsoredproductcontainer, uiCards, 1, "Sponsored products", 6);
                    } else {
                        sponsoredproductcontainer.setVisibility(View.GONE);
                    }
                } else {
                    sponsoredproductcontainer.setVisibility(View.GONE);
                }
            }
        };
        String slot = "675x256_B-C-OG_TI_1-5_ProductPage";
        dynamicSlotTask.execute(puId, zipcode, slot, ProductDetailFragment.getCategoryName(productDetail.getHierarchies()), "true", "1", "P", productDetail.getPartNum());
    }

    /**
     * Runs the compare task for the given zipcode, product and schemes, then dispatches each
     * returned scheme by name. A null response hides the frequently-bought, related and compare
     * sections.
     */
    private void showProductCompare(String partNumber, String zipcode, String schemes) {
        ProductCompareTask productcompare = new ProductCompareTask(context) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(SALResponseModel res) {
                super.onPostExecute(res);
                if(res!=null) {
                    Resonance mResonance = (Resonance) res;
                    boolean hasCompareImages = false;
                    if (mResonance != null && mResonance.getSchemes() != null) {
                        List<Scheme> mSchemes = mResonance.getSchemes();
                        // Schemes are handled in response order. productcompare_rr only knows that
                        // Similar data exists if productcompare2_rr came earlier in the list or
                        // was set by an earlier call.
                        for (Scheme scheme : mSchemes) {
                            // At least two items are needed because index 0 is the current product
                            // and a compare needs one more. hasCompareImages is set even when
                            // there are too few items.
                            if (scheme.getScheme().equalsIgnoreCase("productcompare2_rr")) {
                                compareItemContainerOld.setVisibility(View.GONE);
                                itemsForProduct2_rr = scheme.getItems();
                                specsIndSimi = scheme.getSpecsInd();
                                if (itemsForProduct2_rr != null && itemsForProduct2_rr.size() > 1)
                                    setPdpComparePrdImages(itemsForProduct2_rr, specsIndSimi);
                                hasCompareImages = true;
                            }
                            if (scheme.getScheme().equalsIgnoreCase("productcompare_rr")) {
                                if (itemsForProduct2_rr != null && itemsForProduct2_rr.size() > 1) { //if productcompare2 data is available then do not show productcompare1
                                    compareItemContainerOld.setVisibility(View.GONE);
                                } else if (scheme.getItems() != null && scheme.getItems().size() > 1) {
                                    compareItemContainerOld.setVisibility(View.VISIBLE);
                                    setPdpComparePrdImagesForOldCompare(scheme.getItems());
                                }
                                hasCompareImages = true;
                            }
                            // With more than one previously viewed item both tabs are wired up.
                            // Otherwise tab 1's view is hidden and the tab bar shrinks to its
                            // content, so only Similar shows.
                            if (scheme.getScheme().equalsIgnoreCase("productcomparerv1_rr")) {
                                specsIndPre = scheme.getSpecsInd();
                                if (scheme.getItems() != null && scheme.getItems().size() > 1) {
                                    showTabsForCompare(scheme.getItems(),specsIndPre);
                                    hasCompareImages = true;
                                }else{
                                    // getTabAt(1) always exists here because init adds two tabs.
                                    tabLayoutTabs.getTabAt(1).view.setVisibility(View.GONE);
                                    //Adjust width as per tabs contents
                                    ViewGroup.LayoutParams params = tabLayoutTabs.getLayoutParams();
                                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    tabLayoutTabs.setLayoutParams(params);
                                    showOnlySimilarTab(scheme.getItems(), specsIndPre);
                                    hasCompareImages = true;
                                }
                            }
                            // product1_rr feeds the frequently-bought carousel and product2_rr the
                            // related carousel, each limited by Scheme.getUICards to 20 cards.
                            if (scheme.getScheme().equalsIgnoreCase("product1_rr")) {
                                showFrequentlyBoughtTogetherProductCarousal(Scheme.getUICards(scheme.getItems(), 20), scheme.getExplanation());
                            }
                            if (scheme.getScheme().equalsIgnoreCase("product2_rr")) {
                                showRelatedProductCarousal(Scheme.getUICards(scheme.getItems(), 20), scheme.getExplanation());
                            }
                        }
                    } else {
                        frequentlyBoughtContainer.setVisibility(View.GONE);
                        relateditemcontainer.setVisibility(View.GONE);
                    }

                    // The inline compare block is hidden only when no compare scheme arrived at
                    // all.
                    if (!hasCompareImages) {
                        compareItemContainer.setVisibility(View.GONE);
                    }
                }
                else{
                    frequentlyBoughtContainer.setVisibility(View.GONE);
                    relateditemcontainer.setVisibility(View.GONE);
                    compareItemContainer.setVisibility(View.GONE);
                }
            }
        };
        productcompare.execute(zipcode, partNumber, schemes);
    }


    //For new compare(New one means items that we get from productcomparerv1_rr scheme
    private void showTabsForCompare(final List<Item> dataListForPreviouslyViewed, final boolean specsIndForPrev) {
        // Tab 0's first content comes from the productcompare2_rr branch, not from this listener,
        // which runs only when the selection changes.
        tabLayoutTabs.setVisibility(View.VISIBLE);
        tabLayoutTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Dimension columns at positions 1 and up are appended in loadProductDetails, so
                // they must be cleared on a tab change or the old tab's columns would remain.
                prev_selected_tab = current_selected_tab;
                current_selected_tab = tab.getPosition();
                if(prev_selected_tab!=current_selected_tab)
                    ll_carousal_dimensions.removeAllViews();
                if (tab.getPosition() == 0) {
                    isProductNewClickedFromSimiTab = false;
                    // Reads itemsForProduct2_rr and specsIndSimi when the tab is selected, not
                    // when the listener was added, so later scheme data is picked up.
                    setPdpComparePrdImages(itemsForProduct2_rr, Boolean.TRUE.equals(specsIndSimi));
                } else if (tab.getPosition() == 1) {
                    isProductNewClickedFromSimiTab = true;
                    // Uses the previously viewed list and flag captured when this listener was
                    // added.
                    setPdpComparePrdImages(dataListForPreviouslyViewed, specsIndPre);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Only position 0 is handled, and the Similar items are shown with the productcomparerv1_rr
     * flag passed in, not with specsIndSimi.
     */
    private void showOnlySimilarTab(final List<Item> dataListProduct, final boolean SpecsIndProd) {
        tabLayoutTabs.setVisibility(View.VISIBLE);
        tabLayoutTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                prev_selected_tab = current_selected_tab;
                current_selected_tab = tab.getPosition();
                if(prev_selected_tab!=current_selected_tab)
                    ll_carousal_dimensions.removeAllViews();
                if (tab.getPosition() == 0) {
                    isProductNewClickedFromSimiTab = false;
                    setPdpComparePrdImages(itemsForProduct2_rr, SpecsIndProd);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    //For new compare(New one means items that we get from productcomparerv1_rr scheme
    private void setPdpComparePrdImages(final List<Item> datalist, boolean specsInd) {
        if (datalist != null && datalist.size() > 1) {
            compareItemContainerOld.setVisibility(View.GONE);
            boolean hasData = false;
            for (int i = 0; i < datalist.size(); i++) {
                if (!datalist.get(i).getMapviolation().equals("true")) {
                    hasData = true;
                }
            }
            if (hasData) {
                dataListProducts = new ArrayList<>(datalist);
                compareItemContainer.setVisibility(View.VISIBLE);
                scrollViewHeader = (ObservableScrollView) compareItemContainer.findViewById(R.id.sv_product_carousal_inline_header);
                scrollViewHeader.setScrollViewListener(this);

                LinearLayout linearLayoutForCurrentItem = (LinearLayout) compareItemContainer.findViewById(R.id.ll_product_dialog_current_item);
                // Clears cards from an earlier call or another tab before adding new ones.
                if (linearLayoutForCurrentItem.getChildCount() >= 1) {
                    linearLayoutForCurrentItem.removeAllViews();
                }
                linearLayoutForCurrentItem.addView(getProductView(0));

                LinearLayout linearLayoutNew = (LinearLayout) compareItemContainer.findViewById(R.id.ll_compare_product_header_container);
                if (linearLayoutNew.getChildCount() >= 1) {
                    linearLayoutNew.removeAllViews();
                }
                for (int i = 1; i < datalist.size(); i++) {
                    View row = getProductView(i);
                    // width is read after getProductView(i) returns, so each header card gets its
                    // own measured width.
                    linearLayoutNew.addView(row, width, LinearLayout.LayoutParams.WRAP_CONTENT);
                }

                // Dimension columns are built only when the scheme says specs are available.
                if(specsInd) {
                    ll_specification_container.setVisibility(View.VISIBLE);
                    setDimensions(datalist,specsInd);
                }else{
                    ll_specification_container.setVisibility(View.GONE);
                }
            }
        }
    }


    //For old compare(Old one means items that we get from productcompare_rr scheme

    private void setPdpComparePrdImagesForOldCompare(final List<Item> datalist) {
        compareItemContainer.setVisibility(View.GONE);
        boolean hasData = false;
        for (int i = 0; i < datalist.size(); i++) {
            if (!datalist.get(i).getMapviolation().equals("true")) {
                hasData = true;
            }
        }
        if (hasData) {
            compareItemContainerOld.setVisibility(View.VISIBLE);
            RecyclerView compareItemRecycleView = (RecyclerView) compareItemContainerOld.findViewById(R.id.compareItemRecycleVIew);
            compareItemRecycleView.setHasFixedSize(true);
            Button btn_compare = (Button) compareItemContainerOld.findViewById(R.id.btn_compare);

            btn_compare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showComparisionDialogFragmentForOldCompare(datalist); // for popup
                }
            });
            // Overriding setOrientation turns every orientation request into horizontal, including
            // the one made in the constructor. canScrollHorizontally returning false stops the
            // user from scrolling the row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {

                @Override
                public void setOrientation(int orientation) {
                    super.setOrientation(LinearLayoutManager.HORIZONTAL);
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            layoutManager.setAutoMeasureEnabled(false);
            compareItemRecycleView.setLayoutManager(layoutManager);
            CompareImageAdapterOld compareImageAdapter = new CompareImageAdapterOld(datalist, context);
            compareItemRecycleView.setAdapter(compareImageAdapter);
        } else {
            // No item passed the mapviolation check, so both compare styles stay hidden.
            compareItemContainer.setVisibility(View.GONE); // new compare should not be visible when no data
            compareItemContainerOld.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the last entry of the product's specific hierarchy, or null if there is none, to the
     * old dialog. The list must be an ArrayList at runtime, or the cast throws ClassCastException.
     */
    private void showComparisionDialogFragmentForOldCompare(List<Item> datalist) {
        FragmentManager fm = null;
        SpecificHierarchy currentHierachy = null;
        if (productDetail != null && productDetail.getHierarchies() != null && productDetail.getHierarchies().getSpecificHierarchy() != null) {
            ArrayList<SpecificHierarchy> mHierachiesList = productDetail.getHierarchies().getSpecificHierarchy();
            if (mHierachiesList != null && mHierachiesList.size() > 0) {
                currentHierachy = mHierachiesList.get(mHierachiesList.size() - 1);
            }
        }
        fm = ((BaseActivity) context).getSupportFragmentManager();
        ProductCompareDialogOld productCompareDialog = ProductCompareDialogOld.newInstance((ArrayList<Item>) datalist, currentHierachy);
        productCompareDialog.show(fm, ProductCompareDialogOld.class.getName());
    }

    /**
     * Inflates one compare card for dataListProducts[position] with image, price, title, rating
     * and review count. Position 0 is labelled as the current item. Other positions get a
     * price-difference label against position 0. The card's natural width is stored in width.
     */
    private View getProductView(int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pdp_prd_compare_view_builder, null, false);
        ImageView productImageView = (ImageView) layout.findViewById(R.id.compare_prod_img);
        TextView tv_porduct_odd_price = (TextView) layout.findViewById(R.id.product_price);
        TextView tv_rating = (TextView) layout.findViewById(R.id.rating_star);
        TextView tv_ratingCount = (TextView) layout.findViewById(R.id.review_count);
        TextView tv_isPriceGreat = (TextView) layout.findViewById(R.id.compare_text);
        TextView tv_title = (TextView) layout.findViewById(R.id.product_title);
        LinearLayout ll_grid_listView_main_contatiner = (LinearLayout) layout.findViewById(R.id.ll_container_with_replace);


        Item prod = dataListProducts.get(position);
        if (dataListProducts != null) {
            if (!prod.getImage().isEmpty()) {
                // An empty image URL skips loading, leaving the image view as inflated.
                Picasso.get().load(Util.appendWidthHeightToImageUrl(prod.getImage(), 200, 250)).into(productImageView);
            }
            tv_porduct_odd_price.setText(prod.getFinalPriceDisplay());
            tv_title.setText(prod.getTitle());
            tv_rating.setText(Util.drawOverAllRatingStar(prod.getRating()));
            tv_ratingCount.setText(String.format(context.getString(R.string.review_count), prod.getReviews()));
            if (position == 0) {
                tv_isPriceGreat.setText(R.string.current_item);
                tv_isPriceGreat.setBackgroundColor(context.getResources().getColor(R.color.transparentGray));
                ll_grid_listView_main_contatiner.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                try {
                    // The character class strips '$', '|' and ',' characters. For a price range,
                    // the current product uses the lower bound and the other product uses the
                    // upper bound.
                    String strFirstPrice = dataListProducts.get(0).getFinalPriceDisplay().replaceAll("[$|,]", "");
                    String strCurrentPrice = prod.getFinalPriceDisplay().replaceAll("[$|,]", "");

                    double firstValue = 0.0, currentValue = 0.0;
                    if (strFirstPrice.contains("-"))
                        firstValue = Double.parseDouble(strFirstPrice.split("-")[0].replaceAll(",", ""));
                    else
                        firstValue = Double.parseDouble(strFirstPrice);

                    if (strCurrentPrice.contains("-"))
                        currentValue = Double.parseDouble(strCurrentPrice.split("-")[1].replaceAll(",", ""));
                    else
                        currentValue = Double.parseDouble(strCurrentPrice);

                    // Example: first "$100.00 - $150.00" gives 100.0 (parseDouble ignores the
                    // trailing space), and a current "$120.00" gives 120.0. The difference of 20.0
                    // then falls into the range branch as "Up to $20.00 more".
                    double diffValue = currentValue - firstValue;

                    if (strFirstPrice.contains("-") || strCurrentPrice.contains("-")) { //Either one contains the price range in it
                        if (diffValue < 0.0) {
                            String moreAmount = new DecimalFormat("#,##0.00").format(diffValue);
                            moreAmount = moreAmount.replaceAll("-", "");
                            tv_isPriceGreat.setText("At least $" + moreAmount + " less");

                        } else if (diffValue > 0.0) {
                            String lessAmount = new DecimalFormat("#,##0.00").format(diffValue);
                            tv_isPriceGreat.setText("Up to $" + lessAmount + " more");
                        } else if (diffValue == 0.0) {
                            // Equal prices hide the label but keep its space, so cards stay
                            // aligned.
                            tv_isPriceGreat.setVisibility(View.INVISIBLE);
                        }
                    } else {

                        // Example without ranges: 999.99 against 1,299.99 gives about -300.00,
                        // which formats to "-300.00"; the minus sign is stripped, giving "$300.00
                        // less".
                        if (diffValue < 0.0) {
                            String lessAmount = new DecimalFormat("#,##0.00").format(diffValue);
                            lessAmount = lessAmount.replaceAll("-", "");
                            tv_isPriceGreat.setText("$" + lessAmount + " less");

                        } else if (diffValue > 0.0) {
                            String moreAmount = new DecimalFormat("#,##0.00").format(diffValue);
                            tv_isPriceGreat.setText("$" + moreAmount + " more");//returns format as 2,312.01
                        } else if (diffValue == 0.0) {
                            tv_isPriceGreat.setVisibility(View.INVISIBLE);
                        }
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // A price that cannot be parsed shows a generic label instead of failing.
                    tv_isPriceGreat.setText("$ more");
                }
                tv_isPriceGreat.setTextColor(context.getResources().getColor(R.color.white));
                tv_isPriceGreat.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
            // A spec of 0 is MeasureSpec.UNSPECIFIED, so the card is measured at its natural
            // width.
            layout.measure(0, 0);
            width = layout.getMeasuredWidth();
        } else {
            compareItemContainer.setVisibility(View.GONE);
            compareItemContainerOld.setVisibility(View.GONE);
        }
        return layout;
    }

    /**
     * Builds one attribute column per compared item. Positions line up because dataListProducts
     * was copied from the same list passed in as dataList.
     */
    private void setDimensions(final List<Item> dataList, boolean specsInd) {
        loadProductDetails(0, dataListProducts.get(0).getId(), dataList, specsInd);
        for (int i = 1; i < dataListProducts.size(); i++)
            loadProductDetails(i, dataListProducts.get(i).getId(), dataList, specsInd);

    }

    /**
     * Makes no network request. Position 0 replaces the current-item dimension column, and other
     * positions are appended to ll_carousal_dimensions, which is cleared only on a tab change. The
     * dimension scroll view is registered for scroll syncing on every call.
     */
    private void loadProductDetails(final int size, String partNumber, List<Item> dataList, boolean specsInd) {
        String zipCode = context.getResources().getString(R.string.store);
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String activeuser = mPreferences.getString("MaxFree Active User", "");
        boolean isMaxFreeActive = false;
        if (activeuser.equalsIgnoreCase("YES")) {
            isMaxFreeActive = true;
        }
        LinearLayout linearLayoutForCurrentItem = (LinearLayout) compareItemContainer.findViewById(R.id.ll_product_dialog_dimension_item);
        if (size == 0) {
            if (linearLayoutForCurrentItem.getChildCount() >= 1) {
                linearLayoutForCurrentItem.removeAllViews();
            }
            linearLayoutForCurrentItem.addView(getAttributesView(size, true, dataList), width, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            ll_carousal_dimensions.addView(getAttributesView(size, false, dataList), width, LinearLayout.LayoutParams.WRAP_CONTENT);
            Log.d("Childs Default ", ll_carousal_dimensions.getChildCount() + "");

        }
        scrollViewDimensions = (ObservableScrollView) compareItemContainer.findViewById(R.id.sv_product_carousal_inline_dimensions);
        scrollViewDimensions.setScrollViewListener(this);
    }

    /**
     * Lists up to the first three attributes of the item's first specification and sets the shared
     * dimension header to that group's name without colons. An item with no specifications gets a
     * null adapter, so its column is empty. attribute is true only for the current-item column.
     */
    private LinearLayout getAttributesView(int position, boolean attribute, List<Item> dataList) {
        ArrayList attributeTitleList = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.attributes_item, null, false);
        RecyclerView verticalTextViewRecyclerView = (RecyclerView) layout.findViewById(R.id.attribute_recyclerview);
        VerticalTextViewAdapter verticalTextViewAdapter = null;
        String groupName = "";
        if (dataList != null && dataList.size() > 0 && dataList.get(position).getSpecifications() != null && dataList.get(position).getSpecifications().size() > 0) {
            Specification specification = dataList.get(position).getSpecifications().get(0);
            // Example: five attributes keep the first three; two attributes keep both.
            if (specification.getAttribute() != null && specification.getAttribute().size() >= 3) {
                for (int index = 0; index < 3; index++) {
                    attributeTitleList = new ArrayList<>(specification.getAttribute().subList(0, 3));
                }
            } else if (specification.getAttribute() != null && specification.getAttribute().size() > 0) {
                attributeTitleList = new ArrayList<>(specification.getAttribute());
            }
            groupName = specification.getGroupName();
            groupName = groupName.replace(":", "");
            dimension.setText(groupName);
            verticalTextViewAdapter = new VerticalTextViewAdapter(context, attributeTitleList, attribute, this, true);
        }
        verticalTextViewRecyclerView.setAdapter(verticalTextViewAdapter);
        verticalTextViewRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        verticalTextViewRecyclerView.setNestedScrollingEnabled(false);
        verticalTextViewRecyclerView.setHasFixedSize(true);
        return layout;
    }

    /**
     * Like the old dialog, this uses the most specific hierarchy entry, and also passes both specs
     * flags and which tab was last selected.
     */
    private void showComparisionDialogFragment(ArrayList<Item> datalistproducts) {
        FragmentManager fm = null;
        SpecificHierarchy currentHierachy = null;
        if (productDetail != null && productDetail.getHierarchies() != null && productDetail.getHierarchies().getSpecificHierarchy() != null) {
            ArrayList<SpecificHierarchy> mHierachiesList = productDetail.getHierarchies().getSpecificHierarchy();
            if (mHierachiesList != null && mHierachiesList.size() > 0) {
                currentHierachy = mHierachiesList.get(mHierachiesList.size() - 1);
            }
        }
        fm = ((BaseActivity) context).getSupportFragmentManager();
        ProductCompareDialogNew productCompareDialog = ProductCompareDialogNew.newInstance(datalistproducts, currentHierachy,specsIndPre,specsIndSimi,isProductNewClickedFromSimiTab);
        productCompareDialog.show(fm, ProductCompareDialogNew.class.getName());
    }

    @Override
    public void onItemClick(List<Item> datalistproducts) {
    }

    /**
     * Opens the new compare dialog with the list currently shown inline.
     */
    @Override
    public void onItemClick() {
        showComparisionDialogFragment(dataListProducts);
    }

    @Override
    public void onClick(View v) {
        // All four registered views open the same new compare dialog for dataListProducts.
        switch (v.getId()) {
            case R.id.compareItemContainer:
            case R.id.ll_compare_product_header_container:
            case R.id.dimension_ll:
            case R.id.ll_product_carousal_dimensions:
                showComparisionDialogFragment(dataListProducts);
                break;
        }
    }

    // Keeps the header and dimension rows scrolled in sync
    @Override
    public void onScrollChanged(ObservableScrollView obsScrollView, int x, int y, int oldx, int oldy) {
        if (interceptScroll) {
            interceptScroll = false;
            // onOverScrolled moves the other scroll view to the same x and y, while the guard flag
            // stops that move from syncing back to the first view.
            if (obsScrollView == scrollViewHeader) {
                if (scrollViewDimensions != null)
                    scrollViewDimensions.onOverScrolled(x, y, true, true);
            } else if (obsScrollView == scrollViewDimensions) {
                if (scrollViewHeader != null)
                    scrollViewHeader.onOverScrolled(x, y, true, true);
            }
            interceptScroll = true;
        }
    }


}
