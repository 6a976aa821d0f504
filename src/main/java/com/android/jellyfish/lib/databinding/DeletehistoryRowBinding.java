/*
 * Wraps the deletehistory_row layout, a RelativeLayout root with one required TextView,
 * deleteHistory. The inflate overloads create the tree and hand it to bind, which looks up that
 * view and builds the immutable binding.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class DeletehistoryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deleteHistory;

  private DeletehistoryRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteHistory) {
    this.rootView = rootView;
    this.deleteHistory = deleteHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeletehistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeletehistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching manually keeps root as the row itself rather than
    // the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.deletehistory_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletehistoryRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With a single lookup, the throw below can only ever name deleteHistory.
    missingId: {
      id = R.id.deleteHistory;
      TextView deleteHistory = rootView.findViewById(id);
      if (deleteHistory == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new DeletehistoryRowBinding((RelativeLayout) rootView, deleteHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
