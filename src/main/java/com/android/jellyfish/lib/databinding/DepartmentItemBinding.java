/*
 * Binds the department_item layout, whose LinearLayout root contains rlDept and a TextViewSans
 * with id tv_dept_name. It uses the same two ids as DepartmentHeaderItemBinding but expects a
 * different text view class, so each binding must be paired with its own layout. Inflation paths
 * all lead into bind, which resolves both views before constructing the instance.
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
import com.android.sears.activity.TextViewSans;

public final class DepartmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlDept;

  @NonNull
  public final TextViewSans tvDeptName;

  private DepartmentItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlDept,
      @NonNull TextViewSans tvDeptName) {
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
  public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root manually if asked; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.department_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // On a null lookup, control leaves the block and the last assigned id names the absent view in
    // the exception.
    missingId: {
      id = R.id.rlDept;
      RelativeLayout rlDept = rootView.findViewById(id);
      if (rlDept == null) {
        break missingId;
      }

      id = R.id.tv_dept_name;
      TextViewSans tvDeptName = rootView.findViewById(id);
      if (tvDeptName == null) {
        break missingId;
      }

      return new DepartmentItemBinding((LinearLayout) rootView, rlDept, tvDeptName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
