package com.dordavia.android.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class JSONResponseReader {
	
	
	/**
	 * Reads the first line of the input stream as the JSON response
	 * @return String
	 * @param responseInstream
	 */
	public String getJSonResponse(InputStream responseInstream) {

		// Only the first line is read, so any later lines are lost. It returns null for an empty
		// stream or on a read error. The reader uses the platform default charset and closes the
		// given stream.
		String tmpResp=null;
		InputStreamReader inputStreamReader = new InputStreamReader(responseInstream);
		BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		try {
			tmpResp = bufferedReader.readLine();
		} catch (IOException e) {				
			e.printStackTrace();
		} finally {
			try {
				bufferedReader.close();
				inputStreamReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return tmpResp;
	}

}
