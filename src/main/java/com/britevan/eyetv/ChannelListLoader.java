/*
 * Reads the cable frequency list from the data-directory copy when it exists, and otherwise from
 * the bundled raw resource. getChannels parses that JSON into a flat ParameterList. loadChannels
 * wraps the caller's listener in a ForwardingListener and passes it the raw text through
 * onMessage, together with a success flag. The text is read again on every call; nothing is cached
 * between calls.
 */
package com.britevan.eyetv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.swig.ParameterList;
import com.britevan.eyetv.portablelib.swig.ChannelTypes;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.util.FileUtils;

public class ChannelListLoader
{

    /**
     * Each channel appends three consecutive entries: id, program, type. Two channels therefore
     * yield six values. A JSONException stops parsing at that point, and the entries added so far
     * are still returned.
     */
    ParameterList parseChannels( String jsonData )
    {
        ParameterList channels = new ParameterList();

        try
		{
			JSONObject obj = new JSONObject( jsonData );
        
			JSONArray providers = (JSONArray) obj.get( DeviceProperties.KEY_PROVIDERS );

			for ( int i = 0; i < providers.length(); ++i )
			{
				JSONObject provider = (JSONObject) providers.get( i );
				JSONArray jaChannels = (JSONArray) provider.get( DeviceProperties.KEY_CHANNELS );
            
				for ( int k = 0; k < jaChannels.length(); ++k )
				{
					JSONObject jaChannel = jaChannels.getJSONObject( k );

					int id = jaChannel.getInt( DeviceProperties.KEY_ID );
					int program = jaChannel.getInt( DeviceProperties.KEY_PROGRAM );

					// A type string that matches none of the five named kinds keeps TYPE_DEFAULT.
					int type = ChannelTypes.TYPE_DEFAULT.swigValue();
					String channelType = jaChannel.getString( DeviceProperties.KEY_TYPE );

					if ( channelType.equals( DeviceProperties.TYPE_NAME_FIRST ) )
					{
						type = ChannelTypes.TYPE_FIRST.swigValue();
					}
					else if ( channelType.equals( DeviceProperties.TYPE_NAME_SECOND ) )
					{
						type = ChannelTypes.TYPE_SECOND.swigValue();
					}
					else if ( channelType.equals( DeviceProperties.TYPE_NAME_THIRD ) )
					{
						type = ChannelTypes.TYPE_THIRD.swigValue();
					}
					else if ( channelType.equals( DeviceProperties.TYPE_NAME_FOURTH ) )
					{
						type = ChannelTypes.TYPE_FOURTH.swigValue();
					}
					else if ( channelType.equals( DeviceProperties.TYPE_NAME_FIFTH ) )
					{
						type = ChannelTypes.TYPE_FIFTH.swigValue();
					}
        		
					channels.add(id);
					channels.add(program);
					channels.add(type);
				}
			}
        }
        catch ( JSONException ex )
        {
        }

        return channels;
    }

   /**
    * Returns "" if reading throws an IOException, and callers treat empty text as failure.
    */
   final String readFrequenciesCable()
   {
		String result = "";
		// Set only when the data-directory file opens, so the bundled resource is opened just as a
		// fallback.
		boolean fromCache = false;
		InputStream channelsRaw;
		
	 	// Try the channel file in the data directory first
		String channelsFileName = AppConfig.getDataDir() + "/frequencies_cable.ecl";
        try {            	
			channelsRaw = new FileInputStream(new File(channelsFileName));
			fromCache = true;
        }
       	catch (FileNotFoundException e) {
			channelsRaw = null;
		}

        // Load data from local resource
        if (fromCache == false) {
	        channelsRaw = EyeTVApp.getResources2().openRawResource( R.raw.frequencies_cable );
	    }

		try {
			try {
				result = FileUtils.readStream(channelsRaw);
			} finally {
				// Runs in finally so the opened stream is closed even when reading throws.
				channelsRaw.close();
			}
		} catch (IOException e1) {
		}

        return result;
	} 

   private void deliverFrequencies( ProgressListener progressListener ) 
   {
        // Get the current device
        EyeTVDevice currentDevice = AppGlobals.getCurrentDevice();
        if( ( progressListener != null ) &&  ( SettingsDevice.isBritevanDevice( currentDevice ) ) )
		{
		}
    	
        if ( progressListener != null )
        {
    	  String result = "";

	      result = readFrequenciesCable();

	      // Success means non-empty text. An unreadable file gives "" and false.
	      boolean success = ( result.length() > 0 );
	      progressListener.onMessage( result, success );
        }
    }

   public ParameterList getChannels()
   {
        // Empty text makes the JSONObject constructor throw, so an unreadable list produces an
        // empty ParameterList.
        String jsonChannelList = readFrequenciesCable();
        ParameterList channels = parseChannels( jsonChannelList );

        return channels;
  }

    public void loadChannels( ProgressListener progressListener )
    {
        ForwardingListener l = new ForwardingListener( this, progressListener );
        deliverFrequencies( l );
    }
}
