/*
 * Builds the protection agreement accordion on a product page: it lists each available agreement
 * as a radio row with its price and cost per day, and shows the lowest price in the header.
 * setProtectionAgreement drives the flow. With a non-empty agreement list it inflates the stub
 * once, moves the content into the accordion and fills the rows; otherwise it hides the section
 * and removes it. Picking a row rewrites the header, shows a cancel control and stores the choice
 * in the static selectedPA and in a JSON object returned by getProtectionAgreementObjParams. A
 * two-tap cancel undoes the choice, and every change is reported to the add-to-cart callback if
 * one has been set.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.dordavia.android.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtectionAgreementViewBuilder extends AbstractPAViewBuilder
    implements Accordion.IAccordionListener {

  /**
   * Also used for resources, assets and system services, and cast to BaseActivity when the
   * comparison dialog is shown.
   */
  private final Context context;
  private final String TAG = "ProtectionAgreementViewBuilder";
  /*
   * Stub for the protection agreement accordion view.
   */
  private final ViewStub mProtectionAgreementViewStub;
  /**
   * Null until the stub is first inflated; this null check is what keeps inflation to a single
   * time.
   */
  private LinearLayout mProtectionAgreementAccView;

  private LayoutInflater mInflater;

  /* Arrow view */
  private TextView mArrowView;
  /**
   * Doubles as a two-state cancel control: its text is cancel_pa after a selection and delete_ques
   * after the first tap, and the click listener branches on that text.
   */
  private TextView mArrowDeleteView;
  private TextView mArrowTitle;
  private View.OnClickListener clickListener;
  /**
   * linear layout to add radio button dynamically
   */
  private LinearLayout mPARadioBtnContainer;

  /**
   * View to fill the value of Price in the header.
   */
  private TextView mPASubTitleTxt;
  /**
   * Holds the radio rows and description; it is built in init and handed to the base builder's
   * insertView.
   */
  private View mProtectionAgreementDataView;

  /**
   * Lowest-price header text, kept so that cancelling a selection can put it back.
   */
  private String subTitle;

  /**
   * Only the most recently inflated row is kept here, which is what getPARadioButonView returns.
   */
  private View mRadioBtnView;
  /**
   * Null until a row is picked, and set back to null when the selection is deleted.
   */
  private JSONObject jsonObjParams;
  private SofthardProductdetail productDetail;
  private BaseAddToCartBuilder.IAddToCartCallback addToCartCallback;

  private String selectedProtectionAgreementPrice;

  /**
   * The click listener is created here but only attached to the delete view in
   * insertAccordionView, after inflation.
   */
  public ProtectionAgreementViewBuilder(Context context) {
    super(context, context.getString(R.string.protection_agreement));
    this.context = context;
    mProtectionAgreementViewStub =
        new ViewStub(context, R.layout.pdp_protection_agreement_accordion);

    clickListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (v.getId() == R.id.accDelete) {
          // The text is read once before any change, so the first tap (cancel_pa) turns the view
          // into the delete_ques prompt without also matching the second check in the same click.
          String textText = mArrowDeleteView.getText().toString();
          if (textText.equals(ProtectionAgreementViewBuilder.this.context.getString(R.string.cancel_pa))) {
            mArrowDeleteView.setBackgroundColor(
                context.getResources().getColor(R.color.clear_red));
            mArrowDeleteView.setPadding(10, 10, 10, 10);
            mArrowDeleteView.setText(context.getString(R.string.delete_ques));
            mArrowDeleteView.setTextColor(context.getResources().getColor(R.color.white));
            mArrowDeleteView.setTypeface(
                Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Italic.ttf"));
          }

          if (textText.equalsIgnoreCase(context.getString(R.string.delete_ques))) {

            mArrowDeleteView.setVisibility(View.GONE);

            mArrowView.setVisibility(View.VISIBLE);
            mArrowView.setBackgroundColor(0);
            mArrowView.setTextColor(context.getResources().getColor(R.color.arrow_color));
            mArrowView.setPadding(0, 0, 0, 0);
            mArrowView.setTypeface(
                Typeface.createFromAsset(context.getAssets(), "shc-enterprise-icons.ttf"));
            mArrowView.setText(context.getString(R.string.arrowdown_font_icon));
            mPASubTitleTxt.setText(subTitle);
            mArrowTitle.setText(context.getString(R.string.protection_agreement));
            // Clearing the params, unchecking every row and notifying the callback together undo
            // everything a radio click set, apart from selectedPA.
            jsonObjParams = null;
            checkUncheckRadioBtn(null);
            if(addToCartCallback!=null){
              addToCartCallback.onProtectionAgreementSelection();
            }
          }
        }
      }
    };
  }

  /**
   * ViewStub.inflate needs the stub to already have a parent, so the stub returned by
   * getProtectionAgreementView must be in the layout before a non-empty agreement list arrives.
   */
  private void inflateProtectionAgreementsView() {
    if (mProtectionAgreementAccView == null) {
      mProtectionAgreementAccView =
          (LinearLayout) mProtectionAgreementViewStub.inflate();
      init();
    }
  }

  /**
   * Clicks stay off until initAccView turns them on once the rows are filled.
   */
  private void init() {
    mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mProtectionAgreementDataView = mInflater.inflate(R.layout.pdp_protection_agreement, null);
    mPARadioBtnContainer =
        (LinearLayout) mProtectionAgreementDataView.findViewById(R.id.radioBtnContainer);
    insertAccordionView();
    super.insertView(mProtectionAgreementDataView);
    setEnableClicks(false);
  }

  /**
   * Puts the accordion view into the inflated content's slot in its parent, at the same child
   * index, then nests the content inside the accordion's toggle area, laid out below the title.
   */
  private void insertAccordionView() {
    try {
      View accView = getAccordionView();
      RelativeLayout accToggleView = (RelativeLayout) accView.findViewById(R.id.accToggle);

      ViewGroup viewGroup = (ViewGroup) mProtectionAgreementAccView.getParent();
      // Without a parent there is nothing to swap, and the arrow, delete and title fields stay
      // unset.
      if (viewGroup == null) {
        return;
      }
      int index = viewGroup.indexOfChild(mProtectionAgreementAccView);
      viewGroup.removeView(mProtectionAgreementAccView);
      viewGroup.addView(accView, index);
      accToggleView.addView(mProtectionAgreementAccView);

      RelativeLayout.LayoutParams params =
          (RelativeLayout.LayoutParams) mProtectionAgreementAccView.getLayoutParams();
      params.addRule(RelativeLayout.BELOW, R.id.accTitle);

      mArrowView = (TextView) getAccordionView().findViewById(R.id.accArrow);
      mArrowDeleteView = (TextView) getAccordionView().findViewById(R.id.accDelete);
      mArrowDeleteView.setVisibility(View.GONE);
      mArrowDeleteView.setOnClickListener(clickListener);
      mArrowTitle = (TextView) getAccordionView().findViewById(R.id.accTitle);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Before inflation this returns the stub itself so the caller can place it; after inflation it
   * moves the content back under the toggle area and returns the whole accordion.
   */
  @Override public View getProtectionAgreementView() {
    View view = mProtectionAgreementAccView;
    if (view != null) {
      ViewGroup viewGroup = (ViewGroup) mProtectionAgreementAccView.getParent();
      if (viewGroup != null) {
        viewGroup.removeView(mProtectionAgreementAccView);
      }
      RelativeLayout accToggleView = (RelativeLayout) getAccordionView().findViewById(R.id.accToggle);
      accToggleView.addView(mProtectionAgreementAccView);
      RelativeLayout.LayoutParams params =
          (RelativeLayout.LayoutParams) mProtectionAgreementAccView.getLayoutParams();
      params.addRule(RelativeLayout.BELOW, R.id.accTitle);
      return getAccordionView();
    } else if (view == null) {
      return mProtectionAgreementViewStub;
    }
    return view;
  }

  @Override public void setProtectionAgreement(SofthardProductdetail productDetail) {
    // Resets the shared selection on every new product, whatever the list holds.
    ProtectionAgreementViewContainer.selectedPA=null;
    this.productDetail = productDetail;
    // Only a non-null, non-empty agreement list builds the section; a null product, null agreement
    // or empty list goes to the removal branch.
    if (productDetail != null
        && productDetail.getProtectionAgreement() != null
        && productDetail.getProtectionAgreement().getProtectionAgreements() != null
        && productDetail.getProtectionAgreement().getProtectionAgreements().size() > 0) {
      inflateProtectionAgreementsView();
      initAccView(mProtectionAgreementAccView);
    } else {
      if (mProtectionAgreementAccView != null) {
        mProtectionAgreementAccView.setVisibility(View.GONE);
      }

      if (mProtectionAgreementAccView != null) {
        ViewGroup viewGroup = (ViewGroup) mProtectionAgreementAccView.getParent();
        if (viewGroup != null) {
          viewGroup.removeView(mProtectionAgreementAccView);
          if (getAccordionView() != null && PdpViewBuilder.getInstance() != null) {
            PdpViewBuilder.getInstance().removeFromPdpView(getAccordionView());
          }
          if (getAccCollapseView() != null && PdpViewBuilder.getInstance() != null) {
            PdpViewBuilder.getInstance().removeFromPdpView(getAccordionView());
          }
        }
      }
    }
  }

  /**
   * Initialize the views for protection agreement data
   *
   * @param view accordion view holding the subtitle
   */
  private void initAccView(View view) {
    try {
      setAccordianListener(this);
      setEnableClicks(true);

      // Ends up as the lowest sale price across all agreements; with prices 49.99, 29.99 and 79.99
      // the header gets "29.99".
      double price = 0;
      mPASubTitleTxt = (TextView) view.findViewById(R.id.paSubTitle);
      mPASubTitleTxt.setVisibility(View.VISIBLE);
      ProtectionAgreement protectionAgreementObj = productDetail.getProtectionAgreement();

      if (protectionAgreementObj != null) {
        List<ProtectionAgreement_> protectionAgreements =
            protectionAgreementObj.getProtectionAgreements();
        if (null != protectionAgreements && protectionAgreements.size() > 0) {
          TextView otherDesc = (TextView)mProtectionAgreementDataView.findViewById(R.id.otherDesc);
          otherDesc.setText(context.getString(R.string.mini_cart_pa_endtext));

          for (int i = 0, len = protectionAgreements.size(); i < len; i++) {
            ProtectionAgreement_ pa_ = protectionAgreements.get(i);
            mRadioBtnView = mInflater.inflate(R.layout.pdp_mini_cart_radio_item, null);
            // A sale price that cannot be parsed throws, and the outer catch then stops the loop,
            // so later rows and the header text are not set.
            double iPrice = Double.parseDouble(pa_.getSalePrice());
            // Only the first agreement's name picks the description paragraph, by looking for a
            // phrase in the name; if no phrase matches, the text holds just the learn-more link.
            if (i == 0) {
              price = iPrice;
              String name = pa_.getName();
              String descStr = "";
              if (name.indexOf("In-Home Master") > -1) {
                descStr =
                    "With annual maintenance checks and service, our Sears Blue Crew experts keep your product running smoothly with the most comprehensive protection agreement in the industry.";
              } else if (name.indexOf("Repair") > -1) {
                descStr =
                    "Rely on the Sears Blue Crew experts for coverage that begins immediately and goes above and beyond your product warranty.";
              } else if (name.indexOf("Purchase") > -1) {
                descStr =
                    "Replacement coverage designed to cover the products that take the most wear and tear, Sears Purchase Protect coverage gives you full price protection with a variety of options.";
              }
              TextView titleTxt = (TextView) mProtectionAgreementDataView.findViewById(R.id.paDetailTitle);
              String learnMore = context.getString(R.string.learn_more);

              titleTxt.setText(TextUtils.concat(descStr + " ", getSpannableString(learnMore)));
              // LinkMovementMethod is what lets the clickable learn-more span receive taps.
              titleTxt.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (iPrice < price) {
              price = iPrice;
            }
            // Each row is inflated fresh for its agreement and appended to the container in list
            // order.
            createRadioBtnView(mRadioBtnView, pa_);
          }
          subTitle = context.getString(R.string.pa_subtitle, "" + price);
          mPASubTitleTxt.setText(subTitle);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stores the agreement as the radio button's tag; both click handlers read it back from there.
   */
  private void createRadioBtnView(View item, ProtectionAgreement_ pa_) {
    TextView itemText = (TextView) item.findViewById(R.id.tv_protection_agreement_item);
    itemText.setText(pa_.getName());

    RadioButton radioButton = (RadioButton) item.findViewById(R.id.rb_protection_agreement_item);
    radioButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onRadioBtnClicked(v);
        createJSONObjParam(v);
      }
    });
    radioButton.setTag(pa_);
    TextView tvPaMessage = (TextView) item.findViewById(R.id.tv_pa_message);
    // The years come from the first character of the name read as a digit, so a name such as "3
    // Year ..." gives 3.
    tvPaMessage.setText(Html.fromHtml(getPAMessage(Double.parseDouble(pa_.getSalePrice()),
        Character.getNumericValue(pa_.getName().charAt(0)))));
    tvPaMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    item.setPadding(0,0,0,10);
    mPARadioBtnContainer.addView(item);
  }

  /**
   * Removes the first matching phrase and joins the text before and after it; "3 Year Repair
   * Agreement" becomes "3 Year  Agreement" once trimmed.
   */
  private String getName(String name) {
    if (name.contains("In-Home Master")) {
      String[] in = name.split("In-Home Master");
      name = in[0] + in[1];
    } else if (name.contains("Repair")) {
      String[] in = name.split("Repair");
      name = in[0] + in[1];
    } else if (name.contains("Purchase")) {
      String[] in = name.split("Purchase");
      name = in[0] + in[1];
    }
    return name.trim();
  }

  /**
   * The whole link text is clickable and opens the comparison dialog.
   */
  public CharSequence getSpannableString(String text) {
    SpannableString spanText = new SpannableString(text);
    spanText.setSpan(new ClickableSpan() {
      @Override public void onClick(View view) {
        openPAComparisonDialog();
      }
    }, 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spanText;
  }

  /**
   * Builds the cart parameters from the tagged agreement; a view with no tag leaves the previous
   * params in place.
   */
  private void createJSONObjParam(View v) {
    ProtectionAgreement_ pa_obj = (ProtectionAgreement_) v.getTag();
    if (pa_obj != null) {
      jsonObjParams = new JSONObject();
      try {
        jsonObjParams.put("description", pa_obj.getShortDescription());
        // JSONObject.put with a null value removes the key, so duration, haulAwayType and
        // variantOptions are absent from the object.
        jsonObjParams.put("duration", null);
        jsonObjParams.put("haulAwayType", null);
        jsonObjParams.put("name", pa_obj.getName());
        jsonObjParams.put("partNum", getPartNum(pa_obj.getPartNum()));
        // The price falls back from the sale price to the regular price and then to an empty
        // string.
        if (!TextUtils.isEmpty(pa_obj.getSalePrice())) {
          jsonObjParams.put("price", pa_obj.getSalePrice());
        } else if (!TextUtils.isEmpty(pa_obj.getRegularPrice())) {
          jsonObjParams.put("price", pa_obj.getRegularPrice());
        } else {
          jsonObjParams.put("price", "");
        }
        jsonObjParams.put("type", "PA");
        jsonObjParams.put("variantOptions", null);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Keeps the text before the first "P" when the part number ends in "P"; for example "12345P"
   * becomes "12345".
   */
  private String getPartNum(String partNum) {
    return partNum.endsWith("P") ? partNum.split("P")[0] : partNum;
  }

  /**
   * Sets the header to the chosen agreement's shortened name and sale price, swaps the arrow for
   * the cancel control, checks only this row and notifies the callback.
   */
  private void onRadioBtnClicked(View v) {
    TextView titleTxt = (TextView) getAccordionView().findViewById(R.id.accTitle);
    titleTxt.setText(context.getString(R.string.pa));
    ProtectionAgreement_ tag =(ProtectionAgreement_) v.getTag();
    ProtectionAgreementViewContainer.selectedPA =tag ;
    String paText=getName(tag.getName())+" $"+tag.getSalePrice();
    // The character at index 36 is replaced by a line break, so any text of 37 or more characters
    // is shown on two lines.
    if(paText.length()>=37){
      paText=paText.substring(0,36)+"\n"+paText.substring(37);
    }
    mPASubTitleTxt.setText(paText);
    onAccordionClick();
    mArrowDeleteView.setTypeface(
        Typeface.createFromAsset(context.getAssets(), "shc-enterprise-icons.ttf"));
    mArrowDeleteView.setBackgroundColor(0);
    mArrowDeleteView.setText(context.getString(R.string.cancel_pa));
    mArrowDeleteView.setTextColor(context.getResources().getColor(R.color.black));
    mArrowDeleteView.setPadding(10, 10, 10, 10);
    mArrowDeleteView.setVisibility(View.VISIBLE);
    mArrowView.setVisibility(View.GONE);
    checkUncheckRadioBtn(v);
    if(addToCartCallback!=null){
      addToCartCallback.onProtectionAgreementSelection();
    }
  }

  /**
   * The rows are separate inflated views rather than a RadioGroup, so exclusivity is enforced here
   * by unchecking all of them and then checking v; a null v leaves none checked.
   */
  private void checkUncheckRadioBtn(View v) {
    int count = mPARadioBtnContainer.getChildCount();
    for (int i = 0; i < count; i++) {
      View radioBtnView = mPARadioBtnContainer.getChildAt(i);
      RadioButton rBtn = (RadioButton) radioBtnView.findViewById(R.id.rb_protection_agreement_item);
      rBtn.setChecked(false);
    }
    if (v != null) {
      RadioButton view = (RadioButton) v;
      view.setChecked(true);
    }
  }

  /**
   * While the cancel control is showing, the arrow is shown when the collapse view is not on
   * screen and hidden when it is.
   */
  @Override protected void onAccordionClick() {
    if (!getAccCollapseView().isShown() && mArrowDeleteView.getVisibility() == View.VISIBLE) {
      mArrowView.setVisibility(View.VISIBLE);
    } else if (mArrowDeleteView.getVisibility() == View.VISIBLE) {
      mArrowView.setVisibility(View.GONE);
    }
    super.onAccordionClick();
  }

  @Override public void onAccordionClose(LinearLayout accCollapseView) {

  }

  /**
   * Returning true lets the accordion open on its first tap.
   */
  @Override public boolean onAccordionFirstOpen(LinearLayout accCollapseView) {
    return true;
  }

  @Override public void onAccordionOpen(LinearLayout accCollapseView) {

  }

  /**
   * Null when nothing is selected.
   */
  @Override public JSONObject getProtectionAgreementObjParams() {
    return jsonObjParams;
  }

  /**
   * Returns HTML giving the price and a whole-cent daily cost, or null if formatting throws.
   */
  public static String getPAMessage(double price, int years) {

    try {
      DecimalFormat df = new DecimalFormat("0.00");
      df.setMaximumFractionDigits(2);
      // HALF_UP rounds the price to the nearest cent, e.g. 12.349 becomes "12.35".
      df.setRoundingMode(RoundingMode.HALF_UP);
      // The daily cost in cents is raised by one and floored. Price 99.99 over 3 years gives 9.13,
      // then 10.13, then 10.0, so the text reads "less than 10.0¢". Because the arithmetic is in
      // doubles, zero years yields an infinite value rather than an exception.
      double dailyCost = price / years / 365.0d * 100d;
      dailyCost += 1d;
      double roundedCost = Math.floor(dailyCost);
      return "<b>$" + df.format(price) + "</b>, less than <b>"+roundedCost+"&cent;</b> a day*";
    } catch (Exception e) {
      // formatting failures yield no message
    }
    return null;
  }

  /**
   * Inflates the comparison layout into a layer dialog each time it is opened; the OK button only
   * dismisses it.
   */
  private void openPAComparisonDialog(){
    LayoutInflater inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View paComparisonLayerView = inflater.inflate(R.layout.pdp_protection_agreement_comparison, null);
    final com.android.sears.corenative.components.Dialog paDialog = new com.android.sears.corenative.components.Dialog();
    paDialog.initDialog(com.android.sears.corenative.components.Dialog.DIALOG_TYPE.LAYER,
        paComparisonLayerView, context.getString(R.string.pa_comparison));
    // The context must be a BaseActivity, because its fragment manager hosts the dialog.
    paDialog.show(((BaseActivity)context).getFragmentManager(), context.getString(R.string.pa_comparison));
    // The button is looked up after show, in the dialog's body view.
    Button  okThanksBtn = (Button)paDialog.getDialogBodyView().findViewById(R.id.btn_ok_thanks);
    okThanksBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        paDialog.dismiss();
      }
    });

  }

  /**
   * Replaces any earlier callback; with none set, selection changes are not reported.
   */
  @Override public void setAddToCartCallback(BaseAddToCartBuilder.IAddToCartCallback addToCartCallbacks) {
    addToCartCallback=addToCartCallbacks;
  }

  public View  getPARadioButonView(){
    return mRadioBtnView;
  }
}
