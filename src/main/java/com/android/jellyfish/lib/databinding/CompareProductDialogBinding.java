/*
 * Binds the compare-product dialog layout by finding five child views by id under its LinearLayout
 * root. The views are the close control, a RecyclerView, the header layout, the header text and a
 * keyword text view, each stored in a final field. inflate creates the view tree and hands it to
 * bind. If any view is missing, bind throws a NullPointerException naming that resource, so a
 * returned binding never holds a null view.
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

public final class CompareProductDialogBinding implements ViewBinding {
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
   * Called only from bind, once all five lookups have returned non-null views.
   */
  private CompareProductDialogBinding(@NonNull LinearLayout rootView,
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
  public static CompareProductDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is this layout's root, which bind needs; a
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.compare_product_dialog, parent, false);
    // parent must not be null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareProductDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Example: with header_layout missing, close_upgrade and comparision_prd_recyclerview are
    // found, the break leaves id at R.id.header_layout, and page_header and
    // search_more_product_keyword are never looked up.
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

      // Requires the bound view itself to be a LinearLayout, or this cast throws
      // ClassCastException.
      return new CompareProductDialogBinding((LinearLayout) rootView, closeUpgrade,
          comparisionPrdRecyclerview, headerLayout, pageHeader, searchMoreProductKeyword);
    }
    // Runs only after a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
