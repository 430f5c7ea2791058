package ssdp;

import com.britevan.eyetv.ServerReporter;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.util.Arrays;

public class SsdpSocket
{
    SocketAddress group;
	MulticastSocket socket;
    NetworkInterface netInterface;

	public SsdpSocket() throws IOException
	{
	    this( InetAddress.getLocalHost() );
	}

	public SsdpSocket( InetAddress the_address ) throws IOException
	{
	    this( the_address, true );
	}

	public SsdpSocket( InetAddress the_address, final boolean use_bind ) throws IOException
	{
        String laddr = the_address.getHostAddress();
        ServerReporter.logDebug("SSDPSocket", "Local address: "+laddr);
        group = new InetSocketAddress( groupAddress(), groupPort() );
        final int localPort = Integer.getInteger( "eyetv.ssdp.localport", 1900 );
		try
		{
		    // true binds to the given address on the local port (1900); false binds the wildcard
		    // address on it.
		    if( true == use_bind )
		    {
			    socket = new MulticastSocket( new InetSocketAddress( the_address, localPort ) );
		    }
		    else
		    {
			    socket = new MulticastSocket( new InetSocketAddress( localPort ) );
		    }
        }
        catch ( Exception ex )
        {
			// Bind to ephemeral address:port
			socket = new MulticastSocket( 0 );
		}
        // Returns null if no interface has this address; joinGroup then defers to the socket's
        // default interface.
        netInterface = NetworkInterface.getByInetAddress( the_address );
		// A unicast address set for a run (such as 127.0.0.1) is sent to without joining.
		if ( ((InetSocketAddress) group).getAddress().isMulticastAddress() )
		{
			try
			{
				socket.joinGroup( group, netInterface );
			}
			catch ( IOException ex )
			{
				socket.close();
				throw ex;
			}
		}
	}

	/**
	 * The SSDP group address and port: 239.255.255.250:1900 unless the system properties
	 * eyetv.ssdp.address and eyetv.ssdp.port name others (eyetv.ssdp.localport sets the port the
	 * socket binds, 1900 unless set).
	 */
	public static String groupAddress()
	{
		return System.getProperty( "eyetv.ssdp.address", "239.255.255.250" );
	}

	public static int groupPort()
	{
		return Integer.getInteger( "eyetv.ssdp.port", 1900 );
	}

	public DatagramPacket receive() throws IOException
	{
        // Datagrams longer than 1024 bytes are truncated to this buffer.
        byte[] data = new byte[1024];
        Arrays.fill( data, (byte)0 );
		DatagramPacket packet = new DatagramPacket( data, data.length );
		socket.receive( packet );
		return packet;
	}

	public void send( final String packet_data ) throws IOException
	{
		// packet_data must be single-byte text such as ASCII. The length is the char count, which
		// equals the byte count only then.
		final DatagramPacket packet = new DatagramPacket( packet_data.getBytes(), packet_data.length(), group );
		socket.send( packet );
	}

	/**
	 * Leave errors are ignored so that the socket is still closed.
	 */
	public void close()
	{
		if ( socket != null )
		{
			{
				try
				{
					socket.leaveGroup( group, netInterface );
				}
				catch ( IOException ignored )
				{
				}
			}
			socket.close();
		}
	}
}
