package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.modals.search.DealDisplay;
import com.android.sears.corenative.utils.HTMLTagHandler;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class represents the Timed Deal Module
 *
 */
public class TimedDealBuilder {

	/**
	 * Extra time added to a final-hour countdown, so the end callback fires 10 seconds after the
	 * computed end time.
	 */
	private static final int BUFFER_MILLI_SEC = 10000; //Buffer 10 sec additional
	private View timedDealView;
	private final ViewStub timedDealStub;
	private TextView dealTime, quantityIndicator, dealTimeLabel, seeDetails, timedDealMessage;
	private View timedDealTimer;
	private CountDownTimer dealCountDownTimer;
	private DealDisplay dealDisplay;
	private TimedDealEndListener timedDealEndListener;
	private String dealDescription = null;
	private BaseActivity context;

	/**
	 * Instantiates a new Timed Deal Builder.
	 *
	 * @param context    the context
	 */
	public TimedDealBuilder(BaseActivity context) {
		// The stub is what getTimedDealView returns until inflation, so callers can place it in a
		// layout before any deal data arrives.
		timedDealStub = new ViewStub(context, R.layout.pdp_timed_deal);
		this.context = context;
	}

	/**
	 * Gets Timed Deal View.
	 *
	 * @return the timed deal view
	 */
	public View getTimedDealView() {
		// Before inflation this is the stub, afterwards the inflated view. Inflating takes the
		// stub out of its parent, so callers must not hold on to the stub.
		return timedDealView == null ? timedDealStub : timedDealView;
	}

	public void setTimedDealEndListener(TimedDealEndListener timedDealEndListener) {
		this.timedDealEndListener = timedDealEndListener;
	}

	/**
	 * Sets DealDisplay
	 *
	 * @param timedDealDisplay the timed deal display
	 */
	public void setDealDisplay(DealDisplay timedDealDisplay) {
		// Only deals with a type and an ACTIVE or EXPIRED indicator are shown. Any other input,
		// including null, leaves the current state untouched.
		if(timedDealDisplay != null
				&& timedDealDisplay.getType() != null
				&& (timedDealDisplay.getIndicator() != null
					&& (timedDealDisplay.getIndicator().equals(DealDisplay.Indicator.ACTIVE.getInd())
					|| timedDealDisplay.getIndicator().equals(DealDisplay.Indicator.EXPIRED.getInd())))){
			 // Deals need available quantity. A message containing "points." in any case is not
			 // shown here.
			 if(timedDealDisplay.isQuantityAvailable() && (timedDealDisplay.getMessage() == null || (!timedDealDisplay.getMessage().toLowerCase().contains("points.")))){
				// This must be assigned before inflateTimedDealView, because init reads
				// dealDisplay for the See Details decision.
				dealDisplay = timedDealDisplay;
				inflateTimedDealView();
				if(timedDealView != null){
					setupTimedDeal();
				}
			}
		}
	}

	/**
	 * Inflate timed deal view.
	 * Sets timed deal view depending on the deal type.
	 */
	private void inflateTimedDealView() {
		// Inflation and init happen once. Later deals reuse the same views, so the See Details
		// state stays as decided for the first deal.
		if(timedDealView == null){
			// ViewStub.inflate needs the stub attached to a parent. Until then nothing is
			// inflated.
			if(timedDealStub.getParent() == null){
				return;
			}
			timedDealView = timedDealStub.inflate();
			init();
		}
	}

	/**
	 * Init the timed deal view.
	 */
	private void init(){
		timedDealMessage = (TextView) timedDealView.findViewById(R.id.timedDeal_message);
		timedDealTimer = timedDealView.findViewById(R.id.timedDeal_timer);
		dealTimeLabel = (TextView) timedDealView.findViewById(R.id.timedDeal_time_label);
		dealTime = (TextView) timedDealView.findViewById(R.id.timedDeal_time);
		quantityIndicator = (TextView) timedDealView.findViewById(R.id.timedDeal_quantityIndicator);
		seeDetails = (TextView) timedDealView.findViewById(R.id.timedDeal_see_details);

		// See Details is hidden only when all three texts are empty or null. Any one of them is
		// enough for the dialog.
		if(TextUtils.isEmpty(dealDisplay.getShortDescription())
				&& TextUtils.isEmpty(dealDisplay.getLongDescription())
				&& TextUtils.isEmpty(dealDisplay.getExclusionText())){
			seeDetails.setVisibility(View.GONE);
		} else{
			seeDetails.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					seeTimedDealDetails();
				}
			});
			seeDetails.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Setup Timed Deal Views based on the deal type
	 */
	private void setupTimedDeal(){
				/*Normal timed deal view*/
		if(dealDisplay.getType().equals(DealDisplay.DealType.TIMED.getType())){
			setTimedDeal();
			// MESSAGE deals and unknown types never set dealDescription, so it keeps its last
			// value, or null.
			dealDescription = context.getResources().getString(R.string.timedDeal_description);
		}
				/*Quantity display view*/
		else if(dealDisplay.getType().equals(DealDisplay.DealType.QUANTITY.getType())){
			setQuantityDeal();
			dealDescription = context.getResources().getString(R.string.quantityDeal_description);
		}
				/*Timed quantity display view*/
		else if(dealDisplay.getType().equals(DealDisplay.DealType.TIMED_QUANTITY.getType())){
			setTimedQuantityDeal();
			dealDescription = context.getResources().getString(R.string.timedQuantityDeal_description);
		}
				/*Text message view*/
		else if(dealDisplay.getType().equals(DealDisplay.DealType.MESSAGE.getType())){
			setMessageDeal();
		}
	}

	/**
	 * Sets Timed deal view.
	 */
	private void setTimedDeal(){
		// A timed deal also shows its message text, if one is present.
		setMessageDeal();

		timedDealTimer.setVisibility(View.VISIBLE);
				/*Active timed deal*/
		if(dealDisplay.getIndicator().equals(DealDisplay.Indicator.ACTIVE.getInd())){
			setActiveTimedDeal();
		}
				/*Expired timed deal*/
		else if(dealDisplay.getIndicator().equals(DealDisplay.Indicator.EXPIRED.getInd())){
			setExpiredTimedDeal();
		}
	}

	/**
	 * Set Quantity Deal.
	 */
	private void setQuantityDeal(){
		quantityIndicator.setVisibility(View.VISIBLE);
		quantityIndicator.setText(getQuantityIndicator());
	}

	/**
	 * Set Timed Quantity deal based on timed deal in status.
	 */
	private void setTimedQuantityDeal(){
		quantityIndicator.setVisibility(View.VISIBLE);
		timedDealTimer.setVisibility(View.VISIBLE);
		quantityIndicator.setText(getQuantityIndicator());
				/*Active timed deal*/
		if(dealDisplay.getIndicator().equals(DealDisplay.Indicator.ACTIVE.getInd())){
			setActiveTimedDeal();
		}
				/*Expired timed deal*/
		else if(dealDisplay.getIndicator().equals(DealDisplay.Indicator.EXPIRED.getInd())){
			setExpiredTimedDeal();
		}
	}

	/**
	 * Sets Deal Message
	 */
	private void setMessageDeal(){
		if(dealDisplay.getMessage() != null && !dealDisplay.getMessage().isEmpty()){
			timedDealMessage.setVisibility(View.VISIBLE);
			timedDealMessage.setText(dealDisplay.getMessage());
		}
	}

	/**
	 * Sets Plain timed deal.
	 */
	private void setActiveTimedDeal(){
		try{
			Date dealEndTime = dealDisplay.getDealEndTime();
			Date nowDate = new Date();
			// Worked example: 90 minutes left gives days 0, hours 1, minutes 30, shown as "1 hour
			// 30 minutes". Integer division truncates each unit.
			long diff = dealEndTime.getTime() - nowDate.getTime();
			long days = (diff / (1000 * 60 * 60 * 24));
			long hours = (diff / (1000 * 60 * 60)) % 24;
			long minutes = (diff / (1000 * 60)) % 60;
			// At 24 hours or more, only the end date is shown, formatted with the device's default
			// locale and time zone.
			if(days >= 1){
				dealTimeLabel.setText("Deal ends on ");
				SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
				String date = sdf.format(dealEndTime);
				dealTime.setText(date);
			}
			else if(hours >= 1){
				String hrString = hours == 1 ? "hour" : "hours";

				dealTimeLabel.setText("Deal ends in ");
				dealTime.setText(hours + " " + hrString + " " + minutes + " minutes");
			}
			else if(diff > 0){
				dealTimeLabel.setText("Deal ends in ");
						/*Adding Buffer(10 sec) to the deal time*/
				startCountDownTimer(diff + BUFFER_MILLI_SEC, 1000);
			}
			else {
				setExpiredTimedDeal();
			}
		}catch (ParseException e){
			e.printStackTrace();
		}
	}

	/**
	 * Starts count down timer instance and updates view every sec.
	 *
	 * @param dealEndMilliSec            the deal end milli sec
	 * @param dealDisplayUpdateInterval the deal display update interval
	 */
	private void startCountDownTimer(long dealEndMilliSec, long dealDisplayUpdateInterval){
		// A new timer is created for each call. Any earlier timer is cancelled first.
		killCountDownTimer();
		dealCountDownTimer = new CountDownTimer(dealEndMilliSec, dealDisplayUpdateInterval) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Example: 125,000 ms left shows "2 minutes 5 seconds".
				long remainingSec = (millisUntilFinished / 1000) % 60;
				long remainingMin = (millisUntilFinished / (1000 * 60)) % 60;
				dealTime.setText(remainingMin+" minutes "+ remainingSec + " seconds" );
			}
			@Override
			public void onFinish() {
				if(timedDealEndListener != null) {
					timedDealEndListener.onTimedDealEnd();
				}
			}
		};
		dealCountDownTimer.start();
	}
	/**
	 * Gets quantity indicator to be displayed in Timed deal view
	 *
	 * @return the quantity indicator
	 */
	private String getQuantityIndicator(){
		String indicator = "";
		// Worked example: quantity 200, reserved 10, sold 60 gives 70 claimed and 130 left. That
		// is ceil(35.0) = 35, shown as "35% claimed".
		int dealQuantity = dealDisplay.getQuantity(); // total unit during initial deal set
		int soldUnitCount = dealDisplay.getReservedCount() + dealDisplay.getUnitSoldCount();
		int availableUnitsCount = dealQuantity - soldUnitCount;
		// This is the claimed share, reserved plus sold, over the total. It is rounded up, so any
		// claim shows at least 1%.
		int availableUnitPercent = (int) Math.ceil(((double)soldUnitCount / (double)dealQuantity) * 100);
		indicator = availableUnitPercent + "% claimed";
		// From 1 to 50 units left, the count replaces the percentage. For example, 30 left reads "
		// Just 30 left in this deal", with a leading space.
		if(availableUnitsCount > 0 && availableUnitsCount <= 50){
			indicator = " Just "+ availableUnitsCount + " left in this deal";
		}
		Logger.i("TimedDeal", "indicator"+ indicator);
		return indicator;
	}


	/**
	 * Sets Expired Timed deal.
	 */
	private void setExpiredTimedDeal(){
		dealTimeLabel.setText(R.string.deal_ended);
	}

	/**
	 * Open a dialog with more details of the deal
	 */
	private void seeTimedDealDetails(){
		// The dialog content is inflated without a parent. Its root layout params are therefore
		// not applied until the dialog attaches it.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View timedDealDetailsView = inflater.inflate(R.layout.pdp_timed_deal_details_dialog, null);
		populateTimedDealDetailsDialog(timedDealDetailsView);
		Dialog dialog = new Dialog();
		dialog.initDialog(Dialog.DIALOG_TYPE.LAYER, timedDealDetailsView, "Deal Details");
		dialog.show(context.getFragmentManager(), "Timed Deal See Details Dialog");
		if(PdpViewBuilder.getInstance()!=null) {
			PdpViewBuilder.getInstance().playPauseCarousalVideo();
		}
	}

	/**
	 * Populate the view with data on the Timed deal dialog
	 *
	 * @param timedDealDetailsView the timed deal details view
	 */
	private void populateTimedDealDetailsDialog(View timedDealDetailsView){
		TextView dealTitle = (TextView) timedDealDetailsView.findViewById(R.id.timedDeal_dealTitle);
		if(dealDisplay.getShortDescription() != null){
			dealTitle.setText(Html.fromHtml(dealDisplay.getShortDescription(), null, new HTMLTagHandler()));
		}

		// With no description for the deal type, the description view keeps its layout default.
		if(dealDescription != null){
			TextView dealDesc = (TextView) timedDealDetailsView.findViewById(R.id.timedDeal_dealDescription);
			dealDesc.setVisibility(View.VISIBLE);
			dealDesc.setText(Html.fromHtml(dealDescription, null, new HTMLTagHandler()));
		}

		TextView longDesc = (TextView) timedDealDetailsView.findViewById(R.id.timedDeal_longDescription);
		if(dealDisplay.getLongDescription() != null){
			longDesc.setText(Html.fromHtml(dealDisplay.getLongDescription()));
		}

		TextView exclusions = (TextView) timedDealDetailsView.findViewById(R.id.timedDeal_exclusiontext);
		exclusions.setText(dealDisplay.getExclusionText());
	}

	/**
	 * Kill the count down timer instance.
	 */
	public void killCountDownTimer(){
		// The owner should call this when the view goes away. Otherwise ticks keep updating
		// dealTime and the end listener can still fire.
		if(dealCountDownTimer != null){
			dealCountDownTimer.cancel();
		}
	}

	/**
	 * Listener to provide callback once Deal ended.
	 */
	public interface TimedDealEndListener{
		void onTimedDealEnd();
	}

}
