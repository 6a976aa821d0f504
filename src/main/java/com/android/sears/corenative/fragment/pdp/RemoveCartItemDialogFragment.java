/*
 * Shows a confirmation dialog for removing one cart item and deletes it on the server when the
 * user confirms. The item comes from the fragment arguments. The delete button starts a
 * DeleteCartItemTask while the hosting BaseActivity shows a non-cancelable progress dialog. On a
 * 200 response the dialog closes and the registered listener's itemRemoved is called; any other
 * outcome shows an error toast. The cancel button only dismisses. The listener must be set through
 * setmIRemoveItemListener before a delete can complete, because the success path calls it
 * directly.
 */
package com.android.sears.corenative.fragment.pdp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.tasks.sal.cart.DeleteCartItemTask;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

public class RemoveCartItemDialogFragment extends DialogFragment {

    /**
     * Cart item to delete, read from the "additemstocart" argument in onCreate; stays null when
     * that argument is absent.
     */
    private AddItemsToCartModel mCartModel;
    private IRemoveItemListener mIRemoveItemListener;
    /**
     * Kept in a field so onDestroyView can cancel the running delete; if the button is pressed
     * again, only the latest task is tracked.
     */
    private DeleteCartItemTask deleteCartTask;

    public RemoveCartItemDialogFragment() {
    }

    /**
     * Stores the model under "additemstocart", the same key onCreate reads, so the model also
     * comes back when the framework recreates the fragment from its arguments.
     */
    public static RemoveCartItemDialogFragment newInstance(AddItemsToCartModel addItemsToCartModel) {
        RemoveCartItemDialogFragment fragment = new RemoveCartItemDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("additemstocart", addItemsToCartModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so the fragment has to be built through
        // newInstance or otherwise be given an arguments bundle.
        if (getArguments().getSerializable("additemstocart") != null) {
            mCartModel = (AddItemsToCartModel) getArguments().getSerializable("additemstocart");
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remove_cart_item_layout, container, false);
        view.findViewById(R.id.delete_cart_item).setOnClickListener(clickListener);
        view.findViewById(R.id.cancel_cart_item).setOnClickListener(clickListener);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    /**
     * One listener serves both buttons by view id. The delete branch records the analytics click
     * as soon as the task starts, not when the removal succeeds.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.delete_cart_item:
                    deleteItemFromCart();
                    OmnitureUtils.trackBasicClick("Remove Product From Mini Cart");
                    break;
                case R.id.cancel_cart_item:
                    dismiss();
                    break;
            }
        }
    };

    private void deleteItemFromCart() {
        // The anonymous subclass ties the task's callbacks to this dialog: onPreExecute blocks the
        // screen with the activity's non-cancelable progress dialog, and onPostExecute always
        // dismisses it before checking the result.
        deleteCartTask = new DeleteCartItemTask(getActivity(), mCartModel) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                ((BaseActivity) getActivity()).dismissBaseProgressDialog();
                // Only response code 200 counts as success; a null response or any other code
                // leaves the dialog open with the generic error string, so the user can retry or
                // cancel.
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    // Dismissing with state loss allowed avoids an exception when the result
                    // arrives after the activity has saved its state; the listener is notified
                    // only after the dialog is closed.
                    dismissAllowingStateLoss();
                    mIRemoveItemListener.itemRemoved();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.search_error_msg),
                            Toast.LENGTH_LONG).show();
                }
            }
        };
        deleteCartTask.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling when the view is destroyed keeps the result callbacks from running against a
        // dialog that is already gone.
        if (deleteCartTask != null) {
            deleteCartTask.cancel(true);
        }
    }

    public IRemoveItemListener getmIRemoveItemListener() {
        return mIRemoveItemListener;
    }

    public void setmIRemoveItemListener(IRemoveItemListener mIRemoveItemListener) {
        this.mIRemoveItemListener = mIRemoveItemListener;
    }

    /**
     * Lets the host learn that the server accepted the removal; it is called once for each
     * successful delete.
     */
    public interface IRemoveItemListener {
        void itemRemoved();
    }
}
