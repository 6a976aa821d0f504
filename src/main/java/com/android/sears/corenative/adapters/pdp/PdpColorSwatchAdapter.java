/*
 * Shows ColorSwatch entries as rows that load the swatch image with Picasso and draw either a
 * selected or a plain border, and optionally show the color name. Which row counts as selected is
 * held in selectedPosition and set only through setSelectedPosition. A tap does not change it; it
 * forwards the position and swatch to the IMyOnColorChangeListener, leaving the caller to update
 * the selection and refresh. Each holder captures the listener when it is created, so
 * setMyOnColorChangeListener has to be called before rows are created. getPosition and
 * getSelectedItem map between color names, indices and swatches.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.ColorSwatch;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PdpColorSwatchAdapter extends RecyclerView.Adapter<PdpColorSwatchAdapter.ViewHolder>
{
    /**
     * -1 means nothing is selected, in which case getSelectedItem returns null.
     */
    private int selectedPosition =-1;
    private IMyOnColorChangeListener myOnColorChangeListener;
    /**
     * 0 shows only the swatch image; any other value also shows the color name.
     */
    private int layoutType = 0;
    private boolean isFromAttributes = false;

    public void setMyOnColorChangeListener(IMyOnColorChangeListener listener)
    {
        myOnColorChangeListener = listener;
    }

    public boolean isFromAttributes() {
        return isFromAttributes;
    }

    public void setIsFromAttributes(boolean isFromAttributes) {
        this.isFromAttributes = isFromAttributes;
    }

    List<ColorSwatch> colorSwatchList;
    private Context context;

    public PdpColorSwatchAdapter(Context ctx, List<ColorSwatch> lst)
    {
        colorSwatchList = lst;
        context = ctx;
    }

    @NonNull
    @Override
    public PdpColorSwatchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.color_swatch_item, parent, false);
        // Return a new holder instance
        return new ViewHolder(contactView, myOnColorChangeListener);
    }

    @Override
    public void onBindViewHolder(@NonNull PdpColorSwatchAdapter.ViewHolder holder, int position)
    {
        // Both branches set a background so a recycled row never keeps the selected border.
        // setBackground is used from JELLY_BEAN on, and setBackgroundDrawable below it.
        if(selectedPosition == position)
        {
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            {
                holder.selector.setBackground(context.getResources().getDrawable(R.drawable.pdp_color_swatch_selected));     // select Color

            }
            else
            {
                holder.selector.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pdp_color_swatch_selected));     // select Color
            }
        }
        else
        {
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            {

                holder.selector.setBackground(context.getResources().getDrawable(R.drawable.black_image_border));  // border color
            }
            else
            {
                holder.selector.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_image_border));  // border color
            }
        }

        if(layoutType == 0)
            holder.tvColorName.setVisibility(View.GONE);
        else
        {
            holder.tvColorName.setText(colorSwatchList.get(position).getColorName());
            holder.tvColorName.setVisibility(View.VISIBLE);
        }

        Picasso.get().load(colorSwatchList.get(position).getSwatchUrl()).into(holder.ivColor);
    }

    @Override
    public int getItemCount()
    {
        // A null list is treated as empty.
        if(colorSwatchList == null)
            return 0;
        else
            return colorSwatchList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView ivColor;
        IMyOnColorChangeListener myOnColorChangeListener;
        View selector;
        View root;
        TextView tvColorName;

        /**
         * The listener is fixed here, so later calls to setMyOnColorChangeListener do not reach
         * holders that already exist.
         */
        public ViewHolder(View v, IMyOnColorChangeListener listener)
        {
            super(v);
            ivColor = v.findViewById(R.id.iv_swatch);
            selector = v.findViewById(R.id.v_selector);
            tvColorName = v.findViewById(R.id.tv_color_name);
            myOnColorChangeListener = listener;
            root = v.findViewById(R.id.color_root_view);

            root.setOnClickListener(this);

        }

        @Override
        public void onClick(View v)
        {
            // NO_POSITION is skipped because it means the row has been removed or is waiting for
            // layout. The current adapter position is read at click time, so a moved row still
            // reports its index.
            if(myOnColorChangeListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
            {
                myOnColorChangeListener.onColorChange(getAdapterPosition(),
                        colorSwatchList.get(getAdapterPosition()));
            }

        }
    }

    /**
     * Stores the index only; borders change on the next bind, so the caller must notify the
     * adapter to redraw them.
     */
    public void setSelectedPosition(int val)
    {
        selectedPosition = val;
    }

    public ColorSwatch getSelectedItem()
    {
        if(selectedPosition >=0)
            return colorSwatchList.get(selectedPosition);
        else
            return null;
    }

    /**
     * A case-insensitive linear search where the first match wins; "navy" finds "Navy", and a name
     * that is not present gives -1.
     */
    public int getPosition(String colorName)
    {
        int i = 0;
        for(i=0;i<colorSwatchList.size();i++)
        {
            String color = colorSwatchList.get(i).getColorName();
            if(color.equalsIgnoreCase(colorName))
                return i;

        }
        return -1;
    }

    /**
     * Read only during binding, so a change shows up after the rows are rebound.
     */
    public void setLayoutType(int type)    // if type is 0, then only swatch image is seen, else swatch image + color name
    {
        layoutType = type;
    }

    public interface IMyOnColorChangeListener
    {
        void onColorChange(int index, ColorSwatch obj);
    }


}
