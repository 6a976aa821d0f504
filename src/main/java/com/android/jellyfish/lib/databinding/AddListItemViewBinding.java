/*
 * Binds one row of a selectable list: a radio button, a name text, a link-style text, a separator
 * view and an inner LinearLayout, all under a LinearLayout root. inflate loads
 * R.layout.add_list_item_view and passes the root to bind. bind resolves five ids in a fixed order
 * and hands them with the root to the private constructor. Missing any one id stops the lookups
 * and raises an exception that names it.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class AddListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold gotoPdpPageText;

  /**
   * Typed as plain View, so any widget with this id is accepted.
   */
  @NonNull
  public final View horizantalView;

  @NonNull
  public final TextViewOpenSansRegular itemListName;

  @NonNull
  public final AppCompatRadioButton itemRadioButton;

  @NonNull
  public final LinearLayout llLayout;

  private AddListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold gotoPdpPageText, @NonNull View horizantalView,
      @NonNull TextViewOpenSansRegular itemListName,
      @NonNull AppCompatRadioButton itemRadioButton, @NonNull LinearLayout llLayout) {
    // Each field is final and assigned once; the binding keeps the same view objects for its whole
    // life.
    this.rootView = rootView;
    this.gotoPdpPageText = gotoPdpPageText;
    this.horizantalView = horizantalView;
    this.itemListName = itemListName;
    this.itemRadioButton = itemRadioButton;
    this.llLayout = llLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated row, which bind needs, instead
    // of the parent; when attaching, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.add_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddListItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order decides the error reported. Example: if goto_pdp_page_text is present but
    // horizantal_view and item_List_name are both absent, id holds R.id.horizantal_view at the
    // break, and the last three ids are never searched.
    missingId: {
      id = R.id.goto_pdp_page_text;
      TextViewSansBold gotoPdpPageText = rootView.findViewById(id);
      if (gotoPdpPageText == null) {
        break missingId;
      }

      id = R.id.horizantal_view;
      View horizantalView = rootView.findViewById(id);
      if (horizantalView == null) {
        break missingId;
      }

      id = R.id.item_List_name;
      TextViewOpenSansRegular itemListName = rootView.findViewById(id);
      if (itemListName == null) {
        break missingId;
      }

      id = R.id.item_radio_button;
      // An existing view with this id that is not an AppCompatRadioButton causes
      // ClassCastException at this assignment instead of the missing-view error.
      AppCompatRadioButton itemRadioButton = rootView.findViewById(id);
      if (itemRadioButton == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      // Built only after all five lookups returned non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new AddListItemViewBinding((LinearLayout) rootView, gotoPdpPageText, horizantalView,
          itemListName, itemRadioButton, llLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
