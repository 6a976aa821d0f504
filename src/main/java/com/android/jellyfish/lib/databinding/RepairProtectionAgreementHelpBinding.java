package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

/**
 * A view binding (ViewBinding) implementation for the {@code repair_protection_agreement_help} layout.
 */
public final class RepairProtectionAgreementHelpBinding implements ViewBinding {

	/**
	 * The root view of the layout.
	 */
	private final View rootView;

	/**
	 * Binding field for the {@code annual_preventive_accordion_holder} view.
	 */
	public final LinearLayout annualPreventiveAccordionHolder;

	/**
	 * Binding field for the {@code cosmetic_defects} view.
	 */
	public final RelativeLayout cosmeticDefects;

	/**
	 * Binding field for the {@code cosmetic_defects_desc} view.
	 */
	public final EnterpriseTextView cosmeticDefectsDesc;

	/**
	 * Binding field for the {@code ethanol_damage} view.
	 */
	public final LinearLayout ethanolDamage;

	/**
	 * Binding field for the {@code icon} view.
	 */
	public final ImageView icon;

	/**
	 * Binding field for the {@code icon1} view.
	 */
	public final ImageView icon1;

	/**
	 * Binding field for the {@code icon12} view.
	 */
	public final ImageView icon12;

	/**
	 * Binding field for the {@code icon13} view.
	 */
	public final ImageView icon13;

	/**
	 * Binding field for the {@code icon14} view.
	 */
	public final ImageView icon14;

	/**
	 * Binding field for the {@code icon15} view.
	 */
	public final ImageView icon15;

	/**
	 * Binding field for the {@code icon2} view.
	 */
	public final ImageView icon2;

	/**
	 * Binding field for the {@code icon3} view.
	 */
	public final ImageView icon3;

	/**
	 * Binding field for the {@code icon4} view.
	 */
	public final ImageView icon4;

	/**
	 * Binding field for the {@code icon5} view.
	 */
	public final ImageView icon5;

	/**
	 * Binding field for the {@code icon6} view.
	 */
	public final ImageView icon6;

	/**
	 * Binding field for the {@code icon8} view.
	 */
	public final ImageView icon8;

	/**
	 * Binding field for the {@code icon9} view.
	 */
	public final ImageView icon9;

	/**
	 * Binding field for the {@code imageView2} view.
	 */
	public final ImageView imageView2;

	/**
	 * Binding field for the {@code imageView3} view.
	 */
	public final ImageView imageView3;

	/**
	 * Binding field for the {@code imageView4} view.
	 */
	public final ImageView imageView4;

	/**
	 * Binding field for the {@code imageview1} view.
	 */
	public final ImageView imageview1;

	/**
	 * Binding field for the {@code manufacturer_defect_accord} view.
	 */
	public final LinearLayout manufacturerDefectAccord;

	/**
	 * Binding field for the {@code no_lemon} view.
	 */
	public final RelativeLayout noLemon;

	/**
	 * Binding field for the {@code replace_guarantee_title} view.
	 */
	public final EnterpriseTextView replaceGuaranteeTitle;

	/**
	 * Binding field for the {@code replace_guarantee_title1} view.
	 */
	public final EnterpriseTextView replaceGuaranteeTitle1;

	/**
	 * Binding field for the {@code replace_guarantee_title12} view.
	 */
	public final EnterpriseTextView replaceGuaranteeTitle12;

	/**
	 * Binding field for the {@code replace_guarantee_title13} view.
	 */
	public final EnterpriseTextView replaceGuaranteeTitle13;

	/**
	 * Binding field for the {@code replace_guarantee_title14} view.
	 */
	public final EnterpriseTextView replaceGuaranteeTitle14;

	/**
	 * Binding field for the {@code replace_guarantee_title15} view.
	 */
	public final EnterpriseTextView replaceGuaranteeTitle15;

	/**
	 * Binding field for the {@code replace_guarantee_title2} view.
	 */
	public final EnterpriseTextView replaceGuaranteeTitle2;

	/**
	 * Binding field for the {@code replace_guarantee_title3} view.
	 */
	public final EnterpriseTextView replaceGuaranteeTitle3;

	/**
	 * Binding field for the {@code replace_guarantee_title6} view.
	 */
	public final EnterpriseTextView replaceGuaranteeTitle6;

	/**
	 * Binding field for the {@code replace_guarantee_title8} view.
	 */
	public final EnterpriseTextView replaceGuaranteeTitle8;

	/**
	 * Binding field for the {@code replace_guarantee_title9} view.
	 */
	public final EnterpriseTextView replaceGuaranteeTitle9;

	/**
	 * Binding field for the {@code risk_free_cancellation} view.
	 */
	public final LinearLayout riskFreeCancellation;

	/**
	 * Binding field for the {@code saving_on_consumable_part} view.
	 */
	public final RelativeLayout savingOnConsumablePart;

	/**
	 * Binding field for the {@code sears_home_service} view.
	 */
	public final RelativeLayout searsHomeService;

	/**
	 * Binding field for the {@code service_during_warranty} view.
	 */
	public final RelativeLayout serviceDuringWarranty;

	/**
	 * Binding field for the {@code terms_and_condition} view.
	 */
	public final EnterpriseTextView termsAndCondition;

	/**
	 * Binding field for the {@code terms_and_condition1} view.
	 */
	public final EnterpriseTextView termsAndCondition1;

	/**
	 * Binding field for the {@code text1_desc} view.
	 */
	public final EnterpriseTextView text1Desc;

	/**
	 * Binding field for the {@code text1_title} view.
	 */
	public final EnterpriseTextView text1Title;

	/**
	 * Binding field for the {@code text2_desc} view.
	 */
	public final EnterpriseTextView text2Desc;

	/**
	 * Binding field for the {@code text2_title} view.
	 */
	public final EnterpriseTextView text2Title;

	/**
	 * Private, so instances come only from bind, which has already checked every view. The
	 * constructor stores its arguments without checking them itself.
	 */
	private RepairProtectionAgreementHelpBinding(@NonNull View rootView,
			@NonNull LinearLayout annualPreventiveAccordionHolder,
			@NonNull RelativeLayout cosmeticDefects,
			@NonNull EnterpriseTextView cosmeticDefectsDesc,
			@NonNull LinearLayout ethanolDamage,
			@NonNull ImageView icon,
			@NonNull ImageView icon1,
			@NonNull ImageView icon12,
			@NonNull ImageView icon13,
			@NonNull ImageView icon14,
			@NonNull ImageView icon15,
			@NonNull ImageView icon2,
			@NonNull ImageView icon3,
			@NonNull ImageView icon4,
			@NonNull ImageView icon5,
			@NonNull ImageView icon6,
			@NonNull ImageView icon8,
			@NonNull ImageView icon9,
			@NonNull ImageView imageView2,
			@NonNull ImageView imageView3,
			@NonNull ImageView imageView4,
			@NonNull ImageView imageview1,
			@NonNull LinearLayout manufacturerDefectAccord,
			@NonNull RelativeLayout noLemon,
			@NonNull EnterpriseTextView replaceGuaranteeTitle,
			@NonNull EnterpriseTextView replaceGuaranteeTitle1,
			@NonNull EnterpriseTextView replaceGuaranteeTitle12,
			@NonNull EnterpriseTextView replaceGuaranteeTitle13,
			@NonNull EnterpriseTextView replaceGuaranteeTitle14,
			@NonNull EnterpriseTextView replaceGuaranteeTitle15,
			@NonNull EnterpriseTextView replaceGuaranteeTitle2,
			@NonNull EnterpriseTextView replaceGuaranteeTitle3,
			@NonNull EnterpriseTextView replaceGuaranteeTitle6,
			@NonNull EnterpriseTextView replaceGuaranteeTitle8,
			@NonNull EnterpriseTextView replaceGuaranteeTitle9,
			@NonNull LinearLayout riskFreeCancellation,
			@NonNull RelativeLayout savingOnConsumablePart,
			@NonNull RelativeLayout searsHomeService,
			@NonNull RelativeLayout serviceDuringWarranty,
			@NonNull EnterpriseTextView termsAndCondition,
			@NonNull EnterpriseTextView termsAndCondition1,
			@NonNull EnterpriseTextView text1Desc,
			@NonNull EnterpriseTextView text1Title,
			@NonNull EnterpriseTextView text2Desc,
			@NonNull EnterpriseTextView text2Title) {
		this.rootView = rootView;
		this.annualPreventiveAccordionHolder = annualPreventiveAccordionHolder;
		this.cosmeticDefects = cosmeticDefects;
		this.cosmeticDefectsDesc = cosmeticDefectsDesc;
		this.ethanolDamage = ethanolDamage;
		this.icon = icon;
		this.icon1 = icon1;
		this.icon12 = icon12;
		this.icon13 = icon13;
		this.icon14 = icon14;
		this.icon15 = icon15;
		this.icon2 = icon2;
		this.icon3 = icon3;
		this.icon4 = icon4;
		this.icon5 = icon5;
		this.icon6 = icon6;
		this.icon8 = icon8;
		this.icon9 = icon9;
		this.imageView2 = imageView2;
		this.imageView3 = imageView3;
		this.imageView4 = imageView4;
		this.imageview1 = imageview1;
		this.manufacturerDefectAccord = manufacturerDefectAccord;
		this.noLemon = noLemon;
		this.replaceGuaranteeTitle = replaceGuaranteeTitle;
		this.replaceGuaranteeTitle1 = replaceGuaranteeTitle1;
		this.replaceGuaranteeTitle12 = replaceGuaranteeTitle12;
		this.replaceGuaranteeTitle13 = replaceGuaranteeTitle13;
		this.replaceGuaranteeTitle14 = replaceGuaranteeTitle14;
		this.replaceGuaranteeTitle15 = replaceGuaranteeTitle15;
		this.replaceGuaranteeTitle2 = replaceGuaranteeTitle2;
		this.replaceGuaranteeTitle3 = replaceGuaranteeTitle3;
		this.replaceGuaranteeTitle6 = replaceGuaranteeTitle6;
		this.replaceGuaranteeTitle8 = replaceGuaranteeTitle8;
		this.replaceGuaranteeTitle9 = replaceGuaranteeTitle9;
		this.riskFreeCancellation = riskFreeCancellation;
		this.savingOnConsumablePart = savingOnConsumablePart;
		this.searsHomeService = searsHomeService;
		this.serviceDuringWarranty = serviceDuringWarranty;
		this.termsAndCondition = termsAndCondition;
		this.termsAndCondition1 = termsAndCondition1;
		this.text1Desc = text1Desc;
		this.text1Title = text1Title;
		this.text2Desc = text2Desc;
		this.text2Title = text2Title;
	}

	/**
	 * Returns the exact view given to bind; after inflate that is the caller's parent, not a view
	 * created from this layout.
	 */
	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	/**
	 * Inflates a new instance of {@link RepairProtectionAgreementHelpBinding} by inflating
	 * the {@code repair_protection_agreement_help} layout resource into the specified {@code parent} view group.
	 * @param inflater The LayoutInflater used to inflate the view.
	 * @param parent The parent view group to inflate the layout into.
	 * @return A new instance of RepairProtectionAgreementHelpBinding bound to the inflated view.
	 */
	@NonNull
	public static RepairProtectionAgreementHelpBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// The @NonNull annotation is not enforced at run time, so a null parent is rejected here
		// before anything is inflated. Without this check the layout would be inflated with no
		// container, and bind(null) would then fail on its first lookup.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		// The two-argument inflate attaches the layout's views to parent directly and returns
		// parent itself. Every call therefore adds another copy of these views to parent. The
		// return value can be dropped because the lookups run on parent.
		inflater.inflate(R.layout.repair_protection_agreement_help, parent);
		// Binding parent rather than a view created from the layout makes getRoot() return the
		// caller's parent. The lookups also search all of parent, including views that were in it
		// before this call.
		return bind(parent);
	}

	/**
	 * Binds the views in the specified {@code rootView} to a new instance of
	 * {@link RepairProtectionAgreementHelpBinding}.
	 * @param rootView The root view of the inflated layout.
	 * @return A new instance of {@link RepairProtectionAgreementHelpBinding} bound to the views in the layout.
	 */
	@NonNull
	public static RepairProtectionAgreementHelpBinding bind(@NonNull View rootView) {
		// Declared outside the block so that its last value survives the break and names the
		// missing view in the exception.
		int id;
		// Every view is required; none is optional. The labeled block lets each failed lookup jump
		// straight to the single error path after it, with id still holding the ID that was not
		// found.
		missingId: {
			// Lookups run in field order and stop at the first miss. When several IDs are absent,
			// only the first one in this sequence is reported.
			id = R.id.annual_preventive_accordion_holder;
			// findViewById searches rootView and all its descendants. Here and in every lookup
			// below, the result is cast on assignment. A view with the right ID but a different
			// class throws ClassCastException instead of reaching the null check.
			LinearLayout annualPreventiveAccordionHolder = rootView.findViewById(id);
			if (annualPreventiveAccordionHolder == null) {
				break missingId;
			}

			id = R.id.cosmetic_defects;
			RelativeLayout cosmeticDefects = rootView.findViewById(id);
			if (cosmeticDefects == null) {
				break missingId;
			}

			id = R.id.cosmetic_defects_desc;
			EnterpriseTextView cosmeticDefectsDesc = rootView.findViewById(id);
			if (cosmeticDefectsDesc == null) {
				break missingId;
			}

			id = R.id.ethanol_damage;
			LinearLayout ethanolDamage = rootView.findViewById(id);
			if (ethanolDamage == null) {
				break missingId;
			}

			id = R.id.icon;
			ImageView icon = rootView.findViewById(id);
			if (icon == null) {
				break missingId;
			}

			id = R.id.icon1;
			ImageView icon1 = rootView.findViewById(id);
			if (icon1 == null) {
				break missingId;
			}

			id = R.id.icon12;
			ImageView icon12 = rootView.findViewById(id);
			if (icon12 == null) {
				break missingId;
			}

			id = R.id.icon13;
			ImageView icon13 = rootView.findViewById(id);
			if (icon13 == null) {
				break missingId;
			}

			id = R.id.icon14;
			ImageView icon14 = rootView.findViewById(id);
			if (icon14 == null) {
				break missingId;
			}

			id = R.id.icon15;
			ImageView icon15 = rootView.findViewById(id);
			if (icon15 == null) {
				break missingId;
			}

			id = R.id.icon2;
			ImageView icon2 = rootView.findViewById(id);
			if (icon2 == null) {
				break missingId;
			}

			id = R.id.icon3;
			ImageView icon3 = rootView.findViewById(id);
			if (icon3 == null) {
				break missingId;
			}

			id = R.id.icon4;
			ImageView icon4 = rootView.findViewById(id);
			if (icon4 == null) {
				break missingId;
			}

			id = R.id.icon5;
			ImageView icon5 = rootView.findViewById(id);
			if (icon5 == null) {
				break missingId;
			}

			id = R.id.icon6;
			ImageView icon6 = rootView.findViewById(id);
			if (icon6 == null) {
				break missingId;
			}

			id = R.id.icon8;
			ImageView icon8 = rootView.findViewById(id);
			if (icon8 == null) {
				break missingId;
			}

			id = R.id.icon9;
			ImageView icon9 = rootView.findViewById(id);
			if (icon9 == null) {
				break missingId;
			}

			id = R.id.imageView2;
			ImageView imageView2 = rootView.findViewById(id);
			if (imageView2 == null) {
				break missingId;
			}

			id = R.id.imageView3;
			ImageView imageView3 = rootView.findViewById(id);
			if (imageView3 == null) {
				break missingId;
			}

			id = R.id.imageView4;
			ImageView imageView4 = rootView.findViewById(id);
			if (imageView4 == null) {
				break missingId;
			}

			id = R.id.imageview1;
			ImageView imageview1 = rootView.findViewById(id);
			if (imageview1 == null) {
				break missingId;
			}

			id = R.id.manufacturer_defect_accord;
			LinearLayout manufacturerDefectAccord = rootView.findViewById(id);
			if (manufacturerDefectAccord == null) {
				break missingId;
			}

			id = R.id.no_lemon;
			RelativeLayout noLemon = rootView.findViewById(id);
			if (noLemon == null) {
				break missingId;
			}

			id = R.id.replace_guarantee_title;
			EnterpriseTextView replaceGuaranteeTitle = rootView.findViewById(id);
			if (replaceGuaranteeTitle == null) {
				break missingId;
			}

			id = R.id.replace_guarantee_title1;
			EnterpriseTextView replaceGuaranteeTitle1 = rootView.findViewById(id);
			if (replaceGuaranteeTitle1 == null) {
				break missingId;
			}

			id = R.id.replace_guarantee_title12;
			EnterpriseTextView replaceGuaranteeTitle12 = rootView.findViewById(id);
			if (replaceGuaranteeTitle12 == null) {
				break missingId;
			}

			id = R.id.replace_guarantee_title13;
			EnterpriseTextView replaceGuaranteeTitle13 = rootView.findViewById(id);
			if (replaceGuaranteeTitle13 == null) {
				break missingId;
			}

			id = R.id.replace_guarantee_title14;
			EnterpriseTextView replaceGuaranteeTitle14 = rootView.findViewById(id);
			if (replaceGuaranteeTitle14 == null) {
				break missingId;
			}

			id = R.id.replace_guarantee_title15;
			EnterpriseTextView replaceGuaranteeTitle15 = rootView.findViewById(id);
			if (replaceGuaranteeTitle15 == null) {
				break missingId;
			}

			id = R.id.replace_guarantee_title2;
			EnterpriseTextView replaceGuaranteeTitle2 = rootView.findViewById(id);
			if (replaceGuaranteeTitle2 == null) {
				break missingId;
			}

			id = R.id.replace_guarantee_title3;
			EnterpriseTextView replaceGuaranteeTitle3 = rootView.findViewById(id);
			if (replaceGuaranteeTitle3 == null) {
				break missingId;
			}

			id = R.id.replace_guarantee_title6;
			EnterpriseTextView replaceGuaranteeTitle6 = rootView.findViewById(id);
			if (replaceGuaranteeTitle6 == null) {
				break missingId;
			}

			id = R.id.replace_guarantee_title8;
			EnterpriseTextView replaceGuaranteeTitle8 = rootView.findViewById(id);
			if (replaceGuaranteeTitle8 == null) {
				break missingId;
			}

			id = R.id.replace_guarantee_title9;
			EnterpriseTextView replaceGuaranteeTitle9 = rootView.findViewById(id);
			if (replaceGuaranteeTitle9 == null) {
				break missingId;
			}

			id = R.id.risk_free_cancellation;
			LinearLayout riskFreeCancellation = rootView.findViewById(id);
			if (riskFreeCancellation == null) {
				break missingId;
			}

			id = R.id.saving_on_consumable_part;
			RelativeLayout savingOnConsumablePart = rootView.findViewById(id);
			if (savingOnConsumablePart == null) {
				break missingId;
			}

			id = R.id.sears_home_service;
			RelativeLayout searsHomeService = rootView.findViewById(id);
			if (searsHomeService == null) {
				break missingId;
			}

			id = R.id.service_during_warranty;
			RelativeLayout serviceDuringWarranty = rootView.findViewById(id);
			if (serviceDuringWarranty == null) {
				break missingId;
			}

			id = R.id.terms_and_condition;
			EnterpriseTextView termsAndCondition = rootView.findViewById(id);
			if (termsAndCondition == null) {
				break missingId;
			}

			id = R.id.terms_and_condition1;
			EnterpriseTextView termsAndCondition1 = rootView.findViewById(id);
			if (termsAndCondition1 == null) {
				break missingId;
			}

			id = R.id.text1_desc;
			EnterpriseTextView text1Desc = rootView.findViewById(id);
			if (text1Desc == null) {
				break missingId;
			}

			id = R.id.text1_title;
			EnterpriseTextView text1Title = rootView.findViewById(id);
			if (text1Title == null) {
				break missingId;
			}

			id = R.id.text2_desc;
			EnterpriseTextView text2Desc = rootView.findViewById(id);
			if (text2Desc == null) {
				break missingId;
			}

			id = R.id.text2_title;
			EnterpriseTextView text2Title = rootView.findViewById(id);
			if (text2Title == null) {
				break missingId;
			}

			// Reached only when all 44 lookups succeeded, so no argument after rootView is null.
			// Many parameters share a type, so a swapped argument here would still compile but
			// would bind the wrong view to a field. The argument order must match the
			// constructor's parameter order exactly.
			return new RepairProtectionAgreementHelpBinding(rootView, annualPreventiveAccordionHolder,
					cosmeticDefects, cosmeticDefectsDesc, ethanolDamage, icon, icon1, icon12, icon13, icon14, icon15,
					icon2, icon3, icon4, icon5, icon6, icon8, icon9, imageView2, imageView3, imageView4, imageview1,
					manufacturerDefectAccord, noLemon, replaceGuaranteeTitle, replaceGuaranteeTitle1,
					replaceGuaranteeTitle12, replaceGuaranteeTitle13, replaceGuaranteeTitle14, replaceGuaranteeTitle15,
					replaceGuaranteeTitle2, replaceGuaranteeTitle3, replaceGuaranteeTitle6, replaceGuaranteeTitle8,
					replaceGuaranteeTitle9, riskFreeCancellation, savingOnConsumablePart, searsHomeService,
					serviceDuringWarranty, termsAndCondition, termsAndCondition1, text1Desc, text1Title, text2Desc,
					text2Title);
		}
		// Turns the numeric ID left by the failed lookup into its resource name, so the message
		// names the layout ID rather than a number.
		String missingId = rootView.getResources().getResourceName(id);
		// A missing view surfaces as a NullPointerException, never as a null return. Dropping or
		// renaming any of these IDs in the layout compiles, but fails here at run time.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
