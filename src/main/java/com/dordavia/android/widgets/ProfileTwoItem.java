/*
 * A profile row that adds a value text and a remove control to the name row set up by ProfileItem.
 * Tapping the remove icon flips delactive and calls showDel or hideDel, which rotate the icon and
 * slide the delete button in or out. Tapping the delete button calls fireRemove, which passes the
 * row, its name and its value to the registered onRemoveListner. The delete button starts
 * invisible and delactive starts false, so the first tap on the icon always shows it.
 */
package com.dordavia.android.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.R;

public class ProfileTwoItem extends ProfileItem {

    protected TextView mValue;
    protected ImageView mRemove;

    protected Button mDel;
    Drawable rot1;
    private boolean delactive;

    private onRemoveListner removeListner;


    /**
     * Builds the row from the default two-text layout, then reveals the remove icon only when
     * showRemoveBtn is true; otherwise the icon keeps the layout's visibility.
     */
    public ProfileTwoItem(Context context ,boolean showRemoveBtn) {

        this(context);
        if (showRemoveBtn) showRemoveButton();

    }

    public ProfileTwoItem(Context context) {
        this(context,R.layout.myprofile_item_twotext);
    }

    public ProfileTwoItem(Context context,int layout) {
        super(context,layout);

        mValue = (TextView) findViewById(R.id.txt_value);

        // The remove icon may be missing from a layout and is null-checked before use. The delete
        // button is not checked, so any layout passed in must contain btn_del.
        mRemove = (ImageView) findViewById(R.id.img_remove);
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

    /**
     * Does nothing when no listener is set. The value is reported as null when the layout has no
     * txt_value view.
     */
    protected void fireRemove() {
        if (removeListner != null) {
            removeListner.onRemove(this, mText.getText().toString(), mValue != null ? mValue.getText().toString(): null);
        }
    }

    protected void showDel()
    {
    	delactive =true;

    	Animation slideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
    	mDel.setVisibility(View.VISIBLE);

    	Animation rotIn = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_in);
    	// Fill-after holds the icon at the end of the rotation until hideDel plays the reverse
    	// rotation.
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

    /**
     * GONE rather than INVISIBLE, so the row gives up the icon's space.
     */
    public void hideRemoveButton() {
        if (mRemove != null) {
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
        public void onRemove(ProfileTwoItem item, String Name, String Value);
    }

    public void setValueGravity(int left) {
        mValue.setGravity(left);
    }

    /**
     * The cast requires mText's parent to be a LinearLayout. Setting the params back applies the
     * new weight.
     */
    public void setNameWeight(float f) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mText.getLayoutParams();
        layoutParams.weight = f;
        mText.setLayoutParams(layoutParams);
    }
}
