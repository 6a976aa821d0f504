/*
 * One published review inside Data's reviews list, read-only and filled by Gson from the annotated
 * keys. It nests an Author, a list of AttributeRating, a list of Image (each with its own
 * ImageDetail list) and a list of Video.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Review implements Serializable {

    /**
     * A list here, whereas WriteAReview sends a single AttributeRating.
     */
    @SerializedName("attributeRating")
    private List<AttributeRating> attributeRating;
    @SerializedName("author")
    private Author author;
    /**
     * The helpful and not-helpful counts arrive as strings: parse them before any arithmetic, and
     * expect null when the response omits them.
     */
    @SerializedName("helpfulCount")
    private String helpfulCount;
    @SerializedName("images")
    private List<Image> images;
    @SerializedName("notHelpfulCount")
    private String notHelpfulCount;
    @SerializedName("publishedDate")
    private String publishedDate;
    @SerializedName("reviewContent")
    private String reviewContent;
    @SerializedName("reviewId")
    private String reviewId;
    @SerializedName("reviewSummary")
    private String reviewSummary;
    @SerializedName("videos")
    private List<Video> videos;

    public List<AttributeRating> getAttributeRating() {
        return attributeRating;
    }

    public Author getAuthor() {
        return author;
    }

    public String getHelpfulCount() {
        return helpfulCount;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getNotHelpfulCount() {
        return notHelpfulCount;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getReviewId() {
        return reviewId;
    }

    public String getReviewSummary() {
        return reviewSummary;
    }

    public List<Video> getVideos() {
        return videos;
    }

}
