/*
 * Builds the carousel block shown on a product page: sponsored products, frequently bought
 * together, related items and a product compare strip. The constructor inflates one layout and
 * hides all four sections. setProductInformation stores the product and starts two background
 * tasks, and each task's onPostExecute fills and reveals the sections it owns. The ads task drives
 * the sponsored section, and the compare task's response drives the other three sections, matched
 * by scheme name. getProductCarousalViews can be attached before any result arrives, since
 * sections appear as the tasks complete.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.ProductCompareDialog;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.certona.Scheme;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.tasks.sal.pdp.ProductCompareTask;
import com.android.sears.corenative.tasks.sal.product.AdvertisingAdsTask;
import com.android.sears.corenative.tasks.tec.CertonaTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.utility.ActivityUtils;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * creates and returns views based on data passed in to it
 */
public class ProductCarousalBuilderOld {
    private LinearLayout mProductcarousalContainer;
    private Context context;
    private SofthardProductdetail productDetail;

    private LinearLayout sponsoredproductcontainer,frequentlyBoughtContainer,
            relateditemcontainer,compareItemContainer;
    private CertonaTask recommendedProductsTask;
    private Boolean productAvailable =true;

    public ProductCarousalBuilderOld(Context context) {
        this.context = context;
        // Inflated with a null parent, so the root's layout_ attributes are ignored and the
        // caller's container decides the layout params.
        mProductcarousalContainer = (LinearLayout) ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.product_carousal_container_old, null);
        init();

    }

    private void init() {


        sponsoredproductcontainer=(LinearLayout)mProductcarousalContainer.findViewById(R.id.sponsoredproductcontainer);
        frequentlyBoughtContainer =(LinearLayout)mProductcarousalContainer.findViewById(R.id.frequentlyboughttogethercontainer);
        relateditemcontainer=(LinearLayout)mProductcarousalContainer.findViewById(R.id.relateditemcontainer);
        compareItemContainer=(LinearLayout)mProductcarousalContainer.findViewById(R.id.compareitemcontainerOld);

        // Every section starts hidden and is shown only when a task returns data for it.
        sponsoredproductcontainer.setVisibility(View.GONE);
        frequentlyBoughtContainer.setVisibility(View.GONE);
        relateditemcontainer.setVisibility(View.GONE);
        compareItemContainer.setVisibility(View.GONE);


    }


    /***returns the view ***/
    public View getProductCarousalViews() {
        return mProductcarousalContainer;
    }

    public void setProductInformation(SofthardProductdetail productDetail)
    {
        // The product must be stored before the tasks start, because the sponsored request reads
        // its hierarchies and part number.
        this.productDetail=productDetail;

        showSponsoredProductCarousal();
        showProductCompare(this.productDetail.getIdentity().getSSin());
    }
    /*****Frequently bought together section**/
    private void showFrequentlyBoughtTogetherProductCarousal(List data,String title) {

        // A null or empty card list hides the section instead of showing an empty carousel.
        if (data == null || data.size() == 0) {
            frequentlyBoughtContainer.setVisibility(View.GONE);
            return;
        }

        // A blank title falls back to the string resource; the title is then trimmed.
        title=TextUtils.isEmpty(title)?context.getResources().getString(R.string.frequently_bought_together):title;

        title=title.trim();

        frequentlyBoughtContainer.setVisibility(View.VISIBLE);
        // Old cards are removed first, so a second response does not stack a second gallery into
        // the same container.
        frequentlyBoughtContainer.removeAllViews();
        HomeViewBuilder.setCardGallery(context, frequentlyBoughtContainer, data, 0,  title,6);

    }

    /*****Related product  section**/
    private void showRelatedProductCarousal(List data,String title) {

        if (data == null || data.size() == 0) {
            relateditemcontainer.setVisibility(View.GONE);
            return;
        }

        // A blank title falls back to "Related items", then it is trimmed.
        title=TextUtils.isEmpty(title)?"Related items":title;

        title=title.trim();

        relateditemcontainer.setVisibility(View.VISIBLE);
        relateditemcontainer.removeAllViews();
        HomeViewBuilder.setCardGallery(context, relateditemcontainer, data, 0,  title,6);

    }


    /****sponsored product section***/
    private void showSponsoredProductCarousal() {

        // The device's user id and the saved zip code (empty when none is stored) are sent with
        // the sponsored request.
        String PUID = ActivityUtils.getAndroidUserId(context);
        String zipCode = PreferenceManager.getDefaultSharedPreferences(context).getString("zipcode", "");
        Logger.e("PUID " + PUID);

        new AdvertisingAdsTask(3) {

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                // Any other response type hides the section. For an ad model, the page beacon is
                // fired even when it holds no items, and cards are shown only when at least one
                // item is present.
                if(salResponseModel instanceof AdvertisingAdsModel) {
                    AdvertisingAdsModel advertisingAdsModel = (AdvertisingAdsModel) salResponseModel;
                    if(advertisingAdsModel!=null) {
                        HookLogicHelper.fireBeaconUrl(advertisingAdsModel.getPageBeacon());
                    }
                    if (advertisingAdsModel != null && advertisingAdsModel.getHooklogicItems() != null && advertisingAdsModel.getHooklogicItems().size() > 0) {
                        sponsoredproductcontainer.setVisibility(View.VISIBLE);
                        List<CardModal> uiCards = AdvertisingAdsModel.getUICards(advertisingAdsModel, 6);
                        sponsoredproductcontainer.removeAllViews();
                        HomeViewBuilder.setCardGallery(context, sponsoredproductcontainer, uiCards, 1, "Sponsored products", 6);

                    } else {
                        sponsoredproductcontainer.setVisibility(View.GONE);
                    }
                }
                else {
                    sponsoredproductcontainer.setVisibility(View.GONE);
                }

            }
        }.execute(new String[]{PUID, zipCode, "675x256_B-C-OG_TI_1-5_ProductPage", ProductDetailFragment.getCategoryName(productDetail.getHierarchies()), "true", "1", "P", productDetail.getPartNum()});
    }

    /**
     * showProductCompare data enable comparision section
     * @param partnum
     */
    private void showProductCompare(String partnum) {
        // Uses the saved zip code (empty when none) and the given part number as the request
        // parameters.
        String zipCode = PreferenceManager.getDefaultSharedPreferences(context).getString("zipcode", "");
        ProductCompareTask productCompareTask = new ProductCompareTask(context) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                // A null response hides all three recommendation sections. Otherwise each returned
                // scheme is matched by name: the compare scheme fills the compare strip,
                // product1_rr fills frequently bought, product2_rr fills related items, and any
                // other name is ignored.
                if (salResponseModel != null) {

                    Resonance results = (Resonance) salResponseModel;
                    boolean[] isproductCompareExists = {false};
                    if (null != results && null != results.getSchemes()) {

                        for (Scheme scheme : results.getSchemes()) {
                            if (scheme.getScheme().equalsIgnoreCase("productcompare_rr")) {
                                setPdpComparePrdImages(scheme.getItems());
                                isproductCompareExists[0] = true;
                            }

                            if (scheme.getScheme().equalsIgnoreCase("product1_rr")) {
                                showFrequentlyBoughtTogetherProductCarousal(Scheme.getUICards(scheme.getItems(), 20), scheme.getExplanation());

                            }

                            if (scheme.getScheme().equalsIgnoreCase("product2_rr")) {
                            showRelatedProductCarousal(Scheme.getUICards(scheme.getItems(), 20), scheme.getExplanation());
                            }


                        }
                    }
                    else {
                        //if there are no card to show
                        frequentlyBoughtContainer.setVisibility(View.GONE);
                        relateditemcontainer.setVisibility(View.GONE);
                    }
                    // The compare strip stays hidden unless a compare scheme was seen;
                    // setPdpComparePrdImages can still hide it when the list is too short.
                    if (!isproductCompareExists[0]) {
                        compareItemContainer.setVisibility(View.GONE);
                    }
                } else {
                    frequentlyBoughtContainer.setVisibility(View.GONE);
                    relateditemcontainer.setVisibility(View.GONE);
                    compareItemContainer.setVisibility(View.GONE);
                }

            }
        };
        productCompareTask.execute(new String[]{zipCode, partnum});


    }


    /**
     * this show's products compare images
     * @param datalist which contains certona compare products
     */
    private void setPdpComparePrdImages(final List<Item> datalist) {
        // The strip is shown only for more than two items. For example, three items show it, while
        // two, zero or null hide it.
        if (datalist != null && datalist.size() > 2) {
            compareItemContainer.setVisibility(View.VISIBLE);
            RecyclerView compareImageView = (RecyclerView) compareItemContainer.findViewById(R.id.compareItemRecycleVIewOld);
            compareImageView.setHasFixedSize(true);
            Button compare = (Button) compareItemContainer.findViewById(R.id.btn_compare);
            compare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showComparisionDialogFragment(datalist);

                }
            });
            // LinearLayoutManager's constructor calls setOrientation, so this override forces
            // horizontal layout from the start. Turning off horizontal scrolling keeps the items
            // as a fixed row.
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
            // The adapter is created fresh for each response, so a later response replaces the
            // earlier items.
            compareImageView.setLayoutManager(layoutManager);
            CompareImageAdapterOld mAdapter = new CompareImageAdapterOld(datalist, context);
            compareImageView.setAdapter(mAdapter);
        } else if (datalist != null && datalist.size() <= 2) {

            compareItemContainer.setVisibility(View.GONE);

        } else {
            compareItemContainer.setVisibility(View.GONE);

        }


    }

    /**
     * we will fire new DialogFragment to display comparision related data
     * @param datalist
     */
    private void showComparisionDialogFragment(List<Item> datalist) {

        // The last entry of the product's specific hierarchy is passed to the dialog. It stays
        // null when the product, its hierarchies or that list is missing or empty.
        ArrayList<SpecificHierarchy> specificHierarchyArrayList = null;
        SpecificHierarchy specificHierarchy = null;

        if (productDetail != null && productDetail.getHierarchies() != null && productDetail.getHierarchies().getSpecificHierarchy() != null) {
            specificHierarchyArrayList = (ArrayList<SpecificHierarchy>) productDetail.getHierarchies().getSpecificHierarchy();
            if (specificHierarchyArrayList != null && specificHierarchyArrayList.size() > 0) {
                specificHierarchy = specificHierarchyArrayList.get(specificHierarchyArrayList.size() - 1);
            }
        }
        // Requires the context to be a BaseActivity in order to reach its fragment manager.
        FragmentManager fm1 = ((BaseActivity) context).getSupportFragmentManager();
        ProductCompareDialog productCompareDialog = ProductCompareDialog.newInstance((ArrayList<Item>) datalist, specificHierarchy);

        // The dialog is shown with its class name as the fragment tag.
        productCompareDialog.show(fm1, ProductCompareDialog.class.getName());

    }
}
