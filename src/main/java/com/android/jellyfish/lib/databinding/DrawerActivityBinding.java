/*
 * Binds the drawer_activity layout, whose root is a DrawerLayout, to typed fields. The inflate
 * overloads create the tree and pass its root to bind. bind finds each required child by id in a
 * fixed order and stops at the first one missing. Four children are included sub-layouts: they are
 * found as plain Views and handed to their own binding classes' bind methods. The resulting nested
 * bindings, not the Views, are kept in the fields. The root object is stored twice, as rootView
 * and as drawerLayout, so callers can use either.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

public final class DrawerActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout appMessagingLayout;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final RelativeLayout content;

  /**
   * Not looked up by id: bind assigns the root view here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout feedbackContent;

  @NonNull
  public final ImageView feedbackCross;

  @NonNull
  public final TextViewSansBold feedbackDescriptionTv;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final TextViewSansBold feedbackSecondTv;

  @NonNull
  public final ProgressBar homeSpinner;

  @NonNull
  public final LinearLayout imageViewCross;

  /**
   * Holds a nested binding built from the l1_member_messaging view; its child views are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final L1MemberMessagingBinding l1MemberMessaging;

  @NonNull
  public final L4MemberMessagingBinding l4MemberMessaging;

  @NonNull
  public final ListView leftDrawer;

  @NonNull
  public final ProgressBar menuProgressSpinner;

  @NonNull
  public final NavigationView navigationView;

  /**
   * A nested binding over the push_settings view, built by passing that view to the bind method of
   * its own binding class.
   */
  @NonNull
  public final UserPrefLayoutBinding pushSettings;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final WebView sWebview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The nested binding for the view_empty_state view.
   */
  @NonNull
  public final EmptyStateLayoutBinding viewEmptyState;

  private DrawerActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout appMessagingLayout, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout container, @NonNull FrameLayout containerFragment,
      @NonNull RelativeLayout content, @NonNull DrawerLayout drawerLayout,
      @NonNull RelativeLayout feedbackContent, @NonNull ImageView feedbackCross,
      @NonNull TextViewSansBold feedbackDescriptionTv, @NonNull LinearLayout feedbackLayout,
      @NonNull TextViewSansBold feedbackSecondTv, @NonNull ProgressBar homeSpinner,
      @NonNull LinearLayout imageViewCross, @NonNull L1MemberMessagingBinding l1MemberMessaging,
      @NonNull L4MemberMessagingBinding l4MemberMessaging, @NonNull ListView leftDrawer,
      @NonNull ProgressBar menuProgressSpinner, @NonNull NavigationView navigationView,
      @NonNull UserPrefLayoutBinding pushSettings, @NonNull RelativeLayout rootLayout,
      @NonNull WebView sWebview, @NonNull Toolbar toolbar,
      @NonNull EmptyStateLayoutBinding viewEmptyState) {
    this.rootView = rootView;
    this.appMessagingLayout = appMessagingLayout;
    this.appbar = appbar;
    this.container = container;
    this.containerFragment = containerFragment;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.feedbackContent = feedbackContent;
    this.feedbackCross = feedbackCross;
    this.feedbackDescriptionTv = feedbackDescriptionTv;
    this.feedbackLayout = feedbackLayout;
    this.feedbackSecondTv = feedbackSecondTv;
    this.homeSpinner = homeSpinner;
    this.imageViewCross = imageViewCross;
    this.l1MemberMessaging = l1MemberMessaging;
    this.l4MemberMessaging = l4MemberMessaging;
    this.leftDrawer = leftDrawer;
    this.menuProgressSpinner = menuProgressSpinner;
    this.navigationView = navigationView;
    this.pushSettings = pushSettings;
    this.rootLayout = rootLayout;
    this.sWebview = sWebview;
    this.toolbar = toolbar;
    this.viewEmptyState = viewEmptyState;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the returned view is the DrawerLayout root and not the
   * parent, then adds it by hand. attachToParent true with a null parent therefore fails at
   * addView.
   */
  @NonNull
  public static DrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The NullPointerException message names only the first missing id in lookup order. For example,
   * if both feedback_cross and toolbar are absent, only feedback_cross is reported, because the
   * block is left as soon as it fails. A root that is not a DrawerLayout throws ClassCastException
   * at the cast below.
   */
  @NonNull
  public static DrawerActivityBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.app_messaging_layout;
      RelativeLayout appMessagingLayout = rootView.findViewById(id);
      if (appMessagingLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_fragment;
      FrameLayout containerFragment = rootView.findViewById(id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, which ties drawerLayout to rootView. Because this
      // cast sits in the middle of the lookups, a wrong root type fails here and not at the
      // return.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.feedbackContent;
      RelativeLayout feedbackContent = rootView.findViewById(id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_cross;
      ImageView feedbackCross = rootView.findViewById(id);
      if (feedbackCross == null) {
        break missingId;
      }

      id = R.id.feedback_description_tv;
      TextViewSansBold feedbackDescriptionTv = rootView.findViewById(id);
      if (feedbackDescriptionTv == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      LinearLayout feedbackLayout = rootView.findViewById(id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.feedback_second_tv;
      TextViewSansBold feedbackSecondTv = rootView.findViewById(id);
      if (feedbackSecondTv == null) {
        break missingId;
      }

      id = R.id.home_spinner;
      ProgressBar homeSpinner = rootView.findViewById(id);
      if (homeSpinner == null) {
        break missingId;
      }

      id = R.id.image_view_cross;
      LinearLayout imageViewCross = rootView.findViewById(id);
      if (imageViewCross == null) {
        break missingId;
      }

      // Each included sub-layout is fetched as a plain View first, so the null check can report
      // its id before the nested bind runs.
      id = R.id.l1_member_messaging;
      View l1MemberMessaging = rootView.findViewById(id);
      if (l1MemberMessaging == null) {
        break missingId;
      }
      // The nested bind runs right away, before the remaining lookups, so the sub-layout is bound
      // even if a later required view turns out to be missing and the method throws.
      L1MemberMessagingBinding binding_l1MemberMessaging = L1MemberMessagingBinding.bind(l1MemberMessaging);

      id = R.id.l4_member_messaging;
      View l4MemberMessaging = rootView.findViewById(id);
      if (l4MemberMessaging == null) {
        break missingId;
      }
      L4MemberMessagingBinding binding_l4MemberMessaging = L4MemberMessagingBinding.bind(l4MemberMessaging);

      id = R.id.left_drawer;
      ListView leftDrawer = rootView.findViewById(id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.menuProgressSpinner;
      ProgressBar menuProgressSpinner = rootView.findViewById(id);
      if (menuProgressSpinner == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.push_settings;
      View pushSettings = rootView.findViewById(id);
      if (pushSettings == null) {
        break missingId;
      }
      UserPrefLayoutBinding binding_pushSettings = UserPrefLayoutBinding.bind(pushSettings);

      id = R.id.root_layout;
      RelativeLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sWebview;
      WebView sWebview = rootView.findViewById(id);
      if (sWebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_empty_state;
      View viewEmptyState = rootView.findViewById(id);
      if (viewEmptyState == null) {
        break missingId;
      }
      EmptyStateLayoutBinding binding_viewEmptyState = EmptyStateLayoutBinding.bind(viewEmptyState);

      // Reached only when all 20 looked-up views were found. The nested bindings are passed in
      // place of the raw Views they were built from.
      return new DrawerActivityBinding((DrawerLayout) rootView, appMessagingLayout, appbar,
          container, containerFragment, content, drawerLayout, feedbackContent, feedbackCross,
          feedbackDescriptionTv, feedbackLayout, feedbackSecondTv, homeSpinner, imageViewCross,
          binding_l1MemberMessaging, binding_l4MemberMessaging, leftDrawer, menuProgressSpinner,
          navigationView, binding_pushSettings, rootLayout, sWebview, toolbar,
          binding_viewEmptyState);
    }
    // The id still holds the value of the lookup that failed, since each step assigns it just
    // before its findViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
