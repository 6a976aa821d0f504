/*
 * Lists either every question of a question-and-answer model or the answers to one question,
 * depending on the flag passed to setData. In question mode each row shows the date, author,
 * question text and a formatted answer count, and the row can be tapped. A tap goes from
 * ViewHolder.onClick through an IonItemClick lambda, which turns the adapter position into a
 * Question and hands it to INotifyClick. In answer mode each row shows one answer and takes no
 * taps. setData has to run before the list asks for its count or binds rows.
 */
package com.android.sears.corenative.adapters.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.questionanswers.Answer;
import com.android.sears.corenative.modals.pdp.questionanswers.Question;
import com.android.sears.corenative.modals.pdp.questionanswers.QuestionAndAnswerModel;
import com.dordavia.android.R;

public class ProductQuestionAnswerListViewAdapter extends RecyclerView.Adapter<ProductQuestionAnswerListViewAdapter.ViewHolder> {

    /**
     * This field is static so the static ViewHolder can read it. It holds the value from the
     * latest setData call on any instance of this adapter.
     */
    private static boolean mFromSeeAllQuestionsFlow;
    private ViewHolder vh;
    private final FragmentActivity mContext;
    private Question mQuestion;
    private QuestionAndAnswerModel mQuestionAnswerModel;
    private INotifyClick notifyClick;

    public ProductQuestionAnswerListViewAdapter(FragmentActivity baseactivity) {
        this.mContext = baseactivity;
    }

    /**
     * setData only stores the references and does not notify observers, so data set after the list
     * is shown appears only once the caller triggers a refresh.
     */
    public void setData(QuestionAndAnswerModel questionAnswerModel, Question questionObject, boolean fromSeeAllQuestionsFlow) {
        mQuestion = questionObject;
        mQuestionAnswerModel = questionAnswerModel;
        mFromSeeAllQuestionsFlow = fromSeeAllQuestionsFlow;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.author_question_item, parent, false);
        if (mFromSeeAllQuestionsFlow) {
            // The lambda reads notifyClick at tap time, so the listener may be set after the
            // holders exist. The bounds check drops NO_POSITION (-1) and any position past the end
            // of the question list.
            vh = new ViewHolder(v, (v1, po) -> {
                if(notifyClick != null) {
                    if (po >= 0 && po < mQuestionAnswerModel.getData().getQuestions().size()) {
                        Question object = mQuestionAnswerModel.getData().getQuestions().get(po);
                        notifyClick.onItemClick(v1, object);
                    }
                }
            });
        }
        else {
            // Answer rows get no callback, and the ViewHolder constructor also leaves them without
            // a click listener.
            vh = new ViewHolder(v, null);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if(mFromSeeAllQuestionsFlow) {
            if (mQuestionAnswerModel.getData().getQuestions() != null) {
                Question questionObj = mQuestionAnswerModel.getData().getQuestions().get(position);
                holder.mDate.setText(questionObj.getCreatedDate());
                holder.mDate.setVisibility(View.VISIBLE);
                holder.mName.setText(questionObj.getAuthor().getScreenName());
                holder.mName.setVisibility(View.VISIBLE);
                // Question rows reuse the answer layout's fields: the label becomes the
                // question-mark string, and a right arrow with 20 px padding is drawn after the
                // text.
                holder.mAnswerLbl.setText(mContext.getString(R.string.questionMark));
                holder.mAnswer.setText(questionObj.getQuestion());
                holder.mViewAnswer.setVisibility(View.VISIBLE);
                // The answer count is passed as the format argument of the viewAnswer string.
                holder.mViewAnswer.setText(mContext.getString(R.string.viewAnswer, questionObj.getAnswersCount()));
                holder.mDisplayContainer.setVisibility(View.VISIBLE);
                holder.mAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dark_gray_arrow_right, 0);
                holder.mAnswer.setCompoundDrawablePadding(20);
            }
        }else {
            // Each row shows the answer at this position in mQuestion. mViewAnswer is not touched
            // here, so it keeps the visibility set in the layout.
            if (mQuestion.getAnswers() != null) {
                holder.mDate.setText(mQuestion.getAnswers().get(position).getCreatedDate());
                holder.mName.setText(mQuestion.getAnswers().get(position).getAuthor().getScreenName());
                holder.mAnswerLbl.setText(mContext.getString(R.string.answer));
                holder.mAnswer.setText(mQuestion.getAnswers().get(position).getAnswer());
                holder.mDate.setVisibility(View.VISIBLE);
                holder.mName.setVisibility(View.VISIBLE);
                holder.mDisplayContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Question mode counts the model's questions. Answer mode counts the question's answers,
        // or returns 0 when the question or its answer list is null.
        if(mFromSeeAllQuestionsFlow) {
            return mQuestionAnswerModel.getData().getQuestions().size();
        }
        else if (mQuestion != null && mQuestion.getAnswers() != null) {
            return mQuestion.getAnswers().size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mDate;
        private final TextView mName;
        private final TextView mAnswerLbl;
        private final TextView mAnswer;
        private final TextView mViewAnswer;
        private LinearLayout mDisplayContainer;
        private IonItemClick onItemClick;

        public ViewHolder(View v, IonItemClick ionItemClick) {
            super(v);
            onItemClick = ionItemClick;
            mDate = v.findViewById(R.id.questionDate);
            mName = v.findViewById(R.id.authorName);
            mAnswerLbl = v.findViewById(R.id.questionLbl);
            mAnswer = v.findViewById(R.id.question);
            mViewAnswer = v.findViewById(R.id.viewAnswer);
            mDisplayContainer = v.findViewById(R.id.displayQuestionContainer);
            // In both modes the vertical divider is shown and the second horizontal line is
            // hidden.
            View divider = v.findViewById(R.id.vertical_Divider);
            divider.setVisibility(View.VISIBLE);
            v.findViewById(R.id.horizontalLineTwo).setVisibility(View.GONE);
            // The flag is read when the holder is built, so a holder keeps or lacks its click
            // listener for its whole life, even if setData changes the mode later.
            if(mFromSeeAllQuestionsFlow) {
                v.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                // The raw adapter position is passed on, and range checking is left to the
                // callback.
                onItemClick.onItemClick(v, getAdapterPosition());
            }
        }

        public interface IonItemClick {
            void onItemClick(View v, int position);
        }
    }

    public void setNotifyClickListener(INotifyClick notifyClickListener) {
        notifyClick = notifyClickListener;
    }

    public interface INotifyClick {
        void onItemClick(View view, Question questionObj);
    }
}
