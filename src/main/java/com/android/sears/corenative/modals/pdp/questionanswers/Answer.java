/*
 * Gson model for one answer to a product question: the answer text, its Author from the review
 * rating models, and the creation date.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import com.android.sears.corenative.modals.pdp.reviewrating.Author;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Answer implements Serializable {

    @SerializedName("answer")
    private String answer;
    @SerializedName("author")
    private Author author;
    /**
     * The date stays as the raw JSON string; no parsing or time zone handling happens here.
     */
    @SerializedName("createdDate")
    private String createdDate;

    public String getAnswer() {
        return answer;
    }

    public Author getAuthor() {
        return author;
    }

    public String getCreatedDate() {
        return createdDate;
    }

}
