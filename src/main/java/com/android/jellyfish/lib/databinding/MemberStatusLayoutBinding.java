/*
 * Binds R.layout.member_status_layout's three required views to typed fields, with its
 * LinearLayout root exposed through getRoot. The inflate overloads inflate and optionally attach
 * the layout, then defer to bind, which stops at the first absent id and throws with that id's
 * resource name.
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
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class MemberStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View baseMember;

  @NonNull
  public final MenuIconTextView baseMemberIcon;

  @NonNull
  public final EnterpriseTextView baseMemberText;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private MemberStatusLayoutBinding(@NonNull LinearLayout rootView, @NonNull View baseMember,
      @NonNull MenuIconTextView baseMemberIcon, @NonNull EnterpriseTextView baseMemberText) {
    this.rootView = rootView;
    this.baseMember = baseMember;
    this.baseMemberIcon = baseMemberIcon;
    this.baseMemberText = baseMemberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.member_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberStatusLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the failing id in it; base_member is
      // requested as a plain View, so any view type satisfies it.
      id = R.id.base_member;
      View baseMember = rootView.findViewById(id);
      if (baseMember == null) {
        break missingId;
      }

      id = R.id.base_member_icon;
      MenuIconTextView baseMemberIcon = rootView.findViewById(id);
      if (baseMemberIcon == null) {
        break missingId;
      }

      id = R.id.base_member_text;
      EnterpriseTextView baseMemberText = rootView.findViewById(id);
      if (baseMemberText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // lookups passed.
      return new MemberStatusLayoutBinding((LinearLayout) rootView, baseMember, baseMemberIcon,
          baseMemberText);
    }
    // Reached only through a break, with id naming the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
