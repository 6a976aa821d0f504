/*
 * A profile row built on ProfileItem, by default from the myprofile_auto_item layout, that adds a
 * value text, a remove icon and a delete button. A tap on the icon toggles delactive and calls
 * showDel or hideDel to rotate the icon and slide the delete button in or out. A tap on the delete
 * button calls fireRemove, which reports the row with its name and value text to the
 * onRemoveListner if one is set.
 */
package com.dordavia.android.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavia.android.R;

public class VehicleItem extends ProfileItem {

    protected TextView mValue;
    protected ImageView mRemove;

    protected Button mDel;
    Drawable rot1;
    private boolean delactive;

    private onRemoveListner removeListner;


    /**
     * Builds from the default layout and reveals the remove icon only when showRemoveBtn is true;
     * otherwise the icon keeps the layout's visibility.
     */
    public VehicleItem(Context context ,boolean showRemoveBtn) {

        this(context);
        if (showRemoveBtn) showRemoveButton();

    }

    public VehicleItem(Context context) {
        this(context,R.layout.myprofile_auto_item);
    }

    public VehicleItem(Context context,int layout) {
        super(context,layout);

        mValue = (TextView) findViewById(R.id.txt_value);

        mRemove = (ImageView) findViewById(R.id.img_remove);
        // Unlike mRemove, the delete button is used without a null check, so every layout given
        // here must contain btn_del. It starts invisible, which matches delactive starting false.
        mDel = (Button) findViewById(R.id.btn_del);
        mDel.setVisibility(View.INVISIBLE);
        mDel.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                fireRemove();
            }
        });
        if (mRemove != null) {
            mRemove.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                	if(delactive == false)
                		showDel();
                	else
                		hideDel();

                }
            });
        }
    }

    protected void fireRemove() {
        if (removeListner != null) {
            // The value is passed as null when the layout has no txt_value view.
            removeListner.onRemove(this, mText.getText().toString(), mValue != null ? mValue.getText().toString(): null);
        }
    }

    protected void showDel()
    {
    	delactive =true;

    	Animation slideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
    	mDel.setVisibility(View.VISIBLE);

    	Animation rotIn = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_in);
    	// Fill-after keeps the icon rotated after the animation ends, until hideDel rotates it
    	// back.
    	rotIn.setFillAfter(true);
    	rotIn.setFillEnabled(true);
    	mRemove.startAnimation(rotIn);
    	mDel.startAnimation(slideAnim);

    }

    protected void hideDel()
    {
    	delactive =false;

    	Animation slideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
    	mDel.setVisibility(View.INVISIBLE);

    	Animation rotIn = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
    	rotIn.setFillAfter(true);
    	rotIn.setFillEnabled(true);
    	mRemove.startAnimation(rotIn);
    	mDel.startAnimation(slideAnim);
    }

    public void setValue(String value) {
        mValue.setText(value);
    }

    public void showRemoveButton() {
        if (mRemove != null) {
            mRemove.setVisibility(View.VISIBLE);
            mRemove.setFocusable(true);
        }
    }

    public void hideRemoveButton() {
        if (mRemove != null) {
            // GONE frees the icon's space in the row.
            mRemove.setVisibility(View.GONE);
        }
    }

    public void setOnRemoveListner(onRemoveListner removeListner) {
        this.removeListner = removeListner;
    }

    public onRemoveListner getOnRemoveListner() {
        return removeListner;
    }

    public interface onRemoveListner {
        public void onRemove(VehicleItem item, String Name, String Value);
    }

}
