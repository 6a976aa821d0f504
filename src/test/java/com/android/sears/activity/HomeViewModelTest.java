/*
 * Calls loadHomeLayout and loadBanners on a fresh HomeViewModel, then polls until both results
 * reach SUCCESS. Between sleeps it drains the main looper, where Shell.answersOnMainThread makes
 * Retrofit deliver answers. It then checks the first layout type, that priority never falls
 * between items, and the hero banner count.
 */
package com.android.sears.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.sears.ResourceProvider;
import com.android.sears.corenative.modals.home.HomeLayoutModel;
import com.android.sears.services.Status;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Native home page: the home layout comes from the shop in priority order and decides which
 * rows the page shows; the hero banners for Android come with it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        BackendServer.start();
        BackendServer.reset();
        // With this in place, answers wait on the main looper until the loop below idles it.
        Shell.answersOnMainThread();
    }

    @Test
    public void layoutAndBannersOfTheHomePageLoad() throws Exception {
        HomeViewModel model = new HomeViewModel();
        model.setResourceProvider(new ResourceProvider(RuntimeEnvironment.getApplication()));
        model.loadHomeLayout();
        model.loadBanners();
        // The loop runs at most 1000 rounds of 20 ms, about 20 s, and ends early once both are
        // SUCCESS. If one never is, the checks below fail instead of the test hanging.
        for (int i = 0; i < 1000 && (model.mHomeLayoutItems.status != Status.SUCCESS
                || model.banners.status != Status.SUCCESS); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Status.SUCCESS, model.mHomeLayoutItems.status);
        HomeLayoutModel first = model.mHomeLayoutItems.data.get(0);
        assertEquals("HomeAppVersion", first.type);
        // Each neighbouring pair is compared, so priorities 1, 1, 3 pass (ties allowed) and 2, 1
        // fails.
        for (int i = 1; i < model.mHomeLayoutItems.data.size(); i++) {
            assertTrue(model.mHomeLayoutItems.data.get(i - 1).priority <= model.mHomeLayoutItems.data.get(i).priority);
        }
        assertEquals(2, model.banners.data.getHeroBanners().size());
    }
}
