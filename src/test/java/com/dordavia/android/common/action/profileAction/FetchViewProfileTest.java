package com.dordavia.android.common.action.profileAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordavia.android.P7Wait;
import com.dordavia.backend.BackendServer;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O18, O19: the member's profile is read, and the Shop Your Way card's points are looked up. */
@RunWith(RobolectricTestRunner.class)
public class FetchViewProfileTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void profileOfSignedInMember() throws Exception {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("sessionKey", P7Wait.signIn().getSessionKey());
        data.put("store", "Sears");
        ViewProfileBean profile = new FetchViewProfile().fetchProfile(data);
        assertTrue(profile.isValid());
        assertEquals(0, profile.getResponseCode());
        assertEquals("pat@mail.test", profile.getAccountInfo().getEmail1());
    }

    @Test
    public void shopYourWayCardPoints() throws Exception {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("memberId", "7081000000001");
        data.put("storeType", "Sears");
        SYWBean card = new FetchSYW().fetchSYW(data);
        assertEquals(0, card.getResponseCode());
        assertEquals("7081000000001", card.getMemberId());
    }
}
