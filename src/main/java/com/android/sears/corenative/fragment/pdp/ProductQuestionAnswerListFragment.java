/*
 * Shows either a product's full question list or one question with its answers, with the mode
 * chosen by a boolean read from the arguments. onCreate pulls the question, model, product and
 * part number from the argument bundle. onCreateView toggles header views for that mode, binds one
 * adapter to the recycler view and fills in the product image and name. Tapping a question in list
 * mode calls onItemClick, which opens an answer-mode screen through showProductAnswerFragment.
 * That method either builds a new fragment with arguments or pushes fresh state into an existing
 * one through setData before showing it.
 */
package com.android.sears.corenative.fragment.pdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.pdp.ProductQuestionAnswerListViewAdapter;
import com.android.sears.corenative.adapters.pdp.WrapContentLinearLayoutManager;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.pdp.QuestionAnswersViewBuilder;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.questionanswers.Question;
import com.android.sears.corenative.modals.pdp.questionanswers.QuestionAndAnswerModel;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

public class ProductQuestionAnswerListFragment extends Fragment implements ProductQuestionAnswerListViewAdapter.INotifyClick, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private ProductQuestionAnswerListViewAdapter mProductQuestionAnswerListViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private Question mQuestion;
    private QuestionAndAnswerModel mQuestionAnswerModel;
    private boolean mFromSeeAllQuestionsFlow;
    private String mPartNumber;
    private SofthardProductdetail mProductDetail;
    /**
     * Cached in onCreate and later cast to BaseActivity, so the host must be one for the
     * back-to-product click and for opening answers.
     */
    private FragmentActivity mBaseactivity;
    /**
     * May be null, because showProductAnswerFragment only stores it in the arguments when present;
     * it is passed on unchanged to the ask and answer actions.
     */
    private GenericProductDetail bundleProductDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = getActivity();
        // Arguments are required, and their keys match the ones written by
        // showProductAnswerFragment. In answer mode the question entry must be present, since
        // onCreateView reads its date, author and text.
        Bundle bundle = getArguments();
        mQuestion = (Question) bundle.getParcelable("questionModel");
        mQuestionAnswerModel =(QuestionAndAnswerModel) bundle.getParcelable("model");
        mProductDetail = (SofthardProductdetail) bundle.getSerializable("product");
        mPartNumber = bundle.getString("partNumber");
        mFromSeeAllQuestionsFlow = bundle.getBoolean("fromSeeAllQuestionsFlow");
        bundleProductDetail = (GenericProductDetail)bundle.getSerializable("bundleproduct");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_answers_layout, container, false);

        view.findViewById(R.id.prdReviewContainer).setOnClickListener(this);

        // List mode shows the ask button and hides the single-question header. Answer mode does
        // the reverse and turns the second button into an answer action.
        if (mFromSeeAllQuestionsFlow){

            Button ask_a_Question = view.findViewById(R.id.ask_a_Question);
            ask_a_Question.setText(getString(R.string.ask_question));
            ask_a_Question.setVisibility(View.VISIBLE);
            ask_a_Question.setOnClickListener(this);
            view.findViewById(R.id.prdQuestionContainer).setVisibility(View.GONE);
        }else{
            TextView date = view.findViewById(R.id.questionDate);
            date.setVisibility(View.VISIBLE);
            date.setText(mQuestion.getCreatedDate());

            view.findViewById(R.id.vertical_Divider).setVisibility(View.VISIBLE);


            View display_qt_handle = view.findViewById(R.id.displayQuestionContainer);
            display_qt_handle.setVisibility(View.VISIBLE);

            TextView authorName = view.findViewById(R.id.authorName);
            authorName.setVisibility(View.VISIBLE);
            authorName.setText(mQuestion.getAuthor().getScreenName());


            TextView question = view.findViewById(R.id.question);
            question.setText(mQuestion.getQuestion());

            TextView viewAnswer = view.findViewById(R.id.viewAnswer);
            viewAnswer.setVisibility(View.GONE);

            Button ask_a_Question = view.findViewById(R.id.askQuestion);

            if (mFromSeeAllQuestionsFlow)
                ask_a_Question.setText(getString(R.string.askQuestion));
            else
                ask_a_Question.setText(getString(R.string.answer_question));

            // Padding values here are raw pixels, not density-independent units.
            ask_a_Question.setPadding(0, 20, 0, 20);
            ask_a_Question.setVisibility(View.VISIBLE);
            ask_a_Question.setOnClickListener(this);
        }

        TextView count = view.findViewById(R.id.count);
        count.setVisibility(View.VISIBLE);

        // The format argument differs by mode: the model's total question count in list mode, and
        // the question's own answer count otherwise.
        if (mFromSeeAllQuestionsFlow){
            count.setText(getString(R.string.questionCount,mQuestionAnswerModel.getData().getQuestionCount()));
        }else{
            count.setText(getString(R.string.answerCount,mQuestion.getAnswersCount()));
        }

        View horizontalLineTwo = view.findViewById(R.id.horizontalLineTwo);
        horizontalLineTwo.setVisibility(View.GONE);

        TextView prdScreenTitle = view.findViewById(R.id.prdScreenTitle);
        prdScreenTitle.setVisibility(View.VISIBLE);

        if (mFromSeeAllQuestionsFlow)
            prdScreenTitle.setText(getString(R.string.product_questions));
        else
            prdScreenTitle.setText(getString(R.string.product_answers));

        mRecyclerView = view.findViewById(R.id.ansRecyclerView);

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(),RecyclerView.VERTICAL, false);


        // The adapter survives view recreation. The detach and attach in showProductAnswerFragment
        // therefore rebuild the view around the same adapter, which is then refreshed with
        // whatever setData stored.
        if (mProductQuestionAnswerListViewAdapter == null)
            mProductQuestionAnswerListViewAdapter = new ProductQuestionAnswerListViewAdapter(mBaseactivity);

        mProductQuestionAnswerListViewAdapter.setData(mQuestionAnswerModel, mQuestion, mFromSeeAllQuestionsFlow);



        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Only list mode listens for row taps, and those taps lead to onItemClick.
        if (mFromSeeAllQuestionsFlow)
            mProductQuestionAnswerListViewAdapter.setNotifyClickListener(this);


        mRecyclerView.setAdapter(mProductQuestionAnswerListViewAdapter);

        setProductDetails(view);

        return view;
    }

    /**
     * Needs the product from the arguments to be non-null.
     */
    private void setProductDetails(View rootView) {

        ImageView image = rootView.findViewById(R.id.productimage);
        TextView text = rootView.findViewById(R.id.productname);

        // An empty image URL leaves the image view untouched; otherwise the URL is given a 200 by
        // 200 size before Picasso loads it.
        if (!mProductDetail.getMainImageURL().isEmpty()) {
            Picasso.get().load(Util.appendWidthHeightToImageUrl(mProductDetail.getMainImageURL(), 200, 200)).into(image);
        }
        // When the flag reads true, the name is the description alone. Otherwise the brand is
        // prefixed with a space, so brand Foo and description Drill give Foo Drill.
        if (AppFlagModel.getFlag("brandName").equalsIgnoreCase("true")) {
            text.setText(mProductDetail.getDescriptionName());
        } else {
            text.setText(mProductDetail.getBrandName() + " " + mProductDetail.getDescriptionName());
        }
    }



    /**
     * Used instead of arguments when an existing instance is reused. It replaces the fields that
     * onCreateView reads but leaves the product untouched, and the values only show once the view
     * is rebuilt.
     */
    public void setData(QuestionAndAnswerModel model, Question questionModel,
                        String partNumber, boolean fromSeeAllQuestionsFlow, GenericProductDetail bundleProductDetail){
        mQuestionAnswerModel = model;
        mQuestion = questionModel;
        mPartNumber = partNumber;
        mFromSeeAllQuestionsFlow = fromSeeAllQuestionsFlow;
        this.bundleProductDetail = bundleProductDetail;
    }
    @Override
    public void onItemClick(View v, Question questionModel) {
        // Switching this instance to answer mode makes a later click on the second button, or a
        // rebuilt view, follow the answer path for the tapped question.
        mFromSeeAllQuestionsFlow = false;

        mQuestion = questionModel;

        // The false flag selects the answer list tag in showProductAnswerFragment.
        showProductAnswerFragment(mQuestionAnswerModel,questionModel,false);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ask_a_Question: {
                QuestionAnswersViewBuilder.askQuestion(getActivity(), null, mProductDetail, mPartNumber,bundleProductDetail);
            }
            break;
            case R.id.askQuestion: {
                // The answer action only runs in answer mode, and it uses the question this screen
                // shows.
                if (!mFromSeeAllQuestionsFlow){
                    QuestionAnswersViewBuilder.answerQuestion(getActivity(), mQuestion, mProductDetail, mPartNumber,bundleProductDetail);
                }
            }
            break;
            case R.id.prdReviewContainer: {
                // Pops the top back-stack entry first, then opens the product screen for the same
                // part number.
                getFragmentManager().popBackStack();
                ProductDetailFragment.showPdpScreen((BaseActivity) mBaseactivity, mPartNumber, null, false, false);
                break;
            }
        }

    }

    /**
     * Opens or reuses the list fragment registered under the tag for the requested mode. For
     * example, a call with false looks up the answer list tag. If a fragment is found, setData
     * hands it the new question and its view is rebuilt; otherwise a fresh instance gets the same
     * values as arguments.
     */
    private void showProductAnswerFragment(QuestionAndAnswerModel model, Question questionModel, boolean fromSeeAllQuestionsFlow) {

        String questionsFragment;
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();

        questionsFragment = FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN;

        if (fromSeeAllQuestionsFlow){
            questionsFragment = FragmentsTags.PRODUCT_QUESTION_LIST_SCREEN;
        }

        Fragment details = supportFragmentManager.findFragmentByTag(questionsFragment);
        Bundle bundle;
        if (details == null) {
            details = new ProductQuestionAnswerListFragment();
            bundle = new Bundle();
            bundle.putString("partNumber", mPartNumber);
            bundle.putSerializable("product", mProductDetail);
            bundle.putParcelable("questionModel", questionModel);
            bundle.putParcelable("model", model);
            bundle.putBoolean("fromSeeAllQuestionsFlow",fromSeeAllQuestionsFlow);
            if(bundleProductDetail!=null)
                bundle.putSerializable("bundleproduct",bundleProductDetail);
            details.setArguments(bundle);
        } else {
            ((ProductQuestionAnswerListFragment) details).setData(model, questionModel,
                    mPartNumber,fromSeeAllQuestionsFlow,this.bundleProductDetail);
        }
        // Enter the transaction.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // A newly added fragment goes into the shared container while any product, answer or
        // question screens found by tag are hidden.
        if (!details.isAdded()) {
            // if the fragment is not already added to the container, add it.
            transaction.add(R.id.container_fragment, details, questionsFragment);

            Fragment fragment = supportFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
            if (fragment != null) {
                transaction.hide(fragment);
            }
            Fragment fragment1 = supportFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN);
            if (fragment1 != null) {
                transaction.hide(fragment1);
            }
            Fragment fragment2 = supportFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_QUESTION_LIST_SCREEN);
            if (fragment2 != null) {
                transaction.hide(fragment2);
            }
        } else {
            // For an already-added fragment, detaching and reattaching destroys and recreates its
            // view, so onCreateView reads the state set by setData.
            transaction.detach(details).attach(details);
        }

        // Adds a back-stack entry only once per tag, so reopening the same screen does not stack
        // duplicate entries.
        if (!((BaseActivity) mBaseactivity).isfragmentInBackStack(supportFragmentManager, questionsFragment)) {
            transaction.addToBackStack(questionsFragment);
        }

        // Commits even if the activity state has already been saved, accepting that this change
        // may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
