/*
 * Runs a dialog in which the user picks a vehicle step by step (year, make, model, an optional
 * trim, then engine), with one background task per step whose result replaces the adapter of a
 * single list, while header rows record each pick and let the user step back. Picks are kept in
 * the chosen* fields, and each later task is built from earlier picks, so the steps must run in
 * that order. Once an engine is chosen, the vehicle becomes a JSON object and is written, with the
 * saved-vehicle list, to the default shared preferences, which the code reloads and rewrites on
 * each change. On a product detail host a match task then checks the current vehicle against the
 * product, and the outcome reaches the caller through IAutomotiveDialog or switches to a mismatch
 * view. The product type, builder and ids live in static fields set by newInstance, so every
 * instance shares them.
 */
package com.android.sears.corenative.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.automotive.AutoVehicleListAdaper;
import com.android.sears.corenative.adapters.automotive.AutomotiveViewHolder;
import com.android.sears.corenative.adapters.automotive.EngineListAdapter;
import com.android.sears.corenative.adapters.automotive.MakeListAdapter;
import com.android.sears.corenative.adapters.automotive.ModelListAdapter;
import com.android.sears.corenative.adapters.automotive.TrimListAdapter;
import com.android.sears.corenative.adapters.automotive.YearListAdapter;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.builders.pdp.AutomotiveFitmentBuilder;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.automotiveFitment.AutoVehicleModal;
import com.android.sears.corenative.modals.automotiveFitment.EngineModal;
import com.android.sears.corenative.modals.automotiveFitment.MakeModal;
import com.android.sears.corenative.modals.automotiveFitment.ModelModal;
import com.android.sears.corenative.modals.automotiveFitment.TrimModal;
import com.android.sears.corenative.modals.automotiveFitment.YearModal;
import com.android.sears.corenative.tasks.sal.AutomotiveYearTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.AutomotiveEngineTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.AutomotiveMakeTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.AutomotiveModelTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.AutomotiveTrimTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.NonTiresMatchTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.TiresCheckMatchTask;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles list row clicks itself through onItemClick, which onActivityCreated registers; the two
 * scroll methods are empty. What a row means comes from its view holder's type, which uses the
 * *_SELECT constants below.
 */
public class AutomotiveFitmentDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener {

    /**
     * Callbacks to the host: onSuccess when a match task reports a fit, onFail when the user taps
     * proceed, and update whenever the view is destroyed unless showCompat set doNotApply. Each
     * call sits behind a null check, so a host is optional.
     */
    public interface IAutomotiveDialog {
        void onFail();

        void onSuccess();

        void update();
    }

    /**
     * One field per task so onDestroyView and closeDialog can cancel whichever request is still
     * running.
     */
    private AutomotiveYearTask automotiveYearTask;
    private AutomotiveMakeTask automotiveMaketask;
    private AutomotiveModelTask automotiveModelTask;
    private AutomotiveTrimTask automotiveTrimTask;
    private AutomotiveEngineTask automotiveEngineTask;
    private TiresCheckMatchTask automotiveTireCheckMatchTask;
    private NonTiresMatchTask automotiveNonTireCheckMatchTask;


    private ListView mList;
    /**
     * Results of the latest lookup for each step. onItemClick indexes them by the clicked
     * position, so each must hold the same items, in the same order, as the adapter built from it.
     */
    private ArrayList<YearModal> yearModalArray;
    private ArrayList<MakeModal> makeModalArray;
    private ArrayList<ModelModal> modelModalArray;
    private ArrayList<TrimModal> trimModalArray;
    private ArrayList<EngineModal> engineModalArray;
    /**
     * Vehicles shown in the saved-vehicle list, rebuilt by showSavedVehicles from preferences.
     */
    private ArrayList<AutoVehicleModal> vehicleArray;
    /**
     * In-memory copies of the two preference values. saveVehicleIntoPreference,
     * switchChosedVehicles and removesSelectedVehicle reload the stored list before changing it,
     * so the stored values are the ones that count.
     */
    private JSONArray savedVehicles = null;
    private JSONObject currentVehicle = null;

    private YearListAdapter yAdapter;
    private MakeListAdapter mAdapter;
    private ModelListAdapter moAdapter;
    private TrimListAdapter tAdapter;
    private EngineListAdapter eAdapter;
    private AutoVehicleListAdaper aAdapter;
    //If we go to the search from here then dont call update
    private boolean doNotApply = false;

    /**
     * Picks made so far. Later steps and the header click listeners read earlier picks (the make
     * task uses chosenYearModal, for example), so a pick must be set before the next step runs.
     * These fields are only replaced, never cleared, except chosenTrimModal on a new model pick.
     */
    private YearModal chosenYearModal;
    private MakeModal chosenMakeModal;
    private ModelModal chosenModelModal;
    private TrimModal chosenTrimModal;
    private EngineModal chosenEngineModal;

    // CONSTANTS
    // Preference name
    private static final String SAVED_VEHICLES_PREFERENCE_NAME = "automotiveSavedVehicles";
    /**
     * Public key for the current vehicle; the static getSavedCurrentVehicle(Context) reads it
     * without needing a fragment instance.
     */
    public static final String CURRENT_VEHICLE_PREFERENCE_NAME = "automotiveCurrentVehicleChosen";
    /**
     * Step types: each is passed to selectOption for the prompt text and compared with the row
     * holder type in onItemClick.
     */
    private static final int YEAR_SELECT = 1;
    private static final int MAKE_SELECT = 2;
    private static final int MODEL_SELECT = 3;
    private static final int TRIM_SELECT = 4;
    private static final int ENGINE_SELECT = 5;
    private static final int VEHICLE_SELECT = 6;
    /**
     * View modes for viewMode, numbered apart from the step types. ADD_VEHICLE_VIEW shares the
     * value 1 with YEAR_SELECT, which is why viewMode(YEAR_SELECT) in launchYearTask shows the
     * add-vehicle layout.
     */
    private static final int ADD_VEHICLE_VIEW = 1;
    private static final int CHANGE_VEHICLE_VIEW = 2;
    private static final int TIRE_MISMATCH_VIEW = 3;
    private static final int BATTERY_MISMATCH_VIEW = 4;
    /**
     * Besides hiding the prompt in selectOption, these two are row types handed to
     * AutoVehicleListAdaper; in itemClick the first deletes the row's vehicle and the second goes
     * back to the saved-vehicle list.
     */
    private static final int TIRE_MISMATCH_SELECT = 7;
    private static final int BATTERY_MISMATCH_SELECT = 8;
    private IAutomotiveDialog callbacks;
    /**
     * Static, so whatever newInstance last stored is used by any instance; the builder supplies
     * the caller value read by itemClick and the product response read by findMatch.
     */
    private static AutomotiveFitmentBuilder automotiveFitmentBuilder;
    private static String automotiveBrandId ;
    /**
     * Product kind, compared with TIRE_TYPE and BATTERY_TYPE, or with the literals 0 and 1 in
     * itemClick and showCompat; it is 0 until a newInstance call sets it.
     */
    private static int automotiveType = 0;
    private static String automotiveTypeInputId ;


    //UI components
    private TextView mYear;
    private TextView mMake;
    private TextView mModel;
    private TextView mTrim;
    private TextView mEngine;
    private TextView mSelectOption;
    private TextView mTitle;
    private ImageView mCLose;
    private LinearLayout mSelection;
    private LinearLayout mHeader;
    private LinearLayout mFooter;
    private TextViewOpenSansRegular mAddVehicle;
    private TextViewOpenSansRegular mProceed;
    private TextViewOpenSansRegular mShowCompatible;
    private ProgressDialog progressDialog;
    /**
     * Values expected in automotiveType; saveVehicle also stores the chosen one as itemType on the
     * vehicle.
     */
    public static final int TIRE_TYPE = 0;
    public static final int BATTERY_TYPE = 1;

    /**
     * Stores its arguments in the static fields rather than in a fragment argument bundle, so a
     * later call changes them for every instance, including one already showing.
     */
    public static AutomotiveFitmentDialogFragment newInstance(int tireOrBatteryType, String inputTypeId, AutomotiveFitmentBuilder automotiveFitmentBuilderValue) {
        AutomotiveFitmentDialogFragment frag = new AutomotiveFitmentDialogFragment();

        automotiveType = tireOrBatteryType;
        automotiveTypeInputId = inputTypeId;
        automotiveFitmentBuilder = automotiveFitmentBuilderValue;
        return frag;
    }

    /**
     * Sets the brand id, then delegates; the three-argument overload leaves automotiveBrandId at
     * whatever an earlier call stored.
     */
    public static AutomotiveFitmentDialogFragment newInstance(int tireOrBatteryType, String inputTypeId, String brandId, AutomotiveFitmentBuilder automotiveFitmentBuilderValue) {
        automotiveBrandId = brandId;
        return newInstance(tireOrBatteryType, inputTypeId, automotiveFitmentBuilderValue);
    }

    /**
     * Loads the stored current vehicle and saved list. A null or empty string counts as nothing
     * stored, and a parse failure only prints the trace and leaves the field null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String currentVehlce = shared.getString(CURRENT_VEHICLE_PREFERENCE_NAME, null);
        if (currentVehlce != null && !currentVehlce.equals("")) {
            try {
                currentVehicle = new JSONObject(currentVehlce);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String savedV = shared.getString(SAVED_VEHICLES_PREFERENCE_NAME, null);
        if (savedV != null && !savedV.equals("")) {
            try {
                savedVehicles = new JSONArray(savedV);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Built once here and non-cancelable, so only showProgressDialog(false) or onDestroyView
        // closes it; the back key cannot.
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.setMessage("Loading");
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
    }

    /**
     * Inflates the layout without attaching it to a parent, finds the header rows, prompt, title
     * and buttons, and wires the close, add, proceed and show-compatible taps. The list starts
     * with no adapter; showSavedVehicles in onStart fills it, and its item listener is added later
     * in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the view is returned, so the dialog window shows no title bar above the
        // layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.automotive_fitment_layout, null, false);
        mList = (ListView) v.findViewById(R.id.automotiveList);
        mCLose = (ImageView) v.findViewById(R.id.automotive_fitment_close);
        mCLose.setOnClickListener(closeListener);
        mList.setAdapter(null);
        mYear = (TextView) v.findViewById(R.id.automotive_year_id);
        mMake = (TextView) v.findViewById(R.id.automotive_make_id);
        mModel = (TextView) v.findViewById(R.id.automotive_model_id);
        mTrim = (TextView) v.findViewById(R.id.automotive_trim_id);
        mEngine = (TextView) v.findViewById(R.id.automotive_engine_id);
        mSelectOption = (TextView) v.findViewById(R.id.automotive_select_option);
        mSelection = (LinearLayout) v.findViewById(R.id.automotive_scroll_view);
        mTitle = (TextView) v.findViewById(R.id.automotiveFitmentTitle);
        mAddVehicle = (TextViewOpenSansRegular) v.findViewById(R.id.add_a_vehicle_text_button);
        mAddVehicle.setOnClickListener(this.addAVehicleClickListener);
        mProceed = (TextViewOpenSansRegular) v.findViewById(R.id.proceed_text_button);
        mProceed.setOnClickListener(this.proceedClick);
        mShowCompatible = (TextViewOpenSansRegular) v.findViewById(R.id.automotive_dialog_showCompatible);
        mShowCompatible.setOnClickListener(this.showCompatClick);
        return v;
    }

    /**
     * Starts selection over: switches to the add-vehicle layout, then resets all five header rows
     * to the placeholder in black and makes them unclickable, so no earlier step can be reopened
     * until it is picked again. Each pick method makes its row clickable again.
     */
    public void launchYearTask() {
        viewMode(YEAR_SELECT);
        mYear.setText(R.string.automotive_place_holder);
        mYear.setTextColor(getActivity().getResources().getColor(R.color.black));
        mYear.setClickable(false);
        mMake.setText(R.string.automotive_place_holder);
        mMake.setTextColor(getActivity().getResources().getColor(R.color.black));
        mMake.setClickable(false);
        mModel.setText(R.string.automotive_place_holder);
        mModel.setTextColor(getActivity().getResources().getColor(R.color.black));
        mModel.setClickable(false);
        mTrim.setText(R.string.automotive_place_holder);
        mTrim.setTextColor(getActivity().getResources().getColor(R.color.black));
        mTrim.setClickable(false);
        mEngine.setText(R.string.automotive_place_holder);
        mEngine.setTextColor(getActivity().getResources().getColor(R.color.black));
        mEngine.setClickable(false);
        // Each step task follows one pattern: onPreExecute sets the prompt and shows the spinner,
        // and onPostExecute stores the result, builds a new adapter and hides the spinner. The
        // isCancelled checks keep a task cancelled by onDestroyView from changing the prompt or
        // list.
        automotiveYearTask = new AutomotiveYearTask(getActivity()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (!isCancelled()) {
                    selectOption(YEAR_SELECT);
                    showProgressDialog(true);
                }
            }

            @Override
            protected void onPostExecute(List<YearModal> result) {
                super.onPostExecute(result);
                if (!isCancelled()) {
                    // The cast needs the task to return an ArrayList, since any other List type
                    // throws ClassCastException here. The spinner is hidden even for a cancelled
                    // task so it is not left on screen.
                    yearModalArray = (ArrayList<YearModal>) result;
                    yAdapter = new YearListAdapter(getActivity(), yearModalArray);
                    mList.setAdapter(yAdapter);
                }
                showProgressDialog(false);
            }
        };
        automotiveYearTask.execute();

    }

    /**
     * Fetches the makes for the given year id; a make tap then reads chosenYearModal again to
     * request models.
     */
    public void launchMakeTask(String yearId) {
        automotiveMaketask = new AutomotiveMakeTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (!isCancelled()) {
                    selectOption(MAKE_SELECT);
                    showProgressDialog(true);
                }
            }

            @Override
            protected void onPostExecute(List<MakeModal> result) {
                super.onPostExecute(result);
                if (!isCancelled()) {
                    makeModalArray = (ArrayList<MakeModal>) result;
                    mAdapter = new MakeListAdapter(getActivity(), makeModalArray);
                    mList.setAdapter(mAdapter);
                }
                showProgressDialog(false);
            }
        };
        automotiveMaketask.execute(yearId);
    }

    public void launchModelTask(String year, String makeId) {
        automotiveModelTask = new AutomotiveModelTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (!isCancelled()) {
                    selectOption(MODEL_SELECT);
                    showProgressDialog(true);
                }
            }

            @Override
            protected void onPostExecute(List<ModelModal> result) {
                super.onPostExecute(result);
                if (!isCancelled()) {
                    modelModalArray = (ArrayList<ModelModal>) result;
                    // An empty or null model list leaves the previous adapter on the list, while
                    // the prompt already shows the model step.
                    if (modelModalArray != null && modelModalArray.size() > 0) {
                        moAdapter = new ModelListAdapter(getActivity(), modelModalArray);
                        mList.setAdapter(moAdapter);
                    }
                }
                showProgressDialog(false);
            }
        };
        automotiveModelTask.execute(year, makeId);
    }

    /**
     * vehicleId is final because the anonymous task uses it when the model has no trims, passing
     * the model's vehicle id to the engine lookup in place of a trim's.
     */
    public void launchTrimTask(String year, String makeId, final String vehicleId) {
        automotiveTrimTask = new AutomotiveTrimTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (!isCancelled()) {
                    selectOption(TRIM_SELECT);
                    showProgressDialog(true);
                }
            }

            @Override
            protected void onPostExecute(List<TrimModal> result) {
                super.onPostExecute(result);
                if (!isCancelled()) {
                    trimModalArray = (ArrayList<TrimModal>) result;
                    if (trimModalArray != null && trimModalArray.size() > 0) {
                        tAdapter = new TrimListAdapter(getActivity(), trimModalArray);
                        mList.setAdapter(tAdapter);
                    } else {
                        // no trims: go straight to the engines, whose task keeps the progress dialog
                        launchEngineTask(vehicleId);
                        return;
                    }
                }
                showProgressDialog(false);
            }

        };
        automotiveTrimTask.execute(year, makeId, vehicleId);
    }

    /**
     * Looks up engines for the id given: a trim's vehicle id after a trim pick, or the model's
     * vehicle id when the model has no trims. A null or empty result leaves the previous adapter
     * in place; picking an engine starts the save and match in engineChosen.
     */
    public void launchEngineTask(String modelNo) {
        automotiveEngineTask = new AutomotiveEngineTask() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (!isCancelled()) {
                    selectOption(ENGINE_SELECT);
                    showProgressDialog(true);
                }
            }

            @Override
            public void onPostExecute(List<EngineModal> result) {
                super.onPostExecute(result);
                if (result != null && result.size() > 0) {
                    if (!isCancelled()) {
                        engineModalArray = (ArrayList<EngineModal>) result;
                        eAdapter = new EngineListAdapter(getActivity(), engineModalArray);
                        mList.setAdapter(eAdapter);
                    }
                }
                showProgressDialog(false);
            }
        };
        automotiveEngineTask.execute(modelNo);
    }

    /**
     * Runs the tire match for the vehicle id and the product's sin. A true result calls onSuccess
     * when a host is set and dismisses the dialog in both cases; false switches to the tire
     * mismatch view. The spinner is hidden first, so it closes even for a cancelled task.
     */
    public void launchTireCheckMatchTask(String baseVehicleId, String sin) {
        automotiveTireCheckMatchTask = new TiresCheckMatchTask() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (!isCancelled()) {
                    showProgressDialog(true);
                }
            }

            @Override
            public void onPostExecute(Boolean result) {
                showProgressDialog(false);
                if (!isCancelled()) {
                    if (result) {
                        if (callbacks != null) {
                            callbacks.onSuccess();
                            getDialog().dismiss();
                        } else {
                            getDialog().dismiss();
                        }
                    } else {
                        viewMode(TIRE_MISMATCH_VIEW);
                        // aAdapter is whichever adapter showSavedVehicles or itemClick built last,
                        // so the mismatch view lists those vehicles.
                        mList.setAdapter(aAdapter);
                    }
                }
            }


        };
        automotiveTireCheckMatchTask.execute(baseVehicleId, sin);
    }

    /**
     * Battery counterpart of the tire check, with the same outcome handling except that a false
     * result shows the battery mismatch view.
     */
    public void launchNonTireCheckMatchTask(String baseVehicleId, String category, String mfg, String engineConfig) {
        automotiveNonTireCheckMatchTask = new NonTiresMatchTask() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (!isCancelled()) {
                    showProgressDialog(true);
                }
            }

            @Override
            public void onPostExecute(Boolean result) {
                showProgressDialog(false);
                if (!isCancelled()) {
                    if (result) {
                        if (callbacks != null) {
                            callbacks.onSuccess();
                            getDialog().dismiss();
                        } else {
                            getDialog().dismiss();
                        }
                    } else {
                        viewMode(BATTERY_MISMATCH_VIEW);
                        mList.setAdapter(aAdapter);
                    }
                }
            }

        };
        automotiveNonTireCheckMatchTask.execute(baseVehicleId, mfg, category, engineConfig);
    }

    /**
     * Makes the dialog full width with its height fitted to the content, then shows the saved
     * vehicles, or the year step when none exist. Because this runs on every start, the dialog
     * returns to that screen each time it starts again.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        showSavedVehicles();
    }

    /**
     * Dispatches on the row holder's type rather than on which adapter is set, so every adapter's
     * rows must carry an AutomotiveViewHolder tag with one of the step types. Position indexes the
     * matching result array.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AutomotiveViewHolder holder = (AutomotiveViewHolder) view.getTag();
        int type = holder.getAutomotiveType();
        switch (type) {
            case YEAR_SELECT:
                // Year pick: record it, show it in the header and fetch makes for that year.
                chosenYearModal = yearModalArray.get(position);
                yearChosen(chosenYearModal.returnDesc());
                launchMakeTask(chosenYearModal.getYear());
                break;
            case MAKE_SELECT:
                chosenMakeModal = makeModalArray.get(position);
                launchModelTask(chosenYearModal.getYear(), chosenMakeModal.getMakeId());
                makeChosen(chosenMakeModal.returnDesc());
                break;
            case MODEL_SELECT:
                // Clearing the trim matters: if the new model has no trims, saveVehicle must not
                // copy tire fields from a trim picked for an earlier model.
                chosenModelModal = modelModalArray.get(position);
                chosenTrimModal = null;
                launchTrimTask(chosenYearModal.getYear(), chosenMakeModal.getMakeId(), chosenModelModal.getVehicleId());
                modelChosen(chosenModelModal.returnDesc());
                break;

            case TRIM_SELECT:

                chosenTrimModal = trimModalArray.get(position);
                launchEngineTask(chosenTrimModal.getVehicleId());
                trimChosen(chosenTrimModal.returnDesc());
                break;

            // A saved vehicle becomes current, which moves it to the end of the saved list, and is
            // then checked against the product.
            case VEHICLE_SELECT:
                switchChosedVehicles(position);
                findMatch();
                break;
            // Engine is the last step; engineChosen saves the vehicle and starts the match.
            case ENGINE_SELECT:
                chosenEngineModal = engineModalArray.get(position);
                //save current
                engineChosen(chosenEngineModal.returnDesc());
                break;
        }
    }

    /**
     * Shows the picked year in the active color. The listener is attached on the first pick only;
     * because a reset made the row unclickable, later picks just re-enable clicks on the listener
     * that is already set.
     */
    public void yearChosen(String description) {
        mYear.setText(description);
        mYear.setTextColor(getActivity().getResources().getColor(R.color.automotive_active_text_color));
        if (!mYear.hasOnClickListeners()) {
            mYear.setOnClickListener(mYearClickListener);
        } else {
            mYear.setClickable(true);
        }


    }

    /**
     * Same pattern as yearChosen for the make row; tapping the row later reopens the make step.
     */
    public void makeChosen(String description) {
        mMake.setText(description);
        mMake.setTextColor(getActivity().getResources().getColor(R.color.automotive_active_text_color));
        if (!mMake.hasOnClickListeners()) {
            mMake.setOnClickListener(mMakeClickListener);
        } else {
            mMake.setClickable(true);
        }

    }

    /**
     * Same pattern for the model row; tapping it later reopens the model step with the kept year
     * and make.
     */
    public void modelChosen(String description) {
        mModel.setText(description);
        mModel.setTextColor(getActivity().getResources().getColor(R.color.automotive_active_text_color));
        if (!mModel.hasOnClickListeners()) {
            mModel.setOnClickListener(mModelClickListener);
        } else {
            mModel.setClickable(true);
        }
    }

    /**
     * Same pattern for the trim row; tapping it later refetches trims for the chosen model.
     */
    public void trimChosen(String description) {
        mTrim.setText(description);
        mTrim.setTextColor(getActivity().getResources().getColor(R.color.automotive_active_text_color));
        if (!mTrim.hasOnClickListeners()) {
            mTrim.setOnClickListener(mTrimClickListener);
        } else {
            mTrim.setClickable(true);
        }
    }

    /**
     * Besides updating the row, this ends the flow: saveVehicle writes the vehicle to preferences,
     * showSavedVehicles puts the saved list back, and findMatch reads the current vehicle back
     * from preferences, so it must come after the save. SharedPreferences apply updates the
     * in-memory values at once, so that read sees the new vehicle.
     */
    public void engineChosen(String description) {
        mEngine.setText(description);
        mEngine.setTextColor(getActivity().getResources().getColor(R.color.automotive_active_text_color));
        if (!mEngine.hasOnClickListeners()) {
            mEngine.setOnClickListener(mEngineClickListener);
        } else {
            mEngine.setClickable(true);
        }
        saveVehicle();
        showSavedVehicles();
        findMatch();
    }

    /**
     * Sets the prompt above the list for a step type and clears any compound drawable; the two
     * mismatch types hide the prompt instead. Any other value leaves it visible with its old text.
     */
    private void selectOption(int type) {

        mSelectOption.setCompoundDrawables(null, null, null, null);
        mSelectOption.setVisibility(View.VISIBLE);
        switch (type) {

            case YEAR_SELECT:
                mSelectOption.setText(R.string.automotive_select_year);
                break;
            case MAKE_SELECT:

                mSelectOption.setText(R.string.automotive_select_make);
                break;
            case MODEL_SELECT:
                mSelectOption.setText(R.string.automotive_select_model);
                break;

            case TRIM_SELECT:
                mSelectOption.setText(R.string.automotive_select_trim);
                break;
            case ENGINE_SELECT:
                mSelectOption.setText(R.string.automotive_select_engine);
                break;
            case VEHICLE_SELECT:
                mSelectOption.setText(R.string.automotive_change_delete_vehicle);
                break;
            case TIRE_MISMATCH_SELECT:
                mSelectOption.setVisibility(View.GONE);
                break;
            case BATTERY_MISMATCH_SELECT:
                mSelectOption.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the current vehicle from the five picks. Tire size fields come from the trim and are
     * left out when the model had no trims. engineDescForFitmentCall is the engine text with
     * spaces removed ("2.0L I4" becomes "2.0LI4"), and displayName joins year, make and model with
     * single spaces. A JSONException stops the build before anything is saved.
     */
    public void saveVehicle() {
        currentVehicle = new JSONObject();
        try {
            currentVehicle.put("yearId", chosenYearModal.getYear());
            currentVehicle.put("makeId", chosenMakeModal.getMakeId());
            currentVehicle.put("makeName", chosenMakeModal.getMakeName());
            currentVehicle.put("modelId", chosenModelModal.getModelId());
            currentVehicle.put("modelName", chosenModelModal.getModelName());
            currentVehicle.put("subModelId", chosenModelModal.getSubModelId());
            currentVehicle.put("subModelName", chosenModelModal.getSubModelName());
            if (chosenTrimModal != null) {
                currentVehicle.put("tireId", chosenTrimModal.getTireId());
                currentVehicle.put("wheelDiameter", chosenTrimModal.getWheelDiameter());
                currentVehicle.put("tireRatio", chosenTrimModal.getTireRatio());
                currentVehicle.put("tireWidth", chosenTrimModal.getTireWidth());
                currentVehicle.put("frontRearBoth", chosenTrimModal.getFrontRearBoth());
                currentVehicle.put("stdOrOpt", chosenTrimModal.getStdOrOpt());
                currentVehicle.put("legacyId", chosenTrimModal.getLegacyId());
            }
            currentVehicle.put("engineConfigId", chosenEngineModal.getEngineConfigId());
            currentVehicle.put("vehicleId", chosenModelModal.getVehicleId());
            currentVehicle.put("baseVehicleId", chosenModelModal.getBaseVehicleId());
            currentVehicle.put("engineDesc", chosenEngineModal.returnDesc());
            currentVehicle.put("engineDescForFitmentCall", chosenEngineModal.returnEngineDesc().replaceAll(" ", ""));
            currentVehicle.put("displayName", chosenYearModal.returnDesc() + " " + chosenMakeModal.returnDesc() + " " + chosenModelModal.returnDesc());
            currentVehicle.put("itemType", automotiveType);

            saveVehicleIntoPreference();


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the current vehicle to the saved list and writes both values. With no list in memory it
     * starts a new list holding just this vehicle; otherwise it reloads the list from preferences,
     * drops the first entry with the same vehicleId and appends the current one. For saved A, B, C
     * and current B the result is A, C, B, so a vehicle picked again moves to the end instead of
     * appearing twice.
     */
    public void saveVehicleIntoPreference() {
        if (savedVehicles == null) {
            savedVehicles = new JSONArray();
            savedVehicles.put(currentVehicle);
        } else {
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String savedV = shared.getString(SAVED_VEHICLES_PREFERENCE_NAME, null);
            String vehicleId;
            if (savedV != null && !savedV.equals("")) {
                try {
                    savedVehicles = new JSONArray(savedV);
                    JSONObject current;
                    String tempVId;
                    int len = savedVehicles.length();
                    vehicleId = currentVehicle.getString("vehicleId");
                    // The break matters: removing an entry shifts the later ones down while len
                    // stays fixed, so the loop must stop after the first match.
                    for (int i = 0; i < len; i++) {
                        current = savedVehicles.getJSONObject(i);
                        tempVId = current.getString("vehicleId");
                        if (tempVId != null && tempVId.equals(vehicleId)) {
                            savedVehicles.remove(i);
                            break;
                        }
                    }
                    savedVehicles.put(currentVehicle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A list was in memory but preferences hold none, so the list restarts with only
                // the current vehicle.
                savedVehicles = new JSONArray();
                savedVehicles.put(currentVehicle);
            }

        }
        // Both keys are written in one edit, so the stored list includes the stored current
        // vehicle.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        editor.putString(SAVED_VEHICLES_PREFERENCE_NAME, savedVehicles.toString());
        editor.putString(CURRENT_VEHICLE_PREFERENCE_NAME, currentVehicle.toString());
        editor.apply();
    }

    /**
     * Switches to the saved-vehicle layout and lists the stored vehicles. When none are stored,
     * the array is empty or the text fails to parse, it starts the year step instead, which
     * switches to the add-vehicle layout.
     */
    private void showSavedVehicles() {
        viewMode(CHANGE_VEHICLE_VIEW);
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String savedV = shared.getString(SAVED_VEHICLES_PREFERENCE_NAME, null);
        JSONArray array;
        try {
            if (savedV == null || savedV.equalsIgnoreCase("")) {
                launchYearTask();

                return;
            }
            array = new JSONArray(savedV);
            if (array.length() == 0) {
                launchYearTask();

            } else {
                vehicleArray = AutoVehicleModal.fromJson(array);
                // Rows get the TIRE_MISMATCH_SELECT type and itemClick, which deletes the vehicle
                // for that type; setItemsCanFocus lets focusable views inside a row take focus and
                // taps.
                aAdapter = new AutoVehicleListAdaper(getActivity(), vehicleArray, TIRE_MISMATCH_SELECT, itemClick);
                mList.setAdapter(aAdapter);
                mList.setItemsCanFocus(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            launchYearTask();
        }

    }

    /**
     * Deletes the saved vehicle at position, working on fresh copies read from preferences. If it
     * was the current vehicle, the first remaining one becomes current, and if none remain the
     * current vehicle becomes null. For saved A, B with current A, deleting position 0 leaves B
     * both saved and current. saveCurrentAndchosenVehicles writes the result.
     */
    private void removesSelectedVehicle(int position) {
        JSONArray changedSavedVehicle = getSavedVehiclesFromPrefrences();
        JSONObject changedCurrentVehicle = getSavedCurrentVehicle();
        String removedVehicleId = null;
        String currentVehicleId = null;
        try {
            removedVehicleId = changedSavedVehicle.getJSONObject(position).getString("vehicleId");

            changedSavedVehicle.remove(position);
            savedVehicles = changedSavedVehicle;
            if (changedCurrentVehicle != null) {
                currentVehicleId = changedCurrentVehicle.getString("vehicleId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (removedVehicleId != null && currentVehicleId != null && removedVehicleId.equals(currentVehicleId)) {
            if (changedSavedVehicle.length() > 0) {
                try {
                    currentVehicle = changedSavedVehicle.getJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (savedVehicles.length() == 0) {
            currentVehicle = null;
        }
        saveCurrentAndchosenVehicles(currentVehicle, savedVehicles);
    }

    /**
     * The dialog is non-cancelable, so each show needs a later call with false.
     */
    private void showProgressDialog(boolean show) {
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Reads the stored list fresh instead of using the savedVehicles field; text that fails to
     * parse gives null.
     */
    public JSONArray getSavedVehiclesFromPrefrences(){
        JSONArray savedVehicles;
        String jsonAsetString = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(SAVED_VEHICLES_PREFERENCE_NAME, null);
        try {
            savedVehicles = new JSONArray(jsonAsetString);
        } catch (JSONException e) {
            savedVehicles =null;
        }

        return savedVehicles;
    }
    /**
     * Instance read of the stored current vehicle as a raw JSON object; text that fails to parse
     * gives null.
     */
    public JSONObject getSavedCurrentVehicle(){
        JSONObject currentVehicle;
        String jsonVehicle = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(CURRENT_VEHICLE_PREFERENCE_NAME, null);
        try {
            currentVehicle = new JSONObject(jsonVehicle);
        } catch (JSONException e) {
            currentVehicle =null;
        }

        return currentVehicle;
    }

    /**
     * Static read for code outside this dialog: returns the current vehicle as an
     * AutoVehicleModal, or null when the context is null, nothing is stored or the stored text
     * fails to parse.
     */
    public static AutoVehicleModal getSavedCurrentVehicle(Context context){
        AutoVehicleModal currentVehicle = null;
        if(context ==null){
            return currentVehicle;
        }
        //get json object from preference
        String jsonVehicle = PreferenceManager.getDefaultSharedPreferences(context ).getString(CURRENT_VEHICLE_PREFERENCE_NAME, null);
        // convert json object to AutoVehicleModal
        if (jsonVehicle != null) {
            try {
                currentVehicle = new AutoVehicleModal(new JSONObject(jsonVehicle));
            } catch (JSONException e) {
                currentVehicle = null;
            }
        }
        return currentVehicle;
    }
    /**
     * Makes the vehicle at position in the stored list current and saves it, which moves it to the
     * end: from A, B, C, position 0 gives current A and list B, C, A.
     */
    public void switchChosedVehicles(int position) {
        JSONArray changedChosenArray = getSavedVehiclesFromPrefrences();
        try {
            currentVehicle = changedChosenArray.getJSONObject(position);
            saveVehicleIntoPreference();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles taps routed through the saved-vehicle adapters. Only VEHICLE_SELECT continues past
     * the switch: it reloads the current vehicle, shows it alone in a list whose row type leads
     * back to the saved list, then runs findMatch or goes straight to a mismatch view.
     */
    private View.OnClickListener itemClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            AutomotiveViewHolder holder;
            holder = (AutomotiveViewHolder) view.getTag();
            int type = holder.getAutomotiveType();
            switch (type) {
                case VEHICLE_SELECT:
                    switchChosedVehicles(holder.getPosition());
                    break;
                case TIRE_MISMATCH_SELECT:

                    removesSelectedVehicle(holder.getPosition());
                    showSavedVehicles();
                    Log.d("Automotive fitment", "Delete Vehicle clicked");
                    break;
                case BATTERY_MISMATCH_SELECT:

                    showSavedVehicles();
                    Log.d("Automotive fitment", "Change Vehicle clicked");
                    break;
            }
            if (type != VEHICLE_SELECT) {
                return;
            }
            // Read back from preferences, where switchChosedVehicles has just saved the chosen
            // vehicle.
            currentVehicle = getSavedCurrentVehicle();

            ArrayList<AutoVehicleModal> lst = new ArrayList<AutoVehicleModal>();
            try {
                // throws when the chosen vehicle has no id, leaving the list unchanged
                currentVehicle.getString("vehicleId");
                JSONArray array = new JSONArray();
                array.put(currentVehicle);
                lst = AutoVehicleModal.fromJson(array);
                aAdapter = new AutoVehicleListAdaper(getActivity(), lst, BATTERY_MISMATCH_SELECT, itemClick);
                mList.setAdapter(aAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // With caller 0, findMatch picks between a match task and a mismatch view; any other
            // caller gets the mismatch view for the product type directly.
            if (automotiveFitmentBuilder.caller == 0) {

                findMatch();

            } else {
                if (automotiveType == 0) {
                    viewMode(TIRE_MISMATCH_VIEW);

                } else if (automotiveType == 1) {
                    viewMode(BATTERY_MISMATCH_VIEW);
                }
            }
        }
    };

    /**
     * Restarts the step-by-step selection from the year.
     */
    private View.OnClickListener addAVehicleClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            launchYearTask();
        }
    };
    /**
     * Proceed is visible only in the mismatch views on a product detail host; it reports onFail
     * when a host is set, then closes.
     */
    private View.OnClickListener proceedClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (callbacks != null) {
                callbacks.onFail();
                getDialog().dismiss();
            } else {
                getDialog().dismiss();
            }
        }
    };
    /**
     * Opens or reloads search results filtered by the product type.
     */
    private View.OnClickListener showCompatClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showCompat();
        }
    };

    /**
     * Each header row listener reopens its own step: it resets that row and every later row to the
     * placeholder, makes them unclickable and reruns the step's task with the earlier picks, here
     * chosenYearModal and chosenMakeModal.
     */
    private View.OnClickListener mModelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mModel.setText(R.string.automotive_place_holder);
            mModel.setTextColor(getActivity().getResources().getColor(R.color.black));
            mModel.setClickable(false);
            mTrim.setText(R.string.automotive_place_holder);
            mTrim.setTextColor(getActivity().getResources().getColor(R.color.black));
            mTrim.setClickable(false);
            mEngine.setText(R.string.automotive_place_holder);
            mEngine.setTextColor(getActivity().getResources().getColor(R.color.black));
            mEngine.setClickable(false);
            launchModelTask(chosenYearModal.getYear(), chosenMakeModal.getMakeId());
        }
    };
    /**
     * Make step: keeps the year, resets make and the later rows, and refetches makes for
     * chosenYearModal.
     */
    private View.OnClickListener mMakeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mMake.setText(R.string.automotive_place_holder);
            mMake.setTextColor(getActivity().getResources().getColor(R.color.black));
            mMake.setClickable(false);
            mModel.setText(R.string.automotive_place_holder);
            mModel.setTextColor(getActivity().getResources().getColor(R.color.black));
            mModel.setClickable(false);
            mTrim.setText(R.string.automotive_place_holder);
            mTrim.setTextColor(getActivity().getResources().getColor(R.color.black));
            mTrim.setClickable(false);
            mEngine.setText(R.string.automotive_place_holder);
            mEngine.setTextColor(getActivity().getResources().getColor(R.color.black));
            mEngine.setClickable(false);
            launchMakeTask(chosenYearModal.getYear());
        }
    };
    /**
     * Year step: resets all five rows; launchYearTask resets them again and switches to the
     * add-vehicle layout.
     */
    private View.OnClickListener mYearClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mYear.setText(R.string.automotive_place_holder);
            mYear.setTextColor(getActivity().getResources().getColor(R.color.black));
            mYear.setClickable(false);
            mMake.setText(R.string.automotive_place_holder);
            mMake.setTextColor(getActivity().getResources().getColor(R.color.black));
            mMake.setClickable(false);
            mModel.setText(R.string.automotive_place_holder);
            mModel.setTextColor(getActivity().getResources().getColor(R.color.black));
            mModel.setClickable(false);
            mTrim.setText(R.string.automotive_place_holder);
            mTrim.setTextColor(getActivity().getResources().getColor(R.color.black));
            mTrim.setClickable(false);
            mEngine.setText(R.string.automotive_place_holder);
            mEngine.setTextColor(getActivity().getResources().getColor(R.color.black));
            mEngine.setClickable(false);
            launchYearTask();
        }
    };
    /**
     * Trim step: refetches trims for the chosen model; if that model has none, the trim task moves
     * on to engines.
     */
    private View.OnClickListener mTrimClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mTrim.setText(R.string.automotive_place_holder);
            mTrim.setTextColor(getActivity().getResources().getColor(R.color.black));
            mTrim.setClickable(false);
            mEngine.setText(R.string.automotive_place_holder);
            mEngine.setTextColor(getActivity().getResources().getColor(R.color.black));
            mEngine.setClickable(false);
            launchTrimTask(chosenYearModal.getYear(), chosenMakeModal.getMakeId(), chosenModelModal.getVehicleId());
        }
    };
    /**
     * Engine step: clears only the engine row and refetches engines for the chosen trim's vehicle
     * id.
     */
    private View.OnClickListener mEngineClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mEngine.setText(R.string.automotive_place_holder);
            mEngine.setTextColor(getActivity().getResources().getColor(R.color.black));
            mEngine.setClickable(false);

            launchEngineTask(chosenTrimModal.getVehicleId());
        }
    };

    /**
     * Shows the widgets for one layout. The host fragment is looked up so proceed appears only in
     * the mismatch views on a product detail page. Add-vehicle shows the header rows;
     * change-vehicle shows the saved list with the add button; the mismatch views hide the rows
     * and show the compatible button with tire or battery text. Any other value only hides the
     * title and that button.
     */
    private void viewMode(int mode) {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        switch (mode) {
            case ADD_VEHICLE_VIEW:
                mShowCompatible.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.automotive_Title);
                selectOption(YEAR_SELECT);
                mSelection.setVisibility(View.VISIBLE);
                mAddVehicle.setVisibility(View.GONE);
                mProceed.setVisibility(View.GONE);
                break;
            case CHANGE_VEHICLE_VIEW:
                mShowCompatible.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.automotive_saved_vehicles_titles);
                selectOption(VEHICLE_SELECT);
                mSelection.setVisibility(View.GONE);
                mAddVehicle.setVisibility(View.VISIBLE);
                mProceed.setVisibility(View.GONE);

                break;
            case TIRE_MISMATCH_VIEW:
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.automotive_tire_Mismatch_title);
                selectOption(TIRE_MISMATCH_SELECT);
                mSelection.setVisibility(View.GONE);
                mAddVehicle.setVisibility(View.GONE);
                if (fragment instanceof ProductDetailFragment) {
                    mProceed.setVisibility(View.VISIBLE);
                } else {
                    mProceed.setVisibility(View.GONE);
                }
                mShowCompatible.setText(getActivity().getResources().getText(R.string.automotive_show_compatible_tires));
                mShowCompatible.setVisibility(View.VISIBLE);
                break;
            case BATTERY_MISMATCH_VIEW:
                mShowCompatible.setVisibility(View.VISIBLE);
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.automotive_battery_Mismatch_title);
                selectOption(BATTERY_MISMATCH_SELECT);
                mSelection.setVisibility(View.GONE);
                mAddVehicle.setVisibility(View.GONE);
                if (fragment instanceof ProductDetailFragment) {
                    mProceed.setVisibility(View.VISIBLE);
                } else {
                    mProceed.setVisibility(View.GONE);
                }
                mShowCompatible.setText(getActivity().getResources().getText(R.string.automotive_show_compatible_batteries));
                mShowCompatible.setVisibility(View.VISIBLE);
                break;
            default:
                mShowCompatible.setVisibility(View.GONE);
                mTitle.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Sets both fields and writes both keys; a null or empty list and a null vehicle are stored as
     * empty strings, which onCreate and showSavedVehicles treat as nothing saved.
     */
    public void saveCurrentAndchosenVehicles(JSONObject vhcl, JSONArray vhcls) {
        this.currentVehicle = vhcl;
        this.savedVehicles = vhcls;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        editor.putString(SAVED_VEHICLES_PREFERENCE_NAME,
                savedVehicles != null && savedVehicles.length() != 0 ? savedVehicles.toString() : "");
        editor.putString(CURRENT_VEHICLE_PREFERENCE_NAME, currentVehicle != null ? currentVehicle.toString() : "");
        editor.apply();
    }

    /**
     * onCreateView has already run, so the list exists and its item listener can be attached here.
     */
    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        mList.setOnItemClickListener(this);
    }

    /**
     * Optional; without callbacks the dialog still dismisses but reports nothing.
     */
    public void setCallbacks(IAutomotiveDialog callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Maps the product type to a search filter text and sets the search-flow flag on BaseActivity.
     * If the host is already a search result screen, its selected tab reloads; otherwise a search
     * for the filter opens. doNotApply is set before dismissing so onDestroyView skips update. For
     * a type other than 0 or 1 the filter stays empty and the flag is not set.
     */
    public void showCompat() {
        String filter = "";
        if (automotiveType == 0) {
            filter = "tires";
            BaseActivity.isAutomotiveSearchFlow = true;
        } else if (automotiveType == 1) {
            filter = "car batteries";
            BaseActivity.isAutomotiveSearchFlow = true;
        }

        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        if (fragment instanceof SearchResultFragment) {
            SearchResultFragment searchResultFragment = (SearchResultFragment) fragment;
            if (searchResultFragment.getSelectedSearchTab() != null) {
                searchResultFragment.getSelectedSearchTab().loadData();
            }
        } else {
            SearchHelper.showSearchFragmentForUrl((BaseActivity) getActivity(), filter);
        }
        doNotApply = true;
        getDialog().dismiss();

    }

    /**
     * Checks the stored current vehicle against the product. On a product detail host, tires use
     * the sSin from the response's identity object, and batteries use brandCodeId and mfgPartNum
     * plus the vehicle's engine config id, each passed to its match task. A battery response
     * without brandCodeId returns with no check and no view change. On any other host no task runs
     * and the mismatch view for the type is shown.
     */
    public void findMatch() {
        AutoVehicleModal auto = getSavedCurrentVehicle(getActivity());

        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        if (fragment instanceof ProductDetailFragment) {
            if (automotiveType == TIRE_TYPE) {
                String sinId = automotiveFitmentBuilder.pdpResponse.get("identity").getAsJsonObject().get("sSin").getAsString();
                launchTireCheckMatchTask(auto.getVehicleId(), sinId);
            } else if (automotiveType == BATTERY_TYPE) {
                // get product details mfr and brand codes
                if (!automotiveFitmentBuilder.pdpResponse.has("brandCodeId")) {
                    return;
                }
                String category = automotiveFitmentBuilder.pdpResponse.get("brandCodeId").getAsString();
                String mfg = automotiveFitmentBuilder.pdpResponse.get("mfgPartNum").getAsString();
                launchNonTireCheckMatchTask(auto.getVehicleId(), category, mfg, auto.getEngineConfigId());

            }
        } else {
            if (automotiveType == TIRE_TYPE) {
                viewMode(TIRE_MISMATCH_VIEW);

            } else if (automotiveType == BATTERY_TYPE) {
                viewMode(BATTERY_MISMATCH_VIEW);
            }
        }

    }

    /**
     * Required by AbsListView.OnScrollListener; no scroll handling is done here or in onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Runs however the dialog closes. It hides the spinner so it does not outlive the view, sends
     * update unless showCompat set doNotApply, then cancels each task and clears its field; after
     * an AsyncTask is cancelled, its onPostExecute is not delivered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showProgressDialog(false);
        if (callbacks != null && !doNotApply) {
            callbacks.update();
        }
        if (automotiveYearTask != null) {
            automotiveYearTask.cancel(true);
            automotiveYearTask = null;
        }
        if (automotiveMaketask != null) {
            automotiveMaketask.cancel(true);
            automotiveMaketask = null;
        }
        if (automotiveModelTask != null) {
            automotiveModelTask.cancel(true);
            automotiveModelTask = null;
        }
        if (automotiveTrimTask != null) {
            automotiveTrimTask.cancel(true);
            automotiveTrimTask = null;
        }
        if (automotiveEngineTask != null) {
            automotiveEngineTask.cancel(true);
            automotiveEngineTask = null;
        }
        if (automotiveTireCheckMatchTask != null) {
            automotiveTireCheckMatchTask.cancel(true);
            automotiveTireCheckMatchTask = null;
        }
        if (automotiveNonTireCheckMatchTask != null) {
            automotiveNonTireCheckMatchTask.cancel(true);
            automotiveNonTireCheckMatchTask = null;
        }

    }

    /**
     * Close handler: cancels the five lookup tasks, then moves the host by static flags, either
     * showing the home container when that flag is set and home is showing, or returning to search
     * results when coming from search, clearing that flag so it acts once. With no dialog it stops
     * there; otherwise dismiss leads to onDestroyView, which cancels again and sends update.
     */
    private void closeDialog() {
        Log.i("dialog fragment", ">> closedialog");
        if (automotiveYearTask != null) {
            automotiveYearTask.cancel(true);
        }
        if (automotiveMaketask != null) {
            automotiveMaketask.cancel(true);
        }
        if (automotiveModelTask != null) {
            automotiveModelTask.cancel(true);
        }
        if (automotiveTrimTask != null) {
            automotiveTrimTask.cancel(true);
        }
        if (automotiveEngineTask != null) {
            automotiveEngineTask.cancel(true);
        }
        Fragment currentFragmet = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        // if shopping by vehicle is selected from homefragment reload
        if (AndroidConstants.isHomeReloadForLogin && currentFragmet instanceof HomeFragment) {
            ((BaseActivity) getActivity()).showHomeContainer();
        } else if (AndroidConstants.isFromSearch) {
            AndroidConstants.isFromSearch = false;
            SearchHelper.showSearchResultFragment((BaseActivity) getActivity());
        }
        if(getDialog()==null) {
            return;
        }
        dismiss();

    }

    /**
     * Sends the close icon through closeDialog so tasks are cancelled and the host moved before
     * the dialog goes away.
     */
    private View.OnClickListener closeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            closeDialog();
        }
    };
}
