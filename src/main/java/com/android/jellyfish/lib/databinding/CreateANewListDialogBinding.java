/*
 * Wraps the create_a_new_list_dialog layout, whose root is a LinearLayout. It exposes the dialog's
 * six child views as final fields: an EditText for the list name, two italic text views, a header,
 * a cross icon view and a create button. inflate produces the tree and bind looks up each child,
 * refusing to build the object if any is missing. Callers then use getRoot as the dialog content
 * and read or wire the fields directly.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansItalic;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

/**
 * A view binding class for the layout create_a_new_list_dialog.xml.
 */
public final class CreateANewListDialogBinding implements ViewBinding {
  /**
   * Private root, returned as a LinearLayout by getRoot for use as the dialog content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansItalic conditionTerms;

  @NonNull
  public final EnterpriseButton createList;

  @NonNull
  public final EditText etCreateListName;

  @NonNull
  public final TextViewSansItalic sameList;

  @NonNull
  public final MenuIconTextView tvCross;

  @NonNull
  public final EnterpriseTextView tvHeader;

  /**
   * Only bind calls this, after each of the six views has passed its null check.
   */
  private CreateANewListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansItalic conditionTerms, @NonNull EnterpriseButton createList,
      @NonNull EditText etCreateListName, @NonNull TextViewSansItalic sameList,
      @NonNull MenuIconTextView tvCross, @NonNull EnterpriseTextView tvHeader) {
    this.rootView = rootView;
    this.conditionTerms = conditionTerms;
    this.createList = createList;
    this.etCreateListName = etCreateListName;
    this.sameList = sameList;
    this.tvCross = tvCross;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateANewListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateANewListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.create_a_new_list_dialog, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateANewListDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that was not found.
    int id;
    // Lookups follow field order, and the first null exits the block; for example, a missing
    // et_create_list_name stops before same_list, tv_cross and tv_header.
    missingId: {
      id = R.id.condition_terms;
      TextViewSansItalic conditionTerms = rootView.findViewById(id);
      if (conditionTerms == null) {
        break missingId;
      }

      id = R.id.create_list;
      EnterpriseButton createList = rootView.findViewById(id);
      if (createList == null) {
        break missingId;
      }

      id = R.id.et_create_list_name;
      EditText etCreateListName = rootView.findViewById(id);
      if (etCreateListName == null) {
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

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new CreateANewListDialogBinding((LinearLayout) rootView, conditionTerms, createList,
          etCreateListName, sameList, tvCross, tvHeader);
    }
    // The message holds the full resource name of the first missing view, resolved through the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
