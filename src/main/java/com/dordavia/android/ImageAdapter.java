package com.dordavia.android;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

	ArrayList<String> nameList;
	ArrayList<Bitmap> imageList;
	private int noOfItems=0;
	
	/**
	 * Image Adapter class is responsible to fill the imageView of the Icon View 
	 * @param imagelList  Image Bitmaps for icon view
	 * @param nameList   Array list of name of icon
	 * @param countOfItems maximum number of icon to be displayed in view
	 */
	public ImageAdapter(ArrayList<Bitmap> imagelList,ArrayList<String> nameList,int countOfItems){
		this.imageList = imagelList;
		this.nameList = nameList;
		noOfItems=countOfItems;
	}

	@Override
	public int getCount() {
		// The count is capped at countOfItems. For example, 10 bitmaps with countOfItems 6 gives
		// 6. nameList must have at least that many entries.
		int count =0;
		count = imageList.size();
		if(count>noOfItems)
			count = noOfItems;
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are not exposed, so callers cannot look up data through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearsActivity activity = BaseView.getSearsActivity();
        View row;
        
        // Recycled rows are reused instead of inflating a new layout each time.
        if (convertView == null) {
            row = activity.getLayoutInflater().inflate(R.layout.thumpnail, null);
        } else {
        	row = convertView;
        }

        TextView tv = (TextView) row.findViewById(R.id.icon_text);
        tv.setText(nameList.get(position));
        ImageView iv = (ImageView) row.findViewById(R.id.icon_image);
        iv.setClickable(false);
        tv.setClickable(false);
       
		Bitmap bitmap = imageList.get(position)==null?null: imageList.get(position);
		// A null bitmap gets the placeholder drawable. setAdjustViewBounds(true) is needed for the
		// 62 by 63 maximum size to take effect.
		if(bitmap!=null)
			iv.setImageBitmap(bitmap);
		else{
			Drawable myImage =activity.getResources().getDrawable( R.drawable.myimage);
			iv.setImageDrawable( myImage);
			iv.setPadding(3, 3, 3, 3);
			iv.setAdjustViewBounds(true);
		 	iv.setMaxHeight(62);
		 	iv.setMaxWidth(63);
		}
		row.setClickable(false);
        return row;
	}
}
