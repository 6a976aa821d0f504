/*
 * Wraps the offers_dialog_item_layout view tree, a LinearLayout root with views named for an
 * offer's title, description, end date, legal text and exclusions, a findStore button and a
 * divider view. Callers get a binding either by inflating a new tree with inflate or by calling
 * bind on a tree they already have. bind resolves seven ids in declaration order and returns only
 * when all of them are found; otherwise it throws, naming the first missing one.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class OffersDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold exclusionApply;

  @NonNull
  public final Button findStore;

  /**
   * Typed as plain View, so whatever view class the layout uses for this id is accepted.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextViewSans legalDescription;

  @NonNull
  public final TextViewSans offersDescription;

  @NonNull
  public final TextViewSans offersEndDate;

  @NonNull
  public final TextViewSans offersTitle;

  /**
   * All arguments come from bind after its null checks, so every public field is non-null for the
   * life of the binding.
   */
  private OffersDialogItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold exclusionApply, @NonNull Button findStore,
      @NonNull View horizontalDivider, @NonNull TextViewSans legalDescription,
      @NonNull TextViewSans offersDescription, @NonNull TextViewSans offersEndDate,
      @NonNull TextViewSans offersTitle) {
    this.rootView = rootView;
    this.exclusionApply = exclusionApply;
    this.findStore = findStore;
    this.horizontalDivider = horizontalDivider;
    this.legalDescription = legalDescription;
    this.offersDescription = offersDescription;
    this.offersEndDate = offersEndDate;
    this.offersTitle = offersTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffersDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when attachToParent is false; if attachToParent is true,
    // parent must not be null or addView below throws.
    View root = inflater.inflate(R.layout.offers_dialog_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersDialogItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks out of this block with id set to the failed lookup, skipping the
    // constructor and every later lookup.
    missingId: {
      id = R.id.exclusionApply;
      TextViewSansBold exclusionApply = rootView.findViewById(id);
      if (exclusionApply == null) {
        break missingId;
      }

      id = R.id.findStore;
      // Declared as Button, so the view with id findStore must be a Button or a subclass, or the
      // assignment throws ClassCastException.
      Button findStore = rootView.findViewById(id);
      if (findStore == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.legalDescription;
      TextViewSans legalDescription = rootView.findViewById(id);
      if (legalDescription == null) {
        break missingId;
      }

      id = R.id.offersDescription;
      TextViewSans offersDescription = rootView.findViewById(id);
      if (offersDescription == null) {
        break missingId;
      }

      id = R.id.offersEndDate;
      TextViewSans offersEndDate = rootView.findViewById(id);
      if (offersEndDate == null) {
        break missingId;
      }

      id = R.id.offersTitle;
      TextViewSans offersTitle = rootView.findViewById(id);
      if (offersTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout is only checked here, after all seven children were
      // found.
      return new OffersDialogItemLayoutBinding((LinearLayout) rootView, exclusionApply, findStore,
          horizontalDivider, legalDescription, offersDescription, offersEndDate, offersTitle);
    }
    // getResourceName returns the name in package:type/entry form and throws
    // Resources.NotFoundException if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
