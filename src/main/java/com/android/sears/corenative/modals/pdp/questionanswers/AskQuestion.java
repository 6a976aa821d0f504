/*
 * Models a product question with its author, target id and description, and two flags. Unlike the
 * reply models, it has a setter for every field, so code can fill one in and Gson can write it out
 * with the keys below.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import com.android.sears.corenative.modals.pdp.reviewrating.Author;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AskQuestion implements Serializable {

    /**
     * Both flags are primitive booleans, so an instance never given a value serializes them as
     * false rather than leaving them out.
     */
    @SerializedName("associateInd")
    private boolean associateInd;
    @SerializedName("author")
    private Author author;
    @SerializedName("emailMeEnabled")
    private boolean emailMeEnabled;
    @SerializedName("question")
    private String question;
    /**
     * These keys use snake_case, target_description and target_id, unlike the camelCase keys
     * elsewhere, so the JSON names must stay exactly as written.
     */
    @SerializedName("target_description")
    private String target_description;
    @SerializedName("target_id")
    private String target_id;

    public Author getAuthor() {
        return author;
    }

    public String getQuestion() {
        return question;
    }

    public String getTarget_description() {
        return target_description;
    }

    public String getTarget_id() {
        return target_id;
    }

    public boolean isAssociateInd() {
        return associateInd;
    }

    public boolean isEmailMeEnabled() {
        return emailMeEnabled;
    }

    public void setAssociateInd(boolean value) {
        this.associateInd = value;
    }

    public void setAuthor(Author value) {
        this.author = value;
    }

    public void setEmailMeEnabled(boolean value) {
        this.emailMeEnabled = value;
    }

    public void setQuestion(String value) {
        this.question = value;
    }

    public void setTarget_description(String value) {
        this.target_description = value;
    }

    public void setTarget_id(String value) {
        this.target_id = value;
    }

}
