/*
 * Binds home_layout, whose RelativeLayout root is also exposed as fragmentContainer, and wraps two
 * included layouts in their own binding objects. bind casts the root, then looks up hero_banners,
 * homeWebView, l4_member_messaging, nestedscrollview and recyclerView in that order. The views
 * found for homeWebView and l4_member_messaging are handed to AsapBinding.bind and
 * L4MemberMessagingBinding.bind, and the fields hold the objects those calls return. inflate
 * builds the tree from the resource and delegates to bind.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class HomeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root returned by getRoot, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final LinearLayout heroBanners;

  /**
   * Holds the binding returned by AsapBinding.bind, not the view itself, so the views of the
   * included layout are reached through this object's own members.
   */
  @NonNull
  public final AsapBinding homeWebView;

  @NonNull
  public final L4MemberMessagingBinding l4MemberMessaging;

  @NonNull
  public final NestedScrollView nestedscrollview;

  @NonNull
  public final RecyclerView recyclerView;

  private HomeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentContainer, @NonNull LinearLayout heroBanners,
      @NonNull AsapBinding homeWebView, @NonNull L4MemberMessagingBinding l4MemberMessaging,
      @NonNull NestedScrollView nestedscrollview, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.heroBanners = heroBanners;
    this.homeWebView = homeWebView;
    this.l4MemberMessaging = l4MemberMessaging;
    this.nestedscrollview = nestedscrollview;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Casting first means a root that is not a RelativeLayout throws ClassCastException before
      // any id lookup.
      RelativeLayout fragmentContainer = (RelativeLayout) rootView;

      id = R.id.hero_banners;
      LinearLayout heroBanners = rootView.findViewById(id);
      if (heroBanners == null) {
        break missingId;
      }

      id = R.id.homeWebView;
      // Looked up as a plain View, because here it is only checked for presence and then handed to
      // the nested bind.
      View homeWebView = rootView.findViewById(id);
      if (homeWebView == null) {
        break missingId;
      }
      // Runs as soon as the view is found, before nestedscrollview and recyclerView are looked up.
      AsapBinding binding_homeWebView = AsapBinding.bind(homeWebView);

      id = R.id.l4_member_messaging;
      View l4MemberMessaging = rootView.findViewById(id);
      if (l4MemberMessaging == null) {
        break missingId;
      }
      // Same pattern as homeWebView: the found view is handed to L4MemberMessagingBinding.bind,
      // and the result is kept in place of the view.
      L4MemberMessagingBinding binding_l4MemberMessaging = L4MemberMessagingBinding.bind(l4MemberMessaging);

      id = R.id.nestedscrollview;
      NestedScrollView nestedscrollview = rootView.findViewById(id);
      if (nestedscrollview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HomeLayoutBinding((RelativeLayout) rootView, fragmentContainer, heroBanners,
          binding_homeWebView, binding_l4MemberMessaging, nestedscrollview, recyclerView);
    }
    // Example: if every view through l4_member_messaging is present but nestedscrollview is
    // missing, id holds R.id.nestedscrollview and the message names it. recyclerView is not
    // checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
