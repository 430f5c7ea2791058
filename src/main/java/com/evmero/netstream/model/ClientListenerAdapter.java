/*
 * ScanMarker implementation that only keeps a reference to its NetStreamRalinkClient.
 */
package com.evmero.netstream.model;

import com.evmero.scan.net.ScanMarker;

class ClientListenerAdapter implements ScanMarker {
    final NetStreamRalinkClient client;

    ClientListenerAdapter(NetStreamRalinkClient client) {
        this.client = client;
    }
}
