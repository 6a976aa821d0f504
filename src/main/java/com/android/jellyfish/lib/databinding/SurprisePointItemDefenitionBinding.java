/*
 * Binds the surprise_point_item_defenition layout, whose root is a ScrollView, to four required
 * views: a close Button, a close ImageView, a legal-notice text view and a bold title. Callers get
 * an instance only through the inflate overloads or bind; the inflate overloads inflate without
 * attaching, optionally add the root to the parent, and hand the root to bind. bind looks up each
 * view in a fixed order and throws a NullPointerException naming the first id it cannot find, so a
 * returned binding has all its fields set.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class SurprisePointItemDefenitionBinding implements ViewBinding {
  /**
   * Typed as ScrollView; since a ScrollView takes a single direct child, the four views below sit
   * inside that child, and findViewById reaches them at any depth.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView dialogClose;

  /**
   * TextViewSans here comes from the activity package, while title uses the customviews
   * TextViewSansBold; the layout must declare matching classes for the typed lookups.
   */
  @NonNull
  public final TextViewSans legalNotice;

  @NonNull
  public final TextViewSansBold title;

  private SurprisePointItemDefenitionBinding(@NonNull ScrollView rootView, @NonNull Button btnClose,
      @NonNull ImageView dialogClose, @NonNull TextViewSans legalNotice,
      @NonNull TextViewSansBold title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogClose = dialogClose;
    this.legalNotice = legalNotice;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SurprisePointItemDefenitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurprisePointItemDefenitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root only because attachment is turned off here; addView
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.surprise_point_item_defenition, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurprisePointItemDefenitionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Order is btn_close, dialogClose, legalNotice, title; e.g. with both close controls present
    // but legalNotice missing, id is left at R.id.legalNotice and title is never searched.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialogClose;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.legalNotice;
      TextViewSans legalNotice = rootView.findViewById(id);
      if (legalNotice == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewSansBold title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; a LinearLayout root, as in the
      // dialog binding above, would throw ClassCastException here.
      return new SurprisePointItemDefenitionBinding((ScrollView) rootView, btnClose, dialogClose,
          legalNotice, title);
    }
    // Only the first missing id is reported, so fixing it can reveal a later missing view on the
    // next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
