package com.android.sears.SearchHistoryDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/**
 * N5 search history: terms are stored in Room (off the main thread, as InsertSearchTask does),
 * the live list holds the three newest, newest first, and deleting a term removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDAOTest {

    @Test
    public void keepsTheThreeNewestTermsAndDeletesByName() throws Exception {
        final SearchHistoryDAO dao = AppBaseDatabase.buildDatabaseInstance(RuntimeEnvironment.getApplication()).searchHistoryDAO();
        final int[] deleted = new int[1];
        onBackground(new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                for (String term : new String[]{"drill", "saw", "hammer", "tent"}) {
                    HistoryPojo pojo = new HistoryPojo();
                    pojo.setItemName(term);
                    dao.insert(pojo);
                }
                deleted[0] = dao.delete("hammer");
            }
        });
        assertEquals(1, deleted[0]);
        assertEquals(Arrays.asList("tent", "saw", "drill"), latest(dao.getAllSearchList()));
    }

    private static void onBackground(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }

    private static List<String> latest(LiveData<List<String>> liveData) throws InterruptedException {
        final Object[] value = new Object[1];
        liveData.observeForever(new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                value[0] = list;
            }
        });
        for (int i = 0; i < 500 && value[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(value[0]);
        return (List<String>) value[0];
    }
}
