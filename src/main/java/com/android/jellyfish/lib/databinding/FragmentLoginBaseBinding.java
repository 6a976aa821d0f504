/*
 * Gives typed access to the fragment_login_base layout, a LinearLayout root that holds a header
 * with a close control and title, a container with sliding tabs and a ViewPager, and a second
 * container holding a WebView. bind resolves all eight children by id in a fixed order and builds
 * the binding only when each is found. The fields are final, so each binding keeps the same views
 * for its whole life.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.login.view.SlidingTabLayout;

public final class FragmentLoginBaseBinding implements ViewBinding {
  /**
   * Private, but exposed by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView closeLogin;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final WebView loginWebview;

  @NonNull
  public final LinearLayout loginWebviewContainer;

  @NonNull
  public final TextView pageHeader;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Three arguments share the LinearLayout type, so keeping the same order as the call in bind
   * matters: a swap compiles but binds the wrong container.
   */
  private FragmentLoginBaseBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView closeLogin, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout loginContainer, @NonNull WebView loginWebview,
      @NonNull LinearLayout loginWebviewContainer, @NonNull TextView pageHeader,
      @NonNull SlidingTabLayout slidingTabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.closeLogin = closeLogin;
    this.headerLayout = headerLayout;
    this.loginContainer = loginContainer;
    this.loginWebview = loginWebview;
    this.loginWebviewContainer = loginWebviewContainer;
    this.pageHeader = pageHeader;
    this.slidingTabs = slidingTabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent only supplies layout params, and a
    // true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_login_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then breaks out on a null lookup. If login_webview is missing, the
    // first three lookups pass and the loop stops there, leaving id at R.id.login_webview.
    missingId: {
      id = R.id.close_login;
      MenuIconTextView closeLogin = rootView.findViewById(id);
      if (closeLogin == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.login_container;
      LinearLayout loginContainer = rootView.findViewById(id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.login_webview;
      WebView loginWebview = rootView.findViewById(id);
      if (loginWebview == null) {
        break missingId;
      }

      id = R.id.login_webview_container;
      LinearLayout loginWebviewContainer = rootView.findViewById(id);
      if (loginWebviewContainer == null) {
        break missingId;
      }

      id = R.id.page_header;
      TextView pageHeader = rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; every child reference here has already been
      // checked as non-null.
      return new FragmentLoginBaseBinding((LinearLayout) rootView, closeLogin, headerLayout,
          loginContainer, loginWebview, loginWebviewContainer, pageHeader, slidingTabs, viewpager);
    }
    // Turns the unresolved id into its package:type/entry resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
