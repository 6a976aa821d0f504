/*
 * Binds a small message row whose LinearLayout root holds a title and a bold see-details text
 * view. Both inflate forms create the layout without attaching during inflation, add it to parent
 * only when asked, then call bind. bind requires both views and reports the first one absent by
 * its resource name.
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
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class L2MemberMessagingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold appMessageSeeDetails;

  @NonNull
  public final EnterpriseTextView appMessageTitle;

  private L2MemberMessagingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold appMessageSeeDetails,
      @NonNull EnterpriseTextView appMessageTitle) {
    this.rootView = rootView;
    this.appMessageSeeDetails = appMessageSeeDetails;
    this.appMessageTitle = appMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static L2MemberMessagingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root has no layout parameters from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L2MemberMessagingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout parameters here. Attachment waits for addView, so
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.l2_member_messaging_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L2MemberMessagingLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The see-details view is checked first, so if both views are absent, the message names
    // app_message_see_details.
    missingId: {
      id = R.id.app_message_see_details;
      TextViewSansBold appMessageSeeDetails = rootView.findViewById(id);
      if (appMessageSeeDetails == null) {
        break missingId;
      }

      id = R.id.app_message_title;
      EnterpriseTextView appMessageTitle = rootView.findViewById(id);
      if (appMessageTitle == null) {
        break missingId;
      }

      // Root cast happens last; a non-LinearLayout root throws ClassCastException even though both
      // children were found.
      return new L2MemberMessagingLayoutBinding((LinearLayout) rootView, appMessageSeeDetails,
          appMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
