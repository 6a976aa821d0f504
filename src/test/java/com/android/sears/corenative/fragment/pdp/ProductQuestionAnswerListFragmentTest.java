package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** N10: on the product page the shopper opens the questions and answers, taps a question and reads its answers. */
@RunWith(RobolectricTestRunner.class)
public class ProductQuestionAnswerListFragmentTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static View find(View view, Predicate<View> wanted) {
        if (view == null || wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 40 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(200);
        }
    }

    public static View screen(MenuDrawerActivity shell, String tag) {
        Fragment fragment = shell.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    /** The shell opens the drill's product page from its URL, as a scan or a link does. */
    public static View drillPage(MenuDrawerActivity shell, Predicate<View> ready) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shell.onScanClicked("https://www.shop.example/workforce-20v-cordless-drill/p-00910001000P");
        waitFor(() -> find(screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN), ready) != null);
        return find(screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN), ready);
    }

    @Test
    public void questionOfTheProductOpensWithItsAnswer() throws Exception {
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        String title = shell.getString(R.string.qus_ans);
        View section = drillPage(shell, v -> v instanceof TextView && title.contentEquals(((TextView) v).getText()));
        assertNotNull(section);
        section.performClick();

        View page = screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN);
        waitFor(() -> page.findViewById(R.id.authorQuestionItemContainer) != null);
        View question = page.findViewById(R.id.authorQuestionItemContainer);
        assertTrue(((TextView) question.findViewById(R.id.question)).getText().toString().contains("case"));
        question.performClick();

        waitFor(() -> find(screen(shell, FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains("Yes, a soft case.")) != null);
        assertNotNull(find(screen(shell, FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains("Yes, a soft case.")));
    }
}
