/*
 * Finds the IPv4 address the phone uses on its network; the scanner binds its socket to it and
 * builds its probe range from it.
 */
package com.evmero.scan.net;

import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtil {
    
    public static String getLocalIpAddress() {
        // A run on one machine names the phone's address here (a 127.0.0.x address).
        String configured = System.getProperty("netstream.phone.ip");
        // A set property wins over the interface lookup and is returned unchanged.
        if (configured != null) {
            return configured;
        }
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // The first non-loopback IPv4 address in interface enumeration order is taken,
                    // so with several networks up the choice depends on that order.
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                    	   Log.d("NetworkConnManager","inetAddress.getHostAddress()=" + inetAddress.getHostAddress());
						//               返回string类型的ipv4地址
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        // Null when no such address exists or the lookup fails; UdpScanner then probes 0.0.0.x
        // hosts and binds the wildcard address.
        return null;
    }
   
  
    
}
