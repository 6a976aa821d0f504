/*
 * Downloads one image over HTTP on a background thread and shows it in the ImageView given through
 * setImageView. When no bitmap comes back, the R.drawable.myimage drawable is shown in its place.
 * downloadFile checks for cancellation between steps and, in its finally block, closes the stream
 * and disconnects.
 */
package com.dordavia.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImageTask extends AsyncTask <String ,Void, Bitmap >{

	private Context context;
	private ImageView imageView=null;
	
	public void setImageView(Context context, ImageView imageView ){
		this.context=context;
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap bitmap = null;
		try {
			bitmap = this.downloadFile(params[0]);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		if(!isCancelled()){
			// The result is null after an IOException, a cancel, or data that BitmapFactory cannot
			// decode.
			if(result==null){
				Drawable myImage = context.getResources().getDrawable(R.drawable.myimage);
				imageView.setImageDrawable(myImage);
			}
			else
				imageView.setImageBitmap( result);
		}
	}

// get an image from network and filling Bitmap object.	
	public Bitmap downloadFile(String fileUrl ) {
		Bitmap bmp = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try{
			// Each isCancelled check returns null before the next blocking step, so a cancelled
			// task skips the remaining network work.
			if(isCancelled())
				return null;
		URL myFileUrl =new URL(fileUrl); 
		if(isCancelled())
			return null;
		conn = (HttpURLConnection)myFileUrl.openConnection();
		if(isCancelled())
			return null;
		conn.setDoInput(true);
		if(isCancelled())
			return null;
		conn.connect();
		if(isCancelled())
			return null;
		is = conn.getInputStream();
		if(isCancelled())
			return null;
		bmp = BitmapFactory.decodeStream(is);
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			// The finally block also runs on the early returns; at those points a null stream or
			// connection is skipped.
			if(is!=null){
				try{
					is.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
			if(conn!=null)
				conn.disconnect();
		}
		return bmp;

	}

}
