/*
 * Lists departments for DepartmentFragment, using two row layouts: clickable department rows and
 * headers that cannot be clicked. getItemViewType marks "NonClickableHeader" models as type 2 and
 * all others as type 1, and onCreateViewHolder wires a click path only into type 1 rows. A tap
 * goes from the holder's listener to the adapter's onMyItemClick, which is read when the tap
 * happens, so setOnMyItemClick may be called after rows exist. onBindViewHolder sets the name and
 * picks a semibold or regular font from the model's experience value.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.fragment.DepartmentFragment;
import com.dordavia.android.R;

import java.util.ArrayList;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.SimpleViewHolder> {

    Context context = null;

    /**
     * May stay null; both the holder and the item callback check for null before using it.
     */
    private IOnMyItemClick onMyItemClick;

    ArrayList<DepartmentFragment.AdapterModel> dataList;

    public interface IOnMyItemClick {
        void onItemClick(DepartmentFragment.AdapterModel obj);
    }

    public IOnMyItemClick getOnMyItemClick() {
        return onMyItemClick;
    }

    public void setOnMyItemClick(IOnMyItemClick onMyItemClick) {
        this.onMyItemClick = onMyItemClick;
    }

    /**
     * Not static, so onClick can read the adapter's current dataList at the clicked position.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout relativeLayoutDept;
        TextView tvDept;
        IOnMyItemClick onMyItemClick;

        public SimpleViewHolder(View itemView, IOnMyItemClick onMyItemClick) {
            super(itemView);
            relativeLayoutDept = itemView.findViewById(R.id.rlDept);
            tvDept = itemView.findViewById(R.id.tv_dept_name);
            this.onMyItemClick = onMyItemClick;
            // Only the rlDept layout gets the listener, so the row responds only where that layout
            // covers it.
            relativeLayoutDept.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Header rows get a null listener, so taps on them are ignored here.
            if(onMyItemClick != null)
            onMyItemClick.onItemClick(dataList.get(getAdapterPosition()));
        }
    }

    public DepartmentAdapter(Context context, ArrayList<DepartmentFragment.AdapterModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleViewHolder viewHolder;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.department_item, null);
            // This wrapper reads the adapter's listener when a tap happens, not when the holder is
            // created, so a listener set later is still used.
            viewHolder = new SimpleViewHolder(view, new IOnMyItemClick(){

                @Override
                public void onItemClick(DepartmentFragment.AdapterModel obj) {
                    if(onMyItemClick != null)
                        onMyItemClick.onItemClick(obj);
                }
            });
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.department_header_item, null);
            viewHolder = new SimpleViewHolder(view,null);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        holder.tvDept.setText(dataList.get(position).displayName);
        Typeface touchFont;
        // Landing-page rows and headers use the semibold font and all other rows the regular one;
        // each bind loads the font from the assets again.
        if (dataList.get(position).experience.equalsIgnoreCase("LandingPg") || dataList.get(position).experience.equalsIgnoreCase("NonClickableHeader")) {
            touchFont = Typeface.createFromAsset(context.getAssets(),
                    "fonts/OpenSans-Semibold.ttf");
        } else {
            touchFont = Typeface.createFromAsset(context.getAssets(),
                    "fonts/OpenSans-Regular.ttf");
        }
        holder.tvDept.setTypeface(touchFont);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        if (dataList == null)
            return 0;
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        DepartmentFragment.AdapterModel model = dataList.get(position);
        // A null model falls through to type 1, the clickable department layout; the experience
        // value is compared ignoring case.
        if (model != null && model.experience.equalsIgnoreCase("NonClickableHeader"))
            return 2;
        else
            return 1;
    }
}
