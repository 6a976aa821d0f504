/*
 * Request body for posting an answer, filled through its setters and written to JSON under the
 * annotated keys.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import com.android.sears.corenative.modals.pdp.reviewrating.Author;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SubmitAnswerModel implements Serializable {

    @SerializedName("answer")
    private String answer;
    /**
     * A primitive, so when serialized by Gson it always appears as true or false, and unset means
     * false. The string and object fields, by contrast, are left out of Gson's default output
     * while they are null.
     */
    @SerializedName("associateInd")
    private boolean associateInd;
    @SerializedName("author")
    private Author author;
    @SerializedName("questionId")
    private String questionId;

    public String getAnswer() {
        return answer;
    }

    public Author getAuthor() {
        return author;
    }

    public String getQuestionId() {
        return questionId;
    }

    public boolean isAssociateInd() {
        return associateInd;
    }

    public void setAnswer(String value) {
        this.answer = value;
    }

    public void setAssociateInd(boolean value) {
        this.associateInd = value;
    }

    public void setAuthor(Author value) {
        this.author = value;
    }

    public void setQuestionId(String value) {
        this.questionId = value;
    }

}
