/*
 * Binds the pdp_special_offers_item layout, whose root is a ConstraintLayout, to typed final
 * fields for its nine children: two plain views, two guidelines, an image and four text views. The
 * inflate overloads feed the inflated root to bind, and bind also accepts an existing root. It
 * resolves every child with findViewById, which searches the root and its descendants, and fails
 * fast on the first one that is absent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PdpSpecialOffersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View accDivider;

  @NonNull
  public final TextViewOpenSansRegular accTitle;

  @NonNull
  public final View dottedLine;

  /**
   * Guidelines are looked up like any other child, so a layout without them fails bind even though
   * they draw nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewOpenSansRegular tvExpiry;

  @NonNull
  public final TextViewOpenSansBold tvOrSeparator;

  @NonNull
  public final TextViewOpenSansRegular tvSeeDetails;

  private PdpSpecialOffersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View accDivider, @NonNull TextViewOpenSansRegular accTitle,
      @NonNull View dottedLine, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ImageView icon, @NonNull TextViewOpenSansRegular tvExpiry,
      @NonNull TextViewOpenSansBold tvOrSeparator, @NonNull TextViewOpenSansRegular tvSeeDetails) {
    this.rootView = rootView;
    this.accDivider = accDivider;
    this.accTitle = accTitle;
    this.dottedLine = dottedLine;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.icon = icon;
    this.tvExpiry = tvExpiry;
    this.tvOrSeparator = tvOrSeparator;
    this.tvSeeDetails = tvSeeDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpSpecialOffersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent only supplies layout params. The root is
   * added by hand when attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static PdpSpecialOffersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_special_offers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpSpecialOffersItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Each lookup writes its id first so that, when a break leaves the block, id identifies the
    // view that was not found.
    missingId: {
      id = R.id.accDivider;
      View accDivider = rootView.findViewById(id);
      if (accDivider == null) {
        break missingId;
      }

      id = R.id.accTitle;
      TextViewOpenSansRegular accTitle = rootView.findViewById(id);
      if (accTitle == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      View dottedLine = rootView.findViewById(id);
      if (dottedLine == null) {
        break missingId;
      }

      // The assignment casts the found view to the variable's type, so a view with this id that is
      // not a Guideline throws ClassCastException rather than breaking out.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_expiry;
      TextViewOpenSansRegular tvExpiry = rootView.findViewById(id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tv_or_separator;
      TextViewOpenSansBold tvOrSeparator = rootView.findViewById(id);
      if (tvOrSeparator == null) {
        break missingId;
      }

      id = R.id.tv_see_details;
      TextViewOpenSansRegular tvSeeDetails = rootView.findViewById(id);
      if (tvSeeDetails == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PdpSpecialOffersItemBinding((ConstraintLayout) rootView, accDivider, accTitle,
          dottedLine, guideline, guideline2, icon, tvExpiry, tvOrSeparator, tvSeeDetails);
    }
    // For example, a root lacking tv_expiry reaches here with id set to R.id.tv_expiry, and the
    // message ends with that id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
