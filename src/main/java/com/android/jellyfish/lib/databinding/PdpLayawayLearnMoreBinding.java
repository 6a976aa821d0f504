/*
 * Holds direct references into the pdp_layaway_learn_more layout: a LinearLayout root and four
 * pairs, each an ImageView with its bold title text view, for calendar, down payment, pick up and
 * search. inflate builds the view tree and then calls bind, while bind can also wrap a tree
 * inflated elsewhere. bind looks up all eight children once and fails the whole binding if any one
 * is absent, so every public field is non-null once an instance exists.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpLayawayLearnMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView layawayCalendar;

  @NonNull
  public final TextViewSansBold layawayCalendarTitle;

  @NonNull
  public final ImageView layawayDownPayment;

  @NonNull
  public final TextViewSansBold layawayDownPaymentTitle;

  @NonNull
  public final ImageView layawayPickUp;

  @NonNull
  public final TextViewSansBold layawayPickUpTitle;

  @NonNull
  public final ImageView layawaySearch;

  @NonNull
  public final TextViewSansBold layawaySearchTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found under the root.
   */
  private PdpLayawayLearnMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView layawayCalendar, @NonNull TextViewSansBold layawayCalendarTitle,
      @NonNull ImageView layawayDownPayment, @NonNull TextViewSansBold layawayDownPaymentTitle,
      @NonNull ImageView layawayPickUp, @NonNull TextViewSansBold layawayPickUpTitle,
      @NonNull ImageView layawaySearch, @NonNull TextViewSansBold layawaySearchTitle) {
    this.rootView = rootView;
    this.layawayCalendar = layawayCalendar;
    this.layawayCalendarTitle = layawayCalendarTitle;
    this.layawayDownPayment = layawayDownPayment;
    this.layawayDownPaymentTitle = layawayDownPaymentTitle;
    this.layawayPickUp = layawayPickUp;
    this.layawayPickUpTitle = layawayPickUpTitle;
    this.layawaySearch = layawaySearch;
    this.layawaySearchTitle = layawaySearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpLayawayLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpLayawayLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching manually keeps one code path for both modes; with attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.pdp_layaway_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpLayawayLearnMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the fixed order calendar, calendar title, down payment, down payment title,
    // pick up, pick up title, search, search title. Because id is updated before each
    // findViewById, a break leaves id at the first missing view. For example, if only
    // layaway_pickUp is absent, id equals R.id.layaway_pickUp and the exception names it; the
    // search views are never looked up.
    missingId: {
      id = R.id.layaway_calendar;
      ImageView layawayCalendar = rootView.findViewById(id);
      if (layawayCalendar == null) {
        break missingId;
      }

      id = R.id.layaway_calendar_title;
      TextViewSansBold layawayCalendarTitle = rootView.findViewById(id);
      if (layawayCalendarTitle == null) {
        break missingId;
      }

      id = R.id.layaway_downPayment;
      ImageView layawayDownPayment = rootView.findViewById(id);
      if (layawayDownPayment == null) {
        break missingId;
      }

      id = R.id.layaway_downPayment_title;
      TextViewSansBold layawayDownPaymentTitle = rootView.findViewById(id);
      if (layawayDownPaymentTitle == null) {
        break missingId;
      }

      id = R.id.layaway_pickUp;
      ImageView layawayPickUp = rootView.findViewById(id);
      if (layawayPickUp == null) {
        break missingId;
      }

      id = R.id.layaway_pickUp_title;
      TextViewSansBold layawayPickUpTitle = rootView.findViewById(id);
      if (layawayPickUpTitle == null) {
        break missingId;
      }

      id = R.id.layaway_search;
      ImageView layawaySearch = rootView.findViewById(id);
      if (layawaySearch == null) {
        break missingId;
      }

      id = R.id.layaway_search_title;
      TextViewSansBold layawaySearchTitle = rootView.findViewById(id);
      if (layawaySearchTitle == null) {
        break missingId;
      }

      return new PdpLayawayLearnMoreBinding((LinearLayout) rootView, layawayCalendar,
          layawayCalendarTitle, layawayDownPayment, layawayDownPaymentTitle, layawayPickUp,
          layawayPickUpTitle, layawaySearch, layawaySearchTitle);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/name
    // form so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
