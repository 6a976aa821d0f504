/*
 * Binds the pdp_syw_signin_joinfree layout, a LinearLayout root containing a LinearLayout, a text
 * view and a button, to typed final fields. Both inflate overloads inflate the layout and hand off
 * to bind. bind finds the three children by id in the order guest_layout, join_free, sign_in and
 * builds the binding only when all are present; otherwise it throws, naming the first missing one.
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
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class PdpSywSigninJoinfreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout guestLayout;

  @NonNull
  public final EnterpriseTextView joinFree;

  @NonNull
  public final EnterpriseButton signIn;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private PdpSywSigninJoinfreeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guestLayout, @NonNull EnterpriseTextView joinFree,
      @NonNull EnterpriseButton signIn) {
    this.rootView = rootView;
    this.guestLayout = guestLayout;
    this.joinFree = joinFree;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpSywSigninJoinfreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpSywSigninJoinfreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here. When attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.pdp_syw_signin_joinfree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpSywSigninJoinfreeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.guest_layout;
      LinearLayout guestLayout = rootView.findViewById(id);
      if (guestLayout == null) {
        break missingId;
      }

      id = R.id.join_free;
      EnterpriseTextView joinFree = rootView.findViewById(id);
      if (joinFree == null) {
        break missingId;
      }

      id = R.id.sign_in;
      EnterpriseButton signIn = rootView.findViewById(id);
      if (signIn == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new PdpSywSigninJoinfreeBinding((LinearLayout) rootView, guestLayout, joinFree,
          signIn);
    }
    // If guest_layout is found but join_free is not, id still holds R.id.join_free and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
