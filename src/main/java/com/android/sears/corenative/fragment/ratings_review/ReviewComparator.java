/*
 * Orders reviews by a chosen sort mode, where sortBy codes 6 to 11 select newest, oldest, lowest
 * rated, most helpful, highest rated or verified buyers first. compare sends each pair to one
 * private method per code, and each returns a negative value when o1 should come first. Ratings
 * come from each review's first attribute rating parsed as a float, helpful counts are parsed as
 * integers, and dates are parsed from the published-date text.
 */
package com.android.sears.corenative.fragment.ratings_review;

import com.android.sears.corenative.modals.pdp.reviewrating.AttributeRating;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ReviewComparator implements Comparator<Review> {
    int sortBy;

    public ReviewComparator(int sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    public int compare(Review o1, Review o2) {
        switch (sortBy) {
            // newest first
            case 6:
                return sortNewest(o1, o2);

            // oldest first
            case 7:
                return sortOldest(o1, o2);

            // lowest rating first
            case 8:
                return sortLowRated(o1, o2);

            // most helpful first
            case 9:
                return sortMostUseful(o1, o2);

            // highest rating first
            case 10:
                return sortTopRated(o1, o2);

            // verified buyers first
            case 11:
                return sortVerifiedPurchase(o1, o2);

            default:
                // The code is checked only when compare runs, so a bad sortBy passes the
                // constructor and throws at the first comparison of a sort.
                throw new IllegalArgumentException("Unknown SortBy parameter");
        }
    }

    private int sortVerifiedPurchase(Review o1, Review o2) {
        Boolean isBuyer1 = o1.getAuthor().getBuyer();
        Boolean isBuyer2 = o2.getAuthor().getBuyer();

        // Boolean orders false before true, so comparing in reverse puts buyers first: a buyer o1
        // against a non-buyer o2 gives a negative result.
        return isBuyer2.compareTo(isBuyer1);
    }

    private int sortTopRated(Review o1, Review o2) {
        List<AttributeRating> attributeRating1 = o1.getAttributeRating();
        // Only the first attribute rating counts; an empty list or a non-numeric value throws.
        float rating1 = Float.parseFloat(attributeRating1.get(0).getAttributeValue());

        List<AttributeRating> attributeRating2 = o2.getAttributeRating();
        float rating2 = Float.parseFloat(attributeRating2.get(0).getAttributeValue());



        // Descending: ratings of 4.5 for o1 and 3 for o2 return -1, so the 4.5 review sorts first.
        if (rating2 < rating1) {
            return -1;
        }

        if (rating1 == rating2) {
            return 0;
        }

        return 1;
    }



    private int sortMostUseful(Review o1, Review o2) {
        String helpfulCount1 = o1.getHelpfulCount();
        // Helpful counts are stored as text and parsed on every comparison; a value that is not an
        // integer throws NumberFormatException.
        int count1 = Integer.parseInt(helpfulCount1);

        String helpfulCount2 = o2.getHelpfulCount();
        int count2 = Integer.parseInt(helpfulCount2);

        if (count2 < count1) {
            return -1;
        }

        if (count1 == count2) {
            return 0;
        }

        return 1;
    }

    private int sortLowRated(Review o1, Review o2) {
        List<AttributeRating> attributeRating1 = o1.getAttributeRating();
        float rating1 = Float.parseFloat(attributeRating1.get(0).getAttributeValue());

        List<AttributeRating> attributeRating2 = o2.getAttributeRating();
        float rating2 = Float.parseFloat(attributeRating2.get(0).getAttributeValue());

        // Ascending, the mirror of sortTopRated: ratings of 3 for o1 and 4.5 for o2 return -1.
        if (rating1 < rating2) {
            return -1;
        }

        if (rating1 == rating2) {
            return 0;
        }

        return 1;
    }

    private int sortNewest(Review one, Review two) {

        // The pattern expects an abbreviated weekday, abbreviated month, day and four-digit year,
        // parsed with English names. A new formatter is made per call, so no instance is shared
        // between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.ENGLISH);

        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(one.getPublishedDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = sdf.parse(two.getPublishedDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A date that fails to parse stays null: a parsed date sorts before an unparsed one, and
        // two unparsed dates compare equal.
        if (date2 == null) {

            return date1 == null ? 0 : -1;
        }

        if (date1 == null) {
            return 1;
        }

        // The arguments are reversed so the later date comes first.
        return date2.compareTo(date1);
    }

    private int sortOldest(Review one, Review two) {


        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.ENGLISH);

        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(one.getPublishedDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = sdf.parse(two.getPublishedDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Unparsed dates sort before parsed ones here, the reverse of sortNewest, and parsed dates
        // run from earliest to latest.
        if (date1 == null) {
            return date2 == null ? 0 : -1;
        }

        if (date2 == null) {
            return 1;
        }

        return date1.compareTo(date2);
    }
}
