/*
 * Binds learn_more_layout, a ScrollView-rooted tree, to five typed child views: a close control, a
 * header layout, an image, a header text and an EnterpriseTextView. inflate creates the tree and
 * delegates to bind. bind resolves each child with findViewById in a fixed order and builds the
 * instance only once all five are found. The first absent child ends the search and is reported by
 * resource name in a NullPointerException.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class LearnMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MenuIconTextView closeLogin;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView pageHeader;

  @NonNull
  public final EnterpriseTextView textview1;

  private LearnMoreLayoutBinding(@NonNull ScrollView rootView,
      @NonNull MenuIconTextView closeLogin, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView imageView2, @NonNull TextView pageHeader,
      @NonNull EnterpriseTextView textview1) {
    this.rootView = rootView;
    this.closeLogin = closeLogin;
    this.headerLayout = headerLayout;
    this.imageView2 = imageView2;
    this.pageHeader = pageHeader;
    this.textview1 = textview1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens on the next lines, and a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.learn_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnMoreLayoutBinding bind(@NonNull View rootView) {

    int id;
    // The lookups run in the order close_login, header_layout, imageView2, page_header, textview1.
    // For example, if page_header is missing, the first three succeed, the break leaves id on
    // page_header, and textview1 is never searched.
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

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.page_header;
      TextView pageHeader = rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      id = R.id.textview1;
      EnterpriseTextView textview1 = rootView.findViewById(id);
      if (textview1 == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, so a root of another type passes every lookup
      // and then fails with ClassCastException.
      return new LearnMoreLayoutBinding((ScrollView) rootView, closeLogin, headerLayout, imageView2,
          pageHeader, textview1);
    }
    // getResourceName maps the ID back to its package:type/entry name. If the ID is unknown to
    // these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
