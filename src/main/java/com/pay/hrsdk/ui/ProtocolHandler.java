/*
 * Handler tied to ProtocolActivity whose handleMessage ignores every message, so posting to it has
 * no effect.
 */
package com.pay.hrsdk.ui;

import android.os.Handler;
import android.os.Message;

class ProtocolHandler extends Handler {
    final ProtocolActivity activity ;

    ProtocolHandler(ProtocolActivity activity){
        this.activity = activity ;
    }

    @Override
    public void handleMessage(Message msg) {
    }

}
