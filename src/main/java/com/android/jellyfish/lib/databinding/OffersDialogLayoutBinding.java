/*
 * Binds offers_dialog_layout, a LinearLayout root containing a close image, a count text, a
 * headline text and a RecyclerView. inflate creates the tree and calls bind. bind looks up the
 * four ids in order and returns a binding only when all of them exist; otherwise it throws for the
 * first one missing. The RecyclerView is only referenced: this class sets neither an adapter nor a
 * layout manager on it.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class OffersDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only a reference; no click listener is set here, so what a tap does is left to the caller.
   */
  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextViewSans offersCount;

  @NonNull
  public final TextViewSansBold offersHeadline;

  @NonNull
  public final RecyclerView offersRecylerView;

  private OffersDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeDialog, @NonNull TextViewSans offersCount,
      @NonNull TextViewSansBold offersHeadline, @NonNull RecyclerView offersRecylerView) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.offersCount = offersCount;
    this.offersHeadline = offersHeadline;
    this.offersRecylerView = offersRecylerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, giving a detached root with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffersDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView runs before bind, so the view is already in the parent
    // even if bind then throws.
    View root = inflater.inflate(R.layout.offers_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null ends the block with id holding that failed id.
    missingId: {
      id = R.id.closeDialog;
      ImageView closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.offersCount;
      TextViewSans offersCount = rootView.findViewById(id);
      if (offersCount == null) {
        break missingId;
      }

      id = R.id.offersHeadline;
      TextViewSansBold offersHeadline = rootView.findViewById(id);
      if (offersHeadline == null) {
        break missingId;
      }

      id = R.id.offersRecylerView;
      RecyclerView offersRecylerView = rootView.findViewById(id);
      if (offersRecylerView == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new OffersDialogLayoutBinding((LinearLayout) rootView, closeDialog, offersCount,
          offersHeadline, offersRecylerView);
    }
    // Turns the failed numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
