/*
 * Holds a final reference to a ProtocolActivity and does nothing else.
 */
package com.pay.hrsdk.ui;

/**
 * 持有协议页面的引用
 */
class ProtocolRef {
    final ProtocolActivity activity;

    ProtocolRef(ProtocolActivity activity){
        this.activity = activity ;
    }
}
