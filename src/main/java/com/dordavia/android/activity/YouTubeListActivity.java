package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.action.videoAction.FetchVideoList;
import com.dordavia.android.action.videoAction.VideoList;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.views.VideoListItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the videos for the option passed in the "selectedVideoOption" extra. Each row's view id is
 * its list index, and onClick uses that id to find the player url.
 */
public class YouTubeListActivity extends BaseActivity implements View.OnFocusChangeListener,
View.OnClickListener{


	private LinearLayout videoListTable = null;
	private VideoListItem videoListSubTable = null;
	private String selectedVideoOption;
	//player url hash
	private HashMap playerUrlMap = new HashMap();

	public ArrayList<VideoList> alVideoList = new ArrayList<VideoList>();
	Utility utility = new Utility();
	FetchVideoList videoList = new FetchVideoList();
	private TextView tvSelectedOption;

	/**
	 * Sets the main content view, loads the videos for the selected option and shows the option name
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_list);
		selectedVideoOption = getIntent().getStringExtra("selectedVideoOption");
		videoListTable = (LinearLayout)findViewById(R.id.video_list);
		videoListTable.setGravity(Gravity.CENTER);
		
		// Calls the internet to obtain the video list then call function to render each video item
		LoadVideo loadvideo = new LoadVideo();
		// The fetch runs off the UI thread. Rows are added only in onPostExecute, so the table
		// stays empty until the task finishes.
		loadvideo.execute(selectedVideoOption);

		tvSelectedOption = (TextView)findViewById(R.id.video_option_name);
		tvSelectedOption.setText(selectedVideoOption);
		
	}

	/**
	 * Uses data to fill the video items with the desired values and adds the rows to the list layout
	 */
	private void appendRow() {
		if(!alVideoList.isEmpty())
		{
			for (int i = 0; i < alVideoList.size(); i++) {
				videoListSubTable = new VideoListItem(YouTubeListActivity.this);
				videoListSubTable.setClickable(true);
				videoListSubTable.setOnClickListener(this);
				videoListSubTable.setBackgroundResource(R.drawable.single_click);
				// The view id is the index i, and playerUrlMap is keyed by the same Integer i.
				// onClick depends on these two matching.
				videoListSubTable.setId(i);

				VideoList videoList = alVideoList.get(i);
				//Get the player url of the video
				String playerUrl=videoList.getVideoUrl();
				//Map the row id to the player url
				playerUrlMap.put(i,playerUrl);

				videoListSubTable.setTitle("\nTITLE: "+videoList.getVideoTitle());
				videoListSubTable.setDescription(videoList.getVideoDescription()+"\n");   

				videoListSubTable.setVideoThumbnail(videoList.getVideoThumbnail());

				videoListTable.addView(videoListSubTable);
			}
		}
		else		
		{
			// This alert is reached only when the fetch threw nothing but returned no videos. A
			// thrown exception is reported in onPostExecute instead.
			showAlert("Error in connecting to service.");
		}
		
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			v.setBackgroundColor(Color.parseColor("#eee9e9"));
		} 
		else {
			v.setBackgroundColor(Color.WHITE);
		}
	}


	/**
	 * Set On click listener for the selected video
	 */
	@Override
	public void onClick(View v) {

		String selectedVideoUrl = null;
		// Redirect call back for the clicked video 
		for(int i = 0 ; i<alVideoList.size();i++)
		{
			if(v.getId()==i){
				// A url is found only when the view id falls within the list's index range.
				// Otherwise the url stays null and no activity is started.
				selectedVideoUrl=playerUrlMap.get(i).toString();
			}
		}
						
		Toast.makeText(YouTubeListActivity.this,selectedVideoUrl,Toast.LENGTH_LONG).show();
		if(selectedVideoUrl!=null){
			// ACTION_VIEW hands the url to whichever installed app handles its scheme.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(selectedVideoUrl)));
		}	
	}

	/**
	 * Fetch video list from the server.
	 */
	private class LoadVideo extends AsyncTask<String, Void, ArrayList<VideoList>>
	{ ProgressDialog pd;
	Exception exc;
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		pd = new ProgressDialog(YouTubeListActivity.this);
		pd.setMessage("Loading ..");
		pd.show();
	}

	@Override
	protected ArrayList<VideoList> doInBackground(String... arg0) 
	{
		try {
			videoList.FetchData(arg0[0]);
			// This replaces the activity's list field from the background thread. appendRow reads
			// that field, not the task's result parameter.
			alVideoList = videoList.getAlVideoList();
		} catch (SearsAppException ex) {
			exc=ex;
		}
		return alVideoList;
	}

	@Override
	protected void onPostExecute(ArrayList<VideoList> alVideoList) 
	{
		pd.dismiss();

		// An exception recorded in doInBackground is shown here, on the UI thread, and no rows are
		// rendered.
		if(exc!=null)
			showAlert("Error: " + exc);
		else
		{
			System.out.println("-------------------------------");
			appendRow();
		}
	}

	}

	


}
