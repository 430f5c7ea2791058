/*
 * Describes a configurable network device that carries a storage server address, port,
 * manufacturer, model and serial. It creates a DeviceSettingsController once the native device
 * exists, which lets network and LNB settings be committed through it. Static helpers recognize a
 * device by its manufacturer string alone. Storage files are read and written over HTTP at the
 * device's own address, and the device name is taken from a native property when that property is
 * set.
 */
package com.britevan.eyetv.devices;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.devices.base.EmulatedDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.util.StringUtils;

public class SettingsDevice extends EmulatedDevice
{
	protected String serverAddress = "";
	protected String serverPort = "";

	protected String manufacturer = "";
	protected String model = "";
	protected String serialNumber = "";

	protected DeviceSettingsController settingsHelper = null;

	/**
	 * Each string is passed through StringUtils.sanitize before being stored.
	 */
	public SettingsDevice(String deviceName, String ipAddress, int port, String nasIp, String nasPort,  String manufacturer, String model, String serial)	{
		super(5, deviceName,ipAddress,port,false);
		
		this.serverAddress = StringUtils.sanitize( nasIp );
		this.serverPort = StringUtils.sanitize( nasPort );
		this.manufacturer = StringUtils.sanitize( manufacturer );
		this.model = StringUtils.sanitize( model );
		this.serialNumber = StringUtils.sanitize( serial );
	}

	/**
	 * Any device that is not a SettingsDevice gets an empty string rather than null.
	 */
	public static String getManufacturerOf(EyeTVDevice dev) {	return (dev instanceof SettingsDevice) ? ((SettingsDevice)dev).getManufacturer() : "";	}

	public static String getModelOf(EyeTVDevice dev)	{ return (dev instanceof SettingsDevice) ? ((SettingsDevice)dev).getModel() : "";	}
	
	/**
	 * True only for a SettingsDevice whose manufacturer is exactly "Britevan Systems GmbH". The
	 * model must be non-null but is otherwise not compared.
	 */
	public static boolean isBritevanDevice( EyeTVDevice dev)
	{
		if( null == dev )
		{
			return false;
		}

		if (!(dev instanceof SettingsDevice))
		{
			return false;
		}

		SettingsDevice settingsDevice = (SettingsDevice) dev;

		String mf = settingsDevice.getManufacturer();

		String md = settingsDevice.getModel();

		if ((null == mf) || (null == md))
		{
			return false;
		}

		if (mf.equals("Britevan Systems GmbH") )
		{
			return true;
		}

		return false;
	}

	/**
	 * A SettingsDevice from another manufacturer also gives null, so a non-null result means the
	 * device passed isBritevanDevice.
	 */
	public static SettingsDevice asSettingsDevice( EyeTVDevice dev )
	{
		if( null == dev )
		{
			return null;
		}

		return (true == SettingsDevice.isBritevanDevice( dev )) ? (SettingsDevice)dev : null;
	}

	@Override
	protected void onInitialized() {
		super.onInitialized();

		if ((nativeDevice != null))
		{
			nativeDevice.initialize(ipAddress, getDeviceName(), port, serverAddress, serverPort, manufacturer, model, serialNumber);
			// settingsHelper exists only after an initialization in which nativeDevice was
			// non-null; until then getSettingsHelper returns null.
			settingsHelper = new DeviceSettingsController(this);
			settingsHelper.deviceLabel = getDeviceName();
		}
	}

	/**
	 * Does nothing without a helper, and any SettingType other than the two handled cases falls
	 * through silently.
	 */
	public void onSettingsAction(SettingType type)
	{
		if (settingsHelper != null)
		{
			switch(type)
			{
			case NetworkSettings:
				settingsHelper.commitNetworkSettings();
				break;

			case LnbSettings:
				settingsHelper.commitLnbSettings();
				break;
			}	
		}
	}

	public void fetchStorageFile( String storagePath, PropertyCallback cb)
	{
		// storagePath is concatenated into the query as given, without URL encoding.
		String getUrl = "http://"+ipAddress+"/storage?file=" + storagePath;

		com.britevan.eyetv.util.HttpFetchTask task = new com.britevan.eyetv.util.HttpFetchTask(new DownloadCallbackAdapter(this,cb));
		// The GET runs on a background task, and cb later receives the body with true, or the
		// error text with false.
		task.execute( getUrl );
	}

	public void uploadStorageFile( String storagePath, String fileBuffer )
	{
		String putUrl = "http://"+ipAddress+"/storage?file=" + storagePath;

		com.britevan.eyetv.util.HttpPutTask task = new com.britevan.eyetv.util.HttpPutTask(fileBuffer, new SettingsCallbackAdapter(this));

		// The upload is sent as a PUT with the content type application/json, and its result goes
		// to SettingsCallbackAdapter.
		task.execute( putUrl, "application/json" );
	}

	@Override
	public void setDeviceName(String name)
	{
		super.setDeviceName(name);

		// don't want to set this if network settings not provided yet
		if( true == isNetworkConfigured())
		{
			// Pushing the name into the native property and the helper label happens only once
			// isNetworkConfigured reports true. Before that, only the base class stores the name.
			setDeviceString( DeviceProperties.deviceName, name );
			settingsHelper.deviceLabel = name;
		}
	}

	public String getManufacturer()
	{
		return manufacturer;
	}

	public String getModel()
	{
		return model;
	}

	public DeviceSettingsController getSettingsHelper() { 	return settingsHelper; }

	public boolean isNetworkConfigured()
	{
		return hasPropertyValue( DeviceProperties.deviceName, DeviceProperties.ok );
	}

	@Override
	public String getDeviceName()
	{
		String res = getStringProperty( DeviceProperties.deviceName );
		// An empty property means it was never set, so the name stored by the constructor or
		// setDeviceName is returned instead.
		if( true == res.isEmpty() ) // property not set
		{
			res = deviceName; // fall back to the stored device name
		}
		else
		{
			// Reading a non-empty property also copies it into the helper's label as a side
			// effect.
			settingsHelper.deviceLabel = res; // property set
		}

		return res;
	}

}
