/*
 * Carries a category browse response parsed by Gson, with separate V3 and V2 payload objects, plus
 * two display values computed locally instead of read from JSON. The static getNumberCat reads the
 * first child node of the V2 payload and stores whether the page is a vertical landing page and
 * how many categories to show, so it must run after the V2 payload is set.
 */
package com.android.sears.corenative.modals.search.category;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryBrowseModel extends SALResponseModel {

    @SerializedName("categoryBrowseRespV3")
    @Expose
    private CategoryBrowseRespV3 categoryBrowseRespV3;
    @SerializedName("categoryBrowseRespV2")
    @Expose
    private CategoryBrowseRespV2 categoryBrowseRespV2;
    /**
     * Neither this flag nor numberofcat carries a Gson annotation; getNumberCat always sets the
     * two together.
     */
    private boolean isVerticalLandingPage;
    private int numberofcat;

    public CategoryBrowseRespV3 getCategoryBrowseRespV3() {
        return categoryBrowseRespV3;
    }

    public void setCategoryBrowseRespV3(CategoryBrowseRespV3 categoryBrowseRespV3) {
        this.categoryBrowseRespV3 = categoryBrowseRespV3;
    }

    public CategoryBrowseRespV2 getCategoryBrowseRespV2() {
        return categoryBrowseRespV2;
    }

    public void setCategoryBrowseRespV2(CategoryBrowseRespV2 categoryBrowseRespV2) {
        this.categoryBrowseRespV2 = categoryBrowseRespV2;
    }

    public boolean isVerticalLandingPage() {
        return isVerticalLandingPage;
    }

    public void setIsVerticalLandingPage(boolean verticalLandingPage) {
        isVerticalLandingPage = verticalLandingPage;
    }

    public int getNumberofcat() {
        return numberofcat;
    }

    public void setNumberofcat(int numberofcat) {
        this.numberofcat = numberofcat;
    }

    /**
     * Compares the first child's parent id with its top id, ignoring case: for example "Tools" and
     * "tools" match, giving a vertical landing page with 6 categories, while a mismatch gives 4.
     */
    public static void getNumberCat(CategoryBrowseModel dataModal, int childNodelength) {
        String firstCatParentID = "";
        String firstTopParentID = "null";
        // With a zero length the defaults "" and "null" are compared and differ, so the page is
        // marked non-vertical with 4 categories.
        if (childNodelength!=0) {
            firstCatParentID = dataModal.getCategoryBrowseRespV2().getGlobalNavigation().getCurrentNode().getChildNodes().get(0).getParentNode();
            firstTopParentID = dataModal.getCategoryBrowseRespV2().getGlobalNavigation().getCurrentNode().getChildNodes().get(0).getTopNode();
        }
        if (firstCatParentID.equalsIgnoreCase(firstTopParentID)) {
            dataModal.setIsVerticalLandingPage(true);
            dataModal.setNumberofcat(6);
        }else {
            dataModal.setIsVerticalLandingPage(false);
            dataModal.setNumberofcat(4);
        }
    }

}
