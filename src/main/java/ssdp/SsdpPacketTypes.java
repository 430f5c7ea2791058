/*
 * Classifies SSDP datagrams by exact string equality. The first line is compared with the NOTIFY
 * request line, the NTS header with alive, byebye and update, and the NT header with two server
 * device types. Each check parses the packet again. A missing header gives "", which matches none
 * of them.
 */
package ssdp;

import java.net.DatagramPacket;

public class SsdpPacketTypes
{
	public static boolean isNotify( final DatagramPacket packet )
	{
		return "NOTIFY * HTTP/1.1".equals( SsdpMessages.firstLine(packet) );
	}

    public static boolean isAlive( final DatagramPacket packet )
    {
        return "ssdp:alive".equals( SsdpMessages.getHeader(packet,"NTS") );
    }

    public static boolean isByeBye( final DatagramPacket packet )
    {
        return "ssdp:byebye".equals( SsdpMessages.getHeader(packet,"NTS") );
    }

    public static boolean isUpdate( final DatagramPacket packet )
    {
        return "ssdp:update".equals( SsdpMessages.getHeader(packet,"NTS") );
    }

    public static boolean isSatIpServer( final DatagramPacket packet )
    {
        return "urn:ses-com:device:SatIPServer:1".equals( SsdpMessages.getHeader(packet,"NT") );
    }

    public static boolean isNetstreamCableServer( final DatagramPacket packet )
    {
        return "urn:britevan-com:device:NetstreamCableServer:1".equals( SsdpMessages.getHeader(packet,"NT") );
    }
}
