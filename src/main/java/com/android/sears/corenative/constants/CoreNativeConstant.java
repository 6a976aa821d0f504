/*
 * Holds the MeasureFirst video links, one shop-hosted and one YouTube embed, plus the video id
 * that ends the YouTube embed link.
 */
package com.android.sears.corenative.constants;

public interface CoreNativeConstant {

    public static final String MeasureFirstVideo = "https://videos.shop.example/product/embed/ArQmU4IzIq4";
    public static final String MeasureFirstVideoYoutubeLink = "https://www.youtube.com/embed/jYGyV4tTaQc";

    /**
     * The videoId of the YouTube embed link
     */
    public static final String MeasureFirstYoutubeVideoId = "jYGyV4tTaQc";
}
