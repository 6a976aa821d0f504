package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.ButtonSansBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansItalic;

/**
 * A view binding (ViewBinding) implementation for the {@code review_thank_you} layout.
 */
public final class ReviewThankYouBinding implements ViewBinding {

	/**
	 * The root view of the layout.
	 */
	@NonNull
	private final ScrollView rootView;

	/**
	 * Binding field for the {@code back_to_product} view.
	 */
	@NonNull
	public final ButtonSansBold backToProduct;

	/**
	 * Binding field for the {@code recommendedProducts} view.
	 */
	@NonNull
	public final RecyclerView recommendedProducts;

	/**
	 * Binding field for the {@code reviewTitle} view.
	 */
	@NonNull
	public final TextViewSans reviewTitle;

	/**
	 * Binding field for the {@code reviewtext} view.
	 */
	@NonNull
	public final TextViewOpenSansRegular reviewtext;

	/**
	 * Binding field for the {@code tv_you_may_like} view.
	 */
	@NonNull
	public final TextViewSansItalic tvYouMayLike;

	private ReviewThankYouBinding(@NonNull ScrollView rootView,
			@NonNull ButtonSansBold backToProduct,
			@NonNull RecyclerView recommendedProducts,
			@NonNull TextViewSans reviewTitle,
			@NonNull TextViewOpenSansRegular reviewtext,
			@NonNull TextViewSansItalic tvYouMayLike) {
		this.rootView = rootView;
		this.backToProduct = backToProduct;
		this.recommendedProducts = recommendedProducts;
		this.reviewTitle = reviewTitle;
		this.reviewtext = reviewtext;
		this.tvYouMayLike = tvYouMayLike;
	}

	@Override
	@NonNull
	public ScrollView getRoot() {
		return rootView;
	}

	/**
	 * Inflates a new instance of {@link ReviewThankYouBinding} by inflating the {@code review_thank_you}
	 * layout resource.
	 * @param inflater The LayoutInflater used to inflate the layout.
	 * @return A new instance of ReviewThankYouBinding bound to the inflated view.
	 */
	@NonNull
	public static ReviewThankYouBinding inflate(@NonNull LayoutInflater inflater) {
		// A null parent leaves the root without container-generated layout parameters and
		// detached.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates a new instance of {@link ReviewThankYouBinding} by inflating the {@code review_thank_you}
	 * layout resource.
	 * @param inflater The LayoutInflater used to inflate the layout.
	 * @param parent The parent ViewGroup to attach the inflated view to.
	 * @param attachToParent Determines whether the inflated view should be attached to the parent ViewGroup.
	 * @return A new instance of ReviewThankYouBinding bound to the inflated view.
	 */
	@NonNull
	public static ReviewThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// false keeps the inflater from attaching, while a non-null parent still supplies the
		// root's layout parameters. Attaching happens below, so the inflated ScrollView is what
		// gets bound.
		View root = inflater.inflate(R.layout.review_thank_you, parent, false);
		// parent must be non-null when attachToParent is true, or addView throws
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Binds the specified {@code rootView} to a new instance of {@link ReviewThankYouBinding}.
	 * @param rootView The root view of the inflated layout.
	 * @return A new instance of ReviewThankYouBinding bound to the inflated view.
	 */
	@NonNull
	public static ReviewThankYouBinding bind(@NonNull View rootView) {
		int id;
		// A failed lookup jumps to the error path with id still set to the missing ID; later
		// lookups are skipped.
		missingId: {
			id = R.id.back_to_product;
			ButtonSansBold backToProduct = rootView.findViewById(id);
			if (backToProduct == null) {
				break missingId;
			}

			id = R.id.recommendedProducts;
			RecyclerView recommendedProducts = rootView.findViewById(id);
			if (recommendedProducts == null) {
				break missingId;
			}

			id = R.id.reviewTitle;
			TextViewSans reviewTitle = rootView.findViewById(id);
			if (reviewTitle == null) {
				break missingId;
			}

			id = R.id.reviewtext;
			TextViewOpenSansRegular reviewtext = rootView.findViewById(id);
			if (reviewtext == null) {
				break missingId;
			}

			id = R.id.tv_you_may_like;
			TextViewSansItalic tvYouMayLike = rootView.findViewById(id);
			if (tvYouMayLike == null) {
				break missingId;
			}

			// The ScrollView cast is checked only after all five IDs are found. A root of another
			// class passes the lookups and then throws ClassCastException.
			return new ReviewThankYouBinding((ScrollView) rootView, backToProduct, recommendedProducts, reviewTitle,
					reviewtext, tvYouMayLike);
		}
		// Names the missing view by its resource name in the thrown exception.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
