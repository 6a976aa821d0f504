package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.ButtonSansNormal;
import com.android.sears.corenative.customviews.MenuIconTextView;

/**
 * A view binding (ViewBinding) implementation for the {@code review_product_layout} layout.
 */
public final class ReviewProductLayoutBinding implements ViewBinding {

	/**
	 * The root view of the layout.
	 */
	@NonNull
	private final RelativeLayout rootView;

	/**
	 * Binding field for the {@code arrow_icon} view.
	 */
	@NonNull
	public final MenuIconTextView arrowIcon;

	/**
	 * Binding field for the {@code ask_a_Question} view.
	 */
	@NonNull
	public final ButtonSansNormal askAQuestion;

	/**
	 * Binding field for the {@code prdReviewSubContainer} view.
	 */
	@NonNull
	public final LinearLayout prdReviewSubContainer;

	/**
	 * Binding field for the {@code productimage} view.
	 */
	@NonNull
	public final ImageView productimage;

	/**
	 * Binding field for the {@code productname} view.
	 */
	@NonNull
	public final TextViewSans productname;

	private ReviewProductLayoutBinding(@NonNull RelativeLayout rootView,
			@NonNull MenuIconTextView arrowIcon,
			@NonNull ButtonSansNormal askAQuestion,
			@NonNull LinearLayout prdReviewSubContainer,
			@NonNull ImageView productimage,
			@NonNull TextViewSans productname) {
		this.rootView = rootView;
		this.arrowIcon = arrowIcon;
		this.askAQuestion = askAQuestion;
		this.prdReviewSubContainer = prdReviewSubContainer;
		this.productimage = productimage;
		this.productname = productname;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates a new instance of {@link ReviewProductLayoutBinding} by inflating the {@code review_product_layout}
	 * layout resource.
	 * @param inflater The LayoutInflater used to inflate the layout.
	 * @return A new instance of ReviewProductLayoutBinding bound to the inflated view.
	 */
	@NonNull
	public static ReviewProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root's layout parameters are not generated from a container, and the
		// view stays detached until the caller adds it.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates a new instance of {@link ReviewProductLayoutBinding} by inflating the {@code review_product_layout}
	 * layout resource.
	 * @param inflater The LayoutInflater used to inflate the layout.
	 * @param parent The parent ViewGroup to attach the inflated view to.
	 * @param attachToParent Determines whether the inflated view should be attached to the parent ViewGroup.
	 * @return A new instance of ReviewProductLayoutBinding bound to the inflated view.
	 */
	@NonNull
	public static ReviewProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing false stops the inflater from attaching the view, while a non-null parent still
		// supplies layout parameters for the root. Attaching is done below, so the inflated root,
		// not parent, is returned and bound.
		View root = inflater.inflate(R.layout.review_product_layout, parent, false);
		// With attachToParent set, parent must be non-null or addView throws NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Binds the specified {@code rootView} to a new instance of {@link ReviewProductLayoutBinding}.
	 * @param rootView The root view of the inflated layout.
	 * @return A new instance of ReviewProductLayoutBinding bound to the inflated view.
	 */
	@NonNull
	public static ReviewProductLayoutBinding bind(@NonNull View rootView) {
		int id;
		// Each failed lookup breaks out with id naming the view not found; lookups stop at the
		// first miss.
		missingId: {
			id = R.id.arrow_icon;
			MenuIconTextView arrowIcon = rootView.findViewById(id);
			if (arrowIcon == null) {
				break missingId;
			}

			id = R.id.ask_a_Question;
			ButtonSansNormal askAQuestion = rootView.findViewById(id);
			if (askAQuestion == null) {
				break missingId;
			}

			id = R.id.prdReviewSubContainer;
			LinearLayout prdReviewSubContainer = rootView.findViewById(id);
			if (prdReviewSubContainer == null) {
				break missingId;
			}

			id = R.id.productimage;
			ImageView productimage = rootView.findViewById(id);
			if (productimage == null) {
				break missingId;
			}

			id = R.id.productname;
			TextViewSans productname = rootView.findViewById(id);
			if (productname == null) {
				break missingId;
			}

			// The cast runs only after every ID is found. A root that is not a RelativeLayout
			// passes all lookups and then throws ClassCastException here.
			return new ReviewProductLayoutBinding((RelativeLayout) rootView, arrowIcon, askAQuestion,
					prdReviewSubContainer, productimage, productname);
		}
		// Resolves the ID from the failed lookup into its resource name for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
