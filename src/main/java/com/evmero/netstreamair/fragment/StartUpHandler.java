/*
 * Applies startup page messages: code 1 shows the next button, code 1000 sets the donut's progress
 * from the progressKey extra, and code 9 sets the donut's inner bottom text from the "text" extra.
 * Other codes, such as 2 from sendButtonInvalid, are dropped.
 */
package com.evmero.netstreamair.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class StartUpHandler extends Handler{
    final NetStreamDeviceStartUpFragment fragment;

    StartUpHandler(NetStreamDeviceStartUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.fragment.nextButton.setVisibility(View.VISIBLE);
                break;

            case 1000:

                // Removes pending code 1000 messages from the page's base handler, not from this
                // handler.
                this.fragment.handler.removeMessages(1000);
                Bundle bnd = msg.getData();
                int progress = bnd.getInt(fragment.progressKey);
                fragment.donutProgress.setProgress(progress);
                break;

            case 9:
                Bundle bndUse = msg.getData();
                String hintUse = bndUse.getString("text");
                fragment.donutProgress.setInnerBottomText(hintUse);
                break;
            default:
                break;
        }
    }

}
