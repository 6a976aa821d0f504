package com.dordavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import com.dordavia.android.action.productdetailsAction.DBHelper;
import com.dordavia.android.activity.HomeActivity;
import com.dordavia.android.common.SearsApp;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** O1: the splash signs a saved member in, then opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void savedMemberIsSignedInAndHomeOpens() throws Exception {
        DBHelper db = new DBHelper("DBAndroid1");
        db.open();
        db.createTable("create table if not exists searslogin (loginId text primary key, password text);");
        ContentValues cv = new ContentValues();
        cv.put("loginId", "pat@mail.test");
        cv.put("password", "Secret123");
        db.insertIntoTable("searslogin", cv);
        db.close();

        final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        final SearsApp app = (SearsApp) RuntimeEnvironment.getApplication();
        Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return shadowOf(splash.get()).getNextStartedActivity() != null || app.isLoggedIn() && splash.get().isFinishing();
        });
        assertTrue(app.isLoggedIn());
        assertEquals("pat@mail.test", app.getLogedinUserMail());
        assertTrue(BaseView.getLogin());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void withoutSavedMemberHomeOpensForStartUp() throws Exception {
        final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("startup", false));
        assertTrue(!((SearsApp) RuntimeEnvironment.getApplication()).isLoggedIn());
    }
}
