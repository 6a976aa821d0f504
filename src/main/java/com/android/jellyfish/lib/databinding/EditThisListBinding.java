/*
 * Binds the list-editing layout to typed references to its LinearLayout root and six children: two
 * italic text views, a text input, an icon text view, a header and a button. The inflate overloads
 * build the tree from R.layout.edit_this_list and hand it to bind. bind looks up the six ids in a
 * fixed order and stops at the first one that is absent. Only a complete set of views reaches the
 * private constructor, so every field of a returned binding is non-null.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansItalic;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class EditThisListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the public fields all live inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansItalic conditionTerms;

  @NonNull
  public final EditText createListName;

  @NonNull
  public final TextViewSansItalic sameList;

  @NonNull
  public final MenuIconTextView tvCross;

  @NonNull
  public final EnterpriseTextView tvHeader;

  @NonNull
  public final Button updateList;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private EditThisListBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansItalic conditionTerms, @NonNull EditText createListName,
      @NonNull TextViewSansItalic sameList, @NonNull MenuIconTextView tvCross,
      @NonNull EnterpriseTextView tvHeader, @NonNull Button updateList) {
    this.rootView = rootView;
    this.conditionTerms = conditionTerms;
    this.createListName = createListName;
    this.sameList = sameList;
    this.tvCross = tvCross;
    this.tvHeader = tvHeader;
    this.updateList = updateList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is returned detached.
   */
  @NonNull
  public static EditThisListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false. When attachToParent is true, the root is added to
   * the parent by addView after inflation, and this needs a non-null parent.
   */
  @NonNull
  public static EditThisListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_this_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order condition_terms, create_list_name, same_list, tv_cross, tv_header,
   * update_list. Example: if only tv_cross is missing, the first three succeed, id is set to
   * R.id.tv_cross, and the break skips tv_header and update_list, so the exception names tv_cross.
   */
  @NonNull
  public static EditThisListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.condition_terms;
      TextViewSansItalic conditionTerms = rootView.findViewById(id);
      if (conditionTerms == null) {
        break missingId;
      }

      id = R.id.create_list_name;
      EditText createListName = rootView.findViewById(id);
      if (createListName == null) {
        break missingId;
      }

      id = R.id.same_list;
      TextViewSansItalic sameList = rootView.findViewById(id);
      if (sameList == null) {
        break missingId;
      }

      id = R.id.tv_cross;
      MenuIconTextView tvCross = rootView.findViewById(id);
      if (tvCross == null) {
        break missingId;
      }

      id = R.id.tv_header;
      EnterpriseTextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.update_list;
      Button updateList = rootView.findViewById(id);
      if (updateList == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new EditThisListBinding((LinearLayout) rootView, conditionTerms, createListName,
          sameList, tvCross, tvHeader, updateList);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
