/*
 * Sends a string body with HTTP PUT on an AsyncTask worker thread and reports the outcome to a
 * ResultCallback on the UI thread. Execute it with the URL as the first parameter and the content
 * type as the second. The response is read to its end and discarded.
 */
package com.britevan.eyetv.util;

import android.os.AsyncTask;

import com.britevan.eyetv.ServerReporter;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPutTask extends AsyncTask<String,Void,String> {
	
	String body = null;
	protected String result = null;
	ResultCallback callback;
	
	public HttpPutTask( String body, ResultCallback callback) {
		this.body = body;
		this.callback = callback;
	}

	
	protected void sendPut(String urlString, String contentType ) {
		OutputStreamWriter out = null;
		HttpURLConnection connection = null;
		try
		{
			URL url = new URL( urlString );
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty( "Content-Type", contentType );
			connection.setDoOutput( true );
			connection.setRequestMethod( "PUT" );
			out = new OutputStreamWriter( connection.getOutputStream() );
			out.write( body );
			out.close();
			
			InputStreamReader in = new InputStreamReader( 
					connection.getInputStream() );
			while ( in.read() != -1 ) {}
			in.close();
			
		} 
		catch ( Exception ex ) 
		{
			ServerReporter.logException("NetworkUtils", ex );
			result = ex.getMessage();
		} 
		finally
		{
			if ( connection != null ) connection.disconnect();
		}
	}
	
	
	protected String runPut(String...strings) {
		sendPut( strings[0], strings[1] );
		return result;
	}

	/**
	 * Ignores its argument and passes the field instead: null after a successful PUT, or the
	 * exception message after a failure.
	 */
	protected void deliverResult(String result) 
	{
		callback.onResult( this.result );
	}
	
	@Override
	protected String doInBackground(String... strings) {
		return runPut( strings );
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult( result );
	}
}
