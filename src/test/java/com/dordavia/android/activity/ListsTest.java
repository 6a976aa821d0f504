package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** O16: the lists screen offers the save-for-later list and the shopping list. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void saveForLaterListOpens() {
        Lists lists = Robolectric.buildActivity(Lists.class).setup().get();
        ListView list = (ListView) lists.findViewById(R.id.lvLists);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(FavoritesList.class.getName(),
                shadowOf(lists).getNextStartedActivity().getComponent().getClassName());
    }
}
