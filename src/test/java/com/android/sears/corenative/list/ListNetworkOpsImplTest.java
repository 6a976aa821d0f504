package com.android.sears.corenative.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.tasks.sal.login.CCILSignInTask;
import com.android.sears.login.model.LoginConstants;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** N21: a signed-in member creates a list (201 from the list service) and finds it among the lists. */
@RunWith(RobolectricTestRunner.class)
public class ListNetworkOpsImplTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
    }

    private static SALResponseModel await(java.util.function.Consumer<ListContracts.NetworkListener> call)
            throws InterruptedException {
        final SALResponseModel[] result = new SALResponseModel[1];
        call.accept(new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                result[0] = response;
            }
        });
        for (int i = 0; i < 200 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("no answer", result[0] != null);
        return result[0];
    }

    @Test
    public void memberCreatesAListAndSeesItAmongTheLists() throws Exception {
        new CCILSignInTask(LoginConstants.LOGIN_TYPE_REGISTERED)
                .execute("pat@mail.test", "Secret123", "", "", "", "").get(20, TimeUnit.SECONDS);
        SALResponseModel created = await(l -> new ListNetworkOpsImpl().createList("Garage", l));
        assertEquals(201, created.getResponseCode());
        assertEquals("Garage", ((List) created).getListName());

        Lists lists = (Lists) await(l -> new ListNetworkOpsImpl().retrieveAllLists(l));
        assertEquals(200, lists.getResponseCode());
        boolean found = false;
        for (List list : lists.getList()) {
            found |= "Garage".equals(list.getListName());
        }
        assertTrue(found);
    }
}
