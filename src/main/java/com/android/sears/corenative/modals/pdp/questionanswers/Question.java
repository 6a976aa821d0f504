/*
 * Holds one question of a product's question-and-answer data, with its answers and author, and
 * lets it cross Android component boundaries. As a Parcelable, the whole object becomes one Gson
 * JSON string on write and is parsed back from that string on read. Because both directions use
 * Gson, the keys in the SerializedName annotations govern parceling as well as network parsing.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import android.os.Parcel;
import android.os.Parcelable;
import com.android.sears.corenative.modals.pdp.reviewrating.Author;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Question implements Parcelable, Serializable {

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            // Reads exactly the one string that writeToParcel wrote; fields whose keys are missing
            // from it come back null.
            return new Gson().fromJson(in.readString(), Question.class);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** The parcel carries the same JSON that the service sent. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @SerializedName("answers")
    private List<Answer> answers;
    /**
     * A string, not a number, so callers must parse it before counting or comparing.
     */
    @SerializedName("answersCount")
    private String answersCount;
    @SerializedName("author")
    private Author author;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("question")
    private String question;
    @SerializedName("questionId")
    private String questionId;

    public List<Answer> getAnswers() {
        return answers;
    }

    public String getAnswersCount() {
        return answersCount;
    }

    public Author getAuthor() {
        return author;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

}
