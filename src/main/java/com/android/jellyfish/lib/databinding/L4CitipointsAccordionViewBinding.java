/*
 * Wraps one inflated accordion layout, a LinearLayout root with eight required descendant views,
 * in an object whose public final fields point straight at those views. Control runs from either
 * inflate overload into bind, which looks each view up by id and either builds the binding or
 * throws. A caller that already holds the root view can call bind alone. Since only bind can
 * construct an instance, every field is non-null and none changes afterwards.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class L4CitipointsAccordionViewBinding implements ViewBinding {
  /**
   * The view given to bind, handed out only through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  @NonNull
  public final LinearLayout accCollapse;

  @NonNull
  public final MenuIconTextView accDelete;

  @NonNull
  public final RelativeLayout accHeaderLayout;

  @NonNull
  public final EnterpriseTextView accTitle;

  @NonNull
  public final RelativeLayout accToggle;

  @NonNull
  public final EnterpriseTextView closeAction;

  @NonNull
  public final EnterpriseTextView longDescription;

  /**
   * Private, so the only path to an instance is bind, which has already rejected any null view.
   */
  private L4CitipointsAccordionViewBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView accArrow, @NonNull LinearLayout accCollapse,
      @NonNull MenuIconTextView accDelete, @NonNull RelativeLayout accHeaderLayout,
      @NonNull EnterpriseTextView accTitle, @NonNull RelativeLayout accToggle,
      @NonNull EnterpriseTextView closeAction, @NonNull EnterpriseTextView longDescription) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.accCollapse = accCollapse;
    this.accDelete = accDelete;
    this.accHeaderLayout = accHeaderLayout;
    this.accTitle = accTitle;
    this.accToggle = accToggle;
    this.closeAction = closeAction;
    this.longDescription = longDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static L4CitipointsAccordionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are dropped and a container that adds it later supplies defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L4CitipointsAccordionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false still lets the inflater derive layout params from it, yet
    // returns the new root; with true it would return the parent, and bind would search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.l4_citipoints_accordion_view, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L4CitipointsAccordionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in field order and stop at the first miss, so if accTitle and closeAction are
    // both absent the message names only accTitle.
    missingId: {
      id = R.id.accArrow;
      MenuIconTextView accArrow = rootView.findViewById(id);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.accCollapse;
      LinearLayout accCollapse = rootView.findViewById(id);
      if (accCollapse == null) {
        break missingId;
      }

      id = R.id.accDelete;
      MenuIconTextView accDelete = rootView.findViewById(id);
      if (accDelete == null) {
        break missingId;
      }

      id = R.id.accHeaderLayout;
      RelativeLayout accHeaderLayout = rootView.findViewById(id);
      if (accHeaderLayout == null) {
        break missingId;
      }

      id = R.id.accTitle;
      EnterpriseTextView accTitle = rootView.findViewById(id);
      if (accTitle == null) {
        break missingId;
      }

      id = R.id.accToggle;
      RelativeLayout accToggle = rootView.findViewById(id);
      if (accToggle == null) {
        break missingId;
      }

      id = R.id.close_action;
      EnterpriseTextView closeAction = rootView.findViewById(id);
      if (closeAction == null) {
        break missingId;
      }

      id = R.id.long_description;
      EnterpriseTextView longDescription = rootView.findViewById(id);
      if (longDescription == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException even when every child was found.
      return new L4CitipointsAccordionViewBinding((LinearLayout) rootView, accArrow, accCollapse,
          accDelete, accHeaderLayout, accTitle, accToggle, closeAction, longDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
