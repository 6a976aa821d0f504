package com.dordavia.android.personalShopper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dordavia.android.R;
import com.dordavia.android.Waits;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu's personal shopper starts by taking a photo of the wanted item. */
@RunWith(RobolectricTestRunner.class)
public class PersonalShopperHomeActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void snapOpensTheCamera() throws Exception {
        com.dordavia.android.activity.HomeActivity start = Waits.launch();
        shadowOf(start).clickMenuItem(R.id.ps);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.home).performClick();
        assertEquals(TakePictureActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
