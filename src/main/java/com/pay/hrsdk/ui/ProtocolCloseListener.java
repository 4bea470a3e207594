/*
 * Click handler that closes the protocol screen by finishing ProtocolActivity, returning to
 * whichever screen opened it.
 */
package com.pay.hrsdk.ui;

import android.view.View;

/**
 * @OnClick: 关闭协议
 */
class ProtocolCloseListener implements View.OnClickListener {
    final ProtocolActivity activity;

    ProtocolCloseListener(ProtocolActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
