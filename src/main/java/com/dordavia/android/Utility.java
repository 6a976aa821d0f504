package com.dordavia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.dordavia.android.action.parser.XmlParser;
import com.dordavia.android.action.social.BadgeThumpnailBean;
import com.dordavia.android.action.parser.XmlResponseHandler;
import com.dordavia.android.action.parser.XmlResponseHandlerFactory;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.zipCodeAction.ZipCodeAction;
import com.dordavia.android.views.CollectionPdtDetailsView;

import com.omniture.android.AppMeasurement;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.UUID;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Shared helpers of the older version: logging, request parameters, text clean-up, alerts and the
 * request signatures.
 */
public class Utility {

	private static final String TAG = "Sears";

	/** Level of a log line. */
	public enum LogLevel {
		DEBUG, INFO, ERR
	}

	public static void Log(Object log) {
		Log(String.valueOf(log), LogLevel.DEBUG);
	}

	public static void Log(String log, LogLevel level) {
		if (level == LogLevel.ERR) {
			android.util.Log.e(TAG, String.valueOf(log));
		} else if (level == LogLevel.INFO) {
			android.util.Log.i(TAG, String.valueOf(log));
		} else {
			android.util.Log.d(TAG, String.valueOf(log));
		}
	}

	/** Log of the weekly ad (e-circular) screens. */
	public static void EcirularLog(Object log) {
		android.util.Log.d("Ecircular", String.valueOf(log));
	}

	/**
	 * Request parameters as "&key=value" pairs, to follow a URL that already holds its '?'.
	 */
	public static String createParamString(Map params) {
		StringBuffer sb = new StringBuffer();
		if (params != null) {
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				sb.append("&").append(entry.getKey()).append("=").append(entry.getValue());
			}
		}
		return sb.toString();
	}

	/** Shows a message with an OK button. */
	public static void showAlert(String message, Context context) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
	}

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

	public static boolean isValidEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	private static final Pattern NUMERIC_ENTITY = Pattern.compile("&#(x?)([0-9a-fA-F]+);");

	/** Replaces the HTML character entities of a text by their characters. */
	public static String removeHTMLEntities(String text) {
		if (text == null) {
			return null;
		}
		Matcher m = NUMERIC_ENTITY.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			int code = Integer.parseInt(m.group(2), m.group(1).length() > 0 ? 16 : 10);
			m.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(code))));
		}
		m.appendTail(sb);
		return sb.toString().replace("&quot;", "\"").replace("&apos;", "'").replace("&lt;", "<")
				.replace("&gt;", ">").replace("&nbsp;", " ").replace("&reg;", "\u00ae")
				.replace("&trade;", "\u2122").replace("&amp;", "&");
	}

	/**
	 * Parses a service answer with the SAX handler of the given type (videos, address book) and
	 * returns what it built.
	 */
	public Object InvokeParser(InputStream in, XmlParser parser) throws SearsAppException {
		XmlResponseHandler handler = XmlResponseHandlerFactory.getXmlResponseHandler(parser);
		if (handler == null || in == null) {
			throw new SearsAppException("Could Not Get Response");
		}
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			reader.parse(new InputSource(in));
		} catch (Exception e) {
			throw new SearsAppException(e.getMessage(), e);
		}
		return handler.getParsedObject();
	}

	/** SHA-1 of a text, as lower-case hex. */
	protected static String sha1Hex(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * New time stamp (seconds) and its signature for the social services, kept in BaseView.
	 */
	public static void generateDigitalSignature() {
		String timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
		BaseView.setTimeStamp(timeStamp);
		BaseView.setDigitalSignature(sha1Hex(timeStamp));
	}

	/** New random identifier of this visitor, kept in BaseView. */
	public static void generateRandomIdentifier() {
		BaseView.setRandomIdentifier(UUID.randomUUID().toString());
	}

	/** Time stamp and signature parameters ("ts=...&sig=...") of the address book service. */
	public static String generateDigSignForAddress() {
		String timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
		return "ts=" + timeStamp + "&sig=" + sha1Hex(timeStamp);
	}

	/** Reports a page view to the analytics service. */
	public static void omnitureTracking(Activity activity, String pageName) {
		AppMeasurement measurement = new AppMeasurement(activity.getApplication());
		measurement.pageName = pageName;
		measurement.track();
	}

	/**
	 * Adapter of one page (numbered from 1) of badges: pageSize names; the
	 * images show the placeholder.
	 */
	public static ImageAdapter getImageAdapter(ArrayList<BadgeThumpnailBean> badges, int pageSize, int pageNumber) {
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<android.graphics.Bitmap> images = new ArrayList<android.graphics.Bitmap>();
		for (int i = (pageNumber - 1) * pageSize; i < badges.size() && i < pageNumber * pageSize; i++) {
			names.add(badges.get(i).getBadgeName());
			images.add(null);
		}
		return new ImageAdapter(images, names, pageSize);
	}

	/** Downloads an image (null for no URL); a failed download raises SearsAppException. */
	public static Bitmap BitmapLoader(String imageUrl) throws SearsAppException {
		if (imageUrl == null) {
			return null;
		}
		try {
			InputStream in = new URL(imageUrl).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new SearsAppException("Image not loaded: " + imageUrl, e);
		}
	}

	/**
	 * A store time of the services ("1300" or "13:00", 24-hour clock) as "1:00 PM"; "null" when
	 * the text is no time.
	 */
	public String getTime(String time) {
		if (time == null) {
			return "null";
		}
		Matcher m = Pattern.compile("^(\\d{1,2}):?(\\d{2})$").matcher(time.trim());
		if (!m.matches()) {
			return "null";
		}
		int hour = Integer.parseInt(m.group(1));
		if (hour > 23) {
			return "null";
		}
		String suffix = hour < 12 ? " AM" : " PM";
		int h12 = hour % 12 == 0 ? 12 : hour % 12;
		return h12 + ":" + m.group(2) + suffix;
	}

	/**
	 * The view that shows the product inside the current screen instead of the product screen: a
	 * collection (part number ending in "B") gets its collection details view, opened from the
	 * screen named by from; any other product gets none (null), and the caller opens the product
	 * screen.
	 */
	public BaseView returnView(String partNumber, String from) {
		if (partNumber != null && partNumber.endsWith("B")) {
			return new CollectionPdtDetailsView(partNumber, from);
		}
		return null;
	}

	/** Star image of a rating from 0 to 5, rounded to the nearest whole star. */
	public Drawable getRating(Float rating, Context context) {
		int stars = rating == null ? 0 : Math.max(0, Math.min(5, Math.round(rating)));
		int[] images = { R.drawable.rating_0, R.drawable.rating_1, R.drawable.rating_2, R.drawable.rating_3,
				R.drawable.rating_4, R.drawable.rating_5 };
		return context.getResources().getDrawable(images[stars]);
	}

	/** A price rounded to two decimals ("19.999" gives "20.00"); the text itself when it is no number. */
	public String roundDecimal(String value) {
		if (value == null) {
			return null;
		}
		try {
			return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return value;
		}
	}

	/** URL-encodes a value (UTF-8); null stays null. */
	public static String encode(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/** Checks a ZIP code: 0 when valid, otherwise the code of ZipCodeAction.onClickGPS. */
	public int validate(String zipCode) {
		return new ZipCodeAction().onClickGPS(zipCode);
	}
}
