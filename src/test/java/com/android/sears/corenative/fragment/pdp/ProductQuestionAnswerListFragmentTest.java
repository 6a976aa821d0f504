package com.android.sears.corenative.fragment.pdp;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N10: on the product page the shopper opens the questions and answers, taps a question and reads its answer. */
@RunWith(RobolectricTestRunner.class)
public class ProductQuestionAnswerListFragmentTest {

    private static String shown(MenuDrawerActivity shell, String tag) {
        Fragment fragment = shell.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null || fragment.getView() == null ? "" : Shell.text(fragment.getView());
    }

    @Test
    public void questionOfTheProductOpensWithItsAnswer() {
        MenuDrawerActivity shell = Shell.start();
        shell.onScanClicked("https://www.shop.example/workforce-20v-cordless-drill/p-00910001000P");
        Shell.waitUntil(() -> shown(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).contains("79.99"));
        Fragment page = shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);

        Shell.tap(page.getView(), shell.getString(R.string.qus_ans));
        Shell.waitUntil(() -> shown(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).contains("Does it come with a case?"));
        Shell.tap(page.getView(), "Does it come with a case?");
        Shell.waitUntil(() -> shown(shell, FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN).contains("Yes, a soft case."));
    }
}
