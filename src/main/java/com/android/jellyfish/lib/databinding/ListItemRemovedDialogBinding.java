/*
 * Binds the three required views of the list_item_removed_dialog layout, whose root is a
 * LinearLayout, into final fields. inflate builds the tree from that layout, adds it to the parent
 * only when asked, and passes the root to bind. bind looks up contiue_shopping, tv_header and
 * view_all_lists in that order and throws on the first one that is absent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansLight;

public final class ListItemRemovedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind refers to R.id.contiue_shopping, so the ID in the layout must keep exactly this spelling
   * for the lookup to compile and succeed.
   */
  @NonNull
  public final ButtonSansBold contiueShopping;

  @NonNull
  public final TextViewSansLight tvHeader;

  @NonNull
  public final TextViewOpenSansRegular viewAllLists;

  private ListItemRemovedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonSansBold contiueShopping, @NonNull TextViewSansLight tvHeader,
      @NonNull TextViewOpenSansRegular viewAllLists) {
    this.rootView = rootView;
    this.contiueShopping = contiueShopping;
    this.tvHeader = tvHeader;
    this.viewAllLists = viewAllLists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRemovedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRemovedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the dialog's own root. Parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_removed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRemovedDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to its ID.
    int id;
    missingId: {
      id = R.id.contiue_shopping;
      ButtonSansBold contiueShopping = rootView.findViewById(id);
      if (contiueShopping == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextViewSansLight tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.view_all_lists;
      TextViewOpenSansRegular viewAllLists = rootView.findViewById(id);
      if (viewAllLists == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ListItemRemovedDialogBinding((LinearLayout) rootView, contiueShopping, tvHeader,
          viewAllLists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
