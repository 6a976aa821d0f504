package com.android.sears.corenative.tasks.sal.pdp.questionanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.pdp.questionanswers.Question;
import com.android.sears.corenative.modals.pdp.questionanswers.QuestionAndAnswerModel;
import com.dordavia.backend.BackendServer;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N10: the questions of a product are read with their answers. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
    }

    @Test
    public void productQuestionsAreReadWithTheirAnswers() throws Exception {
        SALResponseModel response = new QuestionAnswerTask("00910001000P").execute().get(20, TimeUnit.SECONDS);
        assertEquals(200, response.getResponseCode());
        QuestionAndAnswerModel model = (QuestionAndAnswerModel) response;
        assertEquals("1", model.getData().getQuestionCount());
        Question question = model.getData().getQuestions().get(0);
        assertTrue(question.getQuestion().contains("case"));
        assertEquals("Yes, a soft case.", question.getAnswers().get(0).getAnswer());
    }
}
