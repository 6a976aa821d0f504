/*
 * Builds the specifications accordion of a product page, which stays hidden until a product with
 * at least one specification group is set. On first open it adds one titled block per group, with
 * one line per attribute. When the shared PdpViewBuilder is in mini mode, it also records a
 * specification cross-sell click for analytics, using that builder's product.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.Specification;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.List;

/**
 * 
 * Builds view for Product Specifications Object
 *
 */
public class ProductSpecificationsViewBuilder extends Accordion implements
		Accordion.IAccordionListener {
	private SofthardProductdetail item;
	private Context context;
	private View specificationsView;

	/**
	 * Builds the Product Specification accordion, hidden until specifications
	 * are set.
	 */
	public ProductSpecificationsViewBuilder(Context context) {
		// Starts hidden with clicks disabled; setProductSpecifications decides visibility.
		super(context, context.getString(R.string.prd_specs));
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		specificationsView = inflater.inflate(R.layout.pdp_prd_specification,
				null);
		super.getAccordionView().setVisibility(View.GONE);
		this.context = context;
		this.setEnableClicks(false);
	}

	/**
	 * Sets the product whose specifications are shown; the accordion is only
	 * visible when the product has specifications.
	 */
	public void setProductSpecifications(SofthardProductdetail productDetails) {
		this.item = productDetails;
		// A null or empty list hides the accordion, but the listener and clicks are enabled either
		// way.
		if(item.getSpecification()!=null && item.getSpecification().size()>0)
		{
			super.getAccordionView().setVisibility(View.VISIBLE);
		}
		else
		{
			super.getAccordionView().setVisibility(View.GONE);
		}
		this.setAccordianListener(this);
		this.setEnableClicks(true);
	}

	@Override
	public boolean onAccordionFirstOpen(LinearLayout prdSpecsView) {
		TextView prdSpecsTitle;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View[] inflatedSpecsView;
		// Returns false without adding anything when no product is set; otherwise it builds the
		// blocks and returns true.
		if (item == null) {
			return false;
		}
		if (item.getSpecification() != null) {
			@SuppressWarnings("unchecked")
			List<Specification> specsList = item.getSpecification();
			inflatedSpecsView = new View[specsList.size()];

			for (int counter = 0; counter < specsList.size(); counter++) {
				inflatedSpecsView[counter] = inflater.inflate(
						R.layout.pdp_prd_specification, null);

				prdSpecsTitle = (TextView) inflatedSpecsView[counter]
						.findViewById(R.id.prdSpecsTitle);

		  LinearLayout prdSpecsDetailsContainer = (LinearLayout) inflatedSpecsView[counter]
						.findViewById(R.id.prdSpecsDetailsContainer);
				// Set Title
				prdSpecsTitle.setText(specsList.get(counter).getLabel());

				// A group without attributes shows only its title.
				if (specsList.get(counter).getAttributes() != null) {
					@SuppressWarnings("unchecked")
					List<String> feauturesList = specsList.get(counter)
							.getAttributes();
					View[] inflatedDetailsView = new View[feauturesList.size()];
					for (int counterDetails = 0; counterDetails < feauturesList
							.size(); counterDetails++) {
						inflatedDetailsView[counterDetails] = inflater.inflate(
								R.layout.pdp_prd_specs_detail_item, null);

						TextView prdSpecDetailsName = (TextView) inflatedDetailsView[counterDetails]
								.findViewById(R.id.prdSpecDetailName);
						try{
							// Splits at the first colon only: Color:Red shows as "Color:  Red",
							// and Size:10:12 keeps 10:12 as the value. Text without a colon yields
							// a single element, so reading str[1] throws and the catch shows the
							// raw text.
							String [ ] str=feauturesList.get(counterDetails).split(":", 2);

							prdSpecDetailsName.setText(str[0]+":  "+str[1]);
						}catch (Exception e){
							e.printStackTrace();
							prdSpecDetailsName.setText(feauturesList.get(counterDetails));
						}

						prdSpecsDetailsContainer
								.addView(inflatedDetailsView[counterDetails]);
					}
				}
				prdSpecsView.addView(inflatedSpecsView[counter]);
			}

			// Tracking runs once per first open and only for the mini product page; the first
			// three entries of the derived code list are passed, so that list needs at least three
			// entries.
			if(  PdpViewBuilder.getInstance() != null &&
					PdpViewBuilder.getInstance().isMiniPdp() ){
				List<String> cmProdPlusCodeList = Util.getOminitureDetailsFromProduct(PdpViewBuilder.getInstance().productDetail);
				OmnitureUtils.trackCrossSellItemClick(item.getPartNum(),
						cmProdPlusCodeList.get(0), cmProdPlusCodeList.get(1), cmProdPlusCodeList
								.get(2), PdpViewBuilder.getInstance().productDetail.getBrandName(),
						OmnitureConstants.OMN_CROSS_SELL_MINI_PDP_SPECIFICATION);

			}
		}

		return true;
	}

	@Override
	public void onAccordionClose(LinearLayout prdSpecsView) {
	}

	@Override
	public void onAccordionOpen(LinearLayout prdDetailView) {

	}

}
