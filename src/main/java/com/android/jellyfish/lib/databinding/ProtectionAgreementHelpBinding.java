/*
 * Wraps the protection_agreement_help layout: a LinearLayout root holding two RecyclerViews, a
 * WebView with its RelativeLayout container, a ProgressBar, a NestedScrollView, three
 * EnterpriseTextView texts, an EnterpriseButton and a MenuIconTextView. inflate builds the tree
 * and hands it to bind. bind finds twelve children by ID in a fixed order and reuses the root
 * itself as mainLinearLayout. Every field is final and set once by the private constructor.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class ProtectionAgreementHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * availableAgreementList and availableAgreementList1 are separate RecyclerViews under separate
   * IDs; bind requires both, so a layout with only one of them fails.
   */
  @NonNull
  public final RecyclerView availableAgreementList;

  @NonNull
  public final RecyclerView availableAgreementList1;

  @NonNull
  public final EnterpriseButton backtotop;

  @NonNull
  public final MenuIconTextView goBack;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Not a child: bind assigns the root view itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final NestedScrollView paScroll;

  @NonNull
  public final WebView paWebview;

  @NonNull
  public final RelativeLayout paWebviewContainer;

  @NonNull
  public final EnterpriseTextView pageHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EnterpriseTextView title;

  @NonNull
  public final EnterpriseTextView title1;

  private ProtectionAgreementHelpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView availableAgreementList,
      @NonNull RecyclerView availableAgreementList1, @NonNull EnterpriseButton backtotop,
      @NonNull MenuIconTextView goBack, @NonNull LinearLayout mainContainer,
      @NonNull LinearLayout mainLinearLayout, @NonNull NestedScrollView paScroll,
      @NonNull WebView paWebview, @NonNull RelativeLayout paWebviewContainer,
      @NonNull EnterpriseTextView pageHeader, @NonNull ProgressBar progressBar,
      @NonNull EnterpriseTextView title, @NonNull EnterpriseTextView title1) {
    this.rootView = rootView;
    this.availableAgreementList = availableAgreementList;
    this.availableAgreementList1 = availableAgreementList1;
    this.backtotop = backtotop;
    this.goBack = goBack;
    this.mainContainer = mainContainer;
    this.mainLinearLayout = mainLinearLayout;
    this.paScroll = paScroll;
    this.paWebview = paWebview;
    this.paWebviewContainer = paWebviewContainer;
    this.pageHeader = pageHeader;
    this.progressBar = progressBar;
    this.title = title;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtectionAgreementHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtectionAgreementHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout params apply, and addView then
    // attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.protection_agreement_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtectionAgreementHelpBinding bind(@NonNull View rootView) {
    int id;
    // For example, with go_back and pa_webview both absent, the go_back lookup fails first, id
    // stays at R.id.go_back and the message names that ID.
    missingId: {
      id = R.id.available_agreement_list;
      RecyclerView availableAgreementList = rootView.findViewById(id);
      if (availableAgreementList == null) {
        break missingId;
      }

      id = R.id.available_agreement_list1;
      RecyclerView availableAgreementList1 = rootView.findViewById(id);
      if (availableAgreementList1 == null) {
        break missingId;
      }

      id = R.id.backtotop;
      EnterpriseButton backtotop = rootView.findViewById(id);
      if (backtotop == null) {
        break missingId;
      }

      id = R.id.go_back;
      MenuIconTextView goBack = rootView.findViewById(id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      // This cast sits between lookups, so failures come in a set order: a missing ID among the
      // first five is reported first, but once those are found, a non-LinearLayout root throws
      // ClassCastException before pa_scroll is checked.
      LinearLayout mainLinearLayout = (LinearLayout) rootView;

      id = R.id.pa_scroll;
      NestedScrollView paScroll = rootView.findViewById(id);
      if (paScroll == null) {
        break missingId;
      }

      id = R.id.pa_webview;
      WebView paWebview = rootView.findViewById(id);
      if (paWebview == null) {
        break missingId;
      }

      id = R.id.pa_webview_container;
      RelativeLayout paWebviewContainer = rootView.findViewById(id);
      if (paWebviewContainer == null) {
        break missingId;
      }

      id = R.id.page_header;
      EnterpriseTextView pageHeader = rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      EnterpriseTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      EnterpriseTextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same object was already cast to
      // LinearLayout for mainLinearLayout.
      return new ProtectionAgreementHelpBinding((LinearLayout) rootView, availableAgreementList,
          availableAgreementList1, backtotop, goBack, mainContainer, mainLinearLayout, paScroll,
          paWebview, paWebviewContainer, pageHeader, progressBar, title, title1);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
