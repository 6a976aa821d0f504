package com.android.sears.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.search.category.CategoryBrowseModel;
import com.android.sears.corenative.tasks.sal.search_refine.BrowseCategoryTask;
import com.android.sears.parser.object.ChildNode;
import com.android.sears.parser.object.NLevelNode;
import com.android.sears.parser.object.ShopDepartments;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.utility.FetchRoute;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * N7 browse: the departments come from the shop, a department's page lists its categories, and a
 * category seo id resolves to the category tree that decides between a landing page and a search.
 */
@RunWith(RobolectricTestRunner.class)
public class VerticalsParserTest {

    private final List<String> errors = new ArrayList<>();

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
        AndroidConstants.STORE_ID = "10153";
    }

    @Test
    public void departmentsThenTheirCategoriesThenACategoryTree() throws Exception {
        GlobalErrorListener onError = new GlobalErrorListener() {
            @Override
            public void errorOccurred() {
                errors.add("error");
            }
        };
        VerticalsParser verticals = new VerticalsParser(FetchRoute.getVerticalsUrl(AndroidConstants.STORE_ID),
                RuntimeEnvironment.getApplication());
        verticals.setErrorListener(onError);
        verticals.doParsing();
        ArrayList<ShopDepartments> popular = verticals.getPopularVerticals();
        assertEquals("Tools", popular.get(0).getDisplayName());
        String toolsId = popular.get(0).getCatGroupId();

        NLevelParser level = new NLevelParser(FetchRoute.getCatBrowseUrl(toolsId, AndroidConstants.STORE_ID),
                RuntimeEnvironment.getApplication());
        level.setGlobalErrorListener(onError);
        level.doParsing();
        NLevelNode node = level.getNLevelNode();
        List<String> names = new ArrayList<>();
        for (ChildNode child : node.getChildNodes()) {
            names.add(child.getDisplayName());
        }
        assertTrue(names.contains("Power Tools"));
        assertTrue(errors.isEmpty());

        SALResponseModel tree = new BrowseCategoryTask().execute(toolsId).get(20, TimeUnit.SECONDS);
        assertEquals(200, tree.getResponseCode());
        CategoryBrowseModel browse = (CategoryBrowseModel) tree;
        int children = browse.getCategoryBrowseRespV2().getGlobalNavigation().getCurrentNode().getChildNodes().size();
        CategoryBrowseModel.getNumberCat(browse, children);
        assertFalse(browse.getCategoryBrowseRespV3().getGlobalNavigation().getCurrentNode().getChildNodes().isEmpty());
    }
}
