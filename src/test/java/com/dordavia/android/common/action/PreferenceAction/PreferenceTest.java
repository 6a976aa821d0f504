package com.dordavia.android.common.action.PreferenceAction;

import static org.junit.Assert.assertEquals;

import com.dordavia.android.P7Wait;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O20: the member saves the local ad categories and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void preferencesAreSavedAndRead() throws Exception {
        P7Wait.signIn();
        Preference save = new Preference("0", "1001,1002", "1003");
        save.savePreference();
        assertEquals("91: Preferences saved", save.getResponseMessage());
        Preference read = new Preference("0", null, null);
        read.FetchData("pat@mail.test");
        assertEquals("81: Preferences available", read.getResponseMessage());
        assertEquals("1001,1002", read.getPreferredCats());
    }
}
