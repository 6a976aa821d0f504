/*
 * Fetches text from HTTP endpoints and maps a product-review JSON reply into ProductReview and
 * ReviewList beans. The two getJSonResponse overloads send a POST through Apache HttpClient and a
 * GET through HttpURLConnection. Each returns only the first line of the body, or null when a
 * transport error is caught and logged. getProductReview calls the GET overload and parses the
 * top-level counts. It then walks the reviews array through getReviewList, getIndividualReview,
 * populateAuthorDetails and getProcessedContent, turning any failure into SearsAppException.
 */
package com.dordavia.android.JSON;

import android.util.Log;

import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.productdetailsAction.ProductReview;
import com.dordavia.android.common.action.productdetailsAction.ReviewList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	
	/**
	 * Posts the given content as JSON to the URL.
	 * @param apiUrl
	 * @param strPostContent
	 * @return The first line of the response, or null on failure.
	 */
	public String getJSonResponse(String apiUrl, StringBuffer strPostContent) {
		String jSonResponseString  = null;
		StringEntity strEntity = null;
		
		// Data to be send
		String strData = null;
		// A null buffer leaves strData null, so the request goes out with no body and no
		// Content-Type header.
		if (strPostContent != null ) {
			strData = strPostContent.toString();
		}
		
		// HTTP client
		HttpClient httpClient = new DefaultHttpClient();
		
		// Post Request
		HttpPost httpPost = new HttpPost(apiUrl.toString());
		
		
		Utility.Log("ExecServiceurl Post::" + apiUrl.toString());
			
		/*
		 * Check if there is any data to be sent 
		 */
		if (strData != null) {
			
			// Set Headers
			httpPost.setHeader(HTTP.CONTENT_TYPE, "application/json");
			
			try {
				// Add Data
				strEntity = new StringEntity(strData, HTTP.UTF_8);				
			} catch (UnsupportedEncodingException e) {
				Utility.Log("HTTPHelp : UnsupportedEncodingException : " + e);
				Log.e("HTTPHelp : UnsupportedEncodingException : ", " " + e);
			}
			
			// Set Entity
			httpPost.setEntity(strEntity);
		}
		
		// execute throws on transport failure; both exceptions are caught below, so the caller
		// only ever sees a null result.
		try {
			
			// Execute HTTP Post Request
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			
			// A response without an entity leaves the result null even though the request itself
			// succeeded.
			if (entity != null) {
				InputStream inputstream = entity.getContent(); 
				InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
				BufferedReader bufferedReader = new BufferedReader(inputstreamreader);			
				String strResponse = bufferedReader.readLine(); // Only the first line of the response is read
				jSonResponseString = strResponse;
				bufferedReader.close();
				inputstreamreader.close();
			}
			
		} catch (ClientProtocolException e) {
			Utility.Log("HTTPHelp : ClientProtocolException : " + e);
			Log.e("HTTPHelp : ClientProtocolException : ", " " + e);
		} catch (IOException e) {
			Utility.Log("HTTPHelp : IOException : " + e);
			Log.e("HTTPHelp : IOException : ", " " + e);
		} finally {
			// Shutting the connection manager in finally releases the client's connections on both
			// success and failure. A new client is built on every call, so nothing is reused
			// between calls.
			httpClient.getConnectionManager().shutdown();
		}
		
		return jSonResponseString;
	}

	/**
	 * Sends a GET request to the URL.
	 * @param apiUrl
	 * @return The first line of the response, or null on failure.
	 */
	public String getJSonResponse(final String apiUrl) {
		// Any exception, including a malformed URL or the IOException that getInputStream throws
		// for an HTTP error status, is logged and turns into a null result.
		Utility.Log(apiUrl);
		String jSonResponseString = null;
		HttpURLConnection httpURLConnection = null;
	
		try {
			
			URL url = new URL(apiUrl);
			Utility.Log(url);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setRequestMethod("GET");
			InputStream inputstream  = httpURLConnection.getInputStream();
			
			InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
			BufferedReader bufferedReader = new BufferedReader(inputstreamreader);
			String line = null;
			line = bufferedReader.readLine();
			jSonResponseString = line;
			// Disconnect	
			httpURLConnection.disconnect();
			bufferedReader.close();
			inputstreamreader.close();
			
		}
		catch (Exception exe) {
			Utility.Log("Error occured in getJSonResponse" + exe);
		}
		finally {
			// Disconnecting here releases the connection even when reading threw before the
			// disconnect in the try block.
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
		return jSonResponseString;
	}

	/**
	 * Converts each element of the reviews array, in order, through getIndividualReview. An
	 * element that is not an object throws JSONException.
	 */
	private ArrayList<ReviewList> getReviewList(final JSONArray reviewArray) throws JSONException {

		ArrayList<ReviewList> reviews = new ArrayList<ReviewList>();

		int noOfReviews = reviewArray.length();

		for (int counter = 0; counter < noOfReviews; counter++) {
			JSONObject reviewObject = reviewArray.getJSONObject(counter);
			reviews.add(getIndividualReview(reviewObject));

		}

		return reviews;
	}

	/**
	 * The review object must carry content, stars, published_at, sound_bite and author, because
	 * getString throws JSONException when a key is missing. A null object yields a null entry in
	 * the list.
	 */
	private ReviewList getIndividualReview(final JSONObject reviewObject) throws JSONException {
		ReviewList review = null;
		if (reviewObject != null) {
			review = new ReviewList();
			review.setContent(getProcessedContent(reviewObject.getString("content")));

			review.setIndividual_rating(reviewObject.getString("stars"));

			review.setPublished_at(reviewObject.getString("published_at"));

			review.setSound_bite(reviewObject.getString("sound_bite"));

			// The author is read as text and parsed again into its own object before its fields
			// are copied.
			String author = reviewObject.getString("author");

			populateAuthorDetails(review, author);
		}

		return review;
	}

	/**
	 * Both screen_name and location are required; a missing one throws JSONException, which
	 * getProductReview turns into SearsAppException.
	 */
	private void populateAuthorDetails(ReviewList review, final String author) throws JSONException {

		JSONObject authorObject = new JSONObject(author);

		review.setScreen_name(authorObject.getString("screen_name"));
		
		review.setLocation(authorObject.getString("location"));

	}

	/**
	 * Removes paragraph tags and the non-breaking-space entity without inserting spaces. For
	 * example, "<p>Great&nbsp;fit</p>" becomes "Greatfit". Other markup is kept, and null passes
	 * through unchanged.
	 */
	private String getProcessedContent(final String content) {

		String processedContent = content;
		if (content != null) {

			// replaceAll takes a regex, but none of these three patterns contains a metacharacter,
			// so each call removes every literal occurrence.
			processedContent = content.replaceAll("<p>", "");
			processedContent = processedContent.replaceAll("</p>", "");
			processedContent = processedContent.replaceAll("&nbsp;", "");
		}

		return processedContent;

	}

	/**
	 * A null fetch result returns null without error. Malformed JSON or a missing field is
	 * rethrown as a SearsAppException that carries only the original message.
	 */
	public ProductReview getProductReview(final String API_URL, final String pid) throws SearsAppException {
		ProductReview productReview = null;
		try {
			JSONParser jsonParser = new JSONParser();
			String jsonString = jsonParser.getJSonResponse(API_URL);
			if (jsonString != null) {
				productReview = new ProductReview(pid);

				JSONObject jsonObject = new JSONObject(jsonString);
				// The three counts are stored as the strings the server sends; no numeric parsing
				// happens here.
				productReview.setAverageRating(jsonObject.getString("average_rating"));

				productReview.setRecommendedCount(jsonObject.getString("recommend_count"));

				productReview.setReviewCount(jsonObject.getString("review_count"));

				JSONArray reviewArray = jsonObject.getJSONArray("reviews");
				ArrayList<ReviewList> reviews = jsonParser.getReviewList(reviewArray);
				productReview.setReviews(reviews);

				Utility.Log("\n" + productReview.getAverageRating());
				Utility.Log("\n" + productReview.getPartNumber());
				Utility.Log("\n" + productReview.getRecommendedCount());
				Utility.Log("\n" + productReview.getReviews());

			}
			
		}
		catch (Exception e) {
			Utility.Log(" Exception " + e);
			throw new SearsAppException(e.getMessage());

		}

		return productReview;
	}
	class HttpProxyAuthenticator extends Authenticator {
		protected PasswordAuthentication getPasswordAuthentication() {
		    return new PasswordAuthentication("", "".toCharArray()); 
		    }
		}
}
