// Stand-in for a Google Places autocomplete prediction (see PlacesClient): an address that matches the text.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle style) {
        return styled(primaryText, style);
    }

    public SpannableString getSecondaryText(CharacterStyle style) {
        return styled(secondaryText, style);
    }

    public SpannableString getFullText(CharacterStyle style) {
        return styled(secondaryText == null || secondaryText.isEmpty() ? primaryText
                : primaryText + ", " + secondaryText, style);
    }

    /**
     * The style covers the whole text here, while the Places SDK styles only the parts that match
     * the query.
     */
    private static SpannableString styled(String text, CharacterStyle style) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (style != null) {
            spannable.setSpan(style, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
