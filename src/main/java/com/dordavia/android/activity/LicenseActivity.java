/*
 * Shows the EULA asset as black 13-point text in a TextView added to the centered license layout;
 * an unreadable asset gives empty text.
 */
package com.dordavia.android.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.R;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

public class LicenseActivity extends BaseActivity {

	private LinearLayout licenseTable;
	private TextView tvLicense;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.license);

		licenseTable = (LinearLayout) findViewById(R.id.license);
		licenseTable.setGravity(Gravity.CENTER);
		tvLicense = new TextView(this);
		tvLicense.setTextSize((float) 13.0);
		tvLicense.append(readEula(this));
		tvLicense.setTextColor(Color.BLACK);
		LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		licenseTable.addView(tvLicense, parm);

	}

	/**
	 * Read EULA from asset folder, found at /assets/EULA file
	 */
	private static CharSequence readEula(Activity activity) {
		// Each line read gets a trailing newline, so a two-line file yields text ending in a
		// newline. On IOException an empty string is returned, and the finally block still closes
		// the reader, which is null if opening failed.
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(activity.getAssets()
					.open("EULA")));

			String line;
			StringBuilder buffer = new StringBuilder();
			while ((line = in.readLine()) != null)
				buffer.append(line).append('\n');
			return buffer;
		} catch (IOException e) {
			return "";
		} finally {
			closeStream(in);
		}
	}

	/**
	 * Closes the specified stream.
	 * 
	 * @param stream
	 *            The stream to close.
	 */
	private static void closeStream(Closeable stream) {
		// Null is accepted so callers can close in finally even when opening failed; an
		// IOException from close is dropped.
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// Ignore
			}
		}
	}
}
