/*
 * Binds the accordion_expand layout, whose root is a LinearLayout, to nine typed child fields,
 * among them a header RelativeLayout, a divider and an ImageView icon. The inflate overloads build
 * the layout detached and optionally add it to a parent before calling bind. bind finds each
 * required child in a fixed order and throws at the first absent one. The instance is immutable
 * once built.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

/**
 * accTitle is a TextViewOpenSansRegular while accSubTitle is a TextViewSansBold, so code that sets
 * text styles should go through these field types rather than assume they match.
 */
public final class AccordionExpandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  @NonNull
  public final LinearLayout accCollapse;

  @NonNull
  public final MenuIconTextView accDelete;

  @NonNull
  public final View accDivider;

  @NonNull
  public final RelativeLayout accHeaderLayout;

  @NonNull
  public final TextViewSansBold accSubTitle;

  @NonNull
  public final TextViewOpenSansRegular accTitle;

  @NonNull
  public final RelativeLayout accToggle;

  @NonNull
  public final ImageView icon;

  private AccordionExpandBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView accArrow, @NonNull LinearLayout accCollapse,
      @NonNull MenuIconTextView accDelete, @NonNull View accDivider,
      @NonNull RelativeLayout accHeaderLayout, @NonNull TextViewSansBold accSubTitle,
      @NonNull TextViewOpenSansRegular accTitle, @NonNull RelativeLayout accToggle,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.accCollapse = accCollapse;
    this.accDelete = accDelete;
    this.accDivider = accDivider;
    this.accHeaderLayout = accHeaderLayout;
    this.accSubTitle = accSubTitle;
    this.accTitle = accTitle;
    this.accToggle = accToggle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccordionExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is unattached and has no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccordionExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView instead of the inflater's own flag, which gives the
    // same result while keeping root as the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.accordion_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccordionExpandBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in declaration order; a break leaves id pointing at the first ID that is
    // missing, and later views are not searched.
    missingId: {
      id = R.id.accArrow;
      MenuIconTextView accArrow = rootView.findViewById(R.id.accArrow);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.accCollapse;
      LinearLayout accCollapse = rootView.findViewById(R.id.accCollapse);
      if (accCollapse == null) {
        break missingId;
      }

      id = R.id.accDelete;
      MenuIconTextView accDelete = rootView.findViewById(R.id.accDelete);
      if (accDelete == null) {
        break missingId;
      }

      id = R.id.accDivider;
      View accDivider = rootView.findViewById(R.id.accDivider);
      if (accDivider == null) {
        break missingId;
      }

      id = R.id.accHeaderLayout;
      RelativeLayout accHeaderLayout = rootView.findViewById(R.id.accHeaderLayout);
      if (accHeaderLayout == null) {
        break missingId;
      }

      id = R.id.accSubTitle;
      TextViewSansBold accSubTitle = rootView.findViewById(R.id.accSubTitle);
      if (accSubTitle == null) {
        break missingId;
      }

      id = R.id.accTitle;
      TextViewOpenSansRegular accTitle = rootView.findViewById(R.id.accTitle);
      if (accTitle == null) {
        break missingId;
      }

      id = R.id.accToggle;
      RelativeLayout accToggle = rootView.findViewById(R.id.accToggle);
      if (accToggle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException when bind is handed a root
      // of another type.
      return new AccordionExpandBinding((LinearLayout) rootView, accArrow, accCollapse, accDelete,
          accDivider, accHeaderLayout, accSubTitle, accTitle, accToggle, icon);
    }
    // The missing view's resource name is put into the NullPointerException message so the failing
    // ID is clear from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
