/*
 * Holds typed references to the views of the surprise-points screen layout, so callers can reach
 * them without repeated lookups. Both inflate overloads lead into bind. bind looks up the thirteen
 * child views by resource ID in a fixed order and passes them, together with the ScrollView root,
 * to the private constructor. The first child that cannot be found stops the lookups and raises a
 * NullPointerException naming its ID, so any binding that does get built has every field non-null.
 * Instances carry no state beyond these final references.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewKmartScriptBold;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class SurprisePointsFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ScrollView because bind casts
   * the passed root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextViewKmartScriptBold noSurpriseHmmKmart;

  @NonNull
  public final TextViewSansBold noSurpriseHmmSears;

  @NonNull
  public final LinearLayout noSurprisePointLayout;

  @NonNull
  public final TextViewSansBold noWhatSurprisePoints;

  @NonNull
  public final RecyclerView surpointsList;

  @NonNull
  public final LinearLayout surprisePointLayout;

  @NonNull
  public final TextViewSansBold surprisePoints;

  @NonNull
  public final TextViewSansBold surprisePointsDetailsKmart;

  @NonNull
  public final TextViewSans surprisePointsDetailsSears;

  @NonNull
  public final LinearLayout surprisePointsHeaderSears;

  @NonNull
  public final TextViewKmartScriptBold surpriseWhoaText;

  @NonNull
  public final TextViewSansBold whatSurprisePoints;

  /**
   * Private, so bind is the only way to create an instance, and every argument reaching here has
   * already passed a null check.
   */
  private SurprisePointsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar loadingSpinner, @NonNull TextViewKmartScriptBold noSurpriseHmmKmart,
      @NonNull TextViewSansBold noSurpriseHmmSears,
      @NonNull LinearLayout noSurprisePointLayout, @NonNull TextViewSansBold noWhatSurprisePoints,
      @NonNull RecyclerView surpointsList, @NonNull LinearLayout surprisePointLayout,
      @NonNull TextViewSansBold surprisePoints,
      @NonNull TextViewSansBold surprisePointsDetailsKmart,
      @NonNull TextViewSans surprisePointsDetailsSears,
      @NonNull LinearLayout surprisePointsHeaderSears,
      @NonNull TextViewKmartScriptBold surpriseWhoaText,
      @NonNull TextViewSansBold whatSurprisePoints) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.noSurpriseHmmKmart = noSurpriseHmmKmart;
    this.noSurpriseHmmSears = noSurpriseHmmSears;
    this.noSurprisePointLayout = noSurprisePointLayout;
    this.noWhatSurprisePoints = noWhatSurprisePoints;
    this.surpointsList = surpointsList;
    this.surprisePointLayout = surprisePointLayout;
    this.surprisePoints = surprisePoints;
    this.surprisePointsDetailsKmart = surprisePointsDetailsKmart;
    this.surprisePointsDetailsSears = surprisePointsDetailsSears;
    this.surprisePointsHeaderSears = surprisePointsHeaderSears;
    this.surpriseWhoaText = surpriseWhoaText;
    this.whatSurprisePoints = whatSurprisePoints;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container, and the caller
   * must attach it to the hierarchy itself.
   */
  @NonNull
  public static SurprisePointsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurprisePointsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root. With true it would
    // return the parent, and bind would then search from the parent and cast it to ScrollView. The
    // parent is still passed so the root's layout parameters are resolved against it.
    View root = inflater.inflate(R.layout.surprise_points_fragment, parent, false);
    // The parent is dereferenced only on this branch, so a non-null parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView and must contain every listed ID among itself or its
   * descendants. Otherwise this throws a ClassCastException or a NullPointerException.
   */
  @NonNull
  public static SurprisePointsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    // Every failed check breaks out of this labelled block, and success returns from inside it, so
    // the lines after the block run only on failure. For example, if the spinner is found but
    // surpoints_list is not, id equals R.id.surpoints_list and the remaining views are never
    // searched.
    missingId: {
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = rootView.findViewById(id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.no_surprise_hmm_kmart;
      TextViewKmartScriptBold noSurpriseHmmKmart = rootView.findViewById(id);
      if (noSurpriseHmmKmart == null) {
        break missingId;
      }

      id = R.id.no_surprise_hmm_sears;
      TextViewSansBold noSurpriseHmmSears = rootView.findViewById(id);
      if (noSurpriseHmmSears == null) {
        break missingId;
      }

      id = R.id.noSurprisePointLayout;
      LinearLayout noSurprisePointLayout = rootView.findViewById(id);
      if (noSurprisePointLayout == null) {
        break missingId;
      }

      id = R.id.no_what_surprise_points;
      TextViewSansBold noWhatSurprisePoints = rootView.findViewById(id);
      if (noWhatSurprisePoints == null) {
        break missingId;
      }

      id = R.id.surpoints_list;
      RecyclerView surpointsList = rootView.findViewById(id);
      if (surpointsList == null) {
        break missingId;
      }

      id = R.id.surprisePointLayout;
      LinearLayout surprisePointLayout = rootView.findViewById(id);
      if (surprisePointLayout == null) {
        break missingId;
      }

      id = R.id.surprise_points;
      TextViewSansBold surprisePoints = rootView.findViewById(id);
      if (surprisePoints == null) {
        break missingId;
      }

      id = R.id.surprise_points_details_kmart;
      TextViewSansBold surprisePointsDetailsKmart = rootView.findViewById(id);
      if (surprisePointsDetailsKmart == null) {
        break missingId;
      }

      id = R.id.surprise_points_details_sears;
      TextViewSans surprisePointsDetailsSears = rootView.findViewById(id);
      if (surprisePointsDetailsSears == null) {
        break missingId;
      }

      id = R.id.surprise_points_header_sears;
      LinearLayout surprisePointsHeaderSears = rootView.findViewById(id);
      if (surprisePointsHeaderSears == null) {
        break missingId;
      }

      id = R.id.surprise_whoa_text;
      TextViewKmartScriptBold surpriseWhoaText = rootView.findViewById(id);
      if (surpriseWhoaText == null) {
        break missingId;
      }

      id = R.id.what_surprise_points;
      TextViewSansBold whatSurprisePoints = rootView.findViewById(id);
      if (whatSurprisePoints == null) {
        break missingId;
      }

      // All thirteen lookups succeeded here; the cast is the last point that can fail, when the
      // root is some other view class.
      return new SurprisePointsFragmentBinding((ScrollView) rootView, loadingSpinner,
          noSurpriseHmmKmart, noSurpriseHmmSears, noSurprisePointLayout, noWhatSurprisePoints,
          surpointsList, surprisePointLayout, surprisePoints, surprisePointsDetailsKmart,
          surprisePointsDetailsSears, surprisePointsHeaderSears, surpriseWhoaText,
          whatSurprisePoints);
    }
    // This local name is separate from the block label, since Java keeps labels in their own
    // namespace. getResourceName yields the package:type/entry form, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
