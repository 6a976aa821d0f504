package com.dordavia.android.personalShopper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** O21: the personal shopper starts by taking a photo of the wanted item. */
@RunWith(RobolectricTestRunner.class)
public class PersonalShopperHomeActivityTest {

    @Test
    public void snapOpensTheCamera() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home).performClick();
        assertEquals(TakePictureActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
