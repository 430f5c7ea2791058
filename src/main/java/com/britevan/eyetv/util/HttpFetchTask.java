/*
 * Performs one HTTP GET on a background thread and reports the outcome to a HeaderCallback on the
 * UI thread. doInBackground fetches the first URL, and fetch records the success flag and response
 * headers in fields. onPostExecute then reads those fields to choose between onSuccess and
 * onFailure.
 */
package com.britevan.eyetv.util;

import android.os.AsyncTask;

import com.britevan.eyetv.ServerReporter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpFetchTask extends AsyncTask<String, Void, String> {
	
	/**
	 * Becomes true only for status 200 with a non-null entity; every other path leaves it false,
	 * so notifyResult calls onFailure.
	 */
	protected boolean  success = false;
	
	HeaderCallback  callback = null;
	Header[] responseHeaders = null;
	
	public HttpFetchTask( HeaderCallback cb) {	callback = cb;	}
	
	/**
	 * Returns the body with every line followed by "\n". On a non-200 status it returns the status
	 * line, and on an exception it returns the exception message, which can be null.
	 */
	protected String fetch(String url) {
		String result = null;
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);
		
		try {
			HttpResponse response = httpclient.execute(httpget);
			
			HttpEntity httpEntity = response.getEntity();
			
			// Headers are captured before the status check so that failure callbacks receive them
			// too.
			responseHeaders =  response.getAllHeaders();
			
			ServerReporter.logDebug("NetworkUtils", response.getStatusLine().toString());
			if (response.getStatusLine().getStatusCode() == 200) {
				if (httpEntity != null) {
					InputStream inputStream = httpEntity.getContent();
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
					StringBuilder stringBuilder = new StringBuilder();
					String line = null;
					try {
						while ((line = bufferedReader.readLine()) != null) {
							stringBuilder.append(line + "\n");
						}
					} finally {
						inputStream.close();
					}
					result = stringBuilder.toString();
					success = true;
				} else {
					result = "httpEntity is null";
					ServerReporter.logWarning("NetworkUtils", "httpEntity is null" );
				}
			} else {
				result = response.getStatusLine().toString();
			}
		} catch (Exception e) {
			ServerReporter.logException("NetworkUtils", e);
		    result = e.getMessage();
		} finally {
			// A new client is created on each call, so its connection manager is shut down on
			// every path, exceptions included.
			httpclient.getConnectionManager().shutdown();
		}
		return result;
	}
	
	
    /**
     * Only the first URL is fetched; any further parameters are ignored.
     */
    protected String download(String... params) {	return fetch(params[0]);    }

    /**
     * Called from onPostExecute, so callbacks run on the UI thread after the background fetch has
     * set success and responseHeaders.
     */
    protected void notifyResult( String s )
    {
		if ( null != callback )
		{
			if( true == success )
			{
				callback.onSuccess(s,responseHeaders);
			}
			else
			{
				callback.onFailure(s,responseHeaders);
			}
		}
    }

    @Override
    protected String doInBackground( String... params ) {
        return download(params);
    }
    @Override
    protected void onPostExecute( String s) { notifyResult(s);  }
    
}
