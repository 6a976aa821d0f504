/*
 * Binds the department_header_item layout: a LinearLayout root holding the rlDept RelativeLayout
 * and the tv_dept_name TextViewSansBold. Callers inflate through either overload or bind an
 * existing tree. Both paths end in bind, which checks the two ids in order before constructing the
 * final, immutable instance.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class DepartmentHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlDept;

  @NonNull
  public final TextViewSansBold tvDeptName;

  private DepartmentHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlDept, @NonNull TextViewSansBold tvDeptName) {
    this.rootView = rootView;
    this.rlDept = rlDept;
    this.tvDeptName = tvDeptName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so the binding is built on the new root, not on parent.
    View root = inflater.inflate(R.layout.department_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // rlDept is checked first, so if both views are absent the exception names rlDept.
    missingId: {
      id = R.id.rlDept;
      RelativeLayout rlDept = rootView.findViewById(id);
      if (rlDept == null) {
        break missingId;
      }

      id = R.id.tv_dept_name;
      TextViewSansBold tvDeptName = rootView.findViewById(id);
      if (tvDeptName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, else ClassCastException.
      return new DepartmentHeaderItemBinding((LinearLayout) rootView, rlDept, tvDeptName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
