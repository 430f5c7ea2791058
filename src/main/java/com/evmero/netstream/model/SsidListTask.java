/*
 * Background listing job queued by getSSidList: it asks the box while isScanning is clear and
 * otherwise merges in Android's stored networks.
 */
package com.evmero.netstream.model;

class SsidListTask implements Runnable {
    final NetStreamRalinkClient client;

    SsidListTask(NetStreamRalinkClient client) {
        this.client = client;
    }

    /**
     * Download SSid list in background.
     */
    @Override
    public void run() {
        if(!client.isScanning){
            client.fetchSsidList();
        }else {
            client.getSsidFromAndroid();
        }

    }
}
