/*
 * Extracts text from SSDP messages: the first line, and the value of a named header. The
 * DatagramPacket overloads decode the packet's whole data buffer into a String and then delegate
 * to the String versions.
 */
package ssdp;

import java.net.DatagramPacket;
import java.util.Scanner;

public class SsdpMessages
{
    public static String firstLine( final String packetData )
    {
        final Scanner scanner = new Scanner( packetData );
        String result = scanner.nextLine();
        scanner.close();
        return result;
    }

	/**
	 * Header names are compared case-insensitively, and the first match wins, with the value
	 * trimmed. For example, "nts: ssdp:alive" with name "NTS" gives "ssdp:alive". Lines without a
	 * colon are skipped, and no match returns "".
	 */
	public static String getHeader( final String packetData, final String name )
    {
        final Scanner scanner = new Scanner( packetData );
        scanner.nextLine(); // skip first line
        while ( scanner.hasNextLine() )
        {
            try
            {
                final String line = scanner.nextLine();
                final int index = line.indexOf( ':' );
                if ( index<0 )
                {
                    continue;
                }
                final String header = line.substring( 0, index ).trim();
                if ( name.equalsIgnoreCase( header ) )
                {
                    scanner.close();
                    return line.substring( index + 1 ).trim();
                }
            }
            catch ( Exception ex )
            {
                break;
            }
        }
        scanner.close();
        return "";
    }

	public static String firstLine( final DatagramPacket packet )
	{
	    // Decodes the full buffer using the platform charset, not just the received length.
	    return firstLine( new String(packet.getData()) );
	}

	public static String getHeader( final DatagramPacket packet, final String name )
	{
	    return getHeader( new String(packet.getData()), name );
	}
}
