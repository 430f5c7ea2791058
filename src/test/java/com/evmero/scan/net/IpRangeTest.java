/*
 * Unit tests for IpRange: the host list built from one address, and parse turning down a short
 * address, a .255 last octet and null.
 */
package com.evmero.scan.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Test;

public class IpRangeTest
{
    @Test
    public void listsTheOtherHostsOfTheSubnet()
    {
        List hosts = new IpRange( "127.0.0.7" ).listHosts();
        // Hosts .1 to .254 make 254, and leaving out the given .7 gives 253.
        assertEquals( 253, hosts.size() );
        assertEquals( "127.0.0.1", hosts.get( 0 ) );
        assertFalse( hosts.contains( "127.0.0.7" ) );
    }

    @Test
    public void rejectsAddressesThatAreNotFourOctets()
    {
        IpRange range = new IpRange( "127.0.0.1" );
        assertFalse( range.parse( "127.0.1" ) );
        assertFalse( range.parse( "127.0.0.255" ) );
        assertFalse( range.parse( null ) );
    }
}
