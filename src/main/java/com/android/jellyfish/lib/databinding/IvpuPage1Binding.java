/*
 * Binds the ivpu_page1 layout, a ScrollView root with seven descendants: three EnterpriseButton
 * views, two LinearLayout containers, a NewTextFieldNormal and a TextViewOpenSansRegular. inflate
 * produces the view tree, attaches it only when requested, and passes it to bind. bind finds each
 * child by ID in declaration order and stores them in final fields. A missing child stops binding
 * with a NullPointerException that names its ID.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

public final class IvpuPage1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EnterpriseButton doNothing;

  @NonNull
  public final EnterpriseButton feedbackBtn;

  @NonNull
  public final LinearLayout ivpuMsgNotinstore;

  @NonNull
  public final EnterpriseButton locateMe;

  @NonNull
  public final NewTextFieldNormal login;

  @NonNull
  public final TextViewOpenSansRegular loginRegister;

  @NonNull
  public final LinearLayout storeLocater;

  /**
   * Private, so instances come only from bind, which has already confirmed that all seven views
   * are non-null.
   */
  private IvpuPage1Binding(@NonNull ScrollView rootView, @NonNull EnterpriseButton doNothing,
      @NonNull EnterpriseButton feedbackBtn, @NonNull LinearLayout ivpuMsgNotinstore,
      @NonNull EnterpriseButton locateMe, @NonNull NewTextFieldNormal login,
      @NonNull TextViewOpenSansRegular loginRegister, @NonNull LinearLayout storeLocater) {
    this.rootView = rootView;
    this.doNothing = doNothing;
    this.feedbackBtn = feedbackBtn;
    this.ivpuMsgNotinstore = ivpuMsgNotinstore;
    this.locateMe = locateMe;
    this.login = login;
    this.loginRegister = loginRegister;
    this.storeLocater = storeLocater;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IvpuPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IvpuPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so it returns the ScrollView
    // itself instead of parent. The flag is honored on the next line.
    View root = inflater.inflate(R.layout.ivpu_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IvpuPage1Binding bind(@NonNull View rootView) {
    int id;
    // The lookup order matters only for error reporting. If do_nothing and login are both missing,
    // the exception names do_nothing because it is checked first.
    missingId: {
      id = R.id.do_nothing;
      EnterpriseButton doNothing = (EnterpriseButton) rootView.findViewById(id);
      if (doNothing == null) {
        break missingId;
      }

      id = R.id.feedback_btn;
      EnterpriseButton feedbackBtn = (EnterpriseButton) rootView.findViewById(id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.ivpu_msg_notinstore;
      LinearLayout ivpuMsgNotinstore = (LinearLayout) rootView.findViewById(id);
      if (ivpuMsgNotinstore == null) {
        break missingId;
      }

      id = R.id.locate_me;
      EnterpriseButton locateMe = (EnterpriseButton) rootView.findViewById(id);
      if (locateMe == null) {
        break missingId;
      }

      // login is a NewTextFieldNormal here. A view of any other class under this ID makes the cast
      // throw ClassCastException.
      id = R.id.login;
      NewTextFieldNormal login = (NewTextFieldNormal) rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_register;
      TextViewOpenSansRegular loginRegister = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.store_locater;
      LinearLayout storeLocater = (LinearLayout) rootView.findViewById(id);
      if (storeLocater == null) {
        break missingId;
      }

      // Reached only after all seven checks pass. The ScrollView cast fails if bind is given a
      // view whose layout has a different root type.
      return new IvpuPage1Binding((ScrollView) rootView, doNothing, feedbackBtn, ivpuMsgNotinstore,
          locateMe, login, loginRegister, storeLocater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
