/*
 * Runs the gate in front of a campaign game. It loads the user profile and, if there is no birth
 * date, asks for one with a date picker and saves it. It then rejects users under 13 and looks up
 * whether the member earn type is BONUS, which decides whether the user goes to the game landing,
 * goes straight to sweeps, or sees an email opt-in dialog. Each server step is a task whose
 * onPostExecute calls the next step: isAgeAvailable, showAgeLayoutIfRequired, optionally
 * showDatePicker and updateAgeInProfile, then validateAge, isBonusMember, validateBonusMember, and
 * finally showAlertDialog or btsSwitchView. State is shared through mProfile, the static justPlay
 * flag and the shared preference keys "is bonus member" and "gmaeStage".
 */
package com.android.sears.corenative.helpers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.Member;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;
import com.android.sears.corenative.tasks.sal.profile.UpdateEmailTask;
import com.android.sears.corenative.tasks.sal.profile.UpdateProfileTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;
import com.dordavia.android.scan.ScanActivity;
import com.telromex.fragments.BTSCampaignFragment;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * One instance is tied to one context and carries the profile between isAgeAvailable and
 * updateAgeInProfile, so the same instance must be used for both calls.
 */
public class BTS_Flow_Helper {
    private static String TAG="BTSDataHelper";
    /**
     * Static, so it is shared by every helper instance. It is set only by the neutral button of
     * dialog 8, and nothing here sets it back to false. While it is true, validateBonusMember
     * sends non-bonus users straight to the landing instead of showing dialog 8 again.
     */
    public static boolean justPlay=false;
    /**
     * Holds the profile from the last successful isAgeAvailable call and stays null until then.
     * updateAgeInProfile edits this object and sends it back to the server.
     */
    UserProfileModel mProfile;
  /**
   * The context is cast to BaseActivity, MenuDrawerActivity and Activity in different methods, so
   * anything else passed here makes those casts throw ClassCastException.
   */
  Context context;
    /**
     * Holds the stored birth date in MM/dd/yyyy form, or "" when the profile has none.
     */
    String birthDate;
   public BTS_Flow_Helper(Context context){
       this.context=context;
   }

    /**
     * @description: Checks if age is already present in user profile. If not present,
     * then asks the user to enter the same.
     * @param currentView - Current view Object
     */
    public void isAgeAvailable(final View currentView, final boolean switchUIMode){
        Logger.e(TAG, "Inside isAgeAvailable");
        // The progress dialog cannot be cancelled, so the user waits for the profile response.
        // When the response is null or not 200, the dialog is dismissed and the flow stops with no
        // message.
        GetProfileTask profileTask = new GetProfileTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) context).showNonCancelableBaseProgressDialog();
            }
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                ((BaseActivity) context).dismissBaseProgressDialog();

                if (result != null && result.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    mProfile = (UserProfileModel) result;
                    // A missing birth date is turned into "" so that showAgeLayoutIfRequired can
                    // pick the date picker path with a simple isEmpty test.
                    if(mProfile.getBirthDate() != null) {
                        birthDate = mProfile.getBirthDate();
                    } else{
                        birthDate = "";
                    }
                    Logger.e(TAG, "birthDate=" +birthDate);
                    showAgeLayoutIfRequired(currentView, birthDate, switchUIMode);
                }
            }
        };
        profileTask.execute();
    }

    /**
     * @description: API call to update date of birth in the user profile
     * @param DOB - Date of Birth
     * @param currentView - Current view Object
     */
    public void updateAgeInProfile(final String DOB, final View currentView) {
            // Without a profile from an earlier successful isAgeAvailable call, this returns
            // without sending anything or telling the user.
            if (mProfile != null) {
                // The cached profile is changed before the server confirms the update, so after a
                // failed update mProfile still holds the new date.
                mProfile.setBirthDate(DOB);

                UpdateProfileTask mUpdateProfileTask = new UpdateProfileTask(context, mProfile) {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        ((BaseActivity) context).showNonCancelableBaseProgressDialog();
                    }


                    @Override
                    protected void onPostExecute(SALResponseModel responseModel) {
                        super.onPostExecute(responseModel);

                        ((BaseActivity) context).dismissBaseProgressDialog();
                        // After a successful save, age validation runs with switchUIMode true, so
                        // the btsSwitchView call further down the chain may start scanning. Any
                        // other result only shows a toast, and the flow stops.
                        if (responseModel != null && responseModel.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            Logger.e(TAG, "birthDate updated in profile");
                            validateAge(DOB, currentView, true);
                        } else {
                            ((BaseActivity) context).showToast(
                                    context.getResources().
                                            getString(R.string.birthdate_NOT_updated),
                                    false);
                        }
                    }
                };
                mUpdateProfileTask.execute();
            }
    }

    /**
     * @description: API Call to validate the user as a bonus member or not.
     * @param currentView - Current view Object
     */
    public void isBonusMember(final View currentView, final boolean switchUIMode) {
        // The stored member number is the lookup key. An empty value is sent as "-1" so the lookup
        // still runs, and the resulting failure is then handled as a non-bonus user.
        String SYWR = Util.getStringSharedPreference(context, "SYWR_NUMBER");
        ProfileLookUpTask lookUpTask = new ProfileLookUpTask() {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                if (result != null && result.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    ProfileLookUpModel lookUpModal = (ProfileLookUpModel) result;
                    // Only the earn type of the first member in the lookup result is used.
                    String memberEarnType = ((Member) lookUpModal.getMembers().get(0)).getMemberEarnType();
                    Logger.e(TAG, "memberEarnType=" + memberEarnType);
                    validateBonusMember(currentView, memberEarnType,switchUIMode);
                } else {
                    // "NA" never equals BONUS, so a failed lookup always takes the non-bonus
                    // branch of validateBonusMember.
                    validateBonusMember(currentView, "NA", switchUIMode);
                }
            }
        };
        if (SYWR.isEmpty())
            lookUpTask.execute(new String[]{"-1"});
        else
            lookUpTask.execute(new String[]{SYWR});
    }

    /**
     * @description: Method to decide if Age Layer needs to be shown or not.
     * @param age -- Age of the user
     * @param currentView --- Current View Object
     */
    private void showAgeLayoutIfRequired(View currentView, String age, boolean switchUIMode) {


        // A stored birth date skips the picker and is validated at once. An empty one shows the
        // landing views and the age picker.
        if (!age.isEmpty())
            validateAge(age, currentView, switchUIMode);
        else {
            OmnitureUtils.trackBasicPageViewBTS("ETH Landing Page > Age Gate ","ElfinTelroMex");
            currentView.findViewById(R.id.bts_collected).setVisibility(View.VISIBLE);
            currentView.findViewById(R.id.bts_button_plus_hints).setVisibility(View.VISIBLE);
            currentView.findViewById(R.id.bts_landing_layout).setVisibility(View.VISIBLE);
            currentView.findViewById(R.id.bts_scan_finished_layout).setVisibility(View.GONE);

            // The picker is given the campaign fragment's root view rather than currentView, so
            // every later step in this chain works on that fragment's views. If that fragment is
            // not found, no picker appears.
            Fragment btsFrag = ((MenuDrawerActivity)context).getSupportFragmentManager().findFragmentByTag(FragmentsTags.BTS_SCREEN);
            if(btsFrag!=null &&  btsFrag instanceof BTSCampaignFragment){
                showDatePicker(btsFrag.getView());
            }
        }
    }

    /**
     * @description: Displays the date picker layout when age if not present in profile.
     * @param currentView --- Current View Object
     */
    public void showDatePicker(final View currentView) {
         DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
            // DatePicker months are zero-based, as Calendar.set expects, and the formatter prints
            // them one-based. For example, selectedMonth 4 with selectedDay 9 is formatted with
            // month part "05" and day part "09".
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                OmnitureUtils.trackBasicClick("ETH Landing Page > Age Gate > Confirm Age");
                Calendar calendar = Calendar.getInstance();
                calendar.set(selectedYear, selectedMonth, selectedDay);
                // MM/dd/yyyy is the same layout that validateAge splits on "/" and reads as month,
                // day and year.
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                String formattedDate =dateFormat.format(calendar.getTime());
                updateAgeInProfile(formattedDate,currentView);
            }

        };

        // The picker opens on today's date in the default time zone.
        Calendar cal =Calendar.getInstance(TimeZone.getDefault());
        final DatePickerDialog datePicker = new DatePickerDialog(context,DatePickerDialog.THEME_HOLO_LIGHT,pickerListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        // The dialog cannot be cancelled, so the flow only continues once a date is set.
        datePicker.setCancelable(false);
        datePicker.setMessage("Just need to verify your age. Please enter your birthday below and we’ll also update your Shop Your Way profile.");
        // The latest date that can be picked is now, so a future birth date cannot be chosen.
        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePicker.show();
    }

    /**
     * @description: Validates the age of the user and decides what step to be followed next.
     * @param age -- Age of the user
     * @param currentView --- Current View Object
     */
    public void validateAge(String age, View currentView, boolean switchUIMode){

        // The age string must have at least three "/" parts in month, day, year order. Non-numeric
        // parts make parseInt throw, and fewer parts cause an index exception.
        String[] parts = age.split("/");
        int month = Integer.parseInt(parts[0]);
        int date = Integer.parseInt(parts[1]);
        int year = Integer.parseInt(parts[2]);

        // For example, calculateAge returning 12 shows dialog 7, which sends the user home.
        // Returning 13 or more moves on to the bonus member lookup.
        if(calculateAge(month, date, year) >= 13){
            isBonusMember(currentView, switchUIMode);

        }else{
            showAlertDialog(currentView,7);
        }
    }

    /**
     * @description: Displays popup error messages based on type.
     * @param currentView --- Current View Object
     * @param type --- Kind of popup to show
     */
    public void showAlertDialog(final View currentView, int type) {

        // Type codes: 7 is the under-age stop, 8 is the opt-in offer before play, 13 is the opt-in
        // offer after proceed was pressed, 9 and 11 mean opt-in success, and 10 and 12 mean opt-in
        // failure. Each case only configures the shared builder, which is shown after the switch.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        
        switch (type) {
            
            case 7:
                OmnitureUtils.trackBasicPageViewBTS("ETH Landing Page > Age Gate > NAQ ","ElfinTelroMex");
                builder.setMessage(context.getResources().getString(R.string.age_error))
                        .setCancelable(false)
                        .setPositiveButton("Continue Shopping", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                OmnitureUtils.trackBasicClick("ETH Landing Page > Age Gate > NAQ > Continue Shopping");
                                // The dialog is dismissed and the activity's home container is
                                // shown, which ends the campaign flow for an under-age user.
                                dialog.dismiss();
                                ((BaseActivity)context).showHomeContainer();
                            }
                        });
               
            break;
            case 8:
                OmnitureUtils.trackBasicPageViewBTS("ETH Landing Page SYWB OPT IN ","ElfinTelroMex");
                // The bonus flag is cleared to "" while the opt-in offer is on screen.
                Util.setStringSharedPreference(context, "is bonus member","");
                builder.setMessage(context.getResources().getString(R.string.bonus_error))
                        .setCancelable(false)
                        .setPositiveButton("Opt in Now", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                OmnitureUtils.trackBasicClick("ETH Landing Page SYWB OPT IN > Opt In Now ");
                                Fragment btsFrag = getBtsFragment();
                                // Whether proceed was already pressed is passed on, so a
                                // successful opt-in later shows dialog 11 (go to sweeps) instead
                                // of 9 (start the game), and a failed one shows 12 instead of 10.
                                if(btsFrag !=null && ((BTSCampaignFragment)btsFrag).isProceedButtonClicked()){
                                    callBonusMemberAPI(currentView, true);
                                }else {
                                    callBonusMemberAPI(currentView, false);
                                }
                            }
                        });
                builder.setNeutralButton("Just play \n the Game!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        OmnitureUtils.trackBasicClick("ETH Landing Page SYWB OPT IN > Just Play The Game ");
                        // The flag is set before the game starts so that later runs of
                        // validateBonusMember do not offer dialog 8 again.
                        justPlay = true;
                        startGame(currentView);
                    }
                });
               
                break;
            case 9:
            case 11:
                // This success event is tracked when the dialog is built, not when a button is
                // clicked.
                OmnitureUtils.trackBasicClick("ETH Landing Page SYWB OPT IN > Email Opt In Success ");
                builder.setMessage("You will now be taken to the game")
                        .setCancelable(false)
                        .setTitle("Email Opt-in Successful!")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                OmnitureUtils.trackBasicClick("ETH Landing Page SYWB OPT IN > Email Opt In Success > OK Clicked ");
                                dialog.dismiss();
                                // Both types share this builder, and only the button action
                                // differs: 11 continues to the sweeps entry, while 9 starts the
                                // game.
                                if(type==11){//Only when playing game is completed and sweeps button is clicked and bonus opt in is selected
                                    Fragment btsFrag = ((MenuDrawerActivity)context).getSupportFragmentManager().findFragmentByTag(FragmentsTags.BTS_SCREEN);
                                    if(btsFrag!=null &&  btsFrag instanceof BTSCampaignFragment){
                                        ((BTSCampaignFragment)btsFrag).proceedToSweeps();//Proceed to Sweeps entry
                                    }
                                }else{
                                    startGame(currentView);
                                }
                            }
                        });
               
                break;
            case 10:

                OmnitureUtils.trackBasicClick("ETH Landing Page SYWB OPT IN > Email Opt In Failure");
                builder.setMessage("We are unable to update your email settings at this time. You can try again later or just play the game")
                        .setTitle("We're Sorry")
                        .setCancelable(false)
                        .setPositiveButton("Later", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                OmnitureUtils.trackBasicClick("ETH Landing Page SYWB OPT IN > Email Opt In Failure > Later ");
                                dialog.dismiss();
                            }
                        });
                builder.setNeutralButton("Just play",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        OmnitureUtils.trackBasicClick("ETH Landing Page SYWB OPT IN > Email Opt In Failure > Just Play ");
                        dialog.dismiss();
                        startGame(currentView);
                    }
                });
                
                break;
                // This failure dialog comes after proceed was pressed. "Later" only closes it, and
                // "Skip" shows the sweeps-completed landing marked as not a bonus member.
                case 12:
                    builder.setMessage("We are unable to update your email settings at this time. You can try again later")
                            .setTitle("We're Sorry")
                            .setCancelable(false)
                            .setPositiveButton("Later", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                           }
                       });
                    builder.setNeutralButton("Skip", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Fragment btsFrag = ((MenuDrawerActivity)context).getSupportFragmentManager().findFragmentByTag(FragmentsTags.BTS_SCREEN);
                            if(btsFrag!=null &&  btsFrag instanceof BTSCampaignFragment){
                                ((BTSCampaignFragment)btsFrag).showSweepsCompletedLandingPage("not a bonus member");
                            }
                            dialog.dismiss();
                        }
                    });
                    
                    break;
            case 13:
                builder.setMessage(context.getResources().getString(R.string.bonus_error))
                        .setCancelable(false)
                        .setPositiveButton("Opt in Now", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // true is passed so that the opt-in result dialog is 11 on success
                                // or 12 on failure.
                                callBonusMemberAPI(currentView,true);//Shown when a already playedgame and clicked sweeps previously for non bonus member
                            }
                        });
                builder.setNeutralButton("Skip",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Fragment btsFrag = ((MenuDrawerActivity)context).getSupportFragmentManager().findFragmentByTag(FragmentsTags.BTS_SCREEN);
                        if(btsFrag!=null &&  btsFrag instanceof BTSCampaignFragment){
                            ((BTSCampaignFragment)btsFrag).showSweepsCompletedLandingPage("not a bonus member");
                        }
                        dialog.dismiss();
                    }
                });
                
                break;

            default:
                break;
        }
        // The dialog is created and shown for every type, after the switch has configured the
        // builder.
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * @description: Validates the user is a bonus member or not and decides what step to be followed next.
     * @param currentView --- Current View Object
     * @param bonusMember --- Member earn type of the user
     */
    private void validateBonusMember(View currentView, String bonusMember, boolean switchUIMode) {
        // getBtsFragment returns null unless the fragment is a BTSCampaignFragment, which keeps
        // the casts below from failing.
        Fragment btsFrag = getBtsFragment();

        // The match ignores case, so "bonus" also counts. Bonus users are flagged "true" in
        // preferences and either continue to sweeps or go to the landing, with switchUIMode as the
        // startScanning flag.
        if (!bonusMember.isEmpty() && bonusMember.equalsIgnoreCase("BONUS")) {
            currentView.findViewById(R.id.bts_collected).setVisibility(View.VISIBLE);
            currentView.findViewById(R.id.bts_button_plus_hints).setVisibility(View.VISIBLE);
            Util.setStringSharedPreference(context,"is bonus member","true");
            if (btsFrag != null && ((BTSCampaignFragment) btsFrag).isProceedButtonClicked()) {
                ((BTSCampaignFragment) btsFrag).proceedToSweeps();
            } else {
                btsSwitchView("landing",switchUIMode);
            }
        } else {
            // A user who already pressed proceed gets dialog 13, which opts in or skips toward
            // sweeps. Other users get dialog 8 unless justPlay is set, in which case the game
            // landing is shown directly.
            if (btsFrag != null && ((BTSCampaignFragment) btsFrag).isProceedButtonClicked()) {
                showAlertDialog(currentView, 13);
            } else if(!justPlay){
                showAlertDialog(currentView, 8);
            } else {
                currentView.findViewById(R.id.bts_collected).setVisibility(View.VISIBLE);
                currentView.findViewById(R.id.bts_button_plus_hints).setVisibility(View.VISIBLE);
                btsSwitchView("landing",switchUIMode);
            }
        }
    }

    /**
     * @description: Starts the game by making required visibilities true and performs the scan task as well.
     * @param currentView --- Current View Object
     */
    public  void startGame(View currentView) {
        // Unlike the other callers, starting the game always passes true, so scanning can start
        // when the stored stage is "guestView".
        currentView.findViewById(R.id.bts_collected).setVisibility(View.VISIBLE);
        currentView.findViewById(R.id.bts_button_plus_hints).setVisibility(View.VISIBLE);
        btsSwitchView("landing",true);
    }

    /**
     * @description: API Call to opt the user in to email and so become a bonus member.
     * @param currentView --- Current View Object
     * @param isPlayingCompleted --- Whether the game has already been played
     */
    public  void callBonusMemberAPI(final View currentView, final boolean isPlayingCompleted) {
        // The email saved in preferences is sent with "Y" as the opt-in value.
        String email = Util.getStringSharedPreference(context, "EMAIL");
        UpdateEmailTask task = new UpdateEmailTask() {
            @Override
            protected void onPostExecute(SALResponseModel responseModal) {
                super.onPostExecute(responseModal);
                // On success the bonus flag is stored as "true". isPlayingCompleted then picks the
                // success dialog, 11 or 9, and on failure picks 12 or 10.
                if (responseModal != null && responseModal.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Util.setStringSharedPreference(context,"is bonus member","true");
                    if(isPlayingCompleted){
                        showAlertDialog(currentView, 11);
                    }else {
                        showAlertDialog(currentView, 9);
                    }
                } else {
                    if(isPlayingCompleted){
                        showAlertDialog(currentView,12);
                    }else {
                        showAlertDialog(currentView, 10);
                    }
                }
            }
        };
        task.execute(new String[]{email, "Y"});
    }

    /**
     * @description: Changes the view appropriately as per the game stage.
     */
    public  void btsSwitchView(String viewMode, boolean startScanning) {
        // Nothing happens unless the campaign fragment is present.
        Fragment btsFrag = ((MenuDrawerActivity)context).getSupportFragmentManager().findFragmentByTag(FragmentsTags.BTS_SCREEN);
        if(btsFrag!=null &&  btsFrag instanceof BTSCampaignFragment){
            String startBarcode = ((BTSCampaignFragment) btsFrag).getStartBarcode();
            // A non-empty start barcode is handed straight to the fragment, and in that case the
            // stored stage is left unchanged.
            if (!"".equals(startBarcode)) {//Helps in auto start of scanning
                ((BTSCampaignFragment) btsFrag).handleScanResult(startBarcode);
            } else {
                // Scanning starts only when the caller asks for it and the stored stage is
                // "guestView". Request code 9999 identifies the result that the scan activity
                // returns.
                if (startScanning && Util.getStringSharedPreference(context, "gmaeStage").equalsIgnoreCase("guestView")) {
                    ScanActivity.start((Activity) context, 9999);//Start the scan activity
                    OmnitureUtils.trackBasicPageView("scan page","scan page",OmnitureUtils.getSid(),"");
                }
                // The stage is overwritten after the check. For example, a call with "landing"
                // made from "guestView" starts the scan and stores "landing", so a repeat call
                // does not start the scan again unless something restores "guestView".
                Util.setStringSharedPreference(context, "gmaeStage", viewMode);
            }
        }
    }

    /**
     * @description: Finds the age of the user as per the date of birth.
     */
    public int calculateAge(final int DOBmonth, final int DOBday, final int DOByear) {
        int age;
        Calendar calenderToday =Calendar.getInstance(TimeZone.getDefault());
        int currentYear = calenderToday.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and 1 is added so it can be compared with the one-based
        // month parsed from MM/dd/yyyy.
        int currentMonth = 1 + calenderToday.get(Calendar.MONTH);
        int todayDay = calenderToday.get(Calendar.DAY_OF_MONTH);

        // The year difference is reduced by one when this year's birthday has not happened yet.
        // For example, a difference of 13 with the birth month equal to the current month and
        // birth day 20 against today's day 10 gives 12.
        age = currentYear - DOByear;
        if (DOBmonth > currentMonth) {
            --age;
        }else if (DOBmonth == currentMonth && DOBday > todayDay) {
            --age;
        }
        Logger.e("BTS_LOGGER: AGE", "" + age);
        return age;
    }

    /**
     * @description: Returns the BTSFragment of base activity.
     */
    private Fragment getBtsFragment() {
        Fragment btsFrag = ((MenuDrawerActivity)context).getSupportFragmentManager().findFragmentByTag(FragmentsTags.BTS_SCREEN);
        // A fragment under the tag that is not a BTSCampaignFragment is treated as absent, so
        // callers only need a null check before casting.
        if(btsFrag!=null &&  !(btsFrag instanceof BTSCampaignFragment)){
            btsFrag=null;
        }
        return btsFrag;
    }
}
