/*
 * Binds the views of the pdp_consumer_reports layout: inflate builds the tree and passes the
 * LinearLayout root to bind. bind looks up 27 views by id and, only if every one is present, hands
 * them to the private constructor in a fixed order. Each field then gives direct access to one of
 * those views. Lookups run in the same order as the fields, and the first null result stops bind
 * with a NullPointerException naming the missing id, so nothing is returned for a layout that
 * lacks any of them.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpConsumerReportsBinding implements ViewBinding {
  /**
   * The view that bind was called with, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSans close;

  @NonNull
  public final LinearLayout closeItemRating;

  @NonNull
  public final LinearLayout consContainer;

  @NonNull
  public final TextViewSans consData;

  @NonNull
  public final LinearLayout consumerReportsContainer;

  @NonNull
  public final LinearLayout consumerReportsLogoContainer;

  @NonNull
  public final LinearLayout consumerReportsSubContainer;

  @NonNull
  public final TextViewSans findOutWhy;

  @NonNull
  public final TextViewSansBold highestRate;

  @NonNull
  public final LinearLayout highestRatedChart;

  /**
   * Plain View found with id horizontal_divider, so no cast is applied and a view of any class
   * passes.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final LinearLayout itemsOverallRankingContainer;

  @NonNull
  public final TextViewSansBold lowestRate;

  @NonNull
  public final LinearLayout lowestRatedChart;

  @NonNull
  public final LinearLayout openItemRating;

  @NonNull
  public final TextViewSansBold overallRating;

  @NonNull
  public final LinearLayout overviewContainer;

  @NonNull
  public final TextViewSans overviewData;

  @NonNull
  public final LinearLayout progressDialogContainer;

  @NonNull
  public final LinearLayout prosContainer;

  @NonNull
  public final TextViewSans prosData;

  /**
   * Declared as TextView rather than one of the custom text classes, so any TextView subclass with
   * id rateThis is accepted.
   */
  @NonNull
  public final TextView rateThis;

  @NonNull
  public final LinearLayout thisItemChart;

  @NonNull
  public final TextViewSansBold thisItemRate;

  @NonNull
  public final TextViewSans title;

  /**
   * Found with id vertical_Divider, whose capitalisation differs from the field name; renaming
   * that id in the layout requires changing the lookup in bind.
   */
  @NonNull
  public final View verticalDivider;

  @NonNull
  public final TextViewSans viewFullConsumerReportsLink;

  /**
   * Arguments are positional and many share a type, so swapping two LinearLayout or TextViewSans
   * arguments in the call from bind would still compile and would bind the wrong views to the
   * fields.
   */
  private PdpConsumerReportsBinding(@NonNull LinearLayout rootView, @NonNull TextViewSans close,
      @NonNull LinearLayout closeItemRating, @NonNull LinearLayout consContainer,
      @NonNull TextViewSans consData, @NonNull LinearLayout consumerReportsContainer,
      @NonNull LinearLayout consumerReportsLogoContainer,
      @NonNull LinearLayout consumerReportsSubContainer, @NonNull TextViewSans findOutWhy,
      @NonNull TextViewSansBold highestRate, @NonNull LinearLayout highestRatedChart,
      @NonNull View horizontalDivider, @NonNull LinearLayout itemsOverallRankingContainer,
      @NonNull TextViewSansBold lowestRate, @NonNull LinearLayout lowestRatedChart,
      @NonNull LinearLayout openItemRating, @NonNull TextViewSansBold overallRating,
      @NonNull LinearLayout overviewContainer, @NonNull TextViewSans overviewData,
      @NonNull LinearLayout progressDialogContainer, @NonNull LinearLayout prosContainer,
      @NonNull TextViewSans prosData, @NonNull TextView rateThis,
      @NonNull LinearLayout thisItemChart, @NonNull TextViewSansBold thisItemRate,
      @NonNull TextViewSans title, @NonNull View verticalDivider,
      @NonNull TextViewSans viewFullConsumerReportsLink) {
    this.rootView = rootView;
    this.close = close;
    this.closeItemRating = closeItemRating;
    this.consContainer = consContainer;
    this.consData = consData;
    this.consumerReportsContainer = consumerReportsContainer;
    this.consumerReportsLogoContainer = consumerReportsLogoContainer;
    this.consumerReportsSubContainer = consumerReportsSubContainer;
    this.findOutWhy = findOutWhy;
    this.highestRate = highestRate;
    this.highestRatedChart = highestRatedChart;
    this.horizontalDivider = horizontalDivider;
    this.itemsOverallRankingContainer = itemsOverallRankingContainer;
    this.lowestRate = lowestRate;
    this.lowestRatedChart = lowestRatedChart;
    this.openItemRating = openItemRating;
    this.overallRating = overallRating;
    this.overviewContainer = overviewContainer;
    this.overviewData = overviewData;
    this.progressDialogContainer = progressDialogContainer;
    this.prosContainer = prosContainer;
    this.prosData = prosData;
    this.rateThis = rateThis;
    this.thisItemChart = thisItemChart;
    this.thisItemRate = thisItemRate;
    this.title = title;
    this.verticalDivider = verticalDivider;
    this.viewFullConsumerReportsLink = viewFullConsumerReportsLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpConsumerReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout params and is left for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpConsumerReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_consumer_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpConsumerReportsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup below follows the same pattern: set id, search the tree, and break out of this
    // block if nothing was found.
    missingId: {
      id = R.id.close;
      // A view with this id but of another class throws ClassCastException here instead of the
      // missing-view error.
      TextViewSans close = (TextViewSans) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeItemRating;
      LinearLayout closeItemRating = (LinearLayout) rootView.findViewById(id);
      if (closeItemRating == null) {
        break missingId;
      }

      id = R.id.consContainer;
      LinearLayout consContainer = (LinearLayout) rootView.findViewById(id);
      if (consContainer == null) {
        break missingId;
      }

      id = R.id.consData;
      TextViewSans consData = (TextViewSans) rootView.findViewById(id);
      if (consData == null) {
        break missingId;
      }

      id = R.id.consumerReportsContainer;
      LinearLayout consumerReportsContainer = (LinearLayout) rootView.findViewById(id);
      if (consumerReportsContainer == null) {
        break missingId;
      }

      id = R.id.consumerReportsLogoContainer;
      LinearLayout consumerReportsLogoContainer = (LinearLayout) rootView.findViewById(id);
      if (consumerReportsLogoContainer == null) {
        break missingId;
      }

      id = R.id.consumerReportsSubContainer;
      LinearLayout consumerReportsSubContainer = (LinearLayout) rootView.findViewById(id);
      if (consumerReportsSubContainer == null) {
        break missingId;
      }

      id = R.id.findOutWhy;
      TextViewSans findOutWhy = (TextViewSans) rootView.findViewById(id);
      if (findOutWhy == null) {
        break missingId;
      }

      id = R.id.highestRate;
      TextViewSansBold highestRate = (TextViewSansBold) rootView.findViewById(id);
      if (highestRate == null) {
        break missingId;
      }

      id = R.id.highestRatedChart;
      LinearLayout highestRatedChart = (LinearLayout) rootView.findViewById(id);
      if (highestRatedChart == null) {
        break missingId;
      }

      // The id is written with an underscore while the field uses camel case, so the lookup id and
      // the field name differ.
      id = R.id.horizontal_divider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.itemsOverallRankingContainer;
      LinearLayout itemsOverallRankingContainer = (LinearLayout) rootView.findViewById(id);
      if (itemsOverallRankingContainer == null) {
        break missingId;
      }

      id = R.id.lowestRate;
      TextViewSansBold lowestRate = (TextViewSansBold) rootView.findViewById(id);
      if (lowestRate == null) {
        break missingId;
      }

      id = R.id.lowestRatedChart;
      LinearLayout lowestRatedChart = (LinearLayout) rootView.findViewById(id);
      if (lowestRatedChart == null) {
        break missingId;
      }

      id = R.id.openItemRating;
      LinearLayout openItemRating = (LinearLayout) rootView.findViewById(id);
      if (openItemRating == null) {
        break missingId;
      }

      // overallRating, highestRate, lowestRate and thisItemRate are all TextViewSansBold, and each
      // is checked at its place in field order.
      id = R.id.overallRating;
      TextViewSansBold overallRating = (TextViewSansBold) rootView.findViewById(id);
      if (overallRating == null) {
        break missingId;
      }

      id = R.id.overviewContainer;
      LinearLayout overviewContainer = (LinearLayout) rootView.findViewById(id);
      if (overviewContainer == null) {
        break missingId;
      }

      id = R.id.overviewData;
      TextViewSans overviewData = (TextViewSans) rootView.findViewById(id);
      if (overviewData == null) {
        break missingId;
      }

      // Found and stored like the other containers; bind neither shows nor hides it.
      id = R.id.progressDialogContainer;
      LinearLayout progressDialogContainer = (LinearLayout) rootView.findViewById(id);
      if (progressDialogContainer == null) {
        break missingId;
      }

      id = R.id.prosContainer;
      LinearLayout prosContainer = (LinearLayout) rootView.findViewById(id);
      if (prosContainer == null) {
        break missingId;
      }

      id = R.id.prosData;
      TextViewSans prosData = (TextViewSans) rootView.findViewById(id);
      if (prosData == null) {
        break missingId;
      }

      // The only lookup in this method cast to plain TextView.
      id = R.id.rateThis;
      TextView rateThis = (TextView) rootView.findViewById(id);
      if (rateThis == null) {
        break missingId;
      }

      id = R.id.thisItemChart;
      LinearLayout thisItemChart = (LinearLayout) rootView.findViewById(id);
      if (thisItemChart == null) {
        break missingId;
      }

      id = R.id.thisItemRate;
      TextViewSansBold thisItemRate = (TextViewSansBold) rootView.findViewById(id);
      if (thisItemRate == null) {
        break missingId;
      }

      // If the tree holds more than one view with the id title, findViewById returns only one of
      // them.
      id = R.id.title;
      TextViewSans title = (TextViewSans) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Case matters: R.id.vertical_Divider is a different id from one spelled vertical_divider.
      id = R.id.vertical_Divider;
      View verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.viewFullConsumerReportsLink;
      TextViewSans viewFullConsumerReportsLink = (TextViewSans) rootView.findViewById(id);
      if (viewFullConsumerReportsLink == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the root is cast last, so a root that is not a
      // LinearLayout fails only after every child was found.
      return new PdpConsumerReportsBinding((LinearLayout) rootView, close, closeItemRating,
          consContainer, consData, consumerReportsContainer, consumerReportsLogoContainer,
          consumerReportsSubContainer, findOutWhy, highestRate, highestRatedChart, horizontalDivider,
          itemsOverallRankingContainer, lowestRate, lowestRatedChart, openItemRating, overallRating,
          overviewContainer, overviewData, progressDialogContainer, prosContainer, prosData,
          rateThis, thisItemChart, thisItemRate, title, verticalDivider,
          viewFullConsumerReportsLink);
    }
    // id still holds the failing lookup's id, and getResourceName expands it, so a missing
    // findOutWhy gives a message ending in id/findOutWhy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
