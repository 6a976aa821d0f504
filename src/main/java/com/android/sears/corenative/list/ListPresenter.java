/*
 * Drives the add-to-list flow on a product page: it fetches the member's lists, makes sure a
 * default list exists, and adds the current product to a chosen or newly created list. Each
 * network step is asynchronous. A step's callback shows or hides the progress bar on the activity
 * and then either hands off to the view contract or starts the next step. Shared state carries a
 * flow across these callbacks: the product detail, quantity, selected list and the request parts
 * built lazily from IAddToListsCallback. Callers must set the product detail and the callback
 * before adding an item, and call setSelectedList before addItemToSelectedList.
 */
package com.android.sears.corenative.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.modals.cart.CartModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.ColorSwatch;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.modals.requests.AddItemToListRequest;
import com.android.sears.corenative.tasks.sal.cart.AuthenticateTask;
import com.android.sears.corenative.tasks.sal.cart.CurrentCartTask;
import com.android.sears.corenative.tasks.sal.cart.GetCartIdTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.webinterface.MainWebInterface;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPresenter {

	private static final String TAG = "AddToListsBuilder";
	private SofthardProductdetail mProductDetail;
	/**
	 * Lists from the most recent successful fetch, passed through Util.interceptgetAllListsData;
	 * set to null when the fetch answers 404.
	 */
	private Lists mLists;
	private List mSelectedList;
	/**
	 * Label of the trailing "create" row that addCreateListToRecyclerView appends.
	 */
	private static String createListString = "A New List";
	/**
	 * When true, the next addItemToSelectedList opens the create-list dialog instead of adding,
	 * and resets this flag.
	 */
	private Boolean mCreateList;
	/**
	 * When true, list fetching and adding to a created list use the injected collaborators instead
	 * of building new ListNetworkOpsImpl instances.
	 */
	private Boolean unitTests;
	private BaseActivity context;
	private Context ctx;
	private int mQuantity;
	/**
	 * Set by a list fetch when no default list appears to exist; createDefaultList consumes it.
	 */
	private boolean defaultWishList;
	private ListContracts.IListView iListView;
	private ListContracts.IRetrieveAllLists retrieveAllLists;
	private ListContracts.ICreateList iCreateList;
	private ListContracts.IaddItemToLists addItemToLists;
	private AddItemToListRequest addItemRequest;
	private CollectionProductDetail mCollectionProductDetail;
	private String partNumber;
	/**
	 * This field and the next four are filled by setAddItemToListRequest and sent with every add
	 * request; they are rebuilt only while fulfillmentDetails is null.
	 */
	private JSONObject variantDetails;
	private JSONObject fulfillmentDetails;
	private JSONArray productOptionList;
	private IAddToListsCallback addTolistCallback;
	private String offerId;
	/**
	 * Implemented by the product page to supply the shopper's current variant and fulfillment
	 * choices.
	 */
	public interface IAddToListsCallback {
		UId getVariantUid();
		JSONObject getSelectedFullfilment();
		JSONObject getSoftHardLineVariantOptionalParams();
		String isAllVariantSelected();
		void showUnSelectedVariants(String cartFlow);
	}

	public ListPresenter(BaseActivity mContext, ListContracts.IListView iView) {
		mCreateList = false;
		unitTests = false;
		defaultWishList = false;
		context = mContext;
		iListView = iView;
		addItemRequest = new AddItemToListRequest();
	}

	public List getmSelectedList() {
		return mSelectedList;
	}

	/**
	 * In test mode reuses the injected retriever (it must have been set via setRetrieveAllLists);
	 * otherwise stores a fresh network implementation in the field and uses it.
	 */
	public void getAllLists() {
		if (unitTests) {
			getAllLists(retrieveAllLists);
		} else {
			getAllLists(retrieveAllLists = new ListNetworkOpsImpl());
		}
	}

	public void getAllLists(ListContracts.IRetrieveAllLists retrieveAllLists) {
		retrieveAllLists.retrieveAllLists(new ListContracts.NetworkListener() {
			@Override
			public void onStart() {
				context.showProgressBar();
			}

			@Override
			public void onCompletion(SALResponseModel result) {
				context.hideProgressBar();
				// The flag ends true only if the last list checked lacks the default name and no
				// earlier list had it. Example: lists [P, Q] where only Q's name contains the
				// default name: i=0 sets true, i=1 sets false and breaks. An empty list leaves the
				// flag unchanged.
				if (result.getResponseCode() == 200) {
					mLists = (Lists) result;
					mLists = Util.interceptgetAllListsData(context, mLists);
					int listCount = mLists.getList().size();
					for (int i = 0; i < listCount; i++) {
						String localWishList = Util.getDefaultListName(context);
						if (mLists.getList().get(i).getListName().contains(localWishList)) {
							defaultWishList = false;
							break;
						}
						defaultWishList = true;
					}
					createDefaultList();
				} else if (result.getResponseCode() == 403) {
					createDefaultList();
					defaultWishList = true;
					fireAuthenticateAPItask();
				} else if (result.getResponseCode() == 404) {
				} else {
					defaultWishList = true;
					createDefaultList();
				}
			}
		});
	}

	/**
	 * Creates the backend default list only for a logged-in member. The flag is cleared before
	 * createList, whose success triggers another fetch; that fetch should then find the new list
	 * rather than create it again.
	 */
	private void createDefaultList()  {
		if (defaultWishList) {
			if(IRPSessionUtils.isMemberLoggedIn())
			{
				defaultWishList = false;
				String wishListType = Util.getDefaultBEListName(context);
				createList(wishListType);
			}
		}
	}

	/**
	 * Refreshes the session after a 403 on list retrieval, then retries the whole fetch on 200;
	 * any other outcome only logs.
	 */
	private void fireAuthenticateAPItask() {
		new ListNetworkOpsImpl().authenticate(new ListContracts.NetworkListener() {
			@Override
			public void onStart() {
				context.showProgressBar();
			}

			@Override
			public void onCompletion(SALResponseModel result) {
				context.hideProgressBar();
				if (result != null) {
					if (result.getResponseCode() == 200) {
						SignInModel signIn = (SignInModel) result;
						getAllLists();
						Log.e(TAG, "sessionId refreshed");
					}
				} else {
					Log.e(TAG, "Result is null");
				}
			}
		});
	}

	private void showAddItemToListDialog(BaseActivity mContext, int mQuantity) {
		iListView.showAddItemToListDialog(mQuantity);
	}

	/**
	 * createList is true when the shopper picked the "create a new list" row rather than an
	 * existing list.
	 */
	public void setSelectedList(List list, Boolean createList) {
		mSelectedList = list;
		mCreateList = createList;

	}

	/**
	 * Surrounds the rows with a blank header entry at index 0 and the create entry at the end.
	 * Example: [A, B] becomes [blank, A, B, A New List]; null or empty yields a new list [blank, A
	 * New List]. A non-empty argument is modified in place.
	 */
	public ArrayList<List> addCreateListToRecyclerView(ArrayList<List> list) {


		List create = new List();
		List createList = new List();
		createList.setListName(createListString);
		if (list != null && list.size() > 0) {
			list.add(0, create);
			list.add(list.size(), createList);
		} else {
			list = new ArrayList<List>();
			list.add(0, create);
			list.add(1, createList);
		}
		return list;
	}

	/**
	 * Requires mProductDetail to be set. The quantity is stored first because the cart-recovery
	 * callbacks re-enter this method without arguments. Both sides of the condition below test the
	 * same string.
	 */
	public void addItemToSelectedList(int mQuantity) {
		String cartId = Util.getStringSharedPreference(context, "cartid");
		this.mQuantity = mQuantity;
		if (mCreateList == true) {
			mCreateList = false;
			OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_SUBMIT_CREATE);
			showCreateListDialog();
		} else if (mSelectedList != null) {
			String listName = mSelectedList.getListName();
			OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_SUBMIT_SELECTED);
			String productDisplayName = getDisplayName(mProductDetail.getDescriptionName() != null ? mProductDetail.getDescriptionName() : "", mProductDetail.getBrandName());
			if (listName != null && (listName.equalsIgnoreCase(context.getString(R.string.save_for_later_FE)) ||
				(listName.equalsIgnoreCase(context.getString(R.string.save_for_later_FE))))) {
				// Save-for-later needs a cart id and a logged-in member. For a guest nothing is
				// sent. With no stored cart id, the current cart is looked up and this method is
				// retried once the id is saved.
				if (IRPSessionUtils.isMemberLoggedIn()) {
					if (!cartId.isEmpty()) {
						addItemToSelectedList(addItemToLists = new ListNetworkOpsImpl(), Util.getZipCode(context), mQuantity, listName, productDisplayName);
					} else if (cartId.isEmpty()) {
						getCurrentCartId(MainWebInterface.sessionId);
					}
				}
			} else
				addItemToSelectedList(addItemToLists = new ListNetworkOpsImpl(), Util.getZipCode(context), mQuantity, listName, productDisplayName);
		}

	}

	/**
	 * A 200 or 409 that carries a CartModel gives the cart id, which is stored before retrying the
	 * add. Any other answer, including null, clears the stored id and falls back to
	 * fireGetCartIdAPI.
	 */
	private void getCurrentCartId(final String sessionId) {

		CurrentCartTask currentCartTask = new CurrentCartTask() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				context.showProgressBar();
			}

			@Override
			protected void onPostExecute(SALResponseModel model) {
				super.onPostExecute(model);
				context.hideProgressBar();

				if (model != null) {
					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
					SharedPreferences.Editor editor = pref.edit();

					if ((model.getResponseCode() == 200 || model.getResponseCode() == 409) && model instanceof CartModel) {
						editor.putString("cartid", ((CartModel) model).getCartId());
						editor.apply();
						addItemToSelectedList(mQuantity);
					} else {
						editor.putString("cartid", "").apply();
						fireGetCartIdAPI();
					}
				} else {
					fireGetCartIdAPI();
				}
			}
		};

		currentCartTask.execute(sessionId, "");
	}

	/**
	 * 200 or 201 stores the returned cart id and retries the add. 403 re-authenticates, which
	 * calls back here on success. 500 shows a toast; other codes and a null result end silently.
	 */
	private void fireGetCartIdAPI() {

		GetCartIdTask getCartIdTask = new GetCartIdTask() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				context.showProgressBar();
			}

			@Override
			protected void onPostExecute(SALResponseModel result) {
				super.onPostExecute(result);
				context.hideProgressBar();

				if (result != null) {
					if (result.getResponseCode() == 200 || result.getResponseCode() == 201) {

						String cartId = ((CartModel) result).getCartId();
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("cartid", cartId);
						editor.apply();
						addItemToSelectedList(mQuantity);

					} else if (result.getResponseCode() == 403) {
						fireAuthenticateAPI();
					} else if (result.getResponseCode() == 500) {
						Toast.makeText(context, context.getResources().getString(R.string.service_failure), Toast.LENGTH_LONG).show();
					}
				}
			}
		};

		getCartIdTask.execute();
	}

	/**
	 * On 200 calls fireGetCartIdAPI again, so each 403 there leads to another
	 * authenticate-then-fetch round. Failures only log, plus a toast on 500.
	 */
	private void fireAuthenticateAPI() {

		AuthenticateTask authenticateTask = new AuthenticateTask() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				context.showProgressBar();
			}

			@Override
			protected void onPostExecute(SALResponseModel result) {
				super.onPostExecute(result);
				context.hideProgressBar();
				if (result != null) {
					if (result.getResponseCode() == 200) {
						SignInModel signIn = (SignInModel) result;
						fireGetCartIdAPI();
					} else {
						Log.e(TAG, "error code : " + result.getErrorCode() + " msg=" + result.getErrorMessage());
						if (result.getResponseCode() == 500) {

							Toast.makeText(context, context.getResources().getString(R.string.service_failure), Toast.LENGTH_LONG).show();
						}
					}
				} else {
					Log.e(TAG, "Result is null");
				}
			}
		};

		authenticateTask.execute();
	}

	/**
	 * Builds the request parts on first use, then sends offer, list, display name, quantity, zip
	 * and the variant JSON. A 200 shows the confirmation bar naming the list; anything else,
	 * including null, shows a toast.
	 */
	public void addItemToSelectedList(ListContracts.IaddItemToLists addItemToLists, String zipCode, int Quantity, final String listName, String productDisplayName) {

		if (fulfillmentDetails == null) {
			setAddItemToListRequest();
		}
		addItemToLists.addItemToLists(offerId, listName,productDisplayName, Quantity, zipCode, mProductDetail, fulfillmentDetails, variantDetails, productOptionList, new ListContracts.NetworkListener() {
			@Override
			public void onStart() {
				context.hideProgressBar();
				context.showProgressBar();
			}

			@Override
			public void onCompletion(SALResponseModel result) {
				context.hideProgressBar();
				if (result != null && result.getResponseCode() == 200) {
					showItemAddedtoListDialog(listName);
				} else {
					Toast.makeText(context, "Sorry, We are unable to add your Item to List, Please Try Again", Toast.LENGTH_LONG).show();
				}

			}

		});

	}

	/**
	 * With the "brandName" flag set to "true" only the description is used. Otherwise an empty
	 * part yields the other part, or "" if both are empty. When both are present the brand is
	 * prefixed unless the description already starts with it, case-sensitively. Example: ("Drill",
	 * "Acme") gives "Acme Drill"; ("Acme Drill", "Acme") stays "Acme Drill".
	 */
	public String getDisplayName(String softHardName, String BrandName) {
		String isEnabled = AppFlagModel.getFlag("brandName");
		String displayName = softHardName;

		if (isEnabled.equalsIgnoreCase("true")) {
			if (!softHardName.isEmpty())
				return softHardName;
			else return "";
		} else if (TextUtils.isEmpty(softHardName) || TextUtils.isEmpty(BrandName)) {
			if (!TextUtils.isEmpty(BrandName))
				return BrandName;
			else if (!TextUtils.isEmpty(softHardName)) {
				return softHardName;
			}
			return "";

		} else {
			displayName = softHardName.startsWith(BrandName) ? softHardName : BrandName + " " + softHardName;
		}

		return displayName;
	}

	public void showCreateListDialog() {
		iListView.showCreateListDialog();
	}

	/**
	 * The confirmation bar is shown through the product detail fragment found by its tag; without
	 * that fragment only a log line is written. The bar's action opens the manage-lists screen.
	 */
	public void showItemAddedtoListDialog(String listName) {
		FragmentManager fragmentManager = context.getSupportFragmentManager();

		Fragment productDetailFragment = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
		fragmentManager.beginTransaction();
		ProductDetailFragment fragment = (productDetailFragment != null) ? (ProductDetailFragment) productDetailFragment : null;
		if (fragment != null) {
			String message = context.getResources().getString(R.string.str_item_has_been_added_to) + "\n" + listName;
			fragment.showBottomBar(message, context.getResources().getString(R.string.str_view_your_lists), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ManageListsFragment.showManageListsFragment(context, null, "PDP Dialog");
				}
			});
		} else {
			Log.e(TAG, "Failed to show price changed bar, productDetailFragment is not available");
		}
	}

	public void showManageListsScreen() {
		ManageListsFragment.showManageListsFragment(context, null, "PDP");
	}

	/**
	 * On 201 dialogs close and the lists are refetched. The current product is added to the new
	 * list unless its name is the default wish list or either save-for-later name, matched
	 * case-insensitively. 406 shows the invalid-name alert, and 401 and 403 stay silent. Other
	 * codes show the same alert unless the name equals the backend save-for-later name exactly.
	 */
	public void createList(final  String listName, ListContracts.ICreateList iCreateList) {
		final String listNameLocal = listName;
		iCreateList.createList(listName, new ListContracts.NetworkListener() {

			@Override
			public void onStart() {
				context.showProgressBar();

			}

			@Override
			public void onCompletion(SALResponseModel result) {
				context.hideProgressBar();
				if (result.getResponseCode() == 201) {
					iListView.dismissAllDialogs();
					if (!listNameLocal.equalsIgnoreCase("wish list")
						&& !listNameLocal.equalsIgnoreCase(context.getString(R.string.save_for_later_FE))
						&& !listNameLocal.equalsIgnoreCase(context.getString(R.string.save_for_later_BE))) {
						addItemCreatedList(listNameLocal);
					}
					getAllLists();
				} else if (result.getResponseCode() == 406) {
					displayAlert(context.getString(R.string.invalid_listname_error_message));
				} else if (result.getResponseCode() == 401){
					// No alert for 401
				} else if (result.getResponseCode() == 403){
					// No alert for 403
				} else if (!(listNameLocal.equals(context.getString(R.string.save_for_later_BE)))){
					displayAlert(context.getString(R.string.invalid_listname_error_message));
				}
			}
		});
	}

	private void displayAlert(String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(message);
		alertDialogBuilder.setPositiveButton(context.getString(R.string.eula_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	/**
	 * Production entry point: uses a new network implementation and records the create click for
	 * analytics.
	 */
	public void createList(final String listName){
		iCreateList = new ListNetworkOpsImpl();
		createList(listName, iCreateList);
		OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_CREATE_NEW);
	}

	/**
	 * Does nothing for a logged-in member. The two static markers tell the login flow it started
	 * from add-to-lists. The view must be a MenuDrawerActivity, or the cast fails.
	 */
	public void showLoginScreen(BaseActivity view) {
		if (!IRPSessionUtils.isMemberLoggedIn()) {
			LoginActivity.from = FragmentsTags.ADD_TO_LISTS;
			AndroidConstants.isLoginFromNative = true;
			((MenuDrawerActivity) view).executeProfileClicked(FragmentsTags.ADD_TO_LISTS, false);
		}
	}

	/**
	 * Same request as addItemToSelectedList but with explicit name, quantity and product. It reads
	 * the response code without a null check, and a non-200 shows a different toast.
	 */
	private void addItemCreatedList(final String listName,String name,int quantity, String zipCode,SofthardProductdetail regularPdp, ListContracts.IaddItemToLists addItemToLists ) {
		if (fulfillmentDetails == null) {
			setAddItemToListRequest();
		}
		addItemToLists.addItemToLists(offerId, listName,name, quantity, zipCode, regularPdp, fulfillmentDetails, variantDetails, productOptionList,new ListContracts.NetworkListener() {


			@Override
			public void onStart() {
				context.showProgressBar();
			}

			@Override
			public void onCompletion(SALResponseModel result) {
				context.hideProgressBar();
				if(result.getResponseCode() == 200){
					showItemAddedtoListDialog(listName);
				}else {
					Toast.makeText(context, "We are Sorry, unable to add your Item to the list at this moment. Please try again later", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Returns without adding when no product is set. Test mode sends the fixed name "TestName" and
	 * quantity 1 through the injected collaborator; otherwise the display name is built the same
	 * way as in addItemToSelectedList.
	 */
	private void addItemCreatedList(final String listName) {
		if(mProductDetail == null){
			return;
		}
		if(unitTests)
		{
			addItemCreatedList(listName,"TestName",1,Util.getZipCode(context),mProductDetail,addItemToLists);
		}else {
			addItemToLists = new ListNetworkOpsImpl();
			String descriptionName = mProductDetail.getDescriptionName() != null ? mProductDetail.getDescriptionName() : "";
			String productDisplayName = getDisplayName(descriptionName,mProductDetail.getBrandName());
			addItemCreatedList(listName,productDisplayName,mQuantity,Util.getZipCode(context),mProductDetail,addItemToLists );
		}

	}

		public void setiAddView(ListContracts.IAddItemtoListDialogView view) {
		}

	/**
	 * partNumber is what setAddItemToListRequest writes into productOptionList.
	 */
	public void setmProductDetail(SofthardProductdetail softhardProductdetail, String partNumber) {
		mProductDetail = softhardProductdetail;
		this.partNumber = partNumber;

	}

	/**
	 * Copies four fields from the collection detail into a fresh SofthardProductdetail; the
	 * partNumber field is left as it was.
	 */
	public void setBundleProductDetail(CollectionProductDetail softhardProductdetail, String partNumber) {
		SofthardProductdetail pojo = new SofthardProductdetail();
		pojo.setPartNum(partNumber);
		pojo.setMainImageURL(softhardProductdetail.getMainImageURL());
		pojo.setDescriptionName(softhardProductdetail.getDescriptionName());
		pojo.setBrandName(softhardProductdetail.getBrandName());
		mProductDetail = pojo;

	}

	/**
	 * For soft/hard-line products a non-null isAllVariantSelected means a choice is missing. The
	 * page is asked to flag it with the "list" flow and no fetch starts. Requires mProductDetail
	 * to be set.
	 */
	public void getAllListsAndShowDialog(int mQuantity) {
		if(mProductDetail.isSoftHardlineProduct() && addTolistCallback != null && addTolistCallback.isAllVariantSelected() != null){
			addTolistCallback.showUnSelectedVariants("list");
			return;
		}
		getAllListsAndShowDialog(mQuantity,retrieveAllLists = new ListNetworkOpsImpl());
	}

	/**
	 * 404 is treated as "no lists yet": mLists becomes null and the dialog still opens so a first
	 * list can be created. Other failures show a toast and no dialog.
	 */
	public void getAllListsAndShowDialog(final int mQuantity, ListContracts.IRetrieveAllLists iRetrieveAllLists) {

		iRetrieveAllLists.retrieveAllLists(new ListContracts.NetworkListener() {
			@Override
			public void onStart() {
				context.showProgressBar();
			}

			@Override
			public void onCompletion(SALResponseModel result) {
				context.hideProgressBar();
				if (result.getResponseCode() == 200) {
					mLists = (Lists) result;
					mLists = Util.interceptgetAllListsData(context, mLists);
					showAddItemToListDialog(context, mQuantity);
				} else if (result.getResponseCode() == 404) {
					mLists = null;
					showAddItemToListDialog(context, mQuantity);
				} else {
					Toast.makeText(context, "We are Sorry , unable to get your lists at this moment. Please try again later", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	public void setmQuantity(int mQuantity) {
		this.mQuantity = mQuantity;
	}


	public void setRetrieveAllLists(ListContracts.IRetrieveAllLists retrieveAllLists) {
		this.retrieveAllLists = retrieveAllLists;
	}

	public void setAddItemToLists(ListContracts.IaddItemToLists addItemToLists) {
		this.addItemToLists = addItemToLists;
	}

	public Lists getmLists() {
		return mLists;
	}

	public void setUnitTests(Boolean unitTests) {
		this.unitTests = unitTests;
	}

	/**
	 * Returns at most one URL, preferring the collection image over the product image, and an
	 * empty list when neither is set.
	 */
	public ArrayList<String> getImageUrl() {
		ArrayList<String> strings = new ArrayList<>();
		if (mCollectionProductDetail != null) {
			strings.add(mCollectionProductDetail.getMainImageURL());
		} else if (mProductDetail != null) {
			strings.add(mProductDetail.getMainImageURL());
		}
		return strings;
	}

	/**
	 * Requires addTolistCallback to be set. productOptionList becomes a one-element array
	 * {"partNum": partNumber}. offerId comes from the variant UId when it has one, otherwise from
	 * the product's part number.
	 */
	public void setAddItemToListRequest() {

		fulfillmentDetails = addTolistCallback.getSelectedFullfilment();
		variantDetails = addTolistCallback.getSoftHardLineVariantOptionalParams();
		productOptionList = new JSONArray();

		JSONObject obj = new JSONObject();
		try {
			obj.put("partNum", partNumber);
			productOptionList.put(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (addTolistCallback.getVariantUid() != null && addTolistCallback.getVariantUid().getOfferId() != null) {
			offerId = addTolistCallback.getVariantUid().getOfferId();
		} else {
			offerId = mProductDetail.getPartNum();
		}

		// When a Color variant is chosen, the product's main image is replaced by the matching
		// swatch image. Names are compared case-insensitively, and the last matching swatch wins.
		if(variantDetails != null && variantDetails.has("Color")) {
			try {
				String mColorName = variantDetails.getString("Color");

				if (mProductDetail.getColorSwatches() != null) {
					java.util.List<ColorSwatch> colorSwatches = mProductDetail.getColorSwatches();

					for (int i = 0; i < colorSwatches.size(); i++) {
						if (colorSwatches.get(i).getColorName().equalsIgnoreCase(mColorName)) {
							mProductDetail.setMainImageURL(colorSwatches.get(i).getMainImageUrl());
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	public void setAddTolistCallback(IAddToListsCallback addTolistCallback) {
		this.addTolistCallback = addTolistCallback;
	}

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	/**
	 * Each run of letters gets an upper-case first letter and a lower-case rest, and other
	 * characters are kept as they are. Example: "hELLO wORLD-2x" becomes "Hello World-2X". The
	 * pattern's [a-z] also matches capitals because of CASE_INSENSITIVE.
	 */
	public  String capitalize(String s){

		StringBuffer res = new StringBuffer();
		String strTemp = s;

		Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(strTemp);

		while (m.find()){
			m.appendReplacement(res, m.group(1).toUpperCase() + m.group(2).toLowerCase());
		}

		return m.appendTail(res).toString();
	}

}
