/*
 * Gives typed access to the personal information home layout, whose NestedScrollView root holds
 * one LinearLayout container found by id. The inflate overloads build the tree from
 * R.layout.fragment_personal_information_home and pass its root to bind. bind checks that one
 * required child and then calls the private constructor.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class FragmentPersonalInformationHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout personalInfoHomeContainer;

  private FragmentPersonalInformationHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout personalInfoHomeContainer) {
    this.rootView = rootView;
    this.personalInfoHomeContainer = personalInfoHomeContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInformationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller is responsible for placing the returned
    // root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInformationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so addView is the only place the root joins the
    // parent. With attachToParent true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.fragment_personal_information_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInformationHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.personal_info_home_container;
      LinearLayout personalInfoHomeContainer = rootView.findViewById(id);
      if (personalInfoHomeContainer == null) {
        break missingId;
      }

      // The root passed to bind must be a NestedScrollView. The container lookup succeeds either
      // way, so a root of another type only fails here, with ClassCastException.
      return new FragmentPersonalInformationHomeBinding((NestedScrollView) rootView,
          personalInfoHomeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
