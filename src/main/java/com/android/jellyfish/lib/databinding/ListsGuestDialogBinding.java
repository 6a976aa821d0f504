/*
 * Binds the close image, the two buttons and the header text of the lists_guest_dialog layout
 * under a LinearLayout root. inflate creates the tree, optionally adds it to the parent, then
 * calls bind. bind looks up iv_close, list_quest_cancel, list_quest_login and tv_header in that
 * order, and either returns a binding of final references or throws naming the first missing ID.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class ListsGuestDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * listQuestCancel and listQuestLogin share the ButtonSansBold type, so only their IDs keep them
   * apart in bind.
   */
  @NonNull
  public final ButtonSansBold listQuestCancel;

  @NonNull
  public final ButtonSansBold listQuestLogin;

  @NonNull
  public final TextViewOpenSansRegular tvHeader;

  private ListsGuestDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ButtonSansBold listQuestCancel, @NonNull ButtonSansBold listQuestLogin,
      @NonNull TextViewOpenSansRegular tvHeader) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.listQuestCancel = listQuestCancel;
    this.listQuestLogin = listQuestLogin;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListsGuestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListsGuestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is bound, not the parent, because attachToRoot is false. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.lists_guest_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListsGuestDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to its ID.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.list_quest_cancel;
      ButtonSansBold listQuestCancel = rootView.findViewById(id);
      if (listQuestCancel == null) {
        break missingId;
      }

      id = R.id.list_quest_login;
      ButtonSansBold listQuestLogin = rootView.findViewById(id);
      if (listQuestLogin == null) {
        break missingId;
      }

      // The removed-item dialog's binding also looks up tv_header but expects a TextViewSansLight.
      // Here the view found under the same ID must be a TextViewOpenSansRegular, and each binding
      // searches only the tree it is given.
      id = R.id.tv_header;
      TextViewOpenSansRegular tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ListsGuestDialogBinding((LinearLayout) rootView, ivClose, listQuestCancel,
          listQuestLogin, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
