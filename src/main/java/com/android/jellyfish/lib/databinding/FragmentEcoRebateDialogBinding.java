/*
 * Gives typed access to the views of the fragment_eco_rebate_dialog layout: a LinearLayout root
 * holding a close control, a header, several rebate containers and text views. Both inflate
 * overloads end in bind, and bind can also be called on a view tree inflated elsewhere. bind looks
 * up all eleven child views by id and builds an instance only when every lookup succeeds, so each
 * public field is non-null afterwards. The fields are final and set once, so one binding describes
 * one view tree for its whole life.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class FragmentEcoRebateDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView closeEcoRebate;

  @NonNull
  public final LinearLayout ecoRebateContainer;

  @NonNull
  public final LinearLayout ecoRebateMainContainer;

  @NonNull
  public final LinearLayout ecoRebateNotFoundContainer;

  @NonNull
  public final EnterpriseTextView ecoRebateSaveUptoTxt;

  @NonNull
  public final EnterpriseTextView ecoRebateTermsCond;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout mailRebateInnerLayout;

  @NonNull
  public final EnterpriseTextView mailRebateTitleTxt;

  @NonNull
  public final TextView pageHeader;

  @NonNull
  public final EnterpriseTextView rebateNotFoundTxt;

  /**
   * Arguments are positional, and four are LinearLayout and four are EnterpriseTextView, so
   * swapping two of the same type still compiles but wires a field to the wrong view.
   */
  private FragmentEcoRebateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView closeEcoRebate, @NonNull LinearLayout ecoRebateContainer,
      @NonNull LinearLayout ecoRebateMainContainer,
      @NonNull LinearLayout ecoRebateNotFoundContainer,
      @NonNull EnterpriseTextView ecoRebateSaveUptoTxt,
      @NonNull EnterpriseTextView ecoRebateTermsCond, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout mailRebateInnerLayout, @NonNull EnterpriseTextView mailRebateTitleTxt,
      @NonNull TextView pageHeader, @NonNull EnterpriseTextView rebateNotFoundTxt) {
    this.rootView = rootView;
    this.closeEcoRebate = closeEcoRebate;
    this.ecoRebateContainer = ecoRebateContainer;
    this.ecoRebateMainContainer = ecoRebateMainContainer;
    this.ecoRebateNotFoundContainer = ecoRebateNotFoundContainer;
    this.ecoRebateSaveUptoTxt = ecoRebateSaveUptoTxt;
    this.ecoRebateTermsCond = ecoRebateTermsCond;
    this.headerLayout = headerLayout;
    this.mailRebateInnerLayout = mailRebateInnerLayout;
    this.mailRebateTitleTxt = mailRebateTitleTxt;
    this.pageHeader = pageHeader;
    this.rebateNotFoundTxt = rebateNotFoundTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcoRebateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcoRebateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is left to
    // the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_eco_rebate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcoRebateDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step stores its id before the lookup and breaks out on null; the order is fixed, and
    // the first missing view ends the search without looking up the later ones.
    missingId: {
      id = R.id.close_eco_rebate;
      MenuIconTextView closeEcoRebate = rootView.findViewById(id);
      if (closeEcoRebate == null) {
        break missingId;
      }

      id = R.id.eco_rebate_container;
      LinearLayout ecoRebateContainer = rootView.findViewById(id);
      if (ecoRebateContainer == null) {
        break missingId;
      }

      id = R.id.eco_rebate_main_container;
      LinearLayout ecoRebateMainContainer = rootView.findViewById(id);
      if (ecoRebateMainContainer == null) {
        break missingId;
      }

      id = R.id.eco_rebate_not_found_container;
      LinearLayout ecoRebateNotFoundContainer = rootView.findViewById(id);
      if (ecoRebateNotFoundContainer == null) {
        break missingId;
      }

      id = R.id.eco_rebate_save_upto_txt;
      EnterpriseTextView ecoRebateSaveUptoTxt = rootView.findViewById(id);
      if (ecoRebateSaveUptoTxt == null) {
        break missingId;
      }

      id = R.id.eco_rebate_terms_cond;
      EnterpriseTextView ecoRebateTermsCond = rootView.findViewById(id);
      if (ecoRebateTermsCond == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.mail_rebate_inner_layout;
      LinearLayout mailRebateInnerLayout = rootView.findViewById(id);
      if (mailRebateInnerLayout == null) {
        break missingId;
      }

      id = R.id.mail_rebate_title_txt;
      EnterpriseTextView mailRebateTitleTxt = rootView.findViewById(id);
      if (mailRebateTitleTxt == null) {
        break missingId;
      }

      id = R.id.page_header;
      TextView pageHeader = rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      id = R.id.rebate_not_found_txt;
      EnterpriseTextView rebateNotFoundTxt = rootView.findViewById(id);
      if (rebateNotFoundTxt == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout, even when every child was found.
      return new FragmentEcoRebateDialogBinding((LinearLayout) rootView, closeEcoRebate,
          ecoRebateContainer, ecoRebateMainContainer, ecoRebateNotFoundContainer,
          ecoRebateSaveUptoTxt, ecoRebateTermsCond, headerLayout, mailRebateInnerLayout,
          mailRebateTitleTxt, pageHeader, rebateNotFoundTxt);
    }
    // Reached only through a break. If eco_rebate_terms_cond is absent, the five earlier lookups
    // succeed, id still holds R.id.eco_rebate_terms_cond, and the message ends with that id's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
