/*
 * Binds list_added_dialog, a LinearLayout-rooted tree, to a bold button, a light-font header and a
 * regular-font text view, each typed with its custom view class. inflate creates the tree, and
 * bind finds the three children by ID in the order contiue_shopping, tv_header, view_all_lists.
 * The first absent child stops the search and raises a NullPointerException with its resource
 * name. A child of the wrong class fails its assignment with a ClassCastException.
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

public final class ListAddedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonSansBold contiueShopping;

  @NonNull
  public final TextViewSansLight tvHeader;

  @NonNull
  public final TextViewOpenSansRegular viewAllLists;

  private ListAddedDialogBinding(@NonNull LinearLayout rootView,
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
  public static ListAddedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it gets parent's layout params. It is added explicitly
    // below only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_added_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddedDialogBinding bind(@NonNull View rootView) {

    int id;
    // id tracks the lookup in progress so the exception after the block can name it. Reaching the
    // return means all three views were found.
    missingId: {
      id = R.id.contiue_shopping;
      ButtonSansBold contiueShopping = rootView.findViewById(id);
      if (contiueShopping == null) {
        break missingId;
      }

      id = R.id.tv_header;
      // findViewById searches the root and its descendants and returns the first match, so if
      // several views carry tv_header, the first in tree order is bound.
      TextViewSansLight tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.view_all_lists;
      TextViewOpenSansRegular viewAllLists = rootView.findViewById(id);
      if (viewAllLists == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type surfaces as ClassCastException only when
      // every child exists.
      return new ListAddedDialogBinding((LinearLayout) rootView, contiueShopping, tvHeader,
          viewAllLists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
