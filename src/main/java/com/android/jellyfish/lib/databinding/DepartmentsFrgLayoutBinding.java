/*
 * Gives typed access to the RecyclerView of the departments_frg_layout layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and pass its root to bind, which resolves
 * recycler_departments and constructs the binding. getRoot returns that root for attaching to a
 * host.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class DepartmentsFrgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found anywhere in the root's subtree by findViewById, not necessarily as a direct child.
   */
  @NonNull
  public final RecyclerView recyclerDepartments;

  private DepartmentsFrgLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerDepartments) {
    this.rootView = rootView;
    this.recyclerDepartments = recyclerDepartments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentsFrgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentsFrgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.departments_frg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentsFrgLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recycler_departments;
      RecyclerView recyclerDepartments = rootView.findViewById(id);
      if (recyclerDepartments == null) {
        break missingId;
      }

      // Reached only after recycler_departments was found; the cast fails with ClassCastException
      // unless the root is a LinearLayout.
      return new DepartmentsFrgLayoutBinding((LinearLayout) rootView, recyclerDepartments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
