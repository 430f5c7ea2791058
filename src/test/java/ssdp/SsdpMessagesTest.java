/*
 * Tests that SsdpMessages reads an SSDP reply's status line and header values, matching header
 * names in any case.
 */
package ssdp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SsdpMessagesTest
{
    /**
     * Mixed-case header names and CRLF line ends, with a blank line ending the headers.
     */
    private static final String RESPONSE = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\n"
            + "Location: http://127.0.0.1:8875/desc.xml\r\nST: urn:ses-com:device:SatIPServer:1\r\n\r\n";

    @Test
    public void headersMatchWithoutCaseAndAbsentOnesAreEmpty()
    {
        assertEquals( "HTTP/1.1 200 OK", SsdpMessages.firstLine( RESPONSE ) );
        assertEquals( "http://127.0.0.1:8875/desc.xml", SsdpMessages.getHeader( RESPONSE, "LOCATION" ) );
        assertEquals( "urn:ses-com:device:SatIPServer:1", SsdpMessages.getHeader( RESPONSE, "st" ) );
        // USN is not in RESPONSE, so getHeader gives an empty string, not null.
        assertEquals( "", SsdpMessages.getHeader( RESPONSE, "USN" ) );
    }
}
