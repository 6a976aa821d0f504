/*
 * Shows a product's questions and answers as a collapsible section and opens the screens for
 * asking, answering and browsing questions. The constructor inflates the body and keeps clicks
 * off. One of the two setters then supplies the product and part number, registers this object as
 * its own accordion listener and turns clicks on. Opening the section runs QuestionAnswerTask once
 * and caches the result in mQuestionAndAnswerModel, and populateUI draws at most three question
 * rows from it. onClick sends taps to the static askQuestion and answerQuestion helpers or to
 * showProductAnswerFragment, and each of these pushes a fragment into container_fragment while
 * hiding the product screens.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.pdp.AnswerQuestionFragment;
import com.android.sears.corenative.fragment.pdp.AskAQuestionFragment;
import com.android.sears.corenative.fragment.pdp.ProductQuestionAnswerListFragment;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.questionanswers.Question;
import com.android.sears.corenative.modals.pdp.questionanswers.QuestionAndAnswerModel;
import com.android.sears.corenative.tasks.sal.pdp.questionanswer.QuestionAnswerTask;
import com.dordavia.android.R;

import java.util.List;

public class QuestionAnswersViewBuilder extends Accordion implements View.OnClickListener,
        Accordion.IAccordionListener {

    private static final String TAG = "QuestionAnswersView";

    /**
     * Also cast to BaseActivity whenever a fragment is shown, so the context passed in must be a
     * BaseActivity or navigation throws ClassCastException.
     */
    private Context mContext;

    /**
     * Cached task response. While it is null, each opening of the section fetches again. Once it
     * is set, later openings skip the fetch and populateUI is not re-run, so question rows are
     * never added twice.
     */
    private QuestionAndAnswerModel mQuestionAndAnswerModel;

    private String mPartNumber;

    /**
     * Supplies the SSIN used for the fetch and travels to every question fragment under the key
     * "product". It is set before the accordion listener is registered, so onAccordionOpen never
     * sees it unset.
     */
    private SofthardProductdetail item;

    /**
     * Receives one inflated row per displayed question; populateUI only appends to it.
     */
    private LinearLayout mQuestionAnswerContainer;

    private Button mBeFirstToAskQuestionBtn;

    private TextView mQuestionCountTxt;

    private View mParentContainer;

    private ProgressBar mProgressBar;

    private LayoutInflater mInflater;

    private View mQuestionAndAnswerView;

    private Button mSeeAllQuestions;
    private boolean isBundle;
    /**
     * Stays null for ordinary products; the helpers add the "bundleproduct" argument only when it
     * is non-null.
     */
    private GenericProductDetail bundleProductDetail;

    public QuestionAnswersViewBuilder(Context context) {
        super(context, context.getString(R.string.qus_ans));
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then handed to the accordion as its body.
        mQuestionAndAnswerView = mInflater.inflate(R.layout.pdp_prd_question_answer, null);
        super.insertView(mQuestionAndAnswerView);

        // Must follow the inflation, because every lookup in initViews searches
        // mQuestionAndAnswerView.
        initViews();
    }

    private void initViews() {
        mProgressBar = mQuestionAndAnswerView.findViewById(R.id.progressBar);
        mQuestionCountTxt = mQuestionAndAnswerView.findViewById(R.id.questionsCount);
        mParentContainer = mQuestionAndAnswerView.findViewById(R.id.parentContainer);
        mQuestionAnswerContainer = mQuestionAndAnswerView.findViewById(R.id.questionAnswersContainer);
        mBeFirstToAskQuestionBtn = mQuestionAndAnswerView.findViewById(R.id.beFirstToAskQuestion);
        mSeeAllQuestions = mQuestionAndAnswerView.findViewById(R.id.seeAllBtn);

        // Only the ask button is wired here; the "be first" and "see all" buttons get listeners in
        // populateUI once they are made visible.
        mQuestionAndAnswerView.findViewById(R.id.askQuestionBtn).setOnClickListener(this);

        // Clicks stay off until a setter has stored the product, because opening the section reads
        // item.
        setEnableClicks(false);
    }

    /**
     * Entry point for a single product. The fields are stored before clicks are turned on, so the
     * first opening already has the SSIN and part number.
     */
    public void setProductQuestionAnswers(SofthardProductdetail softhardProductdetail, String partNumber) {
        this.item = softhardProductdetail;
        this.mPartNumber = partNumber;
        setAccordianListener(this);
        setEnableClicks(true);
    }

    /**
     * Same as the single-product setter, but also keeps the bundle detail so that every fragment
     * opened from this section receives it.
     */
    public void setProductQuestionAnswersForBundle(SofthardProductdetail mainProductDetail, String partNumber,
            GenericProductDetail bundleProductDetail) {
        this.isBundle =true;
        this.bundleProductDetail = bundleProductDetail;
        this.item = mainProductDetail;
        this.mPartNumber = partNumber;
        setAccordianListener(this);
        setEnableClicks(true);
    }

    @Override
    public void onAccordionOpen(LinearLayout parentLayout) {
        // A new task is built on every opening but is executed only while nothing is cached;
        // getIdentity() must be non-null here.
        QuestionAnswerTask questionAnswerTask = new QuestionAnswerTask(item.getIdentity().getSSin()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The content is hidden while loading; populateUI later shows either the "be
                // first" button or the content again.
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mParentContainer.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                // Only a QuestionAndAnswerModel response is kept. Any other response leaves the
                // cache null and populateUI is not called, so the progress bar stays visible until
                // a later opening succeeds.
                if (mQuestionAndAnswerModel == null && response instanceof QuestionAndAnswerModel) {
                    mQuestionAndAnswerModel = (QuestionAndAnswerModel) response;
                    populateUI();
                }
            }
        };

        if(mQuestionAndAnswerModel==null){
            questionAnswerTask.execute();
        }
    }

    /**
     * The count text decides the layout: "0" shows only the invitation to ask, and anything else
     * shows the count plus up to three question rows.
     */
    private void populateUI() {
        if (mQuestionAndAnswerModel != null) {
            mProgressBar.setVisibility(View.GONE);
            String questionCount = mQuestionAndAnswerModel.getData().getQuestionCount();
            // This is a string comparison, so the count must be non-null. In this branch the
            // parent container stays hidden, as it was left by onPreExecute.
            if (questionCount.equalsIgnoreCase("0")) {
                mBeFirstToAskQuestionBtn.setVisibility(View.VISIBLE);
                mBeFirstToAskQuestionBtn.setOnClickListener(this);
            } else {
                mParentContainer.setVisibility(View.VISIBLE);
                mQuestionCountTxt.setText(mContext.getString(R.string.questions_count, questionCount));
                List<Question> questions = mQuestionAndAnswerModel.getData().getQuestions();
                if (questions != null) {
                    int questionCountInt = questions.size();
                    // Caps the rows at three. For example, 7 questions give 3 rows plus the "see
                    // all" button, while exactly 3 questions give 3 rows and no button.
                    if (questionCountInt > 3) {
                        mSeeAllQuestions.setVisibility(View.VISIBLE);
                        mSeeAllQuestions.setOnClickListener(this);
                        questionCountInt = 3;
                    }

                    for (int i = 0; i < questionCountInt; i++) {
                        View headerView = mInflater.inflate(R.layout.author_question_item, null);
                        // Every row gets the same id so onClick can handle all rows in one case;
                        // the row's tag tells them apart.
                        headerView.setId(R.id.authorQuestionItemContainer);
                        headerView.findViewById(R.id.horizontalLineTwo).setVisibility(View.GONE);
                        TextView questionDate = headerView.findViewById(R.id.questionDate);
                        headerView.findViewById(R.id.vertical_Divider).setVisibility(View.VISIBLE);
                        questionDate.setVisibility(View.VISIBLE);
                        questionDate.setText(questions.get(i).getCreatedDate());

                        TextView authorName = headerView.findViewById(R.id.authorName);
                        authorName.setVisibility(View.VISIBLE);
                        authorName.setText(questions.get(i).getAuthor().getScreenName());

                        headerView.findViewById(R.id.displayQuestionContainer).setVisibility(View.VISIBLE);
                        TextView questionTxt = headerView.findViewById(R.id.question);
                        questionTxt.setText(questions.get(i).getQuestion());
                        questionTxt.setMaxLines(3);

                        int answers;
                        // Integer.parseInt also throws NumberFormatException on null, so a missing
                        // or non-numeric count counts as zero answers.
                        try {
                            answers = Integer.parseInt(questions.get(i).getAnswersCount());
                        } catch (NumberFormatException e) {
                            answers = 0;
                        }
                        TextView askQuestionTxt = headerView.findViewById(R.id.viewAnswer);
                        headerView.findViewById(R.id.askQuestion).setVisibility(View.GONE);
                        askQuestionTxt.setVisibility(View.VISIBLE);
                        // With zero answers the row invites the user to answer. Otherwise it
                        // offers to view the answers with the count filled in, for example "2".
                        if (answers == 0) {
                            askQuestionTxt.setText(mContext.getString(R.string.be_first_to_answer_question));
                        } else {
                            askQuestionTxt.setText(mContext.getString(R.string.viewAnswer, "" + answers));
                        }
                        // onClick reads this Question back to decide between the answer form and
                        // the answer list.
                        headerView.setTag(questions.get(i));
                        headerView.setOnClickListener(this);
                        mQuestionAnswerContainer.addView(headerView);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.askQuestionBtn:
            case R.id.beFirstToAskQuestion:
                askQuestion(mContext, null, item, mPartNumber, bundleProductDetail);
                break;
            // A row whose parsed answer count is 0 opens the answer form; any other row opens the
            // answer list focused on that question.
            case R.id.authorQuestionItemContainer:
                if (v.getTag() != null) {
                    Question question = (Question) v.getTag();
                    int answers;
                    try {
                        answers = Integer.parseInt(question.getAnswersCount());
                    } catch (NumberFormatException e) {
                        answers = 0;
                    }
                    if (answers == 0) {
                        answerQuestion(mContext, question, item, mPartNumber, bundleProductDetail);
                    } else {
                        showProductAnswerFragment(mQuestionAndAnswerModel, question, false);
                    }
                }
                break;
            case R.id.seeAllBtn:
                // A null question with the "see all" flag opens the full question list instead of
                // one question's answers.
                showProductAnswerFragment(mQuestionAndAnswerModel, null, true);
                break;
        }
    }

    /**
     * Static so other screens can reuse it. It adds AskAQuestionFragment on top of
     * container_fragment and hides the product detail and sub-bundle screens, and popping the back
     * stack entry restores them. The question argument is not put into the arguments.
     */
    public static void askQuestion(Context context, Question question, SofthardProductdetail mProductdetail,
            String partNumber, GenericProductDetail mBundleProductDetail) {
        AskAQuestionFragment askAQuestionFragment = new AskAQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("partNumber", partNumber);
        bundle.putSerializable("product",mProductdetail);
        if(mBundleProductDetail!=null) {
            bundle.putSerializable("bundleproduct", mBundleProductDetail);
        }
        askAQuestionFragment.setArguments(bundle);
        FragmentManager mFragmentManager = ((BaseActivity)context).getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.add(R.id.container_fragment,askAQuestionFragment, FragmentsTags.ASK_QUESTION_SCREEN);
        mFragmentTransaction.addToBackStack(FragmentsTags.ASK_QUESTION_SCREEN);
        Fragment fragment = mFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        if (fragment != null){
            mFragmentTransaction.hide(fragment);
        }
        Fragment subBundleFragment = mFragmentManager.findFragmentByTag(FragmentsTags.SUB_BUNDLE_SCREEN);
        if(subBundleFragment!=null){
            mFragmentTransaction.hide(subBundleFragment);
        }

        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Unlike askQuestion, this helper uses replace, passes the Question as a Parcelable, and also
     * hides the answer-list and question-list screens before committing under the back stack name
     * "AnswerQuestionFragment".
     */
    public static void answerQuestion(Context context, Question question, SofthardProductdetail mProductdetail, String partNumber,
            GenericProductDetail mBundleProductDetail) {
        AnswerQuestionFragment answerQuestionFragment = new AnswerQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("partNumber", partNumber);
        bundle.putSerializable("product",mProductdetail);
        bundle.putParcelable("question", question);
        if(mBundleProductDetail!=null) {
            bundle.putSerializable("bundleproduct", mBundleProductDetail);
        }
        answerQuestionFragment.setArguments(bundle);
        FragmentManager mFragmentManager = ((BaseActivity)context).getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // replace takes out the fragments that are currently in the container; popping this back
        // stack entry puts them back.
        mFragmentTransaction.replace(R.id.container_fragment,answerQuestionFragment, FragmentsTags.ANSWER_QUESTION_SCREEN);
        Fragment fragment = mFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        if (fragment != null){
            mFragmentTransaction.hide(fragment);
        }
        Fragment answerFragment = mFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN);
        if (answerFragment != null){
            mFragmentTransaction.hide(answerFragment);
        }

        Fragment questionFragment = mFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_QUESTION_LIST_SCREEN);
        if (questionFragment != null){
            mFragmentTransaction.hide(questionFragment);
        }
        Fragment subBundleFragment = mFragmentManager.findFragmentByTag(FragmentsTags.SUB_BUNDLE_SCREEN);
        if(subBundleFragment!=null){
            mFragmentTransaction.hide(subBundleFragment);
        }
        mFragmentTransaction.addToBackStack("AnswerQuestionFragment");
        mFragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * The flag chooses the tag: the question-list tag for "see all" and the answer-list tag for a
     * single question. An existing fragment with that tag is reused and given fresh data through
     * setData; otherwise a new one receives the same values as arguments.
     */
    private void showProductAnswerFragment(QuestionAndAnswerModel questionAndAnswerModel, Question question, boolean fromSeeAllQuestionsFlow) {
        FragmentManager mFragmentManager = ((BaseActivity)this.mContext).getSupportFragmentManager();
        String fragTag = FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN;

        if (fromSeeAllQuestionsFlow) {
            fragTag = FragmentsTags.PRODUCT_QUESTION_LIST_SCREEN;
        }

        Fragment fragment = mFragmentManager.findFragmentByTag(fragTag);
        ProductQuestionAnswerListFragment answerListFragment;
        if (fragment != null) {
            answerListFragment = (ProductQuestionAnswerListFragment) fragment;
            answerListFragment.setData(questionAndAnswerModel, question, mPartNumber,fromSeeAllQuestionsFlow, bundleProductDetail);
        } else {
            answerListFragment = new ProductQuestionAnswerListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("partNumber", mPartNumber);
            bundle.putSerializable("product", item);
            bundle.putParcelable("questionModel", question);
            bundle.putParcelable("model", questionAndAnswerModel);
            bundle.putBoolean("fromSeeAllQuestionsFlow",fromSeeAllQuestionsFlow);
            if(bundleProductDetail!=null){
                bundle.putSerializable("bundleproduct",bundleProductDetail);
            }
            answerListFragment.setArguments(bundle);
        }
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // A newly created fragment is never added, so this branch adds it and hides the other
        // screens. Otherwise the fragment came from findFragmentByTag and is already showing.
        if (!answerListFragment.isAdded()) {
            mFragmentTransaction.add(R.id.container_fragment, answerListFragment, fragTag);
            Fragment productFragment = mFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
            if (productFragment != null){
                mFragmentTransaction.hide(productFragment);
            }
            Fragment answerFragment = mFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN);
            if (answerFragment != null){
                mFragmentTransaction.hide(answerFragment);
            }

            Fragment questionFragment = mFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_QUESTION_LIST_SCREEN);
            if (questionFragment != null){
                mFragmentTransaction.hide(questionFragment);
            }
            Fragment subBundleFragment = mFragmentManager.findFragmentByTag(FragmentsTags.SUB_BUNDLE_SCREEN);
            if(subBundleFragment!=null){
                mFragmentTransaction.hide(subBundleFragment);
            }
        } else {
            // Detaching and re-attaching rebuilds the view of the reused fragment so it displays
            // the data just passed to setData.
            mFragmentTransaction.detach(fragment).attach(fragment);
        }

        // Keeps the back stack to one entry per tag, so repeated taps do not stack copies that the
        // user has to back out of.
        if (!((BaseActivity)this.mContext).isfragmentInBackStack(mFragmentManager, fragTag)) {
            mFragmentTransaction.addToBackStack(fragTag);
        }
        mFragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void onAccordionClose(LinearLayout v) {

    }

    @Override
    public boolean onAccordionFirstOpen(LinearLayout v) {
        // Returns true without other work; the loading happens in onAccordionOpen.
        return true;
    }
}
