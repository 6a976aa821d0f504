/*
 * Holds typed references to the how_points_calculated_layout view tree: a ScrollView root plus six
 * descendants, namely a MenuIconTextView, a RelativeLayout, an ImageView, a TextView and two
 * TextViewOpenSansRegular views. inflate creates the tree without attaching it, adds it to the
 * parent only when asked, and then hands it to bind. bind resolves every child by ID in a fixed
 * order and returns a binding only when all six are found.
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
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class HowPointsCalculatedLayoutBinding implements ViewBinding {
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
  public final TextViewOpenSansRegular textview1;

  @NonNull
  public final TextViewOpenSansRegular textview2;

  private HowPointsCalculatedLayoutBinding(@NonNull ScrollView rootView,
      @NonNull MenuIconTextView closeLogin, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView imageView2, @NonNull TextView pageHeader,
      @NonNull TextViewOpenSansRegular textview1, @NonNull TextViewOpenSansRegular textview2) {
    this.rootView = rootView;
    this.closeLogin = closeLogin;
    this.headerLayout = headerLayout;
    this.imageView2 = imageView2;
    this.pageHeader = pageHeader;
    this.textview1 = textview1;
    this.textview2 = textview2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HowPointsCalculatedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowPointsCalculatedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is then called on it. With
    // false, parent may be null and only informs layout params during inflation.
    View root = inflater.inflate(R.layout.how_points_calculated_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowPointsCalculatedLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last assigned value survives a break and
    // identifies the missing view.
    int id;
    missingId: {
      id = R.id.close_login;
      // The cast assumes the layout declares this ID on a MenuIconTextView. A view of another type
      // fails with ClassCastException rather than with the missing-view error.
      MenuIconTextView closeLogin = (MenuIconTextView) rootView.findViewById(id);
      if (closeLogin == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.page_header;
      TextView pageHeader = (TextView) rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextViewOpenSansRegular textview1 = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.textview2;
      TextViewOpenSansRegular textview2 = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (textview2 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast requires the top
      // element of the inflated layout to be a ScrollView.
      return new HowPointsCalculatedLayoutBinding((ScrollView) rootView, closeLogin, headerLayout,
          imageView2, pageHeader, textview1, textview2);
    }
    // getResourceName turns the failing integer ID into its full resource name, such as
    // ...:id/page_header, so the message is readable. Only the first missing view is reported,
    // because the block stops at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
