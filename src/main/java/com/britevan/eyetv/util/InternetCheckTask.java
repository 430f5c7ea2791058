/*
 * Checks connectivity by resolving a host name, retrying until it resolves or a timeout passes,
 * and then calls an InternetCheckListener. The listener runs on the AsyncTask worker thread, not
 * the UI thread, so it must post any UI work itself.
 */
package com.britevan.eyetv.util;

import android.net.Uri;
import android.os.AsyncTask;

import com.britevan.eyetv.ServerReporter;

import java.net.InetAddress;

public class InternetCheckTask extends AsyncTask<Uri,Void,String> 
{
	protected long timeoutMs = 0;
	protected String lastError = null;
	protected boolean reachable = false;
	protected InternetCheckListener listener = null;
	
	public InternetCheckTask( long timeoutInMs, InternetCheckListener anEventListener )
	{
		timeoutMs = timeoutInMs;
		listener = anEventListener;
	}
	
	/**
	 * A timeout of 0 makes exactly one lookup; otherwise lookups repeat, with
	 * ThreadUtil.sleep(500) between them, until elapsed time exceeds timeoutMs. A null first URI
	 * falls back to NetworkUtils.probeHost. Returns the last error message, or "" if the host
	 * resolved and the listener did not throw.
	 */
	protected String checkInternet( Uri...uris )
	{
		boolean isReachable = false;
		String strError = "";
		long startTime = System.currentTimeMillis();
		do
		{
			try
			{
				InetAddress address = InetAddress.getByName( (uris[0]==null)?(NetworkUtils.probeHost):(uris[0].getHost()) );
				if( null != address )
				{
					ServerReporter.logInfo( "NetworkUtils", 
							String.format( "InetAddress.getByName SUCCEEDED -> %s:%s", (uris[0]==null)?(NetworkUtils.probeHost):(uris[0].getHost()), address.getHostAddress() ) );
					isReachable = true;
					break;
				}
			}
			catch( Exception anEx )
			{
				ServerReporter.logError( "NetworkUtils", "InetAddress.getByName FAILED -> " + anEx.getMessage() );
				strError = anEx.getMessage();
			}
		
			if( 0 == timeoutMs || (System.currentTimeMillis() - startTime)>timeoutMs )
			{
				break;
			}
			else
			{
				ThreadUtil.sleep( 500 );
			}
			
		} while( true );
		
		try
		{
			if( isReachable )
			{
				listener.onInternetAvailable();
			}
			else
			{
				listener.onInternetUnavailable( strError );
			}						
		}
		catch( Exception anEx )
		{
			ServerReporter.logError( "NetworkUtils", "InternetCheckTask delegate EXCEPTION -> " + anEx.getMessage() );
			strError = anEx.getMessage();
		}

		return strError;
	}

	@Override
	protected String doInBackground(Uri... urls) 
	{
		return checkInternet( urls );
	}
}
