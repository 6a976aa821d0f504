/*
 * Wraps the data object of a question-and-answer response on top of SALResponseModel, and makes
 * the whole response Parcelable by round-tripping it through a single Gson JSON string.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import android.os.Parcel;
import android.os.Parcelable;
import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class QuestionAndAnswerModel extends SALResponseModel implements Parcelable {

    public static final Creator<QuestionAndAnswerModel> CREATOR = new Creator<QuestionAndAnswerModel>() {
        @Override
        public QuestionAndAnswerModel createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), QuestionAndAnswerModel.class);
        }

        @Override
        public QuestionAndAnswerModel[] newArray(int size) {
            return new QuestionAndAnswerModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** The parcel carries the same JSON that the service sent. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson also writes the fields inherited from SALResponseModel, so those survive the parcel
        // round trip unless they are transient or otherwise excluded.
        dest.writeString(new Gson().toJson(this));
    }

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

}
