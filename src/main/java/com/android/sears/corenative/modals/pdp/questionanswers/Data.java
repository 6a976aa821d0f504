/*
 * Holds a page of product questions with a question count, and parcels it by writing its Gson JSON
 * as one string that CREATOR parses back.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Data implements Parcelable, Serializable {

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            // Expects exactly the one string writeToParcel wrote; a null string makes Gson return
            // null rather than a Data.
            return new Gson().fromJson(in.readString(), Data.class);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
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

    /**
     * The count is text and is a separate value from questions.size(); nothing here ties it to the
     * list length.
     */
    @SerializedName("questionCount")
    private String questionCount;
    @SerializedName("questions")
    private List<Question> questions;

    public String getQuestionCount() {
        return questionCount;
    }

    public List<Question> getQuestions() {
        return questions;
    }

}
