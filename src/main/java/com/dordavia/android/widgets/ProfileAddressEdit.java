/*
 * Editable address card with a collapsed text summary and an expanded form. Tapping the summary
 * calls startEdit, which fills the form from the current Address and swaps the two views. Done,
 * Cancel and the back key all go through endEdit, which writes the form back into that same
 * Address, validates it and, on success, collapses to the updated summary. setAddress must run
 * before any edit, because it also takes the snapshot that Cancel restores and that edit detection
 * compares against. An optional remove icon toggles a delete button, and a press on that button is
 * passed to an onRemoveListner.
 */
package com.dordavia.android.widgets;

import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavia.android.R;
import com.dordavia.android.common.action.profileAction.ViewProfileBean;
import com.dordavia.android.widgets.anim.Resizer;

public class ProfileAddressEdit extends LinearLayout implements View.OnClickListener {

    protected TextView mText;
    private LinearLayout mEdit;

    private EditText mFirst;
    private EditText mMiddle;
    private EditText mLast;
    private EditText mLine1;
    private EditText mLine2;
    private EditText mCity;

    private EditText mState;
    private EditText mZip;
    private Button mDone;

    private EditText mPhone1;
    private EditText mMobilePhone;
    private EditText mEvePhone;

    /**
     * This is the address being edited. populateBean writes the form straight into this object, so
     * the caller's bean changes when an edit ends.
     */
    private ViewProfileBean.Address mAddress;
    /**
     * This is a snapshot copied field by field in setAddress. Cancel reloads the form from it, and
     * populateBean compares against it to set isEdited.
     */
    private ViewProfileBean.Address oAddress;

    /**
     * A new Resizer is created for each expand or collapse when animEnabled is set.
     */
    private Resizer resizer;
    /**
     * This flag is true while the form is open. The back key ends an edit only while it is set.
     */
    private boolean editing;
    private boolean animEnabled;
    private Button mCancel;

    protected ImageView mRemove;
    protected Button mDel;
    /**
     * The remove icon's click handler uses this flag to choose between showDel and hideDel.
     */
    private boolean delactive;
    private onRemoveListner removeListner;
    private boolean isNew;
    private boolean isEdited;
    /**
     * These hold the message and the field of the first failed check from the last isValid call.
     * endEdit toasts the message and focuses the field.
     */
    private String errorMessage = "";
    private View errorView;

    public interface onRemoveListner {
        void onRemove(ProfileAddressEdit item);
    }

    protected FrameLayout frame;

    public ProfileAddressEdit(Context context) {
        this(context, R.layout.myprofile_item_addedit);

    }

    /**
     * The remove icon is made visible only when this flag is passed. Otherwise it keeps whatever
     * the layout gives it.
     */
    public ProfileAddressEdit(Context context, boolean showRemoveBtn) {
        this(context, R.layout.myprofile_item_addedit);
        if (showRemoveBtn) {
            showRemoveButton();
        }
    }

    /**
     * The card starts collapsed: the form is GONE and the summary is clickable to begin editing.
     * The remove icon is null-checked, so it may be missing from the layout. The delete, Done and
     * Cancel buttons are used without a check, so they must exist.
     */
    public ProfileAddressEdit(Context context, int layout) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layout, this);

        mText = (TextView) findViewById(R.id.txt_data);
        frame = (FrameLayout) findViewById(R.id.cont_frame);
        mEdit = (LinearLayout) findViewById(R.id.txt_edit);

        mFirst = (EditText) findViewById(R.id.txt_first);
        mMiddle = (EditText) findViewById(R.id.txt_middle);
        mLast = (EditText) findViewById(R.id.txt_last);
        mLine1 = (EditText) findViewById(R.id.txt_line1);
        mLine2 = (EditText) findViewById(R.id.txt_line2);
        mCity = (EditText) findViewById(R.id.txt_city);

        mState = (EditText) findViewById(R.id.txt_state);
        // TYPE_TEXT_FLAG_CAP_CHARACTERS asks the keyboard to capitalize every letter typed into
        // the state field.
        mState.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mZip = (EditText) findViewById(R.id.txt_zip);
        mDone = (Button) findViewById(R.id.btn_done);

        mPhone1 = (EditText) findViewById(R.id.txt_phone1);
        mMobilePhone = (EditText) findViewById(R.id.txt_mphone);
        mEvePhone = (EditText) findViewById(R.id.txt_ephone);
        mCancel = (Button) findViewById(R.id.btn_cancel);
        mCancel.setOnClickListener(this);
        mEdit.setVisibility(View.GONE);

        mEdit.setFocusable(true);
        mEdit.setFocusableInTouchMode(true);
        mText.setFocusable(true);
        mText.setFocusableInTouchMode(true);
        mText.setOnClickListener(this);

        mDone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                endEdit(mEdit);
            }
        });
        mRemove = (ImageView) this.findViewById(R.id.img_remove);
        mDel = (Button) this.findViewById(R.id.btn_del);
        // INVISIBLE hides the delete button but keeps its space in the row.
        mDel.setVisibility(View.INVISIBLE);
        mDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fireRemove();
            }
        });

        if (mRemove != null) {
            mRemove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!delactive) {
                        showDel();
                    } else {
                        hideDel();
                    }
                }
            });
        }

    }

    private void showRemoveButton() {
        if (mRemove != null) {
            mRemove.setVisibility(View.VISIBLE);
            mRemove.setFocusable(true);
        }

    }

    public void setOnRemoveListner(onRemoveListner removeListner) {
        this.removeListner = removeListner;
    }

    public onRemoveListner getOnRemoveListner() {
        return removeListner;
    }

    /**
     * This only notifies the listener. The card does not remove itself from its parent.
     */
    protected void fireRemove() {
        if (removeListner != null) {
            removeListner.onRemove(this);
        }
    }

    /**
     * The flag is set first, then the delete button becomes visible and slides in while the remove
     * icon rotates. setFillAfter keeps the rotated pose after the animation ends. hideDel mirrors
     * this with the out animations.
     */
    protected void showDel() {
        delactive = true;

        Animation slideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
        mDel.setVisibility(View.VISIBLE);
        Animation rotIn = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_in);
        rotIn.setFillAfter(true);
        rotIn.setFillEnabled(true);
        mRemove.startAnimation(rotIn);
        mDel.startAnimation(slideAnim);
    }

    protected void hideDel() {
        delactive = false;
        Animation slideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
        mDel.setVisibility(View.INVISIBLE);
        Animation rotIn = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
        rotIn.setFillAfter(true);
        rotIn.setFillEnabled(true);
        mRemove.startAnimation(rotIn);
        mDel.startAnimation(slideAnim);
    }

    /**
     * Only the first call creates a Resizer. Later calls do nothing.
     */
    public void enableAnimation() {
        if (!animEnabled) {
            animEnabled = true;
            resizer = new Resizer(this, 1000);
        }
    }

    /**
     * Going through setAddress takes the Cancel snapshot before the summary shows
     * Address.toString.
     */
    public void setName(ViewProfileBean.Address add) {
        setAddress(add);
        mText.setText(mAddress.toString());
    }

    /**
     * The form is refilled from mAddress on every start, so text left from an earlier edit is
     * replaced. In the animated path the summary's click listener is detached here. It is
     * reattached only when the collapse animation ends.
     */
    public void startEdit() {
        editing = true;
        extractfrombean(mAddress);
        mFirst.requestFocus();
        if (animEnabled) {
            resizer = new Resizer(this, 1000);
            // The target height is the measured height of the form plus this view's top and bottom
            // padding.
            resizer.runAnimation(resizer.findViewHeight(mEdit) + getPaddingTop() + getPaddingBottom());
            mText.setOnClickListener(null);
            mText.setVisibility(View.GONE);
            mEdit.setVisibility(View.VISIBLE);
        } else {
            mText.setVisibility(View.GONE);
            mEdit.setVisibility(View.VISIBLE);
        }
    }

    private void endEdit(View v) {
        endEdit(v, false);
    }

    /**
     * On cancel, an item marked new is first reported to the listener for removal. The form is
     * then reset from the snapshot, so mAddress ends holding the original values. Validation is
     * skipped on cancel.
     */
    private void endEdit(View v, boolean cancel) {
        editing = false;
        if (cancel) {
            if (isNew() && removeListner != null) {
                removeListner.onRemove(this);
            }
        }
        if (cancel) {
            extractfrombean(oAddress);
        }
        // populateBean runs before the validity check, so input that fails validation is still
        // written into mAddress.
        populateBean(mAddress);

        // A failed check keeps the form open: editing is set back to true, the message is toasted
        // and the failing field gets focus.
        if (!cancel && !isValid()) {
            editing = true;
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            if (errorView != null) {
                errorView.requestFocus();
            }
        } else {

            mText.setText(mAddress.toString());
            // The keyboard is hidden using the window token of the view passed in.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // The views are swapped first, and then the height animates to the summary's measured
            // height plus padding. The summary becomes tappable again only in onAnimationEnd.
            if (animEnabled) {
                resizer = new Resizer(this, 1000);
                mEdit.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                resizer.setListner(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) { /* donothing */}

                    @Override
                    public void onAnimationRepeat(Animation animation) { /* donothing */}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mText.setOnClickListener(ProfileAddressEdit.this);
                    }

                });
                resizer.runAnimation(resizer.findViewHeight(mText) + getPaddingTop() + getPaddingBottom());

            } else {
                mEdit.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
            }

        }
    }

    public void setAddress(ViewProfileBean.Address address) {
        this.mAddress = address;
        this.oAddress = new ViewProfileBean.Address();
        oAddress.setFirstName(address.getFirstName());
        oAddress.setMiddleName(address.getMiddleName());
        oAddress.setLastName(address.getLastName());
        oAddress.setAddress1(address.getAddress1());
        oAddress.setAddress2(address.getAddress2());

        oAddress.setCity(address.getCity());
        oAddress.setState(address.getState());
        oAddress.setZipCode(address.getZipCode());

        oAddress.setPhone1(address.getPhone1());
        oAddress.setMobile(address.getMobile());
        oAddress.setExt1(address.getExt1());
        oAddress.setExt2(address.getExt2());

        oAddress.setDayPhone(address.getDayPhone());
        oAddress.setEvePhone(address.getEvePhone());
    }

    public ViewProfileBean.Address getAddress() {
        return this.mAddress;
    }

    /**
     * isEdited is recomputed on every call. It is true if any of the eleven form fields, trimmed,
     * differs from the snapshot ignoring case. For example, snapshot city "Austin" and field
     * "austin " count as unchanged. Each compared snapshot getter must return non-null. All fields
     * are then copied untrimmed into the given address.
     */
    private void populateBean(ViewProfileBean.Address address) {
        isEdited = false;
        if (!oAddress.getFirstName().equalsIgnoreCase(mFirst.getText().toString().trim())) {
            isEdited = true;
        }
        if (!oAddress.getMiddleName().equalsIgnoreCase(mMiddle.getText().toString().trim())) {
            isEdited = true;
        }
        if (!oAddress.getLastName().equalsIgnoreCase(mLast.getText().toString().trim())) {
            isEdited = true;
        }
        if (!oAddress.getAddress1().equalsIgnoreCase(mLine1.getText().toString().trim())) {
            isEdited = true;
        }
        if (!oAddress.getAddress2().equalsIgnoreCase(mLine2.getText().toString().trim())) {
            isEdited = true;
        }

        if (!oAddress.getCity().equalsIgnoreCase(mCity.getText().toString().trim())) {
            isEdited = true;
        }
        if (!oAddress.getState().equalsIgnoreCase(mState.getText().toString().trim())) {
            isEdited = true;
        }
        if (!oAddress.getZipCode().equalsIgnoreCase(mZip.getText().toString().trim())) {
            isEdited = true;
        }

        if (!oAddress.getPhone1().equalsIgnoreCase(mPhone1.getText().toString().trim())) {
            isEdited = true;
        }
        if (!oAddress.getMobile().equalsIgnoreCase(mMobilePhone.getText().toString().trim())) {
            isEdited = true;
        }
        if (!oAddress.getEvePhone().equalsIgnoreCase(mEvePhone.getText().toString().trim())) {
            isEdited = true;
        }

        address.setFirstName(mFirst.getText().toString());
        address.setMiddleName(mMiddle.getText().toString());
        address.setLastName(mLast.getText().toString());
        address.setAddress1(mLine1.getText().toString());
        address.setAddress2(mLine2.getText().toString());

        address.setCity(mCity.getText().toString());
        address.setState(mState.getText().toString());
        address.setZipCode(mZip.getText().toString());

        address.setPhone1(mPhone1.getText().toString());
        address.setMobile(mMobilePhone.getText().toString());
        // The day phone has no field of its own, so it is set from the same input as phone1. It is
        // not part of the edit comparison.
        address.setDayPhone(mPhone1.getText().toString());
        address.setEvePhone(mEvePhone.getText().toString());

    }

    /**
     * Only the eleven inputs are filled. The day phone and the two extensions have no input here.
     */
    private void extractfrombean(ViewProfileBean.Address address) {
        mFirst.setText(address.getFirstName());
        mMiddle.setText(address.getMiddleName());
        mLast.setText(address.getLastName());
        mLine1.setText(address.getAddress1());
        mLine2.setText(address.getAddress2());

        mCity.setText(address.getCity());
        mState.setText(address.getState());
        mZip.setText(address.getZipCode());

        mPhone1.setText(address.getPhone1());
        mMobilePhone.setText(address.getMobile());
        mEvePhone.setText(address.getEvePhone());

    }

    /**
     * The back key ends an edit as Done would, validation included. The event is still passed to
     * the superclass, and its result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && editing) {
            endEdit(mEdit);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This replaces the edited address without updating the Cancel snapshot or the summary text.
     */
    public void setmAddressbean(ViewProfileBean.Address mAddressbean) {
        this.mAddress = mAddressbean;
    }

    public ViewProfileBean.Address getmAddressbean() {
        return mAddress;
    }

    /**
     * One listener serves both views: the summary starts an edit and Cancel ends it with cancel
     * set.
     */
    @Override
    public void onClick(View v) {
        if (v == mText) {
            startEdit();
        } else if (v == mCancel) {
            endEdit(mEdit, true);
        }

    }

    public void setEdited(boolean isEdited) {
        this.isEdited = isEdited;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public boolean isValid() {
        boolean status;
        errorMessage = "";
        errorView = null;
        if (mAddress.getFirstName().trim().equalsIgnoreCase("")) {
            status = false;
            errorMessage = "Please enter first name";
            errorView = mFirst;
        } else if (mAddress.getLastName().trim().equalsIgnoreCase("")) {
            status = false;
            errorMessage = "Please enter last name";
            errorView = mLast;
        } else if (mAddress.getAddress1().trim().equalsIgnoreCase("")) {
            status = false;
            errorMessage = "Please enter address line 1";
            errorView = mLine1;
        } else if (mAddress.getState().trim().equalsIgnoreCase("")) {
            status = false;
            errorMessage = "Please enter state";
            errorView = mState;
        } else if (mAddress.getPhone1().equalsIgnoreCase("")) {
            status = false;
            errorMessage = "Please enter phone";
            errorView = mPhone1;
        } else if (mAddress.getPhone1().length() != 10) {
            status = false;
            errorMessage = "Please enter 10 digit phone";
            errorView = mPhone1;

        } else if (!mAddress.getMobile().equalsIgnoreCase("") && mAddress.getMobile().length() != 10) {
            status = false;
            errorMessage = "Please enter 10 digit Mobile phone";
            errorView = mMobilePhone;
        } else {
            status = true;
        }
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * When set, cancelling an edit asks the remove listener to drop this item.
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isNew() {
        return isNew;
    }

}
