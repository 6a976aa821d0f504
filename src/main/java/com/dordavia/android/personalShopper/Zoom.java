/*
 * Draws the photo returned by BaseActivity.getRotatedPhoto as a square centred in the view, with a
 * half-side of zoomControler pixels. The D-pad up and down keys grow or shrink that square, and a
 * Save menu item stores the result. onDraw records the view diagonal that width() and height()
 * read, so those two give meaningful numbers only after a first draw. Saving copies the root
 * view's drawing cache into a bitmap, writes it as a JPEG to PictureTaken.JPG on external storage
 * and passes it back to BaseActivity.setRotatedPhoto.
 */
package com.dordavia.android.personalShopper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Zoom extends View {
	
	/**
	 * Half the side length, in pixels, of the square the photo is drawn into. Key handling keeps
	 * it at 100 or more, so the square is at least 200 pixels wide.
	 */
	private int zoomControler = 100;

	private Drawable imagedrawable;

	Canvas canvas = null;
	BaseActivity base = new BaseActivity();

	String pictureName;

	private FileOutputStream outStream;

	private Bitmap image;

	double diagonal;

	TakePictureActivity camObj;

	ImageView im;

	public Zoom(Context context) {

		super(context);

		base.showAlert("get the photo from use");
		im = new ImageView(context);
		// The bitmap is read only once, here. The drawable built from it is what onDraw paints,
		// and Save falls back to this same bitmap.
		image = BaseActivity.getRotatedPhoto();
		
		 imagedrawable = new BitmapDrawable(image);
		 
		setFocusable(true);

	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		diagonal = Math.sqrt(Math.pow(getWidth(), 2) + Math.pow(getHeight(), 2));

		// For example, with zoomControler at 100 on a 480 by 800 view the bounds run from (140,
		// 300) to (340, 500). The photo is stretched into that 200 by 200 square whatever its
		// aspect ratio.
		imagedrawable.setBounds(getWidth() / 2 - zoomControler, getHeight() / 2
				- zoomControler, getWidth() / 2 + zoomControler,
				getHeight() / 2 + zoomControler);


		imagedrawable.draw(canvas);

		canvas.save();
		this.canvas = canvas;

	}

	/**
	 * Up adds 10 and down subtracts 10, then the value is clamped to at least 100. Every key
	 * except back triggers a redraw and returns false; back goes to View's own handling and its
	 * result is returned.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;

		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			zoomControler = zoomControler + 10;

		}

		// Zoom Out

		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

			zoomControler = zoomControler - 10;

		}

		if (zoomControler < 100) {
			zoomControler = 100;
		}
		
		// Quit via back key

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnValue = super.onKeyDown(keyCode, event);
		}

		else {
			
			
			invalidate();
		}

		return returnValue;
	}

	/**
	 * Once zoomControler passes 230 this returns the full view width. Otherwise the diagonal
	 * cancels out and the result is zoomControler times the view height over 460: for example, 100
	 * * 800 / 460 ≈ 173.9 on an 800-pixel-high view. height() mirrors this using the view width.
	 */
	public double width() {

		double test;

		if (zoomControler > 230) {
			test = getWidth();
			return test;

		} else {
			test = (zoomControler * diagonal * (getHeight() / diagonal))
					/ 460.0;

			return test;
		}

	}

	public double height() {

		double test;

		if (zoomControler > 230) {
			test = getHeight();
			return test;

		} else {

			test = (zoomControler * diagonal * (getWidth() / diagonal))
					/ 460.0;
			return test;
		}

	}

	public boolean onCreateOptionsMenu(Menu menu) {

		MenuItem saveMenuItem = menu.add(0, 0, 0, "Save");
		saveMenuItem
				.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

					public boolean onMenuItemClick(MenuItem item) {

						try {

							View rootView = getRootView();
							
							rootView.setDrawingCacheEnabled(true);
							File dir = new File(String
									.format(Environment
											.getExternalStorageDirectory()
											+ "/PictureTaken.JPG"));
							// Any existing PictureTaken.JPG is deleted before a new stream is
							// opened on the same path.
							if (dir.exists())
								dir.delete();

							outStream = new FileOutputStream(
									String
											.format(
													Environment
															.getExternalStorageDirectory()
															+ "/PictureTaken.JPG",
													System.currentTimeMillis()));

							// target width and height
							int width = 355;
							int height = 500;

							// scale the width and height

							float scaleWidth = ((float) width)
									/ (float) width();
							float scaleHeight = ((float) height)
									/ (float) height();

							base.showAlert("creating the new matrix with scaled params");
							Matrix matrix = new Matrix();


							 // The cache is copied with Bitmap.createBitmap before caching is
							 // switched off on the next step, so the saved bitmap does not depend
							 // on the cache afterwards.
							 rootView.setDrawingCacheEnabled(true);
							//create the zoomed bitmap from the root view's drawing cache
							Bitmap mBitmap = rootView.getDrawingCache() == null ? null
									: Bitmap.createBitmap(rootView.getDrawingCache());

							rootView.setDrawingCacheEnabled(false);
							
							//if the mBitmap is null , get the default image. 

							if( mBitmap == null)
							{
								// If no cache bitmap could be made, the unzoomed photo loaded at
								// construction is saved instead.
								base.showAlert("The zoomed image is null");
								mBitmap = image;
								
							}

							//compress the bitmap as JPEG at quality 50
							mBitmap.compress(Bitmap.CompressFormat.JPEG, 50,outStream);
							
							base.showAlert("Saving the bitmap");
							// The saved bitmap also replaces BaseActivity's rotated photo, so
							// screens that read it afterwards get the captured view.
							BaseActivity.setRotatedPhoto(mBitmap);
							outStream.flush();
							outStream.close();

						} 
						catch (FileNotFoundException e) {
							 // Failures are only reported through showAlert, and the click handler
							 // still returns true.
							 base.showAlert("FileNotFoundException " + e);
						} 
						catch (IOException e) {
							base.showAlert("IOException " + e);
						}
						finally {
							if (outStream != null) {
								try {
									outStream.close();
								} catch (IOException e) {
									base.showAlert("IOException " + e);
								}
							}
						}

						return true;

					}
				});

		// Returning true lets the menu, holding its single Save item, be shown.
		return true;
		
	}// onCreateOptionsMenu
	
}// Zoom class
