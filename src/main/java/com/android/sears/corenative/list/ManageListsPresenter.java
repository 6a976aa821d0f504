/*
 * Fetches the member's shopping lists through ListNetworkOpsImpl, passes them through the Util
 * filters and hands them to the IManageListView along with progress, dialog and toast feedback.
 * The defaultList flag links the fetch and create paths. getAllLists clears it when no
 * save-for-later list is found, and createDefaultList clears it before creating. With the flag
 * cleared, createList's callback sets it again and re-fetches instead of showing created-list
 * feedback. A create with the flag set shows the created-list animation and refreshes through
 * getAllListsAndNotifyAdapter. The overloads that take an operation object let a different network
 * implementation be passed in.
 */
package com.android.sears.corenative.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ManageListsPresenter {

    /**
     * Lists from the last successful fetch after the Util filters; it is also handed to the list
     * details screen.
     */
    private Lists mLists;
    private BaseActivity context;

    private ListContracts.IRetrieveAllLists iRetrieveAllLists;
    private ListContracts.ICreateList iCreateList;

    private ListContracts.IManageListView view;
    /**
     * True means a finished create gets user feedback. False means a default-list create is
     * pending or needed. It starts true, so a first user create shows its dialog.
     */
    private boolean defaultList = true;

    public ManageListsPresenter(BaseActivity context, ListContracts.IManageListView view) {
        this.context = context;
        this.iRetrieveAllLists = new ListNetworkOpsImpl();
        this.iCreateList = new ListNetworkOpsImpl();
        this.view = view;
    }

    public void setmLists(Lists mLists) {
        this.mLists = mLists;
    }

    public Lists getmLists() {
        return mLists;
    }

    /**
     * Checks connectivity first. When offline it shows the activity's network error and sends no
     * request.
     */
    public void getAllLists() {
        if (NetworkChangeReceiver.isConnected()){
            iRetrieveAllLists = new ListNetworkOpsImpl();
        }else{
            context.showNetworkError();
            return;
        }
        getAllLists(iRetrieveAllLists);
    }

    /**
     * On 200 the response is cast to Lists and run through both Util filters, and a null result
     * skips display and flag handling. On 404 a default list is created and the empty screen is
     * shown. Any other code shows a toast.
     */
    public void getAllLists(ListContracts.IRetrieveAllLists iRetrieveAllLists) {
        iRetrieveAllLists.retrieveAllLists(new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
                view.showProgressDialog();
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                context.hideProgressBar();
                view.hideProgressDialog();
                if (response.getResponseCode() == 200) {
                    mLists = (Lists) response;
                    mLists = Util.interceptgetAllListsData(context,mLists);
                    mLists = Util.removeLayawayFromListsData(mLists);
                    if (mLists != null){
                        String isSaveForLaterListOn = Util.getStringSharedPreference(context,AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON);
                        // A missing preference counts as on, and only a stored "false" (any case)
                        // turns the check off. With it on, the flag is cleared and is set again
                        // only when a list named by either save-for-later string is found. That
                        // list is renamed to the front-end name before display, so if none is
                        // found nothing is displayed.
                        if (isSaveForLaterListOn == null || !isSaveForLaterListOn.equalsIgnoreCase("false")){
                            defaultList = false;
                            for (int i = 0;i<mLists.getList().size();i++){
                                if (mLists.getList().get(i).getListName().equals(context.getString(R.string.save_for_later_BE)) ||
                                        mLists.getList().get(i).getListName().equals(context.getString(R.string.save_for_later_FE))){
                                    mLists.getList().get(i).setListName(context.getString(R.string.save_for_later_FE));
                                    defaultList = true;
                                    // Passes a new ArrayList holding the same List objects, so the
                                    // view gets a separate list from mLists.
                                    setRecyclerView(new ArrayList<List>(mLists.getList()));
                                    break;
                                }
                            }
                        }else{
                            // With the feature off, the lists are shown as received and no default
                            // list is created.
                            defaultList = true;
                            setRecyclerView(new ArrayList<List>(mLists.getList()));
                        }
                    }
                    // Still false if no save-for-later list was found above, or if an earlier
                    // default-list create failed and no branch above reset the flag, so the
                    // default list is created.
                    if (!defaultList){
                        createDefaultList();
                    }

                } else if (response.getResponseCode() == 404) {
                    // A 404 is treated as the member having no lists yet.
                    createDefaultList();
                    view.showNoListsFoundScreen();

                } else {
                    Toast.makeText(context, "We are Sorry, unable to display your lists at this moment. Please Try Again", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Clears the flag before the request, so createList's callback re-fetches on success and shows
     * no alert on failure.
     */
    private void createDefaultList(){
        defaultList = false;
        createList(Util.getDefaultBEListName(context));
    }

    public void showCreateListDialog() {
        view.showCreateListDialog();
    }
    /**
     * Sets the toast text and plays the animation, then re-fetches so the adapter includes the new
     * list.
     */
    private void showListCreatedDialog(String listName) {
        view.setTextForToast(listName);
        view.showItemMovedAnimation();
        getAllListsAndNotifyAdapter();
    }

    /**
     * Acts only when no member is logged in. The login origin and native-login flag are set before
     * the profile action starts, and the cast requires context to be a MenuDrawerActivity.
     */
    public void showLoginScreen(BaseActivity context) {
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            LoginActivity.from = FragmentsTags.MANAGE_LISTS_SCREEN;
            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) context).executeProfileClicked(false);
        }
    }

    /**
     * An empty list leaves the view unchanged.
     */
    private void setRecyclerView(ArrayList<List> lists) {
        if (lists.size() > 0) {
            view.showRecyclerView(lists);
        }
    }

    public void showListsDetailsScreen(String listName) {
            ListItemDetailsFragment.showListDetailsFragment(context, listName, mLists);
    }

    public void onHeaderCreateClick() {
        view.onCreateClick();
    }

    public void onFooterCloseClick() {
        view.onCloseClick();
    }

    /**
     * Uses a new network operation per call and tracks the create click in Omniture. Default-list
     * creation also goes through here, so it is tracked too.
     */
    public void createList(final String listName) {
        iCreateList = new ListNetworkOpsImpl();
        createList(listName, iCreateList);
        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_CREATE_NEW);
    }

    /**
     * On 201 the flag picks the follow-up. If set, created feedback is shown. If cleared, a
     * default-list create has finished, so the flag is restored and getAllLists runs again and
     * rebuilds the recycler view. Any other code shows the invalid-name alert only when the flag
     * is set.
     */
    public void createList(final String listName, ListContracts.ICreateList iCreateList) {
        iCreateList.createList(listName, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                view.hideProgressDialog();
                if (response.getResponseCode() == 201) {
                    if (defaultList){
                        showListCreatedDialog(listName);
                    }else{
                        defaultList = true;
                        getAllLists();
                    }

                } else {
                    if (defaultList) displayAlert(context.getString(R.string.eula_ok));
                }
            }
        });
    }

    /**
     * The argument labels the positive button, which only cancels the dialog.
     */
    private void displayAlert(String where) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.please_try_again))
                .setTitle("Invalid List Name");
        builder.setPositiveButton(where, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void getAllListsAndNotifyAdapter() {
        iRetrieveAllLists = new ListNetworkOpsImpl();
        getAllListsAndNotifyAdapter(iRetrieveAllLists);
    }

    /**
     * Unlike getAllLists, this has no connectivity check and sends results to notifyDataChanged
     * instead of rebuilding the recycler view. A 200 Lists response is filtered as in getAllLists.
     * A single List replaces mLists's contents with a one-element list, creating Lists when none
     * exists. A 200 of another type leaves mLists as it was but still notifies.
     */
    public void getAllListsAndNotifyAdapter(ListContracts.IRetrieveAllLists iRetrieveAllLists) {
        iRetrieveAllLists.retrieveAllLists(new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                view.hideProgressDialog();
                if (response != null && response.getResponseCode() == 200) {
                    if (Lists.class.isInstance(response)) {
                        mLists = (Lists) response;
                        mLists = Util.interceptgetAllListsData(context,mLists);
                        mLists = Util.removeLayawayFromListsData(mLists);

                    } else if (List.class.isInstance(response)) {
                        ArrayList<List> lists = new ArrayList<List>();
                        lists.add((List) response);
                        if (mLists == null) mLists = new Lists();
                        mLists.setList(lists);
                    }
                    view.notifyDataChanged(mLists);
                } else {
                    Toast.makeText(context, "We are Sorry, unable to display your lists at this moment. Please Try Again", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Stores the user id under a key made of that id plus a fixed suffix, so each user's entry is
     * kept apart.
     */
    public void closehowItWorksContainer() {
        String userId = Util.getStringSharedPreference(context, "userId");
        Util.setStringSharedPreference(context, userId + "How it Works Container", userId);

    }

    /**
     * True only when the current user's key holds a non-empty value, such as the id stored by
     * closehowItWorksContainer; null or empty gives false.
     */
    public boolean displayHowItWorksContainer() {
        String userId = Util.getStringSharedPreference(context, "userId");
        return (Util.getStringSharedPreference(context, userId + "How it Works Container") != null &&
                !TextUtils.isEmpty(Util.getStringSharedPreference(context, userId + "How it Works Container")));
    }

    public void onSignInClick() {
        view.onSignInClick();
    }
    public void touchEvent(){
        view.onTouchListener();
    }

    public void getSaveForLaterListItemDataFromBOF() {
    }

    /**
     * Capitalizes the first letter of each run of ASCII letters and lowercases the rest of the
     * run; other characters stay as they are. For example, "save FOR-later" matches "save", "FOR"
     * and "later" and becomes "Save For-Later".
     */
    public String capitalize(String line)
    {
        StringBuffer res = new StringBuffer();
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(line);

        while (m.find()) {
            m.appendReplacement(res, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }

        return m.appendTail(res).toString();
    }
}
