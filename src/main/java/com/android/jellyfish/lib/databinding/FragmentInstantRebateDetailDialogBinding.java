/*
 * Gives typed access to the fragment_instant_rebate_detail_dialog layout, a LinearLayout root with
 * a close control, a header layout, a header text and a page title. Inflating through either
 * overload runs bind, which resolves the four child views by id and builds the binding only if all
 * are present, leaving every public field non-null.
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
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class FragmentInstantRebateDetailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView closeInstantRebate;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final EnterpriseTextView instantRebateHeaderTxt;

  @NonNull
  public final TextView pageHeader;

  /**
   * Arguments are positional and must follow the order used in bind.
   */
  private FragmentInstantRebateDetailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView closeInstantRebate, @NonNull RelativeLayout headerLayout,
      @NonNull EnterpriseTextView instantRebateHeaderTxt, @NonNull TextView pageHeader) {
    this.rootView = rootView;
    this.closeInstantRebate = closeInstantRebate;
    this.headerLayout = headerLayout;
    this.instantRebateHeaderTxt = instantRebateHeaderTxt;
    this.pageHeader = pageHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantRebateDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantRebateDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent supplies layout params only, and
    // attaching happens below, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_instant_rebate_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantRebateDetailDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a lookup returns null and breaks out, it names
    // the view that was not found.
    missingId: {
      id = R.id.close_instant_rebate;
      MenuIconTextView closeInstantRebate = rootView.findViewById(id);
      if (closeInstantRebate == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.instant_rebate_header_txt;
      EnterpriseTextView instantRebateHeaderTxt = rootView.findViewById(id);
      if (instantRebateHeaderTxt == null) {
        break missingId;
      }

      id = R.id.page_header;
      TextView pageHeader = rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentInstantRebateDetailDialogBinding((LinearLayout) rootView,
          closeInstantRebate, headerLayout, instantRebateHeaderTxt, pageHeader);
    }
    // For example, a layout without instant_rebate_header_txt passes the first two lookups and
    // breaks on the third; the exception then names that id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
