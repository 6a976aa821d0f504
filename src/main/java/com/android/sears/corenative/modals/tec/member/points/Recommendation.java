package com.android.sears.corenative.modals.tec.member.points;

import java.io.Serializable;
import java.util.List;

/**
 * One widget of the member's points messages, with its strategy items.
 */
public class Recommendation implements Serializable {

    private String widget;
    private List<Strategyitem> strategyitems;

    public String getWidget() {
        return widget;
    }

    public List<Strategyitem> getStrategyitems() {
        return strategyitems;
    }
}
