package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.login.view.LoginActivity;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * On the product page a signed-in member opens the questions and answers, asks a question, then opens a
 * question, reads its answer and answers it; a guest who leaves the sign-in answers it too. Each post ends on the
 * thank-you screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductQuestionAnswerListFragmentTest {

    private static View screen(MenuDrawerActivity shell, String tag) {
        Fragment fragment = shell.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null || !fragment.isVisible() ? null : fragment.getView();
    }

    private static String shown(MenuDrawerActivity shell, String tag) {
        View view = screen(shell, tag);
        return view == null ? "" : Shell.text(view);
    }

    /** Types the text into the open form, submits it and leaves its thank-you screen for the product page. */
    private static void post(MenuDrawerActivity shell, String formTag, String text) {
        Shell.waitUntil(() -> screen(shell, formTag) != null);
        Shell.settle(); // the form fetches the member's profile, which names the author, before a person types
        ((TextView) screen(shell, formTag).findViewById(R.id.questionText)).setText(text);
        screen(shell, formTag).findViewById(R.id.btn_submit).performClick();
        Shell.waitUntil(() -> screen(shell, FragmentsTags.REVIEW_THANK_YOU_SCREEN) != null);
        assertEquals(shell.getString(R.string.sharing_answer_str), ((TextView) screen(shell,
                FragmentsTags.REVIEW_THANK_YOU_SCREEN).findViewById(R.id.reviewtext)).getText().toString());
        Shell.tap(screen(shell, FragmentsTags.REVIEW_THANK_YOU_SCREEN), shell.getString(R.string.back_to_product));
        Shell.waitUntil(() -> shown(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).contains("79.99"));
    }

    /** Opens the drill's page and its questions and answers. */
    private static void openQuestions(MenuDrawerActivity shell) {
        shell.onScanClicked("https://www.shop.example/workforce-20v-cordless-drill/p-00910001000P");
        Shell.waitUntil(() -> shown(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).contains("79.99"));
        Shell.tap(screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN), shell.getString(R.string.qus_ans));
        Shell.waitUntil(() -> shown(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).contains("Does it come with a case?"));
    }

    /** Opens the first question's answers, then the form that answers it. */
    private static void openAnswerForm(MenuDrawerActivity shell) {
        Shell.tap(screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN), "Does it come with a case?");
        Shell.waitUntil(() -> shown(shell, FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN).contains("Yes, a soft case."));
        Shell.tap(screen(shell, FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN), shell.getString(R.string.answer_question));
    }

    @Test
    public void questionIsAskedAndAnAnswerReadAndGiven() {
        MenuDrawerActivity shell = Shell.start();
        Shell.signIn(shell, "pat@mail.test", "Secret123");
        openQuestions(shell);
        Shell.tap(screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN), shell.getString(R.string.ask_a_question_button));
        post(shell, FragmentsTags.ASK_QUESTION_SCREEN, "Is the chuck keyless?");

        Shell.tap(screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN), shell.getString(R.string.qus_ans));
        // the asked question is now among the product's questions
        Shell.waitUntil(() -> shown(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).contains("Is the chuck keyless?"));
        openAnswerForm(shell);
        post(shell, FragmentsTags.ANSWER_QUESTION_SCREEN, "Yes, a hard case.");
    }

    @Test
    public void guestWhoLeavesTheSignInAnswersTheQuestion() {
        MenuDrawerActivity shell = Shell.start();
        openQuestions(shell);
        openAnswerForm(shell);
        // the form sends the guest to sign in, who goes Back: the form has no profile
        ShadowActivity.IntentForResult started = shadowOf(shell).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        login.onBackPressed();
        shadowOf(shell).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        post(shell, FragmentsTags.ANSWER_QUESTION_SCREEN, "Yes, a hard case.");
    }
}
