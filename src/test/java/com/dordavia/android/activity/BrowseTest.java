package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** O4: the verticals of the store are listed, and one opens its browse groups. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void verticalsAreListedAndOpenTheirGroups() {
        Browse browse = Robolectric.buildActivity(Browse.class).setup().get();
        ListView list = (ListView) browse.findViewById(R.id.lvBrowseCatgs);
        assertTrue(list.getAdapter().getCount() >= 3);
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(browse).getNextStartedActivity();
        assertEquals(BrowseGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(list.getAdapter().getItem(0), next.getStringExtra("BrowseName"));
    }
}
