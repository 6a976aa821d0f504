package com.android.sears.corenative.modals.certona;

import com.android.sears.corenative.modals.ui.CardModal;

import java.util.ArrayList;
import java.util.List;

/**
 * One recommendation placement: its name, heading and products.
 */
public class Scheme {

    private String scheme;

    private String explanation;

    private boolean specsInd;

    private List<Item> items;

    public String getScheme() {
        return scheme;
    }

    public String getExplanation() {
        return explanation;
    }

    public boolean getSpecsInd() {
        return specsInd;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * One card per product, in order, at most max cards; no products give an empty list.
     */
    public static List<CardModal> getUICards(List<Item> items, int max) {
        List<CardModal> cards = new ArrayList<>();
        if (items == null) {
            return cards;
        }
        for (Item item : items) {
            if (cards.size() >= max) {
                break;
            }
            cards.add(new CardModal(item.getImage(), item.getUrl(), item.getTitle(), item.getFinalPriceDisplay()));
        }
        return cards;
    }
}
