/*
 * Gives typed, direct references to the intro screen's views so callers need no repeated lookups.
 * Both inflate overloads load R.layout.activity_intro_screen and hand the root to bind. bind can
 * also be called on a view inflated elsewhere; it finds nine child views by id and passes them,
 * with the root, to the private constructor. Every field is final and set once, so the binding
 * never changes after it is built. A layout lacking any of the nine ids makes bind throw instead
 * of returning a partial binding.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class ActivityIntroScreenBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns this same object, so it is
   * what a caller places in a window or container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InfiniteCirclePageIndicator introScreenCarouselIndicator;

  @NonNull
  public final InfiniteViewPager introScreenCarouselPager;

  @NonNull
  public final EnterpriseButton introScreenIWantInButton;

  @NonNull
  public final EnterpriseTextView introScreenJoinForFree;

  @NonNull
  public final EnterpriseButton introScreenJoinForFreeButton;

  @NonNull
  public final EnterpriseButton introScreenPermissionNotNowButton;

  @NonNull
  public final FrameLayout introScreenSelector;

  @NonNull
  public final EnterpriseTextView introScreenSignIn;

  @NonNull
  public final EnterpriseButton introScreenSignInButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private ActivityIntroScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull InfiniteCirclePageIndicator introScreenCarouselIndicator,
      @NonNull InfiniteViewPager introScreenCarouselPager,
      @NonNull EnterpriseButton introScreenIWantInButton,
      @NonNull EnterpriseTextView introScreenJoinForFree,
      @NonNull EnterpriseButton introScreenJoinForFreeButton,
      @NonNull EnterpriseButton introScreenPermissionNotNowButton,
      @NonNull FrameLayout introScreenSelector, @NonNull EnterpriseTextView introScreenSignIn,
      @NonNull EnterpriseButton introScreenSignInButton) {
    this.rootView = rootView;
    this.introScreenCarouselIndicator = introScreenCarouselIndicator;
    this.introScreenCarouselPager = introScreenCarouselPager;
    this.introScreenIWantInButton = introScreenIWantInButton;
    this.introScreenJoinForFree = introScreenJoinForFree;
    this.introScreenJoinForFreeButton = introScreenJoinForFreeButton;
    this.introScreenPermissionNotNowButton = introScreenPermissionNotNowButton;
    this.introScreenSelector = introScreenSelector;
    this.introScreenSignIn = introScreenSignIn;
    this.introScreenSignInButton = introScreenSignInButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater would return the parent instead
    // of the inflated root, and bind would then search from, and cast, the parent. The parent is
    // still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.activity_intro_screen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and id always holds the id of the view being looked up, so the
    // break reports that view. Example: if the indicator and pager are found but the i-want-in
    // button is absent, id is R.id.intro_screen_i_want_in_button at the break and the remaining
    // six views are never searched.
    missingId: {
      id = R.id.intro_screen_carousel_indicator;
      // findViewById is generic, so a view that has this id but a different type fails with
      // ClassCastException at this assignment, not at the null check.
      InfiniteCirclePageIndicator introScreenCarouselIndicator = rootView.findViewById(id);
      if (introScreenCarouselIndicator == null) {
        break missingId;
      }

      id = R.id.intro_screen_carousel_pager;
      InfiniteViewPager introScreenCarouselPager = rootView.findViewById(id);
      if (introScreenCarouselPager == null) {
        break missingId;
      }

      id = R.id.intro_screen_i_want_in_button;
      EnterpriseButton introScreenIWantInButton = rootView.findViewById(id);
      if (introScreenIWantInButton == null) {
        break missingId;
      }

      id = R.id.intro_screen_join_for_free;
      EnterpriseTextView introScreenJoinForFree = rootView.findViewById(id);
      if (introScreenJoinForFree == null) {
        break missingId;
      }

      id = R.id.intro_screen_join_for_free_button;
      EnterpriseButton introScreenJoinForFreeButton = rootView.findViewById(id);
      if (introScreenJoinForFreeButton == null) {
        break missingId;
      }

      id = R.id.intro_screen_permission_not_now_button;
      EnterpriseButton introScreenPermissionNotNowButton = rootView.findViewById(id);
      if (introScreenPermissionNotNowButton == null) {
        break missingId;
      }

      id = R.id.intro_screen_selector;
      FrameLayout introScreenSelector = rootView.findViewById(id);
      if (introScreenSelector == null) {
        break missingId;
      }

      id = R.id.intro_screen_sign_in;
      EnterpriseTextView introScreenSignIn = rootView.findViewById(id);
      if (introScreenSignIn == null) {
        break missingId;
      }

      id = R.id.intro_screen_sign_in_button;
      EnterpriseButton introScreenSignInButton = rootView.findViewById(id);
      if (introScreenSignInButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout, so bind needs this layout's root.
      return new ActivityIntroScreenBinding((RelativeLayout) rootView, introScreenCarouselIndicator,
          introScreenCarouselPager, introScreenIWantInButton, introScreenJoinForFree,
          introScreenJoinForFreeButton, introScreenPermissionNotNowButton, introScreenSelector,
          introScreenSignIn, introScreenSignInButton);
    }
    // Turns the numeric id into its resource name for the message; this runs only on the failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
