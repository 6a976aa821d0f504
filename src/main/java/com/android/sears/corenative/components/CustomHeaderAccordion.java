/*
 * Extends Accordion with a caller-supplied header that can give way to the content: on open it
 * hides the header and shows the collapse container, and on close it restores them. Each callback
 * is also forwarded to an optional inner listener. These swaps run only when this instance is
 * registered through the inherited setAccordianListener; setAccordionListener here sets the inner
 * listener instead.
 */
package com.android.sears.corenative.components;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class CustomHeaderAccordion extends Accordion implements Accordion.IAccordionListener {

    private View headerView;
    private boolean hideHeaderOnExpand = true;

    private IAccordionListener accordionListener;

    public CustomHeaderAccordion(Context context, View headerView) {
        super(context, headerView);
        // Makes the base close pass viewToBeHidden to its slide-up animation.
        isCustomHeader = true;
        this.headerView = headerView;
    }

    public void setHideHeaderOnExpand(boolean shouldHide) {
        hideHeaderOnExpand = shouldHide;
    }

    private void hideHeaderOnExpand() {
        if (hideHeaderOnExpand) {
            headerView.setVisibility(View.GONE);
            getAccCollapseView().setVisibility(View.VISIBLE);
        }
    }

    private void showHeaderOnCollapse() {
        if (hideHeaderOnExpand) {
            getAccCollapseView().setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onAccordionFirstOpen(LinearLayout collapsedView) {
        // With no inner listener this returns false, so the base keeps calling it on every open.
        hideHeaderOnExpand();
        if (accordionListener != null) {
            return accordionListener.onAccordionFirstOpen(collapsedView);
        }
        return false;
    }

    @Override
    public void onAccordionOpen(LinearLayout collapsedView) {
        if (accordionListener != null) {
            accordionListener.onAccordionOpen(collapsedView);
        }
        hideHeaderOnExpand();
    }

    @Override
    public void onAccordionClose(LinearLayout collapsedView) {
        if (accordionListener != null) {
            accordionListener.onAccordionClose(collapsedView);
        }
        showHeaderOnCollapse();
    }

    public void setAccordionListener(IAccordionListener accordionListener) {
        this.accordionListener = accordionListener;
    }
}
