/*
 * Builds the product details accordion section of a product page and fills it from a
 * SofthardProductdetail. The constructor inserts the inflated layout with clicks disabled, and
 * setProductDetails stores the product, enables clicks and registers this builder as its own
 * listener. The panel is filled by populateAccordion, which runs either from the first-open
 * callback or from showClosePanel. showClosePanel expands the panel in code and shows an
 * underlined seller line; tapping that line fetches a long description asynchronously and opens it
 * in a web view dialog. Two flags decide whether the highlights, energy guide and terms block is
 * built: it is built only when populateAccordion runs before the first-open callback.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.fragment.pdp.SellerTermsAndCondsDialog;
import com.android.sears.corenative.fragment.pdp.WebViewDialogFragment;
import com.android.sears.corenative.modals.pdp.LongDescModal;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.tasks.sal.pdp.EbayLongDescTask;
import com.android.sears.corenative.utils.HTMLTagHandler;
import com.android.sears.corenative.utils.Util;
import com.google.gson.internal.LinkedTreeMap;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 
 * Will create a view of Accordion, having Product Details View and method to inflate 
 * the given product details
 *
 */
public class ProductDetailsViewBuilder extends Accordion implements
		Accordion.IAccordionListener {
	private Context context;
	private View productDetailsView;
	private SofthardProductdetail item;
	/**
	 * Holds the highlight rows in list order, so the view-all click handler can reveal the entries
	 * from index 3 onward.
	 */
	private View[] prdHighlightsView;
	/**
	 * Set once the highlights block has been built or the accordion has been closed; while it is
	 * false, showClosePanel fills the panel itself.
	 */
	private boolean isHighlightViewAlreadyPresent = false;
	/**
	 * The first accordion open sets this to true, and populateAccordion then skips the highlights,
	 * energy guide and terms block; nothing here resets it.
	 */
	private boolean isHighlightViewOpeningAgain = false;

	/**
	 * Inflates the details layout and inserts it into the accordion with clicks disabled, so the
	 * panel cannot be expanded before a product is supplied.
	 */
	public ProductDetailsViewBuilder(Context context) {
		super(context, context.getString(R.string.prd_details));
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		productDetailsView = inflater.inflate(R.layout.pdp_product_details,
				null);
		this.context = context;
		this.setEnableClicks(false);
		super.insertView(productDetailsView);
	}

	/**
	 * Enables clicks and registers the listener only once the product is known, so the first open
	 * has data to populate from.
	 */
	public void setProductDetails(SofthardProductdetail productDetails) {
		this.item = productDetails;
		setEnableClicks(true);

        setAccordianListener(ProductDetailsViewBuilder.this);

	}

	@Override
	public boolean onAccordionFirstOpen(LinearLayout prdDetailView) {
		isHighlightViewOpeningAgain = true;
		populateAccordion(prdDetailView);
		return true ;
	}
	private void populateAccordion(LinearLayout prdDetailView){

		// With no product set, the panel is left as inflated.
		if (item == null) {
			return;
		}
		LayoutInflater inflater = (LayoutInflater) context 
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView prdItemNo = (TextView) prdDetailView
				.findViewById(R.id.prdItemNo);

		// Set Item No, From returned JSON
		prdItemNo.setText(context.getString(R.string.item_no,
				item.getPartNum()));

		TextView prdModel = (TextView) prdDetailView
				.findViewById(R.id.prdModelName);

		// Set Model Name, From returned JSON
		prdModel.setText(context.getString(R.string.model_name,
				item.getMfgPartNum()));

		TextView shortDesc = (TextView) prdDetailView
				.findViewById(R.id.prdShortDesc);
        // Set Short Desc, From returned JSON
        if (item.getShortDescription() != null && !TextUtils.isEmpty(item.getShortDescription())) {
            shortDesc.setText(Html.fromHtml(item.getShortDescription(), null, new HTMLTagHandler()));
        }
       



		TextView longDesc = (TextView) prdDetailView
				.findViewById(R.id.prdLongDesc);
        LinearLayout subPdf = (LinearLayout) prdDetailView
                .findViewById(R.id.sub_pdf);
		// Set Long Desc, From returned JSON


		if (item.getLongDescription() != null && !TextUtils.isEmpty(item.getLongDescription())){
			String longDescValue = item.getLongDescription();
			// The long description view is made visible only when text exists; otherwise its
			// layout visibility is kept.
			longDesc.setVisibility(View.VISIBLE);
            longDesc.setText(Html.fromHtml(longDescValue, null, new HTMLTagHandler()));
		}





        // The flag arrives as text and is compared ignoring case, so "TRUE" or "true" shows the
        // link and any other value hides it.
        if(item.getSubscrptnElig().equalsIgnoreCase("true")){
            subPdf.setVisibility(View.VISIBLE);

        }else{

            subPdf.setVisibility(View.GONE);

        }


        subPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands a fixed document address to whichever app handles ACTION_VIEW.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://content.example/is/content/files/Points_Request_Form_File_Upload.pdf"));
                context.startActivity(i);
            }
        });


		if( !isHighlightViewOpeningAgain){
			final View accCollapsView = inflater.inflate(R.layout.pdp_prd_view_all_highligts,
					null);
			// Marked as present before the null check, so a product without highlights still
			// counts as built.
			this.isHighlightViewAlreadyPresent = true;
			if( item.getProductHighlights() != null){

				@SuppressWarnings("unchecked")
                final ArrayList<Object> productHighlights = item.getProductHighlights();


				// Product Highlights

				prdHighlightsView = new View[productHighlights.size()];
				// Every highlight is inflated and added, but rows from index 3 on start hidden;
				// with five highlights, indices 3 and 4 stay hidden until view all is tapped.
				for (int counter = 0; counter < productHighlights.size(); counter++) {
					prdHighlightsView[counter] = inflater.inflate(
							R.layout.pdp_product_highlights, null);

					ImageView highlightImg = (ImageView)  prdHighlightsView[counter].findViewById(R.id.prdHighlightImg);

					// Each entry is a Gson LinkedTreeMap; entries typed Video & Copy (in any case)
					// hide the image, and the rest load their url through Picasso with a 200 by
					// 200 size query appended.
					if(((LinkedTreeMap<String, String>) productHighlights.get(counter)).get("type")!=null &&
							((LinkedTreeMap<String, String>) productHighlights.get(counter)).get("type").toString()
									.equalsIgnoreCase("Video & Copy")){
						highlightImg.setVisibility(View.GONE);
					}else{
						Picasso.get().load(((LinkedTreeMap<String, String>) productHighlights.get(counter)).get("url")+"?hei=200&wid=200").into(highlightImg);
					}

					TextView highLightTitle = (TextView)  prdHighlightsView[counter].findViewById(R.id.prdHighlightTitle);


					// Concatenating with an empty string turns a missing title into the text
					// "null" instead of throwing.
					highLightTitle.setText(Html.fromHtml(""+((LinkedTreeMap<String, String>) productHighlights.get(counter)).get("title")));




					TextView highLightdesc = (TextView)  prdHighlightsView[counter].findViewById(R.id.prdHighLightDesc);

					highLightdesc.setText(Html.fromHtml(""+((LinkedTreeMap<String, String>) productHighlights.get(counter)).get("copy")));

					if(counter>2){
						prdHighlightsView[counter].setVisibility(View.GONE);

					}
					prdDetailView.addView(prdHighlightsView[counter]);


				}

				// The view-all link appears only when there are more than three highlights; its
				// click hides the link and reveals every hidden row.
				if(productHighlights.size()>3){
					TextView viewAllHighlights  = (TextView) accCollapsView.findViewById(R.id.viewAllHighlights );
					viewAllHighlights.setVisibility(View.VISIBLE);

					viewAllHighlights.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							view.setVisibility(View.GONE);


							for (int i = 3 ; i < prdHighlightsView.length; i++) {

								prdHighlightsView[i].setVisibility(View.VISIBLE);

							}
						}
					});
				}



				// The energy guide row needs a non-null, non-empty URL and opens it through the
				// hosting MenuDrawerActivity, so context must be that activity type.
				if(item.getEnergyGuideURL()!=null) {

					final String url = item.getEnergyGuideURL();

					if(!url.isEmpty()){

                        View prdEnergyGuideContainer  = accCollapsView.findViewById(R.id.prdEnergyGuideContainer);
						prdEnergyGuideContainer.setVisibility(View.VISIBLE);


						prdEnergyGuideContainer.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								//Loading Webview dialog
								((MenuDrawerActivity) context).loadWebViewFor(url);

							}
						});
					}
				}

                // When highlights exist, the seller description line that showClosePanel may have
                // shown is hidden again.
                TextView shopinstore= (TextView) productDetailsView.findViewById(R.id.ebay_product_shop_description);
                shopinstore.setVisibility(View.GONE);

				prdDetailView.addView(accCollapsView);
			}

			// The terms row opens the default seller's terms dialog through the activity's
			// fragment manager, so context must be a BaseActivity.
			if(item.isTermsAndCondInd()){
				View prdTermsAndConditionsContainer  = accCollapsView.findViewById(R.id.prdTermsAndConditionsContainer);
				prdTermsAndConditionsContainer.setVisibility(View.VISIBLE);
				prdTermsAndConditionsContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						SellerTermsAndCondsDialog frag = SellerTermsAndCondsDialog.newInstance(item.getDefaultSeller().getSellerId());
						frag.setContext((BaseActivity) context);
						frag.show(((BaseActivity)context).getSupportFragmentManager(), ProductDetailsViewBuilder.class.getSimpleName());


					}
				});

				// The view may already have been added together with the highlights
				if (accCollapsView.getParent() == null) {
					prdDetailView.addView(accCollapsView);
				}
			}

		}

	}

    public void showClosePanel() {
        // Shows the panel with an empty seller line and an empty part number.
        showClosePanel("","");
    }
    /**
     * Shows the seller line, slides the collapse area open, switches the arrow to its up icon, and
     * fills the panel only if the highlights block has not been built yet.
     */
    public void showClosePanel(String opendEbayOffer, final String partnum) {
		TextView shopinstore= (TextView) productDetailsView.findViewById(R.id.ebay_product_shop_description);
		// An empty offer clears the text; otherwise the offer is formatted into seller_prod_desc
		// and underlined over its whole length.
		if (TextUtils.isEmpty(opendEbayOffer)) {
			shopinstore.setText("");
		} else {
			String optionMode = String.format(context.getResources()
					.getString(R.string.seller_prod_desc), opendEbayOffer);
			SpannableString spanString = new SpannableString(optionMode);
			UnderlineSpan underlineSpan = new UnderlineSpan();
			spanString.setSpan(underlineSpan, 0, optionMode.length(), 0);
			shopinstore.setText(spanString);
		}
		shopinstore.setVisibility(View.VISIBLE);

		// The click listener is attached even when the line is empty, and it uses the part number
		// given here.
		shopinstore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getLongDescription(partnum);
			}
		});
        View accCollapse = getAccordionView().findViewById(R.id.accCollapse);
        accCollapse.setVisibility(View.VISIBLE);
        Util.slide_down(context ,accCollapse);
        TextView arrowView = (TextView) getAccordionView().findViewById(R.id.accArrow);
        arrowView.setText(context.getString(R.string.arrowup_font_icon));
        if( !isHighlightViewAlreadyPresent){

            populateAccordion(getAccCollapseView());
        }
	}
	/**
	 * Runs the long description task for the part number and shows a non-cancelable progress
	 * dialog until the task returns.
	 */
	private void getLongDescription(final String partnum) {
		EbayLongDescTask longSpecTask = new EbayLongDescTask() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				((BaseActivity) context).showNonCancelableBaseProgressDialog();
			}
			@Override
			protected void onPostExecute(SALResponseModel salResponseModel) {
				super.onPostExecute(salResponseModel);
				((BaseActivity) context).dismissBaseProgressDialog();
				// Only a non-null response with code 200 counts as success; the response is then
				// cast to LongDescModal and its description is passed on as the web view's URL.
				if (salResponseModel != null	&& salResponseModel.getResponseCode() == 200) {
					LongDescModal longDescModal = (LongDescModal) salResponseModel;
					displayOfferView(longDescModal.getDescription());
				} else {
					errorAlert();
				}
			}
		};
		longSpecTask.execute(partnum);
	}
	//Display the web view.
	private void displayOfferView(String URL) {
		// Shows the given URL in a web view dialog titled Description, using the activity's
		// fragment manager.
		FragmentManager fragmentManager = ((BaseActivity) context).getSupportFragmentManager();
		WebViewDialogFragment frag = WebViewDialogFragment.newInstance(null,
				"Description", URL);
		frag.show(fragmentManager, WebViewDialogFragment.class.getName());
	}
	private void errorAlert() {
		// Shown for a null or non-200 response; the OK button only cancels the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(R.string.verification_failed).setTitle("Sorry!");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	@Override
	public void onAccordionClose(LinearLayout prdDetailView) {
		// Closing also counts as having the highlights present, so a later showClosePanel does not
		// populate the panel again.
		this.isHighlightViewAlreadyPresent = true;
	}
	@Override
	public void onAccordionOpen(LinearLayout prdDetailView) {

	}

}
