/*
 * Binds the dept_dialog_header layout, a RelativeLayout root with two TextViewSans children,
 * btn_back and tv_header. The root is exposed twice: as rootView through getRoot, and as the
 * public topBar field, because bind reuses it instead of looking it up. The inflate overloads end
 * in bind, which fails fast on the first absent child.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class DeptDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewSans btnBack;

  /**
   * Same object as the root; bind assigns it by cast, not by id.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextViewSans tvHeader;

  private DeptDialogHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextViewSans btnBack,
      @NonNull RelativeLayout topBar, @NonNull TextViewSans tvHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.topBar = topBar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeptDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeptDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below when requested.
    View root = inflater.inflate(R.layout.dept_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeptDialogHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextViewSans btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is this view. A root that is not
      // a RelativeLayout throws ClassCastException.
      RelativeLayout topBar = (RelativeLayout) rootView;

      id = R.id.tv_header;
      TextViewSans tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      return new DeptDialogHeaderBinding((RelativeLayout) rootView, btnBack, topBar, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
