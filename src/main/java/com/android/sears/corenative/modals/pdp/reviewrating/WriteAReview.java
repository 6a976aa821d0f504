/*
 * Request body for submitting a review, assembled field by field through its setters and then
 * serialized with the annotated keys. It bundles the review text, one AttributeRating, the Author,
 * a SpecialInstructions pair of flags, and identifying strings such as the part number and origin
 * site. Nothing here checks that values are set, so the caller must fill every field the request
 * needs before sending it.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WriteAReview implements Serializable {

    /**
     * A single object, unlike the list Review reads back, so only one attribute rating goes out
     * per request.
     */
    @SerializedName("attributeRating")
    private AttributeRating attributeRating;
    @SerializedName("author")
    private Author author;
    @SerializedName("originSite")
    private String originSite;
    @SerializedName("partNum")
    private String partNum;
    /**
     * Primitive, so it is always sent, as false unless set; the object and string fields are
     * dropped from Gson's default output while they are null.
     */
    @SerializedName("recommendedInd")
    private boolean recommendedInd;
    @SerializedName("reviewContent")
    private String reviewContent;
    @SerializedName("reviewStatus")
    private String reviewStatus;
    @SerializedName("reviewSummary")
    private String reviewSummary;
    @SerializedName("reviewType")
    private String reviewType;
    /**
     * Null unless setSpecialInstructions is called; while null, its key is absent from default
     * Gson output.
     */
    @SerializedName("specialInstructions")
    private SpecialInstructions specialInstructions;

    public AttributeRating getAttributeRating() {
        return attributeRating;
    }

    public Author getAuthor() {
        return author;
    }

    public String getOriginSite() {
        return originSite;
    }

    public String getPartNum() {
        return partNum;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getReviewSummary() {
        return reviewSummary;
    }

    public String getReviewType() {
        return reviewType;
    }

    public SpecialInstructions getSpecialInstructions() {
        return specialInstructions;
    }

    public boolean isRecommendedInd() {
        return recommendedInd;
    }

    public void setAttributeRating(AttributeRating value) {
        this.attributeRating = value;
    }

    public void setAuthor(Author value) {
        this.author = value;
    }

    public void setOriginSite(String value) {
        this.originSite = value;
    }

    public void setPartNum(String value) {
        this.partNum = value;
    }

    public void setRecommendedInd(boolean value) {
        this.recommendedInd = value;
    }

    public void setReviewContent(String value) {
        this.reviewContent = value;
    }

    public void setReviewStatus(String value) {
        this.reviewStatus = value;
    }

    public void setReviewSummary(String value) {
        this.reviewSummary = value;
    }

    public void setReviewType(String value) {
        this.reviewType = value;
    }

    public void setSpecialInstructions(SpecialInstructions value) {
        this.specialInstructions = value;
    }

}
