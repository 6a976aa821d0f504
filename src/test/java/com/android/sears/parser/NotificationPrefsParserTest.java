package com.android.sears.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.sears.parser.object.LocationPrefNode;
import com.android.sears.parser.object.NotificationPrefNode;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * N28: the app settings screen reads its notification switches and location choices from the
 * settings layout; location tags come from the titles. An unreachable layout gives no switches.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPrefsParserTest {

    @Before
    public void setUp() {
        BackendServer.start();
    }

    @Test
    public void settingsLayoutGivesTheSwitchesAndLocationChoices() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(com.dordavia.android.R.string.SETTINGS_MASTER_LAYOUT_URL);
        NotificationPrefsParser parser = new NotificationPrefsParser(url, RuntimeEnvironment.getApplication());
        ArrayList<NotificationPrefNode> switches = parser.parseUrl();
        assertEquals(3, switches.size());
        assertEquals("promotions", switches.get(0).getTag());
        assertEquals("ON", switches.get(0).getDefaultswitch());
        ArrayList<LocationPrefNode> location = parser.getLocationSettings();
        assertEquals("LocationAlways", location.get(0).getTag());
        assertEquals("LocationForeground", location.get(1).getTag());

        assertTrue(new NotificationPrefsParser(url.replace("settingsLayout", "missing"), RuntimeEnvironment.getApplication())
                .parseUrl().isEmpty());
    }
}
