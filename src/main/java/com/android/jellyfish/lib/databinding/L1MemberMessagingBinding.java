/*
 * Binds the member messaging banner layout, whose root must be a RelativeLayout holding a title
 * and two action-link text views. inflate creates the layout detached, optionally adds it to a
 * parent, and passes it to bind. bind resolves the three children by ID and either returns the
 * holder or throws with the first missing ID's resource name.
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
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class L1MemberMessagingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EnterpriseTextView appL1messageActionlink;

  @NonNull
  public final EnterpriseTextView appL1messageActionlink2;

  @NonNull
  public final EnterpriseTextView appL1messageTitle;

  /**
   * Same object as the root view. bind fills it from the cast rootView rather than by an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout l1MemberMessaging;

  private L1MemberMessagingBinding(@NonNull RelativeLayout rootView,
      @NonNull EnterpriseTextView appL1messageActionlink,
      @NonNull EnterpriseTextView appL1messageActionlink2,
      @NonNull EnterpriseTextView appL1messageTitle,
      @NonNull RelativeLayout l1MemberMessaging) {
    this.rootView = rootView;
    this.appL1messageActionlink = appL1messageActionlink;
    this.appL1messageActionlink2 = appL1messageActionlink2;
    this.appL1messageTitle = appL1messageTitle;
    this.l1MemberMessaging = l1MemberMessaging;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static L1MemberMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached binding: no parent supplies layout parameters, and the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L1MemberMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. Attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.l1_member_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L1MemberMessagingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups follow field order and stop at the first absent view, whose ID stays in id for the
    // message below.
    missingId: {
      id = R.id.app_l1message_actionlink;
      EnterpriseTextView appL1messageActionlink = rootView.findViewById(id);
      if (appL1messageActionlink == null) {
        break missingId;
      }

      id = R.id.app_l1message_actionlink2;
      EnterpriseTextView appL1messageActionlink2 = rootView.findViewById(id);
      if (appL1messageActionlink2 == null) {
        break missingId;
      }

      id = R.id.app_l1message_title;
      EnterpriseTextView appL1messageTitle = rootView.findViewById(id);
      if (appL1messageTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other type throws ClassCastException
      // here, after every child was found.
      RelativeLayout l1MemberMessaging = (RelativeLayout) rootView;

      return new L1MemberMessagingBinding((RelativeLayout) rootView, appL1messageActionlink,
          appL1messageActionlink2, appL1messageTitle, l1MemberMessaging);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
