/*
 * Wraps the message center item layout, whose root is a CardView, and holds typed references to
 * its description text, image and title text. Either inflate method builds the view tree from
 * R.layout.message_center_item and passes it to bind, or a caller hands bind a view that already
 * exists. bind finds each child by ID and calls the private constructor only after all three are
 * found, so every instance has non-null fields. The CardView root is stored twice, once as
 * rootView for getRoot and once as the public msgCenterCardView.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class MessageCenterItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView msgCenterCardView;

  @NonNull
  public final TextViewSans msgDescription;

  @NonNull
  public final ImageView msgImg;

  @NonNull
  public final TextViewSans msgTitle;

  private MessageCenterItemBinding(@NonNull CardView rootView,
      @NonNull CardView msgCenterCardView, @NonNull TextViewSans msgDescription,
      @NonNull ImageView msgImg, @NonNull TextViewSans msgTitle) {
    this.rootView = rootView;
    this.msgCenterCardView = msgCenterCardView;
    this.msgDescription = msgDescription;
    this.msgImg = msgImg;
    this.msgTitle = msgTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root gets no layout params from a parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the add is done on the next line only when
    // asked, and asking with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.message_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCenterItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    CardView msgCenterCardView = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.msgDescription;
      TextViewSans msgDescription = rootView.findViewById(id);
      if (msgDescription == null) {
        break missingId;
      }

      id = R.id.msgImg;
      ImageView msgImg = rootView.findViewById(id);
      if (msgImg == null) {
        break missingId;
      }

      id = R.id.msgTitle;
      TextViewSans msgTitle = rootView.findViewById(id);
      if (msgTitle == null) {
        break missingId;
      }

      return new MessageCenterItemBinding((CardView) rootView, msgCenterCardView, msgDescription,
          msgImg, msgTitle);
    }
    // id still holds the last ID tried, so the message names the view whose lookup returned null;
    // for example, if msgDescription is found but msgImg is not, id is R.id.msgImg here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
