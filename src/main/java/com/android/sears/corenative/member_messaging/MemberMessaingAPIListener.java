package com.android.sears.corenative.member_messaging;

import com.android.sears.corenative.modals.tec.member.message.Strategyitem;

import java.util.ArrayList;

/**
 * Told the strategy items of the member's messages once MemberMessagingHelper has fetched them
 * (the alerts of the menu).
 */
public interface MemberMessaingAPIListener {

    void callBackStrategyItems(ArrayList<Strategyitem> strategyItems);
}
