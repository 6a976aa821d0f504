package com.dordavia.android.facebook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O17: sharing a product waits for a Facebook sign-in; without one the message and post stay hidden. */
@RunWith(RobolectricTestRunner.class)
public class FbpostTest {

    @Test
    public void withoutSignInNothingCanBePosted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Fbpost.class)
                .putExtra("PARTNUMBER", "00910001000P").putExtra("IMAGE_URL", "https://www.shop.example/images/00910001000P.png");
        Fbpost post = Robolectric.buildActivity(Fbpost.class, intent).setup().get();
        assertEquals(View.INVISIBLE, post.findViewById(R.id.txt_update).getVisibility());
        assertEquals(View.INVISIBLE, post.findViewById(R.id.btn_cancel).getVisibility());
    }
}
