/*
 * Builds the category landing screen from one inflated view. populateAsapView stores the category
 * id and name, attaches an AsapBuilder to the asapWebView and loads the page; loadCertonaForAem
 * then reuses the stored id and name to request recommendations. loadTopProductsLayout runs a
 * CertonaTask only when the "certona" flag is "true". Its result goes one of two ways: to the
 * AsapBuilder when AEM content is on for this category, or into image cards shown in a horizontal
 * RecyclerView by populateTopProductList. populateAsapView has to run first, because the later
 * calls read categoryId, categoryName and asapBuilder.
 */
package com.android.sears.corenative.customviews.builders;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.customviews.builders.asap.AsapBuilder;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.certona.Scheme;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.tasks.tec.CertonaTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.ActivityUtils;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryLandingPageViewBuilder {

    Context context;
    private View asapView;
    /**
     * Cards are appended by each successful load and are not cleared in this class, so they build
     * up across calls on the same instance.
     */
    final ArrayList<CardModal> uiDataCards = new ArrayList<>();
    View categoryLandingView;
    private AsapBuilder asapBuilder;
    private String topProductTitle;
    private View certonaCarousal;
    private String categoryId;
    private String categoryName;
    public static String TAG = CategoryLandingPageViewBuilder.class.getSimpleName();

    public CategoryLandingPageViewBuilder(Activity context, View categoryLandingView) {
        this.context = context;
        this.categoryLandingView = categoryLandingView;
    }

    public void setView(View categoryLandingView) {
        this.categoryLandingView= categoryLandingView;
    }

    /**
     * The constructor's context is cast to MenuDrawerActivity here, so the Activity passed in must
     * be one.
     */
    public void populateAsapView(String pageUrl, String libraryId, String libraryPath, String name) {
        categoryId = libraryId;
        categoryName = name;
        asapView = categoryLandingView.findViewById(R.id.asapWebView);
        asapBuilder = new AsapBuilder((MenuDrawerActivity) context);
        asapBuilder.setAsapView(asapView, CategoryLandingPageViewBuilder.this);
        asapBuilder.loadPath(pageUrl, libraryId, libraryPath);
    }

    /**
     * Reads categoryName and categoryId saved by populateAsapView; before that call both are null.
     */
    public void loadCertonaForAem() {

        loadTopProductsLayout(categoryName, categoryId);
    }

    public void loadTopProductsLayout(final String categoryName, final String libraryId) {

        CertonaTask certonaTask = new CertonaTask(this.context, CertonaUtil.REQUEST_TYPE_CATEGORY) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Resonance resonance) {
                super.onPostExecute(resonance);

                // AEM path: applies when the "loadAEMContent" flag is "true" and this libraryId is
                // listed in aem65VerticalsArray. The raw response string goes to the AsapBuilder
                // instead of the native carousel, and the spinner is hidden even when resonance is
                // null.
                if (AppFlagModel.getFlag("loadAEMContent").equalsIgnoreCase("true") &&
                        AppFlagModel.aem65VerticalsArray.contains(libraryId)) {
                    if (resonance != null)
                        asapBuilder.loadCertona(resonance.responseString);
                    categoryLandingView.findViewById(R.id.category_progressBar).setVisibility(View.GONE);

                } else {
                    if (resonance != null && resonance.getSchemes() != null && resonance.getSchemes().size() > 0) {
                        if (AppFlagModel.getFlag("loadAEMContent").equalsIgnoreCase("true") &&
                                AppFlagModel.aem65VerticalsArray.contains(libraryId)) {
                            asapBuilder.loadCertona(resonance.responseString);
                            return;
                        }
                        // Only the first scheme is used: its explanation becomes the heading and
                        // its items become the cards.
                        topProductTitle = resonance.getSchemes().get(0).getExplanation();
                        List<CardModal> cards = Scheme.getUICards(resonance.getSchemes().get(0).getItems(), 20);
                        if (cards != null && cards.size() > 0) {
                            uiDataCards.addAll(cards);
                        }
                    }

                    // Runs even when no schemes came back, so an empty result hides the spinner
                    // and the section.
                    populateTopProductList();
                }
            }

        };

        // Both are hidden first, so when the "certona" flag is off the section stays hidden and no
        // request is made.
        categoryLandingView.findViewById(R.id.certona_items).setVisibility(View.GONE);
        categoryLandingView.findViewById(R.id.category_progressBar).setVisibility(View.GONE);
        if (AppFlagModel.getFlag("certona").equalsIgnoreCase("true")) {
            categoryLandingView.findViewById(R.id.category_progressBar).setVisibility(View.VISIBLE);
            // Positional task arguments: user id, zip code, a fixed scheme string, the category id
            // and two fixed strings, in the order CertonaTask reads them.
            String[] lob = {ActivityUtils.getAndroidUserId(context), Util.getZipCode(context), "675x256_T-C-IG_TI-1_1-2_Category",
                    libraryId, "false", "1"};
            certonaTask.execute(lob);
        }
    }

    private void populateTopProductList() {

        // uiDataCards is final and initialised, so only its size decides which branch runs.
        if (uiDataCards != null && uiDataCards.size() > 0) {
            categoryLandingView.findViewById(R.id.certona_items).setVisibility(View.VISIBLE);
            categoryLandingView.findViewById(R.id.certona_carousal).setVisibility(View.VISIBLE);
            ImageTextCardAdapter adapter = new ImageTextCardAdapter(uiDataCards, context, 2, 4);

            RecyclerView list = (RecyclerView) categoryLandingView.findViewById(R.id.top_products_horizontal);
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(adapter);
            list.setVisibility(View.VISIBLE);

            TextView heading = (TextView) categoryLandingView.findViewById(R.id.top_products);
            heading.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topProductTitle)) {
                heading.setText(topProductTitle);
            }

            // Hides the spinner now that the cards are bound, so the carousel replaces it.
            categoryLandingView.findViewById(R.id.category_progressBar).setVisibility(View.GONE);
            categoryLandingView.findViewById(R.id.certona_items).setVisibility(View.VISIBLE);
        } else {
            // With no cards, the spinner and the whole recommendations block are both hidden.
            categoryLandingView.findViewById(R.id.category_progressBar).setVisibility(View.GONE);
            categoryLandingView.findViewById(R.id.certona_items).setVisibility(View.GONE);
        }

    }

    public String getCategoryId() {
        return categoryId;
    }
}
