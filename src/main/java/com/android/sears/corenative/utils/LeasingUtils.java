/*
 * Shows or hides the leasing banner on a product detail view. checkLeasingOptions tests
 * eligibility from both the leasing data and the product indicators. When eligible, it makes the
 * container visible, fills in a weekly or monthly installment price unless hideLeasePrice
 * withholds it for a non-member, and attaches a click handler. That handler first calls the
 * caller's listener and then sends an analytics event.
 */
package com.android.sears.corenative.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.sears.corenative.modals.pdp.Indicators;
import com.android.sears.corenative.modals.pdp.Leasing;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.math.BigDecimal;
import java.util.List;

public class LeasingUtils {

	public static void checkLeasingOptions(final SofthardProductdetail item, Leasing leasing,
										   Indicators indicators, View parentView, final View.OnClickListener clickListener) {
		View view = parentView.findViewById(R.id.leasingContainer);
		if (checkIfLeasingEligible(leasing, indicators)) {
			// The impression is tracked only when the container moves from GONE to visible, so
			// binding an already visible banner again does not count twice.
			if(view.getVisibility() == View.GONE) {
				OmnitureUtils.trackLeaseElligiblePDPView(
						parentView.getContext().getString(R.string.omni_lease_impression,
								item.getIdentity().getSSin()));
			}
			view.setVisibility(View.VISIBLE);
			TextView leasing_text = (TextView)parentView.findViewById(R.id.leasing_text);

			TextView leasing_label = (TextView)parentView.findViewById(R.id.leasing_label);
			// When no price may be shown, the label's original text is saved once in a tag keyed
			// by the label's own id and then replaced. A later call that can show a price restores
			// it from that tag. leasing_text keeps whatever it held before.
			if(TextUtils.isEmpty(getLeasingString(item, leasing))) {
				if(leasing_label.getTag(R.id.leasing_label) == null) {
					leasing_label.setTag(R.id.leasing_label, leasing_label.getText());
				}
				leasing_label.setText(R.string.lease_label_with_no_price);
			} else {
				Object originalLabel = leasing_label.getTag(R.id.leasing_label);
				if(originalLabel instanceof CharSequence) {
					leasing_label.setText((CharSequence) originalLabel);
				}
				leasing_text.setText( getLeasingString(item, leasing) );
			}


			// Replaces any listener set by an earlier call. The analytics call reads entries 0 to
			// 2 of the details list from Util.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					clickListener.onClick(view);
					List<String> ommitureDetails = Util.getOminitureDetailsFromProduct(item);
					OmnitureUtils.trackLeasingClick("PDP > Leasing > Message Clicked",
							ommitureDetails.get(0), ommitureDetails.get(1), ommitureDetails.get(2), item.getPartNum(), item.getBrandName());
				}
			});
		} else {
			view.setVisibility(View.GONE);
		}

	}

	private static boolean checkIfLeasingEligible(Leasing leasing, Indicators indicators) {
		return leasing != null && indicators != null &&
				indicators.getLeasingElig() && leasing.getMinSatisfied();
	}

	private static String getLeasingString(SofthardProductdetail item, Leasing leasing) {

		String leasingText = "";

		if(hideLeasePrice(item)) {
			return leasingText;
		}

		// Any installment type other than weekly or monthly keeps "wk". For example, an amount of
		// 20 with type monthly gives " $20/month", where the leading space separates it from the
		// label.
		String subscript = "wk";

		if(leasing.getInstallmentType().equalsIgnoreCase("weekly")) {
			subscript = "wk";
		} else if(leasing.getInstallmentType().equalsIgnoreCase("monthly")) {
			subscript = "month";
		}

		leasingText = "$" + leasing.getInstallmentAmt() + "/" + subscript;

		return  " "+leasingText;
	}

	/**
	 * Logged-in members always see the price. For other users it is hidden when the map indicator
	 * is "8", or when the craftsman club price or the SYW price parses to more than zero, which is
	 * what compareTo returning 1 means. A non-numeric price string throws NumberFormatException.
	 */
	private static boolean hideLeasePrice(SofthardProductdetail item) {
		boolean hide = false;
		if(!IRPSessionUtils.isMemberLoggedIn()) {
			if("8".equalsIgnoreCase(item.getPrice().getMapIndicator()))
				hide = true;
			else if(!TextUtils.isEmpty(item.getCraftsmanClubPrice())
					&& new BigDecimal(item.getCraftsmanClubPrice()).compareTo(BigDecimal.ZERO)== 1)
				hide = true;
			else if(!TextUtils.isEmpty(item.getPrice().getSywPrice())
					&& new BigDecimal(item.getPrice().getSywPrice()).compareTo(BigDecimal.ZERO)== 1)
				hide = true;
		}

		return hide;
	}
}
