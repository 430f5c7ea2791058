package com.britevan.eyetv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.NetworkOnMainThreadException;

import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ServerReporter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * Static helpers for connectivity state, Wi-Fi SSID and BSSID lookup, and dotted-quad IPv4 parsing
 * and checks.
 */
public class NetworkUtils
{
	// The system property eyetv.probe.url replaces the probed host (a run points it at localhost).
	public final static Uri probeUri  = Uri.parse(System.getProperty("eyetv.probe.url", "http://www.google.com"));
	public final static String probeHost = probeUri.getHost();

	static boolean isNotEmpty(String s)
	{
		return (s!=null)&&(!s.isEmpty());
	}

	/**
	 * True only when an active network is connected and the probe host resolves. This does a
	 * blocking DNS lookup. On the main thread the lookup throws NetworkOnMainThreadException, and
	 * the unverified connected state is returned instead. Any other failure gives false.
	 */
	public static boolean hasInternet()
	{
		boolean isConnected = isActiveNetworkConnected(EyeTVApp.getAppContext());

		if( true == isConnected ) // only probe if a network is connected at all
		{
			try
			{
				// try to resolve a host name
				if (InetAddress.getByName(probeHost) != null)
				{
					ServerReporter.logVerbose("NetworkUtils", "hasInternet() - true");
					return true;
				}
			}
			catch(NetworkOnMainThreadException e)
			{
				ServerReporter.logError("NetworkUtils", "hasInternet() - INTERNET ACCESS NOT ALLOWED IN MAIN THREAD: "+e.toString());
				ServerReporter.logInfo("NetworkUtils", "hasInternet() - " + ((isConnected)?"true":"false") + "(assumed)");
				return isConnected;
			}
			catch(Exception e)
			{
				ServerReporter.logVerbose("NetworkUtils", "hasInternet() - EXCEPTION"+e.toString());
			}
		}

		ServerReporter.logVerbose("NetworkUtils", "hasInternet() - false");
		return false;
	}


	public static int ipv4ToInt(Inet4Address ipAddress)
	{
		int ipAddressInt = 0;

		if( ipAddress != null )
		{
			// convert bytes into integer
			byte rawAddressBytes[] = ipAddress.getAddress();

			// Masking with 0xFF is needed because Java bytes are signed; without it, 192 would
			// sign-extend and overwrite the higher bytes.
			ipAddressInt = ((rawAddressBytes[3] & 0xFF) << 24)
	                 | ((rawAddressBytes[2] & 0xFF) << 16)
	                 | ((rawAddressBytes[1] & 0xFF) << 8)
	                 | ((rawAddressBytes[0] & 0xFF) << 0);

		}
		return ipAddressInt;
	}

	/**
	 * Returns the host address of the first IPv4 address in the list.
	 * @return null if the list contains no IPv4 address
	 */
	public static String getFirstIpv4Address(InetAddress[] addresses)
	{
		// The array must not be null; the first IPv4 entry in array order wins.
		for (InetAddress address : addresses)
		{
			if (address instanceof Inet4Address)
			{
				return address.getHostAddress();
			}
		}
		return null;
	}

	/**
	 * Check if the currently active network is connected.
	 * @return true if the active network is connected
	 */
	public static boolean isActiveNetworkConnected(Context context)
	{
		NetworkInfo activeNetwork = getActiveNetworkInfo2(context);

		return isConnected(activeNetwork); 
	}

	public static boolean isConnected(NetworkInfo networkInfo) {
		if( networkInfo != null )
		{
			 return networkInfo.isConnected();
		}
		else return false;
	}

	public static boolean isAppNetworkConnected()
	{
		return isActiveNetworkConnected(EyeTVApp.getAppContext());
	}


	/**
	 * False when there is no connectivity service or no Wi-Fi network info.
	 */
	public static boolean isWifiConnected()
	{
		ConnectivityManager cm = (ConnectivityManager)EyeTVApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null)
		{
			NetworkInfo w = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if( w != null )
			{
				return w.isConnected();
			}
		}
		return false;
	}


	@SuppressWarnings("deprecation")
	public static boolean isEthernetConnected()
	{
		// Ethernet is only queried when AndroidVersion.isAtLeast(13) holds; otherwise this is
		// always false.
		if (AndroidVersion.isAtLeast(13))
		{
			ConnectivityManager cm = (ConnectivityManager)EyeTVApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null)
			{
				NetworkInfo e = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
				if( e != null )
				{
					return e.isConnected();
				}
			}
		}
		return false;
	}

	/**
	 * Gives "" unless Wi-Fi is connected and connection info is available.
	 */
	public static String getCurrentBssid()
	{
		if (isWifiConnected())
		{
			WifiManager wifiManager = (WifiManager) EyeTVApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null)
			{
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo != null)
				{
					return StringUtils.sanitize(wifiInfo.getBSSID());
				}
			}
		}
		return "";
	}


	public static String getCurrentSsid()
	{
		String result = "";

		if (isWifiConnected())
		{  // if wifi not active early-out.    Otherwise get what should be the ssid

			WifiManager wifiManager = (WifiManager) EyeTVApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null)
			{
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo != null)
				{
					result = wifiInfo.getSSID();
					// The literal "0x" is treated like a null SSID.
					if( result==null || result.equals("0x") )  // filter out invalid SSID values
					{
						result = "";
					}
				}
			}
		}
		return stripQuotes(result);
	}

	/**
	 * Returns null when there is no Wi-Fi service.
	 */
	public static List getScanResults() {
		WifiManager mWifiManager =  (WifiManager) EyeTVApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
		
		List results = null;
		
		if (null != mWifiManager) {
			results = mWifiManager.getScanResults();
		}

		return results;
	}



	@SuppressWarnings("deprecation")
	public static boolean isSameSsid(String ssid1, String ssid2)
	{
        // A null or empty value on either side never matches, not even another empty value.
        if( !isNotEmpty(ssid1) || !isNotEmpty(ssid2) )
        {
            return false;
        }

 		ssid1 = stripQuotes(ssid1);
		ssid2 = stripQuotes(ssid2);

		return ssid1.equals(ssid2);
	}



	/**
	 * Removes at most one quote at each end, e.g. "\"Home\"" becomes Home; inner quotes are kept.
	 */
	public static String stripQuotes(String str)
	{
		// the SSID may or may not be returned with quotes
		return StringUtils.sanitize(str).replaceAll("^\"|\"$", "");   // remove leading and trailing quotes
	}

	/**
	 * Prefix match with or without a leading quote on the SSID; false if either argument is null
	 * or empty.
	 */
	public static boolean startsWithAddress(String targetIpAddress, String ssid)
	{
		return (isNotEmpty(targetIpAddress)) && (isNotEmpty(ssid)) && (( ssid.startsWith(targetIpAddress) ) || ( ssid.startsWith("\""+targetIpAddress) ));
	}

	/**
	 * The result is null when no network is active, and isConnected treats that as not connected.
	 */
	public static NetworkInfo getActiveNetworkInfo2(Context context) 
	{
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		return connectivity.getActiveNetworkInfo();
	} 


	/**
	 * Rejects anything that is not four octets of 0-255, and a first octet of 0, 127 or 224-239.
	 * Everything else is accepted, including 255.255.255.255.
	 */
	public static boolean isValidUnicastIp(String ipAddress)
	{
		Vector ipvals = NetworkUtils.parseIpv4( ipAddress);

		// invalid IP if not exactly four octets
		if( 4 != ipvals.size() )
		{
			return false;
		}

		Integer currentOctet = (Integer)ipvals.elementAt(0);

		// invalid IP if loopback address
		if( 127 == currentOctet )
		{
			return false;
		}

		// invalid IP if the first octet is zero
		if( 0 == currentOctet )
		{
			return false;
		}

		// invalid IP if multicast address
		if( (224 <= currentOctet) && (currentOctet <= 239) ) // 224.0.0.0 through 239.255.255.255
		{
			return false;
		}

		return true;
	}

	
	public static boolean isValidNetmask(String mask)
	{
		Vector maskvals = NetworkUtils.parseIpv4( mask);

		// invalid netmask if not exactly four octets
		if( 4 != maskvals.size() )
		{
			return false;
		}

		// skip the leading octets that are 255
		int j;
		for(j=0; j<4; j++)
		{
			if( 0xFF != (Integer)(maskvals.elementAt(j)) )
			{
				break;
			}
		}

		// a mask where all four octets are 255 is not accepted
		if( 4 == j )
		{
			return false;
		}

		// check the first octet that is not 255
		if( 4 != j )
		{
			// is the first octet that is not 255 non-zero?
			if( 0 != (Integer)(maskvals.elementAt(j)) )
			{
				switch( (Integer)(maskvals.elementAt(j)) )
				{
					// are the first non-zero values valid?
					case 128:
					case 192:
					case 224:
					case 240:
					case 248:
					case 252:
					case 254:
					{
						// Moving past the partial octet makes the following loop check only the
						// octets after it for zero.
						j++; // advance to the next octet
						break;
					}

					// otherwise they are not valid decimal values from the table
					default:
					{
						return false;
					}
				}
			}

			// make sure no more non-zero values are found after that octet
			for( ; j<4; j++)
			{
				if( 0 != (Integer)(maskvals.elementAt(j)) )
				{
					// we found a non-zero value in one of the trailing octets
					return false;
				}
			}
		}

		return true; // should have returned before now if invalid
	}


	public static boolean isSameSubnet(String ip1, String ip2, String mask)
	{
		// make sure all three dotted strings represent a valid IPV4 tuple
		Vector ipvals_1 = NetworkUtils.parseIpv4( ip1 );
		Vector ipvals_2 = NetworkUtils.parseIpv4( ip2 );
		Vector maskvals = NetworkUtils.parseIpv4( mask);

		// all three must have exactly four octets
		if( 4 != ipvals_1.size() || 4 != ipvals_2.size() || 4 != maskvals.size() )
		{
			return false;
		}
		
		// walk the octets and compare each masked ip1 octet with the masked ip2 octet 
		for(int j=0; j<4; j++)
		{
			// if ip octets differ after masking they are not in the same subnet
			if( ((Integer)(ipvals_1.elementAt(j)) & (Integer)(maskvals.elementAt(j))) != 
			    ((Integer)(ipvals_2.elementAt(j)) & (Integer)(maskvals.elementAt(j))) )
			{
				return false;
			}
		
		}

		return true; // if we made it to this point then they are in the same sub-net
	}

	
	/**
	 * Returns the first non-loopback IPv4 address in interface enumeration order; null when there
	 * is none or on SocketException.
	 */
	public static InetAddress getLocalIpv4Address()
	{ 
		try
		{
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			en.hasMoreElements();)
			{
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
				enumIpAddr.hasMoreElements();)
				{
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) 
					{
						return inetAddress;
					}
				}
			}
		}
		catch (SocketException ex)
		{ 
			ServerReporter.logException( "NetworkUtils", ex );
		}
		return null;
	}


	/**
	 * Needs six colon-separated two-character groups, e.g. "00:1a:2b:3c:4d:5e" gives
	 * 0x001A2B3C4D5E. Any other shape gives 0.
	 */
	public static long macToLong(String macAddress)
	{
		long actual = 0;
		// matches something that looks like a MAC address
		if (macAddress.matches("..:..:..:..:..:..")) { 
			macAddress = macAddress.replaceAll(":", "");
			// Since "." also matches ':', this check rejects groups that themselves contained
			// colons.
			if (macAddress.length() == 12) {
				for (int i = 0; i < macAddress.length(); i = i + 2) {
					long toAdd = (Character.digit(macAddress.charAt(i), 16) << 4) | Character.digit(macAddress.charAt(i + 1), 16);
					actual = (actual << 8) | toAdd;
				}
			}
		}
		return actual;
	}


	/**
	 * Null or empty input gives null. Any failure, including a non-IPv4 result failing the cast,
	 * is logged and also gives null.
	 */
	public static Inet4Address toInet4Address(String ipv4Address)
	{
		Inet4Address inet4Address = null;

		if ( (null != ipv4Address) && (ipv4Address.length() > 0) )
		{
			try
			{
				inet4Address = (Inet4Address)Inet4Address.getByName(ipv4Address);
			}
			catch (Exception ex)
			{
				ServerReporter.logException( "NetworkUtils", ex );
			}
		}

		return inet4Address;
	}


	/**
	 * Blocking TCP connect; any exception, including NetworkOnMainThreadException, is logged and
	 * gives false.
	 */
	public static boolean canConnect(String host, int port)
	{
		try
		{
			Socket testSocket = new Socket(host, port);
			testSocket.close();
			return true;
		}
		catch (Exception ex)
		{
			ServerReporter.logException("NetworkUtils", ex);
			return false;
		}
	}



	// aux container -- convert dotted quad string to Vector of ipv4 values

	private static Vector parseIpv4(String ipAddress)
	{
		  // ipAddress must not be null. The result holds four Integers on success; any bad part
		  // returns it short, which callers reject by size.
		  String[] ipvals = null;
		  Vector ipVec = new Vector();

		  // separate dotted string into substrings that should represent the individual octets
		  ipvals = ipAddress.split("\\.");

		  // invalid IP if not exactly four octets
		  if( 4 != ipvals.length)
		  {
			 return ipVec;
		  }
		  
		  // convert dotted string to an array of 32-bit values
		  for( String v : ipvals )
		  {
			 // empty parts are skipped
			 if( 0 >= v.length() )
			 {
				// Skipping empty parts leaves fewer than four values, e.g. "1..2.3" yields three.
				continue;
			 }

			 // did value contain any non-numeric characters?
			 if( 0 != v.replaceAll("\\s+","").replaceAll("\\d","").length() )
			 {
			   return ipVec;
			 }

			 Integer val;
			 try
			 {
			   val = Integer.parseInt(v);
			 }
			 catch (NumberFormatException e)
			 {
			   return ipVec;
			 }
			 // An out-of-range octet such as 300 stops parsing with a short result.
			 if( (val < 0) || (val > 255) )
			 {
			   return ipVec;
			 }
		  
			 // successfully converted 
			 ipVec.add(val);
		  }

		  return ipVec;
	}

}
