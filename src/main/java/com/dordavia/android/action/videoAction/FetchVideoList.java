/*
 * Builds the uploads feed address for the user named by the argument, downloads it over HTTP and
 * passes the stream to the shared video parser, which stores its result in alVideoList for
 * getAlVideoList to return. Until FetchData runs, or when the download or parse fails, the getter
 * returns the list already held, which starts out empty.
 */
package com.dordavia.android.action.videoAction;

import com.dordavia.android.Utility;
import com.dordavia.android.action.parser.XmlParser;
import com.dordavia.android.common.SearsAppException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class FetchVideoList 
{
	private ArrayList<VideoList> alVideoList = new ArrayList<VideoList>();
	Utility utility = new Utility();
	
	private StringBuffer sbUrl = null;
	private String strUrl = null;
	
	public void setAlVideoList(ArrayList<VideoList> alVideoList) {
		this.alVideoList = alVideoList;
	}

	public ArrayList<VideoList> getAlVideoList() {
		return alVideoList;
	}

	public void FetchData(String selectedVideoOption) throws SearsAppException
	{
		strUrl = "http://gdata.youtube.com/feeds/api/users/"+selectedVideoOption+"/uploads";
		DownloadText(strUrl);
	}
		
	/**
	 * Any exception from opening, reading or parsing is printed and not rethrown. The finally
	 * block closes the stream before disconnecting, and it skips either step when that object was
	 * never obtained.
	 */
	private void DownloadText(String baseUrl)
	{
		HttpURLConnection httpURLConnection = null;
		InputStream inStream = null;
		try
		{
			URL url = new URL( baseUrl.toString());
			httpURLConnection=(HttpURLConnection)url.openConnection();
			inStream=httpURLConnection.getInputStream();						
			InvokeVideoParser(inStream);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(inStream != null)
			{
				try
				{
					inStream.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
			if(httpURLConnection != null)
			{
				httpURLConnection.disconnect();
			}
		}
	}
	
	private void InvokeVideoParser(InputStream inStream) throws SearsAppException
	{
		alVideoList = (ArrayList<VideoList>)utility.InvokeParser(inStream, XmlParser.VIDEO_PARSER);
	}
}
