/*
 * Binds the compare-product dialog layout with a close control, a RecyclerView, a header layout, a
 * header text and a keyword text view under a LinearLayout root. inflate creates the tree and
 * passes it to bind, and bind is also usable on an already-inflated view. Each child is found by
 * id in a fixed order. The first missing one aborts with a NullPointerException carrying its
 * resource name, so every field of a returned binding is non-null.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class CompareProductDialogOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView closeUpgrade;

  @NonNull
  public final RecyclerView comparisionPrdRecyclerview;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView pageHeader;

  @NonNull
  public final EnterpriseTextView searchMoreProductKeyword;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private CompareProductDialogOldBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView closeUpgrade,
      @NonNull RecyclerView comparisionPrdRecyclerview,
      @NonNull RelativeLayout headerLayout, @NonNull TextView pageHeader,
      @NonNull EnterpriseTextView searchMoreProductKeyword) {
    this.rootView = rootView;
    this.closeUpgrade = closeUpgrade;
    this.comparisionPrdRecyclerview = comparisionPrdRecyclerview;
    this.headerLayout = headerLayout;
    this.pageHeader = pageHeader;
    this.searchMoreProductKeyword = searchMoreProductKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareProductDialogOldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareProductDialogOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout's own root; attaching, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.compare_product_dialog_old, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareProductDialogOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Example: if only search_more_product_keyword is absent, the four earlier lookups succeed,
    // the last check breaks with id holding R.id.search_more_product_keyword, and that name ends
    // up in the error.
    missingId: {
      id = R.id.close_upgrade;
      MenuIconTextView closeUpgrade = rootView.findViewById(id);
      if (closeUpgrade == null) {
        break missingId;
      }

      id = R.id.comparision_prd_recyclerview;
      RecyclerView comparisionPrdRecyclerview = rootView.findViewById(id);
      if (comparisionPrdRecyclerview == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.page_header;
      TextView pageHeader = rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      id = R.id.search_more_product_keyword;
      EnterpriseTextView searchMoreProductKeyword = rootView.findViewById(id);
      if (searchMoreProductKeyword == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout, even when all children
      // exist.
      return new CompareProductDialogOldBinding((LinearLayout) rootView, closeUpgrade,
          comparisionPrdRecyclerview, headerLayout, pageHeader, searchMoreProductKeyword);
    }
    // Only a break reaches this point; getResourceName expands the id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
