/*
 * Builds a collapsible section; the caller places the root from getAccordionView. A constructor
 * inflates a header layout, either chosen from the type and title or hosting a caller-supplied
 * header view. It then binds the toggle, arrow, separator and a collapse container that starts
 * GONE; both binding paths end by wiring the click listener. Content goes into the container
 * through insertView. Each enabled click flips the container with a slide animation, swaps the
 * arrow glyph, notifies an optional IAccordionListener and sends a tracking event with the title
 * text.
 */
package com.android.sears.corenative.components;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

public class Accordion {

    private View accordionView, accordionSeperator;
    /**
     * Set by subclasses; when true, closing passes viewToBeHidden to Util.slide_up along with the
     * collapse container.
     */
    protected boolean isCustomHeader;
    private IAccordionListener accordianListener;
    private TextView accTitleView;
    private TextView accSubTitleView;
    private View accToggleView;
    private TextView arrowView;
    private LinearLayout accCollapseView;
    /**
     * Stays false until the listener's onAccordionFirstOpen returns true, so that callback repeats
     * on every open until it reports the first open handled.
     */
    private boolean firstOpen = false;
    private Context context;
    private ACCORDION_TYPE type;
    /**
     * Read at click time, so setEnableClicks affects later clicks without rebinding any listener.
     */
    private boolean enableClicks = true;

    private View viewToBeHidden;

    public View getViewToBeHidden() {
        return viewToBeHidden;
    }

    public void setViewToBeHidden(View viewToBeHidden) {
        this.viewToBeHidden = viewToBeHidden;
    }

    public LinearLayout getAccCollapseView() {
        return accCollapseView;
    }

    public enum ACCORDION_TYPE {
        DROPDOWN, EXPAND, CUSTOM, EXPAND_CUSTOM
    }

    public Accordion(Context context, SpannableString headerTitle, ACCORDION_TYPE accordionType) {
        init(context, headerTitle, accordionType);
    }

    public Accordion(Context context, View headerView) {
        this.context = context;
        init(context, headerView);
    }

    /**
     * Plain-text titles become a SpannableString and always use the DROPDOWN layout.
     */
    public Accordion(Context context, String headerTitle) {
        init(context, new SpannableString(headerTitle), ACCORDION_TYPE.DROPDOWN);
    }

    public void setAccordianListener(IAccordionListener accordianListener) {
        this.accordianListener = accordianListener;
    }

    /**
     * Always inflates the custom-header layout and never looks up a title view, so accTitleView
     * stays null: only the toggle view opens or closes it, and no tracking event is sent.
     */
    private void init(Context context, View headerView) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        accordionView = inflater.inflate(R.layout.custom_header_accordion, null);
        accSubTitleView = (TextView) accordionView.findViewById(R.id.accSubTitle);
        init(headerView);
    }

    /**
     * The layout must be inflated first, because the title binding looks up every child view
     * inside accordionView.
     */
    private void init(Context context, SpannableString headerTitle, ACCORDION_TYPE accordionType) {
        init(context, accordionType, headerTitle);
        init(headerTitle);

    }

    private void init(Context context, ACCORDION_TYPE accordionType, SpannableString headerTitle) {
        this.context = context;
        this.type = accordionType;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Checks run in order, so the title test outranks every type but EXPAND: a CUSTOM
        // accordion titled "program DETAILS" gets the layaway header layout, while an EXPAND one
        // keeps the expand layout. CUSTOM asks the overridable getCustomLayout.
        if (type == ACCORDION_TYPE.EXPAND)
            accordionView = inflater.inflate(R.layout.accordion_expand, null);
        else if (headerTitle.toString().equalsIgnoreCase("Program details"))
            accordionView = inflater.inflate(R.layout.layaway_header_view, null);
        else if (type == ACCORDION_TYPE.CUSTOM)
            accordionView = inflater.inflate(getCustomLayout(), null);
        else if (type == ACCORDION_TYPE.EXPAND_CUSTOM)
            accordionView = inflater.inflate(R.layout.accordion_expand_custom, null);
        else
            accordionView = inflater.inflate(R.layout.accordion_dropdown, null);
    }

    private void init(View headerView) {

        ViewGroup headerLayout = (ViewGroup) accordionView.findViewById(R.id.accHeaderLayout);
        // Clears whatever the layout placed in the header slot so the supplied view is its only
        // child.
        headerLayout.removeAllViews();
        headerLayout.addView(headerView);

        accToggleView = accordionView.findViewById(R.id.accToggle);

        accCollapseView = (LinearLayout) accordionView.findViewById(R.id.accCollapse);
        // Content starts collapsed, so the first click takes the open branch of onAccordionClick.
        accCollapseView.setVisibility(View.GONE);

        accordionSeperator = accordionView.findViewById(R.id.accordion_seperator_line);
        arrowView = (TextView) accordionView.findViewById(R.id.accArrow);
        addAccordionClickListener();
    }

    private void init(SpannableString headerTitle) {

        accTitleView = (TextView) accordionView.findViewById(R.id.accTitle);
        // A null or empty title leaves the layout's own title text in place.
        if (headerTitle != null && !headerTitle.toString().isEmpty()) {
            accTitleView.setText(headerTitle);
            accTitleView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // If the header has a subtitle
        accSubTitleView = (TextView) accordionView.findViewById(R.id.accSubTitle);

        accToggleView = accordionView.findViewById(R.id.accToggle);

        accCollapseView = (LinearLayout) accordionView.findViewById(R.id.accCollapse);
        accCollapseView.setVisibility(View.GONE);

        accordionSeperator = accordionView.findViewById(R.id.accordion_seperator_line);
        arrowView = (TextView) accordionView.findViewById(R.id.accArrow);
        addAccordionClickListener();
    }

    public void setHeaderTitle(SpannableString headerTitle) {
        accTitleView.setText(headerTitle);
    }

    private void addAccordionClickListener() {
        // Perform action on click
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enableClicks) {
                    onAccordionClick();
                }
            }
        };
        // The toggle and, when present, the title share one listener, so tapping either has the
        // same effect.
        accToggleView.setOnClickListener(clickListener);
        if (accTitleView != null)
            accTitleView.setOnClickListener(clickListener);
    }

    public void setEnableClicks(boolean enableClicks) {
        this.enableClicks = enableClicks;
    }

    public void insertView(View dropDownView) {
        accCollapseView.addView(dropDownView);

    }

    public interface IAccordionListener {
        // Returns true once the first open has been handled, so it is not called again.
        boolean onAccordionFirstOpen(LinearLayout collapsedView);

        void onAccordionOpen(LinearLayout collapsedView);

        void onAccordionClose(LinearLayout collapsedView);
    }

    protected void onAccordionClick() {
        // isShown is true only when the container and every ancestor are visible and attached, so
        // a click under a hidden or detached ancestor takes the open branch.
        if (accCollapseView.isShown()) {
            arrowView.setText(context.getString(R.string.arrowdown_font_icon));
            if (isCustomHeader)
                Util.slide_up(context, accCollapseView, viewToBeHidden);
            else
                Util.slide_up(context, accCollapseView);
            if (accordianListener != null)
                accordianListener.onAccordionClose(accCollapseView);
            if (accTitleView != null)
                OmnitureUtils.trackPDPAccordion(accTitleView.getText().toString(), "close");
        } else {
            // The first-open callback runs before the container is made visible so the listener
            // can fill it; onAccordionOpen still runs afterwards, so a first open gets both calls.
            if (!firstOpen && accordianListener != null)
                if (accordianListener.onAccordionFirstOpen(accCollapseView))
                    firstOpen = true;

            accCollapseView.setVisibility(View.VISIBLE);
            Util.slide_down(context, accCollapseView);
            arrowView.setText(context.getString(R.string.arrowup_font_icon));
            if (accordianListener != null)
                accordianListener.onAccordionOpen(accCollapseView);
            if (accTitleView != null)
                OmnitureUtils.trackPDPAccordion(accTitleView.getText().toString(), "open");
        }
    }

    public void setAccSubTitle(String subTitle) {
        if (accSubTitleView != null)
            accSubTitleView.setText(subTitle);
    }

    public View getAccordionView() {
        return accordionView;
    }

    public void setHeaderOnClick(View.OnClickListener onClick) {
        // Replaces the shared listener on the title, so title taps no longer expand or check
        // enableClicks; the toggle view keeps its behaviour.
        accTitleView.setOnClickListener(onClick);
    }

    public void setNonCollapsibleView() {
        // Shows the content without animation, arrow change or callbacks; a later click sees it
        // shown and closes it.
        accCollapseView.setVisibility(View.VISIBLE);
    }

    public void hideDividerLine() {
        View lineView = accordionView.findViewById(R.id.accordion_seperator_line);
        lineView.setVisibility(View.GONE);
    }

    /**
     * Returns the dropdown layout by default, so CUSTOM looks like DROPDOWN unless a subclass
     * overrides this; it is called during construction, before subclass fields are initialised.
     */
    protected int getCustomLayout() {
        return R.layout.accordion_dropdown;
    }
}
