package com.android.sears.corenative.tasks.sal.search_refine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.search.category.CategoryBrowseModel;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * Category links (CategoryHelper): a category's seo id resolves to its category tree, whose
 * first child decides the landing page; a top category whose children hang under it is a vertical
 * landing page with six tiles, an unknown id is no tree.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseCategoryTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void categoryIdResolvesToItsTree() throws Exception {
        SALResponseModel tree = new BrowseCategoryTask().execute("1001").get(20, TimeUnit.SECONDS);
        assertEquals(200, tree.getResponseCode());
        CategoryBrowseModel browse = (CategoryBrowseModel) tree;
        int children = browse.getCategoryBrowseRespV2().getGlobalNavigation().getCurrentNode().getChildNodes().size();
        CategoryBrowseModel.getNumberCat(browse, children);
        assertTrue(browse.isVerticalLandingPage());
        assertEquals(6, browse.getNumberofcat());
        assertEquals("Tools|Power Tools",
                browse.getCategoryBrowseRespV3().getGlobalNavigation().getCurrentNode().getChildNodes().get(0).getCategoryName());

        SALResponseModel unknown = new BrowseCategoryTask().execute("9999").get(20, TimeUnit.SECONDS);
        assertFalse(unknown instanceof CategoryBrowseModel);
    }
}
